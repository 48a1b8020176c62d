/*
 * Robolectric tests for paying property fees through two sets of screens: the idoru
 * PropertyPayment* activities and the neighbour Property* activities. Both run against the test
 * server the base class exposes as server. Each test signs in, moves from screen to screen by
 * clicking and following the next started activity, and compares the screens with server state.
 * Orders are looked up by number through server.orderNumbers and order, and a house row through
 * stored. Alipay answers are set with PayTask.setAnswerPaidForTest, first unpaid and then paid,
 * and the test records the payment on the server itself with server.markPaid.
 */
package com.alvarel.idoru;

import android.content.pm.ActivityInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.presenter.GetH5PageLogic;
import com.alvarel.idoru.ui.activity.PayResultForPropertyOrderActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentRecordDetailsActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentRecordListActivity;
import com.alvarel.neighbour.activity.MyPropertyOrderActivity;
import com.alvarel.neighbour.activity.PropertyPaymentActivity;
import com.alvarel.neighbour.activity.PropertySuccessfulActivity;
import com.alvarel.neighbour.activity.PropertyWaitPayActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentListActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentPrepareOrderActivity;
import com.alvarel.idoru.ui.fragment.PropertyPaymentRecordListFragment.SendHourseId2PropertyPatmentRecordListEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property fees: pay (ADL), the payment records, the residents' side (Jinlin). */
public class PropertyFeeTest extends AppTest {

    /**
     * The owner's user id on the server, used to list that user's estate orders and take the
     * newest order number.
     */
    private static final String UID = "10001";

