package app.zalletix.view.storeService.myCard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.storeService.MyServiceCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

public class MyServiceCardAdapter extends BaseQuickAdapter<MyServiceCardBean.customerCardListBean, BaseViewHolder> {

    private Context context;
    public MyServiceCardAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyServiceCardBean.customerCardListBean item) {

        helper.setText(R.id.my_card_title, item.getTitle());
        String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), item.getPicUrl(), 400);
        WelreVioImageLoader.getInstance().loadImage(picUrl,R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.my_card_iv));

        switch (BaseParser.parseInt(item.getStatus())) {
            case 1:
                helper.setGone(R.id.card_status, false);
                helper.setGone(R.id.zhezhao, false);
                helper.getView(R.id.my_card_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goMyCardDetail(context,item.getCardNo());
                    }
                });
                break;
            case 2:
                helper.setGone(R.id.zhezhao, true);
                helper.setGone(R.id.card_status, true);
                helper.setImageResource(R.id.card_status,R.drawable.ic_yzf);
                break;
            case 3:
                helper.setGone(R.id.zhezhao, true);
                helper.setGone(R.id.card_status, true);
                helper.setImageResource(R.id.card_status,R.drawable.ic_yyw);
                break;
            default:
                break;
        }
    }
}
