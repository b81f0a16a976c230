/*
 * Serializable wrapper around one emoji string. The static DATA table is filled once when the
 * class loads, with 80 entries from consecutive code points.
 */
package com.sylarix.androidframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * 一个表情符号
 */
public class Emojicon implements Serializable {

    /**
     * The smileys offered by the emoji panel (U+1F600 to U+1F64F).
     */
    public static final Emojicon[] DATA = new Emojicon[0x1F650 - 0x1F600];

    static {
        for (int i = 0; i < DATA.length; i++) {
            // These code points lie above U+FFFF, so toChars returns a surrogate pair and each
            // string has length 2.
            DATA[i] = new Emojicon(new String(Character.toChars(0x1F600 + i)));
        }
    }

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
