/*
 * Bottom sheet for picking a store: a tab strip of regions headed by an all tab, a list of stores
 * and the current city name. Regions and stores come from the constructor; setRegionData rebuilds
 * the tabs and setNewData replaces the stores. The owner reacts through CallBack to region tabs (a
 * region code, or an empty string for the all tab), to taps on the city label and to a store
 * choice. The dialog does not filter stores itself; it only reports these events.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.scan.RegionItem;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

/**
 * desc   : 扫码选择门店弹窗
 */
public class ScanShopListDialog extends BottomSheetDialog {

    private ShopListAdapter mShopListAdapter;
    private Context mContext;
    private TabLayout mRegionTabLayout;
    private TextView mCurrentCityTv;
    private CallBack mCallBack;

    //门店列表
    private ShopListBean mShopListBean;
    //区域列表
    private RegionListBean mRegionListBean;

    /**
     * Either bean may be null; initView then shows only the all tab and gives the adapter no store
     * list.
     */
    public ScanShopListDialog(@NonNull Context context, RegionListBean regionList, ShopListBean shopListBean) {
        super(context);
        mContext = context;
        mRegionListBean = regionList;
        mShopListBean = shopListBean;
        setContentView(R.layout.dialog_scan_buy_shop_list);
        initView();
    }

    public ScanShopListDialog setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Blank names are ignored, so the label keeps its previous city.
     */
    public void setCityTv(String cityName) {
        if (StringUtils.notBank(cityName))
            mCurrentCityTv.setText(cityName);
    }

    public void setNewData(ArrayList<ShopItem> storeList) {
        mShopListAdapter.setNewData(storeList);
    }

    /**
     * The bean is stored first because the tab listener maps tab positions into its region list;
     * tab 0 is the all entry again, so region i sits at tab i + 1.
     */
    public void setRegionData(RegionListBean regionList) {
        mRegionListBean = regionList;
        mRegionTabLayout.removeAllTabs();
        mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText("全部"));
        mRegionTabLayout.getTabAt(0).select();
        for (RegionItem item : regionList.getRegionList()) {
            mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText(item.getRegionName()));
        }
    }

    private void initView() {
        mRegionTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Tab 0 is the all entry; region n of the list becomes tab n + 1, matching the position -
        // 1 lookup in the listener below.
        mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText("全部"));

        if (mRegionListBean != null && ListUtils.notEmpty(mRegionListBean.getRegionList()))
            for (RegionItem item : mRegionListBean.getRegionList()) {
                mRegionTabLayout.addTab(mRegionTabLayout.newTab().setText(item.getRegionName()));
            }

        RecyclerView shopListRv = (RecyclerView) findViewById(R.id.shop_list_rv);
        shopListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mShopListAdapter = new ShopListAdapter(mShopListBean != null ? mShopListBean.getStoreList() : null);
        shopListRv.setAdapter(mShopListAdapter);
        shopListRv.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        shopListRv.addItemDecoration(itemDecoration);
        // The adapter is bound to the RecyclerView before setEmptyView, which is given the same
        // RecyclerView as the parent for the empty layout.
        mShopListAdapter.bindToRecyclerView(shopListRv);

        //设置空页面
        mShopListAdapter.setEmptyView(R.layout.header_empty_view_custom_default, shopListRv);
        // The empty layout is customised with a store image and a no-stores text, shown while the
        // adapter has no items.
        View emptyView = mShopListAdapter.getEmptyView();
        ImageView emptyViewIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.empty_image_promotion_shop);
        TextView emptyViewTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyViewTv.setText("暂无门店~");


        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanShopListDialog.this.dismiss();
            }
        });

        mRegionTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions above 0 map to region position - 1, e.g. the third tab (position 2)
                // sends the code of the second region; tab 0, or a missing region bean, sends an
                // empty code.
                if (mCallBack != null)
                    if (tab.getPosition() > 0 && mRegionListBean != null) {
                        RegionItem regionItem = mRegionListBean.getRegionList().get(tab.getPosition() - 1);
                        mCallBack.onTabSelected(regionItem.getRegionCode());
                    } else {
                        mCallBack.onTabSelected("");
                    }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //当前城市
        mCurrentCityTv = (TextView) findViewById(R.id.choose_city_tv);
        // The down arrow is placed at the end of the city label; a tap on the label is passed to
        // onShopListClick with the tapped view.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_down_arrow_fill);
        mCurrentCityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mCurrentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.onShopListClick(view);
            }
        });
        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet is dismissed first, then the chosen store is read from the adapter's
                // current data and passed on.
                ScanShopListDialog.this.dismiss();
                ShopItem shopItem = (ShopItem) adapter.getData().get(position);
                if (mCallBack != null)
                    mCallBack.onShopListItemClick(shopItem);
            }
        });
        // The city label is set from the store bean only when it holds a non-blank name; otherwise
        // it keeps its layout text until setCityTv supplies one.
        String currentCity = null;
        if (mShopListBean != null && !StringUtils.isEmpty(mShopListBean.getCityName()))
            currentCity = mShopListBean.getCityName();
        if (StringUtils.notBank(currentCity))
            mCurrentCityTv.setText(currentCity);
    }

    //================================================ 回调 ======================================================================

    public interface CallBack {
        //选择区域
        void onTabSelected(String regionCode);

        //切换城市
        void onShopListClick(View view);

        //门店列表条目点击
        void onShopListItemClick(ShopItem shopItem);
    }

}
