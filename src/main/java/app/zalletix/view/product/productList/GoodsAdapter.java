/*
 * Binds GoodsBean rows to the item_goods layout: picture, title with a pre-sale prefix, state
 * badge, discount view, trade-type tag, video icon and prices. getView picks one of two price
 * layouts by isShowShoppingCart and fills it through setMemberPrice. It also tags the background
 * and add-to-cart views with the row position, so the one shared click listener can find the bean.
 * A click either requests SKU info through the single ProductListAddCarView made in initOption, or
 * opens goods detail with a store id taken from the brand-area constructor or from the bean.
 */
package app.zalletix.view.product.productList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsAdapter extends U1CityAdapter<GoodsBean> {
	private static final String TAG = GoodsAdapter.class.getName();
	private Context context;
	private boolean isFavorList = false;
	private boolean isBrandPrefecture = false;//是否是品牌专区
	private boolean isShowShoppingCart = false;
	private GoodsTagModelWork goodsTagModelWork;
	/**
	 * Always gives two decimals, e.g. 12.5 becomes "12.50"; setMemberPrice relies on the last two
	 * characters being the decimals when it shrinks them.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * One instance serves the add-to-cart click of every row; it is built in initOption with the
	 * adapter's context.
	 */
	private ProductListAddCarView productListAddCarView;

	/**
	 * Passed to goods detail for every item when isBrandPrefecture is true; only the four-argument
	 * constructor sets it.
	 */
	private int storeId = 0;//专区Id

	public GoodsAdapter() {
		super();
		initOption();
	}

	public GoodsAdapter(Context context) {
		super(context);
		this.context = context;
		initOption();
	}

	public GoodsAdapter(Context context, List<GoodsBean> datas) {
		super(context, datas);
		this.context = context;
		initOption();
	}

	public GoodsAdapter(Context context, boolean isBrandPrefecture, int storeId) {
		super(context);
		this.context = context;
		this.isBrandPrefecture = isBrandPrefecture;
		this.storeId = storeId;
		initOption();
	}

	public void setShowShoppingCart(boolean showShoppingCart) {
		isShowShoppingCart = showShoppingCart;
	}

	/**
	 * Every constructor calls this last, after context is assigned, because both objects are built
	 * from that context.
	 */
	private void initOption(){
        goodsTagModelWork = new GoodsTagModelWork(context);
        productListAddCarView = new ProductListAddCarView(context,"0","0");
	}

	public void setIsFavorList(boolean isFavorList) {
		this.isFavorList = isFavorList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Listeners are attached only when a row is first inflated; recycled views keep them, and
		// the position tag set at the end of getView tells the listener which bean the view now
		// shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, null);
			ViewHolder.get(convertView, R.id.item_goods_background_rl).setOnClickListener(onClickListener);
			ViewHolder.get(convertView, R.id.llyt_add_car).setOnClickListener(onClickListener);
		}
		RelativeLayout itemBackgroundRl = ViewHolder.get(convertView, R.id.item_goods_background_rl);

		ImageView goodsIv = ViewHolder.get(convertView, R.id.item_goods_iv);
		// 标题控件
		TextView titleTv = ViewHolder.get(convertView, R.id.item_goods_title_tv);

		// 商品的状态：下架、已售罄
		ImageView goodsStateIv = ViewHolder.get(convertView, R.id.goods_state);
		ImageView goodsVideoIconIv = ViewHolder.get(convertView,R.id.goods_video_iv);

		ImageView tagIv = ViewHolder.get(convertView, R.id.item_national_tag);
		// 会员价格控件
		RelativeLayout not_add_car_style_layout = ViewHolder.get(convertView, R.id.llyt_not_add_car_style);
		TextView rmbTv = ViewHolder.get(convertView, R.id.tv_rmb);
		ImageView vipLevelImage = ViewHolder.get(convertView, R.id.tv_vip_level);
		TextView memberPriceTv = ViewHolder.get(convertView, R.id.item_goods_price_tv);
		TextView oldPriceTv = ViewHolder.get(convertView, R.id.item_goods_old_price_tv);

		DiscountView discountView = ViewHolder.get(convertView, R.id.discount_view);

		RelativeLayout add_car_style_layout = ViewHolder.get(convertView, R.id.rlyt_style_has_add_car);
		TextView memberPriceTv1 = ViewHolder.get(convertView, R.id.item_goods_price_tv_1);//会员价格
		TextView oldPriceTv1 = ViewHolder.get(convertView, R.id.item_goods_old_price_tv_1);//加入购物车原价
		LinearLayout addCarLayout = ViewHolder.get(convertView, R.id.llyt_add_car);//加入购物车布局
		ImageView addCarIv = ViewHolder.get(convertView, R.id.iv_add_car);//加入购物车
		TextView rmbTv1 = ViewHolder.get(convertView, R.id.tv_rmb_1);//加入购物车符号
		ImageView vipLevelImage1 = ViewHolder.get(convertView, R.id.tv_vip_level_1);//加入购物车VIP等级

		GoodsBean goodsModel = datas.get(position);
		if (goodsModel != null) {
			String url = goodsModel.getPicUrl();
			// 需空间处理的图片地址
			url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 400);
			WelreVioImageLoader.getInstance().loadImage(url, R.drawable.ic_goods_default, goodsIv);

			double price = goodsModel.getPrice();
			double memberPrice = goodsModel.getMemberPrice();

			// 设置会员价、市场价
			if (isShowShoppingCart){
				add_car_style_layout.setVisibility(View.VISIBLE);
				not_add_car_style_layout.setVisibility(View.GONE);
				// setFlags replaces the paint's flags with exactly strike-through and anti-alias,
				// so the old price is struck out on every bind.
				oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				setMemberPrice(rmbTv1, memberPriceTv1, oldPriceTv1, vipLevelImage1,
						memberPrice, price,goodsModel.getMemberPriceLabel(),goodsModel.getSvipLabel());
				// The cart button shows only when there is no member price label; INVISIBLE keeps
				// its space. It is red only for item status 0 and not pre-sale, the same test
				// onClick uses before requesting SKU info.
				if (StringUtils.isEmpty(goodsModel.getMemberPriceLabel())){
					((View) addCarIv.getParent()).setVisibility(View.VISIBLE);
					if (goodsModel.getItemStatus() == 0 && goodsModel.getIsPreSale()==0){//加入购物车
						addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
					}else{
						addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
					}
				}else {
					((View) addCarIv.getParent()).setVisibility(View.INVISIBLE);
				}
			}else{
				not_add_car_style_layout.setVisibility(View.VISIBLE);
				add_car_style_layout.setVisibility(View.GONE);
				oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				setMemberPrice(rmbTv, memberPriceTv, oldPriceTv, vipLevelImage,
						memberPrice, price,goodsModel.getMemberPriceLabel(),goodsModel.getSvipLabel());
			}
			// The four-character prefix "[预售]" is colored by setTextFrame over the range 0 to
			// label.length().
			if (1 == goodsModel.getIsPreSale()) {
				String label = "[预售]";
				setTextFrame(titleTv, label + goodsModel.getTitle(), 0, label.length());
			} else {
				StringUtils.setText(titleTv, goodsModel.getTitle());
			}
			// 商品状态（下架、售罄）
			if (goodsModel.getItemStatus() == 1) {
				goodsStateIv.setVisibility(View.VISIBLE);
				goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
			} else if (goodsModel.getItemStatus() == 2) {
				goodsStateIv.setVisibility(View.VISIBLE);
				goodsStateIv.setImageResource(R.drawable.ic_sale_out);
			} else {
				goodsStateIv.setVisibility(View.INVISIBLE);
			}

			// 打折标签
			discountView.setData(goodsModel.getDiscount(),goodsModel.getReducePriceLabel());

			// 保税区
			String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
			// 海淘
			String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
			// Trade type 1 uses the bonded icon and 2 the direct-mail icon, each only when
			// goodsTagModelWork returns a non-empty URL; in every other case the tag is removed
			// from the layout.
			if (1 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
				tagIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getBondedIconLayoutParams(tagIv.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, tagIv);
			} else if (2 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)) {
				tagIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getDirectMailIconLayoutParams(tagIv.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, tagIv);
			} else {
				tagIv.setVisibility(View.GONE);
			}

			if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(goodsModel.getVideoIconUrl())){
				goodsVideoIconIv.setVisibility(View.VISIBLE);
				WelreVioImageLoader.getInstance().loadImage(goodsModel.getVideoIconUrl(),R.drawable.ic_goods_video_default,
						goodsVideoIconIv);
			}else{
				goodsVideoIconIv.setVisibility(View.GONE);
			}
			// Written on each bind, not only on inflate, so a recycled view points at its current
			// position.
			itemBackgroundRl.setTag(R.id.tag_position, position);
			addCarLayout.setTag(R.id.tag_position, position);
		}
		return convertView;
	}

	/**
	 * Without a member price label it shows the currency sign and colors the price red, or dark
	 * gray with the SVIP icon loaded when svipLabel is set. A positive memberPrice is shown with
	 * its last two characters at 10dp, e.g. 12.5 gives "12.50" with "50" smaller, and "¥" plus the
	 * price is struck out beside it only when memberPrice is below price. With a label, the label
	 * text replaces the price and the sign, icon and old price are hidden.
	 */
	private void setMemberPrice(TextView rmbTv, TextView menberPriceTv, TextView oldPriceTv, ImageView vipLevelTv,
                                double memberPrice, double price, String memberPriceLabel, String svipLabel) {
		String priceStringBuilder;
		if (StringUtils.isEmpty(memberPriceLabel)){
			rmbTv.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(svipLabel)) {
				vipLevelTv.setVisibility(View.GONE);
				rmbTv.setTextColor(Color.parseColor("#ff5252"));
				menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
			} else {
				vipLevelTv.setVisibility(View.VISIBLE);
				WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
				rmbTv.setTextColor(Color.parseColor("#333333"));
				menberPriceTv.setTextColor(Color.parseColor("#333333"));
			}
			if (memberPrice > 0) {

				priceStringBuilder = ""+df.format(memberPrice);
				SpannableStringBuilder builder = new SpannableStringBuilder(priceStringBuilder);
				builder = SpannableStringUtil.getDifferentSizeText(builder, DimensUtil.dpToPixels(context, 10),
						(priceStringBuilder.length()-2), priceStringBuilder.length());
				menberPriceTv.setText(builder);

				// When the two prices are equal the old-price text is left as it was, but the next
				// check hides it anyway.
				if (memberPrice != price) {
					priceStringBuilder = "¥"+df.format(price);
					oldPriceTv.setText(priceStringBuilder);
				}

				if (memberPrice < price) {
					oldPriceTv.setVisibility(View.VISIBLE);
				} else {
					oldPriceTv.setVisibility(View.GONE);
				}
			} else {
				// A member price of zero or less falls back to the plain price, without the
				// smaller decimals.
				menberPriceTv.setText(df.format(price));
				oldPriceTv.setVisibility(View.GONE);
			}
		}else {
			rmbTv.setVisibility(View.GONE);
			vipLevelTv.setVisibility(View.GONE);
			menberPriceTv.setText(memberPriceLabel);
			menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
			oldPriceTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Colors characters from start up to, not including, stop with the same red as the prices.
	 */
	private void setTextFrame(TextView textView, String name, int start, int stop) {
		SpannableString msp = new SpannableString(name);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), start, stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(msp);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Returns an empty string unless the value parses above zero; otherwise it cuts off the
	 * decimal part when the first digit after the dot is 0, e.g. "8.0" gives "8" and "8.05" gives
	 * "8", while "8.5" is kept.
	 */
	private String formatDiscount(String discountValue) {
		String result = "";
		if(BaseParser.parseDouble(discountValue) > 0){
			//非0显示
			result = discountValue;
			int indexLastDot = result.indexOf(".");
			//刨除默认补0的小数值
			String behindDot = String.valueOf(result.charAt(indexLastDot+1));
			if (behindDot.equals("0")){
				result = result.substring(0,indexLastDot);
			}
		}
		return result;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The position comes from the tag set in getView; the size check skips clicks on rows
			// whose data has shrunk since they were bound.
			final int position = (Integer) v.getTag(R.id.tag_position);
			if (position < datas.size()) {
				GoodsBean goodsModel = datas.get(position);
				switch (v.getId()) {
				// Nothing happens when a member price label is set. Otherwise only an in-stock
				// item (status 0) that is not pre-sale gets a SKU request, with context cast to
				// Activity. Status is checked before pre-sale, so an off-shelf pre-sale item gets
				// the stock message.
				case R.id.llyt_add_car://加入购物车
					if (StringUtils.isEmpty(goodsModel.getMemberPriceLabel())){
						if (goodsModel.getIsPreSale()==0 && goodsModel.getItemStatus()==0){
							productListAddCarView.requestItemSkuInfo((Activity)context, v,goodsModel.getLocalItemId()+"");
						}else {
							if (goodsModel.getItemStatus() != 0){
								ToastUtil.showToast(context, "商品库存不足");
							}else{
								ToastUtil.showToast(context, "预售商品暂无法加入购物车");
							}
						}
					}
					break;
				// Reached by background clicks; needs a non-empty local item id. A brand-area
				// adapter always passes its own storeId, else a bean store id of 0 opens detail
				// with no store id.
				default:
					if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
						if (isBrandPrefecture){
							Debug.d("BrandPrefectureStoreId",String.valueOf(storeId));
							UIHelper.startGoodsDetail(getContext(), goodsModel.getLocalItemId(),String.valueOf(storeId));
						} else {
							if (goodsModel.getStoreId() == 0)
								UIHelper.startGoodsDetail(getContext(), goodsModel.getLocalItemId());
							else
								UIHelper.startGoodsDetail(getContext(), goodsModel.getLocalItemId(), String.valueOf(goodsModel.getStoreId()));
						}
					}
					break;
				}
			}
		}
	};

}
