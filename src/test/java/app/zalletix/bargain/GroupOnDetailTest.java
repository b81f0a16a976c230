package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A group's detail: joining it or starting one, and inviting friends. */
public class GroupOnDetailTest extends BargainScreens {

    /** The goods page of a 新人团 lists the groups that wait for members; one's 去参团 opens its
     * detail with 立即参团; joining with the SKU picked goes to the hosted check-out, whose submit makes
     * the order and puts the customer in the group: full now, the group is done. */
    @Test
    public void joiningTheLastPlaceCompletesTheGroup() throws Exception {
        Activity detail = openWaitingGroup();
        WebPageBean checkOut = join(detail);
        assertTrue(checkOut.getPostKeyValue(), checkOut.getPostKeyValue().contains("groupActivityId=8003&groupDetailId=8205"));
        int orders = server.shop.list("orders").size();
        submitPage("/pay/tradeSubmit", checkOut.getPostKeyValue());
        JsonArray members = server.shop.find("groups", "groupId", "8104").getAsJsonArray("members");
        assertEquals(2, members.size());
        JsonObject me = members.get(1).getAsJsonObject();
        assertEquals("1001", me.get("customerId").getAsString());
        assertEquals(server.shop.list("orders").get(orders).getAsJsonObject().get("orderId").getAsString(), me.get("orderId").getAsString());
    }

    /** Someone takes the last place while the customer checks out: the check-out's submit is
     * refused with the page's message and the group keeps its members. */
    @Test
    public void aFullGroupTakesNoMore() throws Exception {
        Activity detail = openWaitingGroup();
        WebPageBean checkOut = join(detail);
        JsonObject late = new JsonObject();
        late.addProperty("groupDetailId", "8299");
        late.addProperty("customerId", "1101");
        server.shop.find("groups", "groupId", "8104").getAsJsonArray("members").add(late);
        int orders = server.shop.list("orders").size();
        try {
            submitPage("/pay/tradeSubmit", checkOut.getPostKeyValue());
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("该团已满员"));
        }
        assertEquals(2, server.shop.find("groups", "groupId", "8104").getAsJsonArray("members").size());
        assertEquals(orders, server.shop.list("orders").size());
    }

    /** Goods of a 新人团 with no group open to the customer: its goods page starts a group at the
     * group price; the check-out's submit makes the customer the colonel of a new group. */
    @Test
    public void startingAGroupFromTheGoodsPage() throws Exception {
        Activity list = fromHomeIcon("13800000001", "新人团");
        await(list, "雅诗身体乳 200ml");
        row(root(list), "雅诗身体乳 200ml").performClick();
        Activity goods = awaitNext();
        await(goods, "¥299.00\n2人团");
        Dialog sku = skuDialog(goods.findViewById(R.id.open_group_btn));
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        Activity page = awaitNext();
        WebPageBean checkOut = (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(checkOut.getPostKeyValue(), checkOut.getPostKeyValue().contains("groupActivityId=8004"));
        int groups = server.shop.list("groups").size();
        submitPage("/pay/tradeSubmit", checkOut.getPostKeyValue());
        JsonArray all = server.shop.list("groups");
        assertEquals(groups + 1, all.size());
        JsonObject group = all.get(groups).getAsJsonObject();
        assertEquals("8004", group.get("groupActivityId").getAsString());
        assertEquals("1001", group.getAsJsonArray("members").get(0).getAsJsonObject().get("customerId").getAsString());
    }

    /** From 新人团, the goods page of 海蓝修护眼霜 and its waiting group of 李四. */
    private Activity openWaitingGroup() throws Exception {
        Activity list = fromHomeIcon("13800000001", "新人团");
        await(list, "海蓝修护眼霜 15ml");
        row(root(list), "海蓝修护眼霜 15ml").performClick();
        Activity goods = awaitNext();
        await(goods, "还差1人成团");
        tap(root(goods), "去参团");
        Activity detail = awaitNext();
        assertTrue(detail instanceof GroupOnDetailNewActivity);
        await(detail, "立即参团");
        return detail;
    }

    /** 立即参团 with the SKU picked: the hosted check-out it opens. */
    private static WebPageBean join(Activity detail) throws Exception {
        Dialog sku = skuDialog(detail.findViewById(R.id.action_btn));
        pickSku(sku, "15ml");
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        Activity page = awaitNext();
        assertTrue(page instanceof U1CityWebViewActivity);
        return (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
    }
}
