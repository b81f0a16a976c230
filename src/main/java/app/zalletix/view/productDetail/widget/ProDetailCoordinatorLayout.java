/*
 * CoordinatorLayout subclass whose three-argument constructor passes R.color.transparent_color to
 * setStatusBarBackgroundColor, except inside the layout editor. The one- and two-argument
 * constructors call super directly and skip that step.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import app.zalletix.R;

public class ProDetailCoordinatorLayout extends CoordinatorLayout{

    public ProDetailCoordinatorLayout(Context context) {
        super(context);
    }

    public ProDetailCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProDetailCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setStatusBarBackgroundColor(R.color.transparent_color);
        }
    }
}
