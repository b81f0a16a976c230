package app.zalletix.member;

import static app.zalletix.member.CouponsTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.zalletix.R;
import app.zalletix.center.UIHelper;

import org.junit.Test;

public class ShareForPointsTest extends MemberTestBase {

    /** A completed share of the goods earns the share's points, once per goods a day. */
    @Test
    public void sharingGoodsEarnsPointsOnce() throws Exception {
        meTab("13800000001");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        UIHelper.startGoodsDetail(app(), "2005", "1");
        Activity page = next();
        waitFor(() -> seen(page, "香奈五号香水 100ml"));
        // the sheet's labels show whole, each on one line; its 关闭 closes it
        settle(1100);
        page.findViewById(R.id.iv_share).performClick();
        Dialog sheet = dialogWith("+5积分");
        assertEquals(1, text(sheet.getWindow().getDecorView(), "QQ空间").getLineCount());
        touch(sheet.getWindow().getDecorView(), "关闭");
        assertFalse(sheet.isShowing());

        share(page);
        waitFor(() -> "分享成功\n获得5积分".equals(toast()));
        assertEquals(125, customer("1001").get("point").getAsInt());

        share(page);
        waitFor(() -> "分享成功".equals(toast()));
        assertEquals(125, customer("1001").get("point").getAsInt());
    }

    /** Shares the page to WeChat, where the user sends it and comes back. */
    private static void share(Activity page) throws Exception {
        settle(1100);
        page.findViewById(R.id.iv_share).performClick();
        Dialog dialog = dialogWith("+5积分");
        tapText(dialog.getWindow().getDecorView(), "微信");
        Intent weChat;
        do {
            weChat = shadowOf(page).getNextStartedActivityForResult().intent;
        } while (!"com.tencent.mm".equals(weChat.getPackage()));
        shadowOf(page).receiveResult(weChat, Activity.RESULT_OK, null);
    }
}
