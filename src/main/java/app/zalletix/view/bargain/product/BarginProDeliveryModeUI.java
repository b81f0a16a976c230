/*
 * Shows a product's delivery methods as one joined line of text, or hides the whole panel. The
 * constructor inflates the layout, binds the three child views and starts the panel hidden.
 * setDeliveryModeData then decides visibility from the bean's delivery type list, filters that
 * list and fills the text view.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class BarginProDeliveryModeUI extends FrameLayout {
    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;

    public BarginProDeliveryModeUI(Context context) {
        this(context, null);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        ButterKnife.bind(this, this);
        // Stays hidden until setDeliveryModeData finds something to show, so an empty panel takes
        // no space.
        this.setVisibility(GONE);
    }


    public void setDeliveryModeData(ProDetailBean proDetailBean) {
        if (proDetailBean == null || ListUtils.isEmpty(proDetailBean.getDeliveryTypeList())) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        List<DeliveryTypeBean> list = proDetailBean.getDeliveryTypeList();
        quickDeliveryEntryRl.setVisibility(GONE);
        deliveryModeLl.setVisibility(VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        for (DeliveryTypeBean typeBean : list) {
            // Only type ids 1 and 3 are listed, and each name is followed by the separator; for
            // example, ids 1 "A", 2 "B" and 3 "C" build "A、C、".
            if (typeBean.getDeliveryTypeId() == 1 || typeBean.getDeliveryTypeId() == 3) {
                stringBuilder.append(typeBean.getDeliveryTypeName() + "、");
            }
        }


        // If neither id occurs, the builder stays empty and the panel is hidden even though the
        // list was not empty.
        if (StringUtils.isEmpty(stringBuilder.toString())) {
            this.setVisibility(GONE);
            return;
        }

        // Drops the trailing separator, turning "A、C、" into "A、C"; the empty check above keeps the
        // length at least one, so the end index is never negative.
        deliveryModeContentTv.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
    }
}
