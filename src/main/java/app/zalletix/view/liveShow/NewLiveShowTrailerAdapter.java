/*
 * Shows live-show trailers as a three-level expandable list: date headers, time rows under each
 * date, and trailer cards under each time, each level bound to its own layout by item type.
 * convert switches on the row's view type and casts the item to the matching bean. Time and
 * trailer rows locate their parent with getParentPosition. A trailer card loads its picture and
 * anchor logo at pixel sizes fixed in the constructor and shows the reminder icon from isOpenTips.
 * Clicks on that icon go to the adapter's item-child click listener.
 */
package app.zalletix.view.liveShow;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveShowDateBean;
import app.zalletix.model.javabean.liveShow.LiveShowTimeBean;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewLiveShowTrailerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's getItemType must return one of these values so that addItemType can find its
     * layout.
     */
    public static final int LIVE_SHOW_DATE = 0;
    public static final int LIVE_SHOW_TIME = 1;
    public static final int LIVE_SHOW_BEAN = 2;

    /**
     * Target pixel sizes for the trailer picture and the logo, worked out once from dp and passed
     * with each URL to getHandledUrl.
     */
    private int mPicSize, mLogoPicSize;

    public NewLiveShowTrailerAdapter() {
        // Starts with an empty list; rows arrive later through setNewData.
        super(new ArrayList<MultiItemEntity>());
        addItemType(LIVE_SHOW_DATE, R.layout.item_live_tralier_head);
        addItemType(LIVE_SHOW_TIME, R.layout.item_live_tralier_time);
        addItemType(LIVE_SHOW_BEAN, R.layout.item_live_tralier_bean);

        mPicSize = SizeUtils.dp2px(58F);
        mLogoPicSize = SizeUtils.dp2px(16F);
    }

    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case LIVE_SHOW_DATE:
                LiveShowDateBean dateBean = (LiveShowDateBean) item;
                parseTime(dateBean.getLiveDate(), (TextView) helper.getView(R.id.tv_date));
                break;
            case LIVE_SHOW_TIME:
                LiveShowTimeBean timeBean = (LiveShowTimeBean) item;
                // Index in getData() of the date item that encloses this time row.
                int cpLv0 = getParentPosition(timeBean);
                LiveShowDateBean bean = (LiveShowDateBean) getData().get(cpLv0);
                TextView liveTime = helper.getView(R.id.tv_live_trailer_time);
                StringUtils.setText(liveTime, timeBean.getLiveTime());
                break;
            case LIVE_SHOW_BEAN:
                final LiveTrailerBean trailerBean = (LiveTrailerBean) item;
                // A trailer's parent is a time row, so the cast expects a LiveShowTimeBean at that
                // index.
                int cpLv1 = getParentPosition(trailerBean);
                LiveShowTimeBean lv1 = (LiveShowTimeBean) getData().get(cpLv1);
                // Index of this card within its time group, used below to drop the bottom border
                // on the group's last card.
                int position = lv1.getSubItemPosition(trailerBean);

                String picUrl = PictureSpaceCenter.getHandledUrl(mContext, trailerBean.getLivePicUrl(), mPicSize);
                String logoUrl = PictureSpaceCenter.getHandledUrl(mContext, trailerBean.getAnchorLogoUrl(), mLogoPicSize);

                WelreVioImageLoader.getInstance().loadImage(picUrl, (ImageView) helper.getView(R.id.iv_live_trailer_pic));
                WelreVioImageLoader.getInstance().loadRoundImage(logoUrl, R.drawable.img_default_customer, (ImageView) helper.getView(R.id.iv_live_trailer_logo), 9);

                TextView title = helper.getView(R.id.tv_live_trailer_title);
                StringUtils.setText(title, trailerBean.getLiveTitle());

                TextView nick = helper.getView(R.id.tv_live_trailer_anchor_nick);
                StringUtils.setText(nick, trailerBean.getAnchorNick());

                ImageView notify = helper.getView(R.id.iv_live_trailer_is_notify);
                // A value of 1 shows the open icon; any other value shows the closed one.
                notify.setBackgroundResource(trailerBean.getIsOpenTips() == 1 ? R.drawable.ic_notify_open : R.drawable.ic_notify_close);
                // Routes taps on the reminder icon to the adapter's OnItemChildClickListener
                // rather than handling them here.
                helper.addOnClickListener(R.id.iv_live_trailer_is_notify);
                // Example: a time group with 3 trailers has positions 0, 1 and 2, so only the card
                // at position 2 has its border hidden.
                helper.setGone(R.id.item_live_tralier_border_iv, position == lv1.getLiveList().size() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * 解析日期
     */
    private void parseTime(String liveTime, TextView textView) {
        // An empty date leaves the view's text as it is.
        if (!StringUtils.isEmpty(liveTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            String day = "";
            try {
                // If the text doesn't match yyyy-MM-dd, the exception is caught and the view is
                // set to an empty string.
                Date liveDate = sdf.parse(liveTime);
                day = format.format(liveDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            textView.setText(day);
        }
    }
}
