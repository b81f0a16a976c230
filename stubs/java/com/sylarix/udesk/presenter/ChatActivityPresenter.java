// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the chat screen's sender. With no Udesk server
// reachable every message is kept in the conversation marked as failed to send.
package com.sylarix.udesk.presenter;

import com.sylarix.udesk.UdeskSDKManager;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

public class ChatActivityPresenter {

    private final String customerToken;

    public ChatActivityPresenter(String customerToken) {
        this.customerToken = customerToken;
    }

    /**
     * Sends a product message; a null product sends nothing.
     */
    public void sendProductMessage(Product product) {
        if (product == null) {
            return;
        }
        MessageInfo message = new MessageInfo("product", product.getName() + "\n" + product.getUrl(), MessageInfo.DIRECTION_SEND);
        message.setSendFlag(MessageInfo.SEND_FAILED);
        UdeskSDKManager.getInstance().addMessage(customerToken, message);
    }
}
