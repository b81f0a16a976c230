package app.zalletix.view.customer.addressmanage.profileaddressmanage;

/**
 * Told how many address rows are selected after every change.
 */
interface SelectedCountCallback {

    void getCurSelectedCount(int pCurSelectedTotal);
}
