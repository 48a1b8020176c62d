/*
 * Part of the server stand-in (stubs/server; see StubServer.java): the endpoints of the app's
 * newer API, com.alvarel.idoru.model.config.NewApiService.
 */
package com.alvarel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import static com.alvarel.server.Store.Fail;
import static com.alvarel.server.Store.arr;
import static com.alvarel.server.Store.d;
import static com.alvarel.server.Store.find;
import static com.alvarel.server.Store.i;
import static com.alvarel.server.Store.list;
import static com.alvarel.server.Store.money;
import static com.alvarel.server.Store.nowSec;
import static com.alvarel.server.Store.page;
import static com.alvarel.server.Store.s;
import static com.alvarel.server.Store.time;
import static com.alvarel.server.Store.where;

/**
 * The newer API (com.alvarel.idoru.model.config.NewApiService): REST-like paths and the
 * Common/index?server=module.method gateway. Replies {code:"200", msg, message, result}.
 */
final class NewApi {

    private NewApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.st;

        // ------------------------------------------------------------ auth
        sv.n("auth/sendSms", 'O', false, q -> {
            st.sendSms(q.need("mobile", "请输入手机号"));
            return null;
        });
        sv.n("Auth/register", 'N', false, q -> {
            String mobile = q.need("mobile", "请输入手机号");
            JsonObject u = st.register(mobile, q.s("password"), q.s("code"));
            u.addProperty("registration_id", registration(q));
            return st.o("uid", s(u, "uid"), "token", st.login(u));
        });
        sv.n("Auth/loginPassword", 'N', false, q -> {
            JsonObject u = st.userByMobile(q.need("mobile", "请输入手机号"));
            if (u == null || !s(u, "password").equals(q.s("password"))) {
                throw new Fail(400, "手机号或密码错误");
            }
            u.addProperty("registration_id", registration(q));
            return st.o("uid", s(u, "uid"), "token", st.login(u));
        });
        sv.n("Auth/loginMobile", 'N', false, q -> {
            String mobile = q.need("mobile", "请输入手机号");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            st.checkSms(mobile, q.s("code"));
            return st.o("uid", s(u, "uid"), "token", st.login(u));
        });
        // The second step of ResetPswFragment's reset (after Auth/loginMobile with the code).
        sv.n("Auth/editPwd", 'R', false, q -> {
            Store.checkPassword(q.s("password"), 6);
            q.user.addProperty("password", q.s("password"));
            return null;
        });
        sv.both("Auth/logOut", 'R', q -> {
            st.tokens.remove(q.s("token").isEmpty() ? q.header("Authorization") : q.s("token"));
            return null;
        });

