/*
 * Builds the right-hand pane of a category screen on a RecyclerView: a banner header, then either
 * one row per second-level category with a grid of its third-level entries, or one row holding a
 * grid of all second-level entries. setData stores the mode, banner model and list, then pushes
 * the list into the inner adapter, which notifies both itself and the wrapper attached to the
 * RecyclerView. Taps on rows, empty cards and grid cells all go through one shared click listener.
 * That listener fills a single reused GoodsMessageEvent and posts it sticky on the default
 * EventBus. The constructor sets the adapters up, so setData can be called right after
 * construction.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsClassShowView {
    private static final String TAG = "GoodsClassShowView";
    private Context context;
    /**
     * One event instance is created here and changed for every post, both from row clicks and from
     * the header's empty-state button.
     */
    private final GoodsMessageEvent event;
    private GoodsClassAdapter adapter;
    /**
     * Layout mode from setData: 1 means one row per second-level entry with third-level grids; any
     * other value means a single row with a grid of second-level entries.
     */
    private int isThirdLevel;
    private View emptyLayout;
    /**
     * Whether the header shows its empty-state prompt; it is read only when the header is bound,
     * so a change shows on the next bind.
     */
    private boolean isVisitable;
    /**
     * Reset to true by setData; it lets the two-level grid adapter be created only once per data
     * set, on the first bind of that row.
     */
    private boolean isFirst = true;
    private BaseModel baseModel;
    private RecyclerView recyclerView;
    private WrapAdapter wrapAdapter;

    public GoodsClassShowView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        event = new GoodsMessageEvent();
        setClassRecyclerView();
    }

    public void setClassRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter and its inflated banner header are made only once, so repeated calls
        // reattach the same adapters and keep the same header.
        if (adapter == null) {
            adapter = new GoodsClassAdapter();
            LinearLayout mHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.header_firstlevel_goods_banner, null);
            adapter.setHeaderView(mHeaderView);
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter<>(adapter);
        }
        recyclerView.setAdapter(wrapAdapter);
    }

    /**
     * The list may be null, which leaves only the header, plus a blank row in two-level mode. The
     * banner model stored here is read when the header is rebound.
     */
    public void setData(List<GoodsClassBean.SecondLevelList> list, int level, BaseModel baseModel) {
        isThirdLevel = level;
        isFirst = true;
        this.baseModel = baseModel;
        recyclerView.smoothScrollToPosition(0);
        adapter.setData(list);
    }

    /**
     * Only stores the flag and triggers no refresh, so it takes effect the next time the header is
     * bound, for example after setData.
     */
    public void setEmptyViewVisitable(boolean isVisitable) {
        this.isVisitable = isVisitable;
    }

    /**
     * The view's R.id.tag_position tag must hold a ThirdLevelList when isThree is true and an
     * Integer index into the second-level list otherwise; the casts throw ClassCastException on a
     * mismatch. isEmpty is inverted into showThree, so an "all" row tap (isEmpty false) asks for
     * third-level display while an empty card or grid cell does not.
     */
    private void startToThreeLevel(View v, boolean isThree, boolean isEmpty, boolean isShowTwoTab) {
        if (isThree) {
            GoodsClassBean.ThirdLevelList levelList = (GoodsClassBean.ThirdLevelList) v.getTag(R.id.tag_position);
            event.setThreeLevelList(levelList);
        } else {
            int position = (int) v.getTag(R.id.tag_position);
            event.setPosition(position);
            event.setShowThree(!isEmpty);
        }
        event.setShowTwoTab(isShowTwoTab);
        event.setState(GoodsMessageEvent.CLASS_TWO_LEVEL_ITEM);
        event.setThreeLevel(isThree);
        // The same event object is reused and posted sticky. Fields from earlier posts stay set,
        // for example the last third-level item, and late subscribers receive the
        // last event.
        EventBus.getDefault().postSticky(event);
    }



    /**
     * Position 0 is the header when one is set, and every later position maps to twoLevelList by
     * subtracting one.
     */
    private class GoodsClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_NORMAL = 1;
        private List<GoodsClassBean.SecondLevelList> twoLevelList = new ArrayList<>();
        private View mHeaderView;

        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
        }

        public View getHeaderView() {
            return mHeaderView;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) {
                //第一个item应该加载Header
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }

        /**
         * Copies the entries into its own list instead of keeping the caller's reference; a null
         * argument just empties the list.
         */
        public void setData(List<GoodsClassBean.SecondLevelList> twoLevel) {
            if (twoLevelList.size() > 0) {
                twoLevelList.clear();
            }
            if (twoLevel != null) {
                twoLevelList.addAll(twoLevel);
            }
            Debug.i(TAG, "size--------1=>" + twoLevelList.size());
            // Both this adapter and the wrapper given to the RecyclerView are notified.
            adapter.notifyDataSetChanged();
            wrapAdapter.notifyDataSetChanged();
            Debug.i("RecycleView Item Count == " + getItemCount());
        }

        /**
         * Example: with a header, a holder at layout position 3 maps to twoLevelList index 2.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header holder always wraps the same inflated header view, so its banner and
            // empty prompt are updated in place on each bind.
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new GoodsViewHolder(mHeaderView);
            }
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_class, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_HEADER) {
                ImageView brannerIv = (ImageView) mHeaderView.findViewById(R.id.header_banner_iv);
                View emptyLayout = mHeaderView.findViewById(R.id.goods_category_empty_rl);

                // With a null baseModel the banner is hidden.
                if (baseModel != null) {
                    // An empty picture URL also hides the banner; otherwise the image loads with a
                    // placeholder, and a tap opens the ad detail for the same model.
                    if (StringUtils.isEmpty(baseModel.getPicUrl())) {
                        brannerIv.setVisibility(View.GONE);
                    } else {
                        brannerIv.setVisibility(View.VISIBLE);
                        WelreVioImageLoader.getInstance().loadImage(baseModel.getPicUrl(), R.drawable.list_loading_banner, brannerIv);
                        brannerIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.startADDetail(context, baseModel);
                            }
                        });
                    }
                } else {
                    brannerIv.setVisibility(View.GONE);
                }
                if (isVisitable) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    // The button reuses the shared event, switching its state to NOT_CATEGORY_ITEM
                    // and posting it sticky; its other fields keep their last values.
                    mHeaderView.findViewById(R.id.goods_category_empty_bt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            event.setState(GoodsMessageEvent.NOT_CATEGORY_ITEM);
                            EventBus.getDefault().postSticky(event);
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

            } else {
                final int realPosition = getRealPosition(holder);
                GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
                // Every section is hidden first so a recycled holder never keeps the visibility of
                // the row it showed before.
                viewHolder.allRl.setVisibility(View.GONE);
                viewHolder.lastLine.setVisibility(View.GONE);

                viewHolder.exactlyGv.setVisibility(View.GONE);
                viewHolder.exactlyEgv.setVisibility(View.GONE);
                viewHolder.emptyRl.setVisibility(View.GONE);

                // Guard for an empty list; in two-level mode getItemCount still reports a content
                // row, which this leaves blank.
                if (twoLevelList.size() == 0) {
                    return;
                }

                final GoodsClassBean.SecondLevelList twoLevelBean = twoLevelList.get(realPosition);
                List<GoodsClassBean.ThirdLevelList> threeLevel = twoLevelBean.getThirdLevelList();

                StringUtils.setText(viewHolder.twoNameTv, twoLevelBean.getSecondLevelName());
                StringUtils.setText(viewHolder.emptyTv, twoLevelBean.getSecondLevelName());

                if (isThirdLevel == 1) {
                    //3级分类
                    viewHolder.allRl.setVisibility(View.VISIBLE);
                    viewHolder.lastLine.setVisibility(View.VISIBLE);

                    // An entry with no third-level children shows an outlined card with its own
                    // picture instead of a grid; the card and the "all" row both send its index
                    // through the click listener.
                    if (threeLevel == null || threeLevel.size() == 0) {
                        viewHolder.exactlyGv.setVisibility(View.GONE);
                        viewHolder.exactlyEgv.setVisibility(View.GONE);
                        viewHolder.emptyRl.setVisibility(View.VISIBLE);
                        viewHolder.allTv.setVisibility(View.GONE);
                        ShapeUtil.getInstance().setLightTextColorStroke(viewHolder.emptyLl);
                        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, twoLevelBean.getPicUrl(), 400),
                                R.drawable.list_loading_goods2, viewHolder.emptyIv);
                    } else {
                        viewHolder.exactlyGv.setVisibility(View.VISIBLE);
                        viewHolder.exactlyEgv.setVisibility(View.GONE);
                        viewHolder.emptyRl.setVisibility(View.GONE);
                        viewHolder.allTv.setVisibility(View.VISIBLE);
                        // A fresh grid adapter per bind carries this entry's id, which the grid
                        // writes onto each third-level item it shows.
                        GoodsThreeAdapter goodsThreeAdapter = new GoodsThreeAdapter();
                        viewHolder.exactlyGv.setAdapter(goodsThreeAdapter);
                        goodsThreeAdapter.setData(threeLevel);
                        goodsThreeAdapter.setSecondLevelId(twoLevelBean.getSecondLevelId());
                    }
                } else {
                    //2级分类
                    Debug.d(TAG, "size--------5--=>" + twoLevelList.size() + ";==" + (threeLevel == null ? 0 : threeLevel.size()) + ";threeLevel=" + threeLevel);
                    viewHolder.allRl.setVisibility(View.GONE);

                    viewHolder.exactlyGv.setVisibility(View.GONE);
                    viewHolder.exactlyEgv.setVisibility(View.VISIBLE);
                    viewHolder.emptyRl.setVisibility(View.GONE);
                    viewHolder.lastLine.setVisibility(View.GONE);
                    // In two-level mode the single content row lists every second-level entry in
                    // its grid; the isFirst gate keeps rebinds of the row from replacing that grid
                    // adapter until the next setData.
                    if (isFirst) {
                        isFirst = false;
                        GoodsCategoryAdapter goodsTwoAdapter = new GoodsCategoryAdapter();
                        viewHolder.exactlyEgv.setAdapter(goodsTwoAdapter);
                        goodsTwoAdapter.setData(twoLevelList);
                    }
                }

                // The tags hold the index into twoLevelList, which startToThreeLevel reads back as
                // the event position.
                viewHolder.allRl.setTag(R.id.tag_position, realPosition);
                viewHolder.allRl.setOnClickListener(clickListener);

                viewHolder.emptyLl.setTag(R.id.tag_position, realPosition);
                viewHolder.emptyLl.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            // Example: with the header and mode 1 over 4 entries there are 5 rows; in any other
            // mode there are 2 (the header plus one grid row) whatever the list size.
            if (mHeaderView == null) {
                return (isThirdLevel == 1) ? twoLevelList.size() : 1;
            } else {
                return (isThirdLevel == 1) ? twoLevelList.size() + 1 : 2;
            }
        }

        class GoodsViewHolder extends RecyclerView.ViewHolder {

            private final TextView twoNameTv;
            private final TextView allTv;
            private final View allRl;
            private final ExactlyGridView exactlyGv;
            private final ExactlyGridView exactlyEgv;
            private final View emptyRl;
            private final ImageView emptyIv;
            private final TextView emptyTv;
            private final View emptyLl;
            private final View lastLine;

            public GoodsViewHolder(View itemView) {
                super(itemView);
                twoNameTv = ViewHolder.get(itemView, R.id.item_goods_class_two_name_tv);
                allTv = ViewHolder.get(itemView, R.id.item_goods_class_all_tv);
                allRl = ViewHolder.get(itemView, R.id.item_goods_class_layout_rl);
                exactlyGv = ViewHolder.get(itemView, R.id.item_goods_class_gv);
                exactlyEgv = ViewHolder.get(itemView, R.id.item_goods_class_egv);
                emptyRl = ViewHolder.get(itemView, R.id.item_goods_empty_rl);
                emptyIv = ViewHolder.get(itemView, R.id.item_goods_class_empty_iv);
                emptyTv = ViewHolder.get(itemView, R.id.item_goods_class_empty_name_tv);
                emptyLl = ViewHolder.get(itemView, R.id.item_goods_class_empty_ll);
                lastLine = ViewHolder.get(itemView, R.id.item_no_three_last_line);
            }
        }
    }

    /**
     * The clicked view's id picks the flags. Second-level grid cells and empty cards send an index
     * with third-level display off. The "all" row sends an index with it on and the second-level
     * tab shown. Third-level cells send their item, and other ids are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_goods_fragment_right_ll:
                    startToThreeLevel(v, false, true, false);
                    break;
                case R.id.item_goods_class_layout_rl:
                    startToThreeLevel(v, false, false, true);
                    break;
                case R.id.item_goods_class_empty_ll:
                    startToThreeLevel(v, false, true, false);
                    break;
                case R.id.item_goods_sub_evt_ll:
                    startToThreeLevel(v, true, false, false);
                    break;
            }
        }
    };


    /**
     * Grid of one second-level entry's third-level children; views are recycled through
     * convertView and looked up with ViewHolder.get.
     */
    private class GoodsThreeAdapter extends U1CityAdapter {

        private String secondLevelId;

        public GoodsThreeAdapter() {
            super(context);
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GoodsClassBean.ThirdLevelList levelList = (GoodsClassBean.ThirdLevelList) getItem(position);
            // Writes the parent second-level id into the item itself, so the item tagged below
            // carries it when a click posts it in the event.
            levelList.setSecondLevelIds(secondLevelId);

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sub, null);
            }

            View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
            ImageView logoIv = ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
            TextView nameTv = ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);

            StringUtils.setText(nameTv, levelList.getThirdLevelName());

            // Square icon side: display width minus 210 dp, split three ways. Example: a 1080 px
            // display where 210 dp is 630 px gives (1080 - 630) / 3 = 150 px.
            int width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210)) / 3;
            Debug.d(TAG, "logoIv width =>" + width);
            ViewGroup.LayoutParams ivParams = logoIv.getLayoutParams();
            ivParams.height = width;
            ivParams.width = width;

            logoIv.setLayoutParams(ivParams);

            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, levelList.getPicUrl(), 400),
                    R.drawable.list_loading_goods2, logoIv);

            // The tag is the item object, not an index, matching the isThree branch of
            // startToThreeLevel.
            evtLl.setTag(R.id.tag_position, levelList);
            evtLl.setOnClickListener(clickListener);
            return convertView;
        }
    }


    /**
     * Grid of all second-level entries used in two-level mode; each cell's tag is its position,
     * which matches the twoLevelList index because the grid is filled from that list.
     */
    private class GoodsCategoryAdapter extends U1CityAdapter {

        private final LayoutInflater inflaters;

        public GoodsCategoryAdapter() {
            super(context);
            inflaters = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflaters.inflate(R.layout.item_goods_three, null);
            }

            int width;
            GoodsClassBean.SecondLevelList model = (GoodsClassBean.SecondLevelList) getItem(position);
            LinearLayout rightLl = ViewHolder.get(convertView, R.id.item_goods_fragment_right_ll);
            rightLl.setTag(R.id.tag_position, position);
            rightLl.setOnClickListener(clickListener);

            ImageView logoIv = ViewHolder.get(convertView, R.id.item_goods_fragment_right_logo_iv);
            TextView titleTv = ViewHolder.get(convertView, R.id.item_goods_fragment_right_title_tv);

            // Same icon sizing as the third-level grid.
            width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210)) / 3;
            Debug.d(TAG, "logoIv width =>" + width);
            ViewGroup.LayoutParams ivParams = logoIv.getLayoutParams();
            ivParams.height = width;
            ivParams.width = width;

            logoIv.setLayoutParams(ivParams);

            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, model.getPicUrl(), 400),
                    R.drawable.list_loading_goods2, logoIv);

            String tvDd = model.getSecondLevelName();
            // Names longer than six characters are cut to six plus an ellipsis; for example, an
            // eight-character name keeps its first six characters and ends in "...". Null or empty
            // names pass through unchanged.
            if (!StringUtils.isEmpty(tvDd)) {
                if (tvDd.length() > 6) {
                    tvDd = tvDd.substring(0, 6) + "...";
                }
            }
            StringUtils.setText(titleTv, tvDd);
            return convertView;
        }
    }
}
