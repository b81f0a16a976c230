/*
 * Fills a home-page row that shows one banner at the top and a horizontally scrolling strip of
 * further banners below it. setData stores the context and loads the first entry of the bean's
 * modular date list into the top image with Glide. It gives the remaining entries to a new
 * RecycleAdViewAdapter on a horizontal LinearLayoutManager. Each strip cell is sized from the
 * module height and the ad's advertisement width, and shows right_view only on the last cell. On
 * click a cell passes its bean to BannerFactory.doBannerAdClickIntent, using the context from the
 * latest setData call.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

import java.util.List;

public class BannerStyleServen {

    private Context mContext;

    public void setData(BaseViewHolder holder, BaseDataBean<BannarAd> item, Context mContext) {
        this.mContext = mContext;

        ImageView mTopImageView = holder.getView(R.id.banner_top_iv);

        // get(0) needs at least one entry; an empty list throws IndexOutOfBoundsException here.
        Glide.with(mContext)
                .load(item.getData().getModularDateList().get(0).getBannerUrl())
                .crossFade()
                .into(mTopImageView);

        RecyclerView recyclerView = holder.getView(R.id.banner_bottom_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


        // subList(1, size) is a view over the same list without its first entry, so a one-entry
        // list gives an empty strip.
        RecycleAdViewAdapter recycleAdViewAdapter = new RecycleAdViewAdapter(item.getData().getModularDateList().subList(1, item.getData().getModularDateList().size()), item.getModularHeight());
        recyclerView.setAdapter(recycleAdViewAdapter);

    }



    /**
     * This class is inner, not static, so its click handlers read the outer mContext at click
     * time.
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter {

        private List<BannerAdBean> list;
        private int bannerHeight;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerHeight) {
            this.list = list;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with the application context and no parent, so the inflater
            // does not apply the layout params of item_banner_recycle's root.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder bannerRecycleViewHolder = (BannerRecycleViewHolder) holder;


            // Only the last cell shows right_view; for example, with three entries only position 2
            // shows it.
            if (position == list.size() - 1) {
                bannerRecycleViewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerRecycleViewHolder.rightView.setVisibility(View.GONE);
            }

            final ViewGroup.LayoutParams lp = bannerRecycleViewHolder.imageView.getLayoutParams();
            // The height is set on every bind, but the width only when the bean is not null; a
            // recycled view with a null bean keeps its previous width.
            lp.height = BannerFactory.calculateModeHeight(750, bannerHeight);
            if (list.get(position) != null) {
                // Scales the ad's width by the same ratio as the height. A width of 300, a module
                // height of 200 and a computed height of 100 give 150. A module height of 0 makes
                // this integer division throw.
                lp.width = list.get(position).getAdvertisementWidth() * lp.height / bannerHeight;
            }

            final BannerAdBean adBean = list.get(position);
            if (adBean != null) {
                WelreVioImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.list_loading_goods2, bannerRecycleViewHolder.imageView);
            }


            bannerRecycleViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerFactory.doBannerAdClickIntent(mContext, adBean);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }


}
