/*
 * Shows a swipeable onboarding pager of full-screen images with a row of indicator dots, then
 * moves on to the login screen. onCreate reads the page count from a string resource and builds
 * one page and one dot per step; the last page is an inflated layout that also holds a "go"
 * button, and the finished page list is handed to the adapter. The page-change listener keeps the
 * selected dot in step with currentPosition and reveals the button on the last page. The touch
 * listener measures horizontal fling speed and opens LoginActivity on a fast leftward fling from
 * the last page, as the button and the skip image also do.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：引导页面
 */
public class GuideActivity extends LdyBaseActivity {

	/**
	 * 快速滑动的界限值
	 */
	public static final int SNAP_VELOCITY = 600;

	private ViewPager viewPager;
	/**
	 * Pages in display order, filled in onCreate before the adapter is set; its size gives the
	 * last index used by the scroll and touch checks.
	 */
	private List<View> datas = new ArrayList<>();
	private LinearLayout indicatorLl;
	/**
	 * Index of the page whose dot is drawn as selected; it starts at 0 to match the first dot
	 * selected in onCreate and changes only in onPageSelected.
	 */
	private int currentPosition;
	/**
	 * Found inside the last page's layout in onCreate and made visible by onPageScrolled.
	 */
	private Button goBtn;

	LayoutInflater inflater;

	/**
	 * Shared by the last page's button and the skip image; finishing after starting login keeps
	 * Back from returning to the guide.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(GuideActivity.this,LoginActivity.class));
			finish();
		}
	};

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionTransparent();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {

			Debug.d("GuideActivity", "onPageSelected");

			// Marks the new dot before clearing the old one; the null checks skip positions that
			// have no dot.
			if (indicatorLl.getChildAt(position) != null) {
				U1CityOutdateUtils.setBackground(indicatorLl.getChildAt(position), U1CityOutdateUtils.getDrawable(R.drawable.ic_guide_image_indicator_selected));
			}

			if (indicatorLl.getChildAt(currentPosition) != null) {
				U1CityOutdateUtils.setBackground(indicatorLl.getChildAt(currentPosition), U1CityOutdateUtils.getDrawable(R.drawable.ic_guide_image_indicator));
			}

			currentPosition = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			// onPageScrolled reports the leftmost visible page, so position equals the last index
			// once the last page is fully shown. With 4 pages that is index 3. Nothing hides the
			// button again afterwards.
			if (position == datas.size() - 1 && goBtn.getVisibility() == View.GONE) {
				goBtn.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * Observes the pager's gestures without consuming them: onTouch returns false, so the
	 * ViewPager still scrolls normally.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		// Kept across the events of one gesture and released on up or cancel.
		private VelocityTracker mVelocityTracker = null;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getActionMasked();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				/*************************************速度************************************************/
				if (mVelocityTracker == null) {
					// A new gesture reuses an existing tracker after clearing it, or obtains a
					// tracker if there is none.
					mVelocityTracker = VelocityTracker.obtain();
				} else {
					mVelocityTracker.clear();
				}
				mVelocityTracker.addMovement(event);
				break;
			case MotionEvent.ACTION_MOVE:
				/*************************************速度************************************************/
				if (mVelocityTracker == null) {
					// Covers a move that arrives without a preceding down.
					mVelocityTracker = VelocityTracker.obtain();
				}
				mVelocityTracker.addMovement(event);
				// 计算出每秒的速度值
				mVelocityTracker.computeCurrentVelocity(1000);
				break;
			case MotionEvent.ACTION_UP:

