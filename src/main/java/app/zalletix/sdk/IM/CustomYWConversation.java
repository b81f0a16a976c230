/*
 * Supplies a fixed one-to-one conversation whose peer is the current guider, with no messages,
 * drafts or unread state of its own. Its only non-empty data is the contact in
 * getConversationBody(), whose user id is "dg_" followed by Constants.cust.getGuiderId(), and
 * isTop() reports it as pinned. Every other getter returns null, 0, false or an empty string.
 * Every void method, including those taking an IWxCallback, returns without doing anything, so
 * callers get no callback from them.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationDraft;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageLoader;
import com.alibaba.mobileim.conversation.YWMessageSender;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.List;

public class CustomYWConversation extends YWConversation {
    @Override
    public String getConversationId() {
        // Null, not an empty string, so callers that use the id must handle null.
        return null;
    }

    @Override
    public int getUnreadCount() {
        // Fixed at 0, and no listener is ever kept, so the unread count never changes.
        return 0;
    }

    @Override
    public long getLatestTime() {
        return 0;
    }

    @Override
    public long getLatestTimeInMillisecond() {
        return 0;
    }

    @Override
    public String getLatestContent() {
        // Returns an empty string rather than null, unlike the other text getters here.
        return "";
    }

    @Override
    public YWMessage getLastestMessage() {
        return null;
    }

    @Override
    public boolean isTop() {
        // The only boolean getter in this class that returns true.
        return true;
    }

    @Override
    public YWConversationType getConversationType() {
        // No type is given, even though the body below is a one-to-one body.
        return null;
    }

    @Override
    public YWMessageSender getMessageSender() {
        // Callers get null here and from getMessageLoader(); neither sending nor loading is backed
        // by this class.
        return null;
    }

    @Override
    public YWMessageLoader getMessageLoader() {
        return null;
    }

    @Override
    public YWConversationBody getConversationBody() {
        // A new anonymous body and contact are built on every call, so the guider id is read fresh
        // each time rather than captured once.
        return new YWP2PConversationBody() {
            @Override
            public IYWContact getContact() {
                return new IYWContact() {

                    @Override
                    public String getUserId() {
                        // Constants.cust must be non-null when this runs, or a
                        // NullPointerException is thrown.
                        return "dg_" + Constants.cust.getGuiderId();
                    }

                    @Override
                    public String getAppKey() {
                        // The app key, avatar and display name are all null.
                        return null;
                    }

                    @Override
                    public String getAvatarPath() {
                        return null;
                    }

                    @Override
                    public String getShowName() {
                        return null;
                    }

                };
            }
        };
    }

    @Override
    public void addUnreadChangeListener(IYWConversationUnreadChangeListener listener) {

    }

    @Override
    public void removeUnreadChangeListener(IYWConversationUnreadChangeListener listener) {

    }

    @Override
    public boolean hasUnreadAtMsg() {
        return false;
    }

    @Override
    public YWMessage getLatestUnreadAtMsg() {
        return null;
    }

    /**
     * The @-message methods from here on keep no state; callbacks passed in are never invoked, and
     * the list getters return null, not empty lists.
     */
    @Override
    public void sendAtMsgReadAck(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public void sendAtMsgReadAckBatch(List<YWMessage> messages, IWxCallback callback) {

    }

    @Override
    public List<YWMessage> getAtMsgInConversation(String conversationId, int count) {
        return null;
    }

    @Override
    public List<YWMessage> getUnreadAtMsgInConversation(String conversationId) {
        return null;
    }

    @Override
    public void updateAtMsgInConversationRead(String conversationId) {

    }

    @Override
    public void updateAtMsgRead(YWMessage ywMessage, String conversationId) {

    }

    @Override
    public void updateAtMsgsRead(List<YWMessage> messages, String conversationId) {

    }

    @Override
    public void getAtMsgReadUnReadCount(List<YWMessage> messages, IWxCallback callback) {

    }

    @Override
    public void getAtMsgReadUnReadCount(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public void getAtMsgReadUnreadList(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public void getAtMsgReadUnreadTribeMemberList(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public String getLatestMessageAuthorId() {
        return null;
    }

    @Override
    public String getLatestMessageAuthorAppKey() {
        return null;
    }

    @Override
    public void setMsgReadedStatusToServer(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public void setMsgReadedStatusToServer(List<YWMessage> messages, IWxCallback callback) {

    }

    @Override
    public void getMsgReadedStatusFromServer(YWMessage ywMessage, IWxCallback callback) {

    }

    @Override
    public void getMsgReadedStatusFromServer(List<YWMessage> messages, IWxCallback callback) {

    }

    @Override
    public YWConversationDraft createDraft() {
        // Drafts are never created or stored: both createDraft overloads and getConversationDraft
        // return null, and the setter and saveDraft ignore their input.
        return null;
    }

    @Override
    public YWConversationDraft createDraft(String content, long time) {
        return null;
    }

    @Override
    public YWConversationDraft getConversationDraft() {
        return null;
    }

    @Override
    public void setConversationDraft(YWConversationDraft conversationDraft) {

    }

    @Override
    public void saveDraft() {

    }

    @Override
    public String getLatestEServiceContactId() {
        return null;
    }

    @Override
    public void updateCustomMessageExtraData(YWConversation ywConversation, YWMessage ywMessage) {

    }

    @Override
    public void updateMessageReadStatus(YWConversation ywConversation, long l) {

    }

    @Override
    public void addFailedInternalMessageLocally(YWConversation ywConversation, YWMessage ywMessage) {

    }

    @Override
    public boolean isMessageTimeVisible() {
        // The setter below ignores its argument, so this always stays false.
        return false;
    }

    @Override
    public void setMessageTimeVisible(boolean b) {

    }

}
