/*
 * Collects the app's shared string keys, string flag values and integer codes as public static
 * final fields, grouped loosely by feature. Nested interfaces act as named groups, and their
 * members are implicitly public, static and final. Nothing here holds changing state or runs
 * logic: each value is fixed by its literal. Because every field is a compile-time constant, Java
 * copies its value into each class that reads it when that class is compiled, so a changed literal
 * takes effect only after those classes are rebuilt. Several fields share one literal, so at run
 * time those fields cannot be told apart by value.
 */
package app.zalletix.center;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static, so
 * it is read through the class name without an instance.
 */
public class StringConstantUtils {

    /**
     * String keys are matched by exact, case-sensitive value, so whatever writes a value under one
     * of these keys and whatever reads it must both use the same literal. The mix of upper-case
     * and camelCase literals in this class is part of each key.
     */
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";
    public static final String CUSTOMER_CARD_ZONE_TYPE = "CUSTOMER_CARD_ZONE_TYPE";
    public static final String EXTRA_IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";
    public static final String HOMEPAGEDATA1 = "HOMEPAGEDATA1";
    public static final String HOMEPAGEDATA2 = "HOMEPAGEDATA2";

    /**
     * These two refresh keys use literals equal to their field names. Only the literal takes part
     * in a lookup, so renaming a field leaves lookups unchanged, while editing a literal changes
     * the key itself.
     */
    public static final String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";
    public static final String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";
    /**
     * Unlike most neighbours, this key is the camelCase literal tagIds, so a lookup using an
     * upper-case spelling would not match it.
     */
    public static final String EXTRA_TAG_IDS = "tagIds";

    /**
     * The field name and the literal differ here, since the literal is SHARE_CONFIG. A search for
     * the literal text finds this field under a different name.
     */
    public static final String SHARE_BUSINESS_CONFIG = "SHARE_CONFIG";
    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";

    //好友验证消息会话id
    public static final String SYSTEM_FRIEND_REQ_CONVERSATION = "sysfrdreq";

    /**
     * One of these literals is a prefix of the other. An exact-string lookup keeps them apart, but
     * any code that matched keys by prefix would catch both.
     */
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    public static final String CACHE_LOCATION_CITY_PHONECODE = "CACHE_LOCATION_CITY_PHONECODE";

    //常量
    public static final String DATA_EMPTY = "000000";

    public static final String MULTI_PACKAGE = "multi_package";

    public static final String MODEL_ORDER = "model_order";
    public static final String MODEL_STORE_ORDER = "store_order";

    /**
     * These two action strings use a dotted, package-style literal, while the other actions use
     * plain words. Both forms are compared as whole strings, so anything listening for them must
     * use the exact literal.
     */
    public static final String EXIT_NOTIFICATION = "com.android.u1city.shop.exit.notification";
    public static final String PUSH_NOTIFICATION = "com.android.u1city.shop.push.notification";
    public static final String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME";
    /**
     * Although its literal reads like a qualified class name, this value is only a string.
     * Renaming or moving a class with a similar name does not change it, and editing the literal
     * does not affect any class.
     */
    public static final String ACTION_REFRESH_MYINFO = "app.zalletix.MyInfoActivity";
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT";

    /**
     * Several ACTION_ constants below hold a literal without the ACTION_ prefix of their field
     * name; for example, ACTION_OPEN_REFUND_LIST holds OPEN_REFUND_LIST. The literal, not the
     * field name, is what gets compared.
     */
    public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success"; //已添加品牌通知
    public static final String ACTION_REFRESH_ORDER = "action_refresh_order";
    public static final String ACTION_ORDER_GOTO = "action_order_goto";
    public static final String ACTION_LOGIN_OUT = "action_lgoin_out";

    public static final String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";
    public static final String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";
    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND"; //品牌分类刷新
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND"; //所有品牌刷新
    public static final String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";

    public static final String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";
    public static final String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
    public static final String ACTION_OPEN_REFUND_LIST = "OPEN_REFUND_LIST";
    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    public static final String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";
    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";  //下拉刷新
    public static final String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";  //刷新点赞列表
    /**
     * The reply and comment events form two pairs of distinct literals: DETELE_DYNAMIC_REPLY
     * against DETELE_DYNAMIC_COMMENT, and REPLY_DYNAMIC against REPLY_DYNAMIC_COMMENT. This keeps
     * each of the four events separate from the others.
     */
    public static final String ACTION_DETELE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";  //删除回复
    public static final String ACTION_REPLY_DYNAMIC_REPLY = "REPLY_DYNAMIC";  //回复动态
    public static final String ACTION_DETELE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";  //刷新评论列表
    public static final String ACTION_REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";  //回复评论
    public static final String ACTION_UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";  //更新第一条评论
    public static final String ACTION_UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";  //更新点赞列表
    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";  //关闭导购二维码
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";
    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY";
    public static final String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";  //晒单
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";
    public static final String ACTION_REFRESH_DELIVERYLIST = "ACTION_REFRESH_DELIVERYLIST";
    public static final String ACTION_SIGNINSUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";
    //刷新发现页
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";

    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";


