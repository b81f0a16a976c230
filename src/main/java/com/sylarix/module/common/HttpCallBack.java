/*
 * Adapts Volley's success and error listeners into the abstract onSuccess and onFailure hooks, and
 * pairs each request with UI feedback. The caller calls start() before sending, which shows the
 * optional dialog and disables the optional safe button. Every response or error then runs its
 * hook followed by finish(), which re-enables the button and either dismisses the dialog or stops
 * the loading state of the BaseFragment or BaseActivity given to the constructor. When a token
 * callback is set, a response flagged as token-overdue goes to that callback instead of onSuccess.
 */
package com.sylarix.module.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@Deprecated
public abstract class HttpCallBack implements Response.Listener<JSONObject> , Response.ErrorListener {

    protected String mMethod;
    protected HttpTokenCallBack mHttpTokenCallBack;
    /**
     * Held weakly so a pending request does not keep the screen from being garbage collected;
     * getContext and getFragment return null once it is gone.
     */
    private WeakReference<Context> context;
    private WeakReference<Fragment> fragment;
    protected Dialog dialog;
    private View safeBtn;

    /**
     * Only the first callback is kept; later calls are ignored once one is set.
     */
    public void setHttpTokenCallBack(HttpTokenCallBack callback) {
        if (mHttpTokenCallBack == null) {
            this.mHttpTokenCallBack = callback;
        }
    }

    public View getSafeBtn() {
        return safeBtn;
    }

    public HttpCallBack setSafeBtn(View btn) {
        this.safeBtn = btn;
        return this;
    }

    public HttpCallBack(Dialog dialog) {
        this.dialog = dialog;
    }

    public HttpCallBack(Context context) {
        this.context = new WeakReference<>(context);
    }

    public HttpCallBack(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public Context getContext() {
        if (context != null) {
            Context c = context.get();
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragment != null) {
            Fragment f = fragment.get();
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    public HttpCallBack setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onFailure(error);
        finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (mHttpTokenCallBack != null) {
            BaseAnalysis analysis = new BaseAnalysis(response);
            // An overdue token skips onSuccess entirely. getContext() is null for a fragment-built
            // callback, so the token callback may receive null.
            if (analysis.isTokenOverdue()) {
                mHttpTokenCallBack.getNewUserToken(getContext());
            } else {
                onSuccess(response);
            }
        } else {
            onSuccess(response);
        }
        finish();
    }

    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(VolleyError error);

    public void start() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        if (safeBtn != null) {
            safeBtn.setEnabled(false);
        }
    }

    public void finish() {
        if (safeBtn != null) {
            safeBtn.setEnabled(true);
        }
        // If the dialog is absent or already closed, the fragment's loading state is stopped
        // instead, or failing that the activity's; only BaseFragment and BaseActivity subclasses
        // are handled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            if (getFragment() != null && getFragment() instanceof BaseFragment) {
                ((BaseFragment) getFragment()).stopLoading();
            } else {
                if (getContext() != null && getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).stopLoading();
                }
            }
        }
    }
}
