/*
 * Screen that lists the user's points tasks in a RecyclerView. On creation it styles the toolbar,
 * asks the presenter for the task list when a user is logged in, and builds the adapter. The
 * presenter answers through getPointNumTaskListFinish, which reorders the tasks and hands them,
 * with the download reward, to the adapter. Two broadcast actions registered through
 * setIntentFilter start the same fetch again. Page start and end are reported to StatService in
 * onResume and onPause under one page name.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.presenter.integral.IntegralTaskContract;
import app.zalletix.presenter.integral.IntegralTaskPresenter;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralTaskActivity extends LdyBaseMvpActivity<IntegralTaskContract.View,IntegralTaskPresenter>
                                    implements IntegralTaskContract.View{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; getPointNumTaskListFinish feeds it each response.
     */
    IntegralTaskAdapter mAdapter;

    /**
     * Reward for a download, taken from the latest response and passed to the adapter for its
     * share tip; stays 0 until a response sets it.
     */
    private int downLoadPointNum;
    private boolean isDrawDown = true;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        // Reads mToolbar, so it only works once the view fields are bound.
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    @Override
    protected void onCreateMvp() {

        setImmersion();

        initTitle();

        // The request goes out before initRecyclerView creates mAdapter, and the response handler
        // writes to mAdapter.
        onDataPrepare();

        initRecyclerView();

        // These two actions are the ones onReceiveBroadCast checks; an action added here without a
        // matching check there triggers nothing.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        intentFilter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        setIntentFilter(intentFilter);
    }

    private void initTitle() {

        mToolbarTitle.setText("积分任务");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分任务");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分任务");
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_recycleview;
    }

    @Override
    public void getPointNumTaskListFinish(IntegralTaskListBean taskListModel) {
        // Only a non-null model updates the reward; otherwise the previous value is kept.
        if(taskListModel!=null && !StringUtils.isEmpty(taskListModel.getDownLoadPointNum() +"")){
            downLoadPointNum = taskListModel.getDownLoadPointNum();
        }

        // A null model or null task list leaves the adapter's current rows and empty-view setting
        // as they are.
        if(taskListModel!=null && taskListModel.getPointNumTaskList() !=null){
            List<IntegralTaskListBean.PointNumTask> pointNumTaskList = new ArrayList<>();

            // Types 3 to 6 go to noChangeList whatever their completion state. Other types are
            // split into changeList (not completed) and completeList (IsCompleted == 1).
            List<IntegralTaskListBean.PointNumTask> changeList = new ArrayList<>();
            List<IntegralTaskListBean.PointNumTask> noChangeList = new ArrayList<>();
            List<IntegralTaskListBean.PointNumTask> completeList = new ArrayList<>();

            // Example: types [0 completed, 1 open, 4, 2 open] end up ordered [1, 2, 0, 4]. Open
            // tasks come first, then completed ones, then types 3 to 6, each group keeping its
            // input order.
            for(int i = 0,j=taskListModel.getPointNumTaskList().size(); i<j ;i++){
                if(taskListModel.getPointNumTaskList().get(i).getTaskType() >=3 && taskListModel.getPointNumTaskList().get(i).getTaskType() <=6){
                    noChangeList.add(taskListModel.getPointNumTaskList().get(i));
                }else {
                    //IsCompleted 0未完成 1 已完成
                    if(taskListModel.getPointNumTaskList().get(i).getIsCompleted() == 1){
                        completeList.add(taskListModel.getPointNumTaskList().get(i));
                    }else {
                        changeList.add(taskListModel.getPointNumTaskList().get(i));
                    }
                }
            }

            if(!ListUtils.isEmpty(completeList)){
                changeList.addAll(completeList);
            }
            pointNumTaskList.addAll(changeList);
            pointNumTaskList.addAll(noChangeList);

            // The reward is set before the data so rows bound by setNewData already see it. An
            // empty result only switches on the empty view prepared in initRecyclerView.
            if(ListUtils.notEmpty(pointNumTaskList)){
                mAdapter.setDownLoadPointNum(downLoadPointNum);
                mAdapter.setNewData(pointNumTaskList);
            }else {
                mAdapter.isUseEmpty(true);
            }
        }

    }

    @NonNull
    @Override
    public IntegralTaskPresenter createPresenter() {
        return new IntegralTaskPresenter(this);
    }

    private void initRecyclerView() {

        mAdapter = new IntegralTaskAdapter(R.layout.item_integral_task_list, this);
        mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical divider between rows, drawn with the app's dark one-pixel drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // The empty view is attached but disabled, so nothing shows before the first response.
        // getPointNumTaskListFinish enables it when a response has no tasks.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.isUseEmpty(false);
    }

    /**
     * Fetches the task list only for a logged-in user. When logged out no request is made and the
     * list stays as it is.
     */
    protected void onDataPrepare() {
        if (Constants.hasLogined()) {
            //积分任务
            getPresenter().getPointNumTaskList();
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // Both a successful sign-in and an explicit refresh reload the whole task list.
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {
            onDataPrepare();
        }
    }
}