				VelocityTracker velocityTracker = mVelocityTracker;
				/*************************************速度************************************************/
				if (mVelocityTracker != null) {
					// Units of 1000 give pixels per second, the same scale as SNAP_VELOCITY.
					velocityTracker.computeCurrentVelocity(1000);
					int xv = (int) velocityTracker.getXVelocity();

					mVelocityTracker.recycle();
					mVelocityTracker = null;
                    // Example: on the last page (index 3 of 4), a fling at -800 px/s opens login;
                    // +800 or -400 px/s does nothing, and so does -800 on any earlier page.
                    if (!(xv  > SNAP_VELOCITY)) {
                        if (xv < -SNAP_VELOCITY && currentPosition == datas.size() - 1) {
                            startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                            finish();

                        }
                    }
                }
				break;
				case MotionEvent.ACTION_CANCEL:
					// Releases the tracker so the next down starts a clean sample.
					if (mVelocityTracker != null) {
						mVelocityTracker.recycle();
						mVelocityTracker = null;
					}
					break;
			}

			return false;
		}
	};

	@Override
	protected void onCreate() {
		setImmersion();
		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicatorLl = (LinearLayout) findViewById(R.id.activity_guide_indicator_ll);

		String mFragmentCountString = getResources().getString(R.string.guide_image_num);

		// Falls back to 4 pages when the resource still holds the literal "guideImageNum"; any
		// other value is parsed as the count.
		int count = 4;

		if (!"guideImageNum".equals(mFragmentCountString)) {
			count = BaseParser.parseInt(mFragmentCountString);
		}

		ImageView iv = null;

		/**引导页图片**/
		View itemView = inflater.inflate(R.layout.item_guide, null);
		// This inflated item becomes the last page; its image view is reused for the final
		// picture.
		iv = (ImageView) itemView.findViewById(R.id.iv);
		goBtn = (Button) itemView.findViewById(R.id.btn_go);
		goBtn.setOnClickListener(onClickListener);
		findViewById(R.id.activity_guide_skip_iv).setOnClickListener(onClickListener);

		// Pages 1 to count-1 get a plain ImageView. Page count uses the image inside itemView, and
		// itemView itself is added to datas. Drawables are looked up by name, so a count of 4
		// loads ic_guide_1 through ic_guide_4.
		for (int i = 1; i <= count; i++) {

			final ImageView view;

			if (i != count) {
				view = new ImageView(this);
			}else {
				view = iv;
			}

			final int id = SystemUtil.getDrawableIdByName(this, "ic_guide_" + i);

			view.setScaleType(ImageView.ScaleType.CENTER_CROP);

			if (i != count) {
				datas.add(view);
			}else {
				datas.add(itemView);
			}

			// The image is applied when the view is laid out and again on every later layout
			// change.
			view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					view.setImageResource(id);
				}
			});

			/**indicator**/
			ImageView indicatorIv = new ImageView(this);

			// The first dot starts selected to match currentPosition 0; each later dot gets a 6dp
			// left margin to space the row.
			if (i == 1) {
				U1CityOutdateUtils.setBackground(indicatorIv, U1CityOutdateUtils.getDrawable(R.drawable.ic_guide_image_indicator_selected));
			} else {
				U1CityOutdateUtils.setBackground(indicatorIv, U1CityOutdateUtils.getDrawable(R.drawable.ic_guide_image_indicator));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(DimensUtil.dpToPixels(this, 6), 0, 0, 0);
				indicatorIv.setLayoutParams(layoutParams);
			}

			indicatorLl.addView(indicatorIv);
		}

		// Set after datas is filled, because the adapter reads the list's size.
		viewPager.setAdapter(new GuidePagerAdapter(datas));
		viewPager.addOnPageChangeListener(onPageChangeListener);
		viewPager.setOnTouchListener(onTouchListener);
	}

	/**
	 * Uses each page view as its own key. The list reference is shared with the activity, so later
	 * changes to datas show up here.
	 */
	private class GuidePagerAdapter extends PagerAdapter {
		private List<View> imageViews;

		public GuidePagerAdapter(List<View> imageViews) {
			this.imageViews = imageViews;
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			// Adds the page at full size and returns the view itself, which isViewFromObject then
			// matches by identity.
			arg0.addView(imageViews.get(arg1), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageViews.get(arg1);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the view by position rather than using the passed object; the two are the
			// same view.
			container.removeView(imageViews.get(position));
		}
	}

}
