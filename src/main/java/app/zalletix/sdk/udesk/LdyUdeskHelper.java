package app.zalletix.sdk.udesk;

import android.content.Context;
import android.net.Uri;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.toast.U1CityToast;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.MsgNotice;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**
 * Wraps the Udesk SDK as a singleton. mContext is set only in setAppInfo, so that call has to come
 * first; otherwise OnNewMsgNotice fails on a null context.
 */
public final class LdyUdeskHelper {

    private final static String TAG = "LdyUdeskHelper";
    private Context mContext;
    private String mDomain;
    private String mAppId;
    private String mAppKey;
    private String mToken;

    // 自定义前端消息类型
    private final static int FUNCTION_MODE_GOODS = 0;

    /**
     * This shares the value 0 with FUNCTION_MODE_GOODS, but each id is compared only in its own
     * callback, so the overlap is harmless.
     */
    private final static int NAVIGATION_SEND_GOODS = 0;

    private String mStoreId;

    //商品
    private UdeskCommodityItem mCommodityItem = null;
    /**
     * Rebuilt on every entryChat. The navigation callback reads it at click time, so it holds the
     * product of the last entry, or null.
     */
    private Product mProduct = null;

    /**
     * True only after initApiKey ran with a non-empty token. Only logoutUdesk resets it.
     */
    private boolean mInitApiFinish = false;

    //单例
    private LdyUdeskHelper(){
    }
    public static LdyUdeskHelper getInstance(){
        // Holder idiom: the JVM creates the instance lazily and only once, on first access to the
        // holder class.
        return LdyUdeskConfigHolder.singleton;
    }
    static class LdyUdeskConfigHolder{
        private static LdyUdeskHelper singleton = new LdyUdeskHelper();
    }


    /**
     * 初始化udesk配置，先初始化domain，appid，appkey，再初始化token
     */
    public void setAppInfo(Context context,String domain, String appid, String appkey) {
        // Keeps the application context so the long-lived singleton never holds an Activity.
        this.mContext = context.getApplicationContext();
        this.mAppId = appid;
        this.mAppKey = appkey;
        //domain 去掉http://
        if (domain.contains("http://")) {
            this.mDomain = domain.replace("http://", "");
        }else if(domain.contains("https://")){
            this.mDomain = domain.replace("https://", "");
        }else{
            this.mDomain = domain;
        }

        // The token is read only here. A guest skips SDK init, so this must be called again after
        // login to pick up the customer.
        mToken = LdyUdeskConstants.getLdyUdeskToken();
        if (!StringUtils.isEmpty(mToken)) {
            //初始化APIKEY
            UdeskSDKManager.getInstance().initApiKey(mContext, mDomain, mAppKey, mAppId);
            //接收消息
            UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
            //设置pushid
            setUdeskPushRegisterId(LdyUdeskConstants.getLdyUdeskPushRegisterId());
            mInitApiFinish = true;
        }
    }
    /**
     * 接收到消息后发通知
     * @param msgNotice
     */
    public void OnNewMsgNotice(MsgNotice msgNotice) {
        // Null notices are dropped without notifying.
        if (msgNotice == null) return;
        LdyUdeskNotificationUtils.getInstance().notifyMsg(mContext.getApplicationContext(), msgNotice.getContent());
    }

    /**
     * 初始化APIKEY是否完成（初始化DOMAIN，APPID，APPKEY）
     * */
    public boolean isInitApiFinish(){
        return mInitApiFinish;
    }

    private boolean isOpenUdesk() {
        return isOpenUdesk(false);
    }

    private boolean isOpenUdesk(boolean showToast) {
        // A disabled merchant switch also logs the SDK out whenever init has run. Toasts appear
        // only when the caller asks for them.
        if (!SysHelper.getUdeskStatus()) {
            if (showToast) {
                U1CityToast.showToast("商家未开启客服系统");
            }

            if (mInitApiFinish) {
                UdeskSDKManager.getInstance().logoutUdesk(mContext);
            }
            return false;
        }
        // Both checks are required because later code dereferences Constants.cust without a null
        // check.
        if (StringUtils.isEmpty(mToken) || Constants.cust == null) {
            if (showToast) {
                U1CityToast.showToast("未找到顾客信息");
            }
            return false;
        }
        return true;
    }

    /**
     * 删除消息纪录
     */
    public void deleteMsg() {
        if (this.isOpenUdesk()) {
            UdeskSDKManager.getInstance().deleteMsg(mContext, this.mToken);
        }
    }

