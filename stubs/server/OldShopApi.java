/*
 * Stand-in backend: the old app version's shop on the stand-in server (server.StubServer): the
 * data-plan store (destinations, banners, plans by country, plan validation), the SIM cards with
 * their wallets and queued plans, DID numbers, the payment of every old order type (1 voice plan,
 * 2 VoIP recharge, 3 data plan from the card wallet, 4 data plan, 5 card top-up, 6 DID number,
 * 7 DID renewal) and the purchase and top-up lists. Replies are {"status":200,"msg":"ok","data":...},
 * as in OldApi. The cards are the current version's terminals, the plans and countries its plans
 * and countries, and every payment an Order of the common store, settled by StubState.settle once
 * PAID. Card payment (Stripe) can't be had here: the order stays unpaid and the request fails;
 * the WeChat stand-in answers unpaid too. A test marks an order PAID by its own code.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.StubServer.Fail;
import server.StubServer.Handler;
import server.StubServer.Req;
import server.StubState.Order;
import server.StubState.Plan;
import server.StubState.Terminal;
import server.StubState.User;

/**
 * Every route demands a session before its handler runs, then answers through OldApi.reply. A
 * card's DATA order with no expiresAt waits in its queue; activate gives it an expiresAt of now
 * plus availDays and resets usedMb, and currentPlan takes the first such order whose expiresAt is
 * still ahead. A DID purchase holds its number until the latest expiry of the purchase and its
 * renewals, plus DID_HOLD_DAYS, has passed, and only numbers that nobody holds are listed as free.
 * initiatePayment requires money to equal its computed price: for a 10.00 type-4 plan with money
 * 6.00, 4.00 comes from the card wallet if its balance covers it. Balance and expiry changes wait
 * in each order's onPaid action.
 */
class OldShopApi {
    private static final DateTimeFormatter TIME = StubState.TIME;
    /** Days that an expired DID number stays held for its owner to renew. */
    private static final int DID_HOLD_DAYS = 30;

    private final StubServer server;
    private final StubState state;

    OldShopApi(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        route("GET", "featureDestination", r -> featured());
        route("GET", "popularDestination", r -> popular());
        route("GET", "getBanner", this::banners);
        route("GET", "getDataPlans", this::dataPlans);
        route("POST", "planValidation", r -> {
            state.card(r.auth(), r.need("matetrial_iccid"));
            state.openPlan(r.need("planid"));
            return null;
        });
        route("GET", "iccid", r -> cards(r.auth()));
        route("POST", "iccid", this::addCard);
        route("DELETE", "iccid/{id}", r -> {
            state.card(r.auth(), r.need("id")).owner = null;
            return null;
        });
        route("GET", "iccid/{id}/balance", r -> Json.obj("balance", money(state.card(r.auth(), r.need("id")).balance)));
        route("POST", "planQueue", r -> queue(state.card(r.auth(), r.need("material_iccid"))));
        route("POST", "dataPlanActive", this::activate);
        route("GET", "getDataPlansPurchaseList",
                r -> history(r.auth(), o -> "DATA".equals(o.product) && o.terminal != null));
        route("GET", "getDataPlansRechargeList", r -> history(r.auth(), o -> "CARD_TOPUP".equals(o.product)));
        route("GET", "didNumber/country", r -> didCountries());
        route("GET", "didNumber/country/{id}/area", r -> areas(didCountry(r.need("id"))));
        route("GET", "didNumber/country/{id}/rate", r -> didCountry(r.need("id")).get("rate"));
        route("GET", "didNumber", this::freeNumbers);
        route("GET", "client/didno", this::myNumbers);
        route("GET", "didNumber/{id}/detail", this::numberDetail);
        route("POST", "initiatePayment", this::initiatePayment);
        route("POST", "getStripeResponse", this::stripeResponse);
    }

    private void route(String method, String path, Handler handler) {
        server.route(method, path, OldApi.reply(r -> {
            r.auth();
            return handler.handle(r);
        }));
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }

    // The store

    private Object featured() {
        List<Object> list = new ArrayList<>();
        for (StubState.Topic t : state.topics) {
            if (t.isOpen && t.local != null) {
                list.add(Json.obj("name", t.topic, "thumbImage", t.img, "code", t.local));
            }
        }
        return list;
    }

    private Object popular() {
        List<Object> list = new ArrayList<>();
        for (String code : state.behaviors) {
            list.add(Json.obj("name", state.country(code).englishName, "thumbImage", image(code), "code", code));
        }
        return list;
    }

