/*
 * Builds a custom-page module with a header icon and title above a list of info items. Each item
 * has a picture, a title and a horizontal strip of goods thumbnails. The class is not a View
 * itself: createView inflates and binds the layout, setData fills it and destoryView unbinds it,
 * so calls must follow that order. Tapping a thumbnail opens NewSubbranchInfoActivity with that
 * goods bean as an extra.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.found.NewSubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

/**
 * 自定义的信息view
 */
@Deprecated
public class InfoWithGoodsView implements ICustomPageView<InfoBean> {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView mListView;

    private InfoBean mBean;

    public InfoWithGoodsView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The root is inflated only on the first call and reused afterwards, but the fields are bound
     * again on every call. With a null parent, the XML root's layout params apply only once a
     * caller adds the view to a parent.
     */
    @Override
    public View createView() {
        if (null == mRootView)
            mRootView = mInflater.inflate(R.layout.item_custom_page_info, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * createView must have run first, because the widgets written here are bound there. An empty
     * icon or title leaves whatever the view already showed.
     */
    @Override
    public void setData(InfoBean bean) {
        this.mBean = bean;
        if (!StringUtils.isEmpty(bean.getModularIcon()))
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.ic_img_default, mModuleIconIv);
        if (!StringUtils.isEmpty(bean.getModularTitle()))
            mModuleTitleTv.setText(bean.getModularTitle());
        // Each call creates a new adapter, so the list is rebuilt from bean.getModularDataList().
        mListView.setAdapter(new CommonAdapter<InfoItemBean>(mContext, R.layout.item_custom_page_info_with_goods_item, bean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, InfoItemBean bean, int position) {
                LinearLayout containerLl = (LinearLayout) viewHolder.getView(R.id.container_ll);
                if (!StringUtils.isEmpty(bean.getPicUrl()))
                    WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_img_default, (ImageView) viewHolder.getView(R.id.pic_iv));
                if (!StringUtils.isEmpty(bean.getTitle()))
                    viewHolder.setText(R.id.title_tv, bean.getTitle());
                // The list recycles rows, so old thumbnails are removed first. Without this step,
                // each rebind would append another set.
                containerLl.removeAllViews();
                for (int i = 0; i < bean.getItemList().size(); i++) {
                    // Creates one ImageView per goods entry, 75dp wide. The margins below are raw
                    // pixels, since setMargins takes pixels, whereas the width goes through
                    // DimensUtil.dpToPixels.
                    ImageView godosIv = new ImageView(mContext);
                    // Final so the click listener can capture it.
                    final InfoItemBean.InfoGoodsBean infoGoodsBean = bean.getItemList().get(i);
                    godosIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewSubbranchInfoActivity.class);
                            // The receiving activity reads the bean back under the key
                            // infoGoodsBean.
                            intent.putExtra("infoGoodsBean", infoGoodsBean);
                            mContext.startActivity(intent);
                        }
                    });
                    // Thumbnail URLs pass through PictureSpaceCenter with 500, while the item
                    // picture above loads from its raw URL.
                    if (!StringUtils.isEmpty(infoGoodsBean.getPicUrl()))
                        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, infoGoodsBean.getPicUrl(), 500), R.drawable.ic_img_default, godosIv);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 75), ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(10, 20, 10, 20);
                    godosIv.setLayoutParams(lp);
                    containerLl.addView(godosIv);
                }
            }
        });
    }

    /**
     * Clears the bound fields, so createView must be called again before setData.
     */
    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map map) {

    }
}
