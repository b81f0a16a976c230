/*
 * Turns a tapped banner's data into a BaseModel and opens its detail through
 * UIHelper.startADDetail. It copies the content, id, price, title, type, picture url and link
 * value.
 */
package app.zalletix.view.customizedView;

import android.content.Context;

import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

public class SkipToAd {

    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean){
        BaseModel adInfo = new BaseModel();
        adInfo.setContent(bannerAdBean.getContent());
        // A link id that contains "http" anywhere is treated as a web address and goes into the
        // url. Otherwise, including when it is empty, it is passed as the link id.
        if(!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")){
            adInfo.setUrl(bannerAdBean.getLinkId());
        } else {
            adInfo.setLinkId(bannerAdBean.getLinkId());
        }
        adInfo.setId(bannerAdBean.getAdvertisementId());
        adInfo.setPrice(bannerAdBean.getPrice());
        adInfo.setTitle(bannerAdBean.getTitle());
        adInfo.setType(bannerAdBean.getAdvertisementType());
        adInfo.setPicUrl(bannerAdBean.getBannerUrl());
        adInfo.setLinkValue(bannerAdBean.getLinkValue());
        UIHelper.startADDetail(context, adInfo);
    }

}
