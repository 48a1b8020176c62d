/*
 * Checks that both coupon pickers report the chosen coupon back through EventBus. The test
 * registers itself around each test, so onPicked stores the event a picker posts. A sticky
 * SendCarNums2CouponEvent is posted before each picker opens, as the context that picker reads: no
 * plate for a car visit, a plate for a parking order, a house for a party guest.
 */
package com.alvarel.idoru.shop;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.ui.activity.ChooseCouponActivity;
import com.alvarel.idoru.ui.activity.ChooseCouponInPartyActivity;
import com.alvarel.idoru.ui.fragment.PayCarMoneyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coupon pickers (on a tall screen, so that every coupon of the seed shows): a car visit or a parking order (CouponFragment), a party guest (CouponInPartyFragment). */
@Config(qualifiers = "h1000dp")
public class CouponTest extends AppTest {

    /** What the picker sends back to the screen that opened it. */
    private SendCheckedCouponIdEvent picked;

    /**
     * Keeps only the latest event; each pick overwrites the one before.
     */
    @Subscribe
    public void onPicked(SendCheckedCouponIdEvent event) {
        picked = event;
    }

    @Before
    public void listen() {
        // Registration must happen before a picker opens, or its event is missed; unregistering
        // after each test keeps the default bus from holding a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void pickACouponForACarVisitOrAParkingOrder() {
        signIn(OWNER);
        // a car visit: no plate yet, every parking coupon of the owner
        EventBus.getDefault().postSticky(new PayCarMoneyFragment.SendCarNums2CouponEvent(null, 0));
        ChooseCouponActivity visit = open(ChooseCouponActivity.class);
        waitFor(() -> texts(visit).contains("停车折扣券"));
        tap(visit, "停车折扣券");
        assertTrue(visit.isFinishing());
        assertEquals("8折", picked.getDenomination());
        // a parking order: what each coupon takes off this car's fee, the ones it can't use refused
        EventBus.getDefault().postSticky(new PayCarMoneyFragment.SendCarNums2CouponEvent("浙A6B789", 0));
        ChooseCouponActivity order = open(ChooseCouponActivity.class);
        waitFor(() -> texts(order).contains("停车折扣券"));
        // Cleared so that the refused tap below can't pass for a pick; the coupon_id check then
        // reads only the 不使用优惠券 event.
        picked = null;
        tap(order, "停车折扣券");
        assertEquals("使用条件未满足", toast());
        assertFalse(order.isFinishing());
        tap(order, "不使用优惠券");
        // Choosing no coupon sends coupon_id -1.
        assertEquals(-1, picked.getCoupon_id());
    }

    @Test
    public void pickACouponForAPartyGuest() {
        signIn(OWNER);
        // The party picker takes the same event type, with a house id where the other picker took
        // a plate.
        EventBus.getDefault().postSticky(new PayCarMoneyFragment.SendCarNums2CouponEvent("100101", 0));
        ChooseCouponInPartyActivity party = open(ChooseCouponInPartyActivity.class);
        // The list is waited for by one coupon's name and another is tapped; the amount coupon
        // reports its denomination as 5.00, where the discount coupon reported 8折.
        waitFor(() -> texts(party).contains("停车折扣券"));
        tap(party, "停车抵用券");
        assertTrue(party.isFinishing());
        assertEquals("5.00", picked.getDenomination());
    }
}
