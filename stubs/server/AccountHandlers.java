/*
 * Stand-in backend: the account endpoints of the stand-in server (server.StubServer): app version,
 * announcements, sessions, jigsaw captcha and one-time codes (printed as an SMS stand-in), accounts,
 * passwords, profile, avatar, identity (face certification stand-in, passport upload).
 */
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import server.StubServer.Fail;
import server.StubServer.Part;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.StubState.User;

class AccountHandlers {
    /** Captcha picture and piece sizes, in pixels; the view shows the picture at 2:1. */
    static final int WIDTH = 320, HEIGHT = 160, PIECE = 50;
    /** How far (picture pixels) the dragged piece may lie from the hole. */
    static final double TOLERANCE = 5;

    private final StubServer server;
    private final StubState state;

    AccountHandlers(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void register() {
        server.route("GET", "version/app", this::version);
        server.route("GET", "announce/{type}", this::announce);
        server.route("GET", "sessions", r -> StubState.profile(r.auth()));
        server.route("DELETE", "sessions", this::logout);
        server.route("POST", "app/sessions", this::login);
        server.route("POST", "visitor/sessions", this::visitorLogin);
        server.route("GET", "jigsaw/captcha", r -> captcha());
        server.route("POST", "{kind}/captcha", this::sendCode);
        server.route("POST", "app/users", this::createUser);
        server.route("POST", "app/users/visitor-register", this::registerVisitor);
        server.route("PUT", "users/password/reset", this::resetPassword);
        server.route("PUT", "users/password", this::changePassword);
        server.route("PUT", "app/users", this::updateUser);
        server.route("DELETE", "app/users", this::deleteUser);
        server.route("POST", "users/{account}/avatar", this::uploadAvatar);
        server.route("GET", "avatars/{id}", this::avatar);
        server.route("POST", "users/person-info", r -> store(r, r.auth().contact, "name", "phone", "email"));
        server.route("POST", "users/info", r -> store(r, r.auth().device, "deviceType", "imei", "gps"));
        server.route("GET", "users/face/init", this::faceInit);
        server.route("GET", "users/face/result", this::faceResult);
        server.route("POST", "users/passport/upload", this::uploadPassport);
    }

    private Object version(Req r) {
        if (!r.need("type").equalsIgnoreCase(Json.str(state.version, "type"))) {
            throw new Fail(404, "no version for " + r.str("type"));
        }
        return state.version;
    }

    private Object announce(Req r) {
        String html = state.announces.get(r.str("type"));
        if (html == null) {
            throw new Fail(404, "no announcement " + r.str("type"));
        }
        return Json.obj("value", html, "path", r.path);
    }

    private Object login(Req r) {
        User u = state.userByAccount(r.need("account"));
        if (u == null || "VISITOR".equals(u.role) || !StubState.checkPassword(u, r.need("password"))) {
            throw new Fail(400, "wrong account or password");
        }
        return startSession(r, u);
    }

    private Object visitorLogin(Req r) {
        User u = new User();
        u.id = state.newId();
        u.account = "visitor" + u.id;
        u.nickname = "Visitor " + u.id;
        u.role = "VISITOR";
        state.users.add(u);
        return startSession(r, u);
    }

    private Object startSession(Req r, User u) {
        r.replyHeaders.put("X-Token", newSession(state, u));
        return Json.ok();
    }

    /** Opens a session for the user and gives its token. */
    static String newSession(StubState state, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, u.id);
        return token;
    }

    private Object logout(Req r) {
        endSession(state, r);
        return Json.ok();
    }

    /** Ends the request's session; answers 401 without a valid session. */
    static void endSession(StubState state, Req r) {
        r.auth();
        state.sessions.remove(r.token());
    }

