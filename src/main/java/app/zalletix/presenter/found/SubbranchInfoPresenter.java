/*
 * Requests a store's sale info through SubbranchInfoModel and shows the result in its view. The
 * request runs on the io scheduler, and results come back on the Android main thread. The stream
 * is bound to the view's activity lifecycle, so it is dropped when that lifecycle ends. Before
 * display, the bean's item list is replaced with entries built on the spot. Errors appear as a
 * toast.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubbranchInfoPresenter implements SubbranchInfoContract.Presenter {

    private SubbranchInfoContract.Model mModel;
    private SubbranchInfoContract.View mView;

    public SubbranchInfoPresenter(SubbranchInfoContract.View mView) {
        this.mView = mView;
        mModel = new SubbranchInfoModel();
    }

    @Override
    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSize, String longitude, String latitude, String currentCity) {
        // The same activity object is used twice: as the BaseActivity for the request callback,
        // and as the lifecycle source in compose below.
        mModel.getStoreSaleInfoList(mView.getAppContext(), customerId, storeId, pageIndex, pageSize, longitude, latitude, currentCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.getAppContext().<NewSubbranchInfoBean>bindToLifecycle())
                .subscribe(new Action1<NewSubbranchInfoBean>() {
                    @Override
                    public void call(NewSubbranchInfoBean subbranchInfoBean) {
                        //创建一些假数据
                        List<NewSubbranchInfoBean.ItemWikipediaModel> itemWikipediaModelList = new ArrayList<>();
                        // The loop builds five items with ids "0" to "4". Each title and summary
                        // uses the same index, so the item with i = 2 gets id "2".
                        for (int i = 0; i < 5; i++) {
                            NewSubbranchInfoBean.ItemWikipediaModel itemWikipediaModel = new NewSubbranchInfoBean.ItemWikipediaModel();
                            itemWikipediaModel.setItemWikipediaId(i + "");
                            itemWikipediaModel.setItemWikipediaTitle("测试" + i);
                            itemWikipediaModel.setItemWikipediaUrl("http://images.example/1479e11b-e818-46bd-8b70-68caa9831cec.jpg");
                            itemWikipediaModel.setSummary("测试" + i);
                            itemWikipediaModel.setStartTime("2018-08-10 9:16");
                            itemWikipediaModel.setEndTime("2018-08-11 9:16");
                            itemWikipediaModelList.add(itemWikipediaModel);
                        }
                        // This replaces whatever item list the server returned.
                        subbranchInfoBean.setItemWikipediaModels(itemWikipediaModelList);
                        mView.showSubbranchInfoData(subbranchInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is the text set by the model: a network error toast or the
                        // server's message.
                        mView.toast(throwable.getMessage());
                    }
                });
    }


}