    //直播分享
    public static final String ACTION_LIVE_SHARE = "LIVE_SHARE";
    /**
     * The live-stream actions drop the ACTION_ prefix in their literals. LIVE_PAY_DATA and
     * LIVE_ACCOUNT_SUFFICIENT below keep their field names as literals, and none of these literals
     * repeat.
     */
    public static final String ACTION_LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
    public static final String ACTION_LIVE_ADD_CART = "LIVE_ADD_CART";

    public static final String LIVE_PAY_DATA = "LIVE_PAY_DATA";
    public static final String LIVE_ACCOUNT_SUFFICIENT = "LIVE_ACCOUNT_SUFFICIENT";  //直播账户余额是否充足

    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";
    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String ACTION_REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL";
    public static final String ACTION_REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    public static final String ACTION_REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    public static final String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    public static final String ACTION_REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    public static final String EXTRA_REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";

    public static final String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";

    //从导购端传入
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";
    /**
     * CURRENT_BRAND_STOREID and CURRENT_STORE_ID above are different literals, so a store id
     * placed under one is not found under the other.
     */
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";
    public static final String CURRENT_BRAND_NAME = "CURRENT_BRAND_NAME";
    public static final String CURRENT_BRAND_STOREID = "CURRENT_BRAND_STOREID";

    /**
     * These two keys are camelCase literals, unlike the upper-case CURRENT_ keys next to them, so
     * the spelling and capitals must match exactly.
     */
    public static final String CURRENT_BUSINESS_MOBILE = "businessMobile";
    public static final String CURRENT_GUIDERALIAS = "guiderAlias";


    /**
     * SELF_STORE_ID, STORE_ID and CURRENT_STORE_ID are three separate keys with distinct literals,
     * so a value written under one is not seen under the others.
     */
    public static final String SELF_GUIDER_ID = "SELF_GUIDER_ID";   //自己的导购id
    public static final String SELF_STORE_ID = "SELF_STORE_ID";     //自己的门店id
    public static final String STORE_ID = "STORE_ID";               //  storerId

    /**
     * This is a String key followed by the two int values defined beside it, 0 and 1. Any other
     * int matches neither value.
     */
    public static final String APPLYSTOREBUSINESSTYPE = "APPLYSTOREBUSINESSTYPE";
    public static final int APPLYSTOREBUSINESSTYPE_OTHER = 0;
    public static final int APPLYSTOREBUSINESSTYPE_PRODETAIL = 1;

    public static final String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";
    public static final String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";
    public static final String SCAN_PURCHASE_ADDRESS = "SCAN_PURCHASE_ADDRESS";
    public static final String SELECTADDRESSINFO = "SelectAddressInfo";
    public static final String SUPPLIER_ID = "SUPPLIER_ID";

    /**
     * Unlike the keys around it, this literal is a flag value rather than a key. Because it is a
     * String, it has to be compared with equals: a string built at run time, such as one parsed
     * from a response, is not guaranteed to be the same object as this interned literal.
     */
    public static final String HAS_GUIDED = "1";    //服务引导
    public static final String GUIDE_ID = "GUIDE_ID";
    public static final String GUIDE_ENTRY = "GUIDE_ENTRY";
    public static final String GUIDE_ADDRESS = "GUIDE_ADDRESS";
    public static final String GUIDE_DISTANCE = "GUIDE_DISTANCE";

    public static final String EXTRA_HAS_TO_CALL_REFREASH = "EXTRA_HAS_TO_CALL_REFREASH";
    public static final String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";
    public static final String EXTRA_GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL";
    public static final String EXTRA_DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";

    /**
     * The first two preference keys are lowercase, and the third repeats its field name as its
     * literal. A value saved under one of these keys is found again only while the literal stays
     * unchanged.
     */
    public static final String PREFERENCES_IS_FIRST_VISIT = "is_first_visit";
    public static final String PREFERENCES_TOTAL_DYNAMIC_NUM = "total_dynamic_num";
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";



    public static final String EXTRA_IS_HOMEPAGE_TYPE = "IS_HOMEPAGE_TYPE";
    public static final String EXTRA_IS_HOMEPAGE_TITLE = "IS_HOMEPAGE_TITLE";
    public static final String EXTRA_IS_FOUNDPAGE_TITLE = "IS_FOUNDPAGE_TITLE";

    //提示
    public static final String HAS_SIGNED = "-1";
    //签到功能是否关闭，0关闭，1开启
    public static final String SIGN_FUNCTION_OFF = "0";

