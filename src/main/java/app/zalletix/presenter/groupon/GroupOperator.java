/*
 * Builds the purchase parameters for joining a group buy, and declares the parameter holder and
 * callback contract used in that flow. generateBuyProParams merges three sources: product data
 * from ProDetailBean, the chosen SKU's map entries, and the caller's JoinGroupOnParams.
 */
package app.zalletix.presenter.groupon;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.productDetail.ProductOperator;

import java.util.Map;

public class GroupOperator {
    private static final String TAG = "GroupOperator";

    /**
     * Each call returns a new GroupOperator bound to the given context; no instance is kept
     * between calls.
     */
    public static GroupOperator getInstance(Context context) {
        return createOperator(context);
    }

    private static synchronized GroupOperator createOperator(Context context) {
        return new GroupOperator(context);
    }

    private Context context;

    private GroupOperator(Context context) {
        this.context = context;
    }

    /**
     * 产生BuyProParams
     *
     * @param proDetailBean
     * @param skuData
     * @param jParams
     * @return
     */
    public ProductOperator.BuyProParams generateBuyProParams(ProDetailBean proDetailBean, Map<String, Object> skuData, JoinGroupOnParams jParams){
        ProductOperator.BuyProParams bParams = new ProductOperator.BuyProParams();
        bParams.customerId = jParams.customerId;
        // groupActivityId comes from the product detail, not from jParams.groupActivityId.
        // Likewise, proType comes from the bean's item type rather than from jParams.itemType.
        bParams.groupActivityId = proDetailBean.getGroupActivityId();
        bParams.groupId = jParams.groupId;
        // This flag is fixed at "1" for every purchase built here, whatever the inputs.
        bParams.isVerifyExistGroupOrder = "1";
        // skuData must hold non-null ItemCount, SkuId and RegionCode entries. Each is read with
        // toString(), so a missing key throws NullPointerException.
        bParams.proCount = skuData.get("ItemCount").toString();
        bParams.proId = proDetailBean.getLocalItemId();
        bParams.proType = String.valueOf(proDetailBean.getItemType());
        bParams.skuId = skuData.get("SkuId").toString();
        bParams.storeId = jParams.storeId;
        bParams.stockType = jParams.stockType;
        bParams.regionCode = skuData.get("RegionCode").toString();
        return bParams;
    }

    /**
     * 参团参数
     */
    public static class JoinGroupOnParams {
        public String groupId;
        public String groupActivityId;
        public String itemId;
        public String customerId;
        public String storeId;
        public String stockType;

        /**
         * Carried with the join request but not copied by generateBuyProParams.
         */
        public String latitude;
        public String longitude;

        public String headGroupDetailId;
        public String itemType;
    }

    /**
     * 加入拼团回调
     */
    public interface JoinGroupCallback {
        /**
         * Interface fields are implicitly public static final, so callers read these as
         * JoinGroupCallback.SUCCESS and the like.
         */
        final static int ERROR = -1;
        final static int SUCCESS = 0;
        final static int GROUP_COMPLETE = 1;//拼团成功
        final static int GROUP_ACTIVITY_FINISHE = 2;//拼团活动已结束
        final static int JOIN_GROUP_YET = 3;//您已经参加该团
        final static int HAS_ORDER_NOT_PAY = 4;//您有未付款的该团订单
        final static int WAITTING_GROUP_COMPLETE = 5;// 拼团中
        final static int UNKNOWN_ERROR = 6;// 其他错误

        /**
         * 回调进入后立刻回调
         */
        void onStartReqProInfo();

        /**
         * 获取商品详情数据后
         *
         * @param values 结果数据
         */
        void onReqProInfoComplete(int reqCode, ContentValues values);

        /**
         * 开始请求购买商品
         */
        void onStartReqBuyPro();

        /**
         * 参团拦截
         *
         * @param reqCode 参团结果
         * @param data    参团时带参
         */
        void onJoinIntercepte(int reqCode, ContentValues data);
    }

}
