/*
 * Lists the callbacks that ProSearchPresenter uses to hand hot search words, keyword search
 * results and request failures to the search screen.
 */
package app.zalletix.view.product.productSearch;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

public interface ProSearchContract {
    interface View extends MvpView {

        /**
         * Called when a keyword product search request fails.
         */
        void onError();

        /**
         * 获取热门搜索商品标题列表
         * @param hotSearchWordList
         */
        void getHotSearchWordList(List<String> hotSearchWordList);

        /**
         * 搜索商品
         * @param baseAnalysis
         */
        void getNewSearchProductListByKeyword(boolean isRefresh,BaseAnalysis baseAnalysis);
    }
}
