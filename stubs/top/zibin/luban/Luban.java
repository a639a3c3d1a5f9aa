// Stand-in for the Luban image compressor (top.zibin.luban), which no registry here serves. It
// really compresses: a picture over the ignoreBy size is scaled down, turned upright and re-encoded
// as JPEG into the app's cache folder; a smaller one is handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Compresses one picture off the main thread and reports back on it. */
public final class Luban {
    /** Longest side, in pixels, a compressed picture is brought down to or near. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final File targetDir;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private String path;
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        private Builder(Context context) {
            targetDir = new File(context.getCacheDir(), "luban");
        }

        public Builder load(String path) {
            // Each call replaces the path, so only the last one loaded is compressed and reported,
            // unlike Luban's builder, which keeps every loaded path and reports each one.
            this.path = path;
            return this;
        }

        /** Pictures of at most this many KB are handed back as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts compressing: onStart, then onSuccess with the file to use, or onError. */
        public void launch() {
            final String source = path;
            final int ignoreBy = ignoreByKb;
            final OnCompressListener callback = listener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = compress(source, ignoreBy);
                        report(callback, file, null);
                    } catch (IOException | RuntimeException e) {
                        report(callback, null, e);
                    }
                }
            }, "luban").start();
        }

        private void report(final OnCompressListener callback, final File file, final Throwable error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    if (error != null) {
                        callback.onError(error);
                    } else {
                        callback.onSuccess(file);
                    }
                }
            });
        }

        private File compress(String path, int ignoreBy) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new FileNotFoundException(path);
            }
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            int longest = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            bitmap = upright(bitmap, path);
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("cannot make " + targetDir);
            }
            File target = File.createTempFile("luban", ".jpg", targetDir);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("cannot encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        /** Turns a camera picture the way its EXIF orientation says, since JPEG re-encoding drops it. */
        private static Bitmap upright(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
            }
            return turned;
        }
    }
}
