/*
 * Loads nearby stores and custom found-page data through FoundModelWork and routes each outcome to
 * the view or to a CustomDataManager. The constructor registers this presenter with the view and
 * gets the worker using the view's Activity. Custom-data results skip the view: their raw view
 * string goes straight to the caller's CustomDataManager, and their count is kept for getTotal().
 * start() and onDestroy() do nothing.
 */
package app.zalletix.presenter.found;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.modelWork.found.FoundModelWork;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;

import java.util.List;

public class TempFoundPresenter implements TempFoundContract.Presenter {
    private TempFoundContract.View mView;
    private FoundModelWork work;
    private int total;

    public TempFoundPresenter(@NonNull TempFoundContract.View view) {
        // The presenter registers itself with the view before keeping the view reference.
        view.setPresenter(this);
        mView = view;
        if (work == null) {
            work = FoundModelWork.getInstanceWork(mView.getAct());
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void getCustomFoundData(int storeId, double longitude, double latitude, int currentPage, int pageSize, String type, String templateId, final CustomDataManager customDataManager) {
        work.getCustomFoundList(storeId, longitude, latitude, currentPage, pageSize, type, templateId, mView.getAct(),
                new FoundModelWork.GetCustomFoundListCallBack() {
                    @Override
                    public void getCustomFoundListSuccess(String viewStr, int counts) {
                        // The count is saved before parsing starts, so getTotal() already gives
                        // the new value while the manager parses.
                        setTotal(counts);
                        // The raw string goes to the manager supplied by the caller, together with
                        // the fixed argument "1".
                        customDataManager.parseViewData(viewStr, "1");
                    }

                    @Override
                    public void getCustomFoundListError(String errorString) {
                        mView.getCustomFoundDataError();
                    }
                });
    }

    @Override
    public void getStoreListByLocation(double longitude, double latitude, String city, int currentPage, int pageSize) {
        // The worker takes its arguments in a different order: current page, then city, then page
        // size.
        work.getStoreListByLocation(longitude, latitude, currentPage, city, pageSize, mView.getAct(),
                new FoundModelWork.GetStoreListByLocationCallBack() {
                    @Override
                    public void getStoreListByLocationSuccess(List<SubbranchInfoBean> locationBeanList, int counts) {
                        // The list and the count pass through unchanged. Error text is dropped,
                        // and the view only learns that the call failed.
                        mView.getStoreListByLocationSuccess(locationBeanList, counts);
                    }

                    @Override
                    public void getStoreListByLocationError(String errorString) {
                        mView.getStoreListByLocationError();
                    }
                });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getTotal() {
        // Returns 0 until the first successful custom-data response.
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
