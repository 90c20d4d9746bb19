/*
 * Stand-in backend: the shop endpoints of the stand-in server (server.StubServer): plans, topics,
 * promotions, coupons, payment signing for the Alipay, WeChat and browser stand-ins (orders stay
 * UNPAID until the payment provider, i.e. a test, marks them PAID), orders, eSIM codes, notices
 * and cards (terminals).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.StubState.CouponBatch;
import server.StubState.Order;
import server.StubState.Plan;
import server.StubState.Topic;
import server.StubState.User;
import server.StubState.UserCoupon;

class ShopHandlers {
    static final int PAGE_SIZE = 10;

    private final StubServer server;
    private final StubState state;

    ShopHandlers(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        server.route("GET", "app/plans/options-item", this::planOptions);
        server.route("GET", "app/plans/countries/discount", r -> continents());
        server.route("GET", "app/user-behaviors", r -> behaviors());
        server.route("GET", "topic/i18n/{id}", this::topic);
        server.route("GET", "activity", r -> activity());
        server.route("GET", "pay-way/app", r -> state.paymentMethods);
        server.route("GET", "market/coupon/available", this::availableCoupons);
        server.route("GET", "market/coupon/cdkey", this::couponsByKey);
        server.route("GET", "market/coupon/byUser", this::userCoupons);
        server.route("GET", "market/coupon/validate", this::validCoupons);
        server.route("POST", "market/coupon/receive/{batchId}", this::receive);
        server.route("POST", "market/coupon/receive/{batchId}/{cdKey}", this::receiveByKey);
        server.route("PUT", "plans/paying/sign", this::sign);
        server.route("PUT", "users/paying/sign", this::sign);
        server.route("GET", "users/paying/auth", this::authPayment);
        server.route("PUT", "users/paying/{id}/anew", r -> signed(unpaid(r)));
        server.route("PUT", "users/paying/{id}/cancel", this::cancel);
        server.route("GET", "pay/{id}", this::payPage);
        server.route("GET", "recharge/plan", this::orders);
        server.route("GET", "app/orders", this::cardOrders);
        server.route("GET", "recharge/{orderNo}/ecode", this::eCode);
        server.route("POST", "email/esim", this::mailEsim);
        server.route("GET", "e-sim/img", r -> Json.data(state.esimImage));
        server.route("GET", "e-sim/cards", this::esimCards);
        server.route("GET", "order-info", r -> Json.data(order(r, r.need("orderId"))));
        server.route("GET", "notice/system", this::notices);
        server.route("GET", "app/terminals", this::terminals);
        server.route("DELETE", "app/terminals", this::unbind);
        server.route("GET", "users/terminal/type", this::terminalType);
    }

    private List<Plan> plansOf(String country) {
        return state.plans.stream().filter(p -> p.isOpen && Arrays.asList(p.countries).contains(country))
                .collect(Collectors.toList());
    }

    private Object planOptions(Req r) {
        List<String> wanted = Arrays.asList(r.need("countries").toUpperCase().split(","));
        return state.plans.stream()
                .filter(p -> p.isOpen && Arrays.stream(p.countries).anyMatch(wanted::contains))
                .collect(Collectors.toList());
    }

    private Object continents() {
        List<Object> out = new ArrayList<>();
        for (StubState.Continent c : state.continents) {
            List<Object> countries = c.countries.stream().filter(code -> !plansOf(code).isEmpty())
                    .map(code -> Json.obj("code", code, "isDiscount", state.planHasDiscount(code)))
                    .collect(Collectors.toList());
            out.add(Json.obj("continent", c.continent, "countries", countries));
        }
        return out;
    }

    /** The recommended countries with their lowest plan price. */
    private Object behaviors() {
        List<Object> out = new ArrayList<>();
        for (String code : state.behaviors) {
            plansOf(code).stream().map(p -> new BigDecimal(p.price())).min(Comparator.naturalOrder())
                    .ifPresent(low -> out.add(Json.obj("code", code, "name", state.country(code).englishName,
                            "lowPrice", low.toPlainString(), "isDiscount", state.planHasDiscount(code))));
        }
        return out;
    }

    private Topic topicWithDiscount(long id) {
        Topic t = state.topic(id);
        if (t == null) {
            throw new Fail(404, "topic not found");
        }
        t.isDiscount = state.plans.stream().anyMatch(p -> p.topicId == id && p.discounted());
        return t;
    }

    private Object topic(Req r) {
        return topicWithDiscount(Long.parseLong(r.str("id")));
    }

    /** The promotions; a BANNER_PLAN entry carries its topic as Bean JSON in url. */
    private Object activity() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : state.activity.entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject info = item.getAsJsonObject().deepCopy();
                if (info.has("topicId")) {
                    info.addProperty("url", Json.toJson(topicWithDiscount(info.remove("topicId").getAsLong())));
                }
                list.add(info);
            }
            if (list.size() > 0) {
                out.add(e.getKey(), list);
            }
        }
        return out;
    }

    // Coupons

    private String receiveStatus(CouponBatch b, User u) {
        if (u != null && state.coupons.stream().anyMatch(c -> c.batchId.equals(b.id) && c.userId.equals(u.id))) {
            return "RECEIVED";
        }
        if (b.useEndedAt != null && b.useEndedAt.compareTo(StubState.now()) < 0) {
            return "EXPIRED";
        }
        return b.receiveCount >= b.totalCount ? "EMPTY" : "NOT_RECEIVE";
    }

    private Object coupon(CouponBatch b, User u) {
        return Json.obj("id", b.id, "i18nName", b.i18nName, "type", b.type, "i18nRemark", b.i18nRemark,
                "receiveStatus", receiveStatus(b, u), "useEndedAt", b.useEndedAt, "totalCount", b.totalCount,
                "assignCount", b.assignCount, "receiveCount", b.receiveCount, "topicId", b.topicId);
    }

    private List<Object> batches(Req r, boolean byKey, String key) {
        String platform = r.str("platform");
        return state.couponBatches.stream()
                .filter(b -> platform == null || platform.equals(b.platform))
                .filter(b -> byKey ? b.cdKeys != null && b.cdKeys.contains(key) : b.cdKeys == null)
                .map(b -> coupon(b, r.user())).collect(Collectors.toList());
    }

    private Object availableCoupons(Req r) {
        return batches(r, false, null);
    }

    private Object couponsByKey(Req r) {
        return batches(r, true, r.need("cdkey").trim());
    }

    private Map<String, Object> couponModel(UserCoupon c, Plan plan) {
        CouponBatch b = state.batch(c.batchId);
        Map<String, Object> m = Json.obj("id", c.id, "status", c.status, "receivedAt", c.receivedAt,
                "validateAt", c.validateAt, "usedAt", c.usedAt, "i18nName", b.i18nName, "type", b.type,
                "i18nRemark", b.i18nRemark, "topicId", b.topicId);
        if (plan != null) {
            BigDecimal price = StubState.couponPrice(plan, b);
            m.put("price", price.toPlainString());
            m.put("originalPrice", plan.salePrice);
            m.put("discountPrice", new BigDecimal(plan.salePrice).subtract(price).toPlainString());
        }
        return m;
    }

    private List<UserCoupon> couponsOf(User u) {
        return state.coupons.stream().filter(c -> c.userId.equals(u.id)).collect(Collectors.toList());
    }

    private Object userCoupons(Req r) {
        String platform = r.str("platform");
        return couponsOf(r.auth()).stream()
                .filter(c -> platform == null || platform.equals(state.batch(c.batchId).platform))
                .map(c -> couponModel(c, null)).collect(Collectors.toList());
    }

    /** The user's unused coupons that fit the plan, with the price that each gives. */
    private Object validCoupons(Req r) {
        User u = r.auth();
        Plan plan = state.plan(r.str("planId"));
        if (plan == null) {
            return List.of();
        }
        String useRange = r.str("useRange");
        return couponsOf(u).stream()
                .filter(c -> "UNUSED".equals(c.status) && state.couponFits(state.batch(c.batchId), plan, useRange))
                .map(c -> couponModel(c, plan)).collect(Collectors.toList());
    }

    private void give(CouponBatch b, User u) {
        UserCoupon c = new UserCoupon();
        c.id = state.newId();
        c.batchId = b.id;
        c.userId = u.id;
        c.receivedAt = StubState.now();
        c.validateAt = b.useEndedAt;
        b.receiveCount++;
        state.coupons.add(c);
    }

    private Object receive(Req r) {
        User u = r.auth();
        CouponBatch b = state.batch(r.str("batchId"));
        if (b == null || b.cdKeys != null) {
            throw new Fail(404, "coupon not found");
        }
        switch (receiveStatus(b, u)) {
            case "RECEIVED":
                throw new Fail(409, "coupon already received");
            case "EXPIRED":
                throw new Fail(410, "coupon expired");
            case "EMPTY":
                throw new Fail(410, "all coupons have been claimed");
            default:
                give(b, u);
                return Json.ok();
        }
    }

    private Object receiveByKey(Req r) {
        User u = r.auth();
        CouponBatch b = state.batch(r.str("batchId"));
        if (b == null || b.cdKeys == null || !b.cdKeys.contains(r.str("cdKey"))) {
            throw new Fail(404, "invalid coupon code");
        }
        if ("EXPIRED".equals(receiveStatus(b, null))) {
            throw new Fail(410, "coupon expired");
        }
        b.cdKeys.remove(r.str("cdKey"));
        give(b, u);
        return Json.ok();
    }

    // Payment and orders

    private JsonObject paymentMethod(String mchCode) {
        for (JsonElement e : state.paymentMethods) {
            if (mchCode.equals(Json.str(e.getAsJsonObject(), "mchCode"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(400, "unknown payment method " + mchCode);
    }

    /** Creates an UNPAID order from a PlanPayModel; the server works out the amount. */
    private Object sign(Req r) {
        User u = r.auth();
        String mchCode = r.need("mchCode");
        paymentMethod(mchCode);
        List<String> couponIds = new ArrayList<>();
        JsonElement list = r.json().get("coupons");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(c -> couponIds.add(Json.str(c.getAsJsonObject(), "id")));
        }
        Order o = new Order();
        o.product = r.need("product");
        BigDecimal amount;
        if (o.product.equals("DATA")) {
            Plan plan = state.openPlan(r.need("planId"));
            String terminal = r.str("terminal") == null || r.str("terminal").isBlank() ? null : r.need("terminal");
            StubState.Terminal card = terminal == null ? null : state.terminal(terminal);
            if (terminal != null && !terminal.matches("\\d{18,22}")) {
                throw new Fail(400, "invalid ICCID " + terminal);
            }
            if (card != null && card.owner != null && !card.owner.equals(u.id)) {
                throw new Fail(409, "this card is bound to another account");
            }
            o.orderType = terminal == null ? "E_SIM_PLAN" : "DATA_PLAN";
            o.terminalType = terminal == null ? "E_SIM" : card != null ? card.type : "SIM";
            o.terminal = terminal;
            amount = new BigDecimal(plan.price());
            if (couponIds.size() > 1) {
                throw new Fail(400, "only one coupon per order");
            }
            for (String id : couponIds) {
                UserCoupon c = state.coupons.stream().filter(x -> x.id.equals(id) && x.userId.equals(u.id)
                        && "UNUSED".equals(x.status)).findFirst().orElse(null);
                if (c == null || !state.couponFits(state.batch(c.batchId), plan, o.orderType)) {
                    throw new Fail(400, "coupon cannot be used for this plan");
                }
                amount = StubState.couponPrice(plan, state.batch(c.batchId));
            }
            o.forPlan(plan);
            Topic topic = state.topic(plan.topicId);
            o.image = topic != null ? topic.img : null;
        } else if (o.product.equals("VOS_RECHARGE")) {
            amount = new BigDecimal(r.need("amount"));
            if (!couponIds.isEmpty()) {
                throw new Fail(400, "no recharge of " + amount.toPlainString());
            }
            o.forRecharge(state, amount);
            o.orderType = "VOS_RECHARGE";
            o.i18nName = o.planName;
        } else {
            throw new Fail(400, "unknown product " + o.product);
        }
        state.addOrder(o, amount);
        o.userId = u.id;
        o.mchCode = mchCode;
        o.payment = mchCode;
        for (UserCoupon c : state.coupons) {
            if (couponIds.contains(c.id)) {
                c.status = "FREEZE";
                c.orderId = o.id;
                o.couponIds.add(c.id);
            }
        }
        return signed(o);
    }

    /** What the app hands to the payment method: Alipay order string, WeChat PayReq or a web URL. */
    private Object signed(Order o) {
        String payUrl = server.url() + "pay/" + o.id;
        Object value;
        if (o.mchCode.equals("ALIPAY")) {
            // This body has no app_id, method, biz_content, sign_type or RSA sign field, unlike
            // the order string that the Alipay app payment SDK takes, which the merchant must sign
            // with its private key.
            String body = "out_trade_no=" + o.id + "&total_amount=" + o.amount + "&subject=" + enc(o.planName)
                    + "&notify_url=" + enc(payUrl);
            value = Json.obj("url", payUrl, "id", o.id, "body", body, "orderid", o.orderNo,
                    "paymentId", paymentMethod(o.mchCode).get("id").getAsInt());
        } else if (o.mchCode.equals("WECHAT_PAY")) {
            Map<String, Object> req = wechatPay(state, o);
            value = Json.obj("appid", req.get("appid"), "partnerId", req.get("partnerid"), "prepayId", req.get("prepayid"),
                    "packageVal", req.get("package"), "nonceStr", req.get("noncestr"), "timestamp", req.get("timestamp"),
                    "sign", req.get("sign"));
        } else {
            value = payUrl;
        }
        return Json.obj("bizOrderId", o.id, "value", value);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The pay request that the WeChat app takes (its own field names), signed with the merchant key. */
    static Map<String, Object> wechatPay(StubState state, Order o) {
        String appid = Json.str(state.wechat, "appid");
        String partnerId = Json.str(state.wechat, "partnerId");
        // This stub makes up the prepay id locally, unlike WeChat Pay, where the merchant server
        // gets prepay_id from a WeChat order call before the app can pay.
        String prepayId = "wx" + o.id + StubState.randomCode(8).toLowerCase();
        String nonce = StubState.randomCode(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + Json.str(state.wechat, "key");
        return Json.obj("appid", appid, "partnerid", partnerId, "prepayid", prepayId, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", StubState.md5(signed).toUpperCase());
    }

    /** One of the session user's orders, by id or order number. */
    private Order order(Req r, String id) {
        User u = r.auth();
        Order o = state.order(id);
        if (o == null || !u.id.equals(o.userId)) {
            throw new Fail(404, "order not found");
        }
        return o;
    }

    private Order unpaid(Req r) {
        Order o = order(r, r.str("id"));
        if (!"UNPAID".equals(o.status)) {
            throw new Fail(400, "order is " + o.status.toLowerCase());
        }
        return o;
    }

    private Object authPayment(Req r) {
        Order o = order(r, r.need("rechargeId"));
        if (!"PAID".equals(o.status) && !"COMPLETED".equals(o.status)) {
            throw new Fail(400, "CANCELED".equals(o.status) ? "order canceled" : "unpaid");
        }
        return Json.ok();
    }

    private Object cancel(Req r) {
        Order o = unpaid(r);
        o.status = "CANCELED";
        for (UserCoupon c : state.coupons) {
            if (o.id.equals(c.orderId) && "FREEZE".equals(c.status)) {
                c.status = "UNUSED";
                c.orderId = null;
            }
        }
        o.couponIds.clear();
        return Json.ok();
    }

    private Object payPage(Req r) {
        Order o = state.order(r.str("id"));
        if (o == null) {
            throw new Fail(404, "order not found");
        }
        return Raw.html("<html><body><h3>Order " + o.id + "</h3><p>" + o.planName + ": " + o.amount + " $</p>"
                + "<p>Status: " + o.status + "</p><p>Payment method: " + o.payment + "</p></body></html>");
    }

    private List<Order> ordersOf(User u) {
        List<Order> list = state.ordersOf(u.id);
        Collections.reverse(list);
        return list;
    }

    private Object orders(Req r) {
        if (r.str("id") != null) {
            return order(r, r.str("id"));
        }
        String status = r.str("status");
        List<Order> list = ordersOf(r.auth()).stream()
                .filter(o -> status == null || status.isEmpty() || status.equals(o.status)).collect(Collectors.toList());
        return Json.rows(list, r.page(), PAGE_SIZE);
    }

    /** The plans bought for one card, as the card's plan list shows them. */
    private Object cardOrders(Req r) {
        String terminal = r.need("terminal");
        String status = r.str("status");
        List<Object> list = ordersOf(r.auth()).stream()
                .filter(o -> "DATA".equals(o.product) && terminal.equals(o.terminal) && (status == null || status.equals(o.status)))
                .map(o -> Json.obj("id", o.id, "planId", o.planId, "planType", state.plan(o.planId).type,
                        "terminalType", o.terminalType, "availMb", o.availMb, "availDays", o.availDays,
                        "planName", o.planName, "ecode", o.lpa, "createdAt", o.createdAt, "status", o.status,
                        "price", o.amount))
                .collect(Collectors.toList());
        return Json.rows(list, r.page(), PAGE_SIZE);
    }

    private Order withCode(Req r, String id) {
        Order o = order(r, id);
        if (o.lpa == null) {
            throw new Fail(400, "no eSIM code for this order");
        }
        return o;
    }

    private Object eCode(Req r) {
        Order o = withCode(r, r.str("orderNo"));
        o.eCode = o.lpa;
        return Json.obj("value", o.lpa, "path", r.path);
    }

    private Object mailEsim(Req r) {
        Order o = withCode(r, r.need("rechargeId"));
        String email = r.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "invalid email: " + email);
        }
        state.mails.add(Map.of("to", email, "orderId", o.id, "lpa", o.lpa));
        System.out.println("[mail] eSIM code of order " + o.id + " sent to " + email);
        return Json.ok();
    }

    private Object esimCards(Req r) {
        return Json.data(ordersOf(r.auth()).stream().filter(o -> o.lpa != null).collect(Collectors.toList()));
    }

    private Object notices(Req r) {
        User u = r.user();
        List<StubState.Notice> list = state.notices.stream()
                .filter(n -> n.userId == null || u != null && n.userId.equals(u.id)).collect(Collectors.toList());
        Collections.reverse(list);
        return Json.rows(list, r.page(), PAGE_SIZE);
    }

    // Cards

    private Object terminals(Req r) {
        User u = r.auth();
        return state.terminals.stream().filter(t -> u.id.equals(t.owner))
                .map(t -> Json.obj("terminal", t.terminal, "type", t.type)).collect(Collectors.toList());
    }

    private Object unbind(Req r) {
        state.card(r.auth(), r.need("terminal")).owner = null;
        return Json.ok();
    }

    /** value is true for a card that someone holds (bound), which is topped up on the web page. */
    private Object terminalType(Req r) {
        r.auth();
        StubState.Terminal t = state.terminal(r.need("terminal"));
        boolean held = t != null && t.owner != null;
        return Json.obj("name", t == null ? null : t.type, "value", held);
    }
}
