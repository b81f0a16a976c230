/*
 * Supplies banner ad pages to a ViewPager, turning each BannerAdBean passed to setData into a
 * rounded image page that opens the ad when tapped. setData must run before any page is built,
 * because instantiateItem reads the list, height and context it stores; getCount is zero until
 * then. Removed pages go into mCaches and are reused before any new page is inflated. Each page is
 * tagged with its position, so getItemPosition can make notifyDataSetChanged rebuild only the page
 * at currentposition.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.LinkedList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    LinkedList<View> mCaches = new LinkedList<View>();
    private int currentposition;
    private int bannerHeight;
    private int modularWidth;

    /**
     * Chooses the one page that getItemPosition reports as POSITION_NONE.
     */
    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
    }

    private List<BannerAdBean> list;

    public void setData(List<BannerAdBean> list, int width, int bannerHeight, Context context) {
        this.list = list;
        this.context = context;
        this.bannerHeight = bannerHeight;
        this.modularWidth = width;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除view
        if (mCaches.size() > 0) {
            mCaches.clear();
        }
        container.removeView((View) object);
        mCaches.add((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean bannerAdBean = list.get(position);
        View view;
        final MyViewHolder finalHolder;
        if (mCaches.size() == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager, container, false);
            MyViewHolder holder = new MyViewHolder(view);
            view.setTag(holder);
            finalHolder = holder;
        } else {
            view = mCaches.removeFirst();
            // A reused view still has the MyViewHolder that was stored in its plain tag when it
            // was inflated.
            finalHolder = (MyViewHolder) view.getTag();
        }

        lp = finalHolder.iv.getLayoutParams();
        int oldHeight = lp.height;
        //设置宽高
        lp.height = bannerHeight;//图片宽高
        // Width is the display width less 80 pixels, e.g. 1080 - 80 = 1000.
        lp.width = DimensUtil.getDisplayWidth(context) - 80;//图片宽高
        finalHolder.iv.setLayoutParams(lp);

        // A recycled view still carries its previous ad's listener, which would load that ad's
        // image over this one.
        if (finalHolder.layoutListener != null) {
            finalHolder.iv.removeOnLayoutChangeListener(finalHolder.layoutListener);
        }
        finalHolder.layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                WelreVioImageLoader.getInstance().loadRoundImage(bannerAdBean.getBannerUrl(), R.drawable.ic_img_default, false, finalHolder.iv, 6 );
            }
        };
        finalHolder.iv.addOnLayoutChangeListener(finalHolder.layoutListener);

        // A changed height forces a relayout, and the listener loads the image then; with the same
        // height the image is loaded here instead.
        if (oldHeight == lp.height) {
            WelreVioImageLoader.getInstance().loadRoundImage(bannerAdBean.getBannerUrl(), R.drawable.ic_img_default, false, finalHolder.iv, 6 );
        }

        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerFactory.doBannerAdClickIntent(context, bannerAdBean);
            }
        });
        // A separate key keeps the position apart from the holder in the plain tag.
        view.setTag(R.id.tag_position, position);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        int pos = (int) ((View) object).getTag(R.id.tag_position);
        if (currentposition == pos) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    ViewGroup.LayoutParams lp;

    /**
     * Keeps the page's image view together with the layout listener attached to it, so that reuse
     * can detach that listener.
     */
    private class MyViewHolder {
        ImageView iv;
        View.OnLayoutChangeListener layoutListener;

        public MyViewHolder(View view) {
            iv = (ImageView) view.findViewById(R.id.vp_banner_iv);
        }
    }
}
