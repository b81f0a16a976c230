/*
 * Sends product-list requests through RequestApi for the current customer, whose id comes from
 * Constants.getCustomerId() and is mostly turned into a String with "" +. The two callback methods
 * leave the reply to the caller's StandardCallback. The three Observable methods send their
 * request only on subscribe and emit one string taken from the result, with every error number
 * turned into an Exception. getThreeDataList also saves total, title and isShowShoppingCart from
 * its latest reply into this object's fields, which getTotal, getTitleContent and
 * getIsShowShoppingCart read back, so those getters hold values only after a reply has reached the
 * same instance.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class GoodsClassModelWork {
    private static final String TAG="GoodsClassModelWork";
    private Context context;
    private int total;
    private String title;
    private String isShowShoppingCart;

    private GoodsClassModelWork(Context context){
        this.context=context;
    }
    /**
     * Each call builds a new object rather than sharing one, so fields filled by getThreeDataList
     * are seen only through the instance that made the request.
     */
    public static GoodsClassModelWork getInstance(Context context){
        GoodsClassModelWork goodsClassModelWork=new GoodsClassModelWork(context);
        return goodsClassModelWork;
    }

    /**
     * 描述：获取商品分类
     * @param standardCallback
     */
    public void getItemCategoryList(StandardCallback standardCallback){
        RequestApi.getInstance().getItemCategoryList(""+ Constants.getCustomerId(),"0","-1",standardCallback);
    }

    /**
     * 描述：获取品牌列表
     * @param indexPage
     * @param pageSize
     * @param standardCallback
     */
    public void getBrandClassList(int indexPage,int pageSize,StandardCallback standardCallback){
        // indexPage and pageSize are sent as strings, e.g. page 2 of size 20 goes out as "2" and
        // "20".
        RequestApi.getInstance().getBrandClassList(""+Constants.getCustomerId(),""+indexPage,""+pageSize, standardCallback);
    }

    /**
     * 描述：获取三级联动对应商品列表
     * @param tag
     * @param indexPage
     * @param pageSize
     * @param orderType
     * @param finalOrderTypeIndex
     * @param jsonBrandId
     * @param jsonItemCategoryId
     * @param recordId
     * @param categoryType
     */
    public  Observable<String> getThreeDataList(final int tag, final int indexPage, final int pageSize, final int orderType,
                                                final int finalOrderTypeIndex, final String jsonBrandId, final String jsonItemCategoryId,String recordId,int categoryType){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback standardCallback = new StandardCallback(context,false,false) {
                    @Override
                    public void onError(int errorNo) {
                        // Every error number is passed on, carried in the message, e.g. errorNo 5
                        // gives "errorNo=5".
                        subscriber.onError(new Exception("errorNo=" + errorNo));

                    }

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The fields are set before onNext so that a subscriber calling getTotal
                        // or getTitleContent while handling the item already sees this reply's
                        // values; each later reply overwrites them.
                        total=baseAnalysis.getIntFromResult("total");
                        title=baseAnalysis.getStringFromResult("title");
                        isShowShoppingCart=baseAnalysis.getStringFromResult("isShowShoppingCart");
                        // Tag 0 reads localItems and any other tag reads itemList, matching the
                        // branch below that picked the request.
                        if(tag==0){
                            subscriber.onNext(baseAnalysis.getStringFromResult("localItems"));
                        }else{
                            subscriber.onNext(baseAnalysis.getStringFromResult("itemList"));
                        }
                        subscriber.onCompleted();
                    }
                };
                // Tag 0 searches the category's goods. Any other tag asks for the goods of the coupon
                // record recordId, with categoryType as its type.
                if(tag==0){
                    RequestApi.getInstance().getNewSearchProductListByKeyword("" + Constants.getCustomerId(),
                            Constants.cust.getGuiderId(), "", indexPage, pageSize, orderType, finalOrderTypeIndex, jsonBrandId,
                            jsonItemCategoryId,categoryType,"0", standardCallback);
                }else{
                    RequestApi.getInstance().getItemListByCouponRecordId("" + Constants.getCustomerId(), recordId,
                            indexPage, pageSize, orderType, finalOrderTypeIndex, jsonBrandId, categoryType, standardCallback);
                }
            }
        });
    }

    /**
     * 描述：获取所有品牌列表
     */
    public Observable<String> getAllBrandList(){
       return Observable.create(new Observable.OnSubscribe<String>() {
           @Override
           public void call(final Subscriber<? super String> subscriber) {
               StandardCallback standardCallback=new StandardCallback(context) {
                   @Override
                   public void onError(int errorNo) {
                       subscriber.onError(new Exception("errorNo=" + errorNo));

                   }

                   @Override
                   public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                      // Emits brandList as a raw string and leaves parsing to the subscriber.
                      subscriber.onNext(baseAnalysis.getStringFromResult("brandList"));
                       subscriber.onCompleted();
                   }
               };
               RequestApi.getInstance().getAllBrandList(""+Constants.getCustomerId(),"0", standardCallback);
           }
       });

    }

    public Observable<String> getItemBrandFilterList(String categoryType, String categoryLevelId){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback standardCallback=new StandardCallback(context) {
                    @Override
                    public void onError(int errorNo) {
                        subscriber.onError(new Exception("errorNo=" + errorNo));

                    }

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getStringFromResult("brandList"));
                        subscriber.onCompleted();
                    }
                };
                // customerId is passed without the "" + conversion used by the other calls here,
                // and categoryType and categoryLevelId are forwarded unchanged.
                RequestApi.getInstance().getItemBrandFilterList(Constants.getCustomerId(),categoryType,categoryLevelId,standardCallback);
            }
        });
    }


    public int getTotal(){
        return total;
    }
    public String getTitleContent(){
        return title;
    }
    /**
     * Parses the saved isShowShoppingCart string through BaseParser.parseInt with 0 as its first
     * argument; before any reply has arrived the field is still null.
     */
    public int getIsShowShoppingCart(){
        return BaseParser.parseInt(0,isShowShoppingCart);
    }
}
