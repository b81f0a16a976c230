/*
 * Loads brand classes a page at a time, flattens each class into grid rows for a multi-type
 * adapter, and sends a tap either to the full brand list of a class or to one brand's zone.
 * initView wires the grid, the click, load-more and pull-to-refresh listeners, and initData starts
 * the first load. Refresh and load-more both go through loadData, which shares mPageIndex with
 * them: a refresh resets it to 1 and each successful response advances it. toRows turns the JSON
 * classes into the rows that the adapter and the span lookup read.
 */
package app.zalletix.view.product.productMenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsBrandEntity;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.view.product.productArea.brand.GoodsBrandAllActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌 pane of the category tab: brand classes, each with a header and its brands in a
 * four-column grid, ending in a "more" entry that lists all brands of the class. A brand opens
 * its zone. Classes are paged.
 */
public class GoodsBrandFragment extends BaseFragment {

    /**
     * Grid columns: headers and the load-more footer take all four, while brands and "more"
     * entries take one each.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Counts classes per page, not rows; a page with fewer classes than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private GoodsBrandAdapter<GoodsBrandEntity> mAdapter;
    /**
     * Next page to request; only loadData changes it.
     */
    private int mPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_collection_list, false, false);
    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.collection_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.collection_rv);
        mAdapter = new GoodsBrandAdapter<>(new ArrayList<GoodsBrandEntity>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data belong to the adapter's load-more footer, so they are
                // checked before indexing. Example: one class with three brands gives row 0 the
                // header (span 4), rows 1 to 3 the brands and row 4 "more" (span 1 each), and
                // position 5 the footer (span 4).
                boolean isHeader = position < mAdapter.getData().size()
                        && mAdapter.getData().get(position).getItemType() == GoodsBrandAdapter.TYPE_HEADER;
                return isHeader || position >= mAdapter.getData().size() ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBrandEntity entity = mAdapter.getItem(position);
                // Headers carry only a class name, so a tap on one does nothing.
                if (entity.getItemType() == GoodsBrandAdapter.TYPE_HEADER) {
                    return;
                }
                // The "more" entry holds the class id and name set in toRows; the class name
                // travels under the BrandName extra.
                if (entity.isMore()) {
                    startActivity(new Intent(getContext(), GoodsBrandAllActivity.class)
                            .putExtra("BrandClassId", entity.getBrandClassId())
                            .putExtra("BrandName", entity.getBrandClassName()));
                } else {
                    // Brand and store ids are strings in the data and are parsed to ints for the
                    // zone screen.
                    UIHelper.startBrandPrefecture(getContext(), BaseParser.parseInt(entity.getBrandId()),
                            BaseParser.parseInt(Constants.cust.getStoreId()), entity.getBrandName());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
    }

    @Override
    public void initData() {
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh rewinds paging; load-more keeps the page that the last success left.
            mPageIndex = 1;
        }
        GoodsClassModelWork.getInstance(getContext()).getBrandClassList(mPageIndex, PAGE_SIZE, new StandardCallback(getActivity(), true, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                stopLoading();
                mRefreshLayout.finishRefresh();
                // The result holds the classes as a JSON array string under brandClassList.
                JSONArray classes = new JSONArray(analysis.getStringFromResult("brandClassList"));
                List<GoodsBrandEntity> rows = toRows(classes);
                // A refresh replaces all rows, so pulling down after several pages leaves page 1
                // alone; load-more appends.
                if (isRefresh) {
                    mAdapter.setNewData(rows);
                } else {
                    mAdapter.addData(rows);
                }
                // Advanced only on success, so a failed load-more asks for the same page again.
                mPageIndex++;
                // Example: 7 classes on a page of 10 end paging. Exactly 10 leave it open, and if
                // the next page then brings 0 classes, paging ends there.
                if (classes.length() < PAGE_SIZE) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int type) {
                stopLoading();
                mRefreshLayout.finishRefresh();
                // The page index is untouched here, so a retry requests the same page.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Each class {brandClassId, brandClassName, brandList: [{brandId, brandName, brandLogo}]}
     * becomes a header, its brands and a "more" entry.
     */
    private static List<GoodsBrandEntity> toRows(JSONArray classes) {
        List<GoodsBrandEntity> rows = new ArrayList<>();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject brandClass = classes.optJSONObject(i);
            GoodsBrandEntity header = new GoodsBrandEntity();
            header.setItemType(GoodsBrandAdapter.TYPE_HEADER);
            header.setBrandClassName(brandClass.optString("brandClassName"));
            rows.add(header);
            JSONArray brands = brandClass.optJSONArray("brandList");
            // A class without brandList still gets its header and its "more" entry, with no brand
            // cells between them.
            for (int j = 0; brands != null && j < brands.length(); j++) {
                JSONObject brand = brands.optJSONObject(j);
                GoodsBrandEntity row = new GoodsBrandEntity();
                row.setItemType(GoodsBrandAdapter.TYPE_DATA);
                row.setBrandId(brand.optString("brandId"));
                row.setBrandName(brand.optString("brandName"));
                row.setBrandLogo(brand.optString("brandLogo"));
                rows.add(row);
            }
            // The "more" entry is a data row, not a header, so the span lookup gives it one cell
            // after the class's brands.
            GoodsBrandEntity more = new GoodsBrandEntity();
            more.setItemType(GoodsBrandAdapter.TYPE_DATA);
            more.setMore(true);
            more.setBrandClassId(brandClass.optString("brandClassId"));
            more.setBrandClassName(brandClass.optString("brandClassName"));
            rows.add(more);
        }
        return rows;
    }
}
