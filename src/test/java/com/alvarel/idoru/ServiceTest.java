/*
 * Robolectric tests for service orders and for certifying service providers, both reached from the
 * Mine page. Static helpers set up server state, with a paid service order made through placeOrder
 * and markPaid. They also read the first work record from a server snapshot, fill and read
 * labelled form rows, and fetch the view of a page in the orders pager. The tests then tap Mine
 * entries by index, follow the started activity, act on list rows, wheel dialogs or forms, and
 * check the results against the snapshot's works and sellers arrays.
 */
package com.alvarel.idoru;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvarel.idoru.ui.activity.ServerHomePageActivity;
import com.alvarel.idoru.ui.activity.ServerProvdersListActivity;
import com.alvarel.idoru.ui.activity.ServiceProvidersCertActivity;
import com.alvarel.idoru.ui.activity.ServiceProvidersResultActivity;
import com.alvarel.idoru.ui.activity.ServiceTypesActivity;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.alvarel.idoru.ui.fragment.ShowPinchImageViewDiaolgFragmentForQrCode;
import com.alvarel.idoru.widget.dateWheelView.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service orders (Mine → 待确认 / 进行中) and service providers (Mine → 服务商认证). */
public class ServiceTest extends AppTest {

    /** The owner buys the 4-visit cleaning card and pays: one service order waits for its first visit. */
    static void buyPaidServiceOrder() {
        // The order number placeOrder returns is marked paid at once.
        server.markPaid(placeOrder("601", 1));
    }

    static JsonObject work() {
        // Tests that create a single service order rely on it being the first entry of works.
        return server.snapshot().getAsJsonArray("works").get(0).getAsJsonObject();
    }

    /** Types into the input of a labelled form row. */
    static void fill(Activity form, int row, String text) {
        // A form row is a compound view, and its text input is the child with the id
        // right_edittext.
        type(form.findViewById(row), R.id.right_edittext, text);
    }

    static String field(Activity form, int row) {
        return text(form.findViewById(row), R.id.right_edittext);
    }

