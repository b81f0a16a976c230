/*
 * Fills one exchange-record row. It picks a picture from the exchange type and a status badge from
 * the exchange status. It shows or hides the code image, the coupon number and the method text
 * according to the exchange method. The code image is registered as a child click target, which
 * IntegralRecordActivity handles by opening the code dialog. Title, points, coupon number and
 * creation time are written on every bind.
 */
package app.zalletix.view.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.ExchageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class IntegralRecordAdapter extends BaseQuickAdapter<ExchageRecordBean, BaseViewHolder> {

    public IntegralRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchageRecordBean exchageRecord) {
        //兑换记录图片
        ImageView recordImage = helper.getView(R.id.iv_integral_record_image);
        //兑换码
        ImageView code = helper.getView(R.id.iv_integral_record_code);
        //兑换记录状态
        ImageView statusImage = helper.getView(R.id.iv_integral_record_status);
        //兑换记录积分额度
        TextView pointNum = helper.getView(R.id.tv_integral_record_point_num);
        //兑换记录时间
        TextView recordDate = helper.getView(R.id.tv_integral_record_date);
        //兑换记录兑换码
        TextView cashNumber = helper.getView(R.id.tv_integral_record_number);
        //兑换记录标题
        TextView recordTitle = helper.getView(R.id.tv_integral_record_title);
        //小票码兑换的方式
        TextView exchageMethodTv = helper.getView(R.id.tv_exchage_method);

        // Method 0 shows the code image, and any other method hides it.
        if (exchageRecord.getExchageMethod() == 0){
            code.setVisibility(View.VISIBLE);
        }else{
            code.setVisibility(View.GONE);
        }

        // Registers the code image so that a tap reaches the item-child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.iv_integral_record_code);
        // Method 0 shows the coupon number and hides the method text, and method 1 does the
        // reverse.
        if (!StringUtils.isEmpty(exchageRecord.getExchageMethod() + "")
                && exchageRecord.getExchageMethod() == 0) {
            exchageMethodTv.setVisibility(View.GONE);
            cashNumber.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(exchageRecord.getExchageMethod() + "")
                && exchageRecord.getExchageMethod() == 1) {
            exchageMethodTv.setVisibility(View.VISIBLE);
            cashNumber.setVisibility(View.GONE);
        }

        int status = exchageRecord.getExchageStatus();

        // Type 1 uses a failed-voucher picture when status is 3 and a voucher picture otherwise.
        // Type 3 has a fixed voucher picture. Only type 4 loads the record's picture URL, with
        // list_loading_goods2 as the placeholder.
        if (exchageRecord.getExchangeType() == 1) {
            if (status == 3) {
                recordImage.setImageResource(R.drawable.ic_daijingquan_failed);
            } else {
                recordImage.setImageResource(R.drawable.img_vouchers2);
            }
        } else if (exchageRecord.getExchangeType() == 3) {
            recordImage.setImageResource(R.drawable.img_vouchers);
        } else if (exchageRecord.getExchangeType() == 4) {
            WelreVioImageLoader.getInstance().loadImage(exchageRecord.getPicUrl(), R.drawable.list_loading_goods2, recordImage);
        }


        StringUtils.setText(recordTitle, exchageRecord.getTitle());
        StringUtils.setText(pointNum, "积分", exchageRecord.getPointNum() + "");

        StringUtils.setText(cashNumber, "券号：", exchageRecord.getExchageCode(), false);

        // The 兑换时间 prefix is written even when the creation time is empty, so the label stays in
        // place.
        if (!StringUtils.isEmpty(exchageRecord.getCreated())) {
            recordDate.setText("兑换时间：" + exchageRecord.getCreated());
        } else {
            recordDate.setText("兑换时间：");
        }

        int type = exchageRecord.getExchangeType();
        Debug.i("api1", type + ":" + status);

        // Status 0 to 3 map to the unused, used, overdue and failure badges. Status 3 also changes
        // the type-1 picture above.
        if (status == 0) {
            statusImage.setImageResource(R.drawable.ic_unused);
        } else if (status == 1) {
            statusImage.setImageResource(R.drawable.ic_used);
        } else if (status == 2) {
            statusImage.setImageResource(R.drawable.ic_overdue);
        } else if (status == 3) {
            statusImage.setImageResource(R.drawable.ic_failure);
        }
    }
}