    public static final String NEW_API_CONTROL = "NEW_API";
    //扫码购买相关
    public static final String EXTRA_RETURN_GOODS_ID = "return_goods_id";
    public static final String EXTRA_IS_FROM_PRODUCT = "IS_FROM_PRODUCT";
    //扫码购显示支付方式
    public static final int ACCOUNT_TYPE_ALIPAY = 0;
    /**
     * The ACCOUNT_TYPE codes run from 0 to 14 without a gap, and none repeats, so each payment
     * kind maps to exactly one int. A value of 15 or more matches none of them.
     */
    public static final int ACCOUNT_TYPE_BANKPAY = 1;
    public static final int ACCOUNT_TYPE_WALLETPAY = 2;// 零钱支付
    public static final int ACCOUNT_TYPE_WALLET_ALI = 3; // 零钱阿里支付
    public static final int ACCOUNT_TYPE_WALLET_BANK = 4; // 零钱银行卡支付
    public static final int ACCOUNT_TYPE_NONE = 5;// 这个类型为自定义,在KIND = 1的时候,上面这个类型是可能为空,需要设置一个默认值为NONE
    public static final int ACCOUNT_TYPE_WALLET_WXPAY = 6;// 零钱微信支付
    public static final int ACCOUNT_TYPE_WXPAY = 7;  //微信支付
    public static final int ACCOUNT_TYPE_WALLET_LAKALAPAY = 8; //零钱拉卡拉支付
    public static final int ACCOUNT_TYPE_LAKALAPAY = 9; //拉卡拉支付
    public static final int ACCOUNT_TYPE_NET_BANK = 10; //网银支付
    public static final int ACCOUNT_TYPE_WALLET_NET_BANK = 11;  //零钱网银支付
    public static final int ACCOUNT_TYPE_UNION_BANK = 12; //银联支付
    public static final int ACCOUNT_TYPE_WALLET_UNION_BANK = 13; //零钱银联支付
    public static final int ACCOUNT_TYPE_INTEGRAL = 14;  //积分支付


    public static final String GOODS_TYPE_SELECT_PARENTID = "GOODS_TYPE_SELECT_PARENTID";
    public static final String GOODS_TYPE_SELECT_CHILDID = "GOODS_TYPE_SELECT_CHILDID";
    public static final String GOODS_TYPE_SELECT_TYPENAME = "GOODS_TYPE_SELECT_TYPENAME";
    public static final String GOODS_TYPE_SELECT_POSITION="GOODS_TYPE_SELECT_POSITION";

    public static final String FIRST_CLICK_ME = "FIRST_CLICK_ME";


    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL";
    public static final String CUSTOMER_LOGIN_DATE = "CUSTOMER_LOGIN_DATE";
    public static final String CUSTOMER_IS_SVIP = "CUSTOMER_IS_SVIP";
    public static final String CUSTOMER_SVIP_NAME = "CUSTOMER_SVIP_NAME";
    public static final String CUSTOMER_SVIP_LABEL = "CUSTOMER_SVIP_LABEL";
    public static final String CUSTOMER_SVIP_URL = "CUSTOMER_SVIP_URL";


    // 最近浏览页码
    public static final String EXTRA_LATEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";
    public static final String EXTRA_REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    public static final String EXTRA_REFUND_GOODS_SELECTION = "EXTRA_REFUND_GOODS_SELECTION";
    public static final String EXTRA_SERVICE_ID = "SERVICE_ID";
    public static final String EXTRA_SERVICE_NAME = "SERVICE_NAME";
    public static final String EXTRA_CARD_ID = "CARD_ID";
    public static final String EXTRA_CARD_NO = "CARD_NO";
    public static final String EXTRA_FOUND_PAGE_TYPE = "FOUND_PAGE_TYPE";
    public static final String EXTRA_ITEM_LIST_SHOW_TYPE = "ITEM_LIST_SHOW_TYPE";
    public static final String EXTRA_SUBBRANCH_FOR_MAP = "detail_subbranch_info";
    public static final String EXTRA_COUPON_ID = "couponId";
    public static final String EXTRA_COUPON_RECORD_ID = "recordId";
    public static final String EXTRA_PRO_ID = "EXTRA_PRO_ID";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";
    public static final String EXTRA_CHANGE_LOGIN = "change_login";
    public static final String EXTRA_CITY_DELIVERY = "CityDelivery";
    public static final String EXTRA_RECOMMEND_START_TIME = "recommend_start_time";
    public static final String EXTRA_RECOMMEND_END_TIME = "recommend_end_time";
    public static final String EXTRA_AMAP_ADDRESS = "AMAP_ADDRESS";
    public static final String EXTRA_AMAP_LAT = "AMAP_LAT";
    public static final String EXTRA_AMAP_LNG = "AMAP_LNG";
    /**
     * These switch keys are camelCase literals, and isNewUPOS keeps its mixed capitals, so a
     * lookup using an upper-case spelling would miss them.
     */
    public static final String ISNEWUPOS = "isNewUPOS";
    public static final String ISOPENSTORESWITCH = "isOpenStoreSwitch";// 浏览店铺开关
    public static final String ISOPENSCANCODEPAY = "isOpenScanCodePay";// 扫码支付开关
    public static final String ISOPENSCANPURCHASE = "isOpenScanPurchase";// 扫码购开关
    public static final String EXTRA_ISGUIDE = "isGuide";
    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    /**
     * The NOTI_TYPE_ literals are values rather than keys. They are compared as whole strings, so
     * each must be matched with the literal exactly as written here.
     */
    public static final String NOTI_TYPE_GET_INTEGRAL = "getIntegral";
    public static final String NOTI_TYPE_SENDCOUPON = "sendCoupon";
    public static final String NOTI_TYPE_BIRTHDAY = "birthday";
    public static final String NOTI_TYPE_COUPONEXIPRE = "couponExipre";
    public static final String PROMOTIONTAGSHOWTYPE = "promotionTagShowType"; //新标签
    public static final String REGISTERPHONE = "RegisterPhone";   //注册号码
    /**
     * This literal, RMB_SIGN and the MY_BARGIN_STATUS_LABEL values contain non-ASCII characters.
     * The source must be compiled with an encoding that reads them correctly, such as UTF-8, or
     * the compiled strings will differ from the text shown.
     */
    public static final String QUCICK_DELIVERY_ALIAS = "快速送";   //快速送别名
    /**
     * PHONEAREACODETYPE and PHONEAREACODE differ only by their Type suffix, and PHONECODE differs
     * from both, so each of these is its own key.
     */
    public static final String PHONEAREA = "PhoneArea";
    public static final String PHONECODE = "PhoneCode";
    public static final String PHONEAREACODETYPE = "PhoneAreaCodeType";   //电话区号
    public static final String PHONEAREACODE = "PhoneAreaCode";
    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";  //webpageBean
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";// 判断从何处跳转到“撤销申请页面”
    /**
     * These are the only two values defined for the cancel-apply page type, 0 and 1. Any other int
     * falls outside both cases.
     */
    public static final int CANCEL_APPLY_TYPE_CANCEL = 0;
    public static final int CANCEL_APPLY_TYPE_MODIFY = 1;

