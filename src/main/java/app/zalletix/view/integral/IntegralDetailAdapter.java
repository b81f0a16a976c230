/*
 * Fills one row of a points-history list from an IntegralDetailBean: its title, its formatted
 * creation time and a signed points amount. The sign comes from the point type fixed at
 * construction, so one adapter instance shows every row as income or every row as spending.
 */
package app.zalletix.view.integral;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean, BaseViewHolder> {
    private String mPointType;
    public IntegralDetailAdapter(int layoutResId, String pointType) {
        super(layoutResId);
        this.mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean iDetailModel) {
        // An empty field is skipped and leaves the view's current text in place.
        if (!StringUtils.isEmpty(iDetailModel.getTitle())){
            helper.setText(R.id.integral_detail_title, iDetailModel.getTitle());
        }

        if (!StringUtils.isEmpty(iDetailModel.getCreated())){
            helper.setText(R.id.integral_detail_created, StringUtils.format(iDetailModel.getCreated()));
        }

        if (!StringUtils.isEmpty(iDetailModel.getPointNum())){
            // Only the exact string "1" gives a plus sign. Any other type, null included, gives a
            // minus, so points "20" show as "+20 积分" or "-20 积分".
            if ("1".equals(mPointType)){
                helper.setText(R.id.integral_detail_pointNum, "+"+iDetailModel.getPointNum()+" 积分");
            }else{
                helper.setText(R.id.integral_detail_pointNum, "-"+iDetailModel.getPointNum()+" 积分");
            }

        }

    }


}
