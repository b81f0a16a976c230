/*
 * Renders scan-to-buy cart rows in two layouts: type 1 for normal items, and type 2 for items
 * flagged with an invalid-cart tip. Normal rows carry an EditNumView stepper. Its clicks are
 * turned into ScanBuyEvent posts on the default EventBus: type 2 carries the new quantity, and
 * type 3 asks for the item to be removed after the user confirms. In the code shown, the adapter
 * never edits its own list; it only posts these events.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.ScanBuyEvent;
import app.zalletix.model.javabean.scan.ScanBuyCartListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartListAdapter extends BaseMultiItemQuickAdapter<ScanBuyCartListBean, BaseViewHolder> {
    /**
     * The type value each bean reports picks the layout, so beans must report 1 or 2 to be shown
     * with content.
     */
    public CartListAdapter(List<ScanBuyCartListBean> data) {
        super(data);
        addItemType(1, R.layout.item_scan_buy_cart_list_normal);
        addItemType(2, R.layout.item_scan_buy_cart_list_exception);
    }

    @Override
    public void setNewData(@Nullable List<ScanBuyCartListBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanBuyCartListBean item) {
        // Any view type other than 1 or 2 is bound with no data.
        switch (helper.getItemViewType()) {
            case 1:
                setNormalViewData(helper, item);
                break;
            case 2:
                setExceptionViewData(helper, item);
                break;
        }
    }

    private void setNormalViewData(BaseViewHolder helper, ScanBuyCartListBean item) {
        // A blank field leaves that view as it was, rather than clearing it.
        if (StringUtils.notBank(item.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtils.notBank(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtils.notBank(item.getSkuProperty())) {
            helper.setText(R.id.sku_tv, item.getSkuProperty());
        }
        if (StringUtils.notBank(item.getMemberPrice())) {
            helper.setText(R.id.price_tv, "¥" + item.getMemberPrice());
        }
        // The listener is set again on every bind, so it always refers to the item currently bound
        // to this row.
        EditNumView numView = helper.getView(R.id.num_view);
        if (StringUtils.notBank(item.getItemNum())) {
            numView.setText(item.getItemNum());
        }
        // increase maps to isReduce false and reduce maps to isReduce true.
        numView.setOnNumChangeListener(new EditNumView.OnNumChangeListener() {
            @Override
            public void increase(TextView textView) {
                changeCartItemNum(textView, false, item);
            }

            @Override
            public void reduce(TextView textView) {
                changeCartItemNum(textView, true, item);
            }
        });
    }

    private void changeCartItemNum(TextView textView, boolean isReduce, ScanBuyCartListBean item) {
        // The current count is read from the displayed text, not from the bean.
        int cartItemNum = BaseParser.parseInt(textView.getText().toString());
        // Reducing from 1 asks for confirmation instead of going to 0. Confirming posts event type
        // 3 with the cart id; cancelling posts nothing, and the text stays at 1.
        if (cartItemNum == 1 && isReduce) {
            DefaultDialog.getInstance().getDialog(textView.getContext())
                    .content("确定删除该商品？")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().post(new ScanBuyEvent().setEventType(3)
                                    .setItemCartId(item.getItemCartId()));
                        }
                    })
                    .show();
        } else {
            // Example: with the text at "3" and increase pressed, num becomes "4". If storeCount
            // is "5", the text shows 4. If storeCount is "3", the text stays 3, but event type 2
            // is still posted with "4".
            if (isReduce) {
                cartItemNum -= 1;
            } else {
                cartItemNum += 1;
            }
            String num = String.valueOf(cartItemNum);
            if (BaseParser.parseInt(num) <= BaseParser.parseInt(item.getStoreCount())) {
                textView.setText(num);
            }
            EventBus.getDefault().post(new ScanBuyEvent().setEventType(2)
                    .setItemCartId(item.getItemCartId())
                    .setItemNum(num));
        }
    }


    /**
     * Rows of this type have no stepper; the quantity is shown read-only with an "X" prefix, for
     * example "X2".
     */
    private void setExceptionViewData(BaseViewHolder helper, ScanBuyCartListBean item) {
        if (StringUtils.notBank(item.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtils.notBank(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtils.notBank(item.getInvalidCartTypeTips())) {
            helper.setText(R.id.invalid_cart_type_tips_tv, item.getInvalidCartTypeTips());
        }
        if (StringUtils.notBank(item.getItemNum())) {
            helper.setText(R.id.num_tv, "X" + item.getItemNum());
        }
    }
}
