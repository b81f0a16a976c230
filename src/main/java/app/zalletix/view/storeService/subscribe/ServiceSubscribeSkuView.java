/*
 * Builds a vertical list of ProSkuItemNewView rows, one for each SKU property of a
 * ServiceSkuInfoBean, and turns the values picked in all rows into a single SKU id. setData joins
 * the path-id map entries with the item infos by SKU id into proSkuIdInfoList and then creates the
 * rows. Each time a row reports a selection, refreshSkuId tells the callback the current SKU id,
 * and updateSkuClickable recomputes a stock count for every value of the other rows from the
 * selections made so far. It pushes those counts into the rows through updateGroupItem. When
 * allClickAble is set, every value gets a fixed count instead and no recomputation runs. The
 * getters for member price, remark, value name and picture URL look up entries in proSkuIdInfoList
 * by SKU id.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.view.productDetail.ProSkuItemNewView;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ServiceSubscribeSkuView extends LinearLayout implements ProSkuItemNewView.ISkuSelectListener {

    private Context mContext;
    private ISkuIdCallBack mCallBack;
    /**
     * Holds one row per entry of skuPropsList, in the same order; a row's index here is the view
     * index used in the SparseArray and in SkuViewStoreCountBean.
     */
    private ArrayList<ProSkuItemNewView> proSkuItemViewList = new ArrayList<>();
    /**
     * SKU 信息列表
     */
    private ArrayList<ProSkuIdInfoBean> proSkuIdInfoList;
    private ProSkuPropsBean[] skuPropsList;

    /**
     * setData reads this flag while it builds the rows, so setAllClickAble has to be called before
     * setData to take effect.
     */
    private boolean allClickAble;

    public ServiceSubscribeSkuView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAllClickAble(boolean isAllClick) {
        allClickAble = isAllClick;
    }

    public void setSkuidCallback(ISkuIdCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setData(ServiceSkuInfoBean proSkuDetailInfoBean) {
        skuPropsList = proSkuDetailInfoBean.getSkuProps();
        // proSkuIdInfoList is rebuilt before the early return below, so the id lookups follow the
        // new bean even when it has no properties.
        proSkuIdInfoList = getProSkuIdInfo(proSkuDetailInfoBean.getPpathIdMap(), proSkuDetailInfoBean.getItemInfoList());
        proSkuItemViewList.clear();
        removeAllViews();

        // With no properties, the view stays empty and no layout listener is added.
        if (skuPropsList == null || skuPropsList.length <= 0) {
            return;
        }

        // 布局完成后更新规格可点击状态
        addOnLayoutChangeListener(new SkuStateOnLayoutChangeListener(skuPropsList.length));

        for (int i = 0; i < skuPropsList.length; i++) {
            ProSkuPropsBean skuPropsModel = skuPropsList[i];
            ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(mContext);
            proSkuItemView.setSkuSelectListener(this);
            proSkuItemView.setOperatottpeType(1);
            proSkuItemView.setData(skuPropsModel);

            if (allClickAble) {
                proSkuItemView.setIgnoreStoreCount(true);
            }
            proSkuItemViewList.add(proSkuItemView);
            addView(proSkuItemView);
        }

        // In this mode every value of every row is given a count of 1000; updateSkuClickable
        // returns at once when allClickAble is set, so these counts are never replaced.
        if (allClickAble) {
            for (ProSkuItemNewView proSkuItemNewView : proSkuItemViewList) {
                for (int j = 0; j < proSkuItemNewView.getValueSize(); j++) {
                    proSkuItemNewView.updateGroupItem(j, 1000);
                }
            }
        }
    }

    /**
     * 获取商品规格信息
     */
    private ArrayList<ProSkuIdInfoBean> getProSkuIdInfo(ProPpathIdMapBean[] proPpathIdMapList, ProSkuItemInfoBean[] proSkuItemInfoList) {
        ArrayList<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<>();
        if (proPpathIdMapList == null || proPpathIdMapList.length <= 0) {
            return proSkuIdInfoList;
        }
        for (int i = 0; i < proPpathIdMapList.length; i++) {
            for (int j = 0; j < proSkuItemInfoList.length; j++) {
                if (StringUtils.isEquals(proPpathIdMapList[i].getSkuId(), proSkuItemInfoList[j].getSkuId())) {
                    ProSkuIdInfoBean proSkuIdInfo = new ProSkuIdInfoBean();
                    proSkuIdInfo.setSkuId(proPpathIdMapList[i].getSkuId());
                    proSkuIdInfo.setProSkuItemInfo(proSkuItemInfoList[j]);
                    proSkuIdInfo.setProPpathIdMap(proPpathIdMapList[i]);
                    proSkuIdInfoList.add(proSkuIdInfo);
                    break;
                }
            }
        }
        return proSkuIdInfoList;
    }

    /**
     * Sends "" first, so the callback sees the earlier id cleared on every selection change. It
     * then sends the full id only when every row has a value picked. Example: with two rows and
     * only one picked, the callback receives just "".
     */
    private void refreshSkuId() {
        if (mCallBack != null) {
            mCallBack.skuIdBack("");
            boolean isAll = true;
            for (ProSkuItemNewView proSkuItemNewView : proSkuItemViewList) {
                if (StringUtils.isEmpty(proSkuItemNewView.getSelectSkuIdGroup())) {
                    isAll = false;
                    break;
                }
            }
            if (isAll) {
                mCallBack.skuIdBack(getSkuId());
            }
        }
    }

    /**
     * Joins each row's selected group with ";" in row order, for example "1:10" and "2:20" become
     * "1:10;2:20", and compares the result with each entry's getSkuPropsGroup using exact string
     * equality, so the parts must be in the same order. It returns "0" when any row has no value
     * picked, when there are no rows, or when no entry matches. If several entries match, the last
     * one wins.
     */
    public String getSkuId() {
        String skuId = "0";
        boolean isAll = true;
        StringBuffer selectSkuIdGroup = new StringBuffer();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemView = proSkuItemViewList.get(i);
            if (StringUtils.isEmpty(proSkuItemView.getSelectSkuIdGroup())) {
                isAll = false;
                break;
            } else {
                selectSkuIdGroup.append(proSkuItemViewList.get(i).getSelectSkuIdGroup() + ";");
            }
        }
        if (isAll && selectSkuIdGroup.length() > 0) {
            selectSkuIdGroup.deleteCharAt(selectSkuIdGroup.length() - 1);
            String skuGroup = selectSkuIdGroup.toString();
            for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                if (proSkuIdInfoBean.getProPpathIdMap().getSkuPropsGroup().equals(skuGroup)) {
                    skuId = proSkuIdInfoBean.getSkuId();
                }
            }
        }
        return skuId;
    }

    public String getMemberPrice() {
        // getSkuId never returns an empty string on its own, so with no complete selection this
        // searches for "0" and normally ends with the "0" default.
        String skuId = getSkuId();
        if (StringUtils.isEmpty(skuId) || proSkuIdInfoList == null || proSkuIdInfoList.size() <= 0) {
            return "0";
        }
        String memberPrice = "0";
        for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
            if (proSkuIdInfoBean.getSkuId().equals(skuId)) {
                memberPrice = proSkuIdInfoBean.getProSkuItemInfo().getMemberPrice();
                break;
            }
        }
        return memberPrice;
    }

    /**
     * Returns the remark of the first entry whose id equals skuId. It returns "" when skuId is
     * empty, when no data is loaded, or when no entry matches.
     */
    public String getSkuRemark(String skuId) {
        String remark = "";
        if (StringUtils.isEmpty(skuId) || proSkuIdInfoList == null || proSkuIdInfoList.size() <= 0) {
            return remark;
        }
        for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
            if (proSkuIdInfoBean.getSkuId().equals(skuId)) {
                remark = proSkuIdInfoBean.getProSkuItemInfo().getRemark();
                break;
            }
        }
        return remark;
    }

    /**
     * Same lookup as getSkuRemark, but returns the item info's value name.
     */
    public String getSkuValueName(String skuId) {
        String skuValueName = "";
        if (StringUtils.isEmpty(skuId) || proSkuIdInfoList == null || proSkuIdInfoList.size() <= 0) {
            return skuValueName;
        }
        for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
            if (proSkuIdInfoBean.getSkuId().equals(skuId)) {
                skuValueName = proSkuIdInfoBean.getProSkuItemInfo().getValueName();
                break;
            }
        }
        return skuValueName;
    }

    /**
     * Same lookup as getSkuRemark, but returns the item info's picture URL.
     */
    public String getSkuPicUrl(String skuId) {
        String picUrl = "";
        if (StringUtils.isEmpty(skuId) || proSkuIdInfoList == null || proSkuIdInfoList.size() <= 0) {
            return picUrl;
        }
        for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
            if (proSkuIdInfoBean.getSkuId().equals(skuId)) {
                picUrl = proSkuIdInfoBean.getProSkuItemInfo().getPicUrl();
                break;
            }
        }
        return picUrl;
    }

    /**
     * Receives "" on every selection change, followed by the resolved id once every row has a
     * value picked.
     */
    public interface ISkuIdCallBack {
        void skuIdBack(String skuId);
    }

    @Override
    public void skuSelectListener(int clickType, String skuCategoryId, int position) {
        refreshSkuId();
        updateSkuClickable(skuCategoryId);
    }

    /**
     * 更新其他规格的可点击状态
     */
    private void updateSkuClickable(String notUpdateSkuCategoryId) {
        // 所有都可选就不需要去更新
        if (allClickAble) {
            return;
        }
        // The SparseArray is keyed by row index and holds the model of every row outside the
        // excluded category. The layout listener passes "", which keeps every row whose category
        // id is not "".
        SparseArray<ProSkuPropsBean> unSelectedSkuItem = new SparseArray<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemNewView = proSkuItemViewList.get(i);
            if (!notUpdateSkuCategoryId.equals(proSkuItemNewView.getSkuCategoryId())) {
                unSelectedSkuItem.put(i, proSkuItemNewView.getModel());
            }
        }
        ArrayList<SkuViewStoreCountBean> skuViewStoreCountList = getSkuItemsCountInfo(unSelectedSkuItem);
        if (skuViewStoreCountList.size() > 0) {
            for (SkuViewStoreCountBean skuViewStoreCountBean : skuViewStoreCountList) {
                proSkuItemViewList.get(skuViewStoreCountBean.getViewIndex()).updateGroupItem(
                        skuViewStoreCountBean.getPostion(),
                        skuViewStoreCountBean.getStoreCount());
            }
        }
    }

    /**
     * For each value of each candidate row, builds a condition from that value's "propId:valueId"
     * at the row's own position plus the current selection of every other row, skipping rows with
     * nothing picked. It then sums the quantity of every SKU whose group contains all parts of the
     * condition. Example: row 1 has "2:20" picked, and row 0 value 10 of prop 1 gives "1:10;2:20".
     * With SKUs "1:10;2:20" (quantity 3) and "1:10;2:21" (quantity 5), the count for that value is
     * 3. With nothing picked in row 1, the condition is "1:10" and the count is 8.
     */
    private ArrayList<SkuViewStoreCountBean> getSkuItemsCountInfo(SparseArray<ProSkuPropsBean> skuItemList) {
        ArrayList<SkuViewStoreCountBean> skuVlaueList = new ArrayList<>();
        for (int i = 0; i < skuItemList.size(); i++) {
            int key = skuItemList.keyAt(i);
            ProSkuPropsBean proSkuPropsBean = skuItemList.valueAt(i);
            String propId = proSkuPropsBean.getPropId() + "";
            ProSkuPropsBean.Value[] values = proSkuPropsBean.getValues();
            for (int j = 0; j < values.length; j++) {
                String idGroup = propId + ":" + values[j].getValueId();
                String skuIdGroups = "";
                for (int k = 0; k < proSkuItemViewList.size(); k++) {
                    if (k == key) {
                        skuIdGroups = skuIdGroups + idGroup + ";";
                        continue;
                    } else {
                        String selectSkuIdGroup = proSkuItemViewList.get(k).getSelectSkuIdGroup();
                        if (!StringUtils.isEmpty(selectSkuIdGroup)) {
                            skuIdGroups = skuIdGroups + selectSkuIdGroup + ";";
                        }
                    }
                }
                // Drops the trailing ";". The string is never empty here, because the loop always
                // adds the candidate value when k reaches key.
                skuIdGroups = skuIdGroups.substring(0, skuIdGroups.length() - 1);
                int skuStoreCount = 0;
                for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                    String skuPropsGroup = proSkuIdInfoBean.getProPpathIdMap().getSkuPropsGroup();
                    if (isSkuPropGroupContains(skuPropsGroup, skuIdGroups)) {
                        skuStoreCount += proSkuIdInfoBean.getProSkuItemInfo().getQuantity();
                    }
                }
                SkuViewStoreCountBean skuViewStoreCountBean = new SkuViewStoreCountBean();
                skuViewStoreCountBean.setPostion(j);
                skuViewStoreCountBean.setStoreCount(skuStoreCount);
                skuViewStoreCountBean.setViewIndex(key);
                skuViewStoreCountBean.setValue(values[j]);
                skuVlaueList.add(skuViewStoreCountBean);
            }
        }
        return skuVlaueList;
    }

    /**
     * Returns true only when every part of the condition appears among the group's ";"-separated
     * parts. The group may hold extra parts, such as properties of rows with nothing picked.
     */
    private boolean isSkuPropGroupContains(String skuPropGroup, String skuccondition) {
        String[] skuConditionList = skuccondition.split(";");
        List<String> skuPropList = Arrays.asList(skuPropGroup.split(";"));
        boolean isContains = true;
        for (int i = 0; i < skuConditionList.length; i++) {
            // Each condition part has to be one of the group's parts. Order of parts is
            // ignored.
            if (!skuPropList.contains(skuConditionList[i])) {
                isContains = false;
                break;
            }
        }
        return isContains;
    }

    @Override
    public void selectSkuListener(int operatortype) {
    }

    /**
     * Counts layout passes. The first count-1 calls only advance the counter, and every call after
     * that recomputes the counts for all rows. With three rows, calls one and two take the counter
     * from 1 to 3, and updates begin with the third call. With one row, the first call already
     * updates.
     */
    private class SkuStateOnLayoutChangeListener implements OnLayoutChangeListener {
        // 布局回调次数达到规格数后才更新
        private int currentCount = 1;
        private int count;

        public SkuStateOnLayoutChangeListener(int skuPropCount) {
            count = skuPropCount;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Debug.e("SkuStateOnLayoutChangeListener", "" + currentCount);
            if (currentCount >= count) {
                updateSkuClickable("");
            } else {
                currentCount++;
            }
        }
    }
}
