/*
 * Loads the current customer's supplier list and shows it as lettered sections in a pinned-header
 * list with a side letter bar. The constructor stores the views, builds the callback, sends the
 * request, then creates the adapter and the letter listener. On a result, previous data is
 * cleared. filledData turns each supplier into a GoodsAllBrandBean with a sort letter and sorts
 * them, and initSectionMap groups them into brandMap. The adapter reads sections and rows from
 * brandMap. Touching a letter shows it in the hint view and scrolls to the position found by
 * getSelectItemNum.
 */
package app.zalletix.view.productList.supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.model.javabean.productList.GroupBrandBean;
import app.zalletix.utils.PinyinComparator;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.customView.alphabeticalList.PinyinUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GoodsClassAllSupplierView {

    private static final String TAG = "GoodsClassAllSupplierView";

    private AllSupplierActivity activity;
    private BrandAllAdapter adapter;

    /**
     * Keys are section indices from 0 upward, in the order groups are found. The adapter looks
     * sections up by these indices, so the keys must stay consecutive.
     */
    private LinkedHashMap<Integer, GroupBrandBean> brandMap = new LinkedHashMap<>();
    /**
     * Flat list of group headers and rows, built by getSelectItemNum to map a letter to a list
     * position.
     */
    private LinkedList<GoodsAllBrandBean> sourceDateList = new LinkedList<>();

    private PinyinComparator pinyinComparator;
    private AlphabeticalBar sideBar;
    private TextView dialog;
    private PinnedHeaderListView pinnedListView;

    public GoodsClassAllSupplierView(AllSupplierActivity context, PinnedHeaderListView pinnedHeaderListView, AlphabeticalBar indexBar, TextView mTvSideBarHint) {
        activity = context;
        // The callback is created before getSupplierData, because the request passes this field.
        callback = newCallback();
        sideBar = indexBar;
        dialog = mTvSideBarHint;
        pinnedListView = pinnedHeaderListView;
        getSupplierData();
        initCurrentLv();
    }

    /**
     * 全部商家请求
     */
    private void getSupplierData() {
        // The customer id is turned into a string by concatenation, and "1" is sent as given.
        RequestApi.getInstance().getSupplierList("" + Constants.getCustomerId(), "1", callback);
    }

    private StandardCallback callback;

    private StandardCallback newCallback() {
        return new StandardCallback(activity, false, false) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            activity.stopLoading();
            // Both collections are emptied first, so a repeated result replaces the data instead
            // of appending to it.
            if (!sourceDateList.isEmpty()) {
                sourceDateList.clear();
            }
            if (!brandMap.isEmpty()) {
                brandMap.clear();
            }
            GoodsSupplierBean supplierBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> supplierList = supplierBean.getSupplierList();
            // onResult uses the adapter that initCurrentLv creates.
            if (adapter.getCount() > 0) {
                adapter.clear();
            }
            adapter.addData(supplierList);
            // The grouped sections come from the sorted copy built by filledData, not from the raw
            // supplier list.
            initSectionMap(filledData(supplierList));
        }

        @Override
        public void onError(int errorCode) {

        }
        };
    }

    private void initCurrentLv() {
        adapter = new BrandAllAdapter();
        pinnedListView.setAdapter(adapter);
        pinyinComparator = new PinyinComparator();
        sideBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {

            @Override
            public void onLetterChanged(String s) {
                dialog.setText(s);
                dialog.setVisibility(View.VISIBLE);
                int position = getSelectItemNum(s);
                Debug.d(TAG, "mSortList=" + position);
                // -1 means no entry has that letter, so the list does not scroll.
                if (position != -1) {
                    pinnedListView.setSelection(position);
                }
            }

            @Override
            public void onLetterChangeEnd() {
                dialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends each group's header entry and then one entry per model, in section order, to
     * sourceDateList. It returns the index plus one of the first entry whose letters equal s. For
     * example, with group A holding two suppliers and then group B holding one, the entries are A,
     * A, A, B, B; "B" first matches at index 3, so 4 is returned.
     */
    private int getSelectItemNum(String s) {
        for (int i = 0; i < brandMap.size(); i++) {
            GoodsAllBrandBean bnd = new GoodsAllBrandBean();
            bnd.setSortLetters(brandMap.get(i).getFirstLetters());
            sourceDateList.add(bnd);
            List<GoodsAllBrandBean> sortModels = brandMap.get(i).getSortModels();
            for (int j= 0 ; j<sortModels.size();j++){
                GoodsAllBrandBean subBd = new GoodsAllBrandBean();
                subBd.setSortLetters(sortModels.get(j).getSortLetters());
                sourceDateList.add(subBd);
            }
        }
        Debug.d(TAG,"mSortList--"+sourceDateList.size());
        for (int i = 0; i < sourceDateList.size(); i++) {
            GoodsAllBrandBean model = sourceDateList.get(i);
            if (s.equals("" + model.getSortLetters())) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Copies the name, logo and id of each supplier. The sort letter is the uppercased first
     * pinyin character of the name when that is exactly one letter A–Z; otherwise, and for empty
     * names, it is "#". The list is then ordered with PinyinComparator. For example, a name
     * starting with a digit gets "#".
     */
    private List<GoodsAllBrandBean> filledData(List<GoodsSupplierBean.GoodsSubSupplier> date) {
        List<GoodsAllBrandBean> mSortList = new ArrayList<GoodsAllBrandBean>();
        for (int i = 0; i < date.size(); i++) {
            GoodsAllBrandBean sortModel = new GoodsAllBrandBean();
            GoodsSupplierBean.GoodsSubSupplier brandBean = date.get(i);
            String  brandName = brandBean.getSupplierName();
            sortModel.setBrandName(brandName);
            sortModel.setBrandLogo(brandBean.getSupplierLogo());
            sortModel.setBrandId(brandBean.getSupplierId());
            if(!StringUtils.isEmpty(brandName)){
                String pinyin=PinyinUtils.getFirstCharacter(brandName);
                String sortString = pinyin.toUpperCase();
                // The pattern must match the whole string, so only a single letter A–Z qualifies.
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }else{
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        Collections.sort(mSortList, pinyinComparator);
        Debug.d(TAG, "mSortList=" + mSortList.size());
        return mSortList;
    }

    /**
     * For each string s in AlphabeticalBar.b, collects the models whose sort letter equals s into
     * one group, then stores it under the next section index. Strings with no matching model add
     * no section, so num counts only non-empty groups. For example, sorted letters A, A, C give
     * section 0 = A with two models and section 1 = C with one model. Models whose letter is not
     * in AlphabeticalBar.b are left out.
     */
    private void initSectionMap(List<GoodsAllBrandBean> sortModels) {
        List<String> keys = new ArrayList<String>();
        int num = 0;
        for (int j = 0; j < AlphabeticalBar.b.length; j++) {
            String s = AlphabeticalBar.b[j];
            List<GoodsAllBrandBean> list = null;
            GroupBrandBean groupBrandBean = null;
            for (int i = 0; i < sortModels.size(); i++) {
                GoodsAllBrandBean model = sortModels.get(i);
                if (s.equals(model.getSortLetters() + "")) {
                    // A new group is started only for the first match of s. If s occurs again in
                    // AlphabeticalBar.b, keys already holds it, list stays null and no second
                    // section is added.
                    if (!keys.contains(s)) {
                        list = new ArrayList<>();
                        groupBrandBean = new GroupBrandBean();
                        groupBrandBean.setFirstLetters(s);
                    }
                    keys.add(s);
                    if (list != null) {
                        list.add(model);
                    }
                }
            }
            if (!(list == null)) {
                groupBrandBean.setSortModels(list);
                brandMap.put(num, groupBrandBean);
                num++;
            }
        }
        Debug.d(TAG, "brandMap  11==>" + brandMap.toString());
        // The adapter reads brandMap directly, so a notify is needed once the map is filled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sections are the groups in brandMap, and rows are the models of each group. Rows carry their
     * model in a view tag, so getItem and getItemId are not used to find them.
     */
    private class BrandAllAdapter extends SectionedBaseAdapter {
        public BrandAllAdapter() {

        }

        @Override
        public Object getItem(int section, int position) {
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return brandMap.size();
        }

        @Override
        public int getCountForSection(int section) {
            return brandMap.get(section).getSortModels().size();
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            GoodsAllBrandBean model = brandMap.get(section).getSortModels().get(position);
            View convertV = convertView;
            if (convertV == null) {
                convertV = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_brand_all_main, null);
            }
            View itemLl = ViewHolder.get(convertV, R.id.item_brand_all_main_ll);
            // The click handler reads the model from the tag set below, so a recycled view always
            // opens the supplier it currently shows.
            itemLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    GoodsAllBrandBean model = (GoodsAllBrandBean) arg0.getTag();
                    if (model != null) {
                        // Opens the supplier zone with the supplier id stored as brandId and the
                        // store id of Constants.cust.
                        UIHelper.startSupplierZone(activity,model.getBrandId(), Constants.cust.getStoreId());
                    }
                }
            });
            ImageView logoIv = (ImageView) ViewHolder.get(convertV, R.id.item_brand_all_main_logo);
            // Loads the logo, with a placeholder drawable passed to the loader.
            WelreVioImageLoader.getInstance().loadImage(model.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);
            TextView titleTv = (TextView) ViewHolder.get(convertV, R.id.item_brand_all_main_title);
            StringUtils.setText(titleTv, model.getBrandName());
            itemLl.setTag(model);
            return convertV;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // The header text is the group's letter, or "#" for its group.
            String headerTxt = brandMap.get(section).getFirstLetters();
            View convertV = convertView;
            if (convertV == null) {
                convertV = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_brand_all_head, null);
            }
            TextView catalogTv = (TextView) ViewHolder.get(convertV, R.id.item_brand_all_head_catalog);
            StringUtils.setText(catalogTv, headerTxt);
            return convertV;
        }
    }
}
