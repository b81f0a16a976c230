/*
 * A bottom dialog where the user picks up to a given number of service staff from a list. Only the
 * single-argument constructor runs init, which sizes the window, finds the close, confirm and list
 * views, and attaches the inner adapter with row dividers. show(list, cache, num) gives the
 * adapter the caller's map of chosen person numbers and the limit, then displays the list. Each
 * row tap adds to or removes from that same map, so the caller's map holds the selection. The
 * dialog cannot be cancelled by the back key or an outside touch, so closing depends on the
 * listener passed to setCloseListener.
 */
package app.zalletix.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.utils.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;

/**
 * 选择服务人员
 */
public class ServicePersonPickerDialog extends Dialog {

    private Context mContext;
    private RecyclerView personRv;
    private TextView confirm_tv;
    private ImageView close_iv;
    private ServicePersonAdapter mPersonAdapter;

    /**
     * Zero until the three-argument show runs. With a limit of 0, the check mCheckedCache.size()
     * >= mNum is true even for an empty map (0 >= 0), so every tap on an available person is
     * refused.
     */
    private int mNum; //最多选择人数


    public ServicePersonPickerDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        // mContext is assigned before init, which uses it for inflation, the screen height and the
        // divider drawable.
        this.mContext = context;
        init();
    }

    public ServicePersonPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ServicePersonPickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_person_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Two thirds of the display height in integer maths. For example, 1920px gives 1920 * 2 /
        // 3 = 1280px.
        params.height = DimensUtil.getDisplayHeight(mContext) * 2 / 3;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither an outside touch nor the back key closes the dialog, so
        // dismissal has to come from code.
        setCancelable(false);

        close_iv = (ImageView) view.findViewById(R.id.close_iv);
        confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
        personRv = (RecyclerView) view.findViewById(R.id.person_rv);

        personRv.setHasFixedSize(true);
        personRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        personRv.addItemDecoration(itemDecoration);
        mPersonAdapter = new ServicePersonAdapter(R.layout.item_service_person_picker);
        personRv.setAdapter(mPersonAdapter);
        mPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the selection rules and the shared map, so the click is handed
                // on to it with the tapped position.
                mPersonAdapter.itemClick(position);
            }
        });
    }


    /**
     * @param servicePersonList 人员列表
     * @param checkedCache      已经选中的人员缓存
     * @param num               人员选择数量
     */
    public void show(List<ServicePersonLisBean.ServicePersonBean> servicePersonList, ArrayMap<String, String> checkedCache, int num) {
        // Without init the adapter is null; the dialog is then shown without new data and the
        // limit stays unchanged.
        if (mPersonAdapter != null) {
            mNum = num;
            // The map is set before the rows so that convert has it when the new data is drawn.
            mPersonAdapter.setChecked(checkedCache);
            mPersonAdapter.setNewData(servicePersonList);
        }
        show();
    }

    /**
     * 关闭按钮监听器
     */
    public void setCloseListener(View.OnClickListener onClickListener) {
        // One listener serves both the close icon and the confirm text, so it must check the view
        // id if the two should act differently.
        close_iv.setOnClickListener(onClickListener);
        confirm_tv.setOnClickListener(onClickListener);
    }

    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {
        /**
         * Keyed by person number, with the same number as the value; a non-null get means that
         * person is checked. It is the same map object the caller passed to show.
         */
        private ArrayMap<String, String> mCheckedCache;

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public void setChecked(ArrayMap<String, String> checked) {
            this.mCheckedCache = checked;
        }

        public void itemClick(int position) {
            ServicePersonLisBean.ServicePersonBean personBean = getItem(position);
            // The checks run in order. Status 2 (fully booked) is refused first. An already
            // checked person is then unchecked, even at the limit. Otherwise a person is added
            // only below the limit. For example, with a limit of 2 and two checked, tapping a
            // third person shows the full toast, while tapping a checked one leaves 1.
            if (personBean.getStatus() == 2) {
                ToastUtil.showToast(mContext, "该服务人员已约满");
            } else if (mCheckedCache.get(personBean.getPersonNo()) != null) {
                mCheckedCache.remove(personBean.getPersonNo()); //取消选中
                // Redraws every row so the check marks match the map again.
                notifyDataSetChanged();
            } else if (mCheckedCache.size() >= mNum) {
                ToastUtil.showToast(mContext, "人员已选满，请先取消已选人员");
            } else {
                mCheckedCache.put(personBean.getPersonNo(), personBean.getPersonNo());      //添加选中
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            ImageView headIv = helper.getView(R.id.head_iv);
            // Loads the photo clipped to a circle, with the default customer image as the
            // placeholder.
            WelreVioImageLoader.getInstance().loadCircleImage(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            helper.setText(R.id.name_tv, item.getServicePersonName());
            helper.setText(R.id.remark_tv, item.getRemark());

            // Status 1 rows get dark text and a check mark when their number is in the map. Rows
            // with any other status are greyed out, show the full label and never show a check
            // mark.
            if (item.getStatus() == 1) {
                helper.setTextColor(R.id.name_tv, 0xFF333333);
                helper.setTextColor(R.id.remark_tv, 0xFF999999);
                helper.setVisible(R.id.full_tv, false);
                if (mCheckedCache.get(item.getPersonNo()) != null) {
                    helper.setVisible(R.id.check_iv, true);
                } else {
                    helper.setVisible(R.id.check_iv, false);
                }
            } else {
                helper.setTextColor(R.id.name_tv, 0xFFCBCBCB);
                helper.setTextColor(R.id.remark_tv, 0xFFCBCBCB);
                helper.setVisible(R.id.check_iv, false);
                helper.setVisible(R.id.full_tv, true);
            }
        }
    }

}
