// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the chat itself. It shows the conversation's messages,
// custom and location messages drawn and handled by the app's class bound to CHATTING_FRAGMENT_OPERATION_POINTCUT,
// the app's reply-bar buttons and a text input; while shown, the conversation is read.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

/**
 * Opens the conversation from its arguments: a customer-service (EServiceContact) chat or a plain
 * user chat, taken from the sender's IM kit. It then lays out a title, a scrolling message list,
 * reply-bar buttons from the operation object and an input row, whose send button sends trimmed,
 * non-empty text with a 120-second timeout and no callback. While resumed, it listens on the
 * conversation's message loader. Each update marks the conversation read and rebuilds the list
 * from loadMessage(100), aligning the user's own messages to the end. Custom and geo messages use
 * the operation's view, or their summary or address as text, and pass their clicks to it. The
 * operation is the pointcut's bound class, built through its Pointcut constructor, or a default
 * subclass.
 */
public class ChattingFragment extends Fragment implements IYWMessageListener {

    private static final int SHOWN_MESSAGES = 100;
    private static final long SEND_TIMEOUT = 120;

    private YWConversation conversation;
    private IMChattingPageOperateion operation;
    private String selfUserId;
    private LinearLayout messagesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        selfUserId = args.getString(ChattingActivity.EXTRA_SELF_ID);
        IYWConversationService service = YWAPI.getIMKitInstance(selfUserId,
                args.getString(ChattingActivity.EXTRA_SELF_APP_KEY)).getConversationService();
        String userId = args.getString(ChattingActivity.EXTRA_USER_ID);
        conversation = args.getBoolean(ChattingActivity.EXTRA_E_SERVICE)
                ? service.getConversation(new EServiceContact(userId, 0))
                : service.getConversationByUserId(userId, args.getString(ChattingActivity.EXTRA_APP_KEY));
        operation = operation();

        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getShowName());
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ScrollView scroll = new ScrollView(context);
        messagesView = new LinearLayout(context);
        messagesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messagesView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout replyBar = new LinearLayout(context);
        for (final ReplyBarItem item : operation.getReplybarItems(this, conversation)) {
            replyBar.addView(button(context, item.getItemLabel(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operation.onReplyBarItemClick(ChattingFragment.this, item, conversation);
                }
            }));
        }
        root.addView(replyBar);
        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(button(context, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    conversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), SEND_TIMEOUT, null);
                }
            }
        }));
        root.addView(inputRow);
        return root;
    }

    /** The app's class bound to the chat's operations, or the SDK's own behaviour. */
    private static IMChattingPageOperateion operation() {
        Class<?> type = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        if (type == null) {
            return new IMChattingPageOperateion(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT) {
            };
        }
        try {
            return (IMChattingPageOperateion) type.getConstructor(Pointcut.class)
                    .newInstance(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        conversation.getMessageLoader().addMessageListener(this);
        onItemUpdated();
    }

    @Override
    public void onPause() {
        conversation.getMessageLoader().removeMessageListener(this);
        super.onPause();
    }

    @Override
    public void onItemUpdated() {
        conversation.updateMessageReadStatus(conversation, System.currentTimeMillis());
        messagesView.removeAllViews();
        for (YWMessage message : conversation.getMessageLoader().loadMessage(SHOWN_MESSAGES)) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(selfUserId.equals(message.getAuthorUserId()) ? Gravity.END : Gravity.START);
            row.addView(messageView(message));
            messagesView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View messageView(final YWMessage message) {
        YWMessageBody body = message.getMessageBody();
        View view;
        View.OnClickListener click = null;
        if (body instanceof YWCustomMessageBody) {
            view = operation.getCustomMessageView(this, message);
            if (view == null) {
                view = text(((YWCustomMessageBody) body).getSummary());
            }
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operation.onCustomMessageClick(ChattingFragment.this, message);
                }
            };
        } else if (body instanceof YWGeoMessageBody) {
            view = operation.getCustomGeoMessageView(this, message);
            if (view == null) {
                view = text(((YWGeoMessageBody) body).getAddress());
            }
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operation.onGeoMessageClick(ChattingFragment.this, message);
                }
            };
        } else {
            view = text(body.getContent());
        }
        if (click != null) {
            view.setOnClickListener(click);
        }
        return view;
    }

    private TextView text(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        return view;
    }

    private static Button button(Context context, String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }
}
