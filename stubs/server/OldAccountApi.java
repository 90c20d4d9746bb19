/*
 * Stand-in backend: the old app version's account calls on the stand-in server (server.StubServer):
 * the phone login, the voice plans with their purchases, the VoIP recharge amounts and records,
 * the privacy policy and the APK download of an app update. Replies are {"status":200,"msg":"ok",
 * "data":...}, as in OldApi.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StubServer.Fail;
import server.StubServer.Handler;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.StubState.Order;
import server.StubState.User;

class OldAccountApi {
    private final StubServer server;
    private final StubState state;

    OldAccountApi(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        route("POST", "login", this::login);
        route("GET", "voiceplan", r -> state.voicePlans);
        route("GET", "user/voiceplan/queue", this::voicePlanQueue);
        route("GET", "rechargeAmount", r -> state.rechargePrices);
        route("POST", "voiceRechargeReport", this::rechargeReport);
        route("GET", "policy", r -> state.announces.get("PRIVACY_POLICY"));
        server.route("GET", "download/{name}", r -> new Raw("application/vnd.android.package-archive", apk(r.str("name"))));
    }

    private void route(String method, String path, Handler handler) {
        server.route(method, path, OldApi.reply(handler));
    }

    /** Phone and plain password; the session token and the VoIP (SIP) login come back in the data. */
    private Object login(Req r) {
        String phone = r.need("phone");
        User u = state.userByAccount(phone);
        if (u == null || !StubState.checkPassword(u, StubState.md5(r.need("password")))) {
            throw new Fail(400, "wrong phone or password");
        }
        VoipHandlers.openAccount(u);
        String token = AccountHandlers.newSession(state, u);
        Map<String, Object> reply = OldApi.balance(u);
        reply.putAll(Json.obj("idClient", Integer.parseInt(u.id), "clientType", 1, "login", u.voipPhone,
                "password", u.voipPassword, "area_code", r.str("area_code"), "phone", phone, "token", token));
        return reply;
    }

    private List<Order> completed(User u, String orderType) {
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders) {
            if (u.id.equals(o.userId) && orderType.equals(o.orderType) && "COMPLETED".equals(o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The voice plans that the user bought, with the date of each purchase. */
    private Object voicePlanQueue(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Order o : completed(r.auth(), "1")) {
            for (JsonElement e : state.voicePlans) {
                JsonObject plan = e.getAsJsonObject();
                if (Json.str(plan, "id").equals(o.planId)) {
                    String code = Json.str(plan, "code");
                    rows.add(Json.obj("countryCode", code, "countryCount", code.split(",").length,
                            "countryName", Json.str(plan, "countryName"), "planName", Json.str(plan, "name"),
                            "planPrice", Json.str(plan, "planPrice"), "planData", Json.str(plan, "planData"),
                            "image", Json.str(plan, "image"), "createdAt", o.createdAt));
                }
            }
        }
        return rows;
    }

    /** The user's paid VoIP recharges, newest first, a page of "limit" rows. */
    private Object rechargeReport(Req r) {
        List<Order> mine = completed(r.auth(), "2");
        int page = Math.max(1, Integer.parseInt(r.need("page")));
        int limit = Math.max(1, Integer.parseInt(r.need("limit")));
        List<Object> rows = new ArrayList<>();
        for (int i = mine.size() - 1 - (page - 1) * limit; i >= 0 && rows.size() < limit; i--) {
            Order o = mine.get(i);
            rows.add(Json.obj("outOrderNo", o.orderNo, "amount", o.amount, "createdAt", o.createdAt));
        }
        return rows;
    }

    /** The update package: an archive with a manifest entry that names it. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"net.obmelin\" file=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
