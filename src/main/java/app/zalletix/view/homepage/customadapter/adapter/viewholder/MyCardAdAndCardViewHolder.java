/*
 * Shows card module type 10001: an optional ad picture above a horizontal row of cards taken from
 * the inherited mRvCards. initView hides the ad container when there is no picture URL. When a
 * design height is set, it scales the ad and loads the picture either at once or after the new
 * size is laid out. A tap on the ad opens the card-more page for type 0 and an ad intent for any
 * other type.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.utils.MyCardAdAndCardItemDecoration;
import app.zalletix.view.customizedView.SkipToAd;

import butterknife.Bind;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 说明：模块类型10001（带广告位）ViewHolder
 */

public class MyCardAdAndCardViewHolder extends AbsOnceCardViewHolder {
    @Bind(R.id.mycard_ad_and_mycard_ad_iv)
    ImageView mIvAd;
    @Bind(R.id.mycard_ad_and_mycard_ad_container_rl)
    RelativeLayout mRlAdContainer;
    /**
     * Kept so a later initView can detach the previous listener before adding a new one.
     */
    private View.OnLayoutChangeListener mAdLayoutListener;

    public MyCardAdAndCardViewHolder(View itemView) {
        super(itemView, 10001);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvCards.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    @Override
    void addCustomItemDecoration() {
        // Gets the spacing value 14 and the item total for the horizontal row.
        mRvCards.addItemDecoration(new MyCardAdAndCardItemDecoration(14, mItemTotal));
    }

    @Override
    protected void initView() {
        mRlAdContainer.setVisibility(StringUtils.isEmpty(mOnceCardBean.getAdvertisementPicUrl()) ? View.GONE : View.VISIBLE);
        if (mOnceCardBean.getAdvertisementHeight() > 0) {
            // Read before new params are applied, to tell whether the resize will trigger a layout
            // change.
            int oldHeight = mIvAd.getLayoutParams().height;
            // Scale the ad height from the 750px design width to the screen width
            int height = (int) ((DimensUtil.getDisplayWidth(mContext) / 750f) * mOnceCardBean.getAdvertisementHeight());

            // For a 1080px-wide display and an advertisementHeight of 300, height is 1080 / 750 ×
            // 300 = 432, set at full parent width.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            mIvAd.setLayoutParams(layoutParams);
            // Detach the listener from an earlier bind, so the view keeps at most one listener
            // from this holder.
            mIvAd.removeOnLayoutChangeListener(mAdLayoutListener);
            mAdLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The URL is checked again at layout time; an empty one hides the whole
                    // container.
                    if (!StringUtils.isEmpty(mOnceCardBean.getAdvertisementPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
                    } else {
                        mRlAdContainer.setVisibility(View.GONE);
                    }
                }
            };
            mIvAd.addOnLayoutChangeListener(mAdLayoutListener);
            // Unchanged height means no layout change fires, so the picture is loaded right away.
            if (oldHeight == height) {
                WelreVioImageLoader.getInstance().loadImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
            }
        } else {
            // Without a design height, the existing layout params stay and the picture loads
            // directly.
            if (!StringUtils.isEmpty(mOnceCardBean.getAdvertisementPicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
            } else {
                mRlAdContainer.setVisibility(View.GONE);
            }
        }
        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // advertisementType 0 opens the card-more page; any other value hands
                // mBannerAdBean to SkipToAd.
                if (mBannerAdBean.getAdvertisementType() == 0) {
                    jump2CardMore();
                } else {
                    SkipToAd.doBannerAdClickIntent(mContext, mBannerAdBean);
                }
            }
        });
    }
}
