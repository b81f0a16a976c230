package app.zalletix.view.storeService.subscribe;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务人员: the staff section of a booking. It shows the chosen staff names and opens the staff
 * picker; one person is chosen per booked service.
 */
public class ServiceSubscribeServerView extends LinearLayout implements View.OnClickListener {

    private TextView personTv;
    private boolean isNeedServicePerson;
    private List<ServicePersonLisBean.ServicePersonBean> mPersonList = new ArrayList<>();
    /**
     * Chosen person numbers; key and value are both the person number, as the picker expects.
     */
    private ArrayMap<String, String> mCheckedCache = new ArrayMap<>();
    private int mNum;
    private ServicePersonPickerDialog mPickerDialog;

    public ServiceSubscribeServerView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_service_subscribe_server, this);
        personTv = (TextView) findViewById(R.id.person_tv);
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setIsNeedServicePerson(boolean isNeedServicePerson) {
        this.isNeedServicePerson = isNeedServicePerson;
    }

    public boolean isNeedServicePerson() {
        return isNeedServicePerson;
    }

    /**
     * Keeps the chosen staff who are still in the new list, at most num of them.
     */
    public void setData(ServicePersonLisBean bean, int num) {
        mNum = num;
        mPersonList = bean == null || bean.getServicePersonList() == null
                ? new ArrayList<ServicePersonLisBean.ServicePersonBean>() : bean.getServicePersonList();
        List<String> kept = new ArrayList<>();
        for (ServicePersonLisBean.ServicePersonBean person : mPersonList) {
            if (kept.size() < num && mCheckedCache.get(person.getPersonNo()) != null) {
                kept.add(person.getPersonNo());
            }
        }
        mCheckedCache.clear();
        for (String personNo : kept) {
            mCheckedCache.put(personNo, personNo);
        }
        setVisibility(mPersonList.isEmpty() ? GONE : VISIBLE);
        showChecked();
    }

    public void hideServerView() {
        setVisibility(GONE);
        mPersonList = new ArrayList<>();
        mCheckedCache.clear();
        showChecked();
    }

    /**
     * Drops the choice and loads the staff list again, e.g. after a chosen person became fully
     * booked.
     */
    public void refreshData() {
        mCheckedCache.clear();
        showChecked();
        if (getContext() instanceof ServiceSubscribeActivity) {
            ((ServiceSubscribeActivity) getContext()).getServicePersonList();
        }
    }

    /**
     * The chosen person numbers as a JSON array, e.g. ["7","9"]; "" when no staff is chosen here.
     */
    public String getJsonServicePersionNo() {
        if (!isShown() || mCheckedCache.isEmpty()) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mCheckedCache.size(); i++) {
            jsonArray.put(mCheckedCache.valueAt(i));
        }
        return jsonArray.toString();
    }

    /**
     * Fills the choice up to one person per booked service with free staff, in list order, and
     * returns it as getJsonServicePersionNo does. Returns null, with a toast, when too few staff
     * are free.
     */
    public String getPersonNoWithAutoCheckFull() {
        if (!isShown() || !isNeedServicePerson) {
            return "";
        }
        for (ServicePersonLisBean.ServicePersonBean person : mPersonList) {
            if (mCheckedCache.size() >= mNum) {
                break;
            }
            if (person.getStatus() == 1) {
                mCheckedCache.put(person.getPersonNo(), person.getPersonNo());
            }
        }
        showChecked();
        if (mCheckedCache.size() < mNum) {
            ToastUtil.showToast(getContext(), "可选服务人员不足" + mNum + "位");
            return null;
        }
        return getJsonServicePersionNo();
    }

    @Override
    public void onClick(View v) {
        if (mPickerDialog == null) {
            mPickerDialog = new ServicePersonPickerDialog(getContext());
            mPickerDialog.setCloseListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPickerDialog.dismiss();
                    showChecked();
                }
            });
        }
        mPickerDialog.show(mPersonList, mCheckedCache, mNum);
    }

    private void showChecked() {
        StringBuilder names = new StringBuilder();
        for (ServicePersonLisBean.ServicePersonBean person : mPersonList) {
            if (mCheckedCache.get(person.getPersonNo()) != null) {
                names.append(names.length() == 0 ? "" : "、").append(person.getServicePersonName());
            }
        }
        personTv.setText(names.length() == 0 ? "请选择服务人员" : names.toString());
    }

    public void destroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
        }
    }
}
