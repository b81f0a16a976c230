/*
 * Tests the address manager reached from My info. Before each test the customer is placed at home
 * and the manager is opened with three addresses loaded. Tests act through the rows: the default
 * toggle, the edit icon, a long-press delete, and the manage mode's ticks and select-all. Each
 * test checks both the server's address records and what the list shows. Adding an address uses
 * addWithPlaceFromMap. It goes from the manager's add button to the edit screen, on to the map,
 * and returns the picked place with deliverResult.
 */
package app.zalletix.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.DeleteTipDialog;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My delivery addresses, from My info: list, set default, delete, add with a place from the map. */
public class ProfileAddressTest extends AddressTestBase {

    private ProfileAddressManagerActivity screen;
    private RecyclerView list;

    /**
     * Runs before each test, so every test starts on the manager with exactly three rows loaded.
     */
    @Before
    public void openFromMyInfo() throws Exception {
        customerAtHome("13800000001");
        MyInfoActivity info = launch(MyInfoActivity.class);
        // The rtlt_city row of My info opens the manager, which next() returns.
        info.findViewById(R.id.rtlt_city).performClick();
        screen = (ProfileAddressManagerActivity) next();
        list = screen.findViewById(R.id.profile_address_manage_display_rv);
        waitFor(() -> count(list) == 3);
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        // Lays the rows out first, so texts can read their views.
        rows(list);
        assertTrue(texts(list).contains("张三"));
        assertTrue(texts(list).contains("李梅"));
        assertTrue(texts(list).contains("广东省 广州市 天河区 （天河城） 天河路208号天河城北门"));

        // Row 1 is address 5002; making it the default must clear the mark on row 0 (5001) both on
        // screen and in isDefault on the server.
        row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).performClick();
        waitFor(() -> row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
        assertEquals("1", address("5002").get("isDefault").getAsString());
        assertEquals("0", address("5001").get("isDefault").getAsString());

        // A long press asks before deleting. Its right button confirms, and the row leaves both
        // the server and the list.
        row(list, 2).performLongClick();
        DeleteTipDialog ask = (DeleteTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此收货地址吗？", ask.getTitleView().getText().toString());
        ask.getRightButton().performClick();
        waitFor(() -> address("5003") == null && count(list) == 2);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the new-address screen and picks the place nearest but one on the map (拱北口岸). */
    private AddressEditActivity addWithPlaceFromMap(String receiver) throws Exception {
        screen.findViewById(R.id.profile_address_manager_add_address_btn).performClick();
        AddressEditActivity edit = (AddressEditActivity) next();
        ((EditText) edit.findViewById(R.id.address_edit_receiver_name_et)).setText(receiver);
        edit.findViewById(R.id.address_edit_location_edit_tv).performClick();
        Activity map = next();
        assertTrue(map instanceof MapViewSearchDisplayActivity);
        RecyclerView places = map.findViewById(R.id.mapview_search_bottom_tab_frag_rv);
        waitFor(() -> count(places) > 2);
        // Row 0 is the device's own place, tagged 当前, so row 1 is the first other place, 拱北口岸.
        assertEquals("[当前]  扬名广场", ((TextView) row(places, 0).findViewById(R.id.item_poi_name_tv)).getText().toString());
        row(places, 1).performClick();
        // Picking a place finishes the map at once; its result reaches the edit screen only
        // through deliverResult.
        assertTrue(map.isFinishing());
        deliverResult(map, edit);
        assertEquals("拱北口岸", ((TextView) edit.findViewById(R.id.address_edit_location_edit_tv)).getText().toString());
        return edit;
    }

    /**
     * Returns null when no address has that receiver, so a test can show nothing was saved yet.
     */
    private JsonObject addressOf(String receiver) {
        for (JsonObject a : addressesOf(1001)) {
            if (receiver.equals(a.get("receiverName").getAsString())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void addAnAddressWithAPlacePickedOnTheMap() throws Exception {
        screen.findViewById(R.id.profile_address_manager_add_address_btn).performClick();
        AddressEditActivity empty = (AddressEditActivity) next();
        ((EditText) empty.findViewById(R.id.address_edit_receiver_name_et)).setText("王小明");
        // Saving with only a name is refused with a toast asking for the province, city and
        // district.
        empty.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> "请选择省市区！".equals(ShadowToast.getTextOfLatestToast()));

        AddressEditActivity edit = addWithPlaceFromMap("王小明");
        EditText detail = edit.findViewById(R.id.address_edit_detail_et);
        detail.setText(detail.getText() + "3栋201");

        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = addressOf("王小明");
        assertEquals("香洲区迎宾南路1号3栋201", added.get("detailAdress").getAsString());
        assertEquals("拱北口岸", added.get("locationAdress").getAsString());
        assertEquals("香洲区", added.get("regionName").getAsString());
        // No phone was typed, so the receiver's mobile is the logged-in customer's number.
        assertEquals("13800000001", added.get("receiverMobile").getAsString());
        // The manager reloads and shows the new address as a fourth row.
        waitFor(() -> count(list) == 4);
    }

    /** The detail typed names a place over 3 km from the one picked: the user confirms before it is kept. */
    @Test
    public void aDetailFarFromThePickedPlaceIsConfirmedFirst() throws Exception {
        AddressEditActivity edit = addWithPlaceFromMap("赵敏");
        ((EditText) edit.findViewById(R.id.address_edit_detail_et)).setText("华发商都");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.content_tv)).getText().toString().startsWith("您填写的详细地址：华发商都与您选择的定位地点坐标差异较大"));
        // While the question is open, nothing is stored for 赵敏; the confirm button saves it.
        assertNull(addressOf("赵敏"));
        ask.findViewById(R.id.confirm_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("华发商都", addressOf("赵敏").get("detailAdress").getAsString());
    }

    @Test
    public void editAnAddress() throws Exception {
        // Row 2 is address 5003, 李梅's.
        row(list, 2).findViewById(R.id.profile_address_manage_edit_iv).performClick();
        AddressEditActivity edit = (AddressEditActivity) next();
        assertTrue(texts(edit.findViewById(R.id.toolbar)).contains("编辑收货地址"));
        EditText name = edit.findViewById(R.id.address_edit_receiver_name_et);
        assertEquals("李梅", name.getText().toString());
        name.setText("李小梅");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李小梅", address("5003").get("receiverName").getAsString());
        // Only the name changed; the detail is kept as it was.
        assertEquals("天河路208号天河城北门", address("5003").get("detailAdress").getAsString());
        waitFor(() -> texts(row(list, 2)).contains("李小梅"));
    }

    /** An address for someone else keeps that receiver's mobile when edited. */
    @Test
    public void editingKeepsTheReceiversMobile() throws Exception {
        row(list, 2).findViewById(R.id.profile_address_manage_edit_iv).performClick();
        AddressEditActivity edit = (AddressEditActivity) next();
        // Address 5003's receiver mobile differs from the customer's own number; saving unchanged
        // must not replace it with the login number.
        assertEquals("13900000011", ((EditText) edit.findViewById(R.id.address_edit_receiver_phone_et)).getText().toString());
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("13900000011", address("5003").get("receiverMobile").getAsString());
    }

    @Test
    public void manageModeDeletesTheChosenAddressesDownToTheEmptyPage() throws Exception {
        // The toolbar's right button turns manage mode on and off, reading 取消 while it is on.
        TextView manage = screen.findViewById(R.id.toolbar_right_tv);
        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        Button delete = screen.findViewById(R.id.profile_address_manager_del_btn);
        // Delete stays disabled until at least one row is ticked.
        assertFalse(delete.isEnabled());
        screen.findViewById(R.id.profile_address_manage_select_all_tv).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        DeleteTipDialog ask = (DeleteTipDialog) ShadowDialog.getLatestDialog();
        ask.getRightButton().performClick();
        waitFor(() -> count(list) == 0 && addressesOf(1001).isEmpty());
        rows(list);
        // With every address gone, the list shows its empty-page text.
        assertTrue(texts(list).contains("您还没有收货地址"));
    }

    /** With every row ticked one by one, 全选 clears them all. */
    @Test
    public void selectAllClearsRowsTickedOneByOne() throws Exception {
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // Ticks all three rows by hand, so select-all reads as selected without being pressed.
        for (int i = 0; i < 3; i++) {
            row(list, i).findViewById(R.id.profile_address_manage_cancel_select_iv).performClick();
        }
        TextView all = screen.findViewById(R.id.profile_address_manage_select_all_tv);
        assertTrue(all.isSelected());
        all.performClick();
        assertFalse(all.isSelected());
        assertFalse(screen.findViewById(R.id.profile_address_manager_del_btn).isEnabled());
    }

    /** An address the shop no longer holds (deleted elsewhere) cannot be deleted again. */
    @Test
    public void deletingAnAddressTheShopNoLongerHoldsFails() throws Exception {
        // Removed on the server only, so the client list still holds it.
        server.shop.list("addresses").remove(address("5003"));
        row(list, 2).performLongClick();
        ((DeleteTipDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        waitFor(() -> "删除失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed delete keeps all three rows.
        assertEquals(3, count(list));
    }
}
