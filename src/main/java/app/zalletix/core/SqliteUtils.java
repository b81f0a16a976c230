/*
 * Keeps LitePal tables for per-customer search history and for single-row caches of the mine-page
 * bean and the goods-page JSON, reached through one lazily created shared instance. Search rows
 * store customer id, type and time as strings. Saving first removes the same text for that
 * customer, so each text appears once. Both page caches are replaced whole on every write, and
 * clearData wipes both, plus the current customer's history when asked.
 */
package app.zalletix.core;

import android.util.SparseArray;

import app.zalletix.model.javabean.cache.GoodsCacheBean;
import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 用于一些实体化的操作
 */

public class SqliteUtils {
    /**
     * volatile, so a thread that reads a non-null instance also sees it fully constructed under
     * the double-checked locking below.
     */
    private static volatile SqliteUtils instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static SqliteUtils getInstance(){
        if (instance == null){
            synchronized (SqliteUtils.class){
                if (instance == null){
                    instance = new SqliteUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 清除主要的数据库数据
     */
    public void clearData(boolean clearSearchHistory){
        // 由于Search History属于根据cid获取的，所以需要判断一下cust
        if (clearSearchHistory && Constants.cust != null){
            // Type 0 takes the delete-all-types branch of clearSearchHistroy, so every history row
            // of this customer goes.
            clearSearchHistroy(Constants.getCustomerId(), 0);
        }

        DataSupport.deleteAll(NewCustomerMineInfoBean.class);
        DataSupport.deleteAll(GoodsCacheBean.class);
    }

    /**
     * 获取 搜索 历史记录
     * @param customerId 客户id
     * @param searchType 业务类型
     */
    public List<SearchHistoryBean> getSearchHistory(int customerId,int searchType){
        // Arguments are bound as strings, and sorting by id descending puts rows inserted later
        // first.
        List<SearchHistoryBean> historyBeanList = DataSupport.where("customerId = ? and searchType = ?",
                customerId + "", searchType + "").order("id desc").find(SearchHistoryBean.class);
        return historyBeanList;
    }

    /**
     * The delete that runs first matches customer and text only, so an earlier entry with the same
     * text under any search type is removed. The new row is then the latest, which moves a
     * repeated search to the top of getSearchHistory.
     */
    public void saveSearchHistroy(String content, int customerId,int searchType) {
        // 存储搜索历史记录
        deleteSearchHistory(customerId,content);
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setCustomerId(customerId + "");
        bean.setSearchTime(System.currentTimeMillis() + "");
        bean.setSearchType(searchType + "");
        bean.setSearchText(content);
        bean.saveThrows();
    }

    /**
     * 删除已经搜索过的历史记录
     * @param customerId 客户id
     * @param value 搜索内容
     */
    public void deleteSearchHistory(int customerId,String value){
        DataSupport.deleteAll(SearchHistoryBean.class,"customerId = ? and searchText = ?",customerId + "",value);
    }

    /**
     * 清除搜索历史记录
     * @param customerId 客户id
     * @param searchType 业务类型 type <= 0时，代表删除全部
     */
    public void clearSearchHistroy(int customerId,int searchType){
        // Example: searchType 0 or -1 removes every row of the customer, while searchType 2
        // removes only rows stored with type "2".
        if (searchType <= 0) {
            DataSupport.deleteAll(SearchHistoryBean.class, "customerId = ?", customerId + "");
        } else {
            DataSupport.deleteAll(SearchHistoryBean.class, "customerId = ? and searchType = ?"
                    , customerId + "", searchType + "");
        }
    }

    /**
     * 缓存MeFragment的内容
     */
    public void cacheMeFragment(NewCustomerMineInfoBean bean){
        if (bean != null) {
            // Deleting first keeps at most one row, so findFirst in getMeFragmentCache returns
            // this bean. A null bean leaves the old cache in place.
            DataSupport.deleteAll(NewCustomerMineInfoBean.class);
            bean.saveThrows();
        }
    }

    /**
     * 更新NewMeFragmentCache中的StoreId
     */
    public void updateStoreIdInMeFragmentCache(String pStoreId){
        NewCustomerMineInfoBean newCustomerMineInfoBean = getMeFragmentCache();
        // With no cached row this does nothing. Otherwise the same single row is written back with
        // only the store id changed.
        if (newCustomerMineInfoBean != null) {
            newCustomerMineInfoBean.setStoreId(pStoreId);
            DataSupport.deleteAll(NewCustomerMineInfoBean.class);
            newCustomerMineInfoBean.saveThrows();
        }
    }

    /**
     * 获取MeFragment的数据数据
     */
    public NewCustomerMineInfoBean getMeFragmentCache(){
        return DataSupport.findFirst(NewCustomerMineInfoBean.class);
    }

    /**
     * 缓存GoodsFragment的内容
     */
    public void cacheGoodsFragment(JSONObject goods,JSONObject goodsType){
        // Both objects are required, and if either is null the old cache stays untouched.
        if (goods != null && goodsType != null){
            DataSupport.deleteAll(GoodsCacheBean.class);
            GoodsCacheBean goodsCacheBean = new GoodsCacheBean();
            goodsCacheBean.setGoods(goods.toString());
            goodsCacheBean.setGoodsType(goodsType.toString());
            goodsCacheBean.saveThrows();
        }
    }

    /**
     * 获取主页特定版块的数据
     */
    public SparseArray<JSONObject> getGoodsFragmentCache(){
        // Key 0 holds the goods object and key 1 the goods-type object. With no cache row the
        // array is empty. If the goods text fails to parse, neither key is set, and a failure on
        // the goods-type text leaves only key 0.
        SparseArray<JSONObject> result = new SparseArray<>();
        GoodsCacheBean cacheBean = DataSupport.findFirst(GoodsCacheBean.class);
        if (cacheBean != null) {
            try {
                JSONObject fristObj = new JSONObject(cacheBean.getGoods());
                result.put(0,fristObj);
                JSONObject secondObj = new JSONObject(cacheBean.getGoodsType());
                result.put(1,secondObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
