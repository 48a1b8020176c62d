package com.alvarel.idoru;

import android.content.Intent;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.ui.activity.ChooseWhichAppToStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start: the launcher's chooser, "ADL" opens the main screen. */
public class StartTest extends AppTest {

    @Test
    public void chooserOpensTheMainScreen() {
        ChooseWhichAppToStartActivity chooser = Robolectric.buildActivity(ChooseWhichAppToStartActivity.class).setup().get();
        System.out.println(texts(chooser));
        chooser.findViewById(R.id.bt_go_adl).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(R.id.frame_main) != null);
        System.out.println(texts(main));
        assertTrue(true);
    }
}
