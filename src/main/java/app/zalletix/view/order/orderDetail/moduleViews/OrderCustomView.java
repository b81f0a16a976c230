/*
 * Shows the contact options of an order detail page: a customs clearance row, an online service or
 * shopping guide row, and a phone row, each shown or hidden from the order's data. The view must
 * be placed in an OrderDetailNewActivity. It needs setData to run before any row is clicked,
 * because the click handlers read the stored order. In guide mode the guide's contact details come
 * from the activity: getGuiderInfo is requested, and the activity later passes the result back
 * through setContactInfo. A pending flag lets a click made before those details arrive open the
 * chat as soon as they do.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.CustomsClearanceMsgActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.Debug;

/**
 * 订单详情联系客服
 */

public class OrderCustomView extends LinearLayout {

    @Bind(R.id.custom_cleanrance_ll)
    LinearLayout customCleanranceLl;
    @Bind(R.id.contact_service_tv)
    TextView contactServiceTv;
    @Bind(R.id.contact_service_ll)
    LinearLayout contactServiceLl;

    @Bind(R.id.contact_phone_ll)
    LinearLayout contactPhoneLl;
    @Bind(R.id.custom_service_border_view)
    ImageView customServiceBorderView;

    private OrderDetailNewActivity mActivity;

    private OrderBean mBean;

    private ContactInfo mContactInfo;

    private boolean mContactService;
    /**
     * Set when a chat was requested before the guide's contact details were loaded; setContactInfo
     * consumes it.
     */
    private boolean mOpenIm = false;

    public OrderCustomView(Context context) {
        this(context, null);
    }

    public OrderCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The host context is cast directly, so placing this view in any other context throws a
        // ClassCastException.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_custom, OrderCustomView.this);
        ButterKnife.bind(this);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
        // The flag is cleared before opening the chat, so a later call to setContactInfo does not
        // open the chat again.
        if (mOpenIm) {
            mOpenIm = false;
            openIM();
        }

    }

    public void setData(OrderBean bean) {
        mBean = bean;
        // The clearance row appears only when the order has a card number.
        customCleanranceLl.setVisibility(StringUtils.isEmpty(bean.getCardNo()) ? GONE : VISIBLE);

        initCustomService();
    }

    private void initCustomService() {
        String shopId = Constants.cust.getBusinessId();
        if (!StringUtils.isEmpty(mBean.getTmallShopId()) && mBean.getTmallShopId().equals(shopId)) {
        }
        Debug.d("initCustomService", "订单商家：" + mBean.getTmallShopId() + " -- 商家：" + shopId);

        boolean hasPhone = !StringUtils.isEmpty(mBean.getCustomerSevicePhone());//电话客服
        boolean hasContact = UnifiedCustomerService.isEnableCustomerService();//在线客服
        Debug.d("initCustomService", "hasContactService：" + hasContact);
        // This flag is only logged and does not change which rows are shown.
        boolean useFirstPhone = UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault();
        Debug.d("initCustomService", "useContactFirst：" + useFirstPhone);

        if (hasPhone) {
            contactPhoneLl.setVisibility(VISIBLE);
        } else {
            contactPhoneLl.setVisibility(GONE);
            customServiceBorderView.setVisibility(GONE);
        }

        // The service row is shown when online service is enabled or the order has a guide;
        // otherwise both the row and the divider are hidden.
        if (hasContact || !StringUtils.isEmpty(mBean.getGuiderId())) {
            contactServiceLl.setVisibility(VISIBLE);
            // The divider between the two rows is visible only when both rows are visible.
            customServiceBorderView.setVisibility(hasPhone ? VISIBLE : GONE);
            // Guide mode is chosen only when online service is disabled and a guide id exists; for
            // example, with service disabled and guide id "g1", this yields false and the label
            // reads as contact guide.
            mContactService = hasContact || StringUtils.isEmpty(mBean.getGuiderId());
            // The chosen mode is kept as the row's tag next to the field.
            contactServiceLl.setTag(mContactService);
            if (mContactService) {
                contactServiceTv.setText("在线客服");
            } else {
                contactServiceTv.setText("联系导购");
                if (mContactInfo == null) {
                    // The guide's contact details are requested early, so a later click can
                    // usually open the chat at once.
                    mActivity.getGuiderInfo();
                }
            }

        } else {
            contactServiceLl.setVisibility(GONE);
            customServiceBorderView.setVisibility(GONE);
        }
    }

    @OnClick({R.id.custom_cleanrance_ll, R.id.contact_service_ll, R.id.contact_phone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_cleanrance_ll:
                mActivity.startActivity(new Intent(mActivity, CustomsClearanceMsgActivity.class).putExtra("OrderBean", mBean));
                break;
            case R.id.contact_service_ll:
                String[] permissionG = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                permission(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        // In guide mode without contact details, the chat is deferred: the flag is
                        // set and the details are fetched, and setContactInfo opens the chat when
                        // they arrive.
                        if ((!mContactService) && (mContactInfo == null)) {
                            mOpenIm = true;
                            mActivity.getGuiderInfo();
                        } else {
                            openIM();
                        }
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                }, permissionG);
                break;
            case R.id.contact_phone_ll:
                showPhoneCallDialog();
                break;
        }
    }

    private void permission(OnPermissionListener permissionListener, String[] permissionG) {
        new U1CityPermission.Builder(mActivity)
                .setListener(permissionListener)
                .build()
                .request(permissionG);
    }

    /**
     * In online-service mode, the SysHelper status picks one of two chat helpers; guide mode
     * always opens a chat with the stored guide contact details.
     */
    private void openIM() {
        if (mContactService) {
            if (SysHelper.getUdeskStatus()) {
                LdyUdeskHelper.getInstance().entryChat();
            } else {
                IMHelper.getInstance().contactGuider(true, mActivity, mContactInfo);
            }
        } else {
            IMHelper.getInstance().contactGuider(true, mActivity, mContactInfo);

        }
    }

    private void showPhoneCallDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        // The dialog is shown before its content is replaced, because AlertDialog installs its own
        // layout on first show, which would otherwise overwrite the custom one.
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.dialog_callphone);
        final TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        final TextView phoneNumTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);

        titleTv.setText("拨打商家客服电话");
        StringUtils.setText(phoneNumTv, mBean.getCustomerSevicePhone());

        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL dials directly and needs the call-phone permission, so that
                // permission is requested only when the user confirms. The dialog closes whether
                // the permission is granted or denied.
                permission(new OnPermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionSuccessful() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.getCustomerSevicePhone()));
                        mActivity.startActivity(intent);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onPermissionFailure() {
                        alertDialog.dismiss();
                    }
                }, new String[]{"android.permission.CALL_PHONE"});


            }
        });
    }
}
