/*
 * Shows a continuous camera barcode scanner that can also read a code from an image picked from
 * the gallery, and acts on each code in one of three modes chosen by the "activityTag" intent
 * extra. In register mode, a code is parsed as a guider code, the guider is looked up through the
 * request API, and the register screen opens. In return mode, the code goes back to the caller as
 * the "code" result extra. In the default mode, the code is handed to a goods-scan model. Camera
 * reads arrive through `callback` and gallery reads through `getPhotoResult`; both share the
 * lazily created goods model, while register-mode lookups report to `call`.
 */
package app.zalletix.view.productList;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.RegisterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.sylarix.androidframe.Component.ZXingScanner.ScannerPhotoUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/*
<p>
注意：本类采用的是continueScan形式（连续扫码），也支持从相册选择图片扫码。
*/

public class ScannerCameraActivity extends RealBaseActivity implements ScannerPhotoUtil.PhotoScanResult {
    public final static int SCANNERCAMERA = 100;
    /**
     * Used both as the intent extra key and as the value that selects return mode, so a caller
     * wanting the code back sets "activityTag" to "activityTag".
     */
    public static final String ACTIVITYTAG = "activityTag";
    /**
     * Extra value that selects register mode.
     */
    public static final String REGISTERBYGUILDER = "login";

    private static final String TAG = ScannerCameraActivity.class.getSimpleName();
    private static final int REQUEST_CODE = 234;

    private ScanGoodsModelWork mScanGoodsModelWork;
    private BeepManager beepManager;
    /**
     * Last code acted on from the camera; a repeat read of the same text is ignored until
     * `onPause` clears it or a different code is read.
     */
    private String lastText;
    /**
     * Mode read once in `initView`; null or any unknown value selects the default goods mode.
     */
    private String activityTag;

    /**
     * Decodes gallery images and reports back through `getPhotoResult`, because `initScanner`
     * registers this activity as its listener.
     */
    private ScannerPhotoUtil photoScanner;

    /**
     * 连续点击，避免多次扫描
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000);

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.photo_iv)
    ImageView photoIv;
    @Bind(R.id.activity_scanner_camera_container_rl)
    RelativeLayout scanContainerRl;
    @Bind(R.id.activity_scanner_camera_crop_rl)
    RelativeLayout scanCropViewRl;
    @Bind(R.id.capture_scan_line)
    ImageView scanLineIv;
    @Bind(R.id.title_rl)
    View titleRl;
    @Bind(R.id.activity_scanner_camera_default_title)
    View defaultTitle;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.activity_scanner_camera_tips_tv)
    TextView codeToastTv;
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.zxing_viewfinder_view)
    ScannerFinderView viewfinderView;
    @Bind(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @Bind(R.id.tv_register_by_guilder)
    TextView hintTv;
    @Bind(R.id.tv_go_guider_code)
    TextView goGuider;


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout goes to the base class's three-argument `onCreate`, which is expected to call
        // back into `initView`.
        super.onCreate(savedInstanceState, R.layout.activity_scanner_camera, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding comes first, since every later line in this method and in `initScanner` uses the
        // bound views.
        ButterKnife.bind(this);
        setFirstLoading(false);
        getPermission();
        // A missing extra leaves `activityTag` null, and every mode check below calls `equals` on
        // a constant, so null falls through to the default branch.
        activityTag = getIntent().getStringExtra(ACTIVITYTAG);

        //扫导购码注册
        if (REGISTERBYGUILDER.equals(activityTag)) {
            hintTv.setVisibility(View.VISIBLE);
            goGuider.setVisibility(View.VISIBLE);
            //跳转到导购码页面
            goGuider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScannerCameraActivity.this, GuiderCodeActivity.class);
                    intent.putExtra("verifyCode", "");
                    intent.putExtra("flag", 100);
                    startActivity(intent);
                    finishAnimation();
                }
            });
            titleRl.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            codeToastTv.setVisibility(View.GONE);
        }else if(ACTIVITYTAG.equals(activityTag)){
            //扫码后把结果返回给调用方
            titleTv.setText("扫码");
            titleRl.setVisibility(View.GONE);
            defaultTitle.setVisibility(View.VISIBLE);
            codeToastTv.setText("请将二维码放入框中");

            // Posted to the title view's message queue, so the loading state ends on the UI thread
            // after the current layout pass.
            titleTv.post(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                }
            });
        }else{
            //默认 商品扫码
            titleRl.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            codeToastTv.setText("将店内二维码/条形码放入框中");
        }

        //隐藏扫码状态提示
        findViewById(R.id.zxing_status_view).setVisibility(View.GONE);

        // Called only after the mode-specific views are set up, so scanning starts with the final
        // layout.
        initScanner();
    }

    /**
     * Starts continuous decoding, creates the beep helper and the gallery decoder, and attaches
     * the listener that keeps the viewfinder aligned with the crop box.
     */
    private void initScanner() {
        // In continuous mode the callback fires for every decoded frame, which is why
        // `barcodeResult` filters repeats.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);
        photoScanner = ScannerPhotoUtil.getInstance(this, "没有找到二维码或条形码");
        photoScanner.setPhotoScanResult(this);

        //布局变化时按裁剪框位置调整扫描框上边距
        controlKeyboardLayout(scanContainerRl, scanCropViewRl);
    }

