/*
 * Keeps three tabs in step, each a clickable row with a title and an underline view. A click
 * restyles all three so that only the chosen title uses the main colour and only its underline
 * shows. It then passes the matching TYPES entry to the listener.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

/**
 * The 分类 / 品牌 / 商家 switch at the top of the category tab. The chosen tab is drawn in the main
 * colour with its underline; choosing one tells the listener its name.
 */
public class GoodsCategoryIndicator {

    private static final String[] TYPES = {"分类", "品牌", "商家"};

    private final Context mContext;
    private final TextView[] mTitleTvs;
    private final View[] mIndicators;
    private TopIndicatorListener mListener;

    /**
     * The parameters arrive in mixed order and are regrouped so that index 0, 1 and 2 name the
     * same tab in every array and in TYPES.
     */
    public GoodsCategoryIndicator(Context context, TextView typeTv, View typeIndicator, TextView brandTv, View brandIndicator,
                                  View typeRl, View brandRl, View supplierRl, TextView supplierTv, View supplierIndicator) {
        mContext = context;
        mTitleTvs = new TextView[]{typeTv, brandTv, supplierTv};
        mIndicators = new View[]{typeIndicator, brandIndicator, supplierIndicator};
        View[] tabs = {typeRl, brandRl, supplierRl};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        // The first tab starts selected without a listener call, because showSelected does not
        // notify.
        showSelected(0);
    }

    public void setTopIndicatorListener(TopIndicatorListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        showSelected(index);
        if (mListener != null) {
            mListener.typeTopListener(TYPES[index]);
        }
    }

    private void showSelected(int index) {
        for (int i = 0; i < mTitleTvs.length; i++) {
            mTitleTvs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.main_color : R.color.dark_text_color));
            // INVISIBLE rather than GONE keeps each underline's space, so the titles do not shift
            // when the selection moves.
            mIndicators[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface TopIndicatorListener {
        /**
         * type is 分类, 品牌 or 商家.
         */
        void typeTopListener(String type);
    }
}
