/*
 * Pages a product gallery in which page 0 can be a video player instead of an image. When a
 * VideoLayout is given, initVideoPlay sets it up with the video path, listeners and the first
 * banner's picture as cover. instantiateItem and destroyItem then put the layout in the container
 * at position 0, while other positions use one ImageView per banner. Full screen, double tap on
 * the video and taps on images all go through goVideoImageActivity. That method detaches the
 * player view, posts it in a sticky event and starts VideoImageActivity. setCurrentposition
 * decides which page getItemPosition reports for recreation.
 */
package app.zalletix.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.view.video.MediaController;
import app.zalletix.view.video.OnDoubleClickListener;
import app.zalletix.view.video.OnFullScreenListener;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BannerVideoImageAdapter extends PagerAdapter {
    private static final String TAG = "BannerAdapter";
    /**
     * One view is built for every banner, including index 0, even when the video layout stands in
     * for that page.
     */
    private ArrayList<ImageView> images;
    private ArrayList<BaseModel> banners;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int defaultImageRes = -1;

    private Context context;
    private int height;

    private BannerViewPager mViewPager;
    /**
     * Set from outside and 0 until then. getItemPosition returns POSITION_NONE only for the page
     * tagged with this value.
     */
    private int mCurrentPosition;

    /**
     * The video cover is the first banner's picture URL, which is also passed on in the event for
     * the video activity.
     */
    private String mCoverViewUrl;

    private VideoLayout mVideoLayout;

    private OnFullScreenListener mOnFullScreenListener;


    private String mVideoPath;


    public BannerVideoImageAdapter(Context context, ArrayList<BaseModel> banners,
                                   int height, ImageView.ScaleType scaleType, int type, int defaultImageRes, String videoPath, VideoLayout mVideoLayout) {
        this.defaultImageRes = defaultImageRes;
        this.scaleType = scaleType;
        this.mVideoPath = videoPath;
        this.mVideoLayout = mVideoLayout;


        initData(context, banners, height);
    }

    public void setCurrentposition(int currentposition) {
        mCurrentPosition = currentposition;
    }


    private void initData(Context context, ArrayList<BaseModel> banners, int height) {
        this.banners = banners;
        this.context = context;
        this.height = height;
        images = new ArrayList<ImageView>();

        setImageViews();
        initOption();
        initVideoPlay();
    }

    private void initVideoPlay() {
        if (mVideoLayout != null) {
            // Index 0 is read directly, so when a video layout is given the banner list needs at
            // least one entry.
            if (banners.get(0) != null) {
                mCoverViewUrl = banners.get(0).getPicUrl() ;
            }
            // Full screen passes isLandscapeMode true and double tap passes false; both use type 0
            // and position 0.
            mOnFullScreenListener = new OnFullScreenListener() {
                @Override
                public void onFullScreen(PLVideoTextureView videoView, MediaController mediaController) {
                    goVideoImageActivity(0, true, 0);
                }
            };
            mVideoLayout
                    .setVideoPath(mVideoPath)
                    .setCoverViewUrl(mCoverViewUrl)
                    .setFullScreenListener(mOnFullScreenListener)
                    .setOnDoubleClickListener(new OnDoubleClickListener() {
                        @Override
                        public void onDoubleClick() {
                            goVideoImageActivity(0, false, 0);
                        }
                    })
                    .setCoverStopPlayOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVideoLayout.startCurVideoView();
                        }
                    })
                    .setPLOnCompletionListener(new PLOnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            mVideoLayout.restartCurVideoView();
                        }
                    })
                    .onViewCreated();
        }
    }


    private void initOption() {
    }

    private void setImageViews() {
        images.clear();
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(scaleType);
                iv.setLayoutParams(lp);
                images.add(iv);
            }
        }
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BaseModel> banners) {
        this.banners = banners;
        setImageViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // At position 0 with a video layout, the layout is the page. Its ImageView is still loaded
        // below but is never added to the container.
        if (position == 0 && mVideoLayout != null) {
            if (container.indexOfChild(mVideoLayout) == -1) {
                container.addView(mVideoLayout);
            }
        } else {
            if (container.indexOfChild(images.get(position)) == -1) {
                container.addView(images.get(position));
            }
        }

        // The video layout is tagged with position 0, the page it occupies.
        if (position == 0 && mVideoLayout != null) {
            mVideoLayout.setTag(R.id.tag_position, position);
        }

        ImageView iv = images.get(position);

        BaseModel baseModel = banners.get(position);

        String url = baseModel.getPicUrl();

        url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 600);
        // With the 150dp height and no resource given, list_loading_banner is chosen, otherwise
        // list_loading_head_banner. The first choice is kept for all later pages.
        if (height == DimensUtil.dpToPixels(context, 150)) {
            if (defaultImageRes == -1)
                defaultImageRes = R.drawable.list_loading_banner;
        } else {
            if (defaultImageRes == -1) {
                defaultImageRes = R.drawable.list_loading_head_banner;
            }
        }
        WelreVioImageLoader.getInstance().loadImage(url, defaultImageRes, iv);
        // Every image is tagged, including page 0's hidden one, so onClick and getItemPosition can
        // find its index.
        iv.setTag(R.id.tag_position, position);
        iv.setOnClickListener(onClickListener);
        // The object returned here is what getItemPosition and destroyItem receive later, so it
        // matches the view that was added.
        return position == 0 && mVideoLayout != null ? mVideoLayout : images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A non-zero page removes the stored ImageView while the list still has one at that index.
        // After setBanners has shrunk the list, the child at that container index is removed
        // instead, if there is one.
        if (position != 0) {
            if (images.size() > position && images.get(position) != null) {
                container.removeView(images.get(position));
            } else {
                if (container.getChildAt(position) != null) {
                    container.removeViewAt(position);
                }
            }
        } else if (mVideoLayout != null) {
            container.removeView(mVideoLayout);
        } else {
            if (container.getChildAt(0) != null)
                container.removeViewAt(0);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            BaseModel banner = banners.get(position);
            // Taps on page 0 are ignored here because the video layout handles its own; image taps
            // open the activity with type 1 at that position when a video layout is present.
            if (banner != null && position != 0 && mVideoLayout != null) {
                MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                goVideoImageActivity(1, false, position);
            }
        }
    };

    @Override
    public int getItemPosition(Object object) {
        // Every view returned by instantiateItem carries a position tag, which is read here. For
        // example, with mCurrentPosition 2 only page 2 returns POSITION_NONE and is recreated on
        // notifyDataSetChanged. A new adapter has 0, so page 0 is the one recreated.
        int pos = (int) ((View) object).getTag(R.id.tag_position);
        return mCurrentPosition == pos ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void goVideoImageActivity(int type, boolean isLandscapeMode, int position) {
        mVideoLayout.removeVideoView();//移除原来的pliVideoView
        // The event carries the detached player view with its current width and height, plus the
        // banner list, position, video path and cover.
        VideoImageEvent videoImageEvent = new VideoImageEvent(type, mVideoLayout.getPLVideoTextureView(), isLandscapeMode, banners, position, mVideoPath, mCoverViewUrl, mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
        // It is posted sticky so the activity started next can still receive it after it
        // registers.
        EventBus.getDefault().postSticky(videoImageEvent);
        Intent intent = new Intent(context, VideoImageActivity.class);
        context.startActivity(intent);
    }

}
