/*
 * Shows a product's offline-store summary: the total store count, the first store's name and
 * address, and the distance to it. The distance is shown only when GPS is enabled and a customer
 * position is known. The constructor inflates the layout, binds the fields and starts hidden.
 * setShopInfoData then decides on every call whether the block is shown, so callers can pass each
 * new ProDetailBean without resetting the view themselves.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.system.GpsUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * 详情页门店信息
 */

public class ProDetailShopInfoUI extends FrameLayout {

    public ProDetailShopInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding looks up the annotated ids
     * inside the layout just added to this view. Starting as GONE keeps an empty block off screen
     * until data with stores arrives.
     */
    public ProDetailShopInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_shop_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    @Bind(R.id.riv_shop_image)
    ImageView rivShopImage;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tvBusinessShopNotice)
    TextView tvBusinessShopNotice;
    @Bind(R.id.tv_showallstore)
    TextView tvShowallstore;
    @Bind(R.id.tvNearShop)
    TextView tvNearShop;
    @Bind(R.id.tvNearShopArrowRight)
    TextView tvNearShopArrowRight;
    @Bind(R.id.rl_showallstore)
    RelativeLayout rlShowallstore;
    @Bind(R.id.tv_storename)
    TextView tvStorename;
    @Bind(R.id.tv_ClosestDistance)
    TextView tvClosestDistance;
    @Bind(R.id.tv_storedistance)
    TextView tvStoredistance;
    @Bind(R.id.tv_storeaddress)
    TextView tvStoreaddress;
    @Bind(R.id.rl_store)
    RelativeLayout rlStore;
    @Bind(R.id.llytLatestStoreInfo)
    LinearLayout llytLatestStoreInfo;
    @Bind(R.id.llyt_storeInfo)
    LinearLayout llytStoreInfo;
    @Bind(R.id.near_store_info_ll)
    LinearLayout nearStoreInfoLl;
    @Bind(R.id.shop_rl)
    RelativeLayout shopRl;

    /**
     * A null bean returns at once and leaves the current state untouched, including visibility,
     * unlike an empty store list, which hides the block.
     */
    public void setShopInfoData(ProDetailBean proDetailModel) {
        if (proDetailModel == null) {
            return;
        }
        // Hides everything first so that a bean without stores leaves the block hidden even if an
        // earlier call had shown it. shopRl is hidden here on every call and never made visible
        // again in this method.
        setVisibility(GONE);
        shopRl.setVisibility(GONE);
        StoreBean[] storeList = proDetailModel.getStoreList();
        // Both a null array and a zero-length array count as "no stores".
        if (storeList == null || storeList.length <= 0) {
            return;
        }
        // The count comes from getTotalStoreCount, not from storeList.length, so it can differ
        // from the number of entries actually received.
        this.tvNearShop.setText("线下门店(" + proDetailModel.getTotalStoreCount() + ")");
        findViewById(R.id.llyt_storeInfo).setVisibility(View.VISIBLE);
        setVisibility(VISIBLE);
        // Only the first entry is displayed; any ordering of the list is decided by whoever built
        // the bean.
        StoreBean store = storeList[0];

        StringUtils.setText(tvStorename, store.getStoreName());
        //获取定位成功才去加距离
        if (GpsUtil.isGpsEnable(App.getContext()) && (App.getContext().customerLng != 0 || App.getContext().customerLat != 0)) {
            // Reached only when GPS is enabled and at least one customer coordinate is nonzero, so
            // a position of exactly (0, 0) is treated as "no location".
            Drawable drawable_location = getResources().getDrawable(R.drawable.ic_location_orange);
            Drawable drawable_arrow = getResources().getDrawable(R.drawable.ic_arrow_right);
            /** 這一步必須要做,否則不會顯示. */
            drawable_location.setBounds(0, 0, drawable_location.getMinimumWidth(),
                    drawable_location.getMinimumHeight());
            // Compound drawables need explicit bounds; these use each drawable's minimum size from
            // its origin.
            drawable_arrow.setBounds(0, 0, drawable_arrow.getMinimumWidth(),
                    drawable_arrow.getMinimumHeight());
            // Places the location icon on the left and the arrow on the right of the nearest-store
            // line.
            tvNearShopArrowRight.setCompoundDrawables(drawable_location, null, drawable_arrow, null);
            findViewById(R.id.llytLatestStoreInfo).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_ClosestDistance).setVisibility(View.VISIBLE);
            // The store distance is parsed as meters and divided by 1000 to get kilometers, for
            // example "2500" gives 2.5.
            double distance = BaseParser.parseDouble(store.getDistance()) / 1000;
            // Always prints two decimals, for example 850 becomes "850.00" and 2.5 becomes "2.50".
            DecimalFormat df = new DecimalFormat("0.00");
            // Under 1 km the raw meter value is reformatted, so "850" shows "850.00米"; from 1 km
            // up, "2500" shows "2.50公里". Both the header line and tvStoredistance get the same
            // unit.
            if (distance < 1) {//距离小于1000米，转为米
                this.tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", df.format(BaseParser.parseDouble(store.getDistance())) + "米"));
                StringUtils.setText(tvStoredistance, df.format(BaseParser.parseDouble(store.getDistance())) + "米");
            } else {
                this.tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", df.format(distance) + "公里"));
                StringUtils.setText(tvStoredistance, df.format(distance) + "公里");
            }
        } else {
            // Without a usable location, both distance rows are hidden and tvStoredistance gets a
            // fixed text instead of a computed value.
            findViewById(R.id.llytLatestStoreInfo).setVisibility(View.GONE);
            findViewById(R.id.tv_ClosestDistance).setVisibility(View.GONE);
            StringUtils.setText(tvStoredistance, "大于0米");
        }
        // The address is set in both branches, after the distance handling.
        StringUtils.setText(tvStoreaddress, store.getAddress());
    }
}
