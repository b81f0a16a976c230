/*
 * Two-step picker: the user picks a province, then a city within it. The intent's INTENT_TYPE
 * extra picks the mode. The mode decides which presenter query loads the area list and which event
 * is posted when a city is picked. showData stores the AreaBean and fills the province list.
 * Tapping a province moves the one RecyclerView to the city adapter and adds tabs; tapping the
 * first tab afterwards goes back to provinces. Picking a city posts the event and closes the
 * screen.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ScanBuyEvent;
import app.zalletix.model.event.ScanEatEvent;
import app.zalletix.model.javabean.customer.AreaBean;
import app.zalletix.presenter.customer.ChooseCityContract;
import app.zalletix.presenter.customer.ChooseCityPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends LdyBaseMvpActivity<ChooseCityContract.View, ChooseCityPresenter> implements ChooseCityContract.View {
    /**
     * This extra holds the mode; if it is absent, TYPE_DEFAULT is used.
     */
    public final static String INTENT_TYPE = "ChooseCityType";
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_CATEFING = 1;

    @Bind(R.id.recycler_view)
    RecyclerView mChooseCityRv;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Both adapters share one RecyclerView and are switched with setAdapter, not by swapping their
     * data.
     */
    private ChooseCityAdapter<AreaBean.ProvinceBean> mProvinceAdapter;
    private ChooseCityAdapter<AreaBean.ProvinceBean.CityBean> mCityAdapter;
    /**
     * Set only by showData; the tab-0 reset reads its province list.
     */
    private AreaBean mAreaBean;
    private int mType = TYPE_DEFAULT;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void onCreateMvp() {
        // initViews must run first, because it reads mType from the intent and queryData branches
        // on that value.
        initViews();
        queryData();
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    protected void initViews() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra(INTENT_TYPE, TYPE_DEFAULT);
        }
        setU1cityBaseToolBar(mToolbar, "选择城市");
        setImmersion();

        mChooseCityRv.setLayoutManager(new LinearLayoutManager(this));
        mProvinceAdapter = new ChooseCityAdapter<>(R.layout.item_choose_city);
        mCityAdapter = new ChooseCityAdapter<>(R.layout.item_choose_city);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mChooseCityRv.addItemDecoration(dividerItemDecoration);

        RecyclerView.RecycledViewPool recycledViewPool = mChooseCityRv.getRecycledViewPool();
        // View type 0 keeps up to 10 recycled views in the pool.
        recycledViewPool.setMaxRecycledViews(0, 10);
        mChooseCityRv.setRecycledViewPool(recycledViewPool);

        mChooseCityRv.setAdapter(mProvinceAdapter);

        // The list starts with a single "请选择" placeholder tab.
        if (mTabLayout.getTabCount() == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
        }
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean item = (AreaBean.ProvinceBean) adapter.getData().get(position);

                // Tab list example: ["请选择"] becomes ["Guangdong", "请选择"], with tab 1 selected.
                // Adding to an empty TabLayout selects that first tab. That gives count 1 at
                // position 0, so the listener below does nothing.
                mTabLayout.removeTabAt(0);
                mTabLayout.addTab(mTabLayout.newTab().setText(item.getProvinceName()));
                mTabLayout.addTab(mTabLayout.newTab().setText("请选择")); // Add a placeholder tab for the city
                mTabLayout.getTabAt(1).select(); // selected automatically

                List<AreaBean.ProvinceBean> provinceBeans = adapter.getData();
                // Only the tapped province stays checked, so it is highlighted when the province
                // list is shown again.
                for (AreaBean.ProvinceBean provinceBean : provinceBeans) {
                    provinceBean.setCheck(false);
                }
                item.setCheck(true);
                mChooseCityRv.setAdapter(mCityAdapter);
                mCityAdapter.setNewData(item.getCityList());
            }
        });
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cities are read from mCityAdapter, so this listener always sees city beans.
                AreaBean.ProvinceBean.CityBean item = mCityAdapter.getData().get(position);
                sendEventBus(item);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Acts only when the selected tab is not the last one. For example, with two tabs,
                // selecting tab 1 (2 == 1+1) is ignored, while tapping tab 0 (2 != 0+1) resets.
                if (mTabLayout.getTabCount() != tab.getPosition() + 1) {
                    switch (tab.getPosition()) {
                        case 0:
                            // The reset leaves one placeholder tab and shows the stored province
                            // list again. The last picked province keeps its check mark.
                            mTabLayout.removeAllTabs(); // Remove All tab item
                            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
                            List<AreaBean.ProvinceBean> areaList = mAreaBean.getAreaList();

                            mChooseCityRv.setAdapter(mProvinceAdapter);
                            mProvinceAdapter.setNewData(areaList);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    protected void queryData() {
        // Any other mType value sends no query, so the list stays empty.
        switch (mType) {
            case TYPE_DEFAULT:
                getPresenter().getScanPurchaseAreaList(Constants.getCustomerId());
                break;
            case TYPE_CATEFING:
                getPresenter().getCatefingAreaList();
                break;
        }
    }

    @NonNull
    @Override
    public ChooseCityPresenter createPresenter() {
        return new ChooseCityPresenter(this);
    }

    @Override
    public void showData(AreaBean bean) {
        // Kept so that the tab-0 reset can show the same list without another query.
        mAreaBean = bean;
        mProvinceAdapter.setNewData(bean.getAreaList());
    }

    private void sendEventBus(AreaBean.ProvinceBean.CityBean item) {
        // Default mode posts a ScanBuyEvent of type 6, and catering mode posts a ScanEatEvent(1);
        // both carry the city name and phone area code. The screen closes in every mode, even if
        // no event is posted.
        switch (mType) {
            case TYPE_DEFAULT:
                EventBus.getDefault().post(new ScanBuyEvent()
                        .setEventType(6)
                        .setCityName(item.getCityName())
                        .setCityPhoneCode(item.getPhoneAreaCode()));
                break;
            case TYPE_CATEFING:
                EventBus.getDefault().post(new ScanEatEvent(1)
                        .setCityName(item.getCityName())
                        .setCityPhoneCode(item.getPhoneAreaCode()));
                break;
        }
        finishAnimation();
    }

}
