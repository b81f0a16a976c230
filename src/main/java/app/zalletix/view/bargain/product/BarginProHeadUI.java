/*
 * Renders the head of a bargain product page: a square image pager that may start with a video
 * page, a page counter, prices, labels, a countdown and, for one bargain type, cross-border tax
 * tips. setUIData is the entry point: it stores the bean, rebuilds the banner list and adapter
 * through showBannerPager, fills the texts and may call setCrossBorderData. The page-change
 * listener registered in the constructor reads the stored bean and whichever adapter was built to
 * keep the counter, the play icon and the player in step with the selected page. setUIData must
 * therefore run before the user can swipe.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.BannerVideoImageAdapter;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.video.OnCoverImageClickListener;
import app.zalletix.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class BarginProHeadUI extends FrameLayout {
    @Bind(R.id.tv_bargin_member_price)
    TextView tvBarginMemberPrice;
    @Bind(R.id.tv_bargin_label)
    TextView tvBarginLabel;
    @Bind(R.id.barginTimeCountView)
    BarginTimeCountView barginTimeCountView;
    @Bind(R.id.tv_bargin_value)
    TextView tvBarginValue;
    @Bind(R.id.tv_bargin_num)
    TextView tvBarginNum;
    @Bind(R.id.tv_bargin_title)
    TextView tvBarginTitle;
    @Bind(R.id.tv_bargin_describe)
    TextView tvBarginDescribe;
    @Bind(R.id.bargin_detail_img_vp)
    ViewPager barginDetailImgVp;
    @Bind(R.id.bargin_img_page_tv)
    TextView barginImgPageTv;
    @Bind(R.id.bargin_detail_banner_rl)
    RelativeLayout barginDetailBannerRl;
    @Bind(R.id.flag_icon_iv)
    ImageView flagIconIv;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.cross_border_info_tips_tv)
    TextView crossBorderInfoTipsTv;
    @Bind(R.id.cross_border_info_tips_two_tv)
    TextView crossBorderInfoTipsTwoTv;
    @Bind(R.id.cross_border_tips_ll)
    LinearLayout crossBorderTipsLl;
    @Bind(R.id.id_video_pro_detail)
    ImageView proDetailVideoView;

    /**
     * Kept for inflating, image loading and starting activities from click handlers.
     */
    private Context context;
    /**
     * Rebuilt on each showBannerPager call; index 0 always holds the product's main picture.
     */
    private ArrayList<BaseModel> banners;
    /**
     * Only one of the two adapters is created per showBannerPager call, chosen by whether the bean
     * has a video URL.
     */
    private BannerAdapter bannerAdapter;
    private BannerVideoImageAdapter bannerVideoAdapter;
    /**
     * Set by setUIData and read later by the page listener and onClick.
     */
    private ProDetailBean mProDetailBean;
    /**
     * Non-null only after a bean with a video URL has been shown; every use checks for null.
     */
    private VideoLayout mVideoLayout;

    public BarginProHeadUI(Context context) {
        this(context, null);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_bargin_pro_head_ui, this);
        ButterKnife.bind(this, this);
        // Makes the banner area as tall as the display is wide.
        ViewGroup.LayoutParams lp = barginDetailBannerRl.getLayoutParams();
        lp.height = DimensUtil.getDisplayWidth(context);
        barginDetailBannerRl.setLayoutParams(lp);
        // Registered once here; the listener reads mProDetailBean, so it relies on setUIData
        // having run first.
        setListener();
    }

    public VideoLayout getVideoLayout() {
        return mVideoLayout;
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    public ViewPager getBarginDetailImgVp() {
        return barginDetailImgVp;
    }

    public BannerVideoImageAdapter getBannerVideoAdapter() {
        return bannerVideoAdapter;
    }

    private void setListener() {
        barginDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Video mode: page 0 holds the video, and the adapter is told which page is
                // current.
                if (StringUtils.notBank(mProDetailBean.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentposition(position);
                    if (position == 0) {
                        // Coming back to the video page resumes a paused video.
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PAUSED) {
                            mVideoLayout.restartCurVideoView();
                        }
                        // While the player is in any state other than idle, the counter and play
                        // icon stay hidden over the video; an idle player shows both, for example
                        // "1/4" with four pages.
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() != PlayerState.IDLE) {
                            barginImgPageTv.setVisibility(GONE);
                            proDetailVideoView.setVisibility(GONE);
                        } else {
                            barginImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                            barginImgPageTv.setVisibility(VISIBLE);
                            proDetailVideoView.setVisibility(VISIBLE);
                        }
                    } else {
                        // Leaving the video page hides the play icon and pauses playback if it was
                        // running.
                        proDetailVideoView.setVisibility(GONE);
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
                            mVideoLayout.pauseCurVideoView();
                        }

                        barginImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                        barginImgPageTv.setVisibility(VISIBLE);
                    }
                } else {
                    // Positions are zero-based, so the third of five pages shows "3/5".
                    barginImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setUIData(ProDetailBean proDetailBean) {
        if (proDetailBean == null) {
            setVisibility(GONE);
            return;
        }
        // Stored before showBannerPager because the page listener and onClick read it.
        mProDetailBean = proDetailBean;
        setVisibility(VISIBLE);
        showBannerPager(proDetailBean);
        tvBarginDescribe.setVisibility(StringUtils.isEmpty(proDetailBean.getSellPointTips()) ? GONE : VISIBLE);
        StringUtils.setText(tvBarginMemberPrice, "¥" + proDetailBean.getBargainPrice());
        // Label precedence: a non-empty label from the bean wins; otherwise bargain type 1 gets
        // its fixed label, and any other type picks between two labels by isBottomPrice.
        StringUtils.setText(tvBarginLabel, !StringUtils.isEmpty(proDetailBean.getBargainLabel()) ?
                proDetailBean.getBargainLabel() : BaseParser.parseInt(proDetailBean.getBargainType()) == 1 ?
                "助力免单" : proDetailBean.isBottomPrice() ? "砍后价" : "最低砍后价");
        StringUtils.setText(tvBarginTitle, proDetailBean.getTitle());
        StringUtils.setText(tvBarginValue, "价值：¥" + proDetailBean.getPrice());
        StringUtils.setText(tvBarginNum, proDetailBean.getCustomerNumTips());
        StringUtils.setText(tvBarginTitle, proDetailBean.getTitle());
        StringUtils.setText(tvBarginDescribe, proDetailBean.getSellPointTips());
        barginTimeCountView.setTimeData(proDetailBean);
        // Cross-border tips are set up only for bargain type 2 with a bargain price that parses to
        // a non-zero value.
        if (BaseParser.parseInt(proDetailBean.getBargainType()) == 2 && BaseParser.parseDouble(proDetailBean.getBargainPrice()) != 0) {
            setCrossBorderData(proDetailBean);
        }
    }

    private void setCrossBorderData(ProDetailBean proDetailBean) {
        // Trade type 0 hides the whole cross-border block.
        if (proDetailBean.getItemTradeType() == 0) {
            crossBorderTipsLl.setVisibility(GONE);
            return;
        }
        // Without tax tips the method returns before touching the flag, the country or the block's
        // visibility.
        if (StringUtils.isEmpty(proDetailBean.getItemTaxTips())) {
            return;
        }
        // 国赋标/国赋 图标链接
        if (!StringUtils.isEmpty(proDetailBean.getFlagIconUrl())) {
            WelreVioImageLoader.getInstance().loadImage(proDetailBean.getFlagIconUrl(), R.drawable.ic_no_picture, flagIconIv);
        }
        // 商品国家名称，如日本
        if (!StringUtils.isEmpty(proDetailBean.getCountry())) {
            StringUtils.setText(countryNameTv, proDetailBean.getCountry());
            // 商品国家名字长度6个字内，不换行
            if (proDetailBean.getCountry().length() > 6) {
                crossBorderInfoTipsTwoTv.setVisibility(VISIBLE);
                crossBorderInfoTipsTv.setVisibility(GONE);
            } else {
                crossBorderInfoTipsTwoTv.setVisibility(GONE);
                crossBorderInfoTipsTv.setVisibility(VISIBLE);
            }
        } else {
            crossBorderInfoTipsTwoTv.setVisibility(GONE);
            crossBorderInfoTipsTv.setVisibility(VISIBLE);
        }
        crossBorderTipsLl.setVisibility(VISIBLE);
        // 免税数字变色
        if (BaseParser.parseDouble(0, proDetailBean.getTaxFee()) > 0) {
            taxFreeInfo(proDetailBean.getItemTaxTips(), proDetailBean.getTaxFee());
        } else {
            StringUtils.setText(crossBorderInfoTipsTv, proDetailBean.getItemTaxTips());
            StringUtils.setText(crossBorderInfoTipsTwoTv, proDetailBean.getItemTaxTips());
        }

    }

    private void taxFreeInfo(String itemTaxTips, String taxFree) {
        // Colours only the first occurrence of the fee text; tips "tax 12.5 waived" with fee
        // "12.5" give index 4 and colour characters 4 to 8. Only crossBorderInfoTipsTv is written
        // here.
        int index = itemTaxTips.indexOf(taxFree);
        SpannableStringBuilder spannableStringBuilder;
        if (index != -1) {
            spannableStringBuilder = SpannableStringUtil.getColoredText(itemTaxTips, getResources().getColor(R.color.main_color), index, index + taxFree.length());
            crossBorderInfoTipsTv.setText(spannableStringBuilder);
        } else {
            StringUtils.setText(crossBorderInfoTipsTv, itemTaxTips);
        }
    }


    private void showBannerPager(ProDetailBean proDetailBean) {
        // 初始化轮播图数据
        String detailBannerUrl[] = proDetailBean.getPicsPathList();
        // The main picture always comes first, and any extra path equal to it is skipped while
        // repeats among the extra paths are kept; main "a" with paths "a", "b", "b" gives a, b, b.
        banners = new ArrayList<>();
        BaseModel base = new BaseModel();
        base.setPicUrl(proDetailBean.getPicUrl());
        banners.add(base);
        if (detailBannerUrl != null && detailBannerUrl.length > 0) {
            for (int i = 0; i < detailBannerUrl.length; i++) {
                if (!StringUtils.isEquals(detailBannerUrl[i], proDetailBean.getPicUrl())) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(detailBannerUrl[i]);
                    banners.add(model);
                }
            }
        }
        // Page height equals the display width, matching the square banner area set in the
        // constructor.
        int mLayoutHeight = DimensUtil.getDisplayWidth(context);
        if (StringUtils.notBank(proDetailBean.getVideoUrl())) {
            // A new player layout is created on each call and handed to the adapter; the page
            // listener and coverImageClick then drive it.
            mVideoLayout = new VideoLayout(context);
            proDetailVideoView.setVisibility(VISIBLE);
            // The counter starts at "1/n", where n is the number of banners.
            barginImgPageTv.setText("1/" + banners.size());
            setVideoViewClick();
            mVideoLayout.setOnCoverImageClickListener(new OnCoverImageClickListener() {
                @Override
                public void onCoverImageClickListener() {
                    coverImageClick();
                }
            });
            bannerVideoAdapter = new BannerVideoImageAdapter(context, banners, mLayoutHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetailBean.getVideoUrl(), mVideoLayout);
            barginDetailImgVp.setAdapter(bannerVideoAdapter);
        } else {
            bannerAdapter = new BannerAdapter(context, banners, mLayoutHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            barginDetailImgVp.setAdapter(bannerAdapter);
            barginImgPageTv.setText("1/" + bannerAdapter.getCount());
        }
    }

    private void setVideoViewClick() {
        if (proDetailVideoView != null) {
            proDetailVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coverImageClick();
                }
            });
        }
    }

    /**
     * Starts playback from either the play icon or the cover image and hides both overlay views;
     * does nothing when no video layout exists.
     */
    private void coverImageClick() {
        if (mVideoLayout != null) {
            mVideoLayout.startCurVideoView();
            proDetailVideoView.setVisibility(GONE);
            barginImgPageTv.setVisibility(GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys forward to the video, and the event still goes to the superclass so its
        // normal handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                changeVoice();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeVoice() {
        if (mVideoLayout != null) {
            mVideoLayout.changeVoice();
        }
    }

    /**
     * The flag icon and the country name share one branch by falling through. Navigation needs a
     * non-empty country id other than "0" and passes the current store id along.
     */
    @OnClick({R.id.flag_icon_iv, R.id.country_name_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flag_icon_iv://国赋标/国赋 图标链接
                //海淘直接跳转国家馆
            case R.id.country_name_tv://商品国家名称，如日本
                if (mProDetailBean != null && !StringUtils.isEmpty(mProDetailBean.getCountryId()) && !TextUtils.equals("0", mProDetailBean.getCountryId())) {
                    context.startActivity(new Intent(context, NewNationalPavilionActivity.class).putExtra("storeId", String.valueOf(SysHelper.getCurrentStoreId(context)))
                            .putExtra("CountryId", mProDetailBean.getCountryId()));
                }
                break;
        }
    }

    /**
     * Cancels the countdown timer held by barginTimeCountView so it stops updating.
     */
    public void cancelCountDown() {
        barginTimeCountView.getCountDownUtil().cancel();
    }
}
