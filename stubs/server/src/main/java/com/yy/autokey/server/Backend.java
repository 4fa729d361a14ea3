// Stands in for the app's backend server: in-memory accounts, keys, shares, friends, cards, remote operation and updates.
package com.yy.autokey.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Logger;

/**
 * Every path of the app's SuperKeyApiServer and PlatformApiServer over state held in memory. A reply is the
 * returned data with code 1, or a Fail's code; the paths in OPEN and the web pages need no login token.
 */
public class Backend {

    static final Logger LOG = Logger.getLogger("autokey.server");

    public static final int OK = 1, NO_SUCH = 0, USER_EXIST = -1001, CODE_INVALID = -1002, USER_INVALID = -1003,
            NEED_UNBIND = -1004, OLD_PSW_INVALID = -1005, LOGIN_INVALID = -1006, FRIEND_EXIST = -2001,
            APPLY_HANDLED = -2002, FRIEND_SUPER_KEY = -2003, SHARE_CANCELED = -3001, SHARE_SELF = -3002,
            SHARE_TIMEOUT = -3003, SHARE_USED = -3004, SHARE_REPEAT = -3006, DEV_INVALID = -4001,
            DEV_ACT_INVALID = -4002, DEV_OFFLINE = -4003, DEV_USER_MAX = -4004, TOKEN_INVALID = -9001, OTHER_LOGIN = -9002;
    /** Live super shares a key may have. */
    public static final int SUPER_SHARES_MAX = 5;
    static final long CODE_TTL = 10 * 60_000L, SHARE_TTL = 24 * 3600_000L, DAY = 24 * 3600_000L;
    static final String SMS_REGISTER = "1", SMS_FIND_PSW = "2", WAIT = "wait", PASS = "pass", REJECT = "reject",
            SHARING = "sharing", SHARE = "share", CANCEL = "cancel", SUPER = "super", NFC = "NFC", RC = "RC";
    static final byte OPEN_STATE = (byte) 0xF0, LOCKED_STATE = (byte) 0xF1;
    static final Set<String> OPEN = Set.of("platform/login", "platform/code/sms", "platform/code/mail",
            "platform/user/check", "api/user/register", "api/user/password/reset", "api/app/download");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A refused call: its code goes back with HTTP 200. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code) {
            super("code " + code, null, false, false);
            this.code = code;
        }
    }

    /** A call that needs the login token came without one (HTTP 401). */
    static class Unauthorized extends RuntimeException {
    }

    /** Data with a code other than 1. */
    record Coded(int code, Object data) {
    }

    /** One call: path without the leading slash, query, form and JSON fields as text, an uploaded file. */
    static final class Request {
        String path, token, host, fileName;
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;
        User user;

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }
    }

    /** Sent as UserInfoBean. */
    public static class User {
        public String id, name, account;
        transient String password, token;
    }

    /** Sent as GetDevResp; the transient fields are the car and key behind it. */
    public static class Device {
        public String id, mac, name = "", hphm = "", brand = "", model = "", year = "", modelCommand = "", modelID = "",
                imageUrl = "", version = "V0.0.0", remoteStartSwitch = "1", remoteStartMethod = "0", remoteStartConfig = "1",
                iccid = "", simStatus = "1", simExpireTime = "", simTotalData = "1024", simRemainingData = "1024",
                cardBound = "1", ecrCardSim = "1";
        public boolean isSharedDev, online = true;
        /** Has the 4G module for remote operation; SIM state "1" active (else "4".."7"); the car's lock byte. */
        public transient boolean remote = true;
        public transient String simState = "1";
        public transient long simExpire, engineUntil;
        public transient byte lock = LOCKED_STATE, fuel = 60;
        public transient String ownerId;
        public final transient List<Fix> gps = new ArrayList<>();
        public final transient List<String> log = new ArrayList<>();
    }

    /** Sent as GetDevGPSResp. */
    public static class Fix {
        public String latitude = "", longitude = "";
        public Long ts;
    }

    public static class Share {
        public String id, deviceId, deviceMac, hphm, sharerId, friendId, type, state = SHARING;
        public long created;
    }

    public static class Apply {
        public String id, fromId, toId, remark, state = WAIT;
        public long time;
    }

    /** Sent as GetnfcRcResp. */
    public static class Card {
        public String id, mac, no, type, alias, createTime;
    }

    record Code(String account, String code, long until) {
    }

    record Friend(String applyId, String remark, long since) {
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Share> shares = new LinkedHashMap<>();
    public final Map<String, Apply> applies = new LinkedHashMap<>();
    /** user id to friend id to the user's side of the friendship. */
    public final Map<String, Map<String, Friend>> friends = new HashMap<>();
    /** "MAC/type" to the NFC cards or fobs of a key. */
    public final Map<String, List<Card>> cards = new HashMap<>();
    public final List<Path> uploads = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Catalog catalog = new Catalog();
    private final SecureRandom random = new SecureRandom();
    private final Path logDir;

    public Backend(Path logDir) {
        this.logDir = logDir;
    }

    synchronized Object call(Request q) {
        if (!OPEN.contains(q.path)) {
            q.user = user(q.token);
        }
        User me = q.user;
        return switch (q.path) {
            case "platform/login" -> login(q.s("username"), q.s("password"));
            case "platform/code/sms" -> sendCode(q.s("phone"), q.s("smsType"));
            case "platform/code/mail" -> sendCode(q.s("receiveMail"), "");
            case "platform/user/check" -> new Coded(find(q.s("account")) != null ? OK : USER_INVALID, null);
            case "platform/logout" -> {
                tokens.remove(q.token);
                me.token = null;
                yield null;
            }
            case "api/user/info" -> me;
            case "api/user/register" -> register(q);
            case "api/user/password/reset" -> resetPassword(q);
            case "api/user/password" -> changePassword(me, q.s("oldPassword"), q.s("newPassword"));
            case "api/user/name" -> {
                me.name = q.s("name");
                yield null;
            }
            case "api/user/unregister" -> unregister(me);
            case "api/user/find" -> Objects.requireNonNullElseGet(find(q.s("account")), () -> blank(new User()));
            case "api/app/version" -> appVersion(q);
            case "api/app/download" -> catalog.apk;
            case "api/log/upload" -> upload(me, q);
            case "api/auto/factories" -> catalog.brandList();
            case "api/auto/series" -> catalog.seriesOf(q.s("factoryId"));
            case "api/friend/list" -> friendList(me, "");
            case "api/friend/search" -> friendList(me, q.s("accountName").toLowerCase());
            case "api/friend/apply/sent" -> applyList(me, true);
            case "api/friend/apply/received" -> applyList(me, false);
            case "api/friend/apply" -> applyFriend(me, q.s("friendId"), q.s("remarkName"));
            case "api/friend/apply/handle" -> handleApply(me, q.s("applyId"), q.s("operType"));
            case "api/friend/delete" -> deleteFriend(me, q.s("friendId"));
            case "api/friend/remark" -> remarkFriend(me, q.s("friendId"), q.s("remarkName"));
            case "api/device/bound" -> list(devices.values(), d -> d.ownerId.equals(me.id), this::view);
            case "api/device/info" -> view(device(me, q.s("deviceId"), false));
            case "api/device/search" -> searchDevices(me, q.s("keyword").toLowerCase());
            case "api/device/isBound" -> map("isBind", byMac(q.s("mac")) != null);
            case "api/device/bind" -> bind(me, q);
            case "api/device/unbind" -> unbind(me, q.s("deviceId"));
            case "api/device/car" -> changeCar(me, q);
            case "api/device/version" -> {
                device(me, q.s("id"), false).version = q.s("version");
                yield null;
            }
            case "api/device/log" -> reportLog(me, q);
            case "api/device/state" -> stateFrame(device(me, q.s("deviceId"), false));
            case "api/device/remote" -> remote(me, q.s("deviceId"), q.s("act"), q.s("freq"));
            case "api/device/remoteStart" -> remoteStart(me, q);
            case "api/device/gps/now" -> gpsNow(device(me, q.s("deviceId"), false));
            case "api/device/gps/last" -> last(device(me, q.s("deviceId"), false));
            case "api/device/gps/list" -> gpsList(device(me, q.s("deviceId"), false), q.s("beginTime"), q.s("endTime"));
            case "api/nfcrc/list" -> cardList(me, q.s("mac"), q.s("type"), q.s("no"));
            case "api/nfcrc/update" -> updateCards(me, q);
            case "api/share/create" -> createShare(me, q.s("friendId"), q.s("deviceId"), q.s("type"));
            case "api/share/mine" -> list(shares.values(), s -> (s.sharerId.equals(me.id) || me.id.equals(ownerOf(s)))
                    && (q.s("deviceId").isEmpty() || q.s("deviceId").equals(s.deviceId)) && inState(s, q.s("state")), s -> view(s, me));
            case "api/share/toMe" -> list(shares.values(), s -> me.id.equals(s.friendId) && inState(s, q.s("state")), s -> view(s, me));
            case "api/share/detail" -> view(share(me, q.s("shareId")), me);
            case "api/share/use" -> useShare(q.s("shareId"), q.s("code"));
            case "api/share/cancel" -> cancelShare(me, q.s("shareId"));
            case "api/ota/last" -> map("id", catalog.firmwareId, "version", catalog.firmwareVersion);
            case "api/ota/content" -> {
                if (!catalog.firmwareId.equals(q.s("id"))) {
                    throw new Fail(NO_SUCH);
                }
                yield map("data", hex(catalog.firmware));
            }
            default -> throw new UnsupportedOperationException(q.path);
        };
    }

    // ---- accounts and sessions ----

    /** Makes an account (as a completed registration does); null when the account exists. */
    public synchronized User createUser(String account, String name, String password) {
        if (find(account) != null) {
            return null;
        }
        User u = new User();
        u.id = newId();
        u.account = account.trim();
        u.name = name == null || name.isEmpty() ? u.account : name;
        u.password = hash(u.id, password);
        users.put(u.id, u);
        LOG.info("new account " + u.account + " (" + u.id + ")");
        return u;
    }

    /** The app release that the version query offers from now on (catalog.json's at start); forced below minVersion. */
    public synchronized void offerRelease(String version, String minVersion) {
        catalog.app.addProperty("version", version);
        catalog.app.addProperty("minVersion", minVersion);
    }

    /** The account with that phone number or mail address. */
    public synchronized User find(String account) {
        for (User u : users.values()) {
            if (u.account.equalsIgnoreCase(account.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The last verification code issued to an account (also written to the log), or null. */
    public synchronized String lastCode(String account) {
        String out = null;
        for (Code c : codes.values()) {
            if (c.account.equalsIgnoreCase(account.trim())) {
                out = c.code;
            }
        }
        return out;
    }

    private User user(String token) {
        if (token == null) {
            throw new Unauthorized();
        }
        String id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Fail(TOKEN_INVALID);
        }
        if (!token.equals(u.token)) {
            throw new Fail(OTHER_LOGIN);
        }
        return u;
    }

    private Object login(String account, String password) {
        User u = find(account);
        if (u == null || !u.password.equals(hash(u.id, password))) {
            throw new Fail(LOGIN_INVALID);
        }
        u.token = newId();
        tokens.put(u.token, u.id);
        return map("token", u.token);
    }

    private Object sendCode(String account, String type) {
        if (SMS_REGISTER.equals(type) && find(account) != null) {
            throw new Fail(USER_EXIST);
        }
        if (SMS_FIND_PSW.equals(type) && find(account) == null) {
            throw new Fail(USER_INVALID);
        }
        String code = String.format("%06d", random.nextInt(1_000_000)), key = newId();
        codes.put(key, new Code(account.trim(), code, now() + CODE_TTL));
        LOG.info("verification code for " + account + ": " + code);
        return map("random", key);
    }

    private void checkCode(String account, String code, String key) {
        Code c = codes.get(key);
        if (c == null || !c.account.equalsIgnoreCase(account.trim()) || !c.code.equals(code) || now() > c.until) {
            throw new Fail(CODE_INVALID);
        }
        codes.remove(key);
    }

    private Object register(Request q) {
        if (find(q.s("account")) != null) {
            throw new Fail(USER_EXIST);
        }
        checkCode(q.s("account"), q.s("code"), q.s("codeRandom"));
        createUser(q.s("account"), q.s("name"), q.s("password"));
        return null;
    }

    private Object resetPassword(Request q) {
        User u = find(q.s("account"));
        if (u == null) {
            throw new Fail(USER_INVALID);
        }
        checkCode(q.s("account"), q.s("code"), q.s("codeRandom"));
        u.password = hash(u.id, q.s("password"));
        u.token = null;
        tokens.values().removeIf(u.id::equals);
        return null;
    }

    private Object changePassword(User me, String oldPassword, String newPassword) {
        if (!me.password.equals(hash(me.id, oldPassword))) {
            throw new Fail(OLD_PSW_INVALID);
        }
        me.password = hash(me.id, newPassword);
        return null;
    }

    private Object unregister(User me) {
        if (devices.values().stream().anyMatch(d -> d.ownerId.equals(me.id))) {
            throw new Fail(NEED_UNBIND);
        }
        shares.values().stream().filter(s -> me.id.equals(s.friendId)).forEach(s -> s.state = CANCEL);
        for (String f : friends.getOrDefault(me.id, Map.of()).keySet()) {
            friends.get(f).remove(me.id);
        }
        friends.remove(me.id);
        applies.values().removeIf(a -> a.fromId.equals(me.id) || a.toId.equals(me.id));
        tokens.values().removeIf(me.id::equals);
        users.remove(me.id);
        LOG.info("account deleted: " + me.account);
        return null;
    }

    private Object appVersion(Request q) {
        JsonObject app = catalog.app;
        int cur;
        try {
            cur = Integer.parseInt(q.s("curVer"));
        } catch (NumberFormatException e) {
            cur = 0;
        }
        if (cur >= app.get("version").getAsInt()) {
            return map("version", ""); // up to date
        }
        return map("version", app.get("version").getAsString(), "remark", app.get("remark").getAsString(),
                "url", "http://" + q.host + "/api/app/download?version=" + app.get("version").getAsString(),
                "isForce", cur < app.get("minVersion").getAsInt() ? "1" : "0");
    }

    private Object upload(User me, Request q) {
        if (q.file == null) {
            throw new Fail(NO_SUCH);
        }
        try {
            Path dir = Files.createDirectories(logDir.resolve(me.id));
            String name = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-"))
                    + (q.fileName == null ? "log.txt" : q.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
            Path file = Files.write(dir.resolve(name), q.file);
            uploads.add(file);
            LOG.info("log from " + me.account + " stored: " + file);
        } catch (IOException e) {
            throw new Fail(NO_SUCH);
        }
        return null;
    }

    // ---- friends ----

    private Object friendList(User me, String text) {
        List<Object> out = new ArrayList<>();
        friends.getOrDefault(me.id, Map.of()).forEach((id, f) -> {
            User u = users.get(id);
            if (text.isEmpty() || (u.name + "\n" + f.remark + "\n" + u.account).toLowerCase().contains(text)) {
                out.add(map("id", f.applyId, "friendId", id, "friendName", u.name, "remarkName", f.remark,
                        "state", PASS, "createTime", time(f.since)));
            }
        });
        return out;
    }

    private Object applyList(User me, boolean sent) {
        return list(applies.values(), a -> (sent ? a.fromId : a.toId).equals(me.id), a -> {
            User other = users.get(sent ? a.toId : a.fromId);
            return map("id", a.id, "friendId", other.id, "friendName", other.name, "remarkName", sent ? a.remark : "",
                    "state", a.state, "createTime", time(a.time));
        });
    }

    private Object applyFriend(User me, String friendId, String remark) {
        if (!users.containsKey(friendId) || friendId.equals(me.id)) {
            throw new Fail(USER_INVALID);
        }
        if (areFriends(me.id, friendId) || applies.values().stream()
                .anyMatch(a -> a.fromId.equals(me.id) && a.toId.equals(friendId) && WAIT.equals(a.state))) {
            throw new Fail(FRIEND_EXIST);
        }
        Apply a = new Apply();
        a.id = newId();
        a.fromId = me.id;
        a.toId = friendId;
        a.remark = remark;
        a.time = now();
        applies.put(a.id, a);
        return null;
    }

    private Object handleApply(User me, String applyId, String oper) {
        Apply a = applies.get(applyId);
        if (a == null || !a.toId.equals(me.id) || !WAIT.equals(a.state) || !(PASS.equals(oper) || REJECT.equals(oper))) {
            throw new Fail(APPLY_HANDLED);
        }
        a.state = oper;
        if (PASS.equals(oper)) {
            long t = now();
            friends.computeIfAbsent(a.fromId, k -> new LinkedHashMap<>()).put(a.toId, new Friend(a.id, a.remark, t));
            friends.computeIfAbsent(a.toId, k -> new LinkedHashMap<>()).put(a.fromId, new Friend(a.id, "", t));
            applies.values().stream().filter(o -> o.fromId.equals(a.toId) && o.toId.equals(a.fromId) && WAIT.equals(o.state))
                    .forEach(o -> o.state = PASS);
        }
        return null;
    }

    private Object deleteFriend(User me, String friendId) {
        checkFriendChange(me, friendId);
        friends.get(me.id).remove(friendId);
        friends.get(friendId).remove(me.id);
        return null;
    }

    private Object remarkFriend(User me, String friendId, String remark) {
        checkFriendChange(me, friendId);
        Friend f = friends.get(me.id).get(friendId);
        friends.get(me.id).put(friendId, new Friend(f.applyId, remark, f.since));
        return null;
    }

    /** Refused while the friend holds a live super share of one of the user's keys. */
    private void checkFriendChange(User me, String friendId) {
        if (!areFriends(me.id, friendId)) {
            throw new Fail(USER_INVALID);
        }
        if (shares.values().stream().anyMatch(s -> friendId.equals(s.friendId) && SUPER.equals(s.type)
                && !CANCEL.equals(s.state) && (me.id.equals(s.sharerId) || me.id.equals(ownerOf(s))))) {
            throw new Fail(FRIEND_SUPER_KEY);
        }
    }

    private boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Map.of()).containsKey(b);
    }

    // ---- keys ----

    /** The bound key with that MAC address (any case), or null. */
    public synchronized Device byMac(String mac) {
        for (Device d : devices.values()) {
            if (d.mac.equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    /**
     * A key the user may use: its owner, or the holder of a live share of it (an offered one may be read); to change it, the owner or a super
     * share's holder.
     */
    private Device device(User me, String id, boolean change) {
        Device d = devices.get(id);
        if (d == null || !(d.ownerId.equals(me.id) || shares.values().stream().anyMatch(s -> s.deviceId.equals(id)
                && me.id.equals(s.friendId) && (SHARE.equals(s.state) || !change && SHARING.equals(s.state))
                && (!change || SUPER.equals(s.type))))) {
            throw new Fail(DEV_INVALID);
        }
        return d;
    }

    private Device view(Device d) {
        long left = d.simExpire - now();
        d.simStatus = !"1".equals(d.simState) ? d.simState : left < 0 ? "3" : left < 30 * DAY ? "2" : "1";
        return d;
    }

    private Object searchDevices(User me, String keyword) {
        return list(devices.values(), d -> d.ownerId.equals(me.id)
                && (d.name + "\n" + d.hphm + "\n" + d.mac).toLowerCase().contains(keyword), this::view);
    }

    private Object bind(User me, Request q) {
        Device d = byMac(q.s("mac"));
        if (d != null && !d.ownerId.equals(me.id)) {
            throw new Fail(DEV_USER_MAX);
        }
        if (d == null) {
            d = new Device();
            d.id = newId();
            d.mac = q.s("mac").toUpperCase();
            d.ownerId = me.id;
            long serial = Long.parseLong(d.mac.replace(":", ""), 16) % 10_000_000_000_000_000L;
            d.iccid = String.format("8986%016d", serial);
            d.simExpire = now() + 365 * DAY;
            d.simExpireTime = time(d.simExpire).substring(0, 10);
            devices.put(d.id, d);
        }
        d.name = q.s("name");
        d.hphm = q.s("hphm");
        d.year = q.s("year");
        setCar(d, catalog.findSeries(q.s("autoId"), null, null));
        LOG.info("key " + d.mac + " bound by " + me.account + " (" + d.id + ")");
        return view(d);
    }

    private void setCar(Device d, JsonObject[] car) {
        if (car != null) {
            d.brand = Catalog.name(car[0]);
            d.model = Catalog.name(car[1]);
            d.modelID = car[1].get("id").getAsString();
            d.imageUrl = car[1].get("pic").getAsString();
            d.modelCommand = Catalog.command(car[1], d.year);
        }
    }

    private Object unbind(User me, String id) {
        Device d = devices.get(id);
        if (d == null || !d.ownerId.equals(me.id)) {
            throw new Fail(DEV_INVALID);
        }
        devices.remove(id);
        shares.values().stream().filter(s -> s.deviceId.equals(id)).forEach(s -> s.state = CANCEL);
        cards.keySet().removeIf(k -> k.startsWith(d.mac + "/"));
        LOG.info("key " + d.mac + " unbound");
        return null;
    }

    private Object changeCar(User me, Request q) {
        Device d = device(me, q.s("id"), true);
        d.hphm = q.s("hphm");
        d.year = q.s("year");
        d.brand = q.s("brand");
        d.model = q.s("model");
        setCar(d, catalog.findSeries(q.s("modelID"), d.brand, d.model));
        return map("model", d.modelCommand);
    }

    /** The phone's report from the car: where it is, its lock state and the key's log. */
    private Object reportLog(User me, Request q) {
        Device d = byMac(q.s("mac"));
        if (d == null) {
            throw new Fail(DEV_INVALID);
        }
        d = device(me, d.id, false);
        double lat = Double.parseDouble(q.p.getOrDefault("latitude", "0")), lon = Double.parseDouble(q.p.getOrDefault("longitude", "0"));
        if (lat != 0 || lon != 0) {
            Fix f = new Fix();
            f.latitude = String.valueOf(lat);
            f.longitude = String.valueOf(lon);
            f.ts = q.s("gpsTime").isEmpty() ? now() : Long.parseLong(q.s("gpsTime"));
            d.gps.add(f);
        }
        d.lock = "1".equals(q.s("lockStatus")) ? OPEN_STATE : LOCKED_STATE;
        d.log.add(time(now()) + " " + q.s("lastLog"));
        return null;
    }

    /** The car's state frame (0x68 reply: 29 bytes, XOR checksum of bytes 2..27 last) as hex; "" without a module. */
    private Object stateFrame(Device d) {
        if (!d.remote) {
            return "";
        }
        int rpm = d.engineUntil > now() ? 800 : 0;
        byte[] f = {0x55, (byte) 0xAA, 22, 0, 1, 0x68, 0, 1, LOCKED_STATE, LOCKED_STATE, LOCKED_STATE, 0, 0, 0, d.lock,
                124, 25, 1, d.fuel, (byte) rpm, (byte) (rpm >> 8), 0, 0, 0, 0, 0, 0, 0, 0};
        for (int i = 2; i < 28; i++) {
            f[28] ^= f[i];
        }
        return hex(f);
    }

    private void checkRemote(Device d) {
        if (!d.remote) {
            throw new Fail(DEV_INVALID);
        }
        if ("0".equals(d.ecrCardSim) || !Set.of("1", "2", "8").contains(view(d).simStatus)) {
            throw new Fail(DEV_ACT_INVALID);
        }
        if (!d.online) {
            throw new Fail(DEV_OFFLINE);
        }
    }

    /** act 1/3 open, 2/4 lock (short/long press), 5/6 engine start by the saved short/long method for freq minutes. */
    private Object remote(User me, String id, String act, String freq) {
        Device d = device(me, id, false);
        checkRemote(d);
        switch (act) {
            case "1", "3" -> d.lock = OPEN_STATE;
            case "2", "4" -> d.lock = LOCKED_STATE;
            case "5", "6" -> {
                if (!"1".equals(d.remoteStartSwitch) || !String.valueOf(act.charAt(0) - '4').equals(d.remoteStartMethod)) {
                    throw new Fail(DEV_ACT_INVALID);
                }
                d.engineUntil = now() + 60_000L * Integer.parseInt(freq.isEmpty() ? d.remoteStartConfig : freq);
            }
            default -> throw new Fail(DEV_ACT_INVALID);
        }
        d.log.add(time(now()) + " remote act " + act + " by " + me.account);
        return null;
    }

    private Object remoteStart(User me, Request q) {
        Device d = device(me, q.s("id"), true);
        if (!d.remote) {
            throw new Fail(DEV_INVALID);
        }
        d.remoteStartConfig = q.s("remoteStartConfig");
        d.remoteStartMethod = q.s("remoteStartMethod");
        return null;
    }

    /** The car reports its position now: where it last stood, stamped now. */
    private Object gpsNow(Device d) {
        checkRemote(d);
        Fix last = last(d);
        if (last.ts != null) {
            Fix now = new Fix();
            now.latitude = last.latitude;
            now.longitude = last.longitude;
            now.ts = now();
            d.gps.add(now);
            return now;
        }
        return last;
    }

    private Fix last(Device d) {
        return d.gps.isEmpty() ? new Fix() : d.gps.get(d.gps.size() - 1);
    }

    private Object gpsList(Device d, String begin, String end) {
        long from = millis(begin, Long.MIN_VALUE), to = millis(end, Long.MAX_VALUE);
        return list(d.gps, f -> f.ts >= from && f.ts <= to, f -> f);
    }

    // ---- NFC cards and remote fobs ----

    private Object cardList(User me, String mac, String type, String no) {
        Device d = byMac(mac);
        if (d == null) {
            throw new Fail(DEV_INVALID);
        }
        device(me, d.id, false);
        return list(cards.getOrDefault(d.mac + "/" + type, List.of()), c -> no.isEmpty() || no.equals(c.no), c -> c);
    }

    private Object updateCards(User me, Request q) {
        Device d = byMac(q.s("mac"));
        if (d == null || !(NFC.equals(q.s("type")) || RC.equals(q.s("type")))) {
            throw new Fail(DEV_INVALID);
        }
        device(me, d.id, true);
        String key = d.mac + "/" + q.s("type");
        List<Card> old = cards.getOrDefault(key, List.of()), now = new ArrayList<>();
        if (q.json.has("nos") && q.json.get("nos").isJsonArray()) {
            for (JsonElement e : q.json.getAsJsonArray("nos")) {
                JsonObject o = e.getAsJsonObject();
                String no = text(o, "no");
                Card c = old.stream().filter(x -> x.no.equals(no)).findFirst().orElseGet(Card::new);
                if (c.id == null) {
                    c.id = newId();
                    c.mac = d.mac;
                    c.no = no;
                    c.type = q.s("type");
                    c.createTime = time(now());
                }
                c.alias = text(o, "alias");
                now.add(c);
            }
        }
        cards.put(key, now);
        return null;
    }

    // ---- shares ----

    private String ownerOf(Share s) {
        Device d = devices.get(s.deviceId);
        return d == null ? null : d.ownerId;
    }

    private static boolean inState(Share s, String states) {
        return states.isEmpty() || Arrays.asList(states.split(",")).contains(s.state);
    }

    private Share share(User me, String id) {
        Share s = shares.get(id);
        if (s == null || !(me.id.equals(s.sharerId) || me.id.equals(s.friendId) || me.id.equals(ownerOf(s)))) {
            throw new Fail(SHARE_CANCELED);
        }
        return s;
    }

    /** As the viewer sees it: the friend is the other side (the sharer for the holder; "" while a WeChat share is unused). */
    private Object view(Share s, User me) {
        Device d = devices.get(s.deviceId);
        User friend = users.get(me.id.equals(s.friendId) ? s.sharerId : s.friendId);
        return map("id", s.id, "deviceId", s.deviceId, "deviceMac", s.deviceMac, "hphm", d == null ? s.hphm : d.hphm,
                "friendId", friend == null ? "" : friend.id, "friendName", friend == null ? "" : friend.name,
                "type", s.type, "state", s.state);
    }

    private Object createShare(User me, String friendId, String deviceId, String type) {
        Device d = device(me, deviceId, true);
        if (!friendId.isEmpty() && !users.containsKey(friendId)) {
            throw new Fail(USER_INVALID);
        }
        if (friendId.equals(me.id) || friendId.equals(d.ownerId)) {
            throw new Fail(SHARE_SELF);
        }
        List<Share> live = shares.values().stream().filter(s -> s.deviceId.equals(deviceId) && !CANCEL.equals(s.state)).toList();
        if (!friendId.isEmpty() && live.stream().anyMatch(s -> friendId.equals(s.friendId))) {
            throw new Fail(SHARE_REPEAT);
        }
        if (SUPER.equals(type) && live.stream().filter(s -> SUPER.equals(s.type)).count() >= SUPER_SHARES_MAX) {
            throw new Fail(DEV_USER_MAX);
        }
        Share s = new Share();
        s.id = newId();
        s.deviceId = deviceId;
        s.deviceMac = d.mac;
        s.hphm = d.hphm;
        s.sharerId = me.id;
        s.friendId = friendId;
        s.type = type;
        s.created = now();
        shares.put(s.id, s);
        return map("id", s.id);
    }

    /** code: the id of the user taking the share up. */
    private Object useShare(String id, String code) {
        Share s = shares.get(id);
        if (s == null || CANCEL.equals(s.state)) {
            throw new Fail(SHARE_CANCELED);
        }
        if (!users.containsKey(code)) {
            throw new Fail(USER_INVALID);
        }
        if (code.equals(s.sharerId) || code.equals(ownerOf(s))) {
            throw new Fail(SHARE_SELF);
        }
        if (!s.friendId.isEmpty() && !s.friendId.equals(code)) {
            throw new Fail(SHARE_USED);
        }
        if (SHARING.equals(s.state) && now() - s.created > SHARE_TTL) {
            throw new Fail(SHARE_TIMEOUT);
        }
        s.friendId = code;
        s.state = SHARE;
        return null;
    }

    private Object cancelShare(User me, String id) {
        Share s = share(me, id);
        if (CANCEL.equals(s.state)) {
            throw new Fail(SHARE_CANCELED);
        }
        s.state = CANCEL;
        return null;
    }

    // ---- web pages ----

    /** The page of that name under pages/: the SIM card page from the key holding that card, or one of the resources; null when none. */
    synchronized String page(String name, String iccid) {
        if (name.equals("sim.html")) {
            for (Device d : devices.values()) {
                if (!d.iccid.isEmpty() && d.iccid.equals(iccid)) {
                    return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>SIM card</title></head>\n<body>\n<h1>SIM card</h1>\n"
                            + "<p>Card number: " + d.iccid + "</p>\n<p>Valid until: " + d.simExpireTime + "</p>\n</body></html>\n";
                }
            }
            return null;
        }
        String file = "pages/" + name;
        return name.matches("\\w+\\.html") && Catalog.class.getResource("/" + file) != null
                ? new String(Catalog.resource(file), StandardCharsets.UTF_8) : null;
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> List<Object> list(Iterable<T> items, Predicate<T> keep, java.util.function.Function<T, Object> as) {
        List<Object> out = new ArrayList<>();
        for (T t : items) {
            if (keep.test(t)) {
                out.add(as.apply(t));
            }
        }
        return out;
    }

    private static User blank(User u) {
        u.id = u.name = u.account = "";
        return u;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder(b.length * 2);
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    private static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static long millis(String text, long otherwise) {
        try {
            return LocalDateTime.parse(text, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
