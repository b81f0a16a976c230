/*
 * Binds promotion tag entries into a dialog list and picks one of two row layouts by item view
 * type. Type 5 rows go to a gift view. Type 0 rows go to a general promotion view, which also gets
 * the free-shipping memo held in adapter state, so the memo must be set before those rows bind to
 * show it.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PromotionDialogAdapter extends BaseMultiItemQuickAdapter<PromotionTagListBean.PromotionTagInfoBean,BaseViewHolder> {
    private Context mContext;
    private String mfreeShippingMemo;

    public PromotionDialogAdapter(Context context) {
        // The list starts empty, and items arrive later through the base adapter's data methods.
        super(new ArrayList<>());

        mContext = context;
        addItemType(5, R.layout.item_dialog_promotion_gift);
        addItemType(0, R.layout.item_dialog_promotion);

    }
    public void setFreeShippingMemo(String freeShippingMemo){
        mfreeShippingMemo = freeShippingMemo;

    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {

        // A view type other than 5 or 0 matches no case, so that row is left unbound.
        switch (helper.getItemViewType()) {
            case 5:
                ItemPromotionDialogGiftView itemPromotionDialogGiftView = helper.getView(R.id.item_promotion_gift_view);
                itemPromotionDialogGiftView.setData(mContext, item);
                break;
            case 0:
                ItemPromotionDialogView itemPromotionDialogView = helper.getView(R.id.item_promotion_dialog_view);
                itemPromotionDialogView.setData(mContext,mfreeShippingMemo, item);

                break;
        }
    }
}