    public static final String RMB_SIGN = "¥";

    /**
     * Each int bound pairs with a label made of its digits plus a plus sign: 99 with 99+, and 9
     * with 9+. Changing a bound without changing its label would make the two disagree.
     */
    public static final int NUM_MAX_UN_READ_SHOWN = 99;
    public static final String NUM_UN_READ_DOT = "...";
    public static final String NUM_UN_READ_MAX_PLUS = "99+";
    public static final int NUM_MAX_UN_READ_SHOWN_NINE = 9;
    public static final String NUM_UN_READ_NINE_PLUS = "9+";

    //验证码类型
    public static final int EXTRA_GET_VERIFY_CODE_REGISTER_TYPE = 0;
    public static final int EXTRA_GET_VERIFY_CODE_FORGET_PWD_TYPE = 1;
    public static final int EXTRA_GET_VERIFY_CODE_DYNAMIC_TYPE = 2;
    /**
     * This holds 2, the same value as EXTRA_GET_VERIFY_CODE_DYNAMIC_TYPE. A switch on the code can
     * list 2 as a case label only once, and an equality check on 2 matches both names.
     */
    public static final int EXTRA_GET_VERIFY_CODE_MODIFY_ACCOUNT_TYPE = 2;

    //正常订单状态（1：待付款，2：已取消，3：待发货，4：申请退款中 5:已送出(邮寄或同城配送 6：完成,10:清关中，11：等待拼单成功, 12:部分发货）
    public static final int ORDER_STATUS_TO_PAY = 1;
    /**
     * Three pairs in this group share a value. ORDER_STATUS_ON_DELIVERY equals ORDER_STATUS_TO_PAY
     * at 1, ORDER_STATUS_DELIVERY_COMPILIMT equals ORDER_STATUS_CANCEL at 2, and
     * ORDER_STATUS_DELIVERY_TAKING equals ORDER_STATUS_IS_SENDED at 5. A status of 1, 2 or 5
     * therefore matches both names of its pair, and a switch can give each pair only one case
     * label.
     */
    public static final int ORDER_STATUS_ON_DELIVERY = 1;
    public static final int ORDER_STATUS_CANCEL = 2;
    public static final int ORDER_STATUS_TO_SEND = 3;
    public static final int ORDER_STATUS_APPLY_REFUND = 4;
    public static final int ORDER_STATUS_DELIVERY_TAKING = 5;
    public static final int ORDER_STATUS_IS_SENDED = 5;
    public static final int ORDER_STATUS_DELIVERY_COMPILIMT = 2;
    public static final int ORDER_STATUS_COMPLETE = 6;
    public static final int ORDER_STATUS_CLEARANCE = 10;
    public static final int ORDER_STATUS_WAIT_GROUP_ON = 11;
    public static final int ORDER_STATUS_PART_IS_SENDED = 12;

    //订单类型
    public static final String ORDER_TYPE = "order_type";   //订单类型
    /**
     * ORDER_TYPE_ALL shares 0 with ORDER_TYPE_ON_LINE below. The TO_PAY, TO_SEND and IS_SENDED
     * types reuse the order status numbers 1, 3 and 5, so an order type of 3 and an order status
     * of 3 compare equal.
     */
    public static final int ORDER_TYPE_ALL = 0;
    public static final int ORDER_TYPE_TO_PAY = 1;
    public static final int ORDER_TYPE_TO_SEND = 3;
    public static final int ORDER_TYPE_IS_SENDED = 5;
    public static final int ORDER_TYPE_RETURN_GOODS = 8;
    public static final int ORDER_TYPE_REFUND = 9;
    /**
     * This 0/1 pair overlaps the values above: 0 equals ORDER_TYPE_ALL and 1 equals
     * ORDER_TYPE_TO_PAY. The evaluation flags below reuse the same two numbers.
     */
    public static final int ORDER_TYPE_ON_LINE = 0;
    public static final int ORDER_TYPE_OFF_LINE = 1;

    //商品评论
    public static final int ORDER_TYPE_EVALUATED = 1;
    public static final int ORDER_TYPE_NOEVALUATE = 0;

    //拼团状态
    public static final int GROUPONSTATUS_WAIT_START = 1;
    public static final int GROUPONSTATUS_SUCCESS = 2;
    public static final int GROUPONSTATUS_FAIL = 3;

