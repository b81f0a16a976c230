/*
 * Opens StoreHotNewsActivity from the home page's news block for a customer of each store, then
 * reads the list. openNews logs in, clicks the block and waits for "免税购物额度说明", which both stores'
 * lists hold, so each test starts with a loaded list. The first test checks the order and labels,
 * then checks that a tap opens the article in U1CityWebViewActivity. The second checks that the
 * other store shows its own news and not the first store's.
 */
package app.zalletix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Store hot news from the home module, and its article pages. */
public class StoreHotNewsTest extends HomeTest {

    @Test
    public void storeNewsListsTheStoresArticlesAndOpensThem() throws Exception {
        Activity news = openNews("13800000001", "人气护肤");
        View root = news.getWindow().getDecorView();
        List<String> shown = texts(root);
        // newest first: the store's own and the whole shop's, each with its label
        List<String> titles = Arrays.asList("会员日满千减百", "拱北口岸店夏季新品到店", "如何挑选适合自己的香水", "免税购物额度说明");
        // Compares each title's position with the one before it: four titles give three checks.
        for (int i = 1; i < titles.size(); i++) {
            assertTrue(titles.get(i), shown.indexOf(titles.get(i - 1)) < shown.indexOf(titles.get(i)));
        }
        assertTrue(shown.containsAll(Arrays.asList("活动", "进行中", "活动门店：拱北口岸店", "专题", "知识")));

        tap(root, "拱北口岸店夏季新品到店");
        Intent article = started();
        assertEquals(U1CityWebViewActivity.class.getName(), screen(article));
        String url = ((WebPageBean) article.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The id and storeId match those of the fourth banner's article in HomeModulesTest.
        assertTrue(url, url.startsWith(server.url() + "/articleDetail?id=9001&storeId=1"));
    }

    @Test
    public void eachStoreReadsItsOwnNews() throws Exception {
        Activity news = openNews("13800000002", "洋酒香水");
        List<String> shown = texts(news.getWindow().getDecorView());
        // "未开始" is the label this store's upcoming event shows, where the first store shows "进行中".
        assertTrue(shown.containsAll(Arrays.asList("横琴口岸店开业酬宾", "洋酒品鉴会", "未开始", "免税购物额度说明")));
        assertFalse(shown.contains("会员日满千减百"));
    }

    private Activity openNews(String mobile, String shown) throws Exception {
        MainActivity main = openHome(mobile, shown);
        // The block is clicked by its id, not by a shown text.
        main.findViewById(R.id.hot_news_cl).performClick();
        Activity news = awaitNext();
        assertTrue(news instanceof StoreHotNewsActivity);
        // This wait gives both tests a loaded list before they read it.
        waitFor(() -> find(news.getWindow().getDecorView(), "免税购物额度说明") != null);
        return news;
    }
}
