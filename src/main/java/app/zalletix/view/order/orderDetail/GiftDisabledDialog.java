/*
 * Shows a centered, full-width dialog listing the gift items carried by an OrderPayImmediateBean,
 * each row showing picture, title, quantity, SKU and the item's invalid-gift tip. The one-argument
 * constructor inflates the layout, binds the views and installs an empty adapter; show(data) then
 * fills the title and list and displays the dialog. The continue button is delegated to a listener
 * set by setClickListener, while return always just dismisses.
 */
package app.zalletix.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.view.customizedView.common.CommonRecyclerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.List;

public class GiftDisabledDialog extends Dialog {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    private View.OnClickListener mClickListener;

    private Context mContext;
    private GoodsAdapter mGoodsAdapter;

    /**
     * mContext has to be assigned before init, which inflates the layout from it; the chained
     * constructor alone neither sets it nor runs init.
     */
    public GiftDisabledDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }

    public GiftDisabledDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GiftDisabledDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Nulls the bound view fields through the generated binder, and show(data) relies on those
     * fields.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    private void init() {

        // A transparent window background replaces the theme's dialog frame so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_disabled, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);

        // Binding must follow setContentView, since ButterKnife finds the views in the dialog's
        // content; the view fields below are null until then.
        ButterKnife.bind(this);
        ShapeUtil.getInstance().setFull(mainLl, SizeUtils.dp2px(5), R.color.white);
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext));//创建默认的线性LayoutManager
        goodsRv.addItemDecoration(new CommonRecyclerDecoration(1, Color.parseColor("#dddddd")));
        goodsRv.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        // The adapter starts with no data; rows arrive through show(data).
        mGoodsAdapter = new GoodsAdapter(null);
        goodsRv.setAdapter(mGoodsAdapter);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Returns without showing when data is null or has no gift items. The title is only replaced
     * when the tips text is non-empty, so otherwise it keeps whatever text it last held.
     */
    public void show(OrderPayImmediateBean data) {
        if (data == null || ListUtils.isEmpty(data.getGiftItemList())) {
            return;
        }
        if (!StringUtils.isEmpty(data.getGiftTips())) {
            titleTv.setText(data.getGiftTips());
        }
        mGoodsAdapter.setNewData(data.getGiftItemList());
        show();
    }

    /**
     * Continue is handed to the listener when one is set, and the listener then decides whether to
     * dismiss; without a listener continue behaves like return.
     */
    @OnClick({R.id.return_tv, R.id.continue_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                dismiss();
                break;
            case R.id.continue_tv:
                if (mClickListener != null) {
                    mClickListener.onClick(view);
                } else {
                    dismiss();
                }
                break;
        }
    }

    private class GoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<OrderGoodsBean> data) {
            super(R.layout.item_gift_disabled_goods, data);
        }

        /**
         * Quantity is shown with an X prefix, e.g. num 3 becomes "X3".
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
            ImageView picIv = helper.getView(R.id.pic_iv);
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), picIv);
            helper.setText(R.id.name_tv, item.getTitle());
            helper.setText(R.id.num_tv, "X" + item.getNum());
            helper.setText(R.id.sku_tv, item.getProductSKU());
            helper.setText(R.id.reason_tv, item.getGiftInvalidTips());
        }
    }
}
