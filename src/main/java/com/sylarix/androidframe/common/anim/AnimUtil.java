package com.sylarix.androidframe.common.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 常用动画
 */
public class AnimUtil {

    /**
     * Fades the view out and in without end, 0.5 s each way.
     */
    public static void twinkle(ImageView view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