    /**
     * 登出Udesk
     */
    public void logoutUdesk() {
        if (this.isOpenUdesk()){
            UdeskSDKManager.getInstance().logoutUdesk(mContext);
            // Clears the init flag only when the switch is on. setAppInfo must run again before
            // the SDK is usable.
            mInitApiFinish = false;
        }

    }

    /**
     * 进入会话（不带商品）
     */
    public void entryChat() {
        // Without a product, createCommodity and createProduct return null and no card is shown.
        entryChat(null, null, null, SysHelper.getUdeskAgentId(), SysHelper.getUdeskGroupId());
    }

    /**
     * @param gb
     *                  点击购物卡片发起详情的时候发起
     */
    public void entryChat(ProDetailBean gb,String storeId, LdyUdeskProDetatl type) {
        entryChat(gb,storeId,type, SysHelper.getUdeskAgentId(), SysHelper.getUdeskGroupId());
    }

    /**
     * @param productDetailBean
     *                  点击购物卡片发起详情的时候发起
     */
    public void entryChat(ProDetailBean productDetailBean,String storeId,LdyUdeskProDetatl type,String agentId, String groupId) {
        // Passing true makes the caller see a toast explaining why the chat did not open.
        if (!isOpenUdesk(true)) {
            return;
        }
        //未传门店时使用顾客所属门店
        mStoreId = storeId;
        // The store id must be set before the builders below, because they bail out on an empty
        // store id and embed it in the URLs.
        if (StringUtils.isEmpty(mStoreId)) {
            mStoreId = Constants.cust.getStoreId();
        }
        mCommodityItem = createCommodity(productDetailBean,type);
        mProduct = createProduct(productDetailBean,type);
        // Both items are built under the same condition, so mCommodityItem is non-null whenever
        // mProduct is.
        if (mProduct != null){
            mCommodityItem.setProduct(mProduct);
        }

        UdeskConfig.Builder config = makeBuilder();

        // The agent id wins over the group id. If both are empty, neither is set.
        if (!StringUtils.isEmpty(agentId)) {
            config.setAgentId(agentId, true);
        } else if (!StringUtils.isEmpty(groupId)) {
            config.setGroupId(groupId, true);
        }
        // A customer id of 0 is refused even though a token exists.
        if (Constants.cust.getCustomerId() != 0) {
                UdeskSDKManager.getInstance().entryChat(mContext, config.build(), this.mToken);
        } else {
                U1CityToast.showToast("用户信息不全,无法联系在线客服");
        }
    }


    public List<MessageInfo> getUnReadMsg(){
        List<MessageInfo> list = new ArrayList<>();
        // An empty list when Udesk is off or no customer is known.
        if (!isOpenUdesk()){
            return list;
        }else{
            list = UdeskSDKManager.getInstance().getUnReadMessages(mContext,mToken);
        }
        return list;
    }

    public int getUnReadMsgCount(){
        if (!isOpenUdesk()){
            return 0;
        }else{
            return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(mContext,mToken);
        }
    }

    /**
     *  UDesk推送ID.
     */
    private void setUdeskPushRegisterId(String registerId) {
        UdeskSDKManager.getInstance().setRegisterId(mContext, registerId);
    }

