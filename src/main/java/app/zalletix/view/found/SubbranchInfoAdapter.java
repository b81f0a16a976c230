/*
 * Binds a store's sale entries to rows showing a title, an image, a date range and a status label.
 * The status says the sale is ongoing while the current time is before midnight after the end
 * date, and ended otherwise.
 */
package app.zalletix.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SubbranchInfoAdapter extends BaseQuickAdapter<NewSubbranchInfoBean.ItemWikipediaModel, BaseViewHolder> {

    /**
     * The pattern holds only a date, so parsing reads just the leading date part of the end time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public SubbranchInfoAdapter() {
        super(R.layout.item_subbranch_sale_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel item) {
        TextView saleTitle = helper.getView(R.id.subbranch_sales_title);
        TextView saleDate = helper.getView(R.id.subbranch_date);
        TextView saleStatus = helper.getView(R.id.subbranch_sales_status);
        ImageView saleImage = helper.getView(R.id.iv_sale_image);

        StringUtils.setText(saleTitle, item.getItemWikipediaTitle());
        String beginTime = item.getStartTime();
        String endTime = item.getEndTime();
        WelreVioImageLoader.getInstance().loadImage(item.getItemWikipediaUrl(), R.drawable.ic_img_default, saleImage);
        // split(" ")[0] keeps the text before the first space, so a value shaped like yyyy-MM-dd
        // HH:mm:ss shows only its date part. The date text is cleared unless both times are
        // present, so a recycled row does not keep an old range.
        if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
            saleDate.setText(beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0]);
        } else {
            saleDate.setText("");
        }

        // Despite its name, this holds the moment the sale stops. Both the parse and the Calendar
        // use the default time zone.
        Date startDate = null;
        if (endTime != null) {
            try {
                // The pattern is date-only and parse ignores trailing text, so any time of day is
                // dropped and the sale runs until the end of that day. A missing or unparseable
                // end time leaves the value null, which shows "已结束".
                startDate = sdf.parse(endTime.trim());
                Calendar endOfDay = Calendar.getInstance();
                endOfDay.setTime(startDate);
                endOfDay.add(Calendar.DAY_OF_MONTH, 1);
                startDate = endOfDay.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Date nowDate = new Date();

        // The comparison is strict, so a sale whose cutoff equals the current millisecond already
        // counts as ended.
        if (startDate != null && startDate.getTime() > nowDate.getTime()) {
            saleStatus.setText("活动中");
        } else {
            saleStatus.setText("已结束");
        }

    }
}
