/*
 * Shows a home-page row of quick-entry icons in a nested RecyclerView laid out as a grid. setData
 * stores the module and fills the grid in one of two ways: with QuickIconBean's built-in default
 * icons in four columns, or with the server's icon list and column count. A tap builds a BaseModel
 * from the tapped icon and passes it to UIHelper.startADDetail. A tap on the sign-in icon (type
 * 14) first marks the header bean as signed and rebinds, so that tile is redrawn in its signed
 * form. The inner adapter reads homeHeadBean for the sign state and badge counts, so setData must
 * run before any tile is drawn.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.QuickIconBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

class QuickItemHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.recy)
    RecyclerView recy;
    private Adapter mAdapter;
    private Context mContext;
    /**
     * Header bean of the bound module; the inner adapter reads its sign state and coupon and
     * dynamic counts while drawing tiles.
     */
    private HomeHeadBean homeHeadBean;
    private int isSign;
    private GridLayoutManager layoutManager;
    /**
     * Whole bound item, kept so that a sign-in tap can rebind it through setData.
     */
    private BaseDataBean<HomeHeadBean> beanBaseDataBean;
    private static final String DEFAULT_TYEP = "3";
    private static final int DEFAULT_SIZE = 4;

    public QuickItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        recy.setHasFixedSize(true);
        mAdapter = new Adapter(R.layout.item_quick_view);
        layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuickIconBean bean = mAdapter.getData().get(position);
                int advertisementType = bean.getAdvertisementType();
                String linkId = bean.getLinkId();
                String title = bean.getTitle();
                // The sign state is set to "-1" and the row is rebound, so convert takes its
                // signed branch and shows the sub icon and sub title; navigation below still runs
                // for this tile.
                if (advertisementType == 14) {
                    //签到
                    homeHeadBean.setSignPointNum("-1");
                    beanBaseDataBean.getData().setSignPointNum("-1");
                    isSign = -1;
                    // setData resets the adapter data, which redraws every tile with the new sign
                    // state.
                    setData(beanBaseDataBean);

                }
                BaseModel baseModel = new BaseModel();
                baseModel.setType(advertisementType);
                baseModel.setLinkId(linkId);
                baseModel.setUrl(linkId);
                baseModel.setTitle(title);
                baseModel.setLinkValue(bean.getLinkValue());
                UIHelper.startADDetail(mContext, baseModel);
            }
        });

    }

    public void setData(BaseDataBean<HomeHeadBean> data) {
        homeHeadBean = data.getData();
        beanBaseDataBean = data;
        // Style "3" selects the default layout: four columns with QuickIconBean's default icons,
        // ignoring the server's icon list and column count.
        if (DEFAULT_TYEP.equals(data.getModularStyle())) {
            //默认
            layoutManager.setSpanCount(4);
            mAdapter.setNewData(QuickIconBean.getDefaultQuickDatas());
        } else {
            // The column count comes from the server, and GridLayoutManager rejects a span count
            // below 1.
            layoutManager.setSpanCount(data.getData().getEachLineIcon());
            mAdapter.setNewData(data.getData().getIconList());
        }
    }

    class Adapter extends BaseQuickAdapter<QuickIconBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickIconBean item) {
            String subUrl = item.getSubUrl();
            ImageView ivLogo = helper.getView(R.id.item_quick_logo_iv);
            //签到
            if (item.getAdvertisementType() == 14 && homeHeadBean.getSignPointNum() == -1) {
                if (!StringUtils.isEmpty(item.getSubUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(subUrl, ivLogo);
                } else if (!StringUtils.isEmpty(item.getUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getUrl(), ivLogo);
                } else
                    helper.setImageResource(R.id.item_quick_logo_iv, item.getSubDefaultResID());
                if (!StringUtils.isEmpty(item.getSubTitle())) {
                    helper.setText(R.id.item_quick_tv, item.getSubTitle());
                } else {
                    helper.setText(R.id.item_quick_tv, item.getTitle());
                }

            } else {
                if (!StringUtils.isEmpty(item.getUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getUrl(), ivLogo);
                } else
                    helper.setImageResource(R.id.item_quick_logo_iv, item.getDefaultResID());
                helper.setText(R.id.item_quick_tv, item.getTitle());

            }
            // Types 15 (coupon count) and 17 (dynamic count) write the message badge text; other
            // types clear it.
            if (item.getAdvertisementType() == 15) {
                // The count is turned into a String so that it is shown as text.
                helper.setText(R.id.item_quick_message_tv, String.valueOf(homeHeadBean.getCouponNum()));
            } else if (item.getAdvertisementType() == 17) {
                helper.setText(R.id.item_quick_message_tv, String.valueOf(homeHeadBean.getDynmaicNum()));
            } else {
                // Clearing matters because a recycled tile could otherwise keep a badge left over
                // from a type 15 or 17 icon.
                helper.setText(R.id.item_quick_message_tv, "");
            }
        }
    }

}
