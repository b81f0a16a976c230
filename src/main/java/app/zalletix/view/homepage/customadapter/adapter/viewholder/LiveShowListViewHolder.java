/*
 * Shows one home page module for live shows: a header with icon, title and an entry into the
 * channel list, above a fully expanded list of show rows. The constructor binds the views,
 * attaches the inner adapter, and installs the list item listener and the header click handler.
 * The adapter reads the outer list field directly. setData then refills that list, refreshes the
 * adapter and fills the header. Each row's look depends on its live status string. Row taps are
 * handled by the item listener, which asks LiveShowPlayPresenter for a stream or replay URL, and
 * by a listener on the row layout, which opens the live page through AdLiveShowPresenter.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.presenter.liveShow.AdLiveShowPresenter;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频直播
 **/
public class LiveShowListViewHolder {

    /**
     * Context of the item view, used for inflating rows, loading images and starting activities.
     */
    private Context mContext;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.jiantou)
    ImageView mIvRightMoreArrow;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.live_show_list_view)
    ExactlyListView mLiveShowListView;

    /**
     * Module data from the last setData call; null until setData has run.
     */
    private LiveShowBean mBean;
    private LiveShowPlayPresenter liveShowPlayPresenter;
    private LayoutInflater mInflater;
    /**
     * Rows shown by ListAdapter, which reads this field directly instead of holding its own copy;
     * setData refills it in place.
     */
    private List<LiveShowBean.LiveShowModularData> list = new ArrayList<>();
    private ListAdapter mAdapter;

    /**
     * The item view's context must be an Activity, because it is cast for the play presenter.
     * ButterKnife.bind must run before mLiveShowListView is used, since that field is null until
     * then.
     */
    public LiveShowListViewHolder(View itemView) {
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) mContext);
        ButterKnife.bind(this, itemView);

        mAdapter = new ListAdapter();
        mLiveShowListView.setAdapter(mAdapter);
        mLiveShowListView.setFastScrollEnabled(false);
        mLiveShowListView.setFocusable(false);
        mLiveShowListView.invalidate();

        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null live status would make the string switch throw a NullPointerException.
                // Only status "3" (live) requests an RTMP URL and only "4" (replay) a VOD URL; any
                // other status does nothing.
                LiveShowBean.LiveShowModularData liveShowModularData = (LiveShowBean.LiveShowModularData) mAdapter.getItem(position);
                if(null!=liveShowModularData){
                    switch (liveShowModularData.getLiveStatus()) {
                        case "3":
                            liveShowPlayPresenter.getRTMPPlayURL(liveShowModularData.getLiveId());
                            break;
                        case "4":
                            liveShowPlayPresenter.getVODPlayURL(liveShowModularData.getLiveId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Header clicks are wired once here rather than in setData, so refilling the data adds no
        // extra subscription.
        bindEvent();
    }

    /**
     * bean.getData() and its modular data list must be non-null, because addAll throws on a null
     * list. The list is refilled and the adapter notified before the header is filled. The icon
     * loads only for a non-empty URL; otherwise the image view keeps whatever it already shows.
     */
    public void setData(BaseDataBean<LiveShowBean> bean) {
        list.clear();
        list.addAll(bean.getData().getModularDataList());
        mAdapter.notifyDataSetChanged();
        mBean = bean.getData();
        if (!StringUtils.isEmpty(mBean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(mBean.getModularIcon(), mModuleIconIv);
        }
        mModuleTitleTv.setText(mBean.getModularTitle());
        mModuleMoreTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setText("进入频道");
        mIvRightMoreArrow.setVisibility(View.GONE);
    }

    public void bindEvent() {
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens the channel list once. The result is observed on the main thread
        // before the activity starts.
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, NewLiveShowChannelListViewActivity.class);
                        // A BaseActivity host starts the activity through its own two-argument
                        // startActivity; any other context uses the standard call.
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).startActivity(intent, false);
                        } else {
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Adapter over the outer list field; it keeps no row data of its own.
     */
    class ListAdapter extends BaseAdapter {
        public void setData(List<LiveShowBean.LiveShowModularData> data) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row at that position; a position outside the list throws
            // IndexOutOfBoundsException.
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row inflates the layout and stores its holder in the view
            // tag, while a reused row takes its holder back from the tag. Every field set below
            // must therefore be set again for each position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_custom_page_live_show_item_1, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LiveShowBean.LiveShowModularData item = list.get(position);
            //设置圆角背景
            ShapeUtil.getInstance().setRawFull(viewHolder.liveShowItemLl, ConvertUtils.dp2px(2), Color.parseColor("#f1f1f1"));

            // Both backgrounds are rebuilt on each bind: a 2 dp rounded light grey fill for the
            // row, and a 5 dp rounded fill for the status badge. The badge colour has alpha B2,
            // about 70 percent opacity black.
            ShapeUtil.getInstance().setRawFull(viewHolder.playStatusLl, ConvertUtils.dp2px(5), Color.parseColor("#B2000000"));


            // The picture URL is passed through PictureSpaceCenter with the value 120 + 2 before
            // loading. The picture is then drawn with a corner value of 2 on its left side only,
            // with a placeholder shown while it loads.
            String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getLivePicUrl(), 120 + 2);
            WelreVioImageLoader.getInstance().loadCustomRoundImage(handledUrl, 2, R.drawable.list_loading_special_banner, RoundedCornersTransformation.CornerType.LEFT,
                    viewHolder.liveShowPicIv);

            // The anchor avatar is cropped to a circle, with a default customer image as the
            // fallback.
            WelreVioImageLoader.getInstance().loadCircleImage(item.getAnchorLogoUrl(), R.drawable.img_default_customer, viewHolder.anchorIv);
            viewHolder.liveShowTitleTv.setText(item.getLiveTitle());
            viewHolder.liveShowNickNameTv.setText(item.getAnchorNick());
            //设置观看数
            if (!StringUtils.isEmpty(item.getAudienceNum())) {
                // The audience count string is followed by the viewing suffix, so "120" becomes
                // "120观看". An empty count clears the text, so a reused row does not keep an
                // earlier number.
                viewHolder.lookNumTv.setText(String.format("%s观看", item.getAudienceNum()));
            } else {
                viewHolder.lookNumTv.setText("");
            }

            //设置播放状态
            String itemLiveStatus = item.getLiveStatus();
            // Only some status cases start the animation or set the start time text, so both are
            // reset here. Without this, a reused row could keep twinkling or show another show's
            // start time.
            viewHolder.liveShowStatusIv.clearAnimation();
            viewHolder.playTimeTv.setText("");
            switch (itemLiveStatus) {
                case "2":   //未开始
                    viewHolder.playTimeTv.setVisibility(View.VISIBLE);
                    // Status 2 reformats the start time from "yyyy-MM-dd HH:mm:ss" to "MM-dd
                    // HH:mm", dropping the year and seconds, and adds the start time label in
                    // front. An empty start time leaves the text blank.
                    if (!StringUtils.isEmpty(item.getStartTime())) {
                        Debug.e(item.getStartTime());
                        viewHolder.playTimeTv.setText(String.format("开播时间：%s",
                                StringUtils.formatStrToStr(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                    }
                    break;
                // Live rows get the live icon, the live label, and a twinkle animation on the
                // icon.
                case "3":  //直播中
                    viewHolder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    viewHolder.liveShowStatusTextTv.setText("直播中");
                    AnimUtil.twinkle(viewHolder.liveShowStatusIv);
                    break;
                // Replay rows show the replay icon, with the item's live hour value as the label.
                case "4": //回放
                    viewHolder.liveShowStatusIv.setImageResource(R.drawable.ic_playback);
                    viewHolder.liveShowStatusTextTv.setText(item.getLiveHour());
                    break;
                // Status 5 only sets the live icon.
                case "5":
                    viewHolder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    break;
                default:
                    break;
            }
            // This runs after the switch, so it decides the final visibility. Only live (3) and
            // replay (4) rows show the audience count and status badge and hide the start time.
            // Every other status, including 2, hides those two and shows the start time.
            if ("3".equals(itemLiveStatus) || "4".equals(itemLiveStatus)) {     //直播中或者回放的观看数才显示
                viewHolder.lookNumTv.setVisibility(View.VISIBLE);
                viewHolder.playStatusLl.setVisibility(View.VISIBLE);
                viewHolder.playTimeTv.setVisibility(View.GONE);
            } else {
                viewHolder.lookNumTv.setVisibility(View.GONE);
                viewHolder.playStatusLl.setVisibility(View.GONE);
                viewHolder.playTimeTv.setVisibility(View.VISIBLE);
            }
            // Subscribes a click handler on the row layout that captures this position's item. A
            // tap opens the live page for that item's live id through AdLiveShowPresenter, using
            // the list's context. throttleFirst drops further taps for one second.
            RxView.clicks(viewHolder.liveShowItemLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AdLiveShowPresenter.getInstance(parent.getContext(), item.getLiveId()).doIntentLivePage();
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views, filled by ButterKnife from the inflated row layout.
         */
        class ViewHolder {
            @Bind(R.id.live_show_pic_iv)
            ImageView liveShowPicIv;
            @Bind(R.id.live_show_status_iv)
            ImageView liveShowStatusIv;
            @Bind(R.id.live_show_status_text_tv)
            TextView  liveShowStatusTextTv;
            @Bind(R.id.look_num_tv)
            TextView  lookNumTv;
            @Bind(R.id.live_show_title_tv)
            TextView  liveShowTitleTv;
            @Bind(R.id.anchor_iv)
            ImageView anchorIv;
            @Bind(R.id.live_show_nick_name_tv)
            TextView  liveShowNickNameTv;
            @Bind(R.id.play_time_tv)
            TextView  playTimeTv;
            @Bind(R.id.play_status_ll)
            LinearLayout  playStatusLl;
            @Bind(R.id.live_show_item_ll)
            LinearLayout  liveShowItemLl;

            /**
             * Binds the fields, then stores the holder as the view's tag; getView stores the same
             * tag again after construction.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }
}
