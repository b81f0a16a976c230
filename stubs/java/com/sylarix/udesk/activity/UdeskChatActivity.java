// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the chat screen. It shows the product card, the
// app's navigation and function buttons, the customer's conversation kept in memory (read while shown) and a text
// input; a product message opens through the app's product-click callback.
package com.sylarix.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Unlike the SDK's chat screen, this one talks to no server: sending only appends to the in-memory
 * conversation, and agent messages come only from UdeskSDKManager.receiveMessage.
 */
public class UdeskChatActivity extends Activity {

    private ChatActivityPresenter presenter;
    private UdeskConfig config;
    private LinearLayout messagesView;
    private String customerToken;
    private final Runnable showMessages = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = UdeskSDKManager.getInstance().getUdeskConfig();
        customerToken = UdeskSDKManager.getInstance().getCurrentToken();
        presenter = new ChatActivityPresenter(customerToken);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        root.addView(title);
        if (config.commodity != null) {
            TextView card = new TextView(this);
            card.setText(config.commodity.getTitle() + "\n" + config.commodity.getSubTitle());
            root.addView(card);
        }
        LinearLayout buttons = new LinearLayout(this);
        for (final NavigationMode navigation : config.navigationModes) {
            buttons.addView(button(navigation.getName(), new View.OnClickListener() {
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
            buttons.addView(button(function.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.functionItemClickCallBack != null) {
                        config.functionItemClickCallBack.callBack(UdeskChatActivity.this, presenter, function.getId(), function.getName());
                    }
                }
            }));
        }
        root.addView(buttons);
        ScrollView scroll = new ScrollView(this);
        messagesView = new LinearLayout(this);
        messagesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messagesView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setHint("输入消息");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(button("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    presenter.sendTxtMessage(text);
                    showMessages();
                }
            }
        }));
        root.addView(inputRow);
        setContentView(root);
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.bind(this, "onProductSelect");
    }

    @Override
    protected void onResume() {
        super.onResume();
        UdeskSDKManager.getInstance().setShownChat(customerToken, showMessages);
        showMessages();
    }

    @Override
    protected void onPause() {
        UdeskSDKManager.getInstance().setShownChat(null, null);
        super.onPause();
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
        for (final MessageInfo message : UdeskSDKManager.getInstance().getMessages(customerToken)) {
            message.setRead(true);
            TextView item = new TextView(this);
            item.setText(message.getMsgContent());
            item.setGravity(message.getDirection() == MessageInfo.DIRECTION_SEND ? Gravity.END : Gravity.START);
            if ("product".equals(message.getMsgtype()) && config.productMessageClick != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = message.getMsgContent();
                        config.productMessageClick.productMsgOnclick(content.substring(content.lastIndexOf('\n') + 1));
                    }
                });
            }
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
