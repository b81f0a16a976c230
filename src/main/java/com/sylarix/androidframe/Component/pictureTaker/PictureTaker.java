/*
 * Drives the camera, album and crop system pages through startActivityForResult and turns their
 * results into one Bitmap for OnTakePictureListener. takePhoto and pickPhoto start a flow, and
 * takePhoto records the file the camera should write. onActivityResult, forwarded by the host,
 * either starts a crop into a new file when cropping is on or decodes the picture at no more than
 * maxWidth pixels wide. Uncropped camera photos are also rotated by the degree read from the file.
 * photoFile and cropFile hold the latest request's files until its result arrives; a new request
 * replaces them.
 */
package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylarix.androidframe.common.image.ImageDetailHandler;
import com.sylarix.androidframe.common.image.ImageOperator;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照或从相册选图（可选裁剪成正方形），结果按 maxWidth 缩小后交给 OnTakePictureListener。
 * 照片与裁剪结果存放在外部存储的 dirName 目录下；宿主 Activity 须把 RESULT_OK 的
 * onActivityResult 转给本类。
 */
public class PictureTaker {

    /**
     * The host must forward these request codes unchanged. They are distinct so the three result
     * kinds can be told apart.
     */
    static final int REQUEST_CAMERA = 0x5A1;
    static final int REQUEST_ALBUM = 0x5A2;
    static final int REQUEST_CROP = 0x5A3;

    private final Activity activity;
    private final File dir;
    private boolean enableCrop;
    /**
     * Default width limit in pixels for every picture delivered, except the camera's preview-only
     * result.
     */
    private int maxWidth = 720;
    /**
     * Null when the camera could not be given a file to write, so its result holds only a preview
     * bitmap.
     */
    private File photoFile;
    private File cropFile;
    private OnTakePictureListener listener;

    public PictureTaker(Activity activity, String dirName) {
        this.activity = activity;
        this.dir = new File(Environment.getExternalStorageDirectory(), dirName);
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    /**
     * Pictures wider than this (in pixels) are scaled down.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.listener = listener;
    }

    void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new timestamped file under dir, whose folder is created if missing.
        photoFile = newFile("camera_");
        Uri uri = uriFor(photoFile);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app must be allowed to write through a FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Without a file provider the camera only returns a small preview in the result.
            photoFile = null;
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Handles a successful result of the camera, album or crop page; other request codes are
     * ignored. The listener gets null when the picture cannot be read.
     */
    public void onActivityResult(Intent data, int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (photoFile == null) {
                    // The preview bitmap from the "data" extra is delivered as is, without
                    // scaling, rotation or cropping.
                    deliver(data == null ? null : (Bitmap) data.getParcelableExtra("data"));
                } else if (enableCrop && uriFor(photoFile) != null) {
                    crop(uriFor(photoFile));
                } else {
                    deliver(ImageOperator.rotateBitmap(decode(Uri.fromFile(photoFile)),
                            ImageDetailHandler.readPictureDegree(photoFile.getAbsolutePath())));
                }
                break;
            case REQUEST_ALBUM:
                // A cancelled or empty pick leaves picked null, and the listener then gets null.
                Uri picked = data == null ? null : data.getData();
                if (picked != null && enableCrop) {
                    crop(picked);
                } else {
                    deliver(picked == null ? null : decode(picked));
                }
                break;
            case REQUEST_CROP:
                // Null when no crop was started by this instance, for example after the object was
                // recreated.
                deliver(cropFile == null ? null : decode(Uri.fromFile(cropFile)));
                break;
            // Unrelated request codes are ignored, so a host can forward every result here.
            default:
                break;
        }
    }

    private void crop(Uri source) {
        cropFile = newFile("crop_");
        Uri output = uriFor(cropFile);
        // Without a writable output URI the crop is skipped and the uncropped picture is
        // delivered.
        if (output == null) {
            deliver(decode(source));
            return;
        }
        // The crop app writes into cropFile; its result returns as REQUEST_CROP.
        ImageOperator.startActionCrop(activity, source, output, REQUEST_CROP);
    }

    private void deliver(Bitmap bitmap) {
        if (listener != null) {
            listener.onPictureTaked(bitmap);
        }
    }

    private File newFile(String prefix) {
        dir.mkdirs();
        // Names look like crop_<millis>.jpg. Two files made within the same millisecond would
        // share a name.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A uri other apps may write: a file uri before API 24, else one from this app's FileProvider
     * (null when the app declares none).
     */
    private Uri uriFor(File file) {
        // Before API 24 plain file URIs may be handed to other apps. From API 24 on, exposing them
        // throws, so a content URI is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    // Only a provider declared with exactly the FileProvider class matches, and
                    // the first match is used.
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return FileProvider.getUriForFile(activity, provider.authority, file);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Decodes the picture, shrunk by a power of two and then scaled to at most maxWidth wide.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the picture size without allocating pixels. The stream is
            // then reopened because the first one has been consumed.
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // For a 4000-pixel-wide picture with maxWidth 720: 2000 and 1000 are at least 720, so
            // sample grows to 4; 500 is not, so the loop stops. If the size cannot be read,
            // outWidth is -1 and sample stays 1.
            while (options.outWidth / (sample * 2) >= maxWidth) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap != null && bitmap.getWidth() > maxWidth) {
                // Height keeps the aspect ratio: 1000x750 becomes 720x540. max(height, 1) stops a
                // very wide picture from getting zero height.
                int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(height, 1), true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnTakePictureListener {
        /**
         * bitmap is null when the picture could not be obtained or decoded.
         */
        void onPictureTaked(Bitmap bitmap);
    }
}
