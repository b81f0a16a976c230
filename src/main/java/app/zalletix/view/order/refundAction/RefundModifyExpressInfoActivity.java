/*
 * Lets the user edit the courier and tracking number for a returned goods shipment. On create it
 * reads the order and any existing express info from the intent, prefills the courier name and
 * number, and requests the courier list, whose names feed a single-choice picker. Picking "其它"
 * reveals a free-text courier name. Saving validates the name and number, resolves a courier id
 * from the fetched list, and submits. On success it finishes the screen and sends the
 * "REFRESH_RETURN_GOODS_EXPRESS_INFO" broadcast.
 */
package app.zalletix.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.ExpressListBean;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

public class RefundModifyExpressInfoActivity extends LdyBaseActivity implements SinglePickerDialog.OnSinglePickedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.express_name_tv)
    TextView expressNameTv;
    @Bind(R.id.other_express_name_description_tv)
    TextView otherExpressNameDescriptionTv;
    @Bind(R.id.other_express_name_cet)
    ClearEditText otherExpressNameCet;//其它快递名称
    @Bind(R.id.express_other_name_border_view)
    View expressOtherNameBorderView;
    @Bind(R.id.express_num_cet)
    ClearEditText expressNumCet;//物流号
    @Bind(R.id.express_remark_cet)
    ClearEditText expressRemarkCet;//备注

    /**
     * Created lazily on the first tap of the courier name and reused afterwards.
     */
    private SinglePickerDialog expressNamePickerDialog;
    /**
     * Filled from the fetched courier list; "其它" is appended when the picker is first built.
     */
    private List<String> expressNames = new ArrayList<>();
    /**
     * Kept so submit can map the chosen name back to a courier id.
     */
    private List<ExpressListBean> expressListBeen = new ArrayList<>();//快递列表
    /**
     * From the "model_order" extra; when it is null, submit does nothing.
     */
    private OrderBean orderBean;
    /**
     * Optional "expressInfoBean" extra, used only to prefill the form.
     */
    private ExpressInfoBean expressInfoBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_express;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "编辑退货物流");
        // Either extra may be absent; casting a null extra yields null rather than throwing.
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        expressInfoBean = (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");
        initViews();
        getExpressNameList();
    }

    /**
     * Only the courier name and tracking number are prefilled; the remark and the other-name field
     * start empty.
     */
    private void initViews() {
        if (null != expressInfoBean) {
            StringUtils.setText(expressNameTv, expressInfoBean.getExpressName());
            StringUtils.setText(expressNumCet, expressInfoBean.getExpressNo());
        }
    }

    @OnClick({R.id.express_name_tv, R.id.save_express_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.express_name_tv:
                showExpressPicker();
                break;
            case R.id.save_express_btn:
                submitExpressInfo();
                break;
        }
    }

    private void showExpressPicker() {
        // On the first tap "其它" is added to the names before they are handed to the dialog; later
        // taps only show the existing dialog.
        if (expressNamePickerDialog == null) {
            expressNamePickerDialog = new SinglePickerDialog(this);
            expressNames.add("其它");
            expressNamePickerDialog.setDatas(expressNames);
            expressNamePickerDialog.setOnSinglePickedListener(this);
        }
        expressNamePickerDialog.show();
    }

    private void getExpressNameList() {
        RequestApi.getInstance().getExpressNameList(Constants.getCustomerId() + "", new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Skips the update once the activity is destroyed, and keeps the current list when
                // the analysis is null.
                if (isDestroyed() || null == analysis) {
                    return;
                }
                expressListBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("expressList"), ExpressListBean.class);
                // Rebuilds the names in server order, so two couriers from the server give two
                // entries.
                expressNames.clear();
                if (!ListUtils.isEmpty(expressListBeen)) {
                    for (int i = 0; i < expressListBeen.size(); i++) {
                        expressNames.add(expressListBeen.get(i).getExpressName());
                    }
                }
            }

            @Override
            public void onError(int errorType) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (isDestroyed()) {
                    return;
                }
                showToast(baseAnalysis.msg());
            }
        });
    }

    private void submitExpressInfo() {
        if (null != orderBean) {
            String expressName = expressNameTv.getText().toString().trim();
            String expressNum = expressNumCet.getText().toString().trim();
            // The id stays 0 when the free-text name is used or when no fetched courier has a
            // matching name.
            int expressId = 0;//快递公司ID
            // The visibility of the other-name field, set in onPicked, decides which name is sent.
            if (otherExpressNameCet.getVisibility() == View.VISIBLE) {
                expressName = otherExpressNameCet.getText().toString().trim();
            } else {
                expressId = getExpressIdByName(expressName);
            }
            // Checks run in order, name first and then tracking number; the remark may be empty.
            if (StringUtils.isEmpty(expressName)) {
                showToast("请选择快递！");
            } else if (StringUtils.isEmpty(expressNum)) {
                showToast("请填写快递单号！");
            } else {
                String remark = expressRemarkCet.getText().toString().trim();
                // The goods id of the passed order is sent as the return goods id.
                String returnGoodsId = orderBean.getGoodsId();
                RequestApi.getInstance().submitReturnGoodExpressInfo(Constants.getCustomerId(), orderBean.getTid(), expressName, expressNum, remark, expressId, returnGoodsId, new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        if (!isDestroyed()) {
                            showToast("保存成功");
                            // After a successful save the screen closes and the broadcast lets
                            // listening screens reload their express info.
                            finishAnimation();
                            sendBroadcast(new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO"));
                        }
                    }

                    @Override
                    public void onError(int errorType) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        if (isDestroyed()) {
                            return;
                        }
                        showToast(baseAnalysis.msg());
                    }
                });
            }
        }
    }

    /**
     * Linear search that returns the id of the first entry whose name equals the input exactly;
     * for example, a name matching the second entry returns that entry's id. An empty name, an
     * empty list or no match returns 0.
     */
    private int getExpressIdByName(String expressName) {
        int result = 0;
        if (!StringUtils.isEmpty(expressName) && !ListUtils.isEmpty(expressListBeen)) {
            for (int i = 0; i < expressListBeen.size(); i++) {
                ExpressListBean bean = expressListBeen.get(i);
                if (expressName.equals(bean.getExpressName())) {
                    result = bean.getExpressId();
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onPicked(String singleText) {
        StringUtils.setText(expressNameTv, singleText);
        // Choosing "其它" shows the three other-name views. Any other choice clears the typed name
        // and hides them, which sends submit down the id-lookup path.
        if ("其它".equals(singleText)) {
            expressOtherNameBorderView.setVisibility(View.VISIBLE);
            otherExpressNameCet.setVisibility(View.VISIBLE);
            otherExpressNameDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressNameCet.setText("");
            expressOtherNameBorderView.setVisibility(View.GONE);
            otherExpressNameCet.setVisibility(View.GONE);
            otherExpressNameDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page title, so StatService records the
        // time spent on this screen.
        StatService.onPageStart(this, "编辑退货物流");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "编辑退货物流");
    }
}
