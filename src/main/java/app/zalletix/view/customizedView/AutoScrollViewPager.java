package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that, while shown, moves forward by the auto increase count every few seconds and
 * wraps to the first page at the end. A count of 0 or stop() keeps it still.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private int mAutoIncreaseCount = 1;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + mAutoIncreaseCount) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoIncreaseCount(int autoIncreaseCount) {
        mAutoIncreaseCount = autoIncreaseCount;
        stop();
        if (autoIncreaseCount > 0) {
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    public void stop() {
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoIncreaseCount(mAutoIncreaseCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
