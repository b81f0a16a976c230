/*
 * Shows a card module as a horizontally scrolling RecyclerView under a title. It uses
 * AbsOnceCardViewHolder's shared state (mContext, mRvCards, mItemTotal, mOnceCardBean) and
 * overrides its hooks to supply a horizontal LinearLayoutManager, a spacing decoration and the
 * title text.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.MyCardAdAndCardItemDecoration;

import butterknife.Bind;

public class MyCardSmallPicsWithSlipViewHolder extends AbsOnceCardViewHolder {
    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mTvTitle;
    public MyCardSmallPicsWithSlipViewHolder(View itemView) {
        super(itemView, 10003);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The manager is set on mRvCards here as well as returned to the caller.
        mRvCards.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    @Override
    void addCustomItemDecoration() {
        // The decoration is built with a value of 14 and the module's item total.
        mRvCards.addItemDecoration(new MyCardAdAndCardItemDecoration(14, mItemTotal));
    }

    @Override
    protected void initView() {
        // Reads mOnceCardBean, so the base class must have a bean set before this runs.
        mTvTitle.setText(mOnceCardBean.getModularTitle());
    }
}
