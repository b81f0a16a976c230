package app.zalletix.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.ui.ChattingActivity;

import org.junit.Test;

/** Job 92: chat with my shopping guide. */
public class GuideChatTest extends ChatTestBase {

    @Test
    public void productPageSendsTheGoodsCardAndTheGuidesReplyShowsUnread() throws Exception {
        chatCustomer("13800000001");
        start();
        UIHelper.startGoodsDetail(app(), "2001", "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("海蓝精华面霜 60ml"));

        page.findViewById(R.id.contact_guider_rl).performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChattingActivity);
        assertTrue(screen(chat).toString(), screen(chat).containsAll(java.util.Arrays.asList("dg_11", "海蓝精华面霜 60ml", "¥2380.00")));
        type(chat, "100ml有货吗", "发送");
        assertTrue(screen(chat).contains("100ml有货吗"));
        chat.finish();

        guideSends("11", YWMessageChannel.createTextMessage("有的，门店有货"));
        TextView badge = page.findViewById(R.id.product_detail_im_notice_tv);
        waitFor(() -> "1".equals(badge.getText().toString()));
    }
}
