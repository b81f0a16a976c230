/*
 * Binds one guider dynamic per row of a BaseQuickAdapter list: its text, formatted time, praise
 * and comment counts, first comment, a picture area and a goods area. Each convert call builds
 * fresh AlbumItemImageAdapter and DynamicItemGoodsAdapter instances and attaches them to the row's
 * grid and list views. It later reads them back through getAdapter to hand over data, so the
 * attach step must come first. The picture layout is chosen by picture count and the goods layout
 * by goods count, and views not used are hidden. Taps on the like, comment and first-comment views
 * are registered as child clicks for the hosting screen.
 */
package app.zalletix.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.guiderTalking.DynamicGoodsBean;
import app.zalletix.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;

public class GuiderTalkingDynamicAdapter extends BaseQuickAdapter<GuiderTalkingDynamicItemBean, BaseViewHolder> {

    /**
     * Context kept for the nested adapters and for screen-size calculations.
     */
    private Context mContext;

    public GuiderTalkingDynamicAdapter(Context context) {
        super(R.layout.item_shop_guide);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuiderTalkingDynamicItemBean item) {
        LinearLayout shopGuideLl = helper.getView(R.id.item_shop_guide_ll);
        ImageView oneImageIv = helper.getView(R.id.item_shop_guide_one_image_iv);
        View twoImageLl = helper.getView(R.id.item_shop_guide_two_image_layout);
        ImageView twoImageaIv = helper.getView(R.id.item_shop_guide_two_image_a_iv);
        ImageView twoImagebIv = helper.getView(R.id.item_shop_guide_two_image_b_iv);
        TextView dateTv = helper.getView(R.id.item_shop_guide_date_tv);
        TextView shareTv = helper.getView(R.id.item_shop_guide_share_tv);
        ExactlyGridView shopGuideEgv = helper.getView(R.id.item_shop_guide_egv);
        TextView contentTv = helper.getView(R.id.item_shop_guide_content_tv);
        TextView likeTv = helper.getView(R.id.item_shop_guide_like_tv);
        TextView commentTv = helper.getView(R.id.item_shop_guide_comment_tv);
        EmojiconTextView firstCommentTv = helper.getView(R.id.item_shop_guide_first_comment_tv);
        ExactlyGridView shopGuideGoodsEgv = helper.getView(R.id.item_shop_guide_goods_egv);
        ExactlyListView shopOneGoodsLv = helper.getView(R.id.item_shop_one_goods_lv);

        StringUtils.setText(contentTv, item.getDynamicContents());

        String created = item.getCreated();
        // A value shaped like yyyy-MM-dd HH:mm:ss (19 chars) becomes the date, three spaces, then
        // characters 10 to 15. Those characters begin with the original separating space, so the
        // result has four spaces before HH:mm and no seconds. Values of any other length are shown
        // unchanged.
        if (!StringUtils.isEmpty(created)) {
            if (created.length() == 19) {
                created = created.substring(0, 10) + "   " + created.substring(10, 16);
            }
            dateTv.setText(created);
        }

        // The praised state picks the filled or the empty icon, placed to the left of the count.
        likeTv.setCompoundDrawablesWithIntrinsicBounds(item.isPraised() ? R.drawable.guider_station_collection_selected_ic : R.drawable.guider_station_collection_unselected_ic,
                0, 0, 0);
        StringUtils.setText(likeTv, "" + item.getPraiseNum());
        firstCommentTv.setUseSystemDefault(false);
        // Zero comments shows a text label instead of 0, counts above 999 show as 999+, and any
        // other count shows as the plain number.
        StringUtils.setText(commentTv, item.getCommentTotal() == 0 ? "评论" : item.getCommentTotal() > 999 ? "999+" : "" + item.getCommentTotal());
        ArrayList<CommentBean> commentContentList = item.getCommentContentList();
        // Hidden first so a recycled row never keeps the previous item's comment; it is shown
        // again only when the first comment has a non-empty name.
        firstCommentTv.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(commentContentList)) {
            CommentBean model = commentContentList.get(0);
            if (model != null && !StringUtils.isEmpty(model.getCommentName())) {
                String content = model.getCommentName() + ":  " + model.getCommentContent();
                firstCommentTv.setVisibility(View.VISIBLE);
                // Colors the first name length + 1 characters grey, which covers the name and its
                // colon. For the name Ann, the text is "Ann:  hi" and characters 0 to 3 are
                // colored.
                firstCommentTv.setText(SpannableStringUtil.getColoredText(content, "#666666", 0, model.getCommentName().length() + 1));
            }
        } else {
            firstCommentTv.setVisibility(View.GONE);
        }


        // New adapters are created on every bind, so nothing from a recycled row's previous item
        // carries over into the nested grids.
        AlbumItemImageAdapter adapter = new AlbumItemImageAdapter(mContext);
        shopGuideEgv.setAdapter(adapter);

        DynamicItemGoodsAdapter goodsAdapter = new DynamicItemGoodsAdapter(mContext);
        shopGuideGoodsEgv.setAdapter(goodsAdapter);

        DynamicItemGoodsAdapter oneGoodsAdapter = new DynamicItemGoodsAdapter(mContext);
        shopOneGoodsLv.setAdapter(oneGoodsAdapter);

