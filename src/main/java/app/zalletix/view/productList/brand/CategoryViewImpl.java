/*
 * Builds a three-level category filter panel. onCreateView inflates the layout, puts an
 * ExpandableAdapter subclass on a RecyclerView, and hooks the reset button, the apply button and
 * the "all" row to the presenter. The presenter supplies the menu tree, answers whether a menu is
 * selected and toggles menu state; this class only styles rows by depth and forwards clicks. Each
 * bound row carries its menu as its tag and shares one click listener, so tapping a row toggles
 * that menu and applies the selection at once. selectAll, invalidateData and refreshList use
 * fields set in onCreateView, and clicks and binding need a presenter from the constructor or
 * setCategoryPresenter.
 */
package app.zalletix.view.productList.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SecondCategoryBean;
import app.zalletix.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.TwoStatusMenu;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.ExpandableAdapter;
import com.sylarix.androidframe.customView.ExpandableMenu;

import java.util.List;

public class CategoryViewImpl implements CategoryView<CategoryPresenter<FirstCategoryBean>> {

    /**
     * Set only in onCreateView; the adapter uses it to inflate rows, read colors and convert dp to
     * pixels.
     */
    private Context mContext;
    private CategoryPresenter<FirstCategoryBean> mPresenter;

    private ImageView mIvSelectAllTag;
    private CategoryAdapter mAdapter;

    /**
     * One instance is shared by every row, which finds the row's menu through the clicked view's
     * tag.
     */
    private OnItemClickListener mListener;

    /**
     * Leaves mPresenter null, so setCategoryPresenter must be called before any row is bound or
     * clicked.
     */
    public CategoryViewImpl() {
        mListener = new OnItemClickListener();
    }

    public CategoryViewImpl(CategoryPresenter<FirstCategoryBean> presenter) {
        mPresenter = presenter;
        mListener = new OnItemClickListener();
    }

    @Override
    public void onAttachActivity(Activity activity) {

    }

