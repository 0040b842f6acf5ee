// Stand-in for the app's backend server, for local runs and tests: exam papers, past papers, combo
// papers drawn from the question bank, paper distribution, and submitted answers scored.
package stub.backend;

import static stub.backend.BackendServer.*;
import static stub.backend.Store.m;
import static stub.backend.Store.notEmpty;
import static stub.backend.Store.nz;

import com.google.gson.*;

import java.util.*;
import java.util.stream.Collectors;

final class ExamRoutes {
    private final Store s;
    ExamRoutes(Store store) { this.s = store; }

    void register(BackendServer b) {
        b.route("GET", "/api/v1/exam/papers_by_module_v2", AUTH, this::papersByModule);
        b.route("GET", "/api/v1/exam/questions_by_paper", AUTH, this::questionsByPaper);
        b.route("POST", "/api/v1/exam/draw_paper", AUTH, this::drawPaper);
        b.route("GET", "/api/v1/exam/paper_by_id", AUTH, r -> comboDetail(r, r.needInt("paper_id")));
        b.route("POST", "/api/v1/exam/module_answer", AUTH, this::submit);
        b.route("POST", "/api/v1/exam/reset_combo", AUTH, r -> {
            int id = r.needInt("paper_id");
            s.paperAnswers.removeIf(a -> a.paperId == id && a.userId == r.me().id);
            return null;
        });
        b.route("GET", "/api/v1/exam/my_papers", AUTH, r -> comboList(r, r.me().id, true));
        b.route("GET", "/api/v1/exam/child_papers", AUTH, r -> comboList(r, watched(r, r.need("user_id")), false));
        b.route("POST", "/api/v1/exam/distribute_paper", AUTH, this::distribute);
        b.route("GET", "/api/v1/exam/paper_students", AUTH, this::paperStudents);
        b.route("GET", "/api/v1/exam/paper_answers", AUTH, this::paperAnswers);
        b.route("GET", "/api/v1/exam/paper_sets", AUTH, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.StudySystem x : s.seed.systems) out.add(m("id", x.id, "code", x.code, "name", x.name, "count_m_papers", papersOfSystem(x.code)));
            return out;
        });
        b.route("GET", "/api/v1/exam/past_ops", AUTH, r -> {
            Set<String> years = new TreeSet<>(Comparator.reverseOrder()), tags = new TreeSet<>();
            for (Store.PastPaper p : pasts(r.needInt("module_id"))) { years.add(p.year); tags.add(p.tag); }
            return m("year", new ArrayList<>(years), "tags", new ArrayList<>(tags));
        });
        b.route("GET", "/api/v1/exam/pasts_by_module", AUTH, this::pastsGrouped);
        b.route("GET", "/api/v1/exam/past_pdf", AUTH, r -> {
            int id = r.needInt("paper_id");
            Store.PastPaper p = Store.found(s.seed.pastPapers.stream().filter(x -> x.id == id).findFirst().orElse(null), "Past paper");
            if (!unlocked(r.me(), p)) throw new ApiError(1502, "Buy the past paper pack to open this paper");
            return m("paper_id", p.id, "pdf1", url(r, p.pdf1), "pdf2", url(r, p.pdf2));
        });
        b.route("GET", "/api/v1/exam/students_by_system", AUTH, this::systemStudents);
    }

    // ---------- shared helpers ----------

    static Set<String> letters(String answer) {
        Set<String> out = new TreeSet<>();
        for (String p : nz(answer).split(",")) if (!p.trim().isEmpty()) out.add(p.trim().toUpperCase(Locale.ROOT));
        return out;
    }

    static boolean sameText(String a, String b) {
        return notEmpty(a) && notEmpty(b) && a.replaceAll("\\s+", "").equalsIgnoreCase(b.replaceAll("\\s+", ""));
    }

    private static String url(Req r, String path) { return nz(path).startsWith("/") ? r.baseUrl + path : nz(path); }

    private static Map<String, Object> item(String type, String content, String src) {
        return m("type", type, "content", content, "src", src, "contentTag", 0);
    }

    private Map<String, Object> examQuestion(Store.Question q, List<Integer> paperQuestions, String paperName, boolean withScore) {
        Set<String> right = letters(q.answer);
        int type = !q.isChoice() ? 3 : right.size() > 1 ? 2 : 1;
        List<Object> question = new ArrayList<>(List.of(item("text", q.text, null)));
        if (notEmpty(q.image)) question.add(item("image", null, q.image));
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < q.choices.size(); i++) {
            String idx = String.valueOf((char) ('A' + i));
            options.add(m("index", idx, "is_answer", right.contains(idx) ? 1 : 0, "content", List.of(item("text", q.choices.get(i), null))));
        }
        Store.Topic t = s.topics.get(q.topicId);
        long same = paperQuestions.stream().filter(id -> s.questions.get(id).topicId == q.topicId).count();
        Map<String, Object> v = m("questioin_id", q.id, "question_type", type,
                "question_type_name", type == 1 ? "Single choice" : type == 2 ? "Multiple choice" : "Short answer",
                "question", question, "options", options, "analysis", List.of(item("text", q.solutionText(), null)),
                "knowledge_points", List.of(m("id", String.valueOf(t.id), "topic_name", t.name, "cn_topic_name", nz(t.cnName),
                        "jp_topic_name", nz(t.jpName), "mquestions_count", same)),
                "tags", nz(q.tags), "paper_year", nz(q.paperYear), "paper_name", paperName);
        if (withScore) v.putAll(m("score", q.score, "remaining", ""));
        return v;
    }

    private Store.PaperAnswer latestAnswer(int paperId, int userId) {
        return s.paperAnswers.stream().filter(a -> a.paperId == paperId && a.userId == userId).reduce((a, b) -> b).orElse(null);
    }

    private Set<Integer> answeredBy(int paperId) {
        return s.paperAnswers.stream().filter(a -> a.paperId == paperId).map(a -> a.userId).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** A student the caller may look at: itself, a linked child, or a member of the caller's institution. */
    private int watched(Req r, String id) {
        Store.User me = r.me();
        int uid = Store.parseId(id);
        if (uid == 0 || uid == me.id) return me.id;
        boolean ok = s.members.getOrDefault(s.institutionOf(me), Map.of()).containsKey(uid);
        ok |= s.isParentOf(me.id, uid) || s.combos.values().stream().anyMatch(c -> c.ownerId == me.id && c.sentTo.contains(uid));
        if (!ok) throw new ApiError(403, "You cannot see this student's papers");
        return uid;
    }

    private int papersOfSystem(String code) { return (int) s.papers.values().stream().filter(p -> code.equals(s.modules.get(p.moduleId).systemCode)).count(); }

    // ---------- module papers and past papers ----------

    private List<Store.PastPaper> pasts(int moduleId) { return s.seed.pastPapers.stream().filter(p -> p.moduleId == moduleId).collect(Collectors.toList()); }

    /** Free, within a bought past-paper period, or bought one by one. */
    private boolean unlocked(Store.User u, Store.PastPaper p) {
        return p.productId == 0 || u.pastPapersUntil > Store.now()
                || s.orders.values().stream().anyMatch(o -> o.userId == u.id && o.payStatus == 1 && o.paperId == p.id);
    }

    private Map<String, Object> pastBean(Req r, Store.PastPaper p) {
        boolean open = unlocked(r.me(), p);
        Store.Product pr = s.products.get(p.productId);
        return m("title", p.title, "pdf1", open ? url(r, p.pdf1) : "", "pdf2", open ? url(r, p.pdf2) : "", "istop", p.istop,
                "paper_id", p.id, "id", p.id, "pay_id", open && p.productId != 0 ? p.productId : 0, "year", p.year, "tag", p.tag, "unlocked", open,
                "product", pr == null ? null : m("id", pr.id, "cost", m("price", pr.cost.price, "app_idval", pr.cost.appId,
                        "google_idval", pr.cost.googleId, "typeval", pr.cost.type, "unit", pr.cost.unit, "unitval", pr.cost.unit, "cu", pr.cost.cu)));
    }

    private Object papersByModule(Req r) {
        int moduleId = Store.found(s.modules.get(r.needInt("module_id")), "Subject").id;
        Map<String, Object> papers = m("1", new ArrayList<>(), "2", new ArrayList<>());
        int user = watched(r, r.str("user_id"));
        for (Store.Paper p : s.papers.values()) {
            if (p.moduleId != moduleId) continue;
            Store.PaperAnswer a = latestAnswer(p.id, user);
            Store.list(papers, String.valueOf(p.typeId)).add(m("paper_id", p.id, "paper_name", p.name, "paper_description", nz(p.description), "type_id", p.typeId,
                    "type_name", p.typeId == 2 ? "Diagnostic" : "Practice", "duration", p.duration, "question_count", p.questionIds.size(),
                    "answer_id", a == null ? 0 : a.id));
        }
        List<Object> past = new ArrayList<>();
        for (Store.PastPaper p : pasts(moduleId)) past.add(pastBean(r, p));
        return m("papers", papers, "past", past, "past_count", past.size(), "pastCount", past.size());
    }

    private Object pastsGrouped(Req r) {
        String year = r.str("year"), tag = r.str("tag", r.str("tags"));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Store.PastPaper p : pasts(r.needInt("module_id")))
            if ((year.isEmpty() || year.equals(p.year)) && (tag.isEmpty() || tag.equals(p.tag)))
                groups.computeIfAbsent(p.tag, k -> new ArrayList<>()).add(pastBean(r, p));
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            out.add(m("group_index", i, "groupIndex", i, "group_name", e.getKey(), "groupName", e.getKey(), "list", e.getValue()));
            i++;
        }
        return out;
    }

    private Object questionsByPaper(Req r) {
        Store.Paper p = Store.found(s.papers.get(r.needInt("paper_id")), "Paper");
        int user = watched(r, r.str("user_id"));
        List<Object> qs = new ArrayList<>();
        for (int id : p.questionIds) qs.add(examQuestion(s.questions.get(id), p.questionIds, p.name, true));
        Store.PaperAnswer a = latestAnswer(p.id, user);
        return m("paper", m("id", p.id, "name", p.name, "description", nz(p.description), "duration", p.duration), "questions", qs,
                "answers", a == null ? Map.of() : a.answers, "use_time", a == null ? 0 : a.useTime, "count_questions", p.questionIds.size(),
                "score", a == null ? 0 : a.score, "total_score", a == null ? 0 : a.totalScore);
    }

    // ---------- combo papers ----------

    private Object drawPaper(Req r) {
        Store.User me = r.me();
        Store.Module x = Store.found(s.modules.get(r.needInt("module_id")), "Subject");
        int count = r.needInt("count_question");
        if (count <= 0) throw new ApiError(422, "count_question must be at least 1");
        if (me.cpaperUntil <= Store.now()) {
            long today = s.combos.values().stream().filter(c -> c.ownerId == me.id && Store.day(c.createdAt).equals(Store.today())).count();
            if (today >= s.settings.freeComboPapersPerDay) throw new ApiError(1502, "Free combo papers for today are used up; buy combo papers to make more");
        }
        List<Integer> topicIds = Store.idList(r.str("topics"));
        String level = r.str("level").toLowerCase(Locale.ROOT);
        Map<Integer, Store.Answer> latest = s.latestAnswers(me.id);
        List<Store.Question> pool = new ArrayList<>();
        for (Store.Topic t : s.topicsOfModule(x.id)) {
            if (!topicIds.isEmpty() && !topicIds.contains(t.id)) continue;
            for (Store.Question q : s.questionsOfTopic(t.id))
                if (!List.of("easy", "medium", "hard").contains(level) || level.equals(q.difficulty)) pool.add(q);
        }
        if (pool.isEmpty()) throw new ApiError(1010, "No questions match these topics and level");
        // Unseen questions first, then the ones answered wrong, then the rest.
        pool.sort(Comparator.comparingInt((Store.Question q) -> latest.get(q.id) == null ? 0 : latest.get(q.id).correct ? 2 : 1)
                .thenComparingInt(q -> q.id));
        Store.Combo c = new Store.Combo();
        c.id = s.nextId("combo");
        c.moduleId = x.id;
        c.ownerId = me.id;
        c.name = r.str("paper_name", x.moduleName + " combo");
        s.review(c.name);
        c.level = r.str("level");
        c.topics = r.str("topics");
        c.tag = r.str("tag");
        c.createdAt = Store.now();
        for (int i = 0; i < Math.min(count, pool.size()); i++) c.questionIds.add(pool.get(i).id);
        s.combos.put(c.id, c);
        return comboDetail(r, c.id);
    }

    private Object comboDetail(Req r, int paperId) {
        Store.Combo c = s.combos.get(paperId);
        Store.Paper p = s.papers.get(paperId);
        if (c == null && p == null) throw new ApiError(404, "Paper not found");
        int user = watched(r, r.str("user_id"));
        List<Integer> ids = c != null ? c.questionIds : p.questionIds;
        String name = c != null ? c.name : p.name;
        Store.Module x = s.modules.get(c != null ? c.moduleId : p.moduleId);
        Store.User owner = c == null ? null : s.users.get(c.ownerId);
        List<Object> qs = new ArrayList<>();
        for (int id : ids) qs.add(examQuestion(s.questions.get(id), ids, name, false));
        Map<String, Integer> correct = new LinkedHashMap<>();
        Set<Integer> answered = answeredBy(paperId);
        for (int uid : answered)
            for (Map.Entry<String, Integer> e : latestAnswer(paperId, uid).correct.entrySet()) correct.merge(e.getKey(), e.getValue(), Integer::sum);
        Store.PaperAnswer mine = latestAnswer(paperId, user);
        return m("paper", m("id", paperId, "name", name, "level_id", x.levelId, "from_user_id", owner == null ? "" : String.valueOf(owner.id),
                        "from_user_role", owner == null ? null : owner.role, "created_at", c == null ? 0 : c.createdAt),
                "paper_count", m("count_sent", c == null ? 0 : c.sentTo.size(), "count_answerd", answered.size(), "is_correct", correct),
                "questions", qs, "answers", mine == null ? Map.of() : mine.answers, "count_questions", ids.size());
    }

    private Map<String, Object> comboItem(Store.Combo c, int userId, boolean withCounts) {
        Store.Module x = s.modules.get(c.moduleId);
        Store.User owner = s.users.get(c.ownerId);
        Store.PaperAnswer a = latestAnswer(c.id, userId);
        Map<String, Object> v = m("id", c.id, "name", c.name, "level", nz(c.level), "topics", nz(c.topics), "level_id", x.levelId,
                "level_name", nz(x.levelName), "subject_name", x.subjectName, "question_count", c.questionIds.size(),
                "from_user_id", String.valueOf(c.ownerId), "from_user_role", owner == null ? null : owner.role,
                "answer_id", a == null ? 0 : a.id, "created_at", c.createdAt);
        if (withCounts) v.putAll(m("count_answerd", answeredBy(c.id).size(), "count_sent", c.sentTo.size()));
        return v;
    }

    private Object comboList(Req r, int userId, boolean withCounts) {
        // A subject page sends module_id: only that subject's papers then.
        int module = r.integer("module_id", 0);
        List<Store.Combo> list = s.combos.values().stream().filter(c -> c.ownerId == userId || c.sentTo.contains(userId))
                .filter(c -> module == 0 || c.moduleId == module)
                .sorted(Comparator.comparingInt((Store.Combo c) -> c.id).reversed()).collect(Collectors.toList());
        return Store.page(list, r.page(), r.perPage(20), c -> comboItem(c, userId, withCounts));
    }

    private Object distribute(Req r) {
        Store.User me = r.me();
        Store.Combo c = Store.found(s.combos.get(r.needInt("paper_id")), "Paper");
        if (c.ownerId != me.id) throw new ApiError(403, "Only the paper's owner can send it");
        List<Integer> ids = Store.idList(r.str("user_ids", r.str("user_id")));
        if (ids.isEmpty()) throw new ApiError(422, "user_ids is required");
        for (int uid : ids) {
            watched(r, String.valueOf(uid));
            Store.Notification n = c.sentTo.add(uid) ? s.notify(uid, me.id, 103, me.nickname + " sent you the paper \"" + c.name + "\"", 0, 0) : null;
            if (n != null) n.paperId = c.id;
        }
        return m("paper_id", c.id, "count_sent", c.sentTo.size());
    }

    /** Scores a submitted paper: choice answers against the key, short answers by the self-check the client sends. */
    private Object submit(Req r) {
        Store.User me = r.me();
        int paperId = r.needInt("paper_id");
        Store.Combo c = s.combos.get(paperId);
        Store.Paper p = s.papers.get(paperId);
        if (c == null && p == null) throw new ApiError(404, "Paper not found");
        if (c != null && c.ownerId != me.id && !c.sentTo.contains(me.id)) throw new ApiError(403, "This paper was not sent to you");
        List<Integer> ids = c != null ? c.questionIds : p.questionIds;
        JsonObject given = Store.jsonObject(r.need("answers"));
        JsonObject selfCheck = Store.jsonObject(r.str("is_correct"));
        Store.PaperAnswer a = new Store.PaperAnswer();
        a.id = s.nextId("paper_answer");
        a.paperId = paperId;
        a.userId = me.id;
        a.time = Store.now();
        a.useTime = r.number("use_time", 0);
        for (int id : ids) {
            Store.Question q = s.questions.get(id);
            String key = String.valueOf(id);
            JsonElement e = given.get(key);
            String ans = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            a.answers.put(key, ans);
            boolean ok;
            if (q.isChoice()) ok = !ans.isEmpty() && letters(ans.replace("[", "").replace("]", "").replace("\"", "")).equals(letters(q.answer));
            else {
                JsonElement sc = selfCheck.get(key);
                ok = sc != null && !sc.isJsonNull() ? "1".equals(sc.getAsString()) || "true".equals(sc.getAsString())
                        : "yes".equalsIgnoreCase(ans) || sameText(ans, q.answer);
            }
            a.correct.put(key, ok ? 1 : 0);
            if (ok) {
                a.correctCount++;
                a.score += q.score;
            }
            a.totalScore += q.score;
        }
        // The app sends its time (seconds) inside the answers and reads it back from there.
        JsonElement time = given.get("use_time");
        if (time != null && time.isJsonPrimitive()) a.answers.put("use_time", time.getAsString());
        s.paperAnswers.add(a);
        s.awardMedals(me);
        if (c != null && c.ownerId != me.id)
            s.notify(c.ownerId, me.id, 103, me.nickname + " handed in \"" + c.name + "\": " + a.correctCount + "/" + ids.size(), 0, 0);
        return m("answer_id", a.id, "paper_id", paperId, "correct_count", a.correctCount, "count_questions", ids.size(),
                "score", a.score, "total_score", a.totalScore, "is_correct", a.correct);
    }

    // ---------- students of a paper or a system ----------

    private Map<String, Object> studentItem(Store.User u, int paperId) {
        Map<String, Object> bean = s.userBean(u);
        bean.put("mobile", u.phone);
        Store.StudySystem sys = s.system(u.systemCode);
        Store.PaperAnswer a = paperId == 0 ? null : latestAnswer(paperId, u.id);
        Map<String, Object> v = m("selected", false, "id", u.id, "user_id", u.id, "system_code", nz(u.systemCode), "school_code", nz(u.schoolCode),
                "entry_year", u.entryYear, "status", a == null ? 0 : 1, "created_by", null, "last_modified_by", null,
                "created_at", Store.stamp(u.createdAt), "updated_at", Store.stamp(u.updatedAt), "user", bean,
                "study_system", sys == null ? null : m("id", sys.id, "code", sys.code, "name", sys.name, "description", sys.description,
                        "exam_date", 0, "count_m_papers", papersOfSystem(sys.code), "status", 1, "created_at", null, "updated_at", null,
                        "ctime", 0, "mtime", 0),
                "school", s.school(u.schoolCode) == null ? null : s.schoolBean(s.school(u.schoolCode), u.schoolCode));
        if (paperId != 0) v.put("paper_id", paperId);
        return v;
    }

    private Object paperStudents(Req r) {
        Store.Combo c = Store.found(s.combos.get(r.needInt("paper_id")), "Paper");
        if (c.ownerId != r.me().id) throw new ApiError(403, "Only the paper's owner can see who got it");
        String k = r.str("keyword").toLowerCase(Locale.ROOT);
        List<Store.User> list = new ArrayList<>();
        // The students it went to, then the institution's other students of the system (paper_id only on those sent).
        Set<Integer> ids = new LinkedHashSet<>(c.sentTo);
        String sys = r.str("system_code").toUpperCase(Locale.ROOT);
        for (int id : s.members.getOrDefault(s.institutionOf(r.me()), Map.of()).keySet()) {
            Store.User u = s.user(id);
            if (u != null && u.active && "student".equals(u.role) && (sys.isEmpty() || sys.equals(u.systemCode))) ids.add(id);
        }
        for (int id : ids) {
            Store.User u = s.user(id);
            if (u != null && (k.isEmpty() || nz(u.nickname).toLowerCase(Locale.ROOT).contains(k))) list.add(u);
        }
        return Store.page(list, r.page(), r.perPage(20), u -> studentItem(u, c.sentTo.contains(u.id) ? c.id : 0));
    }

    private Object paperAnswers(Req r) {
        int paperId = r.needInt("paper_id");
        Store.Combo c = s.combos.get(paperId);
        if (c != null && c.ownerId != r.me().id) throw new ApiError(403, "Only the paper's owner can see the answers");
        List<Object> out = new ArrayList<>();
        // A combo paper lists every student it was sent to; one not yet submitted has answer_id 0.
        Set<Integer> uids = new LinkedHashSet<>(c != null ? c.sentTo : Set.of());
        uids.addAll(answeredBy(paperId));
        for (int uid : uids) {
            Store.User u = s.user(uid);
            if (u == null || (c == null && uid != r.me().id && !s.members.getOrDefault(s.institutionOf(r.me()), Map.of()).containsKey(uid))) continue;
            Store.PaperAnswer a = latestAnswer(paperId, uid);
            out.add(m("paper_id", paperId, "user_id", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                    "phone_code", u.phoneCode, "phone", u.phone, "answer_id", a == null ? 0 : a.id, "is_correct", a == null ? m() : a.correct));
        }
        return out;
    }

    private Object systemStudents(Req r) {
        int inst = s.institutionOf(r.me());
        String sys = r.str("system_code").toUpperCase(Locale.ROOT);
        String k = r.str("keyword").toLowerCase(Locale.ROOT);
        Set<Integer> pool = inst != 0 ? s.members.getOrDefault(inst, Map.of()).keySet() : null;
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (!u.active || !"student".equals(u.role) || (pool != null && !pool.contains(u.id))) continue;
            if (pool == null && !s.isParentOf(r.me().id, u.id)) continue;
            if ((sys.isEmpty() || sys.equals(u.systemCode)) && (k.isEmpty() || nz(u.nickname).toLowerCase(Locale.ROOT).contains(k))) list.add(u);
        }
        return Store.page(list, r.page(), r.perPage(20), u -> studentItem(u, 0));
    }
}
