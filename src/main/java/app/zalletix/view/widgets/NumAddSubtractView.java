/*
 * A quantity input made of a number field between a subtract button and an add button. The buttons
 * step the value by one, never below 0 and not above mMax when mMax is non-zero. Every change,
 * typed or from a button, passes through the text watcher, which clamps values above mMax and
 * otherwise reports the value to the listener only after 600 ms pass with no further change.
 * destroy should be called when the view is discarded, so a pending report does not fire.
 */
package app.zalletix.view.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.safe.WeakHandler;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 数量加减控件
 */

public class NumAddSubtractView extends LinearLayout {
    @Bind(R.id.subtract_tv)
    TextView subtractTv;
    @Bind(R.id.num_et)
    EditText numEt;
    @Bind(R.id.add_tv)
    TextView addTv;

    private Context mContext;
    private boolean isDestroy;
    /**
     * Upper bound for typed values and for the add button; 0 means unbounded.
     */
    private int mMax;

    /**
     * Runs message 0 when the 600 ms delay expires and reads the field at that moment, so it
     * reports the final value; empty text is reported as 0.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isDestroy && numEt != null && mListener != null) {
                String numStr = numEt.getText().toString().trim();
                int num = 0;
                if (!StringUtils.isEmpty(numStr)) {
                    num = BaseParser.parseInt(numStr);
                }
                mListener.numChange(num);
            }
            return false;
        }
    });

    private INumChangeListener mListener;

    public NumAddSubtractView(Context context) {
        this(context, null);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {
        inflate(mContext, R.layout.view_num_add_subtract, this);
        // The views must be bound before the watcher is attached to numEt.
        ButterKnife.bind(this);
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = s.toString().trim();
                if (!StringUtils.isEmpty(sStr)) {
                    int num = BaseParser.parseInt(sStr);
                    // Example with mMax 5: typing "12" sets the text to "5" with the cursor at the
                    // end and shows a toast; that setText runs this watcher again with 5, which is
                    // in range and schedules a report.
                    if (mMax != 0 && num > mMax) {
                        numEt.setText(mMax + "");
                        numEt.setSelection((mMax + "").length());
                        ToastUtil.showToast(mContext, "数量最大" + mMax);
                    } else {
                        if (mListener != null) {
                            // Removing the pending message restarts the 600 ms window, so typing
                            // "1" then "12" quickly yields a single numChange(12).
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessageDelayed(0, 600);
                        }
                    }
                } else {
                    // Cleared text is still reported, as 0.
                    if (mListener != null) {
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 600);
                    }
                }
            }
        });
    }

    /**
     * Pending reports are dropped and the handler ignores any that still arrive.
     */
    public void destroy() {
        isDestroy = true;
        mHandler.removeMessages(0);
    }

    /**
     * max 边界值，0不设置边界值
     */
    public void setMax(int max) {
        mMax = max;
    }

    public void setNumChangeListener(INumChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置数量值
     */
    public void setNum(int num) {
        // Goes through the text watcher, so the mMax clamp and the delayed report both apply;
        // there is no lower-bound check here.
        numEt.setText(num + "");
        numEt.setSelection((num + "").length());
    }

    /**
     * 获取数量值
     */
    public int getNum() {
        // Empty text counts as 0.
        String numStr = numEt.getText().toString().trim();
        int num = 0;
        if (!StringUtils.isEmpty(numStr)) {
            num = BaseParser.parseInt(numStr);
        }
        return num;
    }

    public interface INumChangeListener {
        void numChange(int num);
    }

    @OnClick({R.id.subtract_tv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subtract_tv:
            case R.id.add_tv:
                String numStr = numEt.getText().toString().trim();
                int num = 0;
                if (!StringUtils.isEmpty(numStr)) {
                    num = BaseParser.parseInt(numStr);
                }
                if (view.getId() == R.id.subtract_tv) {
                    //减法
                    if (num > 0) {
                        num -= 1;
                        numEt.setText(num + "");
                        numEt.setSelection((num + "").length());
                    }
                } else {
                    //加法
                    if (mMax == 0 || num < mMax) {
                        num += 1;
                        numEt.setText(num + "");
                        numEt.setSelection((num + "").length());
                    }
                }
                break;
            default:
                break;
        }
    }
}
