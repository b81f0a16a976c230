package app.zalletix.view.productList.brand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The category filter panel of a zone page, driven by a presenter of type P.
 */
public interface CategoryView<P> {

    void onAttachActivity(Activity activity);

    void onDetachActivity();

    View getView();

    /**
     * Builds the panel and adds it to container.
     */
    View onCreateView(Activity activity, ViewGroup container);

    void setCategoryPresenter(P categoryPresenter);

    /**
     * Marks the "全部" entry as selected or not.
     */
    void selectAll(boolean selected);

    void invalidateData();

    void refreshList(String firstCategoryId);
}
