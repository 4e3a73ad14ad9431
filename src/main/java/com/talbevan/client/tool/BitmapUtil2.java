/*
 * Decodes, rotates, scales and crops Android bitmaps, and holds a few small shared helpers.
 * Decoding starts in decodeBitmapFromUri or decodeBitmapFromDescriptor, which both end in
 * decodeBitmapInternal. That method first reads only the image bounds, then asks
 * calculateInSampleSize (backed by computeSampleSize) for a power-of-two or multiple-of-eight
 * subsampling factor, then decodes for real. rotateBitmap recycles its input whenever it makes a
 * new bitmap, and scaleAndCropBitmap does so when needRecycle is set, so callers must drop their
 * reference to that input. The only shared state is a lazily created click listener guarded by the
 * class lock.
 */
package com.talbevan.client.tool;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;

public class BitmapUtil2 {

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	private BitmapUtil2() {
	}

	/**
	 * Rotates about the bitmap centre. A rotation of 0 returns the input as is, even when it is
	 * null. When createBitmap yields a new object the input is recycled and must not be used after
	 * this call. If memory runs out, the unrotated input is returned instead.
	 */
	public static Bitmap rotateBitmap(Bitmap source, int rotation) {
		if (rotation == 0)
			return source;
		if (source == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(rotation, source.getWidth() / 2F,
				source.getHeight() / 2F);
		try {
			Bitmap bitmap = Bitmap.createBitmap(source, 0, 0,
					source.getWidth(), source.getHeight(), matrix, true);
			if (source != bitmap) {
				source.recycle();
				source = bitmap;
			}
		} catch (OutOfMemoryError ex) {
		}
		return source;
	}

	/**
	 * Rounds the raw factor up: values up to 8 become the next power of two, larger ones the next
	 * multiple of 8. For example 3 gives 4, 6 gives 8, 9 gives 16 and 17 gives 24.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * A limit of -1 means no limit. lowerBound is the smallest factor that keeps w*h/factor²
	 * within maxNumOfPixels. upperBound is the largest factor that keeps both sides at least
	 * minSideLength. Example: a 4000x3000 image with maxNumOfPixels 1000000 gives lowerBound
	 * ceil(sqrt(12)) = 4; minSideLength 500 gives upperBound min(8, 6) = 6. Because both limits
	 * are set, 6 is returned.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int w = options.outWidth;
		int h = options.outHeight;
		// The product is taken in double so large dimensions cannot overflow int.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt((double) w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor((double) w / minSideLength),
				Math.floor((double) h / minSideLength));

		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * Takes one of two paths. Without crop, a source smaller than the target in either dimension
	 * is drawn unscaled and centred onto a new ARGB_8888 bitmap of the target size. Otherwise the
	 * source is scaled to cover the target on both sides and then centre-cropped to exactly width
	 * by height. The supplied matrix is overwritten with the scale.
	 */
	public static Bitmap scaleAndCropBitmap(Matrix matrix, Bitmap source,
			int width, int height, boolean crop, boolean needRecycle) {
		int deltaX = source.getWidth() - width;
		int deltaY = source.getHeight() - height;
		if (!crop && (deltaX < 0 || deltaY < 0)) {
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			// Example: a 100x50 source into 200x200 gives sourceRect (0,0,100,50) and targetRect
			// (50,75,150,125), a one-to-one centred copy.
			int left = Math.max(0, deltaX / 2);
			int top = Math.max(0, deltaY / 2);
			Rect sourceRect = new Rect(left, top, left
					+ Math.min(width, source.getWidth()), top
					+ Math.min(height, source.getHeight()));

			int dstX = (width - sourceRect.width()) / 2;
			int dstY = (height - sourceRect.height()) / 2;
			Rect targetRect = new Rect(dstX, dstY, width - dstX, height - dstY);
			canvas.drawBitmap(source, sourceRect, targetRect, null);
			if (needRecycle)
				source.recycle();
			return bitmap;
		}
		float bitmapRatio = (float) source.getWidth()
				/ (float) source.getHeight();
		float viewRatio = (float) width / (float) height;

		// A source relatively wider than the target is fitted by height, otherwise by width, so
		// the other side overflows and is cropped. Scales from 0.9 up to 1 are skipped, and the
		// slightly larger source is cropped instead. Example: 800x600 into 400x400 scales by
		// 400/600, about 0.667, to roughly 533x400, then crops 400 wide starting about 66 pixels
		// in.
		if (bitmapRatio > viewRatio) {
			float scale = (float) height / source.getHeight();
			if (scale < .9F || scale > 1F) {
				matrix.setScale(scale, scale);
			} else {
				matrix = null;
			}
		} else {
			float scale = (float) width / source.getWidth();
			if (scale < .9F || scale > 1F) {
				matrix.setScale(scale, scale);
			} else {
				matrix = null;
			}
		}
		Bitmap bitmap;
		if (matrix != null) {
			bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
					source.getHeight(), matrix, true);
		} else {
			bitmap = source;
		}

		// The source is only recycled here when a scaled copy replaced it.
		if (needRecycle && bitmap != source)
			source.recycle();
		int dx = Math.max(0, bitmap.getWidth() - width);
		int dy = Math.max(0, bitmap.getHeight() - height);
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap, dx / 2, dy / 2, width,
				height);
		// The intermediate is recycled when cropping produced a new bitmap and the intermediate is
		// either a scaled copy made here or the caller allowed recycling.
		if (resultBitmap != bitmap && (needRecycle | (bitmap != source))) {
			bitmap.recycle();
		}
		return resultBitmap;
	}

	/**
	 * Linear search calling equals on each array element, so the elements must be non-null.
	 * Returns -1 when nothing matches.
	 */
	public static <T> int indexOf(T[] array, T value) {

		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(value))
				return i;
		}
		return -1;
	}

	/**
	 * Ignores null and swallows any Throwable thrown by close.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Same quiet close, for a descriptor.
	 */
	public static void closeQuietly(ParcelFileDescriptor pfd) {
		try {
			if (pfd != null) {
				pfd.close();
			}
		} catch (Throwable t) {
		}
	}

	private static final String TAG = "Util";

	/**
	 * Turns the target size into the two sampler limits: a pixel cap of targetWidth*targetHeight
	 * and a minimum side of min(targetWidth, targetHeight). For example, 1080x1920 gives 2073600
	 * and 1080. An IOException while opening yields null, and mutable selects options with
	 * inMutable set.
	 */
	public static Bitmap decodeBitmapFromUri(int targetWidth, int targetHeight,
			Uri uri, ContentResolver cr, boolean mutable) {
		ParcelFileDescriptor fileDescriptor = null;
		try {
			fileDescriptor = cr.openFileDescriptor(uri, "r");
			return decodeBitmapInternal(targetWidth * targetHeight,
					Math.min(targetWidth, targetHeight), uri, cr,
					fileDescriptor, mutable ? newDecodeOptions() : null);
		} catch (IOException ex) {
			return null;
		} finally {
			closeQuietly(fileDescriptor);
		}
	}

	public static Bitmap decodeBitmapFromDescriptor(int maxPixels,
			int targetWidth, ParcelFileDescriptor fileDescriptor,
			boolean mutable) {
		return decodeBitmapInternal(maxPixels, targetWidth, null, null,
				fileDescriptor, mutable ? newDecodeOptions() : null);
	}

	/**
	 * When no descriptor is passed, one is opened from uri and cr. The descriptor is closed in
	 * finally, including one passed in by the caller, so the caller cannot reuse it. The same
	 * options object serves the bounds pass and the real decode. An OutOfMemoryError is logged and
	 * turned into null.
	 */
	public static Bitmap decodeBitmapInternal(int maxPixels, int targetWidth,
			Uri uri, ContentResolver cr, ParcelFileDescriptor fileDescriptor,
			BitmapFactory.Options options) {
		try {
			if (fileDescriptor == null) {
				fileDescriptor = openFileDescriptor(uri, cr);
			}
			if (fileDescriptor == null)
				return null;

			if (options == null)
				options = new BitmapFactory.Options();
			FileDescriptor fd = fileDescriptor.getFileDescriptor();

			// First decode with inJustDecodeBounds=true to check dimensions
			options.inJustDecodeBounds = true;
			BitmapDecoder.getInstance().decodeFileDescriptor(fd, options);

			// If cancel has been called, options.mCancel will be true and
			// decoding is not attempted again.
			if (options.mCancel || options.outWidth == -1
					|| options.outHeight == -1) {
				// An outWidth or outHeight of -1 means the bounds pass could not read the image.
				return null;
			}

			// The sample size must be set and inJustDecodeBounds cleared before the second decode;
			// with the flag still set, the decode would again ask only for dimensions.
			options.inSampleSize = calculateInSampleSize(options, targetWidth,
					maxPixels);
			options.inJustDecodeBounds = false;

			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			return BitmapDecoder.getInstance().decodeFileDescriptor(fd, options);
		} catch (OutOfMemoryError ex) {
			Log.e(TAG, "Got oom exception ", ex);
			return null;
		} finally {
			closeQuietly(fileDescriptor);
		}
	}

	private static ParcelFileDescriptor openFileDescriptor(Uri uri,
			ContentResolver cr) {

		try {
			return cr.openFileDescriptor(uri, "r");
		} catch (IOException e) {
			return null;
		}
	}

	private static View.OnClickListener emptyClickListener;

	/**
	 * Lazily creates one shared no-op listener. The method is synchronized so concurrent first
	 * calls cannot build two.
	 */
	public static synchronized View.OnClickListener getEmptyClickListener() {
		if (emptyClickListener == null) {
			emptyClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {// do nothing

				}
			};
		}
		return emptyClickListener;
	}

	/**
	 * Throws whether or not JVM assertions are enabled.
	 */
	public static void assertTrue(boolean cond) {
		if (!cond) {
			throw new AssertionError();
		}
	}

	/**
	 * The reference check comes first, so two nulls compare equal.
	 */
	public static boolean isSameString(String first, String second) {
		return (first == second) || first.equals(second);
	}

	/**
	 * inMutable lets the decoded bitmap be drawn into or changed afterwards.
	 */
	public static BitmapFactory.Options newDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		return options;
	}
}
