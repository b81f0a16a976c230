/*
 * Enum of three constants with no fields, methods or explicit values.
 */
package app.zalletix.sdk.udesk;

/**
 * 客服咨询的商品类型，决定商品卡片跳转的详情页
 */
public enum LdyUdeskProDetatl {
    PRO_DETAIL_NORMAL,
    PRO_DETAIL_BARGIN,
    PRO_DETAIL_GIFT
}
