// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the chat screen's sender; sent messages are kept
// in the customer's conversation.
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
        send(new MessageInfo("product", product.getName() + "\n" + product.getUrl(), MessageInfo.DIRECTION_SEND));
    }

    public void sendTxtMessage(String text) {
        send(new MessageInfo("message", text, MessageInfo.DIRECTION_SEND));
    }

    private void send(MessageInfo message) {
        UdeskSDKManager.getInstance().addMessage(customerToken, message);
    }
}