    //申请售后
    public static final int REFUND_APPLY_TYPE_RETURN_GOODS = 0;
    /**
     * These five codes run from 0 to 4 with no repeats, so each apply type has exactly one value.
     */
    public static final int REFUND_APPLY_TYPE_REFUND = 1;
    public static final int REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS = 2;
    public static final int REFUND_APPLY_TYPE_MODIFY_REFUND = 3;
    public static final int REFUND_APPLY_TYPE_IMPROVE_ACCOUNT = 4;// 完善收款信息

    //修改退款账户
    public static final String UPDATE_REFUND_ACCOUNT_TYPE = "refund_type_from";
    public static final String UPDATE_REFUND_ACCOUNT_MODEL = "refund_account_model";
    /**
     * Three update-account keys share their literals with keys elsewhere in this class. order_id
     * is also EXTRA_ORDER_ID, money_id is also EXTRA_MONEY_ID, and return_goods_id is also
     * EXTRA_RETURN_GOODS_ID. A value put under either name of a pair is read back under the other.
     */
    public static final String UPDATE_REFUND_ACCOUNT_ORDERID = "order_id";
    public static final String UPDATE_REFUND_ACCOUNT_MONEYID = "money_id";
    public static final String UPDATE_REFUND_ACCOUNT_GOODSID = "return_goods_id";
    /**
     * The from-refund and from-return-goods values start at 1, so a value of 0 matches neither.
     */
    public static final int UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND = 1;
    public static final int UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS = 2;

    // 商品详情
    public static final String EXTRA_FROM_REFUND_LIST = "from_refund_list";// 是否从退款记录列表页进入商品详情
    public static final String EXTRA_FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";
    public static final String EXTRA_FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    public static final String EXTRA_FROM_PAY_FAIL = "FROM_PAY_FAIL";
    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5"; // 内部跳转到详情页
    public static final String EXTRA_CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    public static final String EXTRA_CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";


    /**
     * TYPE_VOUCHER and TYPE_EXCHARGE_COUPON both hold 1, so only one of them can be a case label
     * in a switch. TYPE_EXCHARGE_GOODS at 2, TYPE_COUPON at 3 and TYPE_INTEGRAL at 4 are each
     * unique in this group.
     */
    public static final int TYPE_VOUCHER = 1; //过期代金券
    public static final int TYPE_COUPON = 3;  //优惠券
    public static final int TYPE_EXCHARGE_COUPON = 1; //兑换券
    public static final int TYPE_EXCHARGE_GOODS = 2;  //兑换商品
    public static final int TYPE_INTEGRAL = 4;  //积分流水

    //兑换券状态
    public static final int STATUS_EXCHARGE_COUPON_UNUSED = 0;
    public static final int STATUS_EXCHARGE_COUPON_USED = 1;
    public static final int STATUS_EXCHARGE_COUPON_OVERDUE = 2;
    /**
     * This shares 2 with STATUS_EXCHARGE_COUPON_OVERDUE, so a coupon status of 2 passes a check
     * against either name. FAILURE follows at 3.
     */
    public static final int STATUS_EXCHARGE_COUPON_DEPRECATED = 2;
    public static final int STATUS_EXCHARGE_COUPON_FAILURE = 3;

    //兑换商品状态
    public static final int STATUS_EXCHARGE_GOODS_UNVERIFIED = 0;
    /**
     * Exchange-goods statuses reuse 0 to 2, the same numbers as the coupon statuses above. A
     * status int therefore has meaning only together with the list it belongs to.
     */
    public static final int STATUS_EXCHARGE_GOODS_VERIFIED = 1;
    public static final int STATUS_EXCHARGE_GOODS_CANCELED = 2;

    //积分兑换类型
    public static final int INTEGRAL_EXCHANGE_CASH_TYPE = 1;
    public static final int INTEGRAL_EXCHANGE_GOODS_TYPE = 2;

    public static final int COUPON_TYPE_ALL = 0;
    /**
     * Coupon kinds use 1, 3, 4 and 5, with 0 as the all-kinds value. DAIJIN at 1 and YOUHUI at 3
     * hold the same numbers as TYPE_VOUCHER and TYPE_COUPON above.
     */
    public static final int COUPON_TYPE_DAIJIN = 1; //代金券
    public static final int COUPON_TYPE_YOUHUI = 3; //优惠券
    public static final int COUPON_TYPE_LIPIN = 4;  //礼品券
    public static final int COUPON_TYPE_FULI = 5;   //福利券


    public static final String EXTRA_COUPON_TYPE = "CouponType";
    public static final String EXTRA_TICKET_DETAIL = "ticketDetail";
    public static final String EXTRA_CASH_COUPON = "CashCouponBean";
    public static final String EXTRA_MONEY_ID = "money_id";  //退款记录ID
    public static final String EXTRA_ORDER_ID = "order_id";  //主订单号

    public static final String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";
    public static final String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";

    public static final String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    public static final String EXTRA_GUIDER_PHONE = "guider_phone";
    public static final String EXTRA_LOGIN_PHONE = "login_phone";

    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    public static final String EXTRA_IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";  //是否从退款退货中进入

