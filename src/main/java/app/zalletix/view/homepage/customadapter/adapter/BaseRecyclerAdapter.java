/*
 * Binds a page's list of module beans to rows in a RecyclerView. The constructor maps each view
 * type to a layout, and convert routes every row to the CustomViewHolder method for its type,
 * passing the page type, the context or this adapter where a module needs them. Each time data is
 * set, the adapter also scans the beans for a guide module; when none is found, or the page is not
 * the home page, it starts or restarts IM. Countdown timers, and the holder that last drew each
 * one, are kept per modularId so holders can share them, and clearTimer cancels the timers. When a
 * video row is detached, an event is posted for the other players.
 */
package app.zalletix.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.event.VideoModularPlayCtrlEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.homepage.customadapter.CustomModularType;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共Adapter
 */

public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {
    /**
     * These are the page-source codes for setPageType. Because pageType starts at 0, an adapter
     * counts as HOMEPAGE until told otherwise, and this includes the IM check in the constructor.
     */
    public static final int HOMEPAGE = 0;
    public static final int FOUNDPAGE = 1;
    public static final int CUSTOMPAGE = 2;
    private int pageType;
    /**
     * This context is used by several bindings and is cast to Activity in the default branch of
     * convert.
     */
    private Context context;
    /**
     * Read only by the PROMOTION_DEFAULT binding; it defaults to true.
     */
    private boolean isCache=true;
    //计时器缓存，以modularId为key
    private HashMap<String, CountDownTimer> mTimerCache = new HashMap();
    //计时器绘制到的holder（最后绑定该模块的），以modularId为key
    private HashMap<String, Object> mTimerHolders = new HashMap();
    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        // The wildcard list is cast unchecked, so a list of any BaseDataBean subtype can be passed
        // in.
        super((List<BaseDataBean>) data);
        this.context = context;
        // Each addItemType ties a view type to a layout. Several types share one layout (THREE and
        // DIVIDE use item_divide; HORIZONTAL and S_HORIZONTALLAYOUT use item_recy) and are told
        // apart only in convert.
        addItemType(CustomModularType.SINGLE, R.layout.item_singleimg);
        addItemType(CustomModularType.DIVIDE, R.layout.item_divide);
        addItemType(CustomModularType.THREE, R.layout.item_divide);
        addItemType(CustomModularType.FOURPICSHORIZONTAL, R.layout.item_custom_page_smallpic);
        addItemType(CustomModularType.FIVEPICSHORIZONTAL, R.layout.item_custom_page_smallpic);
        addItemType(CustomModularType.HORIZONTAL, R.layout.item_recy);
        addItemType(CustomModularType.SINGLEGOODSCAROUTSE, R.layout.item_custom_page_single_goods_carousel);
        addItemType(CustomModularType.GRIDVIEWVIEWHOLDER, R.layout.item_custom_page_multitude_goods_new);
        addItemType(CustomModularType.LIVESHOWLISTVIEWHOLDER, R.layout.item_custom_page_live_show);
        addItemType(CustomModularType.ALLBAND, R.layout.item_custom_page_all_branch);

        addItemType(CustomModularType.GUIDER_INFO, R.layout.layout_dymatic_item);
        addItemType(CustomModularType.QUICK, R.layout.item_quick);
        addItemType(CustomModularType.GUIDER, R.layout.layout_guider_item);
        addItemType(CustomModularType.DIVIDER_LINE, R.layout.modular_space_decoration);

        // This type is registered but, like 1001 and 2001 below, has no case in convert.
        addItemType(CustomModularType.DEFAULT_UN_KNOW, R.layout.item_modular_unknow);
        addItemType(CustomModularType.STORE_HOT_NEWS_DEFAULT, R.layout.layout_store_news);
        addItemType(CustomModularType.BANNERVIEWPAGER, R.layout.item_ad_banner_viewpage);

        addItemType(CustomModularType.STORE_NEWS_WITH_GOODS, R.layout.item_custom_page_info);
        addItemType(CustomModularType.STORE_NEWS_WITH_TITLE, R.layout.item_custom_page_info_new);
        addItemType(CustomModularType.STORE_NEWS_WITH_SMALL_PIC, R.layout.item_custom_page_info_new);


        addItemType(CustomModularType.IMAGESVIEWPAGE, R.layout.item_banner_images_viewpage);
        addItemType(CustomModularType.MOREADRECYCLE, R.layout.item_ad_multi_pic);
        addItemType(CustomModularType.FOURPICS, R.layout.item_banner_four_pic);
        addItemType(CustomModularType.THREESMALLPIC, R.layout.left_and_right_banner);
        addItemType(CustomModularType.BANNER_BIG_MORE_SMALL_PIC, R.layout.banner_top_bottom);

        //促销
        addItemType(CustomModularType.PROMOTIONWITHSINGLEPICCAROUSEL, R.layout.item_custom_page_promotion_with_single_pic_carousel);
        addItemType(CustomModularType.PROMOTION_DEFAULT, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(CustomModularType.PROMOTION_STYLE_ONE, R.layout.item_custom_page_promotion_with_left_slide);

        //新版服务
        addItemType(CustomModularType.S_HORIZONTALLAYOUT, R.layout.item_recy);
        addItemType(CustomModularType.S_GRIDLAYOUT, R.layout.item_custom_page_multitude_service_new);
        addItemType(CustomModularType.S_VIEWPAGE, R.layout.item_custom_page_single_services_carousel);
        addItemType(CustomModularType.S_VERTICALLAYOUT, R.layout.item_service_single_list);

        //新品到达
        addItemType(1001, R.layout.layout_news_arrival);

        //主界面广告
        addItemType(2001, R.layout.item_main_ad);

        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD, R.layout.mycard_ad_and_card);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP, R.layout.mycard_small_pics_with_slip);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS, R.layout.mycard_2_small_pics);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.SCROLL_BANNER, R.layout.mycard_slip_and_carousel);
        //首页-视频模块
        addItemType(CustomModularType.VIDEO_TYPE.DEFAULT, R.layout.video_modular_layout);

        // This runs before setPageType can be called, so pageType is still 0 and the guide-module
        // scan applies here.
        checkIm();
    }

    //IM登录判断
    public void checkIm() {
        // The flag stays false unless the page is HOMEPAGE and some bean's modular type parses to
        // TEMPLATE_GUIDE (8). The loop has no break, so the whole list is read either way.
        boolean isExitIm = false;
        if (pageType == BaseRecyclerAdapter.HOMEPAGE) {
            for (int cun = 0; cun < getData().size(); cun++) {
                BaseDataBean logoSrcImgOrText = getData().get(cun);
                if (BaseParser.parseInt(logoSrcImgOrText.getModularType()) == CustomModularType.TEMPLATE_GUIDE)
                    isExitIm = true;
            }
        }

        if (!isExitIm) {
            // With no guide module found: after a login change, IM is reinitialised and the main
            // screen is told to refresh, but only if an IM kit object already exists; without a
            // login change, IM is simply initialised. Any page type other than HOMEPAGE always
            // reaches this branch.
            if(SysHelper.isChangeLogin()){
                if (null != IMHelper.getInstance().getYWIMKitObj()) {
                    IMHelper.getInstance().reInit(null);
                    App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
                }
            } else {
                IMHelper.getInstance().initIM(null);
            }
        }
    }

    /**
     * 页面来源
     * @param pagetype
     */
    public void setPageType(int pagetype){
        // This affects only later convert and checkIm calls; nothing here rebinds rows that are
        // already shown.
        this.pageType = pagetype;
    }

    /**
     * 是否使用缓存
     * @param isCache
     */
    public void setCache(boolean isCache) {
        // Set this before promotion rows bind, because convert reads the flag at binding time.
        this.isCache = isCache;
    }
    public boolean isCache() {
        return isCache;
    }

    /**
     * 追加数据并检查IM
     * @param beanList
     */
    public void setData(@NonNull List<? extends BaseDataBean> beanList){
        // The beans are appended rather than replaced, and then the whole list, old and new beans
        // alike, is rescanned for a guide module.
        addData(beanList);
        checkIm();
    }

    /**
     * 获取倒计时
     *
     * @param modularId 模块ID
     * @return 计时器
     */
    public CountDownTimer getTimer(String modularId) {
        // Returns null when no timer was stored for this modularId.
        return mTimerCache.get(modularId);
    }

    /**
     * 添加计时器
     *
     * @param modularId 模块ID
     * @param timer     计时器
     */
    public void putTimer(String modularId, CountDownTimer timer) {
        // The timer is stored under modularId; see mTimerCache for what replacing an entry means.
        mTimerCache.put(modularId, timer);
    }

    /**
     * 最后绑定该模块的holder，模块的计时器绘制到它上面
     *
     * @param modularId 模块ID
     * @return holder，没有时为null
     */
    public Object getTimerHolder(String modularId) {
        // Returns null both when nothing was recorded and when null was stored.
        return mTimerHolders.get(modularId);
    }

    /**
     * 记录绑定该模块的holder
     *
     * @param modularId 模块ID
     * @param holder    holder
     */
    public void putTimerHolder(String modularId, Object holder) {
        // A later call for the same modularId replaces the earlier holder.
        mTimerHolders.put(modularId, holder);
    }

    /**
     * 清除计时器
     */
    public void clearTimer() {
        // Each stored timer is cancelled, but the entries are kept, so getTimer still returns the
        // cancelled timers afterwards; null values are skipped.
        if (mTimerCache != null && mTimerCache.size() > 0) {
            for (HashMap.Entry<String, CountDownTimer> value : mTimerCache.entrySet()) {
                CountDownTimer timer = value.getValue();
                if (timer != null) {
                    timer.cancel();
                }

            }
        }
    }

    @Override
    protected void convert(CustomViewHolder helper, BaseDataBean item) {
        // The switch dispatches on the row's view type, not on the bean's modular type.
        // FIVEPICSHORIZONTAL and FOURPICSHORIZONTAL both end in setAdStyleFourPicHolder.
        switch (helper.getItemViewType()) {
            case CustomModularType.STORE_NEWS_WITH_TITLE:
                helper.setStoreNewsWithTitleHolder(item , pageType);
                break;
            case CustomModularType.STORE_NEWS_WITH_SMALL_PIC:
                helper.setStoreNewsWithSmallPicHolder(item , pageType);
                break;
            case CustomModularType.STORE_NEWS_WITH_GOODS:
                helper.setStoreNewsWithGoodsHolder(item);
                break;
            case CustomModularType.FIVEPICSHORIZONTAL:
                helper.setAdStyleFourPicHolder(item);
                break;
            case CustomModularType.THREESMALLPIC:
                helper.setBannerByStyleEightHolder(item);
                break;
            case CustomModularType.FOURPICS:
                helper.setBannerByStyleFiveHolder(item);
                break;
            case CustomModularType.BANNERVIEWPAGER:
                helper.setViewPageBannerHolder(item);
                break;
            case CustomModularType.MOREADRECYCLE:
                helper.setMoreAdRecycleViewHolder(item);
                break;
            case CustomModularType.IMAGESVIEWPAGE:
                // Only this type receives the module's width and height from the bean.
                helper.imagesViewPageHolder(item, item.getModularWidth(), item.getModularHeight());
                break;
            case CustomModularType.BANNER_BIG_MORE_SMALL_PIC:
                helper.setBannerStyleServenHolder(item, mContext);
                break;
            case CustomModularType.FOURPICSHORIZONTAL:
                helper.setAdStyleFourPicHolder(item);
                break;

            case CustomModularType.SINGLEGOODSCAROUTSE://单列轮播支持商品和资讯两种
                helper.setSingleGoodCarouseHolder(item, pageType);
                break;
            case CustomModularType.DIVIDER_LINE://自定义分割线
                helper.spaceItemHolder(item);
                break;
            case CustomModularType.LIVESHOWLISTVIEWHOLDER://直播布局
                helper.liveShowListViewHolder(item);
                break;
            case CustomModularType.ALLBAND://全部门店
                helper.allBranceViewHolder(item);
                break;
            case CustomModularType.GRIDVIEWVIEWHOLDER://商品列表展示
                // pageType is passed as text, so CUSTOMPAGE arrives as "2".
                helper.gridViewHolder(item,pageType+"");
                break;
            case CustomModularType.HORIZONTAL://横向布局
                helper.horizontalViewHolder(context,item,pageType);
                break;
            case CustomModularType.GUIDER://好物推荐
                helper.guiderItemHolder(item);
                break;
            case CustomModularType.QUICK://快捷导航
                helper.quickHolder(item);
                break;
            case CustomModularType.GUIDER_INFO://动态
                helper.guiderInfoHolder(item, mContext);
                break;
            case CustomModularType.SINGLE://特卖单图
                helper.setSingleView(context, item, helper.getAdapterPosition());
                break;
            case CustomModularType.THREE://特卖三图
                // THREE and DIVIDE share the item_divide layout and differ only in the count
                // passed here, 3 versus 2.
                helper.divideImageHolder(context, item, 3);
                break;
            case CustomModularType.DIVIDE://特卖分割线
                helper.divideImageHolder(context, item, 2);
                break;
            case CustomModularType.STORE_HOT_NEWS_DEFAULT: //公告
                helper.setStoreHotNewsHolder(item, context);
                break;
            case CustomModularType.PROMOTIONWITHSINGLEPICCAROUSEL: //促销带有整张图片的轮播
                helper.setPromotionWithSinglePicCarouselViewHolder(item);
                break;
            case CustomModularType.PROMOTION_DEFAULT: //促销戴有左滑商品的样式
                // Only this promotion style gets the cache flag. Both promotion styles get this
                // adapter, through which a holder can reach the per-module timer maps.
                helper.setPromotionWithLeftSlideHolder(item, context, isCache,  this);
                break;
            case CustomModularType.PROMOTION_STYLE_ONE: //促销戴有左滑商品的大图样式
                helper.setPromotionWithBigPicLeftSlideHolder(item, context, this);
                break;
            case CustomModularType.S_HORIZONTALLAYOUT: //新版服务横向布局
                helper.serviceHorizontalViewHolder(item);
                break;
            case CustomModularType.S_GRIDLAYOUT: //新版服务九宫格布局
                helper.serviceGridViewHolder(item);
                break;
            case CustomModularType.S_VIEWPAGE: //新版服务折叠轮播
                helper.serviceFoldingCarouselViewHolder(item);
                break;
            case CustomModularType.S_VERTICALLAYOUT: //新版服务单个列表式
                helper.serviceVerticalListViewHolder(item);
                break;

            case CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD:
                helper.setMyCardAdAndCardViewHolder(item);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS:
                helper.setMyCard2SmallPicsViewHolder(item);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP:
                helper.setMyCardSmallPicWithSlipViewHolder(item);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.SCROLL_BANNER:
                helper.setMyCardCarouselViewHolder(item);
                break;

            //首页-视频模块
            case CustomModularType.VIDEO_TYPE.DEFAULT:
                helper.setVideoViewHolder(item);
                break;

            default:
                // Every view type without a case reaches this branch, including DEFAULT_UN_KNOW,
                // 1001 and 2001. The cast throws ClassCastException unless the context given to
                // the constructor is an Activity.
                helper.unKnowView((Activity) context);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        // The event carries this holder and false and is posted on the default EventBus. A row
        // that has switched to full-screen play posts nothing.
        if (CustomModularType.VIDEO_TYPE.DEFAULT == holder.getItemViewType()) {
            //当视频处于非全屏播放时，则通知其它ViewHolder对象暂停播放
            if (!holder.getmVideoViewHolder().isSwitch2FullScreenPlay()) {
                VideoModularPlayCtrlEvent videoModularPlayCtrlEvent = new VideoModularPlayCtrlEvent(holder.getmVideoViewHolder(), false);
                EventBus.getDefault().post(videoModularPlayCtrlEvent);
            }
        }
        // super is called last, so the base adapter's own detach handling runs for every row,
        // video or not.
        super.onViewDetachedFromWindow(holder);
    }
}
