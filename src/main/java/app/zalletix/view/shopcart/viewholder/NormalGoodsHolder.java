/*
 * Shows one normal shop cart group: a header with a select-all checkbox and a title, a nested
 * activity list, and a footer with totals, tax, delivery tips and a settle button. setData first
 * stores the temp bean in mTempBean, because the footer check, minAmountStatus and the settle
 * click all read that field. The footer appears only for cross-border business outside edit
 * status. Its amounts come from the item's amount bean with "0.00" fallbacks. The settle button is
 * enabled only when the group has a selected item and, for delivery types 2 and 4, the total
 * reaches the minimum.
 */
package app.zalletix.view.shopcart.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;
import app.zalletix.view.shopcart.ShopCartDataModel;
import app.zalletix.view.shopcart.adapter.ShopCartNormalActivityAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalGoodsHolder extends ShopCartViewHolder<ShopCartBean> {
    /**
     * Page-level state from the latest setData; read later by minAmountStatus and, at click time,
     * by the settle handler.
     */
    private ShopCartTempBean mTempBean;
    private CheckBox mItemTitleCb;
    private TextView mItemTitleTv;
    private RelativeLayout mItemTitleLayout;
    private RecyclerView mCartItemRv;
    private TextView mTotalGoodsAmountTitle;
    private TextView mTotalGoodsAmountTv;
    private TextView mTaxAmountTitle;
    private TextView mTaxAmountTv;
    private TextView mTotalAmountTitle;
    private TextView mTotalAmountTv;
    private TextView mFreeDeliveryFeeTipsTv;
    private Button mSettleBtn;
    private RelativeLayout mCartItemFooterLl;

    private ShopCartNormalActivityAdapter mNormalAdapter;

    public NormalGoodsHolder(View itemView) {
        super(itemView);
        mItemTitleCb = (CheckBox) itemView.findViewById(R.id.item_title_cb);
        mItemTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
        mItemTitleLayout = (RelativeLayout) itemView.findViewById(R.id.item_title_layout);
        mCartItemRv = (RecyclerView) itemView.findViewById(R.id.cart_item_rv);
        mTotalGoodsAmountTitle = (TextView) itemView.findViewById(R.id.total_goods_amount_title);
        mTotalGoodsAmountTv = (TextView) itemView.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTitle = (TextView) itemView.findViewById(R.id.tax_amount_title);
        mTaxAmountTv = (TextView) itemView.findViewById(R.id.tax_amount_tv);
        mTotalAmountTitle = (TextView) itemView.findViewById(R.id.total_amount_title);
        mTotalAmountTv = (TextView) itemView.findViewById(R.id.total_amount_tv);
        mFreeDeliveryFeeTipsTv = (TextView) itemView.findViewById(R.id.free_delivery_fee_tips_tv);
        mSettleBtn = (Button) itemView.findViewById(R.id.settle_btn);
        mCartItemFooterLl = (RelativeLayout) itemView.findViewById(R.id.cart_item_footer_ll);

        //配置购物车列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        mCartItemRv.setLayoutManager(layoutManager);

        //创建并设置Adapter
        mNormalAdapter = new ShopCartNormalActivityAdapter();
        mCartItemRv.setAdapter(mNormalAdapter);
    }

    @Override
    public void setData(final ShopCartBean item,
                        ShopCartTempBean tempBean,
                        final IShopCartCallBack shopCartCallBack) {
        // Must be assigned before the footer block, since the checks below and minAmountStatus
        // read the field rather than the parameter.
        this.mTempBean = tempBean;

        if (!StringUtils.isEmpty(item.getCartItemTradeTypeTitle())) {
            mItemTitleLayout.setVisibility(View.VISIBLE);
            mItemTitleTv.setText(item.getCartItemTradeTypeTitle());
        } else {
            mItemTitleLayout.setVisibility(View.GONE);
        }
        // Set on every bind from isAllSelected, so the checkbox always reflects the group now
        // bound.
        mItemTitleCb.setChecked(item.isAllSelected());
        addOnClickListener(R.id.item_title_layout);//item_title_layout 点击

        //支持跨境业务且非编辑状态时，显示底部合计
        if (mTempBean.isCrossBorderBusiness() && !mTempBean.isEditStatus()) {
            // Whether the group has any selected goods; this decides the settle button's first
            // enabled state.
            final boolean isSelectItem = ShopCartDataModel.getInstance().hasSelectItem(item);

            mCartItemFooterLl.setVisibility(View.VISIBLE);
            // The optional rows start hidden on each bind; the helpers below show them again only
            // for suitable trade types.
            mTotalGoodsAmountTitle.setVisibility(View.GONE);
            mTotalGoodsAmountTv.setVisibility(View.GONE);
            mTaxAmountTitle.setVisibility(View.GONE);
            mTaxAmountTv.setVisibility(View.GONE);
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);

            // May be null; each amount then falls back to "0.00", and the over-limit tips fall
            // back to "".
            final ShopCartAmountRequestBean amountBean = item.getAmountBean();

            //合计
            String totalAmount = amountBean != null ? amountBean.getTotalAmount() : "0.00";
            totalAmountStatus(totalAmount);
            //商品金额
            String totalItemAmount = amountBean != null ? amountBean.getItemTotalAmount() : "0.00";
            totalGoodsAmountStatus(item.getCartItemTradeType(), totalItemAmount);
            //税费信息
            String taxAmount = amountBean != null ? amountBean.getTaxAmount() : "0.00";
            taxAmountStatus(item.getCartItemTradeType(), taxAmount);
            //是否有超限购提示信息
            String overLimitBuyPriceTips = amountBean != null ? amountBean.getBuyMultiItemTips() : "";
            // Captured for the settle click; true only when the trade type is not 0 or 11 and tips
            // text exists.
            final boolean isOverLimitBuyPrice = buyMultiItemTipsStatus(item.getCartItemTradeType(), overLimitBuyPriceTips);
            //税费说明
            final String taxTips = item.getTaxTips();

            //去结算 按钮
            mSettleBtn.setEnabled(isSelectItem);
            // Runs after setEnabled so that an unmet minimum can disable the button; it never
            // enables it, so a group with no selection stays disabled.
            minAmountStatus(amountBean);
            RxView.clicks(mSettleBtn)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (shopCartCallBack != null) {
                                // The edit flag is read when the click happens. In edit status
                                // this group's selected goods ids go to delGoods; otherwise the
                                // order path runs.
                                if (mTempBean.isEditStatus()) {
                                    shopCartCallBack.delGoods(ShopCartDataModel.getInstance().generateSelectedGoodsIdToDel(item));
                                } else {
                                    //去下单
                                    if(amountBean != null){
                                        if (isOverLimitBuyPrice) {
                                            showBuyMultiItemTipsDialog(amountBean.getBuyMultiItemTips());
                                        } else {
                                            shopCartCallBack.goOrderSuccess(item);
                                        }
                                    }
                                }
                            }
                        }
                    });
            // Clicking the tax title opens the tax note dialog only when taxTips is non-empty.
            RxView.clicks(mTaxAmountTitle)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (!StringUtils.isEmpty(taxTips)) {
                                showTaxAmountTipsDialog(taxTips);
                            }
                        }
                    });
        } else {//不显示底部合计
            // With the footer hidden, no settle or tax click subscriptions are made in this bind.
            mCartItemFooterLl.setVisibility(View.GONE);
        }

        // The nested adapter gets the same item, temp bean and callback whether or not the footer
        // is shown.
        mNormalAdapter.setNewData(item,tempBean,shopCartCallBack);
    }

    /**
     * 初始化 商品金额 相关信息
     * @param cartItemTradeType
     * @param totalGoodsAmount
     */
    private void totalGoodsAmountStatus(int cartItemTradeType, String totalGoodsAmount) {
        // Types 0 and 11 leave the goods amount rows hidden. Other types show "¥" plus the
        // formatted amount, with an empty value shown as "0.00".
        if (cartItemTradeType != 0 && cartItemTradeType != 11) {
            mTotalGoodsAmountTitle.setVisibility(View.VISIBLE);
            mTotalGoodsAmountTv.setVisibility(View.VISIBLE);
            totalGoodsAmount = StringUtils.isEmpty(totalGoodsAmount) ? "0.00" : totalGoodsAmount;
            mTotalGoodsAmountTv.setText("¥" + StringUtils.formatPrice(totalGoodsAmount));
        }
    }

    /**
     * 初始化 含消费税 相关信息
     * @param cartItemTradeType
     * @param taxAmount
     */
    private void taxAmountStatus(int cartItemTradeType, String taxAmount) {
        if (cartItemTradeType != 0 && cartItemTradeType != 11) {
            mTaxAmountTitle.setVisibility(View.VISIBLE);
            mTaxAmountTv.setVisibility(View.VISIBLE);
            taxAmount = StringUtils.isEmpty(taxAmount) ? "0.00" : taxAmount;
            mTaxAmountTv.setText("¥" + StringUtils.formatPrice(taxAmount));
        }

        // Hides both amount pairs again for types 0 and 11. Since this runs after
        // totalGoodsAmountStatus, those types end with all four views gone.
        if (cartItemTradeType == 0
                || cartItemTradeType == 11) {
            mTotalGoodsAmountTitle.setVisibility(View.GONE);
            mTotalGoodsAmountTv.setVisibility(View.GONE);
            mTaxAmountTitle.setVisibility(View.GONE);
            mTaxAmountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 超限购提示信息
     * @param cartItemTradeType
     * @param taxAmount
     */
    private boolean buyMultiItemTipsStatus(int cartItemTradeType, String taxAmount) {
        // E.g. type 11 with tips text gives false, so the settle click goes straight to
        // goOrderSuccess; type 3 with the same text gives true and shows the dialog.
        return (cartItemTradeType != 0 && cartItemTradeType != 11) && !StringUtils.isEmpty(taxAmount);
    }

    /**
     * 设置合计金额
     * @param mTotalAmount
     */
    private void totalAmountStatus(String mTotalAmount) {
        // The total row is always shown; empty input is shown as "¥" plus the formatted "0.00".
        mTotalAmount = StringUtils.isEmpty(mTotalAmount) ? "0.00" : mTotalAmount;
        mTotalAmountTv.setText("¥" + StringUtils.formatPrice(mTotalAmount));
    }

    /**
     * 弹出 税金 对话框
     */
    private void showTaxAmountTipsDialog(String taxAmountTips) {
        // Built on the holder view's context, titled 税费说明, with a single 知道了 button.
        DefaultDialog.getInstance().getDialogNoBtn(itemView.getContext())
                .title("税费说明")
                .content(taxAmountTips)
                .positiveText("知道了")
                .show();
    }

    /**
     * 弹出 超限 对话框
     */
    private void showBuyMultiItemTipsDialog(String taxAmountTips) {
        DefaultDialog.getInstance().getDialogNoBtn(itemView.getContext())
                .content(taxAmountTips)
                .positiveText("知道了")
                .show();
    }

    /**
     * 设置最低金额配送
     */
    private void minAmountStatus(ShopCartAmountRequestBean amountBean) {
        String buttonText = "去结算";
        String deliveryText = "免配送费";
        // Stays 0 without an amount bean; otherwise the total string is parsed with
        // BaseParser.parseDouble.
        double totalAmount = 0;
        if (amountBean != null) {
            totalAmount = BaseParser.parseDouble(amountBean.getTotalAmount());
        }

        // Delivery type 2 uses the quick-delivery limits and type 4 the next-day limits; any other
        // type hides the tip and keeps the label 去结算.
        if (mTempBean.getDeliveryTypeId() == 2) {
            double minFee = mTempBean.getQuicklyDeliveryMinDeliveryAmount();
            double maxFee = mTempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();
            // E.g. min 20 and max 99: a total of 120 shows 免配送费; 50 shows the fee tips and keeps
            // 去结算; 10 shows the fee tips, labels the button with min plus 元起送 and disables it.
            if (totalAmount >= minFee) {
                if (totalAmount >= maxFee) {
                    mFreeDeliveryFeeTipsTv.setText(deliveryText);
                } else {
                    mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                buttonText = StringUtils.formatPrice(String.valueOf(minFee)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            // The tip row is visible only when maxFee is above 0, whichever branch set its text.
            mFreeDeliveryFeeTipsTv.setVisibility(maxFee > 0 ? View.VISIBLE : View.GONE);
        } else if (mTempBean.getDeliveryTypeId() == 4) {
            double minFee = mTempBean.getNextDayMinDeliveryAmount();
            double maxFee = mTempBean.getNextDayMaxFreeDeliveryAmount();
            if (totalAmount >= minFee) {
                if (totalAmount >= maxFee) {
                    mFreeDeliveryFeeTipsTv.setText(deliveryText);
                } else {
                    // Type 4 shows the same getQuicklyDeliveryFeeTips text as type 2 when the
                    // free-delivery amount is not reached.
                    mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                buttonText = StringUtils.formatPrice(String.valueOf(minFee)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            mFreeDeliveryFeeTipsTv.setVisibility(maxFee > 0 ? View.VISIBLE : View.GONE);
        } else {
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }
        // The label is written on every bind, so a reused holder shows 去结算 again unless the
        // minimum is unmet.
        mSettleBtn.setText(buttonText);
    }
}
