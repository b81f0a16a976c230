/*
 * Builds an emoji panel in code: a vertical LinearLayout with a weighted FrameLayout that hosts an
 * EmojiconGridFragment as a child fragment, and a backspace TextView below it. Backspace taps go
 * to the host activity when it implements OnEmojiconBackspaceClickedListener. The static input and
 * backspace helpers let that host apply the picked emoji or a deletion to its own EditText. The
 * container's generated id is saved in the instance state so a recreated panel reuses it, letting
 * the child fragment manager restore the grid there instead of adding another.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情面板：表情网格加一个删除键；删除键交给实现了 OnEmojiconBackspaceClickedListener 的 Activity
 */
public class EmojiconsFragment extends Fragment {

    private static final String KEY_GRID_ID = "grid_id";
    /**
     * Set in onCreateView and written out in onSaveInstanceState.
     */
    private int gridId;

    /**
     * Emoji are always drawn with the system font here, so useSystemDefault changes nothing.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    /**
     * Puts the emoji in place of the edit text's selection.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // A selection index of -1 (no selection) is clamped to 0, so the emoji goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Min and max handle a selection made backwards, e.g. start 5 and end 2 replace the range
        // 2..5.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /**
     * Deletes like the keyboard's delete key, so a whole emoji goes at once.
     */
    public static void backspace(EditText editText) {
        // Only a key-down (action 0) for KEYCODE_DEL is sent; what gets removed is decided by the
        // EditText's own key handling.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridContainer = new FrameLayout(inflater.getContext());
        // The id must survive recreation, where the child fragment is restored into it.
        gridId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt(KEY_GRID_ID);
        gridContainer.setId(gridId);
        // Height 0 with weight 1 makes the grid take all space the backspace row leaves.
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView backspace = new TextView(inflater.getContext());
        // The erase-to-the-left symbol drawn as the key's label.
        backspace.setText("\u232B");
        backspace.setTextSize(24);
        backspace.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        backspace.setPadding(24, 8, 24, 8);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // After recreation the child fragment manager restores the grid itself, so adding it again
        // would stack a second grid.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(gridId, new EmojiconGridFragment()).commit();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_GRID_ID, gridId);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
