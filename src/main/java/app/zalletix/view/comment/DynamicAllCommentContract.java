/*
 * Declares the view callbacks of a post's detail page: the post itself, a page of comments with
 * its total and refresh flag, the results of submitting or deleting comments and replies, and
 * separate failures for comments, replies and the rest.
 */
package app.zalletix.view.comment;

import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 动态详情及全部评论: callbacks of DynamicAllCommnetPresenter.
 */
public interface DynamicAllCommentContract {

    interface View extends MvpView {
        void getDynamicDetail(DynamicDetailBean dynamicDetailBean);
        void getDynamicCommentList(boolean isRefresh, List<CommentBean> commentBean, int total);
        void submitDynamicComment();
        void submitDynamicReply(ReplyBean replyBean);
        void deleteDynamicComment();
        void deleteDynamicReply();
        void onSubmitCommentError();
        void onSubmitReplyError();
        void onError();
    }
}
