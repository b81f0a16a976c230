/*
 * Drop-down popup that lists coupon types below an anchor view and ticks the type that is
 * currently selected. show() stores the selected type, loads the list into the inner adapter and
 * opens the popup. The adapter's convert reads the stored type to set each row's checked state.
 * Item taps go to the listener passed to the constructor. A white footer strip with an image
 * closes the popup when tapped.
 */
package app.zalletix.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.zalletix.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponMenuPop extends PopupWindow {

    /**
     * Context used to inflate the list, build the footer and load resources.
     */
    private Context mContext;
    /**
     * Type value of the current selection. Rows whose value equals it are drawn checked.
     */
    private int mCouponType;
    private CouponTypeAdapter couponTypeAdapter;

    @Override
    public void showAsDropDown(View anchor) {
        // From Android N, the popup height is set to the space below the anchor: screen height
        // minus the anchor's bottom edge in window coordinates. For example, a 1920 px screen with
        // the anchor ending at 300 gives 1620 px. On older versions the MATCH_PARENT height from
        // the constructor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public CouponMenuPop(Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_type, null);
        this.setContentView(view);

        // Full width and height, focusable, so the popup takes input while it is open. Outside
        // touches are not delivered as outside events.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        RecyclerView couponTypeRv = view.findViewById(R.id.coupon_type_rv);

        couponTypeRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        couponTypeRv.addItemDecoration(itemDecoration);

        // The adapter starts with no data. show() fills it each time it is called.
        couponTypeAdapter = new CouponTypeAdapter(null);
        couponTypeRv.setAdapter(couponTypeAdapter);
        couponTypeAdapter.setOnItemClickListener(itemClickListener);

        // Footer row 20 dp high with a centred image on a white background, added after the list
        // items.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20)));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(R.drawable.ic_vouchers_type_pic);
        linearLayout.addView(imageView);
        couponTypeAdapter.addFooterView(linearLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponMenuPop.this.dismiss();
            }
        });
    }

    /**
     * Returns at once, without opening anything, for a null or empty list. mCouponType is set
     * before setNewData so the rows bind with the new selection.
     */
    public void show(View anchor, ArrayList<CouponMenuBean> menuList, int couponType) {
        if (menuList == null || menuList.size() == 0) {
            return;
        }
        mCouponType = couponType;
        couponTypeAdapter.setNewData(menuList);
        showAsDropDown(anchor);
    }


    /**
     * Inner adapter, so convert can read the enclosing popup's mCouponType.
     */
    private class CouponTypeAdapter extends BaseQuickAdapter<CouponMenuBean, BaseViewHolder> {

        public CouponTypeAdapter(@Nullable List<CouponMenuBean> data) {
            super(R.layout.item_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponMenuBean item) {
            CheckedTextView contentCtv = helper.getView(R.id.content);
            contentCtv.setText(item.getName());
            // For example, with mCouponType 2, only the row whose getValue() is 2 is checked.
            contentCtv.setChecked(mCouponType == item.getValue());
        }
    }


}
