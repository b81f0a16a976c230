package app.zalletix.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink as they move away from the centre, down to MIN_SCALE one page away.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE;
        if (position >= -1 && position <= 1) {
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
