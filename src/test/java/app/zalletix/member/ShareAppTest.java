/*
 * Checks the two sharing paths on the Me tab: the share dialog's copy-link button and the paid
 * member's invitation page. The copied link ends in a short-url code, which the test looks up in
 * the server's shortUrls to read the full download address carrying easyAgentId=1001.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.google.gson.JsonObject;

import org.junit.Test;

public class ShareAppTest extends MemberTestBase {

    /** Sharing the app copies the member's own download link, with the points it earns. */
    @Test
    public void sharesTheAppsDownloadLink() throws Exception {
        meTab("13800000001").findViewById(R.id.ll_share).performClick();
        Dialog share = dialog();
        assertTrue(texts(share.getWindow().getDecorView()).toString().contains("成功邀请好友并下载即可获得 50 积分哦~"));
        tap(share.getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.getPrimaryClip() != null);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The code is everything after the last slash; for a link with no slash, lastIndexOf gives
        // -1 and the whole link is used.
        String code = link.substring(link.lastIndexOf('/') + 1);
        JsonObject shortUrl = server.shop.find("shortUrls", "code", code);
        assertTrue(shortUrl.get("originalUrl").getAsString().contains("/downShare?share=1&easyAgentId=1001"));
    }

    /** A paid member invites friends on the hosted invitation page. */
    @Test
    public void paidMemberInvitesFriends() throws Exception {
        // Member 13800000002's Me tab shows the invite reward 双方各得20元券, and the invite entry opens
        // the hosted page for shop 1001 and store 2.
        View me = meTab("13800000002");
        assertTrue(text(me, R.id.tv_black_card_call_up_num).contains("双方各得20元券"));
        me.findViewById(R.id.ll_black_card_call_up).performClick();
        Activity page = next();
        assertTrue(((WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl()
                .contains("/paidMember/inviteMember?tmallShopId=1001&storeId=2"));
    }

    /**
     * Searches depth first for a clickable child whose texts are exactly the single string text,
     * and returns the click's result, or false when no child matches. A wrapper holding more texts
     * is skipped as a target, but its children are still searched.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (texts(child).equals(java.util.Collections.singletonList(text)) && child.isClickable()) {
                    return child.performClick();
                }
                if (tap(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
