/*
 * Renders service orders as rows. Each row shows the store name, a status text, a colored payment
 * line and an optional action button. Each row also holds its own nested RecyclerView, whose
 * ServerOrderContentAdapter lists that order's items. The list type given to the outer adapter is
 * handed to every nested adapter when a row holder is created. Type 4 makes item rows show the
 * returned quantity instead of the ordered one. Taps on the button and on the whole row go to the
 * outer adapter's child-click listener.
 */
package app.zalletix.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class ServiceOrderListAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean, ServiceOrderListAdapter.MyViewHolder> {

    /**
     * This is only read in MyViewHolder's constructor, which is why MyViewHolder is an inner,
     * non-static class.
     */
    private int mDataType;

    public ServiceOrderListAdapter(@LayoutRes int layoutResId, int type) {
        super(layoutResId);
        mDataType = type;
    }

    @Override
    protected void convert(MyViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        // Blank text is written as an empty string rather than skipped, so a recycled row never
        // keeps the previous order's text.
        if (StringUtils.notBank(item.getStoreName()))
            helper.setText(R.id.shop_name_tv, item.getStoreName());
        else
            helper.setText(R.id.shop_name_tv, "");
        if (StringUtils.notBank(item.getOrderStatusTips()))
            helper.setText(R.id.status_tv, item.getOrderStatusTips());
        else
            helper.setText(R.id.status_tv, "");
        if (StringUtils.notBank(item.getPaymentTitle()))
            helper.setText(R.id.amount_tv, SpannableStringUtil.getColoredText(item.getPaymentTitle(), helper.itemView.getResources().getColor(R.color.main_color), 5));
        else
            helper.setText(R.id.amount_tv, "");

        // Text is only set when present, but setGone hides the button otherwise, so stale text on
        // a recycled row is never visible.
        if (StringUtils.notBank(item.getPayButtonTitle()))
            helper.setText(R.id.do_btn, item.getPayButtonTitle());
        // 取决于按钮文字 有即显示，没有即隐藏
        helper.setGone(R.id.do_btn, StringUtils.notBank(item.getPayButtonTitle()));

        // The nested adapter lives with the holder, so binding only swaps its data for this
        // order's items.
        helper.mServerOrderContentAdapter.setNewData(item.getItemList());

        // Both ids feed the outer adapter's item-child click listener, which tells the button from
        // the row by view id.
        helper.addOnClickListener(R.id.do_btn).addOnClickListener(R.id.item_ll);

    }

    public class MyViewHolder extends BaseViewHolder {
        public ServerOrderContentAdapter mServerOrderContentAdapter;

        public MyViewHolder(View view) {
            super(view);
            RecyclerView serverOrderContentRv = (RecyclerView) view.findViewById(R.id.server_order_content_rv);
            // Turning off vertical scrolling lets the nested list lay out as part of the row while
            // the outer list does all the scrolling.
            serverOrderContentRv.setLayoutManager(new LinearLayoutManager(view.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false; // 禁止垂直滚动
                }
            });

            // mDataType comes from the enclosing adapter, so every nested adapter uses the outer
            // list's type.
            mServerOrderContentAdapter = new ServerOrderContentAdapter(R.layout.item_service_order_content, mDataType);
            serverOrderContentRv.setAdapter(mServerOrderContentAdapter);


            serverOrderContentRv.setHasFixedSize(true);
            RecyclerView.RecycledViewPool recycledViewPool = serverOrderContentRv.getRecycledViewPool();
            // Keeps up to 10 recycled views of view type 0 in this nested list's pool.
            recycledViewPool.setMaxRecycledViews(0, 10);
            serverOrderContentRv.setRecycledViewPool(recycledViewPool);
        }
    }

    public static class ServerOrderContentAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean.OrderContentBean, BaseViewHolder> {
        private int mType;

        public ServerOrderContentAdapter(@LayoutRes int layoutResId, int type) {
            super(layoutResId);
            this.mType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderListBean.OrderItemBean.OrderContentBean item) {
            // Example: with type 4 and returnNum "2" the row reads "X2". Any other type reads num
            // instead.
            if (mType == 4) {
                if (StringUtils.notBank(item.getReturnNum()))
                    helper.setText(R.id.num_tv, "X" + item.getReturnNum());
                else
                    helper.setText(R.id.num_tv, "");
            } else {
                if (StringUtils.notBank(item.getNum()))
                    helper.setText(R.id.num_tv, "X" + item.getNum());
                else
                    helper.setText(R.id.num_tv, "");
            }

            if (StringUtils.notBank(item.getTitle()))
                helper.setText(R.id.title_tv, item.getTitle());
            else
                helper.setText(R.id.title_tv, "");
            if (StringUtils.notBank(item.getProductPrice()))
                helper.setText(R.id.price_tv, "¥" + item.getProductPrice());
            else
                helper.setText(R.id.price_tv, "");
            if (StringUtils.notBank(item.getProductSKU()))
                helper.setText(R.id.sku_tv, item.getProductSKU());
            else
                helper.setText(R.id.sku_tv, "");
            // Clearing the drawable when there is no path stops a recycled view from showing
            // another item's picture.
            if (StringUtils.notBank(item.getPicPath()))
                WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), (ImageView) helper.getView(R.id.pic_iv));
            else
                ((ImageView) helper.getView(R.id.pic_iv)).setImageDrawable(null);
        }
    }

}
