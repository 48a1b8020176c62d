/*
 * Robolectric tests that drive the certification screens reached from the Mine page and the
 * house-binding form. They tap real views, move between screens with next and backTo, and repeat
 * conditions through waitFor until the asynchronous steps have landed. Results are read from
 * toasts and alert texts and from the records the server keeps, via stored, member and
 * server.snapshot. Every test first signs in as one of the shared accounts. Most tests walk one
 * successful flow end to end; the last two feed missing or wrong input, check each refusal
 * message, and check that no record was added. The static helpers at the end give taps, list picks
 * and refreshes that a plain performClick does not.
 */
package com.alvarel.idoru;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvarel.idoru.ui.activity.AddCarActivity;
import com.alvarel.idoru.ui.activity.AddConnectUserActivity;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.AddTenantActivity;
import com.alvarel.idoru.ui.activity.ChooseCarBrandActivity;
import com.alvarel.idoru.ui.activity.ChooseCommunityActivity;
import com.alvarel.idoru.ui.activity.ChooseCommunityAddressActivity;
import com.alvarel.idoru.ui.activity.CommActivity;
import com.alvarel.idoru.ui.activity.ConnectHomeActivity;
import com.alvarel.idoru.ui.activity.HasCertCarsActivity;
import com.alvarel.idoru.ui.activity.IDCertificationActivity;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.ShowCarDetailsInfoActivity;
import com.alvarel.idoru.ui.activity.ShowRealEsateDetailsActivity;
import com.alvarel.idoru.ui.activity.ShowTenantDetailsActivity;
import com.alvarel.idoru.ui.activity.TenantsRealEsateListActivity;
import com.alvarel.idoru.ui.fragment.AddConnectUserFragment;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.alvarel.neighbour.activity.AddressInfoActivity;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certifications from Mine (identity, real estate, tenant, cars), linked users, and the residents' side binding a house. */
public class CertificationTest extends AppTest {

    /**
     * Finds the members record that pairs a user id with a house id. The tests compare it with
     * null, so a house that has not been submitted yields null.
     */
    static JsonObject member(String uid, String house) {
        return stored("members", "uid", uid, "house_id", house);
    }

    /** A finger's tap (down and up), which also moves the focus to a view that takes it in touch mode. */
    static void touch(View v) {
        // Both events share down time t and the up comes 50 ms later, so the view sees one short
        // press. The point (1,1) is in view-local coordinates and falls inside any view more than
        // one pixel wide and high.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void identityIsSubmittedThenCertified() throws Exception {
        signIn(NO_HOUSE);
        NewMineFragment mine = openMine();
        tapMine(mine, 10);                                                 // 身份认证
        IDCertificationActivity form = next(mine.getActivity(), IDCertificationActivity.class);
        takePhoto(form, form.findViewById(R.id.iv_idcard_front));
        // The test waits for the view with id center to hide after the front photo before it picks
        // the back photo, and does the same with center_back.
        waitFor(() -> form.findViewById(R.id.center).getVisibility() == View.GONE);
        pickPhoto(form, form.findViewById(R.id.iv_idcard_back));
        waitFor(() -> form.findViewById(R.id.center_back).getVisibility() == View.GONE);
        form.findViewById(R.id.tv_send_save).performClick();
        // Submission is asynchronous, so the test waits for the stored id_cert state to read
        // "verify" before it settles and reads the alert.
        waitFor(() -> "verify".equals(stored("users", "uid", "10004").getAsJsonObject("id_cert").get("state").getAsString()));
        settle();
        assertEquals("您的身份信息已经提交,正在审核中", confirmAlert());
        assertTrue(form.isFinishing());
        // The stored front photo must point at an uploaded path containing "/files/".
        assertTrue(stored("users", "uid", "10004").getAsJsonObject("id_cert").get("pic_front").getAsString().contains("/files/"));

        backTo(mine.getActivity());
        settle();
        tapMine(mine, 10);
        // While the identity is pending, the Mine item only toasts, and assertNull confirms that
        // no activity was started.
        assertEquals("正在审核中", toast());
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());

