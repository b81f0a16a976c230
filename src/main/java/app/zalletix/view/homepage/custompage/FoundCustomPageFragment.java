/*
 * Loads the found template lazily through FoundFragmentPresenter and fills a
 * CustomFragmentPagerAdapter with its tabs. The tab strip is tied to the pager, so its titles come
 * from the adapter. The presenter's success or error callback then sets the strip's visibility and
 * mode.
 */
package app.zalletix.view.homepage.custompage;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.Constants;
import app.zalletix.core.ProductFlavors;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.utils.VideoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 tab of the main screen: the business's found template, one PageFragment per template tab.
 * The tab strip shows only when there is more than one tab.
 */
public class FoundCustomPageFragment extends LdyBaseMvpFragment<FoundFragmentContract.View, FoundFragmentPresenter>
        implements FoundFragmentContract.View {

    /**
     * The page type of the found page in the template requests.
     */
    private static final int FOUND_PAGE_TYPE = 1;

    /**
     * Header row, the view used for immersive dark status-bar text.
     */
    private View mHeadLl;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CustomFragmentPagerAdapter mPagerAdapter;

    @NonNull
    @Override
    public FoundFragmentPresenter createPresenter() {
        return new FoundFragmentPresenter(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_found_custom_page;
    }

    @Override
    public void setImmersion() {
        // Uses mHeadLl, so it must run after that view has been found.
        getImmersion().setImmersionDarkFont(mHeadLl, true);
    }

    @Override
    protected void onViewCreatedMvp() {
        mHeadLl = findViewById(R.id.found_head_ll);
        mTabLayout = (TabLayout) findViewById(R.id.found_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.found_view_pager);
        ((TextView) findViewById(R.id.found_title_tv)).setText(ProductFlavors.getMainTabString()[2]);
        setImmersion();
        // The adapter's default pages (MultHomePageFragment): its PageFragment needs a module
        // BaseActivity host, which MainActivity is not.
        mPagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any playing video is stopped whenever another tab is selected.
                VideoHelper.stopVideo();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The customer id is read at request time, each time the lazy load runs.
        getPresenter().getFoundData(Constants.getCustomerId(), FOUND_PAGE_TYPE);
    }

    @Override
    public void getDataSuccess(TemplateTabListBean data) {
        // A null response or tab list becomes an empty list, so the size checks below never see
        // null.
        List<TabListBean> tabs = data == null || data.getTemplateTabList() == null
                ? new ArrayList<TabListBean>() : data.getTemplateTabList();
        mPagerAdapter.setData(tabs);
        // One tab or none hides the strip; 2 to 4 tabs give a fixed strip and 5 or more a
        // scrollable one.
        mTabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        mTabLayout.setTabMode(tabs.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    @Override
    public void getDataError() {
        showToast("暂无相关内容~");
        // Empties the pager so that tabs from an earlier load are removed after a failure.
        mPagerAdapter.setData(new ArrayList<TabListBean>());
        mTabLayout.setVisibility(View.GONE);
    }
}
