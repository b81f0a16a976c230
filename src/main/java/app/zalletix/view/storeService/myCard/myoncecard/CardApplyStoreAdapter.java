/*
 * Fills each store row with its name, address and a distance text. When isVoucher is set, the
 * distance is formatted from the numeric value; otherwise the bean's own distance string is shown.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextHandleCenter;

import java.util.ArrayList;

public class CardApplyStoreAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {
    private boolean isVoucher = false; // 为 true 时按数值距离格式化显示
    public CardApplyStoreAdapter() {
        // Starts from an empty list that the activity later replaces with setNewData or extends
        // with addData.
        super(R.layout.item_voucher_apply_store, new ArrayList<>());
    }

    public void setIsVoucher(boolean isVoucher) {
        this.isVoucher = isVoucher;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        helper.setText(R.id.tv_storeName, item.getStoreName())
                .setText(R.id.tv_address, item.getAddress());
        if (isVoucher) {
            helper.setText(R.id.tv_distance, TextHandleCenter.getDistanceText(item.getDistance()));
        } else {
            helper.setText(R.id.tv_distance, item.getDistanceStr());
        }
    }

}
