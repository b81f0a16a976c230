/*
 * Plays a one-shot "fly to target" animation for a scanned product: a copy of its image travels
 * from a start point to an end view while shrinking to that view's size, with a short sound.
 * Callers first pass a ScanAnimBean to initAnim, which builds the ImageView and records the start
 * position and size, then call setAnim with the target view. setAnim does nothing until initAnim
 * has accepted a bean at least once. The image is drawn in a transparent layer added to the
 * Activity's decor view, so the Context must be an Activity.
 */
package app.zalletix.view.customer.scanbuy;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.Size;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/**
 *Describe: 扫码购物车或直接结算动画
 */
public class ScanAnim {

    private int[] mLocation = new int[2];//起点坐标
    private Context mContext;
    private ImageView mAnimIv;//动画view

    /**
     * Bean from the last accepted initAnim call; it is handed back unchanged through
     * onScanAnimEnd.
     */
    private ScanAnimBean mScanAnimBean;

    /**
     * Transparent overlay, created on the first setAnim and reused by later runs.
     */
    private ViewGroup mAnimMaskLayout;
    private ScanAnimListener mListener;

    /**
     * Starts true, is set false by setAnim and back to true in onAnimationEnd; callers read it
     * through isAnimEnd.
     */
    private boolean isAnimEnd = true;

    /**
     * Holds the sound id returned by SoundPool.load, not a resource id; it is what play expects.
     */
    private int mMusicRes;
    /**
     * Stream id from the last play call, kept so stopSound can stop that exact playback.
     */
    private int mStreamId;
    private SoundPool mSoundPool;

    /**
     * Width and height of the start image taken from its LayoutParams; setAnim divides by them to
     * get the scale factors.
     */
    private int[] startViewSize = new int[2];

    public ScanAnim(Context context) {
        isAnimEnd = true;
        mContext = context;
        // Allows up to 10 simultaneous streams on the system audio stream; the sound is loaded
        // once here and reused by every run.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        mMusicRes = mSoundPool.load(mContext, R.raw.scan_finish, 1);
    }

    /**设置动画监听
     * */
    public ScanAnim setListener(ScanAnimListener listener) {
        this.mListener = listener;
        return this;
    }

    public boolean isAnimEnd(){
        return isAnimEnd;
    }

    /**初始化动画提示
     * */
    public void initAnim(ScanAnimBean scanAnimBean) {
        // A bean is rejected unless it has a two-element location and layout params; on rejection
        // the fields from any earlier call stay as they were.
        if (scanAnimBean.getLocation() == null || scanAnimBean.getLocation().length != 2 || scanAnimBean.getParams() == null) {
            return;
        }
        this.mScanAnimBean = scanAnimBean;
        // A new ImageView for each accepted bean, so setAnim always animates the latest product
        // image.
        this.mAnimIv = new ImageView(mContext);
        this.mLocation[0] = scanAnimBean.getLocation()[0];
        this.mLocation[1] = scanAnimBean.getLocation()[1];

        startViewSize[0] = scanAnimBean.getParams().width;
        startViewSize[1] = scanAnimBean.getParams().height;

        // The start image takes the bean's LayoutParams as its size, and FIT_XY stretches the
        // loaded picture to fill exactly that box.
        mAnimIv.setLayoutParams(scanAnimBean.getParams());
        mAnimIv.setScaleType(ImageView.ScaleType.FIT_XY);
        WelreVioImageLoader.getInstance().loadImage(scanAnimBean.getImageUrl(), mAnimIv);

    }


