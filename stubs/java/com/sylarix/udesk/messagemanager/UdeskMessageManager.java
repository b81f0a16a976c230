// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the SDK's event hub. A receiver binds an
// object and a method name; invoke calls that method on every bound object with the event's arguments.
package com.sylarix.udesk.messagemanager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UdeskMessageManager {

    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();

    /** A new message from an agent arrived; argument: MsgNotice. */
    public final ReflectEvent event_OnNewMsgNotice = new ReflectEvent();
    /** Products to send were picked; argument: ArrayList of Product. */
    public final ReflectEvent event_OnProductSelectMsg = new ReflectEvent();

    private UdeskMessageManager() {
    }

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    public static class ReflectEvent {

        private final List<Object[]> bindings = new ArrayList<>();

        public synchronized void bind(Object target, String methodName) {
            unbind(target);
            bindings.add(new Object[]{target, methodName});
        }

        public synchronized void unbind(Object target) {
            for (int i = bindings.size() - 1; i >= 0; i--) {
                if (bindings.get(i)[0] == target) {
                    bindings.remove(i);
                }
            }
        }

        /**
         * Calls the bound method, whose parameters must accept the arguments, on each bound object.
         */
        public void invoke(Object... args) {
            List<Object[]> current;
            synchronized (this) {
                current = new ArrayList<>(bindings);
            }
            for (Object[] binding : current) {
                for (Method method : binding[0].getClass().getMethods()) {
                    if (method.getName().equals(binding[1]) && method.getParameterTypes().length == args.length) {
                        try {
                            method.invoke(binding[0], args);
                        } catch (ReflectiveOperationException | IllegalArgumentException e) {
                            throw new IllegalStateException("cannot deliver event to " + binding[1], e);
                        }
                        break;
                    }
                }
            }
        }
    }
}
