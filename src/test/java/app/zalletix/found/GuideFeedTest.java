/*
 * Opens my guide's feed the way the found tab's guide module does, and waits until both the
 * dynamics and the header's store name are shown. It then checks the order of the list and that a
 * like reaches the shop and updates the counter. It also checks that the header's coupon image and
 * store title, and a dynamic's text, each start the expected screen with the expected extras.
 */
package app.zalletix.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.coupon.RobWelfareActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;

import com.google.gson.JsonPrimitive;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My guide's feed, its likes, welfare coupons and the guide's store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class GuideFeedTest extends FoundTestBase {

    @Test
    public void myGuidesFeedWithLikesCouponsAndStore() throws Exception {
        knownCustomer("13800000001");
        // as the found tab's guide module opens it
        NewGuiderTalkingActivity feed = open(NewGuiderTalkingActivity.class,
                new Intent().putExtra("EXTRA_HAS_TO_CALL_REFREASH", true).putExtra("GUIDE_ID", "11"));
        // The list and the header fill in after the screen opens, so both a dynamic and the store
        // name are awaited before anything is read.
        waitFor(() -> shows(feed, "小棕瓶精华补货啦，敏感肌也能放心用") && shows(feed, "拱北口岸店"));
        picture(root(feed), "feed");
        // the pinned dynamic first, then the newest; two coupons the customer has not taken
        RecyclerView list = feed.findViewById(R.id.rcv_guider_dynamic);
        // The pinned dynamic is in row 0 even though it is not the newest; its content is that
        // row's second text.
        assertEquals("夏季新品到店：海蓝修护眼霜限时体验，欢迎来店试用～", texts(list.getChildAt(0)).get(1));
        assertTrue(texts(root(feed)).containsAll(Arrays.asList("导购说", "小王", "2张券可抢")));

        View second = list.getChildAt(1);
        // Row 1 holds dynamic 3102, which is the one checked on the server below.
        second.findViewById(R.id.item_shop_guide_like_tv).performClick();
        waitFor(() -> server.shop.find("dynamics", "dynamicId", "3102").getAsJsonArray("praisedBy").contains(new JsonPrimitive("1001")));
        // The row view is fetched again on each poll, because the list may rebind its rows once
        // the like lands.
        waitFor(() -> "1".contentEquals(((android.widget.TextView) list.getChildAt(1).findViewById(R.id.item_shop_guide_like_tv)).getText()));

        feed.findViewById(R.id.head_shop_guide_top_iv).performClick();
        assertEquals(RobWelfareActivity.class.getName(), started().getComponent().getClassName());
        feed.findViewById(R.id.head_shop_guide_title_tv).performClick();
        Intent store = started();
        assertEquals(NewSubbranchInfoActivity.class.getName(), store.getComponent().getClassName());
        // The guide's store is id 1, unlike the store id 3 opened from the found tab.
        assertEquals("1", ((SubbranchInfoBean) store.getSerializableExtra("subbranchInfo")).getStoreId());
        // The search is limited to row 2, so the tap finds that dynamic's text and opens dynamic
        // 3103.
        tap(list.getChildAt(2), "本周会员日满千减百，到店出示会员码即可");
        Intent dynamic = started();
        assertEquals(DynamicDetailActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("3103", dynamic.getStringExtra("dynamicId"));
    }
}
