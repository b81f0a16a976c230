/*
 * Sorts each successful Volley response, parsed into a BaseAnalysis, into one of four outcomes,
 * and turns network failures into a single error path. A success status goes to onResult, and a
 * logout status sends a broadcast. A service error always shows the server message, while any
 * other status shows it only when both toast flags are on. Business errors call
 * onError(TYPE_RESULT_ERROR) and then onError(BaseAnalysis), while network errors call
 * onError(TYPE_VOLLEY_ERROR). onSuccess and onFailure are final, so subclasses work only through
 * onResult and the onError overloads.
 */
package com.sylarix.module.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.module.R;
import com.sylarix.module.util.ToastUtil;

import org.json.JSONObject;

/**
 * 标准化请求返回回调，只对标准格式返回成功的进行回调，其他的统一处理
 * <p/>
 * 成功时回调onResult；失败时回调onError(int)，通过TYPE_RESULT_ERROR / TYPE_VOLLEY_ERROR区分错误类型
 * <p/>
 * 网络错误的提示信息可通过setErrorToast设置
 */
public abstract class StandardCallback extends HttpCallBack {

    public final static int TYPE_RESULT_ERROR = 1;
    public final static int TYPE_VOLLEY_ERROR = 2;

    private String TAG = "RequestApi";

    private String errorToast = "亲，您的网络不太给力哟，稍后再试吧~";

    /**
     * Off by default, so the constructors without flags never toast the message of an ordinary
     * business error.
     */
    private boolean enableMsgToast = false;

    /**
     * On by default; it gates the network-failure toast, and together with enableMsgToast it gates
     * the ordinary business-error toast.
     */
    private boolean enableToastError = true;

    public StandardCallback(Context context) {
        super(context);
    }

    public StandardCallback(Context context, boolean enableMsgToast) {
        super(context);
        this.enableMsgToast = enableMsgToast;
    }

    public StandardCallback(Context context, boolean enableMsgToast, boolean enableToastError) {
        super(context);
        this.enableMsgToast = enableMsgToast;
        this.enableToastError = enableToastError;
    }

    public StandardCallback(Fragment fragment) {
        super(fragment);
    }

    public StandardCallback(Fragment fragment, boolean enableMsgToast) {
        super(fragment);
        this.enableMsgToast = enableMsgToast;
    }

    public StandardCallback(Fragment fragment, boolean enableMsgToast, boolean enableToastError) {
        super(fragment);
        this.enableMsgToast = enableMsgToast;
        this.enableToastError = enableToastError;
    }

    public boolean isEnableToastError() {
        return enableToastError;
    }

    public void setEnableToastError(boolean enableToastError) {
        this.enableToastError = enableToastError;
    }

    public boolean isEnableMsgToast() {
        return enableMsgToast;
    }

    public String getErrorToast() {
        return errorToast;
    }

    public void setEnableMsgToast(boolean enableMsgToast) {
        this.enableMsgToast = enableMsgToast;
    }

    public void setErrorToast(String errorToast) {
        this.errorToast = errorToast;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Debug.i(TAG, "method: " + mMethod + "\n" + "response: " + response);
        BaseAnalysis analysis = new BaseAnalysis(response);

        if (analysis.success()) {//status=Success

            // An exception thrown by onResult, such as a missing JSON field, is logged and
            // reported as TYPE_RESULT_ERROR; onError(BaseAnalysis) is not called on this path.
            try {
                onResult(analysis);//交给调用者
            } catch (Exception e) {
                Debug.e(TAG, e);
                onError(TYPE_RESULT_ERROR);
            }

        } else if (analysis.isLoginOut()) {
            if (getContext() != null) {
                Intent intent = new Intent();
                intent.putExtra("msg", analysis.msg());
                intent.setAction("com.zalletix.action_lgoin_out" + getContext().getResources().getString(R.string.BUSINESS_ID));
                getContext().sendBroadcast(intent);
            }
        } else if (analysis.isServiceError()) {
            // Service errors toast regardless of both flags and prefer the context over the
            // fragment's activity. The "" + prefix turns a null message into the text "null"
            // rather than passing null.
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), "" + analysis.msg());
            } else if (getFragment() != null && getFragment().getActivity() != null) {
                ToastUtil.showToast(getFragment().getActivity(), "" + analysis.msg());
            }
            onError(TYPE_RESULT_ERROR);
            onError(analysis);
        } else {
            if (enableToastError && enableMsgToast) {
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), "" + analysis.msg());
                } else if (getFragment() != null && getFragment().getActivity() != null) {
                    ToastUtil.showToast(getFragment().getActivity(), "" + analysis.msg());
                }
            }
            onError(TYPE_RESULT_ERROR);
            onError(analysis);
        }
    }

    /**
     * 后台返回的业务错误，传入解析结果以便调用者辨识具体错误
     */
    public void onError(BaseAnalysis baseAnalysis) {
    }

    /**
     * 网络错误会到达这个地方，可以用来判断是否网络连接失败
     */
    @Override
    public final void onFailure(VolleyError error) {
        // For a network failure the optional toast comes first, then onError(TYPE_VOLLEY_ERROR),
        // then logging; onError(BaseAnalysis) is never called here.
        if (enableToastError) {
            toastError();
        }
        onError(TYPE_VOLLEY_ERROR);
        if (error != null) {
            Debug.e(TAG, error);
        }
    }

    /**
     * Overridden only to narrow the return type, so chained setup calls keep a StandardCallback.
     */
    @Override
    public StandardCallback setSafeBtn(View btn) {
        super.setSafeBtn(btn);
        return this;
    }


    @Override
    public StandardCallback setDialog(Dialog dialog) {
        super.setDialog(dialog);
        return this;
    }

    /**
     * Shows nothing when the context has been collected and the fragment is missing or detached
     * from its activity.
     */
    private void toastError() {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), errorToast);
        } else if (getFragment() != null && getFragment().getActivity() != null) {
            ToastUtil.showToast(getFragment().getActivity(), errorToast);
        }
    }


    public abstract void onResult(BaseAnalysis baseAnalysis) throws Exception;

    public abstract void onError(int type);
}
