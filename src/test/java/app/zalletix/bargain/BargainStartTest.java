package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.bargain.product.BarginSelectAddressDialog;
import app.zalletix.view.bargain.product.BarginStoreListDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The goods page of a bargain, and starting the bargain. */
public class BargainStartTest extends BargainScreens {

    /** A bargain of the list opens its goods page at the floor price; 去砍价 with a SKU picked
     * starts it: the stand-in keeps it with the starter's own first cut and its progress opens.
     * Back on the goods page, another start goes on with the bargain underway instead. */
    @Test
    public void startingABargainOpensItsProgress() throws Exception {
        Activity list = fromHomeIcon("13800000001", "砍价");
        await(list, "雅诗小棕瓶精华 50ml");
        row(root(list), "雅诗小棕瓶精华 50ml").performClick();
        Activity goods = awaitNext();
        assertTrue(goods instanceof BarginProDetailActivity);
        await(goods, "去砍价");
        assertTrue(texts(root(goods)).toString(), texts(root(goods)).containsAll(Arrays.asList(
                "¥399.00", "砍后价", "雅诗小棕瓶精华 50ml", "价值：¥790.00", "2人已参与")));
        // the toolbar's 分享 reads its word and a touch on it opens the share sheet
        touch(root(goods), "分享");
        showing("微信").dismiss();

        Dialog sku = skuDialog(goods.findViewById(R.id.btn_right));
        pickSku(sku, "30ml");
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        Activity detail = awaitNext();
        assertTrue(detail instanceof BargainDetailActivity);
        String id = detail.getIntent().getStringExtra("bargainDetailId");
        JsonObject bargain = server.shop.find("customerBargains", "bargainDetailId", id);
        assertEquals("1001", bargain.get("customerId").getAsString());
        assertEquals("24", bargain.get("skuId").getAsString());
        await(detail, "已砍 130.33元,  还差260.67元");
        // the line's white words read on its dark background
        int behind = ((ColorDrawable) detail.findViewById(R.id.already_cut_tv).getBackground()).getColor();
        assertTrue(Color.luminance(behind) <= 0.18f);

        // the goods page reloads its goods once the bargain started; until that answer comes
        // (with the starter counted) a tap on 去砍价 offers the SKUs for a new start
        await(goods, "3人已参与");
        goods.findViewById(R.id.btn_right).performClick();
        tap(showing("当前商品有正在进行中的砍价~").getWindow().getDecorView(), "继续砍价");
        Intent again = awaitStarted();
        assertEquals(BargainDetailActivity.class.getName(), screen(again));
        assertEquals(id, again.getStringExtra("bargainDetailId"));
        assertEquals(1, server.shop.where("customerBargains", "bargainId", "7001").size() - 2);
    }

