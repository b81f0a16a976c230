package app.zalletix.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;

/**
 * Clicks in a horizontal goods module: on one goods card (or its add-to-cart button) and on the
 * trailing "more" card.
 */
public interface HorizontalViewHolderClick {

    void onGoodClick(View view, HomeGoodsModulesBean data, int index);

    void onMoreClick(HomeGoodsModulesBean data, int index);
}
