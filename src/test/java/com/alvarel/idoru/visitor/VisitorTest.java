/*
 * Robolectric tests of the invitation screens for temporary visitors, visitors by car, parties and
 * access grants, and of the records page that lists them. Most tests reach a form through form(),
 * which goes from the records page through the send page to the activity for the chosen row. The
 * rule tests open a form directly instead. After a submit, each test follows the screen that
 * opens, waits for its text and compares it with invite(0), server.snapshot() or the records page
 * read through records(). Setup the screens don't need is made with call(), and party guests
 * accept over plain HTTP through http().
 */
package com.alvarel.idoru.visitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.AuthAccessRequestActivity;
import com.alvarel.idoru.ui.activity.AuthResponseInfoAndCancelActivity;
import com.alvarel.idoru.ui.activity.ChooseCouponActivity;
import com.alvarel.idoru.ui.activity.ChooseCouponInPartyActivity;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeActivity;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeWithCarActivity;
import com.alvarel.idoru.ui.activity.MultInvitersGenerateActivity;
import com.alvarel.idoru.ui.activity.MultInvitorsActivity;
import com.alvarel.idoru.ui.activity.TempInvitorActivity;
import com.alvarel.idoru.ui.activity.TempInvitorWithCarActivity;
import com.alvarel.idoru.ui.activity.VisitorInviteActivity;
import com.alvarel.idoru.ui.activity.VisitorSendPageActivity;
import com.google.gson.JsonObject;

import okhttp3.Request;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Visitors and invitations (ADL side): temporary visitor, by car, party, grant access, the records. */
public class VisitorTest extends AppTest {

    /** From the records' page to the form of invitation type `row` (0 temporary, 1 car, 2 party, 3 grant). */
    static <T extends Activity> T form(int row, Class<T> cls) {
        // Each call opens a fresh records page. The send page's rows must match the mapping in the
        // javadoc, so row and cls have to agree.
        VisitorInviteActivity home = open(VisitorInviteActivity.class);
        click(home, R.id.tv_send_save);
        VisitorSendPageActivity send = next(home, VisitorSendPageActivity.class);
        clickItem(send.findViewById(R.id.recycler_view), row);
        return next(send, cls);
    }