    static View page(ServerHomePageActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The view of the fragment the pager's adapter returns for that page index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void serviceOrderIsBookedAndShowsItsCode() throws Exception {
        signIn(OWNER);
        buyPaidServiceOrder();
        NewMineFragment mine = openMine();
        tapMine(mine, 1);                                                  // 待确认
        ServerHomePageActivity pending = next(mine.getActivity(), ServerHomePageActivity.class);
        View waiting = page(pending, 0);
        // A freshly bought card shows four visits left.
        waitFor(() -> texts(waiting).contains("剩余4次"));
        RecyclerView list = waiting.findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView53).performClick();   // 去预约
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.year_wv)).setCurrentItem(1);                                 // next year
        wheel.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> texts(waiting).contains("还未有记录"));
        assertEquals("in", work().get("status").getAsString());
        // The stored plan time must start with next year's digits, computed from the device clock.
        assertTrue(work().get("plan_time").getAsString().startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));

        tapMine(mine, 2);                                                  // 进行中
        ServerHomePageActivity running = next(mine.getActivity(), ServerHomePageActivity.class);
        // The 进行中 entry opens the same activity with the pager already on page 1.
        assertEquals(1, ((ViewPager) running.findViewById(R.id.viewpager)).getCurrentItem());
        View during = page(running, 1);
        waitFor(() -> texts(during).contains("第1次"));
        assertTrue(texts(during).contains("更改服务时间"));
        during.findViewById(R.id.rv).findViewById(R.id.textView87).performClick();                         // 验证码
        Fragment inProgress = ((FragmentPagerAdapter) ((ViewPager) running.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        // The QR fragment is looked up by tag in the page fragment's manager, the one that shows
        // it.
        waitFor(() -> inProgress.getFragmentManager().findFragmentByTag("ShowPinchImageViewDiaolgFragment") != null);
        ShowPinchImageViewDiaolgFragmentForQrCode qr = (ShowPinchImageViewDiaolgFragmentForQrCode)
                inProgress.getFragmentManager().findFragmentByTag("ShowPinchImageViewDiaolgFragment");
        assertNotNull(((ImageView) qr.getView().findViewById(R.id.pic)).getDrawable());
    }

    @Test
    public void aReusedOrderRowShowsItsOwnButtons() throws Exception {
        signIn(OWNER);
        buyPaidServiceOrder();                                             // booked below: in progress
        buyPaidServiceOrder();                                             // waits for its first visit
        server.markPaid(placeOrder("501", 1));                             // a delivery, booked below: in progress
        // Works 0 and 2 get a fixed plan time in the future, which books them, and work 1 keeps
        // waiting.
        for (int k : new int[]{0, 2}) {
            call("order.appChangePlanTime", "plan_time", "4102444800", "work_orders_id",
                    server.snapshot().getAsJsonArray("works").get(k).getAsJsonObject().get("work_orders_id").getAsString());
        }
        NewMineFragment mine = openMine();
        tapMine(mine, 2);
        ServerHomePageActivity orders = next(mine.getActivity(), ServerHomePageActivity.class);
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(3);                              // 全部
        RecyclerView list = page(orders, 3).findViewById(R.id.rv);
        // The list is ready once it holds all three orders and the waiting card's booking button
        // shows.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && texts(list).contains("去预约"));
        // newest first: the delivery (no buttons), the waiting card, the booked card; one row view
        // reused for each in turn shows each one's buttons
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A single holder is created by hand and bound to positions 0, 1 and 2 in turn, the way
        // recycling reuses one row. Each bind must set the buttons from its own order, not keep
        // them from the previous one.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.textView53).getVisibility());   // 去预约
        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.textView87).getVisibility());   // 验证码
    }

    @Test
    public void aVisitTimeBeforeNowIsRefused() throws Exception {
        signIn(OWNER);
        buyPaidServiceOrder();
        NewMineFragment mine = openMine();
        tapMine(mine, 1);
        ServerHomePageActivity pending = next(mine.getActivity(), ServerHomePageActivity.class);
        RecyclerView list = page(pending, 0).findViewById(R.id.rv);
        waitFor(() -> texts(list).contains("去预约"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView53).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.month_wv)).setCurrentItem(0);   // 1 January, 0 h, this year
        ((WheelView) wheel.findViewById(R.id.date_wv)).setCurrentItem(0);
        ((WheelView) wheel.findViewById(R.id.hour_wv)).setCurrentItem(0);
        wheel.findViewById(R.id.sure_btn).performClick();
        assertEquals("选择时间不能低于当前时间", toast());
        settle();
        // After settle the work is still wait_confirm, so a refused time is never sent.
        assertEquals("wait_confirm", work().get("status").getAsString());
    }

    @Test
    public void anOwnerAddsAServiceProvider() throws Exception {
        signIn(OWNER);
        NewMineFragment mine = openMine();
        tapMine(mine, 14);                                                 // 服务商认证
        ServerProvdersListActivity list = next(mine.getActivity(), ServerProvdersListActivity.class);
        waitFor(() -> texts(list).contains("你暂未添加服务商，点击下方按钮添加认证"));
        list.findViewById(R.id.tv_send_save).performClick();               // 新增服务商
        ServiceProvidersCertActivity form = next(list, ServiceProvidersCertActivity.class);
        form.findViewById(R.id.provder_type).performClick();
        ServiceTypesActivity types = next(form, ServiceTypesActivity.class);
        RecyclerView rv = types.findViewById(R.id.rv);
        waitFor(() -> texts(rv).contains("家政保洁"));
        // Position 2 is taken because the list starts with a header row.
        clickItem(rv, 2);                                                  // 家电维修 (under the header)
        types.findViewById(R.id.tv_sure).performClick();
        // The chosen types come back joined, each followed by a comma.
        assertEquals("家电维修,", text(form.findViewById(R.id.provder_type), R.id.right_choose_text));
        fill(form, R.id.provder_name, "顺达家电维修部");
        fill(form, R.id.provder_mondey, "50");
        fill(form, R.id.provder_code, "91330106MA2KYYYY2");
        fill(form, R.id.provder_persionnumbers, "8");
        fill(form, R.id.provder_persion_availage, "35");
        fill(form, R.id.provder_address, "杭州市西湖区文二西路100号");
        type(form, R.id.et_multline_text, "家电上门维修");
        assertEquals(OWNER, field(form, R.id.provder_persiomobile));       // filled in from the session
        assertEquals("张伟", field(form, R.id.provder_persionname));        // and the name Mine loaded
        pickPhoto(form, form.findViewById(R.id.image));
        // cl_center hides once the licence photo has finished uploading.
        waitFor(() -> form.findViewById(R.id.cl_center).getVisibility() == View.GONE);   // the licence is uploaded
        form.findViewById(R.id.tv_send_save).performClick();
        ServiceProvidersResultActivity result = next(form, ServiceProvidersResultActivity.class);
        assertTrue(texts(result).contains("会员中心"));
        JsonObject seller = last(server.snapshot().getAsJsonArray("sellers"));
        assertEquals("顺达家电维修部", seller.get("seller_name").getAsString());
        // The new seller is saved in the verify state with category 2, and its image path points
        // under /files/.
        assertEquals("2", seller.get("category").getAsString());
        assertEquals("verify", seller.get("status").getAsString());
        assertTrue(seller.get("seller_cert_image").getAsString().contains("/files/"));
        // The result screen receives the new seller's id under sellerId.
        assertEquals(seller.get("seller_id").getAsString(), result.getIntent().getStringExtra("sellerId"));
    }

    /**
     * The manager already has one certified provider. A form sent with every field empty is
     * refused with one toast and nothing is saved.
     */
    @Test
    public void aProviderFormWithEmptyFieldsIsRefused() {
        signIn(MANAGER);
        ServerProvdersListActivity list = open(ServerProvdersListActivity.class);
        waitFor(() -> texts(list).contains("李姐家政"));
        assertTrue(texts(list).contains("已认证"));
        list.findViewById(R.id.tv_send_save).performClick();
        ServiceProvidersCertActivity form = next(list, ServiceProvidersCertActivity.class);
        // The mobile field is cleared because the form fills it from the session.
        fill(form, R.id.provder_persiomobile, "");
        form.findViewById(R.id.tv_send_save).performClick();
        // Every missing field is named in a single toast, one per line, in this order.
        assertEquals("类型未选择\n企业名称未填写\n注册资本未填写\n联系方式未填写\n联系人姓名未填写\n地址未填写\n经营范围未填写\n"
                + "平均年龄未填写\n纳税人识别号未填写\n在编人数未填写\n营业执照未拍摄", toast());
        settle();
        // Still the single seller the manager started with.
        assertEquals(1, server.snapshot().getAsJsonArray("sellers").size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
