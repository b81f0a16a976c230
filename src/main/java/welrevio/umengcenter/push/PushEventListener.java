/*
 * Callback that receives each push message as a UMessage object.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * 收到推送消息的监听
 */
public interface PushEventListener {

    void pushEvent(UMessage msg);
}
