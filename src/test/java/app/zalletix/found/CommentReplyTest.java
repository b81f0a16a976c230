package app.zalletix.found;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.comment.CommentReplyActivity;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.view.message.SystemMsgActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The guides' replies to my comments, from the message centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentReplyTest extends FoundTestBase {

    @Test
    public void repliesToMyCommentsOpenTheirDynamic() throws Exception {
        knownCustomer("13800000001");
        // as the member page opens the message centre
        SystemMsgActivity centre = open(SystemMsgActivity.class, new Intent());
        tap(root(centre), "评论回复");
        CommentReplyActivity replies = open(CommentReplyActivity.class, started());
        waitFor(() -> shows(replies, "小王回复：@张三昨天刚到，欢迎来店"));
        picture(root(replies), "replies");
        // the guides' replies to me, newest first; not my own reply to a guide
        RecyclerView list = replies.findViewById(R.id.comment_reply_recy);
        assertEquals(Arrays.asList("小王", "2024-06-05 14:00", "小王回复：@张三油皮也可以用，质地很清爽", "夏季新品到店：海蓝修护眼霜限时体验，欢迎来店试用～",
                "小王", "2024-06-03 17:00", "小王回复：@张三昨天刚到，欢迎来店", "小棕瓶精华补货啦，敏感肌也能放心用"), texts(list));

        tap(root(replies), "小棕瓶精华补货啦，敏感肌也能放心用");
        Intent dynamic = started();
        assertEquals(DynamicDetailActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("3102", dynamic.getStringExtra("dynamicId"));
    }
}
