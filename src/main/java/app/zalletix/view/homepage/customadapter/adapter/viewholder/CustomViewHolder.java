/*
 * Serves as one RecyclerView row that can render any home-page module kind by handing the work to
 * a sub-holder for that kind. The caller chooses which method to call for a row; no dispatch on
 * kind happens here. Each such method creates its sub-holder on the first call and keeps it in a
 * field, passing the shared itemView, this holder, or only a context and adapter. On every call it
 * hands the bean over, so a reused row of the same kind rebinds data without building views again.
 * Arguments that only reach a constructor take effect on the first call alone.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class CustomViewHolder extends BaseViewHolder {
    /**
     * Sub-holders, one per module kind, are each null until their method first runs, and nothing
     * here resets them.
     */
    private SpaceItemHolder itemHolder;
    private SingleImageHolder singleImageHolder;
    private UnknowTypeHolder unknowTypeHolder;
    private HorizontalViewHolder horizontalViewHolder;
    private DivideImageHolder divideImageHolder;
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;
    private QuickItemHolder quickItemHolder;
    private AllBranceViewHolder allBranceViewHolder;
    private GridViewHolder gridViewHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionWithSinglePicCarouselViewHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private LiveShowListViewHolder liveShowListViewHolder;
    private StoreHotNewsHolder storeHotNewsHolder;
    private MoreAdRecycleViewHolder mMoreAdRecycleViewHolder;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    /**
     * This one is built from a context and adapter only, and it replaces itemView's children with
     * a view of its own.
     */
    private PromotionWithBigPicLeftSlideHolder mPromotionWithBigPicLeftSlideHolder;
    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private SingleGoodCarouseHolder singleGoodCarouseHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private SmaillPicHorizontalViewHolder fourPicHorizontalViewHolder;
    private MyCardAdAndCardViewHolder mMyCardAdAndCardViewHolder;
    private MyCardSmallPicsWithSlipViewHolder mMyCardSmallPicsWithSlipViewHolder;
    private MyCard2SmallPicsViewHolder mMyCard2SmallPicsViewHolder;
    private MyCardCarouselViewHolder mMyCardCarouselViewHolder;
    private VideoViewHolder mVideoViewHolder;

    /**
     * Set on each unKnowView call, though the UnknowTypeHolder keeps the activity it was built
     * with.
     */
    private Activity activity;
    //服务类
    private ServiceGridViewHolder serviceGridViewHolder;
    private ServiceVerticalListViewHolder serviceVerticalListViewHolder;
    private ServiceHorizontalViewHolder serviceHorizontalViewHolder;
    private ServiceFoldingCarouselViewHolder serviceFoldingCarouselViewHolder;


    private SparseArray<BaseDataBean> sp = new SparseArray<BaseDataBean>();
    /**
     * This is not a ViewHolder: it looks up its views through this holder's getView on each bind.
     */
    private BannerStyleServen styleServen;


    /**
     * Sub-holders are built lazily in the bind methods, so the constructor only passes the view
     * up.
     */
    public CustomViewHolder(View itemView) {
        super(itemView);

    }




    /**
     * context reaches the SingleImageHolder constructor only once, but setPosition gets the
     * current one on every call.
     */
    public void setSingleView(Context context, BaseDataBean<BannarAd> baseDataBean, int pageType) {
        if (singleImageHolder == null) {
            singleImageHolder = new SingleImageHolder(context, itemView);
        }
        singleImageHolder.setPosition(context, baseDataBean, pageType);
    }

    /**
     * Creates the holder once and binds no data. A later call changes the stored activity but not
     * the one the holder received.
     */
    public void unKnowView(Activity activity) {
        this.activity=activity;
        if (unknowTypeHolder == null) {
            unknowTypeHolder = new UnknowTypeHolder(itemView, activity);
        }
    }


    /**
     * pageType is read only when the holder is created, so a reused row keeps its first page type.
     */
    public void horizontalViewHolder(Context context, BaseDataBean<HomeGoodsModulesBean> baseDataBean, int pageType) {
        if (horizontalViewHolder == null) {
            horizontalViewHolder = new HorizontalViewHolder(itemView, pageType);
        }
        horizontalViewHolder.setData(baseDataBean);
    }

    /**
     * SpaceItemHolder is given this holder itself rather than itemView.
     */
    public void spaceItemHolder(BaseDataBean<SpaceItemBean> spaceItemBean) {
        if (itemHolder == null) {
            itemHolder = new SpaceItemHolder(this);
        }
        itemHolder.setData(spaceItemBean);
    }


    //导购信息
    public void guiderInfoHolder(BaseDataBean<HomeHeadBean> baseDataBean, Context c) {
        // c is used only at creation, and contexts passed later are ignored.
        if (guiderInfoHolder == null) {
            guiderInfoHolder = new GuiderInfoHolder(itemView, c);
        }
        guiderInfoHolder.setData(baseDataBean);
    }

    public void guiderItemHolder(BaseDataBean<HomeHeadBean> baseDataBean) {
        if (guiderItemHolder == null) {
            guiderItemHolder = new GuiderItemHolder(itemView);
        }
        // The distance is read from the application object on each bind, so the row shows its
        // value at that moment.
        guiderItemHolder.setData(baseDataBean, App.getContext().distance);

    }

    /**
     * context is used at creation only, while pageType goes to setData on every call.
     */
    public void divideImageHolder(Context context, BaseDataBean baseDataBean, int pageType) {
        if (divideImageHolder == null) {
            divideImageHolder = new DivideImageHolder(context, itemView);
        }
        divideImageHolder.setData(baseDataBean, pageType);
    }

    public void allBranceViewHolder(BaseDataBean baseDataBean) {
        if (allBranceViewHolder == null) {
            allBranceViewHolder = new AllBranceViewHolder(itemView);
        }
        allBranceViewHolder.setData(baseDataBean);
    }


    /**
     * The original width and height go to the holder on each call together with the data.
     */
    public void imagesViewPageHolder(BaseDataBean baseDataBean, int originalWidth, int originalHeight) {
        if (imagesViewPageHolder == null) {
            imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        }
        imagesViewPageHolder.setViewDataAndSize(baseDataBean, originalWidth, originalHeight);
    }

    /**
     * s is passed unchanged to GridViewHolder.setData on each bind.
     */
    public void gridViewHolder(BaseDataBean baseDataBean, String s) {
        if (gridViewHolder == null) {
            gridViewHolder = new GridViewHolder(itemView);
        }
        gridViewHolder.setData(baseDataBean, s);
    }

    public void liveShowListViewHolder(BaseDataBean data) {
        if (liveShowListViewHolder == null) {
            liveShowListViewHolder = new LiveShowListViewHolder(itemView);
        }
        liveShowListViewHolder.setData(data);
    }

    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean baseDataBean) {
        if (promotionWithSinglePicCarouselViewHolder == null) {
            promotionWithSinglePicCarouselViewHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        }
        promotionWithSinglePicCarouselViewHolder.setData(baseDataBean);
    }

    /**
     * baseDataBean must not be null, since its modular height is read before the holder sees it.
     */
    public void setViewPageBannerHolder(BaseDataBean baseDataBean) {
        if (viewPageBannerHolder == null) {
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        }
        viewPageBannerHolder.setBannerData(baseDataBean, baseDataBean.getModularHeight());
    }


    /**
     * context only reaches the constructor, so the first call's context is kept.
     */
    public void setStoreHotNewsHolder(BaseDataBean dataBean, Context context) {
        if (storeHotNewsHolder == null) {
            storeHotNewsHolder = new StoreHotNewsHolder(itemView, context);
        }
        storeHotNewsHolder.setHotNewsData(dataBean);
    }

    /**
     * The modular height is read from dataBean here too, so dataBean must not be null.
     */
    public void setMoreAdRecycleViewHolder(BaseDataBean dataBean) {
        if (mMoreAdRecycleViewHolder == null) {
            mMoreAdRecycleViewHolder = new MoreAdRecycleViewHolder(itemView);
        }
        mMoreAdRecycleViewHolder.initRecycle(dataBean, dataBean.getModularHeight());
    }


    /**
     * pageType goes to setData on each call, unlike setSingleGoodCarouseHolder, which fixes it at
     * creation.
     */
    public void setStoreNewsWithSmallPicHolder(BaseDataBean dataBean, int pageType) {
        if (storeNewsWithSmallPicHolder == null) {
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView);
        }
        storeNewsWithSmallPicHolder.setData(dataBean, pageType);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean dataBean, int pageType) {
        if (storeNewsWithTitleHolder == null) {
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        }

        storeNewsWithTitleHolder.setData(dataBean, pageType);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean dataBean) {
        if (storeNewsWithGoodsHolder == null) {
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        }
        storeNewsWithGoodsHolder.setData(dataBean);
    }

    /**
     * pageType only reaches the constructor, so the first bind fixes it.
     */
    public void setSingleGoodCarouseHolder(BaseDataBean dataBean, int pageType) {
        if (singleGoodCarouseHolder == null) {
            singleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView, pageType);
        }
        singleGoodCarouseHolder.setData(dataBean);
    }

    /**
     * The raw BaseDataBean is passed unchecked to setData, which reads its data as a list of
     * BannerAdBean. Any other payload fails there with a ClassCastException.
     */
    public void setBannerByStyleFiveHolder(BaseDataBean dataBean) {
        if (bannerByStyleFiveHolder == null) {
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        }
        bannerByStyleFiveHolder.setData(dataBean);
    }

    public void setBannerByStyleEightHolder(BaseDataBean dataBean) {
        if (bannerByStyleEightHolder == null) {
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        }
        bannerByStyleEightHolder.setData(dataBean);
    }

    /**
     * BannerStyleServen gets this holder and the context on every bind and looks up its views
     * itself.
     */
    public void setBannerStyleServenHolder(BaseDataBean dataBean, Context context) {
        if (styleServen == null) {
            styleServen = new BannerStyleServen();
        }
        styleServen.setData(this, dataBean, context);
    }

    public void setAdStyleFourPicHolder(BaseDataBean dataBean) {
        if (fourPicHorizontalViewHolder == null) {
            fourPicHorizontalViewHolder = new SmaillPicHorizontalViewHolder(itemView);
        }
        fourPicHorizontalViewHolder.setData(dataBean);

    }

    /**
     * mContext and adapter take effect only on the first call. The row's adapter position goes to
     * setData each time, read when this method runs.
     */
    public void setPromotionWithLeftSlideHolder(BaseDataBean dataBean, Context mContext, boolean isVip, BaseRecyclerAdapter adapter) {
        if (mPromotionWithLeftSlideHolder == null) {
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(mContext, itemView, adapter);
        }
        mPromotionWithLeftSlideHolder.setData(dataBean, getAdapterPosition());
    }

    /**
     * This sub-holder is not given itemView. It receives only the context and adapter, at first
     * creation, and the view its createView makes takes the place of the row's own views.
     */
    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean dataBean, Context mContext, BaseRecyclerAdapter adapter) {
        // itemView must be a ViewGroup, or the casts below throw ClassCastException.
        if (mPromotionWithBigPicLeftSlideHolder == null) {
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(mContext, adapter);
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(mPromotionWithBigPicLeftSlideHolder.createView());
        }
        // Later binds reuse the inserted view and only pass new data.
        mPromotionWithBigPicLeftSlideHolder.setData(dataBean);
    }

    public void quickHolder(BaseDataBean<HomeHeadBean> customizeBean) {
        if (quickItemHolder == null) {
            quickItemHolder = new QuickItemHolder(itemView);
        }
        quickItemHolder.setData(customizeBean);
    }

    /**
     * Unlike the other service methods, this one passes only the bean's inner data, so
     * customizeBean must not be null.
     */
    public void serviceVerticalListViewHolder(BaseDataBean<HomeServiceModulesBean> customizeBean) {
        if (serviceVerticalListViewHolder == null) {
            serviceVerticalListViewHolder = new ServiceVerticalListViewHolder(itemView);
        }
        serviceVerticalListViewHolder.setData(customizeBean.getData());
    }

    public void serviceFoldingCarouselViewHolder(BaseDataBean<HomeServiceModulesBean> customizeBean) {
        if (serviceFoldingCarouselViewHolder == null) {
            serviceFoldingCarouselViewHolder = new ServiceFoldingCarouselViewHolder(itemView);
        }
        serviceFoldingCarouselViewHolder.setData(customizeBean);
    }

    public void serviceHorizontalViewHolder(BaseDataBean<HomeServiceModulesBean> customizeBean) {
        if (serviceHorizontalViewHolder == null) {
            serviceHorizontalViewHolder = new ServiceHorizontalViewHolder(itemView);
        }
        serviceHorizontalViewHolder.setData(customizeBean);
    }

    public void serviceGridViewHolder(BaseDataBean<HomeServiceModulesBean> customizeBean) {
        if (serviceGridViewHolder == null) {
            serviceGridViewHolder = new ServiceGridViewHolder(itemView);
        }
        serviceGridViewHolder.setData(customizeBean);


    }

    /**
     * The second argument is fixed at 5 here and in the next method, and at 6 for
     * MyCard2SmallPicsViewHolder.
     */
    public void setMyCardAdAndCardViewHolder(BaseDataBean baseData) {
        if (mMyCardAdAndCardViewHolder == null) {
            mMyCardAdAndCardViewHolder = new MyCardAdAndCardViewHolder(itemView);
        }
        mMyCardAdAndCardViewHolder.setData(baseData, 5);

    }

    public void setMyCardSmallPicWithSlipViewHolder(BaseDataBean baseData) {
        if (mMyCardSmallPicsWithSlipViewHolder == null) {
            mMyCardSmallPicsWithSlipViewHolder = new MyCardSmallPicsWithSlipViewHolder(itemView);
        }
        mMyCardSmallPicsWithSlipViewHolder.setData(baseData, 5);

    }

    public void setMyCard2SmallPicsViewHolder(BaseDataBean baseData) {
        if (mMyCard2SmallPicsViewHolder == null) {
            mMyCard2SmallPicsViewHolder = new MyCard2SmallPicsViewHolder(itemView);
        }
        mMyCard2SmallPicsViewHolder.setData(baseData, 6);

    }

    public void setMyCardCarouselViewHolder(BaseDataBean baseData) {
        if (mMyCardCarouselViewHolder == null) {
            mMyCardCarouselViewHolder = new MyCardCarouselViewHolder(itemView);
        }
        mMyCardCarouselViewHolder.setData(baseData);
    }

    public void setVideoViewHolder(BaseDataBean baseData) {
        if (mVideoViewHolder == null) {
            mVideoViewHolder = new VideoViewHolder(itemView);
        }
        mVideoViewHolder.setData(baseData);
    }

    /**
     * Returns null until setVideoViewHolder has run on this row.
     */
    public VideoViewHolder getmVideoViewHolder() {
        return mVideoViewHolder;
    }

}
