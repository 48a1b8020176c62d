/*
 * Robolectric tests of the account screens. They drive the real UI through AppTest's helpers
 * against the StubServer, then check both what the screens show and what the server stored. Each
 * flow starts on the main screen as a guest, reaches the login screen through the Mine tab, and
 * types into fields by id before tapping. Results are waited for through toasts, which is how
 * these screens report success and refusal. Server state is read back with snapshot() or stored()
 * to show that a refusal changed nothing.
 */
package com.alvarel.idoru;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.fragment.RegisterFragment;
import com.alvarel.idoru.ui.activity.ResetPswActivity;
import com.alvarel.idoru.ui.activity.ShowProtoColActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, register with an SMS code, reset a forgotten password, and the rules they rest on. */
public class AccountTest extends AppTest {

    /** Mine (a guest) → the login screen: 登录成功, back to the main screen, Home and Mine show the user; a restart keeps the login. */
    @Test
    public void logInFromMine() {
        MainActivity main = openMain();
        tab(main, 4);
        // next builds whatever screen this tap started; a screen other than LoginActivity fails
        // with ClassCastException at this assignment.
        click(main.findViewById(R.id.image_mine_avatar));
        LoginActivity login = next(main);
        logIn(login, OWNER, "abc12345");
        waitForToast("登录成功");
        // The login screen closes itself and starts the main screen; nextName takes that intent
        // off the queue.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextName(login));
        // Mine fills in the user's name, mobile and balance only after asynchronous calls finish,
        // so waitFor runs the looper until all three show.
        waitFor(() -> texts(main).containsAll(Arrays.asList("张伟", OWNER, "￥ 120.00")));
        tab(main, 0);
        // Home's title ending in the room shows that the house data arrived as well.
        waitFor(() -> text(main, R.id.title_tv).endsWith("101室"));

        // A restart: memory is gone, a new Application reads the saved session back.
        NeighbourApplication.user_id = NeighbourApplication.token = NeighbourApplication.user_mobile = "";
        // user_id was blanked just above, so the assertion below shows that onCreate read it back
        // from saved storage and not from memory.
        Application app = new NeighbourApplication();
        // attach is not public, so it is called by reflection with the test application's base
        // context; the new Application therefore sees the same stored preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        assertEquals("10001", NeighbourApplication.user_id);
        MainActivity again = openMain();
        tab(again, 4);
        waitFor(() -> texts(again).contains("张伟"));
    }

    /** A password outside 6-20 letters or digits is refused at once; a wrong one gets the server's message. */
    @Test
    public void logInRefusals() {
        LoginActivity login = loginScreen();
        // Five characters is refused on the device itself, so the toast is already there without
        // waiting.
        logIn(login, OWNER, "abc12");
        assertEquals("密码只能是6至20位的字母和数字", toast());
        // The length is right, but the underscore fails the same local check.
        logIn(login, OWNER, "abc_12345");
        assertEquals("密码只能是6至20位的字母和数字", toast());
        // The form is valid, so this attempt reaches the server, and its refusal has to be waited
        // for.
        logIn(login, OWNER, "abc123456");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves no session behind.
        assertEquals("", NeighbourApplication.user_id);
    }

    /** The register tab: the code the stand-in sent, the agreement box, 注册成功 and the main screen; the account exists. */
    @Test
    public void register() {
        LoginActivity login = loginScreen();
        View form = registerForm(login);
        String mobile = "13900000009";
        type(form, R.id.text_phone, mobile);
        click(form.findViewById(R.id.btn_get_code));
        waitForToast("验证码已发送");
        // Right after the send, the code button shows its countdown in seconds.
        assertEquals("120秒", text(form, R.id.btn_get_code));
        // lastSmsCode reads the code the server issued for this mobile, as the user would read it
        // from the SMS.
        type(form, R.id.text_code, server.lastSmsCode(mobile));
        type(form, R.id.text_password, "pass1234");
        click(form.findViewById(R.id.cb_to_agreement));
        click(form.findViewById(R.id.btn_register));
        waitForToast("注册成功");
        assertEquals(MainActivity.class.getName(), nextName(login));
        // The server's users table must now contain the new mobile.
        assertTrue(server.snapshot().get("users").toString().contains(mobile));
        assertFalse(NeighbourApplication.user_id.isEmpty());
    }

