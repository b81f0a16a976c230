/*
 * Coupon list screen with a title dropdown that filters by coupon type and a two-page pager for
 * current and history coupons. onCreate reads the starting type from the intent, fills the menu
 * list, sets up the toolbar and pager, and shows the advisement banner only for type 5. Picking a
 * different type in the popup updates mCouponType and the title, posts a CouponEvent on EventBus
 * and updates the banner. The title arrow points up while the popup is open and down after it
 * closes. Back closes an open popup before it leaves the screen.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.presenter.H5.WebPageHandlePresenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewCouponActivity extends LdyBaseActivity {

    /**
     * Intent extra key for the starting coupon type; when it is absent the type is 0, the "全部"
     * entry.
     */
    public static final String CouponType = "CouponType";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.advisement_rl)
    RelativeLayout advisementRl;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Menu entries pairing a label with a type value; the values are 0, 1, 3, 4 and 5, with no
     * entry for 2.
     */
    private ArrayList<CouponMenuBean> mMenuList = new ArrayList<>();
    /**
     * Current filter type, set from the intent in initData and changed only by a different pick in
     * the menu.
     */
    private int mCouponType;
    /**
     * Created on the first showMenu call and reused for later ones.
     */
    private CouponMenuPop mMenuPop;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it dismisses the popup if it is showing, otherwise
        // finishAnimation runs, and the default back handling is skipped either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMenuPop != null && mMenuPop.isShowing()) {
                mMenuPop.dismiss();
            } else {
                finishAnimation();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void onCreate() {
        // initData must run before initToolBar, because the title is looked up from mCouponType in
        // mMenuList.
        initData();
        initToolBar();
        initTabAndViewPager();
        // The advisement banner is shown only for type 5, the welfare coupon entry; the menu
        // handler repeats this check after each change.
        advisementRl.setVisibility(mCouponType == 5 ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        mCouponType = getIntent().getIntExtra(NewCouponActivity.CouponType, 0);
        mMenuList.add(new CouponMenuBean("全部", 0));
        mMenuList.add(new CouponMenuBean("代金券", 1));
        mMenuList.add(new CouponMenuBean("优惠券", 3));
        mMenuList.add(new CouponMenuBean("礼品券", 4));
        mMenuList.add(new CouponMenuBean("福利券", 5));
    }

    private void initToolBar() {
        setImmersion();
        // The title comes from getNameByValue, e.g. type 4 gives "礼品券", while a type with no entry
        // such as 2 gives an empty title.
        setU1cityBaseToolBar(toolbar, getNameByValue(mCouponType));
        toolbarRightIv.setImageResource(R.drawable.ic_details);
        toolbarRightIv.setVisibility(View.VISIBLE);
        // An onlyFuCouponType extra of 1 passes null, leaving the title with no arrow and not
        // clickable; any other value shows a down arrow and keeps the title clickable.
        toggleTitleIcon(getIntent().getIntExtra("onlyFuCouponType", 0) == 1 ? null : false);
    }

    private void initTabAndViewPager() {
        NewCouponFragmentAdapter adapter = new NewCouponFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle, so they read "当前" and "历史".
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 根据券类型值获取菜单名称，找不到时返回空串
     */
    private String getNameByValue(int value) {
        // Returns the first matching entry's name, or the empty string when the list is empty or
        // has no matching value.
        String flag = "";
        if (ListUtils.notEmpty(mMenuList)) {
            for (CouponMenuBean menuBean : mMenuList) {
                if (menuBean.getValue() == value){
                    flag = menuBean.getName() ;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 切换title的图标
     *
     * @param isUpArrow null:没有icon箭头；true：向上；false：向下
     */
    public void toggleTitleIcon(Boolean isUpArrow) {
        // The null case removes the arrow and makes the title not clickable, so the menu can't be
        // opened from it.
        if (isUpArrow == null) {
            toolbarTitle.setClickable(false);
            toolbarTitle.setCompoundDrawables(null, null, null, null);
        } else {
            toolbarTitle.setClickable(true);
            toolbarTitle.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            Drawable drawable = isUpArrow ? getResources().getDrawable(R.drawable.ic_drop_up) : getResources()
                    .getDrawable(R.drawable.ic_drop_down);
            // The arrow is drawn to the right of the title text, 4 dp away.
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private void showFuCouponRuleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before setContentView so that the custom rule layout replaces the
        // default alert content, which is set up when the dialog is first shown.
        dialog.show();
        dialog.setContentView(R.layout.dialog_fu_active_rule);
        // The close icon is looked up through the dialog's window because the layout was set on
        // the dialog rather than inflated here.
        dialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showMenu() {
        if (mMenuPop == null) {
            mMenuPop = new CouponMenuPop(this, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions past the end of the menu list are ignored, but the popup is still
                    // dismissed.
                    if (position < mMenuList.size()) {
                        CouponMenuBean bean = mMenuList.get(position);
                        // Picking the type that is already selected changes nothing and posts no
                        // event.
                        if (bean.getValue() != mCouponType) {
                            mCouponType = bean.getValue();
                            toolbarTitle.setText(bean.getName());
                            // The new type is posted on the default EventBus after the title text
                            // has been updated.
                            EventBus.getDefault().post(new CouponEvent().setCouponType(mCouponType));
                            advisementRl.setVisibility(mCouponType == 5 ? View
                                    .VISIBLE : View.GONE);
                        }
                    }
                    mMenuPop.dismiss();
                }
            });
            // Any dismissal, whether from a pick, the back key or another close, turns the arrow
            // back down.
            mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleTitleIcon(false);
                }
            });
        }
        // The popup is given the current type; the up arrow is set after show, and the dismiss
        // listener turns it back down later.
        mMenuPop.show(toolbar, mMenuList, mCouponType);
        toggleTitleIcon(true);
    }


    @OnClick({R.id.toolbar_title, R.id.toolbar_right_iv, R.id.activity_rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_title:
                showMenu();
                break;

            case R.id.toolbar_right_iv:
                // A new presenter is created on each tap of the right icon to open the
                // introduction page.
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startCashCouponIntroductionPage();
                break;
            case R.id.activity_rule_tv:
                showFuCouponRuleDialog();
                break;
        }
    }

    /**
     * Both pages are created up front in the constructor with newInstance(0) and newInstance(1);
     * titles and fragments share the same index.
     */
    private class NewCouponFragmentAdapter extends FragmentPagerAdapter {

        private String[] mTitles = new String[]{"当前", "历史"};
        private Fragment[] mFragments = new Fragment[2];

        public NewCouponFragmentAdapter(FragmentManager fm) {
            super(fm);
            mFragments[0] = NewCouponFragment.newInstance(0);
            mFragments[1] = NewCouponFragment.newInstance(1);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so the pager only asks for positions 0 and 1 of the array.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
