/*
 * Shows one message's detail, requested from the server by the id passed in the launching intent.
 * onCreate sets up the toolbar, reads the intent extras and starts the request. The shared
 * callback parses the reply and chooses which extra section to show from the reply's numeric type.
 * Types 2 and 3 also make the check link open the points screen or the coupon screen. The title,
 * date and body are filled for every type. The resume and pause hooks report page timing to two
 * analytics libraries.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */
public class MyMsgDetailActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.textDate)
    TextView textDate;
    @Bind(R.id.textSource)
    TextView textSource;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.activity_my_msg_detail_feed_back_content_tv)
    TextView feedBackContentTv;
    @Bind(R.id.feed_back_time_tv)
    TextView feedBackTimeTv;
    @Bind(R.id.activity_my_msg_detail_feed_back_content_ll)
    LinearLayout feedBackContentLl;

    //积分／优惠券消息
    @Bind(R.id.tv_mymsgdetailcontent)
    TextView textMsgContent;
    @Bind(R.id.tv_check)
    TextView textCheck;
    @Bind(R.id.llyt_my_msg_detail_content)
    LinearLayout llytMyMsgDetailContent;
    @Bind(R.id.layout_login_info)
    LinearLayout layoutLoginInfo;
    /**
     * Read from the launching intent; nothing else in the shown code reads this field.
     */
    private MySysmessageInfoBean mySysmessageInfo;
    private String messageId;
    /**
     * Set from the reply's "type" field inside the callback and used there to choose the layout.
     */
    private int messageType;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_msg_detail;
    }

    /**
     * Toolbar setup runs before the request, so the callback only has to fill the content views.
     */
    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "消息详情");

        Intent intent = getIntent();
        mySysmessageInfo = (MySysmessageInfoBean) intent.getSerializableExtra("mySysmessageInfo");

        messageId = intent.getStringExtra("messageId");
        getMsgDetail();
    }

    public void getMsgDetail() {

        // The concatenation turns the id into a String, and a null id becomes the text "null".
        RequestApi.getInstance().getCustomerMessageDetail("" + messageId, mStandardCallback);
    }

    StandardCallback mStandardCallback = new StandardCallback(this,true) {

        @Override
        public void onError(int statusCode) {
        }

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            if (baseAnalysis.success()) {
                // This parse sits outside the try block, so malformed result text is thrown out of
                // onResult and is not caught below.
                JSONObject jsonObject = new JSONObject(baseAnalysis.getResult());
                try {
                    messageType = jsonObject.optInt("type");
                    JSONObject message = jsonObject.optJSONObject("message");
                    // adviseWord is read once and used as the feedback text for type 1 and as the
                    // summary line for types 2 and 3.
                    String adviseWord = message.optString("adviseWord");
                    // Type 0 and any unlisted type leave both extra sections as they were and only
                    // get the common fields filled below.
                    switch (messageType) {
                        case 0:
                            break;
                        case 1:
                            feedBackContentLl.setVisibility(View.VISIBLE);
                            // An empty reply word keeps whatever text the feedback view already
                            // had instead of clearing it.
                            if (!StringUtils.isEmpty(adviseWord)) {
                                feedBackContentTv.setText(adviseWord);
                            }
                            break;
                        case 2:
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(adviseWord);
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this,
                                            IntegralParadiseActivity.class);
                                    MyMsgDetailActivity.this.startActivity(intent,false);
                                }
                            });
                            break;
                        case 3:
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            textMsgContent.setText(adviseWord);
                            // couponType comes from the top-level reply, not from the message
                            // object. It is final so the click listener can capture it and pass it
                            // on as the "CouponType" extra.
                            final int couponType = jsonObject.optInt("couponType");
                            textCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyMsgDetailActivity.this, NewCouponActivity.class);
                                    intent.putExtra("CouponType", couponType);
                                    MyMsgDetailActivity.this.startActivity(intent,false);
                                }
                            });
                            break;
                    }
                    // Feedback replies get a fixed heading, and every other type uses the
                    // message's own title.
                    if (messageType == 1) {
                        textTitle.setText("商家回复了您的反馈");
                    } else {
                        // getString throws JSONException when the key is missing, so the date,
                        // source and content below stay unset for that reply.
                        textTitle.setText(message.getString("title"));
                    }
                    String date = "";
                    // The server date is turned into display form by putting a space in place of
                    // the "T" and keeping at most 16 characters. For example,
                    // "yyyy-MM-ddTHH:mm:ss", 19 characters long, becomes "yyyy-MM-dd HH:mm", which
                    // drops the seconds. An empty value leaves the date blank.
                    if (!message.getString("created").equals("")) {
                        date = message.getString("created").replace("T", " ");
                        if (date.length() > 16) {
                            date = date.substring(0, 16);
                        }
                    }
                    textDate.setText(date);
                    // The source line is always cleared, whatever the reply contains.
                    textSource.setText("");
                    textContent.setText(message.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back navigation calls finishAnimation and does not go through the default back handling.
        finishAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        // The page name passed here must match the one passed to onPageEnd so the analytics
        // library pairs the start and end of the visit.
        StatService.onPageStart(this, "消息详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        // These pause calls mirror the two resume calls so each visit's timing is closed.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "消息详情");
    }

}
