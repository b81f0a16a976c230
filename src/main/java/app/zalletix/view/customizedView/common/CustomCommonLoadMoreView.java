package app.zalletix.view.customizedView.common;

import app.zalletix.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's list footer: loading, retry, and an end line once everything is shown.
 */
public class CustomCommonLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_common_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading_ll;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail_tv;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end_tv;
    }
}
