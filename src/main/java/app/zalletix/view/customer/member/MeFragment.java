/*
 * Runs the member-center screen: it shows the profile header, asset counters, order badges and a
 * grid of function shortcuts, all filled from one NewCustomerMineInfoBean. onViewCreatedMvp binds
 * the views, builds the grid adapter and its list, registers for broadcasts and EventBus, sizes
 * the pull-to-zoom header and paints any SQLite-cached bean at once. Later refreshes go through
 * getData, which either replays that cache when offline or asks the presenter for fresh data; the
 * presenter's result comes back through loadMineInfo. loadMineInfo rebuilds the shared
 * meFunctionList, syncs the guider into the stored user, switches between the SVIP and normal
 * layouts and may trigger the gift or level-up dialogs. Click, touch, broadcast and EventBus
 * handlers read the bean and view fields that these two methods set, so onViewCreatedMvp must run
 * before any loadMineInfo call.
 */
package app.zalletix.view.customer.member;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.MeFunctionBean;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.GiftDialogShower;
import app.zalletix.view.customer.MeGetGiftDialog;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.MyPrivilegeActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.collection.MyCollectionActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.settings.SettingActivity;
import app.zalletix.view.storeService.MyServiceActivity;
import app.zalletix.view.storeService.myCard.MeFunctionAdapter;
import app.zalletix.view.widgets.NewMemberCodeDialog;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.image.ImageIO;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The MYSERVICE to AFTERSALE codes are stored as the type of each MeFunctionBean built in
 * loadMineInfo and initUnifiedCustomerCenter, and the grid's item-click switch in onViewCreatedMvp
 * dispatches on them, so a new entry needs a new code in both places.
 */
public class MeFragment extends LdyBaseMvpFragment<MeFragmentContract.View, MeFragmentPresenter> implements View.OnClickListener, MeFragmentContract.View {
    // 点击菜单：1.我的服务，2.我的拼团，3.我的砍价，4.我的活动，5.我的收藏，6.我的等级，7.售后服务
    public static final int MYSERVICE = 1;
    public static final int MYGROUP = 2;
    public static final int MYBARGAIN = 3;
    public static final int MYACTIVITY = 4;
    public static final int MYCOLLECT = 5;
    public static final int MYGRADE = 6;
    public static final int AFTERSALE = 7;

    /**
     * Log tag used by the Debug.i calls in the touch handler and in replyImage.
     */
    protected static final String TAG = "MeFragment";
    /**
     * Serves as both the preference key that stores the last background URL and the file-name
     * prefix, so getBgFile and saveBgFile build the same name, prefix plus URL, for one image.
     */
    private static final String URL_PART = "person_center_bg_";
    /**
     * Holds the level remark text, which is filled only in the normal-member branch of
     * loadMineInfo.
     */
    private TextView memberlevel;

    /**
     * Shows the SVIP name on the open-card entry that normal members see.
     */
    private TextView kaiKaBgTv;
    private TextView svipPrivilegeLabelTv;
    /**
     * Shows the SVIP label, which is set only in the SVIP branch.
     */
    private TextView memberVipBlackCard;
    private TextView userBlackCardName;
    private ImageView userBlackCardImage;
    /* 我的积分数量textView */
    private TextView pointNum;
    /* 我的积分数量textView2 在只有积分和优惠券时显示 **/
    private TextView pointNum2;
    /* 我的优惠券数量textView */
    private TextView couponNum;
    /* 我的优惠券数量textView2 在只有积分和优惠券时显示 **/
    private TextView couponNum2;
    /**
     * Shows the invite tip with the download-point count coloured; it is left untouched when that
     * count is zero.
     */
    private TextView shareNum;
    // 召唤好友人数textView
    private TextView blackCardCallUpNum;

    /**
     * Unread dot, shown when the bean reports unread system messages or IM has any unread message.
     */
    private ImageView unBlackCardread;
    /* 我的钱包textView */
    private TextView tvWallet;
    /* 钱包卡券 */
    private TextView tvMyCard;
    /* 待付款数量textView **/
    private TextView waitPaymentNum;
    /** 待发货数量textView **/
    private TextView waitSendNum;
    /** 已发货数量textView **/
    private TextView deliveryNum;
    /** 已退款数量textView **/
    private TextView refundNum;
    /** 待评价数量textView **/
    private TextView evaluateNum;

    /**
     * Set on every loadMineInfo run; the share click renders it as HTML in the share dialog, and
     * an empty value means no tip is shown.
     */
    private String shareFriendsTips;

    /**
     * Floating gift entry. loadMineInfo and the dialog's dismiss listener show it only while an
     * SVIP order id is pending, and it is hidden whenever the gift dialog reports itself showing.
     */
    private ImageView getGitXuanFuIv;
    private RecyclerView funtionRecy;
    private MeFunctionAdapter mAdapter;
    /**
     * Offset of the first digit in the send-coupon tips, found by the scan in loadMineInfo; it is
     * kept as a field, so it is overwritten only when the tips contain a digit.
     */
    private int index = 0;
    /**
     * Gives two fixed decimals for the wallet balance, e.g. 8.5 is shown as "8.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Last bean passed to loadMineInfo. It is assigned before the null guard, so a null bean
     * clears it. The gift, invite and share handlers read it later, so they rely on a loaded bean.
     */
    private NewCustomerMineInfoBean newCustomerMineInfo;
    /**
     * Created once in onViewCreatedMvp and then cleared and refilled in place on each loadMineInfo
     * run; the same list object is handed to the adapter.
     */
    private List<MeFunctionBean>meFunctionList;
    /**
     * Created lazily by whichever path first needs it, the automatic popup or the floating-icon
     * click, and reused afterwards; both paths replace its dismiss listener before showing it.
     */
    private MeGetGiftDialog getGiftDialog;



