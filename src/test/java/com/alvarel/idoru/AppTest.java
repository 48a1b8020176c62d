/*
 * Drives the app's screens in Robolectric while real HTTP calls go to a local StubServer, so tests
 * alternate between running the paused main looper and letting network threads finish. All waiting
 * goes through until, which polls on the test thread; waitFor, waitForToast and settle differ only
 * in how they run the main looper between polls. Screens opened through open are recorded in built
 * so closeScreens can tear them down. signIn, call and stored reach the server directly with a
 * fresh OkHttpClient to set up or inspect state without the UI.
 */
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
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.model.http.HttpClient;
import com.alvarel.idoru.ui.activity.ChooseWhichAppToStartActivity;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.idoru.widget.dateWheelView.WheelView;
import com.alvarel.neighbour.data.http.Factory;
import com.alvarel.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server stand-in per test JVM on a free port of 127.0.0.1, named by the
 * server.url setting before the Application starts (see app.TestNeighbourApplication), its state loaded from the
 * seed again for every test; and the steps the tests share. Screens are built through {@link #open} and destroyed
 * after each test, so none of them hears a later test's events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer server;

    static {
        // Port 0 asks for any free port; url() then gives the address actually bound, which is
        // what the property carries.
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
        // Retrofit delivers its callbacks on the main thread on Android's VM; Robolectric runs on the JVM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The stand-in's base URL; calling it starts the stand-in once per test JVM. */
    public static String serverUrl() {
        return server.url();
    }

    /** The screens this test built, in order. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void resetServer() {
        server.reset();
    }

    /** A new process: no screens of earlier tests listening for events, nothing loaded yet (these fields outlive a test). */
    @Before
    public void freshProcess() {
        // Clearing EventBus's private default instance makes the next getDefault() build a new
        // bus, dropping subscribers that screens of earlier tests registered.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // These statics hold cached server answers and flags across tests in one JVM; resetting
        // them makes each test load them again.
        NeighbourApplication.urlResult = null;
        NeighbourApplication.urlBean = null;
        NeighbourApplication.showHomeFragment = false;
        NeighbourApplication.hasBind = false;
    }

    /**
     * Lets the test's calls to the server finish, destroys the screens it built, last first, and lets what they leave on
     * the main thread run; Alipay answers unpaid again.
     */
    @After
    public void closeScreens() {
        try {
            // settle runs first so that no answer arrives on a destroyed screen. The finally block
            // still tears screens down and resets the payment answer when settle fails on its
            // timeout.
            settle();
        } finally {
            PayTask.setAnswerPaidForTest(false);
            while (!built.isEmpty()) {
                // The last-built screen is destroyed first, as Android's back stack would, so a
                // screen goes before the one that started it.
                built.remove(built.size() - 1).pause().stop().destroy();
            }
        }
        // Runs what the destroyed screens posted to the main looper, so none of it runs inside the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Seed users (password abc12345): an owner with houses and cars, a community manager, a relative, one with no house. */
    protected static final String OWNER = "13800000001", MANAGER = "13800000002", RELATIVE = "13800000003", NO_HOUSE = "13800000004";

    /** Signs in at the stand-in and keeps the session as the login screen does, for tests whose job starts logged in. */
    protected static void signIn(String mobile) {
        // All seed users share one password, so only the mobile varies.
        String json = "{\"mobile\":\"" + mobile + "\",\"password\":\"abc12345\"}";
        RegisterResponse login = new Gson().fromJson(http(post("Auth/loginPassword", json)), RegisterResponse.class);
        SharePrefrenceUtil.saveLoginToken(login.getResult(), mobile);
    }

    // ---------------------------------------------------------------- screens

    /** Builds and shows a screen as Android would start it (a null Intent names just the screen). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is ready for
        // taps when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeScreens destroys it; a screen built any other way would outlive
        // the test.
        built.add(c);
        return c.get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Leaves a screen (Back). */
    protected static void close(Activity activity) {
        for (ActivityController<?> c : built) {
            if (c.get() == activity) {
                // Only this screen is run down. The loop returns right after removing it from
                // built, so the list is not walked after the change.
                c.pause().stop().destroy();
                built.remove(c);
                return;
            }
        }
    }

    /** The user comes back to this screen from the ones above it. */
    protected static void backTo(Activity activity) {
        for (ActivityController<?> c : built) {
            if (c.get() == activity) {
                // Pausing and then resuming fires onResume again, as returning from a screen above
                // would; every recorded controller for this activity gets it.
                c.pause().resume();
            }
        }
    }

    /** Builds the screen the activity started (waiting for it), with the Intent it started it with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start may follow a server answer rather than the tap itself, so the looper runs
        // until an intent is queued.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so a second next on the same
        // screen sees the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        try {
            // peek leaves the intent queued, so the typed next can still take it; the class comes
            // from the intent's component.
            return next(from, (Class<T>) Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of being passed on as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the activity started last, or null (the intent is taken). */
    protected static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // resolveActivity maps the intent through the package manager, so an intent without an
        // explicit component still yields a class name.
        return intent == null ? null : intent.resolveActivity(from.getPackageManager()).getClassName();
    }

    /** The launcher's chooser, then "ADL": the main screen. */
    protected static MainActivity openMain() {
        ChooseWhichAppToStartActivity chooser = open(ChooseWhichAppToStartActivity.class);
        click(chooser.findViewById(R.id.bt_go_adl));
        return next(chooser);
    }

    /** Taps a tab of a hub's tab bar (ADL: 0 Home, 1 喜乐邦, 2 the door button, 3 生活购, 4 Mine). */
    protected static void tab(Activity hub, int index) {
        ((ViewGroup) ((ViewGroup) hub.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(index).performClick();
        // waitFor(() -> true) idles the looper exactly once, running the tab switch and anything
        // it posted.
        waitFor(() -> true);
    }

    /** The screen's fragment of this type. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the fragments attached directly to the activity are searched; child fragments are
        // not. The first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Mine tab of the main screen, for the signed-in user, once it shows the user's mobile. */
    protected static NewMineFragment openMine() {
        MainActivity main = open(MainActivity.class);
        tab(main, 4);
        // Waiting for the mobile shows that Mine is displaying the signed-in user rather than the
        // guest view.
        waitFor(() -> texts(main).contains(NeighbourApplication.user_mobile));
        return fragment(main, NewMineFragment.class);
    }

    /** Taps an entry of Mine's grid. */
    protected static void tapMine(NewMineFragment mine, int position) {
        // The grid is looked up inside the fragment's own view, not the whole hub.
        clickItem(mine.getView().findViewById(R.id.recycler_view), position);
    }

    /** The view of the bottom sheet shown under this tag. */
    protected static View sheet(FragmentActivity activity, String tag) {
        // Both the fragment and its view must exist, since a DialogFragment can be found by its
        // tag before its view is created.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    // ---------------------------------------------------------------- taps and typing

    /** Taps a view and lets the main looper run (butterknife takes one tap per looper turn). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Taps the list row that shows this text, or else the nearest clickable view around it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs to the nearest clickable ancestor but stops at a row, the direct child of a
        // RecyclerView, so the tap never lands on the list itself.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the entry of a list at this position, scrolled into view first. */
    protected static void clickItem(RecyclerView list, int position) {
        // The row may not be bound until the list lays out after scrolling, so the looper runs
        // until a holder exists for the position.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * setText fires the field's TextWatchers as typing would; no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Turns the wheels of the date dialog just shown (indexes: years from now, month, day, hour) and confirms. */
    protected static void pickDate(int year, int month, int day, int hour) {
        // Takes the latest dialog shown, so this must be called right after the date dialog opens
        // and before any other dialog appears.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year_wv)).setCurrentItem(year);
        ((WheelView) d.findViewById(R.id.month_wv)).setCurrentItem(month);
        ((WheelView) d.findViewById(R.id.date_wv)).setCurrentItem(day);
        ((WheelView) d.findViewById(R.id.hour_wv)).setCurrentItem(hour);
        click(d.findViewById(R.id.sure_btn));
    }

    /** Taps a row of a wheel. */
    protected static void pickWheel(View wheel, int position) {
        ((ListView) wheel).performItemClick(null, position, position);
    }

    /** The last alert's title. */
    protected static String alertTitle() {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** The last alert shown: its title, after it is confirmed with its positive button. */
    protected static String confirmAlert() {
        // The title is read before the tap, because confirming may show a new alert that becomes
        // the latest.
        String title = alertTitle();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return title;
    }

    /** Confirms the residents' side dialog just shown with its 确定. */
    protected static void sure() {
        // Taps the custom dialog's own sure_tv view, not an AlertDialog button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
    }

    /** Taps a photo slot and picks 图库 (1) or 拍照 (0) in the source dialog; gives back the intent it started. */
    private static Intent choosePhotoSource(Activity activity, View slot, int source) {
        // The permissions are granted first, so no runtime permission request stands between the
        // tap and the source dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        slot.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        // The started intent is taken off the queue, so each choice gives the caller exactly one
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the gallery with a picture file made here. */
    protected static void pickPhoto(Activity activity, View slot) throws IOException {
        Intent pick = choosePhotoSource(activity, slot, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime keeps the file names apart when one test picks several photos.
        File file = new File(activity.getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture());
        }
        // The result carries the file Uri as its data and answers the request the activity
        // started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitUpload();
    }

    /** Answers the camera: the picture is what the camera app wrote where the app asked. */
    protected static void takePhoto(Activity activity, View slot) {
        Intent capture = choosePhotoSource(activity, slot, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app chooses the output Uri itself; registering the PNG bytes under it means the
        // app's later read of that Uri finds a real image.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(picture()));
        // The camera result carries no data, so the app must read from EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        awaitUpload();
    }

    /** Waits while the upload's "上传中..." dialog shows. */
    private static void awaitUpload() {
        // Taken right after the result is delivered, the latest dialog is the upload dialog; the
        // looper then runs until it hides.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
    }

    private static byte[] picture() {
        // A solid 320x240 PNG gives a real, decodable image without shipping a file; the quality
        // of 100 does not matter for PNG.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- what the screens show

    /** Every text the activity's window shows, in order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text a view shows, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what can be read on screen.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown text view with this text, or null. */
    protected static View find(View v, String text) {
        // Unlike collect, find uses isShown, which also checks every ancestor, and it matches the
        // whole text exactly; the first match in tree order wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text, once it shows. */
    protected static View row(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        // The text must sit inside a RecyclerView row; the climb stops at the row that is the
        // list's direct child.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The row of a list that shows this text (or starts with it), or null. */
    protected static View item(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row scrolled off screen is not found;
        // unlike find, visibility is not checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (startsWith(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean startsWith(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (startsWith(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list of the many screens that share the id rv_real_estate_cert. */
    protected static RecyclerView list(Activity activity) {
        // findViewById returns the first match in the tree, so on a screen with two such lists
        // this gives the first.
        return activity.findViewById(R.id.rv_real_estate_cert);
    }

    /** The text of the last toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A dialog's message, or null. */
    protected static String message(Dialog d) {
        // android.R.id.message is where an AlertDialog shows its message; a custom dialog without
        // that id gives null.
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    // ---------------------------------------------------------------- waiting

    /** Waits until the condition holds (30 s at most; the first calls of a run are slow), not running the main looper itself. */
    protected static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, checked between polls, so one slow condition can run
        // past 30 s by a single call.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure quotes the last toast, so a refusal shown to the user appears in the
                // test report.
                fail("condition not met in time; last toast: " + toast());
            }
            try {
                // Sleeping 20 ms gives the network threads time to run; that is about 1500 polls
                // before the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the network and the main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        until(() -> {
            // Idling before each check runs the callbacks that network threads posted, so the
            // condition sees their effect.
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits for a toast with this text, running the main looper one task at a time (the app reuses one Toast, so a
     * later message would cover it).
     */
    protected static void waitForToast(String text) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        until(() -> {
            // Checks after every single task and stops the moment the toast matches; a full idle
            // could go on and let a later toast replace it.
            while (!text.equals(toast()) && !looper.isIdle()) {
                looper.runOneTask();
            }
            return text.equals(toast());
        });
    }

    /**
     * Lets every call the app has sent to the server finish and its answer be shown: no call in
     * flight for three looks in a row (a call handed to a background thread starts a moment later).
     */
    protected static void settle() {
        // An array, so the lambda can carry the count from one poll to the next.
        int[] quiet = {0};
        // quiet counts consecutive polls with nothing running or queued in any client, and any
        // busy poll resets it to 0. For example, quiet, quiet, busy, quiet, quiet, quiet settles
        // on the sixth poll.
        waitFor(() -> (quiet[0] = appClients().stream().mapToInt(c -> c.dispatcher().runningCallsCount()
                + c.dispatcher().queuedCallsCount()).sum() == 0 ? quiet[0] + 1 : 0) >= 3);
        // One more idle delivers the callbacks posted as the last call finished.
        waitFor(() -> true);
    }

    /** The HTTP clients of both sides' APIs that have made their first call. */
    private static List<OkHttpClient> appClients() {
        List<OkHttpClient> clients = new ArrayList<>();
        try {
            // Reads private singletons by reflection; if a field is renamed, the lookup throws and
            // is rethrown below as IllegalStateException.
            Field ins = HttpClient.class.getDeclaredField("mInstance");
            Field retrofit = HttpClient.class.getDeclaredField("singleton");
            ins.setAccessible(true);
            retrofit.setAccessible(true);
            Object holder = ins.get(null);
            // A null holder means this API has made no call yet, so there is nothing to wait for.
            if (holder != null) {
                clients.add((OkHttpClient) ((Retrofit) retrofit.get(holder)).callFactory());
            }
            // the residents' side: Retrofit's service proxy keeps its Retrofit as the handler's outer instance
            Field service = Factory.class.getDeclaredField("service");
            service.setAccessible(true);
            Object api = service.get(null);
            if (api != null) {
                Object handler = Proxy.getInvocationHandler(api);
                Field outer = handler.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                // callFactory() is cast to OkHttpClient, so this relies on the service's Retrofit
                // using an OkHttpClient.
                clients.add((OkHttpClient) ((Retrofit) outer.get(handler)).callFactory());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return clients;
    }

    // ---------------------------------------------------------------- the stand-in

    /** A call of the newer API as the signed-in user (uid and token added, to set up what a job starts from); its result. */
    protected static JsonElement call(String method, String... keyValues) {
        JsonObject body = new JsonObject();
        // The session comes from NeighbourApplication, so signIn or a UI login must have run
        // first.
        body.addProperty("uid", NeighbourApplication.user_id);
        body.addProperty("token", NeighbourApplication.token);
        // keyValues alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        // Every method of the newer API goes through one endpoint, with the method named in the
        // server query parameter.
        JsonObject reply = JsonParser.parseString(http(post("Common/index?server=" + method, body.toString()))).getAsJsonObject();
        // The whole reply becomes the failure message, so a refused call shows its error.
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
        return reply.get("result");
    }

    private static Request post(String path, String json) {
        return new Request.Builder().url(server.url() + path).post(RequestBody.create(MediaType.parse("application/json"), json)).build();
    }

    /** The body of the stand-in's answer. */
    protected static String http(Request request) {
        // A fresh client is used for each request, apart from the app's clients, so settle never
        // counts these requests; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first record of the stand-in's table whose keys hold these values (key, value, ...), or null. */
    protected static JsonObject stored(String table, String... keyValues) {
        // Reads a snapshot, so records written after this call are not seen; values compare as
        // strings, so a stored number 5 matches "5".
        for (JsonElement e : server.snapshot().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                // Any missing key or differing value fails the record; with no pairs at all, the
                // first record matches.
                all &= o.has(keyValues[i]) && keyValues[i + 1].equals(o.get(keyValues[i]).getAsString());
            }
            if (all) {
                return o;
            }
        }
        return null;
    }

    /** An order as the stand-in holds it. */
    protected static JsonObject order(String sn) {
        JsonObject o = stored("orders", "sn", sn);
        assertNotNull("no order " + sn, o);
        return o;
    }

    /** Orders goods at the stand-in for the user's first address, as the confirm-order screen does; its number. */
    protected static String placeOrder(String productId, int number) {
        // The user must have at least one address, or get(0) throws.
        String address = call("addressmanage.getReceiveAddressList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // The returned order_sn can be passed to order() to read the order back.
        return call("order.buyNow", "product_id", productId, "product_number", String.valueOf(number), "member_receive_id", address,
                "module", "shop").getAsJsonObject().get("order_sn").getAsString();
    }

    /** The stand-in's invitation k. */
    protected static JsonObject invite(int k) {
        // k counts from 0 in the snapshot's invites array.
        return server.snapshot().getAsJsonArray("invites").get(k).getAsJsonObject();
    }

    protected static String last(List<String> l) {
        // Throws on an empty list.
        return l.get(l.size() - 1);
    }

    protected static JsonObject last(JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }
}
