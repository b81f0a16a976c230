package app.zalletix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.product.productSearch.NewProSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home tab with its store header. */
public class HomeTabTest extends HomeTest {

    @Test
    public void switchingTheStoreServesThatStoresHome() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        View root = main.getWindow().getDecorView();
        TextView title = (TextView) main.findViewById(R.id.home_header_title_tv);
        // the title names the store once the store list has come, an answer of its own that can
        // come after the home page's; a tap on the title before opens an empty picker
        waitFor(() -> "拱北口岸店".equals(title.getText().toString()));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("精选", "美妆")));

        title.performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        waitFor(() -> find(pop.getContentView(), "横琴口岸店") != null);
        // nearest first from the customer's delivery address, with the current store on top
        assertEquals(java.util.Arrays.asList("当前门店", "拱北口岸店", "距您0.00米", "切换门店后，商品、价格与活动以所选门店为准",
                "拱北口岸店", "距您0.00米", "九洲港店", "距您5.40千米", "横琴口岸店", "距您9.90千米"), texts(pop.getContentView()));
        tap(pop.getContentView(), "横琴口岸店");

        waitFor(() -> find(root, "洋酒香水") != null);
        assertEquals("2", server.shop.find("customers", "customerId", "1001").get("storeId").getAsString());
        assertEquals("横琴口岸店", title.getText().toString());
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("洋酒", "[预售]轩尼XO 1L", "洋酒品鉴预约")));
        assertNull(find(root, "人气护肤"));
        // its module's presale goods does not go to the cart, and says why
        touch(row(root, "[预售]轩尼XO 1L"), "加购");
        waitFor(() -> "预售商品暂无法加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerButtonsOpenSearchScanAndAddress() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        // each reads its word; a touch on the word works the button
        View root = main.getWindow().getDecorView();
        touch(root, "搜索");
        assertEquals(NewProSearchActivity.class.getName(), screen(started()));
        touch(root, "扫一扫");
        assertEquals(ScannerCameraActivity.class.getName(), screen(started()));
        touch(root, "定位");
        assertEquals(HomeAddressSwitchActivity.class.getName(), screen(started()));

        // with store switching off the older header shows, and its buttons read their words too
        server.shop.settings().addProperty("isOpenStoreSwitch", 0);
        View old = openHome("13800000001", "人气护肤").getWindow().getDecorView();
        touch(old, "搜索");
        assertEquals(NewProSearchActivity.class.getName(), screen(started()));
        touch(old, "扫一扫");
        assertEquals(ScannerCameraActivity.class.getName(), screen(started()));
    }
}
