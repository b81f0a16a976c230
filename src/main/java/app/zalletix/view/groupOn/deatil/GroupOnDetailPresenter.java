/*
 * Runs the four network requests of the group-buy detail screen through GroupOnDetailWork and
 * hands each result to the view. Each request is composed with RxSchedulers.request, using the
 * context cast to RxAppCompatActivity. Each request method does nothing once destroy has cleared
 * mWork. The recommendation list is paged 15 at a time, and the page index advances only after a
 * successful page. A failed group detail lookup by group id can be retried once with the user's
 * own group detail id.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Context;

import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupOnDetailPresenter extends MvpBasePresenter<GroupOnDetailConstract.View> implements GroupOnDetailConstract.Presenter {
    private GroupOnDetailWork mWork;

    public GroupOnDetailPresenter(Context context) {
        super(context);
        // Page size 15 is sent with every list request and is read back by the view for
        // checkLoadMore.
        setPageSize(15);
        mWork = new GroupOnDetailWork();
    }

    @Override
    public void destroy() {
        // After this, each request method returns without sending anything.
        mWork = null;
    }

    @Override
    public void getNewCustomerGroupDetail(final String groupDetailId, final String groupId) {
        if (mWork != null) {
            mWork.getNewCustomerGroupDetail(mContext, groupDetailId, groupId)
                    .compose(RxSchedulers.<GroupOnDetailBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<GroupOnDetailBean>(getView()) {
                        @Override
                        public void _onNext(GroupOnDetailBean groupOnDetailBean) {
                            getView().getGroupDetailSuccess(groupOnDetailBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            try {
                                // The error message is parsed as a JSON response. If its error
                                // code is one and the lookup was by group id, the user's own
                                // groupDetailId from the result is requested instead, with an
                                // empty groupId. That retry passes an empty groupId, so it can
                                // never start another retry.
                                JSONObject jsonObject = new JSONObject(throwable.getMessage());
                                BaseAnalysis analysis = new BaseAnalysis(jsonObject);
                                if (analysis.isErrorCodeOne() && !StringUtils.isEmpty(groupId)) {
                                    String groupDetailId = analysis.getStringFromResult("groupDetailId");//返回参数，自己的拼团详情id
                                    if (!StringUtils.isEmpty(groupDetailId)) {
                                        getNewCustomerGroupDetail(groupDetailId, "");
                                    } else {
                                        Debug.e("getNewCustomerGroupDetail", "未返回groupDetailId");
                                    }
                                } else {
                                    // Any other error, including a code-one error on a lookup by
                                    // detail id, shows the server's message.
                                    getView().showToast(analysis.msg());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void getAllGroupActivityList(String advertisementType, String excludeGroupId) {
        if (mWork != null) {
            // Sends the current page index and the page size, along with the type and the id to
            // exclude from the view.
            mWork.getAllGroupActivityList(mContext, getIndexPage(), getPageSize(), advertisementType, excludeGroupId)
                    .compose(RxSchedulers.<GroupOnListBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<GroupOnListBean>(getView()) {
                        @Override
                        public void _onNext(GroupOnListBean groupOnListBean) {
                            // The page advances before the view is told, so the next load-more
                            // asks for the following page. A failed request leaves the index
                            // unchanged, so the same page is fetched again.
                            addPage();
                            getView().getGroupListSuccess(groupOnListBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String stockType, final boolean joinGroupImmediately) {
        if (mWork != null) {
            mWork.getUpdateItemDetail(mContext, customerId, itemId, lon, lat, stockType)
                    .compose(RxSchedulers.<ProDetailBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ProDetailBean>(getView()) {
                        @Override
                        public void _onNext(ProDetailBean proDetailBean) {
                            // joinGroupImmediately is captured from the call and handed back
                            // unchanged with the product detail.
                            getView().getUpdateItemDetailSuccess(proDetailBean, joinGroupImmediately);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getItemSkuInfo(Map<String, Object> paramsMap) {
        if (mWork != null) {
            // The parameter map goes straight to the work object; the result opens the header's
            // join flow with SKU data.
            mWork.getItemSkuInfo(mContext, paramsMap)
                    .compose(RxSchedulers.<ProSkuInfoBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ProSkuInfoBean>(getView()) {
                        @Override
                        public void _onNext(ProSkuInfoBean proSkuInfoBean) {
                            getView().getItemSkuInfoSuccess(proSkuInfoBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }
}
