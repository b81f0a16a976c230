/*
 * Turns a spacing module into a blank strip. setData sets the strip's height from the bean's
 * spacing height and paints its background from the bean's colour string.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;

class SpaceItemHolder {

    private View spaceView;

    SpaceItemHolder(BaseViewHolder holder) {
        this.spaceView = holder.getView(R.id.space_view);
    }

    public void setData(BaseDataBean<SpaceItemBean> spaceItemBean) {
        SpaceItemBean spaceItemBeanData = spaceItemBean.getData();
        ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
        // The parsed value is used directly as pixels, with no dp conversion.
        lp.height = BaseParser.parseInt(0,spaceItemBeanData.getSpacingHeight());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        spaceView.setBackgroundColor(Color.parseColor(spaceItemBeanData.getSpacingColor()));
        spaceView.setLayoutParams(lp);
        spaceView.invalidate();
    }

}
