/*
 * Collects corner, fill and stroke settings and turns them into a GradientDrawable set as a view's
 * background, with Color.WHITE serving as the not-set marker for both the resource-id fields and
 * the raw color fields.
 */
package com.sylarix.androidframe.common.javabean;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class GradientDrawableModel {
	private int cornerRadius = 0;// 圆角
	/**
	 * Read as a color resource id only when it differs from Color.WHITE, and setGradientDrawable
	 * resolves it only while the matching raw field is still Color.WHITE.
	 */
	private int fillColor = Color.WHITE;// 填充颜色  资源ID
	private int strokeHeight = 0;// 边界线高度
	private int strokeColor = Color.WHITE;// 边界线颜色  资源ID

	private int strokeRawColor = Color.WHITE;//边界线颜色，原始颜色值
	private int fillRawColor = Color.WHITE;//填充颜色，原始颜色值

	public int getStrokeRawColor() {
		return strokeRawColor;
	}

	public void setStrokeRawColor(int strokeRawColor) {
		this.strokeRawColor = strokeRawColor;
	}

	public int getFillRawColor() {
		return fillRawColor;
	}

	public void setFillRawColor(int fillRawColor) {
		this.fillRawColor = fillRawColor;
	}
	
	public int getCornerRadius() {
		return cornerRadius;
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public int getStrokeHeight() {
		return strokeHeight;
	}

	public void setStrokeHeight(int strokeHeight) {
		this.strokeHeight = strokeHeight;
	}

	public void setGradientDrawable(View v) {
		GradientDrawable drawable = new GradientDrawable();
		
		if (cornerRadius > 0) {
			drawable.setCornerRadius(cornerRadius);
		}
		// A raw color set directly wins over the resource id, and the resolved value is written
		// back into the field, so once it resolves to a non-white color a later setStrokeColor no
		// longer changes the result.
		if (strokeRawColor == Color.WHITE && strokeColor != Color.WHITE) {
			strokeRawColor = v.getContext().getResources().getColor(strokeColor);
		}
		if (fillRawColor == Color.WHITE) {
			if (fillColor != Color.WHITE) {
				fillRawColor = v.getContext().getResources().getColor(fillColor);
			}else {
				fillRawColor = v.getContext().getResources().getColor(android.R.color.white);
			}
		}
		// A stroke is drawn only with a positive width and a raw color other than white, so a pure
		// white border is never produced; the fill is applied in both branches.
		if (strokeHeight > 0 && strokeRawColor != Color.WHITE ) {
			drawable.setColor(fillRawColor);
			drawable.setStroke(strokeHeight, strokeRawColor);
		} else {
			drawable.setColor(fillRawColor);
		}
		
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			v.setBackground(drawable);
		}else{
			v.setBackgroundDrawable(drawable);
		}
	}
}
