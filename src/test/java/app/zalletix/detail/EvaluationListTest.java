/*
 * Opens a product's evaluation list from the goods page and checks what scrolling shows against
 * the server's shop data. The first test switches from all three evaluations to the two with
 * pictures. The second adds nine copies to reach twelve and checks that scrolling to the end
 * fetches what lies beyond a first page of ten.
 */
package app.zalletix.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

/** A product's evaluations, all of them or those with pictures. */
public class EvaluationListTest extends DetailTestBase {

    private static final String PLAIN = "大瓶装更划算，包装完好，门店自提很方便。";
    private static final String PICTURED = "质地很滋润，吸收快，用了一周皮肤细腻了很多。";
    private static final String SECOND = "第二次回购了，味道淡淡的很好闻。";

    @Test
    public void listsAllEvaluationsThenThoseWithPictures() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "已有3人评价");
        click(page.findViewById(R.id.total_evaluate_rl));
        Activity list = next();
        assertTrue(list instanceof ProEvalutionListActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> screen(list).contains("全部(3)"));
        // scrolledThrough collects texts position by position, because the recycler binds only
        // rows near the viewport and one screen read could miss the last evaluation.
        List<String> seen = scrolledThrough(rows);
        assertTrue(seen.toString(), seen.contains(PLAIN) && seen.contains(PICTURED) && seen.contains(SECOND));

        tap(list.getWindow().getDecorView(), "有图(2)");
        // This waits on the adapter's data rather than the screen. Two rows is the pictured
        // subset, so the scroll below reads the new list, not the one bound for the all tab.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        seen = scrolledThrough(rows);
        assertTrue(seen.toString(), seen.contains(PICTURED) && seen.contains(SECOND));
        assertFalse(seen.contains(PLAIN));
    }

    @Test
    public void moreThanAPageOfEvaluationsLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Each copy of evaluation 7002 gets a new id from 7100 to 7108, its own text and a day
            // of its own. With the three seeded ones, the goods' count becomes 12, as the page
            // shows.
            JsonObject more = server.shop.find("evaluations", "evaluationId", "7002").deepCopy();
            more.addProperty("evaluationId", "710" + i);
            more.addProperty("evaluationContent", "回购第" + i + "次，一如既往地好用。");
            more.addProperty("evaluationTime", "2024-01-0" + (i + 1) + " 10:00:00");
            server.shop.list("evaluations").add(more);
        }
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "已有12人评价");
        click(page.findViewById(R.id.total_evaluate_rl));
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first fetch holds ten rows. Scrolling to the last row makes the list ask for more,
        // which brings the remaining two.
        waitFor(() -> adapter.getData().size() == 10);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 12);
        assertTrue(scrolledThrough(rows).contains("回购第0次，一如既往地好用。"));
    }
}
