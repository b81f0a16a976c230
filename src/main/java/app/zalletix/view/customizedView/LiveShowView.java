/*
 * Home-page module that shows a header (icon, title and a fixed "enter channel" label) above a
 * list of live shows, and starts playback or the channel list on taps. The constructor casts the
 * context to Activity for the play presenter, so only an Activity may be passed. createView
 * inflates the root once and binds the widget fields, and setData uses those fields, so it must
 * come after createView. setData fills the header, builds a list adapter whose rows show status
 * badges, routes row clicks by status to the presenter, and wires the header click through
 * bindEvent. destoryView unbinds the widgets.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能描述:直播视图模块
 */

@Deprecated
public class LiveShowView implements ICustomPageView<LiveShowBean> {

    /**
     * Used for the adapter, the dp conversions and starting the channel list screen. It is always
     * an Activity, since the constructor casts it.
     */
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    private LiveShowBean mBean;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.live_show_list_view)
    ExactlyListView mLiveShowListView;
    private  LiveShowPlayPresenter liveShowPlayPresenter;


    public LiveShowView(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) context);
    }

    @Override
    public View createView() {
        // The root is inflated only on the first call and reused after that. ButterKnife.bind
        // still runs every time, so the fields point at the same views again after an unbind.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_live_show, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(final LiveShowBean bean) {
        // A null bean fails here with a NullPointerException, before any view is touched.
        Debug.e(bean.toString());
        this.mBean = bean;

        /**
         * 模块图标
         */
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            // The icon and title are set only when the bean has them; otherwise the views keep
            // what they showed before.
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        /**
         * 模块标题
         */
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }

        mModuleMoreTv.setText("进入频道");

        /**
         * 直播列表
         */

        final CommonAdapter adapter = new CommonAdapter<LiveShowBean.LiveShowModularData>(mContext, R.layout.item_custom_page_live_show_item_1, bean.getModularDataList()) {
            // Binds one row: backgrounds, cover, anchor avatar, texts and the status badge. Rows
            // are recycled, so texts that can be empty are reset explicitly.
            @Override
            protected void convert(ViewHolder viewHolder, final LiveShowBean.LiveShowModularData item, int position) {

                LinearLayout layout_bg = viewHolder.getView(R.id.live_show_item_ll);
                // Both backgrounds are applied again on every bind, each with a dpToPixels result
                // and a fixed colour; #B2000000 is black at about 70% opacity.
                ShapeUtil.getInstance().setRawFull(layout_bg, DimensUtil.dpToPixels(mContext, 2), Color.parseColor("#f1f1f1"));

                 LinearLayout layout_play_status= viewHolder.getView(R.id.play_status_ll);
                ShapeUtil.getInstance().setRawFull(layout_play_status, DimensUtil.dpToPixels(mContext, 5), Color.parseColor("#B2000000"));


                /**
                 * 直播封面
                 */
                if (!StringUtils.isEmpty(item.getLivePicUrl())) {

                    WelreVioImageLoader.getInstance().loadCustomRoundImage(item.getLivePicUrl(), 2, R.drawable.list_loading_special_banner, RoundedCornersTransformation.CornerType.LEFT, (ImageView) viewHolder.getView(R.id.live_show_pic_iv));

                }

                /**
                 * 主播头像
                 */
                if (!StringUtils.isEmpty(item.getAnchorLogoUrl())) {
                    WelreVioImageLoader.getInstance().loadCircleImage(item.getAnchorLogoUrl(),  R.drawable.img_default_customer,(ImageView) viewHolder.getView(R.id.anchor_iv));
                }

                /**
                 *  直播标题
                 */
                if (!StringUtils.isEmpty(item.getLiveTitle())) {
                    // Setting "" for an empty title keeps a recycled row from showing a previous
                    // item's title. The nickname below follows the same rule.
                    viewHolder.setText(R.id.live_show_title_tv, item.getLiveTitle());
                }else {
                    viewHolder.setText(R.id.live_show_title_tv, "");
                }

                /**
                 * 主播昵称
                 */
                if (!StringUtils.isEmpty(item.getAnchorNick())) {
                    viewHolder.setText(R.id.live_show_nick_name_tv, item.getAnchorNick());
                }else {
                    viewHolder.setText(R.id.live_show_nick_name_tv, "");
                }

                /**
                 * 观看人数
                 */

                if (!StringUtils.isEmpty(item.getAudienceNum())) {
                    viewHolder.setText(R.id.look_num_tv, item.getAudienceNum());
                }


                /**
                 * 直播状态
                 */
                viewHolder.setImageResource(R.id.live_show_status_iv, 0);
                // The badge image (resource 0 clears it) and its text are emptied before the
                // status check. An empty status, or any status other than "3" or "4", therefore
                // leaves no badge from an earlier row.
                viewHolder.setText(R.id.live_show_status_text_tv, "");
                if(!StringUtils.isEmpty(item.getLiveStatus())){
                    // Only status "3" and "4" change the badge. "3" shows the live icon and fixed
                    // text. "4" shows the playback icon with getLiveHour as the text. Other codes
                    // leave the badge cleared.
                    if(item.getLiveStatus().equals("1")){

                }else  if(item.getLiveStatus().equals("2")){

                }else  if(item.getLiveStatus().equals("3")){
                        viewHolder.setImageResource(R.id.live_show_status_iv,R.drawable.ic_live_show_ing);
                        viewHolder.setText(R.id.live_show_status_text_tv,"直播中");
                    } else  if(item.getLiveStatus().equals("4")){
                        viewHolder.setImageResource(R.id.live_show_status_iv,R.drawable.ic_playback);
                        viewHolder.setText(R.id.live_show_status_text_tv,item.getLiveHour());
                    } else  if(item.getLiveStatus().equals("5")){

                    }
                }





            }
        };

        mLiveShowListView.setAdapter(adapter);
        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowBean.LiveShowModularData liveShowModularData= (LiveShowBean.LiveShowModularData) adapter.getItem(position);
                // A missing item or an empty status makes the tap do nothing.
                if(liveShowModularData!=null && !StringUtils.isEmpty(liveShowModularData.getLiveStatus())){

                    if(liveShowModularData.getLiveStatus().equals("1")){

                    }else  if(liveShowModularData.getLiveStatus().equals("2")){
                    }else  if(liveShowModularData.getLiveStatus().equals("3")){

                        // Only "3" and "4" act, matching the badges drawn in convert: "3" passes
                        // the live id to getRTMPPlayURL and "4" passes it to getVODPlayURL. "1",
                        // "2", "5" and other codes are ignored.
                        liveShowPlayPresenter.getRTMPPlayURL(liveShowModularData.getLiveId());

                    } else  if(liveShowModularData.getLiveStatus().equals("4")){
                        liveShowPlayPresenter.getVODPlayURL(liveShowModularData.getLiveId());
                    } else  if(liveShowModularData.getLiveStatus().equals("5")){

                    }

                }
            }
        });

        // bindEvent reads mModuleHeadRl, so it relies on createView having bound the fields. It
        // runs on every setData call.
        bindEvent();
    }

    @Override
    public void destoryView() {
        // Clears the bound widget fields. mRootView, the inflater and the presenter stay, so
        // createView can rebind the same root.
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }


    public void bindEvent() {
        // throttleFirst lets the first click through and drops any further clicks for one second
        // after it, so a double tap opens the channel list once.
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, NewLiveShowChannelListViewActivity.class);
                // BaseActivity hosts use their own two-argument startActivity, and others get the
                // standard call. The standard call works here because mContext is an Activity.
                if(mContext instanceof BaseActivity){
                    ((BaseActivity) mContext).startActivity(intent, false);
                }else{
                    mContext.startActivity(intent);
                }



            }
        });
    }


}
