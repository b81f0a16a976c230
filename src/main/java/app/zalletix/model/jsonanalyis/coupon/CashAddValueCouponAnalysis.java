/*
 * Reads a coupon response once, in the constructor, into a total, a registration-coupon flag, gift
 * and expiring counts, an advertising picture and the coupon list; the getters only return what
 * was stored.
 */
package app.zalletix.model.jsonanalyis.coupon;

import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.fastjson.FastJsonFactory;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 到店送礼券（现金增值券）
 */
public class CashAddValueCouponAnalysis {
	
	private int total = 0;
	private List<CashAddValueCouponBean> list = new ArrayList<>();
    private String isHasRegisterCoupon = null;// 是否有注册送礼券
    private int incrementCouponTotal = 0;// 到店送礼条数
    private int expireCouponNum = 0;// 到期到店送礼券数量
    private String advisementPic = null;// 广告图
    
	public CashAddValueCouponAnalysis(BaseAnalysis analysis){
		String s = analysis.getResult();
        if(!StringUtils.isEmpty(s)){
            try {
                JSONObject json = new JSONObject(s);
                // The scalars come from the analysis helpers, not from json, and are set before
                // couponList is read, so a missing couponList still leaves them filled.
                total = analysis.getTotal();
                isHasRegisterCoupon = analysis.getStringFromResult("isHasRegisterCoupon");
                incrementCouponTotal = analysis.getIntFromResult("incrementCouponTotal");
                expireCouponNum = analysis.getIntFromResult("expireCouponNum");
                advisementPic = analysis.getStringFromResult("advisementPic");
                JSONArray array = new JSONArray(json.getString("couponList"));
                // An empty array keeps the initial empty list; otherwise the array text is mapped
                // to beans by FastJson.
                if(array.length()>0){
                	list = new FastJsonFactory().getJson().listFromJson(array.toString(), CashAddValueCouponBean.class);
                }
            } catch (Exception e) {
                // Any failure, such as a result that is not a JSON object, is only printed; each
                // field keeps whatever was assigned before the failure, otherwise 0, null or the
                // empty list.
                e.printStackTrace();
            }
        }
	}

	public int getTotal() {
		return total;
	}

	public List<CashAddValueCouponBean> getList() {
		return list;
	}

	public String getIsHasRegisterCoupon() {
		return isHasRegisterCoupon;
	}

	public String getAdvisementPic() {
		return advisementPic;
	}

	public int getIncrementCouponTotal() {
		return incrementCouponTotal;
	}

	public int getExpireCouponNum() {
		return expireCouponNum;
	}
}
