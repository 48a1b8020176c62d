/*
 * Part of the server stand-in (stubs/server; see StubServer.java): the in-memory state both APIs
 * work on, loaded from stubs/server/seed.json, and the rules shared by their calls.
 */
package com.alvarel.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * In-memory state of the server stand-in: the catalogues read from the seed file (cities,
 * communities, buildings, houses, goods, car brands ...) and everything the calls change (users,
 * sessions, certifications, cars, invitations, parking stays, orders, cart, coupons, uploads).
 * Both APIs work on this one state. Callers hold the lock (StubServer synchronises every call).
 */
final class Store {

    /** A call that cannot be done: the code and text go into the reply envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonElement result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    final Gson gson = new Gson();
    final String base;
    final JsonObject seed;
    final JsonObject service;
    final SecureRandom random = new SecureRandom();

    final Map<String, JsonObject> communities = new TreeMap<>(), buildings = new TreeMap<>(), houses = new TreeMap<>();
    final List<JsonObject> users = new ArrayList<>(), members = new ArrayList<>(), cars = new ArrayList<>(),
            sellers = new ArrayList<>(), relations = new ArrayList<>(), addresses = new ArrayList<>(),
            coupons = new ArrayList<>(), invites = new ArrayList<>(), stays = new ArrayList<>(),
            orders = new ArrayList<>(), works = new ArrayList<>(), cart = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    final Map<String, Object[]> files = new HashMap<>();
    final Set<String> popupsSeen = new HashSet<>();
    private int seq = 1000;

    Store(Reader seedFile, String base) {
        this.base = base;
        seed = absolute(JsonParser.parseReader(seedFile)).getAsJsonObject();
        service = seed.getAsJsonObject("service");
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            communities.put(s(e.getAsJsonObject(), "community_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("buildings")) {
            buildings.put(s(e.getAsJsonObject(), "building_id"), e.getAsJsonObject());
        }
        YearMonth now = YearMonth.now();
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            h.addProperty("paid_until", now.plusMonths(i(h, "paid_offset")).toString());
            houses.put(s(h, "house_id"), h);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String uid = s(u, "uid");
            for (JsonElement m : (JsonArray) u.remove("houses")) {
                JsonObject mm = m.getAsJsonObject();
                mm.addProperty("uid", uid);
                members.add(mm);
            }
            for (JsonElement c : (JsonArray) u.remove("cars")) {
                JsonObject cc = c.getAsJsonObject();
                cc.addProperty("id", next());
                cc.addProperty("uid", uid);
                cars.add(cc);
            }
            for (JsonElement c : (JsonArray) u.remove("coupons")) {
                giveCoupon(uid, c.getAsString());
            }
            for (JsonElement a : (JsonArray) u.remove("addresses")) {
                JsonObject aa = a.getAsJsonObject();
                aa.addProperty("id", next());
                aa.addProperty("uid", uid);
                aa.addProperty("address", houseAddress(houses.get(s(aa, "house_id"))));
                addresses.add(aa);
            }
            for (JsonElement r : (JsonArray) u.remove("relations")) {
                JsonObject rr = r.getAsJsonObject();
                rr.addProperty("uid", uid);
                relations.add(rr);
            }
            users.add(u);
        }
        for (JsonElement e : seed.getAsJsonArray("sellers")) {
            JsonObject sl = e.getAsJsonObject().deepCopy();
            sl.addProperty("seller_id", next());
            sellers.add(sl);
        }
        long t = nowSec();
        for (JsonElement e : seed.getAsJsonArray("parking")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            st.addProperty("id", next());
            st.addProperty("come_at", t - 60L * i(st, "minutes_ago"));
            st.addProperty("paid_amount", 0);
            st.addProperty("paid_at", 0);
            stays.add(st);
        }
    }

    /** Turns the seed's own paths (/img/..., /h5/...) into absolute URLs of this stand-in. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, absolute(a.get(k)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String[] parts = e.getAsString().split(",", -1);
            for (int k = 0; k < parts.length; k++) {
                if (parts[k].startsWith("/img/") || parts[k].startsWith("/h5/")) {
                    parts[k] = base + parts[k];
                }
            }
            return new JsonPrimitive(String.join(",", parts));
        }
        return e;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from key/value pairs; values may be JsonElements, strings, numbers, booleans or lists. */
    JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            r.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return r;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    List<JsonObject> seedList(String key) {
        return list(seed.getAsJsonArray(key));
    }

