/*
 * Shows a paged list of self-pickup stores and hands the chosen store back to the cart through an
 * EventBus event. initData reads the current store id and asks the presenter for the first page
 * using the cached location. Scrolling to the bottom asks for further pages until the list holds
 * the reported total. Each success filters the page before it replaces or extends the adapter
 * data. Row callbacks open a map, start a phone call after a CALL_PHONE permission request, or
 * post the selection and close the screen.
 */
package app.zalletix.view.logistics;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.modelWork.logistics.SelfPickUpWorkImpl;
import app.zalletix.presenter.logistics.SelfPickUpContract;
import app.zalletix.presenter.logistics.SelfPickUpPresenter;
import app.zalletix.utils.Kv;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.shopcart.event.ShopCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfPickupActivity extends RealBaseActivity implements SelfPickUpContract.View, SelfPickUpRecyAdapter.IViewHolderClicks {

    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private SelfPickUpContract.Presenter mPresenter;
    private SelfPickUpRecyAdapter mAdapter;
    private String mStoreId;
    /**
     * Set true just before each request and cleared by both the success and the error callback, so
     * reaching the bottom again cannot fire a second page request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Total count reported by the latest successful response; paging stops once the adapter holds
     * this many items.
     */
    private int total;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1)) { // 1 for down
                int size = mAdapter.getData().size();
                // size > 0 means the scroll listener never triggers the first page, which initData
                // requests; for example, with 20 items shown and total 45 another page loads,
                // while at 45 it stops.
                if (size > 0 && size < total && !isLoading) {
                    getData(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_selfpickup, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        mStoreId = getIntent().getStringExtra("storeId");
        // Normalised to "" so the equals call in the success filter always has a non-null
        // receiver.
        if (StringUtils.isEmpty(mStoreId)) {
            mStoreId = "";
        }
        mPresenter = new SelfPickUpPresenter(this, this, SelfPickUpWorkImpl.getInstance());
        getData(true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        mTvTitle.setText("选择自提门店");
        mAdapter = new SelfPickUpRecyAdapter();
        mAdapter.setListener(this);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addOnScrollListener(mOnScrollListener);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecycleView.setHasFixedSize(true);
    }

    private void getData(boolean isFirst) {
        // cached location is "lng,lat"
        String[] loca = SysHelper.getCacheLocation().split(",");
        isLoading = true;
        // The cached string must contain a comma, or loca[1] throws; index 1 is passed before
        // index 0, which per the cache format gives latitude first, then longitude.
        mPresenter.getStorePickList(isFirst, Constants.getCustomerId(), mStoreId, Double.valueOf(loca[1]), Double.valueOf(loca[0]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void setPresenter(SelfPickUpContract.Presenter presenter) {
        // Replaces the presenter built in initData, so later requests go to whichever presenter
        // was set last.
        mPresenter = presenter;
    }

    @Override
    public void getStorePickListSuccess(boolean isFirst, List<StoreSelfPickUpBean> list, int total) {
        isLoading = false;
        this.total = total;
        List<StoreSelfPickUpBean> newList = new ArrayList<>();
        // 过滤掉当前门店中未选中的那一项
        for (StoreSelfPickUpBean bean : list) {
            // For example, with mStoreId "S1", an S1 entry with isCheck 0 is dropped while an S1
            // entry with isCheck 1 and any S2 entry are kept.
            if (!(mStoreId.equals(bean.getStoreId()) && bean.getIsCheck() == 0)) {
                newList.add(bean);
            }
        }
        // A first load replaces the adapter contents; later pages are appended after the existing
        // rows.
        if (isFirst)
            mAdapter.setData(newList);
        else {
            mAdapter.addData(newList);
        }
    }

    @Override
    public void getStorePickListError(int pageIndex) {
        // Only the loading flag is reset, so the next scroll to the bottom retries the same
        // request.
        isLoading = false;
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finishAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAnimation();
    }

    @Override
    public void onLocationClick(int position) {
        SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
        // Copies the tapped row's address, coordinates and store name into the bean that the map
        // screen reads from the "detail_subbranch_info" extra.
        subbranchInfoBean.setAddress(mAdapter.getData().get(position).getAddress());
        subbranchInfoBean.setLat(mAdapter.getData().get(position).getLat());
        subbranchInfoBean.setLng(mAdapter.getData().get(position).getLng());
        subbranchInfoBean.setStoreName(mAdapter.getData().get(position).getStoreName());
        Intent intent = new Intent();
        intent.setClass(this, SubbranchMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onTelClick(int position) {
        showPhoneCallDialog(mAdapter.getData().get(position).getTelephone());
    }

    @Override
    public void onItemClick(int position) {
        // Subscribers identify this event by TYPE_SELF_CLAIM_SHOP_BACK and read the chosen store
        // from "selfPickupData".
        EventBus.getDefault().post(new ShopCartEvent(
                Kv.create("eventType", ShopCartEvent.TYPE_SELF_CLAIM_SHOP_BACK).set("selfPickupData", mAdapter.getData().get(position)))
        );
        // Closes the picker right after posting, so the cart receives the choice as this screen
        // goes away.
        finishAnimation();
    }

    //呼叫客服
    private void showPhoneCallDialog(final String tel) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is installed after show(), because AlertDialog builds its own content
        // when first shown and would otherwise replace it.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView titleTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        TextView phoneNumTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);

        titleTv.setText("拨打商家客服电话");
        StringUtils.setText(phoneNumTv, tel);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE, so the intent
                // goes through the permission request instead of being started here.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                permission(alertDialog, intent);
            }
        });
    }

    /**
     * 申请权限
     *
     * @param alertDialog
     */
    private void permission(AlertDialog alertDialog, Intent intent) {
        // The dialog stays open until the permission result arrives; a grant starts the call and
        // then dismisses it, a denial dismisses it and shows a toast.
        new U1CityPermission.Builder(this).
                setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        startActivity(intent);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onPermissionFailure() {
                        alertDialog.dismiss();
                        showToast("权限请求失败");
                    }
                })
                .build()
                .request(new String[][]{
                        {Manifest.permission.CALL_PHONE}
                });
    }
}