    private String image(String code) {
        return server.url() + "img/dest-" + code.toLowerCase() + ".png";
    }

    /** TOP: the app's banners; MIDDLE: its plan and coupon promotions. */
    private Object banners(Req r) {
        if (!"DATAPLAN".equals(r.need("module"))) {
            return List.of();
        }
        String type = r.need("type");
        List<String> kinds = type.equals("TOP") ? List.of("BANNER") : type.equals("MIDDLE")
                ? List.of("BANNER_PLAN", "BANNER_COUPON") : null;
        if (kinds == null) {
            throw new Fail(400, "unknown banner type " + type);
        }
        List<Object> list = new ArrayList<>();
        for (String kind : kinds) {
            if (state.activity.has(kind)) {
                state.activity.getAsJsonArray(kind)
                        .forEach(a -> list.add(Json.obj("image", Json.str(a.getAsJsonObject(), "image"))));
            }
        }
        return list;
    }

    /** The open plans of a country, in one category per plan type. */
    private Object dataPlans(Req r) {
        String code = r.need("countrycode").toUpperCase();
        StubState.Country country = state.country(code);
        JsonObject kinds = state.dataPlans.getAsJsonObject("categories");
        List<Object> categories = new ArrayList<>();
        for (String type : kinds.keySet()) {
            List<Object> plans = new ArrayList<>();
            for (Plan p : state.plans) {
                if (p.isOpen && p.type.equals(type) && Arrays.asList(p.countries).contains(code)) {
                    plans.add(Json.obj("planId", p.planId, "planName", p.i18nName, "planPrice", p.price(),
                            "data", p.availMb, "description", p.i18nDetail,
                            "zoneName", p.topicName.isEmpty() ? null : p.topicName, "validPeriod", p.availDays,
                            "planCountry", p.countries));
                }
            }
            if (!plans.isEmpty()) {
                JsonObject kind = kinds.getAsJsonObject(type);
                categories.add(Json.obj("categoryName", Json.str(kind, "name"),
                        "shortDesc", Json.str(kind, "shortDesc"), "longDesc", Json.str(kind, "longDesc"),
                        "planList", plans));
            }
        }
        if (country == null || categories.isEmpty()) {
            return List.of();
        }
        return List.of(Json.obj("countryName", country.englishName, "countryCode", code,
                "csPhone", Json.str(state.dataPlans, "helpline"), "image", image(code), "categoryList", categories));
    }

    // Cards

