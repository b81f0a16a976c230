/*
 * Shows a promotion tag on an item, either as a discount figure or as reduced-price text. Which
 * one depends on a show-type read from SysHelper at construction, and setData then fills and shows
 * or hides the chosen TextView.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class DiscountView extends RelativeLayout {

    private RelativeLayout discountLayout;
    private TextView discountNum;
    private TextView discountMoney;

    /**
     * Static, so every DiscountView shares one value. Each construction overwrites it with the
     * current SysHelper setting.
     */
    private static int state;

    public DiscountView(Context context) {
        this(context,null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr,0);
    }

    /**
     * Usable only from API 21 up, where the four-argument RelativeLayout constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr,defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        LayoutInflater.from(context).inflate(R.layout.model_discount,this,true);

        discountLayout = (RelativeLayout) findViewById(R.id.rlyt_discount);
        discountNum = (TextView) findViewById(R.id.tv_discount_num);
        discountMoney  = (TextView) findViewById(R.id.tv_discount_money) ;

        // Type 1 uses discountNum and type 2 uses discountMoney. Any other value leaves both as
        // the layout defines them and turns setData into a no-op.
        state = SysHelper.getPromotionTagShowType(context);
        switch (state){
            case 1:
                discountNum.setVisibility(VISIBLE);
                break;
            case 2:
                discountMoney.setVisibility(VISIBLE);
                break;
                default:
                    break;
        }
    }

    public void setData(String discount,String reducePrice){
        if (state == 1) {
            // Only a value strictly between 0 and 10 is shown, with 折 appended. For example, "8.5"
            // displays as 8.5折, while "10" or "0" hides the tag.
            if (BaseParser.parseFloat(discount) < 10 && BaseParser.parseFloat(discount) > 0) {
                discountNum.setText(discount + "折");
                discountNum.setVisibility(View.VISIBLE);
            } else {
                discountNum.setVisibility(View.GONE);
            }
        } else if (state == 2) {
            // An empty reducePrice hides the money tag; otherwise the text is shown exactly as
            // given.
            if (StringUtils.isEmpty(reducePrice)) {
                discountMoney.setVisibility(View.GONE);
            } else {
                discountMoney.setText(reducePrice);
                discountMoney.setVisibility(View.VISIBLE);
            }
        }
    }
}
