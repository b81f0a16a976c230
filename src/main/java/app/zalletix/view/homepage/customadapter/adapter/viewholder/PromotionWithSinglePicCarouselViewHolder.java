/*
 * Holds the header views and a pager with its line indicator for a single-picture carousel
 * promotion module. The constructor takes an already inflated item view, reads its context and
 * inflater, and binds all six view fields straight away.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

/**
 * 促销模块：大图轮播
 */
public class PromotionWithSinglePicCarouselViewHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The view must already contain every bound id, since binding happens here rather than in a
     * separate create step.
     */
    public PromotionWithSinglePicCarouselViewHolder(View itemView) {
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        ButterKnife.bind(this, itemView);
    }

    public void setData(BaseDataBean<PromotionpBean> data) {

    }
}
