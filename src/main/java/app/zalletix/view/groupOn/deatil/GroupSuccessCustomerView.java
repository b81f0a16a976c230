/*
 * Displays one customer entry: an avatar image loaded from a URL and a line of text. The layout is
 * inflated into this LinearLayout and its two views are bound when the view is constructed.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.CustomerModel;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class GroupSuccessCustomerView extends LinearLayout {
    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.content_tv)
    TextView contentTv;

    private Context mContext;

    /**
     * The shorter constructors delegate to the three-argument one, so inflation and binding happen
     * exactly once however the view is created.
     */
    public GroupSuccessCustomerView(Context context) {
        this(context, null);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        inflate(context, R.layout.item_groupon_success_customer, this);
        ButterKnife.bind(this);
    }

    /**
     * bean must not be null. Its picture URL goes to the shared image loader for headIv, and its
     * content replaces the text of contentTv, so a reused view shows only the latest bean.
     */
    public void setData(CustomerModel bean) {
        WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), headIv);

        contentTv.setText(bean.getContent());
    }
}
