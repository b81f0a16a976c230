package app.zalletix.view.customizedView;

import android.view.View;

import java.util.Map;

/**
 * A home-page module view built from data of type T: create the view, optionally pass display
 * parameters, bind the data, and release the view when the module goes away.
 */
public interface ICustomPageView<T> {

    View createView();

    void setParams(Map params);

    void setData(T bean);

    void destoryView();
}
