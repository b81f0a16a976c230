/*
 * Declares the callbacks that EvaluateDetailActivity implements to receive the results of image
 * uploads and of the evaluation submission.
 */
package app.zalletix.view.evaluate;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

public interface EvaluateDetailContract {

    interface View extends MvpView {


        void postEasyPostImageTwoUrlSuccess(BaseAnalysis mAnalysis);

        void postEasyPostImageTwoUrlFail(String msg);

        void submitItemEvaluationSuccess(String string);

        void submitItemEvaluationFail(String code, String mag);
    }
}
