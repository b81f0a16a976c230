/*
 * Tests the customer-service path. With customerServiceMode 1, the goods page's contact button
 * opens the Udesk chat instead of a guide chat. In that one chat the customer sends text, picks a
 * cart good through the picker and sends it, and then sees customer service's reply. The steps
 * build on each other, so they run in this order on the same chat activity.
 */
package app.zalletix.im;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.im.IMGoodsSearchActivity;
import app.zalletix.view.im.IMGoodsSelectActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.activity.UdeskChatActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Udesk customer service, and goods sent in its chat. A tall screen shows the whole picker list. */
@Config(qualifiers = "w360dp-h2000dp")
public class UdeskChatTest extends ChatTestBase {

    @Test
    public void productPageOpensCustomerServiceWhereCartGoodsArePickedAndSent() throws Exception {
        ProDetailActivity page = goodsPageWithCustomerService("13800000001");

        // Because goodsPageWithCustomerService turned on customer service mode, this tap opens
        // Udesk and not ChattingActivity.
        page.findViewById(R.id.contact_guider_rl).performClick();
        Activity chat = next();
        assertTrue(chat instanceof UdeskChatActivity);
        type(chat, "面霜适合干皮吗", "发送");
        assertTrue(screen(chat).contains("面霜适合干皮吗"));

        ArrayList<View> goodsButtons = new ArrayList<>();
        // findViewsWithText matches every view whose text contains the word, so several can match;
        // the last match is the one tapped.
        chat.getWindow().getDecorView().findViewsWithText(goodsButtons, "商品", View.FIND_VIEWS_WITH_TEXT);
        goodsButtons.get(goodsButtons.size() - 1).performClick();
        IMGoodsSelectActivity picker = (IMGoodsSelectActivity) next();
        touch(picker.getWindow().getDecorView(), "搜索");
        // Search opens its own screen, while the picker stays in place to pick from.
        assertTrue(next() instanceof IMGoodsSearchActivity);
        ((ViewPager) picker.findViewById(R.id.main_vp)).setCurrentItem(1);
        waitFor(() -> find(picker.getWindow().getDecorView(), "轩尼干邑 700ml") != null);
        // The title's parent is the row, which holds that good's check box.
        View row = (View) find(picker.getWindow().getDecorView(), "轩尼干邑 700ml").getParent();
        row.findViewById(R.id.check_iv).performClick();
        picker.findViewById(R.id.confirm_tv).performClick();
        // The sent goods message shows the title and then a line break, so a prefix match is used.
        waitFor(() -> screen(chat).stream().anyMatch(t -> t.startsWith("轩尼干邑 700ml\n")));

        // The reply comes from ldy_1001, the same conversation freshChat clears before each test.
        UdeskSDKManager.getInstance().receiveMessage("ldy_1001", "干皮可以用，轩尼干邑有货");
        waitFor(() -> screen(chat).contains("干皮可以用，轩尼干邑有货"));
    }
}
