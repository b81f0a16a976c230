/*
 * Shows a bottom-sheet dialog for adding or editing a delivery address, with an optional
 * cross-border section that asks for a real name, an ID number and photos of both sides of an ID
 * card. The dialog is the view of an address presenter. initData requests the area list, and the
 * success callback builds the province, city and region picker. The save button validates the
 * form, copies it into a working AddressBean and submits it through the presenter. ID card photos
 * flow from a picture dialog to PictureTaker and are uploaded by the presenter, and activity
 * results reach PictureTaker through the EventBus subscription registered in the constructor.
 */
package app.zalletix.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.event.BarginPictureEvent;
import app.zalletix.model.event.BarginProDetailEvent;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.presenter.customer.AddressDetailContract;
import app.zalletix.presenter.customer.AddressDetailModel;
import app.zalletix.presenter.customer.AddressDetailPresenter;
import app.zalletix.view.customView.PaddingDataCityChoose;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.verify.VerifyUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:新增收货地址弹窗
 */
public class BarginNewAddressDialog extends BaseDialog implements AddressDetailContract.View {

    /**
     * This is the Activity passed to the constructor, kept as a Context and cast back to Activity
     * for the picture components.
     */
    private Context context;

    @Bind(R.id.iv_address_close)
    ImageView ivAddressClose;
    @Bind(R.id.et_address_name)
    EditText etAddressName;     //收货人姓名
    @Bind(R.id.et_address_phone)
    EditText etAddressPhone;    //手机号
    @Bind(R.id.tv_address_area)
    TextView tvAddressArea;     //省市区
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;   //详细地址
    @Bind(R.id.btn_address_save)
    Button btnAddressSave;      //保存地址
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;     //标题
    @Bind(R.id.et_real_name)
    EditText etRealName;        //真实姓名
    @Bind(R.id.et_idnumber)
    EditText etIdnumber;        //身份证号
    @Bind(R.id.iv_idcard_positive)
    ImageView ivIdcardPositive; //身份证正面
    @Bind(R.id.iv_idcard_negative)
    ImageView ivIdcardNegative; //身份证反面
    @Bind(R.id.ll_crossborder)
    LinearLayout llCrossborder;

    /**
     * 0不是跨境收货地址，1 是跨境收货地址
     */
    private int isCrossBorder;

    /**
     * These are the values of picType, telling which ID card side the next upload belongs to; the
     * same value is passed to postImage.
     */
    private static final int NEGATIVE = 0;
    private static final int POSITIVE = 1;

    /**
     * Set when a card image is tapped and read again in postImageSuccess, so the result is stored
     * for whichever side was tapped last.
     */
    private int picType;
    private UpdateAddressDataListener updateAddressDataListener;
    /**
     * Working bean that collects picker names and codes, uploaded photo paths and form values
     * before submitting. In edit mode it is the same object passed to setData, so its setters
     * change the caller's bean.
     */
    private AddressBean mAddressBean;
    /**
     * This stays null until the area list has loaded and parsed.
     */
    private PaddingDataCityChoose paddingDataCityChoose;
    private AddressDetailPresenter addressDetailPresenter;
    private PictureTakeDialog pictureTakeDialog;
    private PictureTaker pictureTaker;


    /**
     * Registering with EventBus here lets onEvent receive picture results while the dialog is
     * alive.
     */
    public BarginNewAddressDialog(Activity context, UpdateAddressDataListener updateAddressDataListener) {
        super(context, R.layout.layout_bargin_new_address_dialog, R.style.dialog_bottom);
        this.context = context;
        this.updateAddressDataListener = updateAddressDataListener;
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            // Height is three quarters of the display, multiplied before dividing in integer math:
            // a 1920 px display gives 1920 * 3 / 4 = 1440.
            lp.height = DimensUtil.getDisplayHeight(context) * 3 / 4;
            window.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the annotated fields through the generated binder; setData and every handler below
        // read these fields.
        ButterKnife.bind(this, BarginNewAddressDialog.this);
    }

