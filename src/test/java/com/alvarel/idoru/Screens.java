package com.alvarel.idoru;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.http.HttpClient;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

import static com.alvarel.idoru.AppTest.toast;
import static com.alvarel.idoru.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests of ServiceTest and CertificationTest do as a user would: open Mine, tap list
 * entries, follow the screen the last one started, pick photos, fill form rows; and wait for the
 * network. Screens built here are closed by {@link #closeAll()} after each test.
 */
final class Screens {

    private static final List<ActivityController<?>> built = new ArrayList<>();

    private Screens() {
    }

    /** Builds and shows a screen as Android would start it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** The user comes back to this screen from the ones above it. */
    static void backTo(Activity activity) {
        for (ActivityController<?> c : built) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** Destroys the screens of a test, so none of them stays subscribed to the event bus. */
    static void closeAll() {
        Collections.reverse(built);
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        built.clear();
    }

    /** Mine tab of the main screen, for the signed-in user, once it shows the user's mobile. */
    static NewMineFragment openMine() {
        MainActivity main = open(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        await(() -> AppTest.texts(main).contains(NeighbourApplication.user_mobile));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) {
                return (NewMineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps an entry of Mine's grid. */
    static void tapMine(NewMineFragment mine, int position) {
        clickItem(mine.getView().findViewById(R.id.recycler_view), position);
    }

    /** As waitFor, with more time (the first calls of a run are slow). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        do {
            waitFor(() -> true);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("not in time; last toast: " + toast());
    }

    /**
     * Lets every call the app has sent to the server finish and its answer be shown: no call in
     * flight for three looks in a row (a call handed to a background thread starts a moment later).
     */
    static void settle() {
        OkHttpClient client = appClient();
        if (client != null) {
            Dispatcher d = client.dispatcher();
            int[] quiet = {0};
            await(() -> (quiet[0] = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
        }
        waitFor(() -> true);
    }

    /** The app's HTTP client, or null before its first call. */
    private static OkHttpClient appClient() {
        try {
            Field ins = HttpClient.class.getDeclaredField("mInstance");
            Field retrofit = HttpClient.class.getDeclaredField("singleton");
            ins.setAccessible(true);
            retrofit.setAccessible(true);
            Object holder = ins.get(null);
            return holder == null ? null : (OkHttpClient) ((Retrofit) retrofit.get(holder)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps an entry of a list, scrolling it into view first. */
    static void clickItem(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until the activity starts the next screen, and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /** Every text a view shows, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Types into the input of a labelled form row. */
    static void fill(Activity form, int row, String text) {
        ((EditText) form.findViewById(row).findViewById(R.id.right_edittext)).setText(text);
    }

    static String field(Activity form, int row) {
        return ((EditText) form.findViewById(row).findViewById(R.id.right_edittext)).getText().toString();
    }

    /** The last alert shown: its title, after it is confirmed with its positive button. */
    static String confirmAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String title = String.valueOf(shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        return title;
    }

    /** Taps a photo slot and picks 图库 (1) or 拍照 (0) in the source dialog; gives back the intent it started. */
    private static Intent choosePhotoSource(Activity activity, View slot, int source) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        slot.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the gallery with a picture file made here. */
    static void pickPhoto(Activity activity, View slot) throws Exception {
        Intent pick = choosePhotoSource(activity, slot, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(activity.getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture());
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitUpload();
    }

    /** Waits while the upload's "上传中..." dialog shows. */
    private static void awaitUpload() {
        Dialog wait = ShadowDialog.getLatestDialog();
        await(() -> !wait.isShowing());
    }

    /** Answers the camera: the picture is what the camera app wrote where the app asked. */
    static void takePhoto(Activity activity, View slot) throws Exception {
        Intent capture = choosePhotoSource(activity, slot, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(picture()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        awaitUpload();
    }

    private static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A call to the stand-in's newer API as the signed-in user (for a job's preconditions). */
    static JsonObject call(String server, String json) throws Exception {
        String body = "{\"uid\":\"" + NeighbourApplication.user_id + "\",\"token\":\"" + NeighbourApplication.token + "\""
                + (json.isEmpty() ? "" : "," + json) + "}";
        Request request = new Request.Builder().url(AppTest.server.url() + "Common/index?server=" + server)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static JsonObject last(JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
