/*
 * Binds a row of display cells to a 4×3 key pad docked at the bottom. Key presses edit the input
 * buffer, and refreshCells copies it into the cells, one character per cell. The listener hears
 * inputIng after every key and inputHasOver once the buffer fills the cells. The pad is built
 * lazily on the first showKeyboard call and added over the activity's content view; after that it
 * is only shown or hidden. The cell count fixes the maximum input length.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请码输入：页面底部的数字键盘，输入的字符逐个显示在 inputLayout 的格子里
 * （inputLayout 没有 TextView 子控件时自动生成 6 个格子）。格子填满时回调 inputHasOver 并收起键盘
 */
public class KeyboardUtil {

    private static final int DEFAULT_LENGTH = 6;
    /**
     * The keys are laid out row by row, three per row, so the index is row * 3 + col. The bottom
     * row holds the clear key, 0 and the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"};

    private final Activity activity;
    private final InputListener listener;
    private final List<TextView> cells = new ArrayList<>();
    private final StringBuilder input = new StringBuilder();
    private View keyboard;

    public KeyboardUtil(Activity activity, LinearLayout inputLayout, InputListener listener) {
        this.activity = activity;
        this.listener = listener;
        for (int i = 0; i < inputLayout.getChildCount(); i++) {
            if (inputLayout.getChildAt(i) instanceof TextView) {
                cells.add((TextView) inputLayout.getChildAt(i));
            }
        }
        // Existing TextView children of inputLayout become the cells, in order. Only when there
        // are none are six equal-weight cells created.
        if (cells.isEmpty()) {
            for (int i = 0; i < DEFAULT_LENGTH; i++) {
                TextView cell = new TextView(activity);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(22);
                cell.setTextColor(Color.BLACK);
                inputLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                cells.add(cell);
            }
        }
    }

    public void showKeyboard() {
        // The pad is built once and reused, so repeated calls do not stack keyboards on the
        // content view.
        if (keyboard == null) {
            keyboard = createKeyboard();
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboard.setVisibility(View.VISIBLE);
    }

    public String getInputText() {
        return input.toString();
    }

    /**
     * Shows text in the cells, cut to the number of cells.
     */
    public void setTvsText(String text) {
        input.setLength(0);
        // A longer text is cut to the cell count: with 6 cells, 12345678 keeps 123456. Neither
        // this method nor setTvxTextEmpty notifies the listener.
        input.append(text.length() > cells.size() ? text.substring(0, cells.size()) : text);
        refreshCells();
    }

    public void setTvxTextEmpty() {
        input.setLength(0);
        refreshCells();
    }

    private void onKey(String key) {
        if ("清空".equals(key)) {
            input.setLength(0);
        } else if ("删除".equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < cells.size()) {
            input.append(key);
        }
        refreshCells();
        String text = input.toString();
        listener.inputIng(text);
        if (text.length() == cells.size()) {
            // keyboard is non-null here because onKey is only reached from keys of the created
            // pad.
            keyboard.setVisibility(View.GONE);
            listener.inputHasOver(text);
        }
    }

    private void refreshCells() {
        for (int i = 0; i < cells.size(); i++) {
            // Cells past the input length are blanked so deleted characters disappear.
            cells.get(i).setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
        }
    }

    private View createKeyboard() {
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.rgb(0xD2, 0xD5, 0xDB));
        int height = DimensUtil.dpToPixels(activity, 52);
        int gap = DimensUtil.dpToPixels(activity, 1);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                TextView button = new TextView(activity);
                button.setText(key);
                // The two word keys get a smaller text size than the single digits.
                button.setTextSize(key.length() > 1 ? 16 : 22);
                button.setTextColor(Color.BLACK);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(Color.WHITE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(button, lp);
            }
            board.addView(line);
        }
        return board;
    }

    public interface InputListener {
        void inputHasOver(String text);

        void inputIng(String text);
    }
}
