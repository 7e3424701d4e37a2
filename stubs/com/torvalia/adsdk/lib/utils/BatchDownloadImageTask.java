package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the mediation host's image downloader (the host is not part of this project):
 * reads each URL off the main thread, decodes it, and hands the bitmaps by URL to the callback on
 * the main thread. A URL that cannot be read is logged and left out.
 */
public class BatchDownloadImageTask {
    private static final String TAG = "BatchDownloadImageTask";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private Callback callback;

    public BatchDownloadImageTask(Context context) {
    }

    public BatchDownloadImageTask callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void execute(final String[] urls) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Map<String, Bitmap> result = new HashMap<>();
                for (String url : urls) {
                    try (InputStream in = new URL(url).openStream()) {
                        result.put(url, BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                        Logger.e(TAG, "cannot read " + url + ": " + e.getMessage());
                    }
                }
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoad(result);
                        }
                    }
                });
            }
        });
    }

    public interface Callback {
        void onLoad(Map<String, Bitmap> result);
    }
}
