/*
 * Handles the profile screen's network work: loading the customer's profile, saving edited fields
 * and uploading an image. Each method calls RequestApi with a callback that hands the outcome to
 * the attached MyInfoContract.View.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.MyInfoBean;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.ImageTransfer;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

/**
 * @desc   我的个人信息接口实现类
 */
public class MyInfoPresenter extends MvpBasePresenter<MyInfoContract.View> {


    public MyInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }
    /**
     * 从网络获取个人信息
     */
    public void getUserInfoFromNet() {
        // Sends the current customer and guider ids. A successful result string is parsed into
        // MyInfoBean and passed to getUserInfoFinish.
        RequestApi.getInstance().getCustomerInfo(Constants.getCustomerId(), Constants.cust.getGuiderId(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                MyInfoBean myInfoBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), MyInfoBean.class);
                getView().getUserInfoFinish(myInfoBean);
            }

            @Override
            public void onError(int status) {

            }
        });
    }

    public void updateCustomerInfo(String sex, String address, String nickName, String realName, String birthday, String header) {
        // All fields go in one request, together with the customer id turned into text, the stored
        // mobile number and three fixed "1" arguments.
        RequestApi.getInstance().updateCustomerInfo(
                Constants.getCustomerId() + "", sex, "1", "1", "1", Constants.cust.getMobile(),
                address, nickName, realName, birthday, header, new HttpCallBack(mContext) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // The raw reply is wrapped and passed on without a status check, so the
                        // view judges success. A transport failure only shows a save-failed toast
                        // and does not call the view.
                        BaseAnalysis baseAnalysis = new BaseAnalysis(t);
                        getView().updateCustomerInfoFinish(baseAnalysis);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        ToastUtil.showToast(mContext, "保存失败!");
                    }
                });
    }

    public void postEasyPostImageTwoUrl(Bitmap bitmap, String filePath) {
        // ImageTransfer turns the bitmap into a string before sending. Success passes the wrapped
        // reply to the view, and a failure calls the view's error method instead.
        RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 75), filePath, new HttpCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject t) {
                BaseAnalysis baseAnalysis = new BaseAnalysis(t);
                getView().postEasyPostImageTwoUrlFinish(baseAnalysis);
            }

            @Override
            public void onFailure(VolleyError error) {
                getView().postEasyPostImageTwoUrlError();
            }
        });
    }
}
