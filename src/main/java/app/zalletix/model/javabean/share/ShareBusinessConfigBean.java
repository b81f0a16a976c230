/*
 * Holds the points settings for sharing, as read-only values: two on/off switches, plus a
 * per-share amount and a cap for articles and for goods items. No constructor or setter assigns
 * the fields, so they stay 0 or false unless set by reflection.
 */
package app.zalletix.model.javabean.share;

/**
 * Whether sharing goods or articles earns points, and how many.
 */
public class ShareBusinessConfigBean {
    private int maxArticleIntegralNum;
    private int maxItemIntegralNum;
    private int shareArticleIntegralNum;
    private int shareItemIntegralNum;
    private boolean isOpenShareArticleSendIntegral;
    private boolean isOpenShareItemSendIntegral;

    public int getMaxArticleIntegralNum() {
        return maxArticleIntegralNum;
    }

    public int getMaxItemIntegralNum() {
        return maxItemIntegralNum;
    }

    public int getShareArticleIntegralNum() {
        return shareArticleIntegralNum;
    }

    public int getShareItemIntegralNum() {
        return shareItemIntegralNum;
    }

    public boolean isOpenShareArticleSendIntegral() {
        return isOpenShareArticleSendIntegral;
    }

    public boolean isOpenShareItemSendIntegral() {
        return isOpenShareItemSendIntegral;
    }
}
