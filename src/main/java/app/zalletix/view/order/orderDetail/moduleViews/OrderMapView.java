/*
 * Shows a courier-tracking card in the order detail screen: a delivery tip line, an optional call
 * button and an embedded CourierMapFragment. The card starts hidden. setData decides whether the
 * order qualifies and, if so, asks the hosting OrderDetailNewActivity to load delivery detail.
 * setDeliveryDetail takes delivery data, checks it, fills the text and adds or reshows the
 * fragment. mOrderId and mBean hold the values that the map click and the phone dialog read later,
 * and destroy releases the view bindings.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.DeliveryInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.order.orderDetail.CourierMapActivity;
import app.zalletix.view.order.orderDetail.CourierMapFragment;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

public class OrderMapView extends LinearLayout {
    @Bind(R.id.info_tv)
    TextView infoTv;
    @Bind(R.id.phone_iv)
    ImageView phoneIv;
    private OrderDetailNewActivity mActivity;
    private CourierMapFragment mMapFragment;
    private String mOrderId;
    private DeliveryInfoBean mBean;

    public OrderMapView(Context context) {
        this(context, null);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast ties this view to OrderDetailNewActivity; any other context throws
        // ClassCastException at construction.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_map, this);
        ButterKnife.bind(this);
        // Stays hidden until setDeliveryDetail accepts data.
        setVisibility(GONE);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Only quick-delivery orders whose city delivery status is 1 or 5 trigger a fetch, and the
     * order id is stored first so the fragment arguments and the map-click intent can read it. Any
     * other order hides the card. An existing map fragment is marked destroyed and hidden rather
     * than removed, so a later accepted result can show the same instance.
     */
    public void setData(OrderBean orderBean) {
        int cityDeliveryStatus = orderBean.getCityDeliveryStatus();
        if (orderBean.isQuickDeliveryOrder() && (cityDeliveryStatus == 1 || cityDeliveryStatus == 5)) {
            mOrderId = orderBean.getTid();
            mActivity.getDeliveryDetailByOrderId();
        } else {
            if (mMapFragment != null) {
                mMapFragment.setIsDestroy(true);
                FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
                ft.hide(mMapFragment);
                ft.commit();
            }
            setVisibility(GONE);
        }
    }

    /**
     * Hides the card for null data, a longitude or latitude of zero or below, or a shipper type
     * other than 2 or 3. mBean is replaced only on accepted data, so the dialog and the map click
     * keep the last accepted courier.
     */
    public void setDeliveryDetail(DeliveryInfoBean deliveryInfoBean) {
        if (deliveryInfoBean == null ||
                deliveryInfoBean.getDeliveryLongitude() <= 0 || deliveryInfoBean.getDeliveryLatitude() <= 0 ||
                (deliveryInfoBean.getShipperType() != 2 && deliveryInfoBean.getShipperType() != 3)) {
            setVisibility(GONE);
        } else {
            mBean = deliveryInfoBean;
            setVisibility(VISIBLE);
            String deliveryTips = deliveryInfoBean.getDeliveryTips();
            if (StringUtils.isEmpty(deliveryTips)) {
                infoTv.setText("");
            } else {
                // Highlights the text between the markers. For "X预计12:00送达", beforeTime is
                // "X预计", arrivalTime "12:00" in main_color, and afterTime "送达". A tip that starts
                // with "预计" (index 0) falls through to plain text.
                int startIndex = deliveryTips.indexOf("预计");
                int endIndex = deliveryTips.indexOf("送达");
                if (startIndex > 0 && endIndex > 0 && endIndex > startIndex) {
                    String beforeTime = deliveryTips.substring(0, startIndex + 2);
                    String arrivalTime = deliveryTips.substring(startIndex + 2, endIndex);
                    String afterTime = deliveryTips.substring(endIndex, deliveryTips.length());
                    infoTv.setText(new SpanUtils().append(beforeTime)
                            .append(arrivalTime).setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color))
                            .append(afterTime).create());
                } else {
                    infoTv.setText(deliveryTips);
                }
            }
            // The call icon is visible only when a delivery phone is present, so the dialog cannot
            // be opened from a hidden icon when the number is empty.
            phoneIv.setVisibility(!StringUtils.isEmpty(deliveryInfoBean.getDeliveryPhone()) ? VISIBLE : GONE);
            FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
            // The fragment is created once, and its arguments capture mOrderId and the first
            // accepted bean. Later calls only show it again and pass no newer data to it.
            if (mMapFragment == null) {
                mMapFragment = new CourierMapFragment();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                bundle.putSerializable("deliveryInfo", deliveryInfoBean);
                mMapFragment.setArguments(bundle);
                mMapFragment.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // Reads mOrderId and mBean at click time, so CourierMapActivity gets the
                        // latest accepted data rather than the bundle values.
                        Intent intent = new Intent(mActivity, CourierMapActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("deliveryInfo", mBean);
                        mActivity.startActivity(intent);
                    }
                });
                // Added with its class name as tag. container_rl must be found in the activity's
                // view hierarchy.
                ft.add(R.id.container_rl, mMapFragment, mMapFragment.getClass().getName());
            } else {
                ft.show(mMapFragment);
            }
            ft.commit();
            // Clearing the destroyed flag here pairs with setData setting it when the card is
            // hidden.
            mMapFragment.setIsDestroy(false);
        }

    }

    /**
     * The dialog's window content is replaced after show(), and the title and phone views are
     * looked up in that replaced layout. Cancel only dismisses. Confirm requests CALL_PHONE,
     * places an ACTION_CALL only when it is granted, and dismisses the dialog in both outcomes.
     */
    private void showPhoneCallDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView tv_title = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_phone = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);
        tv_title.setText("拨打配送员电话");
        StringUtils.setText(tv_phone, mBean.getDeliveryPhone());
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissionG = new String[]{Manifest.permission.CALL_PHONE};
                permission(new OnPermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionSuccessful() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.getDeliveryPhone()));
                        mActivity.startActivity(intent);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onPermissionFailure() {
                        alertDialog.dismiss();
                    }
                }, permissionG);
            }
        });
    }

    /**
     * Wraps the single permission group in the two-dimensional array that request takes; the
     * listener receives success or failure.
     */
    private void permission(OnPermissionListener permissionListener, String[] permissionG) {
        new U1CityPermission.Builder(mActivity)
                .setListener(permissionListener)
                .build()
                .request(new String[][]{permissionG});
    }

    /**
     * Reached through the binder's debouncing listener; the switch handles only phone_iv.
     */
    @OnClick(R.id.phone_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                showPhoneCallDialog();
                break;
        }
    }
}
