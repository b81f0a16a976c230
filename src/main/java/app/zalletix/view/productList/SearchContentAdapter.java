/*
 * Shows search history entries as single text rows, reusing recycled rows and binding each entry's
 * search text. Every row shares the one click listener, which finds the row's position in its tag.
 * The list passed to setData is kept itself, so clear empties the caller's list too.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.cache.SearchHistoryBean;

import java.util.List;

/**
 * The search history rows. A tapped row carries its position under R.id.tag_position for the
 * click listener.
 */
public class SearchContentAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SearchHistoryBean> mData;
    private View.OnClickListener mOnClickListener;

    public SearchContentAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchHistoryBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<SearchHistoryBean> getData() {
        return mData;
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the adapter can be attached before any data is set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public SearchHistoryBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_search_content must inflate to a TextView at its root; recycled rows are reused as
        // they are.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_content, parent, false);
        }
        textView.setText(getItem(position).getSearchText());
        textView.setTag(R.id.tag_position, position);
        // The listener is set again on each bind, so a listener set later reaches only rows bound
        // after it.
        textView.setOnClickListener(mOnClickListener);
        return textView;
    }
}
