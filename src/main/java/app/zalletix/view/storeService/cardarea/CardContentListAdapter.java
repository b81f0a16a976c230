/*
 * Binds each card content row: the service image with a default placeholder, the service name, the
 * times, and a value line. It also registers the shop button as a child click target, which the
 * activity handles through its child click listener.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.CardContentListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class CardContentListAdapter extends BaseQuickAdapter<CardContentListBean.CardContentBean, BaseViewHolder> {
    private Context mContext;
    public CardContentListAdapter(Context context) {
        super(R.layout.item_card_content_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardContentListBean.CardContentBean item) {
        ImageView ivCard = helper.getView(R.id.iv_card);
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.ic_img_default,ivCard);
        helper.setText(R.id.tv_card_title,item.getServiceName());
        helper.setText(R.id.tv_card_time,item.getTimes());
        // The value is concatenated as text, so a serviceValue of "99" shows as 价值 ¥99 and a null
        // one shows as 价值 ¥null.
        helper.setText(R.id.tv_card_value,"价值"+" ¥"+item.getServiceValue());
        helper.addOnClickListener(R.id.tv_card_shop);
    }
}
