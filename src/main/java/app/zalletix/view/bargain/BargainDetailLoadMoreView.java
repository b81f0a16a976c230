/*
 * Supplies the layout and the three child ids that BaseQuickAdapter's load-more footer switches
 * between for loading, failure and end of list; each id must exist inside that layout.
 */
package app.zalletix.view.bargain;

import app.zalletix.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class BargainDetailLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_bargain_detail_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_view_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_view_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_view_load_end;
    }
}
