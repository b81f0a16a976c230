/*
 * Shows live-stream reminders on a product detail page as a vertical list of item views. The
 * constructor inflates and binds the layout and hides the panel; setLiveInfo shows it only when
 * both a live id and a non-empty info list are given, then rebuilds one item view per entry.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.view.productDetail.widget.ProLiveInfoItemView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * @desc 商品详情-直播信息提醒
 */
public class ProDetailLiveInfoUI extends FrameLayout {
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    private Context context;

    public ProDetailLiveInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_live_info_view, this);
        this.context = context;
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /***
     * 数据设置
     */
    public void setLiveInfo(String liveId, List<LiveInfoBean> liveInfoBeen) {
        // An empty live id hides the panel even when info entries exist, and vice versa.
        if (StringUtils.isEmpty(liveId) || ListUtils.isEmpty(liveInfoBeen)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Old item views are removed first so each call shows exactly the entries it was
            // given.
            proDetailLiveContentLl.removeAllViews();
            for (LiveInfoBean infoBean : liveInfoBeen) {
                // A new item view is created for every entry in list order and filled from that
                // entry before being added.
                ProLiveInfoItemView itemView=new ProLiveInfoItemView(context);
                itemView.initViewData(infoBean);
                proDetailLiveContentLl.addView(itemView);
            }
        }
    }
}