    /**
     * 设置数据
     *
     * @param addressBean 收货地址bean
     * @param type        弹窗类型  0是为 新增  1 为编辑
     */
    public void setData(int isCrossBorder, AddressBean addressBean, int type) {
        // Type 0 starts a fresh bean with deliveryId "0" and isDefault "0" and takes the
        // cross-border flag from the argument. Type 1 takes the flag from the given bean and fills
        // the form. Any other type leaves the title, bean and flag as they were.
        if (type == 0) {
            tvDialogTitle.setText("新增收货地址");
            mAddressBean = new AddressBean();
            this.isCrossBorder = isCrossBorder;
            mAddressBean.setDeliveryId("0");
            mAddressBean.setIsDefault("0");
        } else if (type == 1) {
            tvDialogTitle.setText("编辑收货地址");
            mAddressBean = addressBean;

            this.isCrossBorder = addressBean.getIsCrossBorderBusiness();
            StringUtils.setText(etAddressName, addressBean.getReceiverName());
            StringUtils.setText(etAddressPhone, addressBean.getReceiverMobile());
            // Province, city and region are joined by single spaces, the same format the picker's
            // confirm writes.
            StringUtils.setText(tvAddressArea, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName());
            StringUtils.setText(etAddressDetail, addressBean.getDetailAdress());
            // Places the cursor after the prefilled name.
            etAddressName.setSelection(etAddressName.getText().length());
        }

        // The cross-border fields are visible only when the flag is exactly 1, yet showCrossBorder
        // runs either way, so the picture taker is built in both cases.
        llCrossborder.setVisibility(isCrossBorder == 1 ? View.VISIBLE : View.GONE);
        showCrossBorder();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter receives this dialog as its view, and the area result comes back in
        // getAreaListSuccess or getAreaListError.
        addressDetailPresenter = new AddressDetailPresenter(BarginNewAddressDialog.this, new AddressDetailModel());
        addressDetailPresenter.getAreaList();
    }

