/*
 * Holds one ordered item to evaluate: order line id, item id, SKU, store id, title, picture path
 * and points, plus the evaluation text, the only field that can be set after creation.
 */
package app.zalletix.model.javabean.evaluate;

import java.io.Serializable;

/**
 * An ordered item to evaluate, or its evaluation.
 */
public class OrderEvaluateBean implements Serializable {
    /**
     * Being Serializable, the bean can be written whole through Java serialization; its fields are
     * all strings or an int.
     */
    private String evaluationContent;
    private String itemOrderId;
    private String localItemId;
    private String picPath;
    private String pointNum;
    private String sku;
    private int storeId;
    private String title;

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPointNum() {
        return pointNum;
    }

    public String getSku() {
        return sku;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }
}
