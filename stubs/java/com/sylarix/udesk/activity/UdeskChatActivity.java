// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the chat screen. It shows the product card, the
// app's navigation and function buttons and the conversation kept in memory. No Udesk server is reachable here,
// so it says the service cannot be connected and sent messages stay marked as failed.
package com.sylarix.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.List;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

public class UdeskChatActivity extends Activity {

    private ChatActivityPresenter presenter;
    private LinearLayout messagesView;
    private String customerToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UdeskConfig config = UdeskSDKManager.getInstance().getUdeskConfig();
        customerToken = UdeskSDKManager.getInstance().getCurrentToken();
        presenter = new ChatActivityPresenter(customerToken);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(this);
        status.setText("客服暂时无法连接，请稍后再试");
        root.addView(status);
        if (config.commodity != null) {
            TextView card = new TextView(this);
            card.setText(config.commodity.getTitle() + "\n" + config.commodity.getSubTitle());
            root.addView(card);
        }
        for (final NavigationMode navigation : config.navigationModes) {
            root.addView(button(navigation.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.navigationItemClickCallBack != null) {
                        config.navigationItemClickCallBack.callBack(UdeskChatActivity.this, presenter, navigation);
                        showMessages();
                    }
                }
            }));
        }
        for (final FunctionMode function : config.extraFunctions) {
            root.addView(button(function.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.functionItemClickCallBack != null) {
                        config.functionItemClickCallBack.callBack(UdeskChatActivity.this, presenter, function.getId(), function.getName());
                    }
                }
            }));
        }
        ScrollView scroll = new ScrollView(this);
        messagesView = new LinearLayout(this);
        messagesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messagesView);
        root.addView(scroll);
        setContentView(root);
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.bind(this, "onProductSelect");
        showMessages();
    }

    /**
     * Products picked in the app's goods picker are sent as product messages.
     */
    public void onProductSelect(List<Product> products) {
        for (Product product : products) {
            presenter.sendProductMessage(product);
        }
        showMessages();
    }

    private void showMessages() {
        messagesView.removeAllViews();
        for (MessageInfo message : UdeskSDKManager.getInstance().getMessages(customerToken)) {
            TextView item = new TextView(this);
            item.setText(message.getSendFlag() == MessageInfo.SEND_FAILED
                    ? message.getMsgContent() + "\n(发送失败)" : message.getMsgContent());
            messagesView.addView(item);
        }
    }

    private Button button(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onDestroy() {
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.unbind(this);
        super.onDestroy();
    }
}
