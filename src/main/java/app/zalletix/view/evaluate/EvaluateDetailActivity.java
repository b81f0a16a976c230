/*
 * This screen lets the user write an evaluation text for an order item, attach up to six pictures
 * and submit both. Picture state lives in Bimp's static lists. loading decodes the paths in
 * Bimp.drr on a background thread and sends them back through the WeakHandler; applyLoaded then
 * merges them into Bimp.bmp and mirrors the result into the static bmpList, which backs the grid
 * and has one extra trailing add cell. On completion, each bitmap in Bimp.bmp is uploaded
 * separately through the presenter. Once as many successful responses as bitmaps have arrived, the
 * returned URLs are joined with commas and submitted along with the text. Both submission outcomes
 * post an EvaluateMessageEvent and finish the screen. clearImage empties the shared picture state
 * when the user leaves or submits.
 */
package app.zalletix.view.evaluate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.utils.Bimp;
import app.zalletix.utils.GridDividerItemDecoration;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.ImageTransfer;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.safe.WeakHandler;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 评价添加
 */
public class EvaluateDetailActivity extends LdyBaseMvpActivity<EvaluateDetailContract.View, EvaluateDetailPresenter> implements EvaluateDetailContract.View {

    public static final int SUCSSER = 8;
    /**
     * 用来存储当前删除后剩余的bitmap
     */
    public static ArrayList<Bitmap> bmpList = new ArrayList<>();
    private static final String TAG = "EvaluateDetailActivity";
    /**
     * Request codes that onActivityResult switches on: TAKE_PICTURE stores the capture path, and
     * ADD_ICON reloads the pictures after PicActivity returns.
     */
    private static final int TAKE_PICTURE = 0;
    public static final int ADD_ICON = 3;

