package com.alvarel.idoru;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.ui.activity.ChooseWhichAppToStartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the job tests share: the launcher's way to the main screen, its tabs, the screen a tap opened. */
public abstract class JobTest extends AppTest {

    /** The launcher's chooser, then "ADL": the main screen. */
    protected static MainActivity openMain() {
        ChooseWhichAppToStartActivity chooser = Robolectric.buildActivity(ChooseWhichAppToStartActivity.class).setup().get();
        chooser.findViewById(R.id.bt_go_adl).performClick();
        return next(chooser);
    }

    /** Taps a tab of the main screen's tab bar (0 Home, 1 喜乐邦, 2 the door button, 3 生活购, 4 Mine). */
    protected static void tab(MainActivity main, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        waitFor(() -> true);
    }

    /** Builds the screen the activity started last, with the Intent it started it with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the activity started last (the intent is taken). */
    protected static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Waits for a toast with this text, running the main looper one task at a time (the app reuses one Toast, so a
     * later message would cover it).
     */
    protected static void waitForToast(String text) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (text.equals(toast())) {
                return;
            }
            if (looper.isIdle()) {
                sleep();
            } else {
                looper.runOneTask();
            }
        }
        fail("no toast " + text + ", last: " + toast());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A user's tap: what is pending on the main thread runs first (ButterKnife drops a second click until it has). */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Each test starts with no screens of earlier tests listening for events. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
