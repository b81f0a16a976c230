/*
 * Shows one service the customer owns. It reads a detail id from the launching intent, asks the
 * presenter for that record, and fills the picture, title, SKU text, appointment line and a list
 * of service codes when showServiceDetail is called back. That callback also caches the order id,
 * service id and phone number, which the row clicks later use to open the item page, the order
 * detail screen or the dialer. An EventBus subscription, registered at the end of setup and
 * removed in onDestroy, fetches the same record again when a RefreshServiceAfterSaleEvent arrives.
 */
package app.zalletix.view.storeService;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.contract.storeService.MineServiceDetailContract;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.MyServiceDetailBean;
import app.zalletix.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.presenter.storeService.MineServiceDetailPresenter;
import app.zalletix.view.storeService.order.ServiceOrderDetailActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineServiceDetailActivity extends LdyBaseMvpActivity<MineServiceDetailContract.View, MineServiceDetailPresenter> implements MineServiceDetailContract.View {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.sku_name_tv)
    TextView mSkuNameTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.info_rlyt)
    RelativeLayout mInfoRlyt;
    @Bind(R.id.check_detail_rlyt)
    RelativeLayout mCheckDetailRlyt;
    @Bind(R.id.service_code_rv)
    RecyclerView mServiceCodeRv;
    @Bind(R.id.phone_rlyt)
    RelativeLayout mPhoneRlyt;

    /**
     * Created on the first code tap and reused for every later tap.
     */
    private ServiceCodeScrollDialog mCodeDialog;

    private String orderId;  //订单id
    private String serviceId;  //服务id
    private String mobile;   //电话
    /**
     * Taken once from the intent and reused by onEvent, so a refresh reloads the same record.
     */
    private String serviceOrderDetailId;

    private ServiceCodeAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_mine_service_detail;
    }

    @Override
    protected void onCreateMvp() {

        setImmersion();

        mToolbarTitle.setText("我的服务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });

        // If the extra is absent this is null, and null is what reaches the presenter.
        serviceOrderDetailId = getIntent().getStringExtra("ServiceOrderDetailId");

        mAdapter = new ServiceCodeAdapter();
        mServiceCodeRv.setHasFixedSize(true);
        mServiceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceCodeRv.setAdapter(mAdapter);

        //电话icon
        ShapeUtil.getInstance().setMainColorFull(mPhoneRlyt, 4);

        getPresenter().getCustomerServiceDetail(serviceOrderDetailId);

        // Registered only after views and adapter are set up, so an event cannot reach onEvent
        // before mServiceCodeRv has its adapter.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshServiceAfterSaleEvent event) {

        // The presenter is checked first because the event can arrive while no presenter is
        // present.
        if (getPresenter() != null) {
            getPresenter().getCustomerServiceDetail(serviceOrderDetailId);
        }
    }


    /**
     * 获取服务详情回调接口
     */
    @Override
    public void showServiceDetail(MyServiceDetailBean bean) {

        // These stay null until the first callback, so earlier taps on the info row do nothing and
        // the order row shows a toast.
        orderId = bean.getOrderId();
        serviceId = bean.getServiceId();

        WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), mPicIv);

        mNameTv.setText(bean.getTitle());

        mSkuNameTv.setText(bean.getSkuInfo());

        //预约信息
        StringBuilder sb = new StringBuilder();
        // Text appears only when both parts are non-blank; tips "A" and date "B" give "A：B" with a
        // full-width colon. Otherwise the empty builder clears any earlier text.
        if (StringUtils.notBank(bean.getDate()) && StringUtils.notBank(bean.getDateTips())) {
            sb.append(bean.getDateTips());
            sb.append("：");
            sb.append(bean.getDate());
        }
        mDateTv.setText(sb.toString());

        mobile = bean.getMobile();

        // The phone row is hidden whenever the record has no number, so onViewClicked's phone case
        // normally sees a non-empty mobile.
        if (StringUtils.isEmpty(mobile)) {
            mPhoneRlyt.setVisibility(View.GONE);
        } else {
            mPhoneRlyt.setVisibility(View.VISIBLE);
        }

        List<ServiceCodeBean> codeList = bean.getServiceCodeList();

        // A new list on each callback replaces the adapter's data; a null code list leaves it
        // empty. For statuses 0, 1, 4 the kept items are the first and third.
        ArrayList<ServiceCodeBean> strList = new ArrayList<>();

        if (codeList != null) {
            for (ServiceCodeBean strBean : codeList) {
                //只保留状态为0或4的服务码
                if (strBean.getStatus() == 0 || strBean.getStatus() == 4) {
                    strList.add(strBean);
                }
            }
        }

        mAdapter.setNewData(strList);

        // Listeners are set again on each callback; each call replaces the previous listener.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The dialog gets the whole filtered list plus the tapped index, so it can start
                // at that code.
                showCodeDialog((ArrayList<ServiceCodeBean>) mAdapter.getData(), position);//显示服务码详情

            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // This local bean is the tapped code item, not the detail bean passed to the
                // method.
                ServiceCodeBean bean = mAdapter.getItem(position);

                ClipboardManager cmb = (ClipboardManager) MineServiceDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("serviceCode", bean.getServiceCode());
                cmb.setPrimaryClip(clipData);
                showToast("服务码已复制");
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                return true;
            }
        });

    }


    //显示服务码详情对话框
    private void showCodeDialog(ArrayList<ServiceCodeBean> dataList, int position) {

        if (mCodeDialog == null) {
            mCodeDialog = new ServiceCodeScrollDialog(this);
        }

        mCodeDialog.showDialog(dataList, position);
    }


    @Override
    @NonNull
    public MineServiceDetailPresenter createPresenter() {
        return new MineServiceDetailPresenter(this);
    }


    @OnClick({R.id.info_rlyt, R.id.check_detail_rlyt, R.id.phone_rlyt})
    public void onViewClicked(View view) {
        // One handler serves the three rows bound with @OnClick; it branches on the clicked view's
        // id.
        switch (view.getId()) {

            case R.id.info_rlyt:  //跳转至商品详情
                if (!StringUtils.isEmpty(serviceId))
                    UIHelper.goServiceDetail(this, serviceId);
                break;
            case R.id.check_detail_rlyt://查看订单详情
                // orderId comes only from showServiceDetail, so before the first load the user
                // gets a toast instead of a screen with no order id.
                if (StringUtils.isEmpty(orderId)) {
                    showToast("尚未获取到订单数据，稍后再试");
                    return;
                }
                Intent intent = new Intent(this, ServiceOrderDetailActivity.class);
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);

                break;
            case R.id.phone_rlyt://拨打电话

                if (!StringUtils.isEmpty(mobile)) {

                    // Hyphens are removed and the ends trimmed, e.g. "010-1234 " becomes
                    // "0101234". ACTION_DIAL opens the dialer with the number filled in and places
                    // no call.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mobile.replace("-", "").trim()));//mobile为你要拨打的电话号码
                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                }
                break;
        }
    }
}
