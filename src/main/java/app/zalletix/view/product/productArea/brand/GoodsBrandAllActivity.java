/*
 * Shows every brand of a store as a list grouped under letter headers, with a side letter bar for
 * jumping between groups. initData sends the customer id and brand class id, and the callback
 * parses the returned brandList. filledData then gives each brand a sort letter and sorts the
 * list, and initSectionMap groups it into brandMap, keyed by section index. BrandAllAdapter draws
 * headers and rows straight from brandMap, and getSelectItemNum flattens it again to turn a
 * touched letter into a list position. Tapping a row opens BrandPrefectureRcyActivity for that
 * brand and the customer's store.
 */
package app.zalletix.view.product.productArea.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.javabean.productList.GroupBrandBean;
import app.zalletix.utils.PinyinComparator;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.customView.alphabeticalList.PinyinUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshPinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 店铺所有品牌
 */
public class GoodsBrandAllActivity extends BaseAbsActivity<PullToRefreshPinnedHeaderListView> implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Both come from the launching intent; an empty class id later becomes "0" in the request, and
     * an empty name gives the default title.
     */
    private String brandClassId, brandName;
    private TextView titleTv;
    private PinnedHeaderListView pinnedListView;
    private AlphabeticalBar sideBar;
    private TextView dialog;
    private BrandAllAdapter adapter1;
    private PinyinComparator pinyinComparator;
    /**
     * Section index to letter group; keys run 0, 1, 2 with no gaps, which the adapter depends on
     * when it calls get(section).
     */
    private LinkedHashMap<Integer, GroupBrandBean> brandMap = new LinkedHashMap<>();
    /**
     * Flattened copy of brandMap used only for letter lookup, holding one entry per header
     * followed by one per brand; it is cleared with brandMap on each result.
     */
    private LinkedList<GoodsAllBrandBean> sourceDateList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity inflates both the content layout and the title bar from these ids.
        super.onCreate(savedInstanceState, R.layout.activity_goods_brand_all, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a statistics page session; onPause closes it under the same page name so the two
        // calls pair up.
        StatService.onPageStart(this, "品牌列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "品牌列表");
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        brandClassId = intent.getStringExtra("BrandClassId");
        brandName = intent.getStringExtra("BrandName");
        // The extras must be read before initTitle, which decides the title text from brandName.
        initTitle();
        initCurrentLv();
    }

    /**
     * 初始化数据
     */
    private void initCurrentLv() {
        // The pull-to-refresh wrapper is supplied by the base class; the list inside it is what
        // the adapter and the letter jumps act on.
        pinnedListView = pullToRefreshAdapterViewBase.getRefreshableView();
        pullToRefreshAdapterViewBase.setOnRefreshListener(this);
        adapter1 = new BrandAllAdapter();
        pinnedListView.setAdapter(adapter1);
        //不显示初始加载页面
        setFooterText("");
        setFooterViewBgColor(R.color.white);

        pinyinComparator = new PinyinComparator();
        sideBar = (AlphabeticalBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);

        sideBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                dialog.setText(s);
                dialog.setVisibility(View.VISIBLE);
                // Returns -1 when no brand group carries the touched letter, in which case the
                // list stays where it is.
                int mSortList = getSelectItemNum(s);
                Debug.d(TAG, "mSortList=" + mSortList);
                if (mSortList != -1) {
                    pinnedListView.setSelection(mSortList);
                }
            }

            @Override
            public void onLetterChangeEnd() {
                // Hides the letter bubble once the finger leaves the bar; the scroll position set
                // during the touch is kept.
                dialog.setVisibility(View.GONE);
            }
        });
    }


    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        // Falls back to a fixed "all brands" title when no brand name was passed in.
        if (StringUtils.isEmpty(brandName)) {
            titleTv.setText("全部品牌");
        } else {
            StringUtils.setText(titleTv, brandName);
        }
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoad) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads the whole brand list, and the callback rebuilds all grouped data
        // from scratch.
        initData();
    }

    /**
     * 获取所有品牌
     */
    @Override
    public void initData() {
        super.initData();
        String id = "";
        // The server receives "0" when no brand class is selected, otherwise the given class id.
        if (StringUtils.isEmpty(brandClassId)) {
            id = "0";
        } else {
            id = brandClassId;
        }
        // The customer id is appended to an empty string to turn it into a string; the response
        // arrives in callback.
        RequestApi.getInstance().getAllBrandList(Constants.getCustomerId() + "", id, callback);
    }

    @Override
    public View onGetView(int position, View contentView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void viewHandler() {
        // Hides the load-more footer, since the whole list arrives in a single response.
        setFooterVisible(View.GONE);
    }

    /**
     * 获取要去的位置
     */
    private int getSelectItemNum(String str) {
        int selectNum = -1;
        for (int i = 0; i < brandMap.size(); i++) {
            GoodsAllBrandBean brandAllBean = new GoodsAllBrandBean();
            // A header entry carries only its group letter, so a letter match can land on the
            // header before it reaches that group's brands.
            brandAllBean.setSortLetters(brandMap.get(i).getFirstLetters());
            sourceDateList.add(brandAllBean);
            List<GoodsAllBrandBean> brandAllBeanList = brandMap.get(i).getSortModels();
            for (int j = 0; j < brandAllBeanList.size(); j++) {
                GoodsAllBrandBean dataTwo = new GoodsAllBrandBean();
                dataTwo.setSortLetters(brandAllBeanList.get(j).getSortLetters());
                sourceDateList.add(dataTwo);
            }
        }
        Debug.d(TAG, "mSortList--" + sourceDateList.size());
        for (int i = 0; i < sourceDateList.size(); i++) {
            GoodsAllBrandBean sortModel = sourceDateList.get(i);
            String sortString = sortModel.getSortLetters();
            if (str.equals(sortString + "")) {
                selectNum = i + 1;
                break;
            }
        }
        return selectNum;
    }

    /**
     * 为ListView填充数据
     */
    private List<GoodsAllBrandBean> filledData(List<GoodsAllBrandBean> date) {
        List<GoodsAllBrandBean> mSortList = new ArrayList<GoodsAllBrandBean>();
        for (int i = 0; i < date.size(); i++) {
            GoodsAllBrandBean sortModel = new GoodsAllBrandBean();
            GoodsAllBrandBean goodsAllBrandBean = date.get(i);
            String brandName = goodsAllBrandBean.getBrandName();
            sortModel.setBrandName(brandName);
            sortModel.setBrandLogo(goodsAllBrandBean.getBrandLogo());
            sortModel.setBrandId(goodsAllBrandBean.getBrandId());
            if (!StringUtils.isEmpty(brandName)) {
                String pinyin = PinyinUtils.getFirstCharacter(brandName);
                String sortString = pinyin.toUpperCase();
                // Only a single letter from A to Z counts as a group letter; anything else falls
                // into the "#" group.
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        // Sorting by PinyinComparator orders brands within each letter group before they are
        // grouped.
        Collections.sort(mSortList, pinyinComparator);
        Debug.d(TAG, "mSortList=" + mSortList.size());
        return mSortList;
    }

    /**
     * For each letter on the bar, in bar order, scans the whole sorted list and collects brands
     * with that sort letter into one GroupBrandBean. Letters with no brands get no entry, so the
     * keys stay consecutive. Brands sorted A, A, C yield {0: A with two brands, 1: C with one}.
     */
    private void initSectionMap(List<GoodsAllBrandBean> mSortList) {
        //    已存在分组头的字母
        List<String> headerFirstLetters = new ArrayList<String>();


        //    遍历判断数据存在头部的位置
        int num = 0;
        for (int i = 0; i < AlphabeticalBar.b.length; i++) {
            String str = AlphabeticalBar.b[i];
            List<GoodsAllBrandBean> existenceHeaderRanking = null;
            GroupBrandBean existenceHeaderLetter = null;

            for (int j = 0; j < mSortList.size(); j++) {
                /**通过index动态获取数据实体类*/
                GoodsAllBrandBean dataBean = mSortList.get(j);
                /**判断如果第一个字母能对应头部 标签，就把数据添加到分组中*/
                if (str.equals(dataBean.getSortLetters() + "")) {
                    // The group is created on the first match of each letter; later matches of the
                    // same letter append to that same list.
                    if (!headerFirstLetters.contains(str)) {
                        /**第一次头新实例化**/
                        existenceHeaderRanking = new ArrayList<GoodsAllBrandBean>();
                        existenceHeaderLetter = new GroupBrandBean();
                        existenceHeaderLetter.setFirstLetters(str);
                    }
                    headerFirstLetters.add(str);
                    if (existenceHeaderRanking != null) {
                        existenceHeaderRanking.add(dataBean);
                    }


                }
            }
            /**判断list实例化的数值是不是空的，如果不为空就把它添加到brandMap里面*/
            if (existenceHeaderRanking != null) {
                existenceHeaderLetter.setSortModels(existenceHeaderRanking);
                brandMap.put(num, existenceHeaderLetter);
                num++;
            }
        }
        Debug.d(TAG, "brandMap=" + brandMap.toString());
        //刷新数据
        adapter1.notifyDataSetChanged();
    }


    private StandardCallback callback = new StandardCallback(this, false, false) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            //清空数据
            if (!sourceDateList.isEmpty()) {
                sourceDateList.clear();
            }
            //整理数据的时候，每次都要清空数据
            if (!brandMap.isEmpty()) {
                brandMap.clear();
            }
            // The brand array is read from the "brandList" field of the result and mapped to
            // beans.
            String result = analysis.getStringFromResult("brandList");
            List<GoodsAllBrandBean> brandList = JsonAnalysis.getInstance().listFromJson(result, GoodsAllBrandBean.class);

            List<GoodsAllBrandBean> sorList = filledData(brandList);
            initSectionMap(sorList);

            // Ends the pull-to-refresh animation only after the list has been rebuilt.
            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }

        @Override
        public void onError(int statusCode) {
            // On failure the spinner stops and the previously shown brands stay in place.
            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // The back button closes the activity; other ids fall through with no action.
                finishAnimation();
                break;
            default:
                break;
        }
    }


    /**
     * 品牌所有列表适配器
     */
    class BrandAllAdapter extends SectionedBaseAdapter {

        public BrandAllAdapter() {
            super();
        }

        @Override
        public Object getItem(int section, int position) {
            // Item objects and ids are not used; rows are built from brandMap directly in
            // getItemView.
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
            // The bean is looked up before the view is reused, so a recycled row always shows the
            // current position's brand.
            final GoodsAllBrandBean goodsAllBrandBean = brandMap.get(section).getSortModels().get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_main, null);
            }
            View item_brand_all_main_ll = ViewHolder.get(convertView, R.id.item_brand_all_main_ll);
            // The listener reads the bean from the view tag rather than from the captured
            // variable, so it follows whichever brand the recycled row was last bound to.
            item_brand_all_main_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    GoodsAllBrandBean goodsAllBrandBean = (GoodsAllBrandBean) clickedView.getTag();
                    if (null != goodsAllBrandBean) {
                        Intent intent = new Intent(GoodsBrandAllActivity.this, BrandPrefectureRcyActivity.class);
                        intent.putExtra("isBrand", "brand");
                        // Brand id and the customer's store id go as ints parsed from their string
                        // forms.
                        intent.putExtra("CURRENT_BRAND_ID", BaseParser.parseInt(goodsAllBrandBean.getBrandId()));
                        intent.putExtra("CURRENT_BRAND_STOREID", BaseParser.parseInt(Constants.cust.getStoreId()));
                        startActivity(intent, false);
                    }
                }
            });

            ImageView item_brand_all_main_logo = (ImageView) ViewHolder.get(convertView, R.id.item_brand_all_main_logo);
            WelreVioImageLoader.getInstance().loadImage(goodsAllBrandBean.getBrandLogo(), R.drawable.list_loading_goods2, item_brand_all_main_logo);

            TextView item_brand_all_main_title = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_main_title);
            //显示的数据
            StringUtils.setText(item_brand_all_main_title, goodsAllBrandBean.getBrandName());

            // The tag is set on every bind and is what the click listener above reads.
            item_brand_all_main_ll.setTag(goodsAllBrandBean);
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // Header text is the group's letter, taken from the same brandMap entry that the rows
            // of this section come from.
            String str = brandMap.get(section).getFirstLetters();
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_head, null);
            }
            TextView item_brand_all_head_catalog = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_head_catalog);
            StringUtils.setText(item_brand_all_head_catalog, str);

            return convertView;
        }

    }
}
