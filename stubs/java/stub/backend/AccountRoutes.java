// Stand-in for the app's backend server, for local runs and tests: sign-in (SMS code, password,
// WeChat), accounts and roles, profiles, follows, blocks, visits, fans lists, parent-student links,
// institutions, members and admins.
package stub.backend;

import static stub.backend.BackendServer.*;
import static stub.backend.Store.m;
import static stub.backend.Store.nz;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

final class AccountRoutes {
    private final Store s;
    AccountRoutes(Store store) { this.s = store; }

    void register(BackendServer b) {
        b.route("POST", "/api/v1/auth/send_code", PUBLIC, this::sendCode);
        b.route("POST", "/api/v1/auth/login", PUBLIC, this::login);
        b.route("POST", "/api/v1/auth/login_password", PUBLIC, this::login);
        b.route("POST", "/api/v1/auth/wx_login", PUBLIC, this::wxLogin);
        b.route("POST", "/api/v1/auth/logout", AUTH, r -> { s.tokens.remove(r.token); return null; });
        b.route("DELETE", "/api/v1/auth/destroy", AUTH, this::destroy);
        b.route("POST", "/api/v1/auth/register", AUTH, this::registerUser);
        b.route("GET", "/api/v1/user/info", AUTH, r -> s.userBean(r.me()));
        b.route("POST", "/api/v1/user/update", AUTH, r -> { update(r); return s.userBean(r.me()); });
        b.route("POST", "/api/v1/user/update_v2", AUTH, r -> { update(r); return "success"; });
        b.route("POST", "/api/v1/user/contacts/detail", OPTIONAL, this::contactDetail);
        b.route("POST", "/api/v1/user/set_visit", AUTH, this::setVisit);
        b.route("GET", "/api/v1/user/search", AUTH, this::search);
        b.route("GET", "/api/v1/user/visitors", AUTH, r -> userPage(r, s.visits.getOrDefault(r.me().id, Map.of()), true));
        b.route("POST", "/api/v1/user/follow/add", AUTH, this::follow);
        b.route("POST", "/api/v1/user/follow/remove", AUTH, this::unfollow);
        b.route("GET", "/api/v1/user/follow/fans", AUTH, r -> fansList(r, "fans"));
        b.route("GET", "/api/v1/user/follow/following", AUTH, r -> fansList(r, "following"));
        b.route("GET", "/api/v1/user/follow/friends", AUTH, r -> fansList(r, "friends"));
        b.route("GET", "/api/v1/user/follow/daily-increase", AUTH, this::dailyIncrease);
        b.route("GET", "/api/v1/user/follow/distribution", AUTH, this::distribution);
        b.route("POST", "/api/v1/user/blocked/add", AUTH, this::block);
        b.route("POST", "/api/v1/user/blocked/remove", AUTH, r -> {
            s.blocks.getOrDefault(r.me().id, new LinkedHashMap<>()).remove(Store.parseId(r.need("user_id")));
            return m("block_stat", s.blockState(r.me().id, Store.parseId(r.str("user_id"))));
        });
        b.route("GET", "/api/v1/user/blocked/list", AUTH, r -> userPage(r, s.blocks.getOrDefault(r.me().id, Map.of()), false));
        b.route("GET", "/api/v1/user/blocked/detail", AUTH, r -> m("block_stat", s.blockState(r.me().id, s.userOrFail(r.need("user_id")).id)));
        b.route("POST", "/api/v1/student-info/storeOrUpdate_v2", AUTH, r -> { storeStudentInfo(r.me(), r); return s.studentInfo(r.me()); });
        b.route("POST", "/api/v1/user/create_manager", AUTH, this::createManager);
        b.route("POST", "/api/v1/user/remove_manager", AUTH, this::removeManager);
        b.route("GET", "/api/v1/user/managers", AUTH, this::managers);

        b.route("POST", "/api/v1/parent-student/request_v2", AUTH, this::requestRelation);
        b.route("POST", "/api/v1/parent-student/get-relation-status", AUTH, r -> s.relationView(relation(r, false), r.me().id));
        b.route("POST", "/api/v1/parent-student/handle", AUTH, this::handleRelation);
        b.route("POST", "/api/v1/parent-student/remove", AUTH, r -> { s.relations.remove(relation(r, false).id); return null; });
        b.route("GET", "/api/v1/parent-student/myparents", AUTH, r -> linked(r.me(), false));
        b.route("GET", "/api/v1/parent-student/mychildren", AUTH, r -> linked(r.me(), true));

        b.route("POST", "/api/v1/institution/join", AUTH, this::join);
        b.route("POST", "/api/v1/institution/exit", AUTH, r -> {
            s.members.getOrDefault(institution(r.need("user_id")).id, new LinkedHashMap<>()).remove(r.me().id);
            return "success";
        });
        b.route("POST", "/api/v1/institution/verify", AUTH, this::verifyInstitution);
        b.route("POST", "/api/v1/institution/verify_teacher", AUTH, this::verifyTeacher);
        b.route("GET", "/api/v1/institution/name_check", AUTH, r -> {
            boolean taken = entNameTaken(r.need("ent_name"), r.me().id);
            return m("exists", taken, "available", !taken);
        });
        b.route("POST", "/api/v1/institution/members", AUTH, this::memberList);
        b.route("GET", "/api/v1/institution/mine", AUTH, this::myInstitutions);
        b.route("GET", "/api/v1/institution/head", AUTH, r -> {
            int id = Store.parseId(r.str("user_id"));
            Store.User inst = id != 0 ? institution(String.valueOf(id)) : s.user(s.institutionOf(r.me()));
            if (inst == null) throw new ApiError(403, "Only institutions have a head card");
            return m("member_count", s.members.getOrDefault(inst.id, Map.of()).size(), "consult_count", s.consults.getOrDefault(inst.id, 0), "csat", 0.0);
        });
        b.route("POST", "/api/v1/institution/consult", AUTH, r -> {
            Store.User inst = institution(r.need("user_id"));
            s.consults.merge(inst.id, 1, Integer::sum);
            return "success";
        });
    }

