/*
 * Hosts a full-screen screen with two tabs in a ViewPager: a video player at tab 0 and an image
 * gallery at tab 1. Its starting state arrives through a sticky VideoImageEvent. The activity
 * registers for that event in onCreate, and the handler then builds the tabs in initView. The
 * shared player view, mCurVideoView, moves between two containers. In portrait it sits in
 * mViVideoFragment, and in landscape it sits in mVideoMaxLayout. onConfigurationChanged performs
 * that move, and mIsLandscapeMode records which container holds the player. On exit,
 * finishAnimation detaches the player and posts a VideoImageOutEvent so that another screen can
 * take it back.
 */
package app.zalletix.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.model.event.VideoImageOutEvent;

import butterknife.Bind;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.framework.v1.BaseFragment;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoImageActivity extends LdyBaseActivity{
	@Bind(R.id.vi_tab_layout)
	TabLayout mViTabLayout;
	@Bind(R.id.vi_view_pager)
	ViewPager mViViewPager;
	@Bind(R.id.vi_back_iv)
	ImageView mViBackIv;
	@Bind(R.id.portrait_layout)
	RelativeLayout mPortraitLayout;
	@Bind(R.id.video_max_layout)
	VideoMaxLayout mVideoMaxLayout;
	@Bind(R.id.landscape_layout)
	FrameLayout mLandscapeLayout;

	/**
	 * Insertion order sets the tab positions: the video fragment is 0 and the image fragment is 1,
	 * matching the values of mType.
	 */
	private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
	private ViVideoFragment mViVideoFragment;
	private ViImageFragment mViImageFragment;
	private VideoImagePageAdapter mPageAdapter;

	/**
	 * Decides whether pause, destroy, volume and detach calls go to mVideoMaxLayout or to
	 * mViVideoFragment.
	 */
	private boolean mIsLandscapeMode = false;//判断是否是横屏
	private int mType = 0;
	private PLVideoTextureView mCurVideoView;//当前播放器
	private ArrayList<BaseModel> mBaseModels;//图集数据源
	private int mPosition;//图集当前位置
	private String mVideoPath;
	private String mCoverViewUrl;

	@Override
	public void setImmersion() {
		getImmersion().setImmersionTransparent();
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_video_image;
	}

	@Override
	protected void onCreate() {
		setImmersion();
		EventBus.getDefault().register(this);
	}

	/**
	 * Being sticky, the event is delivered even if it was posted before registration in onCreate.
	 * Removing it afterwards keeps later registrations from receiving it again.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(VideoImageEvent event) {
		mType = event.getType();
		mCurVideoView = event.getPLVideoTextureView();
		mIsLandscapeMode = event.isLandscapeMode();
		mBaseModels = event.getBaseModels();
		mPosition = event.getPosition();
		mVideoPath = event.getVideoPath();
		mCoverViewUrl = event.getCoverViewUrl();
		mVideoWidth = event.getVideoWidth();
		mVideoHeight = event.getVideoHeight();
		// With no player, landscape mode is dropped, because onLandscapeChanged does nothing
		// without a player view.
		if(mCurVideoView == null) {
			U1CityLog.debug("event mCurVideoView == null ");
			mIsLandscapeMode = false ;
		}
		initView();
		EventBus.getDefault().removeStickyEvent(event);
	}

	/*发送eventBus*/
	private void postEvent() {
		// The player is detached from whichever container currently holds it, so the receiver of
		// the event can attach it elsewhere.
		if(mIsLandscapeMode) {
			mVideoMaxLayout.removeVideoView();
		} else {
			mViVideoFragment.removeVideoView();
		}
		VideoImageOutEvent videoImageOutEvent = new VideoImageOutEvent(mType);
		videoImageOutEvent.setPLVideoTextureView(mCurVideoView);
		videoImageOutEvent.setVideoPath(mVideoPath);
		videoImageOutEvent.setCoverViewUrl(mCoverViewUrl);
		// Uses the gallery's current position rather than mPosition, so the receiver sees where
		// the user scrolled to.
		videoImageOutEvent.setPosition(mViImageFragment.getPosition());
		EventBus.getDefault().post(videoImageOutEvent);
	}

	private void initView() {
		mPortraitLayout.setVisibility(mIsLandscapeMode ? View.GONE : View.VISIBLE);
		mLandscapeLayout.setVisibility(mIsLandscapeMode ? View.VISIBLE : View.GONE);
		mViVideoFragment = ViVideoFragment.newInstance();
		mViImageFragment = ViImageFragment.newInstance(mBaseModels, mPosition);

		mFragmentList.add(mViVideoFragment);
		mFragmentList.add(mViImageFragment);

		mPageAdapter = new VideoImagePageAdapter(getSupportFragmentManager(), mFragmentList);
		mViViewPager.setAdapter(mPageAdapter);
		mViTabLayout.setupWithViewPager(mViViewPager);

		mViTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The tab position becomes mType. The image tab pauses the video. The video tab
				// resumes playback, or stops the player if it is missing or IDLE.
				mType = tab.getPosition() ;
				if(mType == 1) {
					mViVideoFragment.onActivityPause();
				} else {
					Log.e("mState()", "" + (mCurVideoView != null ? mCurVideoView.getPlayerState() : null));
					if(mCurVideoView == null || mCurVideoView.getPlayerState() == PlayerState.IDLE) {
						mViVideoFragment.mVideoLayout.stopCurVideoView();
					} else {
						mViVideoFragment.onActivityResume();
					}
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

		});

		mViVideoFragment.setCurVideoView(mCurVideoView);
		mViVideoFragment.setVideoPath(mVideoPath);
		mViVideoFragment.setCoverViewUrl(mCoverViewUrl);
		// A zero width or height is treated as unknown, and the size is not passed on.
		if(mVideoWidth != 0 && mVideoHeight != 0) {
			mViVideoFragment.setSize(mVideoWidth, mVideoHeight);
		}

		mViVideoFragment.setFullScreenListener(new OnFullScreenListener(){
			@Override
			public void onFullScreen(PLVideoTextureView videoView, MediaController controller) {
				// Toggles the requested orientation. The actual move of the player happens when
				// onConfigurationChanged fires.
				mCurVideoView = videoView;
				changeOrientation(!mIsLandscapeMode);
			}
		});

		// A player handed over while PAUSED resumes playing here.
		if(mCurVideoView != null && mCurVideoView.getPlayerState() == PlayerState.PAUSED) {
			mCurVideoView.start();
		}

		// Landscape start requests landscape orientation. Otherwise mType 1 opens the image tab
		// directly.
		if(mIsLandscapeMode) {
			changeOrientation(true);
		} else if(mType == 1) {
			mViViewPager.setCurrentItem(mType);
		}
	}

	private void changeOrientation(boolean changeLandscapeMode) {
		if (changeLandscapeMode) {
			// Only the orientation is requested here; onConfigurationChanged reacts to the
			// resulting change.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@OnClick(R.id.vi_back_iv)
	public void onViewClicked() {
		finishAnimation();
	}

	private int mVideoWidth;
	private int mVideoHeight;

	@Override
	public void onPause(){
		super.onPause();
		if(mIsLandscapeMode) {
			mVideoMaxLayout.onActivityPause();
		} else {
			mViVideoFragment.onActivityPause();
		}
	}

	@Override
	public void onDestroy() {
		if(mIsLandscapeMode) {
			mVideoMaxLayout.onActivityDestroy();
		} else {
			mViVideoFragment.onActivityDestroy();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		// In landscape, back first returns to portrait, and a second press leaves the screen.
		if(mIsLandscapeMode) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			finishAnimation();
		}
	}

	@Override
	public void finishAnimation() {
		// The out-event is posted before finishing, while the player view can still be detached
		// and handed over.
		postEvent();
		super.finishAnimation();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			onPortraitChanged();
		}else{
			onLandscapeChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both volume keys call changeVoice on the active container. The key still reaches super
		// afterwards.
		switch(keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP: {
				if (!mIsLandscapeMode) {
					mViVideoFragment.changeVoice();
				} else {
					mVideoMaxLayout.changeVoice();
				}
			}
			break;
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				if (!mIsLandscapeMode) {
					mViVideoFragment.changeVoice();
				} else {
					mVideoMaxLayout.changeVoice();
				}
			}
			break;
			default:
				break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Moves the player out of mVideoMaxLayout and back into the video fragment. It does nothing
	 * when no player exists.
	 */
	private void onPortraitChanged() {
		if (mCurVideoView != null) {
			mIsLandscapeMode = false;
			mVideoMaxLayout.removeVideoView();
			mLandscapeLayout.setVisibility(View.GONE);
			mPortraitLayout.setVisibility(View.VISIBLE);

			mViVideoFragment.onPortraitChanged(mCurVideoView);
		}
	}

	/**
	 * Moves the player from the video fragment into mVideoMaxLayout. It then fits the full-screen
	 * group to the video's aspect ratio when the dimensions are known.
	 */
	private void onLandscapeChanged() {
		if (mCurVideoView != null) {
			mIsLandscapeMode = true;
			mViVideoFragment.removeVideoView();
			mLandscapeLayout.setVisibility(View.VISIBLE);
			mPortraitLayout.setVisibility(View.GONE);

			mVideoMaxLayout.onLandscapeChanged(mCurVideoView, mVideoPath, mCoverViewUrl);
			// This guard also keeps resize from dividing by zero.
			if(mVideoWidth != 0 && mVideoHeight != 0) {
				resize(mVideoWidth, mVideoHeight);
			}

		}
	}

	/*改变全屏布局的宽高，按视频比例居中显示*/
	private void resize(int width, int height) {
		int playWidth = DimensUtil.getDisplayWidth(mContext);
		int playHeight = DimensUtil.getDisplayHeight(mContext);
		FrameLayout fullScreenGroup = (FrameLayout) mVideoMaxLayout.findViewById(R.id.full_screen_group);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fullScreenGroup.getLayoutParams();
		// Cross-multiplication compares the aspect ratios without floating point. On a 1920x1080
		// display, an 800-high, 2000-wide video gives 1536000 < 2160000, so the result is width
		// 1920 and height 768. A 640x480 video gives 921600 >= 691200, so the result is height
		// 1080 and width 1440.
		if (playWidth * height < playHeight * width) {
			params.width = playWidth;
			params.height = (playWidth * height) / width;
		} else {
			params.height = playHeight;
			params.width = (playHeight * width) / height;
		}
		// Centring leaves equal bars on the sides that the fitted size does not fill.
		params.gravity = Gravity.CENTER;
		fullScreenGroup.setLayoutParams(params);
	}
}