    @Bind(R.id.et_inputTitle)
    EditText inputTitleEt;
    @Bind(R.id.iv_showicon)
    ImageView showiconIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.recycleview_pic)
    RecyclerView mPicRecyclerView;
    @Bind(R.id.tv_point)
    TextView tvPoint;

    /**
     * 拍照图片的路径
     */
    private String path = "";
    /**
     * 用于新增的bitmal的时候来区分从外面带进来的和拍照得到的bitmap,以key路径，value-bitmap存储
     */
    private LinkedHashMap<String, Bitmap> comparisonMap = new LinkedHashMap<>();
    private LayoutInflater inflater;
    /**
     * 输入的标题
     */
    private String title;
    /**
     * 标题的临时变量
     */
    private CharSequence titleText = "";
    private int j = 0;
    private String picUrl = "";
    /**
     * 是否超过,true-是，false-否
     */
    private boolean isWolder;
    /**
     * In initView this is pointed at the very list object held in Bimp.bmp, not a copy of it.
     */
    private List<Bitmap> bitmaps;
    /**
     * 是否点击返回键，true-是，false-否
     */
    private boolean isBack;
    private ProgressDialog progressDialog;
    private String urlPath;
    private WeakHandler handler;
    private EvaluationPicAdapter mAdapter;
    /**
     * Counts successful upload responses in the current submit round. It is reset on every
     * accepted completion click and compared with Bimp.bmp.size() to decide when all the URLs have
     * arrived.
     */
    private int uploadImageCount = 0;
    /**
     * Collects the returned picture URLs in the order the upload responses arrive; that order, not
     * the grid order, decides how they are joined.
     */
    private ArrayList<String> urlList;
    private OrderEvaluateBean orderEvaluateBean;
    /**
     * Both values come from the launching intent and default to 0; they only shape the prompt text
     * in tvPoint.
     */
    private int picCommentPointNum;
    private int isOpenPicComment;

    /**
     * Gates the completion button so that quick repeated taps do not start a second upload round.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商品评价");
    }

    /**
     * initView must run before setListener, because setListener registers its click listeners on
     * the mAdapter that initView creates.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initTitle();
        initView();
        setListener();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_evaluate;
    }

    private void initTitle() {
        setU1cityBaseToolBar(mToolbar, "商品评价");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public EvaluateDetailPresenter createPresenter() {
        return new EvaluateDetailPresenter(this);
    }

    public void initView() {
        urlList = new ArrayList<>();
        inflater = LayoutInflater.from(getApplicationContext());

        if (getIntent() != null) {
            // The serialized order bean supplies the item and order ids that every submission
            // later sends.
            orderEvaluateBean = (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");
            if (orderEvaluateBean != null) {
                //采集订单跳转传参
                isOpenPicComment = getIntent().getIntExtra("isOpenPicComment", 0);
                picCommentPointNum = getIntent().getIntExtra("picCommentPointNum", 0);
                // A value of 0 shows the plain prompt; any other value shows the prompt with the
                // point reward appended.
                if (isOpenPicComment == 0) {
                    StringUtils.setText(tvPoint, "给大家秀秀您买了什么宝贝吧~");
                } else {
                    SpannableStringBuilder s = new SpannableStringBuilder("给大家秀秀您买了什么宝贝，再领" + picCommentPointNum + "积分");
                    // The 15 prefix characters come before the number, so the span starts at index
                    // 15. For example, picCommentPointNum = 20 colors indices 15 to 17, which is
                    // just "20".
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 15, (picCommentPointNum + "").length() + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPoint.setText(s);
                }
            }
        }
        bitmaps = Bimp.bmp;
        //判断是否已经退出该界面有过数据，若有做一下数据清除
        if (Bimp.bmp.size() != 0) {
            clearImage();
        }
        Debug.e(TAG, "--------开始=" + Bimp.bmp.size());
        mAdapter = new EvaluationPicAdapter();
        // The pictures are laid out as a four-column grid with a 10dp white divider.
        mPicRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicRecyclerView.addItemDecoration(new GridDividerItemDecoration(mContext, DensityUtil.dp2px(10f), R.color.white));
        // The adapter is given bmpList itself. Later edits to bmpList followed by
        // notifyDataSetChanged are therefore what update the grid.
        mAdapter.setNewData(bmpList);
        mPicRecyclerView.setFocusable(false);
        mPicRecyclerView.setAdapter(mAdapter);

        // Only message 1, sent by loading once decoding ends, is handled. It merges the decoded
        // bitmaps, swaps the large add icon for the grid once Bimp.bmp has any picture, and
        // redraws.
        handler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        applyLoaded(msg.obj);
                        if (Bimp.bmp.size() > 0) {
                            showiconIv.setVisibility(View.GONE);
                            mPicRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Starts the first background decode of whatever paths Bimp.drr holds at this point.
        mAdapter.update();
    }


    public void setListener() {

        // Only records whether the text exceeds 500 characters; the completion click reads
        // isWolder and refuses to submit while it is true.
        inputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                titleText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // titleText is the CharSequence beforeTextChanged was given. While typing that is
                // the field's own Editable, so it already holds the latest change.
                if (titleText.length() > 500) {
                    ToastUtil.showToast(getApplicationContext(), "最多只能输入500个汉字,已超出" + (titleText.length() - 500) + "字");
                    isWolder = true;
                } else {
                    isWolder = false;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add cell sits at index Bimp.bmp.size(), because bmpList holds one entry per
                // picture plus the trailing add cell. With 3 pictures, a tap on position 3 opens
                // the picker. With 6 pictures the add cell at index 6 is hidden, so that index is
                // excluded.
                if (position != 6 && position == Bimp.bmp.size()) {
                    // Bimp.bmp is emptied before opening the picker; the ADD_ICON result rebuilds
                    // it from Bimp.drr and Bimp.bmpCamera through update.
                    Bimp.bmp.clear();
                    Intent intent = new Intent(EvaluateDetailActivity.this, PicActivity.class);
                    intent.putExtra("photo", "editing");
                    startActivityForResult(intent, ADD_ICON, false);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_deleter://图片删除
                        if (Bimp.bmp.size() > 0) {
                            // Photo positions match in Bimp.bmp and bmpList because bmpList
                            // mirrors Bimp.bmp with only the add cell appended at the end.
                            Bitmap bitmap = Bimp.bmp.get(position);
                            Bimp.bmp.remove(position);//删除下载好到外存的位图
                            bmpList.remove(position);//删除要在展示列表删除的位图

                            //因为要处理删除的图片还在map中的问题，但是要用到引用对象在map中删除数据的时候删除，所以转换成set
                            //依然分情况,分别从bmp与drr中删除
                            comparisonMap.size();
                            Set<String> keySet = comparisonMap.keySet();
                            // comparisonMap maps each decoded path to its bitmap. Finding the
                            // removed bitmap here tells which path to drop from Bimp.drr, so the
                            // next reload does not decode that picture again.
                            for (String key : keySet) {
                                //若value中存在该删除后的要展示的bitmap，就删除drr对应的路径
                                if (comparisonMap.get(key) != null && (comparisonMap.get(key)).equals(bitmap)) {
                                    if (Bimp.drr.contains(key)) {//若drr中包含该key,则删除该路径
                                        Bimp.drr.remove(key);
                                    }
                                }
                            }
                            //处理删除的时候要分两种情况，分别drr（新增在手机内部存储）与bmpCamera（拍照）删除情况
                            if (Bimp.bmpCamera.contains(bitmap)) {
                                Bimp.bmpCamera.remove(bitmap);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        if (bmpList.size() == 0) {
                            showiconIv.setVisibility(View.VISIBLE);
                            mPicRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * The grid adapter for bmpList. convert chooses, by position, between a picture cell, the add
     * cell and a hidden cell, and loading refills the pictures off the main thread.
     */
    private class EvaluationPicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

        public EvaluationPicAdapter() {
            super(R.layout.item_published_grida);
        }

        /**
         * update only delegates to loading, so every refresh goes through a background decode.
         */
        private void update() {
            loading();
        }


        @Override
        protected void convert(BaseViewHolder helper, Bitmap item) {
            ImageView picIv = helper.getView(R.id.item_grida_image);
            ImageView deleterIv = helper.getView(R.id.iv_deleter);
            //图片只显示6张
            if (helper.getAdapterPosition() < 6) {
                picIv.setVisibility(View.VISIBLE);
                //最后一个视图默认添加的
                if (helper.getAdapterPosition() == bmpList.size() - 1) {
                    ((View) deleterIv.getParent()).setVisibility(View.INVISIBLE);
                    picIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_addicon));
                    // On the add cell, tv_grida_add is made visible and the delete button's parent
                    // is made invisible, so the add cell can't be deleted.
                    helper.setGone(R.id.tv_grida_add, true);
                } else {
                    ((View) deleterIv.getParent()).setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_grida_add, false);
                    // The bounds check keeps the trailing add entry, or any entry added beyond
                    // Bimp.bmp, from indexing past the end of Bimp.bmp.
                    if (helper.getAdapterPosition() < Bimp.bmp.size()) {
                        picIv.setImageBitmap(Bimp.bmp.get(helper.getAdapterPosition()));
                    }
                }
            } else {
                picIv.setVisibility(View.GONE);
                ((View) deleterIv.getParent()).setVisibility(View.GONE);
                helper.setGone(R.id.tv_grida_add, false);
            }
            // The delete button is registered for every cell, and the add cell's button is only
            // hidden. Clicks reach onItemChildClick, which switches on R.id.iv_deleter.
            helper.addOnClickListener(R.id.iv_deleter);
        }

        public void loading() {
            // The background thread works on its own copy of Bimp.drr, so later changes to that
            // list do not affect the loop.
            final ArrayList<String> paths = new ArrayList<>(Bimp.drr);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Pair<String, Bitmap>> decoded = new ArrayList<>();
                    if (paths.size() > 0) {
                        String path;
                        Bitmap bm;
                        for (int i = 0; i < paths.size(); i++) {
                            path = paths.get(i);
                            try {
                                // A path whose decode throws IOException is skipped and gets no
                                // bitmap, but it stays in Bimp.drr.
                                bm = Bimp.revitionImageSize(path);
                                decoded.add(new Pair<>(path, bm));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The decoded pairs travel as msg.obj; applyLoaded casts them back to a list
                    // of path and bitmap pairs.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = decoded;
                    handler.sendMessage(message);
                }

            }).start();
        }
    }


    /*上传图片*/
    private void uploadImage(Bitmap bitmap) {
        // Converts one bitmap to a string payload and sends it under a generated file name. The
        // result arrives asynchronously in postEasyPostImageTwoUrlSuccess or
        // postEasyPostImageTwoUrlFail.
        String bitmapStr = ImageTransfer.bitmap2String(bitmap, 75);
        String saveName;
        Constants.getCustomer();
        String suffix = "_self_photo.jpg";
        // The name has the form <mobile>_<current millis>_self_photo.jpg, built from
        // Constants.cust after Constants.getCustomer() is called.
        saveName = Constants.cust.getMobile() + "_" + new Date().getTime() + suffix;
        getPresenter().postEasyPostImageTwoUrl(bitmapStr, saveName);
    }

    @Override
    public void postEasyPostImageTwoUrlSuccess(BaseAnalysis mAnalysis) {
        Debug.i("api4", "kkk" + mAnalysis.toString());
        if (mAnalysis.success()) {
            String all = null;
            try {
                all = mAnalysis.getStringFromResult("all");
                // Backslashes are stripped from the returned "all" value before it is stored as
                // the picture URL.
                all = all.replace("\\", "");
                urlList.add(all);
                uploadImageCount++;
                // The evaluation is submitted only when the last expected response arrives. With 3
                // bitmaps, the third success joins urlList into "a,b,c" and submits it with the
                // stored text.
                if (uploadImageCount == Bimp.bmp.size()) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < urlList.size(); i++) {
                        sb.append(urlList.get(i));
                        if (i != urlList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    String urlStrs = sb.toString();
                    this.submitEvaluate(orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), orderEvaluateBean.getEvaluationContent(), urlStrs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A failed upload is not counted, so the count never reaches the bitmap total and no
            // submission goes out in this round. A new completion click resets the counter and the
            // URL list and uploads every bitmap again.
            showToast("上传图片失败，请重试");
        }
    }

    /**
     * The shared picture lists are cleared as soon as the request is issued, without waiting for
     * its outcome.
     */
    private void submitEvaluate(String localItemId, String itemOrderId, String evaluationContent, String picUrlList) {
        getPresenter().submitItemEvaluation(localItemId, itemOrderId, evaluationContent, picUrlList);
        clearImage();
    }

    @Override
    public void postEasyPostImageTwoUrlFail(String msg) {
        showToast(msg);
    }

    @Override
    public void submitItemEvaluationSuccess(String code) {
        postRefreshEvaluateList(code);
        showToast("评论成功！");
    }

    /**
     * Failure also posts the refresh event and closes the screen, just as success does, after
     * showing the message.
     */
    @Override
    public void submitItemEvaluationFail(String code, String msg) {
        showToast(msg);
        postRefreshEvaluateList(code);
    }

    /**
     * 刷新待评价列表
     */
    private void postRefreshEvaluateList(String code) {
        EvaluateMessageEvent evaluateMessageEvent = new EvaluateMessageEvent();
        evaluateMessageEvent.setCode(code);
        EventBus.getDefault().post(evaluateMessageEvent);
        // The event is posted before finishing, so subscribers get the code while this screen is
        // closing.
        finishAnimation();
    }

    /**
     * 评论完成后的刷新通知
     */
    public class EvaluateMessageEvent {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    private void applyLoaded(Object obj) {
        if (obj != null) {
            for (Pair<String, Bitmap> p : (List<Pair<String, Bitmap>>) obj) {
                if (!Bimp.bmp.contains(p.second)) {
                    Bimp.bmp.add(p.second);
                    comparisonMap.put(p.first, p.second);
                }
            }
        }
        // 摄像图片
        for (int i = 0; i < Bimp.bmpCamera.size(); i++) {
            if (!Bimp.bmp.contains(Bimp.bmpCamera.get(i))) {
                Bimp.bmp.addAll(Bimp.bmpCamera);
            }
        }
        bmpList.clear();
        bmpList.addAll(Bimp.bmp);
        if (ListUtils.notEmpty(bmpList)) {
            // A copy of the first bitmap is appended as a placeholder for the add cell; convert
            // draws the add icon at the last position rather than this bitmap. With 2 pictures,
            // bmpList ends with 3 entries.
            bmpList.add(bmpList.get(0));
        }
    }

    /**
     * Empties the static picture lists and comparisonMap. Because the Bimp lists and bmpList are
     * static, skipping this would leave pictures showing in the next instance of the screen.
     */
    private void clearImage() {
        if (Bimp.bmp.size() > 0) {
            Bimp.bmp.clear();
        }
        if (Bimp.drr.size() > 0) {
            Bimp.drr.clear();
        }
        if (Bimp.bmpCamera.size() > 0) {
            Bimp.bmpCamera.clear();
        }
        if (comparisonMap.size() > 0) {
            comparisonMap.clear();
        }
        if (bmpList.size() > 0) {
            bmpList.clear();
        }
    }


    /**
     * android系统点击手机返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            finishAnimation();
            clearImage();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.e(TAG, "--------requestCode=" + requestCode + ";resultCode=" + resultCode);
        switch (requestCode) {
            case TAKE_PICTURE://拍照
                // A capture is kept only on RESULT_OK, and only while fewer than six paths
                // are stored.
                if (Bimp.drr.size() < 6 && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                }
                break;
            case ADD_ICON:
                // Dismisses the loading dialog shown by the large add icon before opening the
                // picker; it is null when the picker was opened from the grid's add cell.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (mAdapter != null) {
                    // Reloads the pictures from Bimp.drr in the background; the handler redraws
                    // once decoding is done.
                    mAdapter.update();
                }
                if (Bimp.bmp.size() > 0) {
                    showiconIv.setVisibility(View.GONE);
                    mPicRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.toolbar_iv_left, R.id.iv_showicon, R.id.toolbar_right_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_left:
                // The left toolbar icon clears the shared pictures before finishing, just like the
                // back key.
                clearImage();
                finishAnimation();
                break;
            case R.id.iv_showicon:
                // The dialog stays up until the ADD_ICON result dismisses it.
                progressDialog = ProgressDialog.show(EvaluateDetailActivity.this, null, "正在加载图片...");
                Intent intent2 = new Intent(EvaluateDetailActivity.this, PicActivity.class);
                intent2.putExtra("photo", "editing");
                startActivityForResult(intent2, ADD_ICON, false);
                break;
            //完成
            case R.id.toolbar_right_tv:
                if (!fastClickAvoider.isFastClick()) {
                    // Resetting here makes each accepted tap a fresh upload round, so results from
                    // an earlier round are not mixed in.
                    uploadImageCount = 0;
                    urlList.clear();
                    MobclickAgent.onEvent(this, "EvaluateAddViewEvent");
                    title = inputTitleEt.getText().toString().trim();
                    int length = title.length();
                    if (StringUtils.isEmpty(title)) {
                        // An empty trimmed input is replaced by a default text, so the content
                        // sent is never empty.
                        orderEvaluateBean.setEvaluationContent("宝贝不错呦！");
                    } else {
                        orderEvaluateBean.setEvaluationContent(title);
                    }
                    if (isWolder) {
                        // The excess is reported from the trimmed length; for 505 characters the
                        // message reports 5 over the limit.
                        showToast("最多只能输入500个汉字,已超出" + (length - 500) + "字");
                    } else {
                        if (Bimp.bmp.size() > 0) {
                            for (int i = 0; i < Bimp.bmp.size(); i++) {
                                // Starts one upload for each bitmap in Bimp.bmp; the submission
                                // itself happens in postEasyPostImageTwoUrlSuccess.
                                uploadImage(Bimp.bmp.get(i));
                            }
                        } else {
                            // Without pictures, the evaluation is submitted at once with an empty
                            // URL list.
                            submitEvaluate(orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), orderEvaluateBean.getEvaluationContent(), "");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
