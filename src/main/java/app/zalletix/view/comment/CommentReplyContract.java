/*
 * Declares the reply list's view callbacks: one page of replies with the total count and whether
 * it replaces the list, or an error message.
 */
package app.zalletix.view.comment;

import app.zalletix.model.javabean.comment.CommenReplyBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 评论回复列表: callbacks of CommentReplyPresenter.
 */
public interface CommentReplyContract {

    interface View extends MvpView {
        void getCommentReplyList(List<CommenReplyBean> commenReplyBeans, int total, boolean isRefresh);
        void onRequestError(String msg);
    }
}
