/*
 * Customizes the Alibaba mobile IM chat page by overriding the hooks of IMChattingPageOperateion.
 * Custom messages are parsed into an IMMessageModel by CustomMessageCreater and dispatched on its
 * integer type twice: getCustomMessageView inflates a matching layout, and onCustomMessageClick
 * opens the matching coupon, article, goods, QR, customer service or member-area target. The reply
 * bar gets a single address item; clicking it requests a location, and the result is posted back
 * through a Handler to sendGeoMessage. Geo messages are drawn as their address text and open a map
 * screen when clicked, while the remaining hooks return null, false or 0 or do nothing.
 */
package app.zalletix.sdk.IM;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customView.ReimbursedDialog;
import app.zalletix.view.found.SubbranchMapActivity;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance is built around the Pointcut handed to the superclass, and every override receives
 * the chat Fragment whose activity inflates views and starts screens.
 */
public class IMChatOperationCustomHelper extends IMChattingPageOperateion {
    private static final String TAG = IMChatOperationCustomHelper.class.getSimpleName();
    /**
     * Id of the only reply bar item; getReplybarItems assigns it and onReplyBarItemClick matches
     * it, so both must keep seeing the same value.
     */
    private static int ITEM_ID_1 = 1;
    /**
     * 自定义消息类型
     */
    public final static int MODEL_TYPE_COUPON = 0;
    /**
     * Each value is compared with IMMessageModel.getType(); COUPON and VOUCHER share one layout
     * and one click path, differing only in tip text, default name and coupon type, while GOODS
     * and GOODS_LOOKING are treated identically everywhere.
     */
    public final static int MODEL_TYPE_VOUCHER = 1;
    public final static int MODEL_TYPE_ARTICLE = 2;
    public final static int MODEL_TYPE_GOODS = 3;
    public final static int MODEL_TYPE_TEXT = 4;
    public final static int MODEL_TYPE_IMAGE = 5;
    public final static int MODEL_TYPE_GOODS_LOOKING = 6;
    public final static int MODEL_TYPE_CONTACT_SERVICE = 7;
    public final static int MODEL_TYPE_SVIP_RECOMMEND = 8;
    public IMChatOperationCustomHelper(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * The clicked string is parsed into a Uri and opened with an ACTION_VIEW intent from the
     * fragment's activity; returning true reports the click as handled.
     */
    @Override
    public boolean onUrlClick(Fragment pointcut, YWMessage ywMessage, String s, YWConversation ywConversation) {
        Uri uri = Uri.parse(s);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        pointcut.getActivity().startActivity(it);
        return true;
    }

    /**
     * No goods info is extracted from URLs and no custom URL view is built; both hooks return
     * null.
     */
    @Override
    public GoodsInfo getGoodsInfoFromUrl(Fragment pointcut, YWMessage ywMessage, String s, YWConversation ywConversation) {
        return null;
    }

    @Override
    public View getCustomUrlView(Fragment pointcut, YWMessage ywMessage, String s, YWConversation ywConversation) {
        return null;
    }

    /**
     * Draws one custom message: the author id decides left or right placement for goods cards, and
     * the model type chooses which layout is inflated and filled.
     */
    @Override
    public View getCustomMessageView(Fragment pointcut, YWMessage msg) {
        //根据自定义消息的类型类绘制相应的ui界面。右侧ui为自己发送的消息，左侧ui为从服务端取到的消息（接收的消息）。
        View view = null;
        // A message that yields no model gets no custom view.
        IMMessageModel model = CustomMessageCreater.getMessageModel(msg);
        if (model == null) {
            return null;
        }
        Debug.e(model.toString());
        String from = msg.getAuthorUserId();
        String mGuiderId = null;
        ContactInfo selfInfo = IMContactInfoHelper.getInstance().getSelfInfo();
        String unifiedCustomerService = UnifiedCustomerService.getCustomerNick();
        // mGuiderId is resolved only for messages written by someone other than the logged-in
        // user, so for the user's own messages it stays null.
        if (!TextUtils.equals(from, selfInfo.getUserId())) {
            // Every "dg_" is stripped from the author id before comparing it with the customer's
            // guider id as text; for example author "dg_123" and guider id 123 match, and the
            // guider info's user id is used. Otherwise the first entry of the current guider list
            // is taken, and an empty list leaves mGuiderId null.
            if (TextUtils.equals(from.replace("dg_", ""), Constants.cust.getGuiderId()+"")) {
                mGuiderId = IMContactInfoHelper.getInstance().getGuiderInfo().getUserId();
            } else {
                if(!ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo())){
                    mGuiderId = IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getUserId();
                }
            }
        }
        if (model.getType() == MODEL_TYPE_COUPON || model.getType() == MODEL_TYPE_VOUCHER) {
            view = getCouponViewGroup(pointcut, model);
        } else if (model.getType() == MODEL_TYPE_ARTICLE) {
            ViewGroup articleItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_article, null);
            ImageView ivArticlePic = (ImageView) articleItem.findViewById(R.id.iv_article_pic);
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), ivArticlePic);
            TextView tvArticleTitle = (TextView) articleItem.findViewById(R.id.tv_article_title);
            tvArticleTitle.setText(model.getTitle());

            view = articleItem;
        } else if (model.getType() == MODEL_TYPE_GOODS_LOOKING || model.getType() == MODEL_TYPE_GOODS) {
            // A goods card goes on the left when written by the resolved guider or the unified
            // customer service nick, on the right when written by the user; any other author
            // leaves view null.
            if (from.equals(mGuiderId) || from.equals(unifiedCustomerService)) {
                ViewGroup goodItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_goods_left, null);
                getGoodsView(model, goodItem);

                view = goodItem;
            } else if (selfInfo != null && from.equals(selfInfo.getUserId())) {
                ViewGroup goodItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_goods_right, null);
                getGoodsView(model, goodItem);

                view = goodItem;
            }
        } else if (model.getType() == MODEL_TYPE_TEXT) {
            ViewGroup textItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_text, null);
            TextView textView = (TextView) textItem.findViewById(R.id.item_im_message_text_tv);
            textView.setText(model.getTitle());

            view = textItem;
        } else if (model.getType() == MODEL_TYPE_IMAGE) {
            ViewGroup imageItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_image, null);
            ImageView imageView = (ImageView) imageItem.findViewById(R.id.im_imageview);
            // The loading placeholder drawable shows until the picture arrives.
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, imageView);

            view = imageItem;
        } else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {
            ViewGroup textItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_contact_service, null);
            TextView textView = (TextView) textItem.findViewById(R.id.item_im_message_contact_service_tv);
            ImageView imageview = (ImageView) textItem.findViewById(R.id.item_im_message_contact_service_iv);
            // The picture is loaded only for a non-empty URL, so a text-only contact message keeps
            // the layout's own image.
            if (!StringUtils.isEmpty(model.getPicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, imageview);
            }
            StringUtils.setText(textView, model.getTitle());

            view = textItem;
        } else if (model.getType() == MODEL_TYPE_SVIP_RECOMMEND) {
            view = getSvipView(pointcut, model);
        }
        // Any type not matched above returns null.
        return view;
    }

    /**
     * Builds the coupon card shared by COUPON and VOUCHER; the tip line is the only text chosen
     * from the type before the value checks.
     */
    private ViewGroup getCouponViewGroup(Fragment pointcut, IMMessageModel model) {
        ViewGroup couponItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_message_coupon, null);
        TextView tvNoticeTips = (TextView) couponItem.findViewById(R.id.notice_tips_tv);
        if (model.getType() == MODEL_TYPE_COUPON) {
            tvNoticeTips.setText("送您一张代金券，快去看看吧~");
        } else if(model.getType() == MODEL_TYPE_VOUCHER){
            tvNoticeTips.setText("送您一张优惠券，快去看看吧~");
        }
        TextView couponValueTv = (TextView) couponItem.findViewById(R.id.item_im_message_coupon_value_tv);
        TextView couponNameTv = (TextView) couponItem.findViewById(R.id.item_im_message_coupon_name_tv);
        TextView couponRangTv = (TextView) couponItem.findViewById(R.id.item_im_message_coupon_userang_tv);
        /**无优惠金额时隐藏金额控件**/
        if(StringUtils.isEmpty(model.getCouponValue())){
            // INVISIBLE rather than GONE keeps the value's space, so the name and range text do
            // not shift.
            couponValueTv.setVisibility(View.INVISIBLE);
        }else{
            couponValueTv.setVisibility(View.VISIBLE);
            // The value is shown after the RMB string resource, e.g. a coupon value of "20" is
            // prefixed with that symbol.
            couponValueTv.setText(couponValueTv.getContext().getString(R.string.RMB)
                    + model.getCouponValue());
        }
        /**无金额且为赠送提示文案时，显示默认名称和查看详情提示**/
        if(StringUtils.isEmpty(model.getCouponValue()) && model.getTitle().contains("赶紧来看看~") && model.getTitle().contains("给您赠送了一张")){
            // A gift notice without a value gets a generic name by type and a tap-for-details
            // hint; any other coupon shows its title as name and its remark as usage range.
            if (model.getType() == MODEL_TYPE_COUPON) {
                couponNameTv.setText("代金券");
            } else if(model.getType() == MODEL_TYPE_VOUCHER){
                couponNameTv.setText("优惠券");
            }
            couponRangTv.setText("点击查看详情");
        }else{
            couponNameTv.setText(model.getTitle());
            StringUtils.setText(couponRangTv, model.getRemark());
        }
        return couponItem;
    }

    /**
     * Fills a goods card of either side with picture, name and price, so both layouts must hold
     * the same view ids.
     */
    private void getGoodsView(IMMessageModel model, ViewGroup goodItem) {
        Debug.d(TAG, "itemType:" + model.getItemType());
        ImageView ivGoodPic = (ImageView) goodItem.findViewById(R.id.iv_goods_pic);
        WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), ivGoodPic);
        TextView tvGoodName = (TextView) goodItem.findViewById(R.id.tv_goods_name);
        String name = model.getTitle();
        // Titles over 26 characters are cut; a 30-character title becomes its first 26 characters
        // plus "...", 29 in total.
        if (name.length() > 26) {
            name = name.substring(0, 26) + "...";
        }
        tvGoodName.setText(name);
        TextView tvGoodPrice = (TextView) goodItem.findViewById(R.id.tv_goods_price);
        // The price string from the model is shown as-is after "¥", with no number formatting.
        tvGoodPrice.setText("¥" + model.getPrice());
    }

    /**
     * The member recommendation card carries only the model title.
     */
    private ViewGroup getSvipView(Fragment pointcut, IMMessageModel model) {
        ViewGroup goodItem = (ViewGroup) View.inflate(pointcut.getActivity(), R.layout.item_im_svip_recommend, null);
        TextView tvSvipTitle = (TextView) goodItem.findViewById(R.id.tv_svip_title);
        StringUtils.setText(tvSvipTitle, model.getTitle());
        return goodItem;
    }

    /**
     * No headless custom view is supplied.
     */
    @Override
    public View getCustomMessageViewWithoutHead(Fragment pointcut, YWMessage ywMessage, YWConversation ywConversation) {
        return null;
    }

    /**
     * Routes a click on a custom message by the same type values used for drawing; a message with
     * no model does nothing.
     */
    @Override
    public void onCustomMessageClick(Fragment pointcut, YWMessage msg) {
        /**
         * 0、代金券
         * 1、优惠券
         * 2、文章
         * 3、商品
         * 4、文本
         * 5、图片二维码
         * 6、商品
         * 7、咨询
         * 8、会员推荐
         */
        IMMessageModel model = CustomMessageCreater.getMessageModel(msg);
        if (model != null) {
            Debug.d(TAG, "model:" + model);
            if (model.getType() == MODEL_TYPE_COUPON || model.getType() == MODEL_TYPE_VOUCHER) {
                String couponId = model.getRecordId();
                int couponType;
                // The screens receive coupon type 1 for COUPON and 3 for VOUCHER under the
                // "CouponType" extra.
                if(model.getType() == MODEL_TYPE_COUPON){
                    couponType = 1;
                }else{
                    couponType = 3;
                }

                // With a record id the single coupon's detail screen opens; without one the coupon
                // list opens filtered only by type.
                if (!StringUtils.isEmpty(couponId)) {
                    Intent intent = new Intent(pointcut.getActivity(), VoucherDetailNewActivity.class);
                    intent.putExtra("CouponType", couponType);
                    intent.putExtra("recordId", couponId);
                    pointcut.getActivity().startActivity(intent);
                } else {
                    Intent couponItent = new Intent(pointcut.getActivity(), NewCouponActivity.class);
                    couponItent.putExtra("CouponType", couponType);
                    pointcut.getActivity().startActivity(couponItent);
                }
            } else if (model.getType() == MODEL_TYPE_ARTICLE) {
                // The numeric id is turned into a string by appending it to an empty string.
                UIHelper.startArticleDetail(pointcut.getActivity(), model.getId() + "");
            } else if (model.getType() == MODEL_TYPE_GOODS || model.getType() == MODEL_TYPE_GOODS_LOOKING) {
                //商品详情页跳转
                int storeId = BaseParser.parseInt(SysHelper.getCurrentStoreId(pointcut.getActivity()));
                // The current store id is parsed to an int and turned back into a string, so a
                // non-numeric stored id reaches the goods screen as whatever BaseParser.parseInt
                // returns for it.
                UIHelper.startGoodsDetail(pointcut.getActivity(), String.valueOf(model.getId()), String.valueOf(storeId));
            } else if (model.getType() == MODEL_TYPE_IMAGE) {
                //显示二维码
                if (!StringUtils.isEmpty(model.getPicUrl())) {
                    // The picture URL itself is handed to the dialog as the QR content rather than
                    // loaded as an image.
                    ReimbursedDialog dialog = new ReimbursedDialog(pointcut.getActivity());
                    dialog.setQRString(model.getPicUrl());
                    dialog.show();
                }
            } else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {
                // With customer service enabled, a message carrying a URL sends the service
                // request and posts a ContactChangeBean of type 2 on the default EventBus; an
                // empty URL does nothing, and disabled service shows a toast.
                if (UnifiedCustomerService.isEnableCustomerService()) {//在线客服
                    if (!StringUtils.isEmpty(model.getUrl())) {
                        IMHelper.getInstance().sendCustomerServiceRequest(model);
                        ContactChangeBean contactChangeBean = new ContactChangeBean();
                        contactChangeBean.setType(2);
                        EventBus.getDefault().post(contactChangeBean);
                    }
                } else {
                    ToastUtil.showToast(pointcut.getActivity(), "商家已关闭在线客服");
                }
            } else if (model.getType() == MODEL_TYPE_SVIP_RECOMMEND) {
                //跳转会员专区
                UIHelper.goMemberArea(pointcut.getActivity(), model.getStoreId(),model.getGuiderId());
            }
        }
    }

    private ArticleInfoBean trasferToArticleInfoModel(IMMessageModel model) {
        ArticleInfoBean articleInfoBean = new ArticleInfoBean();
        articleInfoBean.setArticleId(model.getId() + "");
        articleInfoBean.setTitle(model.getTitle());
        articleInfoBean.setPicUrl(model.getPicUrl());
        return articleInfoBean;
    }

    /**
     * Long clicks on custom messages are ignored.
     */
    @Override
    public void onCustomMessageLongClick(Fragment pointcut, YWMessage msg) {
    }

    /**
     * Call mode is never used, and no text or message is sent when the chat opens.
     */
    @Override
    public boolean useInCallMode(Fragment pointcut, YWMessage ywMessage) {
        return false;
    }

    @Override
    public String messageToSendWhenOpenChatting(Fragment pointcut, YWConversation ywConversation) {
        return null;
    }

    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment pointcut, YWConversation ywConversation) {
        return null;
    }

    /**
     * A fresh one-item list is built on each call; the item's id is what onReplyBarItemClick
     * checks.
     */
    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment pointcut, YWConversation conversation) {
        List<ReplyBarItem> items = new ArrayList<>();
        ReplyBarItem item1 = new ReplyBarItem();
        item1.setItemId(ITEM_ID_1);
        item1.setItemImageRes(R.drawable.ic_im_location);
        item1.setItemLabel("地址");
        items.add(item1);
        return items;
    }

    /**
     * Returning 0 for both resource ids supplies no custom fast-reply or record resource.
     */
    @Override
    public int getFastReplyResId(YWConversation conversation) {
        return 0;
    }

    @Override
    public int getRecordResId(YWConversation conversation) {
        return 0;
    }

    /**
     * Last received latitude, longitude and address; the values actually sent are the copies taken
     * inside the callback.
     */
    private double lat;
    private double lng;
    private String add;
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public void onReplyBarItemClick(Fragment pointcut, ReplyBarItem item, final YWConversation conversation) {
        // Only the address item is handled; clicks on any other id fall through silently.
        if (item.getItemId() == ITEM_ID_1) {
            // A Handler made without a Looper binds to the calling thread's Looper, so
            // sendGeoMessage later runs on the thread that handled the click, whichever thread
            // delivers the location.
            final Handler h = new Handler();
            // A fix is only reported when none was asked for in the last 6 seconds, so the wait is
            // cleared and each click gets its own.
            LdyLBSHelper.resetLastLocationTime();
            LdyLBSHelper.getLocation(pointcut.getActivity(), new LdyLBSCallback() {
                @Override
                public void locationData(BaseMapLocation location) {
                    // These fields are shared across clicks and written only by this callback.
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    add = location.getAddress();
                    // The message is sent once the location for this click has arrived.
                    final double sendLat = lat;
                    final double sendLng = lng;
                    final String sendAdd = add;
                    h.post(new Runnable() {
                        public void run() {
                            sendGeoMessage(conversation, sendLat, sendLng, sendAdd);
                        }
                    });
                }
            });

        }
    }

    /**
     * 发送位置消息（地址信息）
     * @param conversation 要发送的会话
     * @param latitude 位置信息（纬度）
     * @param longtitude 位置信息（经度）
     * @param address 位置信息（地址信息，可选）
     */
    public static void sendGeoMessage(YWConversation conversation, double latitude, double longtitude,String address) {

        // A message is skipped only when latitude and longitude are both 0 and the address is
        // empty; (0, 0, "") sends nothing while (0, 0, "some street") still sends.
        if(latitude!=0||longtitude!=0||!StringUtils.isEmpty(address)){
            conversation.getMessageSender()
                    .sendMessage(YWMessageChannel.createGeoMessage(latitude, longtitude, address), 120,null);
        }
    }

    @Override
    public View getCustomGeoMessageView(Fragment pointcut, YWMessage init) {
        // The body is cast to YWGeoMessageBody, so this hook is meant for geo messages only; the
        // view shows just the address, inflated with the application context.
        YWGeoMessageBody body = (YWGeoMessageBody) init.getMessageBody();
        String address = body.getAddress();
        YWLog.i("test",address);

        LinearLayout lry= (LinearLayout) View.inflate(App.getContext(), R.layout.im_geo_message_layout,null);
        TextView tv= (TextView) lry.findViewById(R.id.content);
        tv.setText(address);
        return lry;
    }

    @Override
    public void onGeoMessageClick(Fragment pointcut, YWMessage init) {
        //初始化位置信息对象
        SubbranchInfoBean imagUrl = new SubbranchInfoBean();
        YWGeoMessageBody msgBody = (YWGeoMessageBody) init.getMessageBody();
        // With a null body the bean stays empty, yet the map screen is still started.
        if (msgBody != null) {
            imagUrl.setLat(msgBody.getLatitude()+"");
            imagUrl.setLng(msgBody.getLongitude()+"");
            imagUrl.setStoreName("");
            imagUrl.setAddress(msgBody.getAddress());
        }
        Intent intent = new Intent();
        intent.putExtra("detail_subbranch_info", imagUrl);
        intent.setClass(pointcut.getActivity(), SubbranchMapActivity.class);
        pointcut.getActivity().startActivity(intent);
    }

    /**
     * Long clicks on geo messages are ignored.
     */
    @Override
    public void onGeoMessageLongClick(Fragment pointcut, YWMessage msg) {

    }

    /**
     * All four click hooks return false, reporting that nothing was handled here.
     */
    @Override
    public boolean onMessageClick(Fragment pointcut, YWMessage ywMessage) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Fragment pointcut, YWMessage ywMessage) {
        return false;
    }

    @Override
    public boolean onRecordItemClick(Fragment pointcut, YWConversation ywConversation) {
        return false;
    }

    @Override
    public boolean onFastReplyClick(Fragment pointcut, YWConversation ywConversation) {
        return false;
    }
}
