/*
 * Shows a pull-to-refresh list of stores loaded from the server, in one of two modes picked by the
 * APPLYSTOREBUSINESSTYPE extra. Type 0 lists the stores for a coupon record under an extra header;
 * any other value lists every store of a business. initView reads the extras, sets the title, adds
 * the header rows and seeds the location before initAdapter runs. onDataPrepare sends the request,
 * and standardCallBack parses the reply into the adapter, using the isDrawDown flag saved just
 * before the call. Each row shows a store's name, address and, when a location is known, its
 * distance; tapping the row opens SubbranchMapActivity with that store's bean.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 发现：适用门店列表 Activity
 * 
 */
public class ApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

	/**
	 * Count label in the store-list header; it is rewritten on every successful response and
	 * hidden when typeFrom is 1.
	 */
	private TextView headTitle;
	private LayoutInflater inflater;
	/**
	 * Starts as the App context's customer position and is then replaced by the location callback;
	 * while both this and longitude are 0, rows hide the distance.
	 */
	private double latitude;
	private double longitude;
	private int typeFrom;
	private String storeId;
	private String businessId;
	private String recordId;
	/**
	 * 0, the default, is also kept when the intent has no extras.
	 */
	private int businessType = 0;
	private static final String APPLYSTOREBUSINESSTYPE = "APPLYSTOREBUSINESSTYPE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview_grey,
				R.layout.title_default);
	}

	/**
	 * Saved by onDataPrepare so the asynchronous callback knows whether this load is a pull-down
	 * refresh.
	 */
	private boolean isDrawDown = true;

	@Override
	public void initView() {
		super.initView();

		Bundle b = getIntent().getExtras();
		TextView titleTv = (TextView) findViewById(R.id.tv_title);
		inflater = LayoutInflater.from(this);
		// Without extras, every field keeps its default and the title keeps the layout's text.
		if (b != null) {
			typeFrom = b.getInt("typeFrom");
			storeId = b.getString("storeId");
			businessId = b.getString("businessId");
			businessType = b.getInt(APPLYSTOREBUSINESSTYPE);
			if (businessType == 0) {
				recordId = getIntent().getStringExtra("recordId");
				titleTv.setText("适用门店");
				View view = inflater.inflate(R.layout.head_apply_store, null);
				// In this mode the list gets two headers (this one and the count header), which is
				// why onItemClick offsets positions by 2.
				pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(view);
			} else {
				titleTv.setText("全部门店");
			}
		}
		titleTv.setTextSize(20);
		findViewById(R.id.ibt_back).setOnClickListener(this);
		// initHeadView must run after typeFrom is read, because typeFrom decides whether the count
		// label is shown.
		initHeadView();
		initLocation();
		initAdapter();
		this.pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
	}

	private void initHeadView() {
		View headView = LayoutInflater.from(this).inflate(R.layout.item_store_list_head, null);
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

		headTitle = (TextView) headView.findViewById(R.id.store_list_head_title);

		// Other typeFrom values leave the label as the layout defines it.
		if (typeFrom == 1) {
			headTitle.setVisibility(View.GONE);
		} else if (typeFrom == 2) {
			headTitle.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(ApplyStoreActivity.this, "适用门店/全部门店");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests issued for this activity when it is destroyed.
		RequestApi.getInstance().cancleAll(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Reloads the cached customer, whose business id onDataPrepare reads in coupon mode.
		if (Constants.cust == null) {
			Constants.getCustomer();
		}
		StatService.onPageStart(ApplyStoreActivity.this, "适用门店/全部门店");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);

		// ListView positions include the header rows, so position p maps to adapter index p-2;
		// taps past the last item return here, and row taps are handled by onClick instead.
		if (position >= 2 && position - 2 >= adapter.getCount()) {
			return;
		}

	}

	/**
	 * One callback instance serves both request kinds.
	 */
	private StandardCallback standardCallBack = new StandardCallback(this) {

		@Override
		public void onResult(BaseAnalysis baseAnalysis) throws Exception {

			List<SubbranchInfoBean> models = JsonAnalysis.getInstance().listFromJson(
					baseAnalysis.getStringFromResult("storeList"), SubbranchInfoBean.class);
			// The count label uses the server total. A pull-down refresh always loads; otherwise
			// items are appended only while fewer are held than that total; e.g. holding 20 of 20
			// just ends loading.
			headTitle.setText("全部" + baseAnalysis.getTotal() + "家门店");
			// 加载成功数据
			if (isDrawDown || adapter.getCount() < baseAnalysis.getTotal()) {
				executeOnLoadDataSuccess(models, baseAnalysis.getTotal(), isDrawDown);
			} else {
				executeOnLoadFinish();
			}
		}

		@Override
		public void onError(int error) {
			// A failed request only ends the loading state; the rows already shown stay.
			executeOnLoadFinish();
		}
	};

	@Override
	public View onGetView(final int position, View convertView, ViewGroup parent) {

		// Here position is an adapter index, with no header offset.
		SubbranchInfoBean model = (SubbranchInfoBean) adapter.getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_voucher_apply_store, null);
		}
		TextView storeName = ViewHolder.get(convertView, R.id.tv_storeName);
		TextView distance = ViewHolder.get(convertView, R.id.tv_distance);
		TextView address = ViewHolder.get(convertView, R.id.tv_address);
		if (latitude == 0 && longitude == 0) {
			distance.setVisibility(View.GONE);
		} else {
			distance.setText(TextHandleCenter.getDistanceText(model.getDistance()));
			distance.setVisibility(View.VISIBLE);
		}
		StringUtils.setText(storeName, model.getStoreName());
		StringUtils.setText(address, model.getAddress());

		View item_voucher_apply_store_ll = ViewHolder.get(convertView, R.id.voucher_apply_store_ll);
		// The index is stored as a tag so onClick can look up the bean; the activity itself is the
		// listener.
		item_voucher_apply_store_ll.setTag(R.id.tag_position, position);
		item_voucher_apply_store_ll.setOnClickListener(this);

		return convertView;
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		this.isDrawDown = isDrawDown;
		// When no one is logged in, no request is sent and the list stays empty.
		if (Constants.hasLogined()) {
			if (businessType == 0) {
				// Coupon mode sends this activity's coordinates, which may have been updated by
				// the callback. The other branch sends the App context's coordinates as strings,
				// with longitude first.
				RequestApi.getInstance().getStoreListByCoupon(recordId,
						Constants.cust.getBusinessId(), longitude, latitude,
						Constants.getCustomerId() + "", standardCallBack);
			} else {
				RequestApi.getInstance().getStoreListByBusinessId(businessId,
						App.getContext().customerLng + "", App.getContext().customerLat + "",
						standardCallBack);
			}
		}
	}

	private void initLocation() {
		// Seeded here so a request sent before the location callback fires still has coordinates.
		latitude = App.getContext().customerLat;
		longitude = App.getContext().customerLng;
		LdyLBSHelper.getLocation(ApplyStoreActivity.this, new LdyLBSCallback() {
			@Override
			public void locationData(BaseMapLocation location) {

				// Only the fields change here; rows already drawn keep their old distance
				// visibility until they are drawn again.
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.voucher_apply_store_ll:
			// This tag is set in onGetView.
			int position = (Integer) v.getTag(R.id.tag_position);
			SubbranchInfoBean subbranchInfo = (SubbranchInfoBean) adapter.getItem(position);
			Intent intent = new Intent();
			intent.setClass(this, SubbranchMapActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("detail_subbranch_info", subbranchInfo);
			intent.putExtras(b);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
