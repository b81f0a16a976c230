/*
 * Serves a dynamic's comment screen: loading its detail, paging its comments, and submitting or
 * deleting comments and replies. Each method sends one RequestApi call that carries the current
 * customer id. It then forwards the parsed result, or a plain signal, to the
 * DynamicAllCommentContract.View method of the same name. Comment paging shares the base
 * presenter's page counter: a refresh resets it and each success advances it.
 */
package app.zalletix.view.comment;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAllCommnetPresenter extends MvpBasePresenter<DynamicAllCommentContract.View> {

    /**
     * Own copy of the context given to the base class; the callbacks below are built with it.
     */
    private Context mContext;

    public DynamicAllCommnetPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void getDynamicDetail(String dynamicId) {
        // Detail is requested with a map keyed CustomerId and DynamicId, unlike the other calls,
        // which pass their arguments directly.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        params.put("DynamicId", dynamicId);
        RequestApi.getInstance().getDynamicDetail(params, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The whole result parses into one DynamicDetailBean.
                DynamicDetailBean shopGuideDynamicDetail = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), DynamicDetailBean.class);
                getView().getDynamicDetail(shopGuideDynamicDetail);
            }

            @Override
            public void onError(int i) {
                getView().onError();
            }
        });
    }

    //获取导购动态评论列表
    public void getDynamicCommentList(final boolean isRefresh, String dynamicId) {
        if (isRefresh) {
            resetPage();
        }
        // This request takes page size before page index.
        RequestApi.getInstance().getDynamicCommentList(Constants.getCustomerId() + "", getPageSize(), getIndexPage(), dynamicId, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The page advances before parsing, so if parsing throws, the counter has already
                // moved past this page.
                addPage();
                List<CommentBean> commentList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("commentList"), CommentBean.class);
                getView().getDynamicCommentList(isRefresh, commentList, baseAnalysis.getTotal());
            }

            @Override
            public void onError(int i) {
                getView().onError();
            }
        });
    }

    // 提交动态评论
    public void submitDynamicComment(String dynamicId, String commentContent) {
        // Success forwards no data, only the signal; failure goes to onSubmitCommentError.
        RequestApi.getInstance().submitDynamicComment(Constants.getCustomerId() + "", dynamicId, commentContent, new StandardCallback(mContext, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().submitDynamicComment();
            }

            @Override
            public void onError(int i) {
                getView().onSubmitCommentError();
            }
        });
    }

    // 删除动态评论
    public void deleteDynamicComment(String commentId) {
        // Both deletes call the view only on success; their error callbacks do nothing.
        RequestApi.getInstance().deleteDynamicComment(Constants.getCustomerId() + "", commentId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().deleteDynamicComment();
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    // 删除评论回复
    public void deleteDynamicReply(String replyedId) {
        RequestApi.getInstance().deleteDynamicReply(Constants.getCustomerId() + "", replyedId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().deleteDynamicReply();
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    // 提交评论回复
    public void submitDynamicReply(long commentId, int replyType, String subContent) {
        // replyType passes through unchanged; on success the server's result parses into the new
        // ReplyBean handed to the view.
        RequestApi.getInstance().submitDynamicReply(Constants.getCustomerId() + "", commentId, replyType, subContent, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ReplyBean replyBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ReplyBean.class);
                getView().submitDynamicReply(replyBean);
            }

            @Override
            public void onError(int i) {
                getView().onSubmitReplyError();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