    // ---------- sign-in ----------

    private Object sendCode(Req r) {
        String phone = r.need("phone");
        String key = Store.phoneKey(phone, r.str("phone_code"));
        if (key.length() < 6) throw new ApiError(422, "Invalid phone number");
        s.smsCodes.put(key, new Store.SmsCode(s.randomDigits(6), Store.now() + s.settings.smsCodeTtlSeconds));
        r.message = "Verification code sent";
        return m("phone", phone, "phone_code", r.str("phone_code"), "expires_in", s.settings.smsCodeTtlSeconds);
    }

    private Object login(Req r) {
        String phone = r.str("credential", r.str("phone"));
        if (phone.isEmpty()) throw new ApiError(422, "credential is required");
        String cc = r.str("phone_code");
        Store.User u = s.userByPhone(phone, cc);
        boolean isNew = false;
        if (r.has("verification_code")) {
            String key = Store.phoneKey(phone, cc);
            Store.SmsCode c = s.smsCodes.get(key);
            if (c == null || !c.code().equals(r.str("verification_code"))) throw new ApiError(1001, "Invalid verification code");
            if (c.expiresAt() < Store.now()) throw new ApiError(1001, "Verification code expired");
            s.smsCodes.remove(key);
            isNew = u == null;
            if (isNew) u = newUser(phone, cc);
        } else if (r.has("password")) {
            if (u == null || u.password == null || !u.password.equals(r.str("password")))
                throw new ApiError(1002, "Wrong phone number or password");
        } else {
            throw new ApiError(422, "verification_code or password is required");
        }
        if (r.has("openid")) {
            for (Store.User other : s.users.values()) if (r.str("openid").equals(other.openid)) other.openid = null;
            u.openid = r.str("openid");
        }
        u.lastLogin = Store.now();
        Store.Token t = new Store.Token(s.randomHex(24), u.id, Store.now() + s.settings.tokenTtlSeconds);
        s.tokens.put(t.token, t);
        r.message = "Login success";
        return m("access_token", t.token, "expires_in", s.settings.tokenTtlSeconds, "is_new_user", isNew, "user", s.userBean(u),
                "openid", nz(u.openid), "payStatus", s.payStats(u));
    }

