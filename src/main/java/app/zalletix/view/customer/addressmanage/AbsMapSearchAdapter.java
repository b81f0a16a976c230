/*
 * Binds map search results, optionally labelling the first row as the current location and
 * optionally checking each result against delivery-area polygons. The range result is stored as a
 * Boolean tag on item_poi_search_rl, which the click handler in AbsMapSearchView reads. Both
 * toggles rebind every row through notifyDataSetChanged.
 */
package app.zalletix.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.utils.LocationContain;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.util.List;

/**
 * 地图搜索收获地址适配器
 */

public abstract class AbsMapSearchAdapter extends BaseQuickAdapter<MapInfoBean, BaseViewHolder> {

    private static final boolean DEFAULT_SET = false;
    private boolean isOutOnRangeCheck = DEFAULT_SET;
    private boolean isShowFirstItemDefaultLabel = DEFAULT_SET;
    /**
     * May be null. Null means no area limit, so every result counts as in range; a non-null empty
     * list leaves every result out of range.
     */
    private List<Polygon> mPolygonList;

    public AbsMapSearchAdapter(@LayoutRes int layoutResId, List<Polygon> polygonList) {
        super(layoutResId);
        this.mPolygonList = polygonList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapInfoBean item) {
        helper.setText(R.id.item_poi_detail_tv, item.getLocationDetailAddress());
        if (isShowFirstItemDefaultLabel && isFirstItem(helper.getLayoutPosition())) {
            SpannableStringBuilder sb = new SpannableStringBuilder(String.format("[当前]  %s", item.getLocationAddress()));
            // Characters 0 to 4 cover the "[当前]" prefix, so only that label takes the main color.
            helper.setText(R.id.item_poi_name_tv, SpannableStringUtil.getColoredText(sb, ContextCompat.getColor(mContext, R.color.main_color), 0, 4));
        } else {
            helper.setText(R.id.item_poi_name_tv, item.getLocationAddress());
        }

        boolean isInRange;
        if (isOutOnRangeCheck) {
            LatLng location = new LatLng(item.getLatitude(), item.getLongitude());
            isInRange = false;
            if (mPolygonList != null) {
                // The first polygon containing the point ends the loop; a point inside the second
                // of three polygons never tests the third.
                for (Polygon polygon : mPolygonList) {
                    if (LocationContain.PtInPolygon(location, polygon.getPoints())) {
                        isInRange = true;
                        break;
                    }
                }
            } else {
                isInRange = true;
            }

            helper.setGone(R.id.item_poi_out_off_range_tv, !isInRange);
            helper.setTag(R.id.item_poi_search_rl, isInRange);
        } else {
            // With checking off, every row is tagged in range, so the click handler's Boolean cast
            // always finds a value.
            helper.setTag(R.id.item_poi_search_rl, true);
            helper.setGone(R.id.item_poi_out_off_range_tv, false);
        }
    }

    private boolean isFirstItem(int pCurItemPosition) {
        return pCurItemPosition == 0;
    }

    public void enableOutOnRangeCheck(boolean enableOutOnRangeCheck) {
        isOutOnRangeCheck = enableOutOnRangeCheck;
        notifyDataSetChanged();
    }

    public void enableShowFirstItemDefaultLabel(boolean enableShowFirstItemDefaultLabel) {
        this.isShowFirstItemDefaultLabel = enableShowFirstItemDefaultLabel;
        notifyDataSetChanged();
    }

    /**
     * Package-private so AbsMapSearchView can decide whether to pass results through these
     * polygons.
     */
    List<Polygon> getPolygonList() {
        return mPolygonList;
    }
}
