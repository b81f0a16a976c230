/*
 * Binds one comment row: avatar, nickname, time, emoji-capable content text, a membership badge or
 * level text, and a collapsible list of replies. The badge and the level text never show together.
 * When the item has an svip label, the badge shows, and its icon comes from a shared URL.
 * Otherwise the level text shows "Lv." plus the vip level. With no vip level, it shows the guider
 * alias for comment type 1 and is hidden for any other type. Taps on the content text are
 * registered as a child click, so the owning screen's child-click listener receives them.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.utils.SysHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class NewDynamicDetailCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Context passed to the reply list and used to look up the guider alias.
     */
    private Context mContext;

    /**
     * Every row inflates item_dynamic_comment, so all the getView ids below must exist in that
     * layout.
     */
    public NewDynamicDetailCommentAdapter(Context mContext) {
        super(R.layout.item_dynamic_comment);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageView userHeaderView = helper.getView(R.id.comment_user_header_iv);
        TextView userNickView = helper.getView(R.id.comment_user_nick_tv);
        TextView timeView = helper.getView(R.id.comment_time_tv);
        LinearLayout llSvipLabel = helper.getView(R.id.ll_svip_label);
        ImageView ivSvipLabel = helper.getView(R.id.iv_svip_label);
        TextView tvSvipLabel = helper.getView(R.id.tv_svip_label);
        TextView userLevel = helper.getView(R.id.comment_user_level);
        EmojiconTextView commentContentView = helper.getView(R.id.dynamic_comment_content_tv);

        CollapsibleListView replyListView = helper.getView(R.id.dynamic_comment_reply_clv);
        //不使用系统默认表情
        commentContentView.setUseSystemDefault(false);

        // Sets the default visibility for both badge views from the label alone. The branch
        // further down may hide the level text again when there is neither a label nor a vip
        // level.
        llSvipLabel.setVisibility(StringUtils.isEmpty(item.getSvipLabel()) ? View.GONE : View.VISIBLE);
        userLevel.setVisibility(StringUtils.isEmpty(item.getSvipLabel()) ? View.VISIBLE : View.GONE);
        List<ReplyBean> replyBeanList = item.getReplyList();
        // The reply list is shown only when there is at least one reply. A null or empty list
        // collapses the view, so a recycled row drops the replies of the item it showed before.
        if (!ListUtils.isEmpty(replyBeanList)) {
            replyListView.setVisibility(View.VISIBLE);
            // Passes the reply count, the replies, the context and this row's adapter position, so
            // the reply view can tell which comment it belongs to.
            replyListView.setDesc(replyBeanList.size(), replyBeanList, mContext, helper.getAdapterPosition());
        } else {
            replyListView.setVisibility(View.GONE);
        }

        //设置头像
        WelreVioImageLoader.getInstance().loadCircleImage(
                item.getCommentLogo(),
                R.drawable.img_default_customer,
                userHeaderView);

        //用户呢称
        StringUtils.setText(userNickView, item.getCommentName());
        //会员标签或等级
        if (!StringUtils.isEmpty(item.getSvipLabel())) {
            WelreVioImageLoader.getInstance().loadImage(SysHelper.getSvipUrl(), R.drawable.ic_vip, ivSvipLabel);
            tvSvipLabel.setText(item.getSvipLabel());
        } else if (StringUtils.isEmpty(item.getVipLevel())) {
            // Comment type 1 without a vip level shows the alias text from SysHelper instead of a
            // level number.
            if (item.getCommentType() == 1) {
                userLevel.setVisibility(View.VISIBLE);
                userLevel.setText(SysHelper.getGuiderAlias(mContext));
            } else {
                userLevel.setVisibility(View.GONE);
            }
        } else {
            userLevel.setVisibility(View.VISIBLE);
            // For example, a vip level of "3" is shown as "Lv.3".
            userLevel.setText("Lv." + item.getVipLevel());
        }
        StringUtils.setText(timeView, item.getCommentTimeInfo());

        StringUtils.setText(commentContentView, item.getCommentContent());
        commentContentView.setVisibility(View.VISIBLE);
        // This makes the adapter's OnItemChildClickListener fire for the content view rather than
        // the row's item-click listener.
        helper.addOnClickListener(R.id.dynamic_comment_content_tv);

    }
}
