/*
 * Shows one offline event ticket: the title, a status mark, barcode and QR images, the entry code,
 * any on-site fee, the time, a tappable phone number and the address. onCreateMvp binds views and
 * sets up the toolbar, then asks the presenter to load the detail for the id passed in the intent.
 * The presenter answers through getCustomerActivityDetail, which fills the views and stores the
 * bean. The save button renders part of the layout to a bitmap and writes it as a JPEG on a
 * background thread. The address opens a map screen, but only once the bean has arrived.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.view.found.SubbranchMapActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.image.ImageIO;
import com.sylarix.androidframe.common.image.ImageOperator;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 功能描述：我的线下活动详情
 */
public class MyOfflineActivityDetailActivity extends LdyBaseMvpActivity<MyOfflineDetailContract.View, MyOfflineDetailPresenter> implements MyOfflineDetailContract.View {

    /**
     * This intent extra key is read twice: in initData to request the detail, and again when
     * saving, to name the image file.
     */
    public static final String ACTIVITY_DETAIL_ID = "ACTIVITY_DETAIL_ID";
    @Bind(R.id.activity_title_tv)
    TextView activityTitleTv;
    @Bind(R.id.status_mark_iv)
    ImageView statusMarkIv;
    @Bind(R.id.activity_qrbar_iv)
    ImageView qrBarIv;
    @Bind(R.id.activity_code_iv)
    ImageView codeIv;
    @Bind(R.id.activity_code_tv)
    TextView codeTv;
    @Bind(R.id.activity_payment_tv)
    TextView paymentTv;
    @Bind(R.id.activity_time_tv)
    TextView timeTv;
    @Bind(R.id.activity_location_tv)
    TextView locationTv;
    @Bind(R.id.activity_phone_tv)
    TextView phoneTv;
    @Bind(R.id.activity_save_tv)
    TextView saveTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays null until the presenter delivers a non-null detail, so the location click checks it
     * before use.
     */
    private OffLineActivityBean offLineActivityBean;

    @Override
    protected void onCreateMvp() {
        // initView must run first, because it binds the fields that the detail callback writes
        // into.
        initView();
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_offline_detail;
    }

    @NonNull
    @Override
    public MyOfflineDetailPresenter createPresenter() {
        return new MyOfflineDetailPresenter(this);
    }

    public void initView() {
        ButterKnife.bind(this);
        // Gives the save button a white filled background with a 3dp corner, converted to pixels
        // for this screen's density.
        ShapeUtil.getInstance().setFull(saveTv, DimensUtil.dpToPixels(this, 3), android.R.color.white);
        setImmersion();
        initTitle();
    }