    /**
     * The commodity card, the store id and the user info are captured when this runs; the
     * callbacks read mProduct only when clicked.
     */
    private UdeskConfig.Builder makeBuilder() {
        UdeskConfig.Builder config = new UdeskConfig.Builder();

        // UI样式自定义
        config.setUdeskTitlebarBgResId(LdyUdeskConstants.udeskTitlebarBgResId)//设置标题栏背景颜色
                .setUdeskTitlebarTextLeftRightResId(LdyUdeskConstants.udeskTitlebarTextLeftRightResId)//设置标题栏左右文本颜色
                .setUdeskIMLeftTextColorResId(LdyUdeskConstants.udeskIMLeftTextColorResId)//设置聊天界面对方聊天文字颜色
                .setUdeskIMRightTextColorResId(LdyUdeskConstants.udeskIMRightTextColorResId)//设置聊天界面发出方聊天文字颜色
                .setUdeskIMAgentNickNameColorResId(LdyUdeskConstants.udeskIMAgentNickNameColorResId)//设置聊天界面收到的消息Agent昵称颜色
                .setUdeskIMTimeTextColorResId(LdyUdeskConstants.udeskIMTimeTextColorResId)//设置聊天界面时间标签颜色
                .setUdeskIMTipTextColorResId(LdyUdeskConstants.udeskIMTipTextColorResId)//设置聊天界面Tip文字颜色
                .setUdeskbackArrowIconResId(LdyUdeskConstants.udeskbackArrowIconResId)//设置返回箭头的资源ID
                .setUdeskCommityBgResId(LdyUdeskConstants.udeskCommityBgResId)//设置商品标题背景色
                .setUdeskCommityTitleColorResId(LdyUdeskConstants.udeskCommityTitleColorResId)//设置商品标题文字颜色
                .setUdeskCommitysubtitleColorResId(LdyUdeskConstants.udeskCommitysubtitleColorResId)//设置商品子标题文字颜色
                .setUdeskCommityLinkColorResId(LdyUdeskConstants.udeskCommityLinkColorResId)//设置商品链接文字颜色
                .setUdeskProductLinkColorResId(LdyUdeskConstants.udeskProductNameLinkColorResId)   // 商品名称 文本 颜色

                .setUserSDkPush(false)
                .setOnlyUseRobot(false)
                .setUdeskQuenuMode("mark")//排队模式，标记排队

                //功能配置
                .setUseVoice(true)//是否开启语音
                .setUsephoto(true)//是否开启相册
                .setUsecamera(true)//是否开启摄像头
                .setUsefile(true)//是否开启文件
                .setUseMap(false)//是否开启地图
                .setDarkFont(true)// 工具栏色调 true为深色，false为浅色
                .setUseEmotion(true)//是否开启聊天界面表情
                .setUseMore(true)//是否开启聊天界面更多按钮
                .setUseNavigationSurvy(true)//是否开启常见问题顶部悬浮按钮满意度调查
                .setUseSmallVideo(false) //是否使用小视频功能
                .setScaleImg(true)//是否开启上传图片和视频大小判断功能
                .setScaleMax(1024) //设置压缩阀值
                .setOrientation("portrait")//竖屏显示
                .setUserForm(true)//是否提交表单
                .setDefualtUserInfo(getCustomerInfo())//设置默认信息
                .setUpdateDefualtUserInfo(getUpdateDefualtUserInfo())
                .setCustomerUrl(getCustomerUrl())    // 设置 客户头像 url
                .setCommodity(mCommodityItem)//设置发送商品卡片到对话框
                .setExtreFunctions(getExtraFunctions(), new IFunctionItemClickCallBack() {//设置自定义功能区点击回调
                    @Override
                    public void callBack(Context context, ChatActivityPresenter presenterUtils, int functionMode, String id) {
                        // Opens the goods picker. The chosen goods come back through selectGoods
                        // below.
                        if (functionMode == FUNCTION_MODE_GOODS ) {
                            UIHelper.goIMGoodsSelectActivity(context);
                        }
                    }
                })

                .setUdeskProductSelectCallBack(new IUdeskProductSelectCallBack() {
                    @Override
                    public void selectGoods(ArrayList<Product> listGoods) {

                        //通知选择商品
                        UdeskMessageManager.getInstance().event_OnProductSelectMsg.invoke(listGoods);

                    }
                })
                .setNavigations(false, getNavigations(), new INavigationItemClickCallBack() {//自定义导航功能区
                    @Override
                    public void callBack(Context context, ChatActivityPresenter presenterUtils, NavigationMode navigationMode) {
                        if (navigationMode.getId() == NAVIGATION_SEND_GOODS) {
                            // Sends the product of the last entryChat, which is null if the chat
                            // was opened without one.
                            presenterUtils.sendProductMessage(mProduct);
                        }
                    }
                })
                //消息回调接口
                .setTxtMessageClick(new ITxtMessageWebonCliclk() {
                    @Override
                    public void txtMsgOnclick(String url) {
                        // Text links and product links both go through startProductDetail.
                        startProductDetail(url);
                    }
                })
                .setProductMessageClick(new IProductMessageWebonCliclk() {
                    @Override
                    public void productMsgOnclick(String url) {
                        startProductDetail(url);
                    }
                })
                .setStructMessageCallBack(new IUdeskStructMessageCallBack() {
                    @Override
                    public void structMsgCallBack(Context context, String josnValue) {
                        // 结构化消息中点击事件回调
                        U1CityToast.showToast("结构化消息控件点击事件回调");
                    }
                });
        return config;
    }



    /**
     * 默认客户信息
     *
     * @return 返回默认用户信息
     */
    private Map<String, String> getCustomerInfo() {
        Map<String, String> info = new HashMap<String, String>();
        //必须传
        info.put("customer_token", mToken);
        return info;
    }

