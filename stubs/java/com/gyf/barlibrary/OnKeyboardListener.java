// Stand-in for ImmersionBar (com.gyf.barlibrary): OnKeyboardListener.
package com.gyf.barlibrary;

/**
 * Told when the soft keyboard shows or hides.
 */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
