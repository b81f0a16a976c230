/*
 * Handles the response for a guide's page by filling the guide's profile, the dynamic posts with
 * their pictures, goods and first comment, the coupon list and the photo album groups, then
 * broadcasting a refresh action and ending the pull-to-refresh. setDataLoader must be called
 * before any result or error arrives, because both paths dereference the loader, and setPageTag
 * picks the broadcast action. Callers read loadingState, which moves from "start" to "underway" to
 * "end", or to "error", and then read the lists and totals through the getters.
 */
package app.zalletix.model.jsonanalyis.guiderTalking;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.guiderTalking.AlbumItemImageBean;
import app.zalletix.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingAlbumItemBean;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuiderTalkingCallBack extends StandardCallback {
	private Activity context;
	private boolean textTag = false;
	private GuideBean guideBean = new GuideBean();
	private List<GuiderTalkingDynamicItemBean> darenDynamics;
	private List<CashCouponBean> cashCoupons;
	private boolean isTop = false;// 标记数据中最新的一条是否是置顶的
	/**
	 * Dynamics and coupons are replaced on every result, but album groups accumulate and are
	 * cleared only on a pull-down refresh, so each further page is appended.
	 */
	private ArrayList<GuiderTalkingAlbumItemBean> newPhotosList = new ArrayList<GuiderTalkingAlbumItemBean>();
	/**
	 * Public progress marker; it stays "start" when the analysis is not successful, because that
	 * branch does nothing else.
	 */
	public String loadingState = "";

	private int pageTag;
	private static final int TAB_DYNAMIC = 0;
	private static final int TAB_PHOTOS = 1;

	private DataLoader dataLoader;

	private static final String TAG = "WayStationCallBack";

	public GuiderTalkingCallBack(Activity context) {
		super(context, false, false);
		this.context = context;
	}

	public void setDataLoader(DataLoader dataLoader) {
		this.dataLoader = dataLoader;
	}

	public void setPageTag(int pageTag) {
		this.pageTag = pageTag;
	}

	private int dynamicsTotalCount;

	private int photoTotal;
	@Override
	public void onResult(BaseAnalysis analysis) throws Exception {
		loadingState = "start";
		darenDynamics = new ArrayList<GuiderTalkingDynamicItemBean>();
		// Clearing only on pull-down keeps earlier pages when more are loaded; the emptiness check
		// just skips clearing a list that is already empty.
		if (dataLoader.isDrawDown() && !newPhotosList.isEmpty()) {
			newPhotosList.clear();
		}
		cashCoupons = new ArrayList<CashCouponBean>();

		Intent intent = new Intent();
		// A pageTag of 0 (TAB_DYNAMIC) sends the dynamic-refresh action; every other value,
		// including TAB_PHOTOS, sends the photos action.
		intent.setAction(pageTag == TAB_DYNAMIC ? "ACTION_REFRESH_DYNAMIC_WELFARE"
				: "ACTION_REFRESH_PHOTOS_WELFARE");
		// On failure nothing further runs: no broadcast, no refresh completion, and loadingState
		// remains "start".
		if (analysis.success()) {
			JSONObject json;
			try {
				json = new JSONObject(analysis.getResult().toString());
				Debug.d(TAG, "json1:" + json);
				// optInt gives 0 when "total" is absent, and the profile optString calls below
				// give "" for absent keys.
				dynamicsTotalCount = json.optInt("total");// 动态总数

				guideBean.setGuiderBack(json.optString("guiderBack"));
				guideBean.setGuiderLogo(json.optString("guiderLogo"));
				guideBean.setGuiderNick(json.optString("guiderNick"));
				guideBean.setGuiderNotice(json.optString("guiderNotice"));
				if (json != null) {
					JSONArray jsonArray = json.getJSONArray("guiderDynamicList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Only the first post decides isTop; an empty list leaves the value from
						// the previous result.
						if (i == 0) {
							int topType = jsonObj.optInt("isTop");
							if (topType == 1) {
								isTop = true; // 默认false;
							} else {
								isTop = false;
							}
						}
						GuiderTalkingDynamicItemBean darenDynamicBean = new GuiderTalkingDynamicItemBean();
						darenDynamicBean.setCreated(jsonObj
								.optString("created"));
						darenDynamicBean.setDynamicContents(jsonObj
								.optString("dynamicContents"));
						Debug.d(TAG, "title:"+jsonObj.optString("dynamicTitle"));
						darenDynamicBean.setPicUrl(jsonObj.optString("picUrl"));
						// picUrlList, localItems and commentContentList are read with
						// getJSONArray, so a post missing any of them throws JSONException, and
						// darenDynamics then holds only the posts before it.
						JSONArray picArray = jsonObj.getJSONArray("picUrlList");
						Debug.d(TAG,"picUrlList:"+ picArray);
						ArrayList<DynamicItemGoodsImageBean> picUrlList = new ArrayList<DynamicItemGoodsImageBean>();
						for (int j = 0; j < picArray.length(); j++) {
							JSONObject jobj = picArray.optJSONObject(j);
							Debug.d(TAG, "halfUrl:"+jobj.optString("halfUrl"));
							DynamicItemGoodsImageBean shopGuideImageBean = new DynamicItemGoodsImageBean();
							shopGuideImageBean.setHalfUrl(jobj
									.optString("halfUrl"));
							shopGuideImageBean.setUrl(jobj.optString("url"));
							shopGuideImageBean.setHeight(jobj
									.optString("height"));
							shopGuideImageBean.setWidth(jobj.optString("width"));
							picUrlList.add(shopGuideImageBean);
						}
						darenDynamicBean.setPicUrlList(picUrlList);
						ArrayList<GoodsBean> goodsModels = new ArrayList<GoodsBean>();
						JSONArray goodsArray = jsonObj.getJSONArray("localItems");				
						for (int j = 0; j < goodsArray.length(); j++) {
							JSONObject jobj = goodsArray.optJSONObject(j);
							Debug.d(TAG, "picUrl:" + jobj.optString("picUrl"));
							GoodsBean goodsModel = new GoodsBean();
							goodsModel.setPicUrl(jobj
									.optString("picUrl"));
							goodsModel
									.setTitle(jobj.optString("title"));
							goodsModel.setItemType(jobj.optString("itemType"));
							goodsModel.setLocalItemId(jobj
									.optString("localItemId"));
							goodsModel.setPromotionPrice(jobj
									.optString("promotionPrice"));
							goodsModels.add(goodsModel);
						}
						darenDynamicBean.setGoodsModels(goodsModels);
						darenDynamicBean.setThemeId(jsonObj
								.optString("themeId"));
						darenDynamicBean.setPraiseNum(jsonObj
								.optString("praiseNum"));
						darenDynamicBean.setCommentTotal(jsonObj
								.optString("commentTotal"));
						darenDynamicBean.setIsPraised(jsonObj
								.optString("isPraised"));
						JSONArray commnetArray = jsonObj
								.getJSONArray("commentContentList");
						ArrayList<CommentBean> commentBeen = new ArrayList<>();
						for (int j = 0; j < commnetArray.length(); j++) {
							// Only the first comment of each post is kept; commentContent and
							// commentName are required and throw when absent, while the id and
							// type fall back to "".
							if (j == 0) {
								JSONObject commObject = commnetArray
										.getJSONObject(j);
								CommentBean model = new CommentBean();
								model.setCommentContent(commObject
										.getString("commentContent"));
								model.setCommenterId(commObject
										.optString("commenterId"));
								model.setCommentType(commObject
										.optString("commentType"));
								model.setCommentName(commObject
										.getString("commentName"));
								commentBeen.add(model);
							}
						}
						darenDynamicBean.setCommentContentList(commentBeen);

						darenDynamics.add(darenDynamicBean);
					}
					loadingState = "underway";
					JSONArray couponArray = json.getJSONArray("couponList");// 载入优惠券
					for (int i = 0; i < couponArray.length(); i++) {
						// Each coupon element is turned back into JSON text and mapped to a
						// CashCouponBean by the shared JsonAnalysis instance.
						CashCouponBean cashCouponBean = JsonAnalysis
								.getInstance()
								.fromJson(couponArray.get(i).toString(),
										CashCouponBean.class);
						cashCoupons.add(cashCouponBean);				
					}
					
					// The album count is taken as sent and is separate from photoTotal, which is
					// summed below.
					guiderAlbumListTotal = json.getInt("guiderAlbumListTotal");
					JSONArray array = json.getJSONArray("guiderAlbumList");// 载入图册列表数据
					int photoNum =0;
					for(int i = 0;i < array.length();i++){
						GuiderTalkingAlbumItemBean newphotosBean =new GuiderTalkingAlbumItemBean();
						JSONObject opt = array.optJSONObject(i);
						int  albumTotal = opt.getInt("total");
						// photoNum adds each group's own "total", not the number of entries
						// parsed; groups with totals 3 and 5 give a photoTotal of 8.
						photoNum+=albumTotal;
						String date  = opt.getString("albumDate");
						JSONArray photoJsonArray = opt.getJSONArray("albumList");
						ArrayList<AlbumItemImageBean> photoInfoList = new ArrayList<AlbumItemImageBean>();
						for(int j = 0;j < photoJsonArray.length();j++){
							JSONObject obt = (JSONObject) photoJsonArray.opt(j);
							AlbumItemImageBean model =new AlbumItemImageBean();
							model.setAlbumDate(obt.getString("albumDate"));
							// albumPicId must be numeric and is stored as its decimal string, so
							// 42 becomes "42".
							model.setAlbumPicId(""+obt.getInt("albumPicId"));
							model.setHalfUrl(obt.getString("halfUrl"));
							model.setUrl(obt.getString("url"));
							photoInfoList.add(model);
						}
						newphotosBean.setAlbumDate(date);
						newphotosBean.setTotal(albumTotal);
						newphotosBean.setAlbumList(photoInfoList);
						newPhotosList.add(newphotosBean);
					}
					photoTotal = photoNum;
				}
				loadingState = "end";
				// Receivers are told to refresh only after every section has parsed.
				context.sendBroadcast(intent);
				dataLoader.getPullToRefreshAdapterViewBase()
						.onRefreshComplete();
			} catch (JSONException e) {
				loadingState = "error";
				dataLoader.getPullToRefreshAdapterViewBase()
						.onRefreshComplete();
				e.printStackTrace();
			}
		}

	}

	/**
	 * A failed request ends the pull-to-refresh and sets the state to "error"; the integer code is
	 * not used.
	 */
	@Override
	public void onError(int i) {
		loadingState = "error";
		dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	/**
	 * Returns the list built by the latest onResult, or null before the first one.
	 */
	public List<GuiderTalkingDynamicItemBean> getDarenDynamicsDataList() {
		return darenDynamics;
	}

	public int getDynamicsTotalCount() {
		return dynamicsTotalCount;
	}

	public ArrayList<GuiderTalkingAlbumItemBean> getNewPhotosDataList() {
		return newPhotosList;
	}
	
	private int  guiderAlbumListTotal;
	public int getGuiderAlbumListTotal(){
		return  guiderAlbumListTotal;
	}
	
	public int getPhotoAllTotal(){
		return photoTotal;
	}

	public GuideBean getGuideModelData() {
		return guideBean;
	}

	public List<CashCouponBean> getCashCoupons() {
		return cashCoupons;
	}
}
