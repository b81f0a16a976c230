/*
 * Shows a bottom-anchored dialog that lists free-shipping region names under a title. The
 * constructor sizes the window and then calls init to find the list container and the title view.
 * setData and setTitle depend on init having run and fill those two views.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 描述：包邮区域弹窗
 */
public class ProFreeShippingRegionDiaolog extends BaseDialog implements View.OnClickListener {

    private LinearLayout llytFreeshippingRegionList;
    private TextView tvTitle;

    public ProFreeShippingRegionDiaolog(Activity context) {
        super(context, R.layout.dialog_pro_freeshippingregion, R.style.dialog_bottom);
        getWindow().setGravity(Gravity.BOTTOM);//底部显示
        // setData builds its rows with this context, so it must be set before any data arrives.
        this.context = context;

        // 获取屏幕宽、高用
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        // 设置dialog的宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); // 宽度为屏幕宽度
        // Integer math multiplies before it divides, so a 2000 px tall display gives 2000 * 1 / 3
        // = 666 px.
        p.height = d.getHeight() * 1 / 3; // 高度为屏幕高度的1/3
        getWindow().setAttributes(p);
        // init runs after the window attributes are set. Without it, both view fields stay null
        // and setData or setTitle would throw.
        init();
    }

    @Override
    public void init() {
        super.init();
        this.findViewById(R.id.iv_close).setOnClickListener(this);

        llytFreeshippingRegionList= (LinearLayout) this.findViewById(R.id.llytFreeshippingRegionList);
        tvTitle= (TextView) this.findViewById(R.id.tvTitle);
    }

    public void setData (List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean> promotionDiscountBeanList){
        // Clearing first makes repeated calls replace the list instead of appending to it. An
        // empty list leaves the region area blank, and a null list throws.
        this.llytFreeshippingRegionList.removeAllViews();
        for (int i = 0; i < promotionDiscountBeanList.size(); i++) {
            TextView tv=new TextView(context);
            tv.setText(promotionDiscountBeanList.get(i).getDiscountName());
            tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            tv.setTextSize(14);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each name fills the row width. The
            // top margin of 15 is in pixels, while the text size of 14 is in sp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, 15, 0, 0);
            tv.setLayoutParams(params);
            this.llytFreeshippingRegionList.addView(tv);
        }
    }

    public void setTitle (String title){
        this.tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