    /** A solid picture with a dark hole, and the piece that fills it. */
    private Object captcha() {
        int x = PIECE + 40 + StubState.RANDOM.nextInt(WIDTH - 2 * PIECE - 50);
        int y = 10 + StubState.RANDOM.nextInt(HEIGHT - PIECE - 20);
        String key = UUID.randomUUID().toString();
        state.captchas.put(key, new int[]{x, y});
        Color colour = Color.getHSBColor(StubState.RANDOM.nextFloat(), 0.4f, 0.9f);
        BufferedImage big = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = big.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(colour.darker().darker());
        g.fillRect(x, y, PIECE, PIECE);
        g.dispose();
        BufferedImage small = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_RGB);
        g = small.createGraphics();
        g.setColor(colour.brighter());
        g.fillRect(0, 0, PIECE, PIECE);
        g.setColor(Color.WHITE);
        g.drawRect(0, 0, PIECE - 1, PIECE - 1);
        g.dispose();
        Base64.Encoder b64 = Base64.getEncoder();
        return Json.obj("bigImage", b64.encodeToString(StubServer.encode(big)),
                "smallImage", b64.encodeToString(StubServer.encode(small)), "key", key, "yheight", y);
    }

    /** Checks the dragged offset (picture pixels), then issues a one-time code for the account. */
    private Object sendCode(Req r) {
        String kind = r.str("kind");
        if (!kind.equals("phone") && !kind.equals("email")) {
            throw new Fail(404, "not found: " + r.path);
        }
        String account = r.need("account");
        if (kind.equals("email") != account.contains("@") || kind.equals("phone") && !account.matches("\\d{5,20}")) {
            throw new Fail(400, "invalid " + kind + ": " + account);
        }
        int[] piece = state.captchas.remove(r.need("captchaKey"));
        double offset;
        try {
            offset = Double.parseDouble(r.need("captcha"));
        } catch (NumberFormatException e) {
            offset = -1;
        }
        if (piece == null || Math.abs(offset - piece[0]) > TOLERANCE) {
            throw new Fail(400, "captcha check failed, please try again");
        }
        String type = r.need("type");
        if (!type.matches("REGISTER|FORGET|VERIFY")) {
            throw new Fail(400, "unknown type " + type);
        }
        issueCode(state, account, type);
        return Json.ok();
    }

    /** Issues a one-time code for a new account (REGISTER) or an existing one, printed as an SMS stand-in. */
    static void issueCode(StubState state, String account, String type) {
        boolean exists = state.userByAccount(account) != null;
        if (type.equals("REGISTER") && exists) {
            throw new Fail(409, "account already registered");
        }
        if (!type.equals("REGISTER") && !exists) {
            throw new Fail(404, "account not found");
        }
        String code = String.format("%06d", StubState.RANDOM.nextInt(1_000_000));
        state.codes.put(account, code);
        state.codeTypes.put(account, type);
        System.out.println("[sms] code for " + account + ": " + code);
    }

    /** Whether the code is the account's latest one-time code, issued for this type. */
    static boolean codeMatches(StubState state, String account, String code, String type) {
        return code != null && code.equals(state.codes.get(account)) && type.equals(state.codeTypes.get(account));
    }

    /** Uses up the account's one-time code when it matches. */
    static void useCode(StubState state, String account, String code, String type) {
        if (!codeMatches(state, account, code, type)) {
            throw new Fail(400, "wrong verification code");
        }
        state.codes.remove(account);
        state.codeTypes.remove(account);
    }

    private static String digest(Req r, String name) {
        String digest = r.str("digest");
        if (digest != null && !digest.equalsIgnoreCase("MD5")) {
            throw new Fail(400, "unsupported digest " + digest);
        }
        String password = r.need(name);
        if (!password.matches("[0-9a-fA-F]{32}")) {
            throw new Fail(400, name + " must be an MD5 digest");
        }
        return password;
    }

    private Object createUser(Req r) {
        String account = r.need("account");
        String password = digest(r, "password");
        if (state.userByAccount(account) != null) {
            throw new Fail(409, "account already registered");
        }
        useCode(state, account, r.need("code"), "REGISTER");
        User u = state.newUser(account, password);
        setAccount(u, account);
        u.nickname = account;
        u.promotion = r.str("promotion");
        u.device.put("deviceType", r.str("deviceType"));
        return Json.ok();
    }

    private void setAccount(User u, String account) {
        u.account = account;
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.phone = account;
        }
        u.inviteCode = StubState.randomCode(6);
    }

    /** A visitor becomes a full account (by email), keeping its orders and session. */
    private Object registerVisitor(Req r) {
        User u = r.auth();
        if (!"VISITOR".equals(u.role)) {
            throw new Fail(400, "already registered");
        }
        String account = r.need("account");
        String password = digest(r, "password");
        if (!account.contains("@")) {
            throw new Fail(400, "invalid email: " + account);
        }
        if (state.userByAccount(account) != null) {
            throw new Fail(409, "account already registered");
        }
        setAccount(u, account);
        u.role = "USER";
        u.nickname = r.str("nickname") != null ? r.str("nickname") : account;
        if (r.str("phone") != null) {
            u.phone = r.str("phone");
        }
        StubState.setPassword(u, password);
        return Json.ok();
    }

    private Object resetPassword(Req r) {
        String account = r.need("account");
        String password = digest(r, "password");
        User u = state.userByAccount(account);
        if (u == null) {
            throw new Fail(404, "account not found");
        }
        useCode(state, account, r.need("code"), "FORGET");
        StubState.setPassword(u, password);
        return Json.ok();
    }

    private Object changePassword(Req r) {
        User u = r.auth();
        if (!StubState.checkPassword(u, r.need("oldPwd"))) {
            throw new Fail(400, "wrong old password");
        }
        StubState.setPassword(u, digest(r, "newPwd"));
        return Json.ok();
    }

    private Object updateUser(Req r) {
        User u = r.auth();
        JsonObject p = r.json();
        if (p.has("nickname")) {
            u.nickname = Json.str(p, "nickname");
        }
        if (p.has("gender")) {
            u.gender = Json.str(p, "gender");
        }
        if (p.has("birthdate")) {
            u.birthdate = Json.str(p, "birthdate");
        }
        if (p.has("avatar")) {
            u.avatar = Json.str(p, "avatar");
        }
        return Json.ok();
    }

    private Object deleteUser(Req r) {
        User u = r.auth();
        if (!u.account.equalsIgnoreCase(r.need("account"))) {
            throw new Fail(403, "not your account");
        }
        useCode(state, u.account, r.need("code"), "VERIFY");
        state.users.remove(u);
        state.sessions.values().removeIf(u.id::equals);
        state.terminals.stream().filter(t -> u.id.equals(t.owner)).forEach(t -> t.owner = null);
        return Json.ok();
    }

    private Object uploadAvatar(Req r) {
        User u = r.auth();
        if (!u.account.equalsIgnoreCase(r.str("account"))) {
            throw new Fail(403, "not your account");
        }
        Part file = file(r);
        u.avatarData = file.data;
        u.avatarType = file.contentType != null ? file.contentType : "image/png";
        u.avatar = server.url() + "avatars/" + u.id + "?v=" + state.newId();
        return Json.obj("path", u.avatar);
    }

    private Object avatar(Req r) {
        User u = state.user(r.str("id"));
        if (u == null || u.avatarData == null) {
            throw new Fail(404, "no avatar");
        }
        return new Raw(u.avatarType, u.avatarData);
    }

    private static Part file(Req r) {
        Part file = r.files.get("file");
        if (file == null || file.data.length == 0) {
            throw new Fail(400, "file is required");
        }
        return file;
    }

    private Object store(Req r, Map<String, String> into, String... names) {
        for (String name : names) {
            if (r.str(name) != null) {
                into.put(name, r.str(name));
            }
        }
        return Json.ok();
    }

    private Object faceInit(Req r) {
        User u = r.auth();
        r.need("metaInfo");
        String certifyId = UUID.randomUUID().toString().replace("-", "");
        state.faceCertifications.put(certifyId, u.id);
        return Json.obj("certifyId", certifyId, "traceId", state.newId(), "certifyUrl", server.url() + "face/" + certifyId);
    }

    private Object faceResult(Req r) {
        User u = r.auth();
        if (!u.id.equals(state.faceCertifications.remove(r.need("certifyId")))) {
            throw new Fail(400, "face certification not found");
        }
        u.faceAuth = true;
        return Json.ok();
    }

    /**
     * Stores the passport photo. Without OCR, the fields come from the file name:
     * NUMBER_SURNAME_GIVENNAME.ext (for example E12345678_DOE_JANE.jpg).
     */
    private Object uploadPassport(Req r) {
        User u = r.auth();
        Part file = file(r);
        String name = file.filename == null ? "" : file.filename.replaceAll("^.*[/\\\\]|\\.[^.]*$", "");
        String[] fields = name.split("_");
        if (fields.length != 3 || !fields[0].matches("[A-Za-z0-9]{5,12}")) {
            throw new Fail(422, "passport not recognised");
        }
        u.passport = Map.of("passportNumber", fields[0].toUpperCase(), "surname", fields[1].toUpperCase(),
                "givenName", fields[2].toUpperCase());
        u.passportAuth = true;
        return u.passport;
    }
}
