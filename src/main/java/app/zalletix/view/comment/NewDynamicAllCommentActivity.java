/*
 * Shows the comments on one post in a refreshable, paged list, and lets the user post a comment,
 * reply to one, or delete one from a bottom input bar with an emoji panel. Network work goes
 * through the presenter, which answers on the View callbacks here; most of them update the adapter
 * or reload the first page. Item clicks are not acted on directly. They become broadcasts that
 * this activity's own receiver turns into a delete dialog or into reply mode. Reply mode lives in
 * replyInputHeader, replyId and parentPosition: the receiver sets them, the send button reads
 * them, and submitDynamicReply resets them.
 */
package app.zalletix.view.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.utils.DividerItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.widget.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewDynamicAllCommentActivity extends LdyBaseMvpActivity<DynamicAllCommentContract.View,DynamicAllCommnetPresenter> implements DynamicAllCommentContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.rcv_dynamic)
    RecyclerView rcvDynamic;
    @Bind(R.id.srl_dynamic)
    SmartRefreshLayout srlDynamic;
    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;
    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;
    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;
    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;

    private NewDynamicDetailCommentAdapter mAdapter;
    /**
     * replyInputHeader is non-null only while the user is replying. It is shown as the hint, it is
     * stripped from the typed text on send, and its presence is what makes onViewClick send a
     * reply rather than a comment.
     */
    private String dynamicId, replyInputHeader = null;
    /**
     * A value of 1 in isEnabledComment shows the input bar and allows replies to comments.
     * parentPosition is the adapter index of the comment that a reply or a reply deletion belongs
     * to, and it is taken from the latest broadcast.
     */
    private int isEnabledComment, parentPosition;
    /**
     * replyId is the id of the comment or reply being answered. It is reset to 0 after a reply is
     * submitted.
     */
    private long replyId;
    /**
     * Tracks whether emojiFl is visible. Every place that changes one of them also changes the
     * other.
     */
    private boolean hasShowEmoji = false;
    BaseDialog dialog = null;
    private Map<Long, String> replyContentMap = new HashMap<>();
    /**
     * Whenever the keyboard is shown, a non-empty value here is put back into the input with the
     * cursor at its end.
     */
    private String cacheReplyContent = "";
    /**
     * The last reply target. When a new target differs from it, the input is cleared so that text
     * typed for one person is not sent to another.
     */
    private long cacheReplyId = 0L;

    /**
     * These type codes choose both the dialog message and which presenter delete call runs.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;

    @Override
    protected void onCreateMvp() {
        // Binding must come first because every later step uses the bound views. initData must run
        // before initView, because initView ends with autoRefresh, which loads comments using the
        // dynamicId that initData reads.
        ButterKnife.bind(this);
        setImmersion();
        initData();
        initView();
        setListener();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_dynamic_all_comment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评论列表");
    }

    @NonNull
    @Override
    public DynamicAllCommnetPresenter createPresenter() {
        return new DynamicAllCommnetPresenter(this);
    }

    private void initView() {
        initTittle();
        initRecycleView();
        // The keyboard stays hidden when the screen opens. When it does show, the window pans
        // instead of resizing, so the layout is not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The emoji grid is placed in emoji_fl once. After that it is only shown or hidden by
        // changing emojiFl's visibility.
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
    }

    private void setListener() {
        dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The text is trimmed before it is compared with the header, so a header followed
                // only by spaces also counts as "only the header".
                String commentContent = dynamicCommentContentEt.getText().toString().trim();
                // deleting when only the reply header is left closes the keyboard
                if (!StringUtils.isEmpty(replyInputHeader) && keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && commentContent.equals(replyInputHeader)) {
                    hideSoftInputFromWindow();
                }
                // Returning false lets the field still handle the key, so the delete itself goes
                // through.
                return false;
            }
        });
        dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the field raises the keyboard, and returning false keeps the normal
                // touch handling such as cursor placement.
                showSoftInputWindow();
                return false;
            }
        });
        activityProductDetailLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on the root layout while the field has focus hides both the keyboard and
                // the emoji panel.
                if (dynamicCommentContentEt.isFocused()) {
                    hideSoftInputFromWindow();
                }
                return false;
            }
        });
    }

    private void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");
        // The receiver is registered here and released in onDestroy. Item clicks reach it through
        // the same broadcasts as senders elsewhere.
        registerReceiver(receiver, intentFilter);
        dynamicId = getIntent().getStringExtra("dynamicId");
        // When the extra is missing the value defaults to 1, so the input bar is shown.
        isEnabledComment = getIntent().getIntExtra("isEnabledComment", 1);
        dynamicPublishCommentLl.setVisibility(isEnabledComment == 1 ? View.VISIBLE : View.GONE);
    }

    private void initTittle() {
        toolbarTitle.setText("评论列表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Going back reports result code 2 with an empty Intent to the caller before the
                // screen closes.
                setResult(2, intent);
                finishAnimation();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvDynamic.setLayoutManager(layoutManager);
        mAdapter = new NewDynamicDetailCommentAdapter(this);
        rcvDynamic.setAdapter(mAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        rcvDynamic.addItemDecoration(divider);

        srlDynamic.setEnableHeaderTranslationContent(false);
        // Content ignores touches while a refresh runs, so items are not tapped while the list is
        // being replaced.
        srlDynamic.setDisableContentWhenRefresh(true);
        srlDynamic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // true asks the presenter for the first page, which replaces the list. The
                // load-more call below passes false, which appends the next page.
                getPresenter().getDynamicCommentList(true, dynamicId);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getDynamicCommentList(false, dynamicId);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean commentBean = mAdapter.getData().get(position);
                // Comments of type 1 ignore the click. For other comments, one written by the
                // current customer opens the delete path and anyone else's opens the reply path,
                // both via broadcast with the position as parentPosition. The reply branch of the
                // receiver also requires a type other than 0, so a type 0 comment by someone else
                // leads to nothing.
                if (commentBean.getCommentType() != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("model", commentBean);
                    intent.putExtra("parentPosition", position);
                    if (commentBean.getCommenterId() == Constants.getCustomerId()) {
                        intent.setAction("DETELE_DYNAMIC_COMMENT");
                    } else {
                        intent.setAction("REPLY_DYNAMIC_COMMENT");
                    }
                    sendBroadcast(intent);
                }
            }
        });
        // This runs the refresh listener above, which loads the first page.
        srlDynamic.autoRefresh();
    }

    @Override
    public void getDynamicDetail(DynamicDetailBean dynamicDetailBean) {

    }

    @Override
    public void getDynamicCommentList(boolean isRefresh, List<CommentBean> commentBean, int total) {
        // finishRefresh runs for load-more results too, so the header spinner stops whichever kind
        // of load returned.
        srlDynamic.finishRefresh();
        if (isRefresh) {
            mAdapter.setNewData(commentBean);
        } else {
            mAdapter.addData(commentBean);
        }
        checkLoadMore(isRefresh, mAdapter, total, 10);
        // The empty view is installed only after the merge leaves the adapter with no items.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        mAdapter.isUseEmpty(true);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void deleteDynamicComment() {
        ToastUtil.showToast(this, "删除成功");
        // After a delete the first page is reloaded, because the dialog only knows the id and not
        // which item to remove.
        getPresenter().getDynamicCommentList(true, dynamicId);
    }

    @Override
    public void deleteDynamicReply() {
        ToastUtil.showToast(this, "删除成功");
        getPresenter().getDynamicCommentList(true, dynamicId);
    }

    @Override
    public void submitDynamicComment() {
        ToastUtil.showToast(this, "评论成功");
        // The text is read before it is cleared, so the UPDATE_FIRST_COMMENT broadcast carries the
        // comment that was just posted.
        String comment = dynamicCommentContentEt.getText().toString();
        dynamicCommentContentEt.setText("");
        Intent intent = new Intent();
        intent.setAction("UPDATE_FIRST_COMMENT");
        intent.putExtra("comment", comment);
        sendBroadcast(intent);
        getPresenter().getDynamicCommentList(true, dynamicId);
    }

    @Override
    public void submitDynamicReply(ReplyBean replyBean) {
        // The new reply is added to the comment at parentPosition without a reload, so
        // parentPosition must still index the same comment as when the reply started. The input
        // and reply fields are then reset, so the next send is a plain comment again.
        mAdapter.getData().get(parentPosition).getReplyList().add(replyBean);
        mAdapter.notifyDataSetChanged();
        dynamicCommentContentEt.setText("");
        dynamicCommentContentEt.clearFocus();
        replyContentMap.put(replyId, null);
        replyContentMap.remove(replyId);
        replyInputHeader = null;
        replyId = 0L;
        dynamicCommentContentEt.setHint("说点什么吧");
    }

    @Override
    public void onError() {
        // The refresh is stopped here too, so a failed load does not leave the spinner running.
        srlDynamic.finishRefresh();
        ToastUtil.showToast(this, "动态已被删除！");
    }

    @Override
    public void onSubmitCommentError() {
        ToastUtil.showToast(this, "评论失败或商家已关闭评论功能");
    }

    @Override
    public void onSubmitReplyError() {
    }

    /**
     * 隐藏键盘以及emoji表情
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token, and the emoji panel is closed
        // too, so neither input stays open.
        if (imm.isActive()) {//如果弹出键盘 主动让他隐藏
            imm.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
        }
        if (hasShowEmoji) {
            emojiFl.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
    }

    /**
     * 显示键盘
     */
    private void showSoftInputWindow() {
        // Focus is requested before showSoftInput because the keyboard opens for the focused view.
        // The emoji panel is then hidden so that it and the keyboard are not both shown.
        dynamicCommentContentEt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dynamicCommentContentEt, 0);
        if (hasShowEmoji) {
            emojiFl.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        if (!StringUtils.isEmpty(cacheReplyContent)) {
            dynamicCommentContentEt.setText(cacheReplyContent);
            dynamicCommentContentEt.setSelection(cacheReplyContent.length());
        }
    }

    /**
     * 删除功能的弹窗.
     */
    private void showDeleteDialog(final long id, final int type) {
        // The dialog acts as its own click listener and captures id and type. Confirming dismisses
        // it and calls the matching presenter delete, whose success callback reloads the list.
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void initView() {
                super.initView();
                TextView message = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == DELETE_COMMENT) {
                    message.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    message.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        dialog.dismiss();
                        if (type == DELETE_COMMENT) {
                            getPresenter().deleteDynamicComment("" + id);
                        } else {
                            getPresenter().deleteDynamicReply("" + id);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        dialog.init();
        Window window = dialog.getWindow();
        // The dialog is 60 narrower than the width DimensUtil.getDisplayWidth returns, and only as
        // tall as its content.
        window.setLayout(DimensUtil.getDisplayWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch reads its model as a Serializable extra. A comment delete needs no
            // parentPosition because it ends in a full reload.
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                showDeleteDialog(model.getCommentId(), DELETE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                showDeleteDialog(model.getReplyId(), DELETE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                // Replies to comments need comments enabled and a comment type other than 0. For a
                // commentName of Ann, the header becomes "#回复#Ann:" and is shown as the hint.
                if (isEnabledComment == 1 && model.getCommentType() != 0) {
                    replyInputHeader = "#回复#" + model.getCommentName() + ":";
                    dynamicCommentContentEt.setHint(replyInputHeader);
                    replyId = model.getCommentId();
                    // The input is cleared only when the target changed. Reopening the same target
                    // keeps text the user had already typed.
                    if (cacheReplyId != replyId) {
                        dynamicCommentContentEt.setText("");
                    }
                    cacheReplyId = replyId;
                    showSoftInputWindow();
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                // Answering a reply uses the reply's fromName and replyId, and this branch does
                // not check isEnabledComment.
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyInputHeader = "#回复#" + model.getFromName() + ":";
                dynamicCommentContentEt.setHint(replyInputHeader);
                replyId = model.getReplyId();
                if (cacheReplyId != replyId) {
                    dynamicCommentContentEt.setText("");
                }
                cacheReplyId = replyId;
                showSoftInputWindow();
            }
        }
    };

    @OnClick({R.id.emoji_iv, R.id.send_comment_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.emoji_iv:
                if (!hasShowEmoji) {
                    // The keyboard is hidden before the panel is made visible, so the two do not
                    // overlap.
                    InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {//如果弹出键盘 主动让他隐藏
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
                String content = dynamicCommentContentEt.getText().toString().trim();
                // Without a reply header the text is sent as a plain comment. It must be non-empty
                // after trimming and at most 140 chars by String.length.
                if (StringUtils.isEmpty(replyInputHeader)) {
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.showToastLong(this, "评论内容不能为空~");
                        return;
                    }
                    if (content.length() > 140) {
                        ToastUtil.showToastLong(this, "评论最多可输入140个汉字~");
                        return;
                    }
                    hideSoftInputFromWindow();
                    getPresenter().submitDynamicComment(dynamicId, content);
                    return;
                }
                // Pattern.quote makes the header match literally, so '#', ':' and any regex
                // symbols in a name stand for themselves, and only the first match is removed. For
                // example, "#回复#Ann:hi" becomes "hi"; if the user edited the header, nothing is
                // removed and the whole text is sent.
                String replyContent = content.replaceFirst(Pattern.quote(replyInputHeader), "");
                if (StringUtils.isEmpty(replyContent)) {
                    ToastUtil.showToastLong(this, "回复内容不能为空~");
                    return;
                }
                if (replyContent.length() > 140) {
                    ToastUtil.showToastLong(this, "回复内容不能超过140个汉字");
                    return;
                }
                // Unlike the comment path, this path does not hide the keyboard first.
                // submitDynamicReply clears the field's focus once the reply succeeds.
                getPresenter().submitDynamicReply(replyId, 1, replyContent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评论列表");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and unregistering matches the registerReceiver call in
        // initData.
        ButterKnife.unbind(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji taps and the panel's backspace both edit the same input field that send reads.
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }

}