    /** 砍价0元得 asks where the goods go; a pick-up store starts the free bargain. Its store list
     * keeps its 关闭 inside its window on a 360x640dp phone, and its address rows
     * their marks. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void freeBargainAsksWhereAndStarts() throws Exception {
        // the home page's icons may lie below a 640dp screen: scrolled to as the user does
        MainActivity main = openTab("13800000001", "首页", "精选");
        RecyclerView home = main.findViewById(R.id.main_ex);
        waitFor(() -> {
            if (text(root(main), "助力免单") != null) {
                return true;
            }
            home.scrollBy(0, 100);
            return false;
        });
        tap(root(main), "助力免单");
        Activity list = awaitNext();
        await(list, "香奈可可小姐香水 50ml");
        row(root(list), "香奈可可小姐香水 50ml").performClick();
        Activity goods = awaitNext();
        await(goods, "砍价0元得");
        // the button answers once the goods' SKUs came
        waitFor(() -> {
            goods.findViewById(R.id.btn_right).performClick();
            settle(300);
            return dialog() instanceof BarginSelectAddressDialog && dialog().isShowing();
        });
        // its 关闭 closes it; the button asks again
        touch(showing("选择配送方式").getWindow().getDecorView(), "关闭");
        assertFalse(dialog().isShowing());
        goods.findViewById(R.id.btn_right).performClick();
        Dialog where = showing("选择配送方式");
        // the first address row's pick mark and 编辑 lie whole in the list, above "+ 新增收货地址";
        // a touch on 编辑 opens the address for editing
        RecyclerView addresses = where.findViewById(R.id.rcy_address);
        waitFor(() -> addresses.getChildCount() > 0 && !where.getWindow().getDecorView().isLayoutRequested());
        View first = addresses.getChildAt(0);
        assertTrue(shownWhole(first.findViewById(R.id.iv_selector)) && shownWhole(first.findViewById(R.id.iv_address_edit)));
        touch(first, "编辑");
        showing("编辑收货地址").dismiss();
        tap(where.getWindow().getDecorView(), "门店自提");
        tap(where.getWindow().getDecorView(), "切换门店");
        waitFor(() -> dialog() instanceof BarginStoreListDialog && dialog().isShowing());
        Dialog stores = dialog();
        // a store's distance reads with its unit, as the app's other store rows do
        waitFor(() -> texts(stores.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d+\\.\\d\\d千?米")));
        // the customer's own store (拱北口岸店) is marked 荐
        assertTrue(texts(row(stores.getWindow().getDecorView(), "拱北口岸店")).contains("荐"));
        // 关闭 lies whole inside the window: a touch past the window's edge would cancel the
        // dialog as a touch outside, though a finger can't reach below the screen
        View close = text(stores.getWindow().getDecorView(), "关闭");
        Rect shown = new Rect();
        assertTrue(close.getGlobalVisibleRect(shown) && shown.height() == close.getHeight());
        touch(stores.getWindow().getDecorView(), "关闭");
        assertFalse(stores.isShowing());
        assertTrue(where.isShowing());
        ((EditText) where.findViewById(R.id.et_name)).setText("张三");
        where.findViewById(R.id.btn_store).performClick();
        Activity detail = awaitNext();
        assertTrue(detail instanceof BargainDetailActivity);
        JsonObject bargain = server.shop.find("customerBargains", "bargainDetailId", detail.getIntent().getStringExtra("bargainDetailId"));
        assertEquals("7102", bargain.get("bargainId").getAsString());
        assertFalse(bargain.get("pickStoreId").getAsString().isEmpty());
    }

    /** Goods sold out cannot be bargained for: the page offers no start. */
    @Test
    public void soldOutGoodsCannotBeBargained() throws Exception {
        for (JsonElement sku : server.shop.find("goods", "localItemId", "2007").getAsJsonArray("skus")) {
            sku.getAsJsonObject().addProperty("stockNum", 0);
        }
        Activity list = fromHomeIcon("13800000001", "砍价");
        await(list, "香奈丝绒口红");
        row(root(list), "香奈丝绒口红").performClick();
        Activity goods = awaitNext();
        await(goods, "商品补货中");
        assertTrue(!goods.findViewById(R.id.btn_right).isEnabled());
    }

    /** A free bargain's goods go by express to a new address: 保存 keeps it only once its region is picked. */
    @Test
    public void newAddressIsSavedOnceItsRegionIsPicked() throws Exception {
        Activity list = fromHomeIcon("13800000001", "助力免单");
        await(list, "雅诗哑光口红");
        row(root(list), "雅诗哑光口红").performClick();
        Dialog sku = skuDialog(awaitNext().findViewById(R.id.btn_right));
        pickSku(sku, "#333");
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        Dialog add = showing("+ 新增收货地址");
        // a row picked is told apart by its mark; a row's 编辑 opens its address for editing
        View sheet = add.getWindow().getDecorView();
        row(sheet, "李梅").performClick();
        waitFor(() -> row(sheet, "李梅").findViewById(R.id.iv_selector).isSelected()
                && !row(sheet, "张三").findViewById(R.id.iv_selector).isSelected());
        ImageView picked = row(sheet, "李梅").findViewById(R.id.iv_selector), other = row(sheet, "张三").findViewById(R.id.iv_selector);
        assertTrue(picked.getDrawable().getCurrent().getConstantState() != other.getDrawable().getCurrent().getConstantState());
        touch(row(sheet, "张三"), "编辑");
        showing("编辑收货地址").dismiss();
        tap(add.getWindow().getDecorView(), "+ 新增收货地址");
        add = showing("新增收货地址");
        ((EditText) add.findViewById(R.id.et_address_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13800000009");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("迎宾南路1号");
        int addresses = server.shop.list("addresses").size();
        tap(add.getWindow().getDecorView(), "保存");
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_address_area).performClick();
        Dialog form = add;
        waitFor(() -> dialog() != form && dialog().isShowing());
        tap(dialog().getWindow().getDecorView(), "确定");
        tap(add.getWindow().getDecorView(), "保存");
        waitFor(() -> server.shop.list("addresses").size() == addresses + 1);
        assertEquals("王五", server.shop.list("addresses").get(addresses).getAsJsonObject().get("receiverName").getAsString());
    }
}