    /**
     * Starts the Baidu page timer; it is paired with the onPageEnd call in onPause under the same
     * page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "会员中心");
    }

    /**
     * Ends the page timer and closes the legacy member-code dialog so that it does not stay over
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "会员中心");
        MemberCodeDialog.getInstance().closeCodeDialog(true);
    }

    /**
     * Stops the new member-code dialog from continuing and unregisters from EventBus, which
     * balances the register call at the end of onViewCreatedMvp.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewMemberCodeDialog.getInstance().setContinue(false);
        //解绑
        EventBus.getDefault().unregister(this);
    }


    /**
     * Appends the after-sale entry only when unified customer service is enabled. Its badge is the
     * IM unread count converted to a string, so zero gives "0". loadMineInfo calls this after
     * adding every other entry, so after-sale ends up last in the grid.
     */
    private void initUnifiedCustomerCenter() {
        if (UnifiedCustomerService.isEnableCustomerService()) {
            int unReadCount = IMHelper.getInstance().getUnreadMsgCount();
            MeFunctionBean serviceBean = new MeFunctionBean();
            serviceBean.setName("售后服务");
            serviceBean.setType(AFTERSALE);
            serviceBean.setLogo(R.drawable.ic_after_sale);
            serviceBean.setUnreadnum(String.valueOf(unReadCount));
            meFunctionList.add(serviceBean);
        }
    }


    /**
     * Refetches on later visits. While mIsFirstVisite is set the fetch is left to the lazy-load
     * path, so one visit does not trigger two requests.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (!mIsFirstVisite)  getData();
    }

    /**
     * Decodes a drawable at a power-of-two sample size near the requested size. The first pass
     * reads only the bounds, and the second pass decodes the pixels.
     */
    private Bitmap resizeBitMap(int resid, int newWidth, int newHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resid, options);

        // Scales along whichever side differs more from its target, and a tie goes to height.
        // Example: 2250x1000 against 1125x500 gives a height gap of 500 and a width gap of 1125,
        // so the width is used.
        Boolean scaleByHeight = Math.abs(options.outHeight - newHeight) >= Math.abs(options.outWidth - newWidth);
        double sampleSize = 0;
        // Below this product the sample size stays 0, which BitmapFactory treats as 1, meaning no
        // subsampling.
        if (options.outHeight * options.outWidth * 2 >= 1638) {
            if (scaleByHeight) {
                // This is integer division, and the chosen target side must be non-zero or it
                // throws. A source smaller than the target gives 0, log(0) is negative infinity,
                // and the power rounds back to 0.
                sampleSize = options.outHeight / newHeight;
            } else {
                sampleSize = options.outWidth / newWidth;
            }
            // Rounds down to a power of two. Continuing the example, 2250/1125 = 2, log2 is 1, and
            // the result is 2; a ratio of 3 would also become 2.
            sampleSize = (int) Math.pow(
                    2.0d,
                    Math.floor(Math.log(sampleSize) / Math.log(2.0d)));
        }

