package app.zalletix.view.product.productArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.modelWork.productList.produceArea.category.SupplierCategoryModelWork;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商专区: the categories one supplier sells in; a category opens its goods. Extras
 * SUPPLIER_ID and CURRENT_STORE_ID (ints).
 */
public class SupplierZoneActivity extends LdyBaseActivity {

    private Toolbar mToolbar;
    private final List<FirstCategoryBean> mCategories = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "供应商专区");
        final ListView listView = (ListView) findViewById(R.id.choice_country_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FirstCategoryBean category = mCategories.get(position);
                Intent intent = new Intent(mContext, NewGoodsCategoryLevelActivity.class);
                intent.putExtra("firstLevelId", category.getFirstLevelId());
                intent.putExtra("secondLevelId", "");
                intent.putExtra("firstLevelName", category.getFirstLevelName());
                startActivity(intent);
            }
        });
        int supplierId = getIntent().getIntExtra("SUPPLIER_ID", 0);
        new SupplierCategoryModelWork().requestCategoryList(0, supplierId, "", new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                List<FirstCategoryBean> list = JsonAnalysis.getInstance().listFromJson(
                        analysis.getStringFromResult("firstLevelList"), FirstCategoryBean.class);
                mCategories.clear();
                List<String> names = new ArrayList<>();
                if (list != null) {
                    mCategories.addAll(list);
                    for (FirstCategoryBean category : list) {
                        names.add(category.getFirstLevelName());
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onError(int type) {
            }
        });
    }
}
