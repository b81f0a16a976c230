/*
 * Adapter for route-step rows, built directly on BaseAdapter over a list of step beans. Each row
 * shows an icon for the step's route type (bus, drive, or walk for any other value) next to the
 * step's description text.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.StepInfoBean;

import com.sylarix.androidframe.common.ViewHolder;

import java.util.List;

/**
 * 品牌馆详情Activity中地图步骤适配器
 */
public class BrandShopStepAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StepInfoBean> steps;
    private int type = 1;

    public BrandShopStepAdapter(Context context, List<StepInfoBean> stepInfoBeen, int type) {
        this.inflater = LayoutInflater.from(context);
        this.steps = stepInfoBeen;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any steps exist.
        return steps == null ? 0 : steps.size();
    }

    @Override
    public StepInfoBean getItem(int position) {
        // This performs no null or range check and relies on the list view asking only for
        // positions below getCount.
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StepInfoBean info = getItem(position);
        if (convertView == null) {
            // The row layout is inflated only when the list has no view to recycle.
            convertView = inflater.inflate(R.layout.list_brand_shop_step_item, null);
        }
        // A null step leaves whatever the recycled view already showed.
        if (info != null) {

            ImageView stepPicImageView = (ImageView) ViewHolder.get(convertView, R.id.iv_step_pic);
            TextView stepDetailTxt = (TextView) ViewHolder.get(convertView, R.id.tv_step_detail);

            int type = info.getRouteType();// 类型(1,2,3：1,公交，2,驾车，3，步行)
            if (type == 1) {
                stepPicImageView.setBackgroundResource(R.drawable.map_route_line_bus);
            } else if (type == 2) {
                stepPicImageView.setBackgroundResource(R.drawable.map_route_line_drive);
            } else {
                // 其余类型按步行显示
                stepPicImageView.setBackgroundResource(R.drawable.map_route_line_walk);
            }
            // Text is set directly, not through StringUtils, so the bean's value is passed to
            // setText as is.
            stepDetailTxt.setText(info.getRouteDes());
        }

        return convertView;
    }
}
