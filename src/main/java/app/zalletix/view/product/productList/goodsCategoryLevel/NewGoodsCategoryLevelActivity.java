/*
 * Shows a product category screen whose tabs are the child categories of the category passed in by
 * intent, each tab backed by its own list fragment. On create it registers with EventBus, reads
 * the first, second and third level ids from the intent, picks the deepest valid one as the level
 * to load, and asks the presenter for that category's children. When the presenter reports
 * success, a parse method matching the level fills two parallel lists of tab titles and ids. A
 * leading all-items tab is then inserted, one fragment is built per id, and the pager and tab
 * strip are wired to them. Cart count updates arrive as events on the main thread until onDestroy
 * unregisters.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGoodsCategoryLevelActivity extends LdyBaseMvpActivity<NewGoodsCategoryLevelActivityContract.View,NewGoodsCategoryActivityLevelPresenter> implements NewGoodsCategoryLevelActivityContract.View{

    /**
     * Intent extra key for the product tag id, which is passed unchanged to the presenter request
     * and to every tab fragment.
     */
    public static final String CATEGORY_TAG_ID = "CategoryTagId";
    public static final String COME_FROM = "comeFrom";
    public static final int ADVERTISEMENT = 12;
    public static final int GOODS_CATEGORY = 13;
    public static final int NOTIFY = 14;

    /** 没有3级的情况 */
    private static final int HASNOT_THIRD_LEVEL = 0;
    /** 有3级的情况 */
    private static final int HAS_THIRD_LEVEL = 1;

    private static final String TAG = NewGoodsCategoryLevelActivity.class.getSimpleName();

    /**商品类型 */
    private String categoryTagId = "0";
    /** 商品分类级别 */
    private String mCategoryCode;
    /** 商品分类Id */
    private String mCategoryLevelId;
    /** 一级分类 */
    private String m1stLevelId;
    /** 二级分类 */
    private String m2ndLevelId;
    /** 三级分类 */
    private String m3rdLevelId;
    private int mFromType;


    /** 是否显示品牌过滤器 */
    private boolean isShowBrand;
    /** 是否是多级分类 */
    private boolean isShowNextLevel;
    /** 标签tabs的标题集合*/
    private List<String> mTabTitlesList;
    /** 标签tabs的分类Id集合*/
    private List<String> mTabCategoryLevelIdList;
    /** 标签tabs填充的Fragment集合 */
    private List<NewGoodsCategoryLevelFragment> mTabFragmentList;
    /**
     * Tab selected after binding. 0 is the leading all-items tab; a child whose id matches the
     * requested id sets this to its list index plus one, which skips that leading tab.
     */
    private int mTabPosition = 0;



    @Bind(R.id.new_goods_category_level_tb)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.new_goods_category_level_tl)
    TabLayout mTlGoodsCategoryMain;
    @Bind(R.id.new_goods_category_level_vp)
    ViewPager mVpGoodsCategoryMain;
    @Bind(R.id.new_goods_category_shop_cart_view)
    ShoppingCarView mShoppingCarView;

    private Map<String, NewGoodsCategoryLevelFragment> mArrayMap;



    /**
     * Marker id meaning "no level". `isLevelIdValid` rejects it, the all-items tab is given it,
     * and fragments receive it for any level they should not filter by.
     */
    private static final String UNVALID_LEVEL_ID = "0";

    @Override
    public NewGoodsCategoryActivityLevelPresenter createPresenter() {
        return new NewGoodsCategoryActivityLevelPresenter(this);
    }

    /**
     * Order matters: `initParamsFromIntent` must set `mCategoryCode` and `mCategoryLevelId` before
     * `initData` sends the request that uses them.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        EventBus.getDefault().register(this);
        initParamsFromIntent();
        initView();
        initData();
    }

    /**
     * 初始化参数项
     * */
    private void initParamsFromIntent() {
        isShowBrand = SysHelper.isOpenBrandFilter();

        final Intent preIntent = getIntent();
        m1stLevelId = preIntent.getStringExtra("firstLevelId");
        m2ndLevelId = preIntent.getStringExtra("secondLevelId");
        m3rdLevelId = preIntent.getStringExtra("threeLevelId");

        /** 取值的优先级 1 级 < 2 级 < 3 级 */
        if(isLevelIdValid(m3rdLevelId)){
            // The deepest valid id wins. With first=5, second=8 and third="0", the third is
            // rejected, so code "2" with id 8 is used. If no id is valid, `mCategoryCode` stays
            // null and later switches match no case.
            mCategoryCode = "3";
            mCategoryLevelId = m3rdLevelId;
        }else if (isLevelIdValid(m2ndLevelId)){
            mCategoryCode = "2";
            mCategoryLevelId = m2ndLevelId;
        }else if (isLevelIdValid(m1stLevelId)){
            mCategoryCode = "1";
            mCategoryLevelId = m1stLevelId;
        }
    }

    /**
     * 初始化view设置
     * */
    private void initView() {
        // The back arrow closes the screen through the base class's `finishAnimation`.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });

    }


    private void initData() {
        // `getStringExtra` returns null when the extra is absent, so this can replace the "0"
        // default with null.
        categoryTagId =  getIntent().getStringExtra(CATEGORY_TAG_ID);                            //商品标签tag
        mTabTitlesList = new ArrayList<String>();                                       //标签tabs的标题集合
        mTabCategoryLevelIdList = new ArrayList<String>();                                             //标签tabs的分类Id集合
        mTabFragmentList = new ArrayList<NewGoodsCategoryLevelFragment>();                             //标签tabs填充的N个Fragment集合

        mArrayMap = new ArrayMap<String, NewGoodsCategoryLevelFragment>();
        /**
         * 页面数据初始化，论级分类加载页面相应的视图数据
         */
        getChildFragmentData();
    }

    /**
     * 请求当前分类下子分类的数据
     */
    private void getChildFragmentData() {
        // The result comes back through `getChildFragmentDataSuccess` or
        // `getChildFragmentDataError`.
        getPresenter().getAllChildFragmentData(this, Constants.getCustomerId(), mCategoryCode, categoryTagId, mCategoryLevelId);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_goods_category_level;
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    /**
     * Null, empty and the "0" marker are all treated as "no id at this level".
     */
    private boolean isLevelIdValid(String pLevelId){
        return !StringUtils.isEmpty(pLevelId) && !UNVALID_LEVEL_ID.equals(pLevelId);
    }

    @Override
    public void getChildFragmentDataSuccess(GoodsClassBean pGoodsClassBean) {
        // On a null result nothing is parsed and the pager is never given an adapter.
        if(pGoodsClassBean != null){
            /**
             * 解析一级分类下数据
             */
            parseResult(pGoodsClassBean);

            // The all-items tab goes in at index 0 after parsing, so parsed children move to index
            // i+1, matching `mTabPosition = i + 1`. The title and id lists stay the same length
            // and aligned.
            mTabTitlesList.add(0,"全部");
            mTabCategoryLevelIdList.add(0,UNVALID_LEVEL_ID);

            // `prepareFragments` must run first, because the adapter built in `bindViewPage` reads
            // `mTabFragmentList`.
            prepareFragments();
            bindViewPage();
        }
    }


    private void bindViewPage() {
        GoodsCategoryViewPageAdapter goodsCategoryViewPageAdapter = new GoodsCategoryViewPageAdapter(getSupportFragmentManager(),
                mTabTitlesList, mTabFragmentList);
        // The adapter shares the title and fragment lists built above. `setupWithViewPager`
        // creates the tabs from the adapter, and only then does `setCurrentItem` select the
        // requested child.
        mVpGoodsCategoryMain.setAdapter(goodsCategoryViewPageAdapter);
        mTlGoodsCategoryMain.setupWithViewPager(mVpGoodsCategoryMain);

        mVpGoodsCategoryMain.setCurrentItem(mTabPosition);
        mTlGoodsCategoryMain.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void parseResult(GoodsClassBean pGoodsClassBean) {
        /*
         * 一级分类
         */
        GoodsClassBean.FirstLevelList firstLevelList = pGoodsClassBean.getFirstLevelList().get(0);
        int mCategoryLevel;
        // The null guard is needed because switching on a null String throws
        // `NullPointerException`. An unknown or null code maps to -1, which runs no parse branch.
        switch (mCategoryCode == null ? "" : mCategoryCode){
            case "1":
                mCategoryLevel = 0;
                break;
            case "2":
                mCategoryLevel = 1;
                break;
            case "3":
                mCategoryLevel = 2;
                break;
            default:
                mCategoryLevel = -1;
                break;
        }
        switch (mCategoryLevel){
            case 0:
                /* 一级分类 */
                parseFirstLevelData(firstLevelList);
                break;
            case 1:
                /* 二级分类 */
                parseSecondLevelData(firstLevelList);
                break;
            case 2:
                /* 三级分类 */
                parseThirdLevelData(firstLevelList);
                break;
        }
    }

    /**
     * 解析一级分类,解析后结果为二级分类数据
     * @param firstLevelList 一级分类
     */
    private void  parseFirstLevelData(GoodsClassBean.FirstLevelList firstLevelList) {

        int isThirdLevel = BaseParser.parseInt(-1,firstLevelList.getTotal());
        // A total above zero shows one tab per second-level child; otherwise the tab strip is
        // hidden and only the all-items tab remains.
        if(isThirdLevel > 0){
            mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
            List<GoodsClassBean.SecondLevelList> secondLevelLists = firstLevelList.getSecondLevelList();

            for (GoodsClassBean.SecondLevelList secondLevelList:secondLevelLists
                    ) {
                //是否是多级分类
                isShowNextLevel = true;
                mTabTitlesList.add(secondLevelList.getSecondLevelName());
                mTabCategoryLevelIdList.add(secondLevelList.getSecondLevelId());
            }
        }else {
            mTlGoodsCategoryMain.setVisibility(View.GONE);
        }
        /* 页面标题*/
        mTvPageTitle.setText(firstLevelList.getFirstLevelName());
    }

    /**
     * 解析二级分类
     * @param firstLevelList 一级分类
     */
    private void  parseSecondLevelData(GoodsClassBean.FirstLevelList firstLevelList){
        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
        m1stLevelId = firstLevelList.getFirstLevelId();
        List<GoodsClassBean.SecondLevelList> mSecondLevelList = firstLevelList.getSecondLevelList();

        /**
         * 如果有第3级分类，则选择加载第三级分类为TabLayout
         */
        int isThirdLevel = firstLevelList.getIsThirdLevel();
        // With third levels, the tabs are the third-level children of the first second-level entry
        // and `mTabPosition` stays 0. Otherwise the tabs are the second-level siblings, and the
        // one matching the requested second-level id is preselected.
        if(isThirdLevel == HAS_THIRD_LEVEL){
            //是否是多级分类
            isShowNextLevel = true;

            // Only the first second-level entry is used; its id replaces `m2ndLevelId`, so
            // `prepareFragments` can give it to every tab.
            GoodsClassBean.SecondLevelList secondLevelList = mSecondLevelList.get(0);
            /* 页面标题*/
            mTvPageTitle.setText(secondLevelList.getSecondLevelName());
            m2ndLevelId = secondLevelList.getSecondLevelId();
            List<GoodsClassBean.ThirdLevelList> thirdLevelList = secondLevelList.getThirdLevelList();


            for (GoodsClassBean.ThirdLevelList levelList : thirdLevelList
                    ) {
                mTabTitlesList.add(levelList.getThirdLevelName());
                mTabCategoryLevelIdList.add(levelList.getThirdLevelId());
            }

        }else {
            /**
             * 如果二级分类，且没有三级分类，则以一级分类的名称为标题
             */
            /* 页面标题*/
            mTvPageTitle.setText(firstLevelList.getFirstLevelName());
            int size = mSecondLevelList.size();
            for(int i = 0; i < size; i++){
                mTabTitlesList.add(mSecondLevelList.get(i).getSecondLevelName());
                mTabCategoryLevelIdList.add(mSecondLevelList.get(i).getSecondLevelId());
                // If the requested id matches the entry at index 2, `mTabPosition` becomes 3,
                // because tab 0 is the all-items tab.
                if(m2ndLevelId.equals(mSecondLevelList.get(i).getSecondLevelId())){
                    mTabPosition = i + 1;
                }
            }
        }
    }

    /**
     * 解析三级分类
     * @param firstLevelList 一级分类
     */
    private void  parseThirdLevelData(GoodsClassBean.FirstLevelList firstLevelList) {

        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
        // The response's first-level and second-level ids overwrite the intent's, so every
        // fragment gets the full id chain for its third-level tab.
        m1stLevelId = firstLevelList.getFirstLevelId();
        /**
         *  以二级分类的名称为标题
         */
        GoodsClassBean.SecondLevelList secondLevelList = firstLevelList.getSecondLevelList().get(0);

        m2ndLevelId = secondLevelList.getSecondLevelId();
        /* 页面标题*/
        mTvPageTitle.setText(secondLevelList.getSecondLevelName());
        List<GoodsClassBean.ThirdLevelList> thirdLevelList = secondLevelList.getThirdLevelList();
        int size = thirdLevelList.size();
        for (int i = 0; i < size; i++) {
            mTabTitlesList.add(thirdLevelList.get(i).getThirdLevelName());
            mTabCategoryLevelIdList.add(thirdLevelList.get(i).getThirdLevelId());
            // The requested third-level id picks the initial tab; for example, a match at index 0
            // gives position 1.
            if (m3rdLevelId.equals(thirdLevelList.get(i).getThirdLevelId())) {
                mTabPosition = i + 1;
            }
        }
    }



    /**
     * 准备TabFragments填充数据，按分类级别确定每个Fragment的各级分类id
     */
    private void prepareFragments() {
        // The ids start as the marker. With a null or unknown code no case runs, so every fragment
        // receives "0" for all three levels.
        String finalFirstLevelId = UNVALID_LEVEL_ID;
        String finalSecondLevelId = UNVALID_LEVEL_ID;
        String finalThirdLevelId = UNVALID_LEVEL_ID;

        int size = mTabCategoryLevelIdList.size();
        for (int i = 0; i < size; i++) {

            switch (mCategoryCode == null ? "" : mCategoryCode){
                case "1":
                    /* 一级分类 */
                    finalFirstLevelId = m1stLevelId;
                    // At level 1, tab 0 carries second-level "0" and so covers the whole
                    // first-level category. The other tabs filter by their own second-level id, or
                    // by none when there is no next level.
                    finalSecondLevelId = isShowNextLevel ? mTabCategoryLevelIdList.get(i):UNVALID_LEVEL_ID;
                    finalThirdLevelId = UNVALID_LEVEL_ID;
                    break;
                case "2":
                    /* 二级分类 */
                    finalFirstLevelId = m1stLevelId;
                    // At level 2 with third levels, the second-level id is fixed and each tab
                    // supplies the third-level id. Without third levels, each tab supplies the
                    // second-level id and the third is "0".
                    finalSecondLevelId = isShowNextLevel ? m2ndLevelId : mTabCategoryLevelIdList.get(i);
                    finalThirdLevelId = isShowNextLevel ? mTabCategoryLevelIdList.get(i):UNVALID_LEVEL_ID;
                    break;
                case "3":
                    /* 三级分类 */
                    finalFirstLevelId = m1stLevelId;
                    finalSecondLevelId = m2ndLevelId;
                    // At level 3, the first and second ids are fixed from the response, and each
                    // tab supplies its own third-level id, "0" for the all-items tab.
                    finalThirdLevelId = mTabCategoryLevelIdList.get(i);
                    break;
            }

            // Every fragment also gets the total tab count and the initial position. Fragments are
            // added in id order, so adapter position i always matches id i and title i.
            NewGoodsCategoryLevelFragment mNewGoodsCategoryLevelFragment = NewGoodsCategoryLevelFragment.newInstance(isShowBrand,
                    finalFirstLevelId, finalSecondLevelId, finalThirdLevelId, mTabCategoryLevelIdList.size(),
                    mTabPosition, categoryTagId);

            mTabFragmentList.add(mNewGoodsCategoryLevelFragment);
        }
    }



    /**
     * 显示购物车
     */
    public void showShopCartView(boolean isShowShopCartView) {
        // The binder's unbind sets `mShoppingCarView` to null, so this check stops a late call
        // from failing.
        if(mShoppingCarView != null){
            mShoppingCarView.setVisibility(isShowShopCartView ? View.VISIBLE : View.GONE);
            if(isShowShopCartView){
                // The cart contents are fetched only when the view is being shown.
                mShoppingCarView.getShopingCar(this);
            }
        }
    }

    @Override
    public void getChildFragmentDataError(BaseAnalysis baseAnalysis) {
        // A failed request is only logged; the screen stays without tabs.
        U1CityLog.i("获取页面数据失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in `onCreateMvp`; after this, no cart events reach the
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the cart view can be updated directly. Only
     * `REFRESH_SHOP_CART_VIEW_NUM` is handled; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if(event != null) {
            switch (event.getType()) {
                /* 更新购物车数量 */
                case ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM:
                    if(mShoppingCarView != null){
                        mShoppingCarView.setCarNumText(event.getNum());
                    }
                    break;
            }
        }
    }
}
