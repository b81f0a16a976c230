/*
 * Shows a list of banner ads as a two-column grid inside a RecyclerView row. The constructor binds
 * the grid through ButterKnife and fixes its layout once: centered, full width, wrap-content
 * height and 16 dp spacing both ways. Each setData call builds a new GridBannerViewAdapter from
 * the bean's list and modular height, with mode 4, and sets it on the grid. The adapter makes a
 * fresh ImageView per position and sizes it from the display width and modular height. It then
 * loads the banner image into it and hands the bean to BannerFactory.doBannerAdClickIntent on
 * click.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class BannerByStyleFiveHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.gridview)
    ExactlyGridView bannerGridView;
    private Context mContext;

    public BannerByStyleFiveHolder(View itemView) {
        super(itemView);
        // This must run before the grid is touched below, since it is what assigns bannerGridView.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        bannerGridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerGridView.setLayoutParams(layoutParams);
        bannerGridView.setNumColumns(2);
        bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(mContext, 16));
        bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(mContext, 16));
    }

    public void setData(BaseDataBean<List<BannerAdBean>> bean) {
        List<BannerAdBean> list = bean.getData();
        // Mode 4 makes each cell half the display width in getView. The adapter is rebuilt on
        // every bind, so no adapter state carries over from the row's previous data.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(mContext, bean.getModularHeight(), 4);
        adapter.setModels(list);
        bannerGridView.setAdapter(adapter);
    }

    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {
        private Context context;
        private int height;

        /**
         * Picks the cell width: 2 or 4 give half the display width, and any other value gives a
         * third.
         */
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int height, int mode) {
            super(context);
            this.context = context;
            this.height = height;
            this.modolarStyle = mode;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call builds a new ImageView and no recycled view
            // keeps an earlier listener or image.
            final ImageView bannerView = new ImageView(context);
            bannerView.setBackgroundColor(Color.WHITE);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
            // Holds the WRAP_CONTENT value just set, for comparison with the computed height
            // below.
            int oldHeight = lp.height;

            // For example, on a 1080 px wide display mode 4 gives 540 px, while mode 1 would give
            // 360 px.
            if (modolarStyle == 2 ||modolarStyle == 4) {
                lp.width = DimensUtil.getDisplayWidth(context)/2;
            } else {
                lp.width = DimensUtil.getDisplayWidth(context)/3;
            }

            lp.height = BannerFactory.calculateModeHeight(750, height);
            bannerView.setLayoutParams(lp);
            bannerView.requestLayout();
            final BannerAdBean bannerAdBean = getModels().get(position);
            // Loads the image again after each layout pass, so the load runs once the new size has
            // been laid out. A null bean leaves the view without an image.
            bannerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bannerAdBean != null) {
                        String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 400);
                        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_banner, bannerView);
                    }
                }
            });
            // Loads at once only when the computed height equals the WRAP_CONTENT value; otherwise
            // the load waits for the layout listener above.
            if (oldHeight == lp.height) {
                if (bannerAdBean != null) {
                    String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 400);
                    WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_banner, bannerView);
                }
            }
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerFactory.doBannerAdClickIntent(context, bannerAdBean);
                }
            });
            return bannerView;
        }
    }
}
