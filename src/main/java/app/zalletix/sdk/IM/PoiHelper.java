/*
 * Keeps the last visited goods and a from-product-page flag in static fields, so one screen sets
 * them and a later one reads them; values last only while the process lives.
 */
package app.zalletix.sdk.IM;

/**
 * 最近浏览的商品：从商品页联系导购时，打开会话后发送该商品卡片
 */
public class PoiHelper {
    private static IMMessageModel sLatestVisitGoods;
    private static boolean sIsFromProductPage;

    public static void saveLatestVisitGoods(IMMessageModel goods) {
        sLatestVisitGoods = goods;
    }

    public static IMMessageModel getLatestVisitGoods() {
        return sLatestVisitGoods;
    }

    public static void setIsFromProductPage(boolean isFromProductPage) {
        sIsFromProductPage = isFromProductPage;
    }

    public static boolean isFromProductPage() {
        return sIsFromProductPage;
    }
}
