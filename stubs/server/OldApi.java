/*
 * The old app version's endpoints on the stand-in server: the PHP API (php/...) and the JSON calls
 * of its screens. Every reply is {"status":200,"msg":"ok","data":...}; a failure answers HTTP 200
 * with its own status, and a missing or unknown session answers status 10007 (token expired).
 * Accounts, sessions, balances and orders are the ones the current version uses.
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.StubServer.Fail;
import server.StubServer.Handler;
import server.StubServer.Req;
import server.StubState.Order;
import server.StubState.User;

/**
 * Each endpoint is wrapped by reply, which puts the handler's result in the data of the envelope
 * and turns a thrown Fail into its status, with 401 answered as TOKEN_EXPIRED; OldAccountApi and
 * OldShopApi reuse the same static reply. Handlers that need a session call r.auth() first, then
 * read or change the users and orders of the shared StubState. sendOtp keeps a token per phone in
 * otpTokens, which register and forgotPassword check and then drop. The callback endpoint places
 * no call here: it checks the number's form and answers a random UUID. The payment methods are a
 * fixed list of two.
 */
class OldApi {
    static final int TOKEN_EXPIRED = 10007;

    private final StubServer server;
    private final StubState state;
    /** The token handed out with each one-time code, by phone number. */
    private final Map<String, String> otpTokens = new HashMap<>();

    OldApi(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        route("GET", "php/balance", r -> balance(r.auth()));
        route("POST", "php/password", this::changePassword);
        route("POST", "php/callback", r -> Json.obj("guid", callback(r.auth(), r.need("number"))));
        route("POST", "php/rates", this::rates);
        route("GET", "php/qrcode", this::qrCode);
        route("POST", "php/users/exist", this::usersExist);
        route("POST", "php/version", r -> Json.obj("url", Json.str(state.version, "url"),
                "version", Json.str(state.version, "version"), "packagename", Json.str(state.version, "package_name")));
        route("GET", "profile", r -> profile(r.auth()));
        route("PUT", "profile", this::updateProfile);
        route("GET", "logout", r -> {
            AccountHandlers.endSession(state, r);
            return null;
        });
        route("POST", "sendOtp", this::sendOtp);
        route("POST", "register", this::registerUser);
        route("POST", "forgotPassword", this::forgotPassword);
        route("GET", "getOrderList", this::orderList);
        route("GET", "getOrder", this::order);
        route("GET", "paymentMethod", r -> paymentMethods());
        route("GET", "popup", r -> state.notices.isEmpty() ? null : state.notices.get(0).content);
    }

    /** Adds an endpoint whose result becomes the data of a {status, msg, data} reply. */
    private void route(String method, String path, Handler handler) {
        server.route(method, path, reply(handler));
    }

    static Handler reply(Handler handler) {
        return r -> {
            try {
                return Json.obj("status", 200, "msg", "ok", "data", handler.handle(r));
            } catch (Fail f) {
                return Json.obj("status", f.status == 401 ? TOKEN_EXPIRED : f.status, "msg", f.getMessage());
            }
        };
    }

    static Map<String, Object> balance(User u) {
        return Json.obj("accountState", 1.0, "creditAllowed", 0.0, "creditBalance", u.balance);
    }

    /** The old screens send plain passwords; accounts keep the digest that the current app sends. */
    private Object changePassword(Req r) {
        User u = r.auth();
        if (!StubState.checkPassword(u, StubState.md5(r.need("old_password")))) {
            throw new Fail(400, "wrong old password");
        }
        StubState.setPassword(u, StubState.md5(r.need("new_password")));
        return null;
    }

    /** The server calls the user back, then bridges to the number: the call gets an id. */
    private String callback(User u, String number) {
        if (!number.replaceAll("[\\s+-]", "").matches("\\d{3,20}")) {
            throw new Fail(400, "invalid number: " + number);
        }
        return UUID.randomUUID().toString();
    }

    private Object rates(Req r) {
        r.auth();
        String area = r.need("area_code").replace("+", "");
        List<Object> rates = new ArrayList<>();
        for (JsonObject rate : state.feeRatesOf(area)) {
            rates.add(Json.obj("voice_rate", rate.get("fee").getAsString(), "description", Json.str(rate, "areaName")));
        }
        return rates;
    }

    /** The signed number's QR uid; the sign is MD5(type + number + today), hex without leading zeros. */
    private Object qrCode(Req r) {
        String number = r.need("number");
        String type = r.need("type");
        String sign = new BigInteger(StubState.md5(type + number + LocalDate.now()), 16).toString(16);
        if (!sign.equals(r.need("sign"))) {
            throw new Fail(403, "bad sign");
        }
        User u = state.userByAccount(number);
        if (u == null) {
            throw new Fail(404, "account not found");
        }
        return Json.obj("uid", u.id);
    }

