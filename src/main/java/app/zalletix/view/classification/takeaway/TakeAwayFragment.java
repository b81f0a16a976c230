/*
 * Shows take-away goods in a two-pane category browser. The left pane is an expandable list of
 * first- and second-level categories. The right pane has third-level labels in a collapsible app
 * bar, three sort buttons, and a paged goods list with pull-to-refresh and load-more. lazyLoadData
 * asks the presenter for the whole category tree, and loadAllTakeAwayItemSuccess then sets default
 * positions, fills the left list and labels, and requests the first goods page. Level changes
 * arrive as TakeAwayLevelIdEvent on the EventBus. They, the sort buttons, refresh and load-more
 * all go through loadSpecialLevelItemData, which turns the shared position and sort fields into
 * ids and calls the presenter; results return through loadSpecialLevelDataSuccess or
 * loadSpecialLevelDataFail.
 */
package app.zalletix.view.classification.takeaway;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.TakeAwayLevelIdEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.EmptyViewHelper;
import app.zalletix.view.product.productMenu.takeAwayProduce.NewTakeAwayGoodsAdapter;
import app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayBuyingHelper;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productList.DrawableCenterTextView;

import butterknife.Bind;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/**
 * 外卖商品Fragment
 */
public class TakeAwayFragment extends LdyBaseMvpFragment<TakeAwayContract.View, TakeAwayPresenter> implements TakeAwayContract.View {

    /**
     * TopTitle文案
     */
    @Bind(R.id.take_away_top_search_rl)
    TextView mRlTopSearch;

    /**************************** 左侧 ****************************/
    /**
     * 左侧RecyclerView
     */
    @Bind(R.id.take_away_left_rv)
    RecyclerView mRvLeft;
    /**
     * 左侧使用了二级的ExpandableItem作为Adapter
     */
    private LeftExpandableItemAdapter mLeftExpandableItemAdapter;
    /**
     * Set only in loadAllTakeAwayItemSuccess, and every level position below indexes into it.
     */
    private List<GoodsClassBean.FirstLevelList> mFirstLevelList;
    /**
     * Ids sent with each goods request, rebuilt from the current positions by updateLevelIds just
     * before the call; a level without a valid position gets "".
     */
    private String mFirstLevelId;
    private String mSecondLevelId;
    private String mThirdLevelId;

