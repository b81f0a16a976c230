/*
 * Lets the user edit one profile field chosen by the incoming EditType extra: 111 nickname, 222
 * real name, 333 birthday, 444 sex. onCreate reads the field type and current value from the
 * launching Intent, and viewChoose shows and fills only that field's section. Tapping the
 * toolbar's save text validates the edited value and returns it with setResult before finishing.
 * Birthday edits go through a bottom date picker whose confirmed date is kept in mMyInfo, and the
 * sex rows track the choice in mSexString.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.sylarix.androidframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.util.Calendar;

public class MyInfoEditActivity extends LdyBaseActivity implements View.OnClickListener {

    public static final String TAG = "MyInfoEditActivity";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_name)
    ImageView mIvName;
    @Bind(R.id.ll_name_edit)
    LinearLayout mLlNameEdit;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_real_birth)
    TextView mTvRealBirth;
    @Bind(R.id.rtlt_birth)
    RelativeLayout mRtltBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.iv_male_choose)
    ImageView mIvMaleChoose;
    @Bind(R.id.rtlt_male)
    RelativeLayout mRtltMale;
    @Bind(R.id.iv_female_choose)
    ImageView mIvFemaleChoose;
    @Bind(R.id.rtlt_female)
    RelativeLayout mRtltFemale;
    @Bind(R.id.ll_sex_edit)
    LinearLayout mLlSexEdit;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    /**
     * Read once from the Intent, this picks both the visible section and the validation and result
     * key on save. Any value other than 111, 222, 333 or 444, including the default 0, matches no
     * case, so no section is set up and saving does nothing.
     */
    private int mEditType;
    /**
     * Holds the field's value from the Intent. For the birthday it is replaced by each confirmed
     * date, so the picker reopens on the last choice.
     */
    private String mMyInfo;


    /**
     * Holds "男" or "女". It stays empty until it is preset from the Intent or a row is tapped.
     */
    private String mSexString = "";

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_info_edit;
    }

    /**
     * The name length watcher is attached after viewChoose, so the text viewChoose puts into
     * mEtName is set before the watcher exists and is not cut to the limit.
     */
    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "个人资料");
        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(this);
        //获取意图中的数据
        Intent intent = getIntent();
        mEditType = intent.getIntExtra("EditType", 0);
        mMyInfo = intent.getStringExtra("MyInfo");

        viewChoose();
        mRtltBirth.setOnClickListener(this);
        mRtltMale.setOnClickListener(this);
        mRtltFemale.setOnClickListener(this);
        mIvName.setOnClickListener(this);
        // Caps the name field at limitWord characters by deleting past the cursor right after each
        // edit.
        mEtName.addTextChangedListener(new TextWatcher() {
            private int selectionStart = 0;
            private int selectionEnd = 0;
            private int limitWord = 15;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked case with limit 15: typing a 16th character at the end gives length 16,
                // so endSelection is 1 and the cursor is at 16. The delete removes the range 15 to
                // 16, and the cursor is set to 16 - 1 = 15.
                int endSelection = s.length() - limitWord;
                selectionStart = mEtName.getSelectionStart();
                selectionEnd = mEtName.getSelectionEnd();
                if (s.length() > limitWord) {
                    showToast("昵称字数已满");
                    int selelctionPosition = selectionStart;
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText runs this watcher again with the shortened text. In the
                    // single-character case above the text is then at the limit, so the branch is
                    // not entered again.
                    mEtName.setText(s);
                    mEtName.setSelection(selelctionPosition - endSelection);
                }
            }
        });
    }

    /**
     * Name cases put the cursor at the end, show the clear icon only for non-empty text and raise
     * the keyboard. The birthday case opens the picker at once.
     */
    private void viewChoose() {
        switch (mEditType) {
            case 111:
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);
                mEtName.setText(mMyInfo);
                mEtName.setSelection(mEtName.getText().length());
                if (mMyInfo.length() > 0)
                    mIvName.setVisibility(View.VISIBLE);
                mToolbarTitle.setText("昵称");
                showSoftInputFromWindow();
                break;
            case 222:
                mEtName.setText(mMyInfo);
                mEtName.setSelection(mEtName.getText().length());
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);
                if (mMyInfo.length() > 0)
                    mIvName.setVisibility(View.VISIBLE);
                mToolbarTitle.setText("姓名");
                showSoftInputFromWindow();
                break;
            case 333:
                mTvRealBirth.setText(mMyInfo);
                mTvBirth.setText("生日");
                mLlNameEdit.setVisibility(View.GONE);
                mLlBirth.setVisibility(View.VISIBLE);
                mLlSexEdit.setVisibility(View.GONE);
                mToolbarTitle.setText("生日");
                showBirthdayDialog();
                break;
            case 444:
                // Only an exact "男" or "女" marks an option; any other value leaves both unmarked
                // and mSexString empty.
                if (!StringUtils.isEmpty(mMyInfo)) {
                    if ("男".equals(mMyInfo)) {
                        mSexString = "男";
                        mIvMaleChoose.setVisibility(View.VISIBLE);
                    } else if ("女".equals(mMyInfo)) {
                        mSexString = "女";
                        mIvFemaleChoose.setVisibility(View.VISIBLE);
                    }
                }
                mLlSexEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlNameEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text also hides the icon, and typing does not show it again; only
            // viewChoose sets it visible.
            case R.id.iv_name:
                mEtName.setText("");
                mIvName.setVisibility(View.GONE);
                break;
            case R.id.rtlt_birth:
                showBirthdayDialog();
                break;
            // The two sex rows act as a radio pair: each shows its own mark, hides the other's and
            // records the choice.
            case R.id.rtlt_male:
                mIvFemaleChoose.setVisibility(View.GONE);
                mIvMaleChoose.setVisibility(View.VISIBLE);
                mSexString = "男";
                break;
            case R.id.rtlt_female:
                mIvFemaleChoose.setVisibility(View.VISIBLE);
                mIvMaleChoose.setVisibility(View.GONE);
                mSexString = "女";
                break;
            // Names are trimmed, must be non-empty and must pass
            // PatternUtil.filterChineseNumberLetter; otherwise a toast explains and the screen
            // stays open. A valid value goes out under "name" or "realname".
            case R.id.toolbar_right_tv: {
                hideSoftInputFromWindow();
                Intent data = new Intent();
                switch (mEditType) {
                    case 111:
                        if (!StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                            if (PatternUtil.filterChineseNumberLetter(mEtName.getText().toString().trim())) {
                                data.putExtra("name", mEtName.getText().toString().trim());
                                // The edit type doubles as the result code, so the result can be
                                // matched to the field that was edited.
                                setResult(mEditType, data);
                                finishAnimation();
                            } else {
                                showToast("昵称仅支持中文、数字、大小写字母");
                            }
                        } else {
                            showToast("请输入昵称");
                        }
                        break;
                    case 222:
                        if (!StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                            if (PatternUtil.filterChineseNumberLetter(mEtName.getText().toString().trim())) {
                                data.putExtra("realname", mEtName.getText().toString().trim());
                                setResult(mEditType, data);
                                finishAnimation();
                            } else {
                                showToast("姓名仅支持中文、数字、大小写字母");
                            }
                        } else {
                            showToast("请输入姓名");
                        }
                        break;
                    case 333:
                        // An empty birthday or an unchosen sex gives no message: the tap is
                        // ignored and the screen stays open.
                        if (!StringUtils.isEmpty(mTvRealBirth.getText().toString().trim())) {
                            data.putExtra("birth", mTvRealBirth.getText().toString().trim());
                            setResult(mEditType, data);
                            finishAnimation();
                        }
                        break;
                    case 444:
                        if (!StringUtils.isEmpty(mSexString)) {
                            data.putExtra("sex", mSexString);
                            setResult(mEditType, data);
                            finishAnimation();
                        }
                        break;
                }
            }
            break;
        }
    }

    /**
     * Uses the window token of mTvBirth, a view on this screen, and asks to hide only when the
     * input method manager reports being active.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mTvBirth.getApplicationWindowToken(), 0);
        }
    }

    /**
     * After 500 ms, toggleSoftInput flips the keyboard's current state, so it shows the keyboard
     * only if the keyboard is hidden at that moment.
     */
    private void showSoftInputFromWindow() {
        Debug.e(TAG, "showSoftInputFromWindow");
        mTvBirth.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    private void showBirthdayDialog() {
        DateOrCityChooseLdy datePickerDialog = new DateOrCityChooseLdy(mContext, R.style.FullScreenDialog, true, true);
        if (StringUtils.isEmpty(mMyInfo)) {
            Calendar c = Calendar.getInstance();
            datePickerDialog.setYear(c.get(Calendar.YEAR));
            // Calendar months start at 0, so one is added to give 1 to 12.
            datePickerDialog.setMonth(c.get(Calendar.MONTH) + 1);
            datePickerDialog.setDay(c.get(Calendar.DAY_OF_MONTH));
        } else {
            // The stored date is read as year-month-day split on hyphens. For example,
            // "1990-05-07" sets 1990, 5 and 7, because Integer.valueOf drops the leading zero.
            String[] dates = mMyInfo.split("-");
            datePickerDialog.setYear(Integer.valueOf(dates[0]));
            datePickerDialog.setMonth(Integer.valueOf(dates[1]));
            datePickerDialog.setDay(Integer.valueOf(dates[2]));
        }
        datePickerDialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
            @Override
            public void onCancel(DateOrCityChooseLdy chooseLdy) {
                chooseLdy.dismiss();
            }

            @Override
            public void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy) {
                mTvRealBirth.setText(date);
                mMyInfo = date;
                dateChooseLdy.dismiss();
            }
        });
        // Pins the dialog to the bottom edge with the popup animation, no decor padding, full
        // width and content height before showing it.
        Window window = datePickerDialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        datePickerDialog.show();
    }

}
