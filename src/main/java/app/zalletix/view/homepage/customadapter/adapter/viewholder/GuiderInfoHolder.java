/*
 * Fills a guide card from the global customer record Constants.cust and from the module's data,
 * and sends a tap to the guide's feed screen. The constructor builds the views and the click
 * handler once; setData only sets texts, so it can run on every bind.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

/**
 * Guide dynamics module: the customer's own guide and how many new dynamics the guide posted. A
 * tap opens the guide's feed.
 */
public class GuiderInfoHolder {

    private final Context mContext;
    private final TextView mNickTv;
    private final TextView mDynamicTv;

    public GuiderInfoHolder(View itemView, Context context) {
        mContext = context;
        // With attachToRoot true, inflate returns itemView itself, so itemView must be a ViewGroup
        // and the lookups below search the whole item.
        View content = LayoutInflater.from(context).inflate(R.layout.holder_guider_info, (ViewGroup) itemView, true);
        ((ImageView) content.findViewById(R.id.guider_info_logo_iv)).setImageResource(R.drawable.img_default_guider);
        mNickTv = (TextView) content.findViewById(R.id.guider_info_nick_tv);
        mDynamicTv = (TextView) content.findViewById(R.id.guider_info_dynamic_tv);
        content.findViewById(R.id.guider_info_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewGuiderTalkingActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                // The guide id is read from Constants.cust at tap time, not at build time, so a
                // later change of the customer record is picked up.
                intent.putExtra("GUIDE_ID", String.valueOf(Constants.cust.getGuiderId()));
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(BaseDataBean<HomeHeadBean> dataBean) {
        mNickTv.setText("我的专属" + Constants.cust.getGuiderAlias() + "：" + Constants.cust.getGuiderNick());
        // Missing module data counts as zero dynamics instead of failing.
        int dynamicNum = dataBean.getData() == null ? 0 : dataBean.getData().getDynmaicNum();
        // A positive count shows, for example, "3条新动态" for 3; zero or a negative count falls back
        // to the "查看动态" prompt.
        mDynamicTv.setText(dynamicNum > 0 ? dynamicNum + "条新动态" : "查看动态");
    }
}
