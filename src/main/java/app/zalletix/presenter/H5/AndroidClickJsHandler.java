/*
 * Acts as the JavaScript bridge for a web page shown inside a BaseActivity. The page calls
 * clickOnAndroid with a numeric action code and a string payload, which is either a raw order
 * number or JSON. The work is posted to a Handler created in the constructor, so it runs on that
 * thread's Looper and not on the WebView's bridge thread. From there, control goes to order or
 * member payment helpers, UIHelper navigation, refresh events, or a member share that saves a
 * bundled image to a file. Many actions finish the host activity after navigating.
 */
package app.zalletix.presenter.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.pay.OrderPayAction;
import app.zalletix.sdk.pay.VipPayAction;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.io.File;

import welrevio.umengcenter.share.ShareBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidClickJsHandler {

    /**
     * Bound to the Looper of the thread that built this object; clickOnAndroid posts every action
     * here.
     */
    private Handler mHandler;

    /**
     * Serves as the Context for navigation, payment and sharing, and is finished by several
     * actions once the next screen is started.
     */
    private BaseActivity baseActivity;

    /**
     * The no-argument Handler constructor needs a Looper on the calling thread, so this object
     * must be built on such a thread, normally the main thread.
     */
    public AndroidClickJsHandler(BaseActivity baseActivity) {
        mHandler = new Handler();
        this.baseActivity = baseActivity;
    }

    /**
     * h5页面跳原生
     */
    @JavascriptInterface
    public int clickOnAndroid(final int type, final String params) {
        // Methods marked @JavascriptInterface are called on a WebView background thread, so
        // starting activities and finishing the host happen only inside this posted Runnable.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Code 3 and any code not listed here fall to default and do nothing.
                switch (type) {
                    case 1://订单支付（微信）
                        // For codes 1 and 2, params is passed through as the plain order number,
                        // not as JSON.
                        orderPay(1, type, params);
                        break;
                    case 2://订单支付（支付宝）
                        orderPay(2, type, params);

                        break;
                    case 4://关闭webview
                        baseActivity.finish();
                        break;
                    case 5://订单支付（可选支付方式,参数不一样）
                        // The -1 pay model is only a placeholder, because orderPay replaces it
                        // with payType read from the JSON params.
                        orderPay(-1, type, params);
                        break;
                    case 6://卡支付成功跳转到支付成功页面
                        // Differs from code 9 only in the third argument, which is 1 here and 0
                        // there.
                        UIHelper.startPaySucceed(baseActivity, params, 1, true);
                        baseActivity.finish();
                        break;
                    case 7://成功添加购物车，触发购物车刷新
                        EventPostCenter.getInstance().refreshShopCartList();
                        break;
                    case 8://刷新商品详情
                        BroadCastManager.refreshProDetailInfo(baseActivity);
                        break;
                    case 9://支付成功跳转支付成功页
                        UIHelper.startPaySucceed(baseActivity, params, 0, true);
                        baseActivity.finish();
                        break;
                    case 10://购物车页面
                        if (!StringUtils.isEmpty(params)) {
                            // The flag is written before parsing, so it stays set even when the
                            // JSON below fails to parse and the cart never opens.
                            PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
                            try {
                                JSONObject jsonParams = new JSONObject(params);
                                // getString throws when a key is missing, so the cart opens only
                                // if both businessId and storeId are present.
                                String businessId = jsonParams.getString("businessId");
                                String storeId = jsonParams.getString("storeId");
                                UIHelper.startShoppingCart(baseActivity, businessId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 11://订单列表【已完成】页面
                        UIHelper.startOrderList(baseActivity,1);
                        baseActivity.finish();
                        break;
                    case 12://跳转订单明细
                        UIHelper.startOrderDetail(baseActivity, params);
                        break;
                    case 13://圆梦商城跳转
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(baseActivity, IntegralParadiseActivity.class);
                        baseActivity.startActivity(intent);
                        break;
                    case 14://扫码点餐
                        goScanEatActivity(params);
                        break;
                    case 15://会员支付（微信）
                        memberOrderPay(1, type, params);
                        break;
                    case 16://会员支付（支付宝）
                        memberOrderPay(2, type, params);
                        break;
                    case 17://会员分享
                        memberShare();
                        break;
                    default:
                        break;
                }
            }
        });
        // Computed right away, before the posted action runs, so it does not reflect the outcome:
        // clickOnAndroid(10, "") returns 1 even though nothing opens, and every other code returns
        // -1.
        return type == 10 ? 1 : -1;
    }

    /**
     * 会员卡片分享
     */
    private void memberShare() {
        // File type 6 plus the name share_logo.jpg let StorageFileManager resolve a fixed path, so
        // each share overwrites the same image file.
        FileOptions fileOptions = new FileOptions();
        fileOptions.setFileType(6);
        String cropFileName = "share_logo" + ".jpg";
        fileOptions.setFileName(cropFileName);
        File shareLogoFile = StorageFileManager.findFile(baseActivity, fileOptions);
        // The file must exist before ImageUtils.save writes the decoded drawable into it.
        FileUtils.createOrExistsFile(shareLogoFile);

        Bitmap bitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.ic_member_share);
        // A failed save is not fatal, because the image field below falls back to the default
        // image URL.
        boolean isSaveFinish = ImageUtils.save(bitmap, shareLogoFile, Bitmap.CompressFormat.JPEG);


        String imgUrl = Constants.getDefaultImageUrl();

        // Constants.cust is read directly below to get the business and store IDs.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        String pagePath = "/home";
        // The link path follows the template /home?tmallShopId=<business id>&storeId=<store
        // id>&&fromType=5 and is appended to the H5 base URL, followed by the common parameters.
        String url = String.format("%s?tmallShopId=%s&storeId=%s&&fromType=5",
                pagePath, StringUtils.nullOrStrToEmpty(Constants.cust.getBusinessId()), StringUtils.nullOrStrToEmpty(Constants.cust.getStoreId()));
        loadUrl.append(url);
        loadUrl.append(H5UrlCommonParams.getCommonParam());
        // Title and summary both embed the SVIP label, and the title also embeds the app name.
        String title = "加入【" + baseActivity.getString(R.string.app_name) + SysHelper.getSvipLabel() + "】，享专属会员特权";
        String targeturl = loadUrl.toString();
        String summary = "开通" + SysHelper.getSvipLabel() + "会员，超多专属商品任君挑选，优享尊贵" + SysHelper.getSvipLabel() + "会员权益";//描述内容
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(isSaveFinish ? shareLogoFile.getAbsolutePath() : imgUrl);
        // Customer share parameters are added on top of the URL that already carries the common
        // parameters.
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        // The target platform is chosen from the prepared share data; the last two arguments are
        // passed as null.
        ShareUtil.share(baseActivity, shareData, SharePlatformCenter.getSharePlatform(shareData), null, null);
    }

    /**
     * Parses params as JSON, opens the card detail screen with its storeId value, then finishes
     * the host. On a JSON error it only logs, and the host stays open.
     */
    private void goMyCardDetail(String params) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String cardNo = jsonParams.getString("storeId");
            UIHelper.goMyCardDetail(baseActivity, cardNo);
            baseActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four keys are read with getString, so if any one is missing an exception is thrown
     * before navigation and the host is not finished.
     */
    private void goScanEatActivity(String params) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String storeId = jsonParams.getString("storeId");
            String storeName = jsonParams.getString("storeName");
            String storeNo = jsonParams.getString("storeNo");
            String isOpenTableManage = jsonParams.getString("isOpenTableManage");
            UIHelper.goScanEatActivity(baseActivity, storeId, storeName, storeNo, isOpenTableManage);
            baseActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type
     * 1:微信 2:支付宝 -1：可选择支付方式
     *
     * @param payModel
     * @param opeType  操作类型
     * @param params
     */
    private void orderPay(final int payModel, int opeType, String params) {
        if (!StringUtils.isEmpty(params)) {
            String orderNo;
            int payType = payModel;
            int payBusinessType = 0;

            try {
                if (opeType == 5) {
                    JSONObject jsonParams = new JSONObject(params);
                    orderNo = jsonParams.getString("orderNo");
                    payBusinessType = jsonParams.getInt("payBusinessType");
                    payType = jsonParams.getInt("payType");

                } else {
                    orderNo = params;
                }

                OrderPayAction payAction = new OrderPayAction(baseActivity);
                // A JSON failure above skips this call entirely, so no payment starts.
                payAction.orderNewPay(Constants.getCustomerId(), 1, payType, orderNo, payBusinessType, "", "", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 会员支付类型
     * type
     * 1:微信 2:支付宝
     *
     * @param payModel
     * @param opeType  操作类型
     * @param params
     */
    private void memberOrderPay(final int payModel, int opeType, String params) {
        if (!StringUtils.isEmpty(params)) {
            String orderNo = params;
            VipPayAction vipPayAction = new VipPayAction(baseActivity);
            vipPayAction.vipPay(orderNo, payModel);
        }
    }

    /**
     * Because optString returns an empty string for a missing key, only malformed JSON reaches the
     * catch. A missing itemId or storeId still opens the detail screen with empty values.
     */
    private void startProductDetail(String params) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String itemId = jsonParams.optString("itemId");
            String storeId = jsonParams.optString("storeId");
            Debug.i("startProductDetailStoreId", "" + storeId);
            UIHelper.startGoodsDetail(baseActivity, itemId, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
