/*
 * Hosts a single VideoLayout and configures it from values given through setters: video path,
 * cover URL, an existing PLVideoTextureView, video size and a full-screen listener. lazyLoadData
 * applies them all in one chained call on the layout. Host events such as back press, activity
 * pause and resume, portrait changes, voice toggling and view removal are forwarded to the layout.
 */
package app.zalletix.view.video;

import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseFragment;

import butterknife.Bind;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * onFragmentPause, onFragmentResume and onActivityDestroy do nothing here; the layout's teardown
 * happens in onDestroyView.
 */
public class ViVideoFragment extends LdyBaseFragment implements FragmentLifecycle {
    @Bind(R.id.video_layout)
    VideoLayout mVideoLayout;

    private PLVideoTextureView mCurVideoView;
    private String mVideoPath;
    private String mCoverViewUrl;
    private int mVideoWidth, mVideoHeight;

    public static ViVideoFragment newInstance() {
        return new ViVideoFragment();
    }

    @Override
    public void onDestroyView() {
        // Tears down the layout's playback before the base class destroys the view.
        mVideoLayout.onActivityDestroy();
        super.onDestroyView();
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_vi_video;
    }

    @Override
    protected void lazyLoadData() {
        // post queues the configuration on the layout's message queue, so it runs later and reads
        // whatever the setters hold at that moment.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                mVideoLayout.setVideoPath(mVideoPath)
                        .setCoverViewUrl(mCoverViewUrl)
                        .setCurVideoView(mCurVideoView)
                        .setSetLooping(false)
                        .setFullScreenListener(mOnFullScreenListener)
                        .setCoverStopPlayOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the cover restarts playback by stopping and then
                                // starting the current video view.
                                mVideoLayout.stopCurVideoView();
                                mVideoLayout.startCurVideoView();
                            }
                        })
                        .setPLOnCompletionListener(new PLOnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                // Looping is off, so finished playback is stopped explicitly.
                                mVideoLayout.stopCurVideoView();
                            }
                        })
                        .setChangeLayoutParams((mVideoWidth != 0 && mVideoHeight != 0), mVideoWidth, mVideoHeight)
                        .showCoverStopPlay(mCurVideoView != null ? true : false)
                        .onViewCreated();
            }
        });
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onBackPressed() {
        mVideoLayout.onBackPressed();
    }

    @Override
    public void onActivityPause() {
        mVideoLayout.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        mVideoLayout.onActivityResume();
    }

    @Override
    public void onActivityDestroy() {

    }

    public void onPortraitChanged(PLVideoTextureView curVideoView) {
        // Skips the call when the layout field is null.
        if (mVideoLayout != null) {
            mVideoLayout.onPortraitChanged(curVideoView);
        }
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mVideoLayout.getPLVideoTextureView();
    }

    public void removeVideoView() {
        if (mVideoLayout != null) {
            mVideoLayout.removeVideoView();
        }
    }

    public void changeVoice() {
        if (mVideoLayout != null) {
            mVideoLayout.changeVoice();
        }
    }

    private OnFullScreenListener mOnFullScreenListener;

    public void setFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.mOnFullScreenListener = onFullScreenListener;
    }

    public void setCurVideoView(PLVideoTextureView curVideoView) {
        this.mCurVideoView = curVideoView;
    }

    public void setVideoPath(String videoPath) {
        this.mVideoPath = videoPath;
    }

    public void setCoverViewUrl(String coverViewUrl) {
        this.mCoverViewUrl = coverViewUrl;
    }

    /**
     * Stored for lazyLoadData; a zero width or height turns off layout resizing.
     */
    public void setSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }
}
