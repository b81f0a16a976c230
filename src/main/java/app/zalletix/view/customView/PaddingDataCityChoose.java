/*
 * Drives three dependent NumberPicker wheels from a province list: each wheel's value is an index
 * into the list chosen by the wheel to its left. Changing the province refills cities and regions,
 * and changing the city refills regions. fill resets a wheel to index 0, so every refill sends the
 * wheels to its right back to their first entry. The getters turn the current indices back into
 * beans and return null when a list is missing or empty, and a listener set with
 * setCityChooseListener hears both buttons.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.customer.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks province, city and region from the area list with three wheels. "确定" reports the
 * three names and codes; "取消" reports onCancel and closes.
 */
public class PaddingDataCityChoose extends Dialog {

    private List<ProvinceBean> mProvinces;
    private NumberPicker mProvinceNp;
    private NumberPicker mCityNp;
    private NumberPicker mRegionNp;
    private CityChooseListener mListener;

    /**
     * @param regionCode the region to show first, or null for the first of each list
     */
    public PaddingDataCityChoose(Context context, int themeResId, String regionCode, List<ProvinceBean> provinces) {
        super(context, themeResId);
        setContentView(R.layout.dialog_padding_data_city_choose);
        // A null list becomes an empty one so the getters and loops can index it without null
        // checks; the wheels then show one blank row.
        mProvinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;
        mProvinceNp = (NumberPicker) findViewById(R.id.city_choose_province_np);
        mCityNp = (NumberPicker) findViewById(R.id.city_choose_city_np);
        mRegionNp = (NumberPicker) findViewById(R.id.city_choose_region_np);
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : mProvinces) {
            names.add(province.getProvinceName());
        }
        fill(mProvinceNp, names);
        // Fills the city wheel and, through it, the region wheel for province 0 before any
        // preselection.
        fillCities();
        if (regionCode != null) {
            // This runs before the change listeners are attached, so select refills the dependent
            // wheels itself.
            select(regionCode);
        }
        mProvinceNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        mCityNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillRegions();
            }
        });
        findViewById(R.id.city_choose_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.city_choose_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = getProvince();
                CityBean city = getCity();
                RegionBean region = getRegion();
                // Nothing is reported when any level resolves to null, e.g. an empty province list
                // leaves all three null.
                if (mListener != null && province != null && city != null && region != null) {
                    mListener.onConfirm(province.getProvinceName(), city.getCityName(), region.getRegionName(),
                            province.getProvinceCode(), city.getCityCode(), region.getRegionCode());
                }
            }
        });
    }

    public void setCityChooseListener(CityChooseListener listener) {
        mListener = listener;
    }

    /**
     * Searches every province, city and region in order and selects the first region whose code
     * matches. A null city or region list is skipped, and with no match the wheels stay on their
     * first entries.
     */
    private void select(String regionCode) {
        for (int p = 0; p < mProvinces.size(); p++) {
            List<CityBean> cities = mProvinces.get(p).getCityList();
            for (int c = 0; cities != null && c < cities.size(); c++) {
                List<RegionBean> regions = cities.get(c).getRegionList();
                for (int r = 0; regions != null && r < regions.size(); r++) {
                    if (regionCode.equals(regions.get(r).getRegionCode())) {
                        mProvinceNp.setValue(p);
                        // Each setValue is followed by a refill of the next wheel, and that refill
                        // resets the wheel to 0. The city and region values must therefore be set
                        // after their refill, not before.
                        fillCities();
                        mCityNp.setValue(c);
                        fillRegions();
                        mRegionNp.setValue(r);
                        return;
                    }
                }
            }
        }
    }

    private void fillCities() {
        List<String> names = new ArrayList<>();
        ProvinceBean province = getProvince();
        if (province != null && province.getCityList() != null) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getCityName());
            }
        }
        fill(mCityNp, names);
        fillRegions();
    }

    private void fillRegions() {
        List<String> names = new ArrayList<>();
        CityBean city = getCity();
        if (city != null && city.getRegionList() != null) {
            for (RegionBean region : city.getRegionList()) {
                names.add(region.getRegionName());
            }
        }
        fill(mRegionNp, names);
    }

    private static void fill(NumberPicker picker, List<String> names) {
        // The old names are cleared before the range changes, because NumberPicker rejects
        // displayed values shorter than its range and the new list may differ in length from the
        // last one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets range 0..0 and a single blank name, so the wheel shows one
        // empty row; three names give range 0..2.
        picker.setMaxValue(Math.max(names.size() - 1, 0));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[names.size()]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private ProvinceBean getProvince() {
        int index = mProvinceNp.getValue();
        // On an empty list, index 0 fails this check and yields null rather than an exception.
        return index < mProvinces.size() ? mProvinces.get(index) : null;
    }

    private CityBean getCity() {
        ProvinceBean province = getProvince();
        int index = mCityNp.getValue();
        return province == null || province.getCityList() == null || index >= province.getCityList().size()
                ? null : province.getCityList().get(index);
    }

    private RegionBean getRegion() {
        CityBean city = getCity();
        int index = mRegionNp.getValue();
        return city == null || city.getRegionList() == null || index >= city.getRegionList().size()
                ? null : city.getRegionList().get(index);
    }

    public interface CityChooseListener {
        /**
         * Names and codes of the chosen province, city and region.
         */
        void onConfirm(String provinceName, String cityName, String regionName, String provinceId, String cityId, String regionId);

        void onCancel();
    }
}
