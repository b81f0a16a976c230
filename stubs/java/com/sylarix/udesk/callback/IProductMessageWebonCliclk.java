// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): a product message was clicked.
package com.sylarix.udesk.callback;

public interface IProductMessageWebonCliclk {
    void productMsgOnclick(String url);
}
