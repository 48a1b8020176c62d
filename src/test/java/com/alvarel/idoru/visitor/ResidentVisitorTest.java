/*
 * Robolectric tests of the resident's visitor invitations, driven through the app's screens and
 * checked against the records `server` keeps. Each test signs in as OWNER, opens the invitation
 * list and moves from screen to screen with click and next. Wherever a view fills from a request,
 * the test waits with waitFor. The shared newInvitation opens the form only once the list has
 * loaded, and swipeLeft sends raw touch events to bring up a row's delete popup. invite(0) and
 * server.snapshot() then confirm what the screens report.
 */
package com.alvarel.idoru.visitor;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.R;
import com.alvarel.neighbour.activity.CreatInvitationActivity;
import com.alvarel.neighbour.activity.InvitationDetailActivity;
import com.alvarel.neighbour.activity.InvitationPayActivity;
import com.alvarel.neighbour.activity.VisitorInvitationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitors on the residents' side: the invitation list, a new invitation, deleting one, paying a visitor's parking. */
public class ResidentVisitorTest extends AppTest {

    /** The resident's invitations. */
    static ListView invitations(VisitorInvitationActivity a) {
        return a.findViewById(R.id.data_list);
    }

    /** The new-invitation form, from the resident's own visitor list. */
    static CreatInvitationActivity newInvitation(VisitorInvitationActivity mine) {
        // The create button is pressed only after the house label has text, so the list's data is
        // in and the form opens with that house, as the first test asserts.
        waitFor(() -> text(mine, R.id.house_tv).length() > 0);
        click(mine, R.id.creat_invitation_bt);
        return next(mine, CreatInvitationActivity.class);
    }

    @Test
    public void inviteAVisitorAndDeleteTheInvitation() {
        signIn(OWNER);
        VisitorInvitationActivity mine = open(VisitorInvitationActivity.class);
        CreatInvitationActivity form = newInvitation(mine);
        assertEquals("翠苑一区1幢1单元101室", text(form, R.id.house_tv));
        type(form, R.id.invitee_name_tv, "王芳");
        click(form, R.id.sex_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.woman_tv));
        // a start on 30 April: the end's day wheel stops at the 30th, no 31 April
        click(form, R.id.start_time_tv);
        pickDate(1, 3, 29, 10);
        click(form, R.id.end_time_tv);
        pickDate(0, 0, 1, 0);
        // substring(5) drops the four-digit year and its dash, so the check holds whatever year
        // the test runs in.
        assertEquals("4-30   10:00:00", text(form, R.id.end_time_tv).substring(5));    // after the year
        // next year, 1 January 10:00 to 12:00 (the end wheel offers the day from the start on)
        click(form, R.id.start_time_tv);
        pickDate(1, 0, 0, 10);
        click(form, R.id.end_time_tv);
        pickDate(0, 0, 0, 2);
        // a parking coupon from the popup, once the coupons are in
        settle();
        click(form, R.id.coupon_check_tv);
        // The coupon picker is a PopupWindow, not a dialog, so it is reached through the
        // application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView coupons = popup.findViewById(R.id.coupon_list);
        waitFor(() -> coupons.getChildCount() > 0);
        // performItemClick on position 0 selects the first coupon as a tap would, and sure_bt then
        // closes the popup.
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        click(popup, R.id.sure_bt);
        assertEquals("5.00抵用券", text(form, R.id.coupon_check_tv));
        click(form, R.id.creat_invitation_bt);
        InvitationDetailActivity detail = next(form, InvitationDetailActivity.class);
        waitFor(() -> texts(detail).contains("访客：王芳 女士"));
        assertTrue(texts(detail).contains("停车券：停车抵用券"));
        // The door code on the detail page must equal the invite_code of the first accepted entry
        // stored for the invitation, which ties the page to the server record.
        JsonObject visitor = invite(0).getAsJsonArray("accept").get(0).getAsJsonObject();
        assertTrue(texts(detail).contains("开门码：" + visitor.get("invite_code").getAsString()));

