/*
 * Sets up a bottom sheet on the same dialog_description_list layout as the service-label sheet,
 * but fills it through a PromotionDialogAdapter. setProDetailBean supplies the promotion tags
 * together with the free-shipping note the adapter shows alongside them.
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
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.ui.PromotionDialogAdapter;

/**
 * Bottom sheet listing a goods' promotions (促销说明), gifts included, with the free-shipping note.
 */
public class ServiceDescriptionDialog extends Dialog {

    private final PromotionDialogAdapter mAdapter;

    public ServiceDescriptionDialog(Activity context) {
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.dialog_description_list);
        // Bottom gravity and full width make the window sit as a sheet along the screen edge.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        ((TextView) findViewById(R.id.description_title_tv)).setText("促销说明");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.description_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PromotionDialogAdapter(context);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.description_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setProDetailBean(PromotionTagListBean promotionTagListBean, String freeShippingMemo) {
        // The note goes in before the new list, so the rows are bound with the note already set.
        mAdapter.setFreeShippingMemo(freeShippingMemo);
        // setNewData replaces the previous promotions rather than adding to them.
        mAdapter.setNewData(promotionTagListBean.getPromotionTagList());
    }
}
