/*
 * Shows and edits the signed-in customer's profile: avatar, phone, nickname, real name, birthday
 * and gender, plus a banner offering points for completing it. On create it wires the click
 * listeners, sets up a cropping PictureTaker and asks MyInfoPresenter for the profile.
 * getUserInfoFinish stores the reply in mMyInfoBean, which every later edit mutates. Field edits
 * open MyInfoEditActivity, and onActivityResult writes the returned value into the bean and calls
 * saveUserInfoDetail, which sends the whole bean plus mPhotoUrl through the presenter. Avatar
 * uploads set mIsUploading, which blocks saves until an upload callback clears it.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 	我的信息
 */
public class MyInfoActivity extends LdyBaseMvpActivity<MyInfoContract.View,MyInfoPresenter> implements MyInfoContract.View, View.OnClickListener {
	/**
	 * Stays null until getUserInfoFinish gets a profile, and onClick checks it before opening any
	 * editor. When the server sends Y or X, gender is held here as the display label, not the
	 * server code.
	 */
	private MyInfoBean mMyInfoBean = null;
	/**
	 * URL of a newly uploaded avatar, sent with every save. An empty value means no new photo, and
	 * a cancelled pick resets it to empty.
	 */
	private String mPhotoUrl = "";
	/**
	 * Set in postImage and cleared by either upload callback; while it is true, saveUserInfoDetail
	 * refuses to save.
	 */
	private boolean mIsUploading = false;
	/**
	 * Pattern "0" prints the points count as a whole number with no decimal point, so 50 is shown
	 * as "50".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("0");
	/**
	 * Each constant serves both as the EditType extra and as the request code for
	 * MyInfoEditActivity. onActivityResult matches them against resultCode.
	 */
	public static final int EDIT_NAME = 111, EDIT_REALNAME = 222, EDIT_BIRTH = 333, EDIT_SEX = 444;

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_complete_myInfo)
	TextView mTvCompleteMyInfo;
	@Bind(R.id.iv_complete_myInfo_close)
	ImageView mIvCompleteMyInfoClose;
	@Bind(R.id.rl_complete_myInfo)
	RelativeLayout mRlCompleteMyInfo;
	@Bind(R.id.my_info_image)
	ImageView mMyInfoImage;
	@Bind(R.id.tv_my_phone)
	TextView mTvMyPhone;
	@Bind(R.id.my_info_image_rl)
	LinearLayout mMyInfoImageRl;
	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.rtlt_name)
	RelativeLayout mRtltName;
	@Bind(R.id.tv_real_name)
	TextView mTvRealName;
	@Bind(R.id.rtlt_real_name)
	RelativeLayout mRtltRealName;
	@Bind(R.id.tv_birthday)
	TextView mTvBirthday;
	@Bind(R.id.rtlt_birthday)
	RelativeLayout mRtltBirthday;
	@Bind(R.id.tv_gender)
	TextView mTvGender;
	@Bind(R.id.rtlt_gender)
	RelativeLayout mRtltGender;
	@Bind(R.id.rtlt_city)
	TextView mRtltCity;

	/**
	 * Created once in init and shared with the pick dialog; results come back to it through
	 * onActivityResult.
	 */
	private PictureTaker mPictureTaker;
	private PictureTakeDialog mPictureTakeDialog;

	@Override
	protected void onResume(){
		super.onResume();
		// StatService page start and end are a pair, and both calls use the same page name so the
		// visit is matched.
		StatService.onPageStart(mContext,"个人资料");
	}
	@Override
	protected void onPause(){
		super.onPause();
		StatService.onPageEnd(mContext,"个人资料");
	}
	@Override
	public void setImmersion() {
		getImmersion().setImmersionDarkFont(mToolbar,true);
	}

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_my_info;
	}

	@NonNull
	@Override
	public MyInfoPresenter createPresenter() {
		return new MyInfoPresenter(mContext);
	}

	@Override
	protected void onCreateMvp() {
		setImmersion();
		setU1cityBaseToolBar(mToolbar,"个人资料");
		init();
	}

	private void init() {
		// Loads the customer into Constants.cust before the mobile number and logo are read from
		// it below.
		Constants.getCustomer();
		mMyInfoImageRl.setOnClickListener(this);
		mRtltGender.setOnClickListener(this);
		mTvMyPhone.setText(Constants.cust.getMobile());
		mRtltName.setOnClickListener(this);// 昵称
		mRtltRealName.setOnClickListener(this);// 姓名
		mRtltCity.setOnClickListener(this);// 地址
		mRtltBirthday.setOnClickListener(this);// 生日
		mIvCompleteMyInfoClose.setOnClickListener(this);//关闭完善个人资料提示

		mPictureTaker = new PictureTaker(MyInfoActivity.this, "/LDY");
		mPictureTaker.setEnableCrop(true);
		mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
			@Override
			public void onPictureTaked(Bitmap bitmap) {
				// A null bitmap means no picture came back: the previous logo is shown again and
				// mPhotoUrl is cleared, so the next save sends no new photo URL.
				if (bitmap == null) {
					if (!StringUtils.isEmpty(Constants.cust.getCustomerLogo())) {
						WelreVioImageLoader.getInstance().
								loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
					}
					mPhotoUrl = "";
				} else {
					// A real bitmap starts the upload; the profile save happens later, from the
					// upload callback.
					postImage(bitmap);
				}
			}
		});

		// Shows the cached logo at once; getUserInfoFinish later replaces it with the logo from
		// the server.
		WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
		getUserInfoFromNet();
	}

	private void showLoadingDialog() {
		showRequestLoading();
	}

	public void showPicturePckDialog() {
		// Built lazily on the first avatar tap and reused after that.
		if (mPictureTakeDialog == null) {
			mPictureTakeDialog = new PictureTakeDialog(this, mPictureTaker);
		}

		mPictureTakeDialog.show();
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfoFromNet() {
		getPresenter().getUserInfoFromNet();
	}

	@Override
	public void getUserInfoFinish(MyInfoBean myInfoBean) {
		mMyInfoBean = myInfoBean;
		if (mMyInfoBean!=null) {
				//完善提示
				String closeCompleteMyInfoTag = PreferencesUtils.getStringValue(mContext, "closeCompleteMyInfoTag"+Constants.getCustomerId());
				// Banner rule: a stored "true" for this customer id hides it. Otherwise a non-zero
				// reward shows it with the amount, so 50 displays as “50”. A zero reward hides it.
				if("true".equals(closeCompleteMyInfoTag)){
					mRlCompleteMyInfo.setVisibility(View.GONE);
				}else if(!StringUtils.isEmpty(mMyInfoBean.getIntegralNum()+"")&&mMyInfoBean.getIntegralNum()!=0){
					mRlCompleteMyInfo.setVisibility(View.VISIBLE);
					mTvCompleteMyInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“"+mDecimalFormat.format(mMyInfoBean.getIntegralNum())+"”</font>个积分奖励哟~"));
				}else if(mMyInfoBean.getIntegralNum()==0||(!StringUtils.isEmpty(mMyInfoBean.getNickName()) && !StringUtils.isEmpty(mMyInfoBean.getAddress()) &&
						!StringUtils.isEmpty(mMyInfoBean.getSex()) && !StringUtils.isEmpty(mMyInfoBean.getPhone())  && !StringUtils.isEmpty(mMyInfoBean.getBirthDay()))){
					mRlCompleteMyInfo.setVisibility(View.GONE);
				}
			// Empty server values show a hint and are normalised to "" in the bean, so editors and
			// later saves get an empty string.
			if (StringUtils.isEmpty(mMyInfoBean.getNickName())) {
				mTvName.setHint("请填写昵称");
				mMyInfoBean.setNickName("");
			} else {
				mTvName.setText(mMyInfoBean.getNickName().trim());
			}
			if (StringUtils.isEmpty(mMyInfoBean.getFullName())) {
				mTvRealName.setHint("请填写姓名");
				mMyInfoBean.setFullName("");
			} else {
				mTvRealName.setText(mMyInfoBean.getFullName().trim());
			}
			if (!StringUtils.isEmpty(mMyInfoBean.getSex())) {
				// The server's gender code Y or X, in either case, becomes the display label and
				// is stored that way in the bean; saveUserInfoDetail converts it back. Any other
				// value is shown as it is.
				if (mMyInfoBean.getSex().toUpperCase().equals("Y")) {
					mTvGender.setText("男");
					mMyInfoBean.setSex("男");
				} else if (mMyInfoBean.getSex().toUpperCase().equals("X")) {
					mTvGender.setText("女");
					mMyInfoBean.setSex("女");
				} else {
					mTvGender.setText(mMyInfoBean.getSex());
				}
			}
				WelreVioImageLoader.getInstance().loadCircleImage(mMyInfoBean.getLogo(), R.drawable.img_default_customer, mMyInfoImage);
			if (StringUtils.isEmpty(mMyInfoBean.getBirthDay())) {
				mTvBirthday.setHint("请填写生日");
				mMyInfoBean.setBirthDay("");
			} else {
				mTvBirthday.setText(mMyInfoBean.getBirthDay());
			}
		}
	}

	/**
	 * 	保存用户修改的信息
	 */
	private void saveUserInfoDetail() {
		// A save during an upload is refused, but the edit stays in mMyInfoBean. It goes out with
		// the save that postEasyPostImageTwoUrlFinish triggers after a successful upload.
		if (mIsUploading) {
			showToastLong("头像上传中，请稍后保存!");
		} else if (mMyInfoBean != null) {
			// Maps the display label back to a lower-case code: 男 becomes "y" and 女 becomes "x".
			// Any other non-empty value passes unchanged, and an empty value sends "".
			String sex = "";
			if (!StringUtils.isEmpty(mMyInfoBean.getSex())) {
				if (mMyInfoBean.getSex().equals("男")) {
					sex = "y";
				} else if (mMyInfoBean.getSex().equals("女")) {
					sex = "x";
				} else {
					sex = mMyInfoBean.getSex();
				}
			}

			// Every save sends all fields plus mPhotoUrl, not just the field that was edited.
			getPresenter().updateCustomerInfo(sex, mMyInfoBean.getAddress(),
					mMyInfoBean.getNickName(), mMyInfoBean.getFullName(),
					mMyInfoBean.getBirthDay(), mPhotoUrl);
		}
	}

	@Override
	public void updateCustomerInfoFinish(BaseAnalysis analysis) {
		if (analysis.success()) {
			try {
				// A JSONException while reading integralNum skips the rest of this branch,
				// including the label refresh and both broadcasts.
				int integralNum = analysis.getIntFromResult("integralNum");
				// The cached user logo is updated only when this save carried a new photo URL.
				if(!StringUtils.isEmpty(mPhotoUrl)){
					UserBean user = new UserBean();
					user.setCustomerLogo(mPhotoUrl);
					Constants.saveUserBean(user);
				}
				// Only when points were awarded are the points broadcast sent and the banner
				// hidden.
				if (integralNum > 0) {
					showToastLong("完善个人资料  +"+integralNum+"  积分");
					sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
					mRlCompleteMyInfo.setVisibility(View.GONE);
				} else {
					showToast("保存成功!");
				}
				// Labels are refreshed from the bean, which now matches what the server accepted.
				StringUtils.setText(mTvName, mMyInfoBean.getNickName());
				StringUtils.setText(mTvRealName, mMyInfoBean.getFullName());
				StringUtils.setText(mTvBirthday, mMyInfoBean.getBirthDay());
				StringUtils.setText(mTvGender, mMyInfoBean.getSex());
				Constants.cust.setUserNick(mMyInfoBean.getNickName());
				sendBroadcast(new Intent("ACTION_REFRESH_ME"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast(analysis.msg());
			// On failure the bean is reset from the labels, which still show the last accepted
			// values, so the rejected edit is not sent again by later saves.
			mMyInfoBean.setNickName(mTvName.getText().toString());
			mMyInfoBean.setFullName(mTvRealName.getText().toString());
			mMyInfoBean.setBirthDay(mTvBirthday.getText().toString());
			mMyInfoBean.setSex(mTvGender.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case; the address case retargets it with setClass and starts it
		// without expecting a result.
		Intent intent = new Intent();
		intent.setClass(mContext, MyInfoEditActivity.class);
		switch(v.getId()){
			case R.id.iv_complete_myInfo_close://关闭积分完善提示
                mRlCompleteMyInfo.setVisibility(View.GONE);
				// The flag is stored per customer id, so getUserInfoFinish keeps the banner hidden
				// for this customer only.
				PreferencesUtils.putStringPreferences(mContext, "closeCompleteMyInfoTag"+Constants.getCustomerId(), "true");
				break;
			case R.id.my_info_image_rl:
				showPicturePckDialog();
				break;
			case R.id.rtlt_name:// 昵称
				// Editors open only after the profile has loaded; a tap before that does nothing.
				if (mMyInfoBean == null) break;
				intent.putExtra("EditType", EDIT_NAME);
				intent.putExtra("MyInfo", mMyInfoBean.getNickName());
				startActivityForResult(intent, EDIT_NAME);
				break;
			case R.id.rtlt_real_name:// 姓名
				if (mMyInfoBean == null) break;
				intent.putExtra("EditType", EDIT_REALNAME);
				intent.putExtra("MyInfo", mMyInfoBean.getFullName());
				startActivityForResult(intent, EDIT_REALNAME);
				break;
			case R.id.rtlt_birthday:// 生日
				if (mMyInfoBean == null) break;
				intent.putExtra("EditType", EDIT_BIRTH);
				intent.putExtra("MyInfo", mMyInfoBean.getBirthDay());
				startActivityForResult(intent, EDIT_BIRTH);
				break;
			case R.id.rtlt_gender:// 性别
				if (mMyInfoBean == null) break;
				intent.putExtra("EditType", EDIT_SEX);
				intent.putExtra("MyInfo", mMyInfoBean.getSex());
				startActivityForResult(intent, EDIT_SEX);
				break;
			case R.id.rtlt_city:// 地址
				intent.setClass(mContext,ProfileAddressManagerActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch keys on resultCode, not requestCode. The edit cases match when the returned
		// result code equals an EDIT_ constant, and RESULT_OK hands data and requestCode to the
		// PictureTaker.
		switch (resultCode) {
			// 修改昵称
			case EDIT_NAME:
				mMyInfoBean.setNickName(data.getStringExtra("name"));
				saveUserInfoDetail();
				UserBean user = new UserBean();
				user.setUserNick(mMyInfoBean.getNickName());
				// The nickname is also written to the cached user right away, without waiting for
				// the server's answer.
				Constants.saveUserBean(user);
				break;
			// 修改真实姓名
			case EDIT_REALNAME:
				mMyInfoBean.setFullName(data.getStringExtra("realname"));
				saveUserInfoDetail();
				break;
			// 修改生日
			case EDIT_BIRTH:
				mMyInfoBean.setBirthDay(data.getStringExtra("birth"));
				saveUserInfoDetail();
				break;
			// 修改性别
			case EDIT_SEX:
				// Gender text is trimmed so the comparisons with 男 and 女 in saveUserInfoDetail can
				// match.
				mMyInfoBean.setSex(data.getStringExtra("sex").trim());
				saveUserInfoDetail();
				break;
			case RESULT_OK:
				mPictureTaker.onActivityResult(data, requestCode);
				break;
			default:
				break;
		}
	}

	private void postImage(Bitmap bitmap){
		Constants.getCustomer();
		RequestApi.getInstance().cancleAll(this);
		// The file name joins the mobile number, the current epoch milliseconds and a fixed
		// suffix; for example, mobile 123 at 1700000000000 gives
		// "123_1700000000000_self_photo.jpg".
		final String fileName = Constants.cust.getMobile() + "_" + (new Date()).getTime() + "_self_photo.jpg";
		mIsUploading = true;
		showLoadingDialog();
		getPresenter().postEasyPostImageTwoUrl(bitmap, fileName);
	}

	@Override
	public void postEasyPostImageTwoUrlFinish(BaseAnalysis analysis) {
		// Both upload callbacks clear mIsUploading and the loading dialog first, so saves are
		// allowed again whatever the outcome.
		mIsUploading = false;
		dismissRequestLoading();
		if (analysis.success()) {
			showToastLong("上传头像成功");
			try {
				// The "all" field of the result becomes mPhotoUrl, which is then shown, cached and
				// sent by the save below.
				mPhotoUrl = analysis.getStringFromResult("all");
				WelreVioImageLoader.getInstance().loadCircleImage(mPhotoUrl, R.drawable.img_default_customer, mMyInfoImage);
				//更新本地缓存
				UserBean user = new UserBean();
				user.setCustomerLogo(mPhotoUrl);
				Constants.saveUserBean(user);
				saveUserInfoDetail();
				// This second load uses the logo held by Constants.cust rather than mPhotoUrl.
				WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("上传头像失败，请重试");
		}
	}

	@Override
	public void postEasyPostImageTwoUrlError() {
		mIsUploading = false;
		dismissRequestLoading();
		// On error the cached logo is shown again, and mPhotoUrl keeps whatever value it had
		// before.
		WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, mMyInfoImage);
		showToastLong("上传头像失败，请重试");
	}
}