        // ------------------------------------------------------------ profile
        sv.n("Member/getUserMsg", 'R', false, q -> {
            JsonObject u = q.user;
            int count = 0;
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                count += "unused".equals(s(c, "status")) && d(c, "end") > nowSec() ? 1 : 0;
            }
            return st.o("uid", q.uid, "mobile", s(u, "mobile"), "avatar", s(u, "avatar"), "real_name", s(u, "real_name"),
                    "account", s(u, "account"), "coupon_count", String.valueOf(count), "point", s(u, "point"),
                    "KF", s(st.service, "kf"));
        });
        sv.n("common:member.getUserStatus", 'R', false, q -> st.o(
                "is_manage", st.manages(q.uid) ? "1" : "0",
                "is_cert", s(q.user.getAsJsonObject("id_cert"), "state"),
                "is_house_cert", st.houseCert(q.uid)));
        sv.n("auth/attestation", 'R', false, q -> {
            q.user.add("id_cert", st.o("state", "verify", "pic_front", q.need("pic_front", "请上传身份证正面"),
                    "pic_back", q.need("pic_back", "请上传身份证反面")));
            return null;
        });
        sv.n("common:member.sendRelationCodeSms", 'R', false, q -> {
            st.sendSms(q.need("mobile", "请输入手机号"));
            return null;
        });
        sv.n("common:member.getMemberRelationList", 'O', true, q -> st.seed.getAsJsonArray("relations"));
        sv.n("common:member.buildRelation", 'R', false, q -> {
            String mobile = q.need("mobile", "请输入手机号");
            String relation = q.need("relation", "请选择关系");
            if (mobile.equals(s(q.user, "mobile"))) {
                throw new Fail(400, "不能关联自己");
            }
            st.checkSms(mobile, q.s("code"));
            JsonObject r = find(where(st.relations, "uid", q.uid), "mobile", mobile);
            if (r == null) {
                st.relations.add(r = st.o("uid", q.uid, "mobile", mobile));
            }
            r.addProperty("relation_name", relation);
            return null;
        });
        sv.n("common:member.getMyRelationList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : where(st.relations, "uid", q.uid)) {
                a.add(st.o("relation_name", s(r, "relation_name"), "mobile", s(r, "mobile"),
                        "realname", s(st.userByMobile(s(r, "mobile")), "real_name")));
            }
            return a;
        });

        // ------------------------------------------------------------ houses
        sv.n("Auth/houseAuth", 'R', false, q -> {
            JsonObject m = certify(st, q, "owner");
            m.addProperty("cert", q.s("cert"));
            m.addProperty("house_contract", q.s("contract_info").isEmpty() ? "" : q.s("contract_info") + "," + q.s("contract_sign"));
            if (q.s("cert").isEmpty() && q.s("contract_info").isEmpty()) {
                throw new Fail(400, "请上传房产证或购房合同");
            }
            return null;
        });
        sv.n("common:auth.houseAuth", 'R', false, q -> {
            JsonObject m = certify(st, q, "tenant");
            for (String k : new String[]{"cert", "contract", "lease_contract", "start_time", "end_time"}) {
                m.addProperty(k, q.s(k));
            }
            if (q.s("lease_contract").isEmpty()) {
                throw new Fail(400, "请上传租赁合同");
            }
            return null;
        });
        sv.n("common:member.getMemberHouseList", 'R', true, q -> {
            List<String> kinds = Arrays.asList(q.s("is_owner").isEmpty() ? new String[]{"owner", "frend", "tenant", "visitor"} : q.s("is_owner").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.memberships(q.uid)) {
                if (kinds.contains(s(m, "is_owner"))) {
                    rows.add(houseRow(st, m));
                }
            }
            return arr(page(rows, q.n("page", 1), q.n("pagesize", 0)));
        });
        sv.n("Member/getHouseList", 'R', true, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.memberships(q.uid)) {
                rows.add(houseRow(st, m));
            }
            return arr(page(rows, q.n("page", 1), q.n("pagesize", 0)));
        });
        sv.n("common:houseold.getHouseList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.passHouses(q.uid)) {
                a.add(st.o("house_id", s(m, "house_id"), "address", st.houseAddress(st.houses.get(s(m, "house_id"))),
                        "is_default", s(m, "is_default"), "is_owner", s(m, "is_owner")));
            }
            return a;
        });
        sv.n("common:houseold.setHouse", 'R', false, q -> {
            st.ownHouse(q.uid, q.need("house_id", "请选择房产"));
            for (JsonObject m : st.memberships(q.uid)) {
                m.addProperty("is_default", s(m, "house_id").equals(q.s("house_id")) ? "1" : "0");
            }
            return null;
        });
        sv.n("Area/getCityIndex", 'O', true, q -> index(st, st.seedList("cities")));
        sv.n("Area/getCommIndex", 'O', true, q -> {
            // The picker (CommFragment) takes the last entry for "其他小区", a community not listed.
            JsonArray a = index(st, new ArrayList<>(st.communities.values()));
            a.add(st.o("indexId", "", "indexName", "其他"));
            return a;
        });
        sv.n("Area/getCityList", 'O', true, q -> cities(st, q.s("city_id"), null));
        sv.n("Area/getPositioningCityList", 'O', true, q -> cities(st, null, q.s("sname_list").replace("市", "")));
        sv.n("Area/getCommList", 'O', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.communities.values()) {
                if ((q.s("area_id").isEmpty() || q.s("area_id").equals(s(c, "area_id")))
                        && (q.s("comm_id").isEmpty() || q.s("comm_id").equalsIgnoreCase(s(c, "initial")))) {
                    a.add(st.o("community_id", s(c, "community_id"), "community_name", s(c, "community_name"),
                            "address", s(c, "address"), "area_id", s(c, "area_id"), "status", "pass"));
                }
            }
            return a;
        });
        sv.n("Area/getBuildingList", 'O', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : where(st.buildings.values(), "community_id", q.s("community_id"))) {
                a.add(st.o("building_id", s(b, "building_id"), "building_name", s(b, "building_name")));
            }
            return a;
        });
        sv.n("Area/getHouseList", 'O', false, q -> {
            JsonObject b = st.buildings.get(q.need("building_id", "请选择楼栋"));
            if (b == null) {
                throw new Fail(400, "楼栋不存在");
            }
            List<JsonObject> hs = where(st.houses.values(), "building_id", s(b, "building_id"));
            JsonArray units = new JsonArray(), flat = new JsonArray();
            for (JsonElement un : b.getAsJsonArray("units")) {
                JsonArray in = new JsonArray();
                for (JsonObject h : where(hs, "unit_name", un.getAsString())) {
                    in.add(houseItem(st, h));
                }
                units.add(st.o("unit_name", un.getAsString(), "house_list", in));
            }
            for (JsonObject h : hs) {
                flat.add(houseItem(st, h));
            }
            return st.o("has_unit", units.size() > 0 ? "1" : "0", "unit_list", units, "house_list", flat);
        });
        // Every Jinlin community: "manage" where the caller is a manager, else "resident" (the
        // residents' side, where an unbound user binds a house first).
        sv.n("common:community.getJLCommunityList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.communities.values()) {
                boolean manage = false;
                for (JsonElement m : c.getAsJsonArray("managers")) {
                    manage |= m.getAsString().equals(q.uid);
                }
                a.add(st.o("community_id", s(c, "community_id"), "community_name", s(c, "community_name"), "status", manage ? "manage" : "resident"));
            }
            return a;
        });

        // ------------------------------------------------------------ cars
        sv.n("Auth/carAuth", 'R', false, q -> {
            String plate = q.need("license_plate", "请输入车牌号").toUpperCase(Locale.US);
            for (JsonObject c : st.cars) {
                if (s(c, "license_plate").equals(plate) && (s(c, "uid").equals(q.uid) || "1".equals(s(c, "is_verify")))) {
                    throw new Fail(400, "该车辆已认证或正在审核");
                }
            }
            JsonObject model = find(st.seedList("car_models"), "model_id", q.s("car_model"));
            JsonObject cls = find(st.seedList("car_classes"), "class_id", q.s("car_class"));
            if (cls == null || !s(cls, "brand_id").equals(q.s("car_brand")) || model == null || !s(model, "class_id").equals(q.s("car_class"))) {
                throw new Fail(400, "请选择车辆品牌、车系和车型");
            }
            st.cars.add(st.o("id", st.next(), "uid", q.uid, "license_plate", plate, "car_color", q.s("car_color"),
                    "brand_id", q.s("car_brand"), "class_id", q.s("car_class"), "model_id", q.s("car_model"),
                    "car_pic", q.s("car_pic"), "left", q.s("driving_license_left"), "right", q.s("driving_license_right"),
                    "is_verify", "0"));
            return null;
        });
        sv.n("Car/getMyCars", 'R', false, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : where(st.cars, "uid", q.uid)) {
                a.add(st.o("license_plate", s(c, "license_plate"), "car_color", s(c, "car_color"), "is_verify", s(c, "is_verify"),
                        "car_brand", s(find(st.seedList("car_brands"), "brand_id", s(c, "brand_id")), "brand_name"),
                        "car_class", s(find(st.seedList("car_classes"), "class_id", s(c, "class_id")), "class_name"),
                        "car_model", s(find(st.seedList("car_models"), "model_id", s(c, "model_id")), "model_name"),
                        "car_image", s(c, "car_pic"), "left", s(c, "left"), "right", s(c, "right")));
            }
            return st.o("list", a);
        });
        sv.n("Util/getCarBand", 'O', true, q -> {
            Map<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject b : st.seedList("car_brands")) {
                groups.computeIfAbsent(s(b, "initial"), k -> new JsonArray())
                        .add(st.o("brand_id", s(b, "brand_id"), "brand_name", s(b, "brand_name")));
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                a.add(st.o("letter", e.getKey(), "brand_list", e.getValue()));
            }
            return a;
        });
        sv.n("Util/getCarClass", 'O', true, q -> arr(where(st.seedList("car_classes"), "brand_id", q.s("brand_id"))));
        sv.n("Util/getCarModel", 'O', true, q -> arr(where(st.seedList("car_models"), "class_id", q.s("class_id"))));
        sv.n("common:car.memberCarList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : where(st.cars, "uid", q.uid)) {
                a.add(st.o("license_plate", s(c, "license_plate")));
            }
            return a;
        });

        // ------------------------------------------------------------ visitors
        sv.n("common:visitor.getTmpType", 'O', true, q -> st.seed.getAsJsonArray("visitor_types"));
        sv.n("common:visitor.addInvite", 'R', false, q -> {
            String type = q.need("type", "请选择邀请类型");
            JsonObject house = st.ownHouse(q.uid, q.need("house_id", "请选择房产"));
            long now = nowSec(), start = now, end = now + 86400;
            JsonObject inv = st.o("id", st.next(), "uid", q.uid, "house_id", s(house, "house_id"), "type", type, "status", "normal",
                    "title", q.s("title"), "tmp_type", q.s("tmp_type"), "note_limit", 3, "created", now, "token", st.code6() + st.next(),
                    "accept", new JsonArray());
            if ("party".equals(type)) {
                start = Store.parseTime(q.need("party_time", "请选择聚会时间"));
                if (q.s("title").isEmpty()) {
                    throw new Fail(400, "请输入聚会主题");
                }
                inv.addProperty("party_time", q.s("party_time"));
                end = start + 86400;
            } else {
                String mobile = q.need("mobile", "请输入访客手机号");
                if ("grant".equals(type)) {
                    start = Store.parseTime(q.need("invitee_start", "请选择开始时间"));
                    end = Store.parseTime(q.need("invitee_end", "请选择结束时间"));
                    if (start <= 0 || end <= start) {
                        throw new Fail(400, "授权时间不正确");
                    }
                } else if (find(st.seedList("visitor_types"), "key", q.s("tmp_type")) == null) {
                    throw new Fail(400, "请选择访客类型");
                }
                String plate = q.s("license_plate").toUpperCase(Locale.US);
                if ("tmp_car".equals(type) && plate.isEmpty()) {
                    throw new Fail(400, "请输入车牌号");
                }
                JsonObject acc = accept(st, mobile, plate);
                inv.getAsJsonArray("accept").add(acc);
                if (!q.s("coupon_data_id").isEmpty() && !"0".equals(q.s("coupon_data_id")) && !"-1".equals(q.s("coupon_data_id"))) {
                    giveCoupon(st, q.uid, acc, q.s("coupon_data_id"));
                }
                inv.addProperty("mobile", mobile);
                inv.addProperty("license_plate", plate);
            }
            inv.addProperty("start", start);
            inv.addProperty("end", end);
            st.invites.add(inv);
            for (JsonObject acc : list(inv.getAsJsonArray("accept"))) {
                // In this stub the invitation code is only printed to the server's standard
                // output; no text message reaches the visitor, unlike the real service, which
                // texts the code.
                System.out.println("[stub-server] SMS to " + s(acc, "mobile") + ": invitation code " + s(acc, "invite_code"));
            }
            return st.o("id", i(inv, "id"));
        });
        sv.n("common:visitor.getInviteDeaitl", 'R', false, q -> inviteDetail(st, st.invite(q.uid, q.need("invite_id", "缺少邀请"))));
        sv.n("common:visitor.getInviteList", 'R', false, q -> {
            boolean done = "1".equals(q.s("schedule"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject inv : where(st.invites, "uid", q.uid)) {
                String status = Store.inviteStatus(inv);
                if ("1".equals(s(inv, "deleted")) || done != ("cancel".equals(status) || "expire".equals(status))) {
                    continue;
                }
                rows.add(0, st.o("invite_id", i(inv, "id"), "type", s(inv, "type"), "tmp_type", s(inv, "tmp_type"),
                        "title", s(inv, "title").isEmpty() ? s(inv, "mobile") : s(inv, "title"),
                        "invitee_start", time((long) d(inv, "start")), "invitee_end", time((long) d(inv, "end")), "status", status,
                        "show_time", showTime(inv), "house_name", st.houseAddress(st.houses.get(s(inv, "house_id"))),
                        "type_name", typeName(s(inv, "type")), "tmp_type_name", tmpTypeName(st, inv), "status_name", statusName(status)));
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:visitor.deleteAcc", 'R', false, q -> {
            JsonObject inv = st.invite(q.uid, q.need("invite_id", "缺少邀请"));
            JsonArray acc = inv.getAsJsonArray("accept");
            for (int k = 0; k < acc.size(); k++) {
                if (s(acc.get(k).getAsJsonObject(), "acc_id").equals(q.s("acc_id"))) {
                    acc.remove(k);
                    return null;
                }
            }
            throw new Fail(400, "访客不存在");
        });
        sv.n("common:visitor.cancelInvite", 'R', false, q -> {
            JsonObject inv = st.invite(q.uid, q.need("invite_id", "缺少邀请"));
            if (!"normal".equals(Store.inviteStatus(inv)) && !"sent".equals(Store.inviteStatus(inv))) {
                throw new Fail(400, "该邀请已结束");
            }
            inv.addProperty("status", "cancel");
            return null;
        });
        sv.n("common:visitor.giveCoupon", 'R', false, q -> {
            JsonObject inv = st.invite(q.uid, q.need("invite_id", "缺少邀请"));
            JsonObject acc = find(list(inv.getAsJsonArray("accept")), "acc_id", q.s("acc_id"));
            if (acc == null) {
                throw new Fail(400, "访客不存在");
            }
            giveCoupon(st, q.uid, acc, q.need("coupon_data_id", "请选择优惠券"));
            return null;
        });
        sv.n("common:visitor.sendSms", 'R', false, q -> {
            JsonObject inv = st.invite(q.uid, q.need("invite_id", "缺少邀请"));
            if (i(inv, "note_limit") <= 0) {
                throw new Fail(400, "短信发送次数已用完");
            }
            inv.addProperty("note_limit", i(inv, "note_limit") - 1);
            for (JsonObject acc : list(inv.getAsJsonArray("accept"))) {
                // Here too the resend only prints each visitor's code to standard output; no
                // message is delivered, though note_limit still drops by one on each call.
                System.out.println("[stub-server] SMS to " + s(acc, "mobile") + ": invitation code " + s(acc, "invite_code"));
            }
            if ("normal".equals(s(inv, "status"))) {
                inv.addProperty("status", "sent");
            }
            return st.o("note_limit", i(inv, "note_limit"));
        });

        // ------------------------------------------------------------ parking
        sv.n("common:carpay.carList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject stay : st.userStays(q.uid)) {
                long left = st.exitLeft(stay), now = nowSec(), come = (long) d(stay, "come_at");
                long free = come + 60L * i(st.parkRule(stay), "free_minutes") - now;
                String status = left > 0 ? "3" : free > 0 && st.due(stay) == 0 ? "1" : "2";
                a.add(st.o("license_plate", s(stay, "license_plate"), "entrance_name", s(stay, "entrance"),
                        "create_time", time(come), "status", status,
                        "parking_time", String.valueOf("3".equals(status) ? left : "1".equals(status) ? free : now - come)));
            }
            return a;
        });
        sv.n("common:carpay.orderInfo", 'R', false, q -> {
            JsonObject stay = ownStay(st, q);
            double due = st.due(stay);
            JsonObject c = coupon(st, q, due);
            int usable = 0;
            for (JsonObject cc : where(st.coupons, "uid", q.uid)) {
                usable += st.usable(cc, due) ? 1 : 0;
            }
            long come = (long) d(stay, "come_at");
            return st.o("license_plate", s(stay, "license_plate"), "entrance_name", s(stay, "entrance"), "create_time", time(come),
                    "parking_time", Store.duration(nowSec() - come), "parking_money", money(due),
                    "pay_amount", money(due - (c == null ? 0 : st.couponOff(c, due))), "coupon_count", String.valueOf(usable));
        });
        sv.n("common:carpay.paySubmit", 'R', false, q -> {
            JsonObject stay = ownStay(st, q);
            JsonObject ord = parkOrder(st, q.uid, stay, coupon(st, q, st.due(stay)));
            String type = q.need("pay_type", "请选择支付方式");
            if ("nopay".equals(type)) {
                if (d(ord, "fee") > 0) {
                    throw new Fail(400, "需支付" + s(ord, "fee") + "元");
                }
                st.markPaid(ord, "nopay");
                return st.o("ordernumber", s(ord, "sn"), "pay_type", "nopay");
            }
            ord.addProperty("pay_type", type);
            return st.payParams(ord, "停车费-" + s(stay, "license_plate"));
        });
        sv.n("common:carpay.orderStatus", 'R', false, q -> {
            JsonObject ord = st.userOrder(q.uid, q.s("ordernumber"), "park");
            String status = s(ord, "status");
            JsonObject stay = find(st.stays, "id", s(ord, "stay_id"));
            return st.o("status", "paid".equals(status) ? "success" : status, "time", "paid".equals(status) ? (int) st.exitLeft(stay) : 0);
        });
        sv.n("common:carpay.paymentRecord", 'R', false, q -> {
            String plate = q.s("license_plate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                if ("park".equals(s(o, "kind")) && "paid".equals(s(o, "status"))
                        && (plate.isEmpty() || "全部".equals(plate) || plate.equals(s(o, "license_plate")))) {
                    rows.add(0, st.o("id", s(o, "id"), "license_plate", s(o, "license_plate"), "enter_name", s(o, "entrance"),
                            "pay_money", s(o, "fee"), "pay_time", time((long) d(o, "pay_time"))));
                }
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:carpay.paymentInfo", 'N', false, q -> {
            JsonObject o = st.order(q.need("id", "缺少记录"));
            if (o == null || !"park".equals(s(o, "kind")) || !"paid".equals(s(o, "status"))) {
                throw new Fail(400, "记录不存在");
            }
            return st.o("license_plate", s(o, "license_plate"), "entrance_name", s(o, "entrance"), "export_name", "",
                    "free_second", time((long) d(o, "come_at")), "leave_second", time((long) d(o, "pay_time") + i(o, "free_time")),
                    "start_time", Store.duration((long) (d(o, "pay_time") - d(o, "come_at"))), "total_fee", s(o, "total_fee"),
                    "favourable_pay", money(d(o, "total_fee") - d(o, "fee")), "fee", s(o, "fee"), "pay_type", payName(s(o, "pay_type")));
        });

        // ------------------------------------------------------------ property fees
        sv.n("common:estate.getPayList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.passHouses(q.uid)) {
                JsonObject h = st.houses.get(s(m, "house_id"));
                boolean owner = "owner".equals(s(m, "is_owner"));
                a.add(st.o("house_id", s(h, "house_id"), "community_name", s(st.communityOf(h), "community_name"),
                        "building_name", s(st.buildings.get(s(h, "building_id")), "building_name"), "house_unit", s(h, "unit_name"),
                        "house_name", s(h, "house_name"), "status", st.paidUntil(h).isBefore(YearMonth.now()) ? 1 : 0,
                        "can_pay", owner ? "1" : "0", "errer_msg", owner ? "" : "只有业主可以缴纳物业费"));
            }
            return a;
        });
        sv.n("common:estate.getPayDetail", 'R', false, q -> {
            JsonObject h = st.ownHouse(q.uid, q.need("house_id", "请选择房产"));
            YearMonth paid = st.paidUntil(h), cur = YearMonth.now();
            JsonArray items = new JsonArray();
            for (YearMonth to = paid.plusMonths(1); !to.isAfter(cur.plusMonths(11)); to = to.plusMonths(1)) {
                Map<String, Double> e = st.estate(h, to);
                int n = e.get("months").intValue();
                items.add(st.o("date", to.toString(), "describe", String.format(Locale.CHINA, "缴至%d年%02d月，共%d个月", to.getYear(), to.getMonthValue(), n),
                        "cost", money(e.get("cost")), "discounts", money(e.get("discounts")), "pay", money(e.get("pay")),
                        "prepayment", money(e.get("prepayment")), "arrearage", money(e.get("arrearage")), "overdue", money(e.get("overdue")),
                        "scale", 1, "show", n % 3 == 0 || to.equals(cur) ? 1 : 0, "colour", to.isBefore(cur) ? "#F25A4C" : "#3BB37B",
                        "rule_id", s(st.communityOf(h).getAsJsonObject("property"), "rule_id")));
            }
            return st.o("payed_time", paid.toString(), "start_time", paid.plusMonths(1).toString(), "house_mess", st.houseAddress(h),
                    "time_cost", items);
        });
        sv.n("common:estate.createOrder", 'R', false, q -> {
            JsonObject h = st.ownHouse(q.uid, q.need("house_id", "请选择房产"));
            if (!"owner".equals(s(st.membership(q.uid, s(h, "house_id")), "is_owner"))) {
                throw new Fail(400, "只有业主可以缴纳物业费");
            }
            YearMonth to;
            try {
                to = YearMonth.parse(q.need("to", "请选择缴费时间").substring(0, 7));
            } catch (RuntimeException e) {
                throw new Fail(400, "缴费时间不正确");
            }
            JsonObject ord = estateOrder(st, q.uid, h, to);
            ord.addProperty("pay_type", q.need("pay_type", "请选择支付方式"));
            return st.payParams(ord, "物业费-" + st.houseAddress(h));
        });
        sv.n("common:estate.getPayedList", 'R', false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                if ("estate".equals(s(o, "kind")) && "paid".equals(s(o, "status"))
                        && (q.s("house_id").isEmpty() || q.s("house_id").equals(s(o, "house_id")))) {
                    rows.add(0, estateRecord(st, o));
                }
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:estate.getOrderDetail", 'R', false, q -> estateRecord(st, st.userOrder(q.uid, q.s("ordernumber"), "estate")));
        sv.n("common:estate.getPayedDetail", 'N', false, q -> {
            JsonObject o = st.order(q.need("order_id", "缺少订单"));
            if (o == null || !"estate".equals(s(o, "kind"))) {
                throw new Fail(400, "订单不存在");
            }
            return estateRecord(st, o);
        });
        sv.n("common:estate.getPaymentRules", 'N', false, q -> {
            JsonObject c = st.community(q.need("community_id", "缺少小区"));
            if (c == null) {
                throw new Fail(400, "小区不存在");
            }
            JsonObject p = c.getAsJsonObject("property");
            return st.o("rule_id", s(p, "rule_id"), "community_name", s(c, "community_name"), "property_price", money(d(p, "property_price")),
                    "lift_price", money(d(p, "lift_price")), "rule", String.format(Locale.CHINA,
                            "物业费%s元/㎡·月，电梯费%s元/㎡·月；逾期每月加收%d%%滞纳金；预缴12个月及以上享%s折。", money(d(p, "property_price")),
                            money(d(p, "lift_price")), Math.round(d(p, "overdue_rate") * 100), s(p, "year_discount").replace("0.", "")));
        });

        // ------------------------------------------------------------ shop
        sv.n("common:common.getCategory", 'O', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.seedList("categories")) {
                if ((q.s("module").isEmpty() || q.s("module").equals(s(c, "module")))
                        && (q.s("ac_parent_id").isEmpty() || q.s("ac_parent_id").equals(s(c, "value")))) {
                    a.add(st.o("text", s(c, "text"), "value", s(c, "value"), "children", c.get("children")));
                }
            }
            return a;
        });
        sv.n("common:Product.appGetProduct", 'O', false, q -> {
            String community = askedCommunity(st, q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.seedList("goods")) {
                if (offered(g, community) && (q.s("module").isEmpty() || q.s("module").equals(s(g, "module")))
                        && (q.s("name").isEmpty() || s(g, "name").contains(q.s("name")))
                        && (q.s("category_id").isEmpty() || inCategory(st, g, q.s("category_id")))) {
                    rows.add(st.o("product_id", s(g, "id"), "goods_image", s(g, "image"), "name", s(g, "name"),
                            "sale_price", s(g, "price"), "seller_name", s(g, "seller"), "intro", s(g, "intro")));
                }
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:order.buyNowReadyOrder", 'R', false, q -> {
            JsonObject g = product(st, q);
            int n = q.n("product_number", 1);
            String house = q.s("house_id").isEmpty() ? q.s("houseId") : q.s("house_id");
            JsonObject addr = null;
            for (JsonObject a : where(st.addresses, "uid", q.uid)) {
                if ((house.isEmpty() || house.equals(s(a, "house_id"))) && (addr == null || i(a, "is_default") == 1)) {
                    addr = a;
                }
            }
            double total = d(g, "price") * n, ship = total >= d(st.service, "free_shipping_over") ? 0 : d(g, "dispatch_price");
            return st.o("total_fee", money(total), "yunFei", money(ship), "fee", money(total + ship),
                    "address", addr == null ? null : st.o("id", s(addr, "id"), "address", s(addr, "address"), "mobile", s(addr, "mobile"),
                            "name", s(addr, "name"), "house_id", s(addr, "house_id")),
                    "product", st.o("image", s(g, "image"), "product_name", s(g, "name"), "intro", s(g, "intro"),
                            "sale_price", s(g, "price"), "product_number", String.valueOf(n)));
        });
        sv.n("common:order.buyNow", 'R', false, q -> {
            JsonObject g = product(st, q);
            JsonObject addr = find(where(st.addresses, "uid", q.uid), "id", q.need("member_receive_id", "请选择收货地址"));
            if (addr == null) {
                throw new Fail(400, "收货地址不存在");
            }
            JsonObject ord = st.shopOrder(q.uid, Collections.singletonList(new String[]{s(g, "id"), "", String.valueOf(q.n("product_number", 1))}), addr);
            return st.o("order_sn", s(ord, "sn"));
        });
        sv.n("common:order.createOrderPay", 'R', false, q -> {
            JsonObject ord = st.userOrder(q.uid, q.need("order_sn", "缺少订单"), "shop");
            if (!"wait_pay".equals(s(ord, "status"))) {
                throw new Fail(400, "订单状态不允许支付");
            }
            ord.addProperty("pay_type", q.need("pay_type", "请选择支付方式"));
            return st.payParams(ord, "生活购订单" + s(ord, "sn"));
        });
        sv.n("common:order.payOrderDetail", 'R', false, q -> shopRow(st, st.userOrder(q.uid, q.need("order_sn", "缺少订单"), "shop")));
        sv.n("common:order.getMemberOrderList", 'R', false, q -> {
            List<String> wanted = Arrays.asList(q.s("status").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                if ("shop".equals(s(o, "kind")) && !"1".equals(s(o, "deleted")) && (q.s("status").isEmpty() || wanted.contains(newStatus(o)))
                        && (q.s("id").isEmpty() || q.s("id").equals(s(o, "id")))) {
                    rows.add(0, shopRow(st, o));
                }
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:order.cancelOrder", 'R', false, q -> {
            st.cancelShopOrder(st.userOrder(q.uid, q.need("id", "缺少订单"), "shop"));
            return null;
        });
        sv.n("common:order.getWorkOrdersList", 'R', false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : where(st.works, "uid", q.uid)) {
                if ((q.s("status").isEmpty() || q.s("status").equals(s(w, "status"))) && (q.s("id").isEmpty() || q.s("id").equals(s(w, "order_id")))) {
                    rows.add(0, workRow(st, w));
                }
            }
            return st.o("total", rows.size(), "rows", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("common:order.appChangePlanTime", 'R', false, q -> {
            JsonObject w = find(where(st.works, "uid", q.uid), "work_orders_id", q.need("work_orders_id", "缺少服务单"));
            if (w == null || "finish".equals(s(w, "status"))) {
                throw new Fail(400, "服务单不存在或已完成");
            }
            long t = Store.parseTime(q.need("plan_time", "请选择服务时间"));
            if (t > 0 && t < nowSec() - 3600) {
                throw new Fail(400, "服务时间不能早于当前时间");
            }
            w.addProperty("plan_time", q.s("plan_time"));
            w.addProperty("status", "in");
            return null;
        });
        sv.n("common:addressmanage.getReceiveAddressList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : where(st.addresses, "uid", q.uid)) {
                a.add(st.o("id", i(ad, "id"), "house_id", i(ad, "house_id"), "name", s(ad, "name"), "mobile", s(ad, "mobile"),
                        "address", s(ad, "address"), "is_default", i(ad, "is_default"),
                        "is_usable", q.s("house_id").isEmpty() || q.s("house_id").equals(s(ad, "house_id")) ? 1 : 0));
            }
            return a;
        });
        sv.n("common:addressmanage.saveReceiveAddress", 'R', false, q -> {
            JsonObject h = st.ownHouse(q.uid, q.need("house_id", "请选择房产"));
            JsonObject ad = q.s("id").isEmpty() ? null : find(where(st.addresses, "uid", q.uid), "id", q.s("id"));
            if (!q.s("id").isEmpty() && ad == null) {
                throw new Fail(400, "地址不存在");
            }
            String name = q.need("name", "请输入收货人");
            if (!q.need("mobile", "请输入手机号").matches("1\\d{10}")) {
                throw new Fail(400, "手机号格式不正确");
            }
            if (ad == null) {
                st.addresses.add(ad = st.o("id", st.next(), "uid", q.uid));
            }
            // An address becomes the default when asked, or when the user has no other default (so the
            // first one saved): AddressListFragment lets the user move the default only once one is shown.
            JsonObject current = find(where(st.addresses, "uid", q.uid), "is_default", "1");
            boolean def = "1".equals(q.s("is_default")) || current == null || current == ad;
            if (def) {
                for (JsonObject other : where(st.addresses, "uid", q.uid)) {
                    other.addProperty("is_default", 0);
                }
            }
            ad.addProperty("house_id", s(h, "house_id"));
            ad.addProperty("name", name);
            ad.addProperty("mobile", q.s("mobile"));
            ad.addProperty("address", q.s("address").isEmpty() ? st.houseAddress(h) : q.s("address"));
            ad.addProperty("is_default", def ? 1 : 0);
            return null;
        });
        sv.n("common:addressmanage.delReceiveAddress", 'R', false, q -> {
            JsonObject ad = find(where(st.addresses, "uid", q.uid), "id", q.need("id", "缺少地址"));
            if (ad == null) {
                throw new Fail(400, "地址不存在");
            }
            st.addresses.remove(ad);
            return null;
        });

        // ------------------------------------------------------------ coupons
        sv.n("common:coupon.getCarCouponList", 'R', true, q -> {
            JsonObject stay = q.s("license_plate").isEmpty() ? null : st.stay(q.s("license_plate"));
            double due = stay == null ? 0 : st.due(stay);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                JsonObject t = st.couponTemplate(s(c, "coupon_id"));
                if ("park".equals(s(t, "kind")) && "unused".equals(s(c, "status")) && d(c, "end") > nowSec()) {
                    rows.add(st.o("coupon_data_id", i(c, "coupon_data_id"), "deduct", stay != null ? money(st.couponOff(c, due))
                                    : couponValue(t),
                            "type", s(t, "type"), "name", s(t, "name"), "condition", s(t, "condition"), "time_msg", couponTime(c),
                            "can_use", stay == null || st.usable(c, due) ? 1 : 0));
                }
            }
            return arr(page(rows, q.n("page", 1), q.n("pagesize", 40)));
        });
        sv.n("common:coupon.getMyCouponList", 'R', true, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                JsonObject t = st.couponTemplate(s(c, "coupon_id"));
                if ("unused".equals(s(c, "status")) && d(c, "end") > nowSec()) {
                    a.add(st.o("coupon_data_id", i(c, "coupon_data_id"), "name", s(t, "name"), "type", s(t, "type"),
                            "deduct", couponValue(t),
                            "discount", s(t, "discount"), "back_type", s(t, "back_type"), "condition", s(t, "condition"), "time_msg", couponTime(c)));
                }
            }
            return a;
        });
        sv.n("common:coupon.couponExchange", 'R', false, q -> {
            JsonObject codes = st.seed.getAsJsonObject("coupon_codes");
            String code = q.need("code", "请输入兑换码").toUpperCase(Locale.US);
            if (!codes.has(code)) {
                throw new Fail(400, "兑换码无效");
            }
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                if (code.equals(s(c, "code"))) {
                    throw new Fail(400, "该兑换码已使用");
                }
            }
            JsonObject c = st.giveCoupon(q.uid, codes.get(code).getAsString());
            c.addProperty("code", code);
            return st.o("coupon_data_id", i(c, "coupon_data_id"), "name", s(st.couponTemplate(s(c, "coupon_id")), "name"));
        });
        sv.n("common:coupon.couponCanUse", 'R', false, q -> {
            int n = 0;
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                n += "unused".equals(s(c, "status")) && d(c, "end") > nowSec() ? 1 : 0;
            }
            return st.o("count", n);
        });

        // ------------------------------------------------------------ service providers
        sv.n("Auth/sellerAuth", 'R', false, q -> {
            JsonObject sl = st.o("seller_id", st.next(), "uid", q.uid, "status", "verify");
            for (String k : new String[]{"seller_name", "link_man", "link_phone", "description", "reg_money", "category", "address",
                    "tax_number", "people_age", "people_number", "seller_cert_image"}) {
                sl.addProperty(k, q.s(k));
            }
            q.need("seller_name", "请输入服务商名称");
            q.need("category", "请选择服务类型");
            q.need("seller_cert_image", "请上传营业执照");
            st.sellers.add(sl);
            return st.o("seller_id", i(sl, "seller_id"));
        });
        sv.n("Member/getSellerList", 'R', false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sl : where(st.sellers, "uid", q.uid)) {
                StringBuilder cats = new StringBuilder();
                for (String c : s(sl, "category").split(",")) {
                    JsonObject t = find(st.seedList("service_types"), "category", c.trim());
                    if (t != null) {
                        cats.append(cats.length() > 0 ? "、" : "").append(s(t, "categoryName"));
                    }
                }
                rows.add(st.o("seller_id", i(sl, "seller_id"), "seller_name", s(sl, "seller_name"), "category", cats.toString(),
                        "link_man", s(sl, "link_man"), "link_phone", s(sl, "link_phone"), "status", s(sl, "status")));
            }
            return st.o("seller_list", arr(page(rows, q.n("page", 1), q.n("pagesize", 20))));
        });
        sv.n("Service/getServiceType", 'O', true, q -> st.seed.getAsJsonArray("service_types"));

        // ------------------------------------------------------------ home, config, files
        sv.n("common:util.getAd", 'O', true, q -> {
            String community = askedCommunity(st, q);
            JsonArray a = new JsonArray();
            for (JsonObject ad : st.seedList("ads")) {
                if (s(ad, "model").equals(q.s("model").isEmpty() ? "index" : q.s("model"))) {
                    JsonObject block = ad.deepCopy();
                    JsonArray items = new JsonArray();
                    for (JsonObject it : list(block.getAsJsonArray("ad_list"))) {
                        if (offered(it, community)) {
                            it.remove("communities");
                            items.add(it);
                        }
                    }
                    block.add("ad_list", items);
                    if (items.size() > 0) {
                        a.add(block);
                    }
                }
            }
            return a;
        });
        sv.n("common:Util.getInit", 'O', false, q -> {
            JsonObject r = h5(st);
            JsonObject h = q.user == null ? null : st.defaultHouse(q.uid);
            JsonObject c = h == null ? null : st.communityOf(h);
            r.addProperty("mobile", c == null ? s(st.service, "kf") : s(c, "service_phone"));
            r.addProperty("appkey", c == null ? "" : s(c, "app_key"));
            r.add("head_list", c == null ? new JsonArray() : c.getAsJsonArray("devices").deepCopy());
            return r;
        });
        sv.n("common:backend.appVersion", 'O', false, q -> st.seed.getAsJsonObject("versions").getAsJsonObject("android").deepCopy());
        sv.n("util/analysis", 'O', false, q -> {
            System.out.println("[stub-server] analysis " + q.p);
            return null;
        });
        sv.n("File/attestationUpload", 'R', false, q -> {
            if (q.file == null || q.file.length == 0) {
                throw new Fail(400, "请选择图片");
            }
            String ext = q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : ".jpg";
            String name = q.uid + "_" + st.next() + ext.replaceAll("[^.A-Za-z0-9]", "");
            st.files.put(name, new Object[]{q.file, q.fileType.startsWith("image/") ? q.fileType : "image/jpeg"});
            return st.o("url", st.base + "/files/" + name);
        });
    }

    // ---------------------------------------------------------------- helpers shared by the handlers

    /**
     * The community of the house asked about (house_id) as its id; "" when no house is given (a
     * guest, or a user without a certified house: Home then shows the ads of every community).
     */
    static String askedCommunity(Store st, StubServer.Req q) {
        if (q.s("house_id").isEmpty()) {
            return "";
        }
        JsonObject h = st.houses.get(q.s("house_id"));
        if (h == null) {
            throw new Fail(400, "房产不存在");
        }
        return s(st.communityOf(h), "community_id");
    }

    /** Whether a seed ad or goods item is offered in this community ("": any). */
    static boolean offered(JsonObject item, String community) {
        if (community.isEmpty()) {
            return true;
        }
        for (JsonElement c : item.getAsJsonArray("communities")) {
            if (c.getAsString().equals(community)) {
                return true;
            }
        }
        return false;
    }

    static String registration(StubServer.Req q) {
        return q.s("registration_id").isEmpty() ? q.header("registration_id") : q.s("registration_id");
    }

    /** A (new or renewed) pending certification of the caller for a house. */
    static JsonObject certify(Store st, StubServer.Req q, String kind) {
        JsonObject h = st.houses.get(q.need("house_id", "请选择房产"));
        if (h == null || !s(st.communityOf(h), "community_id").equals(q.s("community_id").isEmpty() ? s(st.communityOf(h), "community_id") : q.s("community_id"))) {
            throw new Fail(400, "房产不存在");
        }
        JsonObject m = st.membership(q.uid, s(h, "house_id"));
        if (m != null && "pass".equals(s(m, "status")) && kind.equals(s(m, "is_owner"))) {
            throw new Fail(400, "该房产已认证");
        }
        if (m == null) {
            st.members.add(m = st.o("uid", q.uid, "house_id", s(h, "house_id"), "is_default", st.hasDefault(q.uid) ? "0" : "1"));
        }
        m.addProperty("is_owner", kind);
        m.addProperty("status", "verify");
        m.addProperty("cost_area", q.s("cost_area").isEmpty() ? s(h, "area") : q.s("cost_area"));
        return m;
    }

    static JsonObject houseRow(Store st, JsonObject m) {
        JsonObject h = st.houses.get(s(m, "house_id"));
        JsonObject b = st.buildings.get(s(h, "building_id"));
        JsonObject c = st.communityOf(h);
        return st.o("house_id", s(h, "house_id"), "is_owner", s(m, "is_owner"), "status", s(m, "status"), "is_default", s(m, "is_default"),
                "community_id", s(c, "community_id"), "community_name", s(c, "community_name"), "building_id", s(b, "building_id"),
                "building_name", s(b, "building_name"), "unit_name", s(h, "unit_name"), "house_name", s(h, "house_name"),
                "area", s(h, "area"), "cost_area", s(m, "cost_area").isEmpty() ? s(h, "area") : s(m, "cost_area"),
                "house_cert", s(m, "cert"), "house_contract", s(m, "house_contract"), "lease_contract", s(m, "lease_contract"),
                "contract", s(m, "contract"), "start_time", s(m, "start_time"), "end_time", s(m, "end_time"), "address", st.houseAddress(h));
    }

    static JsonObject houseItem(Store st, JsonObject h) {
        return st.o("house_id", s(h, "house_id"), "house_name", s(h, "house_name"), "unit_name", s(h, "unit_name"),
                "area", s(h, "area"), "address", st.houseAddress(h));
    }

    static JsonArray index(Store st, List<JsonObject> items) {
        TreeSet<String> letters = new TreeSet<>();
        for (JsonObject c : items) {
            letters.add(s(c, "initial"));
        }
        JsonArray a = new JsonArray();
        for (String l : letters) {
            a.add(st.o("indexId", l, "indexName", l));
        }
        return a;
    }

    static JsonArray cities(Store st, String initial, String name) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.seedList("cities")) {
            if ((initial == null || initial.equalsIgnoreCase(s(c, "initial")) || initial.equals(s(c, "city_id")))
                    && (name == null || (!name.isEmpty() && s(c, "city_name").contains(name)))) {
                a.add(st.o("city_id", s(c, "city_id"), "city_name", s(c, "city_name"), "area_list", c.get("areas")));
            }
        }
        return a;
    }

    /** One visitor of an invitation; a registered mobile gets its user's name. */
    static JsonObject accept(Store st, String mobile, String plate) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject u = st.userByMobile(mobile);
        return st.o("acc_id", String.valueOf(st.next()), "user_id", s(u, "uid"), "invite_code", st.code6(), "mobile", mobile,
                "realname", s(u, "real_name"), "coupon_data_id", 0, "license_plate", plate,
                "crc32_license_plate", plate.isEmpty() ? "" : Long.toHexString(crc32(plate)).toUpperCase(Locale.US));
    }

    static long crc32(String v) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(v.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return c.getValue();
    }

    /** Hands one of the owner's parking coupons to a visitor (to the visitor's account when registered). */
    static void giveCoupon(Store st, String uid, JsonObject acc, String couponId) {
        JsonObject c = st.userCoupon(uid, couponId);
        if (c == null || !"unused".equals(s(c, "status")) || d(c, "end") < nowSec()) {
            throw new Fail(400, "优惠券不可用");
        }
        if (i(acc, "coupon_data_id") != 0) {
            throw new Fail(400, "已赠送过优惠券");
        }
        acc.addProperty("coupon_data_id", i(c, "coupon_data_id"));
        c.addProperty("plate", s(acc, "license_plate"));
        if (!s(acc, "user_id").isEmpty()) {
            c.addProperty("uid", s(acc, "user_id"));
        } else {
            c.addProperty("status", "given");
        }
    }

    static JsonObject inviteDetail(Store st, JsonObject inv) {
        long start = (long) d(inv, "start"), end = (long) d(inv, "end");
        JsonObject house = st.houses.get(s(inv, "house_id"));
        JsonObject owner = st.user(s(inv, "uid"));
        String url = st.base + "/h5/invite.html?token=" + s(inv, "token");
        String content = s(owner, "real_name") + "邀请您" + ("party".equals(s(inv, "type")) ? "参加「" + s(inv, "title") + "」" : "来访")
                + "，地址：" + st.houseAddress(house) + "，时间：" + showTime(inv);
        // The parking coupon given with the invitation (its first visitor's that has one), as the coupon lists show it.
        String deduct = "";
        for (JsonObject acc : list(inv.getAsJsonArray("accept"))) {
            JsonObject c = find(st.coupons, "coupon_data_id", s(acc, "coupon_data_id"));
            if (c != null) {
                deduct = couponValue(st.couponTemplate(s(c, "coupon_id")));
                break;
            }
        }
        return st.o("invite_id", i(inv, "id"), "house_id", i(inv, "house_id"), "house_name", st.houseAddress(house), "title", s(inv, "title"),
                "owner_name", s(owner, "real_name"), "from_uid", i(owner, "uid"), "type", s(inv, "type"), "status", Store.inviteStatus(inv),
                "tmp_type", s(inv, "tmp_type"), "tmp_type_name", tmpTypeName(st, inv), "note_limit", i(inv, "note_limit"),
                "created_at", time((long) d(inv, "created")), "invitee_start", time(start), "invitee_end", time(end), "show_time", showTime(inv),
                "start_y", Store.fmt("yyyy年", start), "start_m", Store.fmt("MM月dd日", start), "start_w", Store.fmt("EEEE HH:mm", start),
                "end_y", Store.fmt("yyyy年", end), "end_m", Store.fmt("MM月dd日", end), "end_w", Store.fmt("EEEE HH:mm", end),
                "wechat", st.o("url", url, "title", "访客邀请函", "content", content), "accept", inv.get("accept").deepCopy(), "deduct", deduct);
    }

    static String showTime(JsonObject inv) {
        return "party".equals(s(inv, "type")) ? Store.fmt("yyyy-MM-dd HH:mm", (long) d(inv, "start"))
                : Store.fmt("MM-dd HH:mm", (long) d(inv, "start")) + " 至 " + Store.fmt("MM-dd HH:mm", (long) d(inv, "end"));
    }

    static String typeName(String type) {
        switch (type) {
            case "party":
                return "聚会邀请";
            case "grant":
                return "授权访问";
            case "tmp_car":
                return "临时车辆";
            default:
                return "临时邀请";
        }
    }

    static String tmpTypeName(Store st, JsonObject inv) {
        return s(find(st.seedList("visitor_types"), "key", s(inv, "tmp_type")), "name");
    }

    static String statusName(String status) {
        switch (status) {
            case "cancel":
                return "已取消";
            case "expire":
                return "已过期";
            case "used":
                return "已使用";
            default:
                return "进行中";
        }
    }

    /** The caller's car that is parked now. */
    static JsonObject ownStay(Store st, StubServer.Req q) {
        String plate = q.need("license_plate", "缺少车牌号");
        for (JsonObject stay : st.userStays(q.uid)) {
            if (s(stay, "license_plate").equals(plate)) {
                return stay;
            }
        }
        throw new Fail(400, "车辆不在场或未认证");
    }

    /** The coupon chosen in coupon_data_id, if any, checked against the fee. */
    static JsonObject coupon(Store st, StubServer.Req q, double fee) {
        String id = q.s("coupon_data_id");
        if (id.isEmpty() || "0".equals(id) || "-1".equals(id)) {
            return null;
        }
        JsonObject c = st.userCoupon(q.uid, id);
        if (c == null || !st.usable(c, fee)) {
            throw new Fail(400, "优惠券不可用");
        }
        return c;
    }

    /** A parking order for what the stay owes now (less the coupon). */
    static JsonObject parkOrder(Store st, String uid, JsonObject stay, JsonObject coupon) {
        double due = st.due(stay);
        if (due <= 0 && st.exitLeft(stay) > 0) {
            throw new Fail(400, "已缴费，请在免费时间内离场");
        }
        double off = coupon == null ? 0 : st.couponOff(coupon, due);
        JsonObject ord = st.newOrder("park", uid, due - off);
        ord.addProperty("stay_id", s(stay, "id"));
        ord.addProperty("license_plate", s(stay, "license_plate"));
        ord.addProperty("entrance", s(stay, "entrance"));
        ord.addProperty("community_id", s(stay, "community_id"));
        ord.addProperty("come_at", (long) d(stay, "come_at"));
        ord.addProperty("total_fee", money(due));
        ord.addProperty("coupon_data_id", coupon == null ? "" : s(coupon, "coupon_data_id"));
        return ord;
    }

    static JsonObject estateOrder(Store st, String uid, JsonObject h, YearMonth to) {
        Map<String, Double> e = st.estate(h, to);
        if (e.get("months") < 1) {
            throw new Fail(400, "该月份已缴费");
        }
        JsonObject ord = st.newOrder("estate", uid, e.get("pay"));
        ord.addProperty("house_id", s(h, "house_id"));
        ord.addProperty("from", st.paidUntil(h).plusMonths(1).toString());
        ord.addProperty("to", to.toString());
        for (String k : new String[]{"cost", "discounts", "overdue", "arrearage", "prepayment"}) {
            ord.addProperty(k, money(e.get(k)));
        }
        ord.addProperty("months", e.get("months").intValue());
        return ord;
    }

    static JsonObject estateRecord(Store st, JsonObject o) {
        JsonObject h = st.houses.get(s(o, "house_id"));
        return st.o("order_id", s(o, "id"), "ordernumber", s(o, "sn"), "huse_name", st.houseAddress(h), "house_id", s(o, "house_id"),
                "payed_time", time((long) d(o, "pay_time")), "payed", s(o, "fee"), "pay_status", "paid".equals(s(o, "status")) ? "已缴费" : "待支付",
                "status", s(o, "status"), "from_to", s(o, "from") + " 至 " + s(o, "to"), "cost", s(o, "cost"), "discounts", s(o, "discounts"),
                "overdue", s(o, "overdue"), "remark", "共" + s(o, "months") + "个月", "pay_type", payName(s(o, "pay_type")));
    }

    static String payName(String t) {
        switch (t) {
            case "alipay":
                return "支付宝";
            case "wechat":
                return "微信支付";
            case "credit":
                return "余额";
            case "nopay":
                return "免支付";
            default:
                return t;
        }
    }

    static JsonObject product(Store st, StubServer.Req q) {
        JsonObject g = st.goods(q.need("product_id", "缺少商品"));
        if (g == null) {
            throw new Fail(400, "商品不存在");
        }
        if (q.n("product_number", 1) < 1) {
            throw new Fail(400, "购买数量不正确");
        }
        return g;
    }

    static boolean inCategory(Store st, JsonObject g, String cat) {
        if (cat.equals(s(g, "category_id"))) {
            return true;
        }
        JsonObject parent = find(st.seedList("categories"), "value", cat);
        return parent != null && find(list(parent.getAsJsonArray("children")), "value", s(g, "category_id")) != null;
    }

    static String newStatus(JsonObject o) {
        String stt = s(o, "status");
        return "wait_pay".equals(stt) || "cancel".equals(stt) ? stt : "success";
    }

    static JsonObject shopRow(Store st, JsonObject o) {
        JsonArray detail = new JsonArray();
        int num = 0;
        for (JsonObject it : list(o.getAsJsonArray("items"))) {
            JsonObject g = st.goods(s(it, "goodsid"));
            num += i(it, "total");
            detail.add(st.o("product_id", s(g, "id"), "goods_image", s(g, "image"), "name", s(g, "name"), "module", s(g, "module"),
                    "sale_price", s(it, "price"), "product_number", i(it, "total"), "option_title", s(it, "optiontitle")));
        }
        JsonObject a = o.getAsJsonObject("address");
        // as the order screens read them: total_fee what was paid (or is due), fee the goods
        return st.o("id", s(o, "id"), "order_sn", s(o, "sn"), "status", newStatus(o), "total_num", num, "total_fee", s(o, "fee"),
                "fee", s(o, "goods_fee"), "yunFei", s(o, "dispatch_price"), "add_time", time((long) d(o, "add_time")),
                "pay_time", time((long) d(o, "pay_time")), "pay_name", payName(s(o, "pay_type")), "order_detail", detail,
                "address_info", st.o("house_id", s(a, "house_id"), "address", s(a, "address"), "mobile", s(a, "mobile"), "name", s(a, "name")));
    }

    static JsonObject workRow(Store st, JsonObject w) {
        JsonObject g = st.goods(s(w, "goodsid"));
        JsonObject ord = st.order(s(w, "order_id"));
        boolean server = "server".equals(s(w, "type"));
        JsonArray server0 = new JsonArray(), disp = new JsonArray();
        if (server) {
            server0.add(st.o("remain", String.valueOf(i(w, "remain")), "service_number", String.valueOf(i(w, "used_num") + 1),
                    "goods_image", s(g, "image"), "intro", s(g, "intro"), "name", s(g, "name"), "rule_desc", s(g, "rule_desc")));
        } else {
            disp.add(st.o("goods_image", s(g, "image"), "name", s(g, "name"), "product_number", i(w, "total"), "sale_price", s(w, "price")));
        }
        return st.o("work_orders_id", i(w, "work_orders_id"), "order_sn", s(ord, "sn"), "seller_name", s(g, "seller"),
                "type_name", server ? "服务" : "配送", "type", s(w, "type"), "status", s(w, "status"), "used_Code", s(w, "used_Code"),
                "used_num", String.valueOf(i(w, "used_num")), "plan_time", s(w, "plan_time"), "server", server0, "dispatching", disp);
    }

    /** A coupon's value as the coupon lists show it: "N折" for a discount, else the amount off. */
    static String couponValue(JsonObject t) {
        return "1".equals(s(t, "back_type")) ? s(t, "discount") + "折" : s(t, "deduct");
    }

    static String couponTime(JsonObject c) {
        return Store.fmt("yyyy.MM.dd", (long) d(c, "start")) + "-" + Store.fmt("yyyy.MM.dd", (long) d(c, "end"));
    }

    /** The H5 links, each an absolute URL of the stand-in's own pages. */
    static JsonObject h5(Store st) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("h5").entrySet()) {
            r.addProperty(e.getKey(), e.getValue().getAsJsonArray().get(0).getAsString());
        }
        return r;
    }
}
