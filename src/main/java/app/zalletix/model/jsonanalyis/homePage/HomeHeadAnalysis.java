/*
 * Parses the home page header response. The constructor reparses "Result" as an object, then fills
 * banners from "storeBannerListModel" through analysisAd and hot store activities from
 * "hotStoreActiveList" through analysisHot. Banners are parsed first, so a failure there leaves
 * the hot list empty as well. getBanners and getHotStore expose the lists once construction is
 * done.
 */
package app.zalletix.model.jsonanalyis.homePage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面自己部分
 */
public class HomeHeadAnalysis extends BaseAnalysis {

    private static final String TAG = "HomeHeadAnalysis";
    private List<BaseModel> banners = new ArrayList<BaseModel>();
    private ArrayList<ArticleInfoBean> hotStores = new ArrayList<ArticleInfoBean>();

    public HomeHeadAnalysis(JSONObject json) {
        super(json);
        try {
            Debug.d(TAG, "getResult");
            JSONObject json1 = new JSONObject(json.getString("Result"));
            Debug.d(TAG, "json1:" + json1);
            if (json1 != null) {
                // getJSONArray throws rather than returning null when the key is absent, so a
                // missing array goes straight to the catch.
                JSONArray adArray = json1.getJSONArray("storeBannerListModel");
                if (adArray != null) {
                    analysisAd(adArray);
                }

                JSONArray hotArray = json1.getJSONArray("hotStoreActiveList");
                if (hotArray != null) {
                    analysisHot(hotArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析轮播广告
     */
    private void analysisAd(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            BaseModel basePojo = new BaseModel();
            // The banner id comes from "itemType", not from an id field.
            basePojo.setId(jsonObject.optInt("itemType"));
            basePojo.setPicUrl(jsonObject.optString("bannerUrl"));
            // optInt gives 0 for a missing or non-numeric "advertisementType", so such banners get
            // type 0.
            if (jsonObject.optInt("advertisementType") == 0) {//无
                basePojo.setType(0);
            }else{
                basePojo.setType(jsonObject.optInt("advertisementType"));
            }

            basePojo.setTitle(jsonObject.optString("title"));
            basePojo.setContent(jsonObject.optString("content"));
            // linkId is stored twice: as URL text only when non-empty, and below as its integer
            // form, where "12" stays "12" but a non-numeric value becomes "0".
            if(!StringUtils.isEmpty(jsonObject.optString("linkId"))) {
                basePojo.setUrl(jsonObject.optString("linkId"));
            }
            basePojo.setLinkId(jsonObject.optInt("linkId")+"");
            basePojo.setLinkValue(jsonObject.optString("linkValue"));

            banners.add(basePojo);
        }
    }

    /*
     * 解析热门门店活动
     */
    private void analysisHot(JSONArray jsonArray) {
        Debug.e(TAG, "analysisHot:" + jsonArray.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            ArticleInfoBean info = new ArticleInfoBean();
            JSONObject object = (JSONObject) jsonArray.opt(i);
            // The activity check uses "itemWikipediaType", while the bean's type is taken from the
            // separate "type" key.
            String itemWikipediaType = object.optString("itemWikipediaType");
            if ("guiderActivity".equals(itemWikipediaType)) {
                info.setStartTime(firstTen(object.optString("startTime")));
                info.setEndTime(firstTen(object.optString("endTime")));
                info.setActiveStatus(object.optString("activeStatus"));
            }
            info.setTitle(object.optString("title"));
            info.setPicUrl(object.optString("picUrl"));
            info.setArticleId(object.optString("itemWikipediaId"));
            info.setSummary(object.optString("summary"));
            info.setCreated(object.optString("created"));
            info.setType(object.optString("type"));
            info.setCreated(object.optString("created"));
            // These run for every entry and replace the trimmed times set in the guiderActivity
            // branch with the raw strings, so getHotStore returns the full values.
            info.setStartTime(object.optString("startTime"));
            info.setEndTime(object.optString("endTime"));

            hotStores.add(info);
        }
    }

    /**
     * Returns at most ten characters: "abcdefghijkl" gives "abcdefghij" and "abc" stays "abc". Its
     * callers pass optString results, which are never null.
     */
    private static String firstTen(String s) {
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    public ArrayList<ArticleInfoBean> getHotStore() {
        // Logs the whole list on every call.
        Debug.e(TAG, "hotStores:" + hotStores.toString());
        return hotStores;
    }


}
