/*
 * Shows every Emojicon.DATA entry in a seven-column GridView built in code, each cell a TextView
 * holding the emoji character. A tap takes the same index in Emojicon.DATA and passes it to the
 * host activity when that activity implements OnEmojiconClickedListener; otherwise the tap is
 * ignored. The fragment keeps no state, so the grid is rebuilt each time its view is created.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情网格；点击的表情交给实现了 OnEmojiconClickedListener 的 Activity
 */
public class EmojiconGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        // Resource id 0 is never used because getView is overridden and builds its own TextView.
        grid.setAdapter(new ArrayAdapter<Emojicon>(inflater.getContext(), 0, Emojicon.DATA) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, and style and text are set on every call so a reused
                // cell shows the new item.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setPadding(0, 12, 0, 12);
                view.setText(getItem(position).getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked on each tap, since the fragment may be attached to an activity that does
                // not listen.
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(Emojicon.DATA[position]);
                }
            }
        });
        return grid;
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