    /**************************** 右侧 ****************************/
    /**
     * 用于包裹三级标签的布局
     */
    @Bind(R.id.take_away_right_abl)
    AppBarLayout mAppBarLayout;
    /**
     * 当前选择的级别
     */
    @Bind(R.id.take_away_right_current_check_level_tv)
    DrawableCenterTextView mTvCurFilter;
    /**
     * Split line shown and hidden together with the third-level labels, and only while labels
     * exist.
     */
    @Bind(R.id.take_away_split_line_2)
    View mViewSpiltLine;
    /**
     * 综合排序
     */
    @Bind(R.id.take_away_comprehensive_sort_tv)
    DrawableCenterTextView mTvSortByComprehension;
    /**
     * 销量排序
     */
    @Bind(R.id.take_away_sale_sort_tv)
    DrawableCenterTextView mTvSortBySale;
    /**
     * 价格排序
     */
    @Bind(R.id.take_away_price_sort)
    DrawableCenterTextView mTvSortByPrice;
    /**
     * 右侧第三级别
     */
    @Bind(R.id.take_away_right_3rd_level_title_rv)
    RecyclerView mRvRight3rdLevelLabels;
    /**
     * Third-level label adapter. Its data decides whether the labels and split line show, and its
     * current label is the second half of the collapsed filter text.
     */
    private TakeAwayRight3rdLabelItemAdapter mRight3rdLabelItemAdapter;
    /**
     * 下拉刷新控件
     */
    @Bind(R.id.take_away_right_srl)
    SmartRefreshLayout mRightSrl;
    /**
     * 右侧Item
     */
    @Bind(R.id.take_away_right_rv)
    RecyclerView mRvRight;
    /**
     * Goods adapter, also handed to TakeAwayBuyingHelper, which is created after it in
     * initRightRvAndSrl.
     */
    private NewTakeAwayGoodsAdapter mRightItemAdapter;
    /**
     * 当前级别标签的高度
     */
    private int mCollapsingHeight;
    /**
     * 商品加减数量的工具类
     */
    private TakeAwayBuyingHelper mTakeAwayBuyingHelper;
    /**
     * 各级别当前的选择位置
     */
    private int mCurFirstLevelPosition;
    /**
     * TakeAwayLevelIdEvent.UNVALID marks no choice at a level, and isPositionValid treats any
     * negative position as none.
     */
    private int mCurSecondLevelPosition;
    private int mCurThirdLevelPosition;
    /**
     * 筛选条件类型:
     * 0/1/2
     * 依次对应于综合排序/销量排序/价格排序
     */
    private int mCurOrderType;
    /**
     * 各筛选条件对应的排序标识:
     * 0/1
     * 销量排序 : 1 对应 销量升序(销量由低到高) 0 对应 销量降序 (销量由高到低);
     * 价格排序 : 1 对应 价格升序(价格由低到高) 0 对应 价格降序 (价格由高到低);
     */
    private int mCurOrderTypeIndex;
    /**
     * 综合排序项标签显示的文案
     */
    private static final String[] SORT_TYPE_TEXT = new String[]{"综合排序", "销量排序", "价格排序"};
    /**
     * 当前的三级标签是否不显示
     */
    private boolean is3rdLevelLabelNotShow;
    /**
     * 能显示的三级标签的边框数
     */
    private static final int THIRD_LEVEL_LABEL_BORDER_NUM = 8;
    /**
     * 能显示的三级标签的最大高度值
     */
    private static final float THIRD_LEVEL_LABEL_SHOW_MAX_HEIGHT = 135;

    /**
     * 防抖
     */
    private static final long RX_THROTTLE_TIME = 500;
    /**
     * 右侧item占据列数
     */
    private static final int RIGHT_ITEM_COLUMN = 3;
    /**
     * 右侧item间隔
     */
    private static final int RIGHT_ITEM_DECORATION = 10;
    /**
     * topBar和RightRvAndSrl之间的间隔stubViews
     */
    @Bind(R.id.take_away_stub_view)
    View mViewStub;

    /**
     * Builds the presenter that getPresenter returns for the category and goods requests.
     */
    @NonNull
    @Override
    public TakeAwayPresenter createPresenter() {
        return new TakeAwayPresenter(mContext);
    }

    /**
     * Layout inflated for this fragment, returned by setLayoutResId.
     */
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.fragment_take_away;

    /**
     * Cell layout for each third-level label.
     */
    @LayoutRes
    private static final int RIGHT_3RD_ITEM_LAYOUT_RES_ID = R.layout.item_take_away_right_3rd_level_label;

    /**
     * Image in the empty view shown when a goods response has no items.
     */
    @DrawableRes
    private static final int RIGHT_EMPTY_VIEW_BG = R.drawable.empty_image_product_list;

    @ColorRes
    private static final int DARK_TEXT = R.color.dark_text_color;

    @ColorRes
    private static final int LIGHT_TEXT = R.color.light_text_color;

