/*
 * A LinearLayout that inflates a bargain-success row into itself and shows a round avatar with a
 * line of text. The constructor binds the annotated fields, so setContent and setHead work as soon
 * as the view exists.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/**
 * 自定义的砍价成功信息view
 */
public class BargainSuccessView extends LinearLayout {

    @Bind(R.id.success_head_iv)
    ImageView mHeadIv;
    @Bind(R.id.success_content_tv)
    TextView mContentTv;
    @Bind(R.id.zhezhao_tv)
    TextView zhezhaoTv;

    private Context mContext;

    public BargainSuccessView(Context context) {
        this(context, null);
    }

    public BargainSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BargainSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_bargain_success_info, this);
        // Binding must follow inflate, because the ids exist only once the layout is attached to
        // this view.
        ButterKnife.bind(this);
        mContext = context;
    }

    public void setContent(String content) {
        mContentTv.setText(content);
        // The same text goes into both TextViews, so the two always match.
        zhezhaoTv.setText(content);
    }

    public void setHead(String imgPic) {
        // The avatar loads as a circular image, with img_default_customer shown as the
        // placeholder.
        WelreVioImageLoader.getInstance().loadCircleImage(imgPic, R.drawable.img_default_customer, mHeadIv);
    }

}
