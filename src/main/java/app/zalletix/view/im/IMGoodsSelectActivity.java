/*
 * Lets the user pick up to four goods from three tabbed lists and then send them on. The selection
 * is kept twice: mSelectGoodsCache, keyed by local item id, answers membership checks, and
 * mSelectedAdapter holds the ordered thumbnails. onSelectChange keeps the two in step, updates the
 * count label and refreshes the page fragments so their check marks match. The activity serves as
 * the IGoodsSelectListener for every page fragment. EventBus events with receiver 1 replace the
 * whole selection; confirm posts the list with receiver 0 and hands it to the Udesk product
 * callback, and search posts a sticky event with receiver 2.
 */
package app.zalletix.view.im;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.IMGoodsSelectEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.sdk.udesk.LdyUdeskHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.udesk.UdeskSDKManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMGoodsSelectActivity extends LdyBaseActivity implements IGoodsSelectListener {
    /**
     * Cap enforced in onSelectChange and shown as the denominator in refreshAmount.
     */
    public static final int Max_Selectable = 4;

    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;
    @Bind(R.id.goods_pic_rv)
    RecyclerView mGoodsPicRv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;

    /**
     * Selected goods in display order; copyGoodsList and the change check in onEvent read their
     * order from here.
     */
    private GoodsSelectedAdapter mSelectedAdapter;
    /**
     * The number of titles sets the page count, and each page's fragment is built with type
     * position + 2.
     */
    private String[] mTitles = new String[]{"已购买", "购物车", "收藏夹"};
    private GoodsPagerAdapter mPagerAdapter;

    /**
     * 已选择商品列表
     */
    private ArrayMap<String, GoodsBean> mSelectGoodsCache = new ArrayMap<>();

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_im_goods_select;
    }

    /**
     * Registering here pairs with the unregister in onDestroy; onEvent is not sticky, so only
     * events posted after this point arrive.
     */
    @Override
    protected void onCreate() {
        EventBus.getDefault().register(this);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "选择商品");
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMGoodsSelectEvent event) {
        // Only receiver 1 is handled, so the receiver 0 and 2 events this activity posts itself
        // are ignored here.
        if (event.getReceiver() == 1) {
            ArrayList<GoodsBean> dataList = event.getDataList();
            boolean isChange = false;
            // Incoming and current lists are compared by id, position by position. For example,
            // current [a,b] against incoming [b,a] counts as a change, while the same ids in the
            // same order change nothing.
            if (dataList.size() == mSelectedAdapter.getData().size()) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).getLocalItemId().equals(mSelectedAdapter.getItem(i).getLocalItemId())) {
                        isChange = true;
                        break;
                    }
                }
            } else {
                isChange = true;
            }

            if (isChange) {
                // The incoming list becomes the adapter's data and the cache is rebuilt from it. A
                // repeated id keeps only one cache entry.
                mSelectedAdapter.setNewData(dataList);
                mSelectGoodsCache.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    GoodsBean goodsBean = dataList.get(i);
                    mSelectGoodsCache.put(goodsBean.getLocalItemId(), goodsBean);
                }
                refreshAmount();
                mPagerAdapter.refresh();
            }
        }
    }

    private void initViews() {
        mToolbarRightIv.setImageResource(R.drawable.ic_search_b);
        mToolbarRightIv.setVisibility(View.VISIBLE);

        // A limit of 4 exceeds the three pages, so every created fragment stays alive and
        // GoodsPagerAdapter.refresh can reach it.
        mMainVp.setOffscreenPageLimit(4);
        mPagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(mPagerAdapter);

        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        mSlidingTabs.setupWithViewPager(mMainVp);

        mGoodsPicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no goods; rows appear only through onSelectChange or onEvent.
        mSelectedAdapter = new GoodsSelectedAdapter(null);
        mGoodsPicRv.setAdapter(mSelectedAdapter);

        // A thumbnail is always a selected item, so tapping it goes through onSelectChange's
        // removal branch and deselects it.
        mSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mSelectedAdapter.getItem(position);

                onSelectChange(item.getLocalItemId(), item);
            }
        });
    }

    @NonNull
    private ArrayList<GoodsBean> copyGoodsList() {
        ArrayList<GoodsBean> dataList = new ArrayList<>();
        for (int i = 0; i < mSelectedAdapter.getItemCount(); i++) {
            dataList.add(mSelectedAdapter.getItem(i));
        }
        return dataList;
    }

    /**
     * 选择状态改变时（选择或取消商品）
     */
    @Override
    public boolean onSelectChange(String id, GoodsBean bean) {
        // At the cap a new id is refused with a toast and false, but deselecting still works. With
        // four selected, a fifth item returns false, while tapping one of the four removes it.
        if (mSelectGoodsCache.size() == Max_Selectable && !isSelected(id)) {
            showToast("最多选择" + Max_Selectable + "个商品");
            return false;
        }

        if (isSelected(id)) {
            // Removes the id from the cache, then removes only the first adapter row with that id.
            mSelectGoodsCache.remove(id);

            List<GoodsBean> dataList = mSelectedAdapter.getData();
            if (!ListUtils.isEmpty(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getLocalItemId().equals(id)) {
                        mSelectedAdapter.remove(i);
                        break;
                    }
                }
            }
        } else {
            mSelectGoodsCache.put(id, bean);
            // Appends at the end, so thumbnails follow the order of selection.
            mSelectedAdapter.addData(bean);
        }

        refreshAmount();
        mPagerAdapter.refresh();
        return true;
    }

    /**
     * With 3 selected the label reads "3/4": "3/" in the dark text color and "4" in the main
     * color.
     */
    private void refreshAmount() {
        mAmountTv.setText(new SpanUtils()
                .append(mSelectedAdapter.getItemCount() + "/")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.dark_text_color))
                .append(Max_Selectable + "")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                .create());
    }

    @Override
    public boolean isSelected(String id) {
        return mSelectGoodsCache.get(id) != null;
    }

    /**
     * Fragments are created lazily and cached by position so that refresh can reach them later.
     */
    private class GoodsPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<IMGoodsSelectListFragment> mFragmentCache = new SparseArray<>();

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            IMGoodsSelectListFragment fragment = mFragmentCache.get(position);
            if (fragment == null) {
                // Tabs 0, 1 and 2 request types 2, 3 and 4; the search activity is opened with the
                // same offset.
                fragment = IMGoodsSelectListFragment.newInstance(position + 2);
                fragment.setGoodsSelectListener(IMGoodsSelectActivity.this);
                mFragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles == null ? 0 : mTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * 刷新当前列表，其他列表下次显示时刷新
         */
        private void refresh() {
            // Cache keys are pager positions and are matched against the current item. Pages not
            // yet created are not in the cache and need nothing.
            for (int i = 0; i < mFragmentCache.size(); i++) {
                if (mFragmentCache.keyAt(i) == mMainVp.getCurrentItem()) {
                    mFragmentCache.valueAt(i).refresh();
                } else {
                    mFragmentCache.valueAt(i).setNeedToRefresh(true);
                }
            }
        }
    }

    private class GoodsSelectedAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * A 34dp edge converted to pixels, used to request a resized picture URL.
         */
        private final int ICON_SIZE = SizeUtils.dp2px(34);

        public GoodsSelectedAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_im_selected_goods_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            //商品图片
            String picUrl = item.getPicUrl();
            picUrl = PictureSpaceCenter.getHandledUrl(mContext, picUrl, ICON_SIZE);
            // The whole item view is cast to ImageView, so the item layout's root must be an
            // ImageView.
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, (ImageView) helper.itemView);
        }
    }

    @OnClick({R.id.confirm_tv, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                if (mSelectedAdapter.getItemCount() == 0) {
                    showToast("请至少选择一个商品");
                    return;
                }
                //将选择结果传回聊天页面并传到UDE_SDK
                ArrayList<GoodsBean> goodsBeans = copyGoodsList();

                IMGoodsSelectEvent selectEvent = new IMGoodsSelectEvent();
                // Receiver 0 is skipped by this activity's own onEvent.
                selectEvent.setReceiver(0);
                selectEvent.setDataList(goodsBeans);
                EventBus.getDefault().post(selectEvent);

                // The Udesk callback is optional and is called only when set, with the goods
                // converted by LdyUdeskHelper.
                if (UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack != null) {
                    UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack.selectGoods(LdyUdeskHelper.getInstance().getProducts(goodsBeans));
                }

                finish();
                break;
            //搜索
            case R.id.toolbar_right_iv:
                IMGoodsSelectEvent event = new IMGoodsSelectEvent();
                event.setReceiver(2);
                event.setDataList(copyGoodsList());
                // Sticky, so the search screen can still read the current selection after it
                // starts. Receiver 2 keeps onEvent here from acting on it.
                EventBus.getDefault().postSticky(event);
                // Passes the current tab's type, position + 2, matching the type its fragment was
                // built with.
                UIHelper.goIMGoodsSearchActivity(this, mMainVp.getCurrentItem() + 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbinding means no event can reach onEvent after the view fields
        // are nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
