/*
 * Shows the shop, the customer and the courier as markers on an AMap 2D map, and keeps the courier
 * position up to date by polling. A bean passed in the arguments is drawn first. `lazyLoadData`
 * then either fetches at once or waits one interval. Each answer from the presenter, including the
 * null sent after an error, reschedules handler message 0 for 60 seconds later. A tick that fires
 * while the fragment is paused is held in `mNeedRefresh` and run in `onResume`. The shop and
 * customer markers are placed once. The courier marker is created once and then moved. While the
 * delivery is in progress, an async distance search fills the courier's info window.
 */
package app.zalletix.view.order.orderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.Constants;
import app.zalletix.model.event.OrderDetailEvent;
import app.zalletix.model.javabean.order.DeliveryInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 配送员
 */

public class CourierMapFragment extends LdyBaseMvpFragment<CourierDetailContract.View, CourierDetailPresenter> implements CourierDetailContract.View, AMap.InfoWindowAdapter, DistanceSearch.OnDistanceSearchListener {

    @Bind(R.id.map_view)
    MapView mMapView;
    @Bind(R.id.refresh_iv)
    ImageView mRefreshIv;

    /**
     * Polling interval: 60 * 1000 = 60000 ms between courier position refreshes.
     */
    private static final int mDelayMillis = 60 * 1000;
    private AMap mAMap;
    private Marker mMarker;
    /**
     * Shop and customer positions are set once, the first time a bean carries positive coordinates
     * for them, and never replaced after that.
     */
    private LatLng shopLatLng;
    private LatLng mineLatLng;
    private LatLng courierLatLng;
    private String mOrderId;
    private String mBusinessLogo = "";
    private String mCustomerLogo = "";
    private AMap.OnMapClickListener mMapClickListener;
    private View mInfoWindow;
    private DistanceSearch mDistanceSearch;
    private DistanceSearch.DistanceQuery mQuery;
    /**
     * Set by `onDestroyView` or from outside through `setIsDestroy`, and reset in
     * `onViewCreatedMvp`. It stops the polling loop.
     */
    private boolean mIsDestroy;
    private boolean mIsPause;
    private DeliveryInfoBean mBean;
    /**
     * Set when a poll tick arrives during a pause, so `onResume` can do that fetch.
     */
    private boolean mNeedRefresh;