        // Approving the identity on the server turns the same Mine item into the certified toast.
        server.review("10004", "id", true);
        backTo(mine.getActivity());
        settle();
        tapMine(mine, 10);
        assertEquals("已认证", toast());
    }

    @Test
    public void anOwnerSeesHisHousesAndCertifiesAnother() throws Exception {
        signIn(OWNER);
        NewMineFragment mine = openMine();
        tapMine(mine, 11);                                                 // 房产认证
        RealEsateCertficationActivity list = next(mine.getActivity(), RealEsateCertficationActivity.class);
        RecyclerView houses = list.findViewById(R.id.rv_real_estate_cert);
        clickRow(houses, "A座栋1单元1101");                                  // 金色家园, certified, not the default
        ShowRealEsateDetailsActivity details = next(list, ShowRealEsateDetailsActivity.class);
        assertEquals("金色家园", text(details, R.id.et_id_card_id));
        details.findViewById(R.id.tv_send_save).performClick();            // 设为默认房产
        // Setting the default is checked in the stored member row as well as by the toast:
        // is_default must read "1".
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("1", member("10001", "210101").get("is_default").getAsString());

        backTo(list);
        list.findViewById(R.id.tv_send_save).performClick();               // 添加房产认证
        AddRealEsateActivity add = next(list, AddRealEsateActivity.class);
        add.findViewById(R.id.cl_community).performClick();
        ChooseCommunityActivity cities = next(add, ChooseCommunityActivity.class);
        clickRow(cities.findViewById(R.id.rv_right_city), "杭州");
        row(cities.findViewById(R.id.rv_right_area), "西湖区");              // 杭州's areas
        // The test waits for the location label to show its failure text, so the tap below asks
        // for a city the server has no areas for.
        waitFor(() -> "定位失败".equals(text(cities, R.id.tv_location)));
        click(cities, R.id.tv_location);                                   // no city of that name
        waitForToast("服务器暂无此城市区域信息");
        waitFor(() -> true);                                               // the grid is laid out again
        assertEquals(Arrays.asList(), texts(cities.findViewById(R.id.rv_right_area)));  // 杭州's areas are gone
        // The failed lookup emptied the area grid, so 杭州 is chosen again to reload its areas
        // before picking 西湖区.
        clickRow(cities.findViewById(R.id.rv_right_city), "杭州");
        clickRow(cities.findViewById(R.id.rv_right_area), "西湖区");
        CommActivity communities = next(cities, CommActivity.class);
        settle();                                                          // the first index's communities are in
        // Communities are grouped by index letter. Choosing "C" loads the group that holds 翠苑一区,
        // and picking it closes both chooser screens at once.
        clickRow(communities.findViewById(R.id.rv_index), "C");
        clickRow(communities.findViewById(R.id.rv_right), "翠苑一区");
        assertTrue(communities.isFinishing() && cities.isFinishing());
        assertEquals("翠苑一区", text(add.findViewById(R.id.cl_community), R.id.right_choose_text));

        add.findViewById(R.id.cl_house).performClick();
        ChooseCommunityAddressActivity rooms = next(add, ChooseCommunityAddressActivity.class);
        RecyclerView buildings = rooms.findViewById(R.id.wv_building);
        // The first building's rooms load on their own. The test waits for them, then waits for
        // 302 after touching 2幢栋, before going back to 1幢栋.
        waitFor(() -> texts(rooms.findViewById(R.id.frame_hasunit)).contains("101")); // the first building's rooms
        touch(row(buildings, "2幢栋"));
        waitFor(() -> texts(rooms.findViewById(R.id.frame_hasunit)).contains("302"));
        // touch is used instead of performClick so that the row also takes focus. Choosing 1幢栋
        // brings up a unit list, which must exist before a unit and a room are picked.
        touch(row(buildings, "1幢栋"));
        waitFor(() -> rooms.findViewById(R.id.wv_danyuan) != null);
        touch(row(rooms.findViewById(R.id.wv_danyuan), "2单元"));
        touch(row(rooms.findViewById(R.id.wv_hourse_with_andther_obj), "201"));
        rooms.findViewById(R.id.tv_sure).performClick();
        // The summary label joins building, unit and room with no spaces.
        assertEquals("1幢栋2单元201", text(add.findViewById(R.id.cl_house), R.id.right_choose_text));

        type(add, R.id.et_area, "118.5");
        add.findViewById(R.id.cl_upload_type).performClick();
        // The upload-type choices open in a sheet looked up by the tag "uploadType", and the item
        // is clicked directly on its wheel.
        WheelView<?> wheel = sheet(add, "uploadType").findViewById(R.id.wheel_view_wv);
        wheel.performItemClick(wheel.getChildAt(1), 1, 1);                  // 购房合同
        assertEquals("购房合同", text(add.findViewById(R.id.cl_upload_type), R.id.right_choose_text));
        pickPhoto(add, add.findViewById(R.id.iv_photo_1));
        pickPhoto(add, add.findViewById(R.id.iv_photo_2));
        add.findViewById(R.id.tv_send_save).performClick();
        // The test waits for the new member row for house 100201. It then checks the owner role,
        // the pending status, the typed area, and the two contract photos joined by a comma.
        waitFor(() -> member("10001", "100201") != null);
        settle();
        assertEquals("您的房产认证信息已经提交,正在审核中", confirmAlert());
        JsonObject m = member("10001", "100201");
        assertEquals("owner", m.get("is_owner").getAsString());
        assertEquals("verify", m.get("status").getAsString());
        assertEquals("118.5", m.get("cost_area").getAsString());
        assertEquals(2, m.get("house_contract").getAsString().split(",").length);

        backTo(list);
        // A pending house is listed with its pending mark, and tapping it only toasts instead of
        // opening the details screen.
        clickRow(houses, "1幢栋2单元201");
        assertTrue(texts(row(houses, "1幢栋2单元201")).contains("审核中"));
        assertEquals("还未审核通过", toast());
    }

    @Test
    public void aTenantAddsARentedHouseAndSeesItsLease() throws Exception {
        signIn(MANAGER);                                                   // rents nothing yet
        NewMineFragment mine = openMine();
        tapMine(mine, 13);                                                 // 租房认证
        TenantsRealEsateListActivity list = next(mine.getActivity(), TenantsRealEsateListActivity.class);
        RecyclerView houses = list.findViewById(R.id.rv_real_estate_cert);
        TextView empty = list.findViewById(R.id.tv_empty_view);
        // This account has no rented house yet, so the list must settle on its empty view and
        // message.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("你暂未添加任何租客认证", empty.getText().toString());
        list.findViewById(R.id.tv_send_save).performClick();               // 添加租房认证
        AddTenantActivity add = next(list, AddTenantActivity.class);
        add.findViewById(R.id.cl_community).performClick();
        ChooseCommunityActivity cities = next(add, ChooseCommunityActivity.class);
        clickRow(cities.findViewById(R.id.rv_right_city), "杭州");
        clickRow(cities.findViewById(R.id.rv_right_area), "拱墅区");
        CommActivity communities = next(cities, CommActivity.class);
        settle();                                                          // the first index's communities are in
        clickRow(communities.findViewById(R.id.rv_index), "J");
        clickRow(communities.findViewById(R.id.rv_right), "金色家园");
        add.findViewById(R.id.cl_house).performClick();
        ChooseCommunityAddressActivity rooms = next(add, ChooseCommunityAddressActivity.class);
        waitFor(() -> rooms.findViewById(R.id.wv_hourse_with_andther_obj) != null);
        touch(row(rooms.findViewById(R.id.wv_hourse_with_andther_obj), "1102"));   // A座 (the only building), 1单元
        rooms.findViewById(R.id.tv_sure).performClick();
        type(add, R.id.et_area, "98");
        // today uses the same pattern the date fields display, so it can be compared with the
        // stored start_time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        add.findViewById(R.id.cl_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();            // today
        add.findViewById(R.id.cl_end_time).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        ((com.alvarel.idoru.widget.dateWheelView.WheelView) end.findViewById(R.id.year_wv)).setCurrentItem(1);
        end.findViewById(R.id.sure_btn).performClick();                                        // a year on
        Calendar inAYear = Calendar.getInstance();
        inAYear.add(Calendar.YEAR, 1);
        String nextYear = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(inAYear.getTime());
        assertEquals(nextYear, text(add.findViewById(R.id.cl_end_time), R.id.right_choose_text));
        pickPhoto(add, add.findViewById(R.id.iv_photo_1));
        pickPhoto(add, add.findViewById(R.id.iv_photo_2));
        add.findViewById(R.id.tv_send_save).performClick();
        waitFor(() -> member("10002", "210102") != null);
        settle();
        assertEquals("您的租房认证信息已经提交,正在审核中", confirmAlert());
        JsonObject m = member("10002", "210102");
        assertEquals("tenant", m.get("is_owner").getAsString());
        assertEquals(today, m.get("start_time").getAsString());
        assertEquals(nextYear, m.get("end_time").getAsString());
        assertEquals(2, m.get("lease_contract").getAsString().split(",").length);
        // Once the list holds a row, the empty view must be gone.
        assertTrue(texts(row(houses, "A座 1单元 1102")).contains("审核中"));   // the list reloaded
        assertEquals(View.GONE, empty.getVisibility());

        // After approval, the list is reopened from Mine as a fresh activity. Its details screen
        // must show the approved text, the community, and both dates.
        server.review("10002", "tenant", true);
        tapMine(mine, 13);
        TenantsRealEsateListActivity again = next(mine.getActivity(), TenantsRealEsateListActivity.class);
        row(again.findViewById(R.id.rv_real_estate_cert), "A座 1单元 1102").performClick();
        ShowTenantDetailsActivity details = next(again, ShowTenantDetailsActivity.class);
        assertTrue(texts(details).contains("租房认证已经通过"));
        assertTrue(texts(details).containsAll(Arrays.asList("金色家园", today, nextYear)));
    }

    @Test
    public void anOwnerLinksARelativeWithTheSmsCode() {
        signIn(MANAGER);                                                   // links nobody yet
        NewMineFragment mine = openMine();
        tapMine(mine, 18);                                                 // 关联用户
        ConnectHomeActivity list = next(mine.getActivity(), ConnectHomeActivity.class);
        RecyclerView users = list.findViewById(R.id.rv_real_estate_cert);
        TextView empty = list.findViewById(R.id.tv_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("你还未添加关联用户", empty.getText().toString());
        list.findViewById(R.id.tv_send_save).performClick();               // 添加关联
        AddConnectUserActivity add = next(list, AddConnectUserActivity.class);
        type(add, R.id.et_mobile, NO_HOUSE);
        add.findViewById(R.id.btn_get_code).performClick();
        // The code the server recorded for this mobile is read back and typed in as a user would
        // type it.
        waitFor(() -> server.lastSmsCode(NO_HOUSE) != null);
        type(add, R.id.et_code, server.lastSmsCode(NO_HOUSE));
        ViewPager relations = add.findViewById(R.id.viewpager);
        waitFor(() -> relations.getCurrentItem() == 3300);                 // 父母, 配偶, 子女 ... from the stand-in
        // 3302 is two pages past the page the pager waits on.
        relations.setCurrentItem(3302);                                    // swiped to 子女
        ((CheckBox) add.findViewById(R.id.cb_to_agreement)).setChecked(true);
        add.findViewById(R.id.tv_send_save).performClick();
        waitFor(add::isFinishing);
        // The newest relations record must hold the typed mobile and the relation chosen on the
        // pager.
        JsonObject r = last(server.snapshot().getAsJsonArray("relations"));
        assertEquals(NO_HOUSE, r.get("mobile").getAsString());
        assertEquals("子女", r.get("relation_name").getAsString());

        backTo(list);
        // The refresh goes through the fragment's onRefresh, and afterwards a row with the
        // relation and the mobile must exist.
        pullToRefresh(list);
        assertTrue(texts(row(users, "亲友：子女\n手机号：" + NO_HOUSE)).size() > 0);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anOwnerCertifiesACar() throws Exception {
        signIn(OWNER);
        NewMineFragment mine = openMine();
        tapMine(mine, 12);                                                 // 车辆认证
        HasCertCarsActivity list = next(mine.getActivity(), HasCertCarsActivity.class);
        RecyclerView cars = list.findViewById(R.id.rv_real_estate_cert);
        // A car row shows the plate and the colour separated by three spaces.
        row(cars, "浙A12345   白色").performClick();
        ShowCarDetailsInfoActivity details = next(list, ShowCarDetailsInfoActivity.class);
        assertTrue(texts(details).containsAll(Arrays.asList("车辆认证已通过", "浙A12345", "白色", "大众朗逸2023款 1.5L 自动满逸版")));

        list.findViewById(R.id.tv_send_save).performClick();               // 添加车辆认证
        AddCarActivity add = next(list, AddCarActivity.class);
        add.findViewById(R.id.spinner).performClick();
        View plate = sheet(add, "ChooseCarStart2NumsFragment");
        pickWheel(plate.findViewById(R.id.wv_building), 11);               // 浙
        pickWheel(plate.findViewById(R.id.wv_danyuan), 1);                 // B
        plate.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> true);
        // The plate prefix reads province, space, letter, space. The typed "c5678" is later
        // expected in storage as "浙BC5678", so submission drops the spaces and upper-cases the
        // letter.
        assertEquals("浙 B ", text(add, R.id.spinner));
        type(add, R.id.et_id_card_id, "c5678");
        type(add, R.id.spinner_choose_color, "银色");

        add.findViewById(R.id.spinner_choose_brand).performClick();
        ChooseCarBrandActivity brands = next(add, ChooseCarBrandActivity.class);
        row(brands.findViewById(R.id.rv_cat), "比亚迪").performClick();
        // Each level of the brand chooser fills a nested list after the click, so the test waits
        // for that list to exist before picking its row.
        waitFor(() -> brands.findViewById(R.id.rv_car_class).findViewById(R.id.rv) != null);
        row(brands.findViewById(R.id.rv_car_class).findViewById(R.id.rv), "秦PLUS").performClick();
        waitFor(() -> brands.findViewById(R.id.rv_car_model).findViewById(R.id.rv) != null);
        row(brands.findViewById(R.id.rv_car_model).findViewById(R.id.rv), "2023款 DM-i 55KM 领先型").performClick();
        assertTrue(brands.isFinishing());
        // The brand field joins brand, series and model with no separators.
        assertEquals("比亚迪秦PLUS2023款 DM-i 55KM 领先型", text(add, R.id.spinner_choose_brand));

        pickPhoto(add, add.findViewById(R.id.iv_car));
        pickPhoto(add, add.findViewById(R.id.iv_driver_left));
        pickPhoto(add, add.findViewById(R.id.iv_driver_right));
        add.findViewById(R.id.tv_send_save).performClick();
        // The car record is found by its plate. Its uid must be the signed-in owner's, and
        // is_verify must read "0" while the list marks it as pending.
        waitFor(() -> stored("cars", "license_plate", "浙BC5678") != null);
        settle();
        assertEquals("您的车辆认证信息已经提交,正在审核中", confirmAlert());
        JsonObject car = stored("cars", "license_plate", "浙BC5678");
        assertEquals("10001", car.get("uid").getAsString());
        assertEquals("银色", car.get("car_color").getAsString());
        assertEquals("411", car.get("model_id").getAsString());
        assertEquals("0", car.get("is_verify").getAsString());

        backTo(list);
        row(cars, "浙BC5678   银色").performClick();
        assertTrue(texts(row(cars, "浙BC5678   银色")).contains("审核中"));
        assertEquals("审核还未通过...", toast());
    }

    @Test
    public void anUnboundResidentBindsAHouse() {
        signIn(NO_HOUSE);
        AddressInfoActivity bind = open(AddressInfoActivity.class);
        // The four levels are chosen in order, because the form refuses a community before a city,
        // as the refusal test shows.
        choose(bind, R.id.city_tv, "杭州");
        choose(bind, R.id.community_tv, "翠苑一区");
        choose(bind, R.id.building_tv, "1幢");
        choose(bind, R.id.house_tv, "1单元101");
        // Picking a room fills in a masked contact phone, and the test waits for it before
        // choosing the relation.
        waitFor(() -> texts(bind).contains("联系电话：138****0001"));
        ((RadioButton) bind.findViewById(R.id.frend_rb)).setChecked(true);  // 家属
        bind.findViewById(R.id.bind_bt).performClick();
        next(bind, com.alvarel.neighbour.activity.MainActivity.class);
        assertEquals("提交成功", toast());
        // The binding must be stored as a pending family-member record that is the user's default.
        JsonObject m = member("10004", "100101");
        assertEquals("frend", m.get("is_owner").getAsString());
        assertEquals("verify", m.get("status").getAsString());
        assertEquals("1", m.get("is_default").getAsString());
        // A second pending house submitted straight through the API must stay non-default while
        // the first one is default.
        call("auth.houseAuth", "house_id", "100102", "lease_contract", "/img/cert/100102_lease_1.png");   // a second pending one
        assertEquals("0", member("10004", "100102").get("is_default").getAsString());
    }

    @Test
    public void certificationFormsRefuseMissingFields() {
        signIn(OWNER);
        // The member count is taken before any form is tried and compared at the end, which proves
        // that no refused form stored anything.
        int members = server.snapshot().getAsJsonArray("members").size();
        IDCertificationActivity id = open(IDCertificationActivity.class);
        click(id.findViewById(R.id.tv_send_save));
        assertEquals("还未拍摄身份证", toast());

        AddRealEsateActivity house = open(AddRealEsateActivity.class);
        click(house.findViewById(R.id.cl_house));
        assertEquals("请先选择小区", toast());
        click(house.findViewById(R.id.tv_send_save));
        // All missing fields are reported together in one toast, one per line, in the order shown.
        assertEquals("未选择房产\n房屋面积未填写\n证件照片未上传", toast());

        AddTenantActivity tenant = open(AddTenantActivity.class);
        click(tenant.findViewById(R.id.cl_start_time));
        Dialog start = ShadowDialog.getLatestDialog();
        ((com.alvarel.idoru.widget.dateWheelView.WheelView) start.findViewById(R.id.year_wv)).setCurrentItem(1);
        click(start.findViewById(R.id.sure_btn));                          // next year
        click(tenant.findViewById(R.id.cl_end_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));  // today
        click(tenant.findViewById(R.id.tv_send_save));
        assertEquals("未选择房产\n房屋面积未填写\n证件照片未上传\n租房结束时间需晚于开始时间", toast());

        AddCarActivity car = open(AddCarActivity.class);
        click(car.findViewById(R.id.tv_send_save));
        assertEquals("车辆颜色未填写\n车牌号码未填写\n车辆照片未拍摄\n车辆品牌未选全", toast());
        // settle runs before the counts are read, and the cars table must still hold exactly 3
        // records.
        settle();
        assertEquals(members, server.snapshot().getAsJsonArray("members").size());
        assertEquals(3, server.snapshot().getAsJsonArray("cars").size());
    }

    @Test
    public void linkingAndBindingRefusals() {
        signIn(OWNER);
        AddConnectUserActivity link = open(AddConnectUserActivity.class);
        waitFor(() -> ((ViewPager) link.findViewById(R.id.viewpager)).getCurrentItem() == 3300);
        // an empty relation list from the server leaves the pages as they are
        ((AddConnectUserFragment) link.getSupportFragmentManager().getFragments().get(0)).getRelationShipListsSuccess(new ArrayList<>());
        // The checks run in a fixed order. First the agreement, then a present mobile, then a
        // valid mobile when asking for a code, then a present code, then a code the server
        // accepts.
        click(link.findViewById(R.id.tv_send_save));
        assertEquals("你还没有同意协议", toast());
        ((CheckBox) link.findViewById(R.id.cb_to_agreement)).setChecked(true);
        click(link.findViewById(R.id.tv_send_save));
        assertEquals("请填写手机号", toast());
        type(link, R.id.et_mobile, "1380000");
        click(link.findViewById(R.id.btn_get_code));
        assertEquals("请填写有效的手机号", toast());
        type(link, R.id.et_mobile, NO_HOUSE);
        click(link.findViewById(R.id.tv_send_save));
        assertEquals("请填写验证码", toast());
        type(link, R.id.et_code, "000000");    // no code was sent
        click(link.findViewById(R.id.tv_send_save));
        // The wrong code is refused by the server, so the test waits for its toast. The screen
        // stays open and the single existing relation is all that is stored.
        waitFor(() -> "验证码错误".equals(toast()));
        assertTrue(!link.isFinishing());
        assertEquals(1, server.snapshot().getAsJsonArray("relations").size());

        // The binding form refuses a community before a city, and refuses a submit that has no
        // room.
        signIn(NO_HOUSE);
        AddressInfoActivity bind = open(AddressInfoActivity.class);
        click(bind.findViewById(R.id.community_tv));
        assertEquals("请先选择城市", toast());
        click(bind.findViewById(R.id.bind_bt));
        assertEquals("请选择房间", toast());

        // Without identity certification, the car and service-provider items answer with an alert
        // and start nothing.
        NewMineFragment mine = openMine();                                 // no identity certification yet
        tapMine(mine, 12);                                                 // 车辆认证
        assertEquals("你身份认证还未通过", confirmAlert());
        tapMine(mine, 14);                                                 // 服务商认证
        assertEquals("你身份认证还未通过", confirmAlert());
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
    }

    /** Taps a level of the binding form and picks an entry of its list. */
    static void choose(Activity bind, int level, String name) {
        // The click is repeated inside waitFor until a showing AlertDialog is the latest dialog,
        // so a list that arrives late is still caught.
        waitFor(() -> {
            bind.findViewById(level).performClick();
            return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Entries are matched on their String.valueOf text. The item click passes a null view
            // and uses the position as the id.
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                waitFor(() -> true);
                return;
            }
        }
        // If no entry matches, the test fails with the missing name as the message.
        throw new AssertionError(name);
    }

    /** What a pull on the list does. */
    static void pullToRefresh(Activity activity) {
        // Calls onRefresh on every fragment of the activity that implements the listener, without
        // any swipe gesture. An activity with no such fragment is left unchanged.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
    }

    /**
     * Finds the row that holds text through row, then clicks it.
     */
    static void clickRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
    }
}
