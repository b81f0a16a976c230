/*
 * Full-screen photo pager that shows a list of BaseModel pictures, one zoomable PhotoView page
 * each, starting at a chosen index and showing an "n/total" counter. The arguments stored by
 * newInstance are read back in onViewCreated, and lazyLoadData builds the pages from them, so it
 * depends on that read having happened. mPosition and mPhotoUrl track the selected page and are
 * updated on each page change. Both save paths, the settings icon dialog and a long press on a
 * photo, first request storage permission and then run DownloadNetworkerImageTask on a URL. That
 * task downloads the picture, writes it to external storage, adds it to the gallery and drives a
 * loading dialog through mHandler.
 */
package app.zalletix.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseFragment;

import butterknife.Bind;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.HackyViewPager;
import com.sylarix.androidframe.Component.pictureSaver.PhotosPagerAdapter;
import com.sylarix.androidframe.Component.pictureSaver.ShopGuideSaveDialog;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.Debug;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Acts as the click listener for the settings icon, the pager's page-change listener and the
 * callback for the settings-icon save dialog.
 */
public class ViImageFragment extends LdyBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, ShopGuideSaveDialog.DialogShopGuideSave {
    private static final String TAG = "ViImageFragment";

    @Bind(R.id.viewpager)
    HackyViewPager mViewpager;
    @Bind(R.id.photos_settings_iv)
    ImageView mPhotosSettingsIv;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.photo_relativeLayout)
    RelativeLayout mPhotoRelativeLayout;
    @Bind(R.id.container)
    RelativeLayout mContainer;

    /**
     * Index i here matches page i in views and in the pager, which onPageSelected relies on.
     */
    private ArrayList<BaseModel> datas;

    /**
     * Holds one inflated page per picture, in datas order; it is cleared in onViewCreated so a
     * re-created view does not append a second set of pages.
     */
    private ArrayList<View> views = new ArrayList<View>();
    private LayoutInflater inflater;

    /**
     * Starts from the "position" argument and follows every page selection; getPosition exposes
     * it.
     */
    private int mPosition = 0;
    /**
     * Read only in onViewCreated, so setSaveButton affects the settings icon only when called
     * before the view is created.
     */
    private boolean mShowSaveBtton = true;

    /**
     * Stores the start index and list under the keys "position" and "datas", which onViewCreated
     * reads back; the list goes in as Serializable, so its elements must be serializable when the
     * arguments are saved.
     */
    public static ViImageFragment newInstance(ArrayList<BaseModel> datas, int position) {
        ViImageFragment fragment = new ViImageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("datas", datas);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSaveButton(boolean showSaveBtton) {
        mShowSaveBtton = showSaveBtton;
    }

    @Override
    protected void onViewCreated() {
        views.clear();
        inflater = LayoutInflater.from(mContext);

        if (mShowSaveBtton) {
            mPhotosSettingsIv.setVisibility(View.VISIBLE);
        } else {
            mPhotosSettingsIv.setVisibility(View.GONE);
        }

        // A missing "position" falls back to the first page.
        mPosition = getArguments().getInt("position", 0);
        // Null when no "datas" argument was set, in which case lazyLoadData builds no pages.
        datas = (ArrayList<BaseModel>) getArguments().getSerializable("datas");

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_vi_image;
    }

    @Override
    protected void lazyLoadData() {
        // Without data no listeners are attached and the pager stays empty.
        if (datas != null) {
            mPhotosSettingsIv.setOnClickListener(this);
            // Tapping the background container closes the viewer through the base class's
            // finish().
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The loop counts from 1 but reads index i - 1, so pages are added in the same order
            // as datas.
            for (int i = 1; i <= datas.size(); i++) {
                View view = inflater.inflate(R.layout.guide_item, null);
                PhotoView ivIcon = (PhotoView) view.findViewById(R.id.icon);
                String url = datas.get(i - 1).getPicUrl();
                // The long press offers mPhotoUrl, the currently selected page's URL, rather than
                // this page's local url; returning false leaves the event unconsumed.
                ivIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        setSaveDialog(mPhotoUrl);
                        return false;
                    }
                });
                WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, ivIcon);

                views.add(view);
            }
            // Keeps up to three pages on each side of the current one attached, so nearby pictures
            // are not rebuilt while swiping; pages are spaced 10 pixels apart.
            mViewpager.setOffscreenPageLimit(3);
            mViewpager.setPageMargin(10);
            PhotosPagerAdapter photosPagerAdapter = new PhotosPagerAdapter(mViewpager, views);
            mViewpager.setAdapter(photosPagerAdapter);
            mViewpager.setOnPageChangeListener(this);

            // When mPosition is 0 the pager is already on that page and onPageSelected does not
            // fire, so the URL and counter are set directly below; for example mPosition 2 with 5
            // pictures shows "3/5".
            mViewpager.setCurrentItem(mPosition);
            mPhotoUrl = datas.get(mPosition).getPicUrl();
            mTvNum.setText((mPosition + 1) + "/" + datas.size());
        }
    }

    /**
     * URL of the selected page's picture, read by both save paths; null until lazyLoadData runs.
     */
    private String mPhotoUrl;
    /**
     * Created on the first settings tap and reused; its callback is this fragment's settings().
     */
    private ShopGuideSaveDialog mPhotoDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the settings icon is registered with this listener.
        if (id == R.id.photos_settings_iv) {
            if (mPhotoDialog == null) {
                mPhotoDialog = new ShopGuideSaveDialog(mContext, "photo");
            }
            mPhotoDialog.setShopGuideSaveDialog(this).show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Uses the same index for datas and views, so both lists must stay in step.
        mPhotoUrl = datas.get(position).getPicUrl();
        mTvNum.setText((position + 1) + "/" + datas.size());

        PhotoView view = (PhotoView) views.get(position).findViewById(R.id.icon);
        // Switching zoom off and back on resets the newly selected PhotoView's scale, so a page
        // returned to is not left zoomed in.
        view.setZoomable(false);
        view.setZoomable(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Asks for storage permission and, only when granted, shows the save dialog for url; on denial
     * nothing happens.
     */
    public void setSaveDialog(final String url) {
        new U1CityPermission.Builder(mContext)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        dealSetSaveDialog(url);
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                })
                .build()
                .request(PermissionGroup.STORAGE);
    }

    /**
     * Builds a new dialog each time; confirming starts a download only for a non-empty url, and
     * the dialog is dismissed either way.
     */
    public void dealSetSaveDialog(final String url) {
        ShopGuideSaveDialog photoDialog = new ShopGuideSaveDialog(mContext, "photo");
        photoDialog.setShopGuideSaveDialog(new ShopGuideSaveDialog.DialogShopGuideSave() {
            @Override
            public void settings(ShopGuideSaveDialog dialog, String tag) {
                if (!StringUtils.isEmpty(url)) {
                    new DownloadNetworkerImageTask().execute(url);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * arg1 0 creates and shows a LoadingDialog, arg1 1 dismisses the one created last, and other
     * values are ignored. The task sends 0 from its worker thread and 1 from onPostExecute, so
     * both dialog calls run on the handler's thread.
     */
    Handler mHandler = new Handler() {
        private LoadingDialog dialog;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                    Debug.e(TAG, "----------------handler-------1------------->" + msg.arg1);
                    dialog = new LoadingDialog(mContext);
                    dialog.show();
                    break;
                case 1:
                    dialog.dialogDismiss();
                    Debug.e(TAG, "----------------handler-------2------------->" + msg.arg1);
                    break;
            }
        }
    };


    /**
     * Takes URL strings but only urls[0] is used; the result is the decoded bitmap, or null.
     */
    private class DownloadNetworkerImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Shows the loading dialog through mHandler instead of from the worker thread.
            Message msg1 = mHandler.obtainMessage();
            msg1.arg1 = 0;
            mHandler.sendMessage(msg1);
            Debug.e(TAG, "save-urls>" + urls[0]);
            Bitmap loadImageFromNetwork = loadImageFromNetwork(urls[0]);
            Debug.e(TAG, "save-scusse>" + loadImageFromNetwork);
            // Saving happens on the worker thread before returning, so the completion toast in
            // onPostExecute comes after the file is written.
            saveImageToGallery(mContext, loadImageFromNetwork);

            return loadImageFromNetwork;
        }

        /**
         * Writes the bitmap as a JPEG named by the current time in milliseconds into a fixed
         * folder under the external storage root, which mkdir creates if absent. Write errors are
         * only printed, and the method still goes on to the gallery steps.
         */
        private void saveImageToGallery(Context context, Bitmap bmp) {
            // Nothing to save when the download failed
            if (bmp == null) {
                return;
            }
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // 其次把文件插入到系统图库
            Debug.e(TAG, "------>" + context.getContentResolver() + ";file.getAbsolutePath()=" + file.getAbsolutePath() + ";fileName=" + fileName);
            // insertImage stores its own copy of bmp in MediaStore, separate from the file written
            // above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "title", "description");
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread and dismisses the loading dialog whether or not the download
            // succeeded.
            Message msg2 = mHandler.obtainMessage();
            msg2.arg1 = 1;
            mHandler.sendMessage(msg2);
            Debug.e(TAG, "----------------save-urls-------1------result------->" + result);
            // A null result means the download or decoding failed, so no toast is shown.
            if (result != null) {
                Debug.e(TAG, "----------------save-urls-------2------result------->" + result);

                ToastUtil.showSaveImageComplete(mContext, "已保存到手机相册");
                // Nothing in this class uses the bitmap after the toast, so its pixel memory is
                // released here.
                if (!result.isRecycled()) {
                    result.recycle();
                    System.gc();
                }
            }
        }

        /**
         * Returns null when opening the stream throws IOException or when BitmapFactory cannot
         * decode the data; the stream is closed in every case.
         */
        private Bitmap loadImageFromNetwork(String urls) {
            Bitmap bit = null;
            InputStream in = null;
            try {
                in = new URL(urls).openStream();
                bit = BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {

            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return bit;
        }
    }

    /**
     * Called when the settings-icon dialog is confirmed; permission is requested first, and on
     * denial dealSettings is not reached, so the dialog stays open.
     */
    @Override
    public void settings(ShopGuideSaveDialog dialog, final String tag) {
        new U1CityPermission.Builder(mContext)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        dealSettings(dialog, tag);
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                })
                .build()
                .request(PermissionGroup.STORAGE);
    }

    /**
     * Both tag branches download mPhotoUrl when it is non-empty, an empty URL skips the download,
     * and the dialog is dismissed in every case.
     */
    private void dealSettings(ShopGuideSaveDialog dialog, String tag) {
        if (tag.equals("photo")) {
            if (StringUtils.isEmpty(mPhotoUrl)) {

            } else {
                new DownloadNetworkerImageTask().execute(mPhotoUrl);
            }
        } else {
            if (StringUtils.isEmpty(mPhotoUrl)) {

            } else {
                new DownloadNetworkerImageTask().execute(mPhotoUrl);
            }
        }
        dialog.dismiss();
    }

    public int getPosition() {
        return mPosition;
    }
}
