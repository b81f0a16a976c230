/*
 * Shows a paged three-column grid of brands inside a given root layout and tracks which brands are
 * checked. setData copies the list, sets the page counters and shows the first page; after that,
 * each load-more request from the adapter adds pages through showBrands. Item taps toggle the bean
 * and update the count and the all-brands flag, which getBrandJson reads to build the filter
 * string. The buttons clear the checks, notify RightOutCallback, or both.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryDrawerView implements View.OnClickListener {
    @LayoutRes
    private static final int BRAND_ITEM_RES_ID = R.layout.item_goods_category_drawer;
    /**
     * Twenty-one items per page fill seven rows of the three-column grid.
     */
    private static final int EACH_PAGE_ITEM_SIZE = 21;
    private static final int ITEM_COLUMN = 3;
    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.goods_category_drawer_layout;
    private static final int ROW_IN_EACH_PAGE = 7;
    private List<GoodsAllBrandBean> mAllBrandList;
    /**
     * Pages shown so far, counted from 1; setData sets it to 1, and showBrands raises it by one
     * for each page it appends, but not for the final page.
     */
    private int mCurPage;
    private int mCurSelectedNum;

    private GoodsCategoryDrawerAdapter mGoodsCategoryDrawerAdapter;
    private int mTotalItemNum;
    private int mTotalPage;
    /**
     * True means no brand filter, so getBrandJson returns an empty string; it starts true and is
     * set true again by clearCheckStatus or when every brand is checked.
     */
    private boolean isShowAllBrandGoods = true;
    private Context mContext;

    private RelativeLayout mRootLayout;
    private RightOutCallback mRightOutCallback;

    public GoodsCategoryDrawerView(Context pContext, RelativeLayout pRootLayout, RightOutCallback pRightOutCallback) {
        this.mContext = pContext;
        this.mRootLayout = pRootLayout;
        this.mRightOutCallback = pRightOutCallback;
        initView();
        initList();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(LAYOUT_RES_ID, null);
        TextView tvAllBrands = (TextView) rootView.findViewById(R.id.goods_category_drawer_all_brands_tv);
        TextView tvReset = (TextView) rootView.findViewById(R.id.goods_category_drawer_reset_tv);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.goods_category_drawer_confirm_tv);

        tvAllBrands.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        RecyclerView rvBrands = (RecyclerView) rootView.findViewById(R.id.goods_category_drawer_brands_rv);
        mGoodsCategoryDrawerAdapter = new GoodsCategoryDrawerAdapter(BRAND_ITEM_RES_ID);
        // Each load-more request calls showBrands(false), which appends the next page or, when
        // that page is the last one, shows the whole list.
        mGoodsCategoryDrawerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                showBrands(false);
            }
        }, rvBrands);

        mGoodsCategoryDrawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        rvBrands.setLayoutManager(new GridLayoutManager(mContext, ITEM_COLUMN, GridLayoutManager.VERTICAL, false));
        rvBrands.setAdapter(mGoodsCategoryDrawerAdapter);
        rvBrands.setHasFixedSize(true);
        rvBrands.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRootLayout.addView(rootView);
    }

    private void initList() {
        mAllBrandList = new ArrayList<>();
    }

    /**
     * Trace for 50 brands (3 pages): the first call shows items 0 to 20, the next load shows 21 to
     * 41 and sets mCurPage to 2, and the one after sees page 3 as last, shows all 50 and ends
     * loading. With 21 or fewer brands, all of them are shown at once.
     */
    private void showBrands(boolean isFirstIn) {
        if (isFirstIn) {
            if (mAllBrandList.size() > EACH_PAGE_ITEM_SIZE) {
                // A new list is passed, so later addData calls append to a separate list rather
                // than to a view of mAllBrandList.
                mGoodsCategoryDrawerAdapter.setNewData(new ArrayList<>(mAllBrandList.subList(0, EACH_PAGE_ITEM_SIZE)));
                mGoodsCategoryDrawerAdapter.loadMoreComplete();
            } else {
                mGoodsCategoryDrawerAdapter.setNewData(mAllBrandList);
                mGoodsCategoryDrawerAdapter.loadMoreEnd(true);
            }
        } else if (mCurPage < mTotalPage) {
            if (isNextLastPage()) {
                mGoodsCategoryDrawerAdapter.setNewData(mAllBrandList);
                mGoodsCategoryDrawerAdapter.loadMoreEnd(true);
            } else {
                // The first bound is computed before ++mCurPage runs, so with mCurPage 1 the slice
                // is items 21 to 41 and mCurPage becomes 2.
                mGoodsCategoryDrawerAdapter.addData(mAllBrandList.subList(mCurPage * EACH_PAGE_ITEM_SIZE, ++mCurPage * EACH_PAGE_ITEM_SIZE));
                mGoodsCategoryDrawerAdapter.loadMoreComplete();
            }
        }
    }

    private boolean isNextLastPage() {
        return (mCurPage + 1) == mTotalPage;
    }

    private void selectItem(int position) {
        //取反
        mGoodsCategoryDrawerAdapter.getItem(position).toggle();
        //只针对单个position刷新ui
        mGoodsCategoryDrawerAdapter.notifyItemChanged(position);
        //增减选中的品牌数量
        if (mGoodsCategoryDrawerAdapter.getItem(position).isChecked()) {
            mCurSelectedNum++;
        } else {
            mCurSelectedNum--;
        }
        // The flag becomes true only when the count equals the number of brands, e.g. all 5 of 5
        // checked; any smaller count, including 0 after unchecking, leaves it false.
        isShowAllBrandGoods = mCurSelectedNum == mTotalItemNum;
    }

    public void setData(List<GoodsAllBrandBean> pBrandBeanList) {
        if (pBrandBeanList != null) {
            this.mTotalItemNum = pBrandBeanList.size();
            this.mCurPage = 1;
            // Pages are rounded up: 50 brands give ceil(50 / 21.0) = 3, 21 brands give 1, and an
            // empty list gives 0.
            this.mTotalPage = (int) Math.ceil(pBrandBeanList.size() / (double) EACH_PAGE_ITEM_SIZE);
            this.mAllBrandList.clear();
            this.mAllBrandList.addAll(pBrandBeanList);
            showBrands(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_category_drawer_all_brands_tv:
                clearCheckStatus();
                mRightOutCallback.rightOut();
                break;
            case R.id.goods_category_drawer_reset_tv:
                clearCheckStatus();
                break;
            case R.id.goods_category_drawer_confirm_tv:
                mRightOutCallback.rightOut();
                break;
            default:
                break;
        }
    }

    private void clearCheckStatus() {
        // Does nothing while the flag is already true; otherwise it unchecks every bean in the
        // adapter's data, sets the count to zero and redraws all cells.
        if (!isShowAllBrandGoods) {
            isShowAllBrandGoods = true;
            mCurSelectedNum = 0;
            List<GoodsAllBrandBean> data = mGoodsCategoryDrawerAdapter.getData();
            for (int i = 0, size = data.size(); i < size; i++) {
                data.get(i).setChecked(false);
            }
            mGoodsCategoryDrawerAdapter.notifyDataSetChanged();
        }
    }

    public String getBrandJson() {
        String brandJsonStr = "";
        // Only beans currently in the adapter's data are examined, so brands on pages not yet
        // loaded are never included.
        if (!isShowAllBrandGoods) {
            StringBuilder selectedBrandJson = new StringBuilder();
            List<GoodsAllBrandBean> data = mGoodsCategoryDrawerAdapter.getData();
            for (int i = 0, size = data.size(); i < size; i++) {
                if (data.get(i).isChecked()) {
                    selectedBrandJson.append("{\"BrandId\":\"").append(data.get(i).getBrandId()).append("\"},");
                }
            }
            int lastIndex = selectedBrandJson.lastIndexOf(",");
            if (-1 != lastIndex) {
                // The trailing comma becomes the closing ]}, so two checked brands give
                // {"BrandInfo": [{"BrandId":"a"},{"BrandId":"b"}]}; with none checked there is no
                // comma, and the result stays empty.
                selectedBrandJson.replace(lastIndex, lastIndex + 1, "]}");
                brandJsonStr = "{\"BrandInfo\": [" + selectedBrandJson.toString();
            }
        }
        return brandJsonStr;
    }

    public interface RightOutCallback {
        void rightOut();
    }
}
