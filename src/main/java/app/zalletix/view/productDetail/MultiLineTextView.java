package app.zalletix.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.zalletix.view.productDetail.widget.ProLabelView;
import app.zalletix.view.productList.FlowLayout;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

/**
 * Wrapping row of product or service labels, each an icon and a name. A tap on a label reports
 * it and its position.
 */
public class MultiLineTextView extends FlowLayout {

    private OnCheckedChangedListener mListener;

    public MultiLineTextView(Context context) {
        super(context);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one label per entry; an entry holds the icon URL (or null for a dot) at key 0 and the
     * name at key 1.
     */
    public void addAll(List<SparseArray> labels) {
        for (SparseArray label : labels) {
            final int position = getChildCount();
            final ProLabelView labelView = new ProLabelView(getContext());
            labelView.setLabelView(label.get(0), label.get(1));
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemChecked(labelView, position);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = DimensUtil.dpToPixels(getContext(), 12);
            addView(labelView, params);
        }
    }

    public void cleanAll() {
        removeAllViews();
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(ProLabelView view, int position);
    }
}