    @Override
    public void onDetachActivity() {

    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * 更新顶部“全部”为选中状态
     * @param selected
     */
    @Override
    public void selectAll(boolean selected) {
        // mIvSelectAllTag is assigned in onCreateView, so this needs the view to have been
        // created.
        if (selected) {
            mIvSelectAllTag.setVisibility(View.VISIBLE);
        } else {
            mIvSelectAllTag.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新list
     */
    @Override
    public void invalidateData() {
        mAdapter.notifyUpdateMenu();
    }

    /**
     * 刷新指定一级分类下的二级分类item
     * @param firstCategoryId
     */
    @Override
    public void refreshList(String firstCategoryId) {
        // "0" triggers the presenter's selectAll. The loop below still runs and toggles a
        // top-level menu only if one has the id "0".
        if (firstCategoryId.equals("0")) {
            mPresenter.selectAll();
        }

        // Only the menus the adapter currently shows are searched.
        List<ExpandableMenu> expandableMenuList = mAdapter.getmShowExpandableMenus();
        for (ExpandableMenu menu : expandableMenuList) {
            // Skips child rows, because the cast below expects top-level menus to hold a
            // FirstCategoryBean.
            if (menu.getParent() != null)
                continue;

            FirstCategoryBean bean = (FirstCategoryBean) menu.getData();
            if (bean.getFirstLevelId().equals(firstCategoryId)) {
                // The cast relies on the presenter building every menu as a TwoStatusMenu.
                TwoStatusMenu twoStatusMenu = (TwoStatusMenu) menu;
                mPresenter.switchState(twoStatusMenu);
                // Stops at the first match, so if two top-level menus share an id, only the first
                // is toggled.
                break;
            }
        }
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container) {
        mContext = activity;
        // Because container is passed as root, the inflated layout is attached to it, and the
        // container itself is returned when it is non-null.
        View view = View.inflate(activity, R.layout.layout_brand_category, container);

        mIvSelectAllTag = (ImageView) view.findViewById(R.id.iv_sel_tag);

        RecyclerView rvCategorys = (RecyclerView) view.findViewById(R.id.rv_category_list);
        rvCategorys.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CategoryAdapter();
        rvCategorys.setAdapter(mAdapter);

        Button btnReset = (Button) view.findViewById(R.id.btn_reset);
        Button btnApply = (Button) view.findViewById(R.id.btn_apply);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reset();
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.applySelected();
            }
        });

        View all = view.findViewById(R.id.rl_category_all);
        // The "all" row calls reset, the same as the reset button, rather than a separate
        // select-all call.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reset();
            }
        });

        return view;
    }

    @Override
    public void setCategoryPresenter(CategoryPresenter<FirstCategoryBean> categoryPresenter) {
        mPresenter = categoryPresenter;
    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the menu stored by onBindMenuData when the row was bound.
            TwoStatusMenu m = (TwoStatusMenu) v.getTag();
            mPresenter.switchState(m);

            // The selection is applied immediately after each toggle, so a row tap needs no press
            // of the apply button.
            mPresenter.applySelected();
        }
    }

    /**
     * Uses the menu depth as the view type: 0 styles first-level rows, 1 styles second-level rows,
     * and any other depth gets third-level styling.
     */
    private class CategoryAdapter extends ExpandableAdapter {

        @Override
        public int getMenuViewType(ExpandableMenu menu) {
            return menu.getDepth();
        }

        @Override
        public RecyclerView.ViewHolder onCreateMenuView(ViewGroup parent, int type) {
            // Inflated without a parent, so the layout params are set by hand, with a fixed height
            // of 40dp.
            View itemView = View.inflate(mContext, R.layout.item_brand_category, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensUtil.dpToPixels(mContext, 40f));
            itemView.setLayoutParams(lp);
            return new CategoryHolder(itemView);
        }

        @Override
        public void onBindMenuData(RecyclerView.ViewHolder holder, ExpandableMenu menu) {
            final int type = getMenuViewType(menu);
            CategoryHolder h = (CategoryHolder) holder;

            if (type == 0) {
                h.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_category_view));
                h.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(mContext, 15f));
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.mTvName.getLayoutParams();
                lp.leftMargin = DimensUtil.dpToPixels(mContext, 15f);
                FirstCategoryBean b = (FirstCategoryBean) menu.getData();
                h.mTvName.setText(b.getFirstLevelName());
            } else if (type == 1) {
                h.itemView.setBackgroundColor(Color.WHITE);
                h.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(mContext, 13f));
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.mTvName.getLayoutParams();
                lp.leftMargin = DimensUtil.dpToPixels(mContext, 15f);
                SecondCategoryBean b = (SecondCategoryBean) menu.getData();
                h.mTvName.setText(b.getSecondLevelName());
            } else {
                h.itemView.setBackgroundColor(Color.WHITE);
                h.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(mContext, 12f));
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.mTvName.getLayoutParams();
                lp.leftMargin = DimensUtil.dpToPixels(mContext, 50f);
                int position = menu.getPosition();
                ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) h.mDivLine.getLayoutParams();
                // The divider is indented 55dp except under the last child of the parent, where
                // the margin is 0 so the line spans the full width. For example, with three
                // children, positions 0 and 1 get 55dp and position 2 gets 0.
                if (position != menu.getParent().getChildren().size() - 1) {
                    lp1.leftMargin = DimensUtil.dpToPixels(mContext, 55f);
                } else {
                    lp1.leftMargin = 0;
                }
                ThirdCategoryBean b = (ThirdCategoryBean) menu.getData();
                h.mTvName.setText(b.getThirdLevelName());
            }

            // 清空图标, 有些item需要重新添加
            h.mTvName.setCompoundDrawablePadding(DimensUtil.dpToPixels(mContext, 10f));
            // Holders are recycled, so the drawables are reset on every bind. Otherwise a dot from
            // a second-level row could remain on a row of another depth.
            h.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The cast again relies on the presenter building each menu as a TwoStatusMenu. The
            // selected state drives the tag icon, the text color and, for second-level rows, a red
            // or gray dot.
            if (mPresenter.isSelected((TwoStatusMenu) menu)) {
                h.mIvSelTag.setVisibility(View.VISIBLE);
                h.mTvName.setTextColor(mContext.getResources().getColor(R.color.main_color));
                if (type == 1) {
                    h.mTvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_red, 0, 0, 0);
                }
            } else {
                h.mIvSelTag.setVisibility(View.GONE);
                h.mTvName.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
                if (type == 1) {
                    h.mTvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_gray, 0, 0, 0);
                }
            }

            // The listener reads this tag to find which menu was tapped.
            h.itemView.setTag(menu);
            h.itemView.setOnClickListener(mListener);
        }

        @Override
        public List<ExpandableMenu> onCreateExpandableMenu() {
            // The menu tree comes from the presenter each time the adapter asks for it.
            return mPresenter.createMenus();
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        ImageView mIvSelTag;
        View mDivLine;

        public CategoryHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_category_name);
            mIvSelTag = (ImageView) itemView.findViewById(R.id.iv_sel_tag);
            mDivLine = itemView.findViewById(R.id.div_line);
        }

        @Override
        public String toString() {
            return "CategoryHolder";
        }
    }
}
