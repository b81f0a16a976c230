/*
 * ListView adapter that renders each string as a bold dot followed by the text, in one color
 * shared by all rows.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 简单TextView的adapter
 */
public class SimpleTextViewAdapter extends U1CityAdapter<String> {
    /**
     * Holds a color resource id, not a color value. getView resolves it every time, so
     * setTextColor applies to any row drawn afterwards.
     */
    private int textColor = R.color.dark_text_color;

    public SimpleTextViewAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setTextColor(int colorId) {
        textColor = colorId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String str = getItem(position);
        // Rows are inflated without a parent and reused when convertView is given. ViewHolder.get
        // is then asked for the two child views on that row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_textview, null);
        }
        TextView dotTv = (TextView) ViewHolder.get(convertView, R.id.item_simple_textview_dot_tv);
        TextView contentTv = (TextView) ViewHolder.get(convertView, R.id.item_simple_textview_content_tv);

        int color = getContext().getResources().getColor(textColor);
        dotTv.setTextColor(color);
        contentTv.setTextColor(color);

        SpannableStringBuilder dotBuilder = new SpannableStringBuilder("·  ");
        // The bold span covers indices 0 to 2 of '·  ', that is, the dot and the first space.
        SpannableStringUtil.getBoldText(dotBuilder, 0, 2);
        dotTv.setText(dotBuilder);
        StringUtils.setText(contentTv, str);

        return convertView;
    }
}
