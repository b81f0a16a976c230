/*
 * A serializable holder for one product-list filter choice, passed around as an event object. It
 * carries the category ids at three levels, a brand id, the chosen brand and third-level category
 * objects, a coupon's applicable categories and record id, a position, and several display flags.
 * Five int constants name kinds of selection (brand, category levels, no category), but this class
 * never reads them itself. Every accessor reads or writes its field directly with no checks, and
 * toString prints every field.
 */
package app.zalletix.view.productList;

import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

import java.io.Serializable;
import java.util.List;

public class GoodsMessageEvent implements Serializable {

    /**
     * 品牌
     */
    public static final int BRAND_ALL = 0;
    /**
     * Together with BRAND_ALL, this and the three constants below are plain values with no checks
     * tying them to state or any other field.
     */
    public static final int BRAND_ITEM = 1;
    /**
     * 分类 二层
     */
    public static final int CLASS_TWO_LEVEL_ITEM = 2;
    /**
     * 分类 三层
     */
    public static final int CLASS_TWO_THREE = 3;
    /**
     * 不用分类
     */
    public static final int NOT_CATEGORY_ITEM = 4;


    /**
     * The four id strings start as empty strings rather than null, so a caller that never sets
     * them gets "" from the getters and toString.
     */
    private String firstLevelId = "";//一级分类id
    private String secondLevelId = "";//二级分类id
    private String threeLevelId = "";//三级分类id
    private String jsonBrandId = "";//品牌id

    /**
     * An int that defaults to 0, which equals BRAND_ALL, so a new event reads as that kind until
     * setState is called.
     */
    private int state;

    /**
     * Null until setBrandList is called; the setter stores the reference it is given.
     */
    private GoodsClassBrandBean.GoodsBrandBean.BrandList  brandList;//品牌 数据
    /**
     * Defaults to 0; nothing in this class checks it against a list size.
     */
    private int position;
    /**
     * An int rather than a boolean, and no values for it are defined here, so callers decide what
     * each number means.
     */
    private int isByKeyword;
    /**
     * This flag and the two below default to false; setters named setThreeLevel, setShowThree and
     * setShowTwoTab drop the "is" prefix that the getters keep.
     */
    private boolean isThreeLevel;  //是否展示三级分类
    private boolean isShowThree;
    private boolean isShowTwoTab;

    private GoodsClassBean.ThirdLevelList threeLevelList;  //三级分类数据
    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show through this event.
     */
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;

    /**
     * Unlike the ids above it has no initial value, so toString prints recordId='null' until it is
     * set.
     */
    private String recordId;//优惠券记录id

    public boolean isShowTwoTab() {
        return isShowTwoTab;
    }

    public void setShowTwoTab(boolean showTwoTab) {
        isShowTwoTab = showTwoTab;
    }

    public boolean isShowThree() {
        return isShowThree;
    }

    public void setShowThree(boolean showThree) {
        isShowThree = showThree;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<CouponDetailBean.ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<CouponDetailBean.ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public int getIsByKeyword() {
        return isByKeyword;
    }

    public void setIsByKeyword(int isByKeyword) {
        this.isByKeyword = isByKeyword;
    }

    public GoodsClassBean.ThirdLevelList getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(GoodsClassBean.ThirdLevelList threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public boolean isThreeLevel() {
        return isThreeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        isThreeLevel = threeLevel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJsonBrandId() {
        return jsonBrandId;
    }

    public void setJsonBrandId(String jsonBrandId) {
        this.jsonBrandId = jsonBrandId;
    }

    public String getThreeLevelId() {
        return threeLevelId;
    }

    public void setThreeLevelId(String threeLevelId) {
        this.threeLevelId = threeLevelId;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GoodsClassBrandBean.GoodsBrandBean.BrandList getBrandList() {
        return brandList;
    }

    public void setBrandList(GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        this.brandList = brandList;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not the numeric, boolean or object ones, whose own toString
        // output is inserted as is.
        return "GoodsMessageEvent{" +
                "firstLevelId='" + firstLevelId + '\'' +
                ", secondLevelId='" + secondLevelId + '\'' +
                ", threeLevelId='" + threeLevelId + '\'' +
                ", jsonBrandId='" + jsonBrandId + '\'' +
                ", state=" + state +
                ", brandList=" + brandList +
                ", position=" + position +
                ", isByKeyword=" + isByKeyword +
                ", isThreeLevel=" + isThreeLevel +
                ", isShowThree=" + isShowThree +
                ", isShowTwoTab=" + isShowTwoTab +
                ", threeLevelList=" + threeLevelList +
                ", applicableCategoryList=" + applicableCategoryList +
                ", recordId='" + recordId + '\'' +
                '}';
    }
}