    //退货状态
    public static final int RETURN_GOODS_STATUS_WATING = 0;                 //等待审核
    public static final int RETURN_GOODS_STATUS_RETURNING = 1;              //退货中
    public static final int RETURN_GOODS_STATUS_SUCCESS = 2;                //退货成功
    public static final int RETURN_GOODS_STATUS_CANCELED = 3;               //已撤消

    //退款状态（0：申请中，1：退款成功2：已取消，3：待审核，4：用户重新退款申请）
    public static final int REFUND_STATUS_REFUNDING = 0;                    //正在退款
    /**
     * Return-goods and refund statuses both run from 0 to 3, but the same number means different
     * things in each list. For example, 3 is canceled for returns and waiting for refunds, so a
     * status must be read against the right list.
     */
    public static final int REFUND_STATUS_SUCCESS = 1;                      //退款成功
    public static final int REFUND_STATUS_CANCELED = 2;                     //已取消
    public static final int REFUND_STATUS_WAITING = 3;                      //等待审核

    //go back 返回刷新
    public static final int ORDER_REFUND_RESULT = 1;                 //订单申请退款
    /**
     * Several result codes here overlap. LOGIN_ACTIVITY_RESULT and ARTICLE_DETAIL_RESULT are both
     * 5, and GAME_H5_RESULT and RESULT_REFRESH_WELFARE are both 11. A returned 5 or 11 matches two
     * names, and a switch can list each number only once.
     */
    public static final int BRAND_ACTIVITY_RESULT = 2;              //申请加入品牌活动
    public static final int LOGIN_ACTIVITY_RESULT = 5;              //刷新优惠券
    public static final int NOTICE_DETAIL_RESULT = 4;               //刷新优惠券
    public static final int PRODUCT_DETAIL_RESULT = 6;              //刷新商品详情
    public static final int ARTICLE_DETAIL_RESULT = 5;              //刷新文章列表
    public static final int GAME_H5_RESULT = 11;              //刷新游戏H5界面
    public static final int RESULT_CODE_REFRESH_REJECT = 9;         //申请被拒绝刷新列表
    public static final int RESULT_CLOSE_ACTIVITY = 10;
    public static final int RESULT_REFRESH_WELFARE = 11;
    public static final int SELECT_CITY_RESULT = 14;         //选择城市结果

    public static final int CUSTOMERROLETYPE_HEAD = 1; //店长
    public static final int CUSTOMERROLETYPE_OFFER = 2; //用户

    //系统消息类型
    public static final int TYPE_SYSTEM_MESSGE_NORMAL = 0;
    public static final int TYPE_SYSTEM_MESSGE_FEED_BACK = 1;
    public static final int TYPE_SYSTEM_MESSGE_INVITE_NEWPERSON = 2;
    public static final int TYPE_SYSTEM_MESSGE_TICKET_EXPIRE = 3;

    public static final int IN_AUTO_REPLY_DURATION = 1;

    //交易状态ItemStatus（1：下架，2：售罄， 0：正常销售）
    public static final int ITEMSTATUS_OFF_SALE = 1;
    /**
     * ITEMSTATUS_OFF_SALE at 1 and ITEMSTATUS_SALE_OUT at 2 hold the same numbers as
     * GOODS_SALE_STATE.UNDER_CARRIAGE and SELL_OUT. The normal state is 0 in GOODS_SALE_STATE.
     */
    public static final int ITEMSTATUS_SALE_OUT = 2;


    //商品状态
    public interface GOODS_SALE_STATE {
        /**
         * Members of a nested interface are implicitly public, static and final, and the interface
         * itself is implicitly static. These values are therefore read as
         * StringConstantUtils.GOODS_SALE_STATE.NORMAL, with no instance needed.
         */
        int NORMAL = 0;         //正常
        int UNDER_CARRIAGE = 1; //下架
        int SELL_OUT = 2;       //售罄
    }

    //服务器链接判断
    public interface NET_STATUS_CODE {
        int NETSTATUS_INAVAILABLE = 0;// 网络不可用
        int NETSTATUS_WIFI = 1; // wifi
        int NETSTATUS_MOBILE = 2;// 2G/3G
        int NETSTATUS_4G = 3;// 4G
    }

    //商品交易类型（0：正常，1：保税 ，2：直邮）
    public static final int ITEMTRADETYPE_BONDED = 1;
    /**
     * Trade types 1 and 2 hold the same numbers as GOODS_TYPE.BONDED and GOODS_TYPE.D_MAIL, and
     * the normal trade type of 0 given in the note above equals GOODS_TYPE.NORMAL.
     */
    public static final int ITEMTRADETYPE_DIRECT_MAIL = 2;
    public static final int IS_FREE_EXPRESS = 1;//是否包邮 1免费


    public static final int TYPE_SHAREUTIL_SINGLETON = 1;//单例
    public static final int TYPE_SHAREUTIL_INSTANCE = 2;//实例

    //销售业务类型
    public static final int TYPE_SALE_BUSSION_TYPE_RETAIL = 1;
    /**
     * RETAIL_ADD_TAKE_OUT at 3 is also 1 + 2, and 1 | 2, of the two single types, RETAIL and
     * TAKE_OUT.
     */
    public static final int TYPE_SALE_BUSSION_TYPE_TAKE_OUT = 2;
    public static final int TYPE_SALE_BUSSION_TYPE_RETAIL_ADD_TAKE_OUT = 3;