    /**
     * 用户头像地址
     *
     * @return 头像Url地址
     */
    private String getCustomerUrl() {
        // A null or empty logo becomes "".
        return StringUtils.isEmpty(Constants.cust.getCustomerLogo()) ? "" : Constants.cust.getCustomerLogo();
    }

    /**
     * 生成 商品 点击后传输的数据. （App端服务、数据处理）
     *
     * @param productDetailBean 商品信息
     * @return 商品信息
     */
    private UdeskCommodityItem createCommodity(ProDetailBean productDetailBean,LdyUdeskProDetatl type) {
        UdeskCommodityItem commodityItem = null;
        // Returns null when there is no product or no store id.
        if (productDetailBean != null && !StringUtils.isEmpty(mStoreId)) {
            commodityItem = new UdeskCommodityItem();
            commodityItem.setTitle(productDetailBean.getTitle()); //商品标题
            // The card subtitle uses the member price, while createProduct shows getPrice.
            // Example: "¥ 9.9".
            commodityItem.setSubTitle("¥ " + productDetailBean.getMemberPrice());

            commodityItem.setThumbHttpUrl(productDetailBean.getPicUrl()); //图片
            //拼接跳转Url(跳转商品详情)
            String dataUrl = getTargeturl(productDetailBean,type);
            commodityItem.setCommodityUrl(dataUrl); //商品点击Url
        }
        return commodityItem;
    }

    /**
     *
     * @param productDetailBean 商品信息
     * @param type  商品类型
     * @return
     */
    private Product createProduct(ProDetailBean productDetailBean,LdyUdeskProDetatl type) {
        Product item = null;
        if (productDetailBean != null && !StringUtils.isEmpty(mStoreId)) {
            item = new Product();
            item.setName(productDetailBean.getTitle());
            item.setImgUrl(productDetailBean.getPicUrl());
            //拼接跳转Url(跳转商品详情)
            String dataUrl = getTargeturl(productDetailBean,type);
            item.setUrl(dataUrl); //商品点击Url

            List<Product.ParamsBean> listProductParamsBeans = new ArrayList<>();
            Product.ParamsBean productParamsBean = new Product.ParamsBean();
            productParamsBean.setText("¥" + " "+productDetailBean.getPrice());
            productParamsBean.setColor("#FF5252");
            productParamsBean.setFold(false);
            productParamsBean.setBreakX(false);
            // Integer halving. At a scaled density of 3.0, sp2px(12) is 36 px and the size becomes
            // 18.
            productParamsBean.setSize(SizeUtils.sp2px(12)/2);
            listProductParamsBeans.add(productParamsBean);
            item.setParams(listProductParamsBeans);
        }
        return item;
    }


