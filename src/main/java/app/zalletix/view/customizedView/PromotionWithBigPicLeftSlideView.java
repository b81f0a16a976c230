/*
 * Promotion module showing a header, a remaining-time line and a horizontal strip of goods whose
 * last entry leads to the full promotion. createView inflates the root once but makes a new
 * adapter and sets up the RecyclerView on every call. setData fills that adapter, so setData must
 * follow createView. setData shows either the bean's status text or a per-second countdown to the
 * end time, cancelling any countdown still held in mCountDownSubscription, and routes taps by
 * position. destoryView cancels the countdown and unbinds the widgets.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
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
import app.zalletix.model.javabean.customizedView.PromotionpBean.PromotionpItemBean;
import app.zalletix.utils.CommonUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 活动模块--大图横向滑动模式
 */
@Deprecated
public class PromotionWithBigPicLeftSlideView implements ICustomPageView<PromotionpBean> {

    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    /**
     * Replaced on each createView call; setData fills and wires whichever adapter was made last.
     */
    private PromotionWithBigPicLeftSlideAdapter adapter;

    /**
     * The running countdown, shared by setData and destoryView so that either can stop it.
     */
    private Subscription mCountDownSubscription;

    //正常的商品显示
    public static final int NORMAL_VIEW = 1;

    //查看更多的显示
    public static final int MORE_VIEW = 2;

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

    public PromotionWithBigPicLeftSlideView(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        if (mRootView == null) {
            // The spacing decoration is added inside the null check, so reusing the root never
            // stacks a second one.
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
            ((RecyclerView) mRootView.findViewById(R.id.recycler_view)).addItemDecoration(new SpaceItemDecoration(5));
        }
        ButterKnife.bind(this, mRootView);

        // Starts without data; setData supplies the list through setNewData.
        adapter = new PromotionWithBigPicLeftSlideAdapter(null);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Horizontal and not reversed, so items run left to right.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        return mRootView;
    }

