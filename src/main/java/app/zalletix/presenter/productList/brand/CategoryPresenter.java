package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.ExpandableMenu;

import java.util.List;

/**
 * 三级类目筛选：读取类目、维护选中状态，并把选中结果交给监听
 *
 * @param <T> 一级类目的类型
 */
public interface CategoryPresenter<T> {

    void requestCategoryList(Activity activity, int brandId, String regionCode, int supplierId);

    List<T> getCategoryList();

    /**
     * Selected itself or through a selected ancestor.
     */
    boolean isSelected(TwoStatusMenu menu);

    void switchState(TwoStatusMenu menu);

    List<ExpandableMenu> createMenus();

    void reset();

    void selectAll();

    /**
     * Reports the current selection to the listener.
     */
    void applySelected();

    void setCategoryView(CategoryView categoryView);

    void setOnCategorySelectListener(OnCategorySelectListener listener);

    interface OnCategorySelectListener {
        /**
         * @param jsonCategoryInfo the selection as {"CategoryInfo":[{FirstCategoryId, SecondCategoryId, ThirdCategoryId}]}
         */
        void onSelect(String jsonCategoryInfo);

        /**
         * One selected entry: its first-level id and the second- and third-level names, empty when
         * not picked.
         */
        void onTabChange(String firstLevelId, String secondLevelName, String thirdLevelName);
    }
}
