/*
 * Fills a small-picture news module: a header with an optional icon and title, and a vertical
 * RecyclerView of article rows that is capped at MAX_SHOW_NUM when the module total exceeds it.
 * The constructor binds the views and attaches one StoreAdapter that lives as long as the holder.
 * setData trims the rows, decides whether a "see more" label is needed, and pushes the rows,
 * module id, pageType and that flag into the adapter. Tapping a row opens the article detail
 * through UIHelper; tapping "see more" on the last row opens StoreHotNewsActivity.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @info 小图资讯布局
 */

public class StoreNewsWithSmallPicHolder {

    @DrawableRes
    private static final int DEFAULT_GOODS_ICON_RES = R.drawable.list_loading_goods2;
    /**
     * Row cap: when the module's item total exceeds this, only this many rows are shown and the
     * last one gets the "see more" label.
     */
    private static final int MAX_SHOW_NUM = 5;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;
    @Bind(R.id.jiantou)
    ImageView mIvRightArrow;
    private Context mContext;
    /**
     * Latest bound module; the "see more" click reads its title when tapped, so it follows the
     * most recent setData.
     */
    private InfoBean bean;
    private boolean showMore;
    private StoreAdapter adapter;

    public StoreNewsWithSmallPicHolder(View itemView) {
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclView.setHasFixedSize(true);
        // This class never makes the arrow or the more label visible; the full list is reached
        // through the last row instead.
        mIvRightArrow.setVisibility(View.GONE);
    }

    public void setData(BaseDataBean<InfoBean> infobean, int pageType) {
        bean = infobean.getData();
        //更多
        mModuleMoreTv.setVisibility(View.GONE);

        // Unlike the goods holder, an empty icon hides the icon view and an empty title hides the
        // whole header.
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            mModuleIconIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), DEFAULT_GOODS_ICON_RES, mModuleIconIv);
        } else {
            mModuleIconIv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleHeadRl.setVisibility(View.VISIBLE);
            mModuleTitleTv.setText(bean.getModularTitle());
        } else {
            mModuleHeadRl.setVisibility(View.GONE);
        }

        List<InfoItemBean> data = new ArrayList<>();

        // The choice rests on getItemTotal, not on the list size. With a total of 3, every list
        // entry is copied and showMore is false. With a total of 8, the first five entries are
        // copied and showMore is true.
        if (bean.getItemTotal() <= MAX_SHOW_NUM) {
            int size = bean.getModularDataList().size();
            for (int i = 0; i < size; i++) {
                data.add(bean.getModularDataList().get(i));
            }
            showMore = false;
        } else {
            showMore = true;
            for (int i = 0; i < MAX_SHOW_NUM; i++) {
                data.add(bean.getModularDataList().get(i));
            }
        }
        // The adapter is refreshed on every bind, so rebinding replaces the rows, id, pageType
        // and showMore.
        adapter.setData(data, pageType, showMore, bean.getModularId());
    }

    /**
     * Callback from a row holder to the adapter, carrying the row position taken from the click
     * layout's tag.
     */
    interface IViewHolderClicks {
        void onItemClick(int pos);
    }

    /**
     * Holds the row list plus the module id, pageType and showMore that the "see more" click
     * needs; setData replaces all of them together and then redraws every row.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<InfoItemBean> data;
        private String id;
        private boolean showMore;
        private int pageType;

        public StoreAdapter() {
        }

        public void setData(List<InfoItemBean> data, int pageType, boolean showMore, String id) {
            this.data = data;
            this.id = id;
            this.pageType = pageType;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                                   .inflate(R.layout.item_custom_page_info_with_small_pic_item,
                                           parent, false);
            // The callback looks up data when the click happens, so it uses the adapter's current
            // list.
            return new MViewHolder(v, new IViewHolderClicks() {
                @Override
                public void onItemClick(int pos) {
                    UIHelper.startArticleDetail(App.getContext(), data.get(pos).getItemWikipediaId());
                }

            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoItemBean item = data.get(position);
            MViewHolder h = (MViewHolder) holder;
            // The position is stored on the click layout so onViewClicked can hand it back to the
            // callback.
            h.setTag(position);

            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), DEFAULT_GOODS_ICON_RES, h.picIv);

            if (!StringUtils.isEmpty(item.getTitle())) {
                h.titleTv.setText(item.getTitle());
            } else {
                h.titleTv.setText("");
            }
            h.contentTv.setText(item.getSummary());

            //有更多资讯时，最后一个item显示"查看更多"
            if (position == getItemCount() - 1) {
                if (showMore) {
                    h.tvShowmore.setVisibility(View.VISIBLE);
                    // Only the first tap in each 500 ms window starts the activity; id and
                    // pageType are read from the adapter fields at the moment of the tap.
                    RxView.clicks(h.tvShowmore)
                          .throttleFirst(500, TimeUnit.MILLISECONDS)
                          .subscribe(new Action1<Void>() {
                              @Override
                              public void call(Void aVoid) {
                                  Intent intent = new Intent(App.getContext(), StoreHotNewsActivity.class);
                                  intent.putExtra("id", id);
                                  intent.putExtra("type", String.valueOf(pageType));
                                  intent.putExtra("modularTitle", bean.getModularTitle());
                                  // Starting an activity from the application context rather than
                                  // from an activity requires the new-task flag.
                                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  App.getContext().startActivity(intent);
                              }
                          });
                } else {
                    h.tvShowmore.setVisibility(View.GONE);
                }
            } else {
                h.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Before the first setData the list is null, and the adapter reports no rows.
            return data == null ? 0 : data.size();
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.content_tv)
            TextView contentTv;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout;

            IViewHolderClicks click;

            MViewHolder(View view, IViewHolderClicks lis) {
                super(view);
                ButterKnife.bind(this, view);
                click = lis;
            }

            public void setTag(int pos) {
                clickLayout.setTag(pos);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // The tag is unboxed from Integer, so setTag must have run for this holder before
                // a click is handled.
                click.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }


}
