/*
 * Shows one shortcut as an image, a title and a number badge, and opens the linked content when
 * tapped. setIconData copies the link fields from the icon bean into fields and fills the views.
 * onClick later builds a BaseModel from those fields plus the shown title and passes it to
 * UIHelper.startADDetail. The view listens to its own clicks, so the whole item is the tap target.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.QuickIconBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 快捷键组件
 */
public class QuickItemView extends RelativeLayout implements View.OnClickListener {

    public FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private Context context;

    private ImageView quickLogoView;
    private TextView quickTitleView;
    private TextView quickMessageView;

    private int advertisementType;
    private String linkId;
    private String subUrl;
    private String linkValue;
    private int signPointNum;

    public QuickItemView(Context context) {
        this(context, null);
    }

    public QuickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_quick_view, this, true);
        quickLogoView = (ImageView) findViewById(R.id.item_quick_logo_iv);
        quickTitleView = (TextView) findViewById(R.id.item_quick_tv);
        quickMessageView = (TextView) findViewById(R.id.item_quick_message_tv);
        this.setOnClickListener(this);
        // With a width of 0, setImageWidth changes nothing, so the image keeps the size limits
        // from the layout.
        setImageWidth(0, 0);
    }

    /**
     * 设置本地图片宽度
     * @param width
     * @param height
     */
    public void setImageWidth(int width, int height) {
        // height is applied only together with a non-zero width.
        if(width != 0){
            quickLogoView.setMaxWidth(width);
            quickLogoView.setMaxHeight(height);
        }
    }

    public void setIconData(QuickIconBean iconBean, int messageNum,int signPointNum) {
        advertisementType = iconBean.getAdvertisementType();
        linkId = iconBean.getLinkId();
        subUrl = iconBean.getSubUrl();
        this.signPointNum = signPointNum;
        linkValue = iconBean.getLinkValue();


        // Type 14 with a sign point number of -1 prefers the alternate image and title, falling
        // back to the main ones when the alternates are empty. Every other case uses the main
        // image and title.
        if(iconBean.getAdvertisementType() == 14 && signPointNum == -1){
            if (!StringUtils.isEmpty(subUrl)){
                WelreVioImageLoader.getInstance().loadImage(subUrl, quickLogoView);
            }else{
                WelreVioImageLoader.getInstance().loadImage(iconBean.getUrl(), quickLogoView);
            }
            if (!StringUtils.isEmpty(iconBean.getSubTitle())) {
                quickTitleView.setText(iconBean.getSubTitle());
            }else{
                quickTitleView.setText(iconBean.getTitle());
            }
        }else{
            WelreVioImageLoader.getInstance().loadImage(iconBean.getUrl(), quickLogoView);
            quickTitleView.setText(iconBean.getTitle());
        }
        // The badge text is set on every call, so a count of 0 shows as "0".
        quickMessageView.setText(messageNum + "");
    }

    @Override
    public void onClick(View v) {
        // linkId fills both the link id and the url of the model. The title is the on-screen text,
        // trimmed, so it matches whichever title branch setIconData chose. A click before
        // setIconData sends type 0 and null link fields.
        BaseModel adInfo = new BaseModel();
        adInfo.setType(advertisementType);
        adInfo.setLinkId(linkId);
        adInfo.setUrl(linkId);
        adInfo.setTitle(quickTitleView.getText().toString().trim());
        adInfo.setLinkValue(linkValue);
        UIHelper.startADDetail(context, adInfo);
    }

    public ImageView getQuickLogoView() {
        return quickLogoView;
    }

    public void setQuickLogoView(ImageView quickLogoView) {
        this.quickLogoView = quickLogoView;
    }
}
