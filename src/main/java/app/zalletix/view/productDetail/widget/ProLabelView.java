package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * Icon-and-label row inflated from pro_label_item. The first two constructors chain to the
 * three-argument one, which inflates the layout and finds both child views.
 */
public class ProLabelView extends RelativeLayout{
    private Context context;
    private ImageView iconView;
    private TextView labelNameView;

    public ProLabelView(Context context) {
        this(context,null);
    }

    public ProLabelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public ProLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_label_item, this);
        iconView = (ImageView) findViewById(R.id.label_icon_iv);
        labelNameView = (TextView) findViewById(R.id.label_name_tv);
    }

    /**
     * Both arguments are typed Object but are cast to String, so a non-String value throws
     * ClassCastException. A null iconUrl shows a 4dp dot drawable in place of a remote image. Any
     * other value gets a 13dp square, loaded from the URL with ic_no_picture passed to the loader.
     */
    public void setLabelView(Object iconUrl, Object labelName){

        if(iconUrl == null){
            iconView.setImageResource(R.drawable.main_color_point);
            int width = DimensUtil.dpToPixels(context, 4);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        }else{
            int width = DimensUtil.dpToPixels(context, 13);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(width,width));
            WelreVioImageLoader.getInstance().loadImage((String) iconUrl, R.drawable.ic_no_picture, iconView);
        }

        // A null labelName leaves the text empty, since TextView shows null text as empty.
        labelNameView.setText((String) labelName);
    }
}
