/*
 * Static helpers that attach behavior to views. One resizes every tab of a TabLayout to its
 * content width with equal side margins, and the others show or hide a scroll-to-top arrow as a
 * list scrolls. Most of them estimate scroll distance the same way: the first visible position
 * times the first child's height, plus how far that child has scrolled above the top. That
 * estimate is compared with a threshold given in dp and converted by ConvertUtils.dp2px at each
 * check. Each helper registers a listener that keeps hold of the views passed in.
 */
package app.zalletix.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.lang.reflect.Field;

/**
 * view帮助类
 */

public final class ViewHelper {
    /**
     * In dp, converted to pixels at every comparison.
     */
    private final static int DEFAULT_SHOW_SCROLL_TOP_DISTANCE = 400;
    /**
     * In dp, applied as each tab's left and right margin.
     */
    private final static int DEFAULT_TABVIEW_DECORATION = 8; /*默认TabView两侧的装饰宽度*/

    private ViewHelper() {
    }

    /**
     * 调整TabView的TabTextLabel宽度，使其达到TabLayout的固定尺寸，该设置方法在TabView样式为TabTextLabel样式时生效，
     * 在TabView样式不为TabTextLabel样式时无效
     *
     * @param pTabLayout        TabLayout
     * @param pHeightOfTabLayout TabView高度
     * @param pDecoration       TabView两端空隙，单位dp
     */
    public static void resizeWidthOfTabView(@NonNull final TabLayout pTabLayout, @IntRange(from = 0) final int pHeightOfTabLayout, @IntRange(from = 0) final int pDecoration) {
        // With a null layout nothing is posted and the call does nothing.
        if (pTabLayout != null) {
            // Posting defers the work until after layout, so the text and custom views report real
            // widths.
            pTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Expects the TabLayout's first child to be the strip that holds one view
                        // per tab. A different child type throws ClassCastException, which is not
                        // caught here.
                        LinearLayout mTabStrip = (LinearLayout) pTabLayout.getChildAt(0);
                        int tabDecoration = ConvertUtils.dp2px(pDecoration);
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);
                            /* 通过反射获取成员变量 */
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            Field mCustomViewField = tabView.getClass().getDeclaredField("mCustomView");
                            mCustomViewField.setAccessible(true);
                            TextView mTextView = (TextView) mTextViewField.get(tabView);
                            View customView = (View) mCustomViewField.get(tabView);
                            // Padding is cleared so that the width set below is the whole tab
                            // width.
                            tabView.setPadding(0, 0, 0, 0);
                            /* 获取文本宽度 */
                            int width = 0;
                            if (customView != null && customView.getWidth() != 0) {
                                // Scales the custom view to the target height, keeping its aspect
                                // ratio. Example: a 120×60 px view with a 40 dp height at density
                                // 2 gives 80 px, so the width is 120×80/60 = 160.
                                width = customView.getWidth() * ConvertUtils.dp2px(pHeightOfTabLayout) / customView.getHeight();
                            } else {
                                width = mTextView.getWidth();
                                if (width == 0) {
                                    // Measuring with 0, 0 uses unspecified specs, which gives the
                                    // text's natural width when it has not been laid out yet.
                                    mTextView.measure(0, 0);
                                    width = mTextView.getMeasuredWidth();
                                }
                            }
                            /* 设置tab左右间距,注意这里不能使用Padding,因为 TabLayout设置背景为InsetDrawable就会失效 */
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // The tab becomes exactly its content width, with the decoration added
                            // on each side as margin.
                            params.width = width;
                            params.leftMargin = tabDecoration;
                            params.rightMargin = tabDecoration;
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 调整TabView的TabTextLabel宽度，使其达到TabLayout的固定尺寸，该设置方法在TabView样式为TabTextLabel时生效，
     * 在TabView样式不为TabTextLabel时无效
     * <p>
     * 使用默认Tab的左右装饰宽度（默认为8dp）
     *
     * @param pTabLayout       TabLayout
     * @param pHeightOfTabLayout TabView高度
     */
    public static void resizeWidthOfTabView(@NonNull TabLayout pTabLayout, @IntRange(from = 0) int pHeightOfTabLayout) {
       resizeWidthOfTabView(pTabLayout, pHeightOfTabLayout, DEFAULT_TABVIEW_DECORATION);
    }
    /**
     * 处理RecyclerView滚动至指定位置，回到顶部图标显示问题
     */
    public static void showScrollTopArrowForRv(RecyclerView view, final ImageView scrollTop, final int pHeight) {
        // Runs on every scroll step. GridLayoutManager is a LinearLayoutManager, so grids take the
        // first branch, and any other layout manager only logs an error.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int curScrollHeight;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    /* 如果是线性布局 */
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    //获取第一个可见的view
                    View c = recyclerView.getChildAt(0);
                    if (null == c) {
                        curScrollHeight = 0;
                    } else {
                        // 获取view距离顶部高度的负值
                        int top = c.getTop();
                        //左顶部滚过的高度
                        curScrollHeight = -top + c.getHeight() * firstItemPosition;
                    }
                    // Visibility changes only between GONE and VISIBLE. An arrow that is INVISIBLE
                    // is left as it is by both branches.
                    if (curScrollHeight > ConvertUtils.dp2px(pHeight)) {
                        if (scrollTop.getVisibility() == View.GONE) {
                            scrollTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTop.getVisibility() == View.VISIBLE) {
                            scrollTop.setVisibility(View.GONE);
                        }
                    }
                } else {
                    U1CityLog.e("计算滑动高度出错了");
                }

            }
        });
    }
    /**
     * 处理RecyclerView滚动至指定位置（即 DEFAULT_SHOW_SCROLL_TOP_DISTANCE ），回到顶部图标显示问题
     */
    public static void showScrollTopArrowForRv(RecyclerView view, final ImageView scrollTop) {
       showScrollTopArrowForRv(view,scrollTop,DEFAULT_SHOW_SCROLL_TOP_DISTANCE);
    }

    /**
     * Checks only when the scroll state changes, not on each scrolled pixel.
     */
    public static void showScrollTopRec(RecyclerView view, final ImageView scrollTop, final GridLayoutManager gridLayoutManager) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int childCount = gridLayoutManager.getChildCount();
                int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // For positions 1 and 2 the check below hides the arrow again. It ends up visible
                // only when more than 4 children are laid out and the first position is 3 or more.
                if (childCount > 4 && firstItemPosition > 0) {
                    scrollTop.setVisibility(View.VISIBLE);
                }
                // With 4 or fewer children and a first position of 3 or more, neither check fires
                // and the arrow keeps its last state.
                if (firstItemPosition < 3) {
                    scrollTop.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only defers to the base class, which has no effect here.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 处理ListView滚动至指定位置（即 DEFAULT_SHOW_SCROLL_TOP_DISTANCE ），回到顶部图标显示问题
     */
    public static void showScrollTopArrow(PullToRefreshAdapterViewBase view, final ImageView scrollTop) {
        // Uses the fixed 400 dp threshold and ignores the callback's item arguments, using
        // getScrollY instead.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getScrollY(view) > ConvertUtils.dp2px(DEFAULT_SHOW_SCROLL_TOP_DISTANCE)) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 处理ListView滚动至指定位置（即 DEFAULT_SHOW_SCROLL_TOP_DISTANCE ），和指定位置（即 250dp ），回到顶部图标,和标题显示问题
     */
    public static void showTitleTipAndScrollTopArrow(PullToRefreshAdapterViewBase view, final TextView tvTitle, final ImageView scrollTop) {
        // Three bands: above 400 dp both the arrow and the title show; between 250 and 400 dp only
        // the title shows; at 250 dp or below neither shows. Example: 300 dp of scroll shows the
        // title and hides the arrow.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getScrollY(view) > ConvertUtils.dp2px(DEFAULT_SHOW_SCROLL_TOP_DISTANCE)) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else if (getScrollY(view) > ConvertUtils.dp2px(250)) {
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns an estimated pixel offset from the list's top using the first child and its adapter
     * position. Header views count as positions too. An empty list returns 0.
     */
    private static int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        // Example: position 3, child height 150 px and top −20 give 20 + 450 = 470 px.
        return -top + firstVisiblePosition * c.getHeight();
    }
}
