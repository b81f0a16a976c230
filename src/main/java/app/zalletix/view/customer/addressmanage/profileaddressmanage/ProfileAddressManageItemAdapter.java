/*
 * Binds address entries into list rows and switches them between a normal display mode and an edit
 * mode with per-row selection icons. In normal mode each row shows its default marker and, for
 * cross-border entries, the real name and card number. In edit mode those are hidden and the
 * selection icon appears instead. The adapter tracks the default row's position and a running
 * count of selected rows, reporting the count through the callback. It also builds the
 * comma-joined id list used for deletion.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class ProfileAddressManageItemAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder> {

    /**
     * Mode 0 shows normal rows; any other value (setMode uses 1) shows edit rows with selection
     * icons.
     */
    private int mMode;
    /**
     * Position of the row last bound with isDefault "1". setDefault clears the row at this
     * position, so it stays 0 until such a row binds.
     */
    private int mCurDefaultAddressPosition;
    /**
     * Count of selected rows, kept in step by the row click listener and reset by setMode and
     * setAllSelected.
     */
    private int mSelectedTotal;
    private SelectedCountCallback mSelectedCountCallback;
    /**
     * Reused across getDelAddressIds calls and cleared instead of reallocated.
     */
    private StringBuilder mSbCurSelectIds;
    private static final String SEPARATOR = ",";


    ProfileAddressManageItemAdapter(@LayoutRes int layoutResId,
                                    SelectedCountCallback pSelectedCountCallback) {
        super(layoutResId);
        mSelectedCountCallback = pSelectedCountCallback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean item) {

        // The default flag is a string and only "1" counts. Binding a default row records its
        // position for setDefault.
        boolean isDefault = ("1".equals(item.getIsDefault()));
        if (isDefault) {
            mCurDefaultAddressPosition = helper.getLayoutPosition();
        }

        helper.setText(R.id.profile_address_manage_receiver_name_tv, item.getReceiverName())
                .setText(R.id.profile_address_manage_receiver_tel,
                        item.getReceiverMobile());

        String locationAddress = item.getLocationAdress();
        // Joins province, city and region with spaces, then the location in full-width parentheses
        // if present, then the detail. For example, A, B, C with location L and detail D gives "A
        // B C （L） D", or "A B C D" without a location.
        helper.setText(R.id.profile_address_manage_receiver_address_tv,
                String.format("%s %s %s%s%s", item.getProvinceName(),
                        item.getCityName(),
                        item.getRegionName(),
                        TextUtils.isEmpty(locationAddress) ? " " : " （" + item.getLocationAdress() + "） ",
                        item.getDetailAdress()));

        final ImageView ivSelectInEdit = helper.getView(R.id.profile_address_manage_cancel_select_iv);
        TextView tvBottomDefault = helper.getView(R.id.profile_address_manage_bottom_default_tv);

        if (mMode == 0) {
            //非编辑模式
            ivSelectInEdit.setVisibility(View.GONE);
            helper.setGone(R.id.profile_address_manage_bottom_default_tv, true);

            tvBottomDefault.setVisibility(View.VISIBLE);
            tvBottomDefault.setSelected(isDefault);

            helper.setGone(R.id.profile_address_manage_divide_line, true);

            helper.setGone(R.id.rl_address_edit, true);
            //是否跨境商城地址
            if (isCrossBorderValid(item)) {
                helper.setGone(R.id.profile_address_manage_border_rl, true)
                        .setGone(R.id.profile_address_manage_real_name_tv, true)
                        .setText(R.id.profile_address_manage_real_name_tv, item.getRealName())
                        .setGone(R.id.profile_address_manage_card_tv, true)
                        .setText(R.id.profile_address_manage_card_tv, item.getCardNo());
            } else {
                // Clearing the text keeps a recycled row from showing another entry's name or card
                // number.
                helper.setGone(R.id.profile_address_manage_border_rl, false)
                        .setText(R.id.profile_address_manage_real_name_tv, "")
                        .setText(R.id.profile_address_manage_card_tv, "");
            }
        } else {
            //编辑模式
            ivSelectInEdit.setVisibility(View.VISIBLE);
            // The icon's selected state mirrors the bean flag, and the click listener below reads
            // it to decide whether to toggle off or on.
            ivSelectInEdit.setSelected(item.getIsSelected() == 1);

            helper.setGone(R.id.profile_address_manage_bottom_default_tv, true);
            tvBottomDefault.setVisibility(View.GONE);
            tvBottomDefault.setSelected(false);

            helper.setGone(R.id.profile_address_manage_divide_line, false);

            helper.setGone(R.id.rl_address_edit, false);

            helper.setGone(R.id.profile_address_manage_real_name_tv, false)
                    .setText(R.id.profile_address_manage_real_name_tv, "")
                    .setGone(R.id.profile_address_manage_card_tv, false)
                    .setText(R.id.profile_address_manage_card_tv, "");
        }

        helper.addOnClickListener(R.id.profile_address_manage_edit_iv)
                .addOnClickListener(R.id.profile_address_manage_bottom_default_tv);

        final ImageView ivLeftSelect = helper.getView(R.id.profile_address_manage_cancel_select_iv);

        // A selected icon unselects the bean and decrements the count; otherwise the bean is
        // selected and the count incremented. Rebinding the row then refreshes the icon from the
        // bean before the new count is reported.
        ivLeftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivLeftSelect.isSelected()) {
                    item.setIsSelected(0);
                    --mSelectedTotal;
                } else {
                    item.setIsSelected(1);
                    ++mSelectedTotal;
                }
                notifyItemChanged(helper.getLayoutPosition());
                mSelectedCountCallback.getCurSelectedCount(mSelectedTotal);
            }
        });

    }

    /**
     * 是否跨境商城地址
     */
    private boolean isCrossBorderValid(AddressBean pAddressBean) {
        // Because && binds tighter than ||, this requires the cross-border flag 1 plus either a
        // real name that is non-empty and not the text "null", or a non-empty card number.
        return (pAddressBean.getIsCrossBorderBusiness() == 1) &&
                (!TextUtils.isEmpty(pAddressBean.getRealName())
                        && !"null".equals(pAddressBean.getRealName())
                ||
                !TextUtils.isEmpty(pAddressBean.getCardNo()));
    }

     /**
      * Resets the selection count. Entering mode 1 also clears every bean's selection and reports
      * 0, while other modes just rebind all rows.
      */
     void setMode(int mode) {
        mSelectedTotal = 0;
        mMode = mode;
        if (mMode == 1) {
            setAllSelected(0);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setDefault(int pNewDefaultPosition) {
        // Un-marks the old default, then marks the new position, and rebinds both rows so the
        // markers move. For example, with the default at 2, a call with 5 sets row 2 to "0" and
        // row 5 to "1".
        this.getData().get(mCurDefaultAddressPosition).setIsDefault("0");
        notifyItemChanged(mCurDefaultAddressPosition);
        mCurDefaultAddressPosition = pNewDefaultPosition;
        this.getData().get(mCurDefaultAddressPosition).setIsDefault("1");
        notifyItemChanged(mCurDefaultAddressPosition);
    }

    /**
     * 设置全选或非全选
     */
     void setAllSelected(int pSelectedFlag) {
        // Flag 1 counts every row as selected and any other flag counts none. The count is
        // reported before the rows are rebound.
        mSelectedTotal = (pSelectedFlag == 1) ? getData().size() : 0;
        mSelectedCountCallback.getCurSelectedCount(mSelectedTotal);
        for (AddressBean addressBean : getData()) {
            addressBean.setIsSelected(pSelectedFlag);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取要删除的地址id
     */
     String getDelAddressIds() {
        if (mSbCurSelectIds == null) {
            mSbCurSelectIds = new StringBuilder();
        } else {
            mSbCurSelectIds.delete(0, mSbCurSelectIds.length());
        }
        for (AddressBean addressBean : getData()) {
            if (1 == addressBean.getIsSelected()) {
                mSbCurSelectIds.append(addressBean.getDeliveryId()).append(SEPARATOR);
            }
        }

        // Drops the trailing separator, so selected ids 3 and 7 build "3,7," and return "3,7". At
        // least one row must be selected, since an empty builder makes this deleteCharAt(-1)
        // throw.
        mSbCurSelectIds.deleteCharAt(mSbCurSelectIds.length() - 1);
        return mSbCurSelectIds.toString();
    }

}
