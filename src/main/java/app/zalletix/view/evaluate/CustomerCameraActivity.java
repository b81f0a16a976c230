/*
 * Runs a portrait camera screen that previews on a SurfaceView, focuses and takes one photo per
 * capture tap, and lets the user keep it or retake it. Surface callbacks control the camera:
 * surfaceCreated opens it, surfaceChanged sets JPEG output and starts the preview, and
 * surfaceDestroyed releases it. A capture tap runs startCamera, then autoFocus, onAutoFocus,
 * takePicture and finally the jpeg callback, which saves the rotated photo to filePath and shows
 * an 800-pixel-wide copy held in icon. A done tap adds icon to a static Bimp list chosen by the
 * "AddbyCamera" intent extra.
 */
package app.zalletix.view.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.Bimp;

import com.sylarix.androidframe.common.image.ImageDetailHandler;
import com.sylarix.androidframe.common.image.ImageOperator;
import com.sylarix.androidframe.common.safe.FastClickAvoider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomerCameraActivity extends Activity implements SurfaceHolder.Callback, Camera.AutoFocusCallback,
		View.OnClickListener {

	SurfaceView mySurfaceView;
	SurfaceHolder holder;
	Button capture;
	ImageView editPic;
	Camera myCamera;
	/**
	 * The full-size rotated JPEG is written here, then read back for its orientation degree.
	 */
	String filePath = "/sdcard/Pictures.jpg";
	Context mContext;
	/**
	 * True while a shot is pending or a photo is shown; startCamera reads it to choose between
	 * shooting and restarting the preview.
	 */
	boolean isClicked = false;
	/**
	 * Request code used when the photo is forwarded with startActivityForResult.
	 */
	public static final int SUCSSER = 8;
	private TextView canceTv, doneTv;
	private Bitmap icon;
	private String state;

	private Animation operatingAnim;
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		setContentView(R.layout.activity_customer_camera);
		state = getIntent().getStringExtra("AddbyCamera");
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_dialog);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		mySurfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		canceTv = (TextView) findViewById(R.id.cancel_tv);
		canceTv.setOnClickListener(this);
		doneTv = (TextView) findViewById(R.id.done_tv);
		doneTv.setClickable(false);
		doneTv.setOnClickListener(this);
		holder = mySurfaceView.getHolder();
		holder.addCallback(this);
		mContext = this;
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		capture = (Button) findViewById(R.id.capture);
		editPic = (ImageView) findViewById(R.id.editPic);
		capture.setOnClickListener(takePicture);
		editPic.setOnClickListener(editOnClickListener);

	}

	View.OnClickListener editOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}

	};

	View.OnClickListener takePicture = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The loading image spins until onAutoFocus fails or onPictureTaken finishes or fails.
			editPic.setImageResource(R.drawable.loading_bg);
			editPic.startAnimation(operatingAnim);
			startCamera();
		}

	};

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Runs after surfaceCreated has opened the camera; the 90-degree display rotation matches
		// the portrait lock set in onCreate.
		Camera.Parameters params = myCamera.getParameters();
		params.setPictureFormat(PixelFormat.JPEG);
		myCamera.setParameters(params);
		myCamera.setDisplayOrientation(90);
		myCamera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (myCamera == null) {
			myCamera = Camera.open();
			try {
				myCamera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released and nulled, so the next surfaceCreated opens a new one.
		setDone();
	}

	/** First call focuses and shoots; a second call restarts the preview. */
	private void startCamera() {
		if (!isClicked) {
			myCamera.autoFocus(this);
			isClicked = true;
		} else {
			if (myCamera != null) {
				myCamera.startPreview();
				isClicked = false;
			}
		}

	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// A failed focus takes no picture; it clears isClicked and stops the spinner, so the next
		// capture tap focuses and shoots again.
		if (success) {
			Camera.Parameters params = myCamera.getParameters();
			params.setPictureFormat(PixelFormat.JPEG);
			myCamera.setParameters(params);
			myCamera.takePicture(null, null, jpeg);
		} else {
			isClicked = false;
			if (operatingAnim != null) {
				operatingAnim.cancel();
			}
		}
	}

	Camera.PictureCallback jpeg = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			canceTv.setText("重拍");
			BufferedOutputStream bos = null;
			try {
				Bitmap bm = null;
				// Rotating by 90 degrees matches the preview rotation; isClicked stays true, so
				// the next capture tap restarts the preview instead of shooting.
				bm = BitmapFactory.decodeByteArray(data, 0, data.length);
				File file = new File(filePath);
				bos = new BufferedOutputStream(new FileOutputStream(file));

				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
				resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				// The stream must be flushed and closed before this read so that the file is
				// complete; any positive degree rotates the display copy further.
				int degree = ImageDetailHandler.readPictureDegree(filePath);
				icon = changeBitmapToDrawable(resizeBitmap);
				if (degree > 0) {
					icon = ImageOperator.rotateBitmap(icon, degree);
				}
				doneTv.setClickable(true);
				isCamera = true;
				isFirast = true;

				editPic.setImageBitmap(icon);
				if (operatingAnim != null) {
					operatingAnim.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException ignored) {
					}
				}
				editPic.setImageBitmap(null);
				if (operatingAnim != null) {
					operatingAnim.cancel();
				}
			}

		}

	};

	/**
	 * Scales both axes by 800/width, so the aspect ratio is kept: a 3000x4000 bitmap becomes about
	 * 800x1067.
	 */
	public Bitmap changeBitmapToDrawable(Bitmap bitmapOrg) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = 800;
		float scaleWidth = (float) newWidth / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
	}

	private void setDone() {
		myCamera.stopPreview();
		myCamera.release();
		myCamera = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	/**
	 * isCamera starts false and is set by a saved photo; only isFirast starts true.
	 */
	private boolean isCamera, isFirast = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.cancel_tv:
			// The label checked here is the one set by onPictureTaken; setting isClicked first
			// makes startCamera restart the preview and clear it.
			if (canceTv.getText().equals("重拍")) {
				canceTv.setText("取消");
				isCamera = false;
				editPic.setImageBitmap(null);
				isClicked = true;
				startCamera();
			} else {
				finish();
			}
			break;
		case R.id.done_tv:
			if (icon != null) {
				// A photo is forwarded only when both flags are true; otherwise this tap just
				// clears isFirast until the next saved photo sets it again.
				if (isCamera && isFirast) {
					if (state.equals("photo")) {
						Bimp.photoBitmap.add(icon);
						Intent intent = new Intent(this, PublishedEvaluateActivity.class);
						intent.putExtra("photos", "yesphoto");
						startActivityForResult(intent, SUCSSER);
					} else if (state.equals("addbyCamera")) {
						Bimp.bmpCamera.add(icon);
					}
					finish();
				} else {
					isFirast = false;
				}
			}
			break;
		}
	}
}
