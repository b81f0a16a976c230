/*
 * A group-buy row that shows the starter's avatar, how many people are still needed, a join button
 * that opens the group's detail, and a live countdown to the group's end. setData cancels any
 * running countdown and calls setCountDownTime, which takes the duration from server time rather
 * than the device clock, saves the end as an elapsedRealtime deadline, and ticks once a second.
 * When the view is detached the countdown is cancelled; when it is attached again the countdown
 * restarts from the time left before that deadline, so the shown time keeps pace while the view is
 * off screen.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.CountDownUtil;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProDetailGroupItemView extends RelativeLayout{


    private ImageView headerView;
    private TextView goToJoinGroupView;
    private TextView surplusNumView;
    private TextView surplusTimeView;
    private Context context;

    private CountDownUtil countDownUtil;
    /**
     * Deadline on the elapsedRealtime clock, which changes to the wall clock do not move.
     */
    private long countdownEndElapsed;
    private boolean countdownStarted;
    private boolean countdownPausedOnDetach;
    /**
     * 拼团结束倒计时间隔时间
     */
    private final long SCHEDULE_TIME = 1000;

    public ProDetailGroupItemView(Context context) {
        this(context,null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_group_pro_detail, this, true);
        headerView = (ImageView) findViewById(R.id.item_group_user_header_iv);
        goToJoinGroupView = (TextView) findViewById(R.id.go_to_join_group_tv);
        surplusNumView = (TextView) findViewById(R.id.item_group_surplus_tv);
        surplusTimeView = (TextView) findViewById(R.id.item_group_surplus_time_tv);

        countDownUtil = new CountDownUtil();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a countdown that actually started is paused, and the flag tells onAttachedToWindow
        // to resume it.
        if (countDownUtil != null && countdownStarted) {
            countDownUtil.cancel();
            countdownPausedOnDetach = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownPausedOnDetach && countDownUtil != null) {
            countdownPausedOnDetach = false;
            // If the deadline was set at elapsed 100000 ms for a 60000 ms countdown, it is 160000;
            // attaching again at 130000 resumes with 30000 ms left.
            countDownUtil.startCountdown(countdownEndElapsed - SystemClock.elapsedRealtime(), SCHEDULE_TIME, 3);
        }
    }

    /**
     * A null bean changes nothing, so the view keeps what it showed before.
     */
    public void setData(final ProDetailBean.ProDetailGroupBean groupBean, String serverTime){
        if (groupBean != null) {
            if (countDownUtil != null) {
                countDownUtil.cancel();
            }
            setCountDownTime(groupBean.getGroupEndTime(), serverTime);
            surplusNumView.setText("还差" + groupBean.getSurplusNum() + "人成团" );
            WelreVioImageLoader.getInstance().loadCircleImage(groupBean.getPicUrl(), R.drawable.img_default_customer, headerView);
            goToJoinGroupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.startGroupOnDetail(context, groupBean.getGroupId(), false, false, false);
                }
            });
        }
    }

    /**
     * 拼团倒计时
     * @param endTime
     *            结束时间
     */
    private void setCountDownTime(String endTime, String serverTime) {
        // Clearing both flags first means a failed parse below leaves nothing for detach or attach
        // to pause or resume.
        countdownStarted = false;
        countdownPausedOnDetach = false;
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence countDownText) {
                // The prefix before %s is two characters, so the colour span from 2 to 2 plus the
                // countdown's length covers only the countdown itself.
                String countDownString = String.format("剩余%s结束", countDownText);
                surplusTimeView.setText(SpannableStringUtil.getColoredText(countDownString, getResources().getColor(R.color.main_color), 2, 2 + countDownText.length()));
            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String millisecond) {

            }

            @Override
            public void onFinish() {

            }
        });
        // Both times use the same pattern; if either string fails to parse, the exception is
        // caught and no countdown starts. An end of 12:00:00 with a server time of 11:58:30 gives
        // 90000 ms.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //结束时间
            Date promotionEndTime = sdf.parse(endTime);
            //服务器时间
            Date serverTimeDate = sdf.parse(serverTime);
            //结束倒计时间隔时间,用倒计时的结束时间减去
            // 服务器时间,得到倒计时时长
            long endCountdownMillisecond = promotionEndTime
                    .getTime() - serverTimeDate.getTime();
            countdownEndElapsed = SystemClock.elapsedRealtime() + endCountdownMillisecond;
            countDownUtil.startCountdown(endCountdownMillisecond, SCHEDULE_TIME, 3);
            countdownStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
