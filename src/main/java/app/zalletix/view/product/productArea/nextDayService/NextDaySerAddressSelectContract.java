/*
 * Declares the results the address-selection view must accept: the city address list or its
 * failure, the outcome of checking a located PoiItem (handed back in both cases), and a
 * delivery-address submit that echoes the caller's type and group and child positions.
 */
package app.zalletix.view.product.productArea.nextDayService;

import app.zalletix.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 次日达地址选择: callbacks of NextDaySerAddressSelectPresenter.
 */
public interface NextDaySerAddressSelectContract {

    interface View extends MvpView {
        void getNextDaySerAreaListSuccess(List<NextDayServiceAddressBean.CityAddress> pNextDaySerCityAddList);
        void getNextDaySerAreaListFail();
        void poiLocatedCheckSuccess(PoiItem pPoiItem);
        void poiLocatedCheckFail(PoiItem pPoiItem);
        void submitDeliveryAddDetailSuccess(int pComeType, int pGroupPosition, int pChildPosition);
    }
}
