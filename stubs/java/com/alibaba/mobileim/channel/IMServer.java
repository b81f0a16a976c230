// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the IM server, kept in memory. The business's server
// opens the accounts; here an account is opened by the first password it logs in with, and later logins must give
// that password. A message goes at once to its recipient's logged-in client, else waits until that account logs in.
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
     * Logs the account in on this client and hands it the messages that waited; false for an empty
     * account or password, or a password the account was not opened with.
     */
    public static boolean login(String userId, String password, Client client) {
        List<Object[]> waiting;
        synchronized (IMServer.class) {
            if (userId == null || userId.isEmpty() || password == null || password.isEmpty()) {
                return false;
            }
            String known = PASSWORDS.get(userId);
            if (known != null && !known.equals(password)) {
                return false;
            }
            PASSWORDS.put(userId, password);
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
