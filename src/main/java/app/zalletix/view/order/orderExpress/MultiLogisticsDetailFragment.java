/*
 * Shows one package's shipment for an order: the courier number and company, a collapsible goods
 * summary and the tracking list. onViewCreatedMvp reads the order id from the host activity's
 * intent and the package id from the arguments, then initViews sets up both lists and registers
 * the refresh listener. lazyLoadData starts a refresh, which runs queryData and asks the presenter
 * for the data. The presenter answers through getExpressInfoSuccess, which ends the refresh and
 * fills both sections; clicks on the count label or the arrow switch the goods section between
 * thumbnails and the full list.
 */
package app.zalletix.view.order.orderExpress;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.order.LogisticInfoBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.TagSpan;

import java.util.List;

public class MultiLogisticsDetailFragment extends LdyBaseMvpFragment<LogisticsDetailContract.View, LogisticsDetailPresenter> implements LogisticsDetailContract.View {
    /**
     * These fields are filled by the generated binder's bind and nulled by its unbind, so they are
     * usable only between those calls.
     */
    @Bind(R.id.logistics_iv)
    ImageView logisticsIv;
    @Bind(R.id.logistics_number_tv)
    TextView logisticsNumberTv;
    @Bind(R.id.logistic_info_tv)
    TextView logisticInfoTv;
    @Bind(R.id.goods_title_tv)
    TextView goodsTitleTv;
    @Bind(R.id.goods_icon_ll)
    LinearLayout goodsIconLl;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.goods_ll)
    LinearLayout goodsLl;
    @Bind(R.id.logistics_rv)
    RecyclerView logisticsRv;
    @Bind(R.id.logistics_ll)
    LinearLayout logisticsLl;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind( R.id.refresh_layout )
    SmartRefreshLayout mRefreshLayout;

    /**
     * When this is empty, queryData stops without calling the presenter.
     */
    private String mOrderId;
    /**
     * Passed to the presenter as it is, together with the order id.
     */
    private String mPackageId;
    private GoodsAdapter mGoodsAdapter;
    private LogisticsAdapter mLogisticsAdapter;

    /**
     * Both values go into the argument bundle, which the platform keeps across fragment
     * recreation; they are read back in onViewCreatedMvp and initViews.
     */
    public static MultiLogisticsDetailFragment newInstance(String packageId, boolean showLogisticsIv) {
        MultiLogisticsDetailFragment fragment = new MultiLogisticsDetailFragment();
        Bundle args = new Bundle();
        args.putString("packageId", packageId);
        args.putBoolean("showLogisticsIv", showLogisticsIv);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_multi_logistic_detail;
    }

    @NonNull
    @Override
    public LogisticsDetailPresenter createPresenter() {
        return new LogisticsDetailPresenter(mContext);
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the listener registered in initViews, so the first load goes through
        // queryData just like a manual pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onViewCreatedMvp() {
        // The order id comes from the host activity, so every package fragment shown in that
        // activity uses the same order.
        mOrderId = getActivity().getIntent().getStringExtra("key_order_id");
        mPackageId = getArguments().getString("packageId");
        initViews();
    }

    private void initViews() {
        // This defaults to false when the argument is absent, so the logistics image is hidden
        // unless newInstance asked for it.
        boolean showLogisticsIv = getArguments().getBoolean("showLogisticsIv", false);
        logisticsIv.setVisibility(showLogisticsIv ? View.VISIBLE : View.GONE);

        // The content stays in place while the header is pulled, and touches on the content are
        // blocked until the refresh finishes.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData();
            }
        });

        goodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start with no data; getExpressInfoSuccess fills them.
        mGoodsAdapter = new GoodsAdapter(null);
        goodsRv.setAdapter(mGoodsAdapter);

        logisticsRv.setLayoutManager(new LinearLayoutManager(mContext));
        mLogisticsAdapter = new LogisticsAdapter(null);
        logisticsRv.setAdapter(mLogisticsAdapter);
        //添加空视图
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300)));
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂时没有物流信息哦");
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_logistics);
        // The empty view stays off until the first result arrives, so the placeholder does not
        // flash during the initial load; showLogisticsInfo turns it on.
        mLogisticsAdapter.isUseEmpty(false);
        mLogisticsAdapter.setEmptyView(emptyView);
        //添加底部留白
        View footView = new View(mContext);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20)));
        // A blank 20 dp footer leaves space below the last tracking row.
        mLogisticsAdapter.setFooterView(footView);
    }

    private void queryData() {
        // No presenter callback will come on this path, so the refresh must be finished here or
        // the header would keep spinning.
        if (StringUtils.isEmpty(mOrderId)) {
            showToast("订单id错误");

            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.finishRefresh();

            return;
        }
        getPresenter().getExpressInfoList(mOrderId,mPackageId);
    }

    @Override
    public void getExpressInfoSuccess(LogisticInfoBean bean) {
        // The refresh ends before the branch, so it stops whether or not a bean came back.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // With no bean, the empty layout replaces the whole info section.
        if (bean == null) {
            emptyLl.setVisibility(View.VISIBLE);
            infoLl.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            infoLl.setVisibility(View.VISIBLE);

            logisticsNumberTv.setText("快递单号："+bean.getExpressNo());
            logisticInfoTv.setText("快递公司："+bean.getExpressCompany());

            showGoodsInfo(bean.getItemList());
            showLogisticsInfo(bean.getExpressList());
        }
    }

    private void showGoodsInfo(List<LogisticInfoBean.GoodsList> goodsLists) {
        if (!ListUtils.isEmpty(goodsLists)) {
            // Each new result resets the goods section to its collapsed state, the same layout
            // that showGoodsDetail(false) produces.
            goodsLl.setVisibility(View.VISIBLE);
            goodsTitleTv.setVisibility(View.GONE);
            goodsIconLl.setVisibility(View.VISIBLE);
            goodsNumTv.setVisibility(View.VISIBLE);
            goodsRv.setVisibility(View.GONE);

            //商品数量
            int num = 0;
            // The total is the sum of each item's parsed count; for example, counts "2", "1" and
            // "3" give 6.
            for (LogisticInfoBean.GoodsList goods : goodsLists) {
                num += BaseParser.parseInt(goods.getNum());
            }
            goodsNumTv.setText("共" + num + "件商品");
            arrowIv.setImageResource(R.drawable.ic_down);

            //显示商品图片
            goodsIconLl.removeAllViews();
            int imgSize = SizeUtils.dp2px(42);
            int margin = SizeUtils.dp2px(15);
            // At most four icons are added: indices 0 to 2 get round product images, and index 3
            // gets the more icon and ends the loop. Six goods give three images plus the more
            // icon; two goods give two images.
            for (int i = 0; i < goodsLists.size(); i++) {
                if (i > 3) {
                    break;
                }

                LogisticInfoBean.GoodsList data = goodsLists.get(i);
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
                lp.rightMargin = margin;
                goodsIconLl.addView(iv, lp);

                if (i >= 3) {
                    iv.setImageResource(R.drawable.ic_more);
                    break;
                }
                WelreVioImageLoader.getInstance().loadCircleImage(data.getPicPath(), iv);
            }

            //商品详情
            mGoodsAdapter.setNewData(goodsLists);
        } else {
            goodsLl.setVisibility(View.GONE);
        }
    }

    private void showLogisticsInfo(List<LogisticInfoBean.LogisticList> logisticLists) {
        // Enabled only now, so an empty tracking list from this result shows the placeholder.
        mLogisticsAdapter.isUseEmpty(true);
        mLogisticsAdapter.setNewData(logisticLists);
    }

    /**
     * true shows the expanded layout (title plus full list, arrow up); false restores the
     * collapsed layout (icons plus count, arrow down).
     */
    private void showGoodsDetail(boolean show) {
        if (show) {
            goodsTitleTv.setVisibility(View.VISIBLE);
            goodsIconLl.setVisibility(View.GONE);
            goodsNumTv.setVisibility(View.GONE);
            goodsRv.setVisibility(View.VISIBLE);

            arrowIv.setImageResource(R.drawable.ic_upward);
        } else {
            goodsTitleTv.setVisibility(View.GONE);
            goodsIconLl.setVisibility(View.VISIBLE);
            goodsNumTv.setVisibility(View.VISIBLE);
            goodsRv.setVisibility(View.GONE);

            arrowIv.setImageResource(R.drawable.ic_down);
        }
    }

    @OnClick({R.id.goods_num_tv, R.id.arrow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_num_tv:
            case R.id.arrow_iv:
                // goodsIconLl is visible only in the collapsed layout, so its isShown value
                // toggles the section: collapsed expands, expanded collapses.
                showGoodsDetail(goodsIconLl.isShown());
                break;
        }
    }

    /**
     * Fills one row per good with its picture, title, SKU and quantity.
     */
    private class GoodsAdapter extends BaseQuickAdapter<LogisticInfoBean.GoodsList, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<LogisticInfoBean.GoodsList> data) {
            super(R.layout.item_logistic_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LogisticInfoBean.GoodsList item) {
            //商品图片
            ImageView picIv = helper.getView(R.id.iv_picture);
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), R.drawable.list_loading_goods2, picIv);

            //商品名称
            TextView titleTv = helper.getView(R.id.tv_title);
            String giftLabel = item.getGiftLabel();
            if (StringUtils.isEmpty(giftLabel)) {
                titleTv.setText(item.getTitle());
            } else {
                // The label is prepended and the span covers exactly its characters; with a
                // two-character label the span covers 0 to 2 and the title starts at index 2, and
                // the stroke style draws the tag as an outline.
                SpannableString spannableString = new SpannableString(giftLabel + item.getTitle());
                TagSpan tagSpan = new TagSpan(ContextCompat.getColor(mContext, R.color.main_color), ContextCompat.getColor(mContext, R.color.white), 12, 2);
                tagSpan.setStyle(Paint.Style.STROKE);
                tagSpan.setRightMargin(2);
                spannableString.setSpan(tagSpan, 0, giftLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleTv.setText(spannableString);
            }

            //商品规格
            helper.setText(R.id.tv_sku, item.getProductSKU());
            //商品数量
            helper.setText(R.id.tv_sum, "x" + item.getNum());
        }
    }
}
