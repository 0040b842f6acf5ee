// Stand-in for the app's backend server, for local runs and tests: the in-memory data store, the
// seed loader and the JSON views (bean shapes of com.renvenia.tac.model.bean) shared by the routes.
package stub.backend;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

final class Store {

    // ---------- seed-shaped records (seed.json keys are the snake_case forms of these fields) ----------

    static final class Settings {
        int smsCodeTtlSeconds = 300;
        long tokenTtlSeconds = 30L * 24 * 3600;
        int freeTranslationsPerDay = 3;
        int paidTranslationsPerDay = 200;
        int institutionDailyPostLimit = 5;
        int freeComboPapersPerDay = 3;
        List<String> bannedWords = new ArrayList<>();
    }

    static final class Country { String country, englishName, alpha2Code, phoneCode; }
    static final class StudySystem { int id; String code, name, description, examDate; }

    static final class School {
        int id;
        String code, cnName, enName, shortNameEn, countryCode, regionCode, regionCn, regionEn;
    }

    static final class Module {
        int id, levelId;
        String systemCode, subjectName, moduleName, cnModuleName, icon, edition, cnEdition, tags, tags3, levelName, sceneType;
    }

    static final class Section { int id, moduleId; String name, cnName; }
    static final class Topic { int id, sectionId, type = 1; String name, cnName, jpName, unitName; }

    static final class Question {
        int id, topicId, score = 1;
        String type, difficulty, text, answer, solution, image, tags, paperYear;
        List<String> choices = new ArrayList<>();

        boolean isChoice() { return "multiple_choice".equals(type) && !choices.isEmpty(); }

        /** The worked solution; a structured question shows its model answer first. */
        String solutionText() { return isChoice() ? nz(solution) : "Answer: " + nz(answer) + (notEmpty(solution) ? "\n" + solution : ""); }
    }

    static final class Paper { int id, moduleId, typeId, duration; String name, description; List<Integer> questionIds = new ArrayList<>(); }
    static final class PastPaper { int id, moduleId, istop, productId; String title, year, tag, pdf1, pdf2; }
    static final class Medal { int id, threshold; String name, description, notes, image, role, metric; }
    static final class Cost { String cu, type, unit, price, appId, googleId; }

    static final class Product {
        int id, days, firstSendCount, firstReplyCount, threadCount;
        String name, group, kind, titleEn, titleZh, subtitleEn, subtitleZh;
        Cost cost;
    }

    static final class User {
        int id, gender, entryYear, institutionId;
        String role, phoneCode, phone, password, nickname, avatar, signature, backgroundImage, name, email, countryCode;
        String systemCode, schoolCode, entName, licenseNo, verifyType, verifyResult, openid;
        // runtime state
        boolean active = true, hasStudentInfo;
        long createdAt, updatedAt, lastLogin, verifyTime, examDate;
        long translateUntil, cpaperUntil, pastPapersUntil;
        int firstSendCount, firstReplyCount, threadCount;
        String imToken;
    }

    static final class Link { int parentId, studentId, institutionId, from, to; }
    static final class SeedPost { int userId; String title, content, imgs; }
    static final class Ad { int id, userId; String title, image, url; }

    static final class Seed {
        Settings settings = new Settings();
        List<Country> countries = new ArrayList<>();
        List<StudySystem> systems = new ArrayList<>();
        List<School> schools = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
        List<PastPaper> pastPapers = new ArrayList<>();
        List<Medal> medals = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Link> relations = new ArrayList<>(), members = new ArrayList<>(), follows = new ArrayList<>();
        List<SeedPost> posts = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        Map<String, String> glossary = new LinkedHashMap<>();
        JsonObject version = new JsonObject();
    }

    // ---------- runtime records ----------

    static final class Token {
        final String token; final int userId; long expiresAt;
        Token(String token, int userId, long expiresAt) { this.token = token; this.userId = userId; this.expiresAt = expiresAt; }
    }

    record SmsCode(String code, long expiresAt) { }
    record Session(String uuid, long start) { }
    static final class Answer { int id, userId, questionId, times; String answer, sessionUuid; boolean correct; long time; }

