/*
 * Stand-in backend: the VoIP and customer-service endpoints of the stand-in server
 * (server.StubServer): balance, recharge prices, call rates, the VoIP (SIP) account, whose server,
 * port and password travel as "<base64 DESede/CBC/PKCS5 cipher text>,<8-character IV>" with the
 * key of the system property obmelin.sipKey, and the customer messages.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonElement;

import server.StubServer.Fail;
import server.StubServer.Req;
import server.StubState.User;

class VoipHandlers {
    private final StubServer server;
    private final StubState state;

    VoipHandlers(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        server.route("GET", "voip/balance", r -> Json.obj("value", r.auth().balance));
        server.route("GET", "payment-list/app", r -> state.rechargePrices);
        server.route("GET", "voip/{areaCode}/fee-rate", this::feeRates);
        server.route("GET", "voip", r -> vos(r.auth(), false));
        server.route("POST", "voip", r -> vos(r.auth(), true));
        server.route("GET", "custom/messages", this::messages);
        server.route("POST", "custom/messages", this::sendMessage);
    }

    private Object feeRates(Req r) {
        return Json.obj("infoFeeRates", state.feeRatesOf(r.str("areaCode")));
    }

    /** The user's VoIP account; POST opens one when there is none. */
    private Object vos(User u, boolean create) {
        if (u.voipPhone == null && !create) {
            throw new Fail(404, "no VoIP account");
        }
        openAccount(u);
        return Json.obj("account", u.account, "voipPhone", u.voipPhone, "voipBalance", String.valueOf(u.balance),
                "voipPassword", encode(u.voipPassword), "port", encode(Json.str(state.sip, "port")),
                "server", encode(Json.str(state.sip, "server")));
    }

    /** Opens the user's VoIP (SIP) account when there is none. */
    static void openAccount(User u) {
        if (u.voipPhone == null) {
            u.voipPhone = String.format("88%08d", Long.parseLong(u.id));
            u.voipPassword = StubState.randomCode(12);
        }
    }

    /** "<base64 cipher text>,<iv>": DESede/CBC/PKCS5Padding, the key's bytes, the IV's 8 ASCII bytes. */
    static String encode(String plain) {
        String key = System.getProperty(StubServer.SIP_KEY_PROPERTY, StubServer.DEFAULT_SIP_KEY);
        String iv = StubState.randomCode(8);
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) + "," + iv;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private User owner(Req r, String account) {
        User u = r.auth();
        if (!u.account.equalsIgnoreCase(account)) {
            throw new Fail(403, "not your account");
        }
        return u;
    }

    private Object messages(Req r) {
        User u = owner(r, r.need("account"));
        int size = r.str("size") == null ? ShopHandlers.PAGE_SIZE : Integer.parseInt(r.str("size"));
        List<StubState.CustomMsg> list = state.messages.stream().filter(m -> u.account.equalsIgnoreCase(m.customerId))
                .collect(Collectors.toList());
        Collections.reverse(list);
        return Json.rows(list, r.page(), size);
    }

    private Object sendMessage(Req r) {
        User u = owner(r, r.need("customerId"));
        StubState.CustomMsg m = new StubState.CustomMsg();
        m.id = state.newId();
        m.customerId = u.account;
        m.content = r.need("content");
        m.createTime = StubState.now();
        m.feedbackType = "CUSTOMER";
        JsonElement images = r.json().get("imageBase64");
        if (images != null && images.isJsonArray()) {
            m.imageBase64 = new ArrayList<>();
            images.getAsJsonArray().forEach(i -> m.imageBase64.add(i.getAsString()));
        }
        state.messages.add(m);
        return Json.ok();
    }
}