    /** Which of the comma-separated phones (with or without the area code) have an account. */
    private Object usersExist(Req r) {
        r.auth();
        List<String> found = new ArrayList<>();
        for (String phone : r.need("phones").split(",")) {
            String number = phone.trim();
            if (state.userByAccount(number) != null || state.users.stream().anyMatch(u -> number.equals(u.phone))) {
                found.add(number);
            }
        }
        return found;
    }

    private Object profile(User u) {
        return Json.obj("name", u.nickname, "birthdate", u.birthdate, "gender", u.gender, "email", u.email);
    }

    private Object updateProfile(Req r) {
        User u = r.auth();
        JsonObject p = r.json();
        if (p.has("name")) {
            u.nickname = Json.str(p, "name");
        }
        if (p.has("birthdate")) {
            u.birthdate = Json.str(p, "birthdate");
        }
        if (p.has("gender")) {
            u.gender = Json.str(p, "gender");
        }
        if (p.has("email")) {
            u.email = Json.str(p, "email");
        }
        return null;
    }

    /** A one-time code for registering (sms_type other than 3) or resetting the password (3). */
    private Object sendOtp(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("\\d{5,20}")) {
            throw new Fail(400, "invalid phone: " + phone);
        }
        String type = "3".equals(r.str("sms_type")) ? "FORGET" : "REGISTER";
        AccountHandlers.issueCode(state, phone, type);
        String token = UUID.randomUUID().toString().replace("-", "");
        otpTokens.put(phone, token);
        return Json.obj("phone", phone, "areaCode", r.str("area_code"), "token", token);
    }

    private void useCode(Req r, String phone, String type) {
        String code = r.need("code");
        if (AccountHandlers.codeMatches(state, phone, code, type) && !r.need("token").equals(otpTokens.get(phone))) {
            throw new Fail(400, "wrong verification code");
        }
        AccountHandlers.useCode(state, phone, code, type);
        otpTokens.remove(phone);
    }

    private Object registerUser(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        if (state.userByAccount(phone) != null) {
            throw new Fail(409, "account already registered");
        }
        useCode(r, phone, "REGISTER");
        User u = state.newUser(phone, StubState.md5(password));
        // the phone with its area code, as the app dials it
        u.phone = r.str("area_code") == null ? phone : r.str("area_code") + phone;
        u.nickname = phone;
        u.inviteCode = StubState.randomCode(6);
        return null;
    }

    private Object forgotPassword(Req r) {
        String phone = r.need("phone");
        User u = state.userByAccount(phone);
        if (u == null) {
            throw new Fail(404, "account not found");
        }
        useCode(r, phone, "FORGET");
        StubState.setPassword(u, StubState.md5(r.need("new_password")));
        return null;
    }

    private Object orderList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Order o : state.ordersOf(r.auth().id)) {
            rows.add(Json.obj("id", o.id, "amount", o.amount, "createdTime", o.createdAt, "serviceStatus", o.status,
                    "outOrderNo", o.orderNo, "orderName", o.planName, "plan", o.planName, "planType", o.orderType,
                    "paymentStatus", OldShopApi.paymentStatus(o), "paymentId", OldShopApi.paymentId(o)));
        }
        return rows;
    }

    private Object order(Req r) {
        String id = r.need("id");
        for (Order o : state.ordersOf(r.auth().id)) {
            if (o.id.equals(id)) {
                boolean did = "DID".equals(o.product);
                List<Object> wallet = new ArrayList<>();
                if (o.walletAmount != null && Double.parseDouble(o.walletAmount) > 0 && "COMPLETED".equals(o.status)) {
                    wallet.add(Json.obj("amount", o.walletAmount, "createdAt", o.createdAt, "transfer", "Debit"));
                }
                if ("CARD_TOPUP".equals(o.product) && "COMPLETED".equals(o.status)) {
                    wallet.add(Json.obj("amount", o.amount, "createdAt", o.createdAt, "transfer", "Credit"));
                }
                return Json.obj("order_data", Json.obj("paymentGateway", OldShopApi.gateway(o), "amount", o.amount,
                        "orderName", o.planName, "outOrderNo", o.orderNo, "iccId", did ? null : o.terminal,
                        "plan", did ? null : o.planName, "didnumber", did ? o.terminal : null,
                        "didamount", did ? o.amount : null, "orderTime", o.createdAt, "expiryDate", o.expiresAt,
                        "paymentStatus", OldShopApi.paymentStatus(o), "serviceStatus", o.status),
                        "wallet_transfer", wallet);
            }
        }
        throw new Fail(404, "order not found");
    }

    private Object paymentMethods() {
        List<Object> methods = new ArrayList<>();
        methods.add(Json.obj("name", "Card", "langName", "Card", "type", 1));
        methods.add(Json.obj("name", "WeChat Pay", "langName", "WeChat Pay", "type", 2));
        return methods;
    }
}
