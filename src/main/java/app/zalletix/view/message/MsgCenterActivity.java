/*
 * Shows the paged list of system messages, with pull-to-refresh, load-more, opening a message and
 * clearing all messages. The activity is the view half of a presenter pair: it asks
 * MsgCenterPresenter for page one or for the next page. The presenter answers through getMsgList,
 * deleteSuccess, deleteFail and onRequestError. onCreateMvp must finish initView before bindEvent,
 * because the clear handler reads the adapter that initView creates, and initView ends by starting
 * a refresh that loads the first page. Pull-to-refresh is turned off while a next page is loading
 * and turned back on by either response path.
 */
package app.zalletix.view.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.view.customView.ModifyConfirmDialog;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MsgCenterActivity extends LdyBaseMvpActivity<MsgCenterContract.View, MsgCenterPresenter> implements MsgCenterContract.View {


    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.system_msg_recy)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.content)
    LinearLayout content;
    private MsgCenterListAdapter mAdapter;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        bindEvent();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Any broadcast delivered to this activity reloads the list from page one.
        getMsgListData(true);
    }

    public void initView() {
        setU1cityBaseToolBar(mToolbar, "系统消息");
        mToolbarRightTv.setText("清空");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // The header does not push the list down, and the list ignores touches while a refresh
        // runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMsgListData(true);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // autoRefresh triggers the listener above, so the first page is requested through the same
        // path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mAdapter = new MsgCenterListAdapter(R.layout.list_mymessage);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        iv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setText("暂无内容,先去别的地方逛逛吧~");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives, where getMsgList enables
        // it, so the empty placeholder is not shown while the first page is still loading.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MySysmessageInfoBean mySysmessageInfo = (MySysmessageInfoBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("mySysmessageInfo", mySysmessageInfo);
                intent.putExtra("messageId", mySysmessageInfo.getMessageId() + "");
                // Type "4" messages open the evaluation screen and every other type opens the
                // detail screen; both receive the whole bean and its id as a string.
                if (mySysmessageInfo.getType().equals("4")) {
                    intent.setClass(MsgCenterActivity.this, EvaluatsCenterActivity.class);
                } else {
                    intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
                }
                startActivity(intent, false);
                // The broadcast copies the intent without its component, so it carries the message
                // extras as well.
                Intent refresh = new Intent(intent);
                refresh.setComponent(null);
                refresh.setAction("ACTION_REFRESH_ME");
                sendBroadcast(refresh);

                // A getReaded value of 0 is changed to read locally, so the row's unread tag
                // disappears on redraw without a new request.
                if (mySysmessageInfo.getReaded() == 0) {
                    // 强制完全刷新....
                    mySysmessageInfo.setReaded("1");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a next page loads, so a refresh cannot reset
                // the page during the request; getMsgList or onRequestError enables it again.
                mRefreshLayout.setEnableRefresh(false);
                getMsgListData(false);
            }
        }, mRecycleView);
    }


    private void getMsgListData(boolean isRefresh) {
       // isRefresh true restarts at page one; false asks for the page after the last successful
       // one.
       getPresenter().getMsgList(isRefresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "系统消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending requests tagged with this activity are cancelled, and a refresh action is
        // broadcast without any message extras.
        RequestApi.getInstance().cancleAll(this);
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_ME");
        sendBroadcast(intent);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "系统消息");
        MobclickAgent.onResume(this);

        // The presenter reads Constants.cust when it builds the list request, so the customer is
        // reloaded here if it is null.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
    }

    /**
     * 点击"清空"时确认后删除全部系统消息
     */
    private void bindEvent() {
        // throttleFirst lets one tap through and drops further taps within the next second, so a
        // double tap opens only one dialog.
        RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final List<MySysmessageInfoBean> datas = mAdapter.getData();
                // With no rows loaded, only a toast is shown and no dialog opens.
                if (datas.size() <= 0) {
                    showToast("暂无消息");

                } else {
                    final ModifyConfirmDialog dialog = new ModifyConfirmDialog(MsgCenterActivity.this);
                    dialog.setCustomTitle("确定清空所有系统消息？");
                    // The labels are crossed over: the confirm button shows the cancel label and
                    // only dismisses, while the keep button shows the confirm label and clears.
                    dialog.setConfirmText("取消");
                    dialog.setKeepText("确认");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setKeepListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request is sent only for a logged-in user; the dialog
                            // closes in either case, and the list reloads later through
                            // deleteSuccess.
                            if (Constants.hasLogined()) {
                                MobclickAgent.onEvent(MsgCenterActivity.this, "memberMessageClearEvent");

                                getPresenter().deleteMsg();

                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deleteSuccess() {
        showToast("清空成功");
        // After a successful clear, the list is fetched again from page one rather than emptied
        // locally.
        getMsgListData(true);

    }

    @Override
    public void deleteFail() {
        showToast("清空失败");
    }

    @Override
    public void getMsgList(List<MySysmessageInfoBean> msgList, int total, boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A refresh replaces all rows, even with an empty or null list; a next page is appended
        // only when it has rows.
        if (isRefresh) {
            mAdapter.setNewData(msgList);
        } else if (!ListUtils.isEmpty(msgList)) {
            mAdapter.addData(msgList);
        }

        // The server total and the presenter's page size are handed to checkLoadMore together with
        // the refresh flag.
        checkLoadMore(isRefresh, mAdapter, total, getPresenter().getPageSize());
    }

    @NonNull
    @Override
    public MsgCenterPresenter createPresenter() {
      return new MsgCenterPresenter(this);
    }

    @Override
    public void onRequestError(String error) {
        // On error the refresh and load-more states are restored; the list keeps its current rows.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail is called only while a next page was loading, so a failed refresh leaves
        // the load-more footer untouched.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }
}
