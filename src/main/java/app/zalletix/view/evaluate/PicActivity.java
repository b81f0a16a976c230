/*
 * Lets the user pick up to six device images, grouped by folder, or go to the camera instead, and
 * preview a folder's images full screen. After the storage permission request, PicAsyncTask reads
 * MediaStore thumbnails and images on a background thread into bucketMap and bucketList. It then
 * shows the first bucket in the grid, with a "firest" placeholder at index 0 that is drawn as the
 * camera tile. Selection state is shared through selectedMap, selectTotal and the static Bimp.drr
 * list. The done button copies the chosen paths into Bimp.drr, optionally decodes bitmaps into
 * Bimp.bmp, starts PublishedEvaluateActivity according to the "photo" extra, and finishes. The
 * folder popup swaps in a new grid adapter, and tapping any cell other than 0 opens a ViewPager
 * preview of the current folder.
 */
package app.zalletix.view.evaluate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.evaluate.ImageBucket;
import app.zalletix.model.javabean.evaluate.ImageItem;
import app.zalletix.utils.Bimp;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.image.ImageOperator;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.Debug;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 :图库界面
 */
public class PicActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Decoded from the launcher icon in initView; being static, it is shared by all instances and
     * replaced on every initView.
     */
    public static Bitmap bitmap;
    private static final String TAG = "PicActivity";
    /**
     * Index into bucketList of the folder last picked in the folder popup; initPage reads it, and
     * its default of 0 matches the first bucket that onPostExecute shows.
     */
    private int itemPosition = 0;
    public TextView bt;
    public ImageGridAdapter adapter;// 自定义的适配器
    private AllPopupWindows allPopupWindows;
    private TextView id_choose_dir;
    private LayoutInflater inflater;
    private View viewlayout;
    private TextView tv_num;
    /**
     * The same list instance is handed to mLvAdapter in the PopupWindows constructor, so the clear
     * and addAll in PicAsyncTask change what the folder list shows without creating a new adapter.
     */
    ArrayList<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    ArrayList<ImageItem> itemList = new ArrayList<ImageItem>();
    /**
     * Maps an image id to its thumbnail file; keys are built as "" + int so they match the string
     * _id read from the image cursor.
     */
    HashMap<String, String> thumbnailMap = new HashMap<String, String>();
    List<HashMap<String, String>> albumList = new ArrayList<HashMap<String, String>>();
    /**
     * Bucket id to bucket; onDestroy nulls it, and buildImagesBucketList and getImagesBucketList
     * test for null so a scan finishing after destroy stops early.
     */
    HashMap<String, ImageBucket> bucketMap = new HashMap<String, ImageBucket>();
    /**
     * Set only when a build runs to the end; while true, getImagesBucketList(false) reuses
     * bucketMap instead of querying again.
     */
    boolean hasBuildImagesBucketList = false;
    /**
     * Path to the same path, kept in insertion order; the done button turns its values into the
     * pick list, so earlier picks come first. It is filled by checkbox clicks and by getView from
     * Bimp.drr.
     */
    public LinkedHashMap<String, String> selectedMap = new LinkedHashMap<String, String>();
    public GridView gridView;
    public String groupId;
    private PopupWindows popupWindows;
    private int mScreenHeight;
    public String tagIds;
    private String protraitPath;
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 5;
    public static final int REQUEST_CODE_GETIMAGE_BYCROP = 6;
    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 7;
    /**
     * Same value as REQUEST_CODE_GETIMAGE_BYCROP; onActivityResult only branches on the camera
     * code.
     */
    public static final int TO_PHOTO = 6;
    private Uri cropUri;
    private Uri origUri;
    private Bitmap photo;
    private TextView tv_back;
    private RelativeLayout mBottomLy;
    private ImageBucketAdapter mLvAdapter;
    /**
     * Value of the "photo" intent extra; the done button compares it with "photo" and
     * "sendAllPhoto" to decide whether bitmaps are decoded and which screen is started.
     */
    private String isPhoto;
    /**
     *点击文件夹下拉框
     * */
    View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finishAnimation();
                    break;
                case R.id.id_choose_dir:
                    popupWindows.showDown(mBottomLy);
                    break;
            }
        }
    };
    /**
     *文件夹下拉框listview点击事件  这个才是真正显示不同文件夹下的图片的关键
     * */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Debug.e(TAG,"position="+position);
            itemPosition=position;
            ImageBucket item = mLvAdapter.getItem(position);
            if (item != null) {
                ArrayList<ImageItem> imageList = item.imageList;
                if (!imageList.get(0).getImageId().equals("firest")) {
                    ImageItem items = new ImageItem();
                    items.setImageId("firest");
                    items.setImagePath(imageList.get(0).getImagePath());
                    imageList.add(0, items);
                }
                adapter = new ImageGridAdapter(PicActivity.this, imageList);
                gridView.setAdapter(adapter);
                popupWindows.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pic, 0);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);//禁用加载条
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        popupWindows = new PopupWindows(this);// 文件夹下面的下拉框列表
        id_choose_dir = (TextView) findViewById(R.id.id_choose_dir);//文件夹框
        tv_back = (TextView) findViewById(R.id.tv_back);//返回按钮
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);//底部文件夹框在哪个控件下
        bt = (TextView) findViewById(R.id.bt);//完成按钮
        gridView = (GridView) findViewById(R.id.gridview);//图片内容
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVisibility(View.INVISIBLE);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_zalletix);
    }

    @Override
    public void initData() {
        super.initData();
        isPhoto = getIntent().getStringExtra("photo");
        // The gallery scan starts once the storage permission is granted, and a refusal only
        // shows a toast.
        setListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            new U1CityPermission.Builder(this).setListener(new OnPermissionListener() {
                @Override
                public void onPermissionSuccessful() {
                    new PicAsyncTask().execute();
                }

                @Override
                public void onPermissionFailure() {
                    showToast("权限请求失败");
                }
            }).build().request(new String[][]{
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE},}
            );
        } else {
            new PicAsyncTask().execute();
        }
    }

    /**
     * 点击事件
     * */
    public void setListener() {
        tv_back.setOnClickListener(l);
        id_choose_dir.setOnClickListener(l);
        // 完成按钮的监听
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the selected paths without duplicates, keeping selectedMap order.
                ArrayList<String> listTemp = new ArrayList<>();
                listTemp.clear();
                Iterator<String> itr = selectedMap.values().iterator();
                while (itr.hasNext()) {
                    String path = itr.next();
                    if (!listTemp.contains(path)) {
                        listTemp.add(path);
                    }
                }
                for (int i = 0; i < listTemp.size(); i++) {
                    // Adds picks only while fewer than 6 paths are stored and the path is new. For
                    // example, with 4 paths stored and 3 new picks, the first two are added and
                    // the third is dropped. A failed decode only prints the stack trace, and the
                    // loop continues.
                    if (Bimp.drr.size() < 6 && !Bimp.drr.contains(listTemp.get(i))) {
                        String path = listTemp.get(i);
                        Bimp.drr.add(path);
                        if (isPhoto.equals("photo") || isPhoto.equals("sendAllPhoto")){
                            try {
                                Bimp.bmp.add(Bimp.revitionImageSize(path));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // When Bimp.act_bool is set, finishAnimation runs once and the flag is cleared
                // before the follow-up screen is started.
                if (Bimp.act_bool) {
                    PicActivity.this.finishAnimation();
                    Bimp.act_bool = false;
                }
                // Any isPhoto value other than these two starts nothing, but the activity still
                // finishes below.
                if (isPhoto.equals("photo")) {
                    Intent intent = new Intent(PicActivity.this, PublishedEvaluateActivity.class);
                    intent.putExtra("photos", "photopic");
                    startActivity(intent, false);
                }else if (isPhoto.equals("sendAllPhoto")){
                    Intent intent = new Intent(PicActivity.this, PublishedEvaluateActivity.class);
                    intent.putExtra("photos", "sendAllPhoto");
                    startActivity(intent, true);
                }
                PicActivity.this.finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Debug.e(TAG,"-----------positio###n---------"+position);
                // Cell 0 is the placeholder drawn as the camera tile; the camera screen opens only
                // after the CAMERA permission is granted.
                if (position == 0) {//需要拍照
                    new U1CityPermission.Builder(PicActivity.this).setListener(new OnPermissionListener() {
                        @Override
                        public void onPermissionSuccessful() {
                            Intent intent = new Intent(PicActivity.this, CustomerCameraActivity.class);
                            intent.putExtra("AddbyCamera", "addbyCamera");
                            startActivity(intent, true);
                        }

                        @Override
                        public void onPermissionFailure() {
                            showToast("权限请求失败");
                        }
                    }).build().request(new String[][]{
                            {Manifest.permission.CAMERA},}
                    );
                } else {//不需要拍照   需要去的相册的内容放到下拉框 下拉框显示大图
                    // Grid cells are one ahead of the preview list because initPage strips the
                    // placeholder. Tapping cell 3 opens pager page 2, and the counter shows "3/N".
                    idposition = position;//记录点击的是那个位置的图片
                    initPage();
                    // initPage must run first, because the AllPopupWindows constructor uses the
                    // viewlayout that initPage has just inflated as its content.
                    allPopupWindows = new AllPopupWindows(getApplicationContext());
                    allPopupWindows.showDown(view);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bucketList = null;
        itemList = null;
        thumbnailMap = null;
        albumList = null;
        bucketMap = null;
        photo = null;
        System.gc();
    }

    /**
     * Grid cell last tapped for preview, counted from 1 over the real images because cell 0 is the
     * camera tile.
     */
    private int idposition;
    private ViewPager viewPager;
    private RelativeLayout container;
    /**
     * One inflated page per preview image, rebuilt on every initPage call.
     */
    private List<View> views = new ArrayList<View>();
    private ArrayList<ImageItem> imagesLists = new ArrayList<ImageItem>();

    /**
     * 下拉框内大图
     */
    private void initPage() {
        inflater = getLayoutInflater();
        viewlayout = inflater.inflate(R.layout.activity_photon, null);
        tv_num = (TextView) viewlayout.findViewById(R.id.tv_num);
        Button photo_bt_exit = (Button) viewlayout.findViewById(R.id.photo_bt_exit);
        photo_bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPopupWindows.dismiss();
            }
        });
        container = (RelativeLayout) viewlayout.findViewById(R.id.container);
        viewPager = (ViewPager) viewlayout.findViewById(R.id.viewpager);
        imagesLists.clear();
        // The bucket's list holds the placeholder only after it has been picked in the folder
        // popup. The first bucket shown at startup gets its placeholder in itemList instead, which
        // is why the removal below is conditional.
        imagesLists.addAll(bucketList.get(itemPosition).imageList);
        if (imagesLists.size()>0 && imagesLists.get(0).getImageId().equals("firest")){
            imagesLists.remove(0);
        }
        views.clear();
        // Counts from 1 to size only to inflate one page per image; the image paths are bound
        // later in instantiateItem.
        for (int i = 1; i <= imagesLists.size(); i++) {
            View view = inflater.inflate(R.layout.guide_item, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();
                }
            });
            views.add(view);
        }

        // Keeps up to 3 pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards touches on the surrounding container to the pager, so a swipe starting
                // outside the pager's bounds still turns pages.
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(idposition - 1);
        tv_num.setText(idposition + "/" + imagesLists.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (viewPager != null) {
            viewPager.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, while the counter shown starts at 1.
        tv_num.setText((position + 1) + "/" + imagesLists.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages are prebuilt views from views. instantiateItem binds the image and attaches the page,
     * destroyItem detaches it, and each page view also serves as its own key object.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            ImageView img = (ImageView) view.findViewById(R.id.icon);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();
                }
            });
            img.setBackgroundColor(Color.BLACK);
            // views and imagesLists have the same size after initPage, so this holds for every
            // page the pager asks for. A page outside that range is returned without being
            // attached.
            if (position < imagesLists.size()) {
                String currentPath = imagesLists.get(position).getImagePath();
                WelreVioImageLoader.getInstance().loadImage(currentPath, img);
                container.addView(view);
            }
            return views.get(position);
        }
    }

    /**
     * Returns the image path of preview page pos, or null when pos is past the end of the list.
     */
    public String getFile1(int pos) {
        if (pos >= imagesLists.size()) {
            return null;
        } else {
            return imagesLists.get(pos).getImagePath();
        }
    }

    /**
     * Full-screen-height preview popup. It is focusable and ignores outside touches, so it is
     * closed from inside, through the exit button, a page or an image, all of which call dismiss.
     */
    public class AllPopupWindows extends PopupWindow {
        public AllPopupWindows(Context mContext) {
            super();
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(mScreenHeight);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(viewlayout);

        }
        public void showDown(View parent) {
            showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    /**
     * Folder list popup sized to 70% of the screen height; on a 1920 px screen that is (int)(1920
     * * 0.7) = 1344 px. Outside touches dismiss it, and it opens as a drop-down under the anchor.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext) {
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_dir, null);
            ListView lv_dir = (ListView) view.findViewById(R.id.lv_dir);
            lv_dir.setOnItemClickListener(mItemClickListener);
            mLvAdapter = new ImageBucketAdapter(PicActivity.this, bucketList);
            lv_dir.setAdapter(mLvAdapter);
            setAnimationStyle(R.style.anim_popup_dir);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight((int) (mScreenHeight * 0.7));
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
        }
        public void showDown(View parent) {
            showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Tells the user that at most 6 photos can be uploaded. The custom layout is set on the window
     * after show(), because AlertDialog installs its own content when it is first shown.
     */
    private void showTipDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(PicActivity.this).create();
        dialog.show();
        View view = LayoutInflater.from(PicActivity.this).inflate(R.layout.dialog_common_tip, null);
        TextView okBtn = (TextView) view.findViewById(R.id.ok);
        TextView tvmsg = (TextView) view.findViewById(R.id.tvmsg);
        tvmsg.setText("最多只能上传6张照片哦~");
        okBtn.setTextColor(Color.parseColor("#0072FE"));
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GETIMAGE_BYCAMERA: // 获取图片通过相机
                // A camera result is kept only on RESULT_OK, and only while fewer than 6 paths
                // are stored.
                if (Bimp.drr.size() < 6 && resultCode == RESULT_OK) {
                    ImageOperator.startActionCrop(PicActivity.this, origUri, cropUri, 3);
                    Bimp.drr.add(new File(protraitPath).getPath());
                    finishAnimation();
                }
                break;
        }
    }

    /**
     * 异步加载图片资源
     */
    class PicAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The content resolver is taken here, before buildImagesBucketList and getThumbnail
            // query through cr.
            cr = PicActivity.this.getContentResolver();
            if (bucketList != null) {
                bucketList.clear();
                bucketList.addAll(getImagesBucketList(false));
                // Stepping i back after a removal keeps the next bucket from being skipped. For
                // example, [A(0), B(0), C(3)] removes A, revisits index 0, removes B, and keeps C.
                for (int i=0;i<bucketList.size();i++){
                    if (bucketList.get(i).count==0){
                        bucketList.remove(i);
                        i--;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Either list is null only after onDestroy, so nothing is shown for a destroyed
            // activity.
            if (bucketList == null || itemList == null) {
                return;
            }
            gridView.setVisibility(View.VISIBLE);
            // The first bucket follows HashMap iteration order, which is unspecified, so the
            // folder shown first is not chosen by name or date.
            if (bucketList.size()>0){
                itemList.addAll(bucketList.get(0).imageList);
            }
            // The placeholder borrows the first image's path so it has a non-null path for
            // getView's substring check; getView draws cell 0 as the camera tile regardless of its
            // data.
            if (itemList.size() > 0 && !itemList.get(0).getImageId().equals("firest")) {
                ImageItem item = new ImageItem();
                item.setImageId("firest");
                item.setImagePath(itemList.get(0).getImagePath());
                itemList.add(0, item);
            }
            adapter = new ImageGridAdapter(PicActivity.this, itemList);
            gridView.setAdapter(adapter);
            adapter.setTextCallback(new TextCallback() {
                public void onListen(int count) {
                    bt.setText("完成(" + count + ")");
                }
            });
        }
    }

    private ContentResolver cr;

    /**
     * 得到图片集合
     */
    void buildImagesBucketList() {

        long startTime = System.currentTimeMillis();
        // Thumbnails must be loaded first, because each image looks up its thumbnail by id in
        // thumbnailMap below.
        getThumbnail();

        String columns[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // An empty cursor skips the loop, leaving bucketMap empty while still marking the build as
        // done.
        if (cur.moveToFirst()) {
            int photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            do {
                String _id = cur.getString(photoIDIndex);
                String path = cur.getString(photoPathIndex);
                String bucketName = cur.getString(bucketDisplayNameIndex);
                String bucketId = cur.getString(bucketIdIndex);
                // Returns before hasBuildImagesBucketList is set, so a destroyed activity never
                // counts as built.
                if (bucketMap == null) {
                    cur.close();
                    return;
                }
                ImageBucket bucket = bucketMap.get(bucketId);
                // File.length() returns 0 for a missing file as well as an empty one, so both are
                // skipped.
                long fileSize = new File(path).length();
                if (fileSize != 0) {
                    // A bucket can be created here and then get no items if fileIsExists fails;
                    // its count stays 0, and PicAsyncTask removes it.
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucketMap.put(bucketId, bucket);
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucket.bucketName = bucketName;
                    }
                    if (StorageFileManager.fileIsExists(path)) {
                        bucket.count++;
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImageId(_id);
                        imageItem.setImagePath(path);
                        // Images without a thumbnail row get a null thumbnail path from the map.
                        imageItem.setThumbnailPath(thumbnailMap.get(_id));
                        bucket.imageList.add(imageItem);
                    }
                }
            } while (cur.moveToNext());
        }
        cur.close();
        Iterator<Map.Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageBucket> entry = itr.next();
            ImageBucket bucket = entry.getValue();
            for (int i = 0; i < bucket.imageList.size(); ++i) {
                ImageItem item = bucket.imageList.get(i);

            }
        }
        hasBuildImagesBucketList = true;
    }

    /**
     * 得到缩略图
     */
    private void getThumbnail() {
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        getThumbnailColumnData(cursor);
        cursor.close();

    }

    @SuppressWarnings("deprecation")
    private void getThumbnailColumnData(Cursor cur) {
        if (cur.moveToFirst()) {
            int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            int image_id;
            String image_path;
            do {
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);
                thumbnailMap.put("" + image_id, image_path);
            } while (cur.moveToNext());
        }
    }

    /**
     * 得到图库图片
     */
    public ArrayList<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || (!refresh && !hasBuildImagesBucketList)) {
            buildImagesBucketList();
        }
        ArrayList<ImageBucket> tmpList = new ArrayList<ImageBucket>();
        if (bucketMap == null) {
            return tmpList;
        }
        Iterator<Map.Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageBucket> entry = itr.next();
            tmpList.add(entry.getValue());
        }
        return tmpList;
    }

    /**
     * 自定义的Adapter
     * 显示某个文件夹下的所有图片
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<ImageItem> dataList;
        private TextCallback textcallback = null;
        private Handler mHandler;
        private Activity act;
        final String TAG = getClass().getSimpleName();
        /**
         * Makes the adjustment of selectTotal from Bimp.drr happen only on this adapter's first
         * bound row.
         */
        boolean isFarist = true;
        private boolean isSelected;
        private int positions;

        public ImageGridAdapter(RealBaseActivity act, ArrayList<ImageItem> list) {
            this.act = act;
            dataList = list;
        }

        public void setTextCallback(TextCallback listener) {// 这个函数把接口回调回去改变了TV_TEXT的数值，设置完成后面的数字
            textcallback = listener;
        }

        public int getCount() {
            int count = 0;
            if (dataList != null) {
                count = dataList.size();
            }
            return count;
        }

        public ImageItem getItem(int position) {
            return dataList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Rows are recycled through Holder, so checkbox visibility and the color filter are reset
         * on every bind. Otherwise a camera tile or a dimmed image would show up in another cell.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(act, R.layout.item_image_grid, null);
                holder.cb_checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkBox);
                holder.iv = (ImageView) convertView.findViewById(R.id.image);
                holder.text=(TextView) convertView.findViewById(R.id.item_image_grid_text);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final ImageItem item = dataList.get(position);
            holder.cb_checkBox.bringToFront(); //确保比别的元件早出现
            if (position == 0) { //第一张图片是显示照相图标
                holder.iv.setImageResource(R.drawable.ic_phto);
                holder.iv.setColorFilter(null);
                holder.cb_checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.cb_checkBox.setVisibility(View.VISIBLE);
                // Loads the full image path when it is present, and falls back to the thumbnail
                // path otherwise.
                if (!StringUtils.isEmpty(item.getImagePath())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getImagePath(), holder.iv);
                } else {
                    WelreVioImageLoader.getInstance().loadImage(item.getThumbnailPath(), holder.iv);
                }
                if (item.isSelected()) {
                    holder.iv.setColorFilter(Color.parseColor("#77000000"));
                } else {
                    holder.iv.setColorFilter(null);
                }
            }
            Debug.e(TAG,"Bimp.drr.size()"+Bimp.drr.size());
            // selectTotal is raised once per adapter to at least the already chosen gallery paths
            // plus camera bitmaps, keeping picks made in this session. Later changes come only
            // from checkbox clicks.
            if (Bimp.drr.size() > 0 && isFarist) {
                selectTotal = Math.max(selectTotal, Bimp.drr.size()+Bimp.bmpCamera.size());
                if (textcallback != null) {
                    textcallback.onListen(selectTotal);
                }
                isFarist = false;
            }

            // Runs on every bind. An item is marked selected when its path contains a stored path
            // (substring match), and each stored path is put into selectedMap so the done button
            // keeps earlier picks.
            for (int i = 0; i < Bimp.drr.size(); i++) {
                String dir = Bimp.drr.get(i);
                if (item.getImagePath().contains(dir)) {
                    item.setSelected(true);
                }
                if (!selectedMap.containsValue(dir)) {
                    selectedMap.put(dir, dir);
                }
            }
            Debug.e(TAG,"map.size()"+selectedMap.size());
            final Holder holder1 = holder;
            // The listener is reattached on every bind, so a recycled row acts on the item now
            // bound to it. Below 6, a click toggles the item by its own flag. At 6, a click that
            // checks the box is undone with the tip dialog, while unchecking still deselects: with
            // selectTotal at 6, ticking a seventh image reverts the tick, and unticking one drops
            // the count to 5.
            holder.cb_checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = dataList.get(position).getImagePath();
                    if (selectTotal<6) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            holder1.iv.setColorFilter(Color.parseColor("#77000000"));
                            selectedMap.put(path, path);
                            selectTotal++;
                        } else {
                            item.setSelected(false);
                            holder1.iv.setColorFilter(null);
                            holder1.text.setBackgroundColor(Color.TRANSPARENT);
                            selectedMap.remove(path);
                            // Removing the path from Bimp.drr as well stops the loop above from
                            // marking the item selected again on the next bind.
                            Bimp.drr.remove(path);
                            selectTotal--;
                        }
                    } else {
                        if (holder1.cb_checkBox.isChecked()) {
                            showTipDialog();
                            holder1.cb_checkBox.setChecked(false);
                        } else {
                            item.setSelected(false);
                            holder1.iv.setColorFilter(null);
                            holder1.text.setBackgroundColor(Color.TRANSPARENT);
                            selectedMap.remove(path);
                            Bimp.drr.remove(path);
                            selectTotal--;
                        }
                    }
                    if (textcallback != null) {
                        textcallback.onListen(selectTotal);
                    }
                    // Sets the label directly, because adapters made by a folder pick have no text
                    // callback.
                    bt.setText("完成(" + selectTotal + ")");
                }
            });
            // setChecked does not fire the OnClickListener, so binding the state does not count as
            // a click.
            holder.cb_checkBox.setChecked(item.isSelected());
            return convertView;
        }
        class Holder {
            private ImageView iv;
            private TextView text;
            private CheckBox cb_checkBox;
        }
    }
    /**
     * One count for the whole activity, shared by every grid adapter, so switching folders keeps
     * it; only checkbox clicks and the first bind of each adapter change it.
     */
    private int selectTotal = 0;

    /**
     * Lets an adapter report the selected count; onPostExecute wires it to the done button's
     * label.
     */
    private interface TextCallback {
        public void onListen(int count);
    }
}
