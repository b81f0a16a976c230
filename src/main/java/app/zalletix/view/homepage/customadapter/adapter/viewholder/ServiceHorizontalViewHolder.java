/*
 * Sets up a horizontal RecyclerView with a ServiceAdapter once, in the constructor. setData then
 * swaps in the module's service list and shows or hides the title row. A tap looks up the
 * adapter's item at that position and opens its service detail by service id.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Service module laid out as one horizontally scrolling row of service cards under an optional
 * title. A card opens its service.
 */
public class ServiceHorizontalViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private View mTitleLl;
    private TextView mTitleTv;
    private ServiceAdapter mAdapter;

    public ServiceHorizontalViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTitleLl = itemView.findViewById(R.id.modular_title_ll);
        mTitleTv = (TextView) itemView.findViewById(R.id.modular_title);
        // The shared module layout has an ad image area that this module does not use, so it is
        // hidden.
        itemView.findViewById(R.id.ad_image_rl).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mAdapter = new ServiceAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the looked-up item matches
                // the tapped card.
                UIHelper.goServiceDetail(mContext, mAdapter.getItem(position).getServiceId());
            }
        });
    }

    /**
     * Both data and its getData() must be non-null; an empty title hides the whole title row
     * rather than showing a blank one.
     */
    public void setData(BaseDataBean<HomeServiceModulesBean> data) {
        HomeServiceModulesBean bean = data.getData();
        mAdapter.setNewData(bean.getModularDataList());
        if (StringUtils.isEmpty(bean.getModularTitle())) {
            mTitleLl.setVisibility(View.GONE);
        } else {
            mTitleLl.setVisibility(View.VISIBLE);
            mTitleTv.setText(bean.getModularTitle());
        }
    }

    /**
     * Cards two and a half to a screen width.
     */
    private static class ServiceAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {

        ServiceAdapter() {
            super(R.layout.item_multitude_service_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {
            // Integer arithmetic: on a 1080-pixel-wide screen each card is 1080*2/5 = 432 px,
            // which is where the two and a half cards come from.
            int width = ScreenUtils.getScreenWidth() * 2 / 5;
            // Applied on every bind, replacing the item layout's own width with the computed one.
            helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
            ImageView picIv = helper.getView(R.id.goods_pic);
            // The picture is square, width by width.
            picIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            // The URL is first passed through PictureSpaceCenter with 400, and a loading
            // placeholder shows until the image arrives.
            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400),
                    R.drawable.list_loading_goods2, picIv);
            helper.setText(R.id.title, item.getTitle());
            // The member price is shown as the bean returns it, with only a "¥" prefix.
            helper.setText(R.id.member_price, "¥" + item.getMemberPrice());
        }
    }
}
