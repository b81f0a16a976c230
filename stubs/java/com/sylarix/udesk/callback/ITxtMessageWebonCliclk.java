// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): a link in a text message was clicked.
package com.sylarix.udesk.callback;

public interface ITxtMessageWebonCliclk {
    void txtMsgOnclick(String url);
}
