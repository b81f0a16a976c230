/*
 * Describes a bookable service and its SKU options: identity and display fields, a member price,
 * and three arrays shared with the product-detail beans. skuProps lists each property and its
 * values. ppathIdMap maps a combination of chosen values to a skuId, and itemInfoList gives each
 * skuId's quantity. A lookup goes from the chosen values to a group string, then through
 * ppathIdMap to a skuId, then through itemInfoList to a stock quantity. createTest fills all three
 * arrays consistently for two properties.
 */
package app.zalletix.model.javabean.storeService;

import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

public class ServiceSkuInfoBean {


    /**
     * serviceId : 2
     * title : sh1
     * summary : yy1
     * memberPrice : 0.10
     * skuProps : [{"propId":16587624,"propName":"品牌","values":[{"valueId":54703,"name":"阿式小强"},{"valueId":56606,"name":"均衡铁质"},{"valueId":57170,"name":"37关节"},{"valueId":184659,"name":"XYX名牌"},{"valueId":198179,"name":"安乐牌"}]},{"propId":16587624,"propName":"品牌1","values":[{"valueId":54703,"name":"阿式小强1"},{"valueId":56606,"name":"均衡铁质1"},{"valueId":57170,"name":"37关节1"},{"valueId":184659,"name":"XYX名牌1"},{"valueId":198179,"name":"安乐牌1"}]}]
     * ppathIdMap : null
     * itemInfoList : null
     */

    private String serviceId;
    private String picUrl;
    private String title;
    private String summary;
    private String memberPrice;
    /**
     * The arrays are public and also have accessors, so they can be read or replaced either way.
     * The accessors do not copy.
     */
    public ProSkuPropsBean[] skuProps;
    public ProPpathIdMapBean[] ppathIdMap;
    public ProSkuItemInfoBean[] itemInfoList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    /**
     * Fills this instance with sample data and returns it. Property 1 has 3 values and property 2
     * has 2, which gives 3 × 2 = 6 combinations. Both ppathIdMap and itemInfoList therefore hold 6
     * entries. serviceId and memberPrice are not set.
     */
    public ServiceSkuInfoBean createTest() {
        picUrl="http://a.hiphotos.baidu.com/image/pic/item/b812c8fcc3cec3fddc8130b5df88d43f869427b6.jpg";
        title="婴儿洗护 30分钟";
        summary="服务说明：专业疏通经络三十年、按到你嗨，专业疏通经络三十年、按到你嗨";
        skuProps=new ProSkuPropsBean[2];
        ProSkuPropsBean skuPropsBean=new ProSkuPropsBean();
        skuPropsBean.setPropId("1");
        skuPropsBean.setPropName("服务类型");
        // Value is an inner class of ProSkuPropsBean, so each value is created through its own
        // property bean with the qualified new.
        ProSkuPropsBean.Value[] values=new ProSkuPropsBean.Value[3];
        values[0]=skuPropsBean.new Value();
        values[0].setValueId("1");
        values[0].setName("婴儿洗护");
        values[0].setStoreCount("8");
        values[1]=skuPropsBean.new Value();
        values[1].setValueId("2");
        values[1].setName("婴儿按摩");
        values[1].setStoreCount("6");
        values[2]=skuPropsBean.new Value();
        values[2].setValueId("3");
        values[2].setName("婴儿游泳");
        values[2].setStoreCount("4");
        skuPropsBean.setValues(values);
        skuProps[0]=skuPropsBean;

        ProSkuPropsBean skuPropsBean2=new ProSkuPropsBean();
        skuPropsBean2.setPropId("2");
        skuPropsBean2.setPropName("服务时间");
        // Reuses the local variable for a new, smaller array. skuProps[0] keeps its own
        // three-element array because setValues received that reference.
        values=new ProSkuPropsBean.Value[2];
        values[0]=skuPropsBean2.new Value();
        values[0].setValueId("1");
        values[0].setName("30分钟");
        values[0].setStoreCount("7");
        values[1]=skuPropsBean2.new Value();
        values[1].setValueId("2");
        values[1].setName("60分钟");
        values[1].setStoreCount("11");
        skuPropsBean2.setValues(values);
        skuProps[1]=skuPropsBean2;

        // Group strings have the form "propId:valueId;propId:valueId", with property 1 varying
        // slowest. This gives skuId = (v1 − 1) × 2 + v2. For example, "1:2;2:1" maps to (2 − 1) ×
        // 2 + 1 = 3.
        ppathIdMap=new ProPpathIdMapBean[6];
        ppathIdMap[0]=new ProPpathIdMapBean();
        ppathIdMap[0].setSkuPropsGroup("1:1;2:1");
        ppathIdMap[0].setSkuId("1");
        ppathIdMap[1]=new ProPpathIdMapBean();
        ppathIdMap[1].setSkuPropsGroup("1:1;2:2");
        ppathIdMap[1].setSkuId("2");
        ppathIdMap[2]=new ProPpathIdMapBean();
        ppathIdMap[2].setSkuPropsGroup("1:2;2:1");
        ppathIdMap[2].setSkuId("3");
        ppathIdMap[3]=new ProPpathIdMapBean();
        ppathIdMap[3].setSkuPropsGroup("1:2;2:2");
        ppathIdMap[3].setSkuId("4");
        ppathIdMap[4]=new ProPpathIdMapBean();
        ppathIdMap[4].setSkuPropsGroup("1:3;2:1");
        ppathIdMap[4].setSkuId("5");
        ppathIdMap[5]=new ProPpathIdMapBean();
        ppathIdMap[5].setSkuPropsGroup("1:3;2:2");
        ppathIdMap[5].setSkuId("6");
        // Quantities are keyed by the same skuIds "1" to "6" used in ppathIdMap, so a skuId found
        // there can be matched here.
        itemInfoList=new ProSkuItemInfoBean[6];
        itemInfoList[0]=new ProSkuItemInfoBean();
        itemInfoList[0].setSkuId("1");
        itemInfoList[0].setQuantity("3");
        itemInfoList[1]=new ProSkuItemInfoBean();
        itemInfoList[1].setSkuId("2");
        itemInfoList[1].setQuantity("5");
        itemInfoList[2]=new ProSkuItemInfoBean();
        itemInfoList[2].setSkuId("3");
        // Quantity "0" for skuId 3 (value 2 with value 1) and skuId 6 (value 3 with value 2) gives
        // two combinations with no stock in the sample.
        itemInfoList[2].setQuantity("0");
        itemInfoList[3]=new ProSkuItemInfoBean();
        itemInfoList[3].setSkuId("4");
        itemInfoList[3].setQuantity("6");
        itemInfoList[4]=new ProSkuItemInfoBean();
        itemInfoList[4].setSkuId("5");
        itemInfoList[4].setQuantity("4");
        itemInfoList[5]=new ProSkuItemInfoBean();
        itemInfoList[5].setSkuId("6");
        itemInfoList[5].setQuantity("0");
        return this;
    }
}
