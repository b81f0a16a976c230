/*
 * Loads the take-away goods list and the goods category tree, and passes the parsed results to a
 * TakeAwayListView. Each request goes through a model-work object with a StandardCallback bound to
 * the owning fragment. On success the JSON result is parsed with JsonAnalysis and handed to the
 * view. Both error callbacks are empty, so a failed request produces no view call.
 */
package app.zalletix.presenter.productList;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.model.modelWork.productList.TakeAwayModelWork;
import app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayListView;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class TakeAwayPresenter {

    /**
     * A new TakeAwayModelWork is created for each presenter. The category model, by contrast, is
     * obtained in the constructor through getInstance.
     */
    private TakeAwayModelWork work = new TakeAwayModelWork();

    private GoodsClassModelWork goodsClassModelWork;
    private TakeAwayListView takeAwayListView;

    private BaseFragment baseFragment;

    public TakeAwayPresenter(BaseFragment fragment, @NonNull TakeAwayListView view) {
        // The activity is read only once, here. getActivity() returns null while a fragment is
        // detached, so the fragment should already be attached when the presenter is built.
        goodsClassModelWork = GoodsClassModelWork.getInstance(fragment.getActivity());
        takeAwayListView = view;
        baseFragment = fragment;
    }


    /**
     * On success, only the "itemList" string of the result is parsed into TakeAwayGoodsBean
     * entries. They go to the view together with the result's total count, so the view can tell
     * how many items exist beyond this page.
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean config) {
        work.getTakeAwayFormItemList(config, new StandardCallback(baseFragment, false, false) {
            @Override
            public void onError(int type) {
            }

            @Override
            public void onResult(BaseAnalysis baseResult) throws Exception {
                List<TakeAwayGoodsBean> list = JsonAnalysis.getInstance().listFromJson(
                        baseResult.getStringFromResult("itemList"), TakeAwayGoodsBean.class);
                takeAwayListView.onTakeAwayListLoad(list, baseResult.getTotal());
            }
        });
    }

    public void getItemCategoryList() {
        goodsClassModelWork.getItemCategoryList(new StandardCallback(baseFragment) {
            @Override
            public void onError(int type) {
            }

            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                // Unlike the goods list, the whole result is parsed into a single GoodsClassBean
                // rather than a list.
                GoodsClassBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), GoodsClassBean.class);
                takeAwayListView.onClassLoad(data);
            }
        });
    }

}