        options.inJustDecodeBounds = false;
        // Gives BitmapFactory a small scratch buffer for the real decode pass.
        options.inTempStorage = new byte[128];
        // Retries until a decode returns without throwing. Each failure, including
        // OutOfMemoryError, doubles the sample size from at least 1, so 0 becomes 2, then 4, then
        // 8. A null result is returned as is and does not retry.
        while (true) {
            try {
                options.inSampleSize = (int) sampleSize;
                return BitmapFactory.decodeResource(getResources(), resid, options);
            } catch (Exception | OutOfMemoryError ex) {
                sampleSize = Math.max(sampleSize, 1) * 2;
            }
        }
    }


    /**
     * The guider change is tested against Constants.cust before saveUserBean runs. When a
     * logged-in user's non-zero guider id differs from the stored one, it broadcasts an IM re-init
     * and a main-screen refresh tagged from=mefragment. onReceiveBroadCast ignores that tag, so
     * this fragment does not refetch its own data because of it.
     */
    private void setGuider(UserBean userBean) {
        if (Constants.hasLogined() && userBean.getGuiderId() != 0 && userBean.getGuiderId() != Constants.cust.getGuiderId()) {
            //导购变化时通知重新初始化IM并刷新主页
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
            Intent it = new Intent("ACTION_REFRESH_MAINACTIVITY");
            it.putExtra("from", "mefragment");
            getActivity().sendBroadcast(it);
        }
        // Saves the user bean even when no change was detected, so the guider and business fields
        // always reflect the latest bean.
        Constants.saveUserBean(userBean);
    }

    /**
     * get personal message from web service
     */
    public void getData() {
        // When offline, it shows a toast, clears any loading indicator and paints the cached bean
        // with isCache true, which skips the gift popup logic. When online but no customer is
        // loaded, nothing happens.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            showToast(R.string.toast_no_net);
            dismissRequestLoading();
            getCache(true);
        } else if (Constants.cust != null) {
            // The presenter delivers its result through loadMineInfo. The first-visit flag is
            // passed along with the customer id.
            getPresenter().getNewCustomerMineInfo(Constants.getCustomerId(), this.mIsFirstVisite);
        }
    }

    /**
     * Reads the last stored bean from SQLite and paints it; an empty cache leaves the screen as it
     * is.
     */
    private void getCache(boolean isCache) {
        NewCustomerMineInfoBean cacheBean = SqliteUtils.getInstance().getMeFragmentCache();
        if (cacheBean != null) {
            loadMineInfo(cacheBean, isCache);
        }
    }

    /**
     * Returns null when no background URL has been stored or when findFileIfExist finds no file
     * named prefix plus URL. loadMineInfo treats a file whose name contains the current picUrl as
     * already cached.
     */
    private File getBgFile() {
        File file = null;
        String url = PreferencesUtils.getStringValue(getActivity(), URL_PART);
        if (!StringUtils.isEmpty(url)) {
            FileOptions fileOptions = new FileOptions();
            fileOptions.setFileType(1);
            fileOptions.setFileName(URL_PART + url);
            file = StorageFileManager.findFileIfExist(getActivity(), fileOptions);
        }
        return file;
    }

    /**
     * Records the URL under URL_PART and writes the bitmap to the file named prefix plus URL, the
     * same name getBgFile looks up later.
     */
    private void saveBgFile(String url, Bitmap bitmap) {
        PreferencesUtils.putStringPreferences(getActivity(), URL_PART, url);
        FileOptions fileOptions = new FileOptions();
        fileOptions.setFileType(1);
        fileOptions.setFileName(URL_PART + url);
        ImageIO.saveBitmap(StorageFileManager.findFile(getActivity(), fileOptions), bitmap);
    }


    /**
     * Rebuilds the whole screen from one bean; isCache is true for SQLite data and false for fresh
     * server data. Grid entries are added in a fixed order: service (optional), group, bargain,
     * activity (optional), collection, grade (normal members only), then after-sale (optional).
     */
    @Override
    public void loadMineInfo(NewCustomerMineInfoBean bean, boolean isCache) {
        newCustomerMineInfo = bean;
        if (newCustomerMineInfo == null || Constants.cust == null) return;
        // The list is rebuilt from scratch on each call, so clearing it prevents entries from a
        // previous call appearing twice.
        meFunctionList.clear();
        // Pushes the guider and business fields into the stored user first; this can broadcast an
        // IM re-init if the guider changed.
        updateGuider(newCustomerMineInfo);
        // The service entry's badge comes straight from the bean's service count string.
        if (newCustomerMineInfo.isOpenCustomerService()) {
            MeFunctionBean myServiceBean = new MeFunctionBean();
            myServiceBean.setName("我的服务");
            myServiceBean.setType(MYSERVICE);
            myServiceBean.setLogo(R.drawable.ic_service);
            myServiceBean.setUnreadnum(newCustomerMineInfo.getServiceNum());
            meFunctionList.add(myServiceBean);
        }
        // Group and bargain entries are added regardless of flags.
        MeFunctionBean groupBean = new MeFunctionBean();
        groupBean.setName("我的拼团");
        groupBean.setType(MYGROUP);
        groupBean.setLogo(R.drawable.ic_collage);
        meFunctionList.add(groupBean);
        MeFunctionBean cutPriceBean = new MeFunctionBean();
        cutPriceBean.setName("我的砍价");
        cutPriceBean.setType(MYBARGAIN);
        cutPriceBean.setLogo(R.drawable.ic_cut);
        meFunctionList.add(cutPriceBean);
        if (newCustomerMineInfo.isOpenBusinessActivity()) {
            MeFunctionBean attivityBean = new MeFunctionBean();
            attivityBean.setName("我的活动");
            attivityBean.setType(MYACTIVITY);
            attivityBean.setLogo(R.drawable.ic_huodong);
            meFunctionList.add(attivityBean);
        }
        MeFunctionBean likeBean = new MeFunctionBean();
        likeBean.setName("我的收藏");
        likeBean.setType(MYCOLLECT);
        likeBean.setLogo(R.drawable.ic_collection);
        meFunctionList.add(likeBean);

        // The same header view is resized by the pull-to-zoom handler, so bitmaps set here get
        // stretched while the user pulls.
        ImageView backBlackCardgroundIv = (ImageView) findViewById(R.id.iv_anim_black_card_scroll);
        String picUrl = newCustomerMineInfo.getBackgroundPicUrl();
        // SVIP branch: gift handling, SVIP label, privilege arrow and the call-up panel. The else
        // branch shows the normal-member layout and adds the grade entry.
        if (newCustomerMineInfo.getIsSVIP()) {               //黑卡会员背景显示
            // Gift prompts run only for fresh server data, so repainting from the cache never pops
            // a dialog or changes the floating icon.
            if (!isCache) {
                //显示领取礼包
                if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipOrderId())) {
                    // On the first Me visit, as tracked by SysHelper, the gift dialog opens
                    // automatically and the flag is then cleared, so later loads only show the
                    // floating icon.
                    if (SysHelper.getIsFirstClickMe()){
                        //首次进入时自动弹出礼包领取弹框
                        if (getGiftDialog==null){
                            // The listener starts the gift checkout on confirm; closing does
                            // nothing extra, and the dismiss listener handles the icon.
                            getGiftDialog=new MeGetGiftDialog(getActivity(), newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                                @Override
                                public void onGetGift() {
                                    startGetVipGiftOrder();
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                        }
                        // On dismiss, the floating icon returns only if the bean still has a
                        // pending SVIP order id. Because the listener reads the field, it sees the
                        // newest bean at the time of dismissal.
                        getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipOrderId())) {
                                    getGitXuanFuIv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        getGiftDialog.show();
                        // Hides the floating icon while the dialog is actually up, so the two do
                        // not show together.
                        if (getGiftDialog.isShowing()){
                            getGitXuanFuIv.setVisibility(View.GONE);
                        }
                        SysHelper.setIsFirstClickMe(false);
                    }else {
                        // Shows the icon on later visits unless an existing dialog is still
                        // showing, in which case it is hidden again.
                        getGitXuanFuIv.setVisibility(View.VISIBLE);
                        if (getGiftDialog !=null && getGiftDialog.isShowing()){
                            getGitXuanFuIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no pending order, the icon is hidden and any existing dialog is closed.
                    getGitXuanFuIv.setVisibility(View.GONE);
                    if (getGiftDialog!=null){
                        getGiftDialog.dismiss();
                    }
                }
            }

            // The image is downloaded only when the stored background file does not match this
            // URL. A download failure falls back to the bundled SVIP image, decoded at the header
            // size computed in onViewCreatedMvp.
            if (!StringUtils.isEmpty(picUrl)) {
                boolean hasCache = false;
                File file = getBgFile();
                if (file != null && file.getName().contains(picUrl)) {
                    hasCache = true;
                }

                if (!hasCache) {
                    WelreVioImageLoader.getInstance().getBitmap(getActivity(), picUrl, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String imageUri, Bitmap loadedImage) {
                            backBlackCardgroundIv.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void getBitmapError(String imageUri) {
                            Bitmap bitMap = resizeBitMap(R.drawable.img_hkbg, (int) imgWidth, (int) imgHeight);
                            backBlackCardgroundIv.setImageBitmap(bitMap);
                        }
                    });
                }
            } else {
                // With no URL, the bundled SVIP background is set directly without resizing.
                backBlackCardgroundIv.setImageResource(R.drawable.img_hkbg);
            }

            // Switches the name badge to the SVIP style only when a label is provided; otherwise
            // the badges keep their previous visibility.
            if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipLabel())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_normal_member).setVisibility(View.GONE);
                memberVipBlackCard.setText(newCustomerMineInfo.getSvipLabel());
            }
            findViewById(R.id.iv_check_privilege).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_kaitong_hk).setVisibility(View.GONE);
            // The call-up panel shows only when SVIP sending is open. Its tip text is cleared when
            // the server sends none.
            if (newCustomerMineInfo.getIsOpenSVIPSend()) {                    //展示召唤好友信息
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.VISIBLE);
                String tips = newCustomerMineInfo.getSendCouponAmountTips();
                if (!StringUtils.isEmpty(tips)) {
                    // Colours the send amount inside the tip. The scan finds the first digit, and
                    // the span covers as many characters as the separate amount string has.
                    // Example: tips "get 20 off" with amount "20" gives index 4 and colours
                    // characters 4 to 5.
                    if (HasDigit(tips)) {
                        SpannableStringBuilder text;
                        String num = newCustomerMineInfo.getSendCouponAmount();
                        for (int i = 0; i < tips.length(); i++) {
                            if (tips.charAt(i) >= '0' && tips.charAt(i) <= '9') {
                                index = i;
                                break;
                            }
                        }
                       text = SpannableStringUtil.getColoredText(tips, getResources().getColor(R.color.main_color), index, index + num.length());
                        blackCardCallUpNum.setText(text);
                    } else {
                        blackCardCallUpNum.setText(tips);
                    }
                } else {
                    blackCardCallUpNum.setText("");
                }
            } else {
                findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);
            }
        } else {                                           //普通会员背景显示
            // Normal members never see the floating gift icon.
            getGitXuanFuIv.setVisibility(View.GONE);
            boolean hasCache = false;
            if (!StringUtils.isEmpty(picUrl)) {
                File file = getBgFile();
                if (file != null && file.getName().contains(picUrl)) {
                    hasCache = true;
                }
                if (!hasCache) {
                    WelreVioImageLoader.getInstance().getBitmap(getActivity(), picUrl, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String imageUri, Bitmap loadedImage) {
                            backBlackCardgroundIv.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void getBitmapError(String imageUri) {
                            // On a download failure, the normal-member fallback is the bundled
                            // normal background at header size.
                            Bitmap bitMap = resizeBitMap(R.drawable.img_ptbg, (int) imgWidth, (int) imgHeight);
                            backBlackCardgroundIv.setImageBitmap(bitMap);
                        }
                    });
                }
            } else {
                backBlackCardgroundIv.setImageResource(R.drawable.img_ptbg);
            }


            // The privilege arrow is hidden for normal members, and the open-card entry appears
            // only when an SVIP name exists to advertise.
            if (StringUtils.isEmpty(newCustomerMineInfo.getSvipName())) {
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
                findViewById(R.id.ll_kaitong_hk).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_check_privilege).setVisibility(View.GONE);
                findViewById(R.id.ll_kaitong_hk).setVisibility(View.VISIBLE);
            }
            // Switches the name badge to the level remark only when a remark exists.
            if (!StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                findViewById(R.id.tv_black_card_member).setVisibility(View.GONE);
                findViewById(R.id.tv_normal_member).setVisibility(View.VISIBLE);
                memberlevel.setText(newCustomerMineInfo.getCurrentVIPLevelRemark());
            }

            if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipName())) {
                kaiKaBgTv.setText(newCustomerMineInfo.getSvipName());
            }
            if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipPrivilegeLabel())) {
                svipPrivilegeLabelTv.setText(newCustomerMineInfo.getSvipPrivilegeLabel());
            }
            // The number-to-string test never fails because a number's string form is never empty,
            // so only a non-empty remark decides whether the level is saved.
            if (!StringUtils.isEmpty("" + newCustomerMineInfo.getCurrentVIPLevel()) && !StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
                //存储会员等级到本地
                SysHelper.saveCustomerLevelInfo("" + newCustomerMineInfo.getCurrentVIPLevel());
            }
            // Normal members do not get the friend call-up panel.
            findViewById(R.id.ll_black_card_call_up).setVisibility(View.GONE);

            // Only normal members get the grade entry, which is added after collection.
            MeFunctionBean gradeBean = new MeFunctionBean();
            gradeBean.setName("我的等级");
            gradeBean.setType(MYGRADE);
            gradeBean.setLogo(R.drawable.ic_grade);
            meFunctionList.add(gradeBean);
        }

        // Called after both branches so the after-sale entry comes last.
        initUnifiedCustomerCenter();

        // Falls back from nickname to customer name, then to name, then to mobile, using the first
        // non-empty value.
        if (!StringUtils.isEmpty(newCustomerMineInfo.getNickName())) {
            userBlackCardName.setText(newCustomerMineInfo.getNickName());
        } else if (!StringUtils.isEmpty(Constants.cust.getCustomerName())) {
            userBlackCardName.setText(Constants.cust.getCustomerName());
        } else {
            if (!StringUtils.isEmpty(Constants.cust.getName())) {
                userBlackCardName.setText(Constants.cust.getName());
            } else {
                userBlackCardName.setText(Constants.cust.getMobile());
            }
        }

        // With an empty logo URL the previous avatar stays in place.
        if (!StringUtils.isEmpty(newCustomerMineInfo.getLogo())) {
            WelreVioImageLoader.getInstance().loadCircleImage(newCustomerMineInfo.getLogo(), userBlackCardImage);
        }

        //或者从IM中获取未读消息数量
        if (newCustomerMineInfo.getUnReadSystemMsg() != 0 || IMHelper.getInstance().getUnreadMsgCount() > 0) {
            // Either source of unread messages is enough to show the dot.
            unBlackCardread.setVisibility(View.VISIBLE);
        } else {
            unBlackCardread.setVisibility(View.GONE);
        }

        // With no open wallet, a zero balance and no bought card, only the compact
        // coupon-and-points row is shown; otherwise the full row is shown, and the wallet and card
        // cells are toggled separately.
        if (newCustomerMineInfo.getIsOpenWallet() == 0 && newCustomerMineInfo.getAccountAmount() == 0 && newCustomerMineInfo.getIsHasBuyCard() == 0) {
            findViewById(R.id.all_have_ll).setVisibility(View.GONE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.all_have_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.only_coupon_and_integral_ll).setVisibility(View.GONE);

            // 是否开通钱包
            if (newCustomerMineInfo.getIsOpenWallet() == 1 || newCustomerMineInfo.getAccountAmount() > 0) {
                // A positive balance shows the wallet even if the wallet is not open.
                findViewById(R.id.my_money_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_money_line).setVisibility(View.VISIBLE);

                tvWallet.setText(df.format(newCustomerMineInfo.getAccountAmount()) + "元");
            } else {
                findViewById(R.id.my_money_ll).setVisibility(View.GONE);
                findViewById(R.id.my_money_line).setVisibility(View.GONE);
            }


            // 服务卡
            if (newCustomerMineInfo.getIsHasBuyCard() == 1) {
                // The card cell shows the bean's card count text as given.
                findViewById(R.id.my_card_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.my_card_line).setVisibility(View.VISIBLE);

                tvMyCard.setText(newCustomerMineInfo.getCardNum());
            } else {
                findViewById(R.id.my_card_ll).setVisibility(View.GONE);
                findViewById(R.id.my_card_line).setVisibility(View.GONE);
            }

        }

        // Both the compact and full views get the same count, so whichever row is visible is
        // current. An empty value keeps the old text.
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCouponNum())) {
            String num = newCustomerMineInfo.getCouponNum();
            couponNum.setText(num);
            couponNum2.setText(num);
        }

        if (!StringUtils.isEmpty(newCustomerMineInfo.getPointNum())) {
            String pointStr = newCustomerMineInfo.getPointNum();
            pointNum.setText(pointStr);
            pointNum2.setText(pointStr);

        }

        // A zero count leaves the old text. The coloured span starts at 10, which is the length of
        // the fixed Chinese prefix including its trailing space. Example: 50 gives a span from 10
        // to 12 covering "50".
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getDownLoadPointNum()) && !(newCustomerMineInfo.getDownLoadPointNum() == 0)) {
            SpannableStringBuilder text;
            String num = "" + newCustomerMineInfo.getDownLoadPointNum();
            text = SpannableStringUtil.getColoredText("邀请新用户即可获得 " + num + " 个积分", getResources().getColor(R.color.main_color), 10, 10 + num.length());

            shareNum.setText(text);
        }

        // 待付款
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getWaitBuyerPayNum()) && !(newCustomerMineInfo.getWaitBuyerPayNum() == 0)) {
            // Badge rule: above 99 it shows "99+" in a wrap-content box with 2dp padding;
            // otherwise it is a fixed 15dp square. A negative 15dp left margin pulls it over the
            // label's edge. Counts above 10 use the _1 background, so 5 uses the plain one and 42
            // or 150 use _1.
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(params);
                waitPaymentNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2));
                waitPaymentNum.setText("99+");
            } else {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15), DimensUtil.dpToPixels(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(params);
                waitPaymentNum.setText("" + newCustomerMineInfo.getWaitBuyerPayNum());
            }

            if (newCustomerMineInfo.getWaitBuyerPayNum() > 10) {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitPaymentNum.setVisibility(View.VISIBLE);
        } else {
            // A zero count hides the badge.
            waitPaymentNum.setVisibility(View.GONE);

        }
        // 待发货
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getWaitSellerSendGoodsNum()) && !(newCustomerMineInfo.getWaitSellerSendGoodsNum() == 0)) {
            // Uses the same badge rule as the payment badge, anchored to the waiting-send label.
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 99) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(params);
                waitSendNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2));
                waitSendNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15), DimensUtil.dpToPixels(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(params);
                waitSendNum.setText("" + newCustomerMineInfo.getWaitSellerSendGoodsNum());
            }
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 10) {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitSendNum.setVisibility(View.VISIBLE);
        } else {
            waitSendNum.setVisibility(View.GONE);
        }
        //待收货
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getWaitBuyerConfirmGoodsNum()) && !(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() == 0)) {
            // Uses the same badge rule, anchored to the delivery label.
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(params);

                deliveryNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2));
                deliveryNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15), DimensUtil.dpToPixels(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(params);
                deliveryNum.setText("" + newCustomerMineInfo.getWaitBuyerConfirmGoodsNum());
            }

            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            deliveryNum.setVisibility(View.VISIBLE);
        } else {
            deliveryNum.setVisibility(View.GONE);
        }
        // 待评价
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getUnEvaluationItemNum()) && !(newCustomerMineInfo.getUnEvaluationItemNum() == 0)) {
            // Uses the same badge rule, anchored to the evaluate label.
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(params);
                evaluateNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2));
                evaluateNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15), DimensUtil.dpToPixels(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(params);
                evaluateNum.setText("" + newCustomerMineInfo.getUnEvaluationItemNum());
            }

            if (newCustomerMineInfo.getUnEvaluationItemNum() > 10) {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }

            evaluateNum.setVisibility(View.VISIBLE);
        } else {
            evaluateNum.setVisibility(View.GONE);
        }
        // 售后服务
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getReturnGoodsNum()) && !(newCustomerMineInfo.getReturnGoodsNum() == 0)) {
            // Uses the same badge rule, but with a larger negative 25dp margin against the refund
            // label.
            if (newCustomerMineInfo.getReturnGoodsNum() > 99) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(params);
                refundNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2), DimensUtil.dpToPixels(getActivity(), 2));
                refundNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15), DimensUtil.dpToPixels(getActivity(), 15));
                params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                params.setMargins(DimensUtil.dpToPixels(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(params);
                refundNum.setText("" + newCustomerMineInfo.getReturnGoodsNum());
            }

            if (newCustomerMineInfo.getReturnGoodsNum() > 10) {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNum.setVisibility(View.VISIBLE);
        } else {
            refundNum.setVisibility(View.GONE);
        }
        // Builds the share tip only when point sending is open; an empty string tells the share
        // click to skip the tip.
        if (newCustomerMineInfo.getIsOpenSendPoint() == 1) {
            shareFriendsTips = "成功邀请好友并下载即可获得 " + newCustomerMineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareFriendsTips = "";
        }

        // Tracks the level in preferences, where 0 means nothing has been stored yet. Example:
        // stored 2 and a new level of 3 open the level-up dialog and store 3; a new level of 1
        // just overwrites the stored value. This runs for cached data as well as fresh data.
        if (!StringUtils.isEmpty("" + newCustomerMineInfo.getCurrentVIPLevel())) {
            //首次进入保存当前会员等级
            if (PreferencesUtils.getIntPreferences(getActivity(), "currentMemberLevel", 0) == 0) {
                //首次进入直接保存当前会员等级
                PreferencesUtils.putIntPreferences(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            } else {
                //判断当前会员等级是否有升级
                int currentMemberLevel = PreferencesUtils.getIntPreferences(getActivity(), "currentMemberLevel", 1);
                // Only a strict increase opens the dialog; an equal or lower level is simply
                // stored.
                if (currentMemberLevel < newCustomerMineInfo.getCurrentVIPLevel()) {
                    //会员有升级，此时获取会员等级和该会员具有的礼包列表，显示会员升级，获取礼包Dailog
                    showMemberLevelUpDialog();
                }
                //更新本地会员等级
                PreferencesUtils.putIntPreferences(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            }
        }
        // Refreshes the grid with the rebuilt list. The adapter exists once onViewCreatedMvp has
        // run.
        if (mAdapter != null) {
            mAdapter.setNewData(meFunctionList);
        }
    }


    /**
     * Opens the VIP checkout in gift-order mode with the current customer's guider and store ids,
     * e.g. "guideId=5&storeId=9&isGiftOrder=1". Constants.cust must be loaded before this is
     * called.
     */
    public void startGetVipGiftOrder() {
        StringBuilder builder = new StringBuilder();
        builder.append("guideId=")
                .append(Constants.cust.getGuiderId())
                .append("&storeId=")
                .append(Constants.cust.getStoreId())
                .append("&isGiftOrder=1");
        UIHelper.startVipCheckOrder(getActivity(), builder.toString());
    }

    /**
     * 更新导购信息
     *
     * @param newCustomerMineInfo
     */
    private void updateGuider(NewCustomerMineInfoBean newCustomerMineInfo) {
        // Copies guider, business and store fields from the bean into a new UserBean, then hands
        // it to setGuider for the change check and save.
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(newCustomerMineInfo.getGuiderLogo());
        userBean.setGuiderNick(newCustomerMineInfo.getGuiderNick());
        userBean.setGuiderBack(newCustomerMineInfo.getGuiderBack());
        userBean.setBusinessId(newCustomerMineInfo.getBusinessId());
        userBean.setBusinessName(newCustomerMineInfo.getBusinessName());
        userBean.setBusinessLogo(newCustomerMineInfo.getBusinessLogo());
        userBean.setGuiderId(newCustomerMineInfo.getGuiderIdStr());
        userBean.setStoreId(newCustomerMineInfo.getStoreIdStr());

        setGuider(userBean);
    }

    /**
     * One handler serves every view that onViewCreatedMvp registers with this listener. The shared
     * intent is used only by the two coupon cases.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_black_card_code:
                // The new UPOS flag picks the new code dialog. Otherwise the legacy dialog opens,
                // with scan-to-pay enabled from settings and a callback that starts the scan-pay
                // flow.
                if (SysHelper.getIsNewUPOS()) {
                    NewMemberCodeDialog.getInstance().showCodeDialog(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    MemberCodeDialog.getInstance().showCodeDialog(getActivity(), SysHelper.isOpenScanCodePay(getContext()), new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {
                            //扫码付款
                            UIHelper.goScanPay(getContext());
                        }
                    });
                }
                break;
            case R.id.iv_black_card_message:
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                startActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;
            case R.id.riv_black_card_user_image:            //我的账户信息:头像
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.tv_normal_member:              //"普通会员"
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                startActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                break;
            case R.id.ll_kaitong_hk:
                //跳转权益中心页
                UIHelper.goMemberArea(getActivity());
                break;
            // The privilege arrow and the open-card entry lead to the same member area.
            case R.id.iv_check_privilege:
                UIHelper.goMemberArea(getActivity());
                break;
            case R.id.my_coupon_ll:           //当没有卡和钱包时显示的
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.my_money_ll:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.my_card_ll:
                UIHelper.goMyServiceCard(getActivity());
                break;
            // This card sits in the full asset row; it opens the same coupon list as the compact
            // row's card.
            case R.id.my_coupon_2_ll:             //有卡和钱包时显示的
                MobclickAgent.onEvent(getActivity(), "memberMyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("CouponType", 0);
                startActivity(intent);
                break;
            case R.id.my_integral_2_ll:
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.rl_order:
                // Logs a timestamp in tenths of a second.
                Debug.d("order time start:" + new Date().getTime() / 100);
                startActivity(new Intent(getActivity(), OrdersListActivity.class), false);
                break;
            case R.id.rl_payment:
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                // The tab ids 1, 2 and 3 passed to startOrder select the payment, waiting-send and
                // delivery tabs of the order list.
                startOrder(1);
                break;
            case R.id.rl_waiting_send:
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                startOrder(2);
                break;
            case R.id.rl_delivery:
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                startOrder(3);
                break;
            case R.id.rl_to_evaluate:
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                Intent it = new Intent(getActivity(), EvaluatsCenterActivity.class);
                startActivity(it, false);
                break;
            case R.id.rl_reimbursed:
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                startActivity(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            case R.id.ll_black_card_call_up:
                // Passes the store id of the last loaded bean to the invite page.
                UIHelper.goInviteMember(getActivity(), String.valueOf(newCustomerMineInfo.getStoreId()));
                break;
            case R.id.ll_share: {
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");
                String imageurl = Constants.getDefaultImageUrl();
                // If no customer is loaded, tries to restore one through getCustomer, because the
                // title below reads the business name from it.
                if (Constants.cust == null) {
                    Constants.getCustomer();
                }
                String title = "重要的事只说一遍！“" + Constants.cust.getBusinessName() + "”会员身份限量领取啦！";
                // The share link carries the customer id as the agent and is then wrapped with the
                // common customer share parameters.
                String targeturl = Constants.getLdyH5Url() + "/downShare?share=1&easyAgentId=" + Constants.getCustomerId();
                String summary = "领特殊身份，享会员特权，还能召唤暖暖的专属" + SysHelper.getGuiderAlias(getActivity()) + "哦！";
                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setContent(summary);
                shareData.setImageDesc(imageurl);
                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码限量领取会员身份");
                shareData.setExtra(qrCodeExtra);
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);

                SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(getActivity());
                // The tip is parsed as HTML and added only when loadMineInfo set a non-empty one.
                if (!StringUtils.isEmpty(shareFriendsTips)) {
                    singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
                }
                ShareUtil.share(getActivity(), shareData, platforms, singleTipsShareDialog, null);

            }
            break;
            // Opens the gift dialog on demand, using the same creation, dismiss and icon-hiding
            // steps as the first-visit popup, but without touching the first-click flag.
            case R.id.get_gift_xuan_fu_iv:
                //点击领取礼包
                if (getGiftDialog==null){
                    getGiftDialog=new MeGetGiftDialog(getActivity(), newCustomerMineInfo.getSvipGiftTips(), new MeGetGiftDialog.OnGetGiftListener() {
                        @Override
                        public void onGetGift() {
                            startGetVipGiftOrder();
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }
                getGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!StringUtils.isEmpty(newCustomerMineInfo.getSvipOrderId())) {
                            getGitXuanFuIv.setVisibility(View.VISIBLE);
                        }
                    }
                });
                getGiftDialog.show();
                if (getGiftDialog.isShowing()){
                    getGitXuanFuIv.setVisibility(View.GONE);
                }
                break;

        }

    }

    /**
     * Reports whether the text contains a digit, e.g. "get 20 off" gives true and "none" gives
     * false. matches() needs the whole string to fit, and '.' does not cross line breaks, so a
     * digit after a newline is not found.
     */
    public boolean HasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * Opens the order list on the given tab through the EXTRA_ORDER_TAB_ID extra.
     */
    private void startOrder(int orderTab) {
        Intent it = new Intent(getActivity(), OrdersListActivity.class);
        it.putExtra("EXTRA_ORDER_TAB_ID", orderTab);
        startActivity(it, false);
    }


    /**
     * Refetches on the me-refresh and favourite-count broadcasts. A main-screen refresh refetches
     * only when it did not come from this fragment's own setGuider call, which tags it
     * from=mefragment.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("ACTION_REFRESH_ME".equals(action) || "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            getData();
        }
        boolean refreshMainActivity = action.equals("ACTION_REFRESH_MAINACTIVITY");
        if (refreshMainActivity) {
            boolean isSelf = "mefragment".equals(intent.getStringExtra("from"));
            if (!isSelf) {
                getData();
            }
        }
    }

    /**
     * 会员升级后获取该等级的礼包列表并显示礼包弹框
     */
    protected synchronized void showMemberLevelUpDialog() {
        // Runs after a detected level increase. The package list for the new level is read from
        // the "packageList" field and shown by GiftDialogShower. The integer error overload does
        // nothing, and an error-code-one response shows the shower with a null list.
        RequestApi.getInstance().getPackageByLevelList(Constants.getCustomerId(), newCustomerMineInfo.getCurrentVIPLevel(), new StandardCallback(getActivity()) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                List<GiftBean> giftBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("packageList"), GiftBean.class);
                GiftDialogShower giftDialogShower = new GiftDialogShower(MeFragment.this.getActivity(), newCustomerMineInfo.getCurrentVIPLevel());
                giftDialogShower.showGiftDialog(giftBeen);
            }

            @Override
            public void onError(int type) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (baseAnalysis.isErrorCodeOne()) {
                    GiftDialogShower giftDialogShower = new GiftDialogShower(MeFragment.this.getActivity(), newCustomerMineInfo.getCurrentVIPLevel());
                    giftDialogShower.showGiftDialog(null);
                }

            }

        });
    }


    @SuppressLint("NewApi")
    public void replyImage(final ImageView imageView) {
        // Animates the header from its current layout size back to the rest size in 200ms. The
        // size is interpolated as w - (w - newW) * t; e.g. from 1300 to 1080 at t = 0.5 gives
        // 1190.
        final float w = imageView.getLayoutParams().width;
        final float h = imageView.getLayoutParams().height;
        final float newW = imgWidth;
        final float newH = imgHeight;
        // The value runs from 0 to 1, and each update writes an interpolated size straight into
        // the layout params.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                setImageLayoutParams(imageView, (int) (w - (w - newW) * cVal), (int) (h - (h - newH) * cVal));
            }
        });
        anim.start();
        Debug.i(TAG, "Resize");
    }


    /**
     * Rest size of the header image, set in onViewCreatedMvp; the zoom and snap-back code resize
     * relative to it.
     */
    private float imgWidth;
    private float imgHeight;
    /**
     * Height-to-width ratio used to keep the header's proportions while zooming.
     */
    private float ratio;
    private NestedScrollView sv_anim_scroll;
    /**
     * Y position where the current pull began; it is recorded when a move starts at scroll top.
     */
    private float mFirstPosition = 0;
    /**
     * True while a pull-to-zoom gesture is active; it is set on the first valid move and cleared
     * on ACTION_UP.
     */
    private Boolean mScaling = false;
    private ImageView iv_anim_black_card_scroll;

    /**
     * Changes the view's existing params in place and sets them again, which makes the view lay
     * itself out with the new size.
     */
    public void setImageLayoutParams(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_me;
    }

    /**
     * Runs the first data fetch through getData, the same path used by later refreshes.
     */
    @Override
    protected void lazyLoadData() {
        getData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionTransparentStatusBar();
    }

    /**
     * The order of steps matters. meFunctionList and the adapter must exist, and the views must be
     * bound, before the getCache(true) call at the end, because that call may run loadMineInfo
     * straight away.
     */
    @Override
    protected void onViewCreatedMvp() {

        sv_anim_scroll = (NestedScrollView) findViewById(R.id.sv_anim_scroll);
        iv_anim_black_card_scroll = (ImageView) findViewById(R.id.iv_anim_black_card_scroll);
        // The same list object is cleared and refilled by every loadMineInfo call.
        meFunctionList=new ArrayList<>();
        funtionRecy = (RecyclerView) findViewById(R.id.funtion_recyclerview);
        mAdapter = new MeFunctionAdapter(R.layout.layout_me_function_menu, getActivity());
        // Four entries per grid row. Nested scrolling is turned off so that the grid moves with
        // the outer NestedScrollView and does not scroll on its own.
        funtionRecy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        funtionRecy.setAdapter(mAdapter);
        funtionRecy.setNestedScrollingEnabled(false);
        // Reads the tapped entry from the adapter's data and dispatches on its type code, so each
        // code added in loadMineInfo needs a case here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeFunctionBean bean = (MeFunctionBean) adapter.getData().get(position);
                switch (bean.getType()) {
                    case MYSERVICE:
                        startActivity(new Intent(getActivity(), MyServiceActivity.class), false);
                        break;
                    case MYGROUP:
                        startActivity(new Intent(getActivity(), GroupOnListActivity.class), false);
                        break;
                    case MYBARGAIN:
                        UIHelper.go2MyBarginListActivity(getActivity());
                        break;
                    case MYACTIVITY:
                        startActivity(new Intent(getActivity(), MyOfflLineActivitiesListActivity.class), false);
                        break;
                    case MYCOLLECT:
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class), false);
                        break;
                    case MYGRADE:
                        MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                        startActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                        break;
                    case AFTERSALE:              //售后服务
                        MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                        // The after-sale entry logs its event but opens the chat only when the
                        // Udesk status is on.
                        if (SysHelper.getUdeskStatus()) {
                            LdyUdeskHelper.getInstance().entryChat();
                        }
                        break;
                }

            }
        });


        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        // These are the three actions that onReceiveBroadCast handles.
        intentFilter.addAction("ACTION_REFRESH_ME");
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);


        memberlevel = (TextView) findViewById(R.id.tv_normal_member);

        kaiKaBgTv = (TextView) findViewById(R.id.kai_tong_bg_tv);
        svipPrivilegeLabelTv = (TextView) findViewById(R.id.svipPrivilegeLabel);
        memberVipBlackCard = (TextView) findViewById(R.id.tv_black_card_member);

        userBlackCardName = (TextView) findViewById(R.id.tv_black_card_user_name);
        userBlackCardImage = (ImageView) findViewById(R.id.riv_black_card_user_image);
        pointNum = (TextView) findViewById(R.id.my_integral_num_tv);
        pointNum2 = (TextView) findViewById(R.id.my_integral_num2_tv);
        couponNum = (TextView) findViewById(R.id.my_coupon_num_tv);
        couponNum2 = (TextView) findViewById(R.id.my_coupon_num2_tv);
        shareNum = (TextView) findViewById(R.id.tv_share_num);
        blackCardCallUpNum = (TextView) findViewById(R.id.tv_black_card_call_up_num);
        unBlackCardread = (ImageView) findViewById(R.id.iv_black_card_unread);

        tvWallet = (TextView) findViewById(R.id.my_money_num_tv);
        tvMyCard = (TextView) findViewById(R.id.my_card_num_tv);


        waitPaymentNum = (TextView) findViewById(R.id.tv_payment_num);
        waitSendNum = (TextView) findViewById(R.id.tv_waiting_send_num);
        deliveryNum = (TextView) findViewById(R.id.tv_delivery_num);
        refundNum = (TextView) findViewById(R.id.tv_refund_num);
        evaluateNum = (TextView) findViewById(R.id.tv_nocommend_num);
        // The floating gift view is kept in a field so that loadMineInfo and the dismiss listeners
        // can toggle it.
        getGitXuanFuIv=(ImageView)findViewById(R.id.get_gift_xuan_fu_iv);
        findViewById(R.id.get_gift_xuan_fu_iv).setOnClickListener(this);
        findViewById(R.id.my_money_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_ll).setOnClickListener(this);
        findViewById(R.id.my_integral_2_ll).setOnClickListener(this);
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.riv_black_card_user_image).setOnClickListener(this);
        findViewById(R.id.iv_black_card_code).setOnClickListener(this);
        findViewById(R.id.iv_check_privilege).setOnClickListener(this);
        findViewById(R.id.ll_kaitong_hk).setOnClickListener(this);
        findViewById(R.id.tv_black_card_member).setOnClickListener(this);
        findViewById(R.id.tv_normal_member).setOnClickListener(this);
        findViewById(R.id.iv_black_card_message).setOnClickListener(this);
        findViewById(R.id.my_card_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_2_ll).setOnClickListener(this);
        findViewById(R.id.my_coupon_ll).setOnClickListener(this);

        findViewById(R.id.rl_payment).setOnClickListener(this);// 待付款
        findViewById(R.id.rl_waiting_send).setOnClickListener(this);// 待发货
        findViewById(R.id.rl_delivery).setOnClickListener(this);// 已发货
        findViewById(R.id.rl_to_evaluate).setOnClickListener(this);// 待评价
        findViewById(R.id.rl_reimbursed).setOnClickListener(this);// 已退款

        findViewById(R.id.ll_black_card_call_up).setOnClickListener(this);


        // The header is full screen width with a 1125:500 aspect. Example: a width of 1080 gives a
        // height of 480 and a ratio of about 0.444.
        imgWidth = DimensUtil.getDisplayWidth(getActivity());
        imgHeight = imgWidth * 500f / 1125f;
        ratio = imgHeight / imgWidth;
        // Recomputes the same values from the ratio, giving the same width and height.
        imgWidth = DimensUtil.getDisplayWidth(getActivity());
        imgHeight = imgWidth * ratio;
        // Sizes the header before the first touch, so both the zoom and replyImage start from this
        // rest size.
        setImageLayoutParams(iv_anim_black_card_scroll, (int) imgWidth, (int) imgHeight);

        /*下拉时放大顶部背景图，松手后恢复*/
        sv_anim_scroll.setOnTouchListener(new View.OnTouchListener() {
            // Pull-to-zoom: while the scroll view is at the top, dragging down enlarges the
            // header, and releasing the finger animates it back.
            @Override
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            public boolean onTouch(View v, MotionEvent event) {

                // The raw action is used without masking, so multi-pointer actions fall to the
                // default case.
                switch (event.getAction()) {
                    // Releasing the finger ends the pull and starts the snap-back animation to the
                    // rest size.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        Debug.i(TAG, "onTouchup");
                        replyImage(iv_anim_black_card_scroll);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A pull is started only when the view is scrolled to the top; moves that
                        // begin lower are left to the scroll view.
                        if (!mScaling) {
                            if (sv_anim_scroll.getScrollY() == 0)           //处于顶部
                            {
                                mFirstPosition = event.getY();// 滑动距离及坐标
                            } else {
                                break;                           //不是顶部的滑动，不处理
                            }
                        }
                        Debug.i(TAG, "onMove");
                        // Damped pull: 60% of the finger's travel, truncated. Example: a 100px
                        // drag gives 60px.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘以一个系数）
                        // A drag above the start point returns false, so the scroll view scrolls
                        // normally.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        // Width grows by the distance and height follows the ratio; e.g. 1080 + 60
                        // = 1140 wide and about 506 tall.
                        setImageLayoutParams(iv_anim_black_card_scroll, (int) imgWidth + distance, (int) ((imgWidth + distance) * ratio));
                        // Consuming the move stops the scroll view from scrolling while the header
                        // is zooming.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Paired with unregister in onDestroyView; onEvent receives MeFragmentEvent posts from
        // then on.
        EventBus.getDefault().register(this);

        // Paints the cached bean right away with isCache true, so gift prompts wait for fresh
        // data.
        getCache(true);
    }

    /**
     * Delivered on the main thread, because getData may show a toast and update views; only events
     * with refresh set trigger a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeFragmentEvent event){
        if (event.refresh){
            getData();
        }
    }

    /**
     * 创建一个Presenter
     */
    @NonNull
    @Override
    public MeFragmentPresenter createPresenter() {
        // The presenter is built with the fragment's context and later calls back into
        // loadMineInfo.
        return new MeFragmentPresenter(mContext);
    }
}
