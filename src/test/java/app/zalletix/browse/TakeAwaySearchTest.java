package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The take-away search, from the take-away goods tab: hot words, a typed word, its goods and history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeAwaySearchTest extends BrowseTestBase {

    /**
     * Frames on a 16 ms clock, as on a device, for this class only. The search listener returns
     * false, so TextView posts the IME's own Enter, which puts the focus back in the search box
     * and shows the history; the goods show once the answer comes. The stand-in answers before
     * that Enter is even posted: on a device the answer comes later, and with frames on the clock
     * the layout's pending barrier holds it back, while Robolectric's frame at once lets it
     * overtake the Enter and the history then covers the goods.
     */
    @Before
    public void framesOnTheClock() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @Test
    public void searchByWordAndHotWord() throws Exception {
        showType("4");
        MainActivity main = goodsTab();
        View tab = main.getWindow().getDecorView();
        main.findViewById(R.id.take_away_top_search_rl).performClick();
        TakeAwayGoodsSearchActivity search = open(started(), TakeAwayGoodsSearchActivity.class);
        View root = search.getWindow().getDecorView();
        waitForText(root, "干邑");
        assertTrue(texts(root).containsAll(Arrays.asList("热门搜索", "面霜", "口红", "香水")));

        EditText word = search.findViewById(R.id.title_search_cet);
        word.setText("精华");
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForText(root, "海蓝活颜精华 30ml");
        assertFalse(texts(root).contains("香奈丝绒口红"));
        picture(search, "take-away-search");

        // a hot word searches at once; the typed word is kept in the history
        word.setText("");
        word.requestFocus();
        search.findViewById(R.id.title_search_focus_cet).requestFocus();
        word.requestFocus();
        waitForText(root, "精华");
        tap(root, "口红");
        waitForText(root, "香奈丝绒口红");
        assertFalse(texts(root).contains("海蓝活颜精华 30ml"));
    }
}
