/*
 * A compound layout that collects the text remark for a refund or return request and, for
 * return-goods actions only, a three-column grid of evidence pictures. The constructor inflates
 * the layout and binds its views, and initView must then be called to choose the hint, prefill the
 * text for modify actions and build the picture grid. Pictures reach the adapter from
 * PictureTaker, whose results the host must forward through onActivityResult. When a return is
 * being modified, pictures also come from images loaded from the order's stored paths.
 * getReasonRemark and getPicList read the finished input back, and destroy unbinds the views.
 */
package app.zalletix.view.order.refundAction.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundApplyRemarkView extends LinearLayout {

    @Bind(R.id.refund_remark_et)
    EditText refundRemarkEt;

    @Bind(R.id.refund_pic_ll)
    LinearLayout refundPicLl;
    @Bind(R.id.pic_border_view)
    View picBorderView;
    @Bind(R.id.refund_pic_rv)
    RecyclerView refundPicRv;
    /**
     * Kept from the constructor and cast to Activity for PictureTaker and its dialog, so a
     * return-goods view needs an Activity context.
     */
    private Context mContext;
    /**
     * Created only in initView for return-goods actions and stays null for any other action.
     */
    private PicAdapter mPicAdapter;

    public RefundApplyRemarkView(Context context) {
        this(context, null);
    }

    public RefundApplyRemarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates into this LinearLayout itself, so the bind on the next line finds the new views
        // among its children.
        inflate(context, R.layout.view_refund_apply_remark, this);
        ButterKnife.bind(this);
    }

    public void destroy() {
        // After this the bound fields are null, so read the remark and pictures before calling it.
        ButterKnife.unbind(this);
    }

    public String getReasonRemark() {
        // Trimmed, so a remark made only of spaces comes back as an empty string.
        return refundRemarkEt.getText().toString().trim();
    }

    public ArrayList<Bitmap> getPicList() {
        // Copies the adapter data without its null entries, which drops the upload slot; for [A,
        // B, null] the result is [A, B].
        ArrayList<Bitmap> picList = new ArrayList<>();
        List<Bitmap> dataList = mPicAdapter.getData();
        if (!ListUtils.isEmpty(dataList)) {
            for (Bitmap bitmap : dataList) {
                if (bitmap != null) {
                    picList.add(bitmap);
                }
            }
        }
        return picList;
    }

    public void initView(OrderBean orderBean, int actionType) {

        // The hint depends on the kind of action; an action of neither kind keeps the hint from
        // the layout.
        if (RefundApplyUtil.isReturnGoods(actionType)) {
            refundRemarkEt.setHint("请填写退货说明");
        } else if (RefundApplyUtil.isReFund(actionType)) {
            refundRemarkEt.setHint("请填写退款说明");
        }

        if (orderBean != null) {
            // Only the two modify actions prefill the field, and each reads its own stored remark.
            if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {
                StringUtils.setText(refundRemarkEt, orderBean.getBackRemark());
            } else if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND) {
                StringUtils.setText(refundRemarkEt, orderBean.getRefundRemark());
            }
            // Runs after the action hint, so for an order canceled because its pay account failed,
            // this hint replaces the other one.
            if (orderBean.isOrderCancleByPayAccountFail()) {
                refundRemarkEt.setHint("请填写备注信息");
            }
        }

        if (RefundApplyUtil.isReturnGoods(actionType)) {
            refundPicLl.setVisibility(VISIBLE);
            picBorderView.setVisibility(VISIBLE);
            refundPicRv.setVisibility(VISIBLE);
            // Three columns, which matches the three-item cap that PicAdapter.addPic keeps.
            refundPicRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            ArrayList<Bitmap> initList = new ArrayList<>();
            // The single null item is the upload slot that the grid starts with.
            initList.add(null);
            mPicAdapter = new PicAdapter(initList);
            refundPicRv.setAdapter(mPicAdapter);
            mPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_evidence_pic:
                            Bitmap item = mPicAdapter.getItem(position);
                            // Tapping a picture that is already there does nothing; only the null
                            // upload slot opens the picture dialog.
                            if (item == null) {
                                showPictureTakerDialog();
                            }
                            break;
                        case R.id.iv_del_pic:
                            showDelPicDialog(position);
                            break;
                        default:
                            break;
                    }

                }
            });

            // Stored pictures are loaded only when a return is modified, and each one is added
            // when its bitmap arrives.
            if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {
                initPicInfo(orderBean);
            }

            // Must run before the dialog can be shown, because showPictureTakerDialog hands
            // mPictureTaker to the dialog.
            initPictureTaker();
        } else {
            refundPicLl.setVisibility(GONE);
            picBorderView.setVisibility(GONE);
            refundPicRv.setVisibility(GONE);
        }

    }

    private void initPicInfo(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        String[] picList = orderBean.getPicInfoList();
        if (picList == null) {
            return;
        }
        // Each path loads on its own: a failed load is dropped, and the pictures enter the grid in
        // the order their callbacks arrive.
        for (int i = 0; i < picList.length; i++) {
            WelreVioImageLoader.getInstance().getBitmap(mContext, picList[i], new ImageBitmapListener() {
                @Override
                public void getBitmapSuccess(String path, Bitmap bitmap) {
                    mPicAdapter.addPic(bitmap);
                }

                @Override
                public void getBitmapError(String path) {

                }
            });
        }
    }

    // 拍照
    private PictureTaker mPictureTaker;

    private void initPictureTaker() {
        // The cast throws ClassCastException if the view was built with a context that is not an
        // Activity.
        mPictureTaker = new PictureTaker((Activity) mContext, "/LDY");
        // Cropping is turned off, so the listener receives the taken bitmap with no crop step.
        mPictureTaker.setEnableCrop(false);
        mPictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap != null) {
                    mPicAdapter.addPic(bitmap);
                }

            }
        });

    }

    private PictureTakeDialog pictureTakeDialog;

    public void showPictureTakerDialog() {
        // The dialog is built on the first tap and reused after that.
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog((Activity) mContext, mPictureTaker);
        }
        pictureTakeDialog.show();
    }


    public void showDelPicDialog(final int position) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace the custom layout.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_success);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_ok);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the dialog opens, so it is the index the user tapped.
                mPicAdapter.removePic(position);
                alertDialog.dismiss();
            }
        });


        TextView cancelBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * Holds the evidence pictures, where null is the upload slot; adding one at a time keeps the
     * list at three items or fewer.
     */
    private class PicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

        public PicAdapter(@Nullable List<Bitmap> data) {
            super(R.layout.item_refund_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bitmap item) {
            ImageView picIv = helper.getView(R.id.iv_evidence_pic);
            ImageView delIv = helper.getView(R.id.iv_del_pic);
            // A null item draws the upload image and hides the delete icon; a real bitmap shows
            // with its delete icon.
            if (item != null) {
                picIv.setImageBitmap(item);
                delIv.setVisibility(VISIBLE);
            } else {
                picIv.setImageResource(R.drawable.img_upload);
                delIv.setVisibility(GONE);
            }

            // Both child views are registered on each bind so that the item-child listener in
            // initView gets taps on them.
            helper.addOnClickListener(R.id.iv_evidence_pic);
            helper.addOnClickListener(R.id.iv_del_pic);
        }

        // A trailing null item is the upload slot; at three items it gets replaced by the picture
        private void addPic(Bitmap bitmap) {
            // Example: [A, null] plus B has size 2, so B is inserted before the slot, giving [A,
            // B, null]; adding C then hits size 3, the slot at index 2 is removed and C is
            // appended, giving [A, B, C].
            if (mData.size() == 3) {
                mData.remove(2);
                mData.add(bitmap);
            } else {
                mData.add(mData.size() - 1, bitmap);
            }
            notifyDataSetChanged();
        }


        private void removePic(int position) {
            mData.remove(position);
            // Example: removing index 0 from [A, B, C] leaves [B, C], whose last item is not null,
            // so a slot is appended to give [B, C, null]; if the slot is still last, nothing is
            // added.
            if (mData.get(mData.size() - 1) != null) {
                mData.add(null);
            }
            notifyDataSetChanged();
        }
    }

    public void onActivityResult(Intent data, int requestCode) {
        // The host activity must pass its result here, and mPictureTaker exists only after
        // initView has run for a return-goods action.
        mPictureTaker.onActivityResult(data, requestCode);
    }
}
