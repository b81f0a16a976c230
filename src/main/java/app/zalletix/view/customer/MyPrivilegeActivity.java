/*
 * Shows the member's level screen: a header with level, growth value and points, a row of current
 * privileges, and a list of level privileges that can be exchanged for points. Start-up wires the
 * toolbar, pull-to-refresh and list, then triggers a refresh whose listener asks the presenter for
 * member data. The presenter answers through UpdateCustomerPrivilegeSuccess or Fail, which store
 * the bean and redraw header and list. A point exchange goes from a confirm dialog to the
 * presenter, and its success shows a gift or level-up dialog and reloads. A gift list string
 * stored in preferences decides whether the gift button shows.
 */
package app.zalletix.view.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.model.javabean.customer.GiftListBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.SimpleCloseableDialog;
import app.zalletix.view.integral.IntegralParadiseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * Acts as the view side of the presenter contract and as the click listener for the toolbar text,
 * the header's growth and point labels and the gift button.
 */
public class MyPrivilegeActivity extends LdyBaseMvpActivity<MyPrivilegeContract.View, MyPrivilegePresenter> implements MyPrivilegeContract.View, View.OnClickListener {

    /**
     * The four annotated fields are filled by the generated view binder, matched by resource id.
     */
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * These header views are looked up in the header inflated by initRecyclerView, not in the
     * activity layout, so they exist only after that call.
     */
    private TextView currentPointTv;
    private TextView levelNameTv;
    private TextView levelNumDesTv;
    private TextView levelNumTv;
    private TextView growthValueTv;
    private LinearLayout myPrivilegeHsvLl;
    /**
     * Both dialogs are created on first use and reused; myPrivilegeDialog gets its content layout
     * once, while giftDialog gets new content on every showGiftDialog call.
     */
    private SimpleCloseableDialog myPrivilegeDialog;
    private SimpleCloseableDialog giftDialog;
    private PrivilegeAdapter mAdapter;
    private View headView;
    /**
     * Last successful response; it stays null until the first load succeeds, and the gift button
     * and privilege icon handlers check it for null.
     */
    private CustomerPrivilegeBean customerPrivilegeBean;
    /**
     * currentLevel and currentPoint start at 1 and 0 and are overwritten only when a response
     * carries the all-privilege list; the list's item click handler compares against them.
     */
    private int currentLevel = 1;
    /**
     * Set when a point exchange returns more than one gift package; the gift dialog's dismiss
     * listener then re-shows the gift button and clears the flag, unless the dialog's own button
     * cleared it first.
     */
    private boolean giftBtnEnable = false;
    private ImageButton giftIb;
    private int currentPoint = 0;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_privilege;
    }

    /**
     * Order matters: the refresh listener and the adapter must exist before autoRefresh, because
     * the refresh calls queryData and its result is written into the header views and the adapter.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        mRefreshLayout.autoRefresh();
    }

    /**
     * Sets the title and turns the right toolbar text into a grey 14 sp label whose clicks are
     * routed through onClick.
     */
    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "我的等级");
        mToolbarRightTv.setText("等级说明");
        mToolbarRightTv.setTextColor(U1CityOutdateUtils.getColor(R.color.color_999999));
        mToolbarRightTv.setOnClickListener(this);
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content is disabled while refreshing; both presenter callbacks call finishRefresh, which
        // ends that state.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryData();
            }
        });
    }

    /**
     * The header is inflated with a null parent and its views are kept in fields; the header is
     * added before the adapter is bound, and setHeaderAndEmpty keeps it visible when the list has
     * no items.
     */
    private void initRecyclerView() {
        mAdapter = new PrivilegeAdapter(this, R.layout.item_privilege);
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_privilege, null);
        levelNumTv = headView.findViewById(R.id.head_my_privilege_level_num_tv);
        levelNumDesTv = headView.findViewById(R.id.head_my_privilege_level_des_tv);
        levelNameTv = headView.findViewById(R.id.head_my_privilege_name_tv);
        growthValueTv = headView.findViewById(R.id.head_my_privilege_growth_value_tv);
        growthValueTv.setOnClickListener(this);
        currentPointTv = headView.findViewById(R.id.head_my_privilege_integral_tv);
        currentPointTv.setOnClickListener(this);
        headView.findViewById(R.id.head_my_privilege_gain_grown_value_tv).setOnClickListener(this);
        myPrivilegeHsvLl = headView.findViewById(R.id.head_my_privilege_hsv_ll);

        // The gift button comes from the activity layout rather than from the header.
        giftIb = findViewById(R.id.activity_my_privilege_gift_ib);
        giftIb.setOnClickListener(this);

        mAdapter.addHeaderView(headView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping a row opens the detail dialog for that privilege; repeated fast taps
                    // are dropped by the avoider.
                    case R.id.item_privilege_view_rl:
                        if (!avoider.isFastClick())
                            showPrivilegeDialog(mAdapter.getItem(position));
                        break;
                    case R.id.item_privilege_action_tv:
                        // Example: with currentLevel 2, 300 points and an item of level 3 that
                        // needs 500 points, hasEnoughPoint is false and isHigherLevel is true, so
                        // the points introduction page opens. Enough points always opens the
                        // confirm dialog whatever the level; if neither check holds, nothing
                        // happens.
                        boolean isHigherLevel = currentLevel <= mAdapter.getData().get(position).getPrivilegeVIPLevel();
                        boolean hasEnoughPoint = currentPoint >= mAdapter.getData().get(position).getReachConsumptionPoint();
                        if (hasEnoughPoint) {
                            if (!avoider.isFastClick()) {
                                showSubmitDialog(mAdapter.getItem(position));
                            }
                        } else if (isHigherLevel) {
                            if (!avoider.isFastClick()) {
                                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(mContext);
                                webPageHandlePresenter.startIntegerPointIntroductionPage();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reused across taps; each call swaps in the tapped bean before showing it.
     */
    private MemberPrivilegeDialog privilegeDialog;

    private void showPrivilegeDialog(AllPrivilegeBean allPrivilegeBean) {
        if (privilegeDialog == null) {
            privilegeDialog = new MemberPrivilegeDialog(this);
        }
        // An analytics event is logged on every opening, including the one from the level-up
        // dialog.
        MobclickAgent.onEvent(mContext, "memberWatchPrivilegeEvent");
        privilegeDialog.setAllPrivilegeBean(allPrivilegeBean);
        privilegeDialog.show();
    }

    private ConfirmDialog submitDialog;
    /**
     * The same avoider guards the list, icon and dialog click handlers.
     */
    private FastClickAvoider avoider = new FastClickAvoider();

    private void showSubmitDialog(final AllPrivilegeBean allPrivilegeBean) {
        if (submitDialog == null) {
            // The confirm dialog is built once at five sixths of the display width, e.g. 1080 px
            // gives 900 px; its left button only dismisses it.
            final int width = DimensUtil.getDisplayWidth(mContext) * 5 / 6;
            submitDialog = new ConfirmDialog(this, width);
            TextView leftButtonTv = submitDialog.getLeftButton();
            leftButtonTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();
                }
            });
        }
        TextView titleTv = submitDialog.getTitleView();
        // The required points are shown in red between the two fixed text parts.
        String point = allPrivilegeBean.getReachConsumptionPoint() + "";
        titleTv.setText(new SpanUtils()
                .append("兑换等级需要消耗").append(point).setForegroundColor(Color.parseColor("#FF5252"))
                .append("积分，确定兑换？").create());
        TextView rightButtonTv = submitDialog.getRightButton();
        // The right button's listener is replaced on every call so it submits the level of the
        // bean passed this time, not the one from the first opening.
        rightButtonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!avoider.isFastClick()) {
                    // Only the target level is sent; the outcome arrives in
                    // submitUpdateLevelByPointSuccess or submitUpdateLevelByPointFail.
                    getPresenter().submitUpdateLevelByPoint(allPrivilegeBean.getPrivilegeVIPLevel());
                    submitDialog.dismiss();
                }
            }
        });
        submitDialog.show();
    }

    /**
     * Called by the refresh listener and again after a successful exchange.
     */
    private void queryData() {
        getPresenter().UpdateCustomerPrivilege();
    }

    /**
     * With shown true the button appears and a non-empty list string replaces the stored one,
     * while null or empty keeps the old value; with false the button hides and the stored list
     * becomes empty, so hasCurrentLevelGift returns false afterwards.
     */
    public void showGift(String giftList, boolean shown) {
        if (shown) {
            giftIb.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(giftList))
                PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", giftList);
        } else {
            giftIb.setVisibility(View.GONE);
            PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", "");
        }
    }

    /**
     * Does nothing until a bean has been loaded.
     */
    private void setDataToView() {
        if (customerPrivilegeBean != null) {
            setlevelNum();
            levelNumDesTv.setText("你已经升到" + customerPrivilegeBean.getCurrentVIPLevel() + "级");
            StringUtils.setText(levelNameTv, customerPrivilegeBean.getCurrentVIPLevelName());
            growthValueTv.setText("成长值：" + customerPrivilegeBean.getCurrentGrowthValue());
            currentPointTv.setText("积分：" + customerPrivilegeBean.getTotalPointNum());
            // The button shows only when the stored gift list belongs to the current level;
            // otherwise the stored list is emptied so a gift saved for another level is dropped.
            if (hasCurrentLevelGift(customerPrivilegeBean.getCurrentVIPLevel())) {
                giftIb.setVisibility(View.VISIBLE);
            } else {
                PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", "");
                giftIb.setVisibility(View.GONE);
            }

            // A null current privilege list hides the horizontal row with its title and divider; a
            // non-null list shows them, even when it is empty and the row has no icons.
            if (customerPrivilegeBean.getCurrentPrivilegeList() != null) {
                setDataToHsv(customerPrivilegeBean.getCurrentPrivilegeList());
                myPrivilegeHsvLl.setVisibility(View.VISIBLE);
                headView.findViewById(R.id.head_my_privilege_tv).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.privilege_tv_border_view).setVisibility(View.VISIBLE);
            } else {
                myPrivilegeHsvLl.setVisibility(View.GONE);
                headView.findViewById(R.id.head_my_privilege_tv).setVisibility(View.GONE);
                headView.findViewById(R.id.privilege_tv_border_view).setVisibility(View.GONE);
            }

            AllPrivilegeBean[] privilegeModels = customerPrivilegeBean.getAllPrivilegeList();

            // The header's upgrade section and the list are refreshed only when the all-privilege
            // list is present; otherwise the section hides and the list, level and points keep
            // their previous values.
            if (privilegeModels != null) {
                headView.findViewById(R.id.background_image_border_view).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.VISIBLE);
                headView.findViewById(R.id.upgrade_layout_border_white_view).setVisibility(View.VISIBLE);
                currentLevel = customerPrivilegeBean.getCurrentVIPLevel();
                currentPoint = customerPrivilegeBean.getTotalPointNum();
                mAdapter.setCurrentLevel(customerPrivilegeBean.getCurrentVIPLevel());
                mAdapter.setCurrentPoint(customerPrivilegeBean.getTotalPointNum());
                mAdapter.setCurrentGrowthValue(customerPrivilegeBean.getCurrentGrowthValue());
                // setNewData replaces the adapter's items with the wrapped array, after the level,
                // points and growth it uses to draw the rows are set.
                mAdapter.setNewData(Arrays.asList(privilegeModels));

            } else {
                headView.findViewById(R.id.background_image_border_view).setVisibility(View.GONE);
                headView.findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.GONE);
                headView.findViewById(R.id.upgrade_layout_border_white_view).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each icon carries its array index as its tag, set in setDataToHsv, so the handler reads the
     * bean at that index from the current response.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            if (customerPrivilegeBean != null && customerPrivilegeBean.getCurrentPrivilegeList() != null) {
                CurrentPrivilegeBean[] currentPrivilegeBeen = customerPrivilegeBean.getCurrentPrivilegeList();
                CurrentPrivilegeBean currentPrivilegeBean = currentPrivilegeBeen[position];
                if (!avoider.isFastClick())
                    showMyPrivilegeDialog(currentPrivilegeBean);
            }
        }
    };

    /**
     * Clears the row and inflates one icon per privilege, tagging each with its index; widths are
     * set in a second pass because views inflated with a null parent get layout params only when
     * added to the LinearLayout.
     */
    private void setDataToHsv(CurrentPrivilegeBean[] currentPrivilegeBeen) {
        if (currentPrivilegeBeen != null) {
            View view;
            CurrentPrivilegeBean currentPrivilegeBean;
            ImageView iconIv;
            TextView nameTv;
            TextView contentTv;
            LayoutInflater inflater = LayoutInflater.from(this);
            myPrivilegeHsvLl.removeAllViews();
            // 92 dp in pixels, e.g. 276 px at a density of 3.
            int width = DimensUtil.dpToPixels(this, 92);

            for (int i = 0; i < currentPrivilegeBeen.length; i++) {
                currentPrivilegeBean = currentPrivilegeBeen[i];
                view = inflater.inflate(R.layout.item_privilege_icon, null);
                iconIv = (ImageView) view.findViewById(R.id.item_privilege_icon_iv);
                nameTv = (TextView) view.findViewById(R.id.item_privilege_icon_name_tv);
                contentTv = (TextView) view.findViewById(R.id.item_privilege_icon_content_tv);
                WelreVioImageLoader.getInstance().loadImage(currentPrivilegeBean.getPicUrl(), R.drawable.list_loading_goods2, iconIv);
                StringUtils.setText(nameTv, currentPrivilegeBean.getTitle());
                StringUtils.setText(contentTv, currentPrivilegeBean.getSummary());
                view.setTag(i);
                view.setOnClickListener(iconClickListener);
                myPrivilegeHsvLl.addView(view);
            }

            for (int j = 0; j < myPrivilegeHsvLl.getChildCount(); j++) {
                view = myPrivilegeHsvLl.getChildAt(j);
                view.getLayoutParams().width = width;
            }
            myPrivilegeHsvLl.invalidate();
        }
    }

    /**
     * Paints the level digits with a gold-to-white gradient over the measured text width and the
     * font's ascent-to-descent height, so the colours span the digits rather than the whole view.
     */
    private void setlevelNum() {

        if (customerPrivilegeBean != null) {
            Paint paint = levelNumTv.getPaint();
            float textWidth = paint.measureText(customerPrivilegeBean.getCurrentVIPLevel() + "");
            //字体测量
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            // Colour stops sit at 0, 0.2, 0.4 and 1; CLAMP repeats the edge colours outside that
            // box.
            Shader shader = new LinearGradient(0, 0, textWidth, textHeight, new int[]{

                    Color.parseColor("#ffffdb"),
                    Color.parseColor("#f7eb85"),
                    Color.parseColor("#eece58"),
                    Color.parseColor("#ffffff")
            }, new float[]{0f, 0.2f, 0.4f, 1.0f}, Shader.TileMode.CLAMP);
            // The shader goes on the TextView's own paint, so it applies to all text that view
            // draws.
            levelNumTv.getPaint().setShader(shader);
            levelNumTv.setText(customerPrivilegeBean.getCurrentVIPLevel() + "");
        }

    }

    /**
     * A null bean shows nothing; the dialog and its content layout are made once, and each call
     * refills title, image, discount, summary and detail list.
     */
    protected void showMyPrivilegeDialog(CurrentPrivilegeBean currentPrivilegeBean) {
        if (currentPrivilegeBean != null) {
            if (myPrivilegeDialog == null) {
                myPrivilegeDialog = new SimpleCloseableDialog(this);
                myPrivilegeDialog.setContent(R.layout.dialog_content_my_privilege);
            }
            ViewGroup contentGroup = myPrivilegeDialog.getContentGroup();
            TextView titleTv;
            ImageView imageView;

            String title = currentPrivilegeBean.getTitle();
            titleTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_title_tv);
            StringUtils.setText(titleTv, title);
            // The title chooses which analytics event is logged; the first comparison builds its
            // expected title from SysHelper.getGuiderAlias, and other titles log nothing.
            if (("专属" + SysHelper.getGuiderAlias(this)).equals(title)) {
                //专属向导
                MobclickAgent.onEvent(this, "memberExcGuiderEvent");
            } else if ("购物有打折".equals(title)) {
                //购物打折
                MobclickAgent.onEvent(this, "memberShopDiscountEvent");
            } else if ("生日特权".equals(title)) {
                //生日特权
                MobclickAgent.onEvent(this, "memberExcBirthEvent");

            }

            imageView = (ImageView) contentGroup.findViewById(R.id.dialog_content_my_privilege_iv);
            WelreVioImageLoader.getInstance().loadCircleImage(currentPrivilegeBean.getPicUrl(), imageView);

            TextView discountTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_discount_tv);
            TextView summaryTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_summary_tv);

            String discount = currentPrivilegeBean.getDiscount();

            // With a discount, the summary becomes a smaller, lighter line under it; without one,
            // the discount line hides and the summary is larger and darker. Both branches set size
            // and colour because the reused dialog keeps the previous values.
            if (!StringUtils.isEmpty(discount)) {
                discountTv.setVisibility(View.VISIBLE);
                discountTv.setText(new SpanUtils()
                        .append("购物折扣：").append(discount).setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("折").create());
                // Sizes are in sp, the default unit of setTextSize(float).
                summaryTv.setTextSize(13);
                summaryTv.setTextColor(getResources().getColor(R.color.light_text_color));
            } else {
                discountTv.setVisibility(View.GONE);
                summaryTv.setTextSize(16);
                summaryTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            }

            StringUtils.setText(summaryTv, currentPrivilegeBean.getSummary());

            LinearLayout contentLl = (LinearLayout) contentGroup.findViewById(R.id.dialog_content_my_privilege_content_ll);
            ExactlyListView contentElv = (ExactlyListView) contentGroup.findViewById(R.id.dialog_content_my_privilege_content_elv);
            String[] texts = currentPrivilegeBean.getPrivilegeDetailList();

            // Detail lines fill the list only when there is at least one; otherwise the whole
            // block hides.
            if (texts != null && texts.length > 0) {
                contentElv.setAdapter(new SimpleTextViewAdapter(this, Arrays.asList(texts)));
                contentLl.setVisibility(View.VISIBLE);
            } else {
                contentLl.setVisibility(View.GONE);
            }
            myPrivilegeDialog.show();
        }
    }

    /**
     * Routes the activity's own listeners by view id; the growth and gain-growth labels share one
     * branch, opening the same introduction page as the toolbar text but logging a different
     * event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_privilege_gift_ib:
                // Opens the upgrade gift screen for the current level, then empties the stored
                // gift list and hides the button through showGift.
                if (customerPrivilegeBean != null) {
                    Intent it = new Intent(this, UpgradeGiftActivity.class);
                    it.putExtra("EXTRA_VIP_LEVEL", customerPrivilegeBean.getCurrentVIPLevel());
                    startActivity(it, false);
                    showGift(null, false);
                }
                break;
            case R.id.toolbar_right_tv:
                MobclickAgent.onEvent(this, "memberLevelExplainEvent");
                startLevelExplain();
                break;
            case R.id.head_my_privilege_growth_value_tv:
            case R.id.head_my_privilege_gain_grown_value_tv:
                MobclickAgent.onEvent(this, "memberGrowEvent");
                startLevelExplain();
                break;
            case R.id.head_my_privilege_integral_tv: {
                MobclickAgent.onEvent(this, "memberIntegralDetailEvent");
                Intent integralIntent = new Intent(this, IntegralParadiseActivity.class);
                startActivity(integralIntent, false);
                break;
            }
        }
    }

    private void startLevelExplain() {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
        webPageHandlePresenter.startMemberIntroductionPage();
    }

    /**
     * Parses the stored gift list JSON and compares its level with the argument; an empty stored
     * value gives false. Example: stored level 3 with argument 3 gives true, with argument 4
     * false.
     */
    public boolean hasCurrentLevelGift(int currentLevel) {

        boolean hasCurrentLevelGift = false;

        String giftList = PreferencesUtils.getStringValue(this, "PREFERENCES_GIFT_LIST_MODEL");

        if (!StringUtils.isEmpty(giftList)) {
            GiftListBean giftListBean = JsonAnalysis.getInstance().fromJson(giftList, GiftListBean.class);

            if (giftListBean.getCurrentVIPLevel() == currentLevel) {
                hasCurrentLevelGift = true;
            }
        }

        return hasCurrentLevelGift;
    }

    /**
     * Writes the level with an Lv prefix, e.g. level 5 shows as Lv5, highlighted inside the fixed
     * sentence of the view with the given id.
     */
    private void setLevelNum(ViewGroup contentGroup, int id, GiftListBean giftListBean) {
        String level;
        TextView levelTv = (TextView) contentGroup.findViewById(id);
        level = "Lv" + giftListBean.getCurrentVIPLevel();
        levelTv.setText(new SpanUtils()
                .append("已经成功升级至").append(level).setForegroundColor(Color.parseColor("#FE5D56"))
                .append("等级").create());
    }

    /**
     * A null bean shows nothing. The content depends on the package count: more than one shows a
     * button to the upgrade gift screen, exactly one shows that gift's details, and none shows a
     * level-up notice whose button opens the current level's privilege.
     */
    protected void showGiftDialog(final String giftList, final GiftListBean giftListBean) {
        if (giftListBean != null) {
            if (giftDialog == null) {
                giftDialog = new SimpleCloseableDialog(this);
            }

            // The dismiss listener is replaced on each call so it captures this call's gift list;
            // it re-shows the gift button only while giftBtnEnable is still set.
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (giftBtnEnable) {
                        showGift(giftList, true);
                        giftBtnEnable = false;
                    }
                }
            });

            GiftBean[] giftBeen = giftListBean.getPackageList();
            if (giftBeen != null && giftBeen.length > 0) {

                if (giftBeen != null && giftBeen.length > 1) {
                    giftDialog.setContent(R.layout.dialog_content_upgrade_privilege);
                    ViewGroup contentGroup = giftDialog.getContentGroup();
                    setLevelNum(contentGroup, R.id.dialog_content_upgrade_privilege_level_tv, giftListBean);
                    Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
                    giftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared first so the dismiss listener, run by the dismiss below,
                            // does not re-show the button that showGift(null, false) has just
                            // hidden.
                            giftBtnEnable = false;
                            Intent it = new Intent(MyPrivilegeActivity.this, UpgradeGiftActivity.class);
                            it.putExtra("EXTRA_VIP_LEVEL", giftListBean.getCurrentVIPLevel());
                            startActivity(it, false);
                            showGift(null, false);
                            giftDialog.dismiss();
                        }
                    });

                } else {
                    giftDialog.setContent(R.layout.dialog_content_gift);
                    ViewGroup contentGroup = giftDialog.getContentGroup();
                    setLevelNum(contentGroup, R.id.dialog_content_gift_level_tv, giftListBean);

                    // With exactly one package, its summary is shown in red after the fixed reward
                    // label.
                    GiftBean giftBean = giftBeen[0];
                    TextView titleTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_detail_tv);
                    titleTv.setText(new SpanUtils().append("升级奖励：").append(giftBean.getSummary()).setForegroundColor(Color.parseColor("#FE5D56")).create());

                    ImageView giftIv = (ImageView) contentGroup.findViewById(R.id.dialog_content_gift_iv);
                    TextView noticeTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_notice_tv);
                    Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_gift_btn);

                    // 1: coupon gift, 0: point gift
                    if (giftBean.getType() == 1) {
                        WelreVioImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftIv);
                        noticeTv.setText("获得礼券可在[我的券]中查看");
                        giftBtn.setVisibility(View.VISIBLE);
                        giftBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyPrivilegeActivity.this, NewCouponActivity.class);
                                startActivity(intent, false);
                                giftDialog.dismiss();
                            }
                        });
                    } else if (giftBean.getType() == 0) {
                        giftIv.setImageResource(R.drawable.ic_integration_round);
                        noticeTv.setText("获得积分可在[我的积分]中查看");
                        giftBtn.setVisibility(View.VISIBLE);
                        giftBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyPrivilegeActivity.this, IntegralParadiseActivity.class);
                                startActivity(intent, false);
                                giftDialog.dismiss();
                            }
                        });

                    }
                }
            } else {
                giftDialog.setContent(R.layout.dialog_member_level_up);
                ViewGroup contentGroup = giftDialog.getContentGroup();
                setLevelNum(contentGroup, R.id.tv_level_and_ramark, giftListBean);

                TextView showPrivilegeTv = (TextView) contentGroup.findViewById(R.id.tv_level_up_btn);
                showPrivilegeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!avoider.isFastClick()) {
                            // Opens the privilege of the current level, or the first list item
                            // when no item matches it.
                            showPrivilegeDialog(mAdapter.getItem(getCurrentLevelPositon()));
                            giftDialog.dismiss();
                        }
                    }
                });
            }

            giftDialog.show();
        }
    }

    /**
     * Scans for the first item whose level equals currentLevel and returns 0 when none matches;
     * e.g. item levels [1, 2, 3] with currentLevel 2 give 1.
     */
    private int getCurrentLevelPositon() {
        int position = 0;
        AllPrivilegeBean allPrivilegeBean;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            allPrivilegeBean = mAdapter.getData().get(i);
            if (currentLevel == allPrivilegeBean.getPrivilegeVIPLevel()) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Page statistics start on resume and end on pause under the same page name, so the two calls
     * must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的等级");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的等级");
    }

    /**
     * Success and failure both re-enable and end the refresh; a null bean keeps the previous data
     * on screen.
     */
    @Override
    public void UpdateCustomerPrivilegeSuccess(CustomerPrivilegeBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (bean != null) {
            customerPrivilegeBean = bean;
            setDataToView();
        }
    }

    @Override
    public void UpdateCustomerPrivilegeFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void submitUpdateLevelByPointSuccess(BaseAnalysis analysis, GiftListBean giftListBean) {
        dismissRequestLoading();
        if (giftListBean != null) {
            PreferencesUtils.putIntPreferences(mContext, "currentMemberLevel", giftListBean.getCurrentVIPLevel());

            // Example: two packages set giftBtnEnable, so closing the dialog without its button
            // re-shows the gift button and saves this result string.
            if (giftListBean.getPackageList() != null && giftListBean.getPackageList().length > 1) {
                giftBtnEnable = true;
            }
            showGiftDialog(analysis.getResult(), giftListBean);
            queryData();

        }
    }

    /**
     * On failure only the loading indicator is dismissed; the screen keeps its current data.
     */
    @Override
    public void submitUpdateLevelByPointFail() {
        dismissRequestLoading();

    }

    @NonNull
    @Override
    public MyPrivilegePresenter createPresenter() {
        return new MyPrivilegePresenter(this);
    }
}
