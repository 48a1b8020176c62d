/*
 * Part of the server stand-in (stubs/server; see StubServer.java): the endpoints of the app's
 * older API, com.alvarel.neighbour.http.APIService.
 */
package com.alvarel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * The older API (com.alvarel.neighbour.http.APIService and its *Api wrappers): token in the
 * User-ID and Authorization headers; replies {code:200 (a number), msg, result}.
 */
final class OldApi {

    private OldApi() {
    }

    private static final String[] OLD_STATUS = {"cancel", "-1", "wait_pay", "0", "paid", "1", "shipped", "2", "finish", "3", "refund", "4"};

    static void register(StubServer sv) {
        Store st = sv.st;

        // ------------------------------------------------------------ auth and profile
        sv.o("Auth/send_sms", 'N', q -> {
            st.sendSms(mobile(q));
            return null;
        });
        sv.o("Auth/reg", 'N', q -> {
            String mobile = mobile(q);
            return session(st, st.register(mobile, q.s("password"), q.s("code")));
        });
        sv.o("Auth/login", 'N', q -> {
            JsonObject u = st.userByMobile(mobile(q));
            if (u == null || !s(u, "password").equals(q.s("password"))) {
                throw new Fail(400, "手机号或密码错误");
            }
            return session(st, u);
        });
        sv.o("Auth/reset_password", 'N', q -> {
            String mobile = mobile(q);
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            Store.checkPassword(q.s("password"), 6);
            st.checkSms(mobile, q.s("code"));
            u.addProperty("password", q.s("password"));
            return session(st, u);
        });
        sv.o("Auth/change_password", 'R', q -> {
            String old = q.s("old_password").isEmpty() ? q.s("oldpassword") : q.s("old_password");
            String pw = q.s("new_password").isEmpty() ? q.s("password") : q.s("new_password");
            if (!s(q.user, "password").equals(old)) {
                throw new Fail(400, "原密码错误");
            }
            Store.checkPassword(pw, 8);
            q.user.addProperty("password", pw);
            return null;
        });
        sv.o("Auth/login_by_oauth", 'N', q -> {
            throw new Fail(400, "暂不支持第三方账号登录");
        });
        sv.o("Member/index", 'R', q -> {
            JsonObject u = q.user, h = st.defaultHouse(q.uid);
            JsonObject seller = find(st.sellers, "uid", q.uid);
            int coupons = 0, ordersN = 0;
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                coupons += "unused".equals(s(c, "status")) && d(c, "end") > nowSec() ? 1 : 0;
            }
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                ordersN += "shop".equals(s(o, "kind")) && !"1".equals(s(o, "deleted")) ? 1 : 0;
            }
            return st.o("mobile", s(u, "mobile"), "realname", s(u, "real_name"), "member_avatar", s(u, "avatar"),
                    "member_nickname", s(u, "real_name"), "member_house", st.houseAddress(h),
                    "owner_type", h == null ? "" : s(st.membership(q.uid, s(h, "house_id")), "is_owner"),
                    "credit1_total", s(u, "account"), "credit_total", s(u, "point"), "coupon_count", String.valueOf(coupons),
                    "cars_count", st.verifiedCars(q.uid).size(), "order_count", ordersN, "take_order_count", 0,
                    "is_cert", "pass".equals(s(u.getAsJsonObject("id_cert"), "state")) ? 1 : 0,
                    "service_phone", h == null ? s(st.service, "kf") : s(st.communityOf(h), "service_phone"),
                    "service_seller_text", seller == null ? "" : s(seller, "seller_name"),
                    "service_seller_status", seller == null ? "" : s(seller, "status"), "service_seller_empty", seller == null ? 1 : 0);
        });
        sv.o("Util/house_info", 'R', q -> {
            JsonObject h = house(st, q);
            JsonObject c = st.communityOf(h);
            return st.o("community_id", i(c, "community_id"), "community_name", s(c, "community_name"), "service_phone", s(c, "service_phone"),
                    "house_id", s(h, "house_id"), "house_text", st.houseAddress(h));
        });

        // ------------------------------------------------------------ binding a house
        sv.o("Binding/cities", 'R', q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.seedList("cities")) {
                a.add(st.o("id", i(c, "city_id"), "name", s(c, "city_name")));
            }
            return a;
        });
        sv.o("Binding/communities", 'R', q -> {
            JsonObject city = find(st.seedList("cities"), "city_id", q.s("city"));
            JsonArray a = new JsonArray();
            for (JsonObject c : st.communities.values()) {
                if (city != null && find(list(city.getAsJsonArray("areas")), "area_id", s(c, "area_id")) != null) {
                    a.add(st.o("id", i(c, "community_id"), "name", s(c, "community_name")));
                }
            }
            return a;
        });
        sv.o("Binding/buildings", 'R', q -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : where(st.buildings.values(), "community_id", q.s("community_id"))) {
                a.add(st.o("id", i(b, "building_id"), "name", s(b, "building_name")));
            }
            return a;
        });
        sv.o("Binding/houses", 'R', q -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : where(st.houses.values(), "building_id", q.s("building_id"))) {
                a.add(st.o("id", i(h, "house_id"), "name", s(h, "unit_name") + s(h, "house_name")));
            }
            return a;
        });
        sv.o("Binding/mobile", 'R', q -> {
            JsonObject owner = owner(st, q.s("house_id"));
            if (owner == null) {
                throw new Fail(400, "该房屋暂无业主信息");
            }
            String m = s(owner, "mobile");
            return st.o("mobile", m.substring(0, 3) + "****" + m.substring(7));
        });
        sv.o("Binding/do", 'R', q -> {
            JsonObject h = st.houses.get(q.need("house_id", "请选择房屋"));
            if (h == null) {
                throw new Fail(400, "房屋不存在");
            }
            JsonObject m = st.membership(q.uid, s(h, "house_id"));
            if (m != null && "pass".equals(s(m, "status"))) {
                throw new Fail(400, "已绑定该房屋");
            }
            if (m == null) {
                st.members.add(m = st.o("uid", q.uid, "house_id", s(h, "house_id"), "is_default", st.hasDefault(q.uid) ? "0" : "1"));
            }
            // AddressInfoActivity sends the chosen identity (BindReq.identity).
            String kind = !q.s("identity").isEmpty() ? q.s("identity") : q.s("is_owner").isEmpty() ? q.s("type") : q.s("is_owner");
            m.addProperty("is_owner", kind.matches("owner|frend|tenant") ? kind : owner(st, s(h, "house_id")) == null ? "owner" : "frend");
            m.addProperty("status", "verify");
            return st.o("house_id", s(h, "house_id"), "house_text", st.houseAddress(h), "status", "verify", "is_owner", s(m, "is_owner"));
        });

        // ------------------------------------------------------------ home
        sv.o("Util/h5init", 'O', q -> NewApi.h5(st));
        sv.o("Util/modules_state", 'R', q -> st.communityOf(house(st, q)).getAsJsonObject("modules").deepCopy());
        sv.o("Home/index", 'R', q -> {
            JsonObject c = community(st, q);
            JsonObject home = st.seed.getAsJsonObject("home");
            JsonArray modules = new JsonArray(), macs = new JsonArray(), ids = new JsonArray(), popup = new JsonArray();
            for (JsonObject m : list(home.getAsJsonArray("service_modules"))) {
                JsonObject mm = m.deepCopy();
                String flag = s(m, "module");
                mm.addProperty("status", flag.isEmpty() || c.getAsJsonObject("modules").get(flag).getAsBoolean() ? 1 : 0);
                mm.remove("module");
                modules.add(mm);
            }
            for (JsonObject dv : list(c.getAsJsonArray("devices"))) {
                ids.add(s(dv, "device_id"));
                macs.add(st.o("mac", s(dv, "mac_addr"), "rssi", s(dv, "signal")));
            }
            for (JsonObject p : list(home.getAsJsonArray("popup"))) {
                if (!st.popupsSeen.contains(q.uid + ":" + s(p, "id"))) {
                    popup.add(p.deepCopy());
                }
            }
            return st.o("app_key", s(c, "app_key"), "banner", home.get("banner").deepCopy(), "read_head_ids", ids, "read_head_macs", macs,
                    "news", home.get("news").deepCopy(), "weather_data", c.get("weather").deepCopy(), "service_modules_main", modules,
                    "popup", popup, "floor", home.get("floor").deepCopy());
        });
        sv.o("Cooperation/index", 'R', q -> {
            JsonObject r = st.seed.getAsJsonObject("cooperation").deepCopy();
            r.addProperty("community_id", s(community(st, q), "community_id"));
            return r;
        });
        sv.o("Home/popup_operation", 'R', q -> {
            st.popupsSeen.add(q.uid + ":" + q.need("id", "缺少弹窗"));
            return null;
        });
        sv.o("CheckIn", 'R', q -> checkin(st, q.user));
        sv.o("CheckIn/checkin", 'R', q -> {
            JsonObject u = q.user;
            JsonObject c = u.has("checkin") ? u.getAsJsonObject("checkin") : new JsonObject();
            String today = Store.today();
            if (today.equals(s(c, "last"))) {
                throw new Fail(400, "今天已经签到过了");
            }
            int days = LocalDate.now().minusDays(1).toString().equals(s(c, "last")) ? i(c, "days") + 1 : 1;
            int credit = credit(st, days);
            u.add("checkin", st.o("last", today, "days", days));
            u.addProperty("point", i(u, "point") + credit);
            return st.o("credit", credit, "days", days);
        });

        // ------------------------------------------------------------ shop and cart
        sv.o("Shop/home", 'O', q -> {
            JsonObject r = st.seed.getAsJsonObject("shop_home").deepCopy();
            JsonArray rec = new JsonArray();
            for (JsonObject g : st.seedList("goods")) {
                if ("shop".equals(s(g, "module")) && g.get("recommend").getAsBoolean()) {
                    rec.add(st.o("id", s(g, "id"), "title", s(g, "name"), "subtitle", s(g, "subtitle"), "thumb_index", s(g, "image"),
                            "total", String.valueOf(stock(g)), "marketprice", s(g, "price")));
                }
            }
            r.add("goods_recommend", rec);
            return r;
        });
        sv.o("Shop/detail", 'O', q -> {
            JsonObject g = st.goods(q.need("goodsid", "缺少商品"));
            if (g == null) {
                throw new Fail(400, "商品不存在");
            }
            double min = d(g, "price"), max = min;
            JsonArray opts = new JsonArray();
            for (JsonObject op : list(g.getAsJsonArray("options"))) {
                min = Math.min(min, d(op, "price"));
                max = Math.max(max, d(op, "price"));
                opts.add(st.o("id", s(op, "id"), "title", s(op, "title"), "specs", s(op, "specs"), "marketprice", s(op, "price"),
                        "productprice", s(g, "market_price"), "stock", i(op, "stock")));
            }
            return st.o("cartcount", q.user == null ? 0 : cartCount(st, q.uid), "isfavorite", 0,
                    "goods", st.o("id", s(g, "id"), "title", s(g, "name"), "subtitle", s(g, "subtitle"), "thumb", s(g, "image"),
                            "introduction", s(g, "intro"), "marketprice", s(g, "price"), "productprice", s(g, "market_price"),
                            "minprice", money(min), "maxprice", money(max), "total", String.valueOf(stock(g)), "maxbuy", s(g, "maxbuy"),
                            "unit", s(g, "unit"), "sales", s(g, "sales"), "isquality", "1", "iscoldchain", "0", "isseven", "1",
                            "isrepair", "0", "isinvoice", "0"),
                    "pics", g.get("pics").deepCopy(), "specs", g.get("specs").deepCopy(), "options", opts, "saleset", saleset(st));
        });
        sv.o("Shop/cart", 'R', q -> {
            if ("GET".equals(q.method)) {
                JsonArray a = new JsonArray();
                double total = 0;
                for (JsonObject c : where(st.cart, "uid", q.uid)) {
                    JsonObject g = st.goods(s(c, "goodsid")), op = Store.option(g, s(c, "optionid"));
                    String price = op == null ? s(g, "price") : s(op, "price");
                    total += Double.parseDouble(price) * i(c, "total");
                    a.add(st.o("id", s(c, "id"), "goodsid", s(g, "id"), "title", s(g, "name"), "optiontitle", op == null ? null : s(op, "title"),
                            "thumb", s(g, "image"), "marketprice", price, "total", s(c, "total"), "maxbuy", s(g, "maxbuy"), "unit", s(g, "unit")));
                }
                return st.o("list", a, "totalprice", money(total), "total", cartCount(st, q.uid), "saleset", saleset(st));
            }
            JsonObject g = st.goods(q.need("goodsid", "缺少商品"));
            if (g == null) {
                throw new Fail(400, "商品不存在");
            }
            String opt = q.s("optionid");
            if (g.getAsJsonArray("options").size() > 0 && Store.option(g, opt) == null) {
                throw new Fail(400, "请选择规格");
            }
            JsonObject line = null;
            for (JsonObject c : where(st.cart, "uid", q.uid)) {
                if (s(c, "goodsid").equals(s(g, "id")) && s(c, "optionid").equals(opt)) {
                    line = c;
                }
            }
            int n = (line == null ? 0 : i(line, "total")) + q.n("total", 1);
            checkCount(g, opt, n);
            if (line == null) {
                st.cart.add(line = st.o("id", String.valueOf(st.next()), "uid", q.uid, "goodsid", s(g, "id"), "optionid", opt));
            }
            line.addProperty("total", n);
            return st.o("cartcount", String.valueOf(cartCount(st, q.uid)));
        });
        sv.o("Shop/cart_del", 'R', q -> {
            for (String id : q.need("ids", "请选择商品").split(",")) {
                st.cart.remove(find(where(st.cart, "uid", q.uid), "id", id.trim()));
            }
            return st.o("cartcount", String.valueOf(cartCount(st, q.uid)));
        });
        sv.o("Shop/cart_goods_count", 'R', q -> st.o("cartcount", String.valueOf(cartCount(st, q.uid))));
        sv.o("Shop/cart_update_num", 'R', q -> {
            JsonObject line = find(where(st.cart, "uid", q.uid), "id", q.need("id", "缺少商品"));
            if (line == null) {
                throw new Fail(400, "购物车中没有该商品");
            }
            checkCount(st.goods(s(line, "goodsid")), s(line, "optionid"), q.n("total", 0));
            line.addProperty("total", q.n("total", 0));
            return st.o("cartcount", String.valueOf(cartCount(st, q.uid)));
        });

        // ------------------------------------------------------------ shop orders
        sv.o("Order", 'R', q -> {
            List<JsonObject> rows = shopOrders(st, q.uid, q.s("status"));
            return st.o("list", arr(page(rows, q.n("page", 1), 10)), "total", String.valueOf(rows.size()), "pagesize", 10,
                    "ordercount", orderCount(st, q.uid));
        });
        sv.o("Order/op_delete", 'R', q -> orderOp(st, q, o -> {
            if (!"-1".equals(oldStatus(o)) && !"3".equals(oldStatus(o))) {
                throw new Fail(400, "该订单不能删除");
            }
            o.addProperty("deleted", "1");
        }));
        sv.o("Order/op_cancel", 'R', q -> orderOp(st, q, st::cancelShopOrder));
        sv.o("Order/op_complete", 'R', q -> orderOp(st, q, o -> {
            if (!"1".equals(oldStatus(o)) && !"2".equals(oldStatus(o))) {
                throw new Fail(400, "该订单不能确认收货");
            }
            o.addProperty("status", "finish");
            for (JsonObject w : where(st.works, "order_id", s(o, "id"))) {
                w.addProperty("status", "finish");
            }
        }));
        sv.o("Order/op_refund", 'R', q -> orderOp(st, q, o -> {
            if ("1".equals(q.s("cancel"))) {
                if (!"refund".equals(s(o, "status"))) {
                    throw new Fail(400, "该订单没有退款申请");
                }
                o.addProperty("status", s(o, "before_refund"));
            } else {
                if (!"1".equals(oldStatus(o)) && !"2".equals(oldStatus(o))) {
                    throw new Fail(400, "该订单不能申请退款");
                }
                o.addProperty("before_refund", s(o, "status"));
                o.addProperty("status", "refund");
            }
        }));

        // ------------------------------------------------------------ property fees
        sv.o("Cost/index", 'R', q -> {
            JsonObject h = ownerHouse(st, q);
            JsonObject p = st.communityOf(h).getAsJsonObject("property");
            YearMonth paid = st.paidUntil(h);
            JsonArray rows = new JsonArray();
            for (JsonObject pk : list(p.getAsJsonArray("packages"))) {
                YearMonth to = paid.plusMonths(i(pk, "months"));
                Map<String, Double> e = st.estate(h, to);
                rows.add(st.o("id", s(pk, "id"), "title", s(pk, "title"), "big_title", s(pk, "title"), "discount_img", "",
                        "prominent", s(pk, "prominent"), "is_activity", e.get("discounts") > 0, "is_enabled", true,
                        "new_end_date", to.atEndOfMonth().toString(), "price", e.get("pay") + e.get("discounts"),
                        "activity_title", e.get("discounts") > 0 ? "立减" + money(e.get("discounts")) + "元" : "",
                        "property_discount", e.get("discounts"), "activity_url", ""));
            }
            String start = paid.plusMonths(1).atDay(1).toString(), end = paid.atEndOfMonth().toString();
            return st.o("house_text", st.houseAddress(h), "cost_status", st.o("property_start_date", start, "property_end_date", end,
                    "lift_start_date", start, "lift_end_date", end, "new_property_start_date", start, "new_lift_start_date", start,
                    "msg", String.format(Locale.CHINA, "物业费已缴至%d年%02d月", paid.getYear(), paid.getMonthValue()),
                    "url", s(NewApi.h5(st), "propertyFeeHelp"), "activity_rows", rows));
        });
        sv.o("Cost/create", 'R', q -> {
            JsonObject h = ownerHouse(st, q);
            JsonObject pk = find(list(st.communityOf(h).getAsJsonObject("property").getAsJsonArray("packages")), "id", q.need("id", "请选择缴费方案"));
            if (pk == null) {
                throw new Fail(400, "缴费方案不存在");
            }
            JsonObject ord = NewApi.estateOrder(st, q.uid, h, st.paidUntil(h).plusMonths(i(pk, "months")));
            return st.o("order_id", s(ord, "id"));
        });
        sv.o("Cost/order", 'R', q -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                if ("estate".equals(s(o, "kind"))) {
                    a.add(st.o("id", s(o, "id"), "status", "paid".equals(s(o, "status")) ? "success" : s(o, "status"),
                            "status_text", statusText(o), "fee", yuan(d(o, "fee")), "house_text", st.houseAddress(st.houses.get(s(o, "house_id"))),
                            "add_date", time((long) d(o, "add_time"))));
                }
            }
            if (a.size() == 0) {
                throw new Fail(204, "暂无缴费订单", st.o("order_list", a));
            }
            return st.o("order_list", a);
        });
        sv.o("Cost/order_detail", 'R', q -> {
            JsonObject o = st.userOrder(q.uid, q.need("id", "缺少订单"), "estate");
            JsonObject h = st.houses.get(s(o, "house_id"));
            JsonObject b = st.buildings.get(s(h, "building_id"));
            YearMonth from = YearMonth.parse(s(o, "from")), to = YearMonth.parse(s(o, "to"));
            String fromText = from.atDay(1).toString(), toText = to.atEndOfMonth().toString();
            JsonObject p = st.communityOf(h).getAsJsonObject("property");
            int months = i(o, "months");
            return st.o("uid", q.uid, "id", s(o, "id"), "sn", s(o, "sn"), "house_id", s(h, "house_id"), "community_name",
                    s(st.communityOf(h), "community_name"), "building_name", s(b, "building_name"), "house_unit", s(h, "unit_name"),
                    "house_no", s(h, "house_name"), "fact_area", s(h, "area"), "add_time", time((long) d(o, "add_time")), "fee", yuan(d(o, "fee")),
                    "total_fee", yuan(d(o, "cost") + d(o, "overdue")), "property_discount", yuan(d(o, "discounts")), "cost_type", "property",
                    "cert", s(st.membership(q.uid, s(h, "house_id")), "cert"), "status", "paid".equals(s(o, "status")) ? "success" : s(o, "status"),
                    "reason", "", "house_text", st.houseAddress(h), "realname", s(q.user, "real_name"),
                    "property_start_date", fromText, "property_end_date", toText, "property_start_date_text", fromText, "property_end_date_text", toText,
                    "lift_start_date", fromText, "lift_end_date", toText, "lift_start_date_text", fromText, "lift_end_date_text", toText,
                    "status_text", statusText(o), "from_text", "APP", "pay_types", payTypes(q.user), "owner_realname_list", s(q.user, "real_name"),
                    "total_property_cost_value", yuan(d(h, "area") * d(p, "property_price") * months),
                    "total_lift_cost_value", yuan(d(h, "area") * d(p, "lift_price") * months));
        });
        sv.o("Cost/pay", 'R', q -> pay(st, q, st.userOrder(q.uid, q.s("id").isEmpty() ? q.s("order_id") : q.s("id"), "estate"), "物业费"));
        sv.o("Cost/cancel_order", 'R', q -> {
            JsonObject o = st.userOrder(q.uid, q.need("id", "缺少订单"), "estate");
            if (!"wait_pay".equals(s(o, "status"))) {
                throw new Fail(400, "该订单不能取消");
            }
            o.addProperty("status", "cancel");
            return null;
        });

        // ------------------------------------------------------------ parking
        sv.o("Parking/index", 'R', q -> {
            JsonArray a = new JsonArray();
            for (JsonObject stay : st.userStays(q.uid)) {
                long come = (long) d(stay, "come_at");
                long freeAt = st.exitLeft(stay) > 0 ? nowSec() + st.exitLeft(stay) : come + 60L * i(st.parkRule(stay), "free_minutes");
                a.add(st.o("community_name", s(st.community(s(stay, "community_id")), "community_name"), "come_at", come,
                        "free_time_at", freeAt, "parking_time", nowSec() - come, "license_plate", s(stay, "license_plate"),
                        "entrance_no", s(stay, "entrance")));
            }
            return st.o("is_verify", st.houseCert(q.uid) == 1 || !st.passHouses(q.uid).isEmpty() ? "1" : "0",
                    "is_bind_car", st.verifiedCars(q.uid).isEmpty() ? "0" : "1", "parking_list", a);
        });
        sv.o("Parking/charge_rules", 'R', q -> {
            JsonObject p = community(st, q).getAsJsonObject("parking");
            return st.o("rules", s(p, "rules"), "tips", s(p, "tips"));
        });
        sv.o("Parking/detail", 'R', q -> parkDetail(st, q, NewApi.ownStay(st, q)));
        sv.o("Invitation/invite_park_info", 'R', q -> {
            JsonObject inv = find(where(st.invites, "uid", q.uid), "token", q.need("token", "缺少邀请"));
            JsonObject stay = inv == null ? null : st.stay(s(inv, "license_plate"));
            if (stay == null) {
                throw new Fail(400, "访客车辆不在场");
            }
            return parkDetail(st, q, stay);
        });
        sv.o("Parking/pay", 'R', q -> {
            JsonObject o = st.userOrder(q.uid, q.need("paylog_id", "缺少缴费单"), "park");
            if (!"wait_pay".equals(s(o, "status"))) {
                throw new Fail(400, "该缴费单已失效，请刷新");
            }
            if (!q.s("my_coupon_id").isEmpty()) {
                JsonObject c = st.userCoupon(q.uid, q.s("my_coupon_id"));
                if (c == null || !st.usable(c, d(o, "total_fee"))) {
                    throw new Fail(400, "停车券不可用");
                }
                o.addProperty("coupon_data_id", s(c, "coupon_data_id"));
                o.addProperty("fee", money(d(o, "total_fee") - st.couponOff(c, d(o, "total_fee"))));
            }
            return pay(st, q, o, "停车费-" + s(o, "license_plate"));
        });
        sv.o("Parking/pay_complete", 'R', q -> {
            JsonObject o = st.userOrder(q.uid, q.need("paylog_id", "缺少缴费单"), "park");
            if (!"paid".equals(s(o, "status"))) {
                throw new Fail(400, "尚未收到支付结果，请稍后刷新");
            }
            return st.o("paid_at", (long) d(o, "pay_time"), "free_time", i(o, "free_time"), "fee", s(o, "fee"), "paylog_id", s(o, "id"));
        });
        sv.o("Parking/history", 'R', q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where(st.orders, "uid", q.uid)) {
                if ("park".equals(s(o, "kind")) && "paid".equals(s(o, "status"))) {
                    long paid = (long) d(o, "pay_time"), come = (long) d(o, "come_at");
                    rows.add(0, st.o("community_name", s(st.community(s(o, "community_id")), "community_name"), "license_plate", s(o, "license_plate"),
                            "total_fee", s(o, "fee"), "entrance_no", s(o, "entrance"), "come_at", come, "exit_no", "",
                            "parking_time", paid - come, "exit_at", paid + i(o, "free_time")));
                }
            }
            return st.o("parking_history_list", arr(page(rows, q.n("page", 1), 10)), "total", rows.size());
        });

        // ------------------------------------------------------------ invitations and coupons
        sv.o("Invitation/create", 'R', q -> {
            JsonObject h = house(st, q);
            long start = Store.parseTime(q.need("invitee_start", "请选择到访时间"));
            long end = Store.parseTime(q.need("invitee_end", "请选择离开时间"));
            if (start <= 0 || end <= start) {
                throw new Fail(400, "到访时间不正确");
            }
            String name = q.need("invitee_name", "请输入访客姓名");
            JsonObject inv = st.o("id", st.next(), "uid", q.uid, "house_id", s(h, "house_id"), "type", "tmp_man", "status", "normal",
                    "title", name, "tmp_type", "", "note_limit", 3, "created", nowSec(), "token", st.code6() + st.next(), "start", start, "end", end,
                    "invitee_name", name, "invitee_gender", q.s("invitee_gender"), "license_plate", "", "accept", new JsonArray());
            inv.getAsJsonArray("accept").add(st.o("acc_id", String.valueOf(st.next()), "user_id", "", "invite_code", st.code6(), "mobile", "",
                    "realname", name, "coupon_data_id", 0, "license_plate", "", "crc32_license_plate", ""));
            if (!q.s("coupon_data_id").isEmpty()) {
                NewApi.giveCoupon(st, q.uid, inv.getAsJsonArray("accept").get(0).getAsJsonObject(), q.s("coupon_data_id"));
            }
            st.invites.add(inv);
            JsonObject r = share(st, inv);
            r.addProperty("id", s(inv, "id"));
            r.addProperty("status", oldInviteStatus(st, inv));
            return r;
        });
        sv.o("Invitation/my_invite_list", 'R', q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject inv : where(st.invites, "uid", q.uid)) {
                if (!"1".equals(s(inv, "deleted"))) {
                    String status = oldInviteStatus(st, inv);
                    JsonObject acc = inv.getAsJsonArray("accept").size() > 0 ? inv.getAsJsonArray("accept").get(0).getAsJsonObject() : null;
                    rows.add(0, st.o("id", i(inv, "id"), "member_avatar", s(q.user, "avatar"), "member_nickname", s(q.user, "real_name"),
                            "invitee_name", s(inv, "invitee_name").isEmpty() ? (acc == null ? s(inv, "title") : s(acc, "realname") + s(acc, "mobile")) : s(inv, "invitee_name"),
                            "invitee_gender", s(inv, "invitee_gender"), "invitee_start", time((long) d(inv, "start")),
                            "invitee_end", time((long) d(inv, "end")), "status", status, "token", s(inv, "token"), "need_payment", "4".equals(status)));
                }
            }
            JsonObject h = st.defaultHouse(q.uid);
            return st.o("list", arr(page(rows, q.n("page", 1), 10)), "total", String.valueOf(rows.size()), "pagesize", 10,
                    "house", st.houseAddress(h));
        });
        sv.o("Invitation/invite_detail", 'R', q -> {
            JsonObject inv = st.invite(q.uid, q.need("id", "缺少邀请"));
            JsonObject r = share(st, inv);
            JsonObject acc = inv.getAsJsonArray("accept").size() > 0 ? inv.getAsJsonArray("accept").get(0).getAsJsonObject() : null;
            JsonObject c = acc == null ? null : find(st.coupons, "coupon_data_id", s(acc, "coupon_data_id"));
            r.addProperty("invitee_name", s(inv, "invitee_name").isEmpty() ? s(acc, "realname") : s(inv, "invitee_name"));
            r.addProperty("invitee_gender", s(inv, "invitee_gender"));
            r.addProperty("door_token", s(acc, "invite_code"));
            r.addProperty("status", oldInviteStatus(st, inv));
            r.addProperty("house_info", st.houseAddress(st.houses.get(s(inv, "house_id"))));
            r.addProperty("sms_content", s(r, "weixin_share_content") + " 开门码：" + s(acc, "invite_code"));
            r.add("coupon_info", c == null ? null : parkCoupon(st, c));
            r.addProperty("invitee_start", time((long) d(inv, "start")));
            r.addProperty("invitee_end", time((long) d(inv, "end")));
            r.addProperty("license_plate", s(inv, "license_plate"));
            return r;
        });
        sv.o("Invitation/send_complete", 'R', q -> {
            JsonObject inv = st.invite(q.uid, q.need("id", "缺少邀请"));
            if ("normal".equals(Store.inviteStatus(inv))) {
                inv.addProperty("status", "sent");
            }
            return null;
        });
        sv.o("Invitation/op_cancel", 'R', q -> {
            JsonObject inv = st.invite(q.uid, q.need("id", "缺少邀请"));
            String status = Store.inviteStatus(inv);
            if (!"normal".equals(status) && !"sent".equals(status)) {
                throw new Fail(400, "该邀请不能取消");
            }
            inv.addProperty("status", "cancel");
            return null;
        });
        sv.o("Invitation/op_delete", 'R', q -> {
            st.invite(q.uid, q.need("id", "缺少邀请")).addProperty("deleted", "1");
            return null;
        });
        sv.o("Member/coupon_query", 'R', q -> {
            double money = q.n("money", 0);
            JsonArray a = new JsonArray();
            for (JsonObject c : where(st.coupons, "uid", q.uid)) {
                if (st.usable(c, money) && (!"1".equals(q.s("is_lock")) || !s(c, "plate").isEmpty())) {
                    a.add(parkCoupon(st, c));
                }
            }
            return st.o("coupons", a);
        });
    }

    // ---------------------------------------------------------------- helpers

    interface OrderAction {
        void apply(JsonObject order);
    }

    static String mobile(StubServer.Req q) {
        String m = q.s("mobile").isEmpty() ? q.s("phone").isEmpty() ? q.s("username") : q.s("phone") : q.s("mobile");
        if (m.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        return m;
    }

    static JsonObject session(Store st, JsonObject u) {
        String token = st.login(u);
        boolean bound = !st.passHouses(s(u, "uid")).isEmpty();
        return st.o("uid", s(u, "uid"), "user_id", s(u, "uid"), "token", token, "has_bind", bound ? 1 : 0, "mobile", s(u, "mobile"));
    }

    /** The caller's current house (the default certified one). */
    static JsonObject house(Store st, StubServer.Req q) {
        JsonObject h = st.defaultHouse(q.uid);
        if (h == null) {
            throw new Fail(400, "请先绑定房屋");
        }
        return h;
    }

    static JsonObject ownerHouse(Store st, StubServer.Req q) {
        JsonObject h = house(st, q);
        if (!"owner".equals(s(st.membership(q.uid, s(h, "house_id")), "is_owner"))) {
            throw new Fail(400, "只有业主可以缴纳物业费");
        }
        return h;
    }

    /** The community of the community_id header when the caller lives in or manages it, else of the current house. */
    static JsonObject community(Store st, StubServer.Req q) {
        String id = q.header("community_id");
        for (JsonObject m : st.passHouses(q.uid)) {
            if (s(st.communityOf(st.houses.get(s(m, "house_id"))), "community_id").equals(id)) {
                return st.community(id);
            }
        }
        JsonObject c = st.community(id);
        if (c != null) {
            for (JsonElement m : c.getAsJsonArray("managers")) {
                if (m.getAsString().equals(q.uid)) {
                    return c;
                }
            }
        }
        return st.communityOf(house(st, q));
    }

    static JsonObject owner(Store st, String houseId) {
        for (JsonObject m : Store.where(st.members, "house_id", houseId)) {
            if ("owner".equals(s(m, "is_owner")) && "pass".equals(s(m, "status"))) {
                return st.user(s(m, "uid"));
            }
        }
        return null;
    }

    static int credit(Store st, int days) {
        JsonArray c = st.service.getAsJsonArray("checkin_credits");
        return c.get(Math.min(days, c.size()) - 1).getAsInt();
    }

    static JsonObject checkin(Store st, JsonObject u) {
        JsonObject c = u.has("checkin") ? u.getAsJsonObject("checkin") : new JsonObject();
        boolean today = Store.today().equals(s(c, "last"));
        boolean yesterday = LocalDate.now().minusDays(1).toString().equals(s(c, "last"));
        int days = today || yesterday ? i(c, "days") : 0;
        return st.o("is_checkin", today ? 1 : 0, "days", days, "today_credit", credit(st, today ? days : days + 1),
                "tomorrow_credit", credit(st, (today ? days : days + 1) + 1), "member_credit", i(u, "point"));
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonObject op : list(g.getAsJsonArray("options"))) {
            n += i(op, "stock");
        }
        return g.getAsJsonArray("options").size() > 0 ? n : i(g, "stock");
    }

    static void checkCount(JsonObject g, String opt, int n) {
        JsonObject op = Store.option(g, opt);
        if (n < 1 || n > (op == null ? i(g, "stock") : i(op, "stock"))) {
            throw new Fail(400, "库存不足");
        }
        if (i(g, "maxbuy") > 0 && n > i(g, "maxbuy")) {
            throw new Fail(400, "每人限购" + i(g, "maxbuy") + "件");
        }
    }

    static int cartCount(Store st, String uid) {
        int n = 0;
        for (JsonObject c : where(st.cart, "uid", uid)) {
            n += i(c, "total");
        }
        return n;
    }

    static JsonObject saleset(Store st) {
        return st.o("enoughfree", 1, "enoughorder", money(d(st.service, "free_shipping_over")));
    }

    static String oldStatus(JsonObject o) {
        for (int k = 0; k < OLD_STATUS.length; k += 2) {
            if (OLD_STATUS[k].equals(s(o, "status"))) {
                return OLD_STATUS[k + 1];
            }
        }
        return "";
    }

    static String statusText(JsonObject o) {
        switch (s(o, "status")) {
            case "wait_pay":
                return "待付款";
            case "paid":
                return "estate".equals(s(o, "kind")) ? "已缴费" : "待发货";
            case "shipped":
                return "待收货";
            case "finish":
                return "已完成";
            case "refund":
                return "退款中";
            default:
                return "已取消";
        }
    }

    static JsonObject orderRow(Store st, JsonObject o) {
        JsonArray goods = new JsonArray();
        for (JsonObject it : list(o.getAsJsonArray("items"))) {
            JsonObject g = st.goods(s(it, "goodsid"));
            goods.add(st.o("title", s(g, "name"), "thumb", s(g, "image"), "price", s(it, "price"), "total", s(it, "total"),
                    "optiontitle", s(it, "optiontitle")));
        }
        return st.o("id", s(o, "id"), "ordersn", s(o, "sn"), "status", oldStatus(o), "statusstr", statusText(o), "price", s(o, "fee"),
                "dispatchprice", s(o, "dispatch_price"), "dispatchtype", "0", "iscomment", "0", "goods", goods);
    }

    static JsonObject orderCount(Store st, String uid) {
        int[] n = new int[4];
        for (JsonObject o : where(st.orders, "uid", uid)) {
            String stt = oldStatus(o);
            if ("shop".equals(s(o, "kind")) && !"1".equals(s(o, "deleted")) && stt.matches("[0-3]")) {
                n[Integer.parseInt(stt)]++;
            }
        }
        return st.o("status0", String.valueOf(n[0]), "status1", String.valueOf(n[1]), "status2", String.valueOf(n[2]), "status3", String.valueOf(n[3]));
    }

    /** A user's shop orders of the older list (status "" for all), newest first, as rows. */
    static List<JsonObject> shopOrders(Store st, String uid, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : where(st.orders, "uid", uid)) {
            if ("shop".equals(s(o, "kind")) && !"1".equals(s(o, "deleted")) && (status.isEmpty() || status.equals(oldStatus(o)))) {
                rows.add(0, orderRow(st, o));
            }
        }
        return rows;
    }

    /**
     * An action on an order of the list. orderrenew is what the list shows next: with page "0" the
     * order itself as it is now, else the order that now ends that page of the list of this status
     * (it moves up into the page), or null.
     */
    static JsonElement orderOp(Store st, StubServer.Req q, OrderAction action) {
        JsonObject o = st.userOrder(q.uid, q.need("orderid", "缺少订单"), "shop");
        action.apply(o);
        JsonObject renew = null;
        if ("0".equals(q.s("page"))) {
            renew = orderRow(st, o);
        } else {
            List<JsonObject> rows = shopOrders(st, q.uid, q.s("status"));
            int last = q.n("page", 1) * 10 - 1;
            renew = last < rows.size() ? rows.get(last) : null;
        }
        return st.o("ordercount", orderCount(st, q.uid), "orderrenew", renew);
    }

    /** The pay channels the older pay screens offer, with the user's balance. */
    static JsonObject payTypes(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("alipay", 1);
        r.addProperty("wechat", 1);
        r.addProperty("credit", 1);
        r.addProperty("current_credit2", s(u, "account"));
        return r;
    }

    /** Pays an order of the older screens: alipayparams, wechatparams (prepayid under "0") or the balance. */
    static JsonElement pay(Store st, StubServer.Req q, JsonObject o, String subject) {
        String type = q.need("pay_type", "请选择支付方式");
        if (!"wait_pay".equals(s(o, "status"))) {
            throw new Fail(400, "订单状态不允许支付");
        }
        if ("credit".equals(type) || d(o, "fee") == 0) {
            if (d(o, "fee") == 0) {
                st.markPaid(o, "nopay");
            } else {
                st.payWithBalance(o);
            }
            return st.o("fee", s(o, "fee"), "paid_at", String.valueOf((long) d(o, "pay_time")), "free_time", String.valueOf(i(o, "free_time")),
                    "paylog_id", s(o, "id"));
        }
        o.addProperty("pay_type", type);
        JsonObject p = st.payParams(o, subject);
        JsonObject r = st.o("fee", s(o, "fee"), "paylog_id", s(o, "id"), "ordernumber", s(o, "sn"));
        if ("wechat".equals(type)) {
            r.add("wechatparams", st.o("appid", s(p, "appid"), "partnerid", s(p, "partnerid"), "prepayid", st.o("0", s(p, "prepayid")),
                    "noncestr", s(p, "noncestr"), "timestamp", s(p, "timestamp"), "sign", s(p, "sign"), "package", s(p, "package")));
        } else {
            r.addProperty("alipayparams", s(p, "alipay_sdk"));
        }
        return r;
    }

    /** The pay page of a parked car: a waiting parking order (paylog) for what it owes now. */
    static JsonObject parkDetail(Store st, StubServer.Req q, JsonObject stay) {
        double due = st.due(stay);
        JsonObject ord = null;
        for (JsonObject o : where(st.orders, "stay_id", s(stay, "id"))) {
            if ("wait_pay".equals(s(o, "status"))) {
                if (s(o, "uid").equals(q.uid) && d(o, "total_fee") == due && ord == null) {
                    ord = o;
                } else {
                    o.addProperty("status", "cancel");
                }
            }
        }
        if (ord == null) {
            ord = NewApi.parkOrder(st, q.uid, stay, null);
        }
        ord.addProperty("fee", money(due));
        ord.addProperty("coupon_data_id", "");
        JsonArray coupons = new JsonArray(), history = new JsonArray();
        for (JsonObject c : where(st.coupons, "uid", q.uid)) {
            if (st.usable(c, due)) {
                coupons.add(parkCoupon(st, c));
            }
        }
        for (JsonObject o : where(st.orders, "stay_id", s(stay, "id"))) {
            if ("paid".equals(s(o, "status"))) {
                history.add(st.o("fee", s(o, "fee"), "paid_at", (long) d(o, "pay_time")));
            }
        }
        long come = (long) d(stay, "come_at");
        return st.o("community_name", s(st.community(s(stay, "community_id")), "community_name"), "license_plate", s(stay, "license_plate"),
                "entrance_no", s(stay, "entrance"), "coupon_list", coupons, "come_at", come,
                "free_time", 60 * i(st.parkRule(stay), "exit_minutes"), "parking_time", nowSec() - come,
                "total_fee", money(d(stay, "paid_amount") + due), "overdue_fee", money(due), "paylog_id", i(ord, "id"),
                "pay_history", history, "coupon_count", coupons.size(), "pay_types", payTypes(q.user));
    }

    static JsonObject parkCoupon(Store st, JsonObject c) {
        JsonObject t = st.couponTemplate(s(c, "coupon_id"));
        return st.o("id", s(c, "coupon_data_id"), "name", s(t, "name"), "deduct", s(t, "deduct"), "discount", s(t, "discount"),
                "back_type", s(t, "back_type"), "limitstr", s(t, "condition"), "timestart", (long) d(c, "start"),
                "timeend", (long) d(c, "end"));
    }

    static String oldInviteStatus(Store st, JsonObject inv) {
        String status = Store.inviteStatus(inv);
        JsonObject stay = s(inv, "license_plate").isEmpty() ? null : st.stay(s(inv, "license_plate"));
        if (stay != null && d(stay, "come_at") >= d(inv, "start") - 3600 && !"cancel".equals(status)) {
            return st.due(stay) > 0 ? "4" : "5";
        }
        switch (status) {
            case "cancel":
                return "-1";
            case "expire":
                return "2";
            case "sent":
                return "3";
            default:
                return "1";
        }
    }

    static JsonObject share(Store st, JsonObject inv) {
        JsonObject d = NewApi.inviteDetail(st, inv);
        JsonObject w = d.getAsJsonObject("wechat");
        return st.o("token", s(inv, "token"), "qrcode_img", st.base + "/img/qrcode/" + s(inv, "token") + ".png",
                "weixin_share_url", s(w, "url"), "weixin_share_img", st.base + "/img/share/invite.png",
                "weixin_share_title", s(w, "title"), "weixin_share_content", s(w, "content"));
    }

    /** An amount in whole yuan, as the residents' property screens print it (with a fixed ".00"). */
    static String yuan(double v) {
        return String.valueOf(Math.round(v));
    }
}
