/*
 * Parses a paged article list from the response's "Result" field. The constructor passes the raw
 * JSON to the base class, reads "total", then walks the "itemWikipediaModel" array and turns each
 * element into an ArticleInfoBean. Callers read the results through getDatas and getTotalCount
 * after construction.
 */
package app.zalletix.model.jsonanalyis.homePage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表
 */
public class ArticlesAnalysis extends BaseAnalysis {

    private ArrayList<ArticleInfoBean> datas = new ArrayList<ArticleInfoBean>();
    private int totalCount = 0;

    public ArticlesAnalysis(JSONObject json, String ActiveId, String guiderId) {
        super(json);
        try {
            // "Result" is read in its string form and reparsed, so it can arrive as either a
            // nested object or JSON-encoded text.
            JSONObject userObj = new JSONObject(json.getString("Result").toString());
            // optInt yields 0 when "total" is absent or not numeric.
            totalCount = userObj.optInt("total");
            // getJSONArray throws when the key is absent, which leaves datas empty even though
            // totalCount is already set.
            JSONArray jsonArray = userObj.getJSONArray("itemWikipediaModel");
            for (int i = 0; i < jsonArray.length(); i++) {
                ArticleInfoBean info = new ArticleInfoBean();
                JSONObject object = (JSONObject) jsonArray.opt(i);
                info.setTitle(object.optString("itemWikipediaTitle"));
                info.setPicUrl(object.optString("itemWikipediaUrl"));
                info.setArticleId(object.optString("itemWikipediaId"));
                info.setSummary(object.optString("summary"));
                info.setCreated(object.optString("created"));
                info.setType(object.optString("type"));
                info.setCreated(object.optString("created"));
                // Only "guiderActivity" entries carry shop names, times and status; other entries
                // leave those bean fields unset.
                if ("guiderActivity".equals(object.optString("type"))) {
                    info.setStoreNameList(object.optString("activityShop"));
                    String startTime = object.optString("startTime");
                    String endTime = object.optString("endTime");
                    if (!StringUtils.isEmpty(startTime)) {
                        // Keeps the first ten characters of the timestamp, e.g. "abcdefghijkl"
                        // becomes "abcdefghij".
                        info.setStartTime(startTime.substring(0, 10));
                    }
                    if (!StringUtils.isEmpty(endTime)) {
                        info.setEndTime(object.optString("endTime").substring(0, 10));
                    }
                    info.setActiveStatus(object.optString("activeStatus"));
                }
                datas.add(info);
            }
        } catch (JSONException e) {
            // The exception is only logged, so the constructor returns normally with whatever
            // items were added before the failure.
            e.printStackTrace();
        }
    }

    public ArrayList<ArticleInfoBean> getDatas() {
        return datas;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
