/*
 * Shows one post in full and lets the user like it, comment on it and reply to comments on it. The
 * post id arrives in the launching intent, and the presenter loads the post; getDynamicDetail then
 * fills a header (image banner, goods list, author, likes, comment count) and a footer
 * (recommended posts) around the comment list. A single input bar serves both modes: with
 * replyInputHeader null a send posts a comment, otherwise it posts a reply to replyId. Broadcasts
 * from the comment rows switch the bar to reply mode or open a delete dialog, and the receiver is
 * only registered between onResume and onPause. Likes are changed on screen at once and rolled
 * back if the request fails.
 */
package app.zalletix.view.guiderTalking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailGoodsBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.zalletix.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.comment.DynamicAllCommentContract;
import app.zalletix.view.comment.DynamicAllCommnetPresenter;
import app.zalletix.view.comment.DynamicDetailCommentAdapter;
import app.zalletix.view.comment.NewDynamicAllCommentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 功能：动态详情
 */
public class DynamicDetailActivity extends LdyBaseMvpActivity<DynamicAllCommentContract.View
        , DynamicAllCommnetPresenter> implements DynamicAllCommentContract.View, ViewPager.OnPageChangeListener
        , EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, View.OnTouchListener
        , View.OnClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_dynamic_detail)
    RecyclerView rcvDynamicDetail;

    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;
    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;
    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;
    /**
     * True while the emoji panel emojiFl is shown; the keyboard and the panel are kept from
     * showing together.
     */
    private boolean hasShowEmoji = false;
    private String dynamicId;       //导购动态ID
    /**
     * Launch flag; 1 opens the keyboard once after the first successful load, and is then reset to
     * 0 so later reloads do not reopen it.
     */
    private int isComment;

    /**
     * Header views below are found in headerView by initHeadView, not by ButterKnife, so they are
     * null until it runs.
     */
    private BannerViewPager bvpDynamicDetail;
    private ExactlyListView elvDynamicProList;
    private BannerAdapter bannerAdapter;
    private TextView tvImagePageCount;
    private TextView tvDynamicTitle;
    private TextView tvGuiderName;
    private TextView tvCrerateTime;
    private ImageView rivGuiderImage;

    /**
     * Last post loaded; null until the first load succeeds, and the like and share handlers check
     * it before using it.
     */
    private DynamicDetailBean shopGuideDynamicDetail;
    private Button contactGuiderBtn;
    private RelativeLayout pariseTotalLayout;
    private GridView pariseGridView;
    private TextView pariseTotalView;

    private LinearLayout commentToplayout;
    private TextView commentAllView;
    private TextView totalCommentView;
    private DynamicDetailCommentAdapter mAdapter;
    private View headerView;
    private View footView;
    /**
     * Null or empty means the bar posts a top-level comment; otherwise it holds the "#回复#name:"
     * prefix of the reply being written.
     */
    private String replyInputHeader = null;
    /**
     * Target of the reply being written; 0 means none, and onTouch saves drafts only for non-zero
     * ids.
     */
    private long replyId;
    /**
     * Current user's like state; set from the server on each load and flipped on tap before the
     * request returns.
     */
    private boolean hasLike = false;
    private ImageView likeView;
    private TextView likeNumView;
    private RelativeLayout clickLikeLayout;

    private ExactlyListView egRecommDynamicList;

    /**
     * Copied from each load; 0 hides the input bar and also blocks reply mode for
     * REPLY_DYNAMIC_COMMENT.
     */
    private int isEnabledComment;
    /**
     * Adapter index of the comment a new reply is appended to, set by the receiver from the
     * broadcast (default 0).
     */
    private int parentPosition;


    /**
     * Delete confirmation dialog; each showDeleteDialog call replaces it with a new one.
     */
    private BaseDialog dialog = null;
    /**
     * Type codes passed to showDeleteDialog; they decide which bean the Object argument is cast
     * to.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;
    /**
     * Unsent reply drafts keyed by reply target id, saved when focus leaves the input and restored
     * when the input reopens.
     */
    private Map<Long, String> replyContentMap = new HashMap<>();
    /**
     * Setup order matters: initRcyView creates mAdapter, which initHeadView and initFootView
     * attach their views to, and setListener needs the header and footer views found by those two
     * steps.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initData();
        initTitle();
        initRcyView();
        initHeadView();
        initFootView();
        setListener();
    }

    @NonNull
    @Override
    public DynamicAllCommnetPresenter createPresenter() {
        return new DynamicAllCommnetPresenter(this);
    }

    /**
     * Uses the toolbar for the immersive status bar with dark status-bar text.
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shop_guide_dynamic_datail;
    }

    /**
     * Registers the receiver for the four row actions each time the page comes to the front;
     * onPause unregisters it, so rows can only drive this page while it is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(DynamicDetailActivity.this,"动态详情");
        IntentFilter intentFilter = new IntentFilter();
        // Action strings must match the senders exactly, spelling included.
        intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");
        DynamicDetailActivity.this.registerReceiver(receiver, intentFilter);
    }
    private void initTitle() {
        toolbarTitle.setText("动态详情");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        // The navigation icon behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // throttleFirst drops further share taps within one second of the first, so one burst of
        // taps opens one share sheet.
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startShare();
            }
        });
    }

    /**
     * Builds the share data from the loaded post and hands it to ShareUtil with the platforms
     * SharePlatformCenter picks for that data.
     */
    private void startShare(){
        // Nothing to share before the id is known and the post has loaded.
        if(StringUtils.isEmpty(dynamicId) || shopGuideDynamicDetail == null){
            return;
        }

        MobclickAgent.onEvent(this, "guiderDetailShareEvent");

        String title = "很有意思哟，你也看看~";
        // The link is the H5 detail page for this id; for example, an id of 88 gives "<h5
        // base>/dynamicDetail?id=88&version=new", and withCustomerShareCommonParams then adds its
        // common parameters.
        String targeturl = String.format("%s/dynamicDetail?id=%s&version=new", Constants.getLdyH5Url(), dynamicId);
        String imageurl = "";
        // The first post image is the share thumbnail; a post with no images shares with an empty
        // image string.
        if(shopGuideDynamicDetail.getPicUrlList() != null && shopGuideDynamicDetail.getPicUrlList().length > 0){
            imageurl = shopGuideDynamicDetail.getPicUrlList()[0];
        }

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(shopGuideDynamicDetail.getDynamicTitle());
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        shareData.setReserveCircleText(true);

        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);

        ShareUtil.share(DynamicDetailActivity.this, shareData, platforms, null, null);
    }
    /**
     * The comment list uses a vertical LinearLayoutManager and DynamicDetailCommentAdapter, which
     * also carries the header and footer views.
     */
    private void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(DynamicDetailActivity.this);
        rcvDynamicDetail.setLayoutManager(layoutManager);
        mAdapter = new DynamicDetailCommentAdapter(DynamicDetailActivity.this);
        rcvDynamicDetail.setAdapter(mAdapter);
        // The keyboard starts hidden and pans the window instead of resizing it, so the input bar
        // at the bottom stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Fills the emoji container and builds the header that sits above the comments; it must run
     * after initRcyView because it adds the header to mAdapter.
     */
    private void initHeadView() {
        //设置表情数据
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
        // Inflated without a parent, so the header gets its layout params from the list it is
        // added to.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
        bvpDynamicDetail = (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
        tvImagePageCount = (TextView) headerView.findViewById(R.id.tvImagePageCount);
        elvDynamicProList = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
        tvDynamicTitle = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
        tvGuiderName = (TextView) headerView.findViewById(R.id.tvGuiderName);
        tvCrerateTime = (TextView) headerView.findViewById(R.id.tvCrerateTime);
        rivGuiderImage = (ImageView) headerView.findViewById(R.id.rivGuiderImage);
        clickLikeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);
        likeView = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
        likeNumView = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);
        pariseTotalLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
        pariseGridView = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
        pariseTotalView = (TextView) headerView.findViewById(R.id.like_total_tv);

        commentToplayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
        commentAllView = (TextView) headerView.findViewById(R.id.comment_all_tv);
        totalCommentView = (TextView) headerView.findViewById(R.id.total_comment_tv);

        //动态详情页面不显示联系导购的入口
        contactGuiderBtn = (Button) headerView.findViewById(R.id.btnContactGuider);
        contactGuiderBtn.setText("联系"+ SysHelper.getGuiderAlias(this));
        // The button is set INVISIBLE when only the unified service is used and GONE otherwise.
        contactGuiderBtn.setVisibility(UnifiedCustomerService.isUseUnionServiceOnly() ? View.INVISIBLE : View.GONE);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Footer holding the recommended-posts list; its section stays hidden until
     * initRecommDynamicList finds items.
     */
    private void initFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
        egRecommDynamicList = (ExactlyListView) footView.findViewById(R.id.egRecommDynamicList);
        mAdapter.addFooterView(footView);
    }

    public void initView() {
        setListener();
    }

    /**
     * Reads the post id and the optional isComment flag from the intent (isComment defaults to 0),
     * then asks the presenter for the post, which arrives in getDynamicDetail.
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            dynamicId = (String) intent.getExtras().get("dynamicId");
            isComment = intent.getIntExtra("isComment", 0);
        }
        getPresenter().getDynamicDetail(dynamicId);
    }

    /**
     * Sends clicks to onClick and, through onTouch, makes touches on the page, the list, the
     * header and the footer close the keyboard and save any reply draft.
     */
    private void setListener() {
        sendCommentTv.setOnClickListener(this);
        emojiIv.setOnClickListener(this);
        contactGuiderBtn.setOnClickListener(this);
        bvpDynamicDetail.setOnPageChangeListener(this);
        likeView.setOnClickListener(this);
        commentAllView.setOnClickListener(this);

        emojiIv.setOnClickListener(this);
        sendCommentTv.setOnClickListener(this);

        activityProductDetailLl.setOnTouchListener(this);
        rcvDynamicDetail.setOnTouchListener(this);
        headerView.setOnTouchListener(this);
        footView.setOnTouchListener(this);

        // In reply mode, pressing delete while the trimmed text equals the reply prefix closes the
        // keyboard; returning false still lets the delete reach the EditText.
        dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                String commentContent = dynamicCommentContentEt.getText().toString().trim();
                // Only key-down of delete counts, so one key press is not handled twice on key-up.
                if(!StringUtils.isEmpty(replyInputHeader) && (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                    if(commentContent.equals(replyInputHeader)){
                        hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });

        // Any touch on the input opens the keyboard and closes the emoji panel; returning false
        // leaves cursor placement to the EditText.
        dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showSoftInputWindow();
                return false;
            }
        });
    }

    /**
     * Closes the keyboard and, if shown, the emoji panel, leaving the bar with neither input
     * surface open.
     */
    private void hideSoftInputFromWindow( ) {
        InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
        }
        // Clearing the flag keeps it in step with the panel, so the next emoji tap shows the panel
        // again instead of hiding it.
        if (hasShowEmoji) {
            emojiFl.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
    }

    /**
     * Focuses the input, shows the keyboard, hides the emoji panel, and restores any saved draft
     * for the current reply target.
     */
    private void showSoftInputWindow(){
        dynamicCommentContentEt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) dynamicCommentContentEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dynamicCommentContentEt, 0);
        if (hasShowEmoji) {
            emojiFl.setVisibility(View.GONE);
            hasShowEmoji = false;
        }

        // Restores the draft with the cursor at its end; for example, a saved draft of 12
        // characters puts the selection at 12. Empty drafts leave the text as it is.
        if(replyContentMap.containsKey(replyId)){
            String content = replyContentMap.get(replyId);
            if(!StringUtils.isEmpty(content)){
                dynamicCommentContentEt.setText(replyContentMap.get(replyId));
                dynamicCommentContentEt.setSelection(replyContentMap.get(replyId).length());
            }
        }
    }

    /**
     * Dispatches clicks from the emoji toggle, send, contact, like and all-comments views by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_iv:
                // Showing the panel first hides the keyboard so the two do not stack; a second tap
                // just hides the panel.
                if (!hasShowEmoji) {
                    InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
                    }
                    emojiFl.setVisibility(View.VISIBLE);
                    hasShowEmoji = true;
                } else {
                    hasShowEmoji = false;
                    emojiFl.setVisibility(View.GONE);
                }
                break;
            case R.id.send_comment_tv:
                // Trimmed text is what gets checked and sent, so leading and trailing spaces
                // neither count nor go to the server.
                String content = dynamicCommentContentEt.getText().toString().trim();
                // Comment mode: the text is sent only if it is non-empty and at most 140 chars as
                // counted by String.length.
                if(StringUtils.isEmpty(replyInputHeader)){
                    if(StringUtils.isEmpty(content)){
                        ToastUtil.showToastLong(this, "评论内容不能为空~");
                    } else if(content.length() > 140){
                        ToastUtil.showToastLong(this, "评论最多可输入140个汉字~");
                    } else {
                        hideSoftInputFromWindow();
                        getPresenter().submitDynamicComment(dynamicId, content);
                    }
                } else {
                    // Reply mode strips the first literal occurrence of the prefix; for example,
                    // "#回复#N:thanks" becomes "thanks". Pattern.quote keeps characters in the name
                    // from being read as regex syntax.
                    String replyContent = content.replaceFirst(Pattern.quote(replyInputHeader), "");
                    if(StringUtils.isEmpty(replyContent)){
                        ToastUtil.showToastLong(this, "回复内容不能为空~");
                    } else if(replyContent.length() > 140){
                        ToastUtil.showToastLong(this, "回复内容不能超过140个汉字");
                    } else {
                        hideSoftInputFromWindow();
                        // The reply targets replyId, and the fixed 1 goes to the presenter's
                        // second argument.
                        getPresenter().submitDynamicReply(replyId, 1, replyContent);
                    }
                }
               break;
            case R.id.btnContactGuider:
                MobclickAgent.onEvent(this, "guiderDetailContactEvent");
                IMHelper.getInstance().contactGuider(false, this, false, IMContactInfoHelper.getInstance().getGuiderInfo());
                break;
            case R.id.dynamic_detail_like_iv:
                // Liking before the post has loaded is ignored, because updatePraiseView reads the
                // post's total.
                if (shopGuideDynamicDetail != null) {
                    updatePraiseView(true);
                }
                break;
            case R.id.comment_all_tv:
                Intent intent = new Intent(DynamicDetailActivity.this, NewDynamicAllCommentActivity.class);
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("isEnabledComment", isEnabledComment);
                // The all-comments page gets the post id and the comment switch; a result code of
                // 2 from it triggers a reload in onActivityResult.
                startActivityForResult(intent, 1, false);
                break;
            default:
                break;
        }
    }
    /**
     * With isClick true, flips hasLike and the post's total at once and sends the request; with
     * false, it only redraws from hasLike and the stored total. Both paths post a refresh event on
     * the default EventBus.
     */
    private void  updatePraiseView(boolean isClick){
        if(isClick){
            // For example, a total of 5 when not liked shows 6, stores 6 and sends praise type 1;
            // tapping again shows 5, stores 5 and sends 0.
            if(!hasLike){
                hasLike = true;
                likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                likeNumView.setText(""+ (shopGuideDynamicDetail.getPraiseTotal() + 1));
                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() + 1);
                likeNumView.setTextColor(Color.WHITE);

                submitDynamicPraise(1);
            } else {
                hasLike = false;
                likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumView.setText(""+ (shopGuideDynamicDetail.getPraiseTotal() - 1));
                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() - 1);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));

                submitDynamicPraise(0);
            }
        } else {
            if(hasLike){
                likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                likeNumView.setTextColor(Color.WHITE);
            } else {
                likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
            }
            // The redraw path trusts the stored total, so a load or a rollback must set the total
            // before calling here.
            likeNumView.setText("" + shopGuideDynamicDetail.getPraiseTotal());
        }

        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshDynamicCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }


    /**
     * Wraps each image URL in a BaseModel for BannerAdapter; a null or empty array gives an empty
     * banner. The banner height is 265 dp converted to pixels.
     */
    private void initBannerData(String[] picsPathList) {
        ArrayList<BaseModel> banners = new ArrayList<>();
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(picsPathList[i]);
                banners.add(baseModel);
            }
        }
        int height = DimensUtil.dpToPixels(DynamicDetailActivity.this, 265);
        bannerAdapter = new BannerAdapter(DynamicDetailActivity.this, banners, height, ImageView.ScaleType.FIT_CENTER, 1);
        bvpDynamicDetail.setAdapter(bannerAdapter);
        // The page counter is shown only for two or more images; for example, three images start
        // it at "1/3", and onPageSelected keeps it updated.
        if (bannerAdapter.getCount() > 1) {
            tvImagePageCount.setText("1/" + bannerAdapter.getCount());
            tvImagePageCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row views of one goods row, kept in the row's tag so recycled rows skip
     * findViewById.
     */
    private static class proListViewHolder {
        TextView tvProName;
        TextView tvPrice;
        ImageView ivProPic;
    }

    /**
     * Fills the header goods list from a copy of the array; nothing is set for a null or empty
     * array, so the list keeps any adapter set earlier.
     */
    private void initProList(DynamicDetailGoodsBean[] localItemList) {
        if (localItemList != null && localItemList.length > 0) {
            List<DynamicDetailGoodsBean> result = new ArrayList<>();
            for (int i = 0; i < localItemList.length; i++) {
                result.add(localItemList[i]);
            }
            final U1CityAdapter<DynamicDetailGoodsBean> adapter = new U1CityAdapter<>();
            adapter.addData(result);
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    proListViewHolder viewHolder;
                    // A null convertView means a new row: inflate it and store a holder; otherwise
                    // reuse the holder from the tag.
                    if (convertView == null) {
                        viewHolder = new proListViewHolder();
                        convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
                        viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tvProName);
                        viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
                        viewHolder.ivProPic = (ImageView) convertView.findViewById(R.id.ivProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (proListViewHolder) convertView.getTag();
                    }
                    DynamicDetailGoodsBean product = adapter.getItem(position);
                    StringUtils.setText(viewHolder.tvProName, product.getTitle());
                    // The price is shown with a yuan sign in front, for example a price of 99
                    // shows "¥99".
                    StringUtils.setText(viewHolder.tvPrice, "¥" + product.getPrice());
                    WelreVioImageLoader.getInstance().loadImage(product.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.ivProPic);
                    return convertView;
                }
            });
            elvDynamicProList.setAdapter(adapter);
            elvDynamicProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tapped row opens the goods page for that item's local id.
                    DynamicDetailGoodsBean item = adapter.getItem(position);
                    UIHelper.startGoodsDetail(DynamicDetailActivity.this, item.getLocalItemId());
                }
            });
        }
    }

    /**
     * Backspace and emoji taps in the emoji panel edit the comment input directly.
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    /**
     * Shared touch handler for the page, list, header and footer; if the input has focus, it saves
     * the reply draft and closes the keyboard and panel. Returning false lets the touched view
     * handle the touch as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (dynamicCommentContentEt.isFocused()) {
            // Only real reply targets are saved; a top-level comment draft stays in the EditText
            // but is not stored in the map.
            if(replyId != 0){
                replyContentMap.put(replyId, dynamicCommentContentEt.getText().toString().trim());
            }
            hideSoftInputFromWindow();
        }
        return false;
    }

    /**
     * Presenter callback with the loaded post; it refreshes every part of the page and is also
     * used after a delete or a new comment. A null bean leaves the page as it was.
     */
    @Override
    public void getDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        if (dynamicDetailBean != null) {
            // Must be stored before initComment, which reads the comment list from this field.
            shopGuideDynamicDetail = dynamicDetailBean;
            StringUtils.setText(tvDynamicTitle, dynamicDetailBean.getDynamicTitle());
            StringUtils.setText(tvGuiderName, dynamicDetailBean.getGuiderName());
            StringUtils.setText(tvCrerateTime, dynamicDetailBean.getCreated());
            WelreVioImageLoader.getInstance().loadCircleImage(dynamicDetailBean.getGuiderLogo(), R.drawable.img_default_guider, rivGuiderImage);
            initBannerData(dynamicDetailBean.getPicUrlList());
            initProList(dynamicDetailBean.getLocalItemList());
            initRecommDynamicList(dynamicDetailBean.getRecommDynamicList());
            initComment(dynamicDetailBean.getCommentTotal());
            initPraise(dynamicDetailBean.getPraiseList(), dynamicDetailBean.getPraiseTotal());
            // hasLike must be set before updatePraiseView(false), which redraws from it.
            hasLike = dynamicDetailBean.getIsPraised() == 1;
            updatePraiseView(false);

            isEnabledComment = dynamicDetailBean.getIsEnabledComment();
            // A value of 0 hides the input bar; any other value shows it and opens or closes the
            // keyboard.
            if(isEnabledComment == 0){
                dynamicPublishCommentLl.setVisibility(View.GONE);
            } else {
                dynamicPublishCommentLl.setVisibility(View.VISIBLE);
                if(isComment == 1){
                    isComment  = 0;
                    showSoftInputWindow();
                } else {
                    hideSoftInputFromWindow();

                }
            }
        }

    }

    @Override
    public void getDynamicCommentList(boolean isRefresh, List<CommentBean> commentBean, int total) {
    }

    @Override
    public void deleteDynamicComment() {
        ToastUtil.showToastLong(this, "删除成功");
        // Reloads the whole post so the comment list and the counts reflect the delete.
        getPresenter().getDynamicDetail(dynamicId);
    }

    @Override
    public void deleteDynamicReply() {

    }

    /**
     * Called after a comment is posted: it clears the input, reloads the post and broadcasts
     * UPDATE_FIRST_COMMENT with the sent text.
     */
    @Override
    public void submitDynamicComment() {
        ToastUtil.showToastLong(this, "评论成功");
        // The text is read before the input is cleared, so the broadcast carries what was posted
        // (untrimmed).
        String comment = dynamicCommentContentEt.getText().toString();
        dynamicCommentContentEt.setText("");
        getPresenter().getDynamicDetail(dynamicId);
        Intent intent = new Intent();
        intent.setAction("UPDATE_FIRST_COMMENT");
        intent.putExtra("comment", comment);
        sendBroadcast(intent);
        hideSoftInputFromWindow();
    }

    /**
     * Appends the new reply to the comment at parentPosition in the adapter's data and leaves
     * reply mode, so the next send is a top-level comment again.
     */
    @Override
    public void submitDynamicReply(ReplyBean replyBean) {
        mAdapter.getData().get(parentPosition).getReplyList().add(replyBean);
        mAdapter.notifyDataSetChanged();
        dynamicCommentContentEt.setText("");
        dynamicCommentContentEt.clearFocus();
        hideSoftInputFromWindow();
        replyContentMap.put(replyId, null);
        replyContentMap.remove(replyId);
        // Clearing the prefix and the target id is what switches send back to comment mode.
        replyInputHeader = null;
        replyId = 0;
        dynamicCommentContentEt.setHint("说点什么吧");
    }


    /**
     * A load failure empties the page's root layout.
     */
    @Override
    public void onError() {
        activityProductDetailLl.removeAllViews();
    }

    @Override
    public void onSubmitCommentError() {

    }

    @Override
    public void onSubmitReplyError() {

    }

    /**
     * Handles the four row actions. The two delete actions open the confirmation dialog, and the
     * two reply actions switch the input bar to reply mode for the comment or reply in the
     * intent's "model" extra.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
             if(intent.getAction().equals("DETELE_DYNAMIC_COMMENT")){
                 CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                 showDeleteDialog(model, DELETE_COMMENT);
             } else if(intent.getAction().equals("DETELE_DYNAMIC_REPLY")){
                 ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                 showDeleteDialog(model, DELETE_REPLY);
             } else if(intent.getAction().equals("REPLY_DYNAMIC_COMMENT")){
                 CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                 // Remembered so submitDynamicReply can find the comment the reply belongs to.
                 parentPosition = intent.getIntExtra("parentPosition", 0);
                 if(isEnabledComment == 1){
                     // A comment type of 0 just closes the input; other types become reply targets
                     // named after the comment's author.
                     if(model.getCommentType() == 0){
                         hideSoftInputFromWindow();
                     } else {
                         replyInputHeader = "#回复#" + model.getCommentName() + ":";

                         dynamicCommentContentEt.setHint(replyInputHeader);
                         replyId = model.getCommentId();
                         showSoftInputWindow();
                     }
                 }
             } else if(intent.getAction().equals("REPLY_DYNAMIC")){
                 ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                 parentPosition = intent.getIntExtra("parentPosition", 0);
                 replyInputHeader = "#回复#" + model.getFromName() + ":";
                 dynamicCommentContentEt.setHint(replyInputHeader);
                 replyId = model.getReplyId();
                 showSoftInputWindow();
             }
         }
     };

    /**
     * Shows the footer section and fills it only when recommended posts exist; each row shows a
     * title and the first image, or an empty URL when there are no images.
     */
    private void initRecommDynamicList(RecommDynamicItemBean[] recommDynamicList) {
        if (recommDynamicList != null && recommDynamicList.length > 0) {
            footView.findViewById(R.id.llRecommDynamicList).setVisibility(View.VISIBLE);
            List<RecommDynamicItemBean> result = new ArrayList<>();
            for (int i = 0; i < recommDynamicList.length; i++) {
                result.add(recommDynamicList[i]);
            }
            final U1CityAdapter<RecommDynamicItemBean> adapter = new U1CityAdapter<>();
            adapter.addData(result);
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    recommDynamicViewHolder viewHolder;
                    if (convertView == null) {
                        viewHolder = new recommDynamicViewHolder();
                        convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
                        viewHolder.tvRocommProName = (TextView) convertView.findViewById(R.id.tvRocommProName);
                        viewHolder.ivRecommProPic = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (recommDynamicViewHolder) convertView.getTag();
                    }
                    RecommDynamicItemBean shopGuideDynamic = adapter.getItem(position);
                    StringUtils.setText(viewHolder.tvRocommProName, shopGuideDynamic.getDynamicTitle());
                    String[] picUrls = shopGuideDynamic.getDynamicPicUrl();
                    WelreVioImageLoader.getInstance().loadImage(picUrls != null && picUrls.length > 0 ? picUrls[0] : "", R.drawable.list_loading_goods2, viewHolder.ivRecommProPic);
                    return convertView;
                }
            });
            egRecommDynamicList.setAdapter(adapter);
            egRecommDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecommDynamicItemBean model = adapter.getItem(position);
                    // A tapped recommendation opens another detail page for that post, passing -1
                    // as the third argument.
                    UIHelper.startDynamicDetail(DynamicDetailActivity.this, model.getDynamicId(), -1);

                }
            });
        }
    }

    /**
     * Row view cache for recommended posts, stored in the row's tag like proListViewHolder.
     */
    private static class recommDynamicViewHolder {
        TextView tvRocommProName;
        ImageView ivRecommProPic;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions are 0-based, so the counter adds 1; for example, position 2 of 4 images shows
     * "3/4".
     */
    @Override
    public void onPageSelected(int position) {
        tvImagePageCount.setText((position + 1) + "/" + bannerAdapter.getCount());
    }

    /**
     * Hides the likers row when the total is 0 or less; otherwise shows the liker grid, plus a
     * total label only above 6.
     */
    private void initPraise(List<DynamicDetailPraiseBean> praiseBeanList, int totalPraise){
        if(totalPraise <= 0){
            pariseTotalLayout.setVisibility(View.GONE);
        } else {
            pariseTotalLayout.setVisibility(View.VISIBLE);

            // For example, 7 likes shows the label "等7人收藏"; 6 makes it INVISIBLE, which keeps its
            // space in the layout.
            if(totalPraise > 6){
                pariseTotalView.setVisibility(View.VISIBLE);
                pariseTotalView.setText("等" + totalPraise + "人收藏");
            } else {
                pariseTotalView.setVisibility(View.INVISIBLE);
            }

            DynamicDetailPraiseAdapter praiseAdapter = new DynamicDetailPraiseAdapter(DynamicDetailActivity.this, praiseBeanList);
            pariseGridView.setAdapter(praiseAdapter);
        }
    }

    /**
     * Sets the comment count text, hides the comment header for 0, shows the see-all link only
     * above 6 (for example 7), and hands the post's comment list to the adapter.
     */
    private void initComment(int totalComment){
        totalCommentView.setText("全部评论(" + totalComment + ")");
        if(totalComment == 0){
            commentToplayout.setVisibility(View.GONE);
        } else {
            commentToplayout.setVisibility(View.VISIBLE);
            if(totalComment <= 6){
                commentAllView.setVisibility(View.GONE);
            } else {
                commentAllView.setVisibility(View.VISIBLE);
            }
        }

        // Needs shopGuideDynamicDetail to be set already, which getDynamicDetail does before
        // calling here.
        mAdapter.setNewData(shopGuideDynamicDetail.getCommentList());
    }

    /**
     * id is a CommentBean when type is DELETE_COMMENT and a ReplyBean otherwise; confirming sends
     * its id as a string to the matching presenter delete.
     */
    private void showDeleteDialog(final Object id, final int type) {
        dialog = new BaseDialog(DynamicDetailActivity.this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        if(type == DELETE_COMMENT){
                            CommentBean model = (CommentBean) id;
                            getPresenter().deleteDynamicComment(model.getCommentId() + "");
                        } else {
                            ReplyBean  model = (ReplyBean) id;
                            getPresenter().deleteDynamicReply(model.getReplyId() + "");
                        }
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView message = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if(type == DELETE_COMMENT){
                    message.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    message.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        // The window is sized after init: display width minus 60 px, with the height wrapping the
        // content.
        dialog.init();
        Window window = dialog.getWindow();
        window.setLayout(DimensUtil.getDisplayWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Rolls back the optimistic like after a failed request, but only while hasLike still matches
     * what was sent. For example, a failed type 1 with hasLike true sets hasLike false and lowers
     * the total by 1 (6 to 5); if the user already tapped again, it does nothing.
     */
    private void revertPraise(int praiseType) {
        boolean liked = praiseType == 1;
        if (shopGuideDynamicDetail == null || hasLike != liked) {
            return;
        }
        hasLike = !liked;
        shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() + (liked ? -1 : 1));
        updatePraiseView(false);
    }

    /**
     * Sends the like (1) or unlike (0) for the current customer and post; success redraws the
     * likers row from the server's list and total, and either error path calls revertPraise.
     */
    private void submitDynamicPraise(final int praiseType) {
        RequestApi.getInstance().submitDynamicPraise(Constants.getCustomerId() + "", dynamicId, praiseType, new StandardCallback(DynamicDetailActivity.this, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The like count text is not set from praiseTotal here; it keeps the value set by
                // the tap.
                List<DynamicDetailPraiseBean> praiseBeanList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("praiseList"), DynamicDetailPraiseBean.class);
                int totalPraise = baseAnalysis.getIntFromResult("praiseTotal");
                initPraise(praiseBeanList, totalPraise);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                revertPraise(praiseType);
            }
            @Override
            public void onError(int code) {
                revertPraise(praiseType);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 2 reloads the post whatever the request code was.
        switch(resultCode){
            case 2:
                getPresenter().getDynamicDetail(dynamicId);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(DynamicDetailActivity.this, "动态详情");
        // Pairs with the registration in onResume, so each pause leaves the receiver unregistered
        // until the next resume.
        DynamicDetailActivity.this.unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound view fields.
        ButterKnife.unbind(DynamicDetailActivity.this);
    }
}
