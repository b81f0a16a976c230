package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示含表情文字的 TextView；表情由系统字体绘制
 */
public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Emoji are always drawn with the system font here, so either value shows them the same way.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
