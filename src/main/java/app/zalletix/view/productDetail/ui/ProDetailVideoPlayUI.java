/*
 * Shows the duration label of a product video. The constructor inflates the layout and binds
 * timeTv. setVideoDuration then shows the given text or hides the label when StringUtils.notBank
 * rejects it. Unlike the other detail blocks, this view is not hidden at construction, so the
 * label keeps its layout visibility until setVideoDuration is first called.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 详情页视频播放
 */

public class ProDetailVideoPlayUI extends FrameLayout {

    @Bind(R.id.iv_video_time)
    TextView timeTv;

    public ProDetailVideoPlayUI(Context context) {
        this(context, null);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_video_play_view, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The time string is shown exactly as given, with no formatting; any string that
     * StringUtils.notBank rejects hides the label instead.
     */
    public void setVideoDuration(String time) {
        if (StringUtils.notBank(time)) {
            timeTv.setText(time);
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(GONE);
        }
    }
}
