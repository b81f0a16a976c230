/*
 * Binds a hot-news module: an icon, a rolling carousel of single-line titles, and a container that
 * opens the full news list. The constructor binds the views and installs two click handlers that
 * read mNewsList and mInfoBean only when clicked, so both follow the latest setHotNewsData.
 * setHotNewsData stores the data and rebuilds the carousel when the list is non-empty. It also
 * loads the icon with a placeholder. Null data returns early and keeps everything from the
 * previous call.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class StoreHotNewsHolder {

    @Bind(R.id.hot_news_iv)
    ImageView mIvHotNews;

    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView mRollingNewsView;

    @Bind(R.id.hot_news_cl)
    ConstraintLayout mClHotNews;


    @DrawableRes
    private static final int PLACE_HOLDER = R.drawable.img_hot_news;

    @ColorRes
    private static final int ROLLING_TEXT_COLOR = R.color.normal_text_color;

    private static final int ROLLING_TEXT_SIZE = 15;

    private InfoBean mInfoBean;

    private List<InfoItemBean> mNewsList;

    private Context mContext;

    private View mItemView;

    /**
     * The context passed here drives navigation, analytics and colour lookup; the item view is
     * kept for getItemView.
     */
    StoreHotNewsHolder(View itemView,Context context) {
        mContext = context;
        mItemView = itemView;
        ButterKnife.bind(this, itemView);
        mRollingNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes the list whose views were last passed to setViews.
                UIHelper.startArticleDetail(context,mNewsList.get(position).getItemWikipediaId());
            }
        });
        mClHotNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"homeHotNews");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored context
                // is not an Activity.
                Intent intent = new Intent(context, StoreHotNewsActivity.class);
                intent.putExtra("modularTitle",mInfoBean.getModularTitle());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    void setHotNewsData(BaseDataBean<InfoBean> info) {
        InfoBean data = info.getData();
        if (data == null) {
            return;
        }
        mInfoBean = data;
        // An empty or missing list skips addNews, so the carousel keeps its previous titles and
        // mNewsList keeps the matching earlier list.
        if (mInfoBean != null && !ListUtils.isEmpty(mInfoBean.getModularDataList())) {
            addNews(mInfoBean.getModularDataList());
        }
        if (mInfoBean != null) {
            WelreVioImageLoader.getInstance().loadImage(mInfoBean.getModularIcon(),PLACE_HOLDER,mIvHotNews);
        }
    }

    private void addNews(List<InfoItemBean> list) {
        List<View> views = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each title gets its own TextView in list order, so carousel position i matches list
            // entry i.
            TextView textView = new TextView(App.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            textView.setTextColor(ContextCompat.getColor(mContext, ROLLING_TEXT_COLOR));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // setTextSize with a plain number is in sp, so the titles scale with the user's font
            // setting.
            textView.setTextSize(ROLLING_TEXT_SIZE);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(list.get(i).getTitle());
            views.add(textView);
        }
        // Assigned together with setViews so that carousel click positions and mNewsList always
        // refer to the same list.
        mNewsList = list;
        mRollingNewsView.setViews(views);
    }

    /**
     * Returns the root view given to the constructor, for the adapter that hosts this holder.
     */
    public View getItemView() {
        return mItemView;
    }
}