    /**加入购物车或立即购买动画
     * */
    public void setAnim(final View endView) {

        if (mAnimIv == null) {
            return;
        }
        // Cleared before any callback, so a listener checking isAnimEnd inside onScanAnimReady
        // already sees a run in progress.
        isAnimEnd = false;
        if (this.mListener != null){
            mListener.onScanAnimReady();
        }

        if (mAnimMaskLayout == null) {
            mAnimMaskLayout = createAnimLayout();
        }
        // Clearing first keeps only the current image in the overlay, and lets the same ImageView
        // be added again on a repeat run, since addView rejects a view that already has a parent.
        mAnimMaskLayout.removeAllViews();//移除所有view
        mAnimMaskLayout.addView(mAnimIv);

        //include status/action bar height
        //获取结束View位置
        int[] endLocation = new int[2];
        endView.getLocationOnScreen(endLocation);
        //未获取到结束View位置，给一个默认处理
        if (endLocation[0] == 0 && endLocation[1] == 0) {
            setdefaultEndLocation(endLocation);
        }

        int startX = 0;
        // Offsets are relative to the image's own start position: with start (300, 900) and end
        // (60, 1860), toX is -240 and toY is 960.
        int toX = endLocation[0] - mLocation[0];
        int startY = 0;
        int toY = endLocation[1] - mLocation[1];

        // X and Y are animated separately so each can have its own interpolator: linear across and
        // accelerating downward, which bends the path into a curve.
        TranslateAnimation translateAnimationX = new TranslateAnimation(startX, toX, 0, 0);//动画XY坐标移动距离
        translateAnimationX.setInterpolator(new LinearInterpolator());//线性动画变化器
        translateAnimationX.setRepeatCount(0);//动画重复次数
        translateAnimationX.setFillAfter(true);//动画后停留结束位置

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, startY, toY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());//加速动画变化器
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);


        int[] endViewSize = {endView.getLayoutParams().width, endView.getLayoutParams().height};//结束View参数
        // The scale factor is end size over start size, so an 80x80 end view and a 200x200 start
        // image give 0.4 on both axes; without pivot arguments ScaleAnimation scales around the
        // image's top-left corner.
        float scaleX1 = (float) endViewSize[0] / startViewSize[0];
        float scaleY1 = (float) endViewSize[1] / startViewSize[1];
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, scaleX1, 1, scaleY1);//尺寸变化动画
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of sharing one; the 500
        // ms duration set on the set is applied to all three children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);// 动画的执行时间
        mAnimIv.startAnimation(set);//播放动画

        //添加动画的监听事件
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The sound and onScanAnimStart fire when the animation actually begins, after
                // onScanAnimReady has already fired synchronously in setAnim.
                mAnimIv.setVisibility(View.VISIBLE);
                playSound();
                if (mListener != null){
                    mListener.onScanAnimStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isAnimEnd flips before the listener runs, so a new setAnim triggered from
                // inside onScanAnimEnd keeps its own cleared flag.
                mAnimIv.setVisibility(View.GONE);
                // The sound is cut at the end of the flight even if the clip is still playing.
                stopSound();
                isAnimEnd = true;
                if (mListener != null){
                    mListener.onScanAnimEnd(mScanAnimBean);
                }
            }
        });
    }

    /**获取结束点动画位置
     * */
    private void setdefaultEndLocation(@Size(2) int[] endLocation) {
        // Casts mContext to Activity. The default end is 60 px in from the left edge and 60 px
        // above the bottom of the display, for example (60, 1860) on a screen 1920 px high.
        WindowManager manager = ((Activity) mContext).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int deviation = 60;
        endLocation[0] = deviation;
        endLocation[1] = height - deviation;
    }

    private ViewGroup createAnimLayout() {
        // Attached to the window's decor view so the flying image is drawn above the Activity's
        // content.
        ViewGroup rootView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**播放提示音频
     * */
    private void playSound() {
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        mStreamId = mSoundPool.play(mMusicRes, 1, 1, 0, 0, 1);
    }

    /**停止提示音频
     * */
    private void stopSound() {
        mSoundPool.stop(mStreamId);
    }

    /**
     * Releases the SoundPool's native resources and drops references to the Context, views,
     * listener and arrays; the overlay layer itself stays attached to the decor view.
     */
    public void onDestroy(){
        mContext = null;
        mAnimIv = null;
        mAnimMaskLayout = null;
        mLocation = null;
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mSoundPool = null;
        mListener = null;
        startViewSize = null;
    }

    /**
     * Callbacks arrive in this order: onScanAnimReady inside setAnim, onScanAnimStart when the
     * animation starts, then onScanAnimEnd with the bean after the image is hidden and isAnimEnd
     * is true again.
     */
    public interface ScanAnimListener{

        void onScanAnimReady();

        void onScanAnimStart();

        /**
         * @param bean 扫码商品bean
         * */
        void onScanAnimEnd(ScanAnimBean bean);
    }
}
