/*
 * Draws one system message row: the title, its creation date, an icon chosen by message type and
 * an unread tag.
 */
package app.zalletix.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MsgCenterListAdapter extends BaseQuickAdapter<MySysmessageInfoBean, BaseViewHolder> {

    public MsgCenterListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, MySysmessageInfoBean item) {
        ImageView msgImageTag = helper.getView(R.id.imageMsgTag);
        ImageView imageMsgPic = helper.getView(R.id.imageMsgPic);
        TextView msgTitle = helper.getView(R.id.textTitle);
        TextView msgDate = helper.getView(R.id.textDate);

        // Type "1" rows always show a fixed feedback-reply title instead of the item's own title.
        if (item.getType().equals("1")) {
            msgTitle.setText("商家回复了您的反馈");
        } else {
            msgTitle.setText(item.getTitle());
        }
        msgDate.setText(item.getCreated());

        // Types "1" and "4" share the evaluation icon; any other type gets the news icon.
        if (item.getType().equals("4") || item.getType().equals("1")) {
            imageMsgPic.setImageResource(R.drawable.ic_evaluate);
        } else {
            imageMsgPic.setImageResource(R.drawable.ic_news1);
        }

        // The unread tag is hidden only when getReaded is exactly 1; 0 or any other value shows
        // it.
        if (item.getReaded() == 1) {
            msgImageTag.setVisibility(View.GONE);
        } else {
            msgImageTag.setVisibility(View.VISIBLE);
        }
    }
}
