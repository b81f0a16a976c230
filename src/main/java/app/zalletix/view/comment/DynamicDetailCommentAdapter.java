/*
 * Binds each comment record to one list row: avatar, nickname, time, a tag that is either a
 * paid-member badge or a level or role label, the comment text, and a collapsible list of its
 * replies. Tapping the text sends a broadcast that carries the comment and its data index. Whether
 * the commenter is the current customer picks the broadcast action, and the receiver then deletes
 * or replies. The context given at construction drives reply rendering, the role alias lookup and
 * the broadcast.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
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

/**
 * @function 点评或帖子中评论的适配器
 */

public class DynamicDetailCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Needed by the reply list, the role alias lookup and the click broadcast, so it must be
     * usable for as long as rows are bound or clicked.
     */
    private Context context;

    public DynamicDetailCommentAdapter(Context context) {
        super(R.layout.item_dynamic_comment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {

        ImageView userHeaderView = helper.getView(R.id.comment_user_header_iv);
        TextView userNickView = helper.getView(R.id.comment_user_nick_tv);
        TextView timeView = helper.getView(R.id.comment_time_tv);
        LinearLayout llSvipLabel = helper.getView(R.id.ll_svip_label);
        ImageView ivSvipLabel = helper.getView(R.id.iv_svip_label);
        TextView tvSvipLabel = helper.getView(R.id.tv_svip_label);
        TextView userLevel = helper.getView(R.id.comment_user_level);
        EmojiconTextView commentContentView = helper.getView(R.id.dynamic_comment_content_tv);
        CollapsibleListView replyListView = helper.getView(R.id.dynamic_comment_reply_clv);
        commentContentView.setUseSystemDefault(false);

        // A non-empty label alone marks the row as VIP, and the badge and the level tag are shown
        // exclusively. Both visibilities are set on every bind so a recycled row never keeps the
        // previous comment's state.
        boolean isVip = !StringUtils.isEmpty(item.getSvipLabel());
        llSvipLabel.setVisibility(isVip ? View.VISIBLE : View.GONE);
        userLevel.setVisibility(isVip ? View.GONE : View.VISIBLE);

        //回复
        List<ReplyBean> replyBeanList = item.getReplyList();
        if (!ListUtils.isEmpty(replyBeanList)) {
            replyListView.setVisibility(View.VISIBLE);
            // Header rows are subtracted so the index points into the comment data. For example,
            // with one header, adapter row 3 becomes comment index 2.
            replyListView.setDesc(replyBeanList.size(), replyBeanList, context, helper.getAdapterPosition() - getHeaderLayoutCount());
        } else {
            replyListView.setVisibility(View.GONE);
        }

        WelreVioImageLoader.getInstance().loadCircleImage(item.getCommentLogo(), R.drawable.img_default_customer, userHeaderView);
        userNickView.setText(item.getCommentName());

        if (isVip) {
            WelreVioImageLoader.getInstance().loadImage(SysHelper.getSvipUrl(), R.drawable.ic_vip, ivSvipLabel);
            StringUtils.setText(tvSvipLabel, item.getSvipLabel());
        } else {
            if (StringUtils.isEmpty(item.getVipLevel())) {

                // A non-VIP commenter with no level shows the role alias only when the comment
                // type is 1, and no tag otherwise.
                if (item.getCommentType() == 1) {
                    userLevel.setVisibility(View.VISIBLE);
                    StringUtils.setText(userLevel, SysHelper.getGuiderAlias(context));
                } else {
                    userLevel.setVisibility(View.GONE);
                }
            } else {
                userLevel.setVisibility(View.VISIBLE);
                // For example, level "5" is shown as "Lv.5".
                userLevel.setText("Lv." + item.getVipLevel());
            }

        }

        StringUtils.setText(timeView, item.getCommentTimeInfo());

        commentContentView.setText(item.getCommentContent());
        commentContentView.setVisibility(View.VISIBLE);
        commentContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("model", item);
                // The position is read at click time rather than at bind time, so it follows any
                // shift since binding. It uses the same header offset as the reply list.
                intent.putExtra("parentPosition", helper.getAdapterPosition() - getHeaderLayoutCount());
                // 自己的评论可删除，他人的评论可回复
                if (item.getCommenterId() == Constants.getCustomerId()) {
                    intent.setAction("DETELE_DYNAMIC_COMMENT");
                } else {
                    intent.setAction("REPLY_DYNAMIC_COMMENT");
                }
                context.sendBroadcast(intent);
            }
        });
    }
}
