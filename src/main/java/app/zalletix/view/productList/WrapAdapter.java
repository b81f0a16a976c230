/*
 * Presents headers, then the wrapped adapter's items, then footers, as one list. Positions are
 * shifted by the header count both ways: into the wrapped adapter for view types and binding, and
 * out of it when its change notices are forwarded. Headers and footers get view types from two
 * reserved negative ranges. Their holders just hold the given view, which is never bound.
 */
package app.zalletix.view.productList;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before and footer views after its items. Changes of
 * the wrapped adapter are passed on.
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers and footers start here, clear of the wrapped adapter's types.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Header types count up from Integer.MIN_VALUE and footer types from Integer.MIN_VALUE / 2, so
     * the ranges stay apart. The wrapped adapter's own types must not fall into them.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final T mAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public WrapAdapter(T adapter) {
        mAdapter = adapter;
        // Forwarded positions are shifted by the current header count. Adding a header triggers a
        // full refresh, so earlier shifts cannot go out of step.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh is needed because every later position moves by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Makes headers and footers take a whole row of a grid.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Wrapped items take one span, and headers and footers the whole row. With 2
                    // headers, 6 items, 1 footer and 3 spans, positions 0, 1 and 8 span 3.
                    return isWrapped(position) ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    private boolean isWrapped(int position) {
        int inner = position - mHeaderViews.size();
        return inner >= 0 && inner < mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // With 2 headers and 5 items, position 1 gets MIN_VALUE + 1, position 4 the type of
            // inner item 2, and position 7 the first footer type.
            return TYPE_HEADER_BASE + position;
        }
        int inner = position - mHeaderViews.size();
        if (inner < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER_BASE + inner - mAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting a range's base turns the type back into a header or footer index; any other
        // type goes to the wrapped adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are skipped because their views come ready-made.
        if (isWrapped(position)) {
            mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
