/*
 * Shows a product classification screen with a top indicator of up to three tabs (category, brand,
 * supplier) and a content frame holding one child fragment per tab. Once the view exists, tab
 * visibility is set from a stored show type, and the indicator is built with this fragment as its
 * listener. Existing children are then looked up by tag, and the category child is added if it is
 * absent. Each tab callback hides every known child in one transaction, then shows the chosen one
 * or adds it on first use. Tapping the search row logs an event and opens the search activity.
 */
package app.zalletix.view.product.productMenu;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.center.ShapeUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.product.productSearch.NewProSearchActivity;
import app.zalletix.view.productList.GoodsCategoryIndicator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.umeng.analytics.MobclickAgent;

public class GoodsClassFragment extends LdyBaseFragment implements GoodsCategoryIndicator.TopIndicatorListener {
    private static final String TAG = "GoodsClassFragment";
    /**
     * These tags are used both when adding children and when looking them up again. Child
     * fragments the manager restores after recreation are therefore found instead of being added a
     * second time.
     */
    private static final String TAG_CATEGORY = "goods_class_category";
    private static final String TAG_BRAND = "goods_class_brand";
    private static final String TAG_SUPPLIER = "goods_class_supplier";
    @Bind(R.id.fragment_goods_operate_ll)
    View operateLl;
    @Bind(R.id.fragment_goods_new_type_rl)
    View categoryIndicatorRl;//类别
    @Bind(R.id.fragment_goods_new_type_Tv)
    TextView typeTv;
    @Bind(R.id.fragment_goods_new_type_indicator_v)
    View typeIndicator;

    @Bind(R.id.fragment_goods_new_brand_rl)
    View brandIndicatorRl;//品牌
    @Bind(R.id.fragment_goods_new_brand_Tv)
    TextView brandTv;
    @Bind(R.id.fragment_goods_new_brand_indicator_v)
    View brandIndicator;

    @Bind(R.id.fragment_goods_supplier_rl)
    View supplierIndicatorRl;//商家
    @Bind(R.id.fragment_goods_supplier_Tv)
    TextView supplierTv;
    @Bind(R.id.fragment_goods_supplier_indicator_v)
    View supplierIndicator;


    @Bind(R.id.title_search_btn)
    Button searchBtn;
    @Bind(R.id.title_search_rl)
    View searchRl;
    @Bind(R.id.goods_search_layout)
    LinearLayout mGoodsSearchLayout;

    @Bind(R.id.fragment_goods_content)
    FrameLayout contentLayout;

    private BaseModel model;

    /**
     * Created once and reused if this fragment's view is built again.
     */
    private GoodsCategoryIndicator topIndicator;

    private GoodsCategoryTagFragment categoryTagFragment;

    private GoodsBrandFragment brandFragment;

    private GoodsSupplierFragment supplierFragment;


    /**
     * Uses the bound view fields, so binding must already have happened. The indicator is set up
     * before any child fragment exists, so the first tab callback always finds the content frame
     * ready.
     */
    @Override
    protected void onViewCreated() {
        initTopIndicator();

        initTitle();

        FragmentManager manager = getChildFragmentManager();
        // After recreation, all three children may already exist in the child manager. Reassigning
        // the fields here keeps hideFragment and the tab callback working on those restored
        // instances.
        categoryTagFragment = (GoodsCategoryTagFragment) manager.findFragmentByTag(TAG_CATEGORY);
        brandFragment = (GoodsBrandFragment) manager.findFragmentByTag(TAG_BRAND);
        supplierFragment = (GoodsSupplierFragment) manager.findFragmentByTag(TAG_SUPPLIER);
        // Only the category child is added eagerly. Brand and supplier children are created the
        // first time their tab is chosen.
        if (categoryTagFragment == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            categoryTagFragment = new GoodsCategoryTagFragment();
            transaction.add(R.id.fragment_goods_content, categoryTagFragment, TAG_CATEGORY);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the statistics pair
        // the start and end of each visit.
        StatService.onPageStart(getActivity(), "商品分类");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品分类");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods_class;
    }


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mGoodsSearchLayout, true);
    }

    @Override
    protected void butterKnifeBind(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void butterKnifeUnBind() {
        super.butterKnifeUnBind();
        ButterKnife.unbind(this);
    }

    /**
     * Swaps the plain search button for the search row, and fills the row with a light grey shape
     * through ShapeUtil.
     */
    private void initTitle() {

        searchBtn.setVisibility(View.GONE);
        searchRl.setVisibility(View.VISIBLE);

        ShapeUtil.getInstance().setLightViewColorFull(searchRl, Color.parseColor("#ececec"), 100);

    }

    /**
     * The show type decides which tabs appear. For example, type 3 shows the row with category and
     * brand and hides supplier, type 5 shows category and supplier, and type 6 shows all three.
     * Type 2 hides the whole row, while types 1 and 4 and any other value leave visibility as the
     * layout declares it.
     */
    private void initTopIndicator() {

        int itemListShowType = SysHelper.getItemListShowType();

        switch (itemListShowType) {
            case 1:
                break;
            case 2:
                operateLl.setVisibility(View.GONE);
                break;
            case 3:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.GONE);
                break;
            case 4:
                break;
            case 5:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.GONE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            case 6:
                operateLl.setVisibility(View.VISIBLE);
                categoryIndicatorRl.setVisibility(View.VISIBLE);
                brandIndicatorRl.setVisibility(View.VISIBLE);
                supplierIndicatorRl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Built only once, but the listener is set again on every call.
        if (topIndicator == null)
            topIndicator = new GoodsCategoryIndicator(getActivity(), typeTv, typeIndicator, brandTv,
                    brandIndicator, categoryIndicatorRl, brandIndicatorRl, supplierIndicatorRl, supplierTv, supplierIndicator);

        topIndicator.setTopIndicatorListener(this);
    }


    /**
     * The type string is compared with the tab labels for category, brand and supplier. Any other
     * label hides all children and shows none. The category child is only shown here and never
     * added, since onViewCreated is responsible for creating it.
     */
    @Override
    public void typeTopListener(String type) {

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hiding every child first means that, after the commit, at most the selected child is
        // visible.
        hideFragment(transaction);

        if ("分类".equals(type)) {

            if (categoryTagFragment != null) {

                transaction.show(categoryTagFragment);

            }

        } else if ("品牌".equals(type)) {

            if (brandFragment != null) {
                transaction.show(brandFragment);
            } else {
                brandFragment = new GoodsBrandFragment();
                transaction.add(R.id.fragment_goods_content, brandFragment, TAG_BRAND);
            }

        } else if ("商家".equals(type)) {

            if (supplierFragment != null) {
                transaction.show(supplierFragment);
            } else {
                supplierFragment = new GoodsSupplierFragment();
                transaction.add(R.id.fragment_goods_content, supplierFragment, TAG_SUPPLIER);
            }

        }
        transaction.commit();
    }

    /**
     * Brand and supplier children may not exist yet, so each is checked for null before being
     * hidden.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (categoryTagFragment != null) {
            transaction.hide(categoryTagFragment);
        }
        if (brandFragment != null) {
            transaction.hide(brandFragment);
        }
        if (supplierFragment != null) {
            transaction.hide(supplierFragment);
        }
    }

    /**
     * Records the search event before launching the search activity through the base class's
     * startActivity overload.
     */
    @OnClick({R.id.title_search_rl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_search_rl:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent it = new Intent(getActivity(), NewProSearchActivity.class);
                startActivity(it, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoadData() {
    }
}
