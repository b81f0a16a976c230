package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The scanner's viewfinder: it darkens everything outside the scan frame. The frame keeps the
 * scanner's size but is moved down to the top distance set by the screen, to line up with the
 * screen's own crop box.
 */
public class ScannerFinderView extends ViewfinderView {

    private int mTopDistance = -1;

    public ScannerFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopDistance(int topDistance) {
        if (mTopDistance != topDistance) {
            mTopDistance = topDistance;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        if (framingRect == null || mTopDistance < 0) {
            super.onDraw(canvas);
            return;
        }
        Rect frame = new Rect(framingRect);
        frame.offsetTo(frame.left, mTopDistance);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }
}
