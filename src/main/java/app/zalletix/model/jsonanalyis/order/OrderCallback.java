/*
 * Handles the order list response for a pull-to-refresh list. onResult parses "orderList" into
 * OrderBean objects and passes them, the total and the isDrawDown flag to the DataLoader, while
 * errors only end the refresh indicator. setDataLoader must be called before a response arrives,
 * because both callbacks use dataLoader directly.
 */
package app.zalletix.model.jsonanalyis.order;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的回调
 */
public class OrderCallback extends StandardCallback {

    private DataLoader dataLoader;

    private boolean isDrawDown;


    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void setDrawDown(boolean drawDown) {
        isDrawDown = drawDown;
    }

    public OrderCallback(Activity context) {
        super(context);
    }

    public OrderCallback(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void onResult(BaseAnalysis analysis) {
        List<OrderBean> orderBeen=new ArrayList<>();
        orderBeen.clear();

        try {
            // An empty result skips parsing, but the loader is still called with an empty list and
            // the total.
            if(!StringUtils.isEmpty(analysis.getResult())){
                orderBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
            }
            dataLoader.executeOnLoadDataSuccess(orderBeen, analysis.getTotal(), isDrawDown);
        } catch (Exception e) {
            // Any failure in parsing or in the loader call still ends the refresh indicator, so
            // the list does not stay in its refreshing state.
            dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int rc) {
        dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
    }

}
