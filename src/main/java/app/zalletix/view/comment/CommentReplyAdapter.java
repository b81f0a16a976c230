/*
 * Fills one row of the comment-reply list from a CommenReplyBean: guider name, reply time, dynamic
 * title, the dynamic's picture, the guider's round avatar and a styled line for the reply. The
 * content area is registered for child clicks, which CommentReplyActivity routes to the dynamic's
 * detail screen.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.comment.CommenReplyBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

public class CommentReplyAdapter  extends BaseQuickAdapter<CommenReplyBean, BaseViewHolder> {
    private Context mContext;


    public CommentReplyAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommenReplyBean item) {
        TextView tvName = helper.getView(R.id.tv_name);//导购姓名
        TextView tvDate = helper.getView(R.id.tv_date);//评论回复时间
        EmojiconTextView tvCommentReply = helper.getView(R.id.tv_comment_reply);//评论的内容，留言内容
        TextView tvTitle = helper.getView(R.id.item_goods_title_tv);//动态标题
        ImageView ivGood = helper.getView(R.id.item_goods_iv);
        ImageView ivGuider = helper.getView(R.id.iv_guider);

        // Registered on every bind so the adapter's child-click listener receives taps on this
        // area.
        helper.addOnClickListener(R.id.rl_dynamicdetail);//内容区域点击跳转到动态详情
        if (item != null) {
            StringUtils.setText(tvName, item.getGuiderName());
            StringUtils.setText(tvDate, item.getReplyTime());
            StringUtils.setText(tvTitle, item.getDynamicTitle());
            // Both image URLs go through the same handler with the same size argument before
            // loading, and each has its own placeholder.
            String picUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 266);
            String guiderPicUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getGuiderLogo(), 266);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, ivGood);
            WelreVioImageLoader.getInstance().loadCircleImage(guiderPicUrl, R.drawable.img_default_customer, ivGuider);

            // In SpanUtils each setForegroundColor styles the segment appended just before it, so
            // both names are colored while "回复：@" and the reply text keep the default color.
            tvCommentReply.setText(new SpanUtils().append(item.getGuiderName()).setForegroundColor(Color.parseColor("#5a84b3"))
                    .append("回复：@").append(item.getCustomerName()).setForegroundColor(Color.parseColor("#5a84b3")).append(item.getReplyContent())
                    .create());
        }
    }
}
