/*
 * Lays out a horizontal row of equal-width banner images, four or five of them, and opens the
 * tapped entry's ad. The constructor binds img1 to img5 with ButterKnife. setData stores the
 * module, tags each image with its list index, computes one shared width, gives every image layout
 * params and schedules its load. Loads happen in two ways: through a layout-change listener per
 * image, replaced on each setData, and directly for images whose height did not change. With four
 * entries img5 is hidden and gets no listener; onViewClicked maps the tapped view back to its list
 * entry through the index tag.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.IOSDisplayTransfer;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

import java.util.List;

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    private static final int SIZEFOUR = 4;
    private static final int SIZEFIVE = 5;
    private static final int DEFAULT_BANNER_HEIGHT_5 = 150;
    private static final int DEFAULT_BANNER_HEIGHT_4 = 188;
    /**
     * Converted from 8dp once, when the class loads; used both as the gap between images and in
     * the width formula.
     */
    private static final int ITEM_MARGIN = SizeUtils.dp2px(8);
    private Context context;
    /**
     * Read once in the constructor; every later width is derived from this value.
     */
    private int mScreenWidth;
    /**
     * Entries of the latest setData. Layout listeners and clicks read this field when they run, so
     * they follow the newest list.
     */
    private List<BannerAdBean> list;
    /**
     * mHeightAd only sizes the requested image URL; the views' own height comes from
     * IOSDisplayTransfer in setData.
     */
    private int mHeightAd, mWidthAd;
    /**
     * Separate params for the first image, the middle ones and the last visible one, because the
     * last one alone gets a right margin.
     */
    private LinearLayout.LayoutParams params, lastParams, firstParams;
    private BannarAd data;

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;

    public SmaillPicHorizontalViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        mScreenWidth = ScreenUtils.getScreenWidth();
        ButterKnife.bind(this, itemView);

    }

    public void setData(final BaseDataBean<BannarAd> bean) {
        // data ends up as the new bean's data, or as an object equal to it when the two compare
        // equal.
        if (data != null) {
            if (!data.equals(bean.getData())) {
                data = bean.getData();
            }
        } else {
            data = bean.getData();
        }
        list = data.getModularDateList();
        final int size = list.size();
        // Fixed indexes 0 to 4 that onViewClicked reads back to pick the entry from list.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);
        mHeightAd = getAdHeight(bean, size);
        final boolean isShowSpace = isShowSpace();
        // Example: screen 1080px, margin 24px, four entries. With spacing each image is (1080 - 24
        // * 5) / 4 = 240px; without spacing it is 1080 / 4 = 270px.
        mWidthAd = calculateWidthAb(isShowSpace, size);
        // The three param objects share width and height; they differ only in the margins set
        // below.
        params = new LinearLayout.LayoutParams(mWidthAd, IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(mWidthAd,
                IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(mWidthAd,
                IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        // With spacing every image gets a left margin and the last one also a right margin, giving
        // size + 1 gaps, which matches (1 + pTotalAd) in calculateWidthAb.
        if (isShowSpace) {
            params.leftMargin = ITEM_MARGIN;
            firstParams.leftMargin = ITEM_MARGIN;
            lastParams.leftMargin = ITEM_MARGIN;
            lastParams.rightMargin = ITEM_MARGIN;
        }
        // Heights are captured before the new params are applied, so the checks at the end can
        // tell which images will get a layout callback.
        int oldHeight = img1.getLayoutParams().height, oldHeight2 = img2.getLayoutParams().height,
                oldHeight3 = img3.getLayoutParams().height, oldHeight4 = img4.getLayoutParams().height,
                oldHeight5 = img5.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // With four entries img4 closes the row and takes the right margin; otherwise it is a
        // middle image.
        if (size == SIZEFOUR) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(params);
        }
        if (size == SIZEFIVE) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(params);
        }
        loadOnLayout(img1, 0);
        loadOnLayout(img2, 1);
        loadOnLayout(img3, 2);
        loadOnLayout(img4, 3);
        // Only a fifth entry makes img5 visible and schedules its load. Otherwise it is hidden,
        // and the listener stored under its id is detached so it cannot load a stale entry.
        if (size == SIZEFIVE) {
            img5.setVisibility(View.VISIBLE);
            loadOnLayout(img5, 4);

        } else {
            img5.setVisibility(View.GONE);
            img5.removeOnLayoutChangeListener((View.OnLayoutChangeListener) img5.getTag(img5.getId()));
        }
        // Images whose height did not change get no layout callback, so load them directly
        if (oldHeight == img1.getLayoutParams().height) {
            WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(0).getBannerUrl()), img1);

        }
        if (oldHeight2 == img2.getLayoutParams().height) {
            WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(1).getBannerUrl()), img2);
        }
        if (oldHeight3 == img3.getLayoutParams().height) {
            WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(2).getBannerUrl()), img3);
        }
        if (oldHeight4 == img4.getLayoutParams().height) {
            WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(3).getBannerUrl()), img4);

        }
        // img5 is loaded directly only when it is shown.
        if (size == SIZEFIVE) {
            if (oldHeight5 == img5.getLayoutParams().height) {
                WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(4).getBannerUrl()), img5);
            }
        }
    }

    /**
     * A module height of 0 falls back to 188 for four entries and to 150 for any other count.
     */
    private int getAdHeight(BaseDataBean<BannarAd> pBannerBean, int size) {
        return pBannerBean.getModularHeight() == 0 ? (size == SIZEFOUR ? DEFAULT_BANNER_HEIGHT_4 : DEFAULT_BANNER_HEIGHT_5) : pBannerBean.getModularHeight();
    }

    private boolean isShowSpace() {
        return data.getIsShowSpace() == 1;
    }

    /**
     * Zero entries yield width 0, which avoids dividing by zero.
     */
    @CheckResult
    private int calculateWidthAb(boolean isShowSpace, int pTotalAd) {
        return pTotalAd == 0 ? 0 : (isShowSpace ? (mScreenWidth - ITEM_MARGIN * (1 + pTotalAd)) / pTotalAd : mScreenWidth / pTotalAd);
    }

    /**
     * Loads entry index into view on its next layouts. The listener of the previous setData,
     * kept on the view under its own id, is removed first, so listeners do not pile up.
     */
    private void loadOnLayout(final ImageView view, final int index) {
        Object old = view.getTag(view.getId());
        if (old instanceof View.OnLayoutChangeListener) {
            view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) old);
        }
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reads list when the layout happens, so it loads from the newest setData even if
                // it was added earlier.
                WelreVioImageLoader.getInstance().loadImage(getOptBannerUrl(list.get(index).getBannerUrl()), view);
            }
        };
        view.addOnLayoutChangeListener(listener);
        // Stored under the view's own id so that the next loadOnLayout, or the img5 branch of
        // setData, can find and detach it.
        view.setTag(view.getId(), listener);
    }

    /**
     * Uses mWidthAd and mHeightAd from the latest setData, so a URL built before setData runs is
     * sized for the previous module.
     */
    private String getOptBannerUrl(String pOriUrl) {
        return PictureSpaceCenter.getHandledUrl(context, pOriUrl, mWidthAd, mHeightAd, true);
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // The tag is always one of 0 to 4, as set in setData.
        int index = (int) view.getTag(R.id.indexTag);
        BannerFactory.doBannerAdClickIntent(context, list.get(index));
    }
}
