/*
 * Builds a bottom-anchored, screen-wide dialog that lays out share items in a grid of five
 * columns, with a divider line between rows. The dialog and its cancel button are set up once in
 * the constructor. The base show() then fills the grid through onDataCreate and displays it
 * through onResume. Tapping an item closes the dialog before reporting its platform, and callers
 * can add their own header views through getHeadContainer.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

import welrevio.umengcenter.R;

/**
 * 普通的分享组件
 */

public class DefaultShareDialog extends BaseShareUi {
    /**
     * Protected so subclasses can inflate or style views with the same context the dialog was
     * built from.
     */
    protected Context context;
    private Dialog shareWindow;
    private LinearLayout headContainer;
    public DefaultShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        init();
    }

    /**
     * The implicit no-arg base constructor runs first and installs DefaultItemDataGenerator.
     */
    public DefaultShareDialog(Context context) {
        this.context = context;
        init();
    }

    private void init(){
        shareWindow = new Dialog(context, R.style.dialog_bottom);
        shareWindow.getWindow().setGravity(Gravity.BOTTOM);// 设置靠底部显示
        shareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
        // The content view must be set before any findViewById on the dialog, because the cancel
        // button, item container and header container all come from this layout.
        shareWindow.setContentView(R.layout.dialog_default_share);
        WindowManager.LayoutParams layoutParams = shareWindow.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Setting the window width to the screen width in pixels makes the dialog span the full
        // screen.
        layoutParams.width = dm.widthPixels;
        shareWindow.getWindow().setAttributes(layoutParams);
        Button btnCancel = (Button) shareWindow.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only dismisses, so the click listener receives no callback in this case.
                shareWindow.dismiss();
            }
        });
        headContainer = (LinearLayout)shareWindow.findViewById(R.id.default_share_head_container);
    }

    /**获取头部容器，处理自己的显示需求*/
    public LinearLayout getHeadContainer(){
        return headContainer;
    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) shareWindow.findViewById(R.id.ll_item_container);
        // Clearing first lets show be called again on the same dialog without duplicating rows.
        llItemContainer.removeAllViews();
        // The row count is the item count divided by five, rounded up. Seven items give 7 % 5 = 2,
        // so 7 / 5 + 1 = 2 rows; ten items give exactly 2; an empty list gives 0 rows and leaves
        // the container empty.
        int rowNum = itemDatas.size() % 5 == 0 ? itemDatas.size() / 5 : itemDatas.size() / 5 + 1;
        // p walks through itemDatas across all rows and advances only when a cell is actually
        // filled.
        int p = 0;
        for (int i = 0; i < rowNum; i++) {
            LinearLayout llRow = new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            llRow.setLayoutParams(params1);
            // Every row after the first gets a divider above it and a top margin. That margin is
            // written into params1, which llRow already holds, before the row is added.
            if (i != 0) {
                View rowDiv = new View(context);
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context,
                        0.5f));
                params0.topMargin = DimensUtil.dpToPixels(context, 15);
                params0.leftMargin = DimensUtil.dpToPixels(context, 10);
                params0.rightMargin = DimensUtil.dpToPixels(context, 10);
                rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                rowDiv.setLayoutParams(params0);
                llItemContainer.addView(rowDiv);

                params1.topMargin = DimensUtil.dpToPixels(context, 15);
            }
            llItemContainer.addView(llRow);
            int len;
            if (i == rowNum - 1) {
                // Only the last row can be short. With 7 items the second row holds 7 - 5 = 2.
                len = itemDatas.size() - i * 5;
            } else {
                len = 5;
            }
            // Each row always gets five cells with zero width and weight 1. The empty trailing
            // cells keep the filled ones at one fifth of the row width, in line with the columns
            // above.
            for (int j = 0; j < 5; j++) {
                FrameLayout flItem = new FrameLayout(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                flItem.setLayoutParams(params2);
                if (j < len) {
                    View item = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
                    final ItemData itemData = itemDatas.get(p);
                    tvName.setText(itemData.title);
                    // A positive resource id takes priority, and otherwise the icon drawable is
                    // shown.
                    if (itemData.iconRes > 0) {
                        ivIcon.setImageResource(itemData.iconRes);
                    } else {
                        ivIcon.setImageDrawable(itemData.icon);
                    }
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
                    item.setLayoutParams(params3);
                    flItem.addView(item);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener is told, so the
                            // listener's work starts with the dialog already closed.
                            shareWindow.dismiss();
                            onPlatformClick(itemData.platform);
                        }
                    });
                    p++;
                }
                llRow.addView(flItem);
            }
        }
    }

}
