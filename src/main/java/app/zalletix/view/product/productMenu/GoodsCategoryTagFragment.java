/*
 * Top-level category page that requests the list of category tags and builds one
 * GoodsCategoryFragment and one tab title for each tag. initView binds the views, sends the
 * request and links the tab layout to the pager. The callback fills the three lists, sets the tab
 * bar's visibility and mode, and then attaches a new pager adapter. The adapter reads those lists,
 * so an index means the same tag in each of them.
 */
package app.zalletix.view.product.productMenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryTagFragment extends BaseFragment {
    @Bind(R.id.mViewpager)
    ViewPager mViewpager;
    @Bind(R.id.mTagTabLayout)
    TabLayout mTagTabLayout;
    /**
     * fragments, mTitles and categoryTagList are filled together in the callback, one element per
     * tag, in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<GoodsClassBean.CategoryTag> categoryTagList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_category_duty, false, false);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        // The request is sent before initHeader links the tabs; the adapter is attached only in
        // the callback.
        getCategoryTag();
        initHeader();
    }

    private void initViewPager() {
        // ViewPager keeps up to two pages on each side of the current one alive, so their category
        // data is not reloaded when the user swipes back to them.
        mViewpager.setOffscreenPageLimit(2);
        TagFragmentPagerAdapter adapter = new TagFragmentPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
    }

    StandardCallback callback;

    private StandardCallback newCallback() {
        return new StandardCallback((Activity) getContext()) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            GoodsClassBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GoodsClassBean.class);
            // A null result or an empty tag list leaves all three lists as they were.
            if (bean != null && !ListUtils.isEmpty(bean.getCategoryTagList())) {
                categoryTagList = bean.getCategoryTagList();
                fragments.clear();
                mTitles.clear();
                for (int i = 0; i < categoryTagList.size(); i++) {
                    GoodsCategoryFragment fragment = GoodsCategoryFragment.newInstance(categoryTagList.get(i).getCategoryTagId());
                    fragments.add(fragment);
                    mTitles.add(categoryTagList.get(i).getCategoryTagName());
                }
            }

            // With 0 or 1 tag the tab bar is hidden. With 2 or 3 tags the tabs share a fixed
            // width, and from 4 tags up they scroll.
            if (categoryTagList.size() <= 1) {
                mTagTabLayout.setVisibility(View.GONE);
            } else {
                mTagTabLayout.setVisibility(View.VISIBLE);
                if (categoryTagList.size() <= 3) {
                    mTagTabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    mTagTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }

            // Sets a new adapter on each result, built over the current lists.
            initViewPager();
        }

        @Override
        public void onError(int type) {

        }
    };
    }


    private void getCategoryTag() {
        callback = newCallback();
        RequestApi.getInstance().getItemCategoryList(Constants.getCustomerId() + "", "0", "0", callback);
    }


    private void initHeader() {
        mTagTabLayout.setupWithViewPager(mViewpager);
    }


    public class TagFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TagFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in the callback; getCount uses categoryTagList, which has
            // the same size as fragments.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when the position has no entry in mTitles.
            return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
        }

        @Override
        public int getCount() {
            return categoryTagList.size();
        }
    }


}