    /** No agreement, no call; a wrong code gets the server's refusal; the agreement page opens. */
    @Test
    public void registerRefusalsAndAgreement() {
        LoginActivity login = loginScreen();
        View form = registerForm(login);
        String mobile = "13900000009";
        type(form, R.id.text_phone, mobile);
        click(form.findViewById(R.id.btn_get_code));
        waitForToast("验证码已发送");
        // Chooses a code that surely differs from the one issued: if the issued code is 000000,
        // 111111 is used instead.
        String wrong = "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000";
        type(form, R.id.text_code, wrong);
        type(form, R.id.text_password, "pass1234");
        click(form.findViewById(R.id.btn_register));
        // With the box unticked the refusal happens locally, so the toast is immediate and nothing
        // is sent.
        assertEquals("你还没有同意注册协议", toast());
        click(form.findViewById(R.id.cb_to_agreement));
        click(form.findViewById(R.id.btn_register));
        waitForToast("验证码错误");
        // The wrong code created no account.
        assertFalse(server.snapshot().get("users").toString().contains(mobile));
        // a password the stand-in refuses (under 8) leaves the code to use again
        type(form, R.id.text_code, server.lastSmsCode(mobile));
        // Six characters passes the app's 6-20 rule but not the server's 8-20 rule, so this
        // refusal comes from the server.
        type(form, R.id.text_password, "pass12");
        click(form.findViewById(R.id.btn_register));
        waitForToast("密码须为8-20位字母或数字");
        assertTrue(server.lastSmsCode(mobile) != null);

        click(form.findViewById(R.id.tv_to_agreement));
        ShowProtoColActivity agreement = next(login);
        WebView page = agreement.findViewById(R.id.wv);
        // The agreement screen is checked by the last URL its WebView loaded, because Robolectric
        // renders no page.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("agreement.html"));
    }

    /** 忘记密码: the code, a new password, 重置密码成功！; the new password logs in. */
    @Test
    public void resetPassword() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.btn_forget_psw));
        ResetPswActivity reset = next(login);
        type(reset, R.id.text_phone, OWNER);
        click(reset.findViewById(R.id.btn_get_code));
        waitForToast("验证码已发送");
        type(reset, R.id.text_code, server.lastSmsCode(OWNER));
        // A six-character password, which the reset flow accepts (unlike registration).
        type(reset, R.id.text_new_password, "newpw9");
        // a confirmation that differs is refused; the old password stays
        type(reset, R.id.text_confirm_password, "newpw8");
        click(reset.findViewById(R.id.btn_confirm));
        assertEquals("两次输入的密码不一致", toast());
        // settle lets any request the mismatch might have sent finish first, so the stored
        // password is not read too early to notice a change.
        settle();
        assertEquals("abc12345", stored("users", "mobile", OWNER).get("password").getAsString());
        type(reset, R.id.text_confirm_password, "newpw9");
        click(reset.findViewById(R.id.btn_confirm));
        waitForToast("重置密码成功！");
        // Only the reset screen closes; the login screen is still open and is reused below with
        // the new password.
        assertTrue(reset.isFinishing());

        logIn(login, OWNER, "newpw9");
        waitForToast("登录成功");
    }

    /** The login screen as Mine opens it for a guest. */
    private static LoginActivity loginScreen() {
        MainActivity main = openMain();
        tab(main, 4);
        // Lets Mine's start-up requests finish, so the avatar tap acts on the finished guest
        // state.
        settle();
        click(main.findViewById(R.id.image_mine_avatar));
        return next(main);
    }

    /** The register tab's form. */
    private static View registerForm(LoginActivity login) {
        click(login.findViewById(R.id.btn_tab_register));
        // The register fields are looked up in the fragment's own view, because the login screen
        // uses the same ids, such as text_phone and text_password.
        return fragment(login, RegisterFragment.class).getView();
    }

    /**
     * Only types and taps; callers wait for the resulting toast themselves.
     */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.text_phone, mobile);
        type(login, R.id.text_password, password);
        click(login.findViewById(R.id.btn_login));
    }
}