    /**
     * Two houses start in arrears. After house 100101 is paid by Alipay for the period shown, one
     * house is left in arrears and the house's paid_until equals the period's end month.
     */
    @Test
    public void payThePropertyFee() {
        signIn(OWNER);
        PropertyPaymentListActivity houses = open(PropertyPaymentListActivity.class);
        waitFor(() -> Collections.frequency(texts(houses), "欠费") == 2);
        click(list(houses).getChildAt(0));
        PropertyPaymentPrepareOrderActivity prepare = next(houses, PropertyPaymentPrepareOrderActivity.class);
        waitFor(() -> !text(prepare, R.id.tv_address).isEmpty());
        assertTrue(texts(prepare).contains("欠费金额："));
        // it opens on the first month to pay
        String paidUntil = stored("houses", "house_id", "100101").get("paid_until").getAsString();
        // The first month offered is the month after paid_until, so a paid_until of month M shows
        // month M+1.
        assertEquals(YearMonth.parse(paidUntil).plusMonths(1).toString(), text(prepare, R.id.tv_show_bottom_choose_time));
        // the period picked on the wheel: confirmed on the row it starts on, the 4th month to pay
        click(prepare.findViewById(R.id.tv_show_bottom_choose_time));
        View wheel = sheet(prepare, "ChoosePropertyPayTimeBottomSheetsFragemtn");
        click(wheel.findViewById(R.id.tv_sure));
        // The end month and the amount are read before paying so the created order can be compared
        // with what the screen showed.
        String to = text(prepare, R.id.tv_show_bottom_choose_time), pay = text(prepare, R.id.tv_pay_money);
        assertEquals(YearMonth.parse(stored("houses", "house_id", "100101").get("paid_until").getAsString()).plusMonths(4).toString(), to);
        // Alipay answers unpaid
        click(prepare.findViewById(R.id.tv_send_save));
        View sheet = sheet(prepare, "payfragment");
        click(sheet.findViewById(R.id.zhifubao_rl));
        click(sheet.findViewById(R.id.tv_send_save));
        waitFor(() -> "支付失败".equals(toast()));
        JsonObject o = order(last(server.orderNumbers(UID, "estate")));
        assertEquals(to, o.get("to").getAsString());
        // substring(1) drops the currency sign before parsing, and the 0.001 delta absorbs double
        // rounding.
        assertEquals(o.get("fee").getAsDouble(), Double.parseDouble(pay.substring(1)), 0.001);
        // paid
        PayTask.setAnswerPaidForTest(true);
        click(sheet.findViewById(R.id.tv_send_save));
        waitFor(() -> "支付成功".equals(toast()));
        // The paid attempt creates a new order, so the newest number is taken again and marked
        // paid before the result screen is checked.
        String sn = last(server.orderNumbers(UID, "estate"));
        server.markPaid(sn);
        PayResultForPropertyOrderActivity result = next(prepare, PayResultForPropertyOrderActivity.class);
        assertTrue(texts(result).contains("订单编号：" + sn));
        result.onBackPressed();
        // the list already open comes forward, and the result screen above it closes
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                shadowOf(result).peekNextStartedActivity().resolveActivityInfo(result.getPackageManager(), 0).launchMode);
        PropertyPaymentListActivity back = next(result, PropertyPaymentListActivity.class);
        // Only one house is left in arrears after coming back.
        waitFor(() -> Collections.frequency(texts(back), "欠费") == 1);
        assertEquals(to, stored("houses", "house_id", "100101").get("paid_until").getAsString());
    }

    /**
     * An order for house 100101 is created and marked paid through the API. The test then checks
     * the records list, its house filter sheet, the record detail and the help dialog.
     */
    @Test
    public void paymentRecords() {
        signIn(OWNER);
        String sn = paidEstate("100101");
        // the home screen loads the help pages' addresses
        new GetH5PageLogic().getH5PageUrlsAndBleInfos(RuntimeEnvironment.getApplication());
        waitFor(() -> NeighbourApplication.urlResult != null);
        PropertyPaymentListActivity houses = open(PropertyPaymentListActivity.class);
        click(houses.findViewById(R.id.iv));
        PropertyPaymentRecordListActivity records = next(houses, PropertyPaymentRecordListActivity.class);
        String fee = "¥" + order(sn).get("fee").getAsString();
        waitFor(() -> texts(records).containsAll(Arrays.asList(fee, "已缴费")));
        // 100101 picked, then 210101 before the first reply: only 210101's records (none) show
        EventBus.getDefault().post(new SendHourseId2PropertyPatmentRecordListEvent("100101"));
        EventBus.getDefault().post(new SendHourseId2PropertyPatmentRecordListEvent("210101"));
        // settle lets both pending replies land before the rows are counted.
        settle();
        assertEquals(0, list(records).getChildCount());
        // filtered by another house: none; then all again
        click(records.findViewById(R.id.iv));
        RecyclerView rv = sheet(records, "BuildingChangeBottomFragment").findViewById(R.id.rv);
        // Three rows in the filter sheet: row 2 is a house with no records, and row 0 brings back
        // all records.
        waitFor(() -> rv.getChildCount() == 3);
        click(rv.getChildAt(2));
        waitFor(() -> list(records).getChildCount() == 0 && texts(records).contains("暂无缴费记录"));
        click(records.findViewById(R.id.iv));
        RecyclerView again = sheet(records, "BuildingChangeBottomFragment").findViewById(R.id.rv);
        waitFor(() -> again.getChildCount() == 3);
        click(again.getChildAt(0));
        waitFor(() -> texts(records).contains(fee));
        click(list(records).getChildAt(0));
        PropertyPaymentRecordDetailsActivity details = next(records, PropertyPaymentRecordDetailsActivity.class);
        // The detail shows the fee, the Alipay label, and the period as the order's from and to
        // joined by 至.
        assertTrue(texts(details).containsAll(Arrays.asList(fee, "支付宝", order(sn).get("from").getAsString() + " 至 " + order(sn).get("to").getAsString())));
        // the help page
        Toolbar bar = details.findViewById(R.id.include);
        // The help icon is the toolbar child that is a plain ImageView with no id. The exact class
        // check skips ImageView subclasses such as ImageButton.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getClass() == ImageView.class && bar.getChildAt(i).getId() == View.NO_ID) {
                click(bar.getChildAt(i));
            }
        }
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.dialogWebView);
        // The dialog's WebView must have loaded the propertyFeeHelp address.
        assertEquals(NeighbourApplication.urlResult.getPropertyFeeHelp(), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * On the neighbour screens, tapping to pay creates the estate order at once, so its number
     * exists before any payment is made.
     */
    @Test
    public void residentsPayThePropertyFee() {
        signIn(OWNER);
        PropertyPaymentActivity plans = open(PropertyPaymentActivity.class);
        waitFor(() -> texts(plans).contains("缴3个月"));
        click(plans.findViewById(com.alvarel.neighbour.R.id.payment_go_tv));
        PropertyWaitPayActivity waitPay = next(plans, PropertyWaitPayActivity.class);
        String sn = last(server.orderNumbers(UID, "estate"));
        waitFor(() -> texts(waitPay).contains("订单号：" + sn));
        // The plans screen shows the fee as a double after "¥ ", for example a fee of 300 shows as
        // ¥ 300.0.
        assertTrue(texts(plans).contains("¥ " + Double.parseDouble(order(sn).get("fee").getAsString())));
        // Alipay answers unpaid
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_alipay_rb));
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        // An unpaid Alipay answer ends in a dialog whose message says the payment was cancelled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "支付已取消".equals(message(ShadowDialog.getLatestDialog())));
        // paid
        PayTask.setAnswerPaidForTest(true);
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        // A paid answer finishes the wait-pay screen. The order is then marked paid on the server
        // so the success screen and the history see it.
        waitFor(waitPay::isFinishing);
        server.markPaid(sn);
        PropertySuccessfulActivity paid = next(waitPay, PropertySuccessfulActivity.class);
        waitFor(() -> texts(paid).contains(sn));
        // the history: paid in green
        click(plans.findViewById(com.alvarel.neighbour.R.id.right_tv));
        MyPropertyOrderActivity history = next(plans, MyPropertyOrderActivity.class);
        waitFor(() -> history.findViewById(com.alvarel.neighbour.R.id.state_tv) != null);
        TextView state = history.findViewById(com.alvarel.neighbour.R.id.state_tv);
        assertEquals("已缴费", state.getText().toString());
        // A paid order's state text uses the payment_green colour resource.
        assertEquals(ContextCompat.getColor(history, com.alvarel.neighbour.R.color.payment_green), state.getCurrentTextColor());
        View row = state;
        // The loop climbs from the state text to the RecyclerView's direct child, which is the row
        // that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        // The success screen is opened with the order's id, not its number, under orderID.
        assertEquals(order(sn).get("id").getAsString(), next(history, PropertySuccessfulActivity.class).getIntent().getStringExtra("orderID"));
    }

    /**
     * Two refusals. A relative tapping a house gets a toast and no screen opens. An owner on the
     * pay sheet can use neither balance nor WeChat.
     */
    @Test
    public void payRules() {
        // only an owner pays the fee
        signIn(RELATIVE);
        PropertyPaymentListActivity relative = open(PropertyPaymentListActivity.class);
        waitFor(() -> list(relative).getChildCount() > 0);
        click(list(relative).getChildAt(0));
        assertEquals("只有业主可以缴纳物业费", toast());
        // null means the relative's tap started no activity.
        assertNull(shadowOf(relative).getNextStartedActivity());
        // the pay sheet: no balance payment, no WeChat here
        signIn(OWNER);
        PropertyPaymentListActivity houses = open(PropertyPaymentListActivity.class);
        waitFor(() -> Collections.frequency(texts(houses), "欠费") == 2);
        click(list(houses).getChildAt(0));
        PropertyPaymentPrepareOrderActivity prepare = next(houses, PropertyPaymentPrepareOrderActivity.class);
        waitFor(() -> !text(prepare, R.id.tv_address).isEmpty());
        click(prepare.findViewById(R.id.tv_send_save));
        View sheet = sheet(prepare, "payfragment");
        click(sheet.findViewById(R.id.credit_rl));
        click(sheet.findViewById(R.id.tv_send_save));
        assertEquals("暂未开通余额支付", toast());
        click(sheet.findViewById(R.id.weixin_cl));
        click(sheet.findViewById(R.id.tv_send_save));
        // No WeChat is installed under Robolectric, so choosing it ends in this dialog.
        waitFor(() -> "您尚未安装微信,请先安装微信".equals(message(ShadowDialog.getLatestDialog())));
    }

    /**
     * On the neighbour wait-pay screen, paying with no method chosen and paying by an insufficient
     * balance are both refused. The waiting order then shows yellow in the history, and cancelling
     * it sets its status to cancel on the server.
     */
    @Test
    public void residentsOrderRules() {
        signIn(OWNER);
        PropertyPaymentActivity plans = open(PropertyPaymentActivity.class);
        waitFor(() -> texts(plans).contains("缴3个月"));
        click(plans.findViewById(com.alvarel.neighbour.R.id.payment_go_tv));
        PropertyWaitPayActivity waitPay = next(plans, PropertyWaitPayActivity.class);
        String sn = last(server.orderNumbers(UID, "estate"));
        waitFor(() -> texts(waitPay).contains("订单号：" + sn));
        // the balance does not cover it; no method chosen
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        // No payment method is chosen yet, so the tap only raises a toast.
        assertEquals("请选择支付方式", toast());
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_credit_rb));
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.pay_bt));
        waitFor(() -> "余额不足".equals(toast()));
        // a waiting order in the history, then cancelled
        click(plans.findViewById(com.alvarel.neighbour.R.id.right_tv));
        MyPropertyOrderActivity history = next(plans, MyPropertyOrderActivity.class);
        waitFor(() -> history.findViewById(com.alvarel.neighbour.R.id.state_tv) != null);
        TextView state = history.findViewById(com.alvarel.neighbour.R.id.state_tv);
        // An unpaid order's state text uses the payment_yellow colour resource.
        assertEquals(ContextCompat.getColor(history, com.alvarel.neighbour.R.color.payment_yellow), state.getCurrentTextColor());
        // The cancel control is on the wait-pay screen, and sure() confirms its dialog.
        click(waitPay.findViewById(com.alvarel.neighbour.R.id.right_tv));
        sure();
        waitFor(() -> "订单已取消".equals(toast()));
        assertEquals("cancel", order(sn).get("status").getAsString());
    }

    /** A property order the owner paid with Alipay up to next month (ordered at the API, marked paid by the test). */
    static String paidEstate(String house) {
        // The period ends next month, counted from when the test runs. The newest estate order
        // number for UID is taken as the one just created.
        call("estate.createOrder", "house_id", house, "to", YearMonth.now().plusMonths(1).toString(), "pay_type", "alipay");
        String sn = last(server.orderNumbers(UID, "estate"));
        server.markPaid(sn);
        return sn;
    }
}
