package com.alvarel.idoru.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, through Android's own intents,
 * and hands the resulting file to the PhotoSelectListener. The fragment that starts it must pass
 * its onActivityResult calls to attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {

    /**
     * Results with other codes are ignored, so these need only differ from the fragment's other
     * request codes; support-library fragments accept only codes that fit in 16 bits, which both
     * do.
     */
    private static final int REQ_TAKE_PHOTO = 10101;
    private static final int REQ_SELECT_PHOTO = 10102;

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    /**
     * One-shot value: reset to null after each handled result, so a photo taken without a new
     * setImgPath goes to a cache file.
     */
    private String mImgPath;
    /** Where the camera app writes the photo before it is copied to mImgPath. */
    private Uri mCameraUri;

    /**
     * shouldCrop: every caller passes false; photos are always used whole.
     */
    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * The file the next photo is saved to.
     */
    public void setImgPath(String imgPath) {
        mImgPath = imgPath;
    }

    public void takePhoto(Fragment fragment) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Creates an empty MediaStore entry for the camera app to fill; insert can return null,
        // and the result handler then has nothing to copy.
        mCameraUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // Grants the camera app write access to the content URI it has to fill.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment, so the result arrives in the fragment's onActivityResult,
        // which must forward it to attachToActivityForResult.
        fragment.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /**
     * Finishes a camera or gallery request: the photo is copied to the image path (or a cache
     * file) and given to the listener. Other requests and cancelled ones are ignored.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request returns before the path is touched, so mImgPath stays set for the
        // next attempt.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source;
        if (requestCode == REQ_TAKE_PHOTO) {
            // The camera's result intent carries no image, so the URI saved by takePhoto is used
            // instead.
            source = mCameraUri;
        } else if (requestCode == REQ_SELECT_PHOTO && data != null) {
            // The gallery returns the picked image's content URI as the result's data.
            source = data.getData();
        } else {
            return;
        }
        if (source == null) {
            return;
        }
        // Without a path, the copy goes to the app's cache directory, named by the current time in
        // milliseconds with a .jpg suffix.
        File out = mImgPath != null ? new File(mImgPath)
                : new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        // Cleared before the copy starts, so even a failed copy uses up the path.
        mImgPath = null;
        // try-with-resources closes both streams however the copy ends; FileOutputStream creates
        // or truncates the target file before anything is read.
        try (InputStream in = mActivity.getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, writing only
            // the n bytes actually read each time.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            // On any failure to open, read or write, the listener is not called.
            e.printStackTrace();
            return;
        }
        mListener.onFinish(out, Uri.fromFile(out));
    }

    /**
     * Receives the chosen photo.
     */
    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
