/*
 * Drives a dynamic's detail screen and its all-comments list as a logged-in customer, checking
 * both what the screens show and the records the test server's shop holds afterwards. Each test
 * opens DynamicDetailActivity with the dynamicId and isComment extras: -1 leaves the comment input
 * open, and 1 hides it. Tapping someone else's comment or reply puts the input into reply mode,
 * with a "#回复#name:" hint. Once that reply is sent, the next text goes back to being a comment on
 * the dynamic. Tapping one of my own entries asks for confirmation, then deletes it on the server
 * together with its replies.
 */
package app.zalletix.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.comment.NewDynamicAllCommentActivity;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A dynamic with its likes, comments and replies. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class DynamicTest extends FoundTestBase {

    @Test
    public void likeCommentReplyAndDeleteMyComment() throws Exception {
        // The likes and comments below are recorded under this customer's id, which is why
        // praisedBy is checked for "1001".
        knownCustomer("13800000001");
        // as the guide feed opens it (UIHelper.startDynamicDetail)
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", "3101").putExtra("isComment", -1));
        // The dynamic loads after the screen opens, so nothing is read until one of its comments
        // is on screen.
        waitFor(() -> shows(detail, "今天到店还送小样"));
        picture(root(detail), "dynamic");
        TextView input = detail.findViewById(R.id.dynamic_comment_content_et);
        View send = detail.findViewById(R.id.send_comment_tv);

        // The emoji panel counts as shown only when it and all of its parents are visible.
        touch(root(detail), "表情");
        assertTrue(detail.findViewById(R.id.emoji_fl).isShown());
        touch(root(detail), "赞");
        // Waiting on the server record proves the like request reached the shop before the counter
        // is checked; the count of 2 is the existing like plus this one.
        waitFor(() -> dynamic().getAsJsonArray("praisedBy").contains(new JsonPrimitive("1001")));
        assertEquals("2", ((TextView) detail.findViewById(R.id.dynamic_detail_like_num_tv)).getText().toString());

        // An empty input is refused on the client with a toast, before anything is sent.
        send.performClick();
        assertEquals("评论内容不能为空~", ShadowToast.getTextOfLatestToast());
        input.setText("周日还有试用装吗");
        send.performClick();
        // The header count rises from 7 to 8 only after the server accepts the comment and the
        // list reloads.
        waitFor(() -> shows(detail, "全部评论(8)") && shows(detail, "周日还有试用装吗"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // a guide's comment is answered; the answer shows under it
        tap(root(detail), "今天到店还送小样");
        assertEquals("#回复#小王:", input.getHint().toString());
        input.setText("好的，周末过去");
        send.performClick();
        // Replies render as "name : text" under the comment they belong to.
        waitFor(() -> shows(detail, "张三 : 好的，周末过去"));
        List<String> shown = texts(root(detail));
        // The reply must sit right under its comment: if the comment's text is at index k in the
        // flattened texts, the reply is at k+1.
        assertEquals(shown.indexOf("今天到店还送小样") + 1, shown.indexOf("张三 : 好的，周末过去"));
        JsonObject reply = server.shop.find("dynamicReplies", "content", "好的，周末过去");
        // The reply record points at the tapped comment and is addressed to id 11, the same guide
        // id the found tab passes as GUIDE_ID.
        assertEquals("8109", reply.get("commentId").getAsString());
        assertEquals("11", reply.get("toId").getAsString());

        // my own comment is deleted, with its replies
        tap(root(detail), "眼霜适合油皮吗？");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要删除该条评论吗，\n删除后将无法找回。"));
        ask.findViewById(R.id.dialog_submit_btn).performClick();
        // The count goes back from 8 to 7 once the deleted comment is gone from the list.
        waitFor(() -> !shows(detail, "眼霜适合油皮吗？") && shows(detail, "全部评论(7)"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Both the comment and its reply are gone from the shop, so deleting a comment also
        // deletes its replies.
        assertNull(server.shop.find("dynamicComments", "commentId", "8103"));
        assertNull(server.shop.find("dynamicReplies", "replyId", "8501"));
    }

    @Test
    public void aCommentAfterAReplyGoesToTheDynamic() throws Exception {
        knownCustomer("13800000001");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", "3101").putExtra("isComment", -1));
        waitFor(() -> shows(detail, "今天到店还送小样"));
        TextView input = detail.findViewById(R.id.dynamic_comment_content_et);
        View send = detail.findViewById(R.id.send_comment_tv);
        tap(root(detail), "今天到店还送小样");
        input.setText("好的，周末过去");
        send.performClick();
        waitFor(() -> shows(detail, "张三 : 好的，周末过去"));

        // the next text is a comment on the dynamic, not a second answer to the guide
        input.setText("周日还有试用装吗");
        send.performClick();
        waitFor(() -> shows(detail, "全部评论(8)") && shows(detail, "周日还有试用装吗"));
        // The text must not be stored as a reply; the count of 8 shows it was added as a comment.
        assertNull(server.shop.find("dynamicReplies", "content", "周日还有试用装吗"));
    }

    @Test
    public void closedCommentsHideTheInput() throws Exception {
        // isComment 1 opens the dynamic with comments closed.
        knownCustomer("13800000001");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", "3104").putExtra("isComment", 1));
        waitFor(() -> shows(detail, "周二晚门店盘点，21点提前闭店"));
        // The whole publish row is hidden, not just disabled.
        assertFalse(detail.findViewById(R.id.dynamic_publish_comment_ll).isShown());
    }

    @Test
    public void allCommentsAnswerAGuidesReplyAndDeleteMine() throws Exception {
        knownCustomer("13800000001");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", "3101").putExtra("isComment", -1));
        // the link shows before the dynamic comes; the count comes with it, and whether the
        // list it opens takes comments
        waitFor(() -> shows(detail, "全部评论(7)") && shows(detail, "查看全部 >"));
        // The link opens the all-comments list; the intent is only read here, and the screen is
        // opened from it below.
        tap(root(detail), "查看全部 >");
        Intent intent = started();
        // The default of 0 makes this fail if the extra is missing; 1 means the list accepts new
        // comments.
        assertEquals(1, intent.getIntExtra("isEnabledComment", 0));
        NewDynamicAllCommentActivity all = open(NewDynamicAllCommentActivity.class, intent);
        waitFor(() -> shows(all, "试用装数量有限，先到先得哦"));
        // Counting the adapter's data rather than the laid-out rows covers every comment, matching
        // the header's 7.
        assertEquals(7, ((BaseQuickAdapter) ((RecyclerView) all.findViewById(R.id.rcv_dynamic)).getAdapter()).getData().size());

        // the guide's reply to me is answered under the same comment
        tap(root(all), "小王 : 油皮也可以用，质地很清爽");
        TextView input = all.findViewById(R.id.dynamic_comment_content_et);
        assertEquals("#回复#小王:", input.getHint().toString());
        input.setText("那我周末来买");
        all.findViewById(R.id.send_comment_tv).performClick();
        // the comment now holds three replies: the list folds them until the user opens them all
        waitFor(() -> shows(all, "显示全部3条回复"));
        tap(root(all), "显示全部3条回复");
        assertTrue(shows(all, "张三 : 那我周末来买"));
        JsonObject reply = server.shop.find("dynamicReplies", "content", "那我周末来买");
        // The answer joins my comment 8103 and is addressed to guide 11, not to the customer who
        // owns the comment.
        assertEquals("8103", reply.get("commentId").getAsString());
        assertEquals("11", reply.get("toId").getAsString());

        // Tapping my own reply asks to delete it, and the dialog's submit button confirms.
        tap(root(all), "张三 : 好的谢谢");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        waitFor(() -> !shows(all, "张三 : 好的谢谢"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only this reply is removed on the server; its comment stays.
        assertNull(server.shop.find("dynamicReplies", "replyId", "8504"));
    }

    @Test
    public void afterAnAnswerTheNextTextIsAComment() throws Exception {
        knownCustomer("13800000001");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", "3101").putExtra("isComment", -1));
        // the link shows before the dynamic comes; the count comes with it, and whether the
        // list it opens takes comments
        waitFor(() -> shows(detail, "全部评论(7)") && shows(detail, "查看全部 >"));
        tap(root(detail), "查看全部 >");
        NewDynamicAllCommentActivity all = open(NewDynamicAllCommentActivity.class, started());
        waitFor(() -> shows(all, "试用装数量有限，先到先得哦"));
        // once the answer is sent, the next text goes to the dynamic as a comment
        tap(root(all), "小王 : 油皮也可以用，质地很清爽");
        TextView input = all.findViewById(R.id.dynamic_comment_content_et);
        input.setText("那我周末来买");
        all.findViewById(R.id.send_comment_tv).performClick();
        waitFor(() -> shows(all, "显示全部3条回复"));
        // After the answer is sent, the hint returns to the default prompt, which marks the end of
        // reply mode.
        assertEquals("说点什么吧", input.getHint().toString());
        input.setText("横琴店周末营业吗");
        all.findViewById(R.id.send_comment_tv).performClick();
        // The wait is on the server record, because the comment list on this screen is not what
        // changes.
        waitFor(() -> server.shop.find("dynamicComments", "content", "横琴店周末营业吗") != null);
        assertNull(server.shop.find("dynamicReplies", "content", "横琴店周末营业吗"));
    }

    /**
     * Looks the record up again on every call, so the waitFor that uses it sees the latest
     * praisedBy array.
     */
    private JsonObject dynamic() {
        return server.shop.find("dynamics", "dynamicId", "3101");
    }
}
