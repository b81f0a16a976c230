/*
 * Callbacks that ProSkuDialogPresenter uses to report add-to-cart, cart-count and error outcomes
 * back to the SKU dialog.
 */
package app.zalletix.presenter.productDetail;

import com.sylarix.module.common.BaseAnalysis;

public interface ProSkuDialogContract {

    void buyResult(String variableJson);

    void addCartSuccess(int shoppingCartNum);

    void takeAwayCartResult(String localItemId, int itemNum, int isHasSku);

    /**
     * ProSkuDialogPresenter passes dataType 0 for a failed add-cart or cart-count request,
     * dataType 1 for a failed buy request, and null for itemId.
     */
    void contractError(int dataType, BaseAnalysis baseAnalysis, String itemId);
}