    @Override
    public void setData(final PromotionpBean bean) {
        /**
         * 活动商品
         */
        adapter.setNewData(bean.getModularDataList());

        mRemainTimeTv.setVisibility(View.VISIBLE);

        mModuleMoreTv.setVisibility(View.GONE);

        // Cancelled before the status check, so an older timer can no longer overwrite the status
        // text set below.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // Statuses 1, 3 and 4 show the server's text, and 2 starts the countdown. Any other value
        // leaves the text as it was, with no timer running.
        if (bean.getPromotionStatus() == 1 || bean.getPromotionStatus() == 3 || bean.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(bean.getPromotionStatusInfo());
        } else if (bean.getPromotionStatus() == 2) {
            countDownRemainTime(bean);
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PromotionpItemBean> list = bean.getModularDataList();
                // The last position is the "more" entry. With four items, positions 0 to 2 open
                // goods detail for their local item id. Position 3 opens the promotion list with
                // the promotion id and the store id from Constants.cust.
                if (position < list.size() - 1) {
                    UIHelper.startGoodsDetail(mContext, String.valueOf(list.get(position).getLocalItemId()));
                } else {
                    UIHelper.startPromotionItemActivity(mContext, bean.getPromotionId(), Constants.cust.getStoreId());
                }
            }
        });
    }

    /**
     * 说明：活动结束时间倒计时
     *
     * @param bean 活动实体
     */
    private void countDownRemainTime(PromotionpBean bean) {

        // Both strings are parsed by the same formatter in the default time zone, so the zone
        // drops out of their difference. If either fails to parse, the error is printed and no
        // countdown starts.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;
        Date serverTime = null;
        try {
            endTime = df.parse(bean.getEndTime());
            serverTime = df.parse(bean.getServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        // Looked up in mRootView and held in a final local, because the callback runs later and
        // needs its own reference.
        final TextView remainTimeTv = ButterKnife.findById(mRootView, R.id.remain_time_tv);

        // Whole seconds from server time to end time, floored at 0. An end time of 10:00:30 and a
        // server time of 10:00:00 give 30. An end time already past gives 0, which still yields
        // one tick.
        final int diffTime = Math.max(0, (int) ((endTime.getTime() - serverTime.getTime()) / 1000));

        // interval emits 0, 1, 2 and so on once a second, starting at once. take keeps diffTime +
        // 1 ticks, and the map turns them into diffTime down to 0. For diffTime 3 the text shows
        // 3, 2, 1 and 0 seconds, and then the stream completes.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(diffTime + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return diffTime - aLong;
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    // Ticks are produced off the main thread and handed to the main thread by
                    // observeOn, so setText runs on the UI thread.
                    @Override
                    public void call(Long aLong) {
                        remainTimeTv.setText(SpannableStringUtil.getColoredText(parseTime(aLong), mContext.getResources().getColor(R.color.main_color), 4));
                    }
                });
    }


    @Override
    public void destoryView() {
        // Stops the timer before the fields are unbound, so the remaining-time view gets no more
        // ticks.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }

    /**
     * 说明：格式化时间
     *
     * @param diffTime 时间
     * @return String : 格式化后的字符串
     */
    private String parseTime(Long diffTime) {
        // Splits seconds into hours, minutes and seconds and prefixes the result with the
        // remaining-time label. 3725 gives 1, 2 and 5, printed as 1:02:05. 65 gives 0:1:05, and 5
        // gives 0:0:5.
        long hours = diffTime / (60 * 60);
        long minutes = (diffTime - hours * 60 * 60) / 60;
        long senconds = diffTime - hours * 60 * 60 - minutes * 60;
        StringBuffer sb = new StringBuffer();
        sb.append(hours + ":");
        // Minutes get a leading zero only when there is an hour part. Seconds get one only when
        // hours or minutes are non-zero.
        if (hours > 0 && minutes <= 9) {
            sb.append("0" + minutes + ":");
        } else {
            sb.append(minutes + ":");
        }
        if ((hours > 0 || minutes > 0) && senconds <= 9) {
            sb.append("0" + senconds);
        } else {
            sb.append(senconds);
        }
        return "剩余时间 " + sb.toString();
    }

    /**
     * Each item's type value chooses its layout: NORMAL_VIEW uses the goods card and MORE_VIEW the
     * "more" tile.
     */
    public class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpItemBean, BaseViewHolder> {
        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpItemBean> data) {
            super(data);
            addItemType(NORMAL_VIEW, R.layout.item_big_pic_left_slide_goods_view);
            addItemType(MORE_VIEW, R.layout.item_promotion_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionpItemBean item) {
            // MORE_VIEW rows need no binding; their layout is shown as it is.
            switch (helper.getItemViewType()) {
                case NORMAL_VIEW:
                    /**
                     * 商品正常的显示处理
                     */
                    View childView = helper.getConvertView();
                    ImageView goodsPicIv = ButterKnife.findById(childView, R.id.goods_pic);
                    TextView titleTv = ButterKnife.findById(childView, R.id.title);
                    TextView memberPriceTv = ButterKnife.findById(childView, R.id.member_price_2);
                    TextView priceTv = ButterKnife.findById(childView, R.id.price);
                    TextView discountTV = ButterKnife.findById(childView, R.id.discount);
                    ImageView goodsState = ButterKnife.findById(childView, R.id.goods_state);
                    TextView preSaleTv = ButterKnife.findById(childView, R.id.is_pre_sale);


                    //商品标题
                    if (!StringUtils.isEmpty(item.getTitle())) {
                        // Empty values reset the text, so a recycled card shows nothing from a
                        // previous item. The member price and the price follow the same rule.
                        titleTv.setText(item.getTitle());
                    } else {
                        titleTv.setText("");
                    }
                    //会员价
                    if (!StringUtils.isEmpty(item.getMemberPrice())) {
                        memberPriceTv.setText("¥" + item.getMemberPrice());
                    } else {
                        memberPriceTv.setText("");
                    }
                    //市场价
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        priceTv.setText("原价：¥" + item.getPrice());
                        // setFlags replaces the paint's whole flag set with the strike-through
                        // flag.
                        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //设置删除线
                    } else {
                        priceTv.setText("");
                    }

                    //商品图标
                    if (!StringUtils.isEmpty(item.getPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(
                                item.getPicUrl(),
                                R.drawable.list_loading_special_banner,
                                goodsPicIv);
                    }

                    // 折扣
                    if (!StringUtils.isEmpty(item.getDiscount())) {
                        String discount = CommonUtil.formatDiscount(item.getDiscount());
                        // The discount label shows only when the formatted value is non-empty and
                        // not zero. An empty raw discount leaves its visibility as it was.
                        if (!StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) != 0) {
                            discountTV.setText(discount + "折");
                            discountTV.setVisibility(View.VISIBLE);
                        } else {
                            discountTV.setVisibility(View.GONE);
                        }
                    }

                    // 商品状态
                    if (!StringUtils.isEmpty(item.getItemStatus() + "")) {
                        if (item.getItemStatus() == 0) {
                            goodsState.setVisibility(View.GONE);
                        } else {
                            goodsState.setVisibility(View.VISIBLE);
                        }
                    }

                    // 是否是预售商品
                    if (!StringUtils.isEmpty(item.getIsPreSale() + "")) {
                        // The pre-sale label appears only for the value 1. The check above it also
                        // passes for every item.
                        if (item.getIsPreSale() == 1) {
                            preSaleTv.setVisibility(View.VISIBLE);
                        } else {
                            preSaleTv.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MORE_VIEW:
                    break;
            }
        }
    }

}
