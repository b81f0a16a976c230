/*
 * Fills one conversation row per GuideBean for the item_message_center_guider layout. Each row
 * shows the latest message text, an unread badge, a circular avatar, a shortened nickname and the
 * guider's store, contact and business fields. Row position decides which separators and which top
 * label appear, so the first and last rows are drawn differently from the rest.
 */
package app.zalletix.view.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.IMUnReadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class ConversationListAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> {

    public ConversationListAdapter(Context context) {
        super(R.layout.item_message_center_guider);

    }


    @Override
    protected void convert(BaseViewHolder helper, GuideBean person) {
        EmojiconTextView msg = helper.getView(R.id.tv_item_message_center_message);

        ImageView head = helper.getView(R.id.iv_item_message_center);
        TextView name = helper.getView(R.id.tv_item_message_center_name);
        TextView address = helper.getView(R.id.tv_item_message_center_address);
        TextView mobile = helper.getView(R.id.tv_item_message_center_mobile);
        TextView distance = helper.getView(R.id.tv_item_message_center_distance);
        TextView guiderId = helper.getView(R.id.tv_item_message_center_store_id);
        TextView businessName = helper.getView(R.id.tv_item_message_center_businessname);
        TextView guiderAlias = helper.getView(R.id.tv_item_message_center_guiderAlias);
        View divider = helper.getView(R.id.view_divider);
        View divider2 = helper.getView(R.id.view_foot);
        TextView label = helper.getView(R.id.tv_item_message_center_label);
        IMUnReadView unReadView = helper.getView(R.id.unReadView);
        msg.setUseSystemDefault(false);
        // Shows a fixed placeholder instead of a blank line when the latest content is null or
        // empty.
        StringUtils.setText(msg, StringUtils.isEmpty(person.getLatestContent()) ? "暂无消息" : person.getLatestContent());

        // The last row swaps the inner divider for the foot view; with three rows, positions 0 and
        // 1 get the divider and position 2 gets the foot.
        divider.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        divider2.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.VISIBLE : View.GONE);
        // Only the first row shows the label above it.
        label.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        // The unread count arrives as a string and is parsed to an int before it is handed to the
        // badge view.
        unReadView.setGuiderCount(BaseParser.parseInt(person.getUnreadCount()), false);
        WelreVioImageLoader.getInstance().loadCircleImage(person.getGuiderLogo(), R.drawable.img_default_customer, head);
        // Nicknames longer than five characters keep their first five plus an ellipsis, so a
        // seven-character nickname becomes five characters and three dots; shorter or empty ones
        // pass through unchanged.
        StringUtils.setText(name, !StringUtils.isEmpty(person.getGuiderNick()) && person.getGuiderNick().length() > 5 ? person.getGuiderNick().substring(0, 5) + "..." : person.getGuiderNick());
        StringUtils.setText(address, person.getStoreName());
        StringUtils.setText(mobile, person.getMobile());
        StringUtils.setText(distance, person.getDistance());
        StringUtils.setText(guiderId, person.getGuiderStoreId());
        StringUtils.setText(businessName, person.getBusinessName());
        StringUtils.setText(guiderAlias, person.getGuiderAlias());
    }
}