    private List<Order> cardOrders(Terminal t, String product) {
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders) {
            if (product.equals(o.product) && t.terminal.equals(o.terminal) && t.owner.equals(o.userId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The activated plan of the card whose days are not over, or null. */
    private Order currentPlan(Terminal t) {
        for (Order o : cardOrders(t, "DATA")) {
            if (o.expiresAt != null && time(o.expiresAt).isAfter(LocalDateTime.now())) {
                return o;
            }
        }
        return null;
    }

    private Object cards(User u) {
        List<Object> list = new ArrayList<>();
        for (Terminal t : state.terminals) {
            if (u.id.equals(t.owner)) {
                Order plan = currentPlan(t);
                Map<String, Object> data = Json.obj("material_iccid", t.terminal, "iccid", t.terminal,
                        "has_current_plan", plan != null, "status", plan != null ? "activated" : "ready");
                if (plan != null) {
                    double total = Double.parseDouble(plan.availMb);
                    data.putAll(Json.obj("plan_name", plan.planName, "plan_total_data", total,
                            "remaining_data", Math.max(0, total - t.usedMb), "term_end_time", plan.expiresAt,
                            "term_start_time",
                            time(plan.expiresAt).minusDays(Long.parseLong(plan.availDays)).format(TIME)));
                }
                list.add(Json.obj("id", t.terminal, "material_iccid", t.terminal, "card_holder", t.holder,
                        "create_time", t.addedAt, "code", 200, "data", data));
            }
        }
        return list;
    }

    /** Adds a card by its 18 to 22 digit ICCID; 10074 when an account holds it already. */
    private Object addCard(Req r) {
        User u = r.auth();
        String iccid = r.need("matetrial_iccid");
        if (!iccid.matches("\\d{18,22}")) {
            throw new Fail(400, "invalid ICCID: " + iccid);
        }
        Terminal t = state.terminal(iccid);
        if (t != null && t.owner != null) {
            throw new Fail(10074, "ICCID already added");
        }
        if (t == null) {
            t = new Terminal();
            t.terminal = iccid;
            t.type = "SIM";
            state.terminals.add(t);
        }
        t.owner = u.id;
        t.holder = r.str("holder_name");
        t.addedAt = StubState.now();
        return null;
    }

    /** The paid plans of the card that wait to be activated. */
    private Object queue(Terminal t) {
        List<Object> list = new ArrayList<>();
        for (Order o : cardOrders(t, "DATA")) {
            if ("COMPLETED".equals(o.status) && o.expiresAt == null) {
                Plan p = state.plan(o.planId);
                list.add(Json.obj("orderNumber", o.orderNo, "id", o.id, "countryCode", p.countries[0],
                        "country", p.countries.length > 1 ? p.topicName : state.country(p.countries[0]).englishName,
                        "name", o.planName, "description", p.i18nDetail, "retailPrice", p.salePrice,
                        "agentPrice", o.walletAmount == null ? o.amount
                                : new BigDecimal(o.amount).add(new BigDecimal(o.walletAmount)).toPlainString(),
                        "planData", o.availMb, "createdAt", o.createdAt));
            }
        }
        return list;
    }

    /** Starts a queued plan on the card; 204 while another plan runs. */
    private Object activate(Req r) {
        Terminal t = state.card(r.auth(), r.need("material_iccid"));
        Order o = state.order(r.need("id"));
        if (o == null || !cardOrders(t, "DATA").contains(o) || !"COMPLETED".equals(o.status) || o.expiresAt != null) {
            throw new Fail(404, "no such plan in the queue");
        }
        if (currentPlan(t) != null) {
            throw new Fail(204, "the current plan is being used");
        }
        o.expiresAt = LocalDateTime.now().plusDays(Long.parseLong(o.availDays)).format(TIME);
        t.usedMb = 0;
        return null;
    }

    /** The user's orders of a kind, newest first, as the purchase and top-up lists show them. */
    private Object history(User u, Predicate<Order> kind) {
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders) {
            if (u.id.equals(o.userId) && kind.test(o)) {
                list.add(0, Json.obj("amount", o.amount, "createTime", o.createdAt, "outOrderNumber", o.orderNo,
                        "serviceStatus", o.status, "planName", o.planName, "iccId", o.terminal,
                        "paymentStatus", paymentStatus(o), "paymentId", paymentId(o)));
            }
        }
        return list;
    }

    static String paymentStatus(Order o) {
        return "UNPAID".equals(o.status) || "CANCELED".equals(o.status) ? "UNPAID" : "PAID";
    }

    /** 1 card (Stripe), 2 WeChat, or the current version's payment method. */
    static String paymentId(Order o) {
        return "STRIPE".equals(o.payment) ? "1" : "WECHAT_PAY".equals(o.payment) ? "2" : o.payment;
    }

    /** The name of the way the order was paid. */
    static String gateway(Order o) {
        return "STRIPE".equals(o.payment) ? "Stripe" : "WECHAT_PAY".equals(o.payment) ? "WeChat Pay"
                : "WALLET".equals(o.payment) ? "Card wallet" : o.payment;
    }

    // DID numbers

    private Object didCountries() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : state.didCountries) {
            JsonObject c = e.getAsJsonObject();
            StubState.Country country = state.country(Json.str(c, "code"));
            list.add(Json.obj("id", Json.str(c, "id"), "name", country.englishName, "code", country.code,
                    "phoneCode", country.dial, "rate", c.get("rate")));
        }
        return list;
    }

    private JsonObject didCountry(String id) {
        return find(state.didCountries, id);
    }

