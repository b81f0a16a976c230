/*
 * Takes a customer through refund and return applications, starting from the order detail or the
 * goods selection and ending on RefundOrderApplyNewActivity. Robolectric only records started
 * screens, so each next screen is opened by hand from the intent the previous one fired. Form
 * checks show up as toasts and server outcomes as the alert text. After that the test reads the
 * record stored in server.shop. chooseToReturn is shared by returnRules, whose two returns on one
 * order must run in that order.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.customView.EditNumEditText;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Applying for a refund, or for a return with photos. */
public class RefundApplyTest extends OrderScreens {

    /**
     * Fills a field by id with setText; the cast fails if the id is not an EditText, and an id
     * missing from the activity gives a NullPointerException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A paid order not shipped: the refund goes to the wallet and to the Alipay account the
     * customer gives; a missing account name is the form's own message. */
    @Test
    public void refundToWalletAndAlipay() throws Exception {
        loginAs("13800000001");
        // Order 6003 is paid and not shipped, so its detail offers the refund button; the test
        // waits for that text before tapping it.
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6003"));
        waitForText(detail.getWindow().getDecorView(), "申请退款");
        tap(detail.getWindow().getDecorView(), "申请退款");
        // Opening the apply screen from the recorded intent carries over whatever extras the
        // detail put on it.
        RefundOrderApplyNewActivity apply = open(RefundOrderApplyNewActivity.class, shadowOf(app()).getNextStartedActivity());
        View root = apply.getWindow().getDecorView();
        // The amount shows that the form has its data; pickReason still retries its tap until the
        // picker opens.
        waitForText(root, "¥1380.00");
        pickReason(apply.findViewById(R.id.refund_reason_ll), 0);
        // Only the account is filled at first, so the submit meets the empty-name check and its
        // toast is read straight after.
        type(apply, R.id.alipay_account_et, "zhangsan@example.com");
        apply.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("支付宝账户名不能为空!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.alipay_account_name_et, "张三");
        // Lets pending work run before the second submit, so the form acts on the name just
        // entered.
        settle(600);
        apply.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("申请提交成功，商家会尽快为您处理，请耐心等待~", alertText());
        // The refund is looked up by the order's moneyId, so the check also proves the refund is
        // linked to order 6003.
        JsonObject refund = server.shop.find("refunds", "moneyId", order("6003").get("moneyId").getAsString());
        assertEquals("1380.00", refund.get("amount").getAsString());
        assertEquals("zhangsan@example.com", refund.getAsJsonObject("account").get("alipayAccount").getAsString());
        // Besides the refund record, the order's own status must move to apply-refund.
        assertEquals(StringConstantUtils.ORDER_STATUS_APPLY_REFUND, order("6003").get("status").getAsInt());
    }

    /** A shipped order: the customer picks one of the goods, gives the reason and a photo from
     * the gallery; the photo is uploaded and kept, and the return is applied for. */
    @Test
    public void returnWithPhoto() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6005"));
        // Order 6005 is shipped, so its detail offers a return instead of a refund.
        waitForText(detail.getWindow().getDecorView(), "申请退货");
        tap(detail.getWindow().getDecorView(), "申请退货");
        RefundGoodsSelectionActivity select = open(RefundGoodsSelectionActivity.class, shadowOf(app()).getNextStartedActivity());
        View list = select.findViewById(R.id.refund_goods_rv);
        waitForText(list, "香奈丝绒口红");
        // Next with nothing checked must toast and stay; the settle after it lets the toast pass
        // before the check box is clicked.
        select.findViewById(R.id.select_return_nextStep_btn).performClick();
        assertEquals("请选择退货商品~", ShadowToast.getTextOfLatestToast());
        settle(100);
        // The check box sits inside the row, so the row is found by its title first.
        row(list, "香奈丝绒口红").findViewById(R.id.check_iv).performClick();
        settle(300);
        select.findViewById(R.id.select_return_nextStep_btn).performClick();
        RefundOrderApplyNewActivity apply = open(RefundOrderApplyNewActivity.class, shadowOf(app()).getNextStartedActivity());
        View root = apply.getWindow().getDecorView();
        // The expected amount of 320.00 comes from the single checked line.
        waitForText(root, "预计退款金额：¥320.00");

        pickReason(apply.findViewById(R.id.refund_reason_ll), 0);
        RecyclerView pics = apply.findViewById(R.id.refund_pic_rv);
        // The first cell of the picture list opens the picture dialog checked next.
        pics.getChildAt(0).findViewById(R.id.iv_evidence_pic).performClick();
        assertTrue(dialog() instanceof PictureTakeDialog);
        tap(dialog().getWindow().getDecorView(), "从相册选择");
        // The gallery pick is started for a result by the activity, so it is read from the
        // activity's shadow rather than the application's.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A real 40x30 PNG is written to the cache dir so the upload has an image file to read.
        File photo = new File(app().getCacheDir(), "box.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI to the activity under the same pick intent and RESULT_OK, as the
        // gallery would.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(200);
        // Two items are expected once the picked photo has been taken into the list.
        assertEquals(2, pics.getAdapter().getItemCount());

        type(apply, R.id.refund_remark_et, "口红断了");
        settle(600);
        apply.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("申请提交成功，商家会尽快为您处理，请耐心等待~", alertText());
        JsonObject ret = server.shop.find("returns", "returnGoodsId", order("6005").get("goodsId").getAsString());
        assertEquals(StringConstantUtils.RETURN_GOODS_STATUS_WATING, ret.get("status").getAsInt());
        assertEquals("口红断了", ret.get("remark").getAsString());
        // Compared as JSON text, so the item order id 60052, the count of 1, and the field order
        // and format must all match.
        assertEquals("[{\"itemOrderId\":\"60052\",\"num\":1}]", ret.getAsJsonArray("items").toString());
        String url = ret.getAsJsonArray("pics").get(0).getAsString();
        // Reading one byte from the stored URL shows the photo reached the server, not only a name
        // saved in the record.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** Choosing goods of the order and going on to the apply page. */
    private RefundOrderApplyNewActivity chooseToReturn(String orderId, String title) throws Exception {
        // Opens the selection directly by order id, without going through the order detail.
        RefundGoodsSelectionActivity select = open(RefundGoodsSelectionActivity.class, new Intent().putExtra("order_id", orderId));
        View list = select.findViewById(R.id.refund_goods_rv);
        waitForText(list, title);
        row(list, title).findViewById(R.id.check_iv).performClick();
        settle(300);
        select.findViewById(R.id.select_return_nextStep_btn).performClick();
        // The next screen is opened from the intent that the next-step click recorded.
        RefundOrderApplyNewActivity apply = open(RefundOrderApplyNewActivity.class, shadowOf(app()).getNextStartedActivity());
        // "退款方式" is the form's own heading; the refund methods come with the shop's answers,
        // shown with the expected amount, and their arrival resets a form already filled in
        waitFor(() -> texts(apply.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("预计退款金额：¥")));
        return apply;
    }

    /** The shop refuses the goods list of an order not yet received; the next step then says
     * there is nothing to return. */
    @Test
    public void nextStepWithoutGoodsList() throws Exception {
        loginAs("13800000001");
        // Order 6003 is not received yet, so the shop refuses its goods list; the test waits for
        // that toast before pressing next.
        RefundGoodsSelectionActivity select = open(RefundGoodsSelectionActivity.class, new Intent().putExtra("order_id", "6003"));
        waitFor(() -> "该订单暂不能申请退货".equals(ShadowToast.getTextOfLatestToast()));
        select.findViewById(R.id.select_return_nextStep_btn).performClick();
        // With no list loaded, next gives a different toast from the empty-selection one in
        // returnWithPhoto.
        assertEquals("没有可退货的商品", ShadowToast.getTextOfLatestToast());
    }

    /** Goods already going back are not offered again, more pieces than bought are not taken,
     * and a second return while one waits for the shop is refused with the stand-in's message. */
    @Test
    public void returnRules() throws Exception {
        loginAs("13800000001");
        RefundGoodsSelectionActivity select = open(RefundGoodsSelectionActivity.class,
                new Intent().putExtra("order_id", "6012"));
        View list = select.findViewById(R.id.refund_goods_rv);
        waitForText(list, "香奈五号香水 100ml");
        // The eye cream is not offered, as its goods are already going back.
        assertNull(text(list, "海蓝修护眼霜 15ml"));
        View perfume = row(list, "香奈五号香水 100ml");
        perfume.findViewById(R.id.check_iv).performClick();
        settle(300);
        EditNumEditText num = perfume.findViewById(R.id.num_edit);
        // Entering 3 on a line bought once is refused: a toast shows and the field goes back to 1.
        num.getEditNumEt().setText("3");
        assertEquals("商品数量已达上限!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", num.getEditNumEt().getText().toString());

        // The first return, for the perfume, is paid to a bank card, so bank name, card number and
        // holder are all filled.
        RefundOrderApplyNewActivity first = chooseToReturn("6012", "香奈五号香水 100ml");
        pickReason(first.findViewById(R.id.refund_reason_ll), 2);
        first.findViewById(R.id.bankcard_rbtn).performClick();
        type(first, R.id.bank_name_et, "中国银行");
        type(first, R.id.bank_account_et, "6217000000000000001");
        type(first, R.id.bank_account_name_et, "张三");
        settle(600);
        first.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("申请提交成功，商家会尽快为您处理，请耐心等待~", alertText());
        // Confirming the success alert must finish the apply screen.
        alert().getWindow().findViewById(R.id.tv_apply_ok).performClick();
        assertTrue(first.isFinishing());

        // A second return on the same order, for another line, made while the first one waits for
        // the shop.
        RefundOrderApplyNewActivity second = chooseToReturn("6012", "雅诗身体乳 200ml");
        pickReason(second.findViewById(R.id.refund_reason_ll), 2);
        settle(600);
        second.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("该订单已有退货申请在处理中", alertText());
        // Counted after the refusal: two returns for order 6012, which includes the one sent
        // successfully above.
        assertEquals(2, server.shop.where("returns", "orderId", "6012").size());
    }
}
