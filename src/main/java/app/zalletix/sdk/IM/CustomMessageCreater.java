/*
 * Converts between the app's IMMessageModel and the IM SDK's custom message, whose content is a
 * JSON string. createCustomMessage writes a model's fields under fixed keys, and getMessageModel
 * reads the same keys back into a fresh model, plus guiderId and storeId. The two
 * create...CustomMessage methods build a model from a product or service detail bean. Each marks
 * the model type 6 and sets the member price when one is present, otherwise the regular price,
 * formatted to two decimals.
 */
package app.zalletix.sdk.IM;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.storeService.ServiceDetailBean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;

import org.json.JSONException;

public class CustomMessageCreater {
    private static final String TAG = CustomMessageCreater.class.getName();

    /**
     * 创建自定义消息体
     *
     * @return
     */
    public static YWMessage createCustomMessage(IMMessageModel info) {
        YWCustomMessageBody messageBody = new YWCustomMessageBody();

        // Keys written here must match those read in getMessageModel; guiderId and storeId are not
        // written, so a model passed through both methods comes back with those as "".
        JSONObject object = new JSONObject();
        object.put("title", info.getTitle());
        object.put("url", info.getUrl());
        object.put("pic", info.getPicUrl());
        object.put("type", info.getType());
        object.put("price", info.getPrice());
        object.put("id", info.getId());
        object.put("itemType", info.getItemType());
        object.put("recordId", info.getRecordId());
        object.put("remark", info.getRemark());
        object.put("couponValue", info.getCouponValue());
        Debug.d(TAG, "itemType:" + info.getItemType());
        Debug.d(TAG, "json:" + object.toJSONString());
        messageBody.setContent(object.toJSONString());
        // The title also serves as the message summary.
        messageBody.setSummary(info.getTitle());
        return YWMessageChannel.createCustomMessage(messageBody);
    }

    /**
     * 获得接收的消息模型
     *
     * @param msg
     * @return
     */
    public static IMMessageModel getMessageModel(YWMessage msg) {
        String content = msg.getMessageBody().getContent();
        IMMessageModel model = new IMMessageModel();
        try {
            org.json.JSONObject object = new org.json.JSONObject(content);
            // optInt gives 0 and optString gives "" for any missing key, so a message lacking some
            // keys still yields a model with those defaults.
            int id = object.optInt("id");
            int type = object.optInt("type");

            String pic = object.optString("pic");
            String url = object.optString("url");
            String title = object.optString("title");
            int itemType = object.optInt("itemType");
            model.setId(id);
            model.setType(type);
            model.setPicUrl(pic);
            model.setUrl(url);
            model.setTitle(title);
            model.setRecordId(object.optString("recordId"));
            model.setPrice(object.optString("price"));
            model.setItemType(itemType);
            model.setRemark(object.optString("remark"));
            model.setCouponValue(object.optString("couponValue"));
            model.setGuiderId(object.optString("guiderId"));
            model.setStoreId(object.optString("storeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * 得到一个提交商品给导购
     *
     * @param proDetailModel
     * @return
     */
    public static IMMessageModel createGoodsCustomMessage(ProDetailBean proDetailModel) {
        IMMessageModel model = new IMMessageModel();
        model.setId(BaseParser.parseInt(proDetailModel.getLocalItemId()));
        model.setType(6);// type为6的是普通商品
        model.setPicUrl(proDetailModel.getPicUrl());
        model.setUrl("");
        model.setTitle(proDetailModel.getTitle());
        // 处理价格传入会员价格或平台价格
        String memberPrice = proDetailModel.getMemberPrice();
        String price = proDetailModel.getPrice();
        // Example: a member price of "12.5" parses to 12.5 and becomes "12.50", which is used; a
        // member price of "0" becomes "", so a price of "99" is formatted to "99.00" and used
        // instead.
        DecimalFormat df = new DecimalFormat("0.00");
        if (!StringUtils.isEmpty(memberPrice)) {
            double mPriceDouble = BaseParser.parseDouble(-1.0, memberPrice);
            // A member price that parses below 0 is left as the raw string, which is still
            // non-empty and so is still chosen below.
            if (mPriceDouble > 0) {
                memberPrice = df.format(mPriceDouble);
            } else if (mPriceDouble == 0) {
                memberPrice = "";
            }
        }
        if (!StringUtils.isEmpty(price)) {
            double priceDouble = BaseParser.parseDouble(-1.0, price);
            // Unlike the member price, a regular price of 0 is kept and shown as "0.00".
            if (priceDouble >= 0)
                price = df.format(priceDouble);
        }
        // The member price wins whenever it is non-empty after the steps above.
        if (!StringUtils.isEmpty(memberPrice))
            model.setPrice(memberPrice);
        else
            model.setPrice(price);

        model.setItemType(proDetailModel.getItemType());

        return model;
    }


    /**
     * 得到一个提交商品给导购
     *
     * @param proDetailModel
     * @return
     */
    public static IMMessageModel createServiceGoodsCustomMessage(ServiceDetailBean proDetailModel) {
        IMMessageModel model = new IMMessageModel();
        // No id or itemType is set for a service.
        model.setType(6);// type为6的是普通商品
        // The first picture is used; an empty list throws IndexOutOfBoundsException.
        model.setPicUrl(proDetailModel.getPicUrlList().get(0));
        model.setUrl("");
        model.setTitle(proDetailModel.getTitle());
        // 处理价格传入会员价格或平台价格
        String memberPrice = proDetailModel.getMemberPrice();
        // Both strings start from getMemberPrice(), so with a member price of "0" the first
        // becomes "" and the second "0.00", which is what gets set.
        String price = proDetailModel.getMemberPrice();
        DecimalFormat df = new DecimalFormat("0.00");
        if (!StringUtils.isEmpty(memberPrice)) {
            double mPriceDouble = BaseParser.parseDouble(-1.0, memberPrice);
            if (mPriceDouble > 0) {
                memberPrice = df.format(mPriceDouble);
            } else if (mPriceDouble == 0) {
                memberPrice = "";
            }
        }
        if (!StringUtils.isEmpty(price)) {
            double priceDouble = BaseParser.parseDouble(-1.0, price);
            if (priceDouble >= 0)
                price = df.format(priceDouble);
        }
        if (!StringUtils.isEmpty(memberPrice))
            model.setPrice(memberPrice);
        else
            model.setPrice(price);

        return model;
    }

}
