/*
 * Shows all suppliers. onCreate passes the content and title layouts to BaseActivity. initView
 * binds the fields, sets the title and creates one GoodsClassAllSupplierView, which requests the
 * data and drives the list and the letter bar. onDestroy releases the bindings.
 */
package app.zalletix.view.productList.supplier;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

public class AllSupplierActivity extends BaseActivity{

    @Bind(R.id.tv_title)            TextView mToolbarTitle;
    @Bind(R.id.ibt_back)        ImageButton mRightBtn;
    @Bind(R.id.pull_to_refresh_adapter_view)PinnedHeaderListView pinnedHeaderListView;//商家列表
    @Bind(R.id.sidrbar)                     AlphabeticalBar      indexBar;
    @Bind(R.id.dialog)                      TextView             tvSideBarHint;

    private GoodsClassAllSupplierView supplierView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_all_supplier, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before the fields below are used, because they are null until then.
        ButterKnife.bind(this);
        mToolbarTitle.setText("全部商家");
        // The guard keeps a repeated initView from building a second view helper and sending
        // another request.
        if(supplierView == null){
            supplierView = new GoodsClassAllSupplierView(this,pinnedHeaderListView,indexBar,tvSideBarHint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ibt_back)
    void onClick(View view){
        switch (view.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }


}
