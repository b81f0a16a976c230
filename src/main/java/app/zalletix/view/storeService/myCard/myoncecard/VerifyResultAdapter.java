/*
 * Binds each service a once card can be used for to one list row: its picture with a placeholder,
 * its name, and its remaining times.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class VerifyResultAdapter extends BaseQuickAdapter<MyOnceCardDetailBean.CardCanUseServiceBean, BaseViewHolder> {

    /**
     * The adapter starts with an empty list, so rows appear only once data is set.
     */
    public VerifyResultAdapter() {
        super(R.layout.item_verify_result, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        WelreVioImageLoader.getInstance().loadImage(
                item.getPicUrl(), R.drawable.list_nopic, (ImageView) helper.getView(R.id.iv_goods));
        // A blank name shows the fallback "服务". A times value that is blank or contains the
        // substring "null" anywhere is shown as empty text.
        helper.setText(R.id.tv_title, StringUtils.notBank(item.getServiceName())?item.getServiceName():"服务")
                .setText(R.id.tv_num, StringUtils.notBank(item.getTimes())&&!item.getTimes().contains("null")?item.getTimes():"");
    }
}
