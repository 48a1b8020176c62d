/*
 * Tests the ADL shop from browsing to payment and the shop order centre, checking both the screens
 * and the orders the test server stores. buyNow() enters checkout the way the goods web page does,
 * by calling the bridge registered on the web view as android, and returns once the confirm screen
 * shows its amount. page() finds each order-centre page by the tag FragmentPagerAdapter gives its
 * fragments, so a test can read one tab's list on its own. Payments go through PayTask, whose
 * answer is set with setAnswerPaidForTest, and server.markPaid then records the payment on the
 * server.
 */
package com.alvarel.idoru.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.ui.activity.AddressListActivity;
import com.alvarel.idoru.ui.activity.OrderHomepageActivity;
import com.alvarel.idoru.ui.activity.OrderInfoActivity;
import com.alvarel.idoru.ui.activity.PayOrderActivity;
import com.alvarel.idoru.ui.activity.PayResultForShopOrderActivity;
import com.alvarel.idoru.ui.activity.ShopOrderDetailsActicity;
import com.alvarel.idoru.ui.activity.ShopingListWithNoCategoryNameActivity;
import com.alvarel.idoru.ui.activity.ShoppingClassificationActivity;
import com.alvarel.idoru.ui.activity.WebViewActivity;
import com.alvarel.idoru.webview.JavaScriptObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ADL shop: browse, buy now and pay, my shop orders. */
public class ShopTest extends AppTest {

    /** The confirm-order screen the goods page's "buy now" opens (the page calls the app's bridge). */
    private static OrderInfoActivity buyNow(String productId, String number) {
        // A plain intent with no URL is enough, since the bridge is called directly rather than
        // through a loaded page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity page = open(WebViewActivity.class, intent);
        // The bridge is the object the page's JavaScript reaches as android; calling it here does
        // what a tap in the page would.
        JavaScriptObject bridge = (JavaScriptObject) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // Module "shop", the product, the quantity as text, and house 100101.
        bridge.buyNow("shop", productId, number, "100101");
        OrderInfoActivity confirm = next(page, OrderInfoActivity.class);
        waitFor(() -> texts(confirm).contains("实付金额:"));
        return confirm;
    }

