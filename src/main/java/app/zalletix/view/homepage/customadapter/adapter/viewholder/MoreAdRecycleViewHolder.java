/*
 * Shows a module of banner ads as a horizontal scrolling row. The constructor builds the layout
 * manager and one adapter. initRecycle then hands both the module bean and its banner list to that
 * adapter. Each bind gives an item the shared module height and its own width, and sets margins
 * from the module's isShowSpace flag. The picture loads either at once or after the new size is
 * laid out, and a tap goes to BannerFactory's click intent. initRecycle must have run before items
 * are laid out, since list and bannarAd are read without null checks.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

import java.util.List;

public class MoreAdRecycleViewHolder {
    @Bind(R.id.ad_multi_pic_rv)
    RecyclerView mRecyclerView;
    /**
     * Created once in the constructor and kept for the holder's life; initRecycle only replaces
     * its data.
     */
    RecycleAdViewAdapter adapter;
    /**
     * Kept so each item bind can read the module-wide isShowSpace flag.
     */
    private BannarAd bannarAd;
    private Context mContext;

    public MoreAdRecycleViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // A horizontal LinearLayoutManager lays the banners out in one row that scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecycleAdViewAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * The stored BannarAd and the adapter list come from the same bean, so the spacing flag always
     * matches the items being shown.
     */
    public void initRecycle(BaseDataBean<BannarAd> bean, int bannerHeight) {
        bannarAd = bean.getData();
        adapter.setData(bean.getData().getModularDateList(), bannerHeight);
    }

    class RecycleAdViewAdapter extends RecyclerView.Adapter {

        /**
         * Height value passed to BannerFactory.calculateModeHeight together with 750 to get the
         * on-screen item height.
         */
        private int bannerHeight;
        private List<BannerAdBean> list;

        public void setData(List<BannerAdBean> list ,int bannerHeight) {
            this.list = list;
            this.bannerHeight =bannerHeight;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflated with a null parent, so the root gets no layout params from the XML.
            // onBindViewHolder sets linearLayout's params itself.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, final int i) {
            final BannerRecycleViewHolder viewHolder= (BannerRecycleViewHolder) holder;
            // Only the last item shows rightView here; the spacing branch below may hide it again.
            if(i == list.size() - 1){
                viewHolder.rightView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.rightView.setVisibility(View.GONE);
            }
            // One modularHeight is used for both the container and the image, so every item in the
            // row has the same height.
            int modularHeight = BannerFactory.calculateModeHeight(750, bannerHeight);
            ViewGroup.LayoutParams modularLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, modularHeight);
            viewHolder.linearLayout.setLayoutParams(modularLayoutParams);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            // Width is read before it is overwritten so the code below can tell whether a new
            // layout pass will happen.
            int oldWidth = lp.width;
            // Reset because a recycled holder may still carry the 10dp right margin of an earlier
            // last item.
            lp.rightMargin = 0;
            // With spacing on and three items: item 0 gets left 10dp, item 1 left 7dp, item 2 left
            // 7dp and right 10dp. A single item takes the i == 0 branch, so it gets only the 10dp
            // left margin.
            if(bannarAd.getIsShowSpace() == 1) {
                if(i==0)
                    lp.leftMargin = ConvertUtils.dp2px(10);
                else if(i == (list.size() - 1)){
                    lp.leftMargin = ConvertUtils.dp2px(7);
                    lp.rightMargin = ConvertUtils.dp2px(10);
                }else{
                    lp.leftMargin = ConvertUtils.dp2px(7);
                }
            }
            else{
                // With spacing off, every item has zero margins and rightView is hidden even on
                // the last item.
                lp.leftMargin = 0;
                viewHolder.rightView.setVisibility(View.GONE);
            }
            lp.height = modularHeight;
            // Width comes from each ad's own advertisementWidth, so items can differ in width but
            // share one height.
            lp.width = BannerFactory.calculateModeHeight(750,list.get(i).getAdvertisementWidth());
            final BannerAdBean adBean= list.get(i);
            // Detach the listener from the holder's previous bind, or the recycled image view
            // would load the old ad on its next layout.
            if (viewHolder.layoutChangeListener != null) {
                viewHolder.imageView.removeOnLayoutChangeListener(viewHolder.layoutChangeListener);
                viewHolder.layoutChangeListener = null;
            }
            if (adBean!=null) {
                // Loads this ad's picture after each layout change, once the new size is in place.
                // It stays attached until the next bind of this holder removes it.
                viewHolder.layoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        WelreVioImageLoader.getInstance().loadImage(adBean.getBannerUrl(),
                                R.drawable.list_loading_banner, viewHolder.imageView);
                    }
                };
                viewHolder.imageView.addOnLayoutChangeListener(viewHolder.layoutChangeListener);
                // The layout listener won't fire if the size is unchanged, so load directly
                if(oldWidth == lp.width) {
                    WelreVioImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.list_loading_banner,
                            viewHolder.imageView);
                }
            }
            // Replaced on every bind so a tap opens the ad of the current position.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        BannerFactory.doBannerAdClickIntent(mContext,adBean);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Reads list directly, so setData must have been called before the RecyclerView asks
            // for a count.
            return list.size();
        }

        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_banner_recycle_iv)
            ImageView imageView;

            @Bind(R.id.right_view)
            View rightView;

            @Bind(R.id.item_banner_recycle_ll)
            LinearLayout linearLayout;

            /**
             * The listener currently attached to imageView, kept so the next bind can remove it.
             */
            View.OnLayoutChangeListener layoutChangeListener;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
