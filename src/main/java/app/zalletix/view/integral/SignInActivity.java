/*
 * Shows the daily sign-in screen. One request for the customer's sign-in state fills a header and
 * a two-column grid of exchangeable items; the header holds the state text, the reminder switch
 * and a calendar. onCreateMvp asks the presenter for data and builds the list. The presenter
 * answers through getCustomerSignPointListFinish, which updates the header, passes sign records
 * and upcoming reward days to the calendar as marks, and may show a success dialog. Tapping the
 * reminder row flips the shared isOpenSignPushTips flag, updates its icon and sends the new value
 * through the presenter, whose reply may show a confirmation dialog.
 */
package app.zalletix.view.integral;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.model.javabean.integral.CustomerSignPointList;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.SignMarksBean;
import app.zalletix.presenter.integral.SignInContract;
import app.zalletix.presenter.integral.SignInPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SignInActivity extends LdyBaseMvpActivity<SignInContract.View, SignInPresenter> implements SignInContract.View {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the exchange items shown in the grid. Its header is the sign-in panel built in
     * initRecyclerView, and item clicks read beans from its data list.
     */
    IntegralParadiseAdapter mAdapter;
    private List<IntegralExchangeBean> integralExchangeList;

    private ImageView ivSignStateImg;
    private RelativeLayout rlytMore;
    private RelativeLayout rlytSignRemind;
    private TextView tvSignState;
    private TextView tvSignStateText;
    private ImageView ivSignRemind;
    private boolean isDrawDown = false;
    private TextView tvAclendarTitle;
    private SignCalendar calendar;
    private int isOpenSignPushTips = 0;   //是否开启签到提醒 0 关闭 1 开启
    private String today = null;
    private String date = null;
    /**
     * Calendar marks: the server's last-month and this-month records plus the upcoming reward days
     * added by addSignMarksModel. They are handed to the calendar in a single addMarks call.
     */
    private List<SignMarksBean> marksList = new ArrayList<>();

    /**
     * Created on the first confirmation and reused for later ones.
     */
    private SignInPushTipDialog signInPushTipDialog;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // Calls run in this order: immersion styling needs the bound toolbar, and the data request
        // is issued before initRecyclerView creates the header views that the finish callback
        // writes to.
        setImmersion();
        initTitle();
        onDataPrepare();
        initRecyclerView();
    }

    private void initTitle() {
        mToolbarTitle.setText("每日签到");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    private void onDataPrepare() {
        getPresenter().getCustomerSignPointList();
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_recycleview;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are reported as a pair under the same page name, so analytics
        // can time each visit.
        StatService.onPageStart(this, "每日签到");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "每日签到");
    }


    private void initRecyclerView() {
        mAdapter = new IntegralParadiseAdapter(R.layout.item_integral_exchange, true);
        mAdapter.openLoadAnimation();
        View headView = LayoutInflater.from(this).inflate(R.layout.head_signin, null);
        ivSignStateImg = (ImageView) ButterKnife.findById(headView, R.id.iv_sign_state_img);
        tvSignState = (TextView) ButterKnife.findById(headView, R.id.tvSignState);
        tvSignStateText = (TextView) ButterKnife.findById(headView, R.id.tv_sign_state_text);
        ivSignRemind = (ImageView) ButterKnife.findById(headView, R.id.iv_sign_remind);
        tvAclendarTitle = (TextView) ButterKnife.findById(headView, R.id.tv_aclendar_title);
        calendar = (SignCalendar) ButterKnife.findById(headView, R.id.popupwindow_calendar);
        rlytMore = (RelativeLayout) ButterKnife.findById(headView, R.id.rlyt_more);
        rlytSignRemind = (RelativeLayout) ButterKnife.findById(headView, R.id.rlyt_sign_remind);

        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnCalendarDateChangedListener() {

            @Override
            public void onCalendarDateChanged(int year, int month) {
                tvAclendarTitle.setText(year + "年" + month + "月");
            }

        });

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap opens the exchange screen once.
        RxView.clicks(rlytMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(SignInActivity.this, IntegralParadiseActivity.class), false);
            }
        });
        RxView.clicks(rlytSignRemind).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Any value other than 0 becomes 0, so after a tap the flag holds only 0 or 1.
                if (0 == isOpenSignPushTips) {
                    isOpenSignPushTips = 1;
                } else {
                    isOpenSignPushTips = 0;
                }
                // Passing true makes turnOnOrOff also send the new value to the server; the reply
                // arrives in submitSignPushTipsFinish.
                turnOnOrOff(true);
            }
        });
        mAdapter.addHeaderView(headView);
        // Header and empty view are shown together, so the sign-in panel stays visible when there
        // are no exchange items.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(getItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // The empty view stays hidden until the response reports an empty exchange list.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralExchangeBean bean = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(SignInActivity.this, IntegralExchangeProDetailActivity.class);
                intent.putExtra("EXTRA_INTEGRAL_EXCHANGE", bean);
                startActivity(intent);

            }
        });
    }

    /**
     * Appends one calendar mark and turns the numeric fields into strings. The date must not be
     * null because it is trimmed. The mark reaches the calendar only when addMarks is next called.
     * Example: (1, 2, "2015-12-26", 15, title) stores dataType "1", signType "2" and points "15".
     */
    public void addSignMarksModel(int dataType, int signType, String date, int pointNum, String signTitle) {
        SignMarksBean model = new SignMarksBean();
        model.setDataType("" + dataType);
        model.setSignType("" + signType);
        model.setSignPointDate(date.trim());
        model.setSignPointNum("" + pointNum);
        model.setSignTitle(signTitle);
        marksList.add(model);
    }

    private void submitSignPushTips() {
        getPresenter().submitSignPushTips(isOpenSignPushTips);
    }

    /**
     * Records today's date as yyyy-MM-dd and sets the title to the calendar's current year and
     * month. When date holds a value in that format, the title and the calendar jump to that month
     * instead. For "2015-12-25", the year is the text before the first dash, 2015, and the month
     * is the text between the first and last dash, 12, giving "2015年12月".
     */
    public void intoData() {
        //2014年07月
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        today = formatter.format(curDate);//2015-12-25
        tvAclendarTitle.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        if (date != null) {
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            tvAclendarTitle.setText(years + "年" + month + "月");
            calendar.showCalendar(years, month);
        }
    }

    /**
     * Shows the reward dialog with today's points and the streak length; for example, 5 and 3 give
     * "+5" and "已连续签到3天". Tapping the rlytSigin area dismisses it.
     */
    private void signInSucceed(int signPointNum, int signDays) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = alertDialog.getWindow();
        // The custom layout is installed after show, because AlertDialog sets up its own content
        // when it is first shown and would replace a layout set earlier. The views below are
        // looked up in the custom layout afterwards.
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_signin_succeed);
        ImageView ivSigninSucceed = (ImageView) window.findViewById(R.id.iv_signin_succeed);
        window.findViewById(R.id.rlytSigin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }

        });
        TextView tvSignPointNum = (TextView) window.findViewById(R.id.tv_signPointNum);
        TextView tvPointGetDescriptions = (TextView) window.findViewById(R.id.tv_point_get_descriptions);
        tvSignPointNum.setText("+" + signPointNum);
        tvPointGetDescriptions.setText("已连续签到" + signDays + "天");
    }

    /**
     * Shows the switch icon for the current flag: 1 means on and any other value means off. Only
     * when isSet is true is the value sent to the server, so loading the saved setting does not
     * send it back again.
     */
    public void turnOnOrOff(boolean isSet) {
        if (1 == isOpenSignPushTips) {
            ivSignRemind.setImageResource(R.drawable.ic_signin_btn_on);
        } else {
            ivSignRemind.setImageResource(R.drawable.ic_signin_btn_off);
        }
        if (isSet) {
            submitSignPushTips();
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void getCustomerSignPointListFinish(CustomerSignPointList customerSignPointList) {
        // intoData runs before the null check, so the calendar title and today's date are set even
        // when no data came back.
        intoData();
        if (customerSignPointList != null) {
            isOpenSignPushTips = BaseParser.parseInt(customerSignPointList.getIsOpenSignPushTips());
            // Passing false only refreshes the icon from the setting saved on the server.
            turnOnOrOff(false);
            //获取签到类型(1天天签到,2连签加送,3累计加送)
            int signType = BaseParser.parseInt(customerSignPointList.getSignType());
            //是否签到(1已经签到，2未签到)
            int isSigned = BaseParser.parseInt(customerSignPointList.getIsSigned());
            //今天签到得积分
            int signPointNum = BaseParser.parseInt(customerSignPointList.getSignPointNum());
            //当前服务器时间，2014-08-08
            String serverDate = (customerSignPointList.getServerDate());

            String signTitle = customerSignPointList.getSignTitle();//签到文案
            //明天签到能获得的积分
            int tomorrowSignPointNum = BaseParser.parseInt(customerSignPointList.getTomorrowSignPointNum());

            //明天服务器时间
            String tomorrowServerDate = (customerSignPointList.getTomorrowServerDate());

            //已连续签到天数(天天签到为1)
            int alreadyContinueSignDay = BaseParser.parseInt(customerSignPointList.getAlreadyContinueSignDay());

            // Only the signed state changes the header; for any other value the header keeps what
            // its layout defines.
            if (isSigned == 1) {
                //已经签到
                tvSignState.setText("已签到");
                ivSignStateImg.setImageResource(R.drawable.ic_signin_after);
                tvSignStateText.setText("明日签到再领" + tomorrowSignPointNum + "积分");
            }
            //可兑换活动列表
            integralExchangeList = new ArrayList<IntegralExchangeBean>();
            integralExchangeList = customerSignPointList.getAvailableExchageList();
            // A non-empty list shows the link to the full exchange screen and fills the grid.
            // Otherwise the empty view is switched on under the header.
            if (!ListUtils.isEmpty(integralExchangeList)) {
                rlytMore.setVisibility(View.VISIBLE);
                mAdapter.setNewData(integralExchangeList);
            } else {
                mAdapter.isUseEmpty(true);
            }

            //上个月的记录列表
            List<SignMarksBean> lastMonthMarksList = new ArrayList<SignMarksBean>();
            lastMonthMarksList = customerSignPointList.getLastMonthSignRecordList();
            // addAll needs both month lists to be non-null. Past records go into marksList before
            // the upcoming marks, so the calendar gets both together.
            marksList.addAll(lastMonthMarksList);
            //本月的记录列表
            List<SignMarksBean> thisMonthMarksList = new ArrayList<SignMarksBean>();
            thisMonthMarksList = customerSignPointList.getThisMonthSignRecordList();
            marksList.addAll(thisMonthMarksList);
            // Upcoming marks depend on signType. Type 1 adds only tomorrow's mark. Type 2 adds
            // tomorrow's mark and, while isTop is 0, a mark for the day the streak bonus peaks.
            // Type 3 adds tomorrow's mark plus the cumulative-bonus date. Any other value adds no
            // upcoming marks.
            if (signType == 1) {
                //天天签到
                addSignMarksModel(1, 1, tomorrowServerDate, tomorrowSignPointNum, signTitle);
            } else {
                int isTop = BaseParser.parseInt(customerSignPointList.getIsTop());
                String signSubTitle = customerSignPointList.getSignSubTitle();//连签加送文案,累计加送文案等
                if (signType == 2) {
                    int increasePointNum = BaseParser.parseInt(customerSignPointList.getIncreasePointNum());//连续递增的幅度
                    int topDay = BaseParser.parseInt(customerSignPointList.getTopDay());//最多连续递增几天
                    String topDate = customerSignPointList.getTopDate();//连续递增的最后一天日期
                    int topPointNum = BaseParser.parseInt(customerSignPointList.getTopPointNum());//连续递增的最高积分单价
                    //连签加送
                    if (isTop == 0) {
                        addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                        addSignMarksModel(1, 2, topDate, topPointNum, signSubTitle);
                    } else {
                        // Once isTop is nonzero, only tomorrow's mark is added, and it is labelled
                        // with the subtitle text instead of the title.
                        addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signSubTitle);
                    }

                } else if (signType == 3) {
                    int continueSignDay = BaseParser.parseInt(customerSignPointList.getContinueSignDay());//累计签到几天赠送积分
                    String continueSignDate = customerSignPointList.getContinueSignDate();//累计签到最后一天赠送积分日期
                    int sendPointNum = BaseParser.parseInt(customerSignPointList.getSendPointNum());//累计积分
                    //累计加送
                    if (isTop == 0) {
                        // Tomorrow's mark carries signType 2 here as well, while the bonus-day
                        // mark uses 3; isTop produces the same marks either way.
                        addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                        addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                    } else {
                        addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                        addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                    }
                }
            }
            // All marks are handed to the calendar in one call, after the past records and
            // upcoming days have been collected.
            calendar.addMarks(marksList);

            int isFirstSigned = BaseParser.parseInt(customerSignPointList.getIsFirstSigned());
            // Only a first-sign-in result shows the reward dialog and sends the home refresh
            // broadcast and the sign-in success notice.
            if (isFirstSigned == 1) {
                signInSucceed(signPointNum, alreadyContinueSignDay);
                sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                BroadCastManager.sendSigninSuccess(this);
            }
        }
    }

    @Override
    public void submitSignPushTipsFinish() {
        // The confirmation dialog appears only after the reminder was switched on; switching it
        // off finishes with no dialog.
        if (isOpenSignPushTips == 1) {
            if (signInPushTipDialog == null) {
                signInPushTipDialog = new SignInPushTipDialog(this);
            }
            signInPushTipDialog.show();
        }
    }

    @NonNull
    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }

    /**
     * Spaces the grid items and skips the header at adapter position 0. Odd positions get 10dp on
     * the left and 5dp on the right, even positions the reverse, and every item gets 10dp below.
     * If the header fills its own row, position 1 sits in the left column, so the outer edges get
     * 10dp and the gap between the columns is 5 + 5dp. The dp values are converted to pixels on
     * every call.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space_10 = DensityUtil.dip2px(SignInActivity.this, 10);
                int space_5 = DensityUtil.dip2px(SignInActivity.this, 5);
                if (parent.getChildAdapterPosition(view) != 0) {  //跳过头部
                    outRect.bottom = space_10;                  //底部空出10dp
                    if (parent.getChildAdapterPosition(view) % 2 == 0) { //偶数个
                        outRect.right = space_10;
                        outRect.left = space_5;
                    } else if (parent.getChildAdapterPosition(view) % 2 == 1) {// 奇数个
                        outRect.left = space_10;
                        outRect.right = space_5;
                    }
                }
            }
        };
    }
}
