/*
 * Adapter for collected-store cards. Unless isDetailList is set, it shows at most 3 stores. Each
 * card shows the shop logo, the shop name, the distance or city chosen by hasLocation, and a
 * non-clickable grid of up to 3 goods images. The image width is computed once in the constructor,
 * and each grid image is drawn as a square of that size. The setters only change flags that
 * getView reads, so a new setting shows up the next time rows are drawn. Tapping a card logs an
 * event and opens the shop home.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.found.CollectStoreBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CollectStoreAdapter extends U1CityAdapter<CollectStoreBean> {

	/**
	 * true shows the distance text and false shows the city.
	 */
	private boolean hasLocation = true;
	private boolean hasDivider = false;
	/**
	 * When false, getCount caps the list at 3 stores.
	 */
	private boolean isDetailList = false;
	/**
	 * Set once from the display width in initImageParams and used for both the width and the
	 * height of each grid image.
	 */
	private int imageWidth;
	private Context context;

	public CollectStoreAdapter(Context context) {
		super(context);
		this.context = context;
		initImageParams();
	}

	/**
	 * 是不是详情列表
	 * 
	 */
	public void setIsDetailList(boolean isDetailList) {
		this.isDetailList = isDetailList;
	}

	/**
	 * 设置是不是显示分隔线
	 * 
	 */
	public void setHasDivider(boolean hasDivider) {
		this.hasDivider = hasDivider;
	}

	/**
	 * 设置是不是显示距离还是城市
	 * 
	 */
	public void setHasLocation(boolean hasLocation) {
		this.hasLocation = hasLocation;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Not in the detail list, 5 stores give 3 rows and 2 stores give 2.
		if (isDetailList) {
			count = super.getCount();
		} else {
			count = super.getCount();
			if (count > 3) {
				count = 3;
			}
		}

		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_found_head_add_shop, null);
		}
		CollectStoreBean collectStoreBean = getItem(position);
		// The row position is stored as a tag for onClickListener, which is shared by every row.
		convertView.setTag(R.id.tag_position, position);
		convertView.setOnClickListener(onClickListener);

		Debug.d(CollectStoreAdapter.class.getName(), "" + collectStoreBean.getTmallShopName());

		ImageView picRiv = ViewHolder.get(convertView, R.id.riv_add_shop_pic);
		WelreVioImageLoader.getInstance().loadBorderCircleImage(collectStoreBean.getTmallShopLogo(),
				R.drawable.list_loading_goods2, R.color.white, picRiv);

		TextView nameTv = ViewHolder.get(convertView, R.id.tv_add_shop_name);
		StringUtils.setText(nameTv, collectStoreBean.getTmallShopName());

		TextView distanceTv = ViewHolder.get(convertView, R.id.tv_add_shop_distance);
		if (hasLocation) {
			distanceTv.setText(TextHandleCenter.getDistanceText(collectStoreBean.getDistance()));
		} else {
			// 没有经纬度显示城市
			StringUtils.setText(distanceTv, collectStoreBean.getCity());
		}

		ExactlyGridView goodsGv = ViewHolder.get(convertView, R.id.gv_add_shop_goods);
		List<String> goodsImageList = ListUtils.fromArray(collectStoreBean.getPicUrlList());
		// 设置不可点、不可操作
		goodsGv.setClickable(false);
		goodsGv.setPressed(false);
		goodsGv.setEnabled(false);
		// A recycled card already holds a grid adapter, so only its models are swapped; the first
		// time, a new adapter is created. The cast holds because this adapter sets only
		// AddShopItemGridViewAdapter on the grid.
		if (goodsGv.getAdapter() != null) {
			AddShopItemGridViewAdapter addShopItemGridViewAdapter = (AddShopItemGridViewAdapter) goodsGv
					.getAdapter();
			addShopItemGridViewAdapter.setModels(goodsImageList);
		} else {
			goodsGv.setAdapter(new AddShopItemGridViewAdapter(getContext(), goodsImageList));
		}

		// border
		View borderView = ViewHolder.get(convertView, R.id.add_shop_border_view);
		// The border is drawn only between cards: with 3 rows, positions 0 and 1 show it and the
		// last one does not.
		if (hasDivider && position < getCount() - 1) {
			borderView.setVisibility(View.VISIBLE);
		} else {
			borderView.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class AddShopItemGridViewAdapter extends U1CityAdapter<String> {

		public AddShopItemGridViewAdapter(Context context, List<String> datas) {
			super(context, datas);
		}

		@Override
		public int getCount() {
			// Only the first 3 image URLs are shown, however many the store has.
			int count = super.getCount();
			if (count > 3) {
				count = 3;
			}
			return count;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_found_add_shop_gridview, null);
			}
			ImageView goodsPicIv = ViewHolder.get(convertView, R.id.iv_goods_pic);
			// Grid cells are made non-focusable so they do not take the touch, along with the grid
			// being disabled above.
			convertView.setFocusable(false);

			// The height is also set to imageWidth, so each image is a square.
			goodsPicIv.getLayoutParams().width = imageWidth;
			goodsPicIv.getLayoutParams().height = imageWidth;

			WelreVioImageLoader.getInstance().loadImage(getItem(position),
					R.drawable.list_loading_goods2, goodsPicIv);
			return convertView;
		}
	}

	/**
	 * 初始化图片参数值，主要是width
	 * 
	 */
	private void initImageParams() {
		int width = DimensUtil.getDisplayWidth(getContext());
		// 减去42dp边距后三等分
		imageWidth = (width - DimensUtil.dpToPixels(getContext(), 42)) / 3;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		/*
		 * 跳转到店铺
		 */
		@Override
		public void onClick(View v) {
			// This position was set as the view's tag in getView.
			int position = (Integer) v.getTag(R.id.tag_position);
			CollectStoreBean collectStoreBean = getItem(position);
			// Nothing happens when the bean is null or its shop id is empty. Otherwise the
			// analytics event is logged first, and then the shop home opens with the store id
			// converted to a string.
			if (collectStoreBean != null) {
				String strId=collectStoreBean.getTmallShopId();
				if(!StringUtils.isEmpty(strId)){
					MobclickAgent.onEvent(context,"discoverMainStoreEvent");
					UIHelper.startShopHome(getContext(), strId
							, collectStoreBean.getStoreId()+"",true);
				}
			}
		}
	};
}
