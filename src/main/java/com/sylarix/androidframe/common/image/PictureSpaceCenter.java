/*
 * Rewrites image addresses so hosts containing .alimmdn.com get an @{w}w_{h}h.png suffix, hosts
 * containing .ushopn7.com or .clouddn.com get an ?imageView2/2/w/{w}/h/{h} query, and other
 * addresses come back as they are. The three-argument form halves the dp-to-pixel width and snaps
 * it to a fixed step to build a square size. The five-argument form halves width and height
 * without snapping, and a null address gives an empty string in both.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

/**
 * 功能：图片处理类
 * 
 */
public class PictureSpaceCenter {
	
	/**
	 * 按正方形尺寸处理图片地址，尺寸按dp换算
	 */
	public static String getHandledUrl(Context context, String imageUrl, int width) {
		// Always asks for dp conversion, so callers pass dp rather than pixels.
		return getHandledUrl(context, imageUrl, width, true);
	}
	
	/**
	 * 按正方形尺寸处理图片地址，尺寸取整到固定档位
	 */
	private static String getHandledUrl(Context context, String imageUrl, int width, boolean autoCompressInPixels) {
		
		String newImageUrl = "";
		if(imageUrl == null){
			newImageUrl = "";
		}else{
			if (autoCompressInPixels) {
				int onePixels = DimensUtil.dpToPixels(context, 1);
				// Integer math: if one dp is 3 pixels, a width of 100 becomes 100*3/2 = 150, which
				// the steps below snap to 100.
				width = width * onePixels / 2;
			}
			// Steps: 2000 and up gives 1600, 960 to 1999 gives 1400, 720 to 959 gives 720, 600 to
			// 719 gives 600, 400 to 599 gives 400, 200 to 399 gives 200, and anything smaller,
			// including zero or negative, gives 100.
			if(width >= 2000){
				width = 1600;
			}else if(width < 2000 && width >= 960){
				width = 1400;
			}else if(width < 960 && width >= 720){
				width = 720;
			}else if(width < 720 && width >= 600){
				width = 600;
			}else if(width < 600 && width >= 400){
				width = 400;
			}else if(width < 400 && width >= 200){
				width = 200;
			}else{
				width = 100;
			}
			/** 阿里七牛缩放 **/
			if (imageUrl.contains(".alimmdn.com")) {// 阿里图片缩放
				// The single snapped value fills both width and height, so this request is always
				// square.
				newImageUrl = imageUrl + "@" + width +"w_" + width +"h.png";
				Debug.d("Url:" + newImageUrl);
			} else if (imageUrl.contains(".ushopn7.com") || imageUrl.contains(".clouddn.com")) {// 七牛图片缩放
				newImageUrl = imageUrl + "?imageView2/2/w/" + width + "/h/" + width;
				Debug.d("Url:" + newImageUrl);
			} else {// 不是阿里七牛的图片，不缩放
				newImageUrl = imageUrl;
			}
			/** 阿里七牛缩放 **/
		}
		return newImageUrl;
	}

	/**
	 * 处理图片默认地址
	 * @param imageUrl
	 * @param width
	 * @param height
	 * @return
	 */
	@Deprecated
	private static String getHandledUrlWithDefault(String imageUrl, int width, int height) {
		
		String newImageUrl = imageUrl;
		// Empty addresses and the built-in images matched by isDefaultImage come back unchanged,
		// and an .alimmdn.com address that already holds @ keeps its existing suffix.
		if (!StringUtils.isEmpty(imageUrl) && !isDefaultImage(imageUrl)) {
			// 旧的图片服务器，继续做修改；新的图片服务器，使用后缀在url后的方式
			if (imageUrl.contains("alimmdn.com")) {
				if (!imageUrl.contains("@")) {
					newImageUrl = imageUrl.trim() + "@" + width +"w_" + height +"h.png";
				}
			}else {
				// Every other host gets the old-style suffix at quality q90.
				newImageUrl = optimizeOldImage(imageUrl, width, height, "q90");
			}
		}
		return newImageUrl;
	}
	/**
	 * 是否系统默认图片
	 * @param imageUrl
	 * @return
	 */
	@Deprecated
	private static boolean isDefaultImage(String imageUrl) {
		return imageUrl.contains("resources/images/logo_144_android.png")
				|| imageUrl.contains("resources/images/logo_144.png")
				|| imageUrl.contains("resources/images/logoGuide_144.png")
				|| imageUrl.contains("resources/images/mylogo.png") 
				|| imageUrl.contains("wxpubliccode.jpg");
	}

	/**
	 * 旧的图片服务器，需要自己适配 私有
	 */
	@Deprecated
	private static String optimizeOldImage(String imageUrl, int width, int height, String quality) {
		boolean isPng = false;
		if (imageUrl.contains(".png")) {
			// Only the text before the first match is kept; for a/b.png with 300, 200 and q90 the
			// result is a/b.png_300x200q90.jpg.
			String[] items = imageUrl.split(".png");
			if (items.length > 0) {
				imageUrl = items[0];
				isPng = true;
			}
		} else if (imageUrl.contains(".jpg")) {
			String[] items = imageUrl.split(".jpg");
			if (items.length > 0) {
				imageUrl = items[0];
			}
		}
		if (isPng) {
			imageUrl += ".png_" + width + "x" + height + quality + ".jpg";
		} else {
			// Addresses with neither extension keep their full text and still get .jpg_ plus size
			// and quality appended.
			imageUrl += ".jpg_" + width + "x" + height + quality + ".jpg";
		}
		return imageUrl;
	}

	/**
	 * 根据图片类型 获取图片内容，如果是阿里的图片根据url和控件的大小后缀优化图片地址
	 * @param imageUrl
	 * @param width
	 * @param height
	 * @param autoCompressInPixels
	 * @return
	 */
	public static String getHandledUrl(Context context, String imageUrl, int width, int height, boolean autoCompressInPixels) {
		String newImageUrl = "";
		if(imageUrl == null){
			newImageUrl = "";
		}else{
			if (autoCompressInPixels) {
				int onePixels = DimensUtil.dpToPixels(context, 1);
				// Width and height are converted separately and never snapped; with one dp as 2
				// pixels, 300x200 dp stays 300x200 and an .alimmdn.com address ends in
				// @300w_200h.png.
				width = width * onePixels / 2;
				height = height * onePixels / 2;
			}
			/** 阿里七牛缩放 **/
			if (imageUrl.contains(".alimmdn.com")) {// 阿里图片缩放
				newImageUrl = imageUrl + "@" + width +"w_" + height +"h.png";
				Debug.d("Url:" + newImageUrl);
			} else if (imageUrl.contains(".ushopn7.com") || imageUrl.contains(".clouddn.com")) {// 七牛图片缩放
				newImageUrl = imageUrl + "?imageView2/2/w/" + width + "/h/" + height;
				Debug.d("Url:" + newImageUrl);
			} else {// 不是阿里七牛的图片，不缩放
				newImageUrl = imageUrl;
			}
			/** 阿里七牛缩放 **/
		}
		return newImageUrl;
	}
	
}
