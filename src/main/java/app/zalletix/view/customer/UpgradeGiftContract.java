/*
 * Declares the two view callbacks for loading gift packs by level: the list of GiftBean on
 * success, or a bare failure.
 */
package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.GiftBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 升级礼包: callbacks of UpgradeGiftPresenter.
 */
public interface UpgradeGiftContract {

    interface View extends MvpView {
        void getPackageByLevelListSuccess(List<GiftBean> giftBean);
        void getPackageByLevelListFail();
    }
}
