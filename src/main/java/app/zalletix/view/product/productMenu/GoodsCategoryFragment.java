/*
 * Shows a two-pane category browser for one category tag: first-level categories on the left and
 * the selected entry's lower levels on the right. initView reads the tag id, binds the views and
 * wraps them in the two helper views. initData then requests the category tree, and the callback
 * stores it in goodsBean, fills the left list and selects the first entry. Left clicks rebuild the
 * right pane. Clicks inside the right pane arrive as GoodsMessageEvent on the main thread and open
 * NewGoodsCategoryLevelActivity with the chosen ids, but only while isLimitedStart is false.
 */
package app.zalletix.view.product.productMenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.productList.GoodsClassShowView;
import app.zalletix.view.productList.GoodsLeftIndicator;
import app.zalletix.view.productList.GoodsMessageEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCategoryFragment extends BaseFragment implements GoodsLeftIndicator.LeftItemListener {
    @Bind(R.id.fragment_goods_new_lv)
    ListView mListView;
    @Bind(R.id.fragment_goods_category_rv)
    RecyclerView mRecyclerView;

    /**
     * Argument key under which newInstance stores the tag id.
     */
    private static final String CATEGORY_TAG_ID = "CATEGORY_TAG_ID";
    private GoodsLeftIndicator leftIndicator;
    private GoodsClassShowView classShowView;
    /**
     * Used when the fragment has no arguments; with arguments, the stored value replaces it even
     * if that value is null.
     */
    private String categoryTagId = "0";
    private int leftPosition;
    private GoodsClassBean goodsBean;

    /**
     * The tag id goes into the arguments rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static GoodsCategoryFragment newInstance(String categoryTagId) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_TAG_ID, categoryTagId);
        GoodsCategoryFragment fragment = new GoodsCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True while this page is not shown to the user, and then both event branches are ignored.
     * Every instance registers on the same EventBus, and GoodsCategoryTagFragment creates one per
     * tag, so this keeps hidden pages from also opening an activity.
     */
    private boolean isLimitedStart = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Follows each visibility change reported by the pager.
        if (isVisibleToUser) {
            isLimitedStart = false;
        } else {
            isLimitedStart = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_category_list, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before mListView and mRecyclerView are used below.
        ButterKnife.bind(this, view);
        // The check keeps EventBus from throwing when initView runs again on an instance that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryTagId = bundle.getString(CATEGORY_TAG_ID);
        }
        leftIndicator = new GoodsLeftIndicator(getActivity(), mListView);
        leftIndicator.setLeftItemListener(this);
        classShowView = new GoodsClassShowView(getContext(), mRecyclerView);
    }

    @Override
    public void initData() {
        super.initData();
        callback = newCallback();
        // Requests the category tree for this tag; the customer id is sent as a string.
        RequestApi.getInstance().getItemCategoryList(Constants.getCustomerId() + "", "0", categoryTagId, callback);
    }

    StandardCallback callback;

    private StandardCallback newCallback() {
        return new StandardCallback((Activity) getContext()) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            // If the result parses to null, nothing is updated and stopLoading is not called here.
            GoodsClassBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GoodsClassBean.class);
            if (bean != null) {
                goodsBean = bean;
                //设置左边列表数据
                leftIndicator.setData(bean.getFirstLevelList());
                // Selects the first first-level entry, when there is one, so the right side has
                // content.
                if (bean.getFirstLevelList() != null && !bean.getFirstLevelList().isEmpty()) {
                    onLeftItemClick(0);
                }
                stopLoading();
            }

        }

        @Override
        public void onError(int type) {

        }
    };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            isLimitedStart = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLeftItemClick(int position) {
        leftPosition = position;
        List<GoodsClassBean.SecondLevelList> secondLevelList = goodsBean.getFirstLevelList().get(position).getSecondLevelList();
        String bannerUrl = goodsBean.getFirstLevelList().get(leftPosition).getBannerUrl();
        // A BaseModel is always passed to the right pane; its fields are filled only when the
        // entry has a non-empty banner URL.
        BaseModel model = new BaseModel();
        if (!StringUtils.isEmpty(bannerUrl)) {
            model.setLinkId(goodsBean.getFirstLevelList().get(leftPosition).getLinkId());
            model.setPicUrl(bannerUrl);
            model.setType(goodsBean.getFirstLevelList().get(leftPosition).getAdvertisementType());
            model.setLinkValue(goodsBean.getFirstLevelList().get(leftPosition).getLinkValue());
        }
        // Shows the right pane's empty view when the entry has no second-level items.
        if (secondLevelList.size() > 0) {
            classShowView.setEmptyViewVisitable(false);
        } else {
            classShowView.setEmptyViewVisitable(true);
        }
        classShowView.setData(secondLevelList, goodsBean.getFirstLevelList().get(position).getIsThirdLevel(), model);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(GoodsMessageEvent messageEvent) {
        Debug.d(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        if (messageEvent != null) {
            // CLASS_TWO_LEVEL_ITEM: second or third level item clicked
            if (GoodsMessageEvent.CLASS_TWO_LEVEL_ITEM == messageEvent.getState() && !isLimitedStart) {
                // Passes the ids and names of the selected levels. A third-level click passes the
                // ThirdLevelList with its first-level id filled in. A second-level click passes
                // the whole first-level entry, with the tapped position and show-three flag set on
                // it. Unlike NOT_CATEGORY_ITEM, this branch leaves isLimitedStart unchanged.
                Intent intent = new Intent(getActivity(), NewGoodsCategoryLevelActivity.class);
                // Uses the last left selection, so the event must come from the right pane that
                // currently shows that entry.
                GoodsClassBean.FirstLevelList firstLevelList = this.goodsBean.getFirstLevelList().get(leftPosition);
                intent.putExtra("firstLevelId", firstLevelList.getFirstLevelId());
                intent.putExtra("CategoryTagId", categoryTagId);
                intent.putExtra("firstLevelName", firstLevelList.getFirstLevelName());

                // A third-level click sends threeLevelId with no second-level id, and a
                // second-level click sends secondLevelId with no third-level id.
                if (messageEvent.isThreeLevel()) {
                    GoodsClassBean.ThirdLevelList threeLevelList = messageEvent.getThreeLevelList();
                    intent.putExtra("threeLevelId", threeLevelList.getThirdLevelId());
                    threeLevelList.setFirstLevelIds(firstLevelList.getFirstLevelId());
                    intent.putExtra("ThreeLevel", threeLevelList);
                } else {
                    // The event position indexes the second-level list of the selected first-level
                    // entry.
                    GoodsClassBean.SecondLevelList secondLevelList = firstLevelList.getSecondLevelList().get(messageEvent.getPosition());
                    intent.putExtra("secondLevelId", secondLevelList.getSecondLevelId());
                    intent.putExtra("secondLevelName", secondLevelList.getSecondLevelName());
                    // These setters change the entry held in goodsBean itself, so the values stay
                    // on the cached entry after the activity starts.
                    firstLevelList.setPosition(messageEvent.getPosition());
                    firstLevelList.setShowThree(messageEvent.isShowThree());
                    intent.putExtra("SecondLevel", firstLevelList);
                }
                intent.putExtra("isShowTwoTab", messageEvent.isShowTwoTab());
                intent.putExtra("comeFrom", 13);
                startActivity(intent, false);

            } else if (GoodsMessageEvent.NOT_CATEGORY_ITEM == messageEvent.getState() && !isLimitedStart) {
                // NOT_CATEGORY_ITEM: first level selected
                GoodsClassBean.FirstLevelList firstLevelList = this.goodsBean.getFirstLevelList().get(leftPosition);
                // Unlike the branch above, a null entry is skipped here instead of being used.
                if (firstLevelList != null) {
                    Intent intent = new Intent(getActivity(), NewGoodsCategoryLevelActivity.class);
                    intent.putExtra("firstLevelId", firstLevelList.getFirstLevelId());
                    intent.putExtra("secondLevelId", "0");//点击一级跳转
                    intent.putExtra("threeLevelId", "0");//点击一级跳转
                    intent.putExtra("CategoryTagId", categoryTagId);
                    intent.putExtra("firstLevelName", firstLevelList.getFirstLevelName());
                    intent.putExtra("comeFrom", 13);
                    startActivity(intent, false);
                    // Further events are ignored until this page is shown again or resumes
                    // while visible.
                    isLimitedStart = true;
                }
            }

        }
    }
}