    /**
     * The steps run in order: top search, then the left list, then the right pane.
     */
    @Override
    protected void onViewCreatedMvp() {
        // Registered here and unregistered in onDestroyView, so the two stay paired when the view
        // is made again and no level event reaches a destroyed view.
        EventBus.getDefault().register(this);
        initTopSearch();
        initLeft();
        initRight();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mViewStub, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initTopSearch() {
        mRlTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the separate search screen, which returns nothing to this fragment.
                Intent intent = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /***************************************** 左侧 ******************************************/

    private void initLeft() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvLeft.setLayoutManager(linearLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of itself.
        mRvLeft.setHasFixedSize(true);
        // Starts empty; the tree arrives later in loadAllTakeAwayItemSuccess.
        mLeftExpandableItemAdapter = new LeftExpandableItemAdapter(Collections.emptyList());
        mRvLeft.setAdapter(mLeftExpandableItemAdapter);
    }

    /***************************************** 右侧 ******************************************/

    private void initRight() {
        // The adapters made in init3rdLevelLabelRv and initRightRvAndSrl are used from listeners
        // registered in the first two steps. Those listeners fire only on later user input, after
        // all four steps have run.
        initSortTvs();
        initShrink();
        init3rdLevelLabelRv();
        initRightRvAndSrl();
    }

    /**
     * 初始化筛选标签
     */
    private void initSortTvs() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap does not send two requests.
        RxView.clicks(mTvSortByComprehension).throttleFirst(RX_THROTTLE_TIME,
                TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Comprehensive sort has no direction, so the index goes back to 0.
                mCurOrderType = 0;
                mCurOrderTypeIndex = 0;
                updateSortTxtColor();
                // Same order in all three handlers: colours and icons first, then a reload from
                // page one, then the collapsed filter text.
                loadSpecialLevelItemData(true);
                updateCurFilterTv();
            }
        });

