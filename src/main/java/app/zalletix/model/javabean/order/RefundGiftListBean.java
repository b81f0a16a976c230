/*
 * Holds the points, gift goods and coupon texts returned in a refund, with points kept as a string
 * and parsed to float on read.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

public class RefundGiftListBean {

    /**
     * Parses the string on each call, so a pointNum of "10" gives 10.0f.
     */
    public float getPointNum() {
        return BaseParser.parseFloat(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    private String pointNum;

    public ArrayList<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(ArrayList<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    private ArrayList<OrderGoodsBean> returnGiftItemList;
    private String[] returnCouponList;

    /**
     * Replaces all three fields with fixed values: points "10", a new list of three identical gift
     * entries each with quantity and return quantity 2, and a four-entry coupon text array. It
     * then returns this so it can be chained.
     */
    public RefundGiftListBean createTest(){
        pointNum = "10";
        returnGiftItemList = new ArrayList<>();
        for (int i = 0; i < 3; i++){
            OrderGoodsBean goodsBean = new OrderGoodsBean();
            goodsBean.setPicPath("http://media.example/test/20171030159805008ed2-6626-4611-a6e7-2b94dd769725.jpg");
            goodsBean.setTitle("赠品名称");
            goodsBean.setProductSKU("颜色:卡其/黄");
            goodsBean.setNum("2");
            goodsBean.setReturnNum("2");
            returnGiftItemList.add(goodsBean);
        }
        returnCouponList = new String[4];
        returnCouponList[0] = "[代金券]20元自定义券名称";
        returnCouponList[1] = "[优惠券]满100元减29元自定义券名称";
        returnCouponList[2] = "[福利券]满100元减29元自定义券名称";
        returnCouponList[3] = "[礼品券]商品名称一行显示";
        return this;
    }

}
