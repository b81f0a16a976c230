// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the user picked products to send in the app's own picker.
package com.sylarix.udesk.callback;

import java.util.ArrayList;

import udesk.core.model.Product;

public interface IUdeskProductSelectCallBack {
    void selectGoods(ArrayList<Product> products);
}