    //首页模块样式
    public static final int MODULAR_STYLE_AD_AND_GOODS = 0;
    public static final int MODULAR_STYLE_TWO_SMALL_IMAGE = 1;
    public static final int MODULAR_STYLE_SINGLE_GOODS_SLIDE = 2;
    public static final int MODULAR_STYLE_SMALL_IMAGE_SLIDE = 3;
    public static final int MODULAR_TYPE_GOODS = 1;

    public static final String EXTRA_IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";      //是否开启客服

    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";  //extra from
    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";

    //商品类型
    public static final int GOODS_TYPE_OTHERS = 0;            //其他
    /**
     * Goods types run from 0 to 8 with no repeats, so each name has its own int. The three-level
     * category note above applies to 7 and 8.
     */
    public static final int GOODS_TYPE_HOT_SAILE = 1;         //推荐
    public static final int GOODS_TYPE_NATIONAL_PAVILION = 2; //区域馆
    public static final int GOODS_TYPE_PRONEWARRIVAL = 3;     //新品馆
    public static final int GOODS_TYPE_LIKE = 4;              //猜你喜欢
    public static final int GOODS_TYPE_SHOPING = 5;           //搜索商品
    public static final int GOODS_TYPE_SEARCH = 6;            //商品搜索
    //商品中心三级类目
    public static final int GOODS_TYPE_SECONDARY = 7;         //二级
    public static final int GOODS_TYPE_FULLCUT = 8;           //满减

    public static final String PROTOCOL_TITLE = "PROTOCOL_TITLE";

    //活动状态
    public static final int ACTIVITY_NOT_START = 1;   //未开始
    /**
     * These activity states start at 1, while STORE_INFOMATION_REF uses the strings "0" to "2" for
     * not started, going and ended. Parsing "0" gives 0, but ACTIVITY_NOT_START is 1, so one set
     * cannot be turned into the other by parsing alone.
     */
    public static final int ACTIVITY_GOING = 2;       //开抢
    public static final int ACTIVITY_PAUSE = 3;       //暂停
    public static final int ACTIVITY_END = 4;         //结束


    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";   //商品标签图
    public static final String EXTRA_CURRENT_CITY = "currentCity";    //当前城市
    public static final String EXTRA_CURRENT_CITYCODE = "currentCityCode";
    public static final String EXTRA_DISTANCE = "distance";  //localBrand 距离
    public static final String EXTRA_FIRST_LEVEL_ID = "firstLevelId";   //类别id
    public static final String EXTRA_SECOND_LEVEL_ID = "secondLevelId"; //二级类别id
    public static final String EXTRA_THREE_LEVEL_ID = "threeLevelId";   //三级类别id


    public static final String EXTRA_FIRST_LEVEL_NAME = "firstLevelName";   //类别名称
    public static final String EXTRA_SECOND_LEVEL_NAME = "secondLevelName"; //二级类别名称
    public static final String EXTRA_CURRENT_LOCATION = "CurrentLocation";
    public static final String EXTRA_REGION_CODE = "RegionCode";
    public static final String EXTRA_GROUP_ID = "groupId";    //拼单id

    //刷新列表时 每页获取数据的预设值
    public static final int PAGE_SIZE = 20;


    /**
     * CACHE_CUSTOMER and CACHE_GOODS below are both 0, and CACHE_CUSTOMER_INFO and
     * CACHE_GOODS_TYPE are both 1. The number alone therefore does not say which cache group is
     * meant.
     */
    public static final int CACHE_CUSTOMER = 0;
    public static final int CACHE_CUSTOMER_INFO = 1;
    //购物车缓存
    public static final int CACHE_GOODS = 0;
    public static final int CACHE_GOODS_TYPE = 1;


    public static final String EXTRA_FROM_CASHONDELIVERY = "EXTRA_FROM_CASHONDELIVERY";


    //消费方式
    public interface CONSUMPTION_TYPE {
        /**
         * Consumption types are Strings rather than ints, so they must be compared with equals; an
         * int 0 is never equal to ONLINE.
         */
        String ONLINE = "0";
        String STORE = "1";
    }


    /**
     * Holds each goods type in two forms: BONDED is 1 and BOUND_STR is "1", and D_MAIL is 2 and
     * D_MAIL_STR is "2". So Integer.parseInt(BOUND_STR) equals BONDED. NORMAL and DUTIABLE have
     * only the int form.
     */
    public interface GOODS_TYPE {
        int NORMAL = 0;
        int BONDED = 1;
        int D_MAIL = 2;
        int DUTIABLE = 3;
        String BOUND_STR = "1";
        String D_MAIL_STR = "2";
    }

    /**
     * Flags here come as Strings and kinds as ints. The in-list default flags and the range flags
     * are the text "1" or "0", while address kinds run from 0 to 2 and the from-home and
     * cross-border values are the ints 0 or 1.
     */
    public interface ADDRESS_MANAGER_REF {
        String DEFAULT_ADDRESS_IN_LIST = "1";
        String NOT_DEFAULT_ADDRESS_IN_LIST = "0";

        String ADDRESS_OUT_OF_RANGE_FLAG = "0";
        String ADDRESS_IN_RANGE_FLAG = "1";

