/*
 * Builds a service order card: store name, status, paid amount, an action button, and a nested
 * list of goods entries that does not scroll. The constructors inflate and wire the views once.
 * setData then pushes an OrderItemBean into them, and setListener routes button clicks to an
 * OnDoPayClickListener.
 */
package app.zalletix.view.storeService.order;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class ServiceOrderItemView extends FrameLayout {
    private TextView mDoBtn;
    private TextView mAmountTv;
    private TextView mShopNameTv;
    private TextView mStatusTv;
    /**
     * Created in initViews and refilled by setData with the order's item list.
     */
    private ServerOrderContentAdapter mServerOrderContentAdapter;
    /**
     * May be null, in which case button clicks do nothing.
     */
    private OnDoPayClickListener mListener;

    /**
     * Both shorter constructors pass through to the three-argument one, so initViews runs
     * whichever one is used.
     */
    public ServiceOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a null root the layout's own root parameters are not applied. addView later
        // attaches it with FrameLayout's default parameters.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_service_order_item_view, null);
        RecyclerView serverOrderContentRv = itemView.findViewById(R.id.server_order_content_rv);
        // The nested list does not scroll itself, so all entries are laid out and the surrounding
        // list handles scrolling.
        serverOrderContentRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mServerOrderContentAdapter = new ServerOrderContentAdapter(R.layout.item_service_order_content);
        serverOrderContentRv.setAdapter(mServerOrderContentAdapter);
        serverOrderContentRv.setHasFixedSize(true);
        //复用缓冲池
        RecyclerView.RecycledViewPool recycledViewPool = serverOrderContentRv.getRecycledViewPool();
        // Allows up to ten recycled views of view type 0 to be kept in this list's pool.
        recycledViewPool.setMaxRecycledViews(0, 10);
        serverOrderContentRv.setRecycledViewPool(recycledViewPool);
        mDoBtn = itemView.findViewById(R.id.do_btn);
        mAmountTv = itemView.findViewById(R.id.amount_tv);
        mShopNameTv = itemView.findViewById(R.id.shop_name_tv);
        mStatusTv = itemView.findViewById(R.id.status_tv);

        mDoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.doPay(v);
                }
            }
        });

        addView(itemView);
    }


    /**
     * Binds one goods entry, clearing each field whose value is blank.
     */
    public class ServerOrderContentAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean.OrderContentBean, BaseViewHolder> {

        /**
         * Every entry uses the single layout passed in, one row per goods entry.
         */
        public ServerOrderContentAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each field is either filled or cleared, so a recycled entry never keeps text or a
         * picture from a previous one. For example, num "2" and price "9.9" show "X2" and "¥9.9".
         */
        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderListBean.OrderItemBean.OrderContentBean item) {
            if (StringUtils.notBank(item.getNum())) {
                helper.setText(R.id.num_tv, "X" + item.getNum());
            } else {
                helper.setText(R.id.num_tv, "");
            }

            if (StringUtils.notBank(item.getTitle())) {
                helper.setText(R.id.title_tv, item.getTitle());
            } else {
                helper.setText(R.id.title_tv, "");
            }

            if (StringUtils.notBank(item.getProductPrice())) {
                helper.setText(R.id.price_tv, "¥" + item.getProductPrice());
            } else {
                helper.setText(R.id.price_tv, "");
            }

            if (StringUtils.notBank(item.getProductSKU())) {
                helper.setText(R.id.sku_tv, item.getProductSKU());
            } else {
                helper.setText(R.id.sku_tv, "");
            }

            if (StringUtils.notBank(item.getPicPath())) {
                WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), (ImageView) helper.getView(R.id.pic_iv));
            } else {
                // A null drawable removes the previous picture when the path is blank.
                helper.setImageDrawable(R.id.pic_iv, null);
            }
        }
    }

    /**
     * The goods list is always replaced. The text fields are written only when the new value is
     * not blank. Payment "12.50" becomes "实付：¥12.50", colored with main_color through
     * getColoredText.
     */
    public void setData(ServiceOrderListBean.OrderItemBean item) {
        if (mServerOrderContentAdapter != null) {
            mServerOrderContentAdapter.setNewData(item.getItemList());
        }

        if (StringUtils.notBank(item.getStoreName())) {
            mShopNameTv.setText(item.getStoreName());
        }

        if (StringUtils.notBank(item.getOrderStatusTips())) {
            mStatusTv.setText(item.getOrderStatusTips());
        }

        if (StringUtils.notBank(item.getPayment())) {
            mAmountTv.setText(SpannableStringUtil.getColoredText("实付：¥" + item.getPayment(), getResources().getColor(R.color.main_color), 3));
        }

        if (StringUtils.notBank(item.getPayButtonTitle())) {
            mDoBtn.setText(item.getPayButtonTitle());
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null stops clicks from being
     * forwarded.
     */
    public void setListener(OnDoPayClickListener listener) {
        mListener = listener;
    }

    /**
     * doPay receives the clicked button view.
     */
    public interface OnDoPayClickListener {
        void doPay(View view);
    }
}
