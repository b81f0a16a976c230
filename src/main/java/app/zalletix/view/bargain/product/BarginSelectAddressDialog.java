/*
 * Bottom dialog for choosing how a bargain item is delivered: express to a saved address, pickup
 * at a store, or a choice between the two. The constructor sizes the window and calls BaseDialog's
 * init, and initView binds the annotated views. setData must then be called on the bound dialog.
 * It tags addresses for cross-border items, reorders them, sets the title and tab row through
 * showDeliveryView, and passes the data to ExpressDeliveryView and StoreDeliveryView. viewClick
 * switches between the two panels by flipping the tabs' check state and the panels' visibility.
 */
package app.zalletix.view.bargain.product;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.customer.AddressBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.module.widget.BaseDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 砍价地址弹框，含邮寄和门店
 *
 */

public class BarginSelectAddressDialog extends BaseDialog {

    public static final int NEW_STATE = 0;
    public static final int EDIT_STATE = 1;
    @Bind(R.id.tv_bargin_dialog_title)
    TextView tvBarginDialogTitle;
    @Bind(R.id.express_view)
    DeliveryTypeView expressView;
    @Bind(R.id.store_view)
    DeliveryTypeView storeView;
    @Bind(R.id.tv_bargin_store_hint)
    TextView tvBarginStoreHint;
    @Bind(R.id.ll_bargin_dialog_delivery)
    LinearLayout llBarginDialogDelivery;
    @Bind(R.id.storeDeliveryView)
    StoreDeliveryView storeDeliveryView;
    @Bind(R.id.expressDeliveryView)
    ExpressDeliveryView expressDeliveryView;

    /**
     * The window takes the full display width and two thirds of the display height, in integer
     * pixels; a 1920 px tall display gives 1920 * 2 / 3 = 1280. If getWindow returns null, sizing
     * is skipped.
     */
    public BarginSelectAddressDialog(Activity context) {
        super(context, R.layout.layout_bargin_address_dialog, R.style.dialog_bottom);
        // context is not declared in this class, so this assigns the field inherited from
        // BaseDialog; showDeliveryView and setData read it later.
        this.context = context;
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            lp.height = DimensUtil.getDisplayHeight(context) * 2 / 3;
            window.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // The dialog is both the binding target and the view source, so the @Bind fields and the
        // @OnClick handler resolve against its own layout.
        ButterKnife.bind(this, this);
    }

    /**
     * @param isCrossBorderProduct 商品类型 0不是跨境商品 1是跨境商品
     * @param pickSelfTip          门店自提提示文案
     */
    public void setData(String jsonItemId, int isCrossBorderProduct, List<AddressBean> addressBeanList, List<StoreBean> storeBeanList, boolean isShowExpress, boolean isShowStore, String pickSelfTip) {
        // Only the value 1 tags addresses. Every entry in the caller's list is changed in place.
        // addressBeanList must be non-null here and in sotrAddress, because both call size on it.
        if (isCrossBorderProduct == 1) {
            for (int i = 0; i < addressBeanList.size(); i++) {
                addressBeanList.get(i).setIsCrossBorderBusiness("1");
            }
        }

        // The reorder happens before the list reaches expressDeliveryView, so that view receives
        // the sorted list.
        sotrAddress(addressBeanList);

        showDeliveryView(pickSelfTip, isShowExpress, isShowStore);

        // Each panel is filled only when its flag is set; the dialog itself is passed along with
        // the data.
        if (isShowExpress) {
            expressDeliveryView.setData(context, isCrossBorderProduct, addressBeanList, this);
        }
        if (isShowStore) {
            storeDeliveryView.setData(context, pickSelfTip, jsonItemId, isShowExpress, storeBeanList, this);
        }
    }

    private void showDeliveryView(String pickSelfTip, boolean isShowExpress, boolean isShowStore) {
        // With both options offered, express starts selected and store starts unselected. The
        // store hint is hidden but its text is already set, so selecting the store tab in
        // viewClick only has to show it.
        if (isShowExpress && isShowStore) {
            String hint = pickSelfTip + "(砍价成功即可到店提货)";
            tvBarginDialogTitle.setText("选择配送方式");
            expressView.setCheck(true);
            expressView.setText("快递配送");
            storeView.setCheck(false);
            storeView.setText("门店自提");
            expressDeliveryView.setVisibility(View.VISIBLE);
            storeDeliveryView.setVisibility(View.GONE);
            // The 10 dp top padding separates the express panel from the visible tab row. The
            // express-only branch resets it to 0.
            expressDeliveryView.setPadding(0, DimensUtil.dpToPixels(context, 10), 0, 0);
            tvBarginStoreHint.setVisibility(View.GONE);
            // Only the first pickSelfTip.length() characters are grey. For a 3-character tip,
            // characters 0 to 2 turn #999999 and the appended suffix keeps the view's colour.
            // pickSelfTip must be non-null in this branch.
            tvBarginStoreHint.setText(SpannableStringUtil.getColoredText(new SpannableStringBuilder(hint), "#999999", 0, pickSelfTip.length()));
        } else if (isShowExpress && !isShowStore) {
            llBarginDialogDelivery.setVisibility(View.GONE);
            tvBarginDialogTitle.setText("选择收货地址");
            storeDeliveryView.setVisibility(View.GONE);
            expressDeliveryView.setVisibility(View.VISIBLE);
            expressDeliveryView.setPadding(0, 0, 0, 0);
        } else {
            llBarginDialogDelivery.setVisibility(View.GONE);
            tvBarginDialogTitle.setText("选择配送方式");
            expressDeliveryView.setVisibility(View.GONE);
            storeDeliveryView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Inside the loop, the entry at index j gets inRange "1" and then the whole list is re-sorted
     * in place. Because entries can move between passes, index j on the next pass refers to the
     * order left by the previous sort.
     */
    private void sotrAddress(List<AddressBean> addressBeanList) {
        // 排序地址
        for (int j = 0; j < addressBeanList.size(); j++) {  //设置所有地址范围  为满足
            addressBeanList.get(j).setInRange("1");
            Collections.sort(addressBeanList, new Comparator<AddressBean>() {
                @Override
                public int compare(AddressBean o1, AddressBean o2) {
                    // Sorts by parsed inRange in descending order, so values 0,2,1 become 2,1,0.
                    // Collections.sort is stable, so entries with equal values keep their relative
                    // order.
                    return BaseParser.parseInt(o1.getInRange()) > BaseParser.parseInt(o2.getInRange()) ? -1 : (BaseParser.parseInt(o1.getInRange()) == BaseParser.parseInt(o2.getInRange()) ? 0 : 1);
                }
            });
        }
    }

    /**
     * The tab cases mirror the both-options setup in showDeliveryView. The store tab reveals the
     * hint whose text was prepared there.
     */
    @OnClick({R.id.iv_address_close, R.id.express_view, R.id.store_view})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            case R.id.express_view:
                expressView.setCheck(true);
                storeView.setCheck(false);
                tvBarginStoreHint.setVisibility(View.GONE);
                expressDeliveryView.setVisibility(View.VISIBLE);
                storeDeliveryView.setVisibility(View.GONE);
                break;
            case R.id.store_view:
                expressView.setCheck(false);
                storeView.setCheck(true);
                tvBarginStoreHint.setVisibility(View.VISIBLE);
                expressDeliveryView.setVisibility(View.GONE);
                storeDeliveryView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Left empty; the dialog's clicks are handled through the viewClick binding instead.
     */
    @Override
    public void onClick(View v) {

    }


}