    @Test
    public void browseTheShop() {
        signIn(OWNER);
        MainActivity main = open(MainActivity.class);
        tab(main, 3);
        waitFor(() -> texts(main).contains("今日推荐"));
        // The left menu opens the category list.
        main.findViewById(R.id.iv_left_menu).performClick();
        ShoppingClassificationActivity categories = next(main, ShoppingClassificationActivity.class);
        waitFor(() -> texts(categories).contains("新鲜水果"));
        assertTrue(texts(categories).containsAll(Arrays.asList("生鲜果蔬", "粮油副食", "调味品")));
        tap(categories, "新鲜水果");
        ShopingListWithNoCategoryNameActivity goods = next(categories, ShopingListWithNoCategoryNameActivity.class);
        waitFor(() -> texts(goods).contains("赣南脐橙"));
        assertTrue(texts(goods).containsAll(Arrays.asList("新鲜水果", "¥29.90", "鲜果铺")));
        // The fruit category holds the oranges but not the broccoli.
        assertFalse(texts(goods).contains("有机西兰花"));
        tap(goods, "赣南脐橙");
        WebViewActivity page = next(goods, WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The goods page is a web page, so its URL must carry the house, module and product id
        // 501.
        assertTrue(url, url.contains("house_id=100101&module=shop&productId=501"));
    }

    @Test
    public void buyNowAndPay() {
        signIn(OWNER);
        OrderInfoActivity confirm = buyNow("504", "2");
        // Two at 12.50 make 25.00, and 6.00 freight brings the amount to pay to 31.00; the default
        // address shows.
        assertTrue(texts(confirm).containsAll(Arrays.asList("特级生抽", "¥12.50", "x2", "¥25.00", "运费:", "¥6.00", "¥31.00",
                "张伟", "13800000001", "翠苑一区1幢1单元101室")));
        // deliver to another address of the house, picked in the address list
        call("addressmanage.saveReceiveAddress", "house_id", "100101", "name", "李四", "mobile", "13912345678", "is_default", "0");
        // The address strip at the top opens the list; tapping an entry there brings it back to
        // this screen.
        click(confirm, R.id.cl_top);
        AddressListActivity addresses = next(confirm, AddressListActivity.class);
        waitFor(() -> texts(addresses).contains("李四"));
        tap(addresses, "李四");
        assertTrue(texts(confirm).contains("李四"));
        // textView74 submits the order; the server then holds it under the owner's shop orders,
        // read below.
        click(confirm, R.id.textView74);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        // The order number is the first of the server's shop orders for uid 10001.
        String sn = server.orderNumbers("10001", "shop").get(0);
        assertEquals("李四", order(sn).getAsJsonObject("address").get("name").getAsString());
        assertTrue(texts(pay).contains("订单编号：" + sn));
        click(pay, R.id.zhifubao_rl);
        // Before setAnswerPaidForTest(true) the payment fails, so this attempt toasts 支付失败 and the
        // order stays wait_pay.
        click(pay, R.id.tv_send_save);
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("wait_pay", order(sn).get("status").getAsString());
        PayTask.setAnswerPaidForTest(true);
        click(pay, R.id.tv_send_save);
        PayResultForShopOrderActivity result = next(pay, PayResultForShopOrderActivity.class);
        assertTrue(texts(result).contains("支付成功"));
        // The result screen alone leaves the order unchanged; markPaid records the payment on the
        // server.
        server.markPaid(sn);
        assertEquals("paid", order(sn).get("status").getAsString());
    }

    @Test
    public void soldOutOrderAndPayChannelsThatCannotPay() {
        signIn(OWNER);
        // Product 503 is out of stock; submitting is refused with a toast naming it.
        OrderInfoActivity soldOut = buyNow("503", "1");
        click(soldOut, R.id.textView74);
        waitFor(() -> "五常大米 库存不足".equals(toast()));
        OrderInfoActivity confirm = buyNow("504", "1");
        click(confirm, R.id.textView74);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        // The balance channel is refused at once, which is why its toast is read without waiting.
        click(pay, R.id.credit_rl);
        click(pay, R.id.tv_send_save);
        assertEquals("暂未开通余额支付", toast());
        click(pay, R.id.weixin_cl);
        click(pay, R.id.tv_send_save);
        // WeChat pay ends in an alert, since no WeChat app is present.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您尚未安装微信,请先安装微信", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    /** What a page of the order centre shows. */
    private static View page(OrderHomepageActivity centre, int position) {
        // The order centre is the activity's first fragment; its child fragment manager holds one
        // fragment per tab under android:switcher:<pager id>:<position>.
        return centre.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    @Test
    @Config(qualifiers = "h1000dp") // every order on one screen
    public void myShopOrders() {
        signIn(OWNER);
        // Three orders, one per state: paid gets paid, cancelled is cancelled through the UI
        // below, unpaid stays unpaid.
        String paid = placeOrder("501", 1), cancelled = placeOrder("504", 1), unpaid = placeOrder("502", 1);
        // createOrderPay records the alipay channel, which the details page later shows as 支付宝,
        // and markPaid completes the payment.
        call("order.createOrderPay", "order_sn", paid, "pay_type", "alipay");
        server.markPaid(paid);
        OrderHomepageActivity centre = open(OrderHomepageActivity.class);
        // Tab 0 lists every order; tab 1 only the unpaid ones.
        waitFor(() -> texts(page(centre, 0)).containsAll(Arrays.asList(paid, cancelled, unpaid)));
        TabLayout tabs = centre.findViewById(R.id.layout_tab);
        tabs.getTabAt(1).select();
        waitFor(() -> texts(page(centre, 1)).contains(unpaid));
        assertFalse(texts(page(centre, 1)).contains(paid));
        // cancel one unpaid order
        tap(row(page(centre, 1), cancelled), "取消");
        // Once confirmed, the order leaves the unpaid tab, shows on tab 3 and has status cancel on
        // the server.
        confirmAlert();
        waitFor(() -> !texts(page(centre, 1)).contains(cancelled));
        assertEquals("cancel", order(cancelled).get("status").getAsString());
        tabs.getTabAt(3).select();
        waitFor(() -> texts(page(centre, 3)).contains(cancelled));
        // pay the other
        tabs.getTabAt(1).select();
        // 去支付 opens payment for that same order number.
        tap(row(page(centre, 1), unpaid), "去支付");
        PayOrderActivity pay = next(centre, PayOrderActivity.class);
        assertTrue(texts(pay).contains("订单编号：" + unpaid));
        // the paid one's details
        tabs.getTabAt(2).select();
        waitFor(() -> texts(page(centre, 2)).contains(paid));
        // Tapping the paid order's number opens its details.
        tap(page(centre, 2), paid);
        ShopOrderDetailsActicity details = next(centre, ShopOrderDetailsActicity.class);
        List<String> shown = texts(details);
        // The shown texts go into the message, so a failure lists what the details screen held.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(paid, "支付方式:", "支付宝", "实付金额:", "¥29.90", "赣南脐橙")));
    }
}
