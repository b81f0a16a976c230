package app.zalletix.view.storeService.myCard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.contract.ItemDragAdapter;
import app.zalletix.model.javabean.MeFunctionBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class MeFunctionAdapter extends ItemDragAdapter<MeFunctionBean, BaseViewHolder> {

    private Context context;
    public MeFunctionAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeFunctionBean item) {
        helper.setText(R.id.tv_menu_text, item.getName());
        helper.setImageResource(R.id.iv_menu_icon, item.getLogo());

        TextView unReadNum = helper.getView(R.id.tv_message_count);
        TextView unReadNum1 = helper.getView(R.id.tv_message_count_1);
        if (StringUtils.isEmpty(item.getUnreadnum()) || BaseParser.parseInt(item.getUnreadnum()) == 0 ) {
            unReadNum1.setVisibility(View.GONE);
            unReadNum.setVisibility(View.GONE);
        } else {
            if (BaseParser.parseInt(item.getUnreadnum()) > 99){
                unReadNum1.setText("99+");
                unReadNum1.setVisibility(View.VISIBLE);
                unReadNum.setVisibility(View.GONE);
            }else{
                unReadNum.setText(item.getUnreadnum());
                unReadNum1.setVisibility(View.GONE);
                unReadNum.setVisibility(View.VISIBLE);
            }
        }
    }
}
