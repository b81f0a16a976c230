/*
 * onCreateMvp wires the toolbar, the two entry links and the conversation list. On each resume the
 * activity gathers the IM service's one-to-one conversations and passes them, with the customer's
 * coordinates, to the presenter. The presenter answers through getGuiderInfoByGuiderId with guide
 * rows, or through onError. Tapping a row copies that guide's fields into a ContactInfo, makes it
 * the only entry in IMContactInfoHelper's current-guide list, and opens the chat through IMHelper.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.view.comment.CommentReplyActivity;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the entries to the system messages and to the guides' replies to my comments, then one
 * row per chat with a shopping guide, newest message and unread count included. A row opens that
 * chat.
 */
public class SystemMsgActivity extends LdyBaseMvpActivity<SystemMsgContract.View, SystemMsgPresenter>
        implements SystemMsgContract.View {

    private Toolbar mToolbar;
    private ConversationListAdapter mAdapter;

    @NonNull
    @Override
    public SystemMsgPresenter createPresenter() {
        return new SystemMsgPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_system_msg_conversation;
    }

    @Override
    public void setImmersion() {
        // This reads mToolbar, so onCreateMvp calls it only after the toolbar has been found.
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "消息中心");
        findViewById(R.id.system_msg_entry_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MsgCenterActivity.class));
            }
        });
        findViewById(R.id.comment_reply_entry_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CommentReplyActivity.class));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.system_msg_conversation_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConversationListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the GuideBean rows from getGuiderInfoByGuiderId, so the tapped
                // position gives the guide whose chat to open.
                openChat(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the rows pick up conversations and counts that changed
        // while a chat or another screen was open.
        loadConversations();
    }

    /**
     * Only one-to-one chats are guide chats; there are none before the IM login.
     */
    private void loadConversations() {
        List<YWConversation> guideConversations = new ArrayList<>();
        // Before the IM login, no conversations are read and the list stays empty.
        if (IMHelper.getInstance().hasLogined()) {
            for (YWConversation conversation : IMHelper.getInstance().getConversationService().getConversationList()) {
                if (conversation.getConversationType() == YWConversationType.P2P) {
                    guideConversations.add(conversation);
                }
            }
        }
        if (guideConversations.isEmpty()) {
            // With no one-to-one conversations, the rows are cleared and the presenter is not
            // called at all.
            mAdapter.setNewData(null);
            return;
        }
        // The customer's stored longitude and latitude go along with the conversations. The result
        // comes back in getGuiderInfoByGuiderId or in onError.
        getPresenter().GetGuiderInfoByGuiderId(guideConversations, App.getContext().customerLng, App.getContext().customerLat);
    }

    private void openChat(GuideBean bean) {
        ContactInfo contactInfo = new ContactInfo();
        // Concatenating with an empty string turns the guider id into the string form ContactInfo
        // takes.
        contactInfo.setId("" + bean.getGuiderId());
        contactInfo.setNickName(bean.getGuiderNick());
        contactInfo.setmMobile(bean.getMobile());
        contactInfo.setmDistance(bean.getDistance());
        contactInfo.setmStoreId(bean.getStoreId());
        contactInfo.setAddress(bean.getStoreName());
        contactInfo.setBusinessName(bean.getBusinessName());
        contactInfo.setGuiderAlias(bean.getGuiderAlias());
        // Clearing before adding leaves exactly one entry in the shared current-guide list: the
        // guide being opened.
        IMContactInfoHelper.getInstance().getCurrentGuiderInfo().clear();
        IMContactInfoHelper.getInstance().getCurrentGuiderInfo().add(contactInfo);
        IMHelper.getInstance().contactGuider(true, this, contactInfo);
    }

    @Override
    public void getGuiderInfoByGuiderId(List<GuideBean> guideBeanList) {
        // Replaces every row with the presenter's list.
        mAdapter.setNewData(guideBeanList);
    }

    @Override
    public void onError() {
        // The rows shown before stay in place. Only a toast reports the failure.
        showToast("获取会话列表失败");
    }
}
