/*
 * Drives the residents' shop module, which has its own MainActivity and R, against the test
 * server. hub() opens that activity on a given tab, and cart() reads the server's cart so each
 * step in the UI can be matched against stored quantities. The first test walks a goods page with
 * specs, one without, and the cart's totals, selection and deletion. The second places orders
 * through the API, moves them on the server, then cancels, confirms and deletes them from the
 * order list.
 */
package com.alvarel.idoru.shop;

import android.view.View;

import com.alvarel.idoru.AppTest;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.CartActivity;
import com.alvarel.neighbour.activity.GoodsDetailActivity;
import com.alvarel.neighbour.activity.MainActivity;
import com.alvarel.neighbour.activity.MyOrderActivity;
import com.alvarel.neighbour.entity.shopping.AddCartResponseEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The residents' shop: goods detail with specs and quantity, the cart, my orders. */
public class ResidentShopTest extends AppTest {

    /** The residents' hub on one of its tabs (2 生活购, 3 商城). */
    private static MainActivity hub(int index) {
        MainActivity main = open(MainActivity.class);
        tab(main, index);
        return main;
    }

    /** The user's cart on the stand-in: goods id (and option) to number. */
    private static Map<String, Integer> cart() {
        Map<String, Integer> out = new HashMap<>();
        for (JsonElement e : server.snapshot().getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            // The key joins goods id and option id with no separator, so the oranges in their
            // chosen option are read back under "5015012" and the broccoli under "502".
            out.put(c.get("goodsid").getAsString() + c.get("optionid").getAsString(), c.get("total").getAsInt());
        }
        return out;
    }

    @Test
    public void goodsDetailCartAndTotals() {
        signIn(OWNER);
        MainActivity main = hub(3);
        waitFor(() -> texts(main).contains("赣南脐橙"));
        tap(main, "赣南脐橙");
        GoodsDetailActivity oranges = next(main, GoodsDetailActivity.class);
        // the page's own cart count (0, so no badge) is in before anything is added
        waitFor(() -> texts(oranges).contains("选择规格")
                && ReflectionHelpers.<AddCartResponseEntity>getField(oranges, "addCartResponseEntity").getCartcount() != null);
        // goods with specs: the sheet asks for one, then the number
        click(oranges, R.id.add_cart_tv);
        // The spec sheet is a popup window, so its views are found through the latest popup rather
        // than the activity.
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Minus at quantity 1 is refused with a toast.
        sku.findViewById(R.id.minus_rl).performClick();
        assertEquals("购买数量不能小于1", toast());
        tap(sku, "10斤装");
        // Picking the 10斤装 option changes the stock the page shows.
        assertTrue(texts(oranges).contains("库存:80"));
        sku.findViewById(R.id.plus_rl).performClick();
        // Plus raises the quantity to 2, so 110.00 is two of this option at 55.00 each.
        assertTrue(texts(sku).contains("110.00"));
        sku.findViewById(R.id.sure_bt).performClick();
        // The page's cart badge then reads 2.
        waitFor(() -> texts(oranges).contains("2"));
        // goods without specs go straight into the cart; the badge counts the pieces
        tap(main, "有机西兰花");
        GoodsDetailActivity broccoli = next(main, GoodsDetailActivity.class);
        // The broccoli page shows quantity 1 and a badge already at 2 from the oranges.
        waitFor(() -> texts(broccoli).containsAll(Arrays.asList("数量:1", "2")));
        click(broccoli, R.id.add_cart_tv);
        // Without specs one tap adds one piece, taking the badge to 3 pieces.
        waitFor(() -> texts(broccoli).contains("3"));
        assertEquals(2, (int) cart().get("5015012"));
        click(broccoli, R.id.cart_rl);
        CartActivity cart = next(broccoli, CartActivity.class);
        waitFor(() -> texts(cart).contains("下单(2)"));
        // Two oranges at 55.00 plus one broccoli at 8.80 make 118.80, and 下单(2) counts the two
        // selected lines.
        assertTrue(texts(cart).contains("¥118.80"));
        // one more broccoli
        row(cart.getWindow().getDecorView(), "有机西兰花").findViewById(R.id.plus_rl).performClick();
        // One more broccoli adds 8.80: 118.80 + 8.80 = 127.60.
        waitFor(() -> texts(cart).contains("¥127.60"));
        assertEquals(2, (int) cart().get("502"));
        // leave the oranges out of the order
        row(cart.getWindow().getDecorView(), "赣南脐橙").findViewById(R.id.item_select).performClick();
        // With the oranges deselected, two broccoli at 8.80 make 17.60 and one line is left to
        // order.
        assertTrue(texts(cart).containsAll(Arrays.asList("¥17.60", "下单(1)")));
        // delete the broccoli
        click(cart, R.id.edit_bt);
        // a look at the broccoli's page and back: still editing with nothing checked, so 删除 deletes nothing
        row(cart.getWindow().getDecorView(), "有机西兰花").findViewById(R.id.goods_iv).performClick();
        // Only the opening is checked; backTo returns to the cart, whose edit state must survive
        // the trip.
        next(cart, GoodsDetailActivity.class);
        backTo(cart);
        settle();
        click(cart, R.id.next_btn);
        sure();
        settle();
        assertEquals(2, cart().size());                                    // both goods are still in
        // Only after the broccoli is checked does 删除 remove it, leaving the oranges alone in the
        // server's cart.
        row(cart.getWindow().getDecorView(), "有机西兰花").findViewById(R.id.item_select).performClick();
        click(cart, R.id.next_btn);
        sure();
        waitFor(() -> !texts(cart).contains("有机西兰花"));
        assertEquals("{5015012=2}", cart().toString());
    }

    @Test
    public void myOrdersCancelConfirmReceiptDelete() {
        signIn(OWNER);
        // Both orders are placed through the API; sent is then paid and shipped on the server, so
        // the list offers 确认收货 for it while unpaid can still be cancelled.
        String unpaid = placeOrder("504", 1), sent = placeOrder("502", 2);
        server.markPaid(sent);
        server.ship(sent);
        MainActivity main = hub(2);
        click(main, R.id.my_order_iv);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        // The unpaid order's number showing means the list has loaded.
        waitFor(() -> texts(orders).contains(unpaid));
        // row() scopes each tap to the order whose number it shows.
        tap(row(orders.getWindow().getDecorView(), sent), "确认收货");
        waitFor(() -> "确认收货成功!".equals(toast()));
        assertTrue(texts(row(orders.getWindow().getDecorView(), sent)).containsAll(Arrays.asList("已完成", "删除订单")));
        tap(row(orders.getWindow().getDecorView(), unpaid), "取消订单");
        sure();
        waitFor(() -> texts(row(orders.getWindow().getDecorView(), unpaid)).contains("已取消"));
        // The delete comes after the cancel; a finished order's row shows 删除订单 too, as checked
        // above.
        tap(row(orders.getWindow().getDecorView(), unpaid), "删除订单");
        sure();
        waitFor(() -> !texts(orders).contains(unpaid));
        assertTrue(texts(orders).contains(sent));
        // On the server the deleted order is kept, with status cancel and deleted "1", and the
        // received order becomes finish.
        assertEquals("cancel", order(unpaid).get("status").getAsString());
        assertEquals("1", order(unpaid).get("deleted").getAsString());
        assertEquals("finish", order(sent).get("status").getAsString());
    }
}
