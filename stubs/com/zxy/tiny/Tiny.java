// Stand-in for Tiny image compression: scales pictures down and writes them as JPEG with Bitmap.compress off the main thread, then calls back on it.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    /** The longer side of a compressed picture is at most this many pixels. */
    private static final int MAX_SIDE = 1920;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(new String[]{path});
    }

    public CompressEngine source(String[] paths) {
        return new CompressEngine(paths);
    }

    /** Compresses one file; null when it cannot be read or written. */
    private String compressFile(String path, FileCompressOptions options, String outfile) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize == 0 ? 1 : decode.inSampleSize) > MAX_SIDE) {
            decode.inSampleSize = decode.inSampleSize == 0 ? 2 : decode.inSampleSize * 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return null;
        }
        File out = outfile != null ? new File(outfile) : new File(outputDir(), "tiny_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream) ? out.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    private File outputDir() {
        File dir = new File(application.getCacheDir(), "tiny");
        dir.mkdirs();
        return dir;
    }

    /**
     * The only options in this stub are JPEG quality and the output path; Tiny's own file options
     * also take a target file size and target width and height.
     */
    public static class FileCompressOptions {
        public int quality = 76;
        public String outfile;
    }

    public static class BatchFileCompressOptions extends FileCompressOptions {
        public String[] outfiles;
    }

    public class CompressEngine {
        private final String[] paths;

        CompressEngine(String[] paths) {
            this.paths = paths;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(paths[0]);
        }

        public BatchFileCompressEngine batchAsFile() {
            return new BatchFileCompressEngine(paths);
        }
    }

    public class FileCompressEngine {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            new Thread(() -> {
                final String out = compressFile(path, options, options.outfile);
                mainHandler.post(() -> callback.callback(out != null, out));
            }, "tiny").start();
        }
    }

    public class BatchFileCompressEngine {
        private final String[] paths;
        private FileCompressOptions options = new BatchFileCompressOptions();

        BatchFileCompressEngine(String[] paths) {
            this.paths = paths;
        }

        public BatchFileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            new Thread(() -> {
                String[] outfiles = options instanceof BatchFileCompressOptions ? ((BatchFileCompressOptions) options).outfiles : null;
                final String[] out = new String[paths.length];
                boolean success = true;
                for (int i = 0; i < paths.length; i++) {
                    out[i] = compressFile(paths[i], options, outfiles != null && i < outfiles.length ? outfiles[i] : null);
                    success &= out[i] != null;
                }
                final boolean allDone = success;
                mainHandler.post(() -> callback.callback(allDone, out));
            }, "tiny").start();
        }
    }
}
