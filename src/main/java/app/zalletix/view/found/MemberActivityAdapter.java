/*
 * Renders each FoundActivityBean as a list row showing its image, its title and a start-to-end
 * time range.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.FoundActivityBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.module.base.U1CityAdapter;

/**
 * @desc 会员活动
 */
public class MemberActivityAdapter extends U1CityAdapter<FoundActivityBean> {

    private Context context;

    public MemberActivityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and inflates the item layout without a parent
        // only when none exists.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_found_vip_activity, null);

        ImageView activityBgView = ViewHolder.get(convertView, R.id.item_activity_bg_iv);
        TextView activityTitleView = ViewHolder.get(convertView, R.id.found_activity_title_tv);
        TextView activityTimeView = ViewHolder.get(convertView, R.id.found_activity_time_tv);

        FoundActivityBean foundActivitiesBean = getModels().get(position);

        // Shows a loading placeholder until the image at the bean's URL arrives.
        WelreVioImageLoader.getInstance().loadImage(foundActivitiesBean.getItemWikipediaUrl(),
                R.drawable.list_loading_goods2,
                activityBgView);
        activityTitleView.setText(foundActivitiesBean.getItemWikipediaTitle());
        activityTimeView.setText("活动时间："+formatTime(foundActivitiesBean.getStartTime()) + " 至 " + formatTime(foundActivitiesBean.getEndTime()));


        return convertView;
    }
    /**
     * Keeps the first ten characters and replaces each '-' with '.', so a yyyy-MM-dd prefix
     * becomes yyyy.MM.dd. A string shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    private String formatTime(String time){
        return time.substring(0,10).replace("-",".");
    }
}
