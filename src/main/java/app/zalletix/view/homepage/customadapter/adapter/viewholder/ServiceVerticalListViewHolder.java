/*
 * Shows one service module on the home page: a header row with the module title and a "more" link,
 * above a vertical list of the module's services. The constructor binds the views, builds the
 * inner MyAdapter once and attaches it to the list. setData then only stores the bean, toggles the
 * header parts and hands the service list to that adapter. Tapping a row opens that service's
 * detail, and tapping "more" opens the module's service list using the bean kept by the last
 * setData.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.customizedView.common.CommonRecyclerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * 服务垂直列表
 */

public class ServiceVerticalListViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    /**
     * Formats prices with exactly two decimals, e.g. 12.5 becomes "12.50" in MyAdapter's price
     * line.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private HomeServiceModulesBean bean;
    private Context mContext;

    private MyAdapter adapter;

    public ServiceVerticalListViewHolder(View itemView) {
        super(itemView);
        // Binding must come first: multitudeGoodsRv is used right below and stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        adapter = new MyAdapter(R.layout.item_service_vertical);
        multitudeGoodsRv.setAdapter(adapter);
        multitudeGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        multitudeGoodsRv.addItemDecoration(new CommonRecyclerDecoration(LinearLayoutManager.VERTICAL));
        // The nested list is made non-focusable so it does not take focus itself.
        multitudeGoodsRv.setFocusable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The tapped row's data is read from the adapter's current list, so position indexes
            // the list passed in by the latest setData.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转服务详情
                UIHelper.goServiceDetail(mContext, ((HomeServiceModulesBean.ModularData) adapter.getData().get(position)).getServiceId());
            }
        });
    }

    @OnClick(R.id.goods_more)
    public void click() {
        // Before the first setData the bean is null and a tap on "more" does nothing.
        if (this.bean != null) {
            UIHelper.goServiceList(mContext, this.bean.getModularId(), this.bean.getModularTitle());
        }
    }

    public void setData(HomeServiceModulesBean bean) {
        this.bean = bean;
        // An empty title hides the whole header row with GONE, so it takes no space; otherwise the
        // row is shown with the title.
        if (StringUtils.isEmpty(bean.getModularTitle())) {
            modularTitleLL.setVisibility(View.GONE);
        } else {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(bean.getModularTitle());
        }
        // Only the value 1 shows the "more" link; any other value hides it.
        if (bean.getIsShowMore() == 1) {
            goodsMoreTv.setVisibility(View.VISIBLE);
        } else {
            goodsMoreTv.setVisibility(View.GONE);
        }

        // Replaces the adapter's rows with this module's items, so a reused holder shows no rows
        // from the previous module.
        adapter.setNewData(bean.getModularDataList());

    }

    /**
     * Inner, not static, so convert can use the holder's df and mContext; one instance per holder
     * is reused across setData calls.
     */
    class MyAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // Member price with a yuan sign, e.g. a price of 99 shows as "¥99.00".
            helper.setText(R.id.tv_price, String.format("¥%s", df.format(item.getMemberPrice())));
            helper.setText(R.id.tv_service_summary, item.getSummary());
            ImageView iv=helper.getView(R.id.iv_pic_dir);
            // The picture URL goes through getHandledUrl with size 98 before it is loaded into the
            // row image.
            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(),98), iv);
        }
    }
}
