/*
 * Drives the parking-fee screens under Robolectric, both the app's own pay screens and the
 * residents' side screens, and checks them against the test server in the inherited server field.
 * Each test signs in, opens a screen, taps through it and waits for text to appear. It then reads
 * the server's stored orders, coupons and balances to prove the app sent the right fee and payment
 * method. Alipay answers unpaid until a test calls PayTask.setAnswerPaidForTest(true), and an
 * order counts as paid on the server only once the test calls server.markPaid on its number.
 * paidParking gives the records test one paid order before any screen opens.
 */
package com.alvarel.idoru;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.ChooseCouponActivity;
import com.alvarel.idoru.ui.activity.PayCarMoneyActivity;
import com.alvarel.idoru.ui.activity.PayCarMoneyResultActivity;
import com.alvarel.idoru.ui.activity.PayCarRecordDetailsActivity;
import com.alvarel.idoru.ui.activity.PayCarRecordsActivity;
import com.alvarel.idoru.ui.activity.PayWaitActivity;
import com.alvarel.idoru.utils.TimeUtil;
import com.alvarel.neighbour.activity.ParkHistoryActivity;
import com.alvarel.neighbour.activity.ParkOrderDetailActivity;
import com.alvarel.neighbour.activity.ParkingPaymentActivity;
import com.alvarel.neighbour.activity.PayStateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parking: pay the fee (ADL), the payment records, the residents' side (Jinlin). */
public class ParkingTest extends AppTest {

    /**
     * Park orders are looked up on the server under this uid, and every test that reads them signs
     * in as OWNER first.
     */
    private static final String UID = "10001";