    static JsonObject find(Iterable<JsonObject> items, String key, String value) {
        for (JsonObject o : items) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> where(Iterable<JsonObject> items, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : items) {
            if (s(o, key).equals(value)) {
                r.add(o);
            }
        }
        return r;
    }

    /** Rows page-th page (from 1) of size rows. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0);
    }

    int next() {
        return ++seq;
    }

    // ---------------------------------------------------------------- time

    static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long sec) {
        return sec <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(sec * 1000));
    }

    static String fmt(String pattern, long sec) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(sec * 1000));
    }

    /** Reads the time forms the app sends (dates with or without time, slashes, epoch seconds or millis); 0 when unreadable. */
    static long parseTime(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        v = v.trim().replace('/', '-').replace('T', ' ');
        if (v.matches("\\d{10}")) {
            return Long.parseLong(v);
        }
        if (v.matches("\\d{13}")) {
            return Long.parseLong(v) / 1000;
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(v).getTime() / 1000;
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return 0;
    }

    static String duration(long sec) {
        long h = sec / 3600, m = sec % 3600 / 60;
        return h > 0 ? h + "小时" + m + "分钟" : m + "分钟";
    }

    // ---------------------------------------------------------------- users, sessions, SMS

    JsonObject user(String uid) {
        return find(users, "uid", uid);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    String login(JsonObject u) {
        String token;
        do {
            token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        } while (tokens.containsKey(token));
        tokens.put(token, s(u, "uid"));
        return token;
    }

    String sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        smsTimes.put(mobile, System.currentTimeMillis());
        System.out.println("[stub-server] SMS to " + mobile + ": verification code " + code);
        return code;
    }

    /** Checks and uses up the last code sent to this mobile. */
    void checkSms(String mobile, String code) {
        Long at = smsTimes.get(mobile);
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
        if (System.currentTimeMillis() - at > 60_000L * i(service, "sms_minutes")) {
            throw new Fail(400, "验证码已过期");
        }
        smsCodes.remove(mobile);
    }

    /** A new account; the form is checked before the SMS code is used up, so a refusal costs no new code. */
    JsonObject register(String mobile, String password, String code) {
        if (userByMobile(mobile) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        checkPassword(password, 8);
        checkSms(mobile, code);
        JsonObject u = o("uid", String.valueOf(10000 + next()), "mobile", mobile, "password", password, "real_name", "",
                "avatar", "", "account", "0.00", "point", 0, "id_cert", o("state", ""));
        users.add(u);
        return u;
    }

    /** min to 20 letters and digits: 8 for a new account (RegisterFragment), 6 for a reset (ResetPswFragment). */
    static void checkPassword(String password, int min) {
        if (password == null || !password.matches("[A-Za-z0-9]{" + min + ",20}")) {
            throw new Fail(400, "密码须为" + min + "-20位字母或数字");
        }
    }

    // ---------------------------------------------------------------- houses

    JsonObject community(String id) {
        return communities.get(id);
    }

    JsonObject communityOf(JsonObject house) {
        return communities.get(s(buildings.get(s(house, "building_id")), "community_id"));
    }

    String houseAddress(JsonObject h) {
        if (h == null) {
            return "";
        }
        JsonObject b = buildings.get(s(h, "building_id"));
        return s(communityOf(h), "community_name") + s(b, "building_name") + s(h, "unit_name") + s(h, "house_name") + "室";
    }

    List<JsonObject> memberships(String uid) {
        return where(members, "uid", uid);
    }

    /** The user's houses that are certified (status pass), the default one first. */
    List<JsonObject> passHouses(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : memberships(uid)) {
            if ("pass".equals(s(m, "status"))) {
                r.add("1".equals(s(m, "is_default")) ? 0 : r.size(), m);
            }
        }
        return r;
    }

    /** Whether one of the user's memberships (certified or not) is the default: a new one becomes it only when none is. */
    boolean hasDefault(String uid) {
        return find(memberships(uid), "is_default", "1") != null;
    }

    JsonObject defaultHouse(String uid) {
        List<JsonObject> r = passHouses(uid);
        return r.isEmpty() ? null : houses.get(s(r.get(0), "house_id"));
    }

    JsonObject membership(String uid, String houseId) {
        for (JsonObject m : memberships(uid)) {
            if (s(m, "house_id").equals(houseId)) {
                return m;
            }
        }
        return null;
    }

    /** A house the user may act for (certified), or a failure. */
    JsonObject ownHouse(String uid, String houseId) {
        JsonObject m = membership(uid, houseId);
        if (m == null || !"pass".equals(s(m, "status"))) {
            throw new Fail(400, "您尚未认证该房产");
        }
        return houses.get(houseId);
    }

    /** 0 none, 1 certified owner, 2 pending, 3 rejected. */
    int houseCert(String uid) {
        int r = 0;
        for (JsonObject m : memberships(uid)) {
            if (!"owner".equals(s(m, "is_owner"))) {
                continue;
            }
            String st = s(m, "status");
            int v = "pass".equals(st) ? 1 : "verify".equals(st) ? 2 : 3;
            r = r == 0 ? v : Math.min(r, v);
        }
        return r;
    }

    boolean manages(String uid) {
        for (JsonObject c : communities.values()) {
            for (JsonElement m : c.getAsJsonArray("managers")) {
                if (m.getAsString().equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- cars and parking

    List<JsonObject> verifiedCars(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : where(cars, "uid", uid)) {
            if ("1".equals(s(c, "is_verify"))) {
                r.add(c);
            }
        }
        return r;
    }

    JsonObject stay(String plate) {
        return find(stays, "license_plate", plate);
    }

    /** Stays (cars parked now) of the user's certified cars. */
    List<JsonObject> userStays(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : verifiedCars(uid)) {
            JsonObject st = stay(s(c, "license_plate"));
            if (st != null) {
                r.add(st);
            }
        }
        return r;
    }

    JsonObject parkRule(JsonObject stay) {
        return communities.get(s(stay, "community_id")).getAsJsonObject("parking");
    }

    /** Fee of a stay of this length: free minutes, then every started hour, capped per 24 hours. */
    static double parkFee(JsonObject rule, long seconds) {
        if (seconds <= 60L * i(rule, "free_minutes")) {
            return 0;
        }
        long hours = (seconds + 3599) / 3600;
        double cap = d(rule, "day_cap"), price = d(rule, "price_per_hour");
        return hours / 24 * cap + Math.min(hours % 24 * price, cap);
    }

    /** Seconds left in the free exit window after a payment, 0 when outside it. */
    long exitLeft(JsonObject stay) {
        long paidAt = (long) d(stay, "paid_at");
        return paidAt <= 0 ? 0 : Math.max(0, paidAt + 60L * i(parkRule(stay), "exit_minutes") - nowSec());
    }

    double due(JsonObject stay) {
        if (exitLeft(stay) > 0) {
            return 0;
        }
        double total = parkFee(parkRule(stay), nowSec() - (long) d(stay, "come_at"));
        return Math.max(0, Math.round((total - d(stay, "paid_amount")) * 100) / 100.0);
    }

    // ---------------------------------------------------------------- coupons

    JsonObject couponTemplate(String id) {
        return find(seedList("coupons"), "coupon_id", id);
    }

    JsonObject giveCoupon(String uid, String couponId) {
        JsonObject t = couponTemplate(couponId);
        if (t == null) {
            throw new Fail(400, "优惠券不存在");
        }
        long start = nowSec();
        JsonObject c = o("coupon_data_id", next(), "uid", uid, "coupon_id", couponId, "status", "unused",
                "start", start, "end", start + 86400L * i(t, "days"));
        coupons.add(c);
        return c;
    }

    /** Whether the coupon can pay a parking fee of this amount now. */
    boolean usable(JsonObject c, double fee) {
        JsonObject t = couponTemplate(s(c, "coupon_id"));
        return "unused".equals(s(c, "status")) && "park".equals(s(t, "kind")) && d(c, "end") > nowSec()
                && fee >= d(t, "min_money");
    }

    double couponOff(JsonObject c, double fee) {
        JsonObject t = couponTemplate(s(c, "coupon_id"));
        double off = "1".equals(s(t, "back_type")) ? fee * (1 - d(t, "discount") / 10) : d(t, "deduct");
        return Math.min(fee, Math.round(off * 100) / 100.0);
    }

    JsonObject userCoupon(String uid, String id) {
        for (JsonObject c : where(coupons, "uid", uid)) {
            if (s(c, "coupon_data_id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- property fees

    YearMonth paidUntil(JsonObject house) {
        return YearMonth.parse(s(house, "paid_until"));
    }

    double monthly(JsonObject house) {
        JsonObject p = communityOf(house).getAsJsonObject("property");
        return Math.round(d(house, "area") * (d(p, "property_price") + d(p, "lift_price")) * 100) / 100.0;
    }

    /**
     * Amounts for paying this house up to month `to`: months, cost (all months), arrearage (months
     * before this month), prepayment (this month on), overdue (1% of a month per month late),
     * discounts (the yearly discount on the prepaid part when 12 or more months are paid), pay.
     */
    Map<String, Double> estate(JsonObject house, YearMonth to) {
        JsonObject p = communityOf(house).getAsJsonObject("property");
        YearMonth from = paidUntil(house).plusMonths(1), cur = YearMonth.now();
        // Property fees are whole yuan: the residents' screens print them with a fixed ".00".
        double m = Math.round(monthly(house)), arrear = 0, pre = 0, overdue = 0;
        int months = 0;
        for (YearMonth y = from; !y.isAfter(to); y = y.plusMonths(1), months++) {
            if (y.isBefore(cur)) {
                arrear += m;
                overdue += m * d(p, "overdue_rate") * (cur.getYear() * 12 + cur.getMonthValue() - y.getYear() * 12 - y.getMonthValue());
            } else {
                pre += m;
            }
        }
        double disc = months >= 12 ? pre * (1 - d(p, "year_discount")) : 0;
        Map<String, Double> r = new HashMap<>();
        r.put("months", (double) months);
        r.put("cost", arrear + pre);
        r.put("arrearage", arrear);
        r.put("prepayment", pre);
        r.put("overdue", (double) Math.round(overdue));
        r.put("discounts", (double) Math.round(disc));
        r.put("pay", arrear + pre + Math.round(overdue) - Math.round(disc));
        return r;
    }

    // ---------------------------------------------------------------- orders and payment

    JsonObject newOrder(String kind, String uid, double fee) {
        int id = next();
        JsonObject ord = o("id", id, "sn", kind.substring(0, 1).toUpperCase(Locale.US) + fmt("yyyyMMddHHmmss", nowSec()) + id,
                "kind", kind, "uid", uid, "status", "wait_pay", "fee", money(fee), "pay_type", "", "add_time", nowSec(), "pay_time", 0);
        orders.add(ord);
        return ord;
    }

    /** An order by its number or numeric id. */
    JsonObject order(String key) {
        for (JsonObject o : orders) {
            if (s(o, "sn").equals(key) || s(o, "id").equals(key)) {
                return o;
            }
        }
        return null;
    }

    JsonObject userOrder(String uid, String key, String kind) {
        JsonObject o = order(key == null ? "" : key);
        if (o == null || !s(o, "uid").equals(uid) || (kind != null && !kind.equals(s(o, "kind")))) {
            throw new Fail(400, "订单不存在");
        }
        return o;
    }

    /** Marks an order paid and applies what it pays for. */
    void markPaid(JsonObject ord, String payType) {
        if (!"wait_pay".equals(s(ord, "status"))) {
            throw new Fail(400, "订单状态不允许支付");
        }
        long now = nowSec();
        ord.addProperty("status", "paid");
        ord.addProperty("pay_time", now);
        if (!payType.isEmpty()) {
            ord.addProperty("pay_type", payType);
        }
        String kind = s(ord, "kind");
        if ("park".equals(kind)) {
            JsonObject st = find(stays, "id", s(ord, "stay_id"));
            st.addProperty("paid_amount", d(st, "paid_amount") + d(ord, "total_fee"));
            st.addProperty("paid_at", now);
            ord.addProperty("free_time", 60 * i(parkRule(st), "exit_minutes"));
            JsonObject c = userCoupon(s(ord, "uid"), s(ord, "coupon_data_id"));
            if (c != null) {
                c.addProperty("status", "used");
            }
        } else if ("estate".equals(kind)) {
            JsonObject h = houses.get(s(ord, "house_id"));
            YearMonth to = YearMonth.parse(s(ord, "to"));
            if (to.isAfter(paidUntil(h))) {
                h.addProperty("paid_until", to.toString());
            }
        } else if ("shop".equals(kind)) {
            for (JsonObject it : list(ord.getAsJsonArray("items"))) {
                JsonObject g = goods(s(it, "goodsid"));
                boolean service = "pension".equals(s(g, "module"));
                int n = i(it, "total");
                works.add(o("work_orders_id", next(), "order_id", s(ord, "id"), "order_sn", s(ord, "sn"), "uid", s(ord, "uid"),
                        "type", service ? "server" : "dispatching", "status", "wait_confirm", "plan_time", "",
                        "used_Code", String.format(Locale.US, "%08d", random.nextInt(100000000)), "used_num", 0,
                        "remain", service ? n * Math.max(1, i(g, "service_times")) : 0, "goodsid", s(g, "id"), "total", n,
                        "price", s(it, "price")));
            }
        }
    }

    /** Pay with the user's balance (the credit option the older screens offer). */
    void payWithBalance(JsonObject ord) {
        JsonObject u = user(s(ord, "uid"));
        double fee = d(ord, "fee");
        if (d(u, "account") < fee) {
            throw new Fail(400, "余额不足");
        }
        u.addProperty("account", money(d(u, "account") - fee));
        markPaid(ord, "credit");
    }

    /** What the pay SDKs need for this order: the Alipay order string and the WeChat pay request. */
    JsonObject payParams(JsonObject ord, String subject) {
        String appid = s(service, "wechat_appid"), partner = s(service, "wechat_partnerid");
        String prepay = "wx" + fmt("yyyyMMddHHmmss", nowSec()) + s(ord, "id");
        String nonce = Long.toHexString(random.nextLong());
        String ts = String.valueOf(nowSec());
        Map<String, String> p = new TreeMap<>();
        p.put("appid", appid);
        p.put("noncestr", nonce);
        p.put("package", "Sign=WXPay");
        p.put("partnerid", partner);
        p.put("prepayid", prepay);
        p.put("timestamp", ts);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        String sign = md5(sb + "key=" + s(service, "wechat_key")).toUpperCase(Locale.US);
        String biz = o("out_trade_no", s(ord, "sn"), "total_amount", s(ord, "fee"), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY").toString();
        String alipay = "app_id=" + s(service, "alipay_appid") + "&biz_content=" + urlEncode(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + urlEncode(time(nowSec())) + "&version=1.0";
        ord.addProperty("subject", subject);
        return o("ordernumber", s(ord, "sn"), "order_sn", s(ord, "sn"), "alipay_sdk", alipay, "appid", appid,
                "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "sign", sign);
    }

    static String urlEncode(String v) {
        try {
            return java.net.URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- goods, cart, shop orders

    JsonObject goods(String id) {
        return find(seedList("goods"), "id", id);
    }

    static JsonObject option(JsonObject g, String optionId) {
        return optionId == null || optionId.isEmpty() ? null : find(list(g.getAsJsonArray("options")), "id", optionId);
    }

    /** A shop order over (goods, option, number) lines; checks and takes the stock. */
    JsonObject shopOrder(String uid, List<String[]> lines, JsonObject address) {
        double total = 0, dispatch = 0;
        JsonArray items = new JsonArray();
        for (String[] l : lines) {
            JsonObject g = goods(l[0]);
            if (g == null) {
                throw new Fail(400, "商品不存在");
            }
            JsonObject opt = option(g, l[1]);
            int n = Integer.parseInt(l[2]);
            JsonObject stockOf = opt != null ? opt : g;
            if (n <= 0 || n > i(stockOf, "stock")) {
                throw new Fail(400, s(g, "name") + " 库存不足");
            }
            if (i(g, "maxbuy") > 0 && n > i(g, "maxbuy")) {
                throw new Fail(400, s(g, "name") + " 每单限购" + i(g, "maxbuy") + "件");
            }
            String price = opt != null ? s(opt, "price") : s(g, "price");
            total += Double.parseDouble(price) * n;
            dispatch = Math.max(dispatch, d(g, "dispatch_price"));
            items.add(o("goodsid", s(g, "id"), "optionid", opt == null ? "" : s(opt, "id"), "optiontitle", opt == null ? "" : s(opt, "title"),
                    "total", n, "price", price));
        }
        if (total >= d(service, "free_shipping_over")) {
            dispatch = 0;
        }
        for (JsonObject it : list(items)) {
            JsonObject g = goods(s(it, "goodsid")), opt = option(g, s(it, "optionid"));
            JsonObject stockOf = opt != null ? opt : g;
            stockOf.addProperty("stock", i(stockOf, "stock") - i(it, "total"));
        }
        JsonObject ord = newOrder("shop", uid, total + dispatch);
        ord.add("items", items);
        ord.addProperty("goods_fee", money(total));
        ord.addProperty("dispatch_price", money(dispatch));
        ord.addProperty("module", s(goods(lines.get(0)[0]), "module"));
        ord.add("address", address == null ? new JsonObject() : address.deepCopy());
        return ord;
    }

    void cancelShopOrder(JsonObject ord) {
        if (!"wait_pay".equals(s(ord, "status"))) {
            throw new Fail(400, "只能取消待付款的订单");
        }
        ord.addProperty("status", "cancel");
        for (JsonObject it : list(ord.getAsJsonArray("items"))) {
            JsonObject g = goods(s(it, "goodsid")), opt = option(g, s(it, "optionid"));
            JsonObject stockOf = opt != null ? opt : g;
            stockOf.addProperty("stock", i(stockOf, "stock") + i(it, "total"));
        }
    }

    // ---------------------------------------------------------------- invitations

    /** Status of an invitation now: normal, sent, used, cancel or expire. */
    static String inviteStatus(JsonObject inv) {
        String st = s(inv, "status");
        if (!"cancel".equals(st) && !"used".equals(st) && d(inv, "end") > 0 && d(inv, "end") < nowSec()) {
            return "expire";
        }
        return st;
    }

    JsonObject invite(String uid, String id) {
        JsonObject inv = find(invites, "id", id);
        if (inv == null || !s(inv, "uid").equals(uid) || "1".equals(s(inv, "deleted"))) {
            throw new Fail(400, "邀请不存在");
        }
        return inv;
    }

    String code6() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
