/*
 * Provides a one-to-one conversation body whose contact is the current guider, with user id "dg_"
 * plus Constants.cust.getGuiderId(); a new contact is made on each getContact() call.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class CustomYWP2PConversationBody extends YWP2PConversationBody {

    @Override
    public IYWContact getContact() {
        return new CustomIYWContact();
    }

    /**
     * An inner, non-static class, so it needs an enclosing body instance; the id is read at call
     * time, and the other fields are null.
     */
    public class CustomIYWContact implements IYWContact {

        @Override
        public String getUserId() {
            return "dg_"+ Constants.cust.getGuiderId();
        }

        @Override
        public String getAppKey() {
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

    }
}
