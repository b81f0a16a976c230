// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): a button of the custom function area was clicked.
package com.sylarix.udesk.callback;

import android.content.Context;

import com.sylarix.udesk.presenter.ChatActivityPresenter;

public interface IFunctionItemClickCallBack {
    void callBack(Context context, ChatActivityPresenter presenter, int functionMode, String id);
}