    /**
     *
     * @param productDetailBean 商品信息
     * @param type  商品类型
     * @return
     */
    private String getTargeturl( ProDetailBean productDetailBean,LdyUdeskProDetatl type) {
        String dataUrl;
        // Switching on a null type throws. entryChat() passes a null type only together with a
        // null bean, which never reaches this method.
        switch (type){
            case PRO_DETAIL_NORMAL:
                dataUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s", Constants.getLdyH5Url(),
                        productDetailBean.getLocalItemId(),productDetailBean.getItemType(),mStoreId);
                break;
            case PRO_DETAIL_BARGIN:
                dataUrl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s", Constants.getLdyH5Url(),
                        productDetailBean.getBargainId(),mStoreId);
                break;
            case PRO_DETAIL_GIFT:
                // Gift items add isRecruit=1, and startProductDetail ignores clicks on such links.
                dataUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s&isRecruit=%s", Constants.getLdyH5Url(),
                        productDetailBean.getLocalItemId(),productDetailBean.getItemType(),mStoreId,1);
                break;
            // Any other type builds the same URL as PRO_DETAIL_NORMAL.
            default:
                dataUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&storeId=%s", Constants.getLdyH5Url(),
                        productDetailBean.getLocalItemId(),productDetailBean.getItemType(),mStoreId);

        }

        return dataUrl;
    }

    /**
     * 生成选择商品
     *
     * @param listGoods 点击商品
     * @return 商品信息
     */
    public ArrayList<Product> getProducts(ArrayList<GoodsBean> listGoods) {

        ArrayList<Product> listProducts = new ArrayList<>();

        for (GoodsBean bean : listGoods) {
            // Picked goods get URLs without itemType and use mStoreId from the last entryChat. The
            // price shown is the member price.
            Product product = new Product();
            //拼接跳转Url(跳转商品详情)
            String productUrl = String.format("%s/businessItemDetail?businessItemId=%s&storeId=%s", Constants.getLdyH5Url(),
                    bean.getLocalItemId(),mStoreId);

            product.setName(bean.getTitle());
            product.setImgUrl(bean.getPicUrl());
            product.setUrl(productUrl); //商品点击Url

            List<Product.ParamsBean> listProductParamsBeans = new ArrayList<>();
            Product.ParamsBean productParamsBean = new Product.ParamsBean();
            productParamsBean.setText("¥" + " "+bean.getMemberPrice());
            productParamsBean.setColor("#FF5252");
            productParamsBean.setFold(false);
            productParamsBean.setBreakX(false);
            productParamsBean.setSize(SizeUtils.sp2px(12)/2);
            listProductParamsBeans.add(productParamsBean);
            product.setParams(listProductParamsBeans);

            listProducts.add(product);
        }
        return listProducts;
    }


    /**
     * 点击商品跳转详情逻辑 （App端服务 逻辑 处理）
     *
     * @param url 商品链接
     */
    private void startProductDetail(String url) {

        String proId = "";
        String storeId = "";
        String isRecruit = "0";

        try {
            // A parameter missing from the URL yields null. Parse errors are caught, and the
            // values from above are kept.
            proId = Uri.parse(url).getQueryParameter("businessItemId");
            storeId = Uri.parse(url).getQueryParameter("storeId");
            isRecruit = Uri.parse(url).getQueryParameter("isRecruit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only item-detail links with an item id open the native page. Everything else opens as a
        // web page.
        if (url.contains("businessItemDetail") && !StringUtils.isEmpty(proId)) {
            // Gift links (isRecruit=1) do nothing when clicked.
            if (BaseParser.parseInt(isRecruit)==1) return;
            isRecruit = "";
            UIHelper.startGoodsDetailActivity(mContext, proId, storeId, null, isRecruit);
        } else {
            //营销url
            new WebPageHandlePresenter(mContext).startSelfCustomPage("", url);
        }
    }



    /**
     * 自定义的额外功能布局
     *
     */
    private List<FunctionMode> getExtraFunctions() {
        List<FunctionMode> listFunction = new ArrayList<>();

        // The id must equal FUNCTION_MODE_GOODS for the click callback to react.
        FunctionMode function_1 = new FunctionMode("商品", FUNCTION_MODE_GOODS, app.zalletix.R.drawable.ic_shangp);
        listFunction.add(function_1);

        return listFunction;
    }

    /**
     * 自定义常见问题、更多布局
     *
     */
    private List<NavigationMode> getNavigations() {
        List<NavigationMode> listNavigation = new ArrayList<>();

        NavigationMode navigationMode_1 = new NavigationMode("商品", NAVIGATION_SEND_GOODS);
        listNavigation.add(navigationMode_1);

        return listNavigation;
    }

    /**
     * 获取用户自定义信息
     *
     */
    private Map<String, String> getDefinedUserTextField() {
        return new HashMap<String, String>();
    }

    /**
     * 获取用户列表
     *
     */
    private Map<String, String> getDefinedUserRoplist() {
        return new HashMap<String, String>();
    }

    private Map<String, String> getUpdateDefualtUserInfo() {
        Map<String, String> info = new HashMap<String, String>();

        //昵称
        if (!StringUtils.isEmpty(Constants.cust.getCustomerName()))
            info.put("nick_name", Constants.cust.getCustomerName());

        //备注
        SpanUtils su = new SpanUtils();
        // Example: store 12, guider 34, city X gives "服务门店: 12 / 服务导购: 34 / 所在地区: X". A guider id
        // of 0 or an empty city is left out.
        su.append("服务门店: "+mStoreId);
        if (Constants.cust.getGuiderId()!=0) {
            su.append(" / 服务导购: "+Constants.cust.getGuiderId());
        }
        if (!StringUtils.isEmpty(Constants.cust.getCurrentCity())) {
            su.append(" / 所在地区: "+Constants.cust.getCurrentCity());
        }
        // toString drops any spans, so only the plain text is sent.
        info.put("description", su.create().toString());

        return info;
    }

    private Map<String, String> getUpdateDefinedTextField() {
        Map<String, String> info = new HashMap<>();
        info.put("TextField_38153", String.valueOf(Constants.getCustomerId()));
        return info;
    }


    private Map<String, String> getUpdateDefinedRoplist() {
        return new HashMap<>();
    }

}
