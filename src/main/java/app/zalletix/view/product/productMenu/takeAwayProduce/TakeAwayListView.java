package app.zalletix.view.product.productMenu.takeAwayProduce;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;

import java.util.List;

/**
 * Results of TakeAwayPresenter: the category tree and one page of goods.
 */
public interface TakeAwayListView {

    void onClassLoad(GoodsClassBean goodsClassBean);

    void onTakeAwayListLoad(List<TakeAwayGoodsBean> takeAwayGoodsBeen, int totalCount);
}
