/*
 * A ListView that paints the header of the section at the top of the screen over its rows. The
 * view takes its own scroll-listener slot and forwards events to the listener a caller sets.
 * onScroll finds the top section through SectionedBaseAdapter, fetches and measures that section's
 * header view, and computes a negative offset once the next section's header row reaches it.
 * dispatchDraw then draws the header after the children, shifted by that offset. A data-set
 * observer clears the cached section so the header is fetched again after the data changes.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的头悬停在顶端，下一组的头到达时把它推上去。适配器需为 SectionedBaseAdapter。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private SectionedBaseAdapter sectionedAdapter;
    private OnScrollListener onScrollListener;
    private View currentHeader;
    /**
     * -1 means no section is cached, which forces the next onScroll to ask the adapter for a
     * header view.
     */
    private int currentSection = -1;
    private float headerOffset;
    private final DataSetObserver headerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Forgetting the section makes the next onScroll fetch a fresh header, because the
            // section at the top may have changed.
            currentSection = -1;
        }

        @Override
        public void onInvalidated() {
            currentSection = -1;
        }
    };

    public PinnedHeaderListView(Context context) {
        super(context);
        // Calls super because the override below only stores the caller's listener; this keeps the
        // list itself receiving scroll events.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer reset this list's
        // header state.
        if (sectionedAdapter != null) {
            sectionedAdapter.unregisterDataSetObserver(headerObserver);
        }
        // Adapters that are not sectioned still work as plain lists, only without a pinned header.
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        if (sectionedAdapter != null) {
            sectionedAdapter.registerDataSetObserver(headerObserver);
        }
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // ListView header views are subtracted so that position indexes into the sectioned
        // adapter.
        int position = firstVisibleItem - getHeaderViewsCount();
        // When the top row is a ListView header view, lies past the adapter's rows, or the list is
        // empty, no pinned header is drawn.
        if (sectionedAdapter == null || position < 0 || position >= sectionedAdapter.getCount() || visibleItemCount == 0) {
            currentHeader = null;
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(position);
        if (section != currentSection || currentHeader == null) {
            currentHeader = sectionedAdapter.getSectionHeaderView(section, currentSection == section ? currentHeader : null, this);
            currentSection = section;
            measureHeader();
        }
        headerOffset = 0;
        // Scans the visible rows after the first for the next header row; i also indexes
        // getChildAt, since child 0 is the first visible row.
        for (int i = 1; i < visibleItemCount; i++) {
            int p = position + i;
            if (p < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(p)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < currentHeader.getMeasuredHeight()) {
                    // Example: the pinned header is 60px tall and the next header row's top is at
                    // 40, so the offset is -20 and the pinned header is drawn 20px higher, as if
                    // pushed up.
                    headerOffset = next.getTop() - currentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        // Forces dispatchDraw to repaint the header at its new offset.
        invalidate();
    }

    private void measureHeader() {
        ViewGroup.LayoutParams lp = currentHeader.getLayoutParams();
        // Uses an exact height when the layout params give a positive one; otherwise the header is
        // measured to its content.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        currentHeader.measure(widthSpec, heightSpec);
        // Laid out at the origin because the header is never added as a child; dispatchDraw places
        // it through the canvas.
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the header covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (currentHeader != null) {
            int saveCount = canvas.save();
            // Shifts right by the left padding and up by the offset, then clips to the header's
            // height.
            canvas.translate(getPaddingLeft(), headerOffset);
            canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
