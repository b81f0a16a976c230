/*
 * Binds recommended-store items to list rows, each showing the shop name, a round logo, a distance
 * or city line, and a strip of one large and two small product images. The constructor works out
 * the image layout params once from the screen width, and getView applies the same params to every
 * row. One shared click listener reads the row position stored as a view tag, logs an analytics
 * event and opens the shop home page. getView reads hasLocation on each bind, so setHasLocation
 * only affects rows bound after the call.
 */
package app.zalletix.view.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.RecommendStoreBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;
import com.sylarix.androidframe.framework.v1.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {

    /**
     * Kept as the context for the analytics event sent on click.
     */
    private BaseActivity activity;

    /**
     * Starts as true, so rows show a distance until setHasLocation(false) is called.
     */
    private boolean hasLocation = true;

    public RecommndStoreAdapter(BaseActivity context) {
        super(context);
        this.activity = context;
        initImageParams();
    }

    public void setHasLocation(boolean hasLocation){
        this.hasLocation = hasLocation;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * @说明 图片比例6:6 3:3 3:3
     */
    private LinearLayout.LayoutParams bigImageLp, firstSmallImageLp, seconSmaLLImageLp;

    /**
     * Splits the screen width, less 35dp, into thirds, so the large image is twice the width of a
     * small one. Example: at 1080px width and 3x density the border is 105px, (1080 - 105) / 3 =
     * 325, so the large image is 650x650. Each small image is 325 wide and 325 - 15 / 2 = 318
     * high. The stack then measures 318 + 15 + 318 = 651px, which matches the large image to
     * within a pixel.
     */
    private void initImageParams() {
        int width = DimensUtil.getDisplayWidth(getContext());
        int border = DimensUtil.dpToPixels(getContext(), 15 + 10 + 10);
        int bigImgWidth = (width - border) / 3 * 2;//6占2/3
        int smallImgWidth = (width - border) / 3 * 1;//3占1/3
        // Only the 5dp gap is halved, because division binds tighter than subtraction. Each small
        // image gives up half the gap so the two of them stay about as tall as the large one.
        int smallHeightWidth = smallImgWidth - DimensUtil.dpToPixels(getContext(), 5) / 2;
        bigImageLp = new LinearLayout.LayoutParams(bigImgWidth, bigImgWidth);
        firstSmallImageLp = new LinearLayout.LayoutParams(smallImgWidth, smallHeightWidth);
        // The first small image gets only a left gap. The second gets a top gap as well, which
        // separates it from the first and gives the stacked layout.
        firstSmallImageLp.setMargins(DimensUtil.dpToPixels(getContext(), 5), 0, 0, 0);
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallImgWidth, smallHeightWidth);
        seconSmaLLImageLp.setMargins(DimensUtil.dpToPixels(getContext(), 5), DimensUtil.dpToPixels(getContext(), 5), 0, 0);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_found_favor_shop, null);
        }

        RecommendStoreBean recommendStoreBean = getItem(position);
        // The position is stored again on every bind because recycled row views move to new
        // positions. The shared listener reads this tag to find the item.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        //店铺名称
        TextView nameTv = ViewHolder.get(convertView, R.id.tv_favor_shop_name);
        StringUtils.setText(nameTv, recommendStoreBean.getTmallShopName());

        //店铺头像
        ImageView picRiv = ViewHolder.get(convertView, R.id.riv_favor_shop_pic);
        WelreVioImageLoader.getInstance().loadBorderCircleImage(recommendStoreBean.getTmallShopLogo(), R.drawable.list_loading_goods2, R.color.white, picRiv);

        //店铺距离 未定位时,显示城市!
        TextView distanceTv = ViewHolder.get(convertView, R.id.tv_favor_shop_distance);
        // With no location the row shows the store's city instead of a distance.
        if (hasLocation) {
            distanceTv.setText(TextHandleCenter.getDistanceText(recommendStoreBean.getDistance()));
        } else {
            StringUtils.setText(distanceTv, recommendStoreBean.getCity());
        }

        //图片控件相关
        String[] imageUrls = recommendStoreBean.getLocalItemUrl();
        ImageView bigImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_big_image);
        bigImageIv.setLayoutParams(bigImageLp);
        ImageView firstSmallImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_first_small_image);
        firstSmallImageIv.setLayoutParams(firstSmallImageLp);
        ImageView secondSmallImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_second_small_image);
        secondSmallImageIv.setLayoutParams(seconSmaLLImageLp);
        String bigImg = "";
        String firstSmallImg = "";
        String secondSmallImg = "";
        // Images are loaded only when there are at least three URLs. A list of one or two shows
        // none of them, and each view is then loaded with an empty URL and the placeholder. The
        // large image is requested at size 500 and the small ones at 250.
        if (imageUrls != null && imageUrls.length >= 3) {
            bigImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[0], 500);
            firstSmallImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[1], 250);
            secondSmallImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[2], 250);
            WelreVioImageLoader.getInstance().loadImage(bigImg, R.drawable.list_loading_goods2, bigImageIv);
            WelreVioImageLoader.getInstance().loadImage(firstSmallImg, R.drawable.list_loading_goods2, firstSmallImageIv);
            WelreVioImageLoader.getInstance().loadImage(secondSmallImg, R.drawable.list_loading_goods2, secondSmallImageIv);
        } else {
            WelreVioImageLoader.getInstance().loadImage(bigImg, R.drawable.list_loading_goods2, bigImageIv);
            WelreVioImageLoader.getInstance().loadImage(firstSmallImg, R.drawable.list_loading_goods2, firstSmallImageIv);
            WelreVioImageLoader.getInstance().loadImage(secondSmallImg, R.drawable.list_loading_goods2, secondSmallImageIv);
        }

        return convertView;
    }

    /**
     * One listener is shared by all rows. Nothing happens when the item is null or it has an empty
     * shop id, so the analytics event is logged only when navigation really follows. The numeric
     * store id is made into a string by concatenation.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            RecommendStoreBean recommendStoreBean = getItem(position);

            if (recommendStoreBean != null) {
                String strId = recommendStoreBean.getTmallShopId();
                if (!StringUtils.isEmpty(strId)) {
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent"); //发现主页进入关注的店铺
                    UIHelper.startShopHome(getContext(),
                            strId,
                            recommendStoreBean.getStoreId() + "",
                            false
                    );
                }
            }
        }
    };

}