    static final class Combo {
        int id, moduleId, ownerId;
        String name, level, topics, tag;
        long createdAt;
        List<Integer> questionIds = new ArrayList<>();
        Set<Integer> sentTo = new LinkedHashSet<>();
    }

    static final class PaperAnswer {
        int id, paperId, userId, correctCount, score, totalScore;
        long time, useTime;
        Map<String, String> answers = new LinkedHashMap<>();
        Map<String, Integer> correct = new LinkedHashMap<>();
    }

    static final class Schedule { int id, ownerId, opId, status = 1; String startDate, endDate, startTime, endTime, content, frequency; long created; }

    static final class Post {
        int id, userId, views, topicId, moodId, status = 1;
        String title, content, imgs, lng, lat;
        Set<Integer> likes = new LinkedHashSet<>(), stars = new LinkedHashSet<>();
        long created, updated;
        boolean deleted, ad;
        String adUrl, adImage;
    }

    static final class Comment {
        int id, postId, userId, replyTo, rootId;
        String content, imgs, ats;
        Set<Integer> likes = new LinkedHashSet<>();
        long created;
        boolean deleted;
    }

    static final class Notification {
        int id, userId, fromId, type, postId, commentId, medalId, paperId, invitationId;
        String body; boolean read; long time;
    }

    static final class Relation { int id, parentId, studentId, requestedBy, status; long time; }
    static final class Order { int id, userId, productId, paperId, payStatus, type; String orderNo, channel; long created, paidAt; }

    // ---------- state ----------

    final Seed seed;
    final Settings settings;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<Integer, Module> modules = new LinkedHashMap<>();
    final Map<Integer, Section> sections = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Paper> papers = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final List<Answer> answers = new ArrayList<>();
    final Map<Integer, Map<Integer, Long>> questionStars = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Combo> combos = new LinkedHashMap<>();
    final List<PaperAnswer> paperAnswers = new ArrayList<>();
    final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    /** follower -> (followee -> time) */
    final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    /** blocker -> (blocked -> time) */
    final Map<Integer, Map<Integer, Long>> blocks = new HashMap<>();
    /** visited -> (visitor -> last visit time) */
    final Map<Integer, Map<Integer, Long>> visits = new HashMap<>();
    final Map<Integer, Relation> relations = new LinkedHashMap<>();
    /** institution -> (student -> join time) */
    final Map<Integer, Map<Integer, Long>> members = new LinkedHashMap<>();
    final Map<Integer, Integer> consults = new HashMap<>();
    /** user -> (medal -> claim time) */
    final Map<Integer, Map<Integer, Long>> medalClaims = new HashMap<>();
    /** user -> (medal -> time it was earned) */
    final Map<Integer, Map<Integer, Long>> medalEarned = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, int[]> imStates = new HashMap<>();
    final Map<String, Integer> translationsToday = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> logs = new ArrayList<>(), reports = new ArrayList<>(), schoolApplications = new ArrayList<>();
    final Map<String, Integer> adCounters = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    Store(Seed seed) {
        this.seed = seed;
        this.settings = seed.settings == null ? new Settings() : seed.settings;
        long now = now();
        for (Module m : seed.modules) modules.put(m.id, m);
        for (Section s : seed.sections) sections.put(s.id, s);
        for (Topic t : seed.topics) topics.put(t.id, t);
        for (Question q : seed.questions) questions.put(q.id, q);
        for (Paper p : seed.papers) papers.put(p.id, p);
        for (Product p : seed.products) products.put(p.id, p);
        for (User u : seed.users) {
            u.createdAt = u.updatedAt = now - 90L * 86400;
            u.hasStudentInfo = "student".equals(u.role) && notEmpty(u.systemCode);
            if (u.verifyResult != null && !u.verifyResult.isEmpty()) u.verifyTime = u.createdAt;
            u.imToken = randomHex(16);
            users.put(u.id, u);
            bump("user", u.id);
        }
        for (Link l : seed.relations) {
            Relation r = new Relation();
            r.id = nextId("relation");
            r.parentId = r.requestedBy = l.parentId;
            r.studentId = l.studentId;
            r.status = 1;
            r.time = now - 60L * 86400;
            relations.put(r.id, r);
        }
        for (Link l : seed.members) members.computeIfAbsent(l.institutionId, k -> new LinkedHashMap<>()).put(l.studentId, now - 30L * 86400);
        for (Link l : seed.follows) follows.computeIfAbsent(l.from, k -> new LinkedHashMap<>()).put(l.to, now - 20L * 86400);
        int i = 0;
        for (SeedPost sp : seed.posts) {
            Post p = new Post();
            p.id = nextId("post");
            p.userId = sp.userId;
            p.title = sp.title;
            p.content = sp.content;
            p.imgs = sp.imgs == null ? "" : sp.imgs;
            p.created = p.updated = now - (10 - i++) * 3600L;
            posts.put(p.id, p);
        }
        bump("combo", 10000);
    }

