/*
 * Loads data for the card area screen and passes it to the attached view: a category list, a paged
 * default card zone for a given zone id, and a paged custom card zone. The first two calls
 * subscribe to observables from CardAreaModelWork, composed through RxSchedulers.io_main(). The
 * custom zone call goes through a RequestApi callback instead. Both paged calls share the base
 * presenter's page counter. A refresh resets the counter before the request is built, and the
 * counter advances only after a successful response, so a failed page is asked for again with the
 * same index.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.model.javabean.storeService.RecommCardBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CardAreaPresenter extends MvpBasePresenter<CardAreaContract.View> {
    private Context mContext;
    private CardAreaModelWork mWork;
    /**
     * Holds the refresh flag of the most recent custom zone request.
     */
    private boolean isRefreshCustomData;
    public CardAreaPresenter(Context context) {
        super(context);
        mContext = context;
        mWork = new CardAreaModelWork();
    }

    @Override
    public void destroy() {

    }

    /**
     * Category list with no paging; on failure the view only gets a toast with the throwable's
     * message.
     */
    public void getCardCategoryList(){
        mWork.getCardCategoryList(mContext).compose(RxSchedulers.<CardSeriesListBean>io_main())
                .subscribe(new Action1<CardSeriesListBean>() {
                    @Override
                    public void call(CardSeriesListBean goodsClassBean) {
                        getView().getCardCategoryList(goodsClassBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a category bean locally, with no network call: eight first-level entries with ids "0"
     * to "7", each name ending with the same index.
     */
    private GoodsClassBean testCategoryData(){
        GoodsClassBean goodsClassBean = new GoodsClassBean();
        List<GoodsClassBean.FirstLevelList> firstLevelLists = new ArrayList<>();
        for (int index = 0; index < 8; index++ ){
            GoodsClassBean.FirstLevelList firstLevelList = new GoodsClassBean.FirstLevelList();
            firstLevelList.setFirstLevelId(""+index);
            firstLevelList.setFirstLevelName(""+"测试次卡"+index);
            firstLevelLists.add(firstLevelList);
        }
        goodsClassBean.setLeftBeen(firstLevelLists);
        return goodsClassBean;
    }

    /**
     * The view gets the isRefresh flag back so it can decide whether to replace or append. The
     * page index and size are sent as strings.
     */
    public void getDefaultCardZoneList(final boolean isRefresh,String zoneId){
        if (isRefresh)
            resetPage();

        mWork.getDefaultCardZoneList(mContext,zoneId,String.valueOf(getIndexPage()),String.valueOf(getPageSize()))
                .compose(RxSchedulers.<CardAreaDefaultListBean>io_main())
                .subscribe(new Action1<CardAreaDefaultListBean>() {
                    @Override
                    public void call(CardAreaDefaultListBean cardAreaDefaultListBean) {
                        // The page advances before the view is notified, so a load-more triggered
                        // from inside the view callback already asks for the next page.
                        addPage();
                        getView().getDefaultCardZoneList(isRefresh,cardAreaDefaultListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getDataError comes before the toast so the view can stop its refresh or
                        // load-more state whatever the message is.
                        getView().getDataError();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a default zone bean locally with total "15" and ten cards. Concatenating doubles into
     * strings gives, for index 3, member price "6.0" and price "3.0"; every card gets status "1".
     */
    private CardAreaDefaultListBean testDefaultAreaData(){
        CardAreaDefaultListBean cardAreaDefaultListBean = new CardAreaDefaultListBean();
        cardAreaDefaultListBean.setTotal("15");
        cardAreaDefaultListBean.setTitle("卡专区");
        List<RecommCardBean> recommCardBeanList = new ArrayList<>();
        for (int index = 0; index < 10; index++){
            RecommCardBean recommCardBean = new RecommCardBean();
            recommCardBean.setTitle("按摩次卡");
            recommCardBean.setCardId(""+index);
            recommCardBean.setMemberPrice(""+index*2.0);
            recommCardBean.setPicUrl("http://images.example/card/sample.jpg");
            recommCardBean.setPrice(""+index*1.0);
            recommCardBean.setStatus("1");
            recommCardBeanList.add(recommCardBean);
        }
        cardAreaDefaultListBean.setCardList(recommCardBeanList);
        return cardAreaDefaultListBean;
    }

    /**
     * Same paging rules as the default zone, but the result comes back as a BaseAnalysis through
     * StandardCallback.
     */
    public void getCustomCardZoneList(final boolean isReresh){
        isRefreshCustomData = isReresh;
        if (isReresh){
            resetPage();
        }
        RequestApi.getInstance().getCustomCardZoneList(String.valueOf(getIndexPage()),String.valueOf(getPageSize())
                ,new StandardCallback(this.mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis obj) throws Exception {
                        // A response that is not a success neither advances the page nor calls the
                        // view, so the view is left waiting with no data and no error.
                        if (obj.success()){
                            addPage();
                            getView().getCustomCardZoneList(isReresh, obj);
                        }
                    }
                    @Override
                    public void onError(int fromCache) {
                        // The fromCache argument is ignored, and unlike the Rx paths no toast is
                        // shown.
                        getView().getDataError();
                    }
                });
    }
}
