/*
 * Builds one SimpleCloseableDialog per call to showGiftDialog, picks its content layout from the
 * number of gifts, fills in the level line and wires one button to open a screen. Every branch
 * calls setLevel on its own level text view. Each button gets an Opener that starts its Intent and
 * then dismisses the dialog. The stored context is cast to Activity, so it must be one.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.SimpleCloseableDialog;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

import java.util.List;

/**
 * The member level-up dialog: with several gift packs it links to the gift page, with one it
 * shows that gift, and with none it links to the privilege page.
 */
public class GiftDialogShower {

    private Context mContext;
    private int mLevel;

    public GiftDialogShower(Context context, int level) {
        mContext = context;
        mLevel = level;
    }

    public void showGiftDialog(List<GiftBean> giftBeans) {
        // A fresh dialog is made on each call, so two calls show two dialogs.
        final SimpleCloseableDialog dialog = new SimpleCloseableDialog((Activity) mContext);
        ViewGroup contentGroup;
        if (giftBeans == null || giftBeans.isEmpty()) {
            dialog.setContent(R.layout.dialog_member_level_up);
            contentGroup = dialog.getContentGroup();
            setLevel(contentGroup, R.id.tv_level_and_ramark);
            // With no gifts, the button opens MyPrivilegeActivity without extras.
            contentGroup.findViewById(R.id.tv_level_up_btn).setOnClickListener(new Opener(dialog, new Intent(mContext, MyPrivilegeActivity.class)));
        } else if (giftBeans.size() > 1) {
            dialog.setContent(R.layout.dialog_content_upgrade_privilege);
            contentGroup = dialog.getContentGroup();
            setLevel(contentGroup, R.id.dialog_content_upgrade_privilege_level_tv);
            // Only this branch passes the level on, under the extra key EXTRA_VIP_LEVEL.
            Intent intent = new Intent(mContext, UpgradeGiftActivity.class).putExtra("EXTRA_VIP_LEVEL", mLevel);
            contentGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn).setOnClickListener(new Opener(dialog, intent));
        } else {
            dialog.setContent(R.layout.dialog_content_gift);
            contentGroup = dialog.getContentGroup();
            setLevel(contentGroup, R.id.dialog_content_gift_level_tv);
            // Exactly one gift reaches this branch, so index 0 is present. In the detail line only
            // the summary is coloured, because SpanUtils applies setForegroundColor to the piece
            // appended just before it.
            GiftBean giftBean = giftBeans.get(0);
            ((TextView) contentGroup.findViewById(R.id.dialog_content_gift_detail_tv)).setText(new SpanUtils()
                    .append("升级奖励：").append(giftBean.getSummary()).setForegroundColor(Color.parseColor("#FE5D56")).create());
            ImageView giftIv = (ImageView) contentGroup.findViewById(R.id.dialog_content_gift_iv);
            TextView noticeTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_notice_tv);
            View giftBtn = contentGroup.findViewById(R.id.dialog_content_gift_btn);
            // 1: coupon gift, 0: point gift
            if (giftBean.getType() == 1) {
                // Coupon gifts load their picture from the gift's URL and open the coupon list.
                // Any other type value falls to the point branch, which uses a built-in icon.
                WelreVioImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftIv);
                noticeTv.setText("获得礼券可在[我的券]中查看");
                giftBtn.setOnClickListener(new Opener(dialog, new Intent(mContext, NewCouponActivity.class)));
            } else {
                giftIv.setImageResource(R.drawable.ic_integration_round);
                noticeTv.setText("获得积分可在[我的积分]中查看");
                giftBtn.setOnClickListener(new Opener(dialog, new Intent(mContext, IntegralParadiseActivity.class)));
            }
        }
        dialog.show();
    }

    /**
     * Writes the shared level line, e.g. level 3 gives 已经成功升级至Lv3等级 with only Lv3 in the red
     * colour.
     */
    private void setLevel(ViewGroup contentGroup, int id) {
        ((TextView) contentGroup.findViewById(id)).setText(new SpanUtils()
                .append("已经成功升级至").append("Lv" + mLevel).setForegroundColor(Color.parseColor("#FE5D56"))
                .append("等级").create());
    }

    /**
     * Opens a screen and closes the dialog.
     */
    private class Opener implements View.OnClickListener {
        private final SimpleCloseableDialog mDialog;
        private final Intent mIntent;

        Opener(SimpleCloseableDialog dialog, Intent intent) {
            mDialog = dialog;
            mIntent = intent;
        }

        @Override
        public void onClick(View v) {
            // The screen is started before the dialog is dismissed, using the outer class's
            // context.
            mContext.startActivity(mIntent);
            mDialog.dismiss();
        }
    }
}
