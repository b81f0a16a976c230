package app.zalletix.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

/** Job 100: my delivery addresses, from My info: list, set default, delete, add with a place from the map. */
public class ProfileAddressTest extends AddressTestBase {

    private ProfileAddressManagerActivity screen;
    private RecyclerView list;

    @Before
    public void openFromMyInfo() throws Exception {
        customerAtHome("13800000001");
        MyInfoActivity info = launch(MyInfoActivity.class);
        info.findViewById(R.id.rtlt_city).performClick();
        screen = (ProfileAddressManagerActivity) next();
        list = screen.findViewById(R.id.profile_address_manage_display_rv);
        waitFor(() -> count(list) == 3);
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        rows(list);
        assertTrue(texts(list).contains("张三"));
        assertTrue(texts(list).contains("李梅"));
        assertTrue(texts(list).contains("广东省 广州市 天河区 （天河城） 天河路208号天河城北门"));

        row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).performClick();
        waitFor(() -> row(list, 1).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.profile_address_manage_bottom_default_tv).isSelected());
        assertEquals("1", address("5002").get("isDefault").getAsString());
        assertEquals("0", address("5001").get("isDefault").getAsString());

        row(list, 2).performLongClick();
        DeleteTipDialog ask = (DeleteTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此收货地址吗？", ask.getTitleView().getText().toString());
        ask.getRightButton().performClick();
        waitFor(() -> address("5003") == null && count(list) == 2);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAnAddressWithAPlacePickedOnTheMap() throws Exception {
        screen.findViewById(R.id.profile_address_manager_add_address_btn).performClick();
        AddressEditActivity edit = (AddressEditActivity) next();
        EditText name = edit.findViewById(R.id.address_edit_receiver_name_et);
        EditText detail = edit.findViewById(R.id.address_edit_detail_et);
        name.setText("王小明");

        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> "请选择省市区！".equals(ShadowToast.getTextOfLatestToast()));

        edit.findViewById(R.id.address_edit_location_edit_tv).performClick();
        Activity map = next();
        assertTrue(map instanceof MapViewSearchDisplayActivity);
        RecyclerView places = map.findViewById(R.id.mapview_search_bottom_tab_frag_rv);
        waitFor(() -> count(places) > 2);
        assertEquals("[当前]  扬名广场", ((TextView) row(places, 0).findViewById(R.id.item_poi_name_tv)).getText().toString());
        row(places, 1).performClick();
        assertTrue(map.isFinishing());
        deliverResult(map, edit);
        assertEquals("拱北口岸", ((TextView) edit.findViewById(R.id.address_edit_location_edit_tv)).getText().toString());
        detail.setText(detail.getText() + "3栋201");

        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = null;
        for (JsonObject a : addressesOf(1001)) {
            if ("王小明".equals(a.get("receiverName").getAsString())) {
                added = a;
            }
        }
        assertEquals("香洲区迎宾南路1号3栋201", added.get("detailAdress").getAsString());
        assertEquals("拱北口岸", added.get("locationAdress").getAsString());
        assertEquals("香洲区", added.get("regionName").getAsString());
        assertEquals("13800000001", added.get("receiverMobile").getAsString());
        waitFor(() -> count(list) == 4);
    }
}
