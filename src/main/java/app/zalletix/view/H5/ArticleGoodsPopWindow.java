/*
 * Shows a full-screen popup under a title view that lists goods, one row per item with a circular
 * picture, its title and an action text that opens that item's detail page. The constructor builds
 * the popup and its list adapter once through init, and show then swaps in a new list and opens
 * the popup. Each row's action view carries its row position as a tag, so the adapter can act as
 * one shared click listener for every row. Tapping the popup's root layout closes it.
 */
package app.zalletix.view.H5;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class ArticleGoodsPopWindow {

    private BaseActivity activity;

    private PopupWindow pop;

    private View titleView;

    /**
     * init runs here, so pop and articleGoodsAdapter exist before show can be called.
     */
    public ArticleGoodsPopWindow(BaseActivity activity, View titleView) {
        this.activity = activity;
        this.titleView = titleView;
        init();
    }

    private ArticleGoodsAdapter articleGoodsAdapter;

    /**
     * Calling this again builds a new popup and adapter, and show then uses those instead of the
     * first ones.
     */
    public void init() {
        View articleGoodsView = LayoutInflater.from(activity).inflate(R.layout.popwindow_web_article_goods_expand, null);
        pop = new PopupWindow(articleGoodsView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background is set alongside setOutsideTouchable so the popup can react to
        // touches outside its content.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        ListView listView = (ListView) articleGoodsView.findViewById(R.id.web_article_goods_expand_lv);
        articleGoodsAdapter = new ArticleGoodsAdapter();
        listView.setAdapter(articleGoodsAdapter);
        LinearLayout popLl = (LinearLayout) articleGoodsView.findViewById(R.id.popwindow_ll);
        popLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * The adapter's models are replaced before the popup opens; the vertical offset is dpToPixels
     * of 0, which is 0, so the popup sits directly below titleView.
     */
    public void show(List<GoodsBean> goodsBeen) {
        articleGoodsAdapter.setModels(goodsBeen);
        pop.showAsDropDown(titleView, 0, DimensUtil.dpToPixels(activity, 0));
    }

    private class ArticleGoodsAdapter extends U1CityAdapter<GoodsBean> implements View.OnClickListener {

        public ArticleGoodsAdapter() {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every field below is rebound on each call rather than
            // only when the row is first inflated.
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_artcle_goods_expand, null);
            }

            GoodsBean goodsBean = getModels().get(position);

            ImageView goodsIcon = ViewHolder.get(convertView, R.id.item_article_goods_expand_riv);
            // The picture URL is passed through PictureSpaceCenter with 200 before the circular
            // image load.
            String iconUrl = PictureSpaceCenter.getHandledUrl(activity, goodsBean.getPicUrl(), 200);
            WelreVioImageLoader.getInstance().loadCircleImage(iconUrl, goodsIcon);

            TextView goodsNameTv = ViewHolder.get(convertView, R.id.item_article_goods_expand_tv);
            StringUtils.setText(goodsNameTv, goodsBean.getTitle());

            TextView actionTv = ViewHolder.get(convertView, R.id.item_article_goods_expand_action_tv);
            // Rows are recycled, so the tag is rewritten on every bind to keep it equal to the row
            // now shown; onClick relies on it.
            actionTv.setTag(R.id.tag_position, position);
            actionTv.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position set in getView, and it indexes the same model list that
            // show supplied.
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean goodsBean = getModels().get(position);
            // Concatenating with "" turns the id into the string the detail screen takes.
            UIHelper.startGoodsDetail(activity, goodsBean.getId() + "");
        }
    }
}