    /** Loads the seed from a file, or (path null) from stub/backend/seed.json on the classpath. */
    static Store load(String path) {
        InputStream in = path != null ? null : Store.class.getResourceAsStream("/stub/backend/seed.json");
        if (path == null && in == null) throw new IllegalStateException("stub/backend/seed.json is not on the classpath");
        try (Reader r = path != null ? Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8) : new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(SEED_GSON.fromJson(r, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
    }

    // ---------- small helpers ----------

    static long now() { return System.currentTimeMillis() / 1000; }
    static String today() { return LocalDate.now(ZONE).format(DAY); }
    static String day(long epochSeconds) { return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate().format(DAY); }

    static String stamp(long epochSeconds) {
        return epochSeconds <= 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZONE).format(STAMP);
    }

    static boolean notEmpty(String s) { return s != null && !s.isEmpty(); }
    static String nz(String s) { return s == null ? "" : s; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    int nextId(String kind) { return counters.merge(kind, 1, Integer::sum); }
    private void bump(String kind, int atLeast) { counters.merge(kind, atLeast, Math::max); }

    String randomHex(int bytes) { return HexFormat.of().formatHex(randomBytes(bytes)); }
    private byte[] randomBytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }
    String randomDigits(int n) { return String.format("%0" + n + "d", random.nextInt((int) Math.pow(10, n))); }

    /** The phone as digits with its country code in front: "+86 138..." and ("138...", "86") give the same key. */
    static String phoneKey(String phone, String phoneCode) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        String cc = phoneCode == null ? "" : phoneCode.replaceAll("[^0-9]", "");
        if (!cc.isEmpty() && !(digits.startsWith(cc) && digits.length() - cc.length() >= 6)) digits = cc + digits;
        return digits;
    }

    User userByPhone(String phone, String phoneCode) {
        String key = phoneKey(phone, phoneCode);
        return users.values().stream().filter(u -> u.active && phoneKey(u.phone, u.phoneCode).equals(key)).findFirst().orElse(null);
    }

    User user(int id) { User u = users.get(id); return u != null && u.active ? u : null; }

    User userOrFail(String id) {
        User u = user(parseId(id));
        if (u == null) throw new ApiError(404, "User not found");
        return u;
    }