    private void initTitle() {
        // Placeholder text that getCustomerActivityDetail replaces with the event title once the
        // detail arrives.
        toolbarTitle.setText("我的活动详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initData() {
        String activityDetailId = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
        // The callback stores the fix in app-wide fields, but the request below reads those fields
        // right after asking, so it sends whatever values they already hold unless the callback
        // has run by then.
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerLat = baseMapLocation.getLatitude();
            }
        });
        getPresenter().getCustomerActivityDetail(activityDetailId, App.getContext().customerLng, App.getContext().customerLat);
    }

    @Override
    public void getCustomerActivityDetail(OffLineActivityBean offLineActivityBean) {
        if (offLineActivityBean != null) {
            this.offLineActivityBean = offLineActivityBean;
            StringUtils.setText(toolbarTitle, offLineActivityBean.getTitle());
            // Cancelled, ended and paused events each get their own mark. Any other status hides
            // the mark with INVISIBLE, which keeps its space in the layout.
            if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_CANCEL) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_cancel_mark);
            } else if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_END) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_end_mark);
            } else if (offLineActivityBean.getStatus() == OffLineActivityBean.STATUS_PAUSE) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_pause_mark);
            } else {
                statusMarkIv.setVisibility(View.INVISIBLE);
            }
            StringUtils.setText(activityTitleTv, offLineActivityBean.getTitle());
            StringUtils.enableTextMarquee(activityTitleTv);

            // The barcode URL goes into qrBarIv and the QR code URL into codeIv, both loaded
            // asynchronously by the shared image loader.
            WelreVioImageLoader.getInstance().loadImage(offLineActivityBean.getBarCodeUrl(), qrBarIv);
            WelreVioImageLoader.getInstance().loadImage(offLineActivityBean.getQrCodeUrl(), codeIv);
            codeTv.setText("我的入场券：" + StringUtils.nullOrStrToEmpty(offLineActivityBean.getCode()));
            // The fee line appears only for a positive payment. The hint's fixed prefix is eight
            // characters, so the coloured range starts at index 8 and covers just the price; for
            // example, a three-character price is coloured from 8 to 11.
            if (offLineActivityBean.getPayment() > 0) {
                String price = this.getString(R.string.RMB) + offLineActivityBean.getPaymentText();
                String paymentHint = "该活动需到场支付" + price + "入场费呦~";
                paymentTv.setText(SpannableStringUtil.getColoredText(paymentHint, getResources().getColor(R.color.main_color), 8, 8 + price.length()));
            } else {
                paymentTv.setVisibility(View.INVISIBLE);
            }
            StringUtils.setText(timeTv,offLineActivityBean.getActivityTime());
            String contacts;
            // With a contact name, the text becomes the phone number followed by the name in
            // full-width parentheses, such as "010-1234（desk）"; without one, it is only the
            // number.
            if (!StringUtils.isEmpty(offLineActivityBean.getContacts())) {
                contacts = offLineActivityBean.getTelephone()+"（"+offLineActivityBean.getContacts() + "）";
            } else {
                contacts = offLineActivityBean.getTelephone();
            }

            int telephoneLength = offLineActivityBean.getTelephone().length();
            // Both the colour span and the click span cover 0 to the telephone length, so only the
            // number is blue and tappable. For "010-1234" that is indices 0 to 8, and the name in
            // parentheses stays plain.
            SpannableStringBuilder spannableStringBuilder= SpannableStringUtil.getColoredText(contacts,"#2072fa",0,telephoneLength);
            SpannableStringUtil.getClickableText(spannableStringBuilder, new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2072fa"));
                    ds.setUnderlineText(true);
                }
                @Override
                public void onClick(View v) {
                    // Hyphens are removed before building the tel: URI, so "010-1234" becomes
                    // "tel:0101234". ACTION_DIAL only opens the dialer with the number filled in;
                    // it does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + offLineActivityBean.getTelephone().replace("-", "").trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, 0,telephoneLength);
            phoneTv.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the number would not respond.
            phoneTv.setMovementMethod(LinkMovementMethod.getInstance());

            StringUtils.setText(locationTv, offLineActivityBean.getAddress());
        }

    }

    /**
     * A single handler serves both views. The view binder also routes their taps here through its
     * debouncing listeners.
     */
    @OnClick({R.id.activity_save_tv, R.id.activity_location_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_save_tv:
                // view_to_bitmap_ll is looked up here rather than bound. Its size is read and it is
                // drawn into a bitmap on the UI thread before the task starts, and only the file
                // write happens in the background.
                final View view1 = this.findViewById(R.id.view_to_bitmap_ll);
                final int width = view1.getWidth();
                final int height = view1.getHeight();
                final Bitmap bitmap = ImageOperator.createViewBitmap(view1, width, height);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        FileOptions options = new FileOptions();
                        // The file type and name are set on FileOptions, and
                        // StorageFileManager.findFile uses them to choose the target file.
                        options.setFileType(8);
                        String activityDetailId = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
                        // The name comes from the intent id, so the same event always maps to the
                        // same file name, for example "活动-42.jpg" for id 42.
                        options.setFileName("活动-" + activityDetailId + ".jpg");
                        ImageIO.saveBitmap(StorageFileManager.findFile(MyOfflineActivityDetailActivity.this, options), bitmap);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // onPostExecute runs on the UI thread after the background write returns,
                        // so the toast is shown from the right thread.
                        ToastUtil.showToast(MyOfflineActivityDetailActivity.this, "保存在手机外存储卡MonCity/" + MyOfflineActivityDetailActivity.this.getPackageName() + "/image文件夹下");
                    }

                }.execute();
                break;
            case R.id.activity_location_tv:
                // detail not loaded yet
                if (offLineActivityBean == null) {
                    break;
                }
                // The map screen receives the address, the contact name as the store name, and the
                // event coordinates, passed as a Serializable extra under "detail_subbranch_info".
                SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                subbranchInfo.setAddress(offLineActivityBean.getAddress());
                subbranchInfo.setStoreName(offLineActivityBean.getContacts());
                subbranchInfo.setLng(offLineActivityBean.getLng());
                subbranchInfo.setLat(offLineActivityBean.getLat());
                Intent intent = new Intent();
                intent.setClass(this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields, so the activity releases
        // its views.
        ButterKnife.unbind(this);
    }
}
