/*
 * Shows address search results in a vertical list for one bottom tab of the map search screen.
 * newInstance packs a polygon list and an origin flag into the arguments, onCreate reads them
 * back, and onViewCreatedMvp builds the adapter from them. The host activity then pushes results
 * through setNewData, which first orders them with LdyLBSHelper.sortAddressByPolygons when the
 * flag is 0 and polygons exist. Taps on in-range rows, and on the empty view's relocate control,
 * go to the host, which must be a MapViewSearchDisplayActivity or the cast throws.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LdyLBSHelper;

import butterknife.Bind;

import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.io.Serializable;
import java.util.List;

public class BottomTabItemFragment extends LdyBaseMvpFragment<BottomTabFragmentContract.View, BottomTabFragmentPresenter> {
    private static final String INTENT_POLYGON_LIST_KEY = "polygonList";

    @Bind(R.id.mapview_search_bottom_tab_frag_rv)
    RecyclerView mRecyclerView;

    private List<Polygon> mPolygons;
    private BottomTabFragmentItemAdapter mBottomTabFragmentItemAdapter;
    /**
     * Origin flag read from the arguments. A value of 0 turns on both the adapter's range check
     * and polygon sorting; any other value leaves both off. It stays 0 if the arguments could not
     * be read.
     */
    private int mOriPageTag;

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.fragment_mapview_search_by_keyword;
    @LayoutRes
    private static final int ADAPTER_ITEM_LAYOUT_RES_ID = R.layout.item_speed_delivery_address_manage_search;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.layout_map_empty;


    public static BottomTabItemFragment newInstance(List<Polygon> polygonList, int pIsFromHome) {
        Bundle args = new Bundle();
        // The cast needs a Serializable List implementation such as ArrayList; any other list
        // makes newInstance throw ClassCastException.
        args.putSerializable(INTENT_POLYGON_LIST_KEY, (Serializable) polygonList);
        args.putInt("isFormAddressSwitch", pIsFromHome);
        BottomTabItemFragment tabItemFragment = new BottomTabItemFragment();
        tabItemFragment.setArguments(args);

        return tabItemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the arguments are absent or hold no list, the failure is only logged, leaving
        // mPolygons null and mOriPageTag 0.
        try {
            mPolygons = (List<Polygon>) getArguments().getSerializable(INTENT_POLYGON_LIST_KEY);
            mOriPageTag = getArguments().getInt("isFormAddressSwitch");
        } catch (Exception e) {
            U1CityLog.d("BottomTabItemFragment：传值转化过程出错了~");
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public BottomTabFragmentPresenter createPresenter() {
        return new BottomTabFragmentPresenter(getContext());
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void lazyLoadData() {

    }


    @Override
    protected void onViewCreatedMvp() {
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initRv();
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mBottomTabFragmentItemAdapter = new BottomTabFragmentItemAdapter(ADAPTER_ITEM_LAYOUT_RES_ID, mPolygons);
        mBottomTabFragmentItemAdapter.enableShowFirstItemDefaultLabel(true);
        // Example: newInstance(list, 0) enables the check, and newInstance(list, 1) disables it.
        mBottomTabFragmentItemAdapter.enableOutOnRangeCheck(mOriPageTag == 0);
        mBottomTabFragmentItemAdapter.setEmptyView(getEmptyView());
        // Keeps the empty placeholder hidden until the first setNewData call, so it does not show
        // before any results have arrived.
        mBottomTabFragmentItemAdapter.isUseEmpty(false);
        mBottomTabFragmentItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Expects a Boolean in-range flag in each row view's tag; out-of-range taps do
                // nothing.
                boolean isInRange = (boolean) view.getTag();
                if (isInRange) {
                    ((MapViewSearchDisplayActivity) getActivity())
                            .submitDeliveryAddress(mBottomTabFragmentItemAdapter
                                    .getData()
                                    .get(position));
                }
            }
        });

        mRecyclerView.setAdapter(mBottomTabFragmentItemAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    private View getEmptyView() {
        // Inflated without a parent; its retry control asks the host activity to relocate.
        View emptyView = LayoutInflater.from(mContext).inflate(EMPTY_VIEW_RES_ID, null);
        emptyView.findViewById(R.id.re_getlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MapViewSearchDisplayActivity) getActivity()).relocate();
            }
        });
        return emptyView;
    }


    /**
     * 更新数据
     *
     * @param pMapInfoBeanList
     */
    public void setNewData(final List<MapInfoBean> pMapInfoBeanList) {
        // Must only run after initRv, since the adapter is created there. A null list is only
        // logged: existing rows stay, but the empty view is now enabled.
        mBottomTabFragmentItemAdapter.isUseEmpty(true);
        if (pMapInfoBeanList == null) {
            U1CityLog.d("传入的数据为null");
        } else if (mOriPageTag == 0 && mPolygons != null) {
            mBottomTabFragmentItemAdapter.setNewData((sortDataWhenFromHome(pMapInfoBeanList)));
        } else {
            mBottomTabFragmentItemAdapter.setNewData(pMapInfoBeanList);
        }
    }


    private List<MapInfoBean> sortDataWhenFromHome(List<MapInfoBean> pMapInfoBeanList) {
        return LdyLBSHelper.sortAddressByPolygons(pMapInfoBeanList, mPolygons);
    }

}
