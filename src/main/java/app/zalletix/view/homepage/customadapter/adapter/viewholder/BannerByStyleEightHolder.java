/*
 * Shows a three-banner module: one large image on the left and two small ones on the right.
 * setData loads each image from the module's banner list and wires each view to open its own
 * banner through doBannerAdClickIntent. That method turns a BannerAdBean into a BaseModel and
 * hands it to UIHelper.startADDetail.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;
    private Context mContext;

    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }


    public void setData(BaseDataBean<BannarAd> bean) {
        // Precondition: the list holds at least three banners; entry 0 goes left, entry 1 to the
        // right top and entry 2 to the right bottom.
        final List<BannerAdBean> list = bean.getData().getModularDateList();

        // The listeners capture this bind's list and each rebind replaces them, so clicks use the
        // latest data.
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(0));
            }
        });

        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(1));
            }
        });

        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(2));
            }
        });

        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.list_loading_goods2, leftBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightTopBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightBottomBannerView);

    }


    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
        BaseModel imagemodel = new BaseModel();
        imagemodel.setContent(bannerAdBean.getContent());
        // A link id containing http anywhere is used as a URL, otherwise as a link id. For
        // example, "123" goes to setLinkId, and so does an empty id.
        if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            imagemodel.setUrl(bannerAdBean.getLinkId());
        } else {
            imagemodel.setLinkId(bannerAdBean.getLinkId());
        }
        // The remaining fields are copied across unchanged, with the advertisement id as the model
        // id and the advertisement type as its type.
        imagemodel.setId(bannerAdBean.getAdvertisementId());
        imagemodel.setPrice(bannerAdBean.getPrice());
        imagemodel.setTitle(bannerAdBean.getTitle());
        imagemodel.setType(bannerAdBean.getAdvertisementType());
        imagemodel.setPicUrl(bannerAdBean.getBannerUrl());
        imagemodel.setLinkValue(bannerAdBean.getLinkValue());
        UIHelper.startADDetail(context, imagemodel);
    }
}
