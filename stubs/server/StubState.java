/*
 * Stand-in backend: the in-memory store of the stand-in server (server.StubServer), seeded from
 * seed.json. Its fields are public so that a test can read a one-time code (codes) or mark an
 * order paid by its own code (order(id).status = "PAID"); the server settles a PAID order (coupon
 * used, card bound, eSIM issued, balance topped up, notice) at its next request, or at settle().
 * The server handles each request while holding this object's lock: change it under the same lock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StubState {
    public static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Seed data
    public List<Country> countries = new ArrayList<>();
    public List<Continent> continents = new ArrayList<>();
    public List<Plan> plans = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    /** Country codes of the recommended plans; names and prices follow from countries and plans. */
    public List<String> behaviors = new ArrayList<>();
    public List<CouponBatch> couponBatches = new ArrayList<>();
    public JsonArray paymentMethods = new JsonArray();
    public JsonArray rechargePrices = new JsonArray();
    /** The old version's voice plans (minutes to a country, bought with order type 1). */
    public JsonArray voicePlans = new JsonArray();
    public JsonArray feeRates = new JsonArray();
    /** The old version's data-plan store (helpline, plan categories by plan type) and DID numbers for sale. */
    public JsonObject dataPlans = new JsonObject();
    public JsonArray didCountries = new JsonArray();
    public JsonObject activity = new JsonObject();
    public JsonObject version = new JsonObject();
    public JsonObject sip = new JsonObject();
    public JsonObject wechat = new JsonObject();
    public Map<String, String> announces = new HashMap<>();
    /** Plain web pages by path (help pages, the web recharge page). */
    public Map<String, String> pages = new HashMap<>();
    public String esimImage;
    public List<Notice> notices = new ArrayList<>();
    public List<Terminal> terminals = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    // Run-time data
    /** Session token → user id. */
    public Map<String, String> sessions = new HashMap<>();
    /** Account → its latest one-time code, and what the code is for (REGISTER, FORGET, VERIFY). */
    public Map<String, String> codes = new HashMap<>();
    public Map<String, String> codeTypes = new HashMap<>();
    /** Captcha key → {x, y} of the piece in the big image. */
    public Map<String, int[]> captchas = new HashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<UserCoupon> coupons = new ArrayList<>();
    /** Face certification id → user id. */
    public Map<String, String> faceCertifications = new HashMap<>();
    public List<Map<String, String>> mails = new ArrayList<>();
    public List<CustomMsg> messages = new ArrayList<>();
    public long nextId = 1000;

    public static class Country {
        public String code;
        public String dial;
        public String name;
        public String englishName;
    }

    public static class Continent {
        public String continent;
        public List<String> countries = new ArrayList<>();
    }

    public static class Plan {
        public String planId;
        public long topicId;
        public String topicName = "";
        public String type;
        public String availDays;
        public String availMb;
        public String salePrice;
        public String discountPrice;
        public String discount = "0";
        public String i18nName;
        public String i18nDetail;
        public String[] countries;
        public boolean isOpen = true;

        public boolean discounted() {
            return !"0".equals(discount);
        }

        /** The price without a coupon. */
        public String price() {
            return discounted() ? discountPrice : salePrice;
        }
    }

    /** A topic, served as the app's Bean. */
    public static class Topic {
        public long id;
        public String local;
        public String topic;
        public String img;
        public String continent;
        public String[] countries;
        public int flag;
        public boolean isOpen = true;
        public boolean isDiscount;
    }

    public static class CouponBatch {
        public String id;
        public String i18nName;
        /** CASH: value dollars off; DISCOUNT: value percent off. */
        public String type;
        public double value;
        public String i18nRemark;
        public String useEndedAt;
        public int totalCount;
        public int assignCount;
        public int receiveCount;
        /** 0 means every plan. */
        public long topicId;
        public String platform;
        /** ALL, E_SIM_PLAN (new eSIM) or DATA_PLAN (top-up of a card). */
        public String useRange = "ALL";
        /** The unredeemed cd-keys; a batch with keys is claimed by key only. */
        public List<String> cdKeys;
    }

    public static class UserCoupon {
        public String id;
        public String batchId;
        public String userId;
        /** UNUSED, FREEZE (held by an unpaid order), USED or EXPIRED. */
        public String status = "UNUSED";
        public String receivedAt;
        public String validateAt;
        public String usedAt;
        public String orderId;
    }

    public static class Terminal {
        public String terminal;
        public String type;
        /** The user id of the holder, null when unbound. */
        public String owner;
        /** The old version's card: holder name, when it was added, its wallet ($) and the MB used of its plan. */
        public String holder;
        public String addedAt;
        public double balance;
        public double usedMb;
    }

    /** A notice, served as the app's Info; userId null means every user. */
    public static class Notice {
        public String createAt;
        public String content;
        public String type;
        public String image;
        public String jumpUrl;
        public String title;
        public String img;
        public String url;
        public transient String userId;
    }

    public static class CustomMsg {
        public String content;
        public String createTime;
        public String feedbackType;
        public String id;
        public List<String> imageBase64;
        public String customerId;
    }

    public static class User {
        public String id;
        public String account;
        public String email;
        public String phone;
        public String nickname;
        public String gender;
        public String birthdate;
        public String avatar;
        /** USER or VISITOR. */
        public String role = "USER";
        public String inviteCode;
        public String promotion;
        public String salt;
        /** SHA-256 hex of salt + the MD5 hex that the app sends. */
        public String passwordHash;
        public boolean passportAuth;
        public boolean faceAuth;
        /** VoIP balance in dollars. */
        public double balance;
        public String voipPhone;
        public String voipPassword;
        public byte[] avatarData;
        public String avatarType;
        public Map<String, String> passport;
        public Map<String, String> device = new HashMap<>();
        public Map<String, String> contact = new HashMap<>();
    }

    /** An order, served as the app's Order; id is the bizOrderId. */
    public static class Order {
        public String planName;
        public String product;
        public String id;
        public String[] countries;
        public String orderType;
        public String terminalType;
        public String terminal;
        public String amount;
        public String createdAt;
        public String payment;
        public String planId;
        public String machineCode;
        public String esimIccid;
        public String orderNo;
        public String trafficMb;
        public String periodDays;
        /** UNPAID, PAID (set by the payment provider, i.e. a test), COMPLETED or CANCELED. */
        public String status = "UNPAID";
        public String image;
        public String eCode;
        public String i18nName;
        public String availDays;
        public String availMb;
        public transient String userId;
        public transient String mchCode;
        public transient String lpa;
        public transient List<String> couponIds = new ArrayList<>();
        /** Old version: the part paid from the card wallet, when the service bought ends, its own settling. */
        public transient String walletAmount;
        public transient String expiresAt;
        public transient Runnable onPaid;

        /** Takes the data plan's id, name, countries, days and data. */
        public void forPlan(Plan p) {
            planId = p.planId;
            planName = p.i18nName;
            i18nName = p.i18nName;
            countries = p.countries;
            availDays = p.availDays;
            periodDays = p.availDays;
            availMb = p.availMb;
            trafficMb = p.availMb;
        }

        /** Makes the order a VoIP recharge of the amount, which must be one of the recharge prices. */
        public void forRecharge(StubState state, BigDecimal amount) {
            if (!state.rechargeListed(amount)) {
                throw new StubServer.Fail(400, "no recharge of " + amount.toPlainString());
            }
            product = "VOS_RECHARGE";
            terminalType = "VOICE";
            planName = "VoIP recharge";
        }
    }

    /** The seed data, with {base} replaced by the server's url. */
    public static StubState load(String base) {
        try (InputStream in = StubState.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            return Json.GSON.fromJson(text, StubState.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Look-ups

    public User user(String id) {
        return users.stream().filter(u -> Objects.equals(u.id, id)).findFirst().orElse(null);
    }

    public User userByAccount(String account) {
        if (account == null) {
            return null;
        }
        return users.stream().filter(u -> account.equalsIgnoreCase(u.account)).findFirst().orElse(null);
    }

    public Order order(String id) {
        return orders.stream().filter(o -> Objects.equals(o.id, id) || Objects.equals(o.orderNo, id))
                .findFirst().orElse(null);
    }

    public Plan plan(String planId) {
        return plans.stream().filter(p -> Objects.equals(p.planId, planId)).findFirst().orElse(null);
    }

    /** An open plan; answers 404 for a closed or unknown one. */
    public Plan openPlan(String planId) {
        Plan p = plan(planId);
        if (p == null || !p.isOpen) {
            throw new StubServer.Fail(404, "plan not found");
        }
        return p;
    }

    public Topic topic(long id) {
        return topics.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    public Country country(String code) {
        return countries.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    public CouponBatch batch(String id) {
        return couponBatches.stream().filter(b -> Objects.equals(b.id, id)).findFirst().orElse(null);
    }

    public Terminal terminal(String terminal) {
        return terminals.stream().filter(t -> t.terminal.equals(terminal)).findFirst().orElse(null);
    }

    /** The user's card whose ICCID is given; answers 404 for a card that the user doesn't hold. */
    public Terminal card(User u, String terminal) {
        Terminal t = terminal(terminal);
        if (t == null || !u.id.equals(t.owner)) {
            throw new StubServer.Fail(404, "card not found");
        }
        return t;
    }

    /** The user's orders, oldest first. */
    public List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (userId.equals(o.userId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The call rates to an area code. */
    public List<JsonObject> feeRatesOf(String areaCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : feeRates) {
            if (areaCode.equals(Json.str(e.getAsJsonObject(), "areaCode"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Adds a user with the account and the password digest that the app sends. */
    public User newUser(String account, String md5Password) {
        User u = new User();
        u.id = newId();
        u.account = account;
        setPassword(u, md5Password);
        users.add(u);
        return u;
    }

    // Rules

    public boolean planHasDiscount(String country) {
        return plans.stream().anyMatch(p -> p.discounted() && List.of(p.countries).contains(country));
    }

    /** The price of a plan with a coupon of the batch; a coupon replaces the plan's own discount. */
    public static BigDecimal couponPrice(Plan plan, CouponBatch batch) {
        BigDecimal sale = new BigDecimal(plan.salePrice);
        BigDecimal off = "DISCOUNT".equals(batch.type)
                ? sale.multiply(BigDecimal.valueOf(batch.value)).divide(BigDecimal.valueOf(100))
                : BigDecimal.valueOf(batch.value);
        return sale.subtract(off).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    public boolean couponFits(CouponBatch batch, Plan plan, String useRange) {
        return (batch.topicId == 0 || batch.topicId == plan.topicId)
                && ("ALL".equals(batch.useRange) || Objects.equals(batch.useRange, useRange));
    }

    /** Whether the amount is one of the VoIP recharge prices. */
    public boolean rechargeListed(BigDecimal amount) {
        boolean listed = false;
        for (JsonElement e : rechargePrices) {
            listed |= new BigDecimal(Json.str(e.getAsJsonObject(), "amount")).compareTo(amount) == 0;
        }
        return listed;
    }

    /** Gives a new order its id, order number, amount and time, and stores it. */
    public void addOrder(Order o, BigDecimal amount) {
        o.id = newId();
        o.orderNo = "NO" + LocalDate.now().toString().replace("-", "") + o.id;
        o.amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.createdAt = now();
        orders.add(o);
    }

    /** Marks coupons past their end as EXPIRED. */
    public void expireCoupons() {
        String now = now();
        coupons.stream().filter(c -> "UNUSED".equals(c.status) && c.validateAt != null && c.validateAt.compareTo(now) < 0)
                .forEach(c -> c.status = "EXPIRED");
    }

    /**
     * Completes every PAID order: its coupons are used, a data order binds its card (a new eSIM gets
     * an ICCID and an activation code), a VoIP recharge adds to the balance, and the user gets a
     * notice.
     */
    public synchronized void settle() {
        for (Order o : orders) {
            if (!"PAID".equals(o.status)) {
                continue;
            }
            o.status = "COMPLETED";
            for (UserCoupon c : coupons) {
                if (o.couponIds.contains(c.id)) {
                    c.status = "USED";
                    c.usedAt = now();
                }
            }
            User u = user(o.userId);
            if (o.onPaid != null) {
                o.onPaid.run();
            } else if ("VOS_RECHARGE".equals(o.product)) {
                if (u != null) {
                    u.balance = new BigDecimal(String.valueOf(u.balance)).add(new BigDecimal(o.amount)).doubleValue();
                }
            } else if ("DATA".equals(o.product)) {
                if (o.terminal == null) {
                    o.esimIccid = String.format("8985200%013d", Long.parseLong(newId()));
                    o.terminal = o.esimIccid;
                    o.lpa = "LPA:1$localhost$" + randomCode(16);
                    o.machineCode = o.lpa;
                }
                Terminal t = terminal(o.terminal);
                if (t == null) {
                    t = new Terminal();
                    t.terminal = o.terminal;
                    t.type = o.terminalType;
                    terminals.add(t);
                }
                t.owner = o.userId;
            }
            Notice n = new Notice();
            n.userId = o.userId;
            n.type = "ORDER";
            n.title = "Order " + o.id + " paid";
            n.content = o.planName + ": " + o.amount + "$";
            n.jumpUrl = o.id;
            n.createAt = now();
            notices.add(n);
        }
    }

    // Helpers

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String randomCode(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return sb.toString();
    }

    public static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a salted hash of the password digest that the app sends. */
    public static void setPassword(User u, String digest) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        u.salt = hex(salt);
        u.passwordHash = sha256(u.salt + digest.toLowerCase());
    }

    public static boolean checkPassword(User u, String digest) {
        if (u.passwordHash == null || digest == null) {
            return false;
        }
        return MessageDigest.isEqual(u.passwordHash.getBytes(StandardCharsets.UTF_8),
                sha256(u.salt + digest.toLowerCase()).getBytes(StandardCharsets.UTF_8));
    }

    /** The user as the app's ReturnProfile. */
    public static Map<String, Object> profile(User u) {
        Map<String, Object> p = new LinkedHashMap<>(Json.obj("id", u.id, "userid", u.id, "account", u.account,
                "email", u.email, "phone", u.phone, "nickname", u.nickname, "gender", u.gender,
                "birthdate", u.birthdate, "avatar", u.avatar, "role", u.role, "inviteCode", u.inviteCode));
        p.put("type", "VISITOR".equals(u.role) ? 1 : 0);
        p.put("passportAuth", u.passportAuth);
        p.put("faceAuth", u.faceAuth);
        return p;
    }
}
