/*
 * Shows each saved search-history entry as a row in the item_search_history layout, putting its
 * search text into the row's text view.
 */
package app.zalletix.view.product.productSearch;

import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.cache.SearchHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class ProSearchAdapter extends BaseQuickAdapter<SearchHistoryBean,BaseViewHolder> {
    public ProSearchAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        TextView tvHistory=helper.getView(R.id.tv_history);
        StringUtils.setText(tvHistory,item.getSearchText());
    }
}
