/*
 * Bottom-sheet dialog that lists pickup stores for an order and lets the user move the order to
 * another store. initView binds views, sizes the window and sets up the paged list. Pages are
 * fetched by reqData through the adapter's load-more callback, with indexPage advancing after each
 * result. Choosing a row sends the switch request for orderId; on success it posts
 * RefreshOrderDetailInfoEvent so listeners reload the order, then closes.
 */
package app.zalletix.view.order.orderDetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.event.RefreshOrderDetailInfoEvent;
import app.zalletix.model.javabean.order.SwitchStoreListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchStoreDialog extends BaseDialog {

    @Bind(R.id.store_rv)
    RecyclerView storeRv;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private Context mContext;

    /**
     * Next page to request. It starts at 1 and increases only after a non-null result, so a failed
     * request retries the same page.
     */
    private int indexPage = 1;   //检索页面

    /**
     * Holds only the most recent page's stores; the full list lives in storeAdapter.
     */
    List<SwitchStoreListBean.SwitchStoreBeans> selfGetGoodsStoreList;

    private StoreAdapter storeAdapter;
    /**
     * Height for both the list and the empty view, filled in by setWindowSize; it stays 0 if that
     * has not run.
     */
    private int rvHeight = 0;
    private DecimalFormat df = new DecimalFormat("0.00");

    private String orderId;

    public SwitchStoreDialog(Activity context,String orderId) {
        super(context, R.layout.switch_store_dialog, R.style.dialog_ziti_store);
        this.mContext = context;
        this.orderId=orderId;
        init();

        // Back presses and outside touches are ignored. Within this class the dialog closes only
        // from the close button or after a successful switch.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);

        // Must run before initRecyclerView, which sizes the list and the empty view from rvHeight.
        setWindowSize();

        initRecyclerView();
    }

    public void initRecyclerView() {
        storeAdapter = new StoreAdapter(R.layout.item_switch_store_for_selfget);
        // The list and the empty view get the same height, so switching between them does not
        // change the content height.
        llEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight));
        storeRv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight));
        storeRv.setAdapter(storeAdapter);
        storeRv.setLayoutManager(new LinearLayoutManager(mContext));
        storeRv.setHasFixedSize(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchStoreDialog.this.dismiss();
            }
        });
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SwitchStoreListBean.SwitchStoreBeans switchStoreBeans=(SwitchStoreListBean.SwitchStoreBeans)adapter.getItem(position);
                // On success the order detail is told to refresh through EventBus before the
                // dialog closes. On a server error the message is toasted and the dialog stays
                // open so another store can be picked.
                RequestApi.getInstance().switchOrderPickStoreByStoreId(orderId, switchStoreBeans.getStoreId(), new StandardCallback(mContext,false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        EventBus.getDefault().post(new RefreshOrderDetailInfoEvent());
                        dismiss();
                    }

                    @Override
                    public void onError(int type) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        ToastUtil.showToast(mContext, baseAnalysis.msg());
                    }
                });
            }
        });

        // The page counter is reset to the first page before load-more is wired. The listener is
        // attached to storeRv and calls reqData when the end of the list is reached.
        indexPage=1;
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
             reqData();
            }
        },storeRv);
    }

    private void setWindowSize() {
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        //设置对话框的布局
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            // Height is one third of the display plus 150dp, and the list gets that minus 46dp. On
            // a 1920px display where 150dp is 450px and 46dp is 138px, the window is 1090px and
            // rvHeight is 952px.
            lp.height = display.getHeight() * 1 / 3 + DimensUtil.dpToPixels(context, 150f);
            rvHeight = lp.height - DimensUtil.dpToPixels(context, 46f);
            window.setAttributes(lp);
        }
    }


    @Override
    public void initData() {
        super.initData();

    }

    public void reqData() {
        RequestApi.getInstance().getOrderPickStoreListByOrderId(orderId, App.getContext().customerLng + "", App.getContext().customerLat + "", indexPage, new StandardCallback(mContext, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if(analysis!=null){
                    indexPage++;
                    storeRv.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    SwitchStoreListBean switchStoreListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), SwitchStoreListBean.class);
                    if (switchStoreListBean.getSelfGetGoodsStoreList() != null && switchStoreListBean.getSelfGetGoodsStoreList().size() > 0) {
                        selfGetGoodsStoreList = switchStoreListBean.getSelfGetGoodsStoreList();
                        storeAdapter.addData(selfGetGoodsStoreList);
                    }
                    // Paging stops once the accumulated rows reach the server total: with total 25
                    // and pages of 10, it ends after the third page. Otherwise the footer is reset
                    // for the next load.
                    if (storeAdapter.getData() != null && storeAdapter.getData().size() >= switchStoreListBean.getTotal()) {
                        storeAdapter.loadMoreEnd();
                    } else {
                        storeAdapter.loadMoreComplete();
                    }
                }

                // Runs even when analysis is null, so a result that leaves no rows shows the empty
                // view instead of the list.
                if (storeAdapter.getData() != null && storeAdapter.getData().size() <= 0) {
                    storeRv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(int type) {
                // Only network-level errors mark the load as failed, which lets the footer offer a
                // retry; other error types leave the footer state untouched.
                if (type == TYPE_VOLLEY_ERROR) {
                    storeAdapter.loadMoreFail();
                }
            }
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // A server-reported error shows the empty view and the message, even if rows were
                // already loaded.
                storeAdapter.loadMoreFail();
                storeRv.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(mContext, baseAnalysis.msg());
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Distances above 1000 are shown in kilometres with two decimals, others in metres: "1500"
     * gives "1.50千米" and "1000" gives "1000.00米".
     */
    private String formatDistance(String distanceStr) {
        double distance = BaseParser.parseDouble(distanceStr);
        String distanceString = "";
        if (distance > 1000) {
            distance = distance / 1000;
            distanceString = df.format(distance) + "千米";
        } else {
            distanceString = df.format(distance) + "米";
        }
        return distanceString;
    }

    /**
     * Row adapter for the store list, an inner class so it can use the dialog's formatDistance.
     */
    private class StoreAdapter extends BaseQuickAdapter<SwitchStoreListBean.SwitchStoreBeans, BaseViewHolder> {

        public StoreAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwitchStoreListBean.SwitchStoreBeans item) {
            // Recommended stores (flag "1") show the icon; both branches set visibility because
            // rows are recycled.
            if (item != null && "1".equals(item.getRecommendStore())) {
                helper.getView(R.id.iv_recommentd).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_recommentd).setVisibility(View.GONE);
            }

            //是否选中
            if (item != null && "1".equals(item.getCurrentSelectStore())) {
                // The store the order currently uses (flag "1") gets the light red background;
                // every other row is reset to white.
                helper.getView(R.id.rl_parent).setBackgroundResource(R.color.color_light_red);
            } else {
                helper.getView(R.id.rl_parent).setBackgroundResource(R.color.white);
            }

            helper.setText(R.id.tv_storename, item.getStoreName());
            helper.setText(R.id.tv_address, item.getStoreAddress());
            helper.setText(R.id.tv_phone, item.getStorePhone());
            // The distance in metres, shown through formatDistance (米, or 千米 above 1000).
            helper.setText(R.id.tv_distance, formatDistance(item.getStoreDistance()));
        }
    }
}
