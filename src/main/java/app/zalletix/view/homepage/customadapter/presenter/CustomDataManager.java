/*
 * Turns the home-page layout JSON, an array of module objects, into a list of BaseDataBean items
 * and hands it to a CustomDataCallback. Both public parseViewData methods call parseData and pass
 * its result to the matching requestSuccess overload. parseData reads each module's modularType,
 * parses the object into that type's model class, copies type and style (and for some types height
 * and width) into a BaseDataBean, and appends it, so BaseDataBean.getItemType can later choose the
 * layout. The shared list field is cleared at the start of each parse and a copy is returned.
 */
package app.zalletix.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.androidframe.utils.json.fastjson.FastJsonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：自定义视图接口相关逻辑
 */
public class CustomDataManager {
    /**
     * Receiver of parse results; both constructors require it, and parseData also calls it
     * directly to report empty input.
     */
    private CustomDataCallback callback;

    /**
     * Working buffer shared by all parses; parseData clears it before filling and never hands it
     * out directly.
     */
    private List<BaseDataBean> list = new ArrayList<>();

    public CustomDataManager(Context context, CustomDataCallback callback){
        this.callback = callback;
    }

    public CustomDataManager(CustomDataCallback callback){
        this.callback = callback;
    }


    /**
     * Parses on the calling thread and delivers the result through the one-argument
     * requestSuccess.
     */
    public void parseViewData(String view, String pageType) {
        callback.requestSuccess(parseData(view));
    }

    /**
     * Same parse as above, but forwards pIsLoadByRefresh unchanged so the callback can tell a
     * refresh from another kind of load.
     */
    public void parseViewData(boolean pIsLoadByRefresh, String view) {
        callback.requestSuccess(pIsLoadByRefresh, parseData(view));
    }

