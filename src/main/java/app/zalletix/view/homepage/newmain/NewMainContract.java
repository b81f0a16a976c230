package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 主页面: the view of NewMainPresenter and the requests of NewMainModel.
 */
public interface NewMainContract {

    interface View extends MvpView {
    }

    interface Model {
        void updateCustomerLatestInfo(Context context);

        void updateAddress(Context context);

        void updateCustomerLoginTime(Context context);

        /**
         * The tab layout as a JSON array of {title, iconUrl, tabType}.
         */
        String getTabItemInfo();

        void getCustomerMineInfo(Context context);

        void getCustomerCode(Context context);

        void setShoppingCartNum(Activity context, TextView tvCart);
    }
}
