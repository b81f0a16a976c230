/*
 * Shows one banner image at full display width for a home-page module and opens that banner's ad
 * target when tapped. The constructor sets centre-crop scaling and a click listener that reads
 * mBean only when clicked, so a tap always uses the bean from the latest setPosition. setPosition
 * takes the first entry of the module's list and sizes the image. It then loads the picture
 * through Glide, either from a layout-change listener or at once when the height did not change.
 * If the list is null or empty, only the index tag is updated.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

public class SingleImageHolder extends RecyclerView.ViewHolder {

    /**
     * First entry of the last bound module's list; read later by the click listener and the layout
     * listener, not captured.
     */
    private BannerAdBean mBean;
    private ImageView mIvAd;
    /**
     * Listener added by the previous setPosition, kept so the next call can detach it before
     * adding its own; without this a recycled holder gathers one listener per bind, and each
     * reloads the image.
     */
    private View.OnLayoutChangeListener mLayoutListener;

    public SingleImageHolder(final Context context, View itemView) {
        super(itemView);
        mIvAd = (ImageView) itemView.findViewById(R.id.img);
        mIvAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToAd.doBannerAdClickIntent(context, mBean);
            }
        });
    }

    public void setPosition(final Context context, BaseDataBean<BannarAd> bean, int position) {
        mIvAd.setTag(R.id.indexTag, position);
        if (null != bean.getData().getModularDateList() && bean.getData().getModularDateList().size() > 0) {
            mBean = bean.getData().getModularDateList().get(0);
            final ViewGroup.LayoutParams lp = mIvAd.getLayoutParams();
            // Read before the new height is written, so the check below can tell whether a layout
            // pass will follow.
            int oldHeight = lp.height;
            lp.width = DimensUtil.getDisplayWidth(context);
            lp.height = BannerFactory.calculateModeHeight(750, bean.getModularHeight());

            mIvAd.setLayoutParams(lp);
            mIvAd.requestLayout();
            mIvAd.removeOnLayoutChangeListener(mLayoutListener);
            // Runs each time the view reports a layout while attached. It reads mBean and lp at
            // that moment, so it uses the current bean and the size set above.
            mLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!mBean.getBannerUrl().isEmpty()) {
                        // The URL is requested for the exact width and height just written to lp;
                        // an empty banner URL skips loading and leaves the previous image in
                        // place.
                        String picUrl = PictureSpaceCenter.getHandledUrl(context, mBean.getBannerUrl(), lp.width, lp.height, true);
                        Glide.with(context).load(picUrl).fitCenter().into(mIvAd);
                    }
                }
            };
            mIvAd.addOnLayoutChangeListener(mLayoutListener);
            // Height unchanged: no new layout pass is expected, so load the image directly
            if (oldHeight == lp.height && !mBean.getBannerUrl().isEmpty()) {
                String picUrl = PictureSpaceCenter.getHandledUrl(context, mBean.getBannerUrl(), lp.width, lp.height, true);
                Glide.with(context).load(picUrl).fitCenter().into(mIvAd);
            }
        }
    }
}
