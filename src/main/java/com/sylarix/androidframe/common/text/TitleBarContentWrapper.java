/*
 * Shortens a title so it fits beside the other children of a title bar container. getWrapperTitle
 * measures the title at textSize dp and compares it with getTitleWidth, which is the display width
 * minus each visible non-title child's measured width and margins and a 20 dp padding. When the
 * title is too wide, it is cut at the index from getTitleEllipsizeIndex and an ellipsis is
 * appended. Child widths come from measurement, so results depend on the container having been
 * measured.
 */
package com.sylarix.androidframe.common.text;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.common.Debug;

/**
* @desc 标题输出包装
*/

public class TitleBarContentWrapper {
	private ViewGroup container;
	private Context context;
	private int titleViewId;
	/**
	 * Title text size in dp; converted to pixels before measuring.
	 */
	private int textSize = 20;
	private int titleViewPadding = 20;
	
	/**
	* @param container title所在父容器
	* @param titleViewId title在容器中的id
	*/
	public TitleBarContentWrapper(@NonNull ViewGroup container,int titleViewId) {
		this.container = container;
		this.titleViewId = titleViewId;
		this.context = container.getContext();
	}
	
	public int getTextSize() {
		return textSize;
	}
	
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	/**
	* 获取titleView的实际可展示的宽度
	*/
	public int getTitleWidth () {
		int titleWidth = DimensUtil.getDisplayWidth(context);
		int childCount = container.getChildCount();
		String log = "screen:"+DimensUtil.getDisplayWidth(context);
		int otherViewsWidth = 0;
		for (int i = 0; i < childCount; i++) {
			View view = container.getChildAt(i);
			if ((view.getId() != titleViewId) && view.getVisibility() != View.GONE) {
				// Children's layout params must be MarginLayoutParams, or this cast throws.
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				//测量宽度
				int viewWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
				log += " -- viewWidth:"+viewWidth + "(measureWidth:"+view.getMeasuredWidth()+"leftMargin:"+lp.leftMargin+"rightMargin:"+lp.rightMargin+")" ;
				otherViewsWidth += viewWidth;
			}
		}
		// Example: a 1080 px display with two visible 150 px children and no margins, and 20 dp =
		// 60 px at density 3, gives 1080 - 300 - 60 = 720 px.
		titleWidth = titleWidth - otherViewsWidth - DimensUtil.dpToPixels(context,titleViewPadding);
		log += " -- titleWidth:"+titleWidth;
		Debug.d("titleWidth",log);
		return titleWidth;
	}
	
	/**
	* 估计省略截断的位置
	*/
	private int getTitleEllipsizeIndex(String title ,int titleWidth,int textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		char [] chars = title.toCharArray();
		// Starting from the width of "..." reserves room for the ellipsis that is appended later.
		float ellipsizeWidth = paint.measureText("...");
		String log = "ellipsizeWidth:"+ellipsizeWidth;
		int index = 0;
		for (int i = 0; i < chars.length; i ++){
			char c = chars[i];
			float charLength = paint.measureText(new char[]{c},0,1);
			ellipsizeWidth = ellipsizeWidth + charLength;
			log += " -- char:"+c+"~charSize:"+charLength;
			if (ellipsizeWidth > titleWidth){
				break;
			}
			// index holds the last character that still fit; if none fits it stays 0.
			index = i;
		}
		log += "ellipsizeWidth:"+ellipsizeWidth;
		Debug.d("titleWidth",log);
		return index;
	}
	
	/**
	* 获取包装后的title
	*/
	public String getWrapperTitle (String title) {
		String newTitle = title;
		if (!StringUtils.isEmpty(title)){
			Paint paint = new Paint();
			paint.setTextSize(DimensUtil.dpToPixels(context,textSize));
			float titleRawWidth = paint.measureText(title);
			int titleWidth = getTitleWidth();
			Debug.d("titleWidth","titleRawWidth:"+titleRawWidth);
			if (titleRawWidth > titleWidth) {
				//如果实际测量的宽度大于指定的宽度
				int index = getTitleEllipsizeIndex(title,titleWidth,DimensUtil.dpToPixels(context,textSize));
				// For a non-empty title, index is at most length minus 1, so this branch is always
				// taken; e.g. index 9 keeps the first ten characters and then adds "...".
				if (title.length() > index){
					//如果需要截取字符，并且字符串长度满足，那么就重新裁剪之
					newTitle = title.substring(0, index + 1) + "...";
				}
			}
		}
		return newTitle;
	}
	
}
