/*
 * Shows one promotion module of the custom home page: a header with title and remaining-time text,
 * and a horizontal list of goods cards. createView inflates the layout once and binds the fields.
 * setData then fills them from a BaseDataBean and builds a new inner adapter. While a promotion
 * runs, the shared BaseRecyclerAdapter keeps one CountDownTimer per module id, along with the
 * holder that last bound that module, and each tick goes through parseTime into that holder's
 * countdown view. destoryView unbinds the fields, so createView has to run before the next
 * setData.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 促销模块：有大图 + 左滑商品 滑动模块
 */
public class PromotionWithBigPicLeftSlideHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_promotion_time_hour)
    TimeCountDownCuXiaoView tvPromotionTimeHour;
    private LayoutInflater mInflater;
    /**
     * Shared with the page and keyed by module id, it holds the countdown timer and the last bound
     * holder for each module.
     */
    private BaseRecyclerAdapter mBaseAdapter;
    private Context mContext;
    /**
     * Bean from the latest setData. Click handlers read it when they fire, and timer callbacks
     * compare its module id.
     */
    private PromotionpBean mBean;
    /**
     * Inflated once and reused by every later createView.
     */
    private View mRootView;
    /**
     * Kept so the spacing decoration is added only once; adding it on each setData would stack the
     * spacing.
     */
    private SpaceItemDecoration mSpaceItemDecoration;
    /**
     * 商品详情/更多促销
     */
    public static final int NORMAL_VIEW = 1;
    /**
     * The inner adapter maps each item type to a layout, and BaseMultiItemQuickAdapter picks the
     * layout from each item's type.
     */
    public static final int MORE_VIEW = 2;

    /**
     * Needs the adapter that holds the timer registry; nothing is inflated until createView.
     */
    public PromotionWithBigPicLeftSlideHolder(Context mContext, BaseRecyclerAdapter baseRecyclerAdapter) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mBaseAdapter = baseRecyclerAdapter;
    }

    public View createView() {
        if (mRootView == null){
            // With a null parent, no parent layout params are applied to the inflated root.
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }
        // Binding runs on every call, even when the root is reused, so the fields are set again
        // after destoryView.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * createView must run first, because every bound field is read here.
     */
    public void setData(BaseDataBean<PromotionpBean> haddValueData) {
        Debug.e("PromotionWithBigPicLeftSlideView:" + haddValueData.toString());
        mBean =  haddValueData.getData();
        mModuleTitleTv.setText(mBean.getModularTitle());
        // The remaining-time text is always shown and the more link always hidden. Status values
        // other than 1 to 4 leave the text and countdown as an earlier bind set them.
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Statuses 1, 3 and 4 show the bean's status text in the main colour, with no countdown.
        if (mBean.getPromotionStatus() == 1 || mBean.getPromotionStatus() == 3 || mBean.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(mBean.getPromotionStatusInfo());
            mRemainTimeTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tvPromotionTimeHour.setVisibility(View.GONE);
        } else if(mBean.getPromotionStatus() == 2) {            //进行中
            // Status 2 shows a fixed label plus the live countdown view.
            tvPromotionTimeHour.setVisibility(View.VISIBLE);
            mRemainTimeTv.setText("活动剩余");
            mRemainTimeTv.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
            // The module's timer draws into the holder that bound the module last, this one.
            mBaseAdapter.putTimerHolder(mBean.getModularId(), this);
            countDownRemainTime(mBean);
        }

        // Tapping the header opens the promotion's item page for the current store.
        mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startPromotionItemActivity(mContext,mBean.getPromotionId(), Constants.cust.getStoreId());
            }
        });

        // A new inner adapter is built on each bind from the module's item list.
        PromotionWithBigPicLeftSlideAdapter promotionWithBigPicLeftSlideAdapter = new PromotionWithBigPicLeftSlideAdapter(mBean.getModularDataList());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        if (mSpaceItemDecoration == null) {
            mSpaceItemDecoration = new SpaceItemDecoration(5);
            mRecyclerView.addItemDecoration(mSpaceItemDecoration);
        }
        // Cards scroll horizontally, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(promotionWithBigPicLeftSlideAdapter);
        mRecyclerView.setFocusable(false);
        promotionWithBigPicLeftSlideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PromotionpBean.PromotionpItemBean> beanList = mBean.getModularDataList();
                // Every position but the last opens that item's goods detail; the last one opens
                // the promotion page. With 4 items, positions 0 to 2 open goods and position 3
                // opens the promotion.
                if (position < beanList.size()-1) {
                    UIHelper.startGoodsDetail(mContext, String.valueOf(beanList.get(position).getLocalItemId()));
                } else {
                    UIHelper.startPromotionItemActivity(mContext,mBean.getPromotionId(),Constants.cust.getStoreId());
                }
            }
        });
    }

    /**
     * The countdown length is the end time minus the server time, so the device clock does not set
     * it.
     */
    private void countDownRemainTime(PromotionpBean bean) {
        // One timer per module id is kept in the shared adapter, so rebinding the same module
        // never starts a second countdown; it draws into the holder that bound the module last.
        if (mBaseAdapter.getTimer(bean.getModularId()) == null) {
            // Both times must match this pattern; a ParseException means no timer is started.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                final Date endTime = df.parse(mBean.getEndTime());
                Date serverTime = df.parse(mBean.getServerTime());
                // Whole seconds, for example server time 10:00:00 and end 10:01:30 give 90, so the
                // timer runs 90000 ms with one tick per second.
                long diffTime = (endTime.getTime() - serverTime.getTime()) / 1000;
                final String modularId = bean.getModularId();
                // An end at or before the server time gives zero or less, and CountDownTimer then
                // calls onFinish at once on start.
                CountDownTimer timer = new CountDownTimer(diffTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // That holder may by now show another module, so ticks only draw while the
                        // bound module id still matches.
                        Object holder = mBaseAdapter.getTimerHolder(modularId);
                        // Dividing by 1000 truncates, so 89999 ms left shows as 89 seconds.
                        if (holder instanceof PromotionWithBigPicLeftSlideHolder
                                && ((PromotionWithBigPicLeftSlideHolder) holder).mBean.getModularId().equals(modularId)) {
                            ((PromotionWithBigPicLeftSlideHolder) holder).parseTime(millisUntilFinished / 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same module-id check as in onTick, so a holder now showing another
                        // module keeps its own header.
                        Object last = mBaseAdapter.getTimerHolder(modularId);
                        if (last instanceof PromotionWithBigPicLeftSlideHolder
                                && ((PromotionWithBigPicLeftSlideHolder) last).mBean.getModularId().equals(modularId)) {
                            PromotionWithBigPicLeftSlideHolder holder = (PromotionWithBigPicLeftSlideHolder) last;
                            // Once the promotion ends, the header shows the end month, day and
                            // time in the main colour and the countdown is hidden.
                            DateFormat datef = new SimpleDateFormat("MM月dd号 HH:mm结束");
                            try {
                                String endString = datef.format(endTime);
                                holder.mRemainTimeTv.setText(endString);
                                holder.mRemainTimeTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                                holder.tvPromotionTimeHour.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                timer.start();
                // The timer is stored only after both times parse, so a failed parse lets a later
                // bind for the same module try again.
                mBaseAdapter.putTimer(mBean.getModularId(), timer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Nulls every bound field; createView must run again before setData.
     */
    public void destoryView() {
        ButterKnife.unbind(this);
    }


    public void setParams(Map haddValueData) {
    }

    /**
     * 解析时间戳
     */
    private void parseTime(Long diffTime) {
        // Splits seconds into days, hours, minutes and seconds, for example 90061 gives 1 day, 1
        // hour, 1 minute and 1 second. The values go out as unpadded text.
        long days = diffTime / 86400;
        long hours = (diffTime - 86400 * days) / 3600;
        long minutes = (diffTime - 86400 * days - 3600 * hours) / 60;
        long senconds = diffTime - 86400 * days - 3600 * hours - 60 * minutes;
        StringBuffer sb = new StringBuffer();
        tvPromotionTimeHour.setParseTime(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes), String.valueOf(senconds));
    }

    /**
     * 大图左滑Adapter
     */

    public class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpBean.PromotionpItemBean,BaseViewHolder> {

        /**
         * Built from the same bean list that the click handler indexes by position.
         */
        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpBean.PromotionpItemBean> data) {
            super(data);
            addItemType(NORMAL_VIEW, R.layout.item_big_pic_left_slide_goods_view);
            addItemType(MORE_VIEW,R.layout.item_promotion_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionpBean.PromotionpItemBean item) {
            // Only NORMAL_VIEW cards are filled here; MORE_VIEW cards show their layout as
            // inflated.
            switch (helper.getItemViewType()) {
                case NORMAL_VIEW:
                    // Views are looked up on every bind rather than cached.
                    View childView = helper.getConvertView();
                    ImageView goodsPicIv = ButterKnife.findById(childView, R.id.goods_pic);
                    TextView titleTv = ButterKnife.findById(childView, R.id.title);
                    TextView memberPriceTv = ButterKnife.findById(childView, R.id.member_price_2);
                    TextView priceTv = ButterKnife.findById(childView, R.id.price);
                    TextView discountTV = ButterKnife.findById(childView, R.id.discount);
                    ImageView goodsState = ButterKnife.findById(childView, R.id.goods_state);
                    TextView preSaleTv = ButterKnife.findById(childView,R.id.is_pre_sale);
                    // Empty values clear the field, so a recycled card shows nothing from the
                    // previous item.
                    if (!StringUtils.isEmpty(item.getTitle())) {
                        titleTv.setText(item.getTitle());
                    } else {
                        titleTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getMemberPrice())) {
                        memberPriceTv.setText("¥" + item.getMemberPrice());
                    } else {
                        memberPriceTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        priceTv.setText("原价：¥" + item.getPrice());
                        // Adds the strike-through to the paint's existing flags instead of
                        // replacing them.
                        priceTv.getPaint().setFlags(priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        priceTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, goodsPicIv);
                    } else {
                        goodsPicIv.setImageResource(R.drawable.list_loading_goods2);
                    }
                    // A discount that formats to empty or parses to zero hides the badge; any
                    // other value shows with the 折 suffix.
                    if (!StringUtils.isEmpty(item.getDiscount())) {
                        String discount = CommonUtil.formatDiscount(item.getDiscount());
                        if (!StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) != 0) {
                            discountTV.setText(discount + "折");
                            discountTV.setVisibility(View.VISIBLE);
                        } else {
                            discountTV.setVisibility(View.GONE);
                        }
                    } else {
                        discountTV.setVisibility(View.GONE);
                    }
                    // Status zero hides the goods-state badge, and any other status shows it.
                    if (!StringUtils.isEmpty(item.getItemStatus() + "")) {
                        if (item.getItemStatus() == 0) {//正常
                            goodsState.setVisibility(View.GONE);

                        } else {
                            goodsState.setVisibility(View.VISIBLE);

                        }
                    }
                    if (!StringUtils.isEmpty(item.getIsPreSale() + "")) {
                        // Only the value 1 marks a pre-sale item.
                        if (item.getIsPreSale() == 1) {
                            preSaleTv.setVisibility(View.VISIBLE);
                        } else {
                            preSaleTv.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the price text was set. When member and original prices parse
                    // equal, such as "99" and "99.0", the struck-through original price is cleared
                    // so only one price shows.
                    if (!StringUtils.isEmpty(item.getMemberPrice()) && !StringUtils.isEmpty(item.getPrice()) && (BaseParser.parseDouble(item.getMemberPrice()) == BaseParser.parseDouble(item.getPrice()))) {
                        priceTv.setText("");
                    }
                    break;
            }
        }
    }
}