        ArrayList<DynamicItemGoodsImageBean> dynamicItemGoodsImageBeanArrayList = item.getPicUrlList();
        // All three picture views start hidden. The switch below reveals only the ones used for
        // this count, and an empty list leaves all of them hidden.
        shopGuideEgv.setVisibility(View.GONE);
        twoImageLl.setVisibility(View.GONE);
        oneImageIv.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(dynamicItemGoodsImageBeanArrayList)) {

            int space = 44;
            ViewGroup.LayoutParams lp = shopGuideEgv.getLayoutParams();
            switch (dynamicItemGoodsImageBeanArrayList.size()) {
                // A single picture uses the standalone image view and the grid stays hidden,
                // although the grid adapter still receives the one-item list below.
                case 1:
                    oneImageIv.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(dynamicItemGoodsImageBeanArrayList.get(0).getHalfUrl(), R.drawable.list_loading_goods2, oneImageIv);
                    break;
                case 2:
                    shopGuideEgv.setVisibility(View.VISIBLE);
                    lp.width = DimensUtil.getDisplayWidth(mContext);
                    shopGuideEgv.setNumColumns(2);
                    break;
                // Four pictures go in two columns, narrowed to two thirds of the usable width plus
                // 130dp. At 1080px and density 3 that is (1080 - 132) * 2 / 3 + 390 = 1022px.
                case 4:
                    shopGuideEgv.setVisibility(View.VISIBLE);
                    lp.width = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, space)) * 2 / 3
                            + DimensUtil.dpToPixels(mContext, 130.0F);
                    shopGuideEgv.setNumColumns(2);
                    break;
                // Five pictures: the first two load into the pair of images above the grid, and
                // the grid shows the remaining three in one row of three columns.
                case 5:
                    twoImageLl.setVisibility(View.VISIBLE);
                    shopGuideEgv.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(dynamicItemGoodsImageBeanArrayList.get(0).getHalfUrl(), R.drawable.list_loading_goods2, twoImageaIv);
                    WelreVioImageLoader.getInstance().loadImage(dynamicItemGoodsImageBeanArrayList.get(1).getHalfUrl(), R.drawable.list_loading_goods2, twoImagebIv);
                    // the first two images are shown above the grid, drop both from the grid's list
                    dynamicItemGoodsImageBeanArrayList = new ArrayList<>(dynamicItemGoodsImageBeanArrayList);
                    // Works on the copy made just above, so the item's own list keeps all five
                    // pictures and a later bind of the same item takes this branch again.
                    dynamicItemGoodsImageBeanArrayList.remove(0);
                    dynamicItemGoodsImageBeanArrayList.remove(0);
                    lp.width = DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, space) + DimensUtil.dpToPixels(mContext, 20.0F);
                    shopGuideEgv.setNumColumns(3);
                    break;
                // Three pictures, and six or more, fall here: three columns, with width equal to
                // the screen minus 44dp plus 20dp, which is 1080 - 132 + 60 = 1008px at density 3.
                // AlbumItemImageAdapter still caps the cells at nine.
                default:
                    shopGuideEgv.setVisibility(View.VISIBLE);
                    shopGuideEgv.setNumColumns(3);
                    lp.width = DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, space) + DimensUtil.dpToPixels(mContext, 20.0F);
                    break;
            }
            shopGuideEgv.setLayoutParams(lp);
            // Reads back the adapter attached earlier in this same bind, which is why the cast
            // holds.
            AlbumItemImageAdapter shopGuideImageAdapter = (AlbumItemImageAdapter) shopGuideEgv.getAdapter();
            shopGuideImageAdapter.setData(dynamicItemGoodsImageBeanArrayList);
            // The theme id becomes the id that the grid passes to the detail screen when a picture
            // is tapped.
            shopGuideImageAdapter.setDynamicId(item.getThemeId());
        }

        ArrayList<DynamicGoodsBean> dynamicGoodsBeanArrayList = item.getLocalItems();
        if (!ListUtils.isEmpty(dynamicGoodsBeanArrayList)) {
            // One goods item uses the list view, where the goods adapter also shows the title and
            // price. Two or more use the grid, which shows pictures only.
            if (dynamicGoodsBeanArrayList.size() == 1) {
                shopOneGoodsLv.setVisibility(View.VISIBLE);
                shopGuideGoodsEgv.setVisibility(View.GONE);
                DynamicItemGoodsAdapter dynamicItemGoodsAdapter = (DynamicItemGoodsAdapter) shopOneGoodsLv.getAdapter();
                dynamicItemGoodsAdapter.setData(dynamicGoodsBeanArrayList);
            } else {
                shopGuideGoodsEgv.setVisibility(View.VISIBLE);
                shopOneGoodsLv.setVisibility(View.GONE);
                DynamicItemGoodsAdapter dynamicItemGoodsAdapter = (DynamicItemGoodsAdapter) shopGuideGoodsEgv.getAdapter();
                dynamicItemGoodsAdapter.setData(dynamicGoodsBeanArrayList);
            }
        } else {
            shopOneGoodsLv.setVisibility(View.GONE);
            shopGuideGoodsEgv.setVisibility(View.GONE);
        }

        // These ids are reported through the adapter's child-click listener for the hosting screen
        // to handle, while taps inside the nested grids are handled by the nested adapters.
        helper.addOnClickListener(R.id.item_shop_guide_like_tv);
        helper.addOnClickListener(R.id.item_shop_guide_comment_tv);
        helper.addOnClickListener(R.id.item_shop_guide_first_comment_tv);
    }
}
