/*
 * Loads pages of the current customer's comment replies for CommentReplyContract.View. A refresh
 * resets the page counter first. Each successful response is parsed from the commentReplyList
 * field and handed to the view with the server total, and only then does the page advance, so a
 * failed page is requested again by the next load.
 */
package app.zalletix.view.comment;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.comment.CommenReplyBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class CommentReplyPresenter extends MvpBasePresenter<CommentReplyContract.View> {

    public CommentReplyPresenter(Context context) {
        super(context);
    }
    public void getCommentReplyList(final boolean isRefresh){
        if(isRefresh){
            resetPage();
        }
        // The customer id goes as a string, with page index before page size.
        RequestApi.getInstance().getCommentReplyList(""+Constants.getCustomerId() ,getIndexPage(),getPageSize(),new StandardCallback(mContext,true,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                List<CommenReplyBean> listreply = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("commentReplyList"), CommenReplyBean.class);
                getView().getCommentReplyList(listreply, baseAnalysis.getTotal(),isRefresh);
                addPage();

            }

            @Override
            public void onError(int i) {

            }
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().onRequestError(baseAnalysis.msg());
            }
        });

    }

    @Override
    public void destroy() {

    }
}
