/*
 * Clamps the integer typed into an EditText to the range minNum to maxNum: after each edit the
 * text is parsed and, if out of range, replaced with the nearest bound, the cursor is moved to the
 * end, and the optional listener is told which bound was hit.
 */
package com.sylarix.androidframe.common.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * @desc 文本数值区间控制
 */
public class NumRangeTextWatcher implements TextWatcher {
	private int minNum;
	private int maxNum;
	private EditText editText;
	private NumRangeListener numRangeListener;
	
	public void setNumRangeListener(NumRangeListener numRangeListener) {
		this.numRangeListener = numRangeListener;
	}
	
	public interface NumRangeListener {
		/**<”最小值"回调> */
		public void onMinNum();
		/**<”最大值"回调> */
		public void onMaxNum();
	}
	
	public NumRangeTextWatcher(EditText editText, int minNum, int maxNum) {
		this.editText = editText;
		this.minNum = minNum;
		this.maxNum = maxNum;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// How BaseParser.parseInt handles empty or non-numeric text decides whether such input
		// gets clamped.
		int num = BaseParser.parseInt(s.toString());
		if (num < minNum) {
			// setText fires this watcher again; the bound itself is in range, so that second pass
			// changes nothing.
			editText.setText(String.valueOf(minNum));
			editText.setSelection(editText.getText().length());
			if (null != numRangeListener) {
				numRangeListener.onMinNum();
			}
		} else if (num > maxNum) {
			editText.setText(String.valueOf(maxNum));
			editText.setSelection(editText.getText().length());
			if (null != numRangeListener) {
				numRangeListener.onMaxNum();
			}
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
