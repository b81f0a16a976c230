/*
 * Builds the Android view for one banner module from a CustomModularBean. It first turns the
 * module's data list from JSON into BannerAdBean entries, then picks a layout by the module style.
 * Most styles go to BannerFactory, styles 1–3 use BannerView, and any unlisted style gets a
 * placeholder view. Styles 1–3 and the placeholder cast the context to Activity, so the caller
 * must pass an Activity there.
 */
package app.zalletix.presenter.customizedView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.BannerView;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.List;

public class CustomViewFactory {

    public static View createBannerView(Context context, CustomModularBean modularBean){
        View bannerView=null;
        // The ads are parsed once, before the switch, and every branch below shares this list.
        List<BannerAdBean> adModelList=JsonAnalysis.getInstance().listFromJson(modularBean.getModularDataList(),BannerAdBean.class);
        switch (modularBean.getModularStyle()){
            case 0:
               // Style 0 shows only the first ad; with no entry in the list there is no view (null).
               if (adModelList!=null && !adModelList.isEmpty()) {
                   bannerView= BannerFactory.getInstance(context).singleBannerView(context,modularBean.getModularHeight(),adModelList.get(0));
               }
                break;
            case 1:
            case 2:
            case 3:
                // Styles 1, 2 and 3 share one BannerView, and the style number is passed on to
                // setBannerData. For example, style 2 reaches this line with modularStyle 2.
                bannerView=new BannerView(context);
                ((BannerView)bannerView).setBannerData((Activity) context,modularBean.getModularStyle(),adModelList,modularBean.getModularHeight());
                break;
            case 4:
                // The module width arrives as a string and is parsed to an int here. The same
                // parse is used for styles 6 and 7.
                bannerView= BannerFactory.getInstance(context).moreAdRecycle(context,modularBean.getModularHeight(), BaseParser.parseInt(modularBean.getModularWidth()),adModelList);
                break;
            case 5:
                // Styles 5 and 6 also pass their style number to the factory method.
                bannerView=BannerFactory.getInstance(context).moreBannerView(context,modularBean.getModularHeight(),adModelList,modularBean.getModularStyle());
                break;
            case 6:
                // Style 6 takes the factory's static method, with no getInstance call, and passes
                // width before height.
                bannerView=BannerFactory.autoRunBannerView(context, BaseParser.parseInt(modularBean.getModularWidth()),modularBean.getModularHeight(),adModelList,modularBean.getModularStyle());
                break;
            case 7:
                bannerView=BannerFactory.getInstance(context).topAndBottomBanner(context,BaseParser.parseInt(modularBean.getModularWidth()),modularBean.getModularHeight(),adModelList);
                break;
            case 8:
                bannerView = BannerFactory.leftAndRightBanner(context,modularBean.getModularHeight(),adModelList);
                break;
            default:
                // Any style outside 0–8 falls back to a placeholder, so this branch never returns
                // null.
                bannerView=unKnowModularView(context);
                break;
        }
        return bannerView;
    }

    /**
     * 未知的view
     */
    static View unKnowModularView(Context context){
        // The layout is inflated with no parent. The holder gets the context as an Activity, so a
        // non-Activity context throws ClassCastException here.
        View itemView=LayoutInflater.from(context).inflate(R.layout.item_modular_unknow,null);
        UnknowTypeHolder viewHolder=new UnknowTypeHolder(itemView, (Activity) context);
        return viewHolder.getItemView();
    }
}
