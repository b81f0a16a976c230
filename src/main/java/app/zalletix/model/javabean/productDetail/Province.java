/*
 * Holds a code, an id and a name for one address-picker entry. The setters return this, so calls
 * can be chained. The picker reads the display text through CityInterface, which getCityName
 * answers with provinceName.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.customView.addressselector.CityInterface;

/**
 * An entry of the address picker: a province, city or region.
 */
public class Province implements CityInterface {
    private String provinceCode;
    private String provinceId;
    private String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public Province setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public Province setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public Province setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    /**
     * Whatever level the entry stands for, province, city or region, the text shown is
     * provinceName.
     */
    @Override
    public String getCityName() {
        return provinceName;
    }
}
