/*
 * A list view holder that also stores a caller-set data position, separate from the adapter
 * position, which can be read back through getmPosition.
 */
package app.zalletix.view.bargain.productlist;

import android.support.annotation.IntRange;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyBarginViewHolder extends BaseViewHolder {

    private int mPosition;

    public MyBarginViewHolder(View view) {
        super(view);
    }

    public void setDataPosition(@IntRange(from = 0)int position) {
        mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }
}
