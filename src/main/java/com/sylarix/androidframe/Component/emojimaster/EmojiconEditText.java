/*
 * AppCompatEditText with only the two standard constructors and no added behaviour; emoji typed
 * into it are plain text.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 可输入表情的输入框；表情由系统字体绘制
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
