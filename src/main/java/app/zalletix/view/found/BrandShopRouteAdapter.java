/*
 * Adapter for route rows. Each row shows the route's path, cut to 18 characters, its duration in
 * whole minutes and its distance in kilometres with two decimals. Type 1 labels the distance as
 * walking and numbers each route; other types show a bare distance and no number.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteInfoBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 品牌馆详情Activity中地图线路适配器
 */
public class BrandShopRouteAdapter extends U1CityAdapter<RouteInfoBean> {

    /**
     * 1 adds the walking label and the "线路N" index; any other value shows only the distance.
     */
    private int type = 1;

    public BrandShopRouteAdapter(Context context, List<RouteInfoBean> routeInfoBeen, int type) {
        super(context, routeInfoBeen);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RouteInfoBean info = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_brand_shop_route_item, null);
        }
        // A view is filled only when its item is non-null.
        if (info != null) {

            TextView pathTxt = (TextView) ViewHolder.get(convertView, R.id.tv_path);
            TextView durationTxt = (TextView) ViewHolder.get(convertView, R.id.tv_duration);
            TextView distanceTxt = (TextView) ViewHolder.get(convertView, R.id.tv_distance);
            TextView routeIndexTxt = (TextView) ViewHolder.get(convertView, R.id.tv_route_index);

            String path = info.getPath();
            if (!StringUtils.isEmpty(path)) {
                // A 25-character path becomes its first 18 characters followed by "...".
                if (path.length() > 18) {
                    path = path.substring(0, 18) + "...";
                }
                pathTxt.setText(path);
            } else {
                pathTxt.setText("");
            }
            float duration = info.getDuration();
            float distance = info.getDistance();
            // Dividing by 60 and then casting drops the fraction: a duration of 150 gives 2.5,
            // shown as "2分钟".
            float minute = duration / 60;
            // Dividing by 1000 and formatting with ##0.00 keeps two decimals and at least one
            // integer digit: 1234 becomes "1.23" and 500 becomes "0.50".
            float km = distance / 1000;
            durationTxt.setText((int) minute + "分钟");
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String dd = fnum.format(km);
            if (type == 1) {
                distanceTxt.setText("步行" + dd + "公里");
                // Routes are numbered from 1 in the order of the list.
                routeIndexTxt.setText("线路" + (position + 1));
            } else {
                distanceTxt.setText(dd + "公里");
                routeIndexTxt.setText("");
            }
        }

        return convertView;
    }
}
