/*
 * One generic adapter renders provinces, cities and regions with the same row layout. convert
 * branches on the item's runtime class, and items of any other class are left unbound. Each branch
 * sets the name text and shows check_iv only while the item is checked. Only provinces also switch
 * the text color.
 */
package app.zalletix.view.customer.scanbuy;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AreaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseCityAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ChooseCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof AreaBean.ProvinceBean) {
            AreaBean.ProvinceBean provinceBean = (AreaBean.ProvinceBean) item;
            helper.setText(R.id.area_tv, provinceBean.getProvinceName());
            // setGone shows check_iv when isCheck() is true and hides it otherwise.
            helper.setGone(R.id.check_iv, provinceBean.isCheck());
            // A checked province uses main_color; all others use light_text_color.
            helper.setTextColor(R.id.area_tv, provinceBean.isCheck() ?
                    helper.itemView.getResources().getColor(R.color.main_color) : helper.itemView.getResources().getColor(R.color.light_text_color));
        } else if (item instanceof AreaBean.ProvinceBean.CityBean) {
            AreaBean.ProvinceBean.CityBean cityBean = (AreaBean.ProvinceBean.CityBean) item;
            helper.setText(R.id.area_tv, cityBean.getCityName());
            // Cities and regions keep the layout's default text color.
            helper.setGone(R.id.check_iv, cityBean.isCheck());
        } else if (item instanceof AreaBean.ProvinceBean.CityBean.RegionBean) {
            AreaBean.ProvinceBean.CityBean.RegionBean regionBean = (AreaBean.ProvinceBean.CityBean.RegionBean) item;
            helper.setText(R.id.area_tv, regionBean.getRegionName());
            helper.setGone(R.id.check_iv, regionBean.isCheck());
        }
    }
}
