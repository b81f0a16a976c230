/*
 * Three switches that tell share code which social platforms are available; each starts true and
 * changes only through its setter.
 */
package welrevio.umengcenter.share;

/**
 * 可用的社交平台，默认全部可用。
 */
public class SocialShareConfig {

    private boolean hasQQ = true;
    private boolean hasWeChat = true;
    private boolean hasSinaWeibo = true;

    /**
     * The getters keep the "is" prefix in front of the "has" field names.
     */
    public boolean isHasQQ() {
        return hasQQ;
    }

    public void setHasQQ(boolean hasQQ) {
        this.hasQQ = hasQQ;
    }

    public boolean isHasWeChat() {
        return hasWeChat;
    }

    public void setHasWeChat(boolean hasWeChat) {
        this.hasWeChat = hasWeChat;
    }

    public boolean isHasSinaWeibo() {
        return hasSinaWeibo;
    }

    public void setHasSinaWeibo(boolean hasSinaWeibo) {
        this.hasSinaWeibo = hasSinaWeibo;
    }
}
