/*
 * Shows a comment's replies in a list that folds to two rows, with a text toggle under it that
 * expands or folds the rest. setDesc binds a reply list for one parent position, fills the shared
 * adapterList and installs a CommentAdapter over it. update refills that same list on each toggle
 * and notifies the adapter. stateMap remembers, per parent position, whether this view was last
 * folded or expanded, so rebinding the same position restores it. Tapping a reply broadcasts a
 * delete or a reply action, depending on whether the current customer wrote it or received it.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapsibleListView extends LinearLayout {

    /**
     * Rows shown while folded; setDesc folds when totalItems is at least this plus one, and update
     * folds when list holds more than this.
     */
    private static final int DEFAULT_MAX_LINE_COUNT = 2;
    private String shrink = "收起";
    /**
     * Toggle label used while folded; setDesc replaces it with a label that includes the reply
     * count.
     */
    private String spread = "显示全部";
    private Context context;

    private ExactlyListView exactlyListView;
    private TextView descOp;
    private List<ReplyBean> list;
    private int totalItems;

    /**
     * Per parent position, the mState last recorded by this view instance; a position this view
     * has never bound has no entry.
     */
    private Map<Integer, Integer> stateMap = new HashMap<>();
    /**
     * The one list every CommentAdapter reads; setDesc and update clear and refill it in place, so
     * row indices in ReplyClickListener match what is shown.
     */
    private List<ReplyBean> adapterList = new ArrayList<>();

    private CommentAdapter baseAdapter;

    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINK = 1;  //收起
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;  //展开
    /**
     * SHRINK means the list is folded now and the next update expands it; SPREAD means expanded
     * and the next update folds it; NONE means no toggle is needed.
     */
    private int mState;

    public CollapsibleListView(Context context) {
        this(context, null);
    }

    public CollapsibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate with this as root returns this view, so the padding below applies to the layout
        // itself.
        View view = inflate(context, R.layout.collapsible_listview, this);
        view.setPadding(0, -1, 0, 0);
        exactlyListView = (ExactlyListView) view.findViewById(R.id.collapsible_list_view);
        descOp = (TextView) view.findViewById(R.id.desc_op_tv);



    }

    /**
     * totalItems decides folding here, while update looks at list.size(); when totalItems is three
     * or more, list must hold at least two replies or subList throws.
     */
    public void setDesc(final int totalItems, List<ReplyBean> list, final Context context, final int parentPosition) {
        this.list = list;
        this.context = context;
        this.totalItems = totalItems;
        adapterList.clear(); // 清空列表 保证 仅仅显示状态 被点击前后显示的数据相同
        if (totalItems < DEFAULT_MAX_LINE_COUNT + 1) {
            //这时候 根据实际内容量 显示内容,不能让他替换了
            descOp.setVisibility(View.GONE);
            adapterList.addAll(this.list);
            mState = COLLAPSIBLE_STATE_NONE;

        } else {
            adapterList.addAll(this.list.subList(0, DEFAULT_MAX_LINE_COUNT));
            mState = COLLAPSIBLE_STATE_SHRINK;
            descOp.setVisibility(View.VISIBLE);

            // For example, totalItems 5 puts 5 into the label; update reuses this string whenever
            // it folds again.
            spread = "显示全部" + totalItems + "条回复";
            descOp.setText(spread);
        }

        // A click listener is attached on every bind, since a recycled view may show another
        // parentPosition. It toggles the view, then records the new state.
        descOp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
                stateMap.put(parentPosition, mState);
            }
        });
        // The first bind of a position on this view records the fresh state; a later bind restores
        // the recorded one.
        if (!stateMap.containsKey(parentPosition)) {
            stateMap.put(parentPosition, mState);
        } else {
            // 按已记录的状态取反后交给 update() 切换回该状态
            if (stateMap.get(parentPosition) == COLLAPSIBLE_STATE_SHRINK) {
                mState = COLLAPSIBLE_STATE_SPREAD;
            } else {
                mState = COLLAPSIBLE_STATE_SHRINK;
            }
            // The notify inside update reaches the adapter from the previous bind; the adapter
            // created next is then set over the same refilled list.
            update();
        }

        // A new adapter carries this bind's parentPosition into every row's click listener.
        baseAdapter = new CommentAdapter(context, adapterList, parentPosition);
        exactlyListView.setAdapter(baseAdapter);


    }

    /**
     * Toggles between folded and expanded by reading mState and leaving it at the opposite value,
     * refilling adapterList to match and swapping the label and arrow icon.
     */
    private void update() {
        adapterList.clear();

        // Two or fewer replies never need a toggle, whatever mState held.
        if (list.size() <= DEFAULT_MAX_LINE_COUNT) {
            mState = COLLAPSIBLE_STATE_NONE;
            descOp.setVisibility(View.GONE);
            adapterList.addAll(list);
        } else {
            descOp.setVisibility(View.VISIBLE);
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                descOp.setText(spread);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SHRINK;
                adapterList.addAll(list.subList(0,DEFAULT_MAX_LINE_COUNT));
            } else if (mState == COLLAPSIBLE_STATE_SHRINK) {
                descOp.setText(shrink);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SPREAD;
                adapterList.addAll(list);
            }
            baseAdapter.notifyDataSetChanged();

        }

    }


    /**
     * Builds one text row per reply, and each tapped row reports the parent position and its own
     * row index.
     */
    class CommentAdapter extends BaseAdapter {
        private Context context;
        private List<ReplyBean> listStr;

        private int parentPosition;

        public CommentAdapter(Context context, List<ReplyBean> titles, int parentPosition) {
            this.context = context;
            this.listStr = titles;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getCount() {
            return listStr.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            }
            TextView textView = ViewHolder.get(convertView, R.id.item_reply_content_tv);
            // A new listener is set on every getView because recycled rows move to other
            // positions.
            textView.setOnClickListener(new CollapsibleListView.ReplyClickListener(parentPosition, position));
            ReplyBean title = listStr.get(position);
            if (title != null) {
                String content = title.getFromName() + " : " + title.getReplyContent();
                // Colors the name and the following " :". For fromName "Ann", content is "Ann :
                // hi" and the span runs from 0 to 3 + 2 = 5, covering "Ann :".
                textView.setText(SpannableStringUtil.getColoredText(content, getResources().getColor(R.color.normal_text_color), 0, title.getFromName().trim().length() + 2));
            }
            return convertView;
        }
    }

    /**
     * Looks the tapped reply up in adapterList by row index and broadcasts an action that carries
     * the parent position and the reply.
     */
    private class ReplyClickListener implements OnClickListener{
        private int parentPosition;
        private int childPosition;
        public ReplyClickListener(int parentPosition, int childPosition) {
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View view) {
            ReplyBean model = adapterList.get(childPosition);

            // The customer's own reply gets the delete action, a reply addressed to the customer
            // gets the reply action, and any other reply does nothing.
            if (Constants.getCustomerId() == model.getFromId()) {
                Intent intent = new Intent();
                intent.setAction("DETELE_DYNAMIC_REPLY");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", model);
                context.sendBroadcast(intent);

            } else if (Constants.getCustomerId() == model.getToId()) {
                Intent intent = new Intent();
                intent.setAction("REPLY_DYNAMIC");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", model);
                context.sendBroadcast(intent);
            }
        }
    }

}
