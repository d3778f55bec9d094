/*
 * Reads a book's EAN-13 barcode from the camera preview and passes its text to another activity.
 * The camera is opened in onResume and released in onPause, and the surface callbacks set
 * hasSurface. Preview starts from whichever of onResume or surfaceCreated comes second, because it
 * needs both the camera and the surface. Each preview frame goes through a zxing reader limited to
 * EAN-13; on a hit it starts the activity named in RESULT_ACT and finishes. FinderView draws the
 * darkened mask and the scan window over the preview.
 */
package com.obvenex.shengqi.volute.zbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.volute.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描书的条码(EAN-13)<br>
 * Started with the class names RESULT_ACT and CANCEL_ACT. A read ISBN starts RESULT_ACT with the
 * extra REQESUT_ISBN; back starts CANCEL_ACT.
 */
public class ScannerActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	/**
	 * Intent extra keys: the first two carry class names of activities to start, and the third
	 * carries the decoded text to the result activity.
	 */
	public static final String RESULT_ACT = "RESULT_ACT";
	public static final String CANCEL_ACT = "CANCEL_ACT";
	public static final String REQESUT_ISBN = "REQESUT_ISBN";

	private Camera camera = null;
	private SurfaceHolder holder = null;
	private boolean hasSurface = false;
	private MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_zbar_finder);
		holder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
		holder.addCallback(this);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limiting the formats to EAN-13 stops the reader from trying other symbologies on every
		// frame; TRY_HARDER spends more time on each frame to find codes more often.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
		findViewById(R.id.nav_back_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera.open with no argument opens the first back-facing camera.
		camera = Camera.open();
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before release so that no frame arrives for a released
			// camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			// Turns only the shown preview 90 degrees for portrait; the frame bytes stay unturned,
			// which is why onPreviewFrame retries with a rotated copy.
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder sh) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder sh) {
		// Only the flag is cleared here; the camera is stopped and released in onPause.
		hasSurface = false;
	}

	/**
	 * The first width*height bytes of a preview frame are its luminance. The frame is read as it
	 * comes and, failing that, turned by 90 degrees as the screen shows it.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames can still arrive after a hit has called finish; they are ignored so that no
		// second result activity starts.
		if (isFinishing()) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		Result result = decode(data, w, h);
		if (result == null) {
			// Rotates the luminance plane 90 degrees clockwise: pixel (x, y) goes to row x, column
			// h-1-y of an image h wide. For w=4 and h=2, pixel (0,0) lands at index 1 and pixel
			// (3,1) at index 6.
			byte[] turned = new byte[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					turned[x * h + h - 1 - y] = data[y * w + x];
				}
			}
			// Width and height are swapped for the turned image.
			result = decode(turned, h, w);
		}
		if (result != null) {
			Intent intent = new Intent();
			// The target is the class named by the RESULT_ACT extra of the starting intent; finish
			// keeps the scanner off the back stack.
			intent.setClassName(this, getIntent().getStringExtra(RESULT_ACT));
			intent.putExtra(REQESUT_ISBN, result.getText());
			startActivity(intent);
			finish();
		}
	}

	private Result decode(byte[] data, int w, int h) {
		try {
			// Reads only the first w*h bytes as luminance, uses the whole frame as the crop and
			// does not mirror it.
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false))));
		} catch (ReaderException e) {
			return null;
		} finally {
			// reset clears the state that decodeWithState keeps, so every call starts fresh
			// whether or not it found a code.
			reader.reset();
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Going back starts the CANCEL_ACT activity instead of only closing, then fades between
		// the screens.
		intent.setClassName(this, getIntent().getStringExtra(CANCEL_ACT));
		startActivity(intent);
		finish();
		ActivitySwitchHelper.fadeInOut(this);
	}

	/**
	 * Darkens the preview around the scan window (attrs scanWidth, scanHeight and
	 * scanPaddingBottom, the window's lift above the centre).
	 */
	public static class FinderView extends View {
		private Paint paint = new Paint();
		private int scanWidth;
		private int scanHeight;
		private int scanPaddingBottom;

		public FinderView(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.scannerrec);
			// Falls back to 600 by 300 px and no lift when the attributes are absent.
			scanWidth = a.getDimensionPixelSize(R.styleable.scannerrec_scanWidth, 600);
			scanHeight = a.getDimensionPixelSize(R.styleable.scannerrec_scanHeight, 300);
			scanPaddingBottom = a.getDimensionPixelSize(R.styleable.scannerrec_scanPaddingBottom, 0);
			a.recycle();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = getWidth();
			int h = getHeight();
			int left = (w - scanWidth) / 2;
			// The window is centred, then raised by scanPaddingBottom: in a 1080x1920 view with a
			// 600x300 window and padding 100, left is 240, top 710, right 840 and bottom 1010.
			int top = (h - scanHeight) / 2 - scanPaddingBottom;
			int right = left + scanWidth;
			int bottom = top + scanHeight;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(getResources().getColor(R.color.finder_mask));
			// Four rectangles mask the areas above, left of, right of and below the window,
			// leaving the window itself clear.
			canvas.drawRect(0, 0, w, top, paint);
			canvas.drawRect(0, top, left, bottom, paint);
			canvas.drawRect(right, top, w, bottom, paint);
			canvas.drawRect(0, bottom, w, h, paint);
			paint.setColor(Color.RED);
			// A 2 px red line runs across the middle of the window.
			canvas.drawRect(left, (top + bottom) / 2 - 1, right, (top + bottom) / 2 + 1, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			// The white outline is drawn last, over the edges of the mask.
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}
}
