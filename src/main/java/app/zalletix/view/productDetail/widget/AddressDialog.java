/*
 * Full-screen, right-anchored dialog for choosing a delivery area in three levels: province, city,
 * region. setAddressData flattens nested province, city and region beans into Province items held
 * in three structures: a province list, a parallel list of city lists, and a map from city code to
 * that city's regions. A click on the province or city tab remembers the position and loads the
 * next level. A click on a region fills the address map with names and the region code, hands it
 * to the listener and closes the dialog. setAddressData ends by pushing provinces into the
 * selector, so it relies on initView having set that selector up.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.customer.RegionBean;
import app.zalletix.model.javabean.productDetail.Province;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.CityInterface;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * function:选择配送地区弹框
 */

public class AddressDialog extends BaseDialog{
    private Context context;
    /**
     * Index of the chosen province, used both in provinceList and in cityList; tab 1 clicks and
     * tab 1 reselection read it.
     */
    private int provincePositon;
    /**
     * Index of the chosen city inside the chosen province's city list.
     */
    private int cityPositon;
    /**
     * Keys are province, city, region and regionCode. The same map is reused across picks, so
     * older values stay until overwritten.
     */
    private Map<String, String> addressMap;
    /**
     * Region name mapped to region code; a name that repeats in several cities keeps only the last
     * code put.
     */
    private Map<String, String> regionCodeMap;
    /**
     * City code mapped to that city's region list; a repeated city code keeps the last list.
     */
    private Map<String, List<Province>> regionMap;
    private OnAddressSelectListener onAddressSelectListener;
    /**
     * Entry i holds the cities of provinceList entry i, because both are appended in the same loop
     * pass.
     */
    private List<List<Province>> cityList;
    private List<Province> provinceList;
    private List<ProvinceBean> provinceBeen;
    @Bind(R.id.ibt_back)
    ImageButton ibt_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.address)
    AddressSelector addressSelector;

    /**
     * The window is given the full display width and height and gravity RIGHT before init runs.
     */
    public AddressDialog(Activity context) {
        super(context, R.layout.activity_sku_select_address,R.style.dialog_right);
        provinceBeen = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        regionMap = new LinkedHashMap<>();
        addressMap = new LinkedHashMap<>();
        regionCodeMap = new LinkedHashMap<>();

        this.context = context;
        Window window = getWindow();
        // getWindow can return null, in which case sizing is skipped and the dialog keeps its
        // default window size.
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            lp.height = DimensUtil.getDisplayHeight(context);
            window.setAttributes(lp);
        }
        init();
    }

    /**
     * Back closes the dialog without calling the listener, so no partial address is reported.
     */
    @OnClick(R.id.ibt_back)
    public void viewClick(){
        AddressDialog.this.dismiss();
    }
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this,this);


        addressSelector= (AddressSelector) findViewById(R.id.address);
        addressSelector.setTextEmptyColor(context.getResources().getColor(R.color.dark_text_color));
        addressSelector.setTextSelectedColor(Color.parseColor("#ff5252"));
        addressSelector.setLineColor(Color.parseColor("#ff5252"));

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        title.setText("选择配送区域");

        // Three tabs match the three cases handled in the item click switch.
        addressSelector.setTabAmount(3);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {


            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition, int itemPosition) {

                switch (tabPosition) {
                    case 0:
                        provincePositon = itemPosition;
                        addressMap.put("province", city.getCityName());
                        // This lookup works because cityList shares provinceList's indexes.
                        addressSelector.setCities(cityList.get(itemPosition));

                        break;
                    case 1:
                        cityPositon = itemPosition;
                        addressMap.put("city", city.getCityName());
                        // For example, province 2 and city 0 give cityList.get(2).get(0), whose
                        // code keys that city's region list in regionMap.
                        addressSelector.setCities(regionMap.get(cityList.get(provincePositon).get(cityPositon).getProvinceCode()));
                        break;
                    case 2:
                        addressMap.put("region", city.getCityName());
                        // The code is taken from the chosen city's region list at the clicked
                        // position.
                        addressMap.put("regionCode", regionMap.get(cityList.get(provincePositon).get(cityPositon).getProvinceCode()).get(itemPosition).getProvinceCode());

                        if (onAddressSelectListener != null) {
                            // The listener gets the dialog's own map, not a copy, so a later
                            // selection overwrites the values it holds.
                            onAddressSelectListener.onAddress(addressMap);
                        }
                        AddressDialog.this.dismiss();

                        break;
                }
            }

        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {



            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {

                // Returning to tab 0 or 1 reloads that level's list, and tab 1 uses the last
                // remembered province. Tab 2 has no case here.
                switch (tab.getIndex()) {
                    case 0:
                        addressSelector.setCities(provinceList);

                        break;
                    case 1:
                        addressSelector.setCities(cityList.get(provincePositon));

                        break;

                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }

        });
    }
    /**
     * The province, city and region beans all become Province items, so for a city or region the
     * code and id fields hold that level's values. The lists are appended to, not cleared, so a
     * second call adds its provinces after the first call's. Example: one province with 2 cities
     * of 3 regions each adds 1 province, one 2-entry city list, and 2 keys to regionMap.
     */
    public void setAddressData(List<ProvinceBean> provinceBeen){

        for (ProvinceBean provinceBean : provinceBeen) {
            provinceList.add(new Province()
                    .setProvinceId(provinceBean.getProvinceId())
                    .setProvinceCode(provinceBean.getProvinceCode())
                    .setProvinceName(provinceBean.getProvinceName()));

            List<Province> citys = new ArrayList<>();
            for (CityBean cityBean : provinceBean.getCityList()) {
                citys.add(new Province()
                        .setProvinceId(cityBean.getCityId())
                        .setProvinceCode(cityBean.getCityCode())
                        .setProvinceName(cityBean.getCityName()));

                List<Province> regions = new ArrayList<>();
                for (RegionBean regionBean : cityBean.getRegionList()) {
                    regions.add(new Province()
                            .setProvinceId(regionBean.getRegionId())
                            .setProvinceCode(regionBean.getRegionCode())
                            .setProvinceName(regionBean.getRegionName()));
                    regionCodeMap.put(regionBean.getRegionName(), regionBean.getRegionCode());

                }
                regionMap.put(cityBean.getCityCode(), regions);
            }
            // Added once all of the province's cities are built, keeping index i here aligned with
            // provinceList.
            cityList.add(citys);
        }
        // The selector starts on the province level.
        addressSelector.setCities(provinceList);

    }

    @Override
    public void onClick(View v) {

    }
    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener){
        this.onAddressSelectListener = onAddressSelectListener;
    }
    /**
     * Called once a region is picked, with the filled address map.
     */
    public interface OnAddressSelectListener{
        void onAddress(Map<String, String> address);
    }
}
