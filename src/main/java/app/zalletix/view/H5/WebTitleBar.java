/*
 * Drives the title bar of a web page screen from six views passed in at construction: title text,
 * close button, like icon, share icon, the bar root and scan icon. The host calls initTitleBar to
 * wire the close button, then setTitleBarByType with the page's WebPageBean. That call picks a
 * fixed title, shows the like icon with its state, and shows or hides share. It then places the
 * scan icon, whose margin depends on the share visibility set just before it.
 * setCarteringItemSupportScanBuy must be called before setTitleBarByType for the scan icon to
 * appear, and the remaining setters adjust single parts later.
 */
package app.zalletix.view.H5;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ShareGetIntegralPopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TitleBarContentWrapper;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class WebTitleBar {
    private TextView titleTv;
    private TextView closeTv;
    private ImageView likeIv;
    private ImageView shareIv;
    private ImageView scanIv;
    private View titleBar;
    /**
     * 是否是餐饮店铺,且支持商品扫码购
     */
    private boolean isCarteringItemSupportScanBuy = false;

    /**
     * Expects the views in a fixed order: 0 title TextView, 1 close TextView, 2 like ImageView, 3
     * share ImageView, 4 bar root, 5 scan ImageView. A wrong type at a slot throws
     * ClassCastException, and a list shorter than six throws IndexOutOfBoundsException.
     */
    public WebTitleBar(@NonNull List<View> views) {
        this.titleTv = (TextView) views.get(0);
        this.closeTv = (TextView) views.get(1);
        this.likeIv = (ImageView) views.get(2);
        this.shareIv = (ImageView) views.get(3);
        this.titleBar = views.get(4);
        this.scanIv = (ImageView) views.get(5);
    }

    /**
     * 是否是餐饮店铺,且支持商品扫码购
     */
    public void setCarteringItemSupportScanBuy(boolean carteringItemSupportScanBuy) {
        isCarteringItemSupportScanBuy = carteringItemSupportScanBuy;
    }

    /**
     * 初始化标题栏
     *
     * @param mainHtmlActivity
     */
    public void initTitleBar(final BaseActivity mainHtmlActivity) {
        // Until this runs, tapping the close text does nothing; the listener keeps the activity
        // and calls its finishAnimation to leave the page.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHtmlActivity.finishAnimation();
            }
        });
    }

    /**
     * 显示全部的UI
     */
    public void setVisibility(int visibility) {
        // Acts on the bar root, so the title, close, like, share and scan views hide or show
        // together.
        titleBar.setVisibility(visibility);
    }

    /**
     * 为标题栏设置标题
     */
    public void setTitle(String titleName) {
        // The wrapper is built from the title's parent and id, and its result rather than the raw
        // name is shown; when the wrapped title is empty, the previous text stays.
        TitleBarContentWrapper titleBarContextWrapper = new TitleBarContentWrapper((ViewGroup) titleTv.getParent(), titleTv.getId());
        String title = titleBarContextWrapper.getWrapperTitle(titleName);
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * 根据页面类型设置标题栏UI
     *
     * @return true 表示只使用自定义标题
     */
    public boolean setTitleBarByType(WebPageBean webPageBean) {
        // The like icon is shown only on store pages, and only there is its selected or normal
        // state updated from isStore.
        setShowLike(webPageBean.isStorePage());
        if (webPageBean.isStorePage()) {
            updateLikeStatus(webPageBean.isStore());
        }
        // Stays true for each type given a fixed title below, except pay success, which sets
        // "支付成功" yet returns false. The home shop page and any unlisted type also return false;
        // e.g. WEB_NOTICE_PAGE gives "公告详情" and true.
        boolean isOnlySelfCustomTitle = true;
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {
            setTitle("资讯");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_NOTICE_PAGE) {
            setTitle("公告详情");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_HOME_SHOP_PAGE) {
            isOnlySelfCustomTitle = false;
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL) {
            setTitle("动态详情");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_LAKALA_PAY_PAGE) {
            setTitle("拉卡拉支付");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_NET_BANK_PAY_PAGE) {
            setTitle("银行卡支付");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_UNION_BANK_PAY_PAGE) {
            setTitle("银联卡支付");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_CHECK) {
            setTitle("填写订单");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY) {
            setTitle("订单支付");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_APPLY_REFUND) {
            setTitle("申请退款");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS) {
            setTitle("支付成功");
            isOnlySelfCustomTitle = false;
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_FAILED) {
            setTitle("支付失败");
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_STORE_LIST) {
            setTitle("门店列表");
        } else {
            isOnlySelfCustomTitle = false;
        }

        // Share is settled before the scan icon because setScanIvStatus reads the share icon's
        // visibility to choose the scan margin.
        setShowShare(webPageBean);
        setScanIvStatus(webPageBean);

        return isOnlySelfCustomTitle;
    }

    public void setShowLike(boolean showLike) {
        if (showLike) {
            likeIv.setVisibility(View.VISIBLE);
        } else {
            likeIv.setVisibility(View.GONE);
        }
    }

    public void setShowShare(WebPageBean webPageBean) {
        boolean showShare = webPageBean.isSharePage();
        boolean shareArticle = false;
        // 类型1为资讯页
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {
            shareArticle = true;
        }
        // Visibility follows isSharePage alone; the article check below only changes the icon and
        // schedules the tip popup.
        shareIv.setVisibility(showShare ? View.VISIBLE : View.GONE);

        if (shareArticle) {
            initShareGetIntegralTipsPopupWindow();
            // Shows the points icon when article-share rewards are on, otherwise the plain share
            // icon; on non-article pages the icon is left as it was.
            shareIv.setImageResource(SysHelper.getShareBusinessConfig().isOpenShareArticleSendIntegral() ?
                    R.drawable.ic_share_get_integral_b : R.drawable.ic_title_share);
        }
    }

    /**
     * 设置扫码购的状态
     */
    public void setScanIvStatus(WebPageBean webPageBean) {
        // Needs both a scan page and the flag from setCarteringItemSupportScanBuy; otherwise the
        // scan icon is removed from layout.
        boolean showScan = webPageBean.isScanPage() && isCarteringItemSupportScanBuy;
        scanIv.setVisibility(showScan ? View.VISIBLE : View.GONE);
        if (scanIv.getVisibility() == View.VISIBLE) {
            // The cast assumes the scan icon sits inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scanIv.getLayoutParams();
            // With share also visible, a 15dp right margin keeps the two icons apart; when it is
            // alone, the scan icon gets margin 0.
            if (shareIv.getVisibility() == View.VISIBLE && showScan) {
                params.rightMargin = SizeUtils.dp2px(15);
            } else {
                params.rightMargin = 0;
            }
            scanIv.setLayoutParams(params);
        }
    }

    private void initShareGetIntegralTipsPopupWindow() {
        // The popup is anchored to the share icon, so it waits for a layout pass, when the icon
        // has been measured and placed.
        final ViewTreeObserver viewTreeObserver = shareIv.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the tip appear at most once per call, not
                    // on every later layout.
                    shareIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The reward setting is read again at layout time, so the tip shows only if it
                    // is still on then.
                    if (SysHelper.getShareBusinessConfig().isOpenShareArticleSendIntegral()) {
                        ShareGetIntegralPopupWindow shareGetIntegralPopupWindow = new ShareGetIntegralPopupWindow();
                        shareGetIntegralPopupWindow.show(shareIv);
                    }
                }
            });
        }
    }

    public void setShowClose(boolean showClose) {
        if (showClose) {
            closeTv.setVisibility(View.VISIBLE);
            // A visible close button takes room, so the title is capped at 7 ems; without it the
            // title may use 9.
            titleTv.setMaxEms(7);
        } else {
            closeTv.setVisibility(View.GONE);
            titleTv.setMaxEms(9);
        }
    }

    public void updateLikeStatus(boolean isLike) {
        if (isLike) {
            // Selected drawable for a liked page, normal drawable otherwise.
            likeIv.setImageResource(R.drawable.ic_collect_sel);
        } else {
            likeIv.setImageResource(R.drawable.ic_collect_nor);
        }
    }

    public View getTitleBar() {
        return titleBar;
    }
}
