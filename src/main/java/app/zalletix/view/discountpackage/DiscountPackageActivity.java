/*
 * Shows a product's discount packages as pager pages, one NewDiscountPackageFragment per package,
 * above a shared bottom bar with the total, the savings, a quantity stepper and a buy button.
 * onCreateMvp reads itemId and packageId from the intent. With an itemId, the presenter loads the
 * package list and showTitleData builds one tab per package; without one, a single page is built
 * for packageId. Page state reaches the bar through setDiscountBottomBean, which applies only the
 * current page's bean and stores it in mDiscountBottomBean. The buy, quantity and share handlers
 * all read that field. Buying goes through the presenter's submitBuyPackageItem, and goOrderCheck
 * handles the BaseAnalysis result, opening checkout on success.
 */
package app.zalletix.view.discountpackage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;
import app.zalletix.model.javabean.discountpackage.PackageItemInfoBean;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.customView.EditNumEditText;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 商品详情-优惠套餐
 */
public class DiscountPackageActivity extends LdyBaseMvpActivity<DiscountPackageContract.ActivityView, DiscountPackagePresenter>
        implements DiscountPackageContract.ActivityView {
    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * can't be private.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;
    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.goods_num_eet)
    EditNumEditText mGoodsNumEet;
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    @Bind(R.id.content_layout)
    RelativeLayout mContentLayout;
    @Bind(R.id.discount_bottom_ll)
    RelativeLayout mDiscountBottomLl;
    /**
     * mTitleList and mFragmentList are parallel: index i in each belongs to the same tab, and the
     * adapter reads both by position, so they must always grow and clear together.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<NewDiscountPackageFragment> mFragmentList = new ArrayList<>();
    /**
     * A non-empty mItemId means the package list is fetched; otherwise mPackageId alone drives a
     * single page.
     */
    private String mItemId;
    private String mPackageId;
    /**
     * State of the page currently shown. It is null until setDiscountBottomBean first runs, and
     * the buy-click and quantity handlers dereference it, so they rely on a page having reported
     * first.
     */
    private DiscountBottomBean mDiscountBottomBean;

    /**
     * 当前显示的View
     */
    private static final int SHOW_EMPTY_VIEW = 0;
    private static final int SHOW_CONTENT_VIEW = 1;
    private static final int SHOW_LOADING_VIEW = 2;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_discount_package;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "优惠套餐");
        // The share icon starts hidden; setShare shows it once the current page has a package.
        mToolbarRightIv.setVisibility(View.GONE);
        mToolbarRightIv.setImageResource(R.drawable.ic_share);
        mToolbarRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        Intent intent = getIntent();
        mItemId = intent.getStringExtra("itemId");
        mPackageId = intent.getStringExtra("packageId");
        // Listeners are attached before any data request, so they are in place when pages first
        // report their state.
        bindEvent();
        // With an itemId, the result comes back through showTitleData, or through showEmptyView on
        // an error code.
        if (!StringUtils.isEmpty(mItemId)) {
            getPresenter().getItemPackageList(mItemId);
        } else {
            initOneTab();
        }
    }

    @NonNull
    @Override
    public DiscountPackagePresenter createPresenter() {
        return new DiscountPackagePresenter(mContext);
    }

    /**
     * Builds one page with an empty title and a hidden tab strip. Its position is 0, which is the
     * pager's current item, so that page's setDiscountBottomBean calls are applied.
     */
    private void initOneTab() {
        changeUI(SHOW_CONTENT_VIEW);
        mFragmentList.clear();
        mTitleList.clear();
        // The tab layout is still linked to the pager below, just not shown, so the single-tab
        // case needs no separate code path.
        mTabLayout.setVisibility(View.GONE);
        mFragmentList.add(NewDiscountPackageFragment.newInstance(0, mPackageId));
        mTitleList.add("");
        DiscountPackagePagerAdapter pagerAdapter = new DiscountPackagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void bindEvent() {
        // throttleFirst keeps the first tap and drops the rest for one second, so a quick double
        // tap submits one purchase request.
        RxView.clicks(mBuyBtn).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A package with an unselected SKU stops with a prompt; an empty SKU list
                        // or a missing package returns silently without a request.
                        if (mDiscountBottomBean.hasNoSelectedSku()) {
                            showToast("请选择商品属性~");
                            return;
                        }
                        List<PackageItemSkuBean> skuList = mDiscountBottomBean.getSkuBeen();
                        if (skuList == null || skuList.size() == 0 || mDiscountBottomBean.getDiscountPackageBean() == null) {
                            return;
                        }
                        // The chosen SKUs are wrapped and sent as pretty-printed JSON, with the
                        // quantity passed as a string.
                        PackageItemInfoBean itemInfoBean = new PackageItemInfoBean();
                        itemInfoBean.setItemInfo(skuList);
                        getPresenter().submitBuyPackageItem(mDiscountBottomBean.getDiscountPackageBean().getPackageId(),
                                String.valueOf(mDiscountBottomBean.getCurrentNum()),
                                JSON.toJSONString(itemInfoBean, true));
                    }
                });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching pages hands the bottom bar the newly selected fragment's bean, passing
                // the new position so that it becomes the current state.
                NewDiscountPackageFragment newDiscountPackageFragment = mFragmentList.get(i);
                DiscountBottomBean discountBottomBean = newDiscountPackageFragment.getDiscountBottomBean();
                setDiscountBottomBean(i, discountBottomBean);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mGoodsNumEet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText editText, int value) {
                // The new count is stored first, then the current page reloads so it can reprice
                // for that count; the increase handler below does the same.
                mDiscountBottomBean.setCurrentNum(value);
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onIncreaseNumClick(EditText editText, int value) {
                mDiscountBottomBean.setCurrentNum(value);
                mFragmentList.get(mViewPager.getCurrentItem()).loadData();
            }

            @Override
            public void onDisInCrease(boolean status) {
                // The disabled-increase flag is recorded before the checks. A missing SKU choice
                // only prompts, while a stock shortage prompts and redraws the bar from the
                // current bean.
                mDiscountBottomBean.setDisIncrease(status);
                if (mDiscountBottomBean.hasNoSelectedSku()) {
                    showToast("请选择商品属性~");
                    return;
                }
                if (mDiscountBottomBean.hasItemLack()) {
                    showToast("部分商品库存不足~");
                    setDiscountBottomBean(mViewPager.getCurrentItem(), mDiscountBottomBean);
                }
            }

            @Override
            public void onDisReduce(boolean status) {
                // The reduce button's state follows the count (DiscountBottomBean.isDisReduce).
            }
        });
    }

    /**
     * Appends one page per package, in list order, with the package name as its tab title; fixed
     * tab mode spreads the tabs across the strip instead of scrolling them.
     */
    private void initTabs(DiscountPackageTitleBean bean) {
        int size = bean.getPackageList().size();
        for (int i = 0; i < size; i++) {
            DiscountPackageTitleBean.DiscountPackageTitle itemBean = bean.getPackageList().get(i);
            mFragmentList.add(NewDiscountPackageFragment.newInstance(i, itemBean.getPackageId()));
            mTitleList.add(itemBean.getPackageName());
        }
        DiscountPackagePagerAdapter pagerAdapter = new DiscountPackagePagerAdapter(getSupportFragmentManager());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Serves pages straight from the activity's lists. The empty destroyItem override skips
     * FragmentPagerAdapter's detach, so pages stay attached after scrolling away and keep the
     * state that onPageSelected reads back.
     */
    private class DiscountPackagePagerAdapter extends FragmentPagerAdapter {
        DiscountPackagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // An empty list gives zero pages, so the pager shows nothing rather than indexing into
            // it.
            return ListUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * An empty package list switches to the empty view with a "no data" message. A single package
     * hides the tab strip, two or more show it, and the tabs are then built.
     */
    @Override
    public void showTitleData(DiscountPackageTitleBean bean) {
        if (ListUtils.isEmpty(bean.getPackageList())) {
            changeUI(SHOW_EMPTY_VIEW);
            mEmptyViewTextTv.setText("暂无数据");
        } else {
            changeUI(SHOW_CONTENT_VIEW);
            if (bean.getPackageList().size() <= 1) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            initTabs(bean);
        }
    }

    /**
     * 控制视图切换
     */
    private void changeUI(int type) {
        // The empty view and the content layout are shown one at a time; the loading state hides
        // both, and an unknown value leaves both as they are.
        switch (type) {
            case SHOW_EMPTY_VIEW:
                mDiscountPackageEmptyView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                break;
            case SHOW_CONTENT_VIEW:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                break;
            case SHOW_LOADING_VIEW:
                mDiscountPackageEmptyView.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyView(String errCode, String errorMessage) {
        // Error codes 001 to 005 replace the screen with the empty view and the server message;
        // any other code only shows a toast.
        if ("001".equals(errCode) || "002".equals(errCode) || "003".equals(errCode) || "004".equals(errCode) || "005".equals(errCode)) {
            changeUI(SHOW_EMPTY_VIEW);
            StringUtils.setText(mEmptyViewTextTv, errorMessage);
        } else {
            showToast(errorMessage);
            // For 007 the current bean is checked with hasItemLack, and the bottom bar is then
            // redrawn from it.
            if ("007".equals(errCode)) {
                mDiscountBottomBean.hasItemLack();
                setDiscountBottomBean(mViewPager.getCurrentItem(), mDiscountBottomBean);
            }
        }
    }

    public void setEmptyNotify(boolean flag, String errorMsg) {
        // Only flag is read: true hides the content layout and false shows it.
        mContentLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }


    public void setShare(boolean share) {
        mToolbarRightIv.setVisibility(share ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls for a position other than the pager's current item are ignored, so a page that is off
     * screen can't overwrite the bar. For example, page 2 reporting while page 0 is shown changes
     * nothing.
     */
    public void setDiscountBottomBean(int position, @NonNull DiscountBottomBean discountBottomBean) {
        if (position == mViewPager.getCurrentItem()) {
            // Without a package, the bar is hidden, the default title returns, the amounts read
            // zero, the share icon hides, and the stepper is left untouched.
            if (discountBottomBean.getDiscountPackageBean() != null) {
                mDiscountBottomLl.setVisibility(View.VISIBLE);
                mToolbarTitle.setText(discountBottomBean.getDiscountPackageBean().getPackageName());
            } else {
                mToolbarTitle.setText("优惠套餐");
                mDiscountBottomLl.setVisibility(View.GONE);
            }
            mDiscountBottomBean = discountBottomBean;
            String totalAmount;
            String saveAmount;
            if (discountBottomBean.getDiscountPackageBean() != null) {
                totalAmount = "¥" + discountBottomBean.getDiscountPackageBean().getTotalAmount();
                saveAmount = "立省：¥" + discountBottomBean.getDiscountPackageBean().getSaveAmount();
            } else {
                totalAmount = "¥0.00";
                saveAmount = "立省：¥0.00";
            }
            // The savings line appears only when the amount parses above zero; for example "0.00"
            // hides it, while "5.5" shows it as 立省：¥5.5.
            if (discountBottomBean.getDiscountPackageBean() != null && BaseParser.parseDouble(discountBottomBean.getDiscountPackageBean().getSaveAmount()) > 0) {
                mSaveAmountTv.setVisibility(View.VISIBLE);
            } else {
                mSaveAmountTv.setVisibility(View.GONE);
            }
            // Only the amount after the "合计：" label is tinted with the main color.
            mTotalAmountTv.setText(new SpanUtils().append("合计：")
                    .append(totalAmount)
                    .setForegroundColor(getResources().getColor(R.color.main_color)).create());
            mSaveAmountTv.setText(saveAmount);

            setShare(discountBottomBean.getDiscountPackageBean() != null);
            if (discountBottomBean.getDiscountPackageBean() != null) {
                mGoodsNumEet.setText(String.valueOf(discountBottomBean.getCurrentNum()));
                mGoodsNumEet.setReduceEnableStyle(!discountBottomBean.isDisReduce());
                mGoodsNumEet.setIncreaseEnableStyle(!discountBottomBean.isDisIncrease());
                // The stepper's bounds are set after its text, from the bean's max and min counts.
                mGoodsNumEet.setMaxNum(discountBottomBean.getMaxNum());
                mGoodsNumEet.setMinNum(discountBottomBean.getMinNum());
            }
        }
    }

    /**
     * 分享
     */
    public void share() {
        // Sharing needs a current package and at least one tab title; otherwise the tap does
        // nothing.
        if (mDiscountBottomBean != null && mDiscountBottomBean.getDiscountPackageBean() != null && !ListUtils.isEmpty(mTitleList)) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(mDiscountBottomBean.getDiscountPackageBean().getPackageName());
            shareBean.setContent(Constants.cust.getBusinessName());
            Debug.d("widthThanScreen:" + Constants.cust.getBusinessName());
            shareBean.setImageDesc(Constants.getDefaultImageUrl());
            // The link takes the package's business id, the customer's store id and the package
            // id. For example, business B, store S and package P give
            // "/easyPromotionItemPackage?tmallShopId=B&storeId=S&promotionId=P" after the H5 base
            // URL, and common share parameters are then added.
            String targetUrl = Constants.getLdyH5Url() + "/easyPromotionItemPackage?tmallShopId=" + mDiscountBottomBean.getDiscountPackageBean().getBusinessId() +
                    "&storeId=" + Constants.cust.getStoreId() + "&promotionId=" + mDiscountBottomBean.getDiscountPackageBean().getPackageId();
            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));

            ShareUtil.share(this, shareBean, SharePlatformCenter.getSharePlatform(shareBean), null, null);
        }
    }

    /**
     * 立即购买-确认数量
     */
    @Override
    public void goOrderCheck(BaseAnalysis analysis) {
        // On success, the checkout query lists the count, the package and the store, then each SKU
        // by index. For 2 of package P with one SKU, it reads
        // itemPackageNum=2&itemPackageId=P&storeId=S&itemPackageItems[0].itemId=I&itemPackageItems[0].skuId=K.
        if (analysis.success()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("itemPackageNum=").append(mDiscountBottomBean.getCurrentNum())
                    .append("&itemPackageId=").append(mDiscountBottomBean.getDiscountPackageBean().getPackageId())
                    .append("&storeId=").append(Constants.cust.getStoreId());
            for (int i = 0; i < mDiscountBottomBean.getSkuBeen().size(); i++) {
                stringBuilder.append("&itemPackageItems[" + i + "].itemId=").append(mDiscountBottomBean.getSkuBeen().get(i).getItemId())
                        .append("&itemPackageItems[" + i + "].skuId=").append(mDiscountBottomBean.getSkuBeen().get(i).getSkuId());

            }
            UIHelper.startCheckOrder(this, stringBuilder.toString());
        } else {
            // Status 004 disables the buy button, restyles it with a fixed color and rounded
            // corners, and caps the quantity at 1. Every failure ends with the server message as a
            // toast.
            if ("004".equals(analysis.getStatus())) {
                mBuyBtn.setClickable(false);
                ShapeUtil.getInstance().setRawFull(mBuyBtn, DimensUtil.dpToPixels(this, 3), Color.parseColor("#C9C9C9"));
                mDiscountBottomBean.setMaxNum(1);
                mGoodsNumEet.setMaxNum(mDiscountBottomBean.getMaxNum());
            }
            showToast(analysis.msg());
        }
    }
}
