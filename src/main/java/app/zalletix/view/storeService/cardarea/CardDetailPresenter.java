/*
 * Drives the card detail screen for a CardDetailContract.View: it asks CardDetailWork for the
 * card's details and its paged list of usable services, and hands each result or error message
 * back to the view. It also submits a purchase and, once that succeeds, opens the check-order page
 * with a query string built from the purchase parameters. The paging methods are inherited from
 * MvpBasePresenter, and here only getCardCanUseServiceList resets or advances the page.
 */
package app.zalletix.view.storeService.cardarea;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.storeService.CardContentListBean;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CardDetailPresenter extends MvpBasePresenter<CardDetailContract.View> {

    /**
     * Built once in the constructor with the same context, and used for both data requests.
     */
    private CardDetailWork mWork;

    public CardDetailPresenter(Context context) {
        super(context);
        mWork = new CardDetailWork(context);
    }

    /**
     * The request is only sent when subscribe is called, since the Work builds the stream with
     * Observable.create; the bean or error then goes straight to the view.
     */
    public void getCardDetailData(String cardId, String longitude, String latitude) {
        mWork.getCardDetailData(cardId,longitude,latitude)
                .compose(RxSchedulers.<CardDetailBean>io_main())
                .subscribe(new Action1<CardDetailBean>() {
                    @Override
                    public void call(CardDetailBean cardDetailBean) {
                        getView().getCardDetailData(cardDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is the text that CardDetailWork put into the Throwable,
                        // which is the error response JSON for this request, or the network-failure
                        // text.
                        getView().error(throwable.getMessage());
                    }
                });
    }


    //测试数据
    private CardDetailBean testData() {
        CardDetailBean cardDetailBean = new CardDetailBean();
        cardDetailBean.setPrice("20.00");
        cardDetailBean.setStatus("1");
        cardDetailBean.setBriefDesc("我是简要说明");
        cardDetailBean.setDetailDesc("我是次卡说明");
        cardDetailBean.setMemberPrice("10.00");
        String[] urls = new String[]{"http://images.example/ldy/2017/df0efb6f-f630-40b7-b02a-3888ca19ad4a.jpg", "http://images.example/ldy/2017/df0efb6f-f630-40b7-b02a-3888ca19ad4a.jpg", "http://images.example/ldy/2017/df0efb6f-f630-40b7-b02a-3888ca19ad4a.jpg"};
        cardDetailBean.setPicUrlList(urls);
        List<CardDetailBean.CardService> list = new ArrayList<>();
        CardDetailBean.CardService cardService;
        for (int i = 0; i < 5; i++) {
            cardService = new CardDetailBean.CardService();
            cardService.setServiceName("金融钱包送加息券");
            cardService.setTimes(i * 5 + "");
            list.add(cardService);
        }
        cardDetailBean.setCardCanUseServiceList(list);
        cardDetailBean.setSaleNum("20");
        cardDetailBean.setTitle("我是次卡");
        cardDetailBean.setValidDate("有效期 2018.05.25");
        return cardDetailBean;
    }


    /**
     * Sends buyParamMap to submitCardBuyItem; only a successful result opens the check-order page,
     * and the clicked view is handed to the callback through setSafeBtn.
     */
    public void submitBuyItem(final Activity activity, View view, final Map<String, String> buyParamMap) {
        RequestApi.getInstance().submitCardBuyItem(buyParamMap, new StandardCallback(mContext, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The page gets the query string built from the same map, not the server's reply.
                UIHelper.startCardCheckOrder(activity, getBugH5Params(buyParamMap));
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
            }
        }.setSafeBtn(view));
    }


    /**
     * Reads the CardId and ItemCount entries; for CardId 12 and ItemCount 2 the result is
     * cartInfoDtos[0].cardId=12&cartInfoDtos[0].addQuantity=2, and a missing key is written as
     * null.
     */
    private String getBugH5Params(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.format("cartInfoDtos[0].cardId=%s", map.get ("CardId")));
        stringBuffer.append(String.format("&cartInfoDtos[0].addQuantity=%s", map.get ("ItemCount")));
        return stringBuffer.toString();
    }

    /**
     * Loads one page of the services usable with the card. With isRefresh true the page state is
     * reset before the index is read; the current index and page size are sent as strings.
     */
    public void getCardCanUseServiceList(final boolean isRefresh, String cardId) {
        if(isRefresh){
            resetPage();
        }
        mWork.getCardCanUseServiceList(mContext,cardId,String.valueOf(getIndexPage()),String.valueOf(getPageSize()))
                .compose(RxSchedulers.<CardContentListBean>io_main())
                .subscribe(new Action1<CardContentListBean>() {
                    @Override
                    public void call(CardContentListBean cardContentListBean) {
                        // addPage runs only on success and before the view is handed the page, so
                        // a failed load leaves the page index unchanged and the next call asks for
                        // the same page again.
                        addPage();
                        // isRefresh is passed on unchanged so the view gets it together with the
                        // page.
                        getView().getCardCanUseServiceList(isRefresh,cardContentListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Here the message is the server's msg text or the network-failure text,
                        // not the JSON used for card details.
                        getView().error(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {

    }


    private CardContentListBean testContentData() {
        CardContentListBean cardContentListBean=new CardContentListBean();
        List<CardContentListBean.CardContentBean> cardContentBeanList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CardContentListBean.CardContentBean cardContentBean=new CardContentListBean.CardContentBean();
            cardContentBean.setPicUrl("http://images.example/ldy/2017/df0efb6f-f630-40b7-b02a-3888ca19ad4a.jpg");
            cardContentBean.setServiceValue("100");
            cardContentBean.setServiceId(i+"");
            cardContentBean.setServiceName("次卡内容"+i);
            cardContentBean.setTimes(2*i+"次");
            cardContentBeanList.add(cardContentBean);
        }
        cardContentListBean.setTotal("20");
        cardContentListBean.setCardCanUseServiceList(cardContentBeanList);
        return cardContentListBean;
    }
}
