/*
 * Shows a bottom sheet of promotion choices for one cart item. Callers construct it, set a
 * CallBack, call setNewData with the item and its promotion data, then show it. Tapping a
 * promotion that is not already selected sends the item and promotion to changePromotion and
 * closes the sheet. The close icon calls emptyPromotion only when the shown list was empty, then
 * closes. Because the sheet is not cancelable, tapping an unselected promotion and the close icon
 * are the dialog's own ways to close it.
 */
package app.zalletix.view.shopcart.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.ListUtils;

public class ShopCartPromotionDialog extends BottomSheetDialog {

    private Context mContext;
    /**
     * May be null, and both callback paths check for null before calling.
     */
    private CallBack mCallBack;
    /**
     * Stored by setNewData so that changePromotion can report which cart item the choice belongs
     * to.
     */
    private ShopCartGoodsBean mGoodsBean;

    private TextView mTitleTv;
    private ImageView mClosedIv;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;

    private ShopCartPromotionAdapter mAdapter;

    /**
     * Set by setNewData and read when the close icon is tapped to decide whether emptyPromotion is
     * reported.
     */
    private boolean isEmptyPromotion = false;

    public ShopCartPromotionDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.layout_shop_cart_promotion);
        // Back press and outside taps do not close the sheet.
        setCancelable(false);
        // Runs after setContentView, because the views it looks up come from that layout.
        initView();
    }

    public ShopCartPromotionDialog setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public ShopCartPromotionDialog setNewData(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean promotionRequestBean) {
        mGoodsBean = goodsBean;
        mTitleTv.setText(promotionRequestBean.getTitle());
        // The emptiness check decides both which view is visible and what the close icon reports.
        isEmptyPromotion = ListUtils.isEmpty(promotionRequestBean.getPromotionList());
        mEmptyLayout.setVisibility(isEmptyPromotion ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(!isEmptyPromotion ? View.VISIBLE : View.GONE);
        // The adapter receives the list even when it is empty, which clears rows left from an
        // earlier call.
        mAdapter.setNewData(promotionRequestBean.getPromotionList());
        return this;
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing, so a second call, as when an item pick dismisses and
        // something else dismisses too, is ignored.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mClosedIv = findViewById(R.id.close_iv);
        mRecyclerView = findViewById(R.id.recycle_view);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Uses a custom drawable between rows in place of the default vertical divider.
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new ShopCartPromotionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mClosedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-list callback fires before the sheet closes.
                emptyPromotion();
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGoodsPromotionBean promotionBean = mAdapter.getItem(position);
                // Tapping the already selected promotion does nothing, and the sheet stays open.
                if (!promotionBean.getIsSelected()) {
                    changePromotion(promotionBean);
                }
            }
        });
        // Default visibility before any data arrives: list shown, empty layout hidden.
        mEmptyLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The sheet closes even if no callback was set.
     */
    private void changePromotion(ShopCartGoodsPromotionBean promotionBean) {
        if (mCallBack != null) {
            mCallBack.changePromotion(mGoodsBean, promotionBean);
        }
        dismiss();
    }

    private void emptyPromotion() {
        if (isEmptyPromotion && mCallBack != null) {
            mCallBack.emptyPromotion();
        }
    }

    /**
     * Implemented by the caller to apply a chosen promotion or to handle closing a sheet that had
     * no promotions.
     */
    public interface CallBack {
        void changePromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionBean promotionBean);

        void emptyPromotion();
    }

}
