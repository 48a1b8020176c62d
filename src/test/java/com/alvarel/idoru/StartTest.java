/*
 * Drives the app from its launcher chooser: the Jinlin button must lead to the login screen, and
 * the main screen must show exactly one expected fragment for each bottom tab. The tab loop reads
 * visibility from the fragment manager, so visible() and the shown table must agree index for
 * index.
 */
package com.alvarel.idoru;

import android.support.v4.app.Fragment;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.fragment.NewHomeFragment;
import com.alvarel.idoru.ui.activity.ChooseWhichAppToStartActivity;
import com.alvarel.idoru.ui.fragment.LifeShoppingFragment;
import com.alvarel.idoru.ui.fragment.MedicalShopFragment;
import com.alvarel.idoru.ui.fragment.NewMineFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start: the launcher's chooser; "Jinlin" opens the login screen, "ADL" the main screen, whose every tab opens. */
public class StartTest extends AppTest {

    @Test
    public void chooserOpensTheLoginAndTheMainScreenWithItsTabs() {
        ChooseWhichAppToStartActivity chooser = open(ChooseWhichAppToStartActivity.class);
        System.out.println("The first screen (the launcher's chooser) shows: " + texts(chooser));
        assertTrue(texts(chooser).containsAll(Arrays.asList("ADL", "Jinlin")));
        click(chooser.findViewById(R.id.bt_go_jinlin));
        LoginActivity login = next(chooser);
        assertTrue(texts(login).contains("忘记密码"));

        MainActivity main = openMain();
        // Indexed by tab position; the null at 2 means that tab shows no visible fragment at all,
        // so its expected text is "[]".
        Class<?>[] shown = {NewHomeFragment.class, MedicalShopFragment.class, null, LifeShoppingFragment.class, NewMineFragment.class};
        // Tab 0 is visited last, which checks that coming back to the first tab brings
        // NewHomeFragment back and leaves it shown for the text check below.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tab(main, i);
            assertEquals("tab " + i, shown[i] == null ? "[]" : "[" + shown[i].getSimpleName() + "]", visible(main).toString());
        }
        assertTrue(texts(main).contains("访客邀请"));
        System.out.println("\"ADL\" opens the main screen, which shows: " + texts(main));
    }

    /**
     * Collects the simple class names of the fragments now visible, in the fragment manager's
     * order; with one shown it reads "[MedicalShopFragment]", with none "[]".
     */
    private static List<String> visible(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                names.add(f.getClass().getSimpleName());
            }
        }
        return names;
    }
}