    static int parseId(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Content review: text holding a word of the seed's banned list is refused with code 1001. */
    void review(String... texts) {
        for (String t : texts)
            for (String w : settings.bannedWords)
                if (t != null && !w.isEmpty() && t.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT)))
                    throw new ApiError(1001, "Content not allowed: it contains \"" + w + "\"");
    }

    static <T> T found(T value, String what) {
        if (value == null) throw new ApiError(404, what + " not found");
        return value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> map, String key) { return (List<Object>) map.computeIfAbsent(key, k -> new ArrayList<>()); }

    /** One page in the app's list shape: {list, pagination{current, hasMore, lastPage, pageSize, total}}. */
    static <T> Map<String, Object> page(List<T> all, int page, int perPage, java.util.function.Function<T, Object> view) {
        int size = Math.max(1, perPage), p = Math.max(1, page), total = all.size(), last = Math.max(1, (total + size - 1) / size);
        List<Object> list = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(total, p * size); i++) list.add(view.apply(all.get(i)));
        return m("list", list, "pagination", m("current", p, "hasMore", p < last, "lastPage", last, "pageSize", size, "total", total));
    }

    Module moduleOf(Question q) {
        Topic t = topics.get(q.topicId);
        Section s = t == null ? null : sections.get(t.sectionId);
        return s == null ? null : modules.get(s.moduleId);
    }

    /** True when moduleId is 0 or the question belongs to that subject. */
    boolean inModule(int questionId, int moduleId) {
        Module x = moduleOf(questions.get(questionId));
        return moduleId == 0 || (x != null && x.id == moduleId);
    }

    Section sectionOf(Question q) {
        Topic t = topics.get(q.topicId);
        return t == null ? null : sections.get(t.sectionId);
    }

    List<Question> questionsOfTopic(int topicId) {
        return questions.values().stream().filter(q -> q.topicId == topicId).collect(Collectors.toList());
    }

    List<Topic> topicsOfModule(int moduleId) {
        return topics.values().stream().filter(t -> sections.containsKey(t.sectionId) && sections.get(t.sectionId).moduleId == moduleId)
                .collect(Collectors.toList());
    }

    StudySystem system(String code) { return seed.systems.stream().filter(s -> s.code.equalsIgnoreCase(nz(code))).findFirst().orElse(null); }
    School school(String code) { return seed.schools.stream().filter(s -> s.code.equalsIgnoreCase(nz(code))).findFirst().orElse(null); }

    /** The institution a user acts for: itself, or the one an admin (an institution account with institution_id) belongs to. */
    int institutionOf(User u) { return "institution".equals(u.role) ? u.institutionId != 0 ? u.institutionId : u.id : 0; }

    // ---------- answers and stats ----------

    List<Answer> answersOf(int userId) { return answers.stream().filter(a -> a.userId == userId).collect(Collectors.toList()); }

    /** Latest answer per question for a user. */
    Map<Integer, Answer> latestAnswers(int userId) {
        Map<Integer, Answer> out = new LinkedHashMap<>();
        for (Answer a : answers) if (a.userId == userId) out.put(a.questionId, a);
        return out;
    }

    Set<String> studyDays(int userId) { return answers.stream().filter(a -> a.userId == userId).map(a -> day(a.time)).collect(Collectors.toSet()); }

    // ---------- social graph ----------

    boolean isParentOf(int parent, int student) {
        return relations.values().stream().anyMatch(x -> x.status == 1 && x.parentId == parent && x.studentId == student);
    }

    boolean followsUser(int from, int to) { return follows.getOrDefault(from, Map.of()).containsKey(to); }
    boolean blocksUser(int from, int to) { return blocks.getOrDefault(from, Map.of()).containsKey(to); }

    /** "friend" (both follow), "following" (viewer follows), "followed" (other follows viewer) or "none". */
    String relationship(int viewer, int other) {
        boolean a = followsUser(viewer, other), b = followsUser(other, viewer);
        return a && b ? "friend" : a ? "following" : b ? "followed" : "none";
    }

    String blockState(int viewer, int other) {
        boolean a = blocksUser(viewer, other), b = blocksUser(other, viewer);
        return a && b ? "mutual" : a ? "blocking" : b ? "blocked" : "none";
    }

    List<Integer> fansOf(int userId) {
        return follows.keySet().stream().filter(id -> followsUser(id, userId) && user(id) != null).collect(Collectors.toList());
    }

    List<Integer> followingOf(int userId) {
        return follows.getOrDefault(userId, Map.of()).keySet().stream().filter(id -> user(id) != null).collect(Collectors.toList());
    }

    int postCount(int userId) { return (int) posts.values().stream().filter(p -> !p.deleted && !p.ad && p.userId == userId).count(); }

    // ---------- notifications and medals ----------

    /** Adds a notification for user to (not when it is the sender, or when to blocks from); returns it, or null. */
    Notification notify(int to, int from, int type, String body, int postId, int commentId) {
        if (to == from || user(to) == null || blocksUser(to, from)) return null;
        Notification n = new Notification();
        n.id = nextId("notification");
        n.userId = to;
        n.fromId = from;
        n.type = type;
        n.body = body;
        n.postId = postId;
        n.commentId = commentId;
        n.time = now();
        notifications.add(n);
        return n;
    }

    int medalMetric(User u, String metric) {
        switch (nz(metric)) {
            case "answers": return answersOf(u.id).size();
            case "correct": return (int) answersOf(u.id).stream().filter(a -> a.correct).count();
            case "study_days": return studyDays(u.id).size();
            case "posts": return postCount(u.id);
            case "fans": return fansOf(u.id).size();
            case "papers": return (int) paperAnswers.stream().filter(pa -> pa.userId == u.id).count();
            default: return 0;
        }
    }

    /** Marks medals whose rule the user now meets as earned and tells the user (type 102). */
    void awardMedals(User u) {
        Map<Integer, Long> earned = medalEarned.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        for (Medal md : seed.medals) {
            if (earned.containsKey(md.id) || !(nz(md.role).isEmpty() || md.role.equals(u.role))) continue;
            if (medalMetric(u, md.metric) >= md.threshold) {
                earned.put(md.id, now());
                notify(u.id, 0, 102, "You earned the medal \"" + md.name + "\"", 0, 0).medalId = md.id;
            }
        }
    }

    /** 0 = not earned, 1 = earned and not claimed, 2 = claimed. */
    int medalStatus(User u, Medal md) {
        if (medalClaims.getOrDefault(u.id, Map.of()).containsKey(md.id)) return 2;
        return medalEarned.getOrDefault(u.id, Map.of()).containsKey(md.id) ? 1 : 0;
    }

    // ---------- views (JSON shapes of the app's beans) ----------

    Map<String, Object> studentInfo(User u) {
        if (!u.hasStudentInfo) return null;
        StudySystem sys = system(u.systemCode);
        School sc = school(u.schoolCode);
        String t = stamp(u.updatedAt);
        return m("id", u.id, "user_id", u.id, "system_code", nz(u.systemCode), "school_code", nz(u.schoolCode),
                "entry_year", u.entryYear, "status", 1, "created_by", null, "last_modified_by", null,
                "created_at", stamp(u.createdAt), "updated_at", t,
                "study_system", sys == null ? m("id", 0, "code", nz(u.systemCode), "name", nz(u.systemCode), "description", "", "status", 1)
                        : m("id", sys.id, "code", sys.code, "name", sys.name, "description", sys.description, "status", 1,
                        "created_at", null, "updated_at", null),
                "school", schoolBean(sc, u.schoolCode));
    }

    Map<String, Object> schoolBean(School sc, String code) {
        if (sc == null) return m("id", 0, "country_code", "", "code", nz(code), "region_code", "", "cn_name", nz(code),
                "en_name", nz(code), "short_name_en", nz(code), "status", 1, "created_at", "", "updated_at", "", "full_name", nz(code));
        return m("id", sc.id, "country_code", sc.countryCode, "code", sc.code, "region_code", sc.regionCode, "cn_name", sc.cnName,
                "en_name", sc.enName, "short_name_en", sc.shortNameEn, "status", 1, "created_by", null, "last_modified_by", null,
                "created_at", "", "updated_at", "", "full_name", sc.enName);
    }

    Map<String, Object> verification(User u) {
        if (u.verifyResult == null && u.entName == null) return null;
        return m("ent_name", nz(u.entName), "license_no", nz(u.licenseNo), "verify_type", nz(u.verifyType), "user_id", u.id,
                "verify_status", "PASS".equals(u.verifyResult) ? "1" : notEmpty(u.verifyResult) ? "2" : "0",
                "updated_at", stamp(u.verifyTime), "created_at", stamp(u.verifyTime), "id", u.id,
                "verify_result", nz(u.verifyResult), "business_status", "PASS".equals(u.verifyResult) ? "OPEN" : "",
                "verify_time", stamp(u.verifyTime));
    }

    Map<String, Object> relationView(Relation r, int viewer) {
        User other = user(viewer == r.parentId ? r.studentId : r.parentId);
        if (other == null) other = new User();
        return m("select", false, "relation_id", r.id, "status", r.status, "phone_code", nz(other.phoneCode), "phone", nz(other.phone),
                "nickname", other.nickname, "avatar", other.avatar, "user_id", String.valueOf(other.id), "gender", other.gender);
    }

    Map<String, Object> userBean(User u) {
        List<Object> rel = new ArrayList<>();
        // Pending links are listed too (with their status); refused ones are not.
        for (Relation r : relations.values())
            if (r.status != 2 && (r.parentId == u.id || r.studentId == u.id)) rel.add(relationView(r, u.id));
        return m("id", u.id, "user_id", String.valueOf(u.id), "phone", nz(u.phone), "phone_code", nz(u.phoneCode),
                "country_code", nz(u.countryCode), "nickname", nz(u.nickname), "avatar", u.avatar, "role", nz(u.role),
                "name", u.name, "email", u.email, "gender", u.gender, "signature", nz(u.signature),
                "background_image", u.backgroundImage, "is_active", u.active, "status", 1,
                "last_login", u.lastLogin == 0 ? null : stamp(u.lastLogin), "created_at", stamp(u.createdAt),
                "updated_at", stamp(u.updatedAt), "im_token", u.imToken, "student_relations", rel,
                "student_info", studentInfo(u),
                "im", m("user_id", u.id, "im_username", String.valueOf(u.id), "im_avatar", u.avatar, "status", 1),
                "institution_verification", verification(users.getOrDefault(institutionOf(u), u)), "institution_id", u.institutionId);
    }

    Map<String, Object> payStats(User u) {
        long now = now();
        return m("date_translate", u.translateUntil > now ? stamp(u.translateUntil) : "",
                "first_reply_count", u.firstReplyCount, "date_cpaper", u.cpaperUntil > now ? stamp(u.cpaperUntil) : "",
                "thread_count", u.threadCount, "current_time", stamp(now), "first_send_count", u.firstSendCount);
    }

    String verifyTypeOf(User u) {
        return "institution".equals(u.role) ? nz(u.verifyType).isEmpty() ? "institution" : u.verifyType : "teacher".equals(u.role) ? "teacher" : "";
    }

    Map<String, Object> fansBean(User u, int viewer, long time) {
        return m("user_id", String.valueOf(u.id), "nickname", nz(u.nickname), "avatar", u.avatar, "post_count", postCount(u.id),
                "fan_count", fansOf(u.id).size(), "relationship_status", relationship(viewer, u.id), "created_time", time,
                "created_at", stamp(time), "phone", u.phone, "signature", u.signature, "role", u.role, "gender", u.gender,
                "select", false, "verify_type", verifyTypeOf(u));
    }

    Map<String, Object> postUser(User u, int viewer) {
        return m("id", u.id, "user_id", String.valueOf(u.id), "nickname", nz(u.nickname), "avatar", u.avatar, "role", u.role,
                "gender", u.gender, "signature", nz(u.signature), "verify_type", verifyTypeOf(u),
                "relationship_status", relationship(viewer, u.id), "ent_name", nz(u.entName));
    }

    int commentCount(int postId) { return (int) comments.values().stream().filter(c -> c.postId == postId && !c.deleted).count(); }

    Map<String, Object> postBean(Post p, int viewer) {
        User u = users.get(p.userId);
        Map<String, Object> b = m("id", p.id, "title", p.title, "content", p.content, "imgs", nz(p.imgs), "imgList", null,
                "status", p.status, "views", p.views, "likes", p.likes.size(), "stars", p.stars.size(), "comments", commentCount(p.id),
                "created_by", p.userId, "forbid", 0, "uid_role", u == null ? "" : u.role, "lng", p.lng, "lat", p.lat,
                "create_time", p.created, "update_time", p.updated, "user", u == null ? null : postUser(u, viewer),
                "user_post_status", m("star", p.stars.contains(viewer), "like", p.likes.contains(viewer)), "user_res", null,
                "topic_id", p.topicId, "mood_id", p.moodId, "isAd", p.ad);
        if (p.ad) b.putAll(m("url", p.adUrl, "image", p.adImage, "type", 1, "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? null : u.avatar, "ctime", p.created, "mtime", p.updated));
        return b;
    }

    /** Parses a JSON text that should hold an object (answers maps and the like); anything else gives an empty object. */
    static JsonObject jsonObject(String text) { JsonElement e = json(text); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
    static JsonArray jsonArray(String text) { JsonElement e = json(text); return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    private static JsonElement json(String text) {
        try {
            return text == null || text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** "3,7,9", "[3,7]" or "[\"3\"]" as ids (zeros and junk dropped). */
    static List<Integer> idList(String csv) {
        return Arrays.stream(nz(csv).replaceAll("[\\[\\]\"]", "").split(",")).map(Store::parseId).filter(id -> id != 0).collect(Collectors.toList());
    }

}
