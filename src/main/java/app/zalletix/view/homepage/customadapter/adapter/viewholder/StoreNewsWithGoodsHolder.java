/*
 * Fills one home-page module that shows a header and a list of info items, each with a row of
 * tappable goods pictures. The constructor binds the views through ButterKnife and must run before
 * setData. setData reads the module's InfoBean, sets the header icon and title, and installs a
 * fresh CommonAdapter on the nested list. For each row, the adapter's convert fills the picture
 * and title and rebuilds the goods image strip. Tapping a goods image opens
 * NewSubbranchInfoActivity with that goods bean.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {

    /**
     * Context of the item view, used for goods images, dimension conversion and starting the
     * detail screen.
     */
    private Context mContext;
    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView listView;

    public StoreNewsWithGoodsHolder(View itemView) {
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // Keeps the nested list from taking focus.
        listView.setFocusable(false);
    }

    public void setData(BaseDataBean<InfoBean> baseDataBean) {
        InfoBean bean = baseDataBean.getData();

        // An empty icon or title clears whatever the view already shows.
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        } else {
            moduleIconIv.setImageDrawable(null);
        }

        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            moduleTitleTv.setText(bean.getModularTitle());
        } else {
            moduleTitleTv.setText("");
        }
        // A new adapter is built on every setData call, so the rows always reflect the latest
        // bean; the adapter gets the application context while the goods views use mContext.
        listView.setAdapter(new CommonAdapter<InfoItemBean>(App.getContext(), R.layout.item_custom_page_info_with_goods_item, bean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, InfoItemBean item, int position) {
                LinearLayout containerLl = viewHolder.getView(R.id.container_ll);

                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),
                            R.drawable.list_loading_goods2, (ImageView) viewHolder.getView(R.id.pic_iv));
                } else {
                    ((ImageView) viewHolder.getView(R.id.pic_iv)).setImageDrawable(null);
                }
                if (!StringUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                } else {
                    viewHolder.setText(R.id.title_tv, "");
                }

                // recycled item views still hold the goods images of their previous bind
                containerLl.removeAllViews();
                // One ImageView is added per goods entry, so a row with three goods gets three
                // 75dp-wide views.
                for (int i = 0; i < item.getItemList().size(); i++) {
                    ImageView godosIv = new ImageView(mContext);

                    // Captured as final so each click listener opens the goods entry of its own
                    // iteration.
                    final InfoItemBean.InfoGoodsBean infoGoodsBean = item.getItemList().get(i);
                    godosIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewSubbranchInfoActivity.class);
                            intent.putExtra("infoGoodsBean", infoGoodsBean);
                            mContext.startActivity(intent);
                        }
                    });

                    // With no goods picture URL the new view is left without an image; otherwise
                    // the URL is first passed to getHandledUrl with 500 before loading.
                    if (!StringUtils.isEmpty(infoGoodsBean.getPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, infoGoodsBean.getPicUrl(), 500),
                                R.drawable.list_loading_goods2, godosIv);
                    }
                    // Width is 75dp converted to pixels for the screen density and height wraps
                    // the image; setMargins takes raw pixels, so the 10 and 20 margins do not
                    // scale with density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 75), LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(10, 20, 10, 20);
                    godosIv.setLayoutParams(lp);
                    containerLl.addView(godosIv);
                }
            }
        });

    }
}
