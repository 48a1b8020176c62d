/*
 * Part of the server stand-in (stubs/server; see StubServer.java): the H5 pages it serves under
 * /h5/ in place of the real server's web pages.
 */
package com.alvarel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.alvarel.server.Store.s;

/**
 * The H5 pages the stand-in serves at its own address (the links of Util.getInit / Util/h5init):
 * each names its page; the invitation page shows an invitation and lets a guest join a party.
 */
final class Pages {

    private Pages() {
    }

    /** The page for this path, or null when the seed names no such page. */
    static String page(StubServer sv, String path, Map<String, String> q) {
        Store st = sv.st;
        String title = null;
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("h5").entrySet()) {
            if (e.getValue().getAsJsonArray().get(0).getAsString().equals(st.base + path)) {
                title = e.getValue().getAsJsonArray().get(1).getAsString();
            }
        }
        if (title == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        if (path.equals("/h5/invite.html")) {
            synchronized (sv) {
                invite(st, q, body);
            }
        } else {
            for (Map.Entry<String, String> e : q.entrySet()) {
                body.append("<p>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</p>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static void invite(Store st, Map<String, String> q, StringBuilder body) {
        JsonObject inv = Store.find(st.invites, "token", q.containsKey("token") ? q.get("token") : "");
        if (inv == null || "1".equals(s(inv, "deleted"))) {
            body.append("<p>邀请不存在</p>");
            return;
        }
        String status = Store.inviteStatus(inv);
        body.append("<p>").append(esc(s(NewApi.inviteDetail(st, inv).getAsJsonObject("wechat"), "content"))).append("</p>");
        if (!"party".equals(s(inv, "type")) || !("normal".equals(status) || "sent".equals(status))) {
            body.append("<p>").append(NewApi.statusName(status)).append("</p>");
            return;
        }
        String mobile = q.containsKey("mobile") ? q.get("mobile").trim() : "";
        if (!mobile.isEmpty()) {
            try {
                if (Store.find(Store.list(inv.getAsJsonArray("accept")), "mobile", mobile) == null) {
                    JsonObject acc = NewApi.accept(st, mobile, q.containsKey("license_plate") ? q.get("license_plate").trim().toUpperCase() : "");
                    if (q.containsKey("realname") && s(acc, "realname").isEmpty()) {
                        acc.addProperty("realname", q.get("realname").trim());
                    }
                    inv.getAsJsonArray("accept").add(acc);
                    System.out.println("[stub-server] SMS to " + mobile + ": invitation code " + s(acc, "invite_code"));
                }
                body.append("<p>已接受邀请</p>");
            } catch (Store.Fail f) {
                body.append("<p>").append(esc(f.getMessage())).append("</p>");
            }
            return;
        }
        body.append("<form method=\"get\"><input type=\"hidden\" name=\"token\" value=\"").append(esc(s(inv, "token")))
                .append("\"><p>姓名 <input name=\"realname\"></p><p>手机号 <input name=\"mobile\"></p>")
                .append("<p>车牌号 <input name=\"license_plate\"></p><p><button type=\"submit\">接受邀请</button></p></form>");
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
