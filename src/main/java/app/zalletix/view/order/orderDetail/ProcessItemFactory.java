/*
 * Builds one detached row view for a processing step, showing its name, unit value and fee;
 * OrderGoodsAdapter adds each result to its processing container.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class ProcessItemFactory {

    public static View getItemView(Context context, String processName, String weight, String fee) {
        View processItemView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_process, null);
        TextView nameTv = processItemView.findViewById(R.id.process_name);
        TextView weightTv = processItemView.findViewById(R.id.weight_tv);
        TextView feeTv = processItemView.findViewById(R.id.fee_tv);
        // Names longer than 10 characters are cut to their first 10 plus "...", so a 12-character
        // name keeps 10. Shorter or empty names pass to StringUtils.setText unchanged.
        StringUtils.setText(nameTv, !StringUtils.isEmpty(processName) && processName.length() > 10 ? processName.substring(0, 10) + "..." : processName);
        StringUtils.setText(weightTv, weight);
        // A fee that parses to zero shows the no-fee text. Otherwise the raw string is prefixed
        // with "¥", so "5" shows as "¥5" without reformatting.
        if (BaseParser.parseDouble(fee) == 0) {
            feeTv.setText("免加工费");
        } else {
            feeTv.setText("¥" + fee);
        }
        return processItemView;
    }
}