    /**
     * Message 0 is the single poll tick. Every sender removes any pending message 0 first, except
     * `lazyLoadData`, so normally at most one is queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // While paused, nothing is requested and the tick is not requeued. The fetch in
            // `onResume` restarts the loop through its success callback.
            if (mIsPause) {
                mNeedRefresh = true;
            } else if (mIsDestroy) {
                mHandler.removeMessages(0);
            } else {
                getDeliveryDetailByOrderId();
            }
        }
    };

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_courier_map;
    }

    @NonNull
    @Override
    public CourierDetailPresenter createPresenter() {
        return new CourierDetailPresenter(mContext);
    }

    @Override
    protected void lazyLoadData() {
        // When the arguments already supplied a bean, it is already drawn, so the first network
        // refresh waits one full interval.
        if (mBean == null) {
            getDeliveryDetailByOrderId();
        } else {
            mHandler.sendEmptyMessageDelayed(0, mDelayMillis);
        }
    }

    @Override
    protected void onViewCreatedMvp() {
        mIsDestroy = false;
        // The map view is created without saved state, and its later lifecycle calls are forwarded
        // in `onResume`, `onPause` and `onDestroyView`.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setInfoWindowAdapter(this);
        // Embedded in `OrderDetailNewActivity`, the map acts as a static preview: gestures are off
        // and the refresh icon is hidden.
        if (getActivity() instanceof OrderDetailNewActivity) {
            mAMap.getUiSettings().setAllGesturesEnabled(false);
            mRefreshIv.setVisibility(View.GONE);
        }
        // Only the value stored by `setOnMapClickListener` is applied here, so the listener takes
        // effect only if it was set before the view was created.
        if (mMapClickListener != null) {
            mAMap.setOnMapClickListener(mMapClickListener);
        }
        initArgument();
    }

    /**
     * 初始化参数
     */
    private boolean initArgument() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return false;
        }
        // The logos from `Constants.cust` serve as defaults. `showMarket` runs after this, so
        // non-empty logos from the bean replace them.
        if (Constants.cust != null) {
            mBusinessLogo = Constants.cust.getBusinessLogo();
            mCustomerLogo = Constants.cust.getCustomerLogo();
        }
        mOrderId = bundle.getString("orderId");
        DeliveryInfoBean bean = (DeliveryInfoBean) bundle.getSerializable("deliveryInfo");
        showMarket(bean);
        return true;
    }

    /**
     * 设置地图点击事件监听器
     */
    public void setOnMapClickListener(AMap.OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    /**
     * 设置是否已销毁
     */
    public void setIsDestroy(boolean isDestroy) {
        mIsDestroy = isDestroy;
    }

    private void getDeliveryDetailByOrderId() {
        // With an empty order id nothing is requested, so no success callback comes and polling
        // stops until a new fetch starts.
        if (StringUtils.isEmpty(mOrderId)) {
            showToast("订单Id错误");
        } else {
            getPresenter().getDeliveryDetailByOrderId(mOrderId);
        }
    }

    /**
     * 显示地图图标
     */
    private void showMarket(DeliveryInfoBean bean) {
        // A null bean, such as the one sent after a failed request, leaves the markers and `mBean`
        // as they were.
        if (bean != null) {
            mBean = bean;
            if (!StringUtils.isEmpty(bean.getBusinessLogo()))
                mBusinessLogo = bean.getBusinessLogo();
            if (!StringUtils.isEmpty(bean.getCustomerLogo()))
                mCustomerLogo = bean.getCustomerLogo();
            // 加载商家位置
            if (shopLatLng == null && bean.getLatitude() > 0 && bean.getLongitude() > 0) {
                shopLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                showShopMarket();
            }
            // 加载客户位置
            if (mineLatLng == null && bean.getReceiverLatitude() > 0 && bean.getReceiverLongitude() > 0) {
                mineLatLng = new LatLng(bean.getReceiverLatitude(), bean.getReceiverLongitude());
                showMineMarket();
            }
            // 加载配送员位置
            if (bean.getDeliveryLatitude() > 0 && bean.getDeliveryLongitude() > 0) {
                courierLatLng = new LatLng(bean.getDeliveryLatitude(), bean.getDeliveryLongitude());
                showCourierMarket();
            }
        }
    }

    /**
     * 显示商家位置
     */
    private void showShopMarket() {
        if (shopLatLng != null) {
            // The marker view is inflated here, but the marker is added only in the image
            // callback, so it appears once the logo loads or fails. `fromView` then renders the
            // view with the image already set.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_map_market, null);
            final ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
            WelreVioImageLoader.getInstance().loadCircleImage(mBusinessLogo, R.drawable.img_default_guider, iconIv, new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Returning true tells Glide that the listener handled the result. The image
                    // is set by hand, so the view holds it before it is turned into a bitmap.
                    iconIv.setImageResource(R.drawable.img_default_guider);
                    addMarket(shopLatLng, BitmapDescriptorFactory.fromView(view));
                    return true;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    iconIv.setImageDrawable(resource);
                    addMarket(shopLatLng, BitmapDescriptorFactory.fromView(view));
                    return true;
                }
            });
        }
    }

    /**
     * 显示客户位置
     */
    private void showMineMarket() {
        if (mineLatLng != null) {
            final View viewMine = LayoutInflater.from(mContext).inflate(R.layout.view_map_market, null);
            final ImageView iconMineIv = (ImageView) viewMine.findViewById(R.id.icon_iv);
            WelreVioImageLoader.getInstance().loadCircleImage(mCustomerLogo, R.drawable.img_default_customer, iconMineIv, new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    iconMineIv.setImageResource(R.drawable.img_default_customer);
                    addMarket(mineLatLng, BitmapDescriptorFactory.fromView(viewMine));
                    return true;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    iconMineIv.setImageDrawable(resource);
                    addMarket(mineLatLng, BitmapDescriptorFactory.fromView(viewMine));
                    return true;
                }
            });
        }
    }

    /**
     * 显示配送员位置
     */
    private void showCourierMarket() {
        // The first call creates the marker. Later calls just move it and invalidate the map, so
        // repeated polls never stack courier markers.
        if (mMarker == null) {
            if (getActivity() instanceof OrderDetailNewActivity) {
                ImageView marketIv = new ImageView(mContext);
                // In the order detail preview the icon is wrapped in a fixed 40x47 dp ImageView.
                // Otherwise the drawable is used at its own size.
                marketIv.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(47)));
                marketIv.setImageResource(R.drawable.ic_courier_market);
                mMarker = addMarket(courierLatLng, BitmapDescriptorFactory.fromView(marketIv));
            } else {
                mMarker = addMarket(courierLatLng, BitmapDescriptorFactory.fromResource(R.drawable.ic_courier_market));
            }
        } else {
            mMarker.setPosition(courierLatLng);
            mAMap.invalidate();
        }
        // The camera zooms to 70% of the maximum level, for example 19 becomes 13.3. In the order
        // detail preview the centre sits 0.012 degrees of latitude north of the courier, which
        // pushes the courier marker below the centre of the view.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getActivity() instanceof OrderDetailNewActivity ? new LatLng(courierLatLng.latitude + 0.012, courierLatLng.longitude) : courierLatLng, mAMap.getMaxZoomLevel() * 0.7f));
        // 配送状态：1 配送中，5 已送达
        if (mBean.getCityDeliveryStatus() == 5) {
            mMarker.setTitle(mBean.getCityDeliveryStatusTips());
            mMarker.setSnippet("");
            mMarker.showInfoWindow();
        } else if (mBean.getCityDeliveryStatus() == 1 && mineLatLng != null) {
            calculateRouteDistance(courierLatLng, mineLatLng);
        } else {
            mMarker.hideInfoWindow();
        }
    }

    /**
     * 添加图标
     */
    private Marker addMarket(LatLng latLng, BitmapDescriptor descriptor) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // The anchor puts the icon's horizontal centre, at 90% of its height, on the coordinate.
        options.anchor(0.5f, 0.9f);
        options.icon(descriptor);
        return mAMap.addMarker(options);
    }

    /**
     * 计算两点之间的距离
     */
    private void calculateRouteDistance(LatLng startLatLng, LatLng endLatLng) {
        // The search object and query are built once and reused, with the query type 1 set only
        // then. Each call only swaps in the new origin and destination.
        if (mDistanceSearch == null) {
            mDistanceSearch = new DistanceSearch(mContext);
            mDistanceSearch.setDistanceSearchListener(this);
            mQuery = new DistanceSearch.DistanceQuery();
            mQuery.setType(1);
        }
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(new LatLonPoint(startLatLng.latitude, startLatLng.longitude));
        mQuery.setOrigins(latLonPoints);
        mQuery.setDestination(new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        mDistanceSearch.calculateRouteDistanceAsyn(mQuery);
    }

    @OnClick(R.id.refresh_iv)
    public void onViewClicked() {
        // The pending tick is cancelled so a manual refresh does not overlap with it. The success
        // callback schedules the next one.
        mHandler.removeMessages(0);
        getDeliveryDetailByOrderId();
    }

    @Override
    public void getDeliveryDetailSuccess(DeliveryInfoBean bean) {
        // 延时刷新配送员位置
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, mDelayMillis);
        showMarket(bean);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The same info window view is inflated once and reused for every marker, then refilled on
        // each call.
        if (mInfoWindow == null)
            mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_courier_info_window, null);
        TextView titleTv = (TextView) mInfoWindow.findViewById(R.id.title_tv);
        titleTv.setText(marker.getTitle());
        String snippet = marker.getSnippet();
        if (StringUtils.isEmpty(snippet)) {
            mInfoWindow.findViewById(R.id.snippet_tv).setVisibility(View.GONE);
        } else {
            TextView snippetTv = (TextView) mInfoWindow.findViewById(R.id.snippet_tv);
            snippetTv.setVisibility(View.VISIBLE);
            // The snippet is the distance string and is shown after the "距离你" prefix, with
            // `setForegroundColor` applied to the last appended part, the distance. An empty
            // snippet, as for status 5, hides the line.
            snippetTv.setText(new SpanUtils().append("距离你").append(snippet).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color)).create());
        }
        return mInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // `getInfoWindow` always returns a view, so these default-frame contents are not needed.
        return null;
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Only when the search reports code 1000 is the first result used. Any other code leaves
        // the info window as it was.
        if (errorCode == 1000) {
            float distance = distanceResult.getDistanceResults().get(0).getDistance();
            String distanceStr;
            // For example, 2345.6 m becomes (int) 2345 / 10 = 234, then / 100f = 2.34 km, shown as
            // "2.34公里". A value of 800.5 m stays "800.5米", and exactly 1000 m gives "1000.0米".
            if (distance > 1000) {
                distanceStr = ((int) distance / 10 / 100f) + "公里";
            } else {
                distanceStr = distance + "米";
            }
            mMarker.setTitle(mBean.getCityDeliveryStatusTips());
            mMarker.setSnippet(distanceStr);
            mMarker.showInfoWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        if (mMapView != null)
            mMapView.onResume();
        // A poll tick that came while paused is done now, which also restarts the timed loop.
        if (mNeedRefresh) {
            mNeedRefresh = false;
            getDeliveryDetailByOrderId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until `onResume`, poll ticks only set `mNeedRefresh`.
        mIsPause = true;
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDestroy = true;
        // The pending tick is cleared and `mIsDestroy` is set, so no fetch runs against the
        // destroyed map view.
        mHandler.removeMessages(0);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // When the last known status is neither 1 nor 5, an `OrderDetailEvent` with refresh set is
        // posted on EventBus as the view goes away.
        if (mBean != null && mBean.getCityDeliveryStatus() != 1 && mBean.getCityDeliveryStatus() != 5) {
            OrderDetailEvent eventRefresh = new OrderDetailEvent();
            eventRefresh.setRefresh(true);
            EventBus.getDefault().post(eventRefresh);
        }
        ButterKnife.unbind(this);
    }
}
