/*
 * Integer codes for the modules a page can show. The TEMPLATE_ group is compared with a bean's
 * parsed modular type (the adapter checks TEMPLATE_GUIDE). The remaining constants are the view
 * types that the adapter registers layouts for and switches on when binding. Values are unique
 * only within a group: 0, 3, 5, 6, 7 and 10 each appear in both groups, so a code from one group
 * must not be tested against the other.
 */
package app.zalletix.view.homepage.customadapter;

/**
 * 自定义Modular类型
 */

public class CustomModularType {
    public static final int TEMPLATE_BANNER = 0;
    public static final int TEMPLATE_GOODS = 1;
    public static final int TEMPLATE_QUICK = 2;
    public static final int TEMPLATE_PROMOTION = 3;
    public static final int TEMPLATE_HOT_NEWS = 4;
    public static final int TEMPLATE_SPACE = 5;
    public static final int TEMPLATE_LIVE = 6;
    public static final int TEMPLATE_STORE = 7;
    public static final int TEMPLATE_GUIDE = 8;
    public static final int TEMPLATE_SERVICE = 9;
    public static final int TEMPLATE_ONCE_CARD = 10;
    public static final int TEMPLATE_VIDEO = 11;
    //首页默认
    public static final int DEFAULT_UN_KNOW = 0;//默认模块
    public static final int HORIZONTAL = 3;//横向布局
    public static final int SINGLEGOODSCAROUTSE = 5;//单列轮播商品
    public static final int GRIDVIEWVIEWHOLDER = 6;//多列显示商品
    public static final int LIVESHOWLISTVIEWHOLDER = 7;//直播
    public static final int ALLBAND = 70;//所有门店模块
    public static final int GUIDER = 15;//好物推荐
    public static final int DIVIDER_LINE =10;//分隔线
    public static final int GUIDER_INFO =12;//动态
    public static final int QUICK =14;//快捷导航
    public static final int STORE_HOT_NEWS_DEFAULT = 40;//公告（动态）
    public static final int SINGLE = 100;//图片修饰
    public static final int DIVIDE = 102;//图片分割
    public static final int THREE = 103;//三图分割
    public static final int BANNERVIEWPAGER = 101;//瀑布流形式轮播
    public static final int MOREADRECYCLE = 104;//三图
    public static final int FOURPICS = 105;//四图广告
    public static final int IMAGESVIEWPAGE = 106;//viewpage3张图
    public static final int BANNER_BIG_MORE_SMALL_PIC = 107;//上下模块
    public static final int THREESMALLPIC = 108;//左右模块
    public static final int FOURPICSHORIZONTAL = 109;//4图水平
    public static final int FIVEPICSHORIZONTAL = 110;//5图水平
    //资讯
    public static final int STORE_NEWS_WITH_TITLE = 41;//带品牌头部的资讯
    public static final int STORE_NEWS_WITH_SMALL_PIC = 42;//带小图的资讯
    public static final int STORE_NEWS_WITH_GOODS = 43;//带商品的资讯

    //促销
    public static final int PROMOTION_DEFAULT = 300;//促销默认
    /**
     * In the adapter this type shares its layout with PROMOTION_DEFAULT, but it is bound by a
     * different holder method, one that does not receive the cache flag.
     */
    public static final int PROMOTION_STYLE_ONE = 301;//样式一/左划 //带商品的促销
    public static final int PROMOTIONWITHSINGLEPICCAROUSEL = 302; //带整张图片的促销


    public static final int S_HORIZONTALLAYOUT=900;//新版服务--横向布局
    public static final int S_GRIDLAYOUT=901;//新版服务--九宫格布局
    public static final int S_VIEWPAGE=902;//新版服务--折叠轮播
    public static final int S_VERTICALLAYOUT=904;//新版服务--单个列表

    //    新品到达
    public static final int OLD_TEMPLATE_NEWS=1000;
    //特卖
    public static final int OLD_TEMPLATE_Special=2000;

    //我的名片
    public interface MY_CARD_HOLDER_TYPE {
        /**
         * The card-holder and video codes sit in the 10001–11001 range, clear of every other
         * constant here, so they share the adapter's view-type space without clashing.
         */
        int AD_AND_CARD = 10001;//广告和名片，单广告
        int TWO_CARDS = 10002;//两个名片，多广告不轮播
        int SMALL_CARDS_WITH_SLIP = 10003;//小名片，多广告带滑动切换
        int SCROLL_BANNER = 10004;//滑动轮播广告
    }

    public interface VIDEO_TYPE {
        int DEFAULT = 11001;//默认
    }

}