    private static JsonObject find(JsonElement list, String id) {
        for (JsonElement e : list.getAsJsonArray()) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "not found: " + id);
    }

    private Object areas(JsonObject country) {
        List<Object> list = new ArrayList<>();
        country.getAsJsonArray("areas").forEach(a -> list.add(Json.obj("id", Json.str(a.getAsJsonObject(), "id"),
                "areaName", Json.str(a.getAsJsonObject(), "areaName"))));
        return list;
    }

    /** The country and area of a number for sale: [country, area], or null. */
    private JsonObject[] whereIs(String number) {
        for (JsonElement c : state.didCountries) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
                for (JsonElement n : a.getAsJsonObject().getAsJsonArray("numbers")) {
                    if (n.getAsString().equals(number)) {
                        return new JsonObject[] {c.getAsJsonObject(), a.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** When the number's service ends: the latest paid purchase or renewal of it by its holder. */
    private LocalDateTime expiry(Order purchase) {
        LocalDateTime end = time(purchase.expiresAt);
        for (Order o : state.orders) {
            if ("DID".equals(o.product) && purchase.terminal.equals(o.terminal) && purchase.userId.equals(o.userId)
                    && o.expiresAt != null && time(o.expiresAt).isAfter(end)) {
                end = time(o.expiresAt);
            }
        }
        return end;
    }

    /** The paid purchase of a number whose hold has not ended, or null when the number is free. */
    private Order holding(String number) {
        for (Order o : state.orders) {
            if ("6".equals(o.orderType) && number.equals(o.terminal) && o.expiresAt != null
                    && expiry(o).plusDays(DID_HOLD_DAYS).isAfter(LocalDateTime.now())) {
                return o;
            }
        }
        return null;
    }

    private Object freeNumbers(Req r) {
        JsonObject country = didCountry(r.need("countryid"));
        JsonObject area = find(country.get("areas"), r.need("areaid"));
        StubState.Country c = state.country(Json.str(country, "code"));
        List<Object> list = new ArrayList<>();
        for (JsonElement n : area.getAsJsonArray("numbers")) {
            if (holding(n.getAsString()) == null) {
                list.add(Json.obj("number", n.getAsString(), "countryid", Json.str(country, "id"),
                        "country_code", c.code, "country_name", c.englishName, "phone_code", c.dial,
                        "areaid", Json.str(area, "id"), "area_name", Json.str(area, "areaName"),
                        "area_code", Json.str(area, "areaCode")));
            }
        }
        return list;
    }

    private String didStatus(Order purchase) {
        return expiry(purchase).isAfter(LocalDateTime.now()) ? "Active" : "Expired";
    }

    private Object myNumbers(Req r) {
        User u = r.auth();
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders) {
            if (u.id.equals(o.userId) && "6".equals(o.orderType) && o == holding(o.terminal)) {
                JsonObject[] where = whereIs(o.terminal);
                list.add(Json.obj("id", o.id, "number", o.terminal,
                        "countryName", state.country(Json.str(where[0], "code")).englishName,
                        "areaName", Json.str(where[1], "areaName"), "status", didStatus(o),
                        "countryid", Json.str(where[0], "id"), "areaid", Json.str(where[1], "id")));
            }
        }
        return list;
    }

    /** The user's held number by the id of its purchase. */
    private Order myNumber(Req r, String id) {
        Order o = state.order(id);
        if (o == null || !r.auth().id.equals(o.userId) || !"6".equals(o.orderType) || o != holding(o.terminal)) {
            throw new Fail(404, "DID number not found");
        }
        return o;
    }

    private Object numberDetail(Req r) {
        Order purchase = myNumber(r, r.need("id"));
        JsonObject[] where = whereIs(purchase.terminal);
        LocalDateTime end = expiry(purchase);
        List<Object> detail = new ArrayList<>();
        for (Order o : state.orders) {
            if ("DID".equals(o.product) && purchase.terminal.equals(o.terminal) && purchase.userId.equals(o.userId)
                    && o.createdAt.compareTo(purchase.createdAt) >= 0) {
                detail.add(Json.obj("amount", o.amount, "createdAt", o.createdAt, "expiryDate", o.expiresAt,
                        "transactionid", o.orderNo, "serviceStatus", o.status,
                        "type", "6".equals(o.orderType) ? "Purchase" : "Renewal", "paymentStatus", paymentStatus(o)));
            }
        }
        return Json.obj("number", purchase.terminal,
                "countryName", state.country(Json.str(where[0], "code")).englishName,
                "areaName", Json.str(where[1], "areaName"), "status", didStatus(purchase),
                "createdTime", purchase.createdAt, "expiryDate", end.format(TIME),
                "holdEndDate", end.isAfter(LocalDateTime.now()) ? null : end.plusDays(DID_HOLD_DAYS).format(TIME),
                "detail", detail);
    }

    private static LocalDateTime extend(LocalDateTime from, JsonObject rate) {
        int value = Integer.parseInt(Json.str(rate, "validityValue"));
        switch (Json.str(rate, "name").toLowerCase()) {
            case "day":
                return from.plusDays(value);
            case "year":
                return from.plusYears(value);
            default:
                return from.plusMonths(value);
        }
    }

    // Payment

    /**
     * Creates the order of the old order type from what the server knows (prices, plans, rates);
     * the amount that the app sends must be that price, or for a data plan the price less the
     * part taken from the card wallet.
     */
    private Object initiatePayment(Req r) {
        User u = r.auth();
        String type = r.need("order_type");
        BigDecimal money = new BigDecimal(r.need("money"));
        Order o = new Order();
        o.orderType = type;
        o.userId = u.id;
        o.walletAmount = "0";
        BigDecimal price;
        switch (type) {
            case "1": {
                JsonObject plan = find(state.voicePlans, r.need("planid"));
                o.product = "VOICE_PLAN";
                o.planId = Json.str(plan, "id");
                o.planName = Json.str(plan, "name");
                price = new BigDecimal(Json.str(plan, "planPrice"));
                break;
            }
            case "2":
                price = money;
                o.forRecharge(state, money);
                break;
            case "3":
            case "4": {
                Terminal t = state.card(r.auth(), r.need("material_iccid"));
                Plan p = state.openPlan(r.need("planid"));
                price = new BigDecimal(p.price());
                BigDecimal wallet = type.equals("3") ? price : price.subtract(money);
                if (wallet.signum() < 0 || wallet.compareTo(BigDecimal.valueOf(t.balance)) > 0) {
                    throw new Fail(400, wallet.signum() < 0 ? "amount does not match the plan"
                            : "not enough balance on the card");
                }
                price = price.subtract(wallet);
                o.walletAmount = wallet.toPlainString();
                o.product = "DATA";
                o.terminal = t.terminal;
                o.terminalType = t.type;
                o.forPlan(p);
                o.onPaid = () -> t.balance = BigDecimal.valueOf(t.balance).subtract(wallet).doubleValue();
                break;
            }
            case "5": {
                Terminal t = state.card(r.auth(), r.need("material_iccid"));
                price = money;
                if (money.signum() <= 0 || money.scale() > 2) {
                    throw new Fail(400, "invalid amount " + money.toPlainString());
                }
                o.product = "CARD_TOPUP";
                o.terminal = t.terminal;
                o.terminalType = t.type;
                o.planName = "Card top-up";
                o.onPaid = () -> t.balance = BigDecimal.valueOf(t.balance).add(money).doubleValue();
                break;
            }
            case "6":
            case "7": {
                String number = r.need("didnumber");
                JsonObject[] where = whereIs(number);
                if (type.equals("6") && (where == null || !Json.str(where[0], "id").equals(r.need("countryid"))
                        || !Json.str(where[1], "id").equals(r.need("areaid")))) {
                    throw new Fail(404, "DID number not found");
                }
                boolean refused = type.equals("6") ? holding(number) != null
                        : !myNumber(r, r.need("planid")).terminal.equals(number);
                if (refused) {
                    throw new Fail(409, type.equals("6") ? "DID number already taken" : "not your DID number");
                }
                JsonObject rate = find(where[0].get("rate"), r.need("didrateid"));
                price = new BigDecimal(Json.str(rate, "amount"));
                o.product = "DID";
                o.terminal = number;
                o.terminalType = "DID";
                o.planId = Json.str(rate, "id");
                o.planName = (type.equals("6") ? "DID number " : "DID renewal ") + number;
                o.onPaid = () -> {
                    Order held = holding(number);
                    LocalDateTime from = type.equals("7") && held != null ? expiry(held) : LocalDateTime.now();
                    LocalDateTime now = LocalDateTime.now();
                    o.expiresAt = extend(from.isAfter(now) ? from : now, rate).format(TIME);
                };
                break;
            }
            default:
                throw new Fail(400, "unknown order type " + type);
        }
        if (price.compareTo(money) != 0) {
            throw new Fail(400, "amount does not match the price " + price.toPlainString());
        }
        state.addOrder(o, money);
        if (type.equals("3")) {
            o.payment = "WALLET";
            o.status = "PAID";
            state.settle();
            // a reply with this message and no data
            throw new Fail(200, "paid from the card wallet");
        }
        String pay = r.need("payment_id");
        if (pay.equals("1")) {
            o.payment = "STRIPE";
            throw new Fail(503, "card payment is unavailable: the payment provider cannot be reached");
        }
        if (!pay.equals("2")) {
            throw new Fail(400, "unknown payment method " + pay);
        }
        o.payment = "WECHAT_PAY";
        Map<String, Object> req = ShopHandlers.wechatPay(state, o);
        req.put("out_order_number", o.orderNo);
        return req;
    }

    /** Stripe's confirmation can't be had: only an order that is paid already is confirmed. */
    private Object stripeResponse(Req r) {
        Order o = state.order(r.need("out_order_number"));
        if (o == null || !r.auth().id.equals(o.userId)) {
            throw new Fail(404, "order not found");
        }
        if ("UNPAID".equals(paymentStatus(o))) {
            throw new Fail(402, "payment not confirmed");
        }
        return null;
    }
}
