/*
 * Tests two chat rules. First, a customer whose stored login leaves IM logged out gets only a
 * toast from the goods page's contact button, and no screen opens. Second, the goods picker
 * refuses to confirm when nothing is picked, and its search finds cart goods by title. Each test
 * calls chatCustomer before the app starts, because the IM login reads what that call stored.
 */
package app.zalletix.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.im.IMGoodsSearchActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The rules chat rests on: an IM account is needed, and the goods picker wants a pick and searches by title. */
@Config(qualifiers = "w360dp-h2000dp")
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void aCustomerWithoutAnIMAccountIsToldTheChatIsNotConnected() throws Exception {
        // This mobile picks a customer whose stored login leaves IM unconnected, as the hasLogined
        // check confirms. start() is not used here because it waits for an IM login that never
        // comes.
        chatCustomer("13800000003");
        launch(WelcomeActivity.class);
        Robolectric.buildActivity(MainActivity.class, awaitStarted()).setup();
        // The test settles for a fixed time instead of calling waitFor, because there is no login
        // to wait for.
        settle(1000);
        assertFalse(IMHelper.getInstance().hasLogined());
        // Draining the started intents means next() below sees only what the tap on the contact
        // button starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only the user's taps from here on
        }
        UIHelper.startGoodsDetail(app(), "2003", "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("雅诗小棕瓶精华 50ml"));
        page.findViewById(R.id.contact_guider_rl).performClick();
        assertTrue(toasted("聊天服务连接中，请稍后再试"));
        // With IM not logged in, the tap starts no chat screen at all.
        assertNull(next());
    }

    @Test
    public void thePickerWantsAPickAndSearchesTheCartByTitle() throws Exception {
        chatCustomer("13800000001");
        start();
        UIHelper.goIMGoodsSelectActivity(app());
        Activity picker = next();
        // Confirming with nothing checked only toasts and leaves the picker open.
        picker.findViewById(R.id.confirm_tv).performClick();
        assertTrue(toasted("请至少选择一个商品"));

        ((ViewPager) picker.findViewById(R.id.main_vp)).setCurrentItem(1);
        // The short settle lets the switch to the second page take effect before its toolbar
        // search icon is tapped.
        settle(100);
        picker.findViewById(R.id.toolbar_right_iv).performClick();
        IMGoodsSearchActivity search = (IMGoodsSearchActivity) next();
        EditText box = search.findViewById(R.id.search_cet);
        box.setText("精华");
        // The keyboard's send action runs the search; no button is tapped.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Both titles containing the query show, and the cart good whose title lacks it stays out,
        // so matching goes by title.
        waitFor(() -> screen(search).containsAll(Arrays.asList("海蓝精华面霜 60ml", "雅诗小棕瓶精华 50ml")));
        assertFalse(screen(search).contains("轩尼干邑 700ml"));
    }
}
