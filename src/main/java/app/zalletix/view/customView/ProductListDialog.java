/*
 * Builds a non-cancellable goods list dialog sized to the screen and picks its title and button
 * text from showType. It hands the same type and list to DialogProductListAdapter.
 * setCancelable(false) blocks the back key and outside taps, and this class sets no click
 * listener, so the dialog closes only through listeners passed to setBtnClickListener or
 * setIvCloseClickListener that dismiss it.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.view.DialogProductListAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

/**
 * Lists goods in a dialog with one action button and a close icon. For
 * DialogProductListAdapter.DIALOGTYPE_PAY the goods of an expired promotion are offered back to
 * the cart; otherwise the goods that cannot be bought are shown.
 */
public class ProductListDialog extends Dialog {

    private TextView mBtnTv;
    private View mCloseIv;

    public ProductListDialog(Activity context, List<AvailableGoodsBean> goodsBeanList, int showType) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_product_list);
        setCancelable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensUtil.getDisplayWidth(context) * 5 / 6;
        // The height is fixed at three fifths of the display, e.g. 1920 px tall gives 1152 px, so
        // a long list scrolls inside the ListView.
        params.height = DimensUtil.getDisplayHeight(context) * 3 / 5;
        getWindow().setAttributes(params);
        TextView titleTv = (TextView) findViewById(R.id.product_list_title_tv);
        mBtnTv = (TextView) findViewById(R.id.product_list_btn_tv);
        mCloseIv = findViewById(R.id.product_list_close_iv);
        // Any showType other than DIALOGTYPE_PAY gets the unavailable-goods texts.
        if (showType == DialogProductListAdapter.DIALOGTYPE_PAY) {
            titleTv.setText("活动已结束，以下商品可重新加入购物车购买");
            mBtnTv.setText("加入购物车");
        } else {
            titleTv.setText("以下商品暂时无法购买");
            mBtnTv.setText("我知道了");
        }
        DialogProductListAdapter adapter = new DialogProductListAdapter(context, goodsBeanList, showType);
        adapter.setModels(goodsBeanList);
        ((ListView) findViewById(R.id.product_list_lv)).setAdapter(adapter);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        mBtnTv.setOnClickListener(listener);
    }

    public void setIvCloseClickListener(View.OnClickListener listener) {
        mCloseIv.setOnClickListener(listener);
    }
}
