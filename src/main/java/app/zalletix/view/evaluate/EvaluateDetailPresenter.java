/*
 * Sends two requests through the RequestApi singleton, an image upload (image data plus a name)
 * and one item's evaluation, and passes each outcome to the bound view. Each call builds a
 * StandardCallback on the presenter's context. On success the view gets the parsed BaseAnalysis,
 * or only its status. A response-level error first runs the base handling and then hands the
 * message to the view. The int-code error overrides are empty, so those failures call no view
 * method. destroy holds no cleanup.
 */
package app.zalletix.view.evaluate;

import android.content.Context;

import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class EvaluateDetailPresenter extends MvpBasePresenter<EvaluateDetailContract.View> {

    public EvaluateDetailPresenter(Context context) {
        super(context);
    }

    public void postEasyPostImageTwoUrl(String imageData, String name) {
        RequestApi.getInstance().postEasyPostImageTwoUrl(imageData, name, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().postEasyPostImageTwoUrlSuccess(baseAnalysis);
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base error handling runs before the view is told, so anything it shows or
                // records comes first.
                super.onError(baseAnalysis);
                getView().postEasyPostImageTwoUrlFail(baseAnalysis.msg());
            }
        });
    }

    public void submitItemEvaluation(final String localItemId, String orderItemId, final String commentContext, String fileUrl) {

        RequestApi.getInstance().submitItemEvaluation(localItemId, orderItemId, commentContext, fileUrl,
                new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Success passes only the status, while failure below passes both the
                        // status and the message.
                        getView().submitItemEvaluationSuccess(baseAnalysis.getStatus());
                    }

                    @Override
                    public void onError(int code) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);

                        getView().submitItemEvaluationFail(baseAnalysis.getStatus(), baseAnalysis.msg());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
