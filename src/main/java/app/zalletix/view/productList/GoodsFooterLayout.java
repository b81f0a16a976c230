package app.zalletix.view.productList;

import android.content.Context;

import com.sylarix.module.pulltorefresh.LoadingLayout;

/**
 * The pull-up footer of the goods lists.
 */
public class GoodsFooterLayout extends LoadingLayout {

    public GoodsFooterLayout(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
