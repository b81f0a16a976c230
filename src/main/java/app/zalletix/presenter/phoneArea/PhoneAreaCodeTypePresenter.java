/*
 * Fetches phone area code types for a business id through PhoneAreaCodeTypeWork and reports the
 * outcome to the view. On a result, the JSON payload is parsed into a PhoneAreaCodeTypeBean and
 * passed to the view's success method. On an integer error code, the view only gets a failure call
 * with no details.
 */
package app.zalletix.presenter.phoneArea;

import android.content.Context;

import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.model.modelWork.phoneArea.PhoneAreaCodeTypeWork;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class PhoneAreaCodeTypePresenter implements PhoneAreaCodeTypeContract.Presenter{

    private Context mContext;
    private PhoneAreaCodeTypeContract.View mView;
    private PhoneAreaCodeTypeWork mWork;

    public PhoneAreaCodeTypePresenter(Context context, PhoneAreaCodeTypeContract.View view){
        this.mContext = context;
        this.mView = view;
        this.mWork = new PhoneAreaCodeTypeWork();
    }

    @Override
    public void getPhoneAreaCodeType(String BusinessId) {
        mWork.getPhoneAreaCodeType(BusinessId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // onResult declares throws Exception, so a parse failure leaves this method before
                // the view's success method runs.
                PhoneAreaCodeTypeBean phoneAreaCodeTypeBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), PhoneAreaCodeTypeBean.class);
                mView.getPhoneAreaCodeTypeSuccess(phoneAreaCodeTypeBean);
            }

            @Override
            public void onError(int errorCode) {
                mView.getPhoneAreaCodeTypeFail();
            }
        });
    }
}