    @Test
    public void payTheParkingFee() {
        signIn(OWNER);
        PayWaitActivity wait = open(PayWaitActivity.class);
        // Both plates must be listed before row 0 is tapped; row 0 is the car that can be paid,
        // while the other one, still in its free time, opens nothing (see paySheetAndCouponRules).
        waitFor(() -> texts(wait).containsAll(Arrays.asList("浙A12345", "计费时长:", "浙A6B789", "距离免费时长结束还有:")));
        click(list(wait).getChildAt(0));
        PayCarMoneyActivity pay = next(wait, PayCarMoneyActivity.class);
        // The full fee before any coupon is 9.00.
        waitFor(() -> texts(pay).contains("¥9.00"));
        // a 5.00 coupon lowers the fee
        click(pay.findViewById(R.id.tv_coupon_nums));
        ChooseCouponActivity choose = next(pay, ChooseCouponActivity.class);
        // The adapter can report its four coupons before any row is laid out, so the wait also
        // needs more than one child view, since child 1 is tapped next.
        waitFor(() -> list(choose).getAdapter().getItemCount() == 4 && list(choose).getChildCount() > 1);
        click(list(choose).getChildAt(1));
        // 9.00 minus the 5.00 coupon gives 4.00, and the discount line reads -¥5.00.
        waitFor(() -> texts(pay).contains("¥4.00"));
        assertTrue(texts(pay).contains("-¥5.00"));
        // Alipay answers unpaid
        click(pay.findViewById(R.id.tv_send_save));
        // The pay sheet is found by its fragment tag, payFragment; its Alipay row is chosen before
        // confirming.
        View sheet = sheet(pay, "payFragment");
        click(sheet.findViewById(R.id.zhifubao_rl));
        click(sheet.findViewById(R.id.tv_send_save));
        // Even the unpaid answer leaves an order on the server, so the fee it was sent with can be
        // read back.
        waitFor(() -> "支付失败".equals(toast()));
        List<String> orders = server.orderNumbers(UID, "park");
        // orders.get(0) is the first park order of this uid, made by the unpaid attempt, and it
        // already carries the discounted 4.00 rather than 9.00.
        assertEquals("4.00", order(orders.get(0)).get("fee").getAsString());
        // paid: the stand-in answers paid and the server's order is marked paid
        PayTask.setAnswerPaidForTest(true);
        click(sheet.findViewById(R.id.tv_send_save));
        waitFor(() -> "支付成功".equals(toast()));
        // The latest park order is marked paid here so that the result screen and the list, which
        // load next, find it paid.
        server.markPaid(last(server.orderNumbers(UID, "park")));
        PayCarMoneyResultActivity result = next(pay, PayCarMoneyResultActivity.class);
        waitFor(() -> texts(result).contains("支付成功"));
        result.onBackPressed();
        // the list already open comes forward, and the result screen above it closes
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                shadowOf(result).peekNextStartedActivity().resolveActivityInfo(result.getPackageManager(), 0).launchMode);
        PayWaitActivity back = next(result, PayWaitActivity.class);
        // The paid car's row now reads 已支付.
        waitFor(() -> texts(back).contains("已支付"));
    }

    @Test
    public void parkingRecords() {
        signIn(OWNER);
        // One 9.00 Alipay order for 浙A12345 exists and is paid before the list opens, so the
        // records screen has exactly that entry to show.
        paidParking("浙A12345");
        PayWaitActivity wait = open(PayWaitActivity.class);
        click(wait.findViewById(R.id.iv));
        PayCarRecordsActivity records = next(wait, PayCarRecordsActivity.class);
        waitFor(() -> texts(records).contains("¥9.00"));
        assertTrue(texts(records).contains("浙A12345"));
        // the other car has no records (two quick taps open one sheet)
        records.findViewById(R.id.iv).performClick();
        click(records.findViewById(R.id.iv));
        View cars = sheet(records, "BuildingChangeBottomFragment");
        RecyclerView rv = cars.findViewById(R.id.rv);
        // The car sheet must list both cars before the second, which has no orders, is tapped.
        waitFor(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(1));
        // The old ¥9.00 row must also be gone, so the list has really reloaded for the other car
        // and is not just showing the empty text.
        waitFor(() -> texts(records).contains("暂无缴费记录") && !texts(records).contains("¥9.00"));
        // back to the car that has one; its details
        click(records.findViewById(R.id.iv));
        // The sheet is looked up again each time it is reopened; the earlier sheet's list is not
        // reused.
        RecyclerView again = sheet(records, "BuildingChangeBottomFragment").findViewById(R.id.rv);
        waitFor(() -> again.getChildCount() == 2);
        click(again.getChildAt(0));
        waitFor(() -> texts(records).contains("¥9.00"));
        click(list(records).getChildAt(0));
        PayCarRecordDetailsActivity details = next(records, PayCarRecordDetailsActivity.class);
        waitFor(() -> texts(details).contains("支付宝"));
        // The discount reads -¥0.00 because paidParking orders without a coupon; 东门入口 is the
        // entrance shown for that order.
        assertTrue(texts(details).containsAll(Arrays.asList("浙A12345", "东门入口", "¥9.00", "-¥0.00")));
    }

    @Test
    public void residentsPayParking() {
        signIn(OWNER);
        ParkingPaymentActivity parking = open(ParkingPaymentActivity.class);
        // Also waiting for NeighbourApplication.parkRulesBean means the rules are loaded before
        // the rules dialog is opened and its text is checked.
        waitFor(() -> texts(parking).contains("浙A12345") && NeighbourApplication.parkRulesBean != null);
        // the rules dialog
        click(parking.findViewById(com.alvarel.neighbour.R.id.right_iv));
        // This dialog is kept in a variable so that the later wait can tell a new dialog apart
        // from it.
        Dialog rules = ShadowDialog.getLatestDialog();
        // The rules text must begin with the free-entry rule 进场30分钟内免费.
        assertTrue(((TextView) rules.findViewById(com.alvarel.neighbour.R.id.relues_tv)).getText().toString().startsWith("进场30分钟内免费"));
        rules.findViewById(com.alvarel.neighbour.R.id.close_iv).performClick();
        // the order: Alipay answers unpaid
        click(parking.findViewById(com.alvarel.neighbour.R.id.park_pay_bt));
        ParkOrderDetailActivity order = next(parking, ParkOrderDetailActivity.class);
        // The order screen shows the full 9.00 before a coupon is chosen.
        waitFor(() -> "9.00".equals(text(order, com.alvarel.neighbour.R.id.pay_sure_tv)));
        click(order.findViewById(com.alvarel.neighbour.R.id.zhifubao_rl));
        click(order.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        // The latest dialog must differ from the rules dialog, so the old one can never satisfy
        // the wait, and it must carry the cancelled message 支付已取消.
        waitFor(() -> ShadowDialog.getLatestDialog() != rules && ShadowDialog.getLatestDialog() != null
                && "支付已取消".equals(message(ShadowDialog.getLatestDialog())));
        // a coupon, then paid
        click(order.findViewById(com.alvarel.neighbour.R.id.park_coupon_tv));
        // The coupon popup is held in a private field of the order screen and is not in the
        // activity's view tree, so it is read by reflection.
        PopupWindow popup = ReflectionHelpers.getField(order, "parkCouponPopupwindow");
        ListView coupons = popup.getContentView().findViewById(com.alvarel.neighbour.R.id.coupon_list);
        JsonObject coupon = server.snapshot().getAsJsonArray("coupons").get(0).getAsJsonObject();
        // Appending "000" multiplies each stored start and end value by 1000 as a string (for
        // example 5 becomes "5000"), which is the form passed to TimeUtil.getYMD; row 0 is built
        // straight from the adapter with no recycled view, so its time_tv can be read.
        assertEquals(TimeUtil.getYMD(coupon.get("start").getAsLong() + "000") + "-" + TimeUtil.getYMD(coupon.get("end").getAsLong() + "000"),
                text(coupons.getAdapter().getView(0, null, coupons), com.alvarel.neighbour.R.id.time_tv));
        // Selects row 0 without needing a row view; the popup's sure_bt then applies the
        // selection.
        coupons.performItemClick(null, 0, 0);
        click(popup.getContentView().findViewById(com.alvarel.neighbour.R.id.sure_bt));
        // With the coupon applied, the payable amount has dropped from 9.00 to 4.00, and this is
        // checked at once, with no wait.
        assertEquals("4.00", text(order, com.alvarel.neighbour.R.id.pay_sure_tv));
        click(order.findViewById(com.alvarel.neighbour.R.id.zhifubao_rl));
        PayTask.setAnswerPaidForTest(true);
        // performClick is used here instead of the click helper, because the steps below must
        // reach the server's order while the app is still going on.
        order.findViewById(com.alvarel.neighbour.R.id.pay_bt).performClick();
        String sn = last(server.orderNumbers(UID, "park"));
        // the server took the coupon: mark the order paid before the app hears from Alipay
        until(() -> !order(sn).get("coupon_data_id").getAsString().isEmpty());
        server.markPaid(sn);
        // The order screen finishes and opens PayStateActivity as the result.
        waitFor(order::isFinishing);
        PayStateActivity state = next(order, PayStateActivity.class);
        assertTrue(texts(state).containsAll(Arrays.asList("支付成功", "请在以下时间内离场")));
        // Paying also consumes the coupon: its stored status becomes used.
        assertEquals("used", server.snapshot().getAsJsonArray("coupons").get(0).getAsJsonObject().get("status").getAsString());
        // the history
        click(parking.findViewById(com.alvarel.neighbour.R.id.right_tv));
        ParkHistoryActivity history = next(parking, ParkHistoryActivity.class);
        waitFor(() -> texts(history).contains("浙A12345"));
        JsonObject paid = order(sn);
        // The exit time shown is the payment time plus the free time, for example 1000 + 1800
        // gives 2800; each value is widened by "000" before TimeUtil.long2Date formats it.
        long come = paid.get("come_at").getAsLong(), exit = paid.get("pay_time").getAsLong() + paid.get("free_time").getAsLong();
        assertTrue(texts(history).containsAll(Arrays.asList("¥4.00", "东门入口",
                TimeUtil.long2Date(come + "000"), TimeUtil.long2Date(exit + "000"))));
    }

    @Test
    public void paySheetAndCouponRules() {
        signIn(OWNER);
        PayWaitActivity wait = open(PayWaitActivity.class);
        waitFor(() -> texts(wait).containsAll(Arrays.asList("浙A12345", "浙A6B789")));
        // a car still in its free time cannot be paid yet
        click(list(wait).getChildAt(1));
        // getNextStartedActivity returns null, so tapping the car that is still in its free time
        // started nothing.
        assertNull(shadowOf(wait).getNextStartedActivity());
        click(list(wait).getChildAt(0));
        PayCarMoneyActivity pay = next(wait, PayCarMoneyActivity.class);
        waitFor(() -> texts(pay).contains("¥9.00"));
        // the discount coupon needs 10.00; then "no coupon" after the 5.00 one
        click(pay.findViewById(R.id.tv_coupon_nums));
        ChooseCouponActivity choose = next(pay, ChooseCouponActivity.class);
        waitFor(() -> list(choose).getAdapter().getItemCount() == 4);
        // Row 3 needs a 10.00 spend and 9.00 falls short, so the toast 使用条件未满足 refuses it and the
        // chooser stays open for the next pick.
        clickItem(list(choose), 3);
        assertEquals("使用条件未满足", toast());
        // Row 1, the 5.00 coupon, is then accepted from the same chooser.
        clickItem(list(choose), 1);
        waitFor(() -> texts(pay).contains("¥4.00"));
        click(pay.findViewById(R.id.tv_coupon_nums));
        ChooseCouponActivity again = next(pay, ChooseCouponActivity.class);
        waitFor(() -> list(again).getAdapter().getItemCount() == 4);
        // Row 0 is the no-coupon choice; picking it must clear both the 4.00 total and the -¥5.00
        // line.
        click(list(again).getChildAt(0));
        waitFor(() -> !texts(pay).contains("¥4.00") && !texts(pay).contains("-¥5.00"));
        // the pay sheet: no balance payment, no WeChat here
        click(pay.findViewById(R.id.tv_send_save));
        View sheet = sheet(pay, "payFragment");
        click(sheet.findViewById(R.id.credit_rl));
        click(sheet.findViewById(R.id.tv_send_save));
        // Balance payment is refused straight away with the toast 暂未开通余额支付.
        assertEquals("暂未开通余额支付", toast());
        click(sheet.findViewById(R.id.weixin_cl));
        click(sheet.findViewById(R.id.tv_send_save));
        // The weixin_cl choice ends in a dialog asking for its app to be installed first.
        waitFor(() -> "您尚未安装微信,请先安装微信".equals(message(ShadowDialog.getLatestDialog())));
        // The latest park order holds 9.00, so removing the coupon reached the order sent to the
        // server.
        assertEquals("9.00", order(last(server.orderNumbers(UID, "park"))).get("fee").getAsString());
        // ticking the Alipay box itself, not its row, pays with Alipay (it answers unpaid)
        click(sheet.findViewById(R.id.zhifubao_checkbox));
        click(sheet.findViewById(R.id.tv_send_save));
        settle();
        // This is read before the failure toast is awaited: the stored pay_type of the latest
        // order must be alipay.
        assertEquals("alipay", order(last(server.orderNumbers(UID, "park"))).get("pay_type").getAsString());
        waitFor(() -> "支付失败".equals(toast()));
    }

    @Test
    public void leaveCountdownRunsOut() {
        // the residents' side's result screen, a second of free time left (as the order screen passes it)
        PayStateActivity state = open(PayStateActivity.class, new Intent().putExtra("hour", 0).putExtra("min", 0).putExtra("second", 1));
        waitFor(() -> texts(state).contains("免费离场时间已过，超时需补缴停车费"));
        // All the texts under pay_down_time are joined in order and must read 0天00:00:00 once the
        // second has passed.
        assertEquals("0天00:00:00", String.join("", texts(state.findViewById(com.alvarel.neighbour.R.id.pay_down_time))));
    }

    @Test
    public void residentsGatesAndBalance() {
        // A user with no house gets the real-name prompt 请先完成实名认证 instead of the parking content.
        signIn(NO_HOUSE);
        ParkingPaymentActivity none = open(ParkingPaymentActivity.class);
        waitFor(() -> texts(none).contains("请先完成实名认证"));
        assertTrue(texts(none).contains("前往实名认证"));
        // MANAGER has no car, so the screen asks for one to be bound first.
        signIn(MANAGER);
        ParkingPaymentActivity noCar = open(ParkingPaymentActivity.class);
        waitFor(() -> texts(noCar).contains("如需要停车缴费，请先绑定车辆"));
        // the owner pays from the balance
        signIn(OWNER);
        ParkingPaymentActivity parking = open(ParkingPaymentActivity.class);
        waitFor(() -> texts(parking).contains("浙A12345"));
        click(parking.findViewById(com.alvarel.neighbour.R.id.park_pay_bt));
        ParkOrderDetailActivity order = next(parking, ParkOrderDetailActivity.class);
        waitFor(() -> "9.00".equals(text(order, com.alvarel.neighbour.R.id.pay_sure_tv)));
        // credit_rl picks balance payment, which this side accepts.
        click(order.findViewById(com.alvarel.neighbour.R.id.credit_rl));
        click(order.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        waitFor(order::isFinishing);
        next(order, PayStateActivity.class);
        // After the 9.00 fee is taken from the balance, the first stored user's account reads
        // 111.00.
        assertEquals("111.00", server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("account").getAsString());
    }

    /** A parking order the owner paid with Alipay (ordered at the API, marked paid by the test). */
    static void paidParking(String plate) {
        // Places the order straight through the API with the plate and the pay type, without
        // opening any screen.
        call("carpay.paySubmit", "license_plate", plate, "pay_type", "alipay");
        // The order just placed is the latest park order of this uid.
        server.markPaid(last(server.orderNumbers(UID, "park")));
    }
}