    /**
     * Each time the container lays out, the viewfinder's top is placed 150 pixels above the crop
     * box's window position; the frame read into `r` is not used afterwards.
     */
    private void controlKeyboardLayout(final View root, final View view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 应用可以显示的区域
                root.getWindowVisibleDisplayFrame(r);

                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Example: a crop box at window y = 600 gives a top distance of 450.
                int top = location[1] - 150;
                viewfinderView.setTopDistance(top);
                Debug.d("rootInvisibleHeight", "rootInvisibleHeight" + " location[1]=" + location[1] + ";" + "top" + top);
            }
        });
    }


    /**
     * Asks for the camera at startup; a refusal shows only a toast and the scanner view stays in
     * place.
     */
    private void getPermission() {
        U1CityPermission u1CityPermission = new U1CityPermission.Builder(this)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {

                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast("权限请求失败");
                    }
                })
                .build();
        String[][] permissions = new String[][]{
                {Manifest.permission.CAMERA}
        };
        u1CityPermission.request(permissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts here and stops in `onPause`, so the camera runs only while the
        // screen is in the foreground.
        barcodeView.resume();
        StatService.onPageStart(this, "商品扫码查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
        // Clearing the last code lets the same code scan again after the user leaves and returns.
        lastText = null;
        StatService.onPageEnd(this, "商品扫码查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references through the generated binder after the base class has
        // finished its own teardown.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.back_iv, R.id.photo_iv, R.id.ibt_back})
    void onClick(View view) {
        // Both back controls share one branch; only the photo icon starts gallery scanning.
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.photo_iv:
                photo();
                break;

            default:
                break;
        }
    }

    /**
     * Handles each decoded frame and sends the text to the branch for the current mode.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A frame is dropped when it has no text, when `isFastClick` reports a call within the
            // interval given to the avoider, or when it repeats `lastText`; for example, holding
            // one code in view produces a single beep.
            if (result.getText() == null || fastClickAvoider.isFastClick() || result.getText().equals(lastText)) {
                // Prevent duplicate scans
                return;
            }
            // The code is stored before the beep and the dispatch, so frames that arrive while the
            // code is being handled are already seen as repeats.
            lastText = result.getText();
            beepManager.playBeepSoundAndVibrate();
            Debug.d("********Decode********* :" + result);
            if (REGISTERBYGUILDER.equals(activityTag)) {
                //解析导购码
                onGetCode(lastText);
            } else if (ACTIVITYTAG.equals(activityTag)) {
                //把扫码结果返回给调用方
                Intent intent = new Intent();
                intent.putExtra("code", lastText);
                setResult(Activity.RESULT_OK, intent);
                finishAnimation();
            } else {
                // Created on first use and reused afterwards; the gallery path creates the same
                // object if the camera path has not yet.
                if (mScanGoodsModelWork == null) {
                    mScanGoodsModelWork = new ScanGoodsModelWork(ScannerCameraActivity.this,0,new ScanGoodsModelWork.OnScanResultListener(){
                        @Override
                        public void onCateringSuccess(BaseAnalysis baseAnalysis, int modelCode) {
                            switch (modelCode) {
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onCateringFail(BaseAnalysis baseAnalysis, int modelCode) {
                            switch (modelCode) {
                                default:
                                    break;
                            }
                        }
                    });
                }
                // Each new code, camera or gallery, is handed to the goods model through
                // `setAnalysis`.
                mScanGoodsModelWork.setAnalysis(lastText);
            }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Storage permission comes before the chooser opens, and the chooser opens only once that
     * permission is granted.
     */
    public void photo() {
        U1CityPermission u1CityPermission = new U1CityPermission.Builder(this)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        startPhotoScanter();
                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast("权限请求失败");
                    }
                })
                .build();
        String[][] permissions = new String[][]{
                {Manifest.permission.WRITE_EXTERNAL_STORAGE}
        };
        u1CityPermission.request(permissions);
    }

    private void startPhotoScanter() {
        Intent innerIntent = new Intent();
        // Below API 19 the picker uses `ACTION_GET_CONTENT`; from API 19 on it uses the storage
        // access framework's `ACTION_OPEN_DOCUMENT`.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }

        innerIntent.setType("image/*");

        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");

        // The chosen image comes back in `onActivityResult` under `REQUEST_CODE` 234.
        startActivityForResult(wrapperIntent, REQUEST_CODE);
    }


    /**
     * Receives the text that the gallery decoder found; the lookup failure message set in
     * `initScanner` is handled inside the decoder.
     */
    @Override
    public void getPhotoResult(int code, String recode) {
        Debug.d(TAG, "handleDecode ---------相册扫码-------->" + recode);
        // Only the register mode has a branch of its own here; any other tag goes to the goods
        // model.
        if (REGISTERBYGUILDER.equals(activityTag)) {
            //解析导购码
            onGetCode(recode);
        } else {
            if (mScanGoodsModelWork == null) {
                mScanGoodsModelWork = new ScanGoodsModelWork(ScannerCameraActivity.this,0,new ScanGoodsModelWork.OnScanResultListener(){
                    @Override
                    public void onCateringSuccess(BaseAnalysis baseAnalysis, int modelCode) {
                        switch (modelCode) {
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCateringFail(BaseAnalysis baseAnalysis, int modelCode) {
                        switch (modelCode) {
                            default:
                                break;
                        }
                    }
                });
            }
            mScanGoodsModelWork.setAnalysis(recode);
        }
    }

    /**
     * Shared by both guider lookups in `onGetCode`: it stores the guider alias from the response,
     * then parses the result into a `GuideBean`.
     */
    private StandardCallback call = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {

            SysHelper.saveGuiderAlias(ScannerCameraActivity.this, analysis.getStringFromResult("guiderAlias"));
            GuideBean guideBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GuideBean.class);
            // The register screen opens only when the result parses to a bean; its guider code is
            // passed as "guiderId" along with flag 100.
            if (guideBean != null) {
                String code = guideBean.getGuiderCode();
                Intent intent = new Intent(ScannerCameraActivity.this, RegisterActivity.class);
                intent.putExtra("flag", 100);
                intent.putExtra("guiderId", code);
                startActivity(intent, true);
            }
        }

        @Override
        public void onError(int i) {

        }
    };

    /**
     * Parses the scanned text, then picks a lookup by the type the parser returns; types other
     * than 1 and 2 start no request.
     */
    private void onGetCode(String recode) {
        GuiderCodeAnalyis guiderCodeAnalyis = new GuiderCodeAnalyis();
        guiderCodeAnalyis.getGuiderCode(recode, new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
            @Override
            public void onGetCode(int type, String code) {
                // type 2：按导购ID查询；type 1：按导购码查询
                if (type == 2) {
                    // Lookup by guider ID; only the second argument carries the code, and the
                    // other fields are sent as empty strings.
                    RequestApi.getInstance().GetGuiderInfoByGuiderId("", code, "", "", call);
                } else if (type == 1) {
                    RequestApi.getInstance().getGuiderInfoByGuiderCode(code, call);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns a result code other than OK and is ignored, so only a picked
        // image under `REQUEST_CODE` reaches the decoder.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    photoScanner.photoResult(data);
                    break;
                default:
                    break;

            }
        }
    }

}
