/*
 * Connects the product SKU dialog to joining a group. When the user buys, it builds purchase
 * parameters from the product, the dialog's selection and the join parameters, then calls
 * ProductOperator.buyProduct. It translates the operator's intercept state into a code for the
 * join callback, and for some states it adds order parameters and the product type to the data it
 * passes on. addCart does nothing.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Button;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.groupon.GroupOperator;
import app.zalletix.presenter.productDetail.ProductOperator;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import java.util.Map;

public class ProSkuOperatorListener implements NewProdetailSkuDialog.SkuOperationListener {
    private Context mContext;

    GroupOperator.JoinGroupOnParams jParams;
    GroupOperator.JoinGroupCallback joinCallback;

    ProDetailBean proDetailBean;

    /**
     * The constructor is package-private, so only code in this package creates the listener.
     * callback may be null because every use of it is checked, but bean and params are
     * dereferenced and must be set.
     */
    ProSkuOperatorListener(Context context, ProDetailBean bean, GroupOperator.JoinGroupOnParams params, GroupOperator.JoinGroupCallback callback) {
        mContext = context;
        joinCallback = callback;
        jParams = params;

        proDetailBean = bean;
    }

    @Override
    public void addCart(Map<String, Object> data, Button button) {

    }

    /**
     * onStartReqBuyPro is signalled before the purchase request is made, and onJoinIntercepte is
     * signalled once the operator reports an intercept state.
     */
    @Override
    public void buyNow(final Map<String, Object> selectValue, Button button) {
        final ProductOperator operator = ProductOperator.getInstance(mContext);

        if (joinCallback != null)
            joinCallback.onStartReqBuyPro();

        ProductOperator.BuyProParams bParams = generateBuyProParams(proDetailBean, selectValue, jParams);
        operator.buyProduct(bParams, new ProductOperator.BuyProIntercetor() {
            @Override
            public void onIntercepte(int interceptState, ContentValues data) {
                // interceptState is mapped as follows: 9 to 5, 10 to 1, 11 to 2, 12 to 3, 6 and 7
                // to 4, 0 to 0, and any other value to 6. For example, state 7 reaches the
                // callback as 4.
                int jCode;
                switch (interceptState) {
                    case 9:
                        jCode = 5;
                        break;
                    case 10:
                        jCode = 1;
                        break;

                    case 11:
                        jCode = 2;
                        break;
                    case 12:
                        jCode = 3;
                        break;
                    // For states 6, 7 and 0, data must be non-null, because it is extended in
                    // place. It gets order params built from the same product, selection, head
                    // group detail id and store id, plus the product's item type.
                    case 6:
                    case 7:
                        jCode = 4;
                        // 将订单参数进行扩展更方便订单拉起
                        data.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));
                        data.put("proType", proDetailBean.getItemType());
                        break;
                    case 0:
                        jCode = 0;
                        // 将订单参数进行扩展更方便订单拉起
                        data.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));
                        data.put("proType", proDetailBean.getItemType());
                        break;
                    default:
                        jCode = 6;
                        break;
                }
                if (joinCallback != null)
                    joinCallback.onJoinIntercepte(jCode, data);
            }
        });
    }


    /**
     * Copies the join parameters and the product's ids into BuyProParams. The selection map must
     * hold non-null ItemCount, SkuId and RegionCode entries, because each is read with toString().
     * isVerifyExistGroupOrder is always set to "1" here.
     */
    public ProductOperator.BuyProParams generateBuyProParams(ProDetailBean proDetailBean, Map<String, Object> selectValue, GroupOperator.JoinGroupOnParams jParams) {

        ProductOperator.BuyProParams bParams = new ProductOperator.BuyProParams();
        bParams.customerId = jParams.customerId;
        bParams.groupActivityId = proDetailBean.getGroupActivityId();
        bParams.groupId = jParams.groupId;
        bParams.isVerifyExistGroupOrder = "1";
        bParams.proCount = selectValue.get("ItemCount").toString();
        bParams.proId = proDetailBean.getLocalItemId();
        bParams.proType = String.valueOf(proDetailBean.getItemType());
        bParams.skuId = selectValue.get("SkuId").toString();
        bParams.storeId = jParams.storeId;
        bParams.stockType = jParams.stockType;
        bParams.regionCode = selectValue.get("RegionCode").toString();

        return bParams;
    }


}