        RxView.clicks(mTvSortBySale).throttleFirst(RX_THROTTLE_TIME,
                TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A repeat tap on the active sale sort flips direction with XOR, for example 0 to
                // 1 or 1 to 0. A tap that switches to it from another sort always starts at 0,
                // descending by the field notes.
                if (mCurOrderType == 1) {
                    mCurOrderTypeIndex ^= 1;
                } else {
                    mCurOrderType = 1;
                    mCurOrderTypeIndex = 0;
                }
                updateSortTxtColor();
                loadSpecialLevelItemData(true);
                updateCurFilterTv();
            }
        });

        RxView.clicks(mTvSortByPrice).throttleFirst(RX_THROTTLE_TIME,
                TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Same rule as the sale button: a repeat tap flips 0 and 1, and a switch from
                // another sort starts at 0.
                if (mCurOrderType == 2) {
                    mCurOrderTypeIndex ^= 1;
                } else {
                    mCurOrderType = 2;
                    mCurOrderTypeIndex = 0;
                }
                updateSortTxtColor();
                loadSpecialLevelItemData(true);
                updateCurFilterTv();
            }
        });
    }

    /**
     * 更新排序的文字颜色
     */
    private void updateSortTxtColor() {
        // Exactly one of the three buttons gets the dark colour. Only the active sale or price
        // button shows its real direction, and every inactive one is reset to the index 0 icon.
        switch (mCurOrderType) {
            case 0:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                updateSortIcon(mTvSortBySale, 0);
                updateSortIcon(mTvSortByPrice, 0);
                break;
            case 1:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                updateSortIcon(mTvSortBySale, mCurOrderTypeIndex);
                updateSortIcon(mTvSortByPrice, 0);
                break;
            case 2:
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                updateSortIcon(mTvSortBySale, 0);
                updateSortIcon(mTvSortByPrice, mCurOrderTypeIndex);
                break;
            // Any other sort type changes no colour or icon.
            default:
                break;
        }
    }

    /**
     * 刷新升降序icon
     *
     * @param pTvSort       筛选项
     * @param sortTypeIndex 筛选的index，0：降序；1：升序
     */
    private void updateSortIcon(@NonNull DrawableCenterTextView pTvSort, int sortTypeIndex) {
        // Only the right-hand compound drawable is set. Index 0 picks btn_falling, and any other
        // value picks btn_ascending.
        pTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortTypeIndex == 0 ?
                R.drawable.btn_falling :
                R.drawable.btn_ascending, 0);
    }

    /**
     * 初始化右侧标签的展开与收起
     */
    private void initShrink() {
        mRvRight3rdLevelLabels.setFocusable(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The height is read again on every offset change rather than once, so the
                // collapse test below uses the first child's current measured size.
                mCollapsingHeight = appBarLayout.getChildAt(0).getMeasuredHeight();
                // Fully collapsed when the offset reaches the child's height: with a 135 px child,
                // offset -135 gives abs 135, so the labels and line hide and the filter text
                // shows.
                if (Math.abs(verticalOffset) == mCollapsingHeight) {
                    mViewSpiltLine.setVisibility(View.GONE);
                    mRvRight3rdLevelLabels.setVisibility(View.GONE);
                    /**
                     * 当标签折叠，显示当前筛选状态
                     */
                    mTvCurFilter.setVisibility(View.VISIBLE);
                    is3rdLevelLabelNotShow = true;
                } else if (is3rdLevelLabelNotShow) {
                    is3rdLevelLabelNotShow = false;
                    // On restore, the line and labels come back only if there are labels, so an
                    // empty label set stays hidden.
                    mViewSpiltLine.setVisibility(isThirdLevelNotEmpty() ? View.VISIBLE : View.GONE);
                    /**
                     * 	当标签展开，不显示当前筛选状态
                     */
                    mRvRight3rdLevelLabels.setVisibility(isThirdLevelNotEmpty() ? View.VISIBLE : View.GONE);
                    mTvCurFilter.setVisibility(View.GONE);
                    //占用焦点
                    mRvRight3rdLevelLabels.setFocusableInTouchMode(true);
                }
            }
        });

        // Hidden at first because the bar starts expanded; the text matches the default sort type
        // 0.
        mTvCurFilter.setVisibility(View.GONE);
        mTvCurFilter.setText("综合排序 - 全部");
        mTvCurFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed filter text expands the bar and brings the labels back.
                set3rdLevelLabelRvVisible();
            }
        });
    }

    /**
     * 用于判断右侧商品数据是否为空
     *
     * @return true 为空
     */
    private boolean is3rdLevelDataEmpty() {
        // Reads the goods adapter's data, not the labels. It is used to turn nested scrolling off
        // when no goods are shown.
        return ListUtils.isEmpty(mRightItemAdapter.getData());
    }

    /**
     * 三级标签是否不为空
     *
     * @return true 不为空
     */
    private boolean isThirdLevelNotEmpty() {
        // Reads the label adapter's data, so the result follows the last list given to
        // show3rdLevelLabels.
        return !ListUtils.isEmpty(mRight3rdLabelItemAdapter.getData());
    }

    /**
     * 让三级标签可见
     */
    private void set3rdLevelLabelRvVisible() {
        // Expands with animation. The labels and split line then show only when labels exist.
        mAppBarLayout.setExpanded(true, true);
        mRvRight3rdLevelLabels.setVisibility(isThirdLevelNotEmpty() ? View.VISIBLE : View.GONE);
        mViewSpiltLine.setVisibility(isThirdLevelNotEmpty() ? View.VISIBLE : View.GONE);
        mTvCurFilter.setVisibility(View.GONE);
    }

    /**
     * 初始化级别选项
     */
    private void init3rdLevelLabelRv() {
        // Three labels per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRvRight3rdLevelLabels.setLayoutManager(gridLayoutManager);
        mRvRight3rdLevelLabels.setHasFixedSize(true);
        //初始化三级适配器
        mRight3rdLabelItemAdapter = new TakeAwayRight3rdLabelItemAdapter(RIGHT_3RD_ITEM_LAYOUT_RES_ID);
        //设置标签间纵向间隔
        mRvRight3rdLevelLabels.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = RIGHT_ITEM_DECORATION;
                outRect.bottom = RIGHT_ITEM_DECORATION;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRvRight3rdLevelLabels.setAdapter(mRight3rdLabelItemAdapter);
    }

    /**
     * 初始化右侧Item和刷新控件
     */
    private void initRightRvAndSrl() {
        // The refresh header does not push the content down, and the content ignores touches while
        // a refresh runs.
        mRightSrl.setEnableHeaderTranslationContent(false);
        mRightSrl.setDisableContentWhenRefresh(true);
        mRightSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page one with the current levels and sort.
                loadSpecialLevelItemData(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvRight.setLayoutManager(linearLayoutManager);
        mRightItemAdapter = new NewTakeAwayGoodsAdapter(mContext, Collections.emptyList());
        mRightItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; loadSpecialLevelDataSuccess appends it because the
                // refresh flag is false.
                loadSpecialLevelItemData(false);
            }
        }, mRvRight);
        mRightItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the cart icon and the plus icon go to addNum. The helper gets the tapped
                // view and position so it can update that row.
                GoodsBean item = mRightItemAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        mTakeAwayBuyingHelper.addNum(view, position, item);
                        break;
                    case R.id.num_remove_iv:
                        mTakeAwayBuyingHelper.removeNum(view, position, item);
                        break;
                    default:
                        break;
                }
            }
        });
        mRightItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mRightItemAdapter.getItem(position);
                // A null item is skipped, so no detail screen opens for it.
                if (item != null) {
                    UIHelper.startGoodsDetail(mContext, item.getLocalItemId());
                }
            }
        });

        mRvRight.setHasFixedSize(true);
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(mContext)
                .setImage(RIGHT_EMPTY_VIEW_BG)
                .setTitle(getString(R.string.no_related_goods));
        mRightItemAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        // The empty view stays off until the first goods response, so the empty image does not
        // show while the first page is still loading.
        mRightItemAdapter.isUseEmpty(false);

        mRvRight.setAdapter(mRightItemAdapter);
        // The buying helper updates counts through the same adapter the list shows.
        mTakeAwayBuyingHelper = new TakeAwayBuyingHelper(getActivity(), mRightItemAdapter);
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void lazyLoadData() {
        // Starts the full category load. Nothing on the right is requested until its success
        // callback runs.
        getPresenter().getTakeAwayAll();
    }

    @Override
    public void loadAllTakeAwayItemSuccess(GoodsClassBean pGoodsClassBean) {
        // A null bean or a null tree changes nothing, and no goods request follows.
        if (pGoodsClassBean != null && pGoodsClassBean.getFirstLevelList() != null) {
            mFirstLevelList = pGoodsClassBean.getFirstLevelList();
            int size = mFirstLevelList.size();
            for (int i = 0; i < size; i++) {
                // Each first level's second levels become its expandable sub-items for the left
                // adapter.
                mFirstLevelList.get(i).setSubItems(mFirstLevelList.get(i).getSecondLevelList());
            }
            // Positions are set before the labels and goods are loaded, because
            // showRight3rdLevelLabels and loadSpecialLevelItemData both read them.
            initLevelPosition(mFirstLevelList);
            mLeftExpandableItemAdapter.setNewData(mFirstLevelList);
            mLeftExpandableItemAdapter.expandFirstWhenInit();
            showRight3rdLevelLabels();
            // Loads page one for the default positions, with the sort fields as they stand.
            loadSpecialLevelItemData(true);
        }
    }

    /**
     * 获取默认的展开位置
     *
     * @param firstLevelList 树形结构数据
     */
    private void initLevelPosition(List<GoodsClassBean.FirstLevelList> firstLevelList) {
        //默认的级别位置
        mCurFirstLevelPosition = 0;
        // An empty list has no second level either, so its position is -1 and the labels show
        // none. The third position keeps its old value.
        if (!ListUtils.isEmpty(firstLevelList)) {
            List<GoodsClassBean.SecondLevelList> secondLevelList = firstLevelList.get(0).getSecondLevelList();
            if (ListUtils.isEmpty(secondLevelList)) {
                //若二级为空则三级也为空
                mCurSecondLevelPosition = TakeAwayLevelIdEvent.UNVALID;
            } else {
                mCurSecondLevelPosition = 0;
                // The labels start on 全部, which is -1, as after a left-side pick.
                mCurThirdLevelPosition = TakeAwayLevelIdEvent.UNVALID;
            }
        } else {
            mCurSecondLevelPosition = TakeAwayLevelIdEvent.UNVALID;
        }
    }

    @Override
    public void loadSpecialLevelDataSuccess(boolean isLoadByRefresh, BaseAnalysis analysis) {
        //更新下拉刷新组件状态
        mRightSrl.setEnableRefresh(true);
        // Ends any pull-to-refresh spinner.
        mRightSrl.finishRefresh();
        // From here on, an empty list shows the empty view.
        mRightItemAdapter.isUseEmpty(true);
        // A null result clears the list and turns off nested scrolling, so scrolling the empty
        // list no longer drives the app bar.
        if (analysis == null) {
            //Adapter.setNewData会清空mData
            mRightItemAdapter.setNewData(Collections.emptyList());
            mRvRight.setNestedScrollingEnabled(false);
        } else {
            List<GoodsBean> goodsBeen = null;
            try {
                // Goods sit under the itemList key of the result. A parse error leaves goodsBeen
                // null, and that takes the same path as an empty list.
                goodsBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("itemList"), GoodsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ListUtils.isEmpty(goodsBeen)) {
                //Adapter.setNewData会清空mData
                mRightItemAdapter.setNewData(Collections.emptyList());
                mRvRight.setNestedScrollingEnabled(false);
            } else {
                // Refresh replaces the list, and load-more appends to it.
                if (isLoadByRefresh) {
                    mRightItemAdapter.setNewData(goodsBeen);
                } else {
                    mRightItemAdapter.addData(goodsBeen);
                }
                // With 40 of a total of 45 shown, checkLoadMore gets the total and the presenter's
                // page size. Once 45 are shown, loadMoreEnd(true) ends paging.
                if (analysis.getTotal() > mRightItemAdapter.getData().size()) {
                    checkLoadMore(isLoadByRefresh, mRightItemAdapter, analysis.getTotal(), getPresenter().getPageSize());
                } else {
                    //加载全部数据，隐藏上拉加载控件
                    mRightItemAdapter.loadMoreEnd(true);
                }
                //数据为空，设置禁止滑动
                mRvRight.setNestedScrollingEnabled(!is3rdLevelDataEmpty());
            }
        }
    }

    @Override
    public void loadSpecialLevelDataFail() {
        // Existing items are left as they are. The refresh state is reset, the empty view allowed,
        // and a failed load-more shows its retry footer.
        mRightSrl.setEnableRefresh(true);
        mRightSrl.finishRefresh();
        mRightItemAdapter.isUseEmpty(true);
        if (mRightItemAdapter.isLoading()) {
            mRightItemAdapter.loadMoreFail();
        }
    }

    /**
     * 处理更新ID事件
     *
     * @param levelIdEvent 更新ID事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevelIdEvent(TakeAwayLevelIdEvent levelIdEvent) {
        // A left change sets sort type 0, rebuilds the labels for the new first and second
        // positions, and expands the bar.
        if (levelIdEvent.isLeftItemChange()) {
            mCurFirstLevelPosition = levelIdEvent.getFirstLevelPosition();
            mCurSecondLevelPosition = levelIdEvent.getSecondLevelPosition();
            mCurOrderType = 0;
            updateSortTxtColor();
            showRight3rdLevelLabels();
            set3rdLevelLabelRvVisible();
        }
        // The filter text is rebuilt for every event, left change or not.
        updateCurFilterTv();
        // The third position comes from every event, left change or not, and it is set before the
        // request so updateLevelIds sees it.
        mCurThirdLevelPosition = levelIdEvent.getThirdLevelPosition();
        // Every event reloads from page one.
        loadSpecialLevelItemData(true);
    }

    /**
     * 显示右侧三级标签
     */
    private void showRight3rdLevelLabels() {
        //数据对于空值检验
        List<GoodsClassBean.ThirdLevelList> rawLevelList;
        // When the second-level position is -1, or the first level has no second levels (a tap on
        // it sends 0), an empty list is used, so the lookups below cannot index past them.
        if (mCurSecondLevelPosition != TakeAwayLevelIdEvent.UNVALID
                && !ListUtils.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList())) {
            rawLevelList = mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList()
                    .get(mCurSecondLevelPosition).getThirdLevelList();
        } else {
            rawLevelList = new ArrayList<>();
        }
        // The split line shows only when the label list is not empty.
        mViewSpiltLine.setVisibility(ListUtils.isEmpty(rawLevelList) ? View.GONE : View.VISIBLE);
        /**
         * 当item数超过THIRD_LEVEL_LABEL_BORDER_NUM,则改变最高高度值
         */
        ViewGroup.LayoutParams layoutParams = mRvRight3rdLevelLabels.getLayoutParams();
        // With 7 labels, 7 + 1 = 8 reaches THIRD_LEVEL_LABEL_BORDER_NUM, so the height is capped
        // at 135 dp. With 6 labels, 6 + 1 = 7, so the list wraps its content.
        layoutParams.height = rawLevelList.size() + 1 >= THIRD_LEVEL_LABEL_BORDER_NUM
                ? SizeUtils.dp2px(THIRD_LEVEL_LABEL_SHOW_MAX_HEIGHT)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mRvRight3rdLevelLabels.setLayoutParams(layoutParams);
        // Hands the labels to the adapter, which also supplies the current label text used by
        // updateCurFilterTv.
        mRight3rdLabelItemAdapter.show3rdLevelLabels(rawLevelList);

    }

    /**
     * 加载商品
     *
     * @param pIsLoadByRefresh 是否通过刷新控件刷新
     */
    private void loadSpecialLevelItemData(boolean pIsLoadByRefresh) {
        // Before the tree is loaded, or when it is empty, no request is made and the empty view is
        // shown.
        if (ListUtils.isEmpty(mFirstLevelList)) {
            //设置空置图
            mRightItemAdapter.isUseEmpty(true);
            mRightItemAdapter.setNewData(Collections.emptyList());
        } else {
            // Ids are rebuilt from the positions right before each request, so the request matches
            // the latest taps.
            updateLevelIds();
            getPresenter().loadTakeAwaySpecialLevel(pIsLoadByRefresh,
                    mCurOrderType,
                    mCurOrderTypeIndex,
                    mFirstLevelId,
                    mSecondLevelId,
                    mThirdLevelId);
        }
    }

    /**
     * 更新LevelId
     */
    private void updateLevelIds() {
        // Each id is taken from the tree only when its position is non-negative, and the lower
        // levels also need a non-empty list above them. For example, positions 0, 1 and -1 give
        // ids for the first and second levels and "" for the third.
        mFirstLevelId = isPositionValid(mCurFirstLevelPosition) ? mFirstLevelList.get(mCurFirstLevelPosition).getFirstLevelId() : "";
        mSecondLevelId = isPositionValid(mCurSecondLevelPosition) && !ListUtils.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList()) ?
                mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList().get(mCurSecondLevelPosition).getSecondLevelId() : "";
        mThirdLevelId = isPositionValid(mCurThirdLevelPosition) && !ListUtils.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList())
                && !ListUtils.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList().get(mCurSecondLevelPosition).getThirdLevelList()) ?
                mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList().get(mCurSecondLevelPosition).getThirdLevelList().get(mCurThirdLevelPosition).getThirdLevelId() : "";
    }

    /**
     * 级别的position是否有效
     *
     * @param pCunPosition 级别的position
     * @return true 有效
     */
    private boolean isPositionValid(int pCunPosition) {
        // Any negative position counts as no choice.
        return pCunPosition >= 0;
    }

    private void updateCurFilterTv() {
        // Sort type 1 with current label X gives the text "销量排序 - X". mCurOrderType must stay
        // between 0 and 2 to index SORT_TYPE_TEXT.
        mTvCurFilter.setText(String.format("%s - %s", SORT_TYPE_TEXT[mCurOrderType],
                mRight3rdLabelItemAdapter.getCur3rdLabel()));
    }
}
