/*
 * Builds a full-width dialog that lays out a product share poster (image, title, prices, QR code,
 * promotion tag and tip texts) and lets the user save that poster or send it through one of four
 * share engines. showDialog fills the poster views according to the show type and then displays
 * the dialog. The buttons wired in initView call doClickBiz, which snapshots the poster box to a
 * bitmap on first use, wraps it in a ShareBean and routes to saving or sharing. Save and share
 * results both reach the Save2AlbumCallback set through setSave2AlbumCallback.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.bargain.BargainDetailActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.image.ImageOperator;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.engine.QQShareEngine;
import welrevio.umengcenter.share.engine.SinaWeiboShareEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;

import rx.functions.Action1;

public class ShareWithPosterDialog extends Dialog {

    // ------------------------------------------------------------------------------- 静态区
    private static final long CLICK_THROTTLE_TIME = 500;

    @StyleRes
    private static final int DEFAULT_DIALOG_STYLE = R.style.dialog_fullscreen;

    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.dialog_qr_poster;

    @DrawableRes
    private static final int GOODS_PIC_PLACE_HOLDER = R.drawable.image_base_no_net;

    /**
     * Indexed directly: show types 0 and 1 use index 0, show type 2 uses index 1, and the
     * product-detail path in showUiWhenFromProDetail uses index 2.
     */
    private static final String[] QR_TIP_TXT = {"【长按识别帮好友砍一刀】", "【长按识别参与活动】", "长按识别，查看详情"};

    /**
     * Appended after the masked nickname: show type 0 uses index 2, type 1 uses index 0, type 2
     * uses index 1.
     */
    private static final String[] CUSTOMER_TIP_TXT = {"邀你帮忙砍价~", "邀您一起低价拼购", "邀你帮忙助力~"};

    /**
     * Names longer than this are masked in getCustomerNickName to their first two and last two
     * characters; names of this length or shorter are shown whole.
     */
    private static final int NICK_NAME_COMPLETED_SHOW_MAX_LENGTH = 5;

    /**
     * Action codes passed to doClickBiz, one per button; the shareBizType annotation limits
     * callers to these five values.
     */
    private static final int SAVE_ALBUM = 0;
    private static final int SHARE_WECHAT = 1;
    private static final int SHARE_CIRCLE = 2;
    private static final int SHARE_QQ = 3;
    private static final int SHARE_WEIBO = 4;

    private static final String GROUP_LABEL = "拼团";
    private static final String BARGAIN_NORMAL_LABEL = "砍价";
    private static final String BARGAIN_0_LABEL = "免单";

    private static final String HEAD_OF_GROUP_ON = "拼团立省";
    private static final String HEAD_OF_DISCOUNT = "立省";

    private static final String GROUP_TIP = "超值好物 限时拼购";
    private static final String DISCOUNT_TIP = "超值好物 限时疯抢";
    private static final String BARGAIN_NORMAL_TIP = "砍价享底价";
    private static final String BARGAIN_0_TIP = "0元拿好物";

    // ------------------------------------------------------------------------------- 成员变量区
    private Context mContext;
    /**
     * The pattern always prints at least one integer digit and exactly two fraction digits, e.g. 5
     * gives "5.00" and 0.5 gives "0.50"; the decimal separator follows the default locale.
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    /**
     * Null until the first save or share click builds it in doClickBiz; after that the same bitmap
     * is reused for every later click.
     */
    private Bitmap mShareBmp;
    private BargainDetailActivity.Save2AlbumCallback mSave2AlbumCallback;
    /**
     * Created together with the first bitmap and holding it, so every share engine receives the
     * same image.
     */
    private ShareBean mShareBean;
    /**
     * Forwards each share result's status to mSave2AlbumCallback when one is set; the Platform
     * argument is not used.
     */
    private ShareCallback mShareCallback = new ShareCallback() {
        @Override
        public void onShareComplete(int status, Platform platform) {
            if (mSave2AlbumCallback != null) {
                mSave2AlbumCallback.shareCompleted(status);
            }
        }
    };

    // 截屏区的布局
    private ConstraintLayout mClGoodsInfo;
    private ConstraintLayout mClTagContainer;
    private ImageView mIvGoods;
    private ImageView mIvTag;
    private TextView mTvCustomerTip;
    private TextView mTvGoodsTitle;
    private TextView mTvCurPrice;
    private TextView mTvOriPrice;
    private ImageView mIvQrCode;
    private TextView mTvProDetailTag;
    private TextView mTvProDetailCustomerTip;
    private TextView mTvGroupOnTip;
    private TextView mTvQrTip;

    @IntDef({SAVE_ALBUM, SHARE_WECHAT, SHARE_CIRCLE, SHARE_QQ, SHARE_WEIBO})
    @interface shareBizType
    {}

    @interface headTypeAnn
    {}

    // ------------------------------------------------------------------------------- 方法区

    public ShareWithPosterDialog(@NonNull Context context) {
        this(context, DEFAULT_DIALOG_STYLE);
    }

    public ShareWithPosterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Runs inside the constructor, so every view field is assigned before any showDialog call
        // can touch it.
        initView();
    }

    private void initView() {
        // A transparent window background together with the zeroed decor padding below lets the
        // layout span the full screen width with no frame.
        getWindow().setBackgroundDrawableResource(R.color.transparents);
        View rootView = LayoutInflater.from(mContext).inflate(LAYOUT_RES_ID, null);
        setContentView(rootView);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Taps outside the dialog do not close it, while the back key still does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // 初始化UI
        mClGoodsInfo = rootView.findViewById(R.id.poster_info_rl);
        mClTagContainer = rootView.findViewById(R.id.poster_tip_container_cl);
        mIvGoods = rootView.findViewById(R.id.poster_goods_iv);
        mIvTag = rootView.findViewById(R.id.poster_tag_iv);
        mTvCustomerTip = rootView.findViewById(R.id.poster_customer_tip_tv);
        mTvGoodsTitle = rootView.findViewById(R.id.poster_goods_title_tv);
        mTvCurPrice = rootView.findViewById(R.id.poster_current_price_tv);
        mTvOriPrice = rootView.findViewById(R.id.poster_ori_price_tv);
        mIvQrCode = rootView.findViewById(R.id.poster_qrcode_iv);
        mTvProDetailTag = rootView.findViewById(R.id.poster_pro_detail_tag_tv);
        mTvProDetailCustomerTip = rootView.findViewById(R.id.poster_pro_detail_customer_tip_tv);
        ImageView ivClose = rootView.findViewById(R.id.poster_close_iv);
        TextView tvSave2Album = rootView.findViewById(R.id.poster_save_tv);
        TextView tvShare2WeChat = rootView.findViewById(R.id.poster_wechat_tv);
        TextView tvShare2WeChatCircle = rootView.findViewById(R.id.poster_circle_tv);
        TextView tvShare2QQ = rootView.findViewById(R.id.poster_qq_tv);
        TextView tvShare2Weibo = rootView.findViewById(R.id.poster_weibo_tv);
        mTvGroupOnTip = rootView.findViewById(R.id.poster_groupon_price_tip_tv);
        mTvQrTip = rootView.findViewById(R.id.poster_qrcode_tip_tv);

        // The close button is not throttled, unlike the five action buttons below.
        RxView.clicks(ivClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });

        // 保存、分享
        RxView.clicks(tvSave2Album).throttleFirst(CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doClickBiz(SAVE_ALBUM);
            }
        });
        RxView.clicks(tvShare2WeChat).throttleFirst(CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doClickBiz(SHARE_WECHAT);
            }
        });

        RxView.clicks(tvShare2WeChatCircle).throttleFirst(CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doClickBiz(SHARE_CIRCLE);
            }
        });

        RxView.clicks(tvShare2QQ).throttleFirst(CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doClickBiz(SHARE_QQ);
            }
        });

        RxView.clicks(tvShare2Weibo).throttleFirst(CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doClickBiz(SHARE_WEIBO);
            }
        });
    }

    /**
     * 商品详情
     * @param pShowType 显示的哪一种
     * @param pPicUrl 商品图片地址
     * @param pTitle 名称
     * @param pCurPrice 现价
     * @param pOriPrice 原价
     * @param pQrTargetUrl 二维码地址
     */
    public void showDialog(int pShowType, String pPicUrl, String pTitle, double pCurPrice, double pOriPrice, String pQrTargetUrl) {
        // Passes promotion type 0 and an empty tag; those two values are only read when pShowType
        // is 3.
        showDialog(pShowType, pPicUrl, pTitle, pCurPrice, pOriPrice, pQrTargetUrl, 0, "");
    }

    /**
     * 商品详情
     * @param pShowType 显示的哪一种
     * @param pPicUrl 商品图片地址
     * @param pTitle 名称
     * @param pCurPrice 现价
     * @param pOriPrice 原价
     * @param pQrTargetUrl 二维码地址
     * @param pProDetailPromotionType 商品详情时
     *                                 0无促销 1立省 2拼团 3免单 4砍价
     * @param pTagProDetail 从商品详情来时服务端返回的标签
     */
    public void showDialog(int pShowType, String pPicUrl, String pTitle, double pCurPrice, double pOriPrice, String pQrTargetUrl, int pProDetailPromotionType, String pTagProDetail) {
        // 动态设置商品图片的宽度为屏幕的宽度*87.8%,并设置左边距使其水平居中
        int width = (int) (ScreenUtils.getScreenWidth() * 0.878f);

        // Example: on a 1080 px wide screen width is (int)(1080 × 0.878) = 948, so the left margin
        // is (1080 − 948) / 2 = 66 px; the goods image below is a 948 × 948 square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((ScreenUtils.getScreenWidth() - width) / 2,0,0,0);
        mClGoodsInfo.setLayoutParams(params);
        mIvGoods.setLayoutParams(new ConstraintLayout.LayoutParams(width, width));
        // Loads the picture with radius 5 rounded on the top corners only, showing the placeholder
        // drawable until it loads or if it fails.
        WelreVioImageLoader.getInstance().loadCustomRoundImage(pPicUrl, 5, GOODS_PIC_PLACE_HOLDER, RoundedCornersTransformation.CornerType.TOP, mIvGoods);

        // 名称和价格
        mTvGoodsTitle.setText(pTitle);
        mTvCurPrice.setText(formatCurPrice(pCurPrice));
        mTvOriPrice.setText(formatOriPrice(pOriPrice));
        // setFlags replaces all of the paint's flags, so only strike-through and anti-aliasing
        // remain set on the original price.
        mTvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 二维码
        CreateZxingImage createZxingImage = new CreateZxingImage();
        // The QR image is 82 dp square, converted to pixels for the current screen density before
        // the code is drawn into mIvQrCode.
        createZxingImage.setQR_LENGTH(DimensUtil.dpToPixels(mContext, 82f), DimensUtil.dpToPixels(mContext, 82f));
        createZxingImage.createQRImageWithHint(pQrTargetUrl, mIvQrCode);


        // 标签、提示语、价格提示语
        switch (pShowType) {
            // Types 0–2 set the tag image, the nickname tip and the QR tip here, while type 3
            // delegates to showUiWhenFromProDetail; any other value skips the switch, so only the
            // image, title, prices and QR code are updated.
            case 0:
                // 免单
                mIvTag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_poster_exemption));
                // Produces "<masked name> <tip>", e.g. "【ab**fg】 " followed by the index-2 tip for
                // a seven-character name.
                mTvCustomerTip.setText(String.format("%s %s", getCustomerNickName(), CUSTOMER_TIP_TXT[2]));
                // 二维码提示语
                mTvQrTip.setText(QR_TIP_TXT[0]);
                // 立省拼团等标签
                mTvGroupOnTip.setVisibility(View.GONE);
                mTvProDetailTag.setVisibility(View.GONE);
                mTvProDetailCustomerTip.setVisibility(View.GONE);
                break;
            case 1:
                // 砍价
                mIvTag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_poster_normal_bargain));
                mTvCustomerTip.setText(String.format("%s %s", getCustomerNickName(), CUSTOMER_TIP_TXT[0]));
                // 二维码提示语
                mTvQrTip.setText(QR_TIP_TXT[0]);
                // 立省拼团等标签
                mTvGroupOnTip.setVisibility(View.GONE);
                mTvProDetailTag.setVisibility(View.GONE);
                mTvProDetailCustomerTip.setVisibility(View.GONE);
                break;
            // Only this type fills mTvGroupOnTip with the saving amount, e.g. "<head> ¥ 19.10" for
            // prices 79.9 and 99.
            case 2:
                // 拼团
                mIvTag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_poster_groupon));
                mTvCustomerTip.setText(String.format("%s %s", getCustomerNickName(), CUSTOMER_TIP_TXT[1]));
                // 二维码提示语
                mTvQrTip.setText(QR_TIP_TXT[1]);
                //  拼团立省 x.xx
                mTvGroupOnTip.setText(getTipTxt(HEAD_OF_GROUP_ON, pCurPrice, pOriPrice));

                // 立省拼团等标签
                mTvProDetailTag.setVisibility(View.GONE);
                mTvProDetailCustomerTip.setVisibility(View.GONE);
                break;
            case 3:
                // 从商品详情时，
                // 判断为几。是否展示标签、提示语、价格提示语
                showUiWhenFromProDetail(pProDetailPromotionType, pCurPrice, pOriPrice, pTagProDetail);
                break;
        }

        // Called only after every view has been filled, so the poster is complete when it first
        // appears.
        show();
    }

    /**
     * 返回提示语 x x "¥" x.xx
     */
    private String getTipTxt(@headTypeAnn String pHeadStr, double pCurPrice, double pOriPrice) {
        // Joins the head text, the currency sign and the saving with single spaces, e.g. head, cur
        // 79.9, ori 99 gives "<head> ¥ 19.10".
        return String.format("%s %s %s", pHeadStr, "¥", getSavePrice(pCurPrice, pOriPrice));
    }

    /**
     * 拼团立省 x.xx
     */
    private String getSavePrice(double pCurPrice, double pOriPrice) {
        // Subtracts current from original and formats the difference to two places, e.g. ori 99
        // and cur 79.9 give 19.1, printed "19.10"; a current price above the original yields a
        // negative amount.
        BigDecimal cur = new BigDecimal(pCurPrice);
        BigDecimal ori = new BigDecimal(pOriPrice);
        double gapPrice = ori.subtract(cur).doubleValue();
        return String.valueOf(mPriceFormat.format(gapPrice));
    }

    /**
     * 格式化现价价格，整数部分文字大，小数部分文字小
     */
    private SpannableStringBuilder formatCurPrice(double pPrice) {
        String priceText = mPriceFormat.format(pPrice);
        SpannableStringBuilder builder;
        // Taken when the formatted text has no ".", which happens when the default locale uses
        // another decimal separator; the whole number then gets the large size.
        if (!priceText.contains(".")) {
            builder = new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append(priceText)
                    .setFontSize(19, true)
                    .create();
        } else {
            // Example: 12.5 formats to "12.50" and splits into ["12", "50"]: "¥" at size 12, "12"
            // at size 19, "." with no size of its own, then "50" at size 12.
            String[] split = priceText.split("\\.");
            builder = new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append(split[0])
                    .setFontSize(19, true)
                    .append(".")
                    .append(split[1])
                    .setFontSize(12, true)
                    .create();
        }
        return builder;
    }

    /**
     * 格式化原价
     */
    private String formatOriPrice(double pOriPrice) {
        // Prints the currency sign directly before the two-decimal price, e.g. 99 gives "¥99.00";
        // strike-through is added later in showDialog.
        return String.format(Locale.getDefault(), "%s%s", "¥", mPriceFormat.format(pOriPrice));
    }

    /**
     * 返回脱敏后的用户昵称（过长时只保留首尾各两个字），或脱敏后的手机号码
     */
    private String getCustomerNickName() {
        StringBuilder tempSb = new StringBuilder();
        // Read at every call, so the nickname reflects the customer data held when showDialog
        // runs.
        String customerName = Constants.cust.getCustomerName();
        if (!TextUtils.isEmpty(customerName)) {
            // Example: a seven-character name "abcdefg" becomes "【ab**fg】"; names of one to five
            // characters are shown unchanged and without brackets.
            if (customerName.length() > NICK_NAME_COMPLETED_SHOW_MAX_LENGTH) {
                tempSb.append("【")
                        .append(customerName.substring(0, 2))
                        .append("**")
                        .append(customerName.substring(customerName.length() - 2, customerName.length()))
                        .append("】");
            } else {
                tempSb.append(customerName);
            }
        } else {
            // Fallback when there is no name: the first two and last two digits joined by "**",
            // with no brackets; if both name and mobile are empty the result is an empty string.
            String mobile = Constants.cust.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                tempSb.append(mobile.substring(0, 2))
                        .append("**")
                        .append(mobile.substring(mobile.length() - 2, mobile.length()));
            }
        }
        return tempSb.toString();
    }

    /**
     * Receives save success with the file path, save failure and share completion status; may stay
     * null, and every use checks for that.
     */
    public void setSave2AlbumCallback(BargainDetailActivity.Save2AlbumCallback save2AlbumCallback) {
        mSave2AlbumCallback = save2AlbumCallback;
    }

    /**
     * 保存、分享的路由
     * @param pShareType {@link #shareBizType}
     */
    private void doClickBiz(@shareBizType int pShareType) {
        // The snapshot is taken at the first click, after the dialog is shown and laid out; on
        // failure a toast appears and mShareBmp stays null, so the next click tries again.
        if (mShareBmp == null) {
            mShareBmp = createPosterBmp();
            if (mShareBmp == null) {
                ToastUtil.showToast(mContext, "图片生成失败");
                return;
            }
        }

        // 目前生成的分享对象属于图片，分享时{@link ShareBean#getBitmap()}
        if (mShareBean == null) {
            mShareBean = new ShareBean();
            mShareBean.setBitmap(mShareBmp);
        }

        // Save writes the raw bitmap, while the four share actions pass the ShareBean to their
        // engines.
        switch (pShareType) {
            // 保存到相册
            case SAVE_ALBUM:
                save2Album(mShareBmp);
                break;
            // 分享到微信
            case SHARE_WECHAT:
                share2WeChat(mShareBean);
                break;
            // 分享到朋友圈
            case SHARE_CIRCLE:
                share2WeChatCircle(mShareBean);
                break;
            // 分享到QQ
            case SHARE_QQ:
                share2QQ(mShareBean);
                break;
            // 分享到微博
            case SHARE_WEIBO:
                share2Weibo(mShareBean);
                break;
        }
    }

    /**
     * 生成图片
     */
    private Bitmap createPosterBmp() {
        // Uses the box's current on-screen width and height, so it needs a completed layout; only
        // the poster box is captured, not the close or action buttons.
        return ImageOperator.createViewBitmap(mClGoodsInfo, mClGoodsInfo.getWidth(), mClGoodsInfo.getHeight());
    }

    /**
     * 从商品详情来时，设置UI
     */
    private void showUiWhenFromProDetail(int pProDetailPromotionType, double pCurPrice, double pOriPrice, String pTagProDetail) {
        // From product detail the tag image and nickname tip are hidden and the QR tip always uses
        // index 2.
        mIvTag.setVisibility(View.GONE);
        mTvCustomerTip.setVisibility(View.GONE);

        mTvQrTip.setText(QR_TIP_TXT[2]);
        // Case 0 hides the whole tag container and the saving tip; cases 1 and 2 show a saving
        // amount; cases 3 and 4 hide it; case 1 alone uses the tag text passed in. Values outside
        // 0–4 only get the changes made above.
        switch (pProDetailPromotionType) {
            // 无促销
            case 0:
                mClTagContainer.setVisibility(View.GONE);
                mTvGroupOnTip.setVisibility(View.GONE);
                break;
            // 立省
            case 1:
                mTvProDetailTag.setText(pTagProDetail);
                mTvProDetailCustomerTip.setText(DISCOUNT_TIP);
                mTvGroupOnTip.setText(getTipTxt(HEAD_OF_DISCOUNT, pCurPrice, pOriPrice));
                break;
            // 拼团
            case 2:
                mTvProDetailTag.setText(GROUP_LABEL);
                mTvProDetailCustomerTip.setText(GROUP_TIP);
                mTvGroupOnTip.setText(getTipTxt(HEAD_OF_GROUP_ON, pCurPrice, pOriPrice));
                break;
            // 免单
            case 3:
                mTvProDetailTag.setText(BARGAIN_0_LABEL);
                mTvProDetailCustomerTip.setText(BARGAIN_0_TIP);
                mTvGroupOnTip.setVisibility(View.GONE);
                break;
            // 砍价
            case 4:
                mTvProDetailTag.setText(BARGAIN_NORMAL_LABEL);
                mTvProDetailCustomerTip.setText(BARGAIN_NORMAL_TIP);
                mTvGroupOnTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 保存到本地相册
     */
    private void save2Album(Bitmap posterBmp) {
        // 真实图片文件
        FileOptions fileOptions = new FileOptions();
        // The type code is passed unchanged to StorageFileManager, which resolves the root folder
        // from it.
        fileOptions.setFileType(6);
        File rootFile = StorageFileManager.getRootFileDir(mContext, fileOptions);
        String mTargetDir = rootFile.getAbsolutePath();
        // Example name: "<root>/ldyshare_<current millis>.jpg"; the millisecond timestamp gives
        // each save its own file, so successive saves do not overwrite each other.
        String path = mTargetDir + "/ldyshare_" + System.currentTimeMillis() + ".jpg";

        // ImageUtils.save reports whether the JPEG was written; the outcome reaches only the
        // callback, so without one the user gets no feedback here.
        if (ImageUtils.save(posterBmp, path, Bitmap.CompressFormat.JPEG)) {
            if (mSave2AlbumCallback != null) {
                mSave2AlbumCallback.saveSuccess(path);
            }
        } else {
            if (mSave2AlbumCallback != null) {
                mSave2AlbumCallback.saveFail();
            }
        }
    }

    /**
     * Each click creates a fresh engine; the result comes back asynchronously through
     * mShareCallback rather than as a return value.
     */
    private void share2WeChat(ShareBean pShareBean) {
        new WeChatShareEngine().share(mContext, pShareBean, mShareCallback);
    }

    private void share2WeChatCircle(ShareBean pShareBean) {
        new WeChatCircleShareEngine().share(mContext, pShareBean, mShareCallback);
    }

    private void share2QQ(ShareBean pShareBean) {
        new QQShareEngine().share(mContext, pShareBean, mShareCallback);
    }

    private void share2Weibo(ShareBean pShareBean) {
        new SinaWeiboShareEngine().share(mContext, pShareBean, mShareCallback);
    }
}
