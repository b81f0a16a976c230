/*
 * Builds the rows of the live room's real-time chat list from CustomMsgBean items. Each row masks
 * a mobile-number nickname and then formats its text and background by message type. Reused rows
 * first get a fresh copy of the layout's own background, because some types overwrite it. The
 * background is then made translucent.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.zalletix.R;

import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import welrevio.aliSDK.bean.CustomMsgBean;
import welrevio.aliSDK.util.SmilyUtil;

/**
 * 功能描述：直播间时时聊天列表
 */

public class LiveShowChatAdapter extends U1CityAdapter<CustomMsgBean> {

    /**
     * Converts emoji codes in comment text into spannable images, created once per adapter with
     * the adapter's context.
     */
    private SmilyUtil smilyUtil;

    /**
     * Shared state of the row's default background, captured from the first inflated row. Later
     * rows draw new copies from it, so one Drawable instance is never shared between views.
     */
    private Drawable.ConstantState defaultMsgBg;

    public LiveShowChatAdapter(Context context) {
        super(context);
        smilyUtil = new SmilyUtil(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_real_time_chat, null);
            Drawable inflatedBg = convertView.findViewById(R.id.item_live_show_real_time_chat_ll).getBackground();
            // Captured only once and only if the layout defines a background; otherwise the reset
            // below falls back to no background.
            if (defaultMsgBg == null && inflatedBg != null) {
                defaultMsgBg = inflatedBg.getConstantState();
            }
        }

        RelativeLayout msgMainLl = ViewHolder.get(convertView, R.id.item_live_show_real_time_chat_ll);

        EmojiconTextView userMsg = ViewHolder.get(convertView, R.id.item_user_msg_tv);

        CustomMsgBean customMsgBean = getModels().get(position);

        String userNick;

        if (customMsgBean != null) {

            String telephone = customMsgBean.getNick();

            String IDTelephone = "";

            if (!StringUtils.isEmpty(telephone)) {
                // A nickname recognised as a mobile number keeps its first 3 and last 4 digits, so
                // "13800001234" shows as "138****1234". Any other non-empty nickname is shown
                // unchanged, and an empty one stays "".
                if (PatternUtil.isMobileNO(telephone)) {//是正常的手机号码

                    IDTelephone = telephone.substring(0, 3) + "****" + telephone.substring(telephone
                            .length() - 4, telephone.length());
                } else {

                    IDTelephone = telephone;
                }

            }


            // Recycled rows may still carry the comment or entry background set for an earlier
            // item. Resetting here gives types 6, 7 and 8 the default background again.
            msgMainLl.setBackgroundDrawable(defaultMsgBg == null ? null : defaultMsgBg.newDrawable());
            switch (customMsgBean.getMessageType()) {

                case 0://发布评论

                    msgMainLl.setBackgroundResource(R.drawable.shape_msg_content_bg);

                    userNick = IDTelephone + ": ";

                    SpannableString content = smilyUtil.getSpannableString(customMsgBean.getContent(), getContext(), 16);

                    SpannableStringBuilder userNickStyle = new SpannableStringBuilder(userNick);

                    // Only the "nick: " prefix, from index 0 to its full length, is coloured
                    // #FF5252. The converted comment content is appended uncoloured after it.
                    userMsg.setText(SpannableStringUtil.getColoredText(userNickStyle, "#FF5252", 0, userNick.length()));

                    if (!(content == null)) {
                        userMsg.append(content);
                    }
                    break;

                case 7://用户加入购物车
                    userNick = IDTelephone + " 加入商品至购物车";
                    userMsg.setText(userNick);
                    break;

                case 6://用户下单
                    userNick = IDTelephone + " 迫不及待下单了";
                    userMsg.setText(userNick);

                    break;

                case 1: //用户进入直播间
                    msgMainLl.setBackgroundResource(R.drawable.shape_bg_ffd852);
                    if (!StringUtils.isEmpty(IDTelephone)) {
                        // Entry messages whose content mentions the shopping cart or buying are
                        // shown as sent rather than rewritten into the "has arrived" form.
                        if (customMsgBean.getContent().contains("购物车") || customMsgBean.getContent().contains("购买")) {

                            userMsg.setText(customMsgBean.getContent());

                        } else {

                            userNick = IDTelephone + " 来了";

                            userMsg.setText(userNick);
                        }
                    } else {
                        // Without a usable nickname, the entry message's own content is shown.
                        userMsg.setText(customMsgBean.getContent());
                    }
                    break;

                case 8://公告

                    userMsg.setText(customMsgBean.getContent());

                    break;

                default:
                    break;

            }
            // Applies alpha 70 of 255, about 27% opacity, to whichever background this row ended
            // up with.
            msgMainLl.getBackground().setAlpha(70);

        }

        return convertView;
    }
}
