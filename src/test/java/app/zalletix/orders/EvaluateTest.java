/*
 * Exercises the evaluation center and evaluation screens for the customer logged in as
 * 13800000001. The photo comes from GalleryProvider, registered under authority "media" with a
 * real JPEG written to the cache dir, which the app's picture picker then lists. startEvaluating
 * opens the center, taps to-evaluate on the named goods' row and opens the screen that tap
 * started. pickPhoto completes the gallery round trip each tap on the add tile starts. A network
 * failure is simulated by wrapping the server's own handler in one that throws while a flag is
 * set.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import app.zalletix.R;
import app.zalletix.view.evaluate.EvaluateDetailActivity;
import app.zalletix.view.evaluate.EvaluateFragment;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.evaluate.PicActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Evaluating bought goods, with a photo from the gallery. */
public class EvaluateTest extends OrderScreens {

    /**
     * Each call opens a fresh center, so two calls give two separate evaluation screens for the
     * same goods.
     */
    private EvaluateDetailActivity startEvaluating(String title) throws Exception {
        EvaluatsCenterActivity center = open(EvaluatsCenterActivity.class, new Intent());
        View todo = shown(center, EvaluateFragment.class);
        waitForText(todo, title);
        row(todo, title).findViewById(R.id.btn_to_evaluate).performClick();
        return open(EvaluateDetailActivity.class, shadowOf(app()).getNextStartedActivity());
    }

    /** The goods to evaluate and those evaluated; the customer writes a review, adds a photo
     * from the gallery and earns the points of a review with a photo. */
    @Test
    public void evaluateWithPhoto() throws Exception {
        // A 60x40 bitmap compressed to JPEG, so the file the gallery lists decodes as a real
        // image.
        File photo = new File(app().getCacheDir(), "lotion.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path must be in the list before the provider is set up and the screens query the
        // media store.
        GalleryProvider.PICTURES.add(photo.getPath());
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        loginAs("13800000001");

        EvaluatsCenterActivity center = open(EvaluatsCenterActivity.class, new Intent());
        View todo = shown(center, EvaluateFragment.class);
        waitForText(todo, "雅诗身体乳 200ml");
        // The to-evaluate tab lists goods not yet reviewed, along with the points hint, and leaves
        // out goods already reviewed.
        assertTrue(texts(todo).containsAll(Arrays.asList("轩尼干邑 700ml", "雅诗哑光口红", "评价最高可赚10积分，晒图再送5积分")));
        assertNull(text(todo, "香奈丝绒口红"));
        tap(center.findViewById(R.id.activity_evaluate_tabstrip), "已评价");
        View done = shown(center, EvaluateFragment.class);
        waitForText(done, "香奈可可小姐香水 50ml");

        EvaluateDetailActivity detail = startEvaluating("雅诗身体乳 200ml");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("给大家秀秀您买了什么宝贝，再领5积分"));
        ((EditText) detail.findViewById(R.id.et_inputTitle)).setText("滋润不油腻，味道清淡");
        detail.findViewById(R.id.iv_showicon).performClick();
        pickPhoto(detail);
        // the picture's tile offers 删除, which takes it out; the add tile reads 添加 only and opens the gallery
        RecyclerView tiles = detail.findViewById(R.id.recycleview_pic);
        // With one picture, child 0 is the picture tile and child 1 the add tile.
        assertEquals(Arrays.asList("添加"), texts(tiles.getChildAt(1)));
        assertEquals(Arrays.asList("删除"), texts(tiles.getChildAt(0)));
        // Deleting drops back to the add tile alone, and tapping it starts the gallery again for a
        // second pick.
        touch(tiles.getChildAt(0), "删除");
        waitFor(() -> tiles.getChildCount() == 1);
        assertEquals(Arrays.asList("添加"), texts(tiles));
        touch(tiles, "添加");
        pickPhoto(detail);

        // Points are read before submitting so the check is relative: 10 for a review plus 5 for a
        // photo gives the 15 below.
        int points = server.shop.find("customers", "customerId", "1001").get("point").getAsInt();
        detail.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> server.shop.find("evaluations", "itemOrderId", "60081") != null);
        JsonObject review = server.shop.find("evaluations", "itemOrderId", "60081");
        assertEquals("滋润不油腻，味道清淡", review.get("evaluationContent").getAsString());
        // Only one picture is sent, since the first pick was deleted before the second.
        assertEquals(1, review.getAsJsonArray("picUrlList").size());
        assertEquals(points + 15, server.shop.find("customers", "customerId", "1001").get("point").getAsInt());
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the gallery's photo in the gallery the evaluation opened; it shows beside the add tile. */
    private void pickPhoto(EvaluateDetailActivity detail) throws Exception {
        // The evaluation screen starts the gallery for a result, so its intent is taken from that
        // screen's started-for-result queue.
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        PicActivity pic = open(PicActivity.class, gallery);
        GridView grid = pic.findViewById(R.id.gridview);
        // The grid holds two cells for the one gallery picture, and the test uses the cell at
        // position 1.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // getView builds a row for position 1 and clicks its check box; the done button then
        // counts one picked picture.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_checkBox).performClick();
        assertEquals("完成(1)", ((android.widget.TextView) pic.findViewById(R.id.bt)).getText().toString());
        pic.findViewById(R.id.bt).performClick();
        assertTrue(pic.isFinishing());
        // The result comes back canceled with no data, yet the wait below still expects a picture
        // tile beside the add tile.
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycleview_pic)).getChildCount() == 2);
    }

    /** A list that failed to come over the network comes on the next pull. */
    @Test
    public void failedListIsPulledAgain() throws Exception {
        loginAs("13800000001");
        // Keeps the server's own handler so the wrapper can pass calls on to it once back online.
        ShopServer.Method list = served("EasySupport.GetItemOrderEvaluationList");
        AtomicBoolean offline = new AtomicBoolean(true);
        // While the flag is set every call throws, which the app reports with its poor-network
        // toast.
        server.on("EasySupport.GetItemOrderEvaluationList", call -> {
            if (offline.get()) {
                throw new IllegalStateException("connection dropped");
            }
            return list.call(call);
        });
        View todo = shown(open(EvaluatsCenterActivity.class, new Intent()), EvaluateFragment.class);
        waitFor(() -> "亲，您的网络不太给力哟，稍后再试吧~".equals(ShadowToast.getTextOfLatestToast()));
        offline.set(false);
        ((SmartRefreshLayout) todo.findViewById(R.id.refresh_layout)).autoRefresh();
        waitForText(todo, "雅诗身体乳 200ml");
    }

    /** Without text the app sends its default review; goods already reviewed are refused. */
    @Test
    public void defaultTextAndOnlyOnce() throws Exception {
        loginAs("13800000001");
        // Both screens open before either submits, so the second learns of the first review only
        // when it submits.
        EvaluateDetailActivity first = startEvaluating("雅诗哑光口红");
        EvaluateDetailActivity second = startEvaluating("雅诗哑光口红");
        first.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Submitted with no text, the review is stored with the app's default text.
        assertEquals("宝贝不错呦！", server.shop.find("evaluations", "itemOrderId", "60132").get("evaluationContent").getAsString());
        ((EditText) second.findViewById(R.id.et_inputTitle)).setText("再评一次");
        second.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> "该商品已评价".equals(ShadowToast.getTextOfLatestToast()));
        // where returns every matching record, so this proves the refused second review left only
        // one.
        assertEquals(1, server.shop.where("evaluations", "itemOrderId", "60132").size());
    }
}
