/*
 * Plays a frame-by-frame animation on an ImageView by posting one Handler message per frame; each
 * message's what is an index into the resource array. Each handled message sets that frame as the
 * view background. It then either schedules the next index, loops back to 0 or stops on the last
 * frame, and notifies the optional listener at start, repeat and end.
 */
package com.sylarix.androidframe.customView.loading;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

public class FrameAnimation {
    private int[] mFrameRess;
    private int mDuration;
    private boolean mIsRepeat;
    private AnimationListener mAnimationListener;
    newHandler handler;

    private ImageView mImageView;
    private int mDelay;
    private int mLastFrame;
    private boolean mNext;
    private int[] mDurations;


    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs FrameAnimation, and handleMessage runs there.
     */
    private class newHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {

            Log.e("bbb", "handleMessage: " + msg.what );

            if (msg.what == 0) {

                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
            }
            mImageView.setBackgroundResource(mFrameRess[msg.what]);

            if (msg.what == mLastFrame) {
                if (mIsRepeat) {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                    // With repeat on, frame 0 is posted with no delay. For 3 frames at 100 ms,
                    // frames show at 0, 100 and 200 ms, then frame 0 again right after, and
                    // onAnimationStart fires again with it.
                    play(0);
                } else {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationEnd();
                    }
                }
            }else {
                play(msg.what + 1);
            }
        }
    }

    public FrameAnimation(ImageView iv, int[] ressIds, int duration, boolean isRepeat) {
        mImageView = iv;
        mFrameRess = ressIds;
        mDuration = duration;
        mLastFrame = mFrameRess.length - 1;
        mIsRepeat = isRepeat;

        handler=  new newHandler();
    }

    public void play() {
        // Forces repeat on, whatever the constructor was given, so this entry point loops until
        // stop().
        mIsRepeat = true;
        play(0);
    }

    private void play(final int number) {
        // Frame 0 is posted at once, and every later frame mDuration ms after the previous frame
        // was handled.
        handler.sendEmptyMessageDelayed(number, number == 0 ? 0 : mDuration);
    }

    /**
     * Clears mIsRepeat and removes all queued frame messages, so no further frame is shown.
     */
    public void stop() {
        mIsRepeat = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        mAnimationListener = animationListener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationRepeat();

        void onAnimationEnd();
    }

}
