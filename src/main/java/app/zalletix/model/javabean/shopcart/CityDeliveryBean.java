/*
 * Describes one city delivery area: the vertices that outline it, plus fee texts and amounts, all
 * kept as Strings. The class is Serializable, and so is DeliveryAreaLocation, so a whole area can
 * go through Java serialization as long as the list implementation can too.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * A city delivery area with its fees.
 */
public class CityDeliveryBean implements Serializable {
    private List<DeliveryAreaLocation> deliveryAreaLocationList;
    private String deliveryFeeTips;
    private String fastDeliveryAlias;
    /**
     * The amounts are text, so callers must parse them before comparing them. Parsing fails on
     * null or empty text.
     */
    private String maxFreeDeliveryAmount;
    private String minDeliveryAmount;

    public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
        return deliveryAreaLocationList;
    }

    public String getDeliveryFeeTips() {
        return deliveryFeeTips;
    }

    public String getFastDeliveryAlias() {
        return fastDeliveryAlias;
    }

    public String getMaxFreeDeliveryAmount() {
        return maxFreeDeliveryAmount;
    }

    public String getMinDeliveryAmount() {
        return minDeliveryAmount;
    }
}
