/*
 * Describes one SKU property and the values it can take. Value is an inner, non-static class, so
 * each Value holds a hidden reference to its enclosing ProSkuPropsBean. Serializing a Value
 * therefore writes that owner as well, which works because the owner is Serializable too.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * A SKU property (such as colour) with its values.
 */
public class ProSkuPropsBean implements Serializable {
    private String propId;
    private String propName;
    private Value[] values;

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    public class Value implements Serializable {
        private String imageUrl;
        private String isGroupActivity;
        private String name;
        /**
         * Stock is kept as text. getStoreCount parses it with BaseParser.parseInt on every call,
         * which is why the setter takes a String while the getter returns an int.
         */
        private String storeCount;
        private String valueId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStoreCount() {
            return BaseParser.parseInt(storeCount);
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }
    }
}
