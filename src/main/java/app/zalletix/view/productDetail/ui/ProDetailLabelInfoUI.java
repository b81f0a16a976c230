/*
 * Shows a product's labels on the detail page as icon-and-name pairs in a multi-line label view.
 * The constructor inflates and binds the layout and hides the panel; setProLabelInfo shows the
 * panel only for a non-empty list and hands the entries to initProductLabelInfo, which converts
 * each label to a two-slot SparseArray and replaces the label view's contents.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.view.productDetail.MultiLineTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品详情-商品标签信息
 */
public class ProDetailLabelInfoUI extends FrameLayout {

    @Bind(R.id.multi_line_product_label)
    MultiLineTextView multiLineProductLabel;
    @Bind(R.id.product_label_info_ll)
    LinearLayout productLabelInfoLl;
    private Context context;

    public ProDetailLabelInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind so the bound ids exist; the panel starts hidden
     * until labels are set.
     */
    public ProDetailLabelInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_label_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
        this.context = context;
    }

    /***
     * 数据设置
     */
    public void setProLabelInfo(List<ItemLabelBean> itemLabelBeanList) {
        // A null or empty list hides the whole panel, so initProductLabelInfo only ever receives a
        // non-empty list from here.
        if (ListUtils.isEmpty(itemLabelBeanList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            initProductLabelInfo(itemLabelBeanList);
        }
    }

    private void initProductLabelInfo(List<ItemLabelBean> labelBeanList) {
        if (labelBeanList == null || labelBeanList.size() == 0) {
            productLabelInfoLl.setVisibility(GONE);
        } else {
            productLabelInfoLl.setVisibility(VISIBLE);
            // Each label becomes a SparseArray with the icon URL at key 0 and the name at key 1,
            // keeping the list order.
            List<SparseArray> list = new ArrayList<>();
            for (ItemLabelBean labelBean : labelBeanList) {
                SparseArray<String> array = new SparseArray<>();
                array.put(0, labelBean.getItemLabelIconUrl());
                array.put(1, labelBean.getItemLabelName());
                list.add(array);
            }
            // The label view is cleared and its child views removed before adding, so repeated
            // calls replace labels instead of appending.
            multiLineProductLabel.cleanAll();
            multiLineProductLabel.removeAllViews();
            multiLineProductLabel.addAll(list);
        }
    }
}
