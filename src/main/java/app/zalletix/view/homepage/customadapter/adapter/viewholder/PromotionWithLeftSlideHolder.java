/*
 * Binds one home-page promotion module: a header with a title, a status text and a shared
 * countdown, above a horizontal list of goods with an optional trailing "more" tile. setData
 * stores the module bean, hands it to the inner adapter, and for status 2 registers this holder
 * with the outer BaseRecyclerAdapter as the one the module's timer draws into. A timer starts only
 * if none exists yet for that module id. Each tick looks up the registered holder and calls
 * parseTime on it, while onFinish stores a formatted end text that later binds copy forward and
 * show through showEndText. The inner adapter's binds call back into setNormalViewData and
 * setMoreViewData, which read mBean.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.customizedView.TimeCountDownCuXiaoView;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PromotionWithLeftSlideHolder {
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

    //时间倒计时
    private static final long SECOND = 1 * 1000;
    private static final long MINUTE = 1 * 60 * 1000;
    private static final long HOUR = 1 * 60 * 60 * 1000;
    /**
     * Lengths of each unit in milliseconds, used by parseTime to split a remaining time; DAY is
     * 86,400,000, which still fits an int before it is widened to long.
     */
    private static final long DAY = 1 * 24 * 60 * 60 * 1000;

    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any type other than
     * NORMAL_VIEW as the more tile.
     */
    private static final int NORMAL_VIEW = 1;
    private static final int MORE_VIEW = 2;

    /**
     * The last split made by parseTime, kept only to be handed to the countdown view.
     */
    private long mDay;
    private long mHour;
    private long mMinute;
    private long mSecond;

    private PromotionpBean mBean;//模块数据
    private Context mContext;
    /**
     * sp is keyed by outer adapter position and belongs to this holder instance alone. Another
     * holder that binds the same position has its own empty array and goes on to
     * countDownRemainTime, where the outer adapter's timer map stops a second timer from starting.
     */
    private SparseArray<PromotionpBean> sp = new SparseArray<>();//用于判断该促销模块bean是否有倒计时，有倒计时则不进行进行第二次计时

    /**
     * Keyed by module id. It is filled by a timer's onFinish on whichever holder is registered at
     * that moment, and setData copies it over from the previously registered holder.
     */
    private Map<String, String> mEndTexts = new HashMap<>();//倒计时已结束的模块的结束时间文字

    private BaseRecyclerAdapter mBaseAdapter;

    PromotionWithLeftSlideAdapter adapter;

    private TimeCountDownCuXiaoView timeCountDownCuXiaoView;  //时间显示

    private GoodsTagModelWork goodsTagModelWork;//商品标签

    private ProductListAddCarView productListAddCarView;  //加入购物车的dialog

    /**
     * The item view must contain every bound view plus a TimeCountDownCuXiaoView with id
     * tv_promotion_time_hour, which is looked up by hand because it has no field binding. The
     * inner adapter is created once here and rebound with each module's bean.
     */
    public PromotionWithLeftSlideHolder(Context context, View itemView, BaseRecyclerAdapter basaeAdapter) {
        mContext = context;
        mBaseAdapter = basaeAdapter;
        ButterKnife.bind(this, itemView);

        timeCountDownCuXiaoView = (TimeCountDownCuXiaoView) itemView.findViewById(R.id.tv_promotion_time_hour);
        goodsTagModelWork = new GoodsTagModelWork(mContext);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));    //设置recyclerView布局方式为横向布局
        mRecyclerView.setFocusable(false);
        adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setAdapter(adapter);

        // One add-to-cart helper per holder, shared by every goods tile in its list.
        productListAddCarView = new ProductListAddCarView(mContext, "0", "0");
    }

    /**
     * A bean whose data is null leaves every view as the previous bind left it. position is the
     * outer adapter position and is used only as the key into sp.
     */
    public void setData(BaseDataBean<PromotionpBean> bean, int position) {
        if (bean.getData() != null) {
            mBean = bean.getData();
            adapter.setData(mBean);
            adapter.notifyDataSetChanged();

            // An empty title is not cleared, so a recycled holder keeps the title of the module it
            // showed before.
            if (!StringUtils.isEmpty(mBean.getModularTitle())) {
                mModuleTitleTv.setText(mBean.getModularTitle());
            }
            mModuleIconIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_naozhong));
            mRemainTimeTv.setVisibility(View.VISIBLE);
            mModuleMoreTv.setVisibility(View.GONE);
            // Status 2 gets the countdown header. Any other status shows the bean's status text in
            // the main colour and hides the timer.
            if (mBean.getPromotionStatus() == 2) {
                mRemainTimeTv.setText("活动剩余");
                mRemainTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));

                timeCountDownCuXiaoView.setVisibility(View.VISIBLE);
                // The module's timer draws into the holder that bound the module last, whichever
                // holder started it; the end text of a countdown that has ended comes along.
                Object last = mBaseAdapter.getTimerHolder(mBean.getModularId());
                if (last instanceof PromotionWithLeftSlideHolder
                        && ((PromotionWithLeftSlideHolder) last).mEndTexts.get(mBean.getModularId()) != null) {
                    mEndTexts.put(mBean.getModularId(), ((PromotionWithLeftSlideHolder) last).mEndTexts.get(mBean.getModularId()));
                }
                // The copy above must come first, because it reads the previous holder. From here
                // on, ticks and onFinish for this module draw into this holder.
                mBaseAdapter.putTimerHolder(mBean.getModularId(), this);

                // The early return skips the header listener below, but the listener set on this
                // holder's earlier bind reads mBean when clicked, so it still opens the current
                // module.
                if (sp.get(position) != null) {//已经计过时，不需要进行第二次计时
                    if (mBean.getIsShowPromotionTime() != 1) {
                        mRemainTimeTv.setText("");
                        timeCountDownCuXiaoView.setVisibility(View.GONE);
                    } else if (mEndTexts.get(mBean.getModularId()) != null) {
                        showEndText(mEndTexts.get(mBean.getModularId()));
                    }
                    return;
                }

                // The position is marked before the timer is created, so a rebind of this holder
                // at the same position never comes back here, even if parsing the times fails.
                sp.put(position, mBean);
                if (mBean.getIsShowPromotionTime() == 1) {
                    countDownRemainTime(mBean);
                } else {
                    mRemainTimeTv.setText("");
                    timeCountDownCuXiaoView.setVisibility(View.GONE);
                }
            } else {
                mRemainTimeTv.setText(mBean.getPromotionStatusInfo());
                mRemainTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));

                timeCountDownCuXiaoView.setVisibility(View.GONE);
            }
            // The listener reads mBean when clicked, so it opens the module this holder bound
            // last.
            mModuleHeadRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.startPromotionItemActivity(mContext, mBean.getPromotionId(), Constants.cust.getStoreId());
                }
            });
        }
    }

    /**
     * Inner adapter for the sideways goods list. It holds the module bean given by setData and
     * hands binding back to the outer holder's methods, which read the outer mBean rather than
     * this bean.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        PromotionpBean bean;

        public void setData(PromotionpBean mBeans) {
            bean = mBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == NORMAL_VIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                holder = new NormalViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                setNormalViewData((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                setMoreViewData((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With isShowMore 1 and four goods, getItemCount is 5 and position 4 is the more tile.
            // When bean is null the count is 0, so this method is not called.
            if (bean != null && bean.getIsShowMore() == 1 && position == getItemCount() - 1) {
                /*最后一项展示MoreView*/
                return MORE_VIEW;
            }
            return NORMAL_VIEW;
        }

        @Override
        public int getItemCount() {
            // Once a bean is set, its goods list must not be null, because its size is read
            // directly.
            if (bean == null) {
                return 0;
            } else if (bean.getIsShowMore() == 1) {
                return bean.getModularDataList().size() + 1;
            } else {
                return bean.getModularDataList().size();
            }

        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;
            @Bind(R.id.title)
            TextView titleTv;
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.member_price_1)
            TextView memberPriceTv1;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.price_1)
            TextView priceTv1;
            @Bind(R.id.discount_view)
            DiscountView discountView;
            @Bind(R.id.goods_state)
            ImageView goodsState;
            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;

            @Bind(R.id.rlyt_add_car_style)
            RelativeLayout addCarStyle;
            @Bind(R.id.iv_add_car)
            ImageView addCarIv;
            @Bind(R.id.llyt_add_car)
            LinearLayout addCarLayout;
            @Bind(R.id.with_ad_ll)
            LinearLayout notAddCarStyle;

            @Bind(R.id.promotion_goods_video_iv)
            ImageView mIvVideoIcon;//视频内容预告图片

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Reads the item bean that setNormalViewData stored on the clicked cart view. Only an
             * item that is not pre-sale and has status 0 starts the SKU request, which needs
             * mContext to be an Activity. Any other item with a nonzero status gets the low-stock
             * toast, which is checked first, so a pre-sale item with a nonzero status also gets
             * that toast.
             */
            @OnClick(R.id.llyt_add_car)
            public void addCar(View view) {  //加入购物车
                final PromotionpBean.PromotionpItemBean itemBean = (PromotionpBean.PromotionpItemBean) view.getTag(R.id.tag_position);
                /*预售0-非预售 1-预售*/
                if (itemBean.getIsPreSale() == 0 && itemBean.getItemStatus() == 0) {
                    productListAddCarView.requestItemSkuInfo((Activity) mContext, view, itemBean.getLocalItemId());
                } else {
                    if (itemBean.getItemStatus() != 0) {
                        ToastUtil.showToast(mContext, "商品库存不足");
                    } else {
                        ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                    }
                }
            }
        }

        /**
         * Holder for the trailing tile; its size and click are set on every bind by
         * setMoreViewData.
         */
        class MoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 促销倒计时
     */
    private void countDownRemainTime(final PromotionpBean bean) {
        // Timers live in the outer adapter, keyed by module id, so a module starts at most one
        // timer whichever holder binds it; it draws into the holder that bound the module last.
        if (mBaseAdapter.getTimer(bean.getModularId()) == null) {
            // Both times must match this pattern. A ParseException skips the timer, so no timer is
            // registered for the module and the countdown view keeps whatever it showed.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                final Date endTime = df.parse(mBean.getEndTime());
                final Date serverTime = df.parse(mBean.getServerTime());
                // If the end is 2 h 30 min after the server time, diffTime is 9,000,000 ms,
                // counted from the moment the timer starts. A zero or negative difference makes
                // CountDownTimer.start call onFinish at once.
                final long diffTime = endTime.getTime() - serverTime.getTime();
                // The callbacks capture only this id and look up the current holder by it on every
                // call, instead of keeping a reference to this holder.
                final String modularId = bean.getModularId();
                // Ticks come once per SECOND, each carrying the milliseconds left, which parseTime
                // splits for display.
                CountDownTimer timer = new CountDownTimer(diffTime, SECOND) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // That holder may have been rebound to another module since. Ticks only
                        // draw while it still shows the module this timer was made for.
                        Object holder = mBaseAdapter.getTimerHolder(modularId);
                        if (holder instanceof PromotionWithLeftSlideHolder
                                && ((PromotionWithLeftSlideHolder) holder).mBean.getModularId().equals(modularId))
                            ((PromotionWithLeftSlideHolder) holder).parseTime(millisUntilFinished);


                    }

                    @Override
                    public void onFinish() {
                        // Once the countdown ends, the header shows the end moment as month, day,
                        // hour and minute in place of the timer; a later bind of this module shows
                        // it again.
                        String endString = new SimpleDateFormat("MM月dd号 HH:mm结束", Locale.getDefault()).format(endTime);
                        Object last = mBaseAdapter.getTimerHolder(modularId);
                        if (last instanceof PromotionWithLeftSlideHolder) {
                            PromotionWithLeftSlideHolder holder = (PromotionWithLeftSlideHolder) last;
                            // The end text is stored even when that holder now shows another
                            // module, so a later bind that copies it will show it then.
                            holder.mEndTexts.put(modularId, endString);
                            if (holder.mBean.getModularId().equals(modularId)) {
                                holder.showEndText(endString);
                            }
                        }
                    }
                };
                timer.start();
                // Registered under the module id after start. This entry is what makes later calls
                // for the module skip creating a timer.
                mBaseAdapter.putTimer(mBean.getModularId(), timer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a finished countdown's end moment in place of the timer.
     */
    private void showEndText(String endString) {
        mRemainTimeTv.setText(endString);
        mRemainTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        timeCountDownCuXiaoView.setVisibility(View.GONE);
    }

    /**
     * With 90,061,000 ms left: 1 day leaves 3,661,000, 1 hour leaves 61,000, 1 minute leaves
     * 1,000, and 1 second, so the view gets "1", "1", "1", "1". Each value is passed as a plain
     * decimal string.
     */
    private void parseTime(Long diffTime) {
        mDay = diffTime / DAY;
        mHour = (diffTime - mDay * DAY) / HOUR;
        mMinute = (diffTime - mDay * DAY - mHour * HOUR) / MINUTE;
        mSecond = (diffTime - mDay * DAY - mHour * HOUR - mMinute * MINUTE) / SECOND;

        timeCountDownCuXiaoView.setParseTime(String.valueOf(mDay), String.valueOf(mHour), String.valueOf(mMinute), String.valueOf(mSecond));
    }

    /**
     * Sets the tile to 140dp square with a 5dp right margin on every bind. A click opens the
     * promotion page of mBean as read at click time.
     */
    private void setMoreViewData(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 140), DimensUtil.dpToPixels(mContext, 140));
        lp.setMargins(0, 0, DimensUtil.dpToPixels(mContext, 5), 0);
        holder.layout_main.setLayoutParams(lp);
        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startPromotionItemActivity(mContext, mBean.getPromotionId(), Constants.cust.getStoreId());
            }
        });
    }

    /**
     * position indexes mBean's goods list directly. It never equals the list size, because that
     * slot is the more tile and is bound through setMoreViewData.
     */
    private void setNormalViewData(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        PromotionpBean.PromotionpItemBean itemBean = mBean.getModularDataList().get(position);

        // The tag carries the item to addCar, which reads it back from the clicked view.
        holder.addCarLayout.setTag(R.id.tag_position, itemBean);
        if (mBean.getIsShowShoppingCart() == 1) {//是否显示加入购物车
            holder.titleTv.setGravity(Gravity.START);
            holder.addCarStyle.setVisibility(View.VISIBLE);
            holder.notAddCarStyle.setVisibility(View.GONE);
            // This is the same test addCar uses, so a red cart icon marks exactly the items a tap
            // can add.
            if (itemBean.getIsPreSale() == 0 && itemBean.getItemStatus() == 0) {
                holder.addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_red));
            } else {
                holder.addCarIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_gray));
            }
        } else {
            holder.titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.notAddCarStyle.setVisibility(View.VISIBLE);
            holder.addCarStyle.setVisibility(View.GONE);
        }

        // Empty titles and prices are not cleared, so a recycled tile keeps the text from its
        // earlier item.
        if (!StringUtils.isEmpty(itemBean.getTitle())) {
            /*预售0-非预售 1-预售*/
            if(itemBean.getIsPreSale() == 1){
                // The prefix is four characters, so the range 0 to 4 colours only the bracketed
                // tag.
                SpannableString spannableString=SpannableStringUtil.getColorText(String.format("[预售]%s",itemBean.getTitle()),"#ff5252",0,4);
                holder.titleTv.setText(spannableString);
            }else{
                holder.titleTv.setText(itemBean.getTitle());
            }
        }

        if (!StringUtils.isEmpty(itemBean.getMemberPrice())) {
            holder.memberPriceTv.setText(String.format("¥%s", itemBean.getMemberPrice()));
            holder.memberPriceTv1.setText(String.format("¥%s", itemBean.getMemberPrice()));
        }

        if (!StringUtils.isEmpty(itemBean.getPrice())) {
            holder.priceTv.setText(String.format("原价：¥%s", itemBean.getPrice()));
            // OR-ing in the strike-through flag keeps the paint's other flags and leaves it
            // unchanged when the same view is bound again.
            holder.priceTv.getPaint().setFlags(holder.priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            holder.priceTv1.setText(String.format("原价：¥%s", itemBean.getPrice()));
            holder.priceTv1.getPaint().setFlags(holder.priceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        }

        WelreVioImageLoader.getInstance().loadImage(itemBean.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);

        holder.discountView.setData(itemBean.getDiscount(), itemBean.getReducePriceLabel());

        // 商品库存状态
        if (itemBean.getItemStatus() == 1) {//已下架
            holder.goodsState.setVisibility(View.VISIBLE);
            holder.goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (itemBean.getItemStatus() == 2) {//已售罄
            holder.goodsState.setVisibility(View.VISIBLE);
            holder.goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));

        } else {
            // INVISIBLE rather than GONE, so the state badge's space is kept for items on sale.
            holder.goodsState.setVisibility(View.INVISIBLE);
        }

        //视频直播
        if (SysHelper.isLiveAccountSufficient() && (!StringUtils.isEmpty(itemBean.getVideoIconUrl())) && itemBean.getItemStatus() == 0) {
            //设置视频角标的显示
            holder.mIvVideoIcon.setVisibility(View.VISIBLE);
            // The video badge shows only with a sufficient live account, a non-empty icon url and
            // item status 0.
            WelreVioImageLoader.getInstance().loadImage(itemBean.getVideoIconUrl(), R.drawable.ic_goods_video_default, holder.mIvVideoIcon);
        } else {
            holder.mIvVideoIcon.setVisibility(View.GONE);
        }

        //商品属性
        if (!StringUtils.isEmpty(itemBean.getItemTradeType())) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();  //保税商品
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();//海淘商品
            // Trade types "1" and "2" pick the tag icon and its layout params. Any other value,
            // like an empty one, hides the tag.
            if ("1".equals(itemBean.getItemTradeType())) {//保税商品
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, holder.goodsAttributeIv);
            } else if ("2".equals(itemBean.getItemTradeType())) {//海淘商品
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        } else {
            holder.goodsAttributeIv.setVisibility(View.GONE);
        }

        //会员价和商品价格不相等时显示商品原价
        if (!StringUtils.isEmpty(itemBean.getMemberPrice()) && !StringUtils.isEmpty(itemBean.getPrice())) {
            // The prices are compared as numbers, so "9.9" and "9.90" count as equal and hide the
            // original price. If either string is empty, the visibility keeps the state from an
            // earlier bind.
            if (BaseParser.parseDouble(itemBean.getMemberPrice()) == BaseParser.parseDouble(itemBean.getPrice())) {
                holder.priceTv.setVisibility(View.INVISIBLE);
                holder.priceTv1.setVisibility(View.INVISIBLE);
            } else {
                holder.priceTv.setVisibility(View.VISIBLE);
                holder.priceTv1.setVisibility(View.VISIBLE);
            }
        }

        // position is captured at bind time, and the item is looked up in mBean's list when the
        // tile is clicked.
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品进商详 传入ITEM ID
                UIHelper.startGoodsDetail(mContext, String.valueOf(mBean.getModularDataList().get(position).getLocalItemId()));
            }
        });
    }
}
