/*
 * Shows a list of banner models as ViewPager pages, one ImageView per banner, each loaded from the
 * banner's resized picture URL. The constructors store the list, page height, scale type and click
 * mode, then build the views. setBanners rebuilds them and notifies the pager. A tap either opens
 * the ad detail or, when type is 1, opens an image viewer, with events posted to toggle the status
 * bar around it. When a pager is given, getItemPosition limits refreshes to the page it reports as
 * its new current item.
 */
package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.event.RefreshProductInfoEvent;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerAdapter extends PagerAdapter {
	private static final String TAG = "BannerAdapter";	
	/**
	 * Holds one view per banner, at the same indices as banners. getCount counts these, so they
	 * are rebuilt whenever banners changes.
	 */
	private ArrayList<ImageView> images;
	private List<BaseModel> banners;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	/**
	 * -1 means unset. instantiateItem fills it on first use with a placeholder chosen by height,
	 * and that choice then applies to every later page.
	 */
	private int defaultImageRes = -1;
	private MagnifyImageSaveTool imageSaveTool= null;
	private Context context;
	private FastClickAvoider fastClickAvoider = new FastClickAvoider(); 
	private int height;
	/**
	 * 1 selects the image-viewer click mode; any other value opens the ad detail.
	 */
	private int type = 0;
	private int mWidthScreen = ScreenUtils.getScreenWidth();

	private BannerViewPager mViewPager;
	
	public BannerAdapter(Context context, ArrayList<BaseModel> banners) {
		// The default height is 150dp, the same value instantiateItem compares against to pick the
		// smaller placeholder.
		this(context, banners, DimensUtil.dpToPixels(context, 150));
	}
	
	public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height) {
		initData(context, banners, height);
	}
	
	public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type, int defaultImageRes) {
		this.defaultImageRes = defaultImageRes;
		this.type = type;
		this.scaleType = scaleType;
		initData(context, banners, height);
	}

	public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type) {
		this.type = type;
		this.scaleType = scaleType;
		initData(context, banners, height);
	}
	
	public BannerAdapter(Context context, int height) {
		this(context, null, height);
	}

	public BannerAdapter(Context context, int height,BannerViewPager viewPager) {
		this(context, null, height);
		mViewPager = viewPager;
	}

	private void initData(final Context context, ArrayList<BaseModel> banners, int height){
		this.banners = banners;
		this.context = context;
		this.height = height;
		images = new ArrayList<ImageView>();
		
		imageSaveTool = new MagnifyImageSaveTool();

		// Closing the viewer posts a refresh event with the status-bar flag false, pairing with
		// the true flag posted when the viewer opens.
		imageSaveTool.setDismissListener(new MagnifyImageSaveTool.DismissListener() {
			@Override
			public void dismiss() {
				EventBus.getDefault().post(new RefreshProductInfoEvent().setChangeStatusBar(false));
			}
		});
		setImageViews();
		initOption();
	}

	private void initOption() {
	}

	private void setImageViews() {
		images.clear();
		// All views share this one LayoutParams object: full width and fixed height.
		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.height = height;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// A null banner list leaves the view list empty, so the pager shows no pages.
		if (banners != null) {
			for (int i = 0; i < banners.size(); i++) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(scaleType);
				iv.setLayoutParams(lp);
				images.add(iv);
			}
		}
	}
	
	public List<BaseModel> getBanners() {
		return banners;
	}

	public void setBanners(List<BaseModel> banners) {
		this.banners = banners;
		setImageViews();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is added only if it is not already a child, so a page instantiated again after
		// a refresh is not added twice.
		if (container.indexOfChild(images.get(position)) == -1){
			container.addView(images.get(position));
		}
		ImageView iv = images.get(position);
		
		BaseModel baseModel = banners.get(position);
		String url = baseModel.getPicUrl();
		// The URL is resized for the screen width and page height before loading.
		url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, mWidthScreen, height, true);
		// For example, with the default 150dp height and no resource given, every page gets
		// list_loading_banner; any other height gets list_loading_head_banner.
		if(height == DimensUtil.dpToPixels(context, 150)){
			if (defaultImageRes == -1)
				defaultImageRes = R.drawable.list_loading_banner;
		}else {
			if(defaultImageRes == -1){
				defaultImageRes = R.drawable.list_loading_head_banner;
			}
		}

		WelreVioImageLoader.getInstance().loadImage(url, defaultImageRes, iv);

		// The position tag is read back by the click listener and by getItemPosition.
		iv.setTag(R.id.tag_position, position);
		iv.setOnClickListener(onClickListener);
		return images.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The given page is the view removed, also after setBanners rebuilt or shrank the list.
		container.removeView((View) object);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The position comes from the tag, so it indexes banners as they stand at tap time.
			int position = (Integer) v.getTag(R.id.tag_position);
			BaseModel banner = banners.get(position);
			if(banner != null){
				if(type == 1){
					// When isFastClick reports a repeat, the tap does nothing.
					if (!fastClickAvoider.isFastClick()) {
						EventBus.getDefault().post(new RefreshProductInfoEvent().setChangeStatusBar(true));
						MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
						// The viewer receives the whole banner list and the tapped index.
						imageSaveTool.setDatas(context,banners, position);
						imageSaveTool.setShowDown(v);
					}
				}else {
					UIHelper.startADDetail(context ,banner);
				}
			}
		}
	};

	@Override
	public int getItemPosition(Object object) {
		// With the pager given through the BannerViewPager constructor, only the page tagged with
		// its new current item returns POSITION_NONE and is recreated; without it, every page is.
		int pos = (int) ((View)object).getTag(R.id.tag_position);
		return mViewPager == null || mViewPager.getNewCurrentItem()== pos ? POSITION_NONE:POSITION_UNCHANGED;
	}

}
