/*
 * Builds a bottom sheet once in its constructor, then shows whatever list of ItemServiceTipsBean
 * is handed to setTipsData, one title-and-content row each. The list can be replaced later, and
 * the close button dismisses the sheet.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Bottom sheet explaining the service labels of a goods or service (服务说明), one title and
 * text per label.
 */
public class CommodityDescriptionDialog extends Dialog {

    private final BaseQuickAdapter<ItemServiceTipsBean, BaseViewHolder> mAdapter;

    public CommodityDescriptionDialog(Activity context) {
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.dialog_description_list);
        // Pins the window to the bottom edge and widens it to the screen, so it sits as a sheet
        // rather than a centred dialog.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        ((TextView) findViewById(R.id.description_title_tv)).setText("服务说明");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.description_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row binds one tip's title and content texts; nothing else in the item layout is
        // touched.
        mAdapter = new BaseQuickAdapter<ItemServiceTipsBean, BaseViewHolder>(R.layout.item_commodity_description) {
            @Override
            protected void convert(BaseViewHolder helper, ItemServiceTipsBean item) {
                helper.setText(R.id.commodity_description_title_tv, item.getItemServiceTtile())
                        .setText(R.id.commodity_description_content_tv, item.getItemServiceContent());
            }
        };
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.description_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTipsData(List<ItemServiceTipsBean> tips) {
        // Replaces all rows with the given list rather than appending to them, so calling this
        // again swaps the content.
        mAdapter.setNewData(tips);
    }
}
