/*
 * Fills one row of the store hot news list from an article item, choosing the row's label, colors
 * and extra lines from the item's type string. Three types are recognised: an activity, a topic
 * and a knowledge entry. Any other type hides every optional view. Each branch sets the visibility
 * of all four optional views, so a recycled row never keeps views shown for its previous item.
 */
package app.zalletix.view.homepage.storehotnews;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

public class StoreHotNewsItemAdapter extends BaseQuickAdapter<StoreHotNewsBean.ItemWikipediaModelBean,BaseViewHolder>{
    private static final String SPECIAL = "专题";
    private static final String ACTIVITY = "活动";
    private static final String KNOWLEDGE = "知识";
    /**
     * Indexed by the parsed active status, 0 to 2; ACTIVE_STATUS_BG must keep the same order so
     * each text gets its matching background.
     */
    private static final String[] ACTIVE_STATUS = {"未开始", "进行中", "已结束"};
    private static final int[] ACTIVE_STATUS_BG = {R.drawable.img_state_yellow, R.drawable.img_state_red, R.drawable.img_state_gray};

    public StoreHotNewsItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreHotNewsBean.ItemWikipediaModelBean item) {

        helper.setText(R.id.item_store_hot_news_title_tv, item.getItemWikipediaTitle())
                .setText(R.id.item_store_hot_news_create_time_tv, item.getCreated());

        String picUrl = item.getItemWikipediaUrl();

        // The raw picture url is rewritten through PictureSpaceCenter before loading, and the
        // row's image view is filled by the shared loader.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 600);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_banner, (ImageView) helper.getView(R.id.item_store_hot_news_pic_iv));

        TextView tvStoreOrSummary = helper.getView(R.id.item_store_hot_news_store_or_summary_tv);

        // Switching on the type string requires a non-null type.
        switch (item.getType()){
            case "guiderActivity":
                //活动
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, ACTIVITY)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_red))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_red);

                // A missing or non-numeric status parses to -1. For example, "1" gives 进行中 on the
                // red background, while "5" or "-1" fails the range check below.
                int activeStatus = BaseParser.parseInt(-1, item.getActiveStatus());
                if (activeStatus >= 0 && activeStatus < ACTIVE_STATUS.length)
                    helper.setVisible(R.id.item_store_hot_news_active_status_tv, true)
                            .setText(R.id.item_store_hot_news_active_status_tv, ACTIVE_STATUS[activeStatus])
                            .setBackgroundRes(R.id.item_store_hot_news_active_status_tv, ACTIVE_STATUS_BG[activeStatus]);
                else {
                    // An out-of-range status hides the activity label set just above as well as
                    // the status view.
                    helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                    helper.setGone(R.id.item_store_hot_news_label_tv, false);
                }

                // Activity rows allow only one store line, while topic and knowledge rows allow
                // two.
                tvStoreOrSummary.setVisibility(View.VISIBLE);
                tvStoreOrSummary.setMaxLines(1);
                // The store line prefers the activity shop and falls back to the store name when
                // the shop is empty.
                if (TextUtils.isEmpty(item.getActivityShop()))
                    tvStoreOrSummary.setText(String.format("活动门店：%s", item.getStoreName()));
                else tvStoreOrSummary.setText(String.format("活动门店：%s", item.getActivityShop()));

                // Only the first ten characters of the start and end time are shown, so both must
                // be non-null and at least ten characters long, or substring throws.
                helper.setVisible(R.id.item_store_hot_news_active_time_tv, true)
                        .setText(R.id.item_store_hot_news_active_time_tv,
                                String.format("活动时间：%s至%s", item.getStartTime().substring(0, 10), item.getEndTime().substring(0, 10)));

                break;
            case "guiderNew":
                //专题
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, SPECIAL)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_bule))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_bule);

                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);

                // An empty summary hides the line entirely instead of leaving a blank gap;
                // otherwise up to two lines are shown and cut with an ellipsis.
                if (TextUtils.isEmpty(item.getSummary())) {
                    tvStoreOrSummary.setVisibility(View.GONE);
                } else {
                    tvStoreOrSummary.setVisibility(View.VISIBLE);
                    tvStoreOrSummary.setMaxLines(2);
                    tvStoreOrSummary.setText(item.getSummary());
                    tvStoreOrSummary.setEllipsize(TextUtils.TruncateAt.END);
                }

                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            // Same layout as the topic branch, differing only in the label text and its color
            // resources.
            case "guiderKnowledge":
                //知识
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, KNOWLEDGE)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_org))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_org);

                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);

                if (TextUtils.isEmpty(item.getSummary())) {
                    tvStoreOrSummary.setVisibility(View.GONE);
                } else {
                    tvStoreOrSummary.setVisibility(View.VISIBLE);
                    tvStoreOrSummary.setMaxLines(2);
                    tvStoreOrSummary.setText(item.getSummary());
                    tvStoreOrSummary.setEllipsize(TextUtils.TruncateAt.END);
                }
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            // Unknown types show only the title, creation time and picture.
            default:
                helper.setGone(R.id.item_store_hot_news_label_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                helper.setGone(R.id.item_store_hot_news_store_or_summary_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
        }
    }
}
