/*
 * Shows the scan-buy cart as a bottom sheet whose rows come from ScanDataHelper.transtBean, with
 * an empty placeholder when nothing remains. Deleting one item or clearing the cart never edits
 * the list here: after a confirmation dialog it posts a ScanBuyEvent of type 3 on EventBus
 * carrying either one item cart id or a comma-joined list of them. The sheet's contents change
 * only through setNewData, setShopName and setTotalAmount. The settle button notifies the CallBack
 * and then dismisses, while the cart icon only dismisses.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.ScanBuyEvent;
import app.zalletix.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.model.javabean.scan.StatisticsBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ScanCartListDialog extends BottomSheetDialog {

    TextView mShopNameTv;
    TextView mTotalAmountTv;
    TextView mCartNumTv;
    TextView mClearCartTv;
    ImageView mCartIv;
    TextView mSettleTv;
    RecyclerView mRecyclerView;

    /**
     * Constructor Context, used for resources, the layout manager, the divider and the
     * confirmation dialogs.
     */
    Context mContext;
    CartListAdapter mCartListAdapter;

    /**
     * Optional; the settle button still dismisses the sheet when no callback is set.
     */
    CallBack mCallBack;

    public ScanCartListDialog(@NonNull Context context, List<ShopCartBean> shopCartBeans) {
        super(context);
        mContext = context;

        // The content view must be set before initView, whose findViewById calls look up views in
        // this layout.
        setContentView(R.layout.layout_scan_buy_cart_list);
        initView(shopCartBeans);
    }

    public ScanCartListDialog setCallBack(CallBack callBack){
        mCallBack = callBack;
        return this;
    }

    /**
     * Replaces every row with a new flattening of the given carts; the empty view appears if no
     * row passes the trade-type filter.
     */
    public void setNewData(List<ShopCartBean> shopCartBeans){
        mCartListAdapter.setNewData(ScanDataHelper.transtBean(shopCartBeans));
    }

    private void initView(List<ShopCartBean> cartListBeans) {
        mShopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        mTotalAmountTv = (TextView) findViewById(R.id.total_amount_tv);
        mCartNumTv = (TextView) findViewById(R.id.cart_num_tv);
        mClearCartTv = (TextView) findViewById(R.id.clear_cart_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.cart_rv);
        mCartIv = (ImageView) findViewById(R.id.cart_icon_iv);
        mSettleTv = (TextView) findViewById(R.id.settle_tv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);

        mCartListAdapter = new CartListAdapter(ScanDataHelper.transtBean(cartListBeans));
        mRecyclerView.setAdapter(mCartListAdapter);
        // Binding must come before setEmptyView(layoutRes), which inflates the empty layout
        // against the bound RecyclerView.
        mCartListAdapter.bindToRecyclerView(mRecyclerView);

        mCartListAdapter.setEmptyView(R.layout.header_empty_view_custom_default);
        View emptyView = mCartListAdapter.getEmptyView();
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无商品~");

        mCartListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured as final so the confirmation callback still has this row's item cart id
                // after the user confirms.
                final ScanBuyCartListBean bean = (ScanBuyCartListBean) adapter.getData().get(position);
                DefaultDialog.getInstance().getDialog(mContext).content("确定删除该商品？").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EventBus.getDefault().post(new ScanBuyEvent().setEventType(3).setItemCartId(bean.getItemCartId()));
                    }
                }).show();
                // Returning true consumes the long press, so no click is delivered for the same
                // touch.
                return true;
            }
        });

        mClearCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty cart no dialog is shown, which also guarantees joinByItemCartIds
                // always receives at least one row.
                if (!ListUtils.isEmpty(mCartListAdapter.getData()))
                    DefaultDialog.getInstance().getDialog(mContext).content("确定清空购物车？").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().post(new ScanBuyEvent().setEventType(3).setItemCartId(joinByItemCartIds(mCartListAdapter.getData())));
                        }
                    }).show();
            }
        });

        // throttleFirst passes the first tap and drops further taps for one second, so rapid taps
        // call dismiss only once.
        RxView.clicks(mCartIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });

        mSettleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the sheet is still showing.
                if (mCallBack != null)
                    mCallBack.cartListToSettle();
                dismiss();
            }
        });
    }

    /**
     * 拼接itemCartId
     */
    private String joinByItemCartIds(List<ScanBuyCartListBean> list) {
        // With ids 11 and 12 the builder holds "11,12," and the substring drops the final comma to
        // give "11,12"; the list has to be non-empty for the end index to be valid.
        StringBuilder sb = new StringBuilder();
        for (ScanBuyCartListBean bean : list) {
            sb.append(bean.getItemCartId() + ",");
        }
        return String.valueOf(sb).substring(0, String.valueOf(sb).length() - 1);
    }

    public void setShopName(String shopName) {
        // A blank name leaves the previous shop name on screen.
        if (StringUtils.notBank(shopName)){
            mShopNameTv.setText(shopName);
        }
    }

    public void setTotalAmount(StatisticsBean statisticsBean) {
        // A null bean leaves both the total and the count badge unchanged.
        if (statisticsBean != null) {
            String totalAmount = statisticsBean.getTotalAmount();
            String cartNum = statisticsBean.getShopCartNum();
            if (StringUtils.notBank(totalAmount)) {
                SpannableStringUtil.getColoredText("合计：¥" + StringUtils.formatPrice(totalAmount), mContext.getResources().getColor(R.color.dark_text_color), 0, 3);
                // SpanUtils colors only the most recently appended segment, so the label keeps its
                // default color and the "¥" amount uses dark_text_color.
                mTotalAmountTv.setText(new SpanUtils().append("合计：").append("¥" + StringUtils.formatPrice(totalAmount)).setForegroundColor(mContext.getResources().getColor(R.color.dark_text_color)).create());
            }
            // The badge shows only for a non-blank count that parses to a non-zero number, so "0"
            // or a blank value hides it.
            if (StringUtils.notBank(cartNum) && BaseParser.parseInt(cartNum) != 0) {
                mCartNumTv.setText(cartNum);
                mCartNumTv.setVisibility(View.VISIBLE);
            } else {
                mCartNumTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Settle hook; its single method runs once per tap on the settle button.
     */
    public interface CallBack{

        void cartListToSettle();
    }
}
