/*
 * Drives the scan-to-buy screen: each public method starts one asynchronous request through
 * ScanBuyModel, ShopCartRequestModel or ScanGoodsModelWork, composes it with RxSchedulers.request
 * bound to the view, and hands the result or the error message back to the view. Methods that
 * pause scanning first restart it from their result or error callbacks, so the camera stays idle
 * while a request is in flight. getZipData chains stores and regions, then the cart of the first
 * store, then the cart total, into one ScanBuyZipBean. getCartList runs the same cart-and-total
 * steps for a given store. mContext is cast to RxAppCompatActivity on every request, so the
 * presenter must be built with such an activity.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.scan.AddShopCartBean;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.model.javabean.scan.StatisticsBean;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.view.customer.scanbuy.ScanAnimBean;
import app.zalletix.view.shopcart.ShopCartDataModel;
import app.zalletix.view.shopcart.ShopCartRequestModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ScanBuyPresenter extends MvpBasePresenter<ScanBuyContract.View>{

	/**
	 * Supplies the store, region, barcode, SKU and add-to-cart requests; destroy sets it to null,
	 * so those methods throw NullPointerException if called afterwards.
	 */
	private ScanBuyModel mModel = new ScanBuyModel();

	/**
	 * Cart requests (list, quantity, delete, totals, checkout); built in the constructor from the
	 * same context and cleared by destroy.
	 */
	private ShopCartRequestModel mShoppCartRequestModel = null;

	public ScanBuyPresenter(Context context) {
		super(context);
		mShoppCartRequestModel = new ShopCartRequestModel(context);
	}


	/**
	 * Created lazily on the first analysisHttp call and reused for every later scan result.
	 */
	private ScanGoodsModelWork mScanGoodsModelWork;




	/**
	 * 获取扫一扫门店、区域和购物车数据
	 * @param CityPhoneCode             城市电话区号
	 * @param RegionCode                当前选择的区域Code
	 * @param Longitude                 经度
	 * @param Latitude                  纬度
	 * @param deliveryTypeId
	 * @param pickStoreId
	 * @param regionCode
	 */
	public void getZipData(String CityPhoneCode, String RegionCode, String Longitude, String Latitude
	,String deliveryTypeId, String pickStoreId, String regionCode){
		//暂停扫描
		getView().stopScanView();

		// Store and region requests are zipped, so a pair is emitted only once both have answered;
		// if either one fails, the whole chain goes to _onError.
		Observable<ShopListBean> observable1 =
				mModel.getScanPurchaseStoreList(mContext,CityPhoneCode,RegionCode,Longitude,Latitude);

		Observable<RegionListBean> observable2 = mModel.getRegionListByCityPhoneCode(mContext,CityPhoneCode);
		// The zip result is enriched in place by the two flatMap steps below, so the single
		// ScanBuyZipBean ends up carrying stores, regions, cart and statistics together.
		Observable.zip(observable1, observable2, new Func2<ShopListBean, RegionListBean, ScanBuyZipBean>() {
			@Override
			public ScanBuyZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
				ScanBuyZipBean scanBuyZipBean = new ScanBuyZipBean();
				scanBuyZipBean.setShopListBean(shopListBean);
				scanBuyZipBean.setRegionListBean(regionListBean);
				return scanBuyZipBean;
			}
		}).flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
			@Override
			public Observable<ScanBuyZipBean> call(final ScanBuyZipBean bean) {
				Observable<ScanBuyZipBean> observable;
				List<ShopItem> storeList = bean.getShopListBean().getStoreList();
				// An empty store list becomes an error whose message is the sentinel "nostore";
				// _onError matches that text to show the no-nearby-store dialog instead of a
				// toast.
				if (ListUtils.isEmpty(storeList)){
					observable = Observable.error(new Throwable("nostore"));
				}else {
					// The cart is fetched for the first store only, e.g. a list [A, B] requests
					// the cart of store A as the scan-purchase store.
					String storeId = "0";
					if (ListUtils.notEmpty(storeList)){
						storeId = storeList.get(0).getStoreId();
					}
					Observable<ShopCartRequestBean> cartObservable = mShoppCartRequestModel.getCartItemList(deliveryTypeId, pickStoreId, regionCode, storeId);
					observable = cartObservable.map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
						@Override
						public ScanBuyZipBean call(ShopCartRequestBean shopCartRequestBean) {
							// The same bean from the zip step is mutated and passed on rather than
							// copied.
							bean.setShoppingCartBean(shopCartRequestBean);
							return bean;
						}
					});
				}
				return observable;
			}
		}).flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
			@Override
			public Observable<ScanBuyZipBean> call(final ScanBuyZipBean bean) {
				boolean haveGoods = false;
				Observable<ScanBuyZipBean> observable;
				// Only the first cart group is looked at, and only if its trade type is 3 or
				// lower; within it, only the first activity group's goods are counted.
				List<ShopCartBean> shopCartBeans = bean.getShoppingCartBean().getShoppingCartList();
				ShopCartBean shopCartBean = null;

				int shopcartNum = 0;

				if (!ListUtils.isEmpty(shopCartBeans)) {

					shopCartBean = shopCartBeans.get(0);

					if (shopCartBean.getCartItemTradeType() <= 3) {
						List<ShopCartActivityBean> activityBeans = shopCartBean.getCartActivityItemList();
						if (!ListUtils.isEmpty(activityBeans)) {
							List<ShopCartGoodsBean> goodsBeans = activityBeans.get(0).getCartItemList();
							if (!ListUtils.isEmpty(goodsBeans)) {
								haveGoods = true;
								for (ShopCartGoodsBean goodsBean : goodsBeans) {
									// Each counted item is marked selected "1" before the
									// selected-id list is built from this group at the next step.
									goodsBean.setIsSelected("1");
									// The count is the sum of item quantities, not of lines: two
									// items with ItemNum "2" and "3" give shopcartNum 5.
									shopcartNum += BaseParser.parseInt(goodsBean.getItemNum());
								}
							}
						}
					}

				}

				// With no goods, zero count and zero amount are set locally and no totals request
				// is sent.
				if (!haveGoods){
					StatisticsBean statisticsBean = new StatisticsBean();
					statisticsBean.setShopCartNum("0");
					statisticsBean.setTotalAmount("0");
					bean.setStatisticsBean(statisticsBean);
					observable = Observable.just(bean);
				}else {
					// The total amount comes from the server for the selected ids, while the item
					// count is the one summed above.
					String selectedGoodsIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean);
					Observable<ShopCartAmountRequestBean> observable2 = mShoppCartRequestModel.submitCartItemStatistics(selectedGoodsIds);
					// A final copy is needed because the anonymous Func1 below captures the local
					// count.
					final int finalShopcartNum = shopcartNum;
					observable = observable2.map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
						@Override
						public ScanBuyZipBean call(ShopCartAmountRequestBean amountRequestBean) {
							StatisticsBean statisticsBean = new StatisticsBean();
							statisticsBean.setShopCartNum(String.valueOf(finalShopcartNum));
							statisticsBean.setTotalAmount(amountRequestBean.getTotalAmount());
							bean.setStatisticsBean(statisticsBean);
							return bean;
						}
					});
				}

				return observable;
			}
		})
				.compose(RxSchedulers.<ScanBuyZipBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<ScanBuyZipBean>(getView()) {
					@Override
					public void _onNext(ScanBuyZipBean bean) {
						// Scanning restarts on both success and failure, since getZipData paused
						// it before the requests.
						getView().startScanView();
						getView().showZipData(bean);
					}

					@Override
					public void _onError(Throwable error) {
						getView().startScanView();
						// Only the "nostore" sentinel opens the dialog; every other error is shown
						// as a toast of its message.
						if ("nostore".equals(error.getMessage())){
							getView().showNoStoreByNearDialog();
						}else {
							getView().showToast(error.getMessage());
						}
					}
				});
	}

	/**
	 * 获取扫一扫门店列表
	 * @param CityPhoneCode             城市电话区号
	 * @param RegionCode                当前选择的区域Code
	 * @param Longitude                 经度
	 * @param Latitude                  纬度
	 */
	public void getScanPurchaseStoreList(String CityPhoneCode, String RegionCode, String Longitude, String Latitude){
		// Store list alone, without regions or cart; scanning is neither paused nor restarted
		// here.
		mModel.getScanPurchaseStoreList(mContext, CityPhoneCode, RegionCode, Longitude, Latitude)
		.compose(RxSchedulers.<ShopListBean>request((RxAppCompatActivity) mContext, getView(),true))
		.subscribe(new RxSubscriber<ShopListBean>(getView()) {
			@Override
			public void _onNext(ShopListBean shopListBean) {
				getView().showShopListData(shopListBean);
			}

			@Override
			public void _onError(Throwable error) {
				getView().showToast(error.getMessage());
			}
		});
	}

	/**
	 * 提交购物车商品数量，完成后刷新购物车
	 * @param itemCartId                购物车商品id
	 * @param itemNum                   商品数量
	 * @param deliveryTypeId
	 * @param pickStoreId
	 * @param regionCode
	 * @param scanPurchaseStoreId
	 */
	public void getCartItemCountInfo(String itemCartId, String itemNum, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId){
		// The cart is refreshed after success and also after failure, so the shown quantities
		// match the server even when a change is rejected.
		mShoppCartRequestModel.getCartItemCountInfo(itemCartId,itemNum,deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId)
		.compose(RxSchedulers.<ShopCartGoodsBean>request((RxAppCompatActivity) mContext, getView(),true))
		.subscribe(new RxSubscriber<ShopCartGoodsBean>(getView()) {
			@Override
			public void _onNext(ShopCartGoodsBean goodsBean) {
				getView().refreshCartList();
			}

			@Override
			public void _onError(Throwable error) {
				getView().showToast(error.getMessage());
				getView().refreshCartList();
			}
		});
	}

	/**
	 * 获取购物车具体商品列表
	 * @param deliveryTypeId
	 * @param pickStoreId
	 * @param regionCode
	 * @param scanPurchaseStoreId
	 */
	public void getCartList(String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId){
		getView().stopScanView();
		// Unlike getZipData, the store id is given by the caller and no stores or regions are
		// loaded, so the bean holds only cart and statistics.
		Observable<ShopCartRequestBean> observable1 = mShoppCartRequestModel.getCartItemList( deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId);
		observable1
				.map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
					@Override
					public ScanBuyZipBean call(ShopCartRequestBean shopCartRequestBean) {
						ScanBuyZipBean scanBuyZipBean = new ScanBuyZipBean();
						scanBuyZipBean.setShoppingCartBean(shopCartRequestBean);
						return scanBuyZipBean;
					}
				})
				.flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
					@Override
					public Observable<ScanBuyZipBean> call(final ScanBuyZipBean bean) {
						boolean haveGoods = false;
						Observable<ScanBuyZipBean> observable;
						List<ShopCartBean> shopCartBeans = bean.getShoppingCartBean().getShoppingCartList();
						ShopCartBean shopCartBean = null;

						int shopcartNum = 0;

						if (!ListUtils.isEmpty(shopCartBeans)) {
							// Every cart group with trade type 0 is scanned, and every activity
							// group inside it, so goods from all of them add to the count.
							for (ShopCartBean cartBean : shopCartBeans){
								if (cartBean.getCartItemTradeType() == 0){
									// shopCartBean ends up as the last group of type 0; with group
									// types [0, 2, 0] the count covers the first and third groups,
									// while the selected-id list is built from the third.
									shopCartBean = cartBean;
									List<ShopCartActivityBean> activityBeans = shopCartBean.getCartActivityItemList();
									if (!ListUtils.isEmpty(activityBeans)) {
										for (ShopCartActivityBean activityBean : activityBeans){
											List<ShopCartGoodsBean> goodsBeans = activityBean.getCartItemList();
											if (!ListUtils.isEmpty(goodsBeans)){
												haveGoods = true;
												for (ShopCartGoodsBean goodsBean : goodsBeans){
													goodsBean.setIsSelected("1");
													shopcartNum += BaseParser.parseInt(goodsBean.getItemNum());
												}
											}
										}
									}
								}
							}

						}

						if (!haveGoods){
							StatisticsBean statisticsBean = new StatisticsBean();
							statisticsBean.setShopCartNum("0");
							statisticsBean.setTotalAmount("0");
							bean.setStatisticsBean(statisticsBean);
							observable = Observable.just(bean);
						}else {
							String selectedGoodsIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean);
							Observable<ShopCartAmountRequestBean> observable2 = mShoppCartRequestModel.submitCartItemStatistics(selectedGoodsIds);
							final int finalShopcartNum = shopcartNum;
							observable = observable2.map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
								@Override
								public ScanBuyZipBean call(ShopCartAmountRequestBean amountRequestBean) {
									StatisticsBean statisticsBean = new StatisticsBean();
									statisticsBean.setShopCartNum(String.valueOf(finalShopcartNum));
									statisticsBean.setTotalAmount(amountRequestBean.getTotalAmount());
									bean.setStatisticsBean(statisticsBean);
									return bean;
								}
							});
						}

						return observable;
					}

				})
				.compose(RxSchedulers.<ScanBuyZipBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<ScanBuyZipBean>(getView()) {
					@Override
					public void _onNext(ScanBuyZipBean bean) {
						getView().startScanView();
						getView().showCartListData(bean);
					}

					@Override
					public void _onError(Throwable error) {
						getView().startScanView();
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 删除购物车商品
	 * @param itemCartIds
	 */
	public void deleteCartItem(String itemCartIds){
		// After a successful delete the view reloads the cart; a failure only shows a toast.
		mShoppCartRequestModel.deleteCartItem(itemCartIds)
				.compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<String>(getView()) {
					@Override
					public void _onNext(String s) {
						getView().refreshCartList();
					}

					@Override
					public void _onError(Throwable error) {
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 购物车结算，成功后进入订单确认页
	 * @param jsonItemCartIds
	 * @param deliveryTypeId
	 * @param pickStoreId
	 * @param regionCode
	 * @param scanPurchaseStoreId
	 */
	public void submitNewShoppingCartCalc(String jsonItemCartIds,String deliveryTypeId,
										  String pickStoreId,String regionCode,
										  String scanPurchaseStoreId){
		mShoppCartRequestModel.submitNewShoppingCartCalc(jsonItemCartIds,deliveryTypeId,pickStoreId,regionCode,scanPurchaseStoreId)
				.compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<String>(getView()) {
					@Override
					public void _onNext(String s) {
						// The string returned by the checkout request is handed to the
						// order-confirmation page as is.
						getView().toOrderCheckPage(s);
					}

					@Override
					public void _onError(Throwable error) {
						// The error message is expected to be JSON text carrying Code, Message and
						// Result. "001" shows Message as a toast, "002" opens the disabled-goods
						// dialog from Result, and any other code, or a message that is not JSON,
						// shows nothing.
						JSONObject jsonObject = null;
						try {
							jsonObject = JSON.parseObject(error.getMessage());
						} catch (Exception e) {
							jsonObject = null;
						}
						if (jsonObject == null){
							return;
						}
						String code = jsonObject.getString("Code");
						if ("001".equals(code)){
							getView().showToast(jsonObject.getString("Message"));
						}else if ("002".equals(code)){
							// The Result text is parsed into a DisableGoodsBean that the dialog
							// uses to list the goods that failed the check.
							DisableGoodsBean model = JsonAnalysis.getInstance().fromJson(jsonObject.getString("Result"), DisableGoodsBean.class);
							getView().showCheckGoodsStatusDialog(model);
						}
					}
				});
	}

	/**
	 * 获取区域列表
	 * @param CityPhoneCode             城市电话区号
	 */
	public void getRegionListByCityPhoneCode(String CityPhoneCode){
		// Region list alone, passed to the view without touching scanning.
		mModel.getRegionListByCityPhoneCode(mContext, CityPhoneCode)
				.compose(RxSchedulers.<RegionListBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<RegionListBean>(getView()) {
					@Override
					public void _onNext(RegionListBean regionListBean) {
						getView().setRegionData(regionListBean);
					}

					@Override
					public void _onError(Throwable error) {
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 通过条形码获取商品列表
	 * @param BarCode                   条形码
	 * @param PurchaseStoreId           扫一扫的门店id
	 */
	public void getItemListByBarCode(String BarCode,String PurchaseStoreId){
		//暂停扫描
		getView().stopScanView();
		// Scanning was paused above and is restarted on both success and failure before the view
		// gets the result.
		mModel.getItemListByBarCode(mContext, BarCode, PurchaseStoreId)
				.compose(RxSchedulers.<GoodsListByBarCodeBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<GoodsListByBarCodeBean>(getView()) {
					@Override
					public void _onNext(GoodsListByBarCodeBean goodsListByBarCodeBean) {
						getView().startScanView();
						getView().showCartGoodsByBardCodeData(goodsListByBarCodeBean);
					}

					@Override
					public void _onError(Throwable error) {
						getView().startScanView();
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 通过商品Id 获取商品sku规则
	 * @param ItemId                    商品id
	 * @param StockType                 库存类型
	 * @param RegionCode                区域code
	 * @param PackageId                 扫一扫套餐ID
	 * @param ScanPurchaseStoreId       扫一扫门店id
	 * @param BarCode                   条形码
	 *
	 */
	public void getItemSkuInfo(String ItemId,String StockType,String RegionCode, String PackageId,String ScanPurchaseStoreId,String BarCode){
		getView().stopScanView();
		// Only the error path restarts scanning; on success the view receives the SKU data with
		// scanning still paused.
		mModel.getItemSkuInfo(mContext, ItemId, StockType, RegionCode, PackageId, ScanPurchaseStoreId, BarCode)
				.compose(RxSchedulers.<ProSkuInfoBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<ProSkuInfoBean>(getView()) {
					@Override
					public void _onNext(ProSkuInfoBean proSkuInfoBean) {
						getView().showSkuInfoData(proSkuInfoBean);
					}

					@Override
					public void _onError(Throwable error) {
						getView().startScanView();
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 加购物车
	 * @param ItemId                    商品id
	 * @param ItemCount                 数量
	 * @param SkuId                     sku id
	 * @param LiveId
	 * @param LiveType
	 * @param StockType
	 * @param RegionCode                区域Code
	 * @param ScanPurchaseStoreId       扫一扫门店id
	 * @param ProcessingId
	 * @param scanAnimBean
	 */
	public void addShoppingCart(String ItemId,String ItemCount,String SkuId
	,String LiveId,String LiveType,String StockType,String RegionCode,String ScanPurchaseStoreId,String ProcessingId
	,final ScanAnimBean scanAnimBean){
		getView().stopScanView();
		mModel.addShoppingCart(mContext, ItemId, ItemCount, SkuId, LiveId, LiveType, StockType, RegionCode, ScanPurchaseStoreId, ProcessingId)
				.compose(RxSchedulers.<AddShopCartBean>request((RxAppCompatActivity) mContext, getView(),true))
				.subscribe(new RxSubscriber<AddShopCartBean>(getView()) {
					@Override
					public void _onNext(AddShopCartBean bean) {
						// The caller's ScanAnimBean is filled with picture, title and member price
						// from the response before the animation plays and the cart reloads.
						scanAnimBean.setImageUrl(bean.getPicUrl());
						scanAnimBean.setGoodsName(bean.getTitle());
						scanAnimBean.setGoodsPrice(bean.getMemberPrice());
						getView().startScanView();
						getView().showAnim(scanAnimBean);
						getView().refreshCartList();
					}

					@Override
					public void _onError(Throwable error) {
						getView().startScanView();
						getView().showToast(error.getMessage());
					}
				});
	}

	/**
	 * 解析二维码
	 * @param result
	 */
	public void analysisHttp(String result){
		getView().stopScanView();

		// The listener is bound once, on first use, and stays the same for the presenter's
		// lifetime.
		if (null == mScanGoodsModelWork){
			mScanGoodsModelWork=new ScanGoodsModelWork(mContext, 1, new ScanGoodsModelWork.OnScanResultListener() {
				@Override
				public void onCateringSuccess(BaseAnalysis analysis, int type) {
					// Types 1 and 2 read localItemId and storeId from the result and ask the view
					// to load the SKU; any other type leaves scanning paused.
					switch (type) {
						case 1:
						case 2:
							try {
								String localItemId = analysis.getStringFromResult("localItemId");
								String storeId = analysis.getStringFromResult("storeId");
								getView().getGoodsSku(localItemId,storeId);
							} catch (Exception e) {
								// If either field cannot be read, scanning is restarted so the
								// user can scan again.
								e.printStackTrace();
								getView().startScanView();
							}
							break;
					}
				}

				@Override
				public void onCateringFail(BaseAnalysis baseAnalysis, int type) {
					getView().startScanView();
				}
			});
		}

		// Each scan hands its raw text to the same worker, whose callbacks report through the
		// listener above.
		mScanGoodsModelWork.setAnalysis(result);
	}

	@Override
	public void destroy() {
		// Only the fields are cleared; requests already subscribed still call back into the view.
		mModel = null;
		mShoppCartRequestModel = null;
		mScanGoodsModelWork = null;
	}

}
