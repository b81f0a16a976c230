/*
 * Builds the store-pickup form of the bargain dialog: the chosen store, a hint and the pickup
 * person's name and phone. setData stores the activity, store list and hosting dialog, starts a
 * location lookup and fills the fields from the first store and the cached customer data. Element
 * 0 of storeBeanList is the current store throughout. The phone icon calls it, the change-store
 * dialog replaces it, and submit sends its id. Submit validates name and phone, posts a
 * BarginProDetailEvent with delivery type "3", then dismisses the hosting dialog. setData must run
 * before any click, because the activity and list used by every click branch are set only there.
 */
package app.zalletix.view.bargain.product;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.BarginProDetailEvent;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.view.customView.CallConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;

public class StoreDeliveryView extends FrameLayout {
    @Bind(R.id.tv_store_hint)
    TextView tvStoreHint;
    @Bind(R.id.ll_store)
    LinearLayout llStore;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.tv_change_store)
    TextView tvChangeStore;
    /**
     * Held by reference from setData; element 0 is the selected store and is overwritten when
     * another store is picked.
     */
    private List<StoreBean> storeBeanList;
    private BaseDialog mDialog;
    /**
     * The activity passed to setData, used for location, dialogs, toasts and starting the call.
     */
    private Activity context;
    private CallConfirmDialog confirmDialog;
    private BarginStoreListDialog barginStoreListDialog;
    /**
     * Seeded from the app's cached customer location, then replaced by the location callback when
     * it arrives.
     */
    private double latitude;
    private double longitude;
    private String currentCity;
    private String jsonItemId;

    public StoreDeliveryView(Context context) {
        this(context, null);
    }

    public StoreDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bargin_dialog_store_view, this);
        ButterKnife.bind(this, this);
    }

    public void setData(Activity context, String pickSelfTip, String jsonItemId, boolean isShowExpress, List<StoreBean> storeBeanList,
                        BaseDialog baseDialog) {
        String hint = pickSelfTip + "(砍价成功即可到店提货)";
        this.storeBeanList = storeBeanList;
        this.mDialog = baseDialog;
        this.context = context;
        this.jsonItemId = jsonItemId;
        // Runs after context is assigned, because the location request needs the activity.
        getLoactionData();
        // When express delivery is shown, the store block is hidden.
        llStore.setVisibility(isShowExpress ? GONE : VISIBLE);
        if (!ListUtils.isEmpty(storeBeanList)) {
            // The first store in the list is shown as the default pickup store.
            StringUtils.setText(tvStoreName, "自提门店：" + storeBeanList.get(0).getStoreName());
            StringUtils.setText(tvStoreAddress, storeBeanList.get(0).getAddress());
        }
        // Changing store only makes sense with two or more stores, so the link is hidden for an
        // empty or single-entry list.
        tvChangeStore.setVisibility((ListUtils.isEmpty(storeBeanList) || storeBeanList.size() == 1) ? GONE : VISIBLE);
        // Greys only the first pickSelfTip.length() characters: a 4-character tip colours indexes
        // 0 to 3 and leaves the fixed suffix in its normal colour.
        tvStoreHint.setText(SpannableStringUtil.getColoredText(new SpannableStringBuilder(hint), "#999999", 0, pickSelfTip.length()));
        if (!StringUtils.isEmpty(Constants.cust.getCustomerRealName())) {
            StringUtils.setText(etName, Constants.cust.getCustomerRealName());
            // Places the cursor after the prefilled name so typing continues at its end.
            etName.setSelection(etName.getText().length());
        }

        if (!StringUtils.isEmpty(Constants.cust.getMobile())) {
            StringUtils.setText(etPhone, Constants.cust.getMobile());
            etPhone.setSelection(etPhone.getText().length());
        }
    }

    private void getLoactionData() {
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        LocationCenter.getCenter().getLocation(context, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }
        });
    }

    @OnClick({R.id.btn_store, R.id.tv_change_store, R.id.iv_phone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // Calling needs a store to read a phone number from; without one, only a toast
                // appears.
                if (!ListUtils.isEmpty(storeBeanList)) {
                    toCall();
                } else {
                    ToastUtil.showToast(context, "无法获取门店联系电话~");
                }
                break;
            case R.id.tv_change_store:
                // The store list dialog and its selection listener are created once, and later
                // taps reuse them.
                if (barginStoreListDialog == null) {
                    barginStoreListDialog = new BarginStoreListDialog(context);
                    barginStoreListDialog.setOnAddressSelectListener(new BarginStoreListDialog.OnAddressSelectListener() {
                        @Override
                        public void onAddressSelect(StoreBean storeBean) {
                            // Replaces element 0, so the phone icon and submit now use the picked
                            // store.
                            storeBeanList.set(0, storeBean);
                            StringUtils.setText(tvStoreName, "自提门店：" + storeBean.getStoreName());
                            StringUtils.setText(tvStoreAddress, storeBean.getAddress());
                        }
                    });
                }

                // Passes whichever coordinates and city are current at tap time; before the
                // location callback arrives, these are the cached app values. Numbers become
                // strings by concatenation, so 31.2 becomes "31.2".
                barginStoreListDialog.setData(longitude + "", latitude + "", currentCity, storeBeanList.get(0).getStoreId() + "", jsonItemId);
                barginStoreListDialog.show();
                break;
            case R.id.btn_store:
                // Checks run in order (name empty, phone empty, phone shorter than 11 characters),
                // and only the first failure is shown; for example, a 10-digit phone gives the
                // third message.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast(context, "请填写提货人姓名");
                } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast(context, "请填写提货人手机号");
                } else if (etPhone.getText().length() < 11) {
                    ToastUtil.showToast(context, "请填写正确的手机号");
                } else {
                    // Posts before dismissing, so listeners receive the pickup details even though
                    // the form then closes.
                    EventBus.getDefault().post(new BarginProDetailEvent().setDeliveryType("3")
                            .setPickCustomerName(etName.getText().toString())
                            .setPickCustomerPhone(etPhone.getText().toString())
                            .setPickStoreId(storeBeanList.get(0).getStoreId() + ""));
                    // The hosting dialog is optional; without one, the form simply stays open
                    // after submitting.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Builds the confirm dialog once, but sets its title from the current store on every call, so
     * a store change updates the number shown.
     */
    private void toCall() {
        if (confirmDialog == null) {
            confirmDialog = new CallConfirmDialog(context);
            confirmDialog.setKeepText("呼叫");
            confirmDialog.setKeepTextColor(Color.parseColor("#ff5252"));
            confirmDialog.setKeepListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read when the call button is pressed, so it follows any store
                    // change made since the dialog was built.
                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storeBeanList.get(0).getTelephone()));
                    // ACTION_CALL dials directly and needs CALL_PHONE, so the permission is
                    // requested before the activity is started.
                    new U1CityPermission.Builder(context).setListener(new OnPermissionListener() {
                        @Override
                        public void onPermissionSuccessful() {
                            context.startActivity(intent);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onPermissionFailure() {
                            confirmDialog.dismiss();
                            ToastUtil.showToast(context, "权限请求失败");
                        }
                    }).build().request(new String[][]{{Manifest.permission.CALL_PHONE}});
                }
            });
            // This button only closes the dialog; dialling happens from the "呼叫" button set above.
            confirmDialog.setConfirmListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }

        confirmDialog.setCustomTitle(storeBeanList.get(0).getTelephone());
        confirmDialog.show();
    }
}