    /**
     * 初始化 图片上传裁剪数据
     */
    private void initPicTakerConfig() {
        // 路径写法
        pictureTaker = new PictureTaker((Activity) context, "/LDY");
        // 照相以及相册选取后剪切后的最大宽度
        pictureTaker.setMaxWidth(800);
        // Each bitmap is uploaded with the current picType so the reply can be matched to a side;
        // a null bitmap starts no upload.
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap != null) {
                    Constants.getCustomer();
                    addressDetailPresenter.postImage(bitmap, picType);
                }
            }
        });
    }

    /**
     * 处理跨境业务数据展示
     */
    private void showCrossBorder() {
        // Builds the picture taker that viewClick's dialog and onEvent rely on.
        initPicTakerConfig();
        StringUtils.setText(etRealName, mAddressBean.getRealName());
        StringUtils.setText(etIdnumber, mAddressBean.getCardNo());
        //加载身份证正面照片
        if (!StringUtils.isEmpty(mAddressBean.getCardPositivePic())) {
            // Photos already on the bean are loaded from their stored path; an empty path leaves
            // the image view untouched.
            WelreVioImageLoader.getInstance().loadImage(mAddressBean.getCardPositivePic(), ivIdcardPositive);
        }
        //加载身份证反面照片
        if (!StringUtils.isEmpty(mAddressBean.getCardNativePic())) {
            WelreVioImageLoader.getInstance().loadImage(mAddressBean.getCardNativePic(), ivIdcardNegative);
        }
    }

    @OnClick({R.id.iv_address_close, R.id.btn_address_save, R.id.tv_address_area, R.id.iv_idcard_positive, R.id.iv_idcard_negative})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_area: //弹出选择省市区选择框
                // Until the area list has loaded there is no picker, so an early tap is ignored.
                if (paddingDataCityChoose != null) {
                    paddingDataCityChoose.show();
                }
                break;
            case R.id.iv_idcard_positive:  //身份证正面
                // picType is set before the dialog opens so the taker's callback uploads under
                // this side.
                picType = POSITIVE;
                // The picture dialog is created once and reused for both sides.
                if (pictureTakeDialog == null) {
                    pictureTakeDialog = new PictureTakeDialog((Activity) context, pictureTaker);
                }
                pictureTakeDialog.show();
                break;
            case R.id.iv_idcard_negative: //身份证反面
                picType = NEGATIVE;
                if (pictureTakeDialog == null) {
                    pictureTakeDialog = new PictureTakeDialog((Activity) context, pictureTaker);
                }
                pictureTakeDialog.show();
                break;
            case R.id.iv_address_close: //关闭弹窗
                dismiss();
                break;
            case R.id.btn_address_save:
                saveAddress();
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a toast. It checks the
     * receiver name, the phone, the area and the detail, then for cross-border also the real name,
     * the ID number and its format, and both uploaded photos. Area names and codes are already on
     * the bean from the picker, so the submission reads them from there.
     */
    private void saveAddress() {
        String telNum = etAddressPhone.getText().toString().trim();
        String receiverName = etAddressName.getText().toString().trim();
        String area = tvAddressArea.getText().toString();
        String addressDetail = etAddressDetail.getText().toString().trim();
        // The ID number is upper-cased, so a lowercase letter is validated and stored in upper
        // case. Unlike the name, phone and detail, it is not trimmed.
        String idNumber = etIdnumber.getText().toString().toUpperCase();
        String realName = etRealName.getText().toString();
        // The name must be non-empty and contain only letters and Chinese characters, as checked
        // by filterChineseLetter.
        if (StringUtils.isEmpty(receiverName.trim())) {
            ToastUtil.showToast(context, "请填写收货人信息");
            return;
        } else if (!filterChineseLetter(receiverName.trim())) {
            ToastUtil.showToast(context, "收货人姓名只能输入中文和字母");
            return;
        }
        //验证手机号
        if (StringUtils.isBlank(telNum)) {
            ToastUtil.showToast(context, "请填写手机号码");
            return;
        } else if (!PatternUtil.isMobileNO(telNum)) {
            ToastUtil.showToast(context, "手机号码格式不正确");
            return;
        } else if (StringUtils.isEmpty(area)) {
            ToastUtil.showToast(context, "请选择省市区");
            return;
        } else if (StringUtils.isEmpty(addressDetail.trim())) {
            ToastUtil.showToast(context, "请填写详细地址");
            return;
        }
        // The detail is stored before the cross-border checks, so it stays on the bean even when a
        // later check fails.
        mAddressBean.setDetailAdress(addressDetail);
        //是跨境业务处理数据
        if (isCrossBorder == 1) {
            if (StringUtils.isEmpty(realName)) {
                ToastUtil.showToast(context, "请填写真实姓名");
                return;
            } else if (StringUtils.isEmpty(idNumber)) {
                ToastUtil.showToast(context, "请填写身份证号码");
                return;
            } else if (!StringUtils.isEmpty(idNumber) && !VerifyUtil.isIdCardNum(idNumber)) {
                ToastUtil.showToast(context, "请填写正确的身份证号码");
                return;
            } else if (StringUtils.isEmpty(mAddressBean.getCardPositivePic())) {
                ToastUtil.showToast(context, "请上传身份证正面照片");
                return;
            } else if (StringUtils.isEmpty(mAddressBean.getCardNativePic())) {
                ToastUtil.showToast(context, "请上传身份证反面照片");
                return;
            }
            mAddressBean.setCardNo(idNumber);
            mAddressBean.setRealName(realName);
        }
        mAddressBean.setReceiverMobile(telNum);
        mAddressBean.setReceiverName(receiverName);
        // The customer id comes from the static Constants.cust, so a customer must be loaded
        // before saving. The reply arrives in submitDeliveryDetailSuccess or
        // submitDeliveryDetailError.
        addressDetailPresenter.submitDeliveryDetail(
                Constants.cust.getCustomerId() + "",
                mAddressBean.getProvinceName(),
                mAddressBean.getCityName(),
                mAddressBean.getRegionName(),
                mAddressBean.getProvinceCode(),
                mAddressBean.getCityCode(),
                mAddressBean.getRegionCode(),
                mAddressBean.getDetailAdress(),
                mAddressBean.getIsDefault(),
                mAddressBean.getDeliveryId(),
                mAddressBean.getReceiverName(),
                mAddressBean.getReceiverMobile(),
                mAddressBean.getRealName() + "", //收货人真实姓名
                mAddressBean.getCardNo(), //收货人身份证号码
                mAddressBean.getCardPositivePic(),//收货人身份证正面照片
                mAddressBean.getCardNativePic(),
                mAddressBean.getLocationAdress(),
                mAddressBean.getLongitude(),
                mAddressBean.getLatitude(),
                "0"
        );
    }

    /**
     * 进行正则的判断是否中文和字母
     */
    public static boolean filterChineseLetter(String str) {
        // Accepts one or more ASCII letters or characters from U+4E00 to U+9FA5 and nothing else.
        // matches() requires the whole string to fit, and the + rejects an empty string. For
        // example, "Ab中" passes but "Ab 中" fails because of the space.
        String regex = "^[A-Za-z\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private void submitSelectDeliveryAddress(String deliverId) {
        // Sends the new delivery id with the customer id and the fixed value 1. Both callbacks are
        // empty, so the response has no effect on the dialog.
        RequestApi.getInstance().submitSelectDeliveryAddress(Constants.cust.getCustomerId() + "", deliverId, 1, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

            }

            @Override
            public void onError(int code) {

            }
        });
    }


    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int stringid, String temp) {

    }

    @Override
    public void showToast(int stringid) {

    }

    @Override
    public void showLongToast(String stringid) {

    }

    @Override
    public void submitDeliveryDetailSuccess(BaseAnalysis baseData) {
        // The result is parsed as JSON to read deliveryId, which is posted on EventBus as a
        // product detail event and passed to submitSelectDeliveryAddress. Then the listener
        // refreshes and the dialog closes. If the result is not a JSON object, the exception is
        // caught before any of this and the dialog stays open.
        try {
            showToast("保存成功");
            JSONObject jsonObject = new JSONObject(baseData.getResult());
            EventBus.getDefault().post(new BarginProDetailEvent().setAddressId(jsonObject.optString("deliveryId")));
            submitSelectDeliveryAddress(jsonObject.optString("deliveryId"));
            if (updateAddressDataListener != null) {
                updateAddressDataListener.updateData();
            }
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitDeliveryDetailError(String error) {
        showToast(error);
    }

    @Override
    public void postImageSuccess(JSONObject data, Bitmap bitmap) {
        // The reply is checked for success before anything changes. On success, the string under
        // "all" in the result becomes the side's photo path on the bean, and the local bitmap is
        // shown directly instead of being reloaded.
        BaseAnalysis baseAnalysis = new BaseAnalysis(data);//解析基本类
        stopLoading(); //停止加载loding
        if (baseAnalysis.success()) {
            ToastUtil.showToastLong(context, "上传成功");
            try {
                // Uses the side recorded when the image was tapped.
                if (picType == POSITIVE) {
                    mAddressBean.setCardPositivePic(baseAnalysis.getStringFromResult("all"));
                    ivIdcardPositive.setImageBitmap(bitmap);
                } else if (picType == NEGATIVE) {
                    mAddressBean.setCardNativePic(baseAnalysis.getStringFromResult("all"));
                    ivIdcardNegative.setImageBitmap(bitmap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(context, "上传失败，请重试");
        }
    }

    @Override
    public void postImageError() {
        stopLoading(); //停止加载loding
        ToastUtil.showToast(context, "上传失败，请重试");
    }

    @Override
    public void getAreaListSuccess(String areaList) {
        try {
            // A parse failure is handled like a request error: the area text is disabled so the
            // picker cannot open.
            List<ProvinceBean> provinceBeen = JsonAnalysis.getInstance().listFromJson(areaList, ProvinceBean.class);
            showCityChooseDialog(provinceBeen);
            // Re-enabling here allows taps again after an earlier failure disabled the field.
            tvAddressArea.setEnabled(true);
        } catch (Exception e) {
            showToast("获取地址信息失败~");
            tvAddressArea.setEnabled(false);
        }
    }


    @Override
    public void getAreaListError() {
        showToast("获取地址信息失败~");
        tvAddressArea.setEnabled(false);
    }

    @Override
    public View getSaveBtn() {
        return tvAddressArea;
    }

    private void showCityChooseDialog(List<ProvinceBean> provinceBeen) {
        // The picker is built and styled only once; a later area load keeps the existing instance
        // and its province list.
        if (paddingDataCityChoose == null) {
            paddingDataCityChoose = new PaddingDataCityChoose(context, R.style.FullScreenDialog, null, provinceBeen);
            paddingDataCityChoose.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                @Override
                public void onConfirm(String provinceName, String cityName, String regionName, String provinceId, String cityId, String regionId) {
                    // Confirm writes the names and codes straight to the bean, which saveAddress
                    // later submits unchanged.
                    StringUtils.setText(tvAddressArea, provinceName + " " + cityName + " " + regionName);
                    // 需取出对应的名称和code
                    mAddressBean.setCityName(cityName);
                    mAddressBean.setCityCode(cityId);
                    mAddressBean.setProvinceName(provinceName);
                    mAddressBean.setProvinceCode(provinceId);
                    mAddressBean.setRegionName(regionName);
                    mAddressBean.setRegionCode(regionId);
                    paddingDataCityChoose.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            Window window = paddingDataCityChoose.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            // 这两行代码大概的意思就是让Dialog充满整个屏幕(小部分框架残留不影响屏幕观感)
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BarginPictureEvent event) {
        // Results are forwarded only when the event is flagged for a dialog and the taker exists.
        // The taker then yields the bitmap handled by the listener set in initPicTakerConfig.
        if (event != null && event.isShowDialog() && pictureTaker != null) { //图片
            pictureTaker.onActivityResult(event.getData(), event.getRequestCode());
        }

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Unregistering from EventBus is tied to setting a dismiss listener, so after this call
        // onEvent no longer receives picture results.
        super.setOnDismissListener(listener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The caller supplies this listener; updateData runs after a successful save, just before the
     * dialog closes.
     */
    public interface UpdateAddressDataListener {
        public void updateData();
    }

}
