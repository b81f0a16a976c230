/*
 * Shows one offline activity. After the layout is bound, a caller passes an OffLineActivityBean to
 * setData, which fills the header image, title, summary, entry fee, time, distance, address,
 * phone, contact, enroll count, up to three attendee avatars and the web detail page, hiding some
 * rows whose data is empty. setData also keeps the bean and its activity id for the click handler
 * to read later. onViewClicked sends the address row to a map screen, the phone number to a call
 * dialog that asks for the call permission before dialing, and the enroll row to the enroll list
 * screen. The view-creation and lazy-load hooks do nothing here, so nothing is shown until setData
 * runs.
 */
package app.zalletix.view.offlineActivities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

/**
 * 功能描述:活动详情
 */
public class OfflineActivityDetailFragment extends LdyBaseFragment{

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.enroll_tv)
    TextView enrollTv;
    @Bind(R.id.off_line_goods_address_location_iv)
    ImageView offLineGoodsAddressLocationIv;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.enroll_layout)
    RelativeLayout enrollLayout;
    @Bind(R.id.activity_logo_tv)
    ImageView activityLogoTv;//活动图片
    @Bind(R.id.title_activity_tv)
    TextView titleActivityTv;//活动标题
    @Bind(R.id.abstract_activity_tv)
    TextView abstractActivityTv;//活动描述
    @Bind(R.id.paynotif_activity_tv)
    TextView paynotifActivityTv;//入场费
    @Bind(R.id.activity_time)
    TextView activityTime;//活动时间
    @Bind(R.id.tv_activity_time)
    TextView tvActivityTime;//活动时间的值
    @Bind(R.id.activity_address)
    TextView activityAddress;//活动地址
    @Bind(R.id.tv_activity_address)
    TextView tvActivityAddress;//活动地址值
    @Bind(R.id.activity_tel)
    TextView activityTel;//活动电话
    @Bind(R.id.tv_activity_tel)
    TextView tvActivityTel;//活动电话值
    @Bind(R.id.tv_activity_tel_name)
    TextView tvActivityTelName;//活动电话联系人
    @Bind(R.id.activity_detail_web)
    TouchWebView activityDetailWeb;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.sdl_activity)
    SlideDetailsLayout sdlActivity;

    /**
     * Bean last passed to setData. onViewClicked reads its address, coordinates, contact, phone
     * and enroll count, so clicks must not arrive before setData has run.
     */
    private OffLineActivityBean data;

    /**
     * Activity id copied from the bean in setData and handed to the enroll list screen under the
     * extra key "ActivityId".
     */
    private String mActivityId;
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_detail;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Call this only once the bound views exist, because every step writes into them; a null bean
     * throws on the first line. Each call overwrites the text already shown.
     */
    public void setData(OffLineActivityBean data) {
        this.mActivityId = data.getActivityId();
        this.data = data;
        WelreVioImageLoader.getInstance().loadImage(data.getPicUrl(), R.drawable.ic_default_pro_bg, activityLogoTv);
        titleActivityTv.setText(data.getTitle());
        if (!StringUtils.isEmpty(data.getSummary())) {
            abstractActivityTv.setText(data.getSummary());
        } else {
            abstractActivityTv.setVisibility(View.GONE);
        }

        //入场费
        if (data.getPayment() != 0) {
            // Any nonzero payment shows the fee row. The fee text from getPaymentText is wrapped
            // in a red font tag between the two fixed phrases and parsed with Html.fromHtml, so
            // the fee appears in red. A payment of 0 hides the row.
            final String mPaynotif1 = "该活动需到场支付";
            final String mPaynotif3 = "入场费哟~";
            paynotifActivityTv.setText(Html.fromHtml(mPaynotif1 + "<font color='red'>" + data.getPaymentText()+ "</font>" + mPaynotif3));
            paynotifActivityTv.setVisibility(View.VISIBLE);
        } else {
            paynotifActivityTv.setVisibility(View.GONE);
        }

        tvActivityTime.setText(data.getActivityTime());
        // The bean carries the distance as text, so it is parsed to a double with BaseParser
        // before TextHandleCenter formats it.
        distanceTv.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(data.getDistance())));
        tvActivityAddress.setText(data.getAddress());
        tvActivityTel.setText(data.getTelephone());
        tvActivityTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvActivityTel.getPaint().setAntiAlias(true);//抗锯齿
        if(!StringUtils.isEmpty(data.getContacts())) {
            // When a contact name is present it is shown in parentheses beside the number, so a
            // contact "Desk" becomes "(Desk)". An empty name hides this view.
            tvActivityTelName.setText("(" + data.getContacts() + ")");
            tvActivityTelName.setVisibility(View.VISIBLE);
        }else {
            tvActivityTelName.setVisibility(View.GONE);
        }
        // A positive activity limit shows the count as enroll tips over limit tips, so "12" and
        // "30" give "12/30". A limit of 0 or less shows only the enroll tips.
        if (data.getActivityNum() > 0){
            enrollTv.setText(data.getEnrollTips() +"/"+ data.getActivityNumTips());
        }else {
            enrollTv.setText(data.getEnrollTips());
        }
        // A non-empty attendee list shows the right_btn_iv view and fills the avatars from right
        // to left. Entry 0 goes to img3, entry 1 to img2 and entry 2 to img1. Entries from index 3
        // on match no case and are skipped. A null or empty list hides right_btn_iv.
        if (null != data.getCustomerList() && data.getCustomerList().size() > 0){
            findViewById(R.id.right_btn_iv).setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getCustomerList().size(); i++){
                switch (i){
                    case 0:
                        WelreVioImageLoader.getInstance().loadCircleImage(data.getCustomerList().get(i).getLogoUrl(), img3);
                        img3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        WelreVioImageLoader.getInstance().loadCircleImage(data.getCustomerList().get(i).getLogoUrl(), img2);
                        img2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        WelreVioImageLoader.getInstance().loadCircleImage(data.getCustomerList().get(i).getLogoUrl(), img1);
                        img1.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }else {
            findViewById(R.id.right_btn_iv).setVisibility(View.GONE);
        }
        //活动web详情
        activityDetailWeb.loadUrl(data.getActivityDetailUrl());
    }



    /**
     * 弹拨打电话对话框
     *
     * @param tel
     */
    private void showPhoneCallDialog(final String tel) {
        // show() comes before setContentView so that the custom call layout replaces the content
        // the dialog sets up while showing. The title, number and button views come from that
        // custom layout, so they are looked up only afterwards.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView titleTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        TextView phoneNumTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_phone);
        titleTv.setText("拨打咨询电话");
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
                // The tel: intent is built up front and started only after the permission helper
                // reports success. On failure the dialog closes and a toast reports the failed
                // request. CALL_PHONE is passed as the single entry of a one-group nested array.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                new U1CityPermission.Builder(getActivity()).setListener(new OnPermissionListener() {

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
                }).build().request(new String[][]{{"android.permission.CALL_PHONE"}});
            }
        });


    }

    /**
     * All three clickable views share this handler and are told apart by id. The handler reads
     * data, so setData must have run before any click.
     */
    @OnClick({R.id.adddress_layout, R.id.tv_activity_tel, R.id.enroll_layout})
    public void onViewClicked(View view) {

        Intent intent ;
        Bundle bundle ;
        switch (view.getId()) {
            case R.id.adddress_layout:
                // The address row opens the map screen with a SubbranchInfoBean built from the
                // activity: its address and coordinates, with the contact name placed in the
                // store-name slot. The bean travels as a Serializable extra under
                // "detail_subbranch_info".
                SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                subbranchInfoBean.setAddress(data.getAddress());
                subbranchInfoBean.setStoreName(data.getContacts());
                subbranchInfoBean.setLng(data.getLng());
                subbranchInfoBean.setLat(data.getLat());
                intent = new Intent();
                intent.setClass(getActivity(), SubbranchMapActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_activity_tel:
                showPhoneCallDialog(data.getTelephone());
                break;
            case R.id.enroll_layout:
                // The enroll list opens only when the enroll count is positive; at zero or below,
                // a click does nothing. The list receives mActivityId so it can request that
                // activity's enrollments.
                if (data.getEnrollNum() > 0){
                    intent = new Intent();
                    intent.putExtra("ActivityId", mActivityId);
                    intent.setClass(getContext(), OfflineActivityEnrollListActivity.class);
                    startActivity(intent, false);
                }
                break;
        }
    }

}