    private List<BaseDataBean> parseData(String view){
        if (StringUtils.isEmpty(view)) {
            // Empty input is reported through requestError and yields null instead of an empty
            // list; the buffer is left untouched in this case.
            this.callback.requestError();
            return null;
        }else {
            list.clear();
            // The text must be a JSON array of module objects; each element is read with
            // getJSONObject, so a non-object element cannot be handled as a module.
            JSONArray jsonArray = JSON.parseArray(view);
            // An empty array skips the loop and produces an empty list, not null, so the callback
            // still gets a usable list.
            if (jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject modularObject = jsonArray.getJSONObject(i);
                    // fastjson's getIntValue gives 0 when the key is missing, so a module without
                    // modularType is handled as a banner in case 0.
                    int modularType = modularObject.getIntValue("modularType");
                    switch (modularType) {
                        case 0:
                            // Banner modules: the generic CustomModularBean is read first, then
                            // its modularDataList text is parsed into BannerAdBean entries and
                            // wrapped in a BannarAd with title, subtitle and spacing flag. This
                            // branch also copies height and width, so getModularHeight and
                            // getModularWidth have values for this item; branches that skip them
                            // leave those fields null.
                            CustomModularBean modularModel = new FastJsonFactory().getJson().fromJson(modularObject.toString(), CustomModularBean.class);
                            BaseDataBean<BannarAd> bannerAdBaseDataBean = new BaseDataBean<>();
                            bannerAdBaseDataBean.setModularType(String.valueOf(modularModel.getModularType()));
                            bannerAdBaseDataBean.setModularStyle(String.valueOf(modularModel.getModularStyle()));
                            bannerAdBaseDataBean.setModularHeight(String.valueOf(modularModel.getModularHeight()));
                            bannerAdBaseDataBean.setModularWidth(String.valueOf(modularModel.getModularWidth()));
                            BannarAd bannarAd = new BannarAd();
                            List<BannerAdBean> adModelList = JsonAnalysis.getInstance().listFromJson(modularModel.getModularDataList(), BannerAdBean.class);
                            bannarAd.setModularDateList(adModelList);
                            bannarAd.setModularSubTitle(modularModel.getModularSubTitle());
                            bannarAd.setModularTitle(modularModel.getModularTitle());
                            bannarAd.setIsShowSpace(modularModel.getIsShowSpace());

                            bannerAdBaseDataBean.setData(bannarAd);
                            list.add(bannerAdBaseDataBean);
                            break;
                        case 1://商品推荐
                            // Goods modules are stored as parsed; only type and style are copied
                            // into the wrapper.
                            HomeGoodsModulesBean mHomeGoodsModulesBean = JSON.parseObject(modularObject.toJSONString(), HomeGoodsModulesBean.class);
                            BaseDataBean<HomeGoodsModulesBean> beans = new BaseDataBean<>();
                            beans.setModularType(String.valueOf(mHomeGoodsModulesBean.getModularType()));
                            beans.setModularStyle(String.valueOf(mHomeGoodsModulesBean.getModularStyle()));
                            beans.setData(mHomeGoodsModulesBean);
                            list.add(beans);
                            break;
                        case 2:

                            CustomModularBean hModularModel = new FastJsonFactory().getJson().fromJson(modularObject.toString(), CustomModularBean.class);
                            // The module produces no item when the parsed model is null or its
                            // modularDataList is empty.
                            if (hModularModel!=null){
                                if(!StringUtils.isEmpty(hModularModel.getModularDataList())){
                                    //解析modularDataList 字段
                                    JSONArray secondarys = JSONArray.parseArray(hModularModel.getModularDataList());
                                    // continue moves to the next array element, skipping both the
                                    // add and the break, so a module whose data list is an empty
                                    // JSON array is dropped.
                                    if (secondarys.size() == 0)
                                        continue;
                                    // getString(0) yields the first entry as JSON text, which is
                                    // parsed again into HomeHeadBean; any further entries are
                                    // ignored.
                                    String modularDataList = secondarys.getString(0);// 只取第一条数据

                                    HomeHeadBean secondaryStorBean = JSON.parseObject(modularDataList, HomeHeadBean.class);
                                    BaseDataBean<HomeHeadBean> secondaryBaseDataBean = new BaseDataBean<>();
                                    secondaryBaseDataBean.setData(secondaryStorBean);
                                    secondaryBaseDataBean.setModularType(String.valueOf(hModularModel.getModularType()));
                                    secondaryBaseDataBean.setModularStyle(String.valueOf(hModularModel.getModularStyle()));
                                    list.add(secondaryBaseDataBean);
                                }
                            }
                            break;
                        case 3://营销活动
                            // Promotion modules pass type, style, height and width through exactly
                            // as the model returns them, without String.valueOf.
                            PromotionpBean promotionpBean = JsonAnalysis.getInstance().fromJson(modularObject.toJSONString(), PromotionpBean.class);
                            BaseDataBean<PromotionpBean> promotionpBeanBaseDataBean = new BaseDataBean<>();
                            promotionpBeanBaseDataBean.setModularType(promotionpBean.getModularType());
                            promotionpBeanBaseDataBean.setModularStyle(promotionpBean.getModularStyle());
                            promotionpBeanBaseDataBean.setModularHeight(promotionpBean.getModularHeight());
                            promotionpBeanBaseDataBean.setModularWidth(promotionpBean.getModularWidth());
                            promotionpBeanBaseDataBean.setData(promotionpBean);
                            list.add(promotionpBeanBaseDataBean);

                            break;
                        case 4:
                            InfoBean infoBean = JSON.parseObject(modularObject.toJSONString(), InfoBean.class);
                            BaseDataBean<InfoBean> baseDataBean = new BaseDataBean<>();
                            baseDataBean.setModularStyle(infoBean.getModularStyle());
                            baseDataBean.setModularType(infoBean.getModularType());
                            baseDataBean.setData(infoBean);
                            list.add(baseDataBean);
                            break;
                        case 5: //间距
                            // Spacing modules read only the first entry of modularDataList, and
                            // from it only the spacingHeight and spacingColor keys.
                            CustomModularBean spaceModularModel = new FastJsonFactory().getJson().fromJson(modularObject.toString(), CustomModularBean.class);
                            if (!StringUtils.isEmpty(spaceModularModel.getModularDataList())) {
                                //解析modularDataList 字段
                                JSONArray spaceSecondarys = JSON.parseArray(spaceModularModel.getModularDataList());
                                // As in case 2, an empty data array skips this module entirely
                                // through continue.
                                if (spaceSecondarys.size() == 0)
                                    continue;
                                String spaceDataList = spaceSecondarys.getString(0);
                                JSONObject spaceDataObj = JSON.parseObject(spaceDataList);
                                String spacingHeight = spaceDataObj.getString("spacingHeight");
                                String spacingColor = spaceDataObj.getString("spacingColor");
                                SpaceItemBean spaceItemBean = new SpaceItemBean();
                                spaceItemBean.setSpacingColor(spacingColor);
                                // Concatenating with "" turns a missing spacingHeight, which is
                                // null, into the text "null" rather than leaving it null.
                                spaceItemBean.setSpacingHeight(spacingHeight + "");
                                BaseDataBean<SpaceItemBean> spaceBaseDataBean = new BaseDataBean<>();
                                spaceBaseDataBean.setData(spaceItemBean);
                                spaceBaseDataBean.setModularType(String.valueOf(spaceModularModel.getModularType()));
                                spaceBaseDataBean.setModularStyle(String.valueOf(spaceModularModel.getModularStyle()));
                                list.add(spaceBaseDataBean);
                            }
                            break;
                        case 6://直播
                            LiveShowBean liveShowBean = JsonAnalysis.getInstance().fromJson(modularObject.toJSONString(), LiveShowBean.class);
                            BaseDataBean<LiveShowBean> BaseData = new BaseDataBean<>();
                            BaseData.setModularType(String.valueOf(liveShowBean.getModularType()));
                            BaseData.setModularStyle(String.valueOf(liveShowBean.getModularStyle()));
                            BaseData.setData(liveShowBean);
                            list.add(BaseData);
                            break;
                        case 7://品牌馆
                            BrandStoreBean brandStoreBean = JsonAnalysis.getInstance().fromJson(modularObject.toJSONString(), BrandStoreBean.class);
                            BaseDataBean<BrandStoreBean> brandStoreBeanBaseDataBean = new BaseDataBean<>();
                            brandStoreBeanBaseDataBean.setModularType(String.valueOf(brandStoreBean.getModularType()));
                            brandStoreBeanBaseDataBean.setModularStyle(String.valueOf(brandStoreBean.getModularStyle()));
                            brandStoreBeanBaseDataBean.setData(brandStoreBean);
                            list.add(brandStoreBeanBaseDataBean);
                            break;
                        case 8://单品卡片
                            // Single-product cards copy style and type with "" concatenation, so
                            // the wrapper always holds text even for numeric model values.
                            CustomModularBean customModularBean = JSON.parseObject(modularObject.toString(), CustomModularBean.class);
                            BaseDataBean<HomeHeadBean> productCardBean = new BaseDataBean<>();

                            productCardBean.setModularStyle(""+customModularBean.getModularStyle());
                            productCardBean.setModularType(""+customModularBean.getModularType());

                            JSONArray autoCouponArrays = JSON.parseArray(customModularBean.getModularDataList());
                            // The null and size checks allow a card with no data entries; the card
                            // is still added below, with its data left null.
                            if (autoCouponArrays != null && autoCouponArrays.size() > 0){
                                // The first element must be a JSON object for this cast; it is
                                // written back to text and parsed again as HomeHeadBean, and later
                                // entries are ignored.
                                JSONObject autoCouponObject = (JSONObject) autoCouponArrays.get(0);
                                FastJsonFactory fastJsonFactory = new FastJsonFactory();
                                HomeHeadBean homeHeadBean = fastJsonFactory.getJson().fromJson(autoCouponObject.toString(), HomeHeadBean.class);
                                productCardBean.setData(homeHeadBean);
                            }
                            list.add(productCardBean);

                            break;
                        case 9: //服务类型
                            // Service, once-card and video modules (cases 9, 10 and 11) follow the
                            // goods pattern: parse the whole object into its model and copy only
                            // type and style.
                            HomeServiceModulesBean hmModularModel = JSON.parseObject(modularObject.toJSONString(), HomeServiceModulesBean.class);
                            BaseDataBean<HomeServiceModulesBean> HMbaseDataBean = new BaseDataBean<>();
                            HMbaseDataBean.setModularType(String.valueOf(hmModularModel.getModularType()));
                            HMbaseDataBean.setModularStyle(String.valueOf(hmModularModel.getModularStyle()));
                            HMbaseDataBean.setData(hmModularModel);
                            list.add(HMbaseDataBean);
                            break;
                        case 10:
                            OnceCardBean onceCardBean = JSON.parseObject(modularObject.toJSONString(), OnceCardBean.class);
                            BaseDataBean<OnceCardBean> baseDaOnceCardBean = new BaseDataBean<>();
                            baseDaOnceCardBean.setModularType(String.valueOf(onceCardBean.getModularType()));
                            baseDaOnceCardBean.setModularStyle(String.valueOf(onceCardBean.getModularStyle()));
                            baseDaOnceCardBean.setData(onceCardBean);
                            list.add(baseDaOnceCardBean);
                            break;
                        case 11:
                            VideoModularItemBean videoItemBean = JSON.parseObject(modularObject.toJSONString(), VideoModularItemBean.class);
                            BaseDataBean<VideoModularItemBean> baseVideoColl = new BaseDataBean<>();
                            baseVideoColl.setModularType(String.valueOf(videoItemBean.getModularType()));
                            baseVideoColl.setModularStyle(String.valueOf(videoItemBean.getModularStyle()));
                            baseVideoColl.setData(videoItemBean);
                            list.add(baseVideoColl);
                            break;
                        default:
                            // Unknown types still produce an item, with type and style but no
                            // data. BaseDataBean.getItemType maps type 1000 to 1001, 2000 to 2001
                            // and any other unlisted type to 0; for example
                            // {"modularType":1000,"modularStyle":0} becomes a bean with null data
                            // and item type 1001.
                            CustomModularBean defaultModular = JsonAnalysis.getInstance().fromJson(modularObject.toString(), CustomModularBean.class);

                            BaseDataBean defaultBean = new BaseDataBean();
                            defaultBean.setModularType("" + defaultModular.getModularType());
                            defaultBean.setModularStyle("" + defaultModular.getModularStyle());
                            list.add(defaultBean);
                            break;
                    }
                }
            }
            // Returns a fresh copy so that clearing the buffer on the next parse does not empty
            // lists already handed to the callback.
            List<BaseDataBean> returnLists = new ArrayList<>();
            returnLists.addAll(list);
            return returnLists;
        }
    }
}
