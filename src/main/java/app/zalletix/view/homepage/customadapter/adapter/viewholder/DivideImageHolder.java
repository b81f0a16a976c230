/*
 * Shows a single row or grid of banner images inside a nested RecyclerView. The constructor binds
 * the view, creates the adapter and wires its click handling. setData then fixes the column count
 * and the row height from the module bean, and hands both the image list and that height to the
 * inner adapter. The adapter's convert reads the holder's bannarAd field to choose the margins. It
 * then loads each image either at once or after the next layout pass that applies its new height.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

/**
 * Holds the views and state for one banner module. It is not a RecyclerView.ViewHolder, so the
 * caller supplies the context and the already inflated item view.
 */
public class DivideImageHolder {

    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private Context mContext;

    private List<BannerAdBean> mList;

    /**
     * Set by setData and read by the inner adapter when it binds items. It must be assigned before
     * any item binds.
     */
    private BannarAd bannarAd;

    private DivdeimageAdapter adapter;

    public DivideImageHolder(Context context, View itemView) {
        mContext = context;
        ButterKnife.bind(this, itemView);
        adapter = new DivdeimageAdapter(R.layout.item_divide_item);
        // The click handler reads mList by adapter position, so it relies on the list that setData
        // last passed to the adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipToAd.doBannerAdClickIntent(mContext, mList.get(position));
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * size becomes the grid's column count, and a new GridLayoutManager is installed on every
     * call. The module height is converted by BannerFactory once for the RecyclerView and again
     * for the adapter, so the container and each image get the same height.
     */
    public void setData(BaseDataBean<BannarAd> bean, int size) {
        bannarAd = bean.getData();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, size));
        mList = bean.getData().getModularDateList();
        // The existing layout params are reused and only their height is changed, which keeps any
        // other values the layout set.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = BannerFactory.calculateModeHeight(750, bean.getModularHeight());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.invalidate();
        adapter.setData(mList, BannerFactory.calculateModeHeight(750, bean.getModularHeight()));


    }

    class DivdeimageAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {

        private int height;

        DivdeimageAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }


        /**
         * The height is stored before setNewData because setNewData refreshes the list, and
         * convert reads height for every item it binds.
         */
        private void setData(List<BannerAdBean> list, int height) {
            this.height = height;
            setNewData(list);


        }

        @Override
        protected void convert(BaseViewHolder helper, final BannerAdBean item) {
            final ImageView iv = helper.getView(R.id.img);
            // The cast requires the image's parent in item_divide_item to be a LinearLayout.
            final LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) iv.getLayoutParams());
            // The previous height is saved so the code can tell whether the new height forces a
            // new layout pass before the image is loaded.
            final int oldMeasuredHeight = layoutParams.height;
            // With spacing on, the first item gets a 10dp left margin and the others 7dp, and only
            // the last item gets a 10dp right margin. For three items this gives left and right
            // margins of 10/0, 7/0 and 7/10 dp. A single item gets 10dp on both sides.
            if (bannarAd.getIsShowSpace() == 1) {
                if (helper.getAdapterPosition() == 0) {
                    layoutParams.leftMargin = DimensUtil.dpToPixels(mContext, 10);
                } else {
                    layoutParams.leftMargin = DimensUtil.dpToPixels(mContext, 7);
                }

                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    layoutParams.rightMargin = DimensUtil.dpToPixels(mContext, 10);
                } else {
                    layoutParams.rightMargin = 0;
                }
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            layoutParams.height = height;
            iv.setLayoutParams(layoutParams);
            iv.invalidate();
            // A recycled ImageView may still hold a listener from an earlier item that has not
            // fired yet. It is removed here so that listener cannot load the old item's URL over
            // this one.
            Object pending = iv.getTag(R.id.img);
            if (pending instanceof View.OnLayoutChangeListener) {
                iv.removeOnLayoutChangeListener((View.OnLayoutChangeListener) pending);
            }
            iv.setTag(R.id.img, null);
            // When the height changes, the load waits for the layout pass that applies the new
            // size, so the loader sees the final bounds.
            if (oldMeasuredHeight != layoutParams.height) {
                View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener is one-shot. It detaches itself and clears the tag so later
                        // layouts of the same view do not reload the image.
                        v.removeOnLayoutChangeListener(this);
                        v.setTag(R.id.img, null);
                        WelreVioImageLoader.getInstance().loadImage(item.getBannerUrl(), iv);
                    }
                };
                iv.setTag(R.id.img, listener);
                iv.addOnLayoutChangeListener(listener);
            }

            // No layout pass follows when the height is unchanged, so load directly
            if (oldMeasuredHeight == layoutParams.height) {
                WelreVioImageLoader.getInstance().loadImage(item.getBannerUrl(), iv);
            }

        }
    }
}
