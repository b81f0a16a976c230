/*
 * Declares the callbacks that the discount-package presenters drive. View carries the shared
 * empty-state call, which both screens get. ActivityView adds the tab list and purchase result
 * that DiscountPackageActivity implements. FragmentView adds the package-list call for a single
 * page.
 */
package app.zalletix.view.discountpackage;

import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 商品详情-优惠套餐
 */
public interface DiscountPackageContract {
    interface View extends MvpView {
        /**
         * 空界面状态
         */
        void showEmptyView(String errCode, String errorMessage);
    }

    interface ActivityView extends View {
        /**
         * 显示套餐标签
         *
         * @param titleBean 标签数据
         */
        void showTitleData(DiscountPackageTitleBean titleBean);

        /**
         * 立即购买-确认数量
         *
         * @param analysis 是否可以购买
         */
        void goOrderCheck(BaseAnalysis analysis);
    }

    interface FragmentView extends View {
        /**
         * 显示套餐列表
         *
         * @param bean 套餐列表
         */
        void showListData(DiscountPackageBean bean);
    }

}