        // back to the list, which shows it; swipe the row, delete, confirm
        close(detail);
        backTo(mine);
        waitFor(() -> texts(invitations(mine)).contains("王芳"));
        assertEquals(1, invitations(mine).getChildCount());
        swipeLeft(invitations(mine), invitations(mine).getChildAt(0));
        // The swipe opens a popup whose whole content view is the delete action, and sure()
        // confirms it.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        sure();
        waitFor(() -> invitations(mine).getChildCount() == 0);
        // The record stays in the server's store with deleted set to 1 after its row has left the
        // list, so deletion is checked by that flag and not by the record being absent.
        assertEquals("1", invite(0).get("deleted").getAsString());
    }

    /**
     * Sends a left swipe straight to the list: a down 10 px from its right edge at the row's
     * vertical middle, then a move and an up at x 10, 50 ms apart. row.getTop() is relative to the
     * list, so y is in the list's coordinates. On a 1080 px list the finger travels from 1070 to
     * 10.
     */
    static void swipeLeft(View list, View row) {
        int y = row.getTop() + row.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Presses submit after filling one field at a time, so each toast names the next check in the
     * form's order: name, gender, start, end.
     */
    @Test
    public void newInvitationRules() {
        signIn(OWNER);
        CreatInvitationActivity form = newInvitation(open(VisitorInvitationActivity.class));
        click(form, R.id.creat_invitation_bt);
        assertEquals("请输入姓名", toast());
        type(form, R.id.invitee_name_tv, "王芳");
        click(form, R.id.creat_invitation_bt);
        assertEquals("请选择性别", toast());
        click(form, R.id.sex_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.man_tv));
        // the end is picked from the start on
        click(form, R.id.end_time_tv);
        // An end tapped before any start is refused and sets nothing; the next two toasts still
        // ask first for a start and then for an end.
        assertEquals("请先选择开始时间", toast());
        click(form, R.id.creat_invitation_bt);
        assertEquals("请选择开始时间", toast());
        click(form, R.id.start_time_tv);
        pickDate(1, 0, 0, 10);
        click(form, R.id.creat_invitation_bt);
        assertEquals("请选择结束时间", toast());
        // an end equal to the start: the stand-in refuses it
        click(form, R.id.end_time_tv);
        // The form itself accepts an end equal to the start and sends the request; the refusal
        // comes back only as the generic failure toast, and no invitation is stored.
        pickDate(0, 0, 0, 0);
        click(form, R.id.creat_invitation_bt);
        waitFor(() -> "加载失败,请稍后再试".equals(toast()));
        assertEquals(0, server.snapshot().getAsJsonArray("invites").size());
    }

    @Test
    public void payAVisitorsParkingUpToThePayment() {
        signIn(OWNER);
        // a visitor invited by car whose car came in 50 minutes ago
        call("visitor.addInvite", "type", "tmp_car", "house_id", "100101", "mobile", "13900000014", "tmp_type", "relative",
                "license_plate", "沪B55667");
        VisitorInvitationActivity mine = open(VisitorInvitationActivity.class);
        waitFor(() -> invitations(mine).getChildCount() == 1);
        assertEquals(View.VISIBLE, invitations(mine).getChildAt(0).findViewById(R.id.payment_tv).getVisibility());
        click(invitations(mine).getChildAt(0), R.id.payment_tv);
        InvitationPayActivity pay = next(mine, InvitationPayActivity.class);
        waitFor(() -> texts(pay).contains("沪B55667"));
        click(pay, R.id.pay_bt);
        // Both the dialog's type and its message are checked, so an earlier dialog cannot satisfy
        // the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "支付已取消".equals(message(ShadowDialog.getLatestDialog())));
        // The park order is created before the payment step, so exactly one exists, and it stays
        // wait_pay because the payment was cancelled.
        assertEquals(1, server.orderNumbers("10001", "park").size());
        assertEquals("wait_pay", server.snapshot().getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());

        // the invitation is deleted from a second list (as on another phone); back on this list, its row is gone too
        VisitorInvitationActivity other = open(VisitorInvitationActivity.class);
        waitFor(() -> invitations(other).getChildCount() == 1);
        swipeLeft(invitations(other), invitations(other).getChildAt(0));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        sure();
        waitFor(() -> invitations(other).getChildCount() == 0);
        backTo(mine);
        settle();
        // mine showed the row before other deleted it, so this count is 0 only if mine loads its
        // list again when it comes back to the front; settle() lets that reload finish.
        assertEquals(0, invitations(mine).getChildCount());
    }
}
