/*
 * Posts app-wide notifications on the default EventBus: shopping cart refreshes, sticky SKU
 * address maps, other-list counts, live-show window display, home and discovery tab titles, and
 * main page scroll. A lazily created singleton wraps the posts and keeps no state of its own.
 * Delivery therefore depends only on which subscribers are registered when a post runs. Only
 * refreshSkuAddress also reaches later subscribers, because it is posted sticky.
 */
package app.zalletix.center;

import app.zalletix.model.event.MainPageScrollEvent;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.utils.Kv;
import app.zalletix.view.homepage.custompage.FoundPageEvent;
import app.zalletix.view.homepage.custompage.HomePageEvent;
import app.zalletix.view.shopcart.event.ShopCartEvent;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventPostCenter {
    /**
     * Double-checked locking in getInstance relies on volatile, so another thread never sees the
     * reference before the constructor has finished.
     */
    private static volatile EventPostCenter instance;

    public static EventPostCenter getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EventPostCenter.class) {
                if (instance == null) {
                    instance = new EventPostCenter();
                }
            }
        }
        return instance;
    }

    private EventPostCenter() {
    }

    /**
     * 刷新购物车
     */
    public void refreshShopCart() {
        // All three cart methods post ShopCartEvent. Receivers tell them apart only by the
        // eventType value (TYPE_RESET_SHOP_CART_FROM_HOME, TYPE_RESET_SHOP_CART_LIST_FROM_HOME or
        // TYPE_REQUEST_HOME_CART_NUM), so these codes must stay in step with the subscriber.
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_RESET_SHOP_CART_FROM_HOME)));
    }

    /**
     * 刷新购物车列表
     */
    public void refreshShopCartList() {
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_RESET_SHOP_CART_LIST_FROM_HOME)));
    }

    /**
     * 刷新购物车个数
     */
    public void refreshShopCartNum() {
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_REQUEST_HOME_CART_NUM)));
    }

    /**
     * 刷新商品列表中的地址更新
     * <p>
     * 以粘性事件发送
     */
    public void refreshSkuAddress(Map<String,String> addressIds){
        // Posted sticky with the plain Map as the event, so subscribers match on the Map type. The
        // last map stays cached on the bus and is also delivered to subscribers that register
        // later, until it is replaced or removed.
        EventBus.getDefault().postSticky(addressIds);
    }



    /**
     * 刷新其他列表（非购物车）的Item个数
     */
    public void refreshShopCartOtherNum(int num) {
        // Posted non-sticky, so only subscribers registered at this moment receive the count.
        EventBus.getDefault().post(new ShopCartOtherEvent().setNum(num));
    }

    /**
     * 通知直播界面窗口展示
     */
    public void noticeLiveShowWindwShowing() {
        WindowShowingEvent infoCountEvent = new WindowShowingEvent();
        EventBus.getDefault().post(infoCountEvent);
    }


    /**
     * 首页刷新标题
     */
    public void refreshHomePage(List<TabListBean> titles, int homePageType) {
        // Titles and page type travel in one event, so a subscriber reads both values from the
        // same post.
        HomePageEvent event = new HomePageEvent();
        event.setHomePageType(homePageType);
        event.setTitles(titles);
        EventBus.getDefault().post(event);
    }

    /**
     * 发现页刷新标题
     */
    public void refreshFoundPage(List<TabListBean> titles, int foundPageType) {
        FoundPageEvent event = new FoundPageEvent();
        event.setTitles(titles);
        event.setFoundPageType(foundPageType);
        EventBus.getDefault().post(event);
    }

    public void mainPageScroll() {
        MainPageScrollEvent event = new MainPageScrollEvent();
        EventBus.getDefault().post(event);
    }
}
