/*
 * Renders each points task as a row and wires its clicks. convert fills the title, a subtitle with
 * the reward highlighted, and the icon. It shows or hides the divider line, today-count label,
 * arrow and earn button by task type and completion. Button clicks launch sign-in, profile editing
 * or sharing for types 0 to 2. Row clicks open the main screen or the evaluation centre for types
 * 3 and 4. share builds a share payload for the current customer and shows it with a tip quoting
 * downLoadPointNum, which the activity sets before loading data.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskListBean.PointNumTask,BaseViewHolder> {

    private Context mContext;
    private int downLoadPointNum;
    /**
     * mContext is used for starting activities, reading colours and building the share dialog, so
     * it must be able to start activities.
     */
    public IntegralTaskAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    /**
     * Read only by share(), when the share button is tapped; the activity calls this before
     * setNewData.
     */
    public void setDownLoadPointNum(int downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskListBean.PointNumTask model) {

        // Rows are recycled, so every view below is looked up and reset on each bind.
        ImageView icon = helper.getView(R.id.icon);
        TextView getIntegralBtn = helper.getView(R.id.get_integral_btn);
        TextView line = helper.getView(R.id.line);
        ImageView arrowRight = helper.getView(R.id.arrow_right);
        LinearLayout rootView = helper.getView(R.id.root_view);
        TextView todayGetNumTv = helper.getView(R.id.today_get_num_tv);

        if(!StringUtils.isEmpty(model.getTitle())){
            helper.setText(R.id.title,model.getTitle());
        }
        // The reward is highlighted only on rows the activity puts in its changeable group: types
        // outside 3 to 6 that are not completed.
        if(!StringUtils.isEmpty(model.getSubTitle()) && !StringUtils.isEmpty(model.getSendPointNum()+"")
                    && (model.getTaskType()<3 || model.getTaskType()>6)
                    && model.getIsCompleted() != 1){


            // Splits the subtitle at the reward number. For example, "Earn 10 points" with reward
            // 10 gives ["Earn ", " points"]. That becomes "Earn " plus an orange "+10" plus "
            // points". The -1 limit keeps a trailing empty piece, so a subtitle ending in the
            // number still gives two pieces.
            String [] str = model.getSubTitle().split(model.getSendPointNum()+"", -1);
            // If the number does not occur in the subtitle, split returns one piece and the plain
            // subtitle is shown.
            if(str.length > 1){
                helper.setText(R.id.subtitle, Html.fromHtml(str[0] +"<font color='#fe8900'>+" +model.getSendPointNum()+"</font>"+str[1]));
            }else {
                helper.setText(R.id.subtitle,model.getSubTitle());
            }
        }else {
            helper.setText(R.id.subtitle,model.getSubTitle());
        }
        if(!StringUtils.isEmpty(model.getPicUrl())){
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2,icon);
        }

        // The divider line shows only on type 3 rows. Both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if(!StringUtils.isEmpty(model.getTaskType()+"") && model.getTaskType()==3){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }

        // Types 5 and 6 show a today label with their reward, for example "今日+20" for a reward of
        // 20.
        if(!StringUtils.isEmpty(model.getTaskType()+"")
                && (model.getTaskType()==5 || model.getTaskType()==6)){

            todayGetNumTv.setVisibility(View.VISIBLE);
            todayGetNumTv.setText("今日+"+(model.getSendPointNum()));
        }else {
            todayGetNumTv.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(model.getTaskType()+"")){
            // Types 3 and 4 show the arrow and hide the button. Other types hide the arrow, and
            // types 5 and 6 hide the button while the rest show it.
            if(model.getTaskType()!=3 && model.getTaskType()!=4){
                arrowRight.setVisibility(View.GONE);
                if(model.getTaskType()==5 || model.getTaskType()==6){
                    getIntegralBtn.setVisibility(View.GONE);
                }else {
                    getIntegralBtn.setVisibility(View.VISIBLE);
                }
            }else {
                arrowRight.setVisibility(View.VISIBLE);
                getIntegralBtn.setVisibility(View.GONE);
            }
        }else {
            arrowRight.setVisibility(View.GONE);
            getIntegralBtn.setVisibility(View.VISIBLE);
        }
        //IsCompleted 0未完成 1已完成
        if(!StringUtils.isEmpty(model.getIsCompleted()+"") && model.getIsCompleted() ==1){
            getIntegralBtn.setText("已完成");
            getIntegralBtn.setBackgroundResource(R.drawable.bg_border_ffffff);
            getIntegralBtn.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
            getIntegralBtn.setEnabled(false);

        }else if(!StringUtils.isEmpty(model.getIsCompleted()+"") && model.getIsCompleted()==0){
            getIntegralBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            getIntegralBtn.setText("赚积分");
            getIntegralBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            getIntegralBtn.setEnabled(true);
        }


        // The listener is replaced on every bind so it always acts on this row's model, not the
        // one the recycled view showed before.
        getIntegralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 0 to 2 act on a button click. Types 3 to 6 have the button hidden and
                // act through the row click instead.
                switch (model.getTaskType()){
                    case 0://签到
                        mContext.startActivity(new Intent(mContext,SignInActivity.class));
                        break;
                    case 1://完善资料
                        mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                        break;
                    case 2://分享
                        share();
                        break;
                    default:
                        break;
                }
            }
        });

        // The whole row responds only for types 3 and 4, the same types that show the right arrow.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!StringUtils.isEmpty(model.getTaskType()+"")){
                    if(model.getTaskType()==3){
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                        // After starting MainActivity, also broadcasts ACTION_TO_GOODS_FRAGMENT to
                        // any receiver registered for that action.
                        Intent t = new Intent();
                        t.setAction("ACTION_TO_GOODS_FRAGMENT");
                        mContext.sendBroadcast(t);
                    }else if(model.getTaskType()==4){
                        Intent intent = new Intent();
                        intent.setClass(mContext, EvaluatsCenterActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds the share payload: title, summary, default image, target URL and QR caption. It hands
     * the payload to ShareUtil with the platforms from SharePlatformCenter and a dialog showing
     * the download-reward tip.
     */
    private void share(){
        String imageurl = Constants.getDefaultImageUrl();
        // Constants.cust is dereferenced just below, so getCustomer is called first whenever it is
        // null.
        if(Constants.cust==null){
            Constants.getCustomer();
        }
        String title = "重要的事只说一遍！“" + Constants.cust.getBusinessName() + "”会员身份限量领取啦！";

        // The link carries the customer id as easyAgentId. H5UrlCommonParams adds the customer
        // share parameters before it is set as the target.
        String targeturl = Constants.getLdyH5Url() + "/downShare?share=1&easyAgentId="+ Constants.getCustomerId();

        String summary = "领特殊身份，享会员特权，还能召唤暖暖的专属" + SysHelper.getGuiderAlias(mContext) + "哦！";
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码限量领取会员身份");
        shareData.setExtra(qrCodeExtra);

        // Quotes downLoadPointNum as set by the activity; it reads 0 if no response has set it
        // yet.
        String shareFriendsTips = "成功邀请好友并下载即可获得 "+downLoadPointNum+" 积分哦~" ;

        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(mContext);
        singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
        ShareUtil.share(mContext, shareData, platforms, singleTipsShareDialog, null);
    }
}