    private Store.User newUser(String phone, String cc) {
        Store.User u = new Store.User();
        u.id = s.nextId("user");
        u.role = "student";
        String key = Store.phoneKey(phone, cc);
        u.phoneCode = cc.replaceAll("[^0-9]", "");
        u.phone = !u.phoneCode.isEmpty() && key.startsWith(u.phoneCode) ? key.substring(u.phoneCode.length()) : key;
        u.nickname = "User" + u.phone.substring(Math.max(0, u.phone.length() - 4));
        u.signature = "";
        u.countryCode = s.seed.countries.stream().filter(c -> c.phoneCode.equals(u.phoneCode)).map(c -> c.alpha2Code).findFirst().orElse("");
        u.createdAt = u.updatedAt = Store.now();
        u.imToken = s.randomHex(16);
        s.users.put(u.id, u);
        return u;
    }

    /** The WeChat code is exchanged here (the stand-in cannot reach WeChat): the same code always gives the same openid. */
    private Object wxLogin(Req r) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(r.need("code").getBytes(StandardCharsets.UTF_8));
        String openid = "oWX" + HexFormat.of().formatHex(h, 0, 12);
        return m("openid", openid, "is_bound", s.users.values().stream().anyMatch(u -> u.active && openid.equals(u.openid)));
    }

    private Object destroy(Req r) {
        Store.User u = r.me();
        u.active = false;
        s.tokens.values().removeIf(t -> t.userId == u.id);
        s.follows.remove(u.id);
        s.follows.values().forEach(f -> f.remove(u.id));
        s.members.values().forEach(f -> f.remove(u.id));
        s.relations.values().removeIf(x -> x.parentId == u.id || x.studentId == u.id);
        r.message = "Account deleted";
        return null;
    }

    private Object registerUser(Req r) {
        Store.User u = r.me();
        String role = r.str("role", u.role).toLowerCase(Locale.ROOT);
        if (!Set.of("student", "parent", "institution", "teacher").contains(role)) throw new ApiError(422, "Unknown role " + role);
        u.role = role;
        s.review(r.str("nickname"));
        if (r.has("nickname")) u.nickname = r.str("nickname");
        if (r.has("gender")) u.gender = r.integer("gender", 0);
        if ("student".equals(role) && (r.has("system_code") || r.has("school_code"))) storeStudentInfo(u, r);
        if ("institution".equals(role) && r.has("ent_name")) verifyInstitution(r);
        u.updatedAt = Store.now();
        return s.userBean(u);
    }

    private void update(Req r) {
        Store.User u = r.me();
        s.review(r.str("nickname"), r.str("signature"));
        if (r.has("nickname")) u.nickname = r.str("nickname");
        if (r.params.containsKey("signature")) u.signature = r.str("signature");
        if (r.has("avatar")) u.avatar = r.str("avatar");
        if (r.has("background_image")) u.backgroundImage = r.str("background_image");
        if (r.integer("gender", 0) != 0) u.gender = r.integer("gender", 0);
        if (r.has("name")) u.name = r.str("name");
        if (r.has("email")) u.email = r.str("email");
        if (r.has("password")) u.password = r.str("password");
        u.updatedAt = Store.now();
    }

    void storeStudentInfo(Store.User u, Req r) {
        String sys = r.str("system_code", nz(u.systemCode)).toUpperCase(Locale.ROOT).replace("-", "").replace(" ", "");
        if (sys.isEmpty()) throw new ApiError(422, "system_code is required");
        if (s.system(sys) == null) throw new ApiError(422, "Unknown study system " + sys);
        u.systemCode = sys;
        if (r.has("school_code")) u.schoolCode = r.str("school_code");
        if (r.has("entry_year")) u.entryYear = r.integer("entry_year", u.entryYear);
        if (r.has("country_code")) u.countryCode = r.str("country_code");
        u.hasStudentInfo = true;
        u.updatedAt = Store.now();
    }

    // ---------- profiles and the social graph ----------

    private Object contactDetail(Req r) {
        Store.User u = s.userOrFail(r.need("user_id"));
        int viewer = r.viewerId();
        Store.School sc = s.school(u.schoolCode);
        Store.StudySystem sys = s.system(u.systemCode);
        return m("is_my_children", s.isParentOf(viewer, u.id) ? 1 : 0,
                "is_member", s.members.getOrDefault(u.id, Map.of()).containsKey(viewer) ? 1 : 0,
                "consult_count", s.consults.getOrDefault(u.id, 0), "csat", 0,
                "relationship_status", s.relationship(viewer, u.id),
                "institution_join", s.members.getOrDefault(u.id, Map.of()).containsKey(viewer) ? 1 : 0,
                "role", u.role, "verify_type", s.verifyTypeOf(u), "user_id", String.valueOf(u.id), "avatar", u.avatar,
                "nickname", u.nickname, "signature", u.signature, "gender", u.gender, "background_image", nz(u.backgroundImage),
                "entry_year", u.entryYear,
                "system", sys == null ? null : m("id", sys.id, "code", sys.code, "name", sys.name),
                "school", sc == null ? null : m("code", sc.code, "cn_name", sc.cnName, "en_name", sc.enName),
                "count", m("post_count", s.postCount(u.id), "fan_count", s.fansOf(u.id).size(), "follow_count", s.followingOf(u.id).size()),
                "ent_name", nz(u.entName), "block_stat", s.blockState(viewer, u.id));
    }

    private Object setVisit(Req r) {
        int target = Store.parseId(r.str("user_id"));
        if (target != 0 && target != r.me().id && s.user(target) != null)
            s.visits.computeIfAbsent(target, k -> new LinkedHashMap<>()).put(r.me().id, Store.now());
        return "success";
    }

    private Object follow(Req r) {
        Store.User me = r.me();
        Store.User other = s.userOrFail(r.need("following_id"));
        if (other.id == me.id) throw new ApiError(422, "You cannot follow yourself");
        if (!"none".equals(s.blockState(me.id, other.id))) throw new ApiError(1003, "Blocked users cannot be followed");
        if (!s.followsUser(me.id, other.id)) {
            s.follows.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(other.id, Store.now());
            s.notify(other.id, me.id, 301, me.nickname + " followed you", 0, 0);
            s.awardMedals(other);
        }
        return m("relationship_status", s.relationship(me.id, other.id));
    }

    private Object unfollow(Req r) {
        Store.User other = s.userOrFail(r.need("following_id"));
        Map<Integer, Long> f = s.follows.get(r.me().id);
        if (f != null) f.remove(other.id);
        return m("relationship_status", s.relationship(r.me().id, other.id));
    }

    /** A FansData page of users (id -> time shown), newest first, by nickname keyword ("keyword" or "key") unless matched already. */
    private Object userPage(Req r, Map<Integer, Long> times, boolean byKeyword) {
        String k = byKeyword ? r.str("keyword", r.str("key")).toLowerCase(Locale.ROOT) : "";
        List<Integer> ids = times.keySet().stream().filter(id -> s.user(id) != null && nz(s.user(id).nickname).toLowerCase(Locale.ROOT).contains(k))
                .sorted(Comparator.comparing((Integer id) -> times.get(id)).reversed()).collect(Collectors.toList());
        return Store.page(ids, r.page(), r.perPage(20), id -> s.fansBean(s.user(id), r.me().id, times.get(id)));
    }

    private Object fansList(Req r, String kind) {
        int target = r.targetUserId();
        Map<Integer, Long> times = new HashMap<>();
        if ("fans".equals(kind)) for (int id : s.fansOf(target)) times.put(id, s.follows.get(id).get(target));
        else for (int id : s.followingOf(target)) if (!"friends".equals(kind) || s.followsUser(id, target)) times.put(id, s.follows.get(target).get(id));
        return userPage(r, times, true);
    }

    private Object search(Req r) {
        String k = r.str("keyword", r.str("key")).toLowerCase(Locale.ROOT);
        Map<Integer, Long> found = new HashMap<>();
        for (Store.User u : s.users.values())
            if (u.active && u.id != r.me().id && !s.blocksUser(u.id, r.me().id)
                    && (nz(u.nickname).toLowerCase(Locale.ROOT).contains(k) || k.equals(u.phone))) found.put(u.id, u.createdAt);
        return userPage(r, found, false);
    }

    private Object dailyIncrease(Req r) {
        int target = r.targetUserId();
        List<Object> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String day = java.time.LocalDate.now(Store.ZONE).minusDays(i).format(Store.DAY);
            int n = 0;
            for (int fan : s.fansOf(target)) if (Store.day(s.follows.get(fan).get(target)).equals(day)) n++;
            out.add(m("date", day, "fans_count", n));
        }
        return out;
    }

    private static void tally(Map<String, Map<String, Object>> map, String key, String cn, String en) {
        map.computeIfAbsent(key, k -> m("cn_name", cn, "count", 0, "en_name", en)).merge("count", 1, (a, b) -> (int) a + (int) b);
    }

    private Object distribution(Req r) {
        Map<String, Object> gender = m("parent_1", 0, "parent_2", 0, "student_1", 0, "student_2", 0);
        Map<String, Object> system = m("ALEVEL", 0, "AP", 0, "IB", 0, "IGCSE", 0, "institution", 0, "parent", 0, "AS", 0, "SQA", 0, "OLevel", 0);
        Map<String, Map<String, Object>> region = new LinkedHashMap<>(), school = new LinkedHashMap<>();
        for (int id : s.fansOf(r.targetUserId())) {
            Store.User u = s.user(id);
            if (gender.containsKey(u.role + "_" + u.gender)) gender.merge(u.role + "_" + u.gender, 1, (a, b) -> (int) a + (int) b);
            String sys = "student".equals(u.role) ? ("OLEVEL".equals(u.systemCode) ? "OLevel" : nz(u.systemCode)) : u.role;
            if (system.containsKey(sys)) system.merge(sys, 1, (a, b) -> (int) a + (int) b);
            Store.School sc = s.school(u.schoolCode);
            if (sc == null) continue;
            tally(region, sc.regionCode, sc.regionCn, sc.regionEn);
            tally(school, sc.code, sc.cnName, sc.enName);
        }
        return m("gender", gender, "region", new ArrayList<>(region.values()), "school", new ArrayList<>(school.values()), "system", system);
    }

    private Object block(Req r) {
        Store.User me = r.me();
        Store.User other = s.userOrFail(r.need("user_id"));
        if (other.id == me.id) throw new ApiError(422, "You cannot block yourself");
        s.blocks.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(other.id, Store.now());
        s.follows.getOrDefault(me.id, new LinkedHashMap<>()).remove(other.id);
        s.follows.getOrDefault(other.id, new LinkedHashMap<>()).remove(me.id);
        return m("block_stat", s.blockState(me.id, other.id));
    }

    // ---------- institution admins ----------

    private Store.User requireInstitution(Req r) {
        Store.User me = r.me();
        if (!"institution".equals(me.role) || me.institutionId != 0) throw new ApiError(403, "Only institutions can do this");
        return me;
    }

    /**
     * Makes the account with this phone (a new one, or an admin's with no verification of its own) an admin of the
     * institution: an institution account (the role the app routes) of verify type teacher that acts for it.
     */
    private Object createManager(Req r) {
        Store.User inst = requireInstitution(r);
        Store.User u = s.userByPhone(r.need("phone"), r.str("phone_code"));
        if (u != null && (!"institution".equals(u.role) || s.verification(u) != null))
            throw new ApiError(1005, "This phone number already belongs to a " + u.role + " account");
        if (u != null && u.institutionId != 0 && u.institutionId != inst.id) throw new ApiError(1005, "This user already manages another institution");
        if (u == null) u = newUser(r.str("phone"), r.str("phone_code"));
        u.role = "institution";
        u.verifyType = "teacher";
        u.institutionId = inst.id;
        if (r.has("nickname")) u.nickname = r.str("nickname");
        u.updatedAt = Store.now();
        return "success";
    }

    private Object removeManager(Req r) {
        Store.User inst = requireInstitution(r);
        Store.User u = s.userOrFail(r.need("manager_id"));
        if (u.institutionId != inst.id) throw new ApiError(404, "Not an admin of this institution");
        u.institutionId = 0;
        return "success";
    }

    private Object managers(Req r) {
        int inst = s.institutionOf(r.me());
        List<Object> out = new ArrayList<>();
        for (Store.User u : s.users.values())
            if (u.active && inst != 0 && u.institutionId == inst) out.add(m("id", u.id, "phone", u.phone, "nickname", u.nickname));
        return out;
    }

    // ---------- parent-student links ----------

    private Object requestRelation(Req r) {
        Store.User me = r.me();
        Store.User other = s.userByPhone(r.need("phone"), r.str("phone_code"));
        if (other == null) throw new ApiError(404, "No account uses this phone number");
        Store.Relation x = new Store.Relation();
        if ("parent".equals(me.role) && "student".equals(other.role)) {
            x.parentId = me.id;
            x.studentId = other.id;
        } else if ("student".equals(me.role) && "parent".equals(other.role)) {
            x.parentId = other.id;
            x.studentId = me.id;
        } else {
            throw new ApiError(1006, "A link joins one parent and one student");
        }
        for (Store.Relation old : s.relations.values())
            if (old.parentId == x.parentId && old.studentId == x.studentId && old.status != 2) return s.relationView(old, me.id);
        x.id = s.nextId("relation");
        x.requestedBy = me.id;
        x.time = Store.now();
        s.relations.put(x.id, x);
        Store.Notification n = s.notify(other.id, me.id, 104, me.nickname + " wants to link accounts with you", 0, 0);
        if (n != null) n.invitationId = x.id;
        return s.relationView(x, me.id);
    }

    private Store.Relation relation(Req r, boolean mustBeTarget) {
        Store.Relation x = s.relations.get(Store.parseId(r.need("relation_id")));
        int me = r.me().id;
        if (x == null || (x.parentId != me && x.studentId != me)) throw new ApiError(404, "Link not found");
        if (mustBeTarget && x.requestedBy == me) throw new ApiError(403, "The other side must answer this request");
        return x;
    }

    private Object handleRelation(Req r) {
        Store.Relation x = relation(r, true);
        String action = r.need("action").toLowerCase(Locale.ROOT);
        if (x.status != 0) throw new ApiError(1007, "This request was already answered");
        x.status = Set.of("1", "agree", "accept", "yes").contains(action) ? 1 : 2;
        return s.relationView(x, r.me().id);
    }

    private Object linked(Store.User me, boolean children) {
        List<Object> out = new ArrayList<>();
        for (Store.Relation x : s.relations.values()) {
            if (x.status != 1 || (children ? x.parentId : x.studentId) != me.id) continue;
            Store.User u = s.user(children ? x.studentId : x.parentId);
            if (u == null) continue;
            Map<String, Object> v = m("nickname", u.nickname, "gender", u.gender, "avatar", u.avatar, "user_id", String.valueOf(u.id), "relation_id", x.id);
            if (children) {
                v.put("student_id", u.id);
                v.put("phone_code", u.phoneCode);
                v.put("phone", u.phone);
            }
            out.add(v);
        }
        return out;
    }

    // ---------- institutions ----------

    private Store.User institution(String id) {
        Store.User u = s.userOrFail(id);
        if (!"institution".equals(u.role)) throw new ApiError(404, "Institution not found");
        return u;
    }

    private Object join(Req r) {
        Store.User inst = institution(r.need("user_id"));
        if (!"student".equals(r.me().role)) throw new ApiError(403, "Only students can join an institution");
        if (!"PASS".equals(inst.verifyResult)) throw new ApiError(1008, "This institution is not verified yet");
        s.members.computeIfAbsent(inst.id, k -> new LinkedHashMap<>()).putIfAbsent(r.me().id, Store.now());
        return "success";
    }

    private boolean entNameTaken(String name, int self) {
        for (Store.User u : s.users.values())
            if (u.active && u.id != self && name.equalsIgnoreCase(nz(u.entName))) return true;
        return false;
    }

    private Object verifyInstitution(Req r) {
        Store.User me = r.me();
        boolean fresh = "student".equals(me.role) && !me.hasStudentInfo;
        if (!fresh && !"institution".equals(me.role)) throw new ApiError(403, "Only new or institution accounts can verify");
        String name = r.need("ent_name");
        s.review(name);
        if (entNameTaken(name, me.id)) throw new ApiError(1009, "An institution with this name already exists");
        me.role = "institution";
        me.entName = name;
        me.licenseNo = r.str("license_no");
        me.verifyType = r.str("verify_type", "institution");
        // The stand-in checks what it can: a licence number of 15 or 18 letters and digits passes.
        me.verifyResult = me.licenseNo.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}") ? "PASS" : "FAIL";
        me.verifyTime = Store.now();
        return s.verification(me);
    }

    /**
     * The caller's verification record (an admin's is its institution's); a gender sent along is stored first. A new
     * account registers here as a teacher on its own (the app's teacher choice takes the institution role); with no
     * licence to check, its verification passes (as the app's success dialog tells the user).
     */
    private Object verifyTeacher(Req r) {
        Store.User me = r.me();
        if (r.integer("gender", 0) != 0) me.gender = r.integer("gender", 0);
        if ("student".equals(me.role) && !me.hasStudentInfo) {
            me.role = "institution";
            me.verifyType = "teacher";
            me.verifyResult = "PASS";
            me.verifyTime = Store.now();
        }
        Store.User inst = s.user(s.institutionOf(me));
        if (inst == null) throw new ApiError(403, "Only institutions and teachers have a verification");
        return s.verification(inst);
    }

    private Object memberList(Req r) {
        int inst = s.institutionOf(r.me());
        if (inst == 0) throw new ApiError(403, "Only institutions have members");
        Map<Integer, Long> mem = s.members.getOrDefault(inst, Map.of());
        String k = r.str("keyword").toLowerCase(Locale.ROOT);
        List<Integer> ids = mem.keySet().stream().filter(id -> s.user(id) != null && nz(s.user(id).nickname).toLowerCase(Locale.ROOT).contains(k))
                .collect(Collectors.toList());
        return Store.page(ids, r.page(), r.perPage(20), id -> {
            Store.User u = s.user(id);
            return m("id", u.id, "institution_id", inst, "user_id", String.valueOf(u.id), "created_time", mem.get(id),
                    "nickname", u.nickname, "avatar", nz(u.avatar), "post_count", s.postCount(u.id),
                    "fan_count", s.fansOf(u.id).size(), "relationship_status", s.relationship(r.me().id, u.id));
        });
    }

    private Object myInstitutions(Req r) {
        int me = r.me().id;
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : s.members.entrySet())
            if (e.getValue().containsKey(me) && s.user(e.getKey()) != null) ids.add(e.getKey());
        return Store.page(ids, r.page(), r.perPage(20), id -> {
            Store.User u = s.user(id);
            long joined = s.members.get(id).get(me);
            int stars = 0;
            for (Store.Post p : s.posts.values()) if (!p.deleted && p.userId == id) stars += p.stars.size();
            return m("id", u.id, "user_id", String.valueOf(u.id), "ent_name", nz(u.entName), "avatar", nz(u.avatar),
                    "nickname", u.nickname, "csat", 0, "consult_count", s.consults.getOrDefault(id, 0),
                    "member_count", s.members.get(id).size(), "post_star_count", stars, "created_time", joined,
                    "created_at", Store.stamp(joined), "verify_type", s.verifyTypeOf(u));
        });
    }
}
