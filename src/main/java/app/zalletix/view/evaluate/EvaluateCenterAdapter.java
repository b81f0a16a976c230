/*
 * Binds each OrderEvaluateBean to a list row, loading its picture with a placeholder and setting
 * its title and sku. The dataType fixed in the constructor picks one of two row layouts for every
 * row. Three child views are registered for the adapter's child-click callback.
 */
package app.zalletix.view.evaluate;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/**
 * 评价列表视图适配
 */
public class EvaluateCenterAdapter extends BaseQuickAdapter<OrderEvaluateBean,BaseViewHolder> {

    private int dataType;

    public EvaluateCenterAdapter(int layoutResId, int dataType) {
        super(layoutResId);
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEvaluateBean evaluateBean) {
        if(evaluateBean!=null){
            WelreVioImageLoader.getInstance().loadImage(evaluateBean.getPicPath(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_goods));
            helper.setText(R.id.tv_msg,evaluateBean.getTitle());
            helper.setText(R.id.tv_sku,evaluateBean.getSku());
            // When dataType is 0, only the action button shows; any other value shows the
            // evaluated block and the points text and hides the button.
            if(dataType == 0){
                helper.setGone(R.id.rl_aleadlyEvaluate,false);
                helper.setGone(R.id.btn_to_evaluate,true);
                helper.setGone(R.id.tv_mark,false);
            }else{
                helper.setGone(R.id.rl_aleadlyEvaluate,true);
                helper.setGone(R.id.btn_to_evaluate,false);
                helper.setGone(R.id.tv_mark,true);
                helper.setText(R.id.tv_mark,"已获得"+evaluateBean.getPointNum()+"积分");
            }
        }
        // These run even for a null bean, so every row still reports child clicks.
        helper.addOnClickListener(R.id.rl_goods);
        helper.addOnClickListener(R.id.btn_public_order);
        helper.addOnClickListener(R.id.btn_to_evaluate);
    }
}
