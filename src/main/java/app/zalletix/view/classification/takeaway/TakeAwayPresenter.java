/*
 * Loads take-away category data for its view. One call fetches the whole category tree; another
 * fetches a page of goods for a chosen category and order setting. Both wrap a StandardCallback
 * request in an Observable through RxRequest, schedule it on the activity passed in as Context and
 * deliver results through RxSubscriber to view callbacks. Category ids are sent as a hand-built
 * JSON string in which absent lower levels are written as "0". Goods paging uses the base
 * presenter's page index, which a refresh resets and which only advances on success.
 */
package app.zalletix.view.classification.takeaway;

import android.content.Context;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class TakeAwayPresenter extends MvpBasePresenter<TakeAwayContract.View> {

    /**
     * The same "0" value is passed for both trailing arguments of the category request.
     */
    private static final String ALL = "0";

    TakeAwayPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() { }

    /**
     * 外卖点餐 全部类目
     */
    void getTakeAwayAll(){
        RxRequest.rxRequest(mContext, new Observable.OnSubscribe<GoodsClassBean>() {
            @Override
            public void call(final Subscriber<? super GoodsClassBean> subscriber) {
                // The customer id is sent as a decimal string.
                RequestApi.getInstance().getItemCategoryList(Integer.toString(Constants.getCustomerId()), ALL, ALL, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) {
                        // The whole tree is parsed at once and emitted as one item before
                        // completion.
                        GoodsClassBean goodsClassBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GoodsClassBean.class);
                        subscriber.onNext(goodsClassBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Every error type maps to the same default message resource.
                        subscriber.onError(new Throwable(mContext.getString(R.string.rx_error_default_tip)));
                    }
                });
            }
        })
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<GoodsClassBean>(getView()) {
                    @Override
                    public void _onNext(GoodsClassBean pGoodsClassBean) {
                        getView().loadAllTakeAwayItemSuccess(pGoodsClassBean);
                    }

                    // Empty, so a failed tree load makes no view callback here.
                    @Override
                    public void _onError(Throwable error) {

                    }
                });
    }

    /**
     * 外卖点餐：具体某一级类目
     * @param isLoadByRefresh 是否刷新（重置页码）
     * @param OrderType 店铺类型
     * @param OrderTypeIndex 店铺类型索引
     * @param pFirstLevelId 一级id
     * @param pSecondLevelId 二级id
     * @param pThirdLevelId 三级id
     */

    void loadTakeAwaySpecialLevel(final boolean isLoadByRefresh, int OrderType, int OrderTypeIndex, String pFirstLevelId, String pSecondLevelId, String pThirdLevelId) {
        // The reset happens before the config is built, so the page index captured below is the
        // first page.
        if (isLoadByRefresh){
            resetPage();
        }
        // The config is built once before the request, so its page values are fixed at call time,
        // and the callback only reads it.
        final TakeAwayConfigBean takeAwayConfigBean = new TakeAwayConfigBean();
        takeAwayConfigBean.setCustomerId(Integer.toString(Constants.getCustomerId()));
        takeAwayConfigBean.setOrderType(OrderType);
        takeAwayConfigBean.setOrderTypeIndex(OrderTypeIndex);
        // Ids are turned into the CategoryInfo JSON described on createItemJsonStr.
        takeAwayConfigBean.setJsonItemCategoryId(createItemJsonStr(pFirstLevelId, pSecondLevelId, pThirdLevelId));
        takeAwayConfigBean.setPageIndex(getIndexPage());
        takeAwayConfigBean.setPageSize(getPageSize());

        RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getTakeAwayFormItemList(takeAwayConfigBean, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) {
                        // The raw response is passed on unparsed.
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable(mContext.getString(R.string.rx_error_default_tip)));
                    }
                });
            }
        })
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis goodsBeanList) {
                        // addPage comes before the view callback, so the next load asks for the
                        // following page; a failure leaves the index unchanged, so a retry repeats
                        // the same page.
                        addPage();
                        getView().loadSpecialLevelDataSuccess(isLoadByRefresh, goodsBeanList);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // Failures make no toast here; only the view's failure hook runs.
                        getView().loadSpecialLevelDataFail();
                    }
                });
    }

    /**
     * Builds the CategoryInfo JSON by string concatenation, with ids inserted as given. Checks run
     * in order and the first match wins, so an empty third id takes the second branch only when the
     * second id is set. Example: ids 12, 34 and empty give FirstCategoryId "12", SecondCategoryId
     * "34", ThirdCategoryId "0". The last branch writes "0" for all three ids.
     */
    private String createItemJsonStr(String firstLevelId, String secondLevelId, String thirdLevelId){
        //创建json格式
        String json;

        // Tracing the other cases: an empty first id with both second and third set fails every
        // test and sends all zeros, while an empty first id with only the second set takes the
        // second branch and writes an empty FirstCategoryId.
        if (!StringUtils.isEmpty(firstLevelId) && !StringUtils.isEmpty(secondLevelId) && !StringUtils.isEmpty(thirdLevelId)) {
            //一级、二级、三级的正常组合
            json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":" + "\"" + firstLevelId + "\"," + "\"SecondCategoryId\":"
                    + "\"" + secondLevelId + "\"" + "," + "\"ThirdCategoryId\":" + "\"" + thirdLevelId + "\"}]}" ;
        }
        else if (StringUtils.isEmpty(thirdLevelId) && !StringUtils.isEmpty(secondLevelId)) {
            //全部二级
            json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":" + "\"" + firstLevelId + "\"," + "\"SecondCategoryId\":"
                    + "\"" + secondLevelId + "\"" + "," + "\"ThirdCategoryId\":" + "\"0\"}]}" ;
        }
        else if (!StringUtils.isEmpty(firstLevelId) && StringUtils.isEmpty(secondLevelId)) {
            //全部一级
            json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":" + "\"" + firstLevelId + "\"," + "\"SecondCategoryId\":"
                    + "\"0\"" + "," + "\"ThirdCategoryId\":" + "\"0\"}]}" ;
        }
        else{
            //全部
            json = "{ \"CategoryInfo\": [{\"FirstCategoryId\":" + "\"0\"," + "\"SecondCategoryId\":"
                    + "\"0\"" + "," + "\"ThirdCategoryId\":" + "\"0\"}]}" ;
        }
        // The built JSON is logged at debug level under the class name.
        Log.d("TakeAwayPresenter", json);
        return json;
    }
}
