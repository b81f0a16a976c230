// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): a control in a structured message was clicked.
package com.sylarix.udesk.callback;

import android.content.Context;

public interface IUdeskStructMessageCallBack {
    void structMsgCallBack(Context context, String jsonValue);
}
