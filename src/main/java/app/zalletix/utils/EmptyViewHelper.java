/*
 * Builds an empty-page placeholder. The constructor inflates one layout and keeps its image, title
 * and action text views. Chained setters then configure those views, and each returns this so
 * calls can be linked. The root view from getEmptyView is what a caller adds to its own container.
 */
package app.zalletix.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 空页面帮助类
 *
 */
public class EmptyViewHelper {
    private static final String TAG = "EmptyViewHelper";

    private View mEmptyView;
    private ImageView mEmptyIv;
    private TextView mEmptyTitleTv;
    private TextView mEmptyClickTv;

    /**
     * 设置空页面图片
     */
    public EmptyViewHelper setImage(@DrawableRes int drawableId) {
        mEmptyIv.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置空页面标题
     */
    public EmptyViewHelper setTitle(CharSequence text) {
        mEmptyTitleTv.setText(text);
        return this;
    }

    /**
     * 设置点击事件文案的点击事件
     */
    public EmptyViewHelper setClickTvOnClickListener(View.OnClickListener ost) {
        mEmptyClickTv.setOnClickListener(ost);
        return this;
    }

    /**
     * 设置点击文案背景
     */
    public EmptyViewHelper setClickTvBg(@DrawableRes int bg) {
        mEmptyClickTv.setBackgroundResource(bg);
        return this;
    }

    /**
     * 设置点击文案
     */
    public EmptyViewHelper setClickTvText(CharSequence text) {
        mEmptyClickTv.setText(text);
        return this;
    }

    /**
     * 设置文案字体色
     */
    public EmptyViewHelper setClickTvColor(@ColorInt int color) {
        mEmptyClickTv.setTextColor(color);
        return this;
    }

    /**
     * 设置点击文案是否显示
     */
    public EmptyViewHelper setClickTvVisibility(boolean isShow) {
        // Hiding uses INVISIBLE rather than GONE, so the action text keeps its space in the
        // layout.
        mEmptyClickTv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public ImageView getEmptyIv() {
        return mEmptyIv;
    }

    public TextView getEmptyTitleTv() {
        return mEmptyTitleTv;
    }

    public TextView getEmptyClickTv() {
        return mEmptyClickTv;
    }

    public EmptyViewHelper(Context pContext) {
        initEmptyView(pContext);
    }

    private void initEmptyView(Context pContext) {
        // Because it is inflated with a null parent, the layout root's own layout parameters are
        // not applied; the caller's container decides how the view is sized.
        mEmptyView = LayoutInflater.from(pContext).inflate(R.layout.layout_base_new_empty, null);
        // Each setter relies on its id being present in this layout; a missing id leaves the field
        // null, and the matching setter throws.
        mEmptyIv = (ImageView) mEmptyView.findViewById(R.id.empty_iv);
        mEmptyTitleTv = (TextView) mEmptyView.findViewById(R.id.empty_title_tv);
        mEmptyClickTv = (TextView) mEmptyView.findViewById(R.id.empty_click_tv);
    }
}