        int DEFAULT_ADDRESS = 0;
        int TEMP_ADDRESS = 1;
        int NEXT_DAY_ARRIVE_TEMP_ADDRESS = 2;

        int NOT_FROM_HOME_ADDRESS = 0;
        int FROM_HOME_ADDRESS = 1;

        int CROSS_BORDER_FLAG = 1;
    }

    /**
     * These keys are whole camelCase literals, except ADDRESS_INFO, which carries a key_ prefix
     * the others lack. Each literal is matched in full, so a reader must use the same text.
     */
    public interface INTENT_KEYS {
        String FROM_ADDRESS_DETAIL = "fromDetail";
        String ADDRESS_DEFAULT = "addressDefault";
        String CITY_DELIVERY_LIST = "cityDeliveryList";
        String LOCATION_DETAIL_LIST = "locationAddressList";
        String ADDRESS_INFO = "key_addressInfo";
        String MAPINFO = "mapInfo";
        String QUICK_DELIVERY_ALIAS = "quickDeliveryAlias";
        String IS_CROSS_BORDER = "isCrossBorder";
        String IS_CROSS_BORDER_BIZ = "isCrossBorderBusiness";
        // 扫码购相关 begin
        String IS_FROM_HOME_ADDRESS_SWITCH = "isFormAddressSwitch"; // isFormAddressSwitch 区分是哪里进去
        String IS_FROM_CAR = "fromCar";
        String DELIVERY_DETAIL_LIST = "deliveryDetailList";
        // 扫码购相关 end
    }

    //下一日送搜索分类
    public interface SEARCH_TYPE {
        /**
         * Search types start at 1, so a value of 0 matches none of them.
         */
        int NORMAL = 1;
        int SPEEDINESS_DELIVERY = 2;
        int NEXT_DAY_SERVICE = 3;
    }

    public interface IS_FROM_MAP_GET_PICK_STORE_DATA {
        int NOT_FROM_MAP = 0; //不是从地图过来拿取门店数据
        int FROM_MAP = 1;     //是从地图过来拿取门店数据
    }

    //打开新页面获取数据传参
    public interface STORE_INFOMATION_REF {
        /**
         * The first three values name content kinds, and the last three are activity states
         * written as the text "0" to "2". All six are Strings compared by value.
         */
        String KONWLEDGE = "guiderKnowledge";
        String ACTIVE = "guiderActivity";
        String NEWS = "guiderNew";

        String ACTIVE_NOT_START = "0"; //活动未开始
        String ACTIVE_GOING = "1"; //活动进行中
        String ACTIVE_ENDED = "2"; //活动结束
    }


    //配送方式
    public interface DELIVERY_TYPE {
        /**
         * Delivery types are the strings "1" to "6". A type held as an int has to be turned into
         * text before it can equal one of these.
         */
        String EXPRESS_DELIVERY = "1"; //快递
        String QUICK_DELIVERY = "2"; //快速送
        String SELF_FETCH_IN_STORE = "3"; //到店自取
        String NEXT_DAY_FETCH = "4"; //下一日送
        String SCAN_PAY = "5"; //扫码购
        String CONSUMPTION_IN_STORE = "6"; //到店消费
    }


    //1：added to shopping cart,0：removed from shopping cart
    public interface CART_OPERATION_STYLE {
        int ADD = 1; //添加到购物车
        int REMOVE = 0; //从购物车移除
    }


    //单次卡
    public interface ONCE_CARD {
        int CORNER_RADIUS = 5; //角度
    }

    //直播账户状态
    public interface LIVE_ACCOUNT_STATUS {
        /**
         * Account status is text, "1" or "0", so an int 1 does not equal AVAILABLE without
         * conversion.
         */
        String AVAILABLE = "1"; //正常
        String INAVAILABLE = "0"; //不可用
    }

    /**
     * The three codes, 1 to 3, line up with the three labels in MY_BARGIN_STATUS_LABEL by
     * position. The first member is spelled BARGINGIN here and BARGINING there, so mapping one
     * list to the other cannot rely on identical member names for that entry.
     */
    public interface MY_BARGIN_STATUS_CODE {
        int BARGINGIN = 1; //正在砍价
        int BARGIN_SUCCESS = 2; //砍价成功
        int BARGIN_FAIL = 3; //砍价失败
    }

    public interface MY_BARGIN_STATUS_LABEL {
        String BARGINING = "进行中"; //正在砍价
        String BARGIN_SUCCESS = "砍价成功"; //砍价成功
        String BARGIN_FAIL = "砍价失败"; //砍价失败
    }

    public interface UMENG_PUSH_CUSTOM {
        /**
         * This key is looked up by its exact text, so the literal must stay the same as whatever
         * writes it into the message.
         */
        String BARGIN_PUSH_MSG_KEY = "noti_bargainDetail"; //消息内嵌key
    }

    public interface CUSTOM_CFIG_SP_KEYS {
        /**
         * Both preference keys repeat their field names as literals. A stored flag is found again
         * only while its literal stays the same.
         */
        String IS_CHECK_NET_TYPE_KEY = "IS_CHECK_NET_TYPE_KEY"; //是否展示检测网络提示
        String IS_FIRST_LOAD_STORE_MAIN = "IS_FIRST_LOAD_STORE_MAIN"; //是否第一次加载门店首页
    }

}
