/*
 * Static bitmap helpers for files and URLs. compressImageUpload decodes a photo at a power-of-two
 * sample size and writes it as JPEG into an "upload" folder in the app cache. deleteCacheFile
 * empties that same folder, so copies stay there until it runs. returnBitMap fetches and decodes
 * one image over HTTP.
 */
package com.alvarel.idoru.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvarel.idoru.app.NeighbourApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps: shrinking a photo before it is uploaded, and fetching an image from the network.
 */
public class Bimp {

    /** Longest side, in px, of a photo sent to the server. */
    private static final int MAX_SIDE = 1280;

    private static File cacheDir() {
        File dir = new File(NeighbourApplication.mContext.getCacheDir(), "upload");
        // mkdirs recreates the folder if the cache was cleared and does nothing when it already
        // exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes a JPEG copy of the photo at path, at most 1280 px on its longest side, into the
     * upload cache and returns the copy's path.
     */
    public static String compressImageUpload(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longest side fits. E.g. 4000×3000: 4000 / 2 = 2000 is too
        // long, 4000 / 4 = 1000 ≤ 1280, so the sample is 4 and the result 1000×750. Being a power
        // of two, the result can be well under 1280.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Also reached when the size pass failed, because outWidth and outHeight are then -1 and
        // the loop left the sample at 1.
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // Each copy gets a new name from the current time in milliseconds; the JPEG is written at
        // quality 80.
        File out = new File(cacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            // The bitmap is recycled even if writing fails, and the IOException then reaches the
            // caller.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Removes the compressed copies once they are uploaded.
     */
    public static void deleteCacheFile() {
        // listFiles gives null when the folder cannot be read, and then nothing is deleted.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Downloads an image; null if it cannot be fetched. Blocks, so call it off the main thread.
     */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and each read are limited to ten seconds, so a stalled server ends
            // in an IOException and a null result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                // decodeStream itself returns null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
