package app.zalletix.view.homepage.customadapter.presenter;

import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

/**
 * Receives the module list CustomDataManager parsed from a template page response.
 */
public interface CustomDataCallback {

    void requestSuccess(List<BaseDataBean> beanList);

    /**
     * pIsRefresh tells whether the list replaces the shown modules or is appended to them.
     */
    void requestSuccess(boolean pIsRefresh, List<BaseDataBean> beanList);

    void requestError();
}
