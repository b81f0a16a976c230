/*
 * Shows the customer's delivery addresses in a list where a tap marks exactly one as selected, and
 * opens an address dialog from a row's edit icon or from the add link. setData must run before any
 * tap, because the click handlers read the list, host dialog and context that it stores.
 * Confirming looks up the selected address and sends cross-border goods whose receiver name or
 * card number is empty back to editing. Otherwise it sends the choice to the server, posts it on
 * the event bus and closes the host dialog.
 */
package app.zalletix.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.event.BarginProDetailEvent;
import app.zalletix.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The express form: the customer's addresses to pick one from, with add and edit. Confirming
 * posts the choice as delivery type "1".
 */
public class ExpressDeliveryView extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the same list object as addressBeanList, so selection flags written on the beans show
     * once the adapter is notified.
     */
    private BarginAddressAdapter mAdapter;
    private Context context;
    /**
     * Compared with 1 in submitAddress; any other value skips the identity check.
     */
    private int isCrossBorderProduct;
    /**
     * Null until setData runs; the click handlers and submitAddress read it.
     */
    private List<AddressBean> addressBeanList;
    /**
     * The host selection dialog, closed after a successful submit or after the address dialog
     * saves.
     */
    private BarginSelectAddressDialog mDialog;
    /**
     * Only the latest address dialog is kept, so showAddressDialog can detach it before building
     * the next one.
     */
    private BarginNewAddressDialog mAddressDialog;

    public ExpressDeliveryView(Context context) {
        this(context, null);
    }

    public ExpressDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_bargin_dialog_express_view, this);
        RecyclerView rcyAddress = (RecyclerView) findViewById(R.id.rcy_address);
        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BarginAddressAdapter(context);
        rcyAddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Writes 1 on the tapped row and 0 on every other row, so exactly one address is
                // selected; tapping position 2 of four rows gives flags 0, 0, 1, 0.
                for (int i = 0; i < addressBeanList.size(); i++) {
                    addressBeanList.get(i).setIsSelected(i == position ? 1 : 0);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is handled; clicks on other child views do nothing.
                if (view.getId() == R.id.iv_address_edit) {
                    showAddressDialog(addressBeanList.get(position), BarginSelectAddressDialog.EDIT_STATE);
                }
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(this);
        findViewById(R.id.btn_express).setOnClickListener(this);
    }

    /**
     * @param isCrossBorderProduct 1 when the goods are cross-border, so the address needs the
     *                             receiver's identity
     */
    public void setData(Context context, int isCrossBorderProduct, List<AddressBean> addressBeanList, BarginSelectAddressDialog dialog) {
        // Used for toasts and the request callback, and cast to Activity for the address dialog,
        // so it must be an Activity.
        this.context = context;
        this.isCrossBorderProduct = isCrossBorderProduct;
        this.addressBeanList = addressBeanList;
        this.mDialog = dialog;
        // The adapter gets the same list that the click handlers flag and submitAddress scans.
        mAdapter.setNewData(addressBeanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_address:
                showAddressDialog(null, BarginSelectAddressDialog.NEW_STATE);
                break;
            case R.id.btn_express:
                submitAddress();
                break;
        }
    }

    /**
     * A saved address is posted by the address dialog itself and the purchase goes on with it,
     * so this selection closes.
     */
    private void showAddressDialog(AddressBean addressBean, int state) {
        // The address dialog leaves the event bus only when a dismiss listener is set, so the
        // previous one is released that way before a fresh one is built.
        if (mAddressDialog != null) {
            mAddressDialog.setOnDismissListener(null);
        }
        mAddressDialog = new BarginNewAddressDialog((Activity) context, new BarginNewAddressDialog.UpdateAddressDataListener() {
            @Override
            public void updateData() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        mAddressDialog.setData(isCrossBorderProduct, addressBean, state);
        mAddressDialog.show();
    }

    private void submitAddress() {
        // If several beans carry flag 1, the loop keeps the last one.
        AddressBean selected = null;
        if (addressBeanList != null) {
            for (AddressBean bean : addressBeanList) {
                if (bean.getIsSelected() == 1) {
                    selected = bean;
                }
            }
        }
        // Three outcomes: nothing selected shows a toast; cross-border goods without a receiver
        // name or card number show a toast and reopen that address for editing; otherwise the
        // choice is submitted.
        if (selected == null) {
            ToastUtil.showToast(context, "请选择收货地址");
        } else if (isCrossBorderProduct == 1 && (StringUtils.isEmpty(selected.getRealName()) || StringUtils.isEmpty(selected.getCardNo()))) {
            ToastUtil.showToast(context, "跨境商品请完善收货人身份信息");
            showAddressDialog(selected, BarginSelectAddressDialog.EDIT_STATE);
        } else {
            // Delivery type 1 here matches the "1" posted below. Both callbacks are empty, so the
            // event and the dismissal run right after the request is sent and do not wait for its
            // result.
            RequestApi.getInstance().submitSelectDeliveryAddress(Constants.cust.getCustomerId() + "", selected.getDeliveryId(), 1, new StandardCallback(context) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                }

                @Override
                public void onError(int code) {
                }
            });
            // Subscribers to BarginProDetailEvent receive delivery type "1" together with the
            // chosen address id.
            EventBus.getDefault().post(new BarginProDetailEvent().setDeliveryType("1").setAddressId(selected.getDeliveryId()));
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
