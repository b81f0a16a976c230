/*
 * Groups trailers by their live date into sections for a pinned-header list. The map field holds
 * each section's index and its beans, days holds each date string and its section index, and j is
 * the next free section index. initSectionMap fills these, clearing them first on a pull-down, and
 * the SectionedBaseAdapter callbacks read them to count and draw rows and headers. Each row's
 * reminder icon sends a push-toggle request. When that succeeds, the bean's isOpenTips is flipped
 * and the list redraws.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrailerSectionedAdapter extends SectionedBaseAdapter {

    private Context mContext;
    /**
     * Keys run from 0 to j-1 in the order dates are first seen, so a section index is also a map
     * key.
     */
    private Map<Integer, List<LiveTrailerBean>> map = new HashMap<>();
    private Map<String, Integer> days = new HashMap<>();
    private LayoutInflater mInflater;
    /**
     * Next section index to assign; it always equals map.size() because a key is only added
     * together with the increment.
     */
    int j = 0;

    public TrailerSectionedAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object getItem(int section, int position) {
        // Rows are drawn straight from the map, so these lookups return placeholders.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return map==null?0:map.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Assumes the section was created by initSectionMap; it is not checked for a missing key.
        return map.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        LiveTrailerBean bean = map.get(section).get(position);
        if (convertView == null) {
            // A recycled row is reused as it is, and every view in it is reset below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tralier, null);
        }
        WelreVioImageLoader.getInstance().loadImage(
                bean.getLivePicUrl(), (ImageView) ViewHolder.get(convertView, R.id.iv_live_trailer_pic));
        WelreVioImageLoader.getInstance().loadRoundImage(bean.getAnchorLogoUrl(), R.drawable.img_default_customer, (ImageView) ViewHolder.get(convertView, R.id.iv_live_trailer_logo), 9);

        TextView title = (TextView) ViewHolder.get(convertView, R.id.tv_live_trailer_title);
        StringUtils.setText(title, bean.getLiveTitle());

        TextView nick = (TextView) ViewHolder.get(convertView, R.id.tv_live_trailer_anchor_nick);
        StringUtils.setText(nick, bean.getAnchorNick());
        TextView liveTime= (TextView) ViewHolder.get(convertView, R.id.tv_live_trailer_time);
        StringUtils.setText(liveTime, bean.getLiveTime());
        FrameLayout liveTimeLayout=(FrameLayout) ViewHolder.get(convertView, R.id.frly_live_trailer_time);

        ImageView notify=(ImageView) ViewHolder.get(convertView, R.id.iv_live_trailer_is_notify);
        if(bean.getIsOpenTips()==0){
            notify.setBackgroundResource(R.drawable.ic_notify_close);
        }else if(bean.getIsOpenTips()==1){
            notify.setBackgroundResource(R.drawable.ic_notify_open);
        }
        // A new listener is set on each bind so it holds the bean now shown in this recycled row.
        notify.setOnClickListener(new MyClickListener(bean,mContext));

        // 与上一条时间相同时隐藏时间栏
        liveTimeLayout.setVisibility(View.VISIBLE);
        // Example: times 10:00, 10:00 and 14:00 in one section show the time bar on rows 0 and 2
        // only; a null earlier time never hides it.
        if(position>0){
            LiveTrailerBean lastBean = map.get(section).get(position-1);
            String lastTime=lastBean.getLiveTime();
            String nowTime=bean.getLiveTime();
            if(lastTime!=null && lastTime.equals(nowTime)){
                liveTimeLayout.setVisibility(View.GONE);
            }
        }
        // Every row of the last section shows the border. For example, with 3 sections only the
        // rows of section 2 show it.
        if(section==map.size()-1){
            ViewHolder.get(convertView, R.id.item_live_tralier_border_iv).setVisibility(View.VISIBLE);
        }else{
            ViewHolder.get(convertView, R.id.item_live_tralier_border_iv).setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        layout = convertView == null ? (LinearLayout) mInflater.inflate(R.layout.item_live_triler_section_head, null) : (LinearLayout) convertView;

        if (!ListUtils.isEmpty(map.get(section))) { //日期
            // Every bean in a section has the same date, because sections are keyed by date, so
            // the first bean supplies the header.
            String liveDate = map.get(section).get(0).getLiveDate();
            parseTime(liveDate, (TextView) layout.findViewById(R.id.tv_date));
        }
        return layout;
    }

    /**
     * 解析日期
     */
    private void parseTime(String liveTime, TextView textView) {
        if (!StringUtils.isEmpty(liveTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            String day = "";
            try {
                Date liveDate = sdf.parse(liveTime);
                day = format.format(liveDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            textView.setText(day);
        }
    }

    /**
     * isDrawDown true replaces all sections. False appends, and a bean whose date already has a
     * section joins it, even when it comes from a later page.
     */
    public void initSectionMap(boolean isDrawDown,List<LiveTrailerBean> list) {

        if(isDrawDown){
            map.clear();
            days.clear();
            j=0;
        }

        // An empty list adds nothing: a pull-down was cleared above, an appended page keeps the
        // existing sections. Either way the list redraws.
        if(list.isEmpty()){
            notifyDataSetChanged();
        }else {
            for (int i = 0; i < list.size(); i++) {

                LiveTrailerBean model = list.get(i);
                // Beans with no date never get a section and are not shown.
                if (StringUtils.isEmpty(model.getLiveDate())) {
                    continue;
                }
                // Example: dates A, B, A give days {A:0, B:1}, map {0:[A1, A2], 1:[B1]} and j = 2.
                if (days.get(model.getLiveDate()) == null) {
                    days.put(model.getLiveDate(), j);
                    map.put(j, new ArrayList<LiveTrailerBean>());
                    j++;
                }
                List<LiveTrailerBean> orderBeen = map.get(days.get(model.getLiveDate()));
                orderBeen.add(model);
            }
            notifyDataSetChanged();
        }

    }

    private class MyClickListener implements View.OnClickListener {
        private LiveTrailerBean bean;
        private Context context;
        /**
         * One callback per listener, used for every click on that row's icon; it casts the outer
         * mContext to Activity.
         */
        StandardCallback myStandardCallback = new StandardCallback((Activity) mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // On success the flag is flipped between 0 and 1 through the string setter, then
                // every row redraws to show the new icon.
                if (baseAnalysis.success()) {
                    if(bean.getIsOpenTips()==0){
                        bean.setIsOpenTips("1");
                    }else if(bean.getIsOpenTips()==1){
                        bean.setIsOpenTips("0");
                    }
                    notifyDataSetChanged();
                } else {
                    // If the server rejects the request, its message is shown and the flag stays
                    // as it was.
                    ToastUtil.showToast(context, baseAnalysis.msg());
                }

            }

            @Override
            public void onError(int rspCode) {
                ToastUtil.showErrorToast(context);
            }
        };

        public MyClickListener(LiveTrailerBean bean, Context context) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Reminder on (1) sends type 2, reminder off (0) sends type 1; any other value sends
            // nothing.
            if (bean.getIsOpenTips() == 1) {
                RequestApi.getInstance().submitLiveAdvanceNoticePush(bean.getLiveId(), 2, myStandardCallback.setSafeBtn(v));
            } else if (bean.getIsOpenTips() == 0) {
                RequestApi.getInstance().submitLiveAdvanceNoticePush(bean.getLiveId(), 1, myStandardCallback.setSafeBtn(v));
            }
        }
    }

}
