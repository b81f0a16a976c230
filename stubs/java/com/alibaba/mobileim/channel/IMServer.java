// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the IM server, kept in memory in the app's process.
// The business's server opens the accounts (open); a login must name an open account and its password. A message
// goes at once to its recipient's logged-in client, else waits until that account logs in.
package com.alibaba.mobileim.channel;

import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IMServer {

    /** A logged-in client: receives the messages sent to its account. */
    public interface Client {
        void receive(String fromUserId, String fromAppKey, YWMessage message);
    }

    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, Client> ONLINE = new HashMap<>();
    private static final Map<String, List<Object[]>> WAITING = new HashMap<>();

    private IMServer() {
    }

    /**
     * Opens the account with that password, or sets its new password.
     */
    public static synchronized void open(String userId, String password) {
        PASSWORDS.put(userId, password);
    }

    /**
     * Logs the account in on this client and hands it the messages that waited; false for an
     * account not opened or another password.
     */
    public static boolean login(String userId, String password, Client client) {
        List<Object[]> waiting;
        synchronized (IMServer.class) {
            String known = PASSWORDS.get(userId);
            if (known == null || !known.equals(password)) {
                return false;
            }
            ONLINE.put(userId, client);
            waiting = WAITING.remove(userId);
        }
        if (waiting != null) {
            for (Object[] m : waiting) {
                client.receive((String) m[0], (String) m[1], (YWMessage) m[2]);
            }
        }
        return true;
    }

    public static synchronized void logout(String userId, Client client) {
        if (ONLINE.get(userId) == client) {
            ONLINE.remove(userId);
        }
    }

    /**
     * Passes a message from a logged-in account to another; false when the sender is not logged in.
     */
    public static boolean send(String fromUserId, String fromAppKey, String toUserId, YWMessage message) {
        Client to;
        synchronized (IMServer.class) {
            if (!ONLINE.containsKey(fromUserId)) {
                return false;
            }
            to = ONLINE.get(toUserId);
            if (to == null) {
                List<Object[]> waiting = WAITING.get(toUserId);
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    WAITING.put(toUserId, waiting);
                }
                waiting.add(new Object[]{fromUserId, fromAppKey, message});
                return true;
            }
        }
        to.receive(fromUserId, fromAppKey, message);
        return true;
    }
}
