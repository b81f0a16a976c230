/*
 * Fetches pages of goods for the coupon goods list and hands them to the view, either by coupon
 * record id or by a category filter JSON. Each query resets paging on refresh and wraps the
 * callback-based RequestApi call in an Observable. That Observable runs through
 * RxSchedulers.request with the context cast to an activity. The list is then parsed from the
 * result and passed, with the total, to the view. Page index and size come from the base
 * presenter, and the page moves forward only after a page has reached the view. Server and parse
 * failures lead to the matching error method, as do numeric error codes equal to
 * TYPE_VOLLEY_ERROR.
 */
package app.zalletix.view.product.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class TicketToGoodsListPresenter extends MvpBasePresenter<TicketToGoodsListContract.View> {


    /**
     * The context must be an RxAppCompatActivity, since both queries cast it to one.
     */
    public TicketToGoodsListPresenter(Context mContext) {
        super(mContext);
    }

    public void getItemListByCouponRecordId(final boolean isRefresh , final String recordId , final int orderType, final int orderTypeIndex, final int type) {
        // Resetting before the request is built makes getIndexPage return the first page for a
        // refresh.
        if (isRefresh) {
            resetPage();
        }
        Observable.create(
                new Observable.OnSubscribe<BaseAnalysis>() {
                    @Override
                    public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                        // Page index and size are read when the Observable is subscribed, so the
                        // page counter at that moment decides which page is requested.
                        RequestApi.getInstance().getItemListByCouponRecordId(String.valueOf(Constants.getCustomerId()), recordId,
                                getIndexPage(), getPageSize(), orderType, orderTypeIndex, "", type , new StandardCallback(mContext) {
                                    @Override
                                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                            // A successful result is emitted once and the stream
                                            // completes.
                                            subscriber.onNext(baseAnalysis);
                                            subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        // Only this code is passed to the view; other numeric
                                        // codes end here with no view call.
                                        if (errorCode == TYPE_VOLLEY_ERROR) {
                                            getView().getItemListByCouponRecordIdError();
                                        }
                                    }
                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        // The base handler runs first, then the view switches to
                                        // its error state.
                                        super.onError(baseAnalysis);
                                        getView().getItemListByCouponRecordIdError();
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        try {
                            // The goods sit under itemList in the result; the total comes from the
                            // same response.
                            String itemListString = baseAnalysis.getStringFromResult("itemList");
                            List<GoodsBean> goodsBeanList = JsonAnalysis.getInstance().listFromJson(itemListString , GoodsBean.class);

                            getView().getItemListByCouponRecordId(isRefresh , goodsBeanList , baseAnalysis.getTotal());
                            // The page moves on only after the view has the data; a parse failure
                            // skips this, so the next load-more asks for the same page again.
                            addPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparsable JSON is reported like a failed request.
                            getView().getItemListByCouponRecordIdError();
                        }
                    }
                });

    }

    /**
     * Same flow as the record-id query, but it sends the guider id and the category filter, and
     * fixed values for the other search fields.
     */
    public void getNewSearchProductListByKeyword(final boolean isRefresh , final int orderType, final int orderTypeIndex , final String jsonItemCategoryId) {
        if (isRefresh) {
            resetPage();
        }

        Observable.create(
                new Observable.OnSubscribe<BaseAnalysis>() {
                    @Override
                    public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                                RequestApi.getInstance().getNewSearchProductListByKeyword(String.valueOf(Constants.getCustomerId()), Constants.cust.getGuiderId() , "", getIndexPage(),
                                        getPageSize() , orderType, orderTypeIndex , "" , jsonItemCategoryId , 0 , "0", new StandardCallback(mContext) {
                                            @Override
                                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                                subscriber.onNext(baseAnalysis);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onError(int errorCode) {
                                                if (errorCode == TYPE_VOLLEY_ERROR) {
                                                    getView().getNewSearchProductListByKeywordError();
                                                }
                                            }
                                            @Override
                                            public void onError(BaseAnalysis baseAnalysis) {
                                                super.onError(baseAnalysis);
                                                getView().getNewSearchProductListByKeywordError();
                                            }
                                        });
                    }
                })
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        try {
                            // This search puts the goods under localItems rather than itemList.
                            String listJsonResult = baseAnalysis.getStringFromResult("localItems");
                            List<GoodsBean> goodsBeanList = JsonAnalysis.getInstance().listFromJson(listJsonResult , GoodsBean.class);

                            getView().getNewSearchProductListByKeyword(isRefresh , goodsBeanList , baseAnalysis.getTotal());
                            addPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().getNewSearchProductListByKeywordError();
                        }
                    }
                });
    }


    /**
     * Nothing is held here that needs releasing.
     */
    @Override
    public void destroy() {
    }
}
