/*
 * Binds each cart goods row of one activity group: it loads the picture, title, SKU and price,
 * then drives a quantity stepper and a numeric-input dialog. Every quantity change is checked
 * against the minimum purchase count, stock and remaining purchase quota before the callback is
 * asked to change or delete the line. setNewData must run before any bind, because it stores the
 * activity bean, callback, edit flag and delivery data that convert reads. Only the first row
 * draws the group's activity header. Rows flagged for several promotions show a switcher that
 * opens the callback's promotion dialog when the cart is not in edit mode.
 */
package app.zalletix.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.view.customView.EditNumEditText2;
import app.zalletix.view.shopcart.IShopCartCallBack;
import app.zalletix.view.shopcart.view.ShopCartGiftLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopCartNormalGoodsAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {
    private int mItemPosition = 0;
    private IShopCartCallBack mCallBack;
    private ShopCartActivityBean mActivityBean;
    private boolean mEditStatus;
    /**
     * Thumbnail edge of 90 dp converted to pixels and passed to PictureSpaceCenter, so the
     * requested image URL matches the displayed size.
     */
    private int mPicSize = SizeUtils.dp2px(90);

    public ShopCartNormalGoodsAdapter() {
        super(R.layout.item_shop_cart_normal_goods, new ArrayList<>());
    }

    /**
     * The row itself does not use delivery type and region; they are forwarded to the gift layout
     * together with the item count.
     */
    private int mDeliveryTypeId;
    private String mRegionCode;

    /**
     * Stores group-level state shared by every row, then replaces the list with the bean's cart
     * items; a null bean empties the list, so no rows are bound.
     */
    public void setNewData(@Nullable ShopCartActivityBean data, IShopCartCallBack shopCartCallBack, boolean editStatus, int deliveryTypeId, String regionCode) {
        mActivityBean = data;
        mCallBack = shopCartCallBack;
        mEditStatus = editStatus;
        mDeliveryTypeId = deliveryTypeId;
        mRegionCode = regionCode;
        setNewData(data == null ? null : data.getCartItemList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        // All counts arrive as strings and are parsed once here; every check below, including
        // those in the click listeners, compares these captured ints.
        int limitItemNum = BaseParser.parseInt(item.getLimitItemNum());
        int itemNum = BaseParser.parseInt(item.getItemNum());
        int storeCount = BaseParser.parseInt(item.getStoreCount());
        int buyItemNum = BaseParser.parseInt(item.getBuyItemNum());
        int minItemBuyNum = BaseParser.parseInt(item.getMinItemBuyNum());
        // Remaining quota: limit 5 with 2 already bought gives 3. When this is zero or negative,
        // the quota checks below are skipped and only stock caps the count.
        int allowBuyNum = limitItemNum - buyItemNum;//剩余可购买数量

        //商品信息
        //1 -- 图片
        String url = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), mPicSize);
        WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));
        String price = StringUtils.formatPrice(item.getMemberPrice());
        helper.setText(R.id.goods_title_tv, StringUtils.nullOrStrToEmpty(item.getTitle()))
                .setText(R.id.goods_sku_tv, StringUtils.nullOrStrToEmpty(item.getSkuProperty()))
                .setText(R.id.goods_price_tv, "\u00A5" + price);

        //处理商品数量
        EditNumEditText2 goodsNumMet = helper.getView(R.id.goods_num_eet);
        // An empty count string hides the stepper and registers no listeners for this row.
        if (!StringUtils.isEmpty(item.getItemNum())) {
            goodsNumMet.setVisibility(View.VISIBLE);
            goodsNumMet.setText(item.getItemNum());
            // With stock 2 and 3 in the cart, the number is coloured with the main colour to flag
            // the shortage.
            if (storeCount < itemNum) {
                //如果库存不足，修改颜色
                goodsNumMet.getEditNumEt().setTextColor(U1CityOutdateUtils.getColor(R.color.main_color));
            } else {
                goodsNumMet.getEditNumEt().setTextColor(U1CityOutdateUtils.getColor(R.color.dark_text_color));
            }
            //1：判断是否存在限购，存在限购，判断有没有超限购数量
            //2：判断有没有超库存
            if (allowBuyNum > 0 && allowBuyNum < storeCount) {//存在限购并且小于库存
                goodsNumMet.setIncreaseBtnEnableStyle(itemNum < allowBuyNum);
            } else {
                //当前数量小于库存
                goodsNumMet.setIncreaseBtnEnableStyle(itemNum < storeCount);
            }
            // "-" is styled enabled only above the minimum purchase count; with a minimum of 2 and
            // 2 in the cart it is greyed out.
            goodsNumMet.setReduceBtnEnableStyle(itemNum > minItemBuyNum);
            goodsNumMet.setOnEditNumChangeListener(new EditNumEditText2.OnEditNumChangeListener() {
                @Override
                public void onReduceNumClick(EditText editText, int currentNum) {
                    //只考虑减功能，currentNum为0，删除商品
                    if (currentNum == 0) {
                        if (mCallBack != null) {
                            mCallBack.delGoods(item.getItemCartId());
                        }
                    } else if (currentNum > 0 && currentNum < minItemBuyNum) {
                        // Below the minimum, the field is set back to currentNum + 1 and the
                        // callback is not called, so no change is reported.
                        ToastUtil.showToast(mContext, minItemBuyNum + "件起售");
                        goodsNumMet.setText((currentNum + 1) + "");
                    } else {
                        // Any other count goes to changeCartNum as a string, with a null third
                        // argument.
                        if (mCallBack != null) {
                            mCallBack.changeCartNum(item, currentNum + "", null);
                        }
                    }
                }

                @Override
                public void onIncreaseNumClick(EditText editText, int currentNum) {
                    // Stock is checked before the quota. Either failure shows a toast and writes
                    // currentNum - 1 back into the field without calling the callback.
                    if (currentNum > storeCount) {
                        ToastUtil.showToast(mContext, "亲，该商品不能购买更多了哦");
                        goodsNumMet.setText((currentNum - 1) + "");
                    } else if (allowBuyNum > 0 && currentNum > allowBuyNum) {
                        ToastUtil.showToast(mContext, "已达到限购数量，不能购买更多了哦");
                        goodsNumMet.setText((currentNum - 1) + "");
                    } else {
                        if (mCallBack != null) {
                            mCallBack.changeCartNum(item, currentNum + "", null);
                        }
                    }
                }
            });
            // Tapping the number field opens a number-only input dialog; taps within 500 ms of the
            // previous one are dropped.
            RxView.clicks(goodsNumMet.getEditNumEt()).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    DefaultDialog.getInstance().getDialog(mContext).title("请输入要购买的数量").inputType(InputType.TYPE_CLASS_NUMBER).input(null, null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // Empty input only shows a toast; nothing is sent to the callback.
                            if (StringUtils.isEmpty(input.toString())) {
                                ToastUtil.showToast(mContext, "请输入要购买的数量");
                            } else {
                                // Input is clamped in a fixed order, and the clamped value, not
                                // the typed one, is sent: zero deletes, below the minimum sends
                                // the minimum, above stock sends stock, above the quota sends the
                                // quota. With stock 8 and quota 4, typing 6 sends 4, while typing
                                // 9 sends 8 because the stock branch matches first.
                                int currentNum = BaseParser.parseInt(input.toString());
                                if (currentNum == 0) {
                                    if (mCallBack != null) {
                                        mCallBack.delGoods(item.getItemCartId());
                                    }
                                } else if (currentNum > 0 && currentNum < minItemBuyNum) {
                                    ToastUtil.showToast(mContext, minItemBuyNum + "件起售");
                                    if (mCallBack != null) {
                                        mCallBack.changeCartNum(item, String.valueOf(minItemBuyNum), null);
                                    }
                                } else if (currentNum > storeCount) {
                                    ToastUtil.showToast(mContext, "亲，该商品不能购买更多了哦");
                                    if (mCallBack != null) {
                                        mCallBack.changeCartNum(item, String.valueOf(storeCount), null);
                                    }
                                } else if (allowBuyNum > 0 && currentNum > allowBuyNum) {
                                    //输入超过限购数量
                                    ToastUtil.showToast(mContext, "已超出限购数量，不能购买更多了哦");
                                    if (mCallBack != null) {
                                        mCallBack.changeCartNum(item, String.valueOf(allowBuyNum), null);
                                    }
                                } else {
                                    if (mCallBack != null) {
                                        mCallBack.changeCartNum(item, String.valueOf(currentNum), null);
                                    }
                                }
                            }
                        }
                    }).show();
                }
            });
        } else {
            goodsNumMet.setVisibility(View.GONE);
        }
        //专题限购提示文字
        if (StringUtils.notBank(item.getPromotionLimitQuantityTips())) {
            // In this adapter library, setGone(id, true) makes the view visible and false hides
            // it, so the tip shows only when its text is not blank.
            helper.setGone(R.id.goods_promotion_limit_buy_tv, true)
                    .setText(R.id.goods_promotion_limit_buy_tv, item.getPromotionLimitQuantityTips());
        } else {
            helper.setGone(R.id.goods_promotion_limit_buy_tv, false);
        }
        //限购
        TextView limitBuyTips = helper.getView(R.id.goods_limit_buy_tv);
        // The limit tip is hidden at the start of each bind because holders are reused; the blocks
        // below show it again when needed.
        limitBuyTips.setVisibility(View.GONE);

        TextView storeNumTv = helper.getView(R.id.store_num_tv);
        // The remaining-stock note appears only when the cart count exceeds stock, e.g. 5 in the
        // cart with stock 3.
        if (itemNum > storeCount) {
            storeNumTv.setText("仅剩" + storeCount + "件");
            storeNumTv.setVisibility(itemNum > storeCount ? View.VISIBLE : View.GONE);
        } else {
            storeNumTv.setVisibility(View.GONE);
        }

        //存在限购时显示限购提示
        if (item.getIsOverLimitItemNum().equals("1")) {
            if (buyItemNum == 0) {
                limitBuyTips.setText("限购" + limitItemNum + "件");
            } else if (limitItemNum > buyItemNum) {
                limitBuyTips.setText("限购" + limitItemNum + "件，您还可购买" + allowBuyNum + "件");
            } else if (limitItemNum <= buyItemNum) {
                limitBuyTips.setText("限购" + limitItemNum + "件，已购买" + buyItemNum + "件");
            }
            limitBuyTips.setVisibility(View.VISIBLE);
        }
        // A minimum above 1 overwrites any limit text set just before, so this block wins when
        // both apply.
        if (minItemBuyNum > 1) {
            limitBuyTips.setText(minItemBuyNum + "件起售");
            // Worked cases: minimum 3 with stock 2 adds a stock-shortage note. Minimum 3, limit 5
            // and 4 bought leaves quota 1 < 3, so only the limit is shown. Limit 2 with minimum 3
            // keeps the minimum text.
            if (minItemBuyNum > storeCount) {
                limitBuyTips.setText(minItemBuyNum + "件起售" + ",当前库存不足");
            } else if (minItemBuyNum > 0) {
                if (limitItemNum > minItemBuyNum && allowBuyNum < minItemBuyNum) {//起售数量小于限购数量，超过限购数量，不提示起售数量
                    limitBuyTips.setText("限购" + limitItemNum + "件");
                } else if (limitItemNum < minItemBuyNum) {//起售数量大于限购数量
                    limitBuyTips.setText(minItemBuyNum + "件起售");
                }
            }
            limitBuyTips.setVisibility(View.VISIBLE);
        }

        //处理满减活动
        helper.setGone(R.id.full_reduce_item_line, helper.getLayoutPosition() == 0);
        if (helper.getLayoutPosition() == 0) {//第一个商品显示
            helper.setGone(R.id.activity_header_layout, true);
            // An activity type that parses to 0 or below hides the header content while keeping
            // the header layout visible.
            if (BaseParser.parseInt(mActivityBean.getCartActivityItemType()) > 0) {
                //处理购物车头部标题
                String cartActivityItemTitle = mActivityBean.getCartActivityItemTitle();
                String cartActivityItemSubTitle = mActivityBean.getCartActivityItemSubTitle();
                String cartActivityItemTips = mActivityBean.getCartActivityItemTips();
                if (!mEditStatus) {//非编辑状态，有满金额活动时使用满金额活动的标题
                    // Each amount-activity field replaces its default only when it is non-empty,
                    // so title, subtitle and tips can come from different sources.
                    if (!StringUtils.isEmpty(mActivityBean.getAmountActivityItemTitle())) {
                        cartActivityItemTitle = mActivityBean.getAmountActivityItemTitle();
                    }
                    if (!StringUtils.isEmpty(mActivityBean.getAmountActivityItemSubTitle())) {
                        cartActivityItemSubTitle = mActivityBean.getAmountActivityItemSubTitle();
                    }
                    if (!StringUtils.isEmpty(mActivityBean.getAmountActivityItemTips())) {
                        cartActivityItemTips = mActivityBean.getAmountActivityItemTips();
                    }
                }
                // The tips view is hidden while the cart is in edit mode.
                helper.setGone(R.id.activity_header_content_layout, true)
                        .setText(R.id.activity_type_tv, cartActivityItemTitle)
                        .setText(R.id.activity_type_title_tv, cartActivityItemSubTitle)
                        .setText(R.id.go_to_see_tv, cartActivityItemTips)
                        .setGone(R.id.go_to_see_tv, !mEditStatus);

                // A header tap passes the activity type and its id to goActivity; taps within 500
                // ms of the previous one are dropped.
                RxView.clicks(helper.getView(R.id.activity_header_content_layout))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (null != mCallBack) {
                                    mCallBack.goActivity(mActivityBean.getCartActivityItemType(), mActivityBean.getCartActivityItemTypeId());
                                }
                            }
                        });
            } else {//不参与活动
                helper.setGone(R.id.activity_header_content_layout, false);
            }
        } else {
            helper.setGone(R.id.activity_header_layout, false);
        }
        CheckBox checkBox = helper.getView(R.id.goods_cb);
        checkBox.setChecked(item.getIsSelected());
        // Taps are taken on the surrounding layout rather than the CheckBox itself, throttled to
        // one per 500 ms.
        RxView.clicks(helper.getView(R.id.goods_cb_layout))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // getIsSelected returns a boolean while setIsSelected takes "0" or "1".
                        // The row toggles the bean itself, updates the box, and then reports the
                        // item to onCheckGoods with a null first argument.
                        item.setIsSelected(item.getIsSelected() ? "0" : "1");
                        checkBox.setChecked(item.getIsSelected());
                        if (null != mCallBack) {
                            mCallBack.onCheckGoods(null, item);
                        }
                    }
                });

        //处理加工品
        if (!StringUtils.isEmpty(item.getProcessingItemName())) {
            helper.setGone(R.id.goods_processing_tv, true)
                    .setText(R.id.goods_processing_tv, "口味: " + item.getProcessingItemName());
        } else {
            helper.setGone(R.id.goods_processing_tv, false);
        }

        //赠品信息
        ShopCartGiftLayout giftLayout = helper.getView(R.id.goods_gift_layout);
        if (ListUtils.isEmpty(item.getGiftItemList())) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            // Besides the gift list, the layout receives the parsed cart count and the stored
            // delivery type and region.
            giftLayout.setNewData(item.getGiftItemList(), mDeliveryTypeId, mRegionCode, BaseParser.parseInt(item.getItemNum()));
        }

        //处理商品多活动
        if (item.getIsMultiPromotion()) {
            // The tag and grade title come from the group's mActivityBean, not from the item.
            helper.setGone(R.id.goods_now_activity_layout, true)
                    .setText(R.id.goods_now_activity_tv, mActivityBean.getPromotionTag())
                    .setText(R.id.goods_now_activity_title_tv, mActivityBean.getCartActivityItemGradeTitle())
                    .setText(R.id.goods_now_activity_change_tv, "修改");
            RxView.clicks(helper.getView(R.id.goods_now_activity_layout))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // In edit mode the tap is ignored.
                            if (mCallBack != null && !mEditStatus) {
                                mCallBack.showPromotionDialog(item);
                            }

                        }
                    });
        } else {
            helper.setGone(R.id.goods_now_activity_layout, false);
        }
    }
}