    /** The list of the records' tab (0 ongoing, 1 finished), once its first page is in (till then it shows the loading row). */
    static RecyclerView records(VisitorInviteActivity home, int page) {
        // The tabs are child fragments of the page's first fragment, so both managers are waited
        // on: first for that fragment, then for its two tabs.
        waitFor(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        waitFor(() -> tabs.size() == 2);
        SwipeRefreshLayout loading = tabs.get(page).getView().findViewById(R.id.swipe_refresh_layout);
        // Waiting for the spinner to stop is what lets callers index getChildAt(0) on the returned
        // list right away.
        waitFor(() -> !loading.isRefreshing());
        return tabs.get(page).getView().findViewById(R.id.rv);
    }

    @Test
    public void inviteATemporaryVisitor() {
        signIn(OWNER);
        TempInvitorActivity form = form(0, TempInvitorActivity.class);
        // A form without a house refuses to submit (see partyAndGrantFormRules), so each test
        // waits for the house address before acting.
        waitFor(() -> texts(form).contains("翠苑一区1幢1单元101室"));
        click(form, R.id.cl_inviter_type);
        clickItem(sheet(form, "type").findViewById(R.id.rv), 1);
        type(form, R.id.et_mobile, "13900000009");
        click(form, R.id.tv_send_save);
        GenerateInviterCodeActivity code = next(form, GenerateInviterCodeActivity.class);
        waitFor(() -> texts(code).contains("访客手机：13900000009"));
        String invitationCode = invite(0).getAsJsonArray("accept").get(0).getAsJsonObject().get("invite_code").getAsString();
        // The texts are joined first because the code need not sit in a single view.
        assertTrue(String.join("", texts(code)).contains(invitationCode));
        assertTrue(texts(code).contains("访客身份：快递外卖"));
        click(code, R.id.tv_send_sms);
        waitFor(() -> "短信已发送".equals(toast()));
        assertEquals(2, invite(0).get("note_limit").getAsInt());
    }

    @Test
    public void temporaryVisitorFormRules() {
        signIn(OWNER);
        TempInvitorActivity form = open(TempInvitorActivity.class);
        waitFor(() -> texts(form).contains("翠苑一区1幢1单元101室"));
        // nothing typed or chosen
        click(form, R.id.tv_send_save);
        // All failed checks come back in one toast, one line each in the form's order and each
        // ending in \n, so the trailing newline is part of the expected text.
        assertEquals("手机号不能为空\n未选择访客身份\n", toast());
        // a malformed mobile: the stand-in refuses it and the form says so
        click(form, R.id.cl_inviter_type);
        clickItem(sheet(form, "type").findViewById(R.id.rv), 0);
        // The form does not refuse a seven-digit mobile on its own; the refusal returns from the
        // request as the toast.
        type(form, R.id.et_mobile, "1390000");
        click(form, R.id.tv_send_save);
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertEquals(0, server.snapshot().getAsJsonArray("invites").size());
    }

    @Test
    public void inviteAVisitorByCar() {
        signIn(OWNER);
        TempInvitorWithCarActivity form = form(1, TempInvitorWithCarActivity.class);
        waitFor(() -> texts(form).contains("翠苑一区1幢1单元101室"));
        // plate: province 浙 on the picker, the letter as it stands (F), then the rest
        click(form, R.id.spinner);
        View picker = sheet(form, "ChooseCarStart2NumsFragment");
        pickWheel(picker.findViewById(R.id.wv_building), 11);
        click(picker, R.id.tv_sure);
        // The rest of the plate is typed in lower case and comes back upper-cased after the
        // province and letter: 浙 + F + c5678 reads 浙FC5678 on the code page.
        type(form, R.id.et_id_card_id, "c5678");
        click(form, R.id.cl_inviter_type);
        clickItem(sheet(form, "type").findViewById(R.id.rv), 0);
        type(form, R.id.et_mobile, "13900000010");
        // a parking coupon from the owner's coupons (row 0 is "no coupon")
        click(form, R.id.cl_send_coupon);
        ChooseCouponActivity coupons = next(form, ChooseCouponActivity.class);
        // The coupon rows arrive from a request, so the pick waits for a coupon to be listed.
        waitFor(() -> texts(coupons).contains("停车抵用券"));
        clickItem(coupons.findViewById(R.id.rv_real_estate_cert), 1);
        assertTrue(texts(form).contains("5.00"));
        click(form, R.id.tv_send_save);
        GenerateInviterCodeWithCarActivity code = next(form, GenerateInviterCodeWithCarActivity.class);
        waitFor(() -> texts(code).contains("车牌号码：浙FC5678"));
        assertTrue(texts(code).contains("已赠送停车券"));
        assertTrue(texts(code).contains("5.00"));
        assertTrue(texts(code).contains("访客身份：亲友"));
        JsonObject visitor = invite(0).getAsJsonArray("accept").get(0).getAsJsonObject();
        assertTrue(String.join("", texts(code)).contains(visitor.get("invite_code").getAsString()));
        // A non-zero coupon_data_id shows that the chosen coupon went with the stored visitor
        // entry.
        assertTrue(visitor.get("coupon_data_id").getAsInt() != 0);
    }

    @Test
    public void inviteToAParty() {
        signIn(OWNER);
        MultInvitorsActivity form = form(2, MultInvitorsActivity.class);
        waitFor(() -> texts(form).contains("翠苑一区1幢1单元101室"));
        type(form, R.id.et_subject, "周末烧烤");
        click(form, R.id.cl_inviter_type);
        // On this form cl_inviter_type is the time row, so the wheels picked here set the party
        // time.
        pickDate(1, 5, 9, 18);
        click(form, R.id.tv_send_save);
        MultInvitersGenerateActivity card = next(form, MultInvitersGenerateActivity.class);
        waitFor(() -> texts(card).contains("受邀访客(0人)"));
        // The card shows the subject with 聚会 added, so 周末烧烤 reads 周末烧烤聚会.
        assertTrue(String.join("", texts(card)).contains("周末烧烤聚会"));
        // WeChat is not on the device
        click(card, R.id.tv_send_save);
        assertEquals("您尚未安装微信,请先安装微信", message((AlertDialog) ShadowDialog.getLatestDialog()));
        // two guests accept on the invitation page: one by car
        String page = invite(0).get("token").getAsString();
        // The guest page sits beside the API under h5/. Replacing api/ in server.url() with
        // h5/invite.html?token= plus the token gives its address, and the guest's mobile (and
        // plate for the car guest) are appended to it.
        String base = server.url().replace("api/", "h5/invite.html?token=" + page);
        assertTrue(http(new Request.Builder().url(base + "&mobile=" + RELATIVE + "&license_plate=浙B12345").build()).contains("已接受邀请"));
        assertTrue(http(new Request.Builder().url(base + "&mobile=13900000011").build()).contains("已接受邀请"));
        // later the owner opens the invitation again from the ongoing records
        close(card);
        VisitorInviteActivity home = open(VisitorInviteActivity.class);
        // Row 0 of the ongoing tab is this party, the only invitation made in this test.
        clickItem(records(home, 0), 0);
        MultInvitersGenerateActivity again = next(home, MultInvitersGenerateActivity.class);
        RecyclerView guests = again.findViewById(R.id.rv_persons);
        // The title count and the guest rows fill separately, so both are waited on before a row
        // is touched.
        waitFor(() -> texts(again).contains("受邀访客(2人)") && guests.getChildCount() == 2);
        // a parking coupon for the guest by car
        click(guests.getChildAt(0), R.id.textView57);
        ChooseCouponInPartyActivity coupons = next(again, ChooseCouponInPartyActivity.class);
        clickItem(coupons.findViewById(R.id.rv_coupons), 0);
        // Giving the coupon goes through a request, so the row's label is waited on until it reads
        // 已赠送.
        waitFor(() -> "已赠送".equals(text(guests.getChildAt(0), R.id.textView57)));
        // remove the other guest
        click(guests.getChildAt(1), R.id.textView58);
        waitFor(() -> texts(again).contains("受邀访客(1人)"));
        // cancel the invitation
        click(again, R.id.tv_cancel_invite);
        confirmAlert();
        waitFor(() -> "取消邀请成功".equals(toast()));
        assertEquals("cancel", invite(0).get("status").getAsString());
    }

    @Test
    public void partyAndGrantFormRules() {
        signIn(OWNER);
        MultInvitorsActivity party = open(MultInvitorsActivity.class);
        waitFor(() -> texts(party).contains("翠苑一区1幢1单元101室"));
        // no subject, no time
        click(party, R.id.tv_send_save);
        assertEquals("主题不能为空\n未选择时间\n", toast());
        // a party time already past (1 January, 0:00 of this year) is not taken
        click(party, R.id.cl_inviter_type);
        pickDate(0, 0, 0, 0);
        // A past time is refused as soon as it is picked. The end-before-start case below is
        // caught only on submit.
        assertEquals("选择时间不能低于当前时间", toast());

        AuthAccessRequestActivity grant = open(AuthAccessRequestActivity.class);
        waitFor(() -> texts(grant).contains("翠苑一区1幢1单元101室"));
        click(grant, R.id.tv_send_save);
        assertEquals("手机号不能为空\n授权开始时间未选择\n授权结束时间未选择\n", toast());
        type(grant, R.id.et_mobile, "13900000012");
        // an end already past is not taken
        click(grant, R.id.cl_end_time);
        // A past end is refused at once, even before any start has been chosen.
        pickDate(0, 0, 0, 0);
        assertEquals("选择时间不能低于当前时间", toast());
        // an end before the start
        click(grant, R.id.cl_start_time);
        pickDate(2, 0, 0, 0);
        click(grant, R.id.cl_end_time);
        pickDate(1, 0, 0, 0);
        click(grant, R.id.tv_send_save);
        // Mobile and both times now pass, so the toast holds only the order check. None of these
        // refusals sent anything, so no invitation is stored.
        assertEquals("结束时间应在开始时间之后\n", toast());
        assertEquals(0, server.snapshot().getAsJsonArray("invites").size());

        // no house to choose: a user without one
        signIn(NO_HOUSE);
        MultInvitorsActivity none = open(MultInvitorsActivity.class);
        settle();
        type(none, R.id.et_subject, "生日会");
        click(none, R.id.cl_inviter_type);
        pickDate(1, 0, 0, 0);
        click(none, R.id.tv_send_save);
        // Subject and time are valid here, so the missing house is the only line left.
        assertEquals("未选择房产\n", toast());
    }

    @Test
    public void grantAccessAndCancelIt() {
        signIn(OWNER);
        AuthAccessRequestActivity form = form(3, AuthAccessRequestActivity.class);
        waitFor(() -> texts(form).contains("翠苑一区1幢1单元101室"));
        click(form, R.id.cl_start_time);
        pickDate(1, 2, 0, 0);
        click(form, R.id.cl_end_time);
        pickDate(1, 5, 0, 0);
        type(form, R.id.et_mobile, RELATIVE);
        click(form, R.id.tv_send_save);
        AuthResponseInfoAndCancelActivity info = next(form, AuthResponseInfoAndCancelActivity.class);
        waitFor(() -> texts(info).contains(RELATIVE));
        assertTrue(texts(info).contains("翠苑一区1幢1单元101室"));
        // On this page tv_send_save is the cancel button; once the cancel is confirmed it is
        // hidden.
        click(info, R.id.tv_send_save);
        confirmAlert();
        waitFor(() -> info.findViewById(R.id.tv_send_save).getVisibility() == View.GONE);
        assertEquals("cancel", invite(0).get("status").getAsString());
    }

    @Test
    public void invitationRecordsByState() {
        signIn(OWNER);
        // The records are made through call() instead of the screens: an ongoing temporary
        // invitation, and a grant that is then cancelled so it moves to the finished tab.
        call("visitor.addInvite", "type", "tmp_man", "house_id", "100101", "mobile", "13900000013", "tmp_type", "relative");
        // Next year keeps the grant's range in the future whatever day the test runs: run in year
        // Y, both ends fall in Y+1.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        // cancelInvite takes the id returned by addInvite.
        int grant = call("visitor.addInvite", "type", "grant", "house_id", "100101", "mobile", RELATIVE,
                "invitee_start", year + "-01-01", "invitee_end", year + "-02-01").getAsJsonObject().get("id").getAsInt();
        call("visitor.cancelInvite", "invite_id", String.valueOf(grant));
        VisitorInviteActivity home = open(VisitorInviteActivity.class);
        RecyclerView ongoing = records(home, 0), done = records(home, 1);
        waitFor(() -> texts(ongoing).contains("13900000013(亲友)") && texts(done).contains("已取消"));
        assertEquals("13900000013(亲友)", text(ongoing.getChildAt(0), R.id.textView51));
        // The finished row shows the bare mobile, while the ongoing row adds the visitor type in
        // brackets after it.
        assertEquals(RELATIVE, text(done.getChildAt(0), R.id.textView51));
        assertEquals("已取消", text(done.getChildAt(0), R.id.textView60));
        // a finished grant opens its details without the cancel button
        clickItem(done, 0);
        AuthResponseInfoAndCancelActivity info = next(home, AuthResponseInfoAndCancelActivity.class);
        waitFor(() -> texts(info).contains(RELATIVE));
        assertEquals(View.GONE, info.findViewById(R.id.tv_send_save).getVisibility());
        // an ongoing temporary invitation opens its code page
        clickItem(ongoing, 0);
        GenerateInviterCodeActivity code = next(home, GenerateInviterCodeActivity.class);
        waitFor(() -> texts(code).contains("访客手机：13900000013"));
        // This invitation carries no coupon, so the code page must lack the coupon line that
        // inviteAVisitorByCar sees.
        assertFalse(texts(code).contains("已赠送停车券"));
    }
}
