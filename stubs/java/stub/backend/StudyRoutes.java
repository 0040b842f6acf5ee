// Stand-in for the app's backend server, for local runs and tests: base data (countries, schools,
// study systems, subjects), sections and topics, questions with answer checking and stars, the
// mistake book, study statistics, exam dates and schedules.
package stub.backend;

import static stub.backend.BackendServer.*;
import static stub.backend.Store.m;
import static stub.backend.Store.notEmpty;
import static stub.backend.Store.nz;

import java.time.*;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.stream.Collectors;

final class StudyRoutes {
    private final Store s;
    StudyRoutes(Store store) { this.s = store; }

    void register(BackendServer b) {
        b.route("GET", "/api/v1/common/countries", PUBLIC, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Country c : s.seed.countries)
                list.add(m("country", c.country, "english_name", c.englishName, "alpha2_code", c.alpha2Code, "phone_code", c.phoneCode));
            return m("list", list);
        });
        b.route("GET", "/api/v1/base-data/schools", PUBLIC, r -> schoolTree());
        b.route("POST", "/api/v1/base-data/schools/apply", AUTH, r -> {
            s.review(r.need("school_name"));
            Map<String, Object> a = m("id", s.nextId("school_apply"), "school_name", r.str("school_name"), "user_id", r.me().id, "status", 0);
            s.schoolApplications.add(a);
            return a;
        });
        b.route("GET", "/api/v1/base-data/study-systems-v2", PUBLIC, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.StudySystem x : s.seed.systems) list.add(m("id", x.id, "code", x.code, "name", x.name, "description", x.description));
            return list;
        });
        b.route("GET", "/api/v1/base-data/modules-all", OPTIONAL, this::modulesAll);
        b.route("GET", "/api/v1/base-data/modules-with-stats", AUTH, this::modulesWithStats);
        b.route("GET", "/api/v1/base-data/sections/tree", PUBLIC, r -> tree(r.needInt("module_id"), 0));
        b.route("GET", "/api/v1/sections/tree", AUTH, r -> tree(r.needInt("module_id"), r.me().id));
        b.route("GET", "/api/v1/modules/list", AUTH, r -> Store.page(new ArrayList<>(s.modules.values()), r.page(), r.perPage(20), x -> m(
                "module_id", x.id, "level_id", x.levelId, "level_name", nz(x.levelName), "subject_name", x.subjectName,
                "module_name", x.moduleName, "system_code", x.systemCode, "module_icon", nz(x.icon))));
        b.route("GET", "/api/v1/modules/topics", AUTH, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Topic t : s.topicsOfModule(module(r).id))
                out.add(m("topic_id", t.id, "topic_name", t.name, "cn_topic_name", nz(t.cnName), "jp_topic_name", nz(t.jpName),
                        "unit_name", nz(t.unitName), "selected", false));
            return out;
        });

        b.route("GET", "/api/v1/questions/detail", AUTH, r -> questionData(question(r.need("question_id")), r.me().id, 0));
        b.route("GET", "/api/v1/questions/topic", AUTH, this::topicQuestions);
        b.route("POST", "/api/v1/questions/check-answer", AUTH, this::checkAnswer);
        b.route("POST", "/api/v1/questions/question-star", AUTH, r -> {
            Store.Question q = question(r.need("question_id"));
            Map<Integer, Long> stars = s.questionStars.computeIfAbsent(r.me().id, k -> new LinkedHashMap<>());
            if ("1".equals(r.str("is_cancel"))) stars.remove(q.id);
            else stars.put(q.id, Store.now());
            return m("question_id", q.id, "star", stars.containsKey(q.id) ? 1 : 0);
        });
        b.route("GET", "/api/v1/questions/question-star-count", AUTH, r -> countsByModule(r, starred(r.me().id)));
        b.route("GET", "/api/v1/questions/incorrect-answers-count", AUTH, r -> countsByModule(r, mistakes(r.me().id)));
        b.route("POST", "/api/v1/questions/question-star-module", AUTH, r -> questionList(r, starred(r.me().id)));
        b.route("POST", "/api/v1/questions/incorrect-answers-module", AUTH, r -> questionList(r, mistakes(r.me().id)));

        b.route("GET", "/api/v1/progress/module-stats", AUTH, r -> {
            List<Object> out = new ArrayList<>();
            for (int id : Store.idList(r.need("module_id"))) if (s.modules.containsKey(id)) out.add(moduleStats(id, r.targetUserId()));
            return out;
        });
        b.route("GET", "/api/v1/study/user/weekly-records", AUTH, this::weeklyRecords);
        b.route("GET", "/api/v1/study/user/daily-accuracy", AUTH, r -> m("mine", daily(List.of(r.targetUserId()), 0, false), "average", daily(null, 0, false)));
        b.route("GET", "/api/v1/study/user/daily-accuracy-by-module", AUTH, r -> {
            int inst = s.institutionOf(r.me());
            List<Integer> mine = inst != 0 ? new ArrayList<>(s.members.getOrDefault(inst, Map.of()).keySet()) : List.of(r.me().id);
            return m("mine", daily(mine, module(r).id, inst != 0), "average", daily(null, module(r).id, false));
        });
        b.route("GET", "/api/v1/study/user/practice-summary", AUTH, this::practiceSummary);
        b.route("GET", "/api/v1/study/user/monthly-records", AUTH, this::monthlyRecords);
        b.route("GET", "/api/v1/study/user/monthly-answer", AUTH, r -> monthSummary(s.userOrFail(String.valueOf(r.targetUserId())), month(r).toString()));
        b.route("GET", "/api/v1/study/user/day-flags", AUTH, this::dayFlags);
        b.route("GET", "/api/v1/study/user/monthly-accuracy", AUTH, this::monthlyAccuracy);
        b.route("POST", "/api/v1/institution/accuracy_by_topics", AUTH, this::accuracyByTopics);

        b.route("GET", "/api/v1/study-plans/exam-dates", OPTIONAL, this::examDates);
        b.route("GET", "/api/v1/study-plans/user-examdate", AUTH, r -> userExamDate(r.me()));
        b.route("POST", "/api/v1/study-plans/set-user-examdate", AUTH, r -> {
            long v = r.number("exam_date", 0);
            if (v <= 0) throw new ApiError(422, "exam_date is required");
            r.me().examDate = v >= 1_000_000_000_000L ? v / 1000 : v;
            return userExamDate(r.me());
        });

        b.route("POST", "/api/v1/schedule/add_schedule", AUTH, this::addSchedule);
        b.route("GET", "/api/v1/schedule/get_schedules_by_date", AUTH, this::schedulesByDate);
        b.route("GET", "/api/v1/schedule/get_schedules", AUTH, this::schedules);
        b.route("DELETE", "/api/v1/schedule/destroy_schedule", AUTH, r -> {
            Store.Schedule x = Store.found(s.schedules.get(Store.parseId(r.need("id"))), "Schedule");
            if (x.opId != r.me().id && x.ownerId != r.me().id) throw new ApiError(403, "Only its creator or owner can delete a schedule");
            s.schedules.remove(x.id);
            return true;
        });
    }

    // ---------- base data ----------

    /** Countries, their regions, and the schools in each (the app's country > province > school tree). */
    private Object schoolTree() {
        Map<String, Map<String, Object>> countries = new LinkedHashMap<>(), regions = new HashMap<>();
        for (Store.School sc : s.seed.schools) {
            Store.Country c = s.seed.countries.stream().filter(x -> x.alpha2Code.equals(sc.countryCode)).findFirst().orElse(null);
            Map<String, Object> country = countries.computeIfAbsent(sc.countryCode, k -> m("code", k, "cn_name", c == null ? k : c.country,
                    "en_name", c == null ? k : c.englishName, "pinyin", "", "path", k, "children", new ArrayList<>()));
            Map<String, Object> region = regions.computeIfAbsent(sc.regionCode, k -> m("country", sc.countryCode, "positionForSection",
                    Store.list(country, "children").size(), "code", k, "cn_name", sc.regionCn, "en_name", sc.regionEn, "pinyin", "",
                    "path", sc.countryCode + "/" + k, "schools", new ArrayList<>()));
            if (!Store.list(country, "children").contains(region)) Store.list(country, "children").add(region);
            Store.list(region, "schools").add(m("code", sc.code, "cn_name", sc.cnName, "en_name", sc.enName, "country_code", sc.countryCode));
        }
        return new ArrayList<>(countries.values());
    }

    private Store.Module module(Req r) { return Store.found(s.modules.get(r.needInt("module_id")), "Subject"); }
    private Store.Question question(String id) { return Store.found(s.questions.get(Store.parseId(id)), "Question"); }

    Map<String, Object> subjectBean(Store.Module x, int userId) {
        List<Store.Topic> topics = s.topicsOfModule(x.id);
        int qn = topics.stream().mapToInt(t -> s.questionsOfTopic(t.id).size()).sum();
        return m("tags", nz(x.tags), "tags3", nz(x.tags3), "isSelected", false, "module_id", x.id, "subject_name", x.subjectName,
                "module_name", x.moduleName, "cn_module_name", x.cnModuleName, "topics_count", topics.size(), "questions_count", qn,
                "question_start_count", userId == 0 ? 0 : countIn(starred(userId), x.id),
                "mistake_count", userId == 0 ? 0 : countIn(mistakes(userId), x.id), "module_icon", x.icon,
                "edition", x.edition, "cn_edition", x.cnEdition, "moduleStats", userId == 0 ? null : moduleStats(x.id, userId),
                "system_code", x.systemCode);
    }

    private Object modulesAll(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : List.of("JINGSAI", "ALEVEL", "AP", "AS", "IB", "IGCSE", "OLEVEL", "SQA")) out.put(k, new ArrayList<>());
        boolean examOnly = "1".equals(r.str("is_exam"));
        String scene = r.str("scene_type");
        for (Store.Module x : s.modules.values()) {
            if (examOnly && !hasExamContent(x.id)) continue;
            // The app sends a comma list of scene codes ("1,3" exams and combos, "1,2" mistake book): 1 study, 3 exam.
            List<String> scenes = List.of(scene.toLowerCase().split(","));
            String code = "study".equalsIgnoreCase(nz(x.sceneType)) ? "1" : "exam".equalsIgnoreCase(nz(x.sceneType)) ? "3" : "";
            if (!scene.isEmpty() && !scenes.contains(nz(x.sceneType).toLowerCase()) && !scenes.contains(code) && !scene.equals("0")) continue;
            Store.list(out, x.systemCode).add(subjectBean(x, r.viewerId()));
        }
        return out;
    }

    private boolean hasExamContent(int moduleId) {
        return s.papers.values().stream().anyMatch(p -> p.moduleId == moduleId) || s.seed.pastPapers.stream().anyMatch(p -> p.moduleId == moduleId);
    }

    private Object modulesWithStats(Req r) {
        Store.User u = s.userOrFail(String.valueOf(r.targetUserId()));
        List<Object> out = new ArrayList<>();
        for (Store.Module x : s.modules.values())
            if ("JINGSAI".equals(x.systemCode) || x.systemCode.equals(u.systemCode) || !"student".equals(u.role)) out.add(subjectBean(x, u.id));
        return out;
    }

    // ---------- sections, topics and progress ----------

    Map<String, Object> progress(int topicId, int userId) {
        List<Store.Question> qs = s.questionsOfTopic(topicId);
        Map<Integer, Store.Answer> latest = userId == 0 ? Map.of() : s.latestAnswers(userId);
        int done = 0, right = 0, wrong = 0, next = -1;
        for (int i = 0; i < qs.size(); i++) {
            Store.Answer a = latest.get(qs.get(i).id);
            if (a == null) {
                if (next < 0) next = i;
                continue;
            }
            done++;
            if (a.correct) right++;
            else wrong++;
        }
        return m("total_questions", qs.size(), "completed_questions", done, "completion_rate", qs.isEmpty() ? 0.0 : (double) done / qs.size(),
                "next_question_index", Math.max(next, 0), "correct_questions", right, "incorrect_questions", wrong,
                "is_completed", !qs.isEmpty() && done == qs.size());
    }

    private Object tree(int moduleId, int userId) {
        Store.Module x = Store.found(s.modules.get(moduleId), "Subject");
        List<Object> out = new ArrayList<>();
        for (Store.Section sec : s.sections.values()) {
            if (sec.moduleId != moduleId) continue;
            List<Object> topics = new ArrayList<>();
            for (Store.Topic t : s.topics.values())
                if (t.sectionId == sec.id)
                    topics.add(m("id", t.id, "topic_id", t.id, "section_id", sec.id, "topic_name", t.name, "cn_topic_name", nz(t.cnName),
                            "type", t.type, "is_available", 1, "progress", progress(t.id, userId)));
            out.add(m("id", sec.id, "section_id", sec.id, "module_id", moduleId, "module_name", x.moduleName,
                    "cn_module_name", nz(x.cnModuleName), "section_name", sec.name, "cn_section_name", nz(sec.cnName), "topics", topics));
        }
        return out;
    }

    // ---------- questions ----------

    private static Map<String, Object> para(String text) {
        return m("type", "paragraph", "attrs", null, "content", List.of(m("type", "text", "text", text)));
    }

    Map<String, Object> questionData(Store.Question q, int userId, int index) {
        List<Object> problem = new ArrayList<>(List.of(para(q.text)));
        if (notEmpty(q.image)) problem.add(m("type", "image", "attrs", m("src", q.image, "alt", "", "width", 0, "height", 0)));
        List<Object> choices = new ArrayList<>();
        Set<String> right = ExamRoutes.letters(q.answer);
        for (int i = 0; i < q.choices.size(); i++) {
            String id = String.valueOf((char) ('A' + i));
            choices.add(m("id", id, "order", i, "content", List.of(para(q.choices.get(i))), "is_correct", right.contains(id)));
        }
        Map<String, Object> part = m("question_type", q.isChoice() ? "multiple_choice" : "structured", "problem", problem,
                "solution", List.of(para(q.solutionText())), "choices", choices);
        Store.Answer a = userId == 0 ? null : s.latestAnswers(userId).get(q.id);
        String created = Store.stamp(Store.now() - 180L * 86400);
        return m("id", q.id, "title", q.text, "question", m("id", "q" + q.id, "attributes", m("difficulty", nz(q.difficulty), "parts", List.of(part))),
                "question_type", part.get("question_type"), "question_index", index, "difficulty_level", nz(q.difficulty),
                "difficulty", nz(q.difficulty), "created_at", created, "updated_at", created,
                "user_answer", a == null ? "" : a.answer, "answer_time", a == null ? "" : Store.stamp(a.time),
                "is_correct", a != null && a.correct ? 1 : 0,
                "star", userId != 0 && s.questionStars.getOrDefault(userId, Map.of()).containsKey(q.id) ? 1 : 0);
    }

    private Store.Session session(int userId, int topicId) {
        return s.sessions.computeIfAbsent(userId + ":" + topicId, k -> new Store.Session(UUID.randomUUID().toString(), Store.now()));
    }

    private Object topicQuestions(Req r) {
        Store.Topic t = Store.found(s.topics.get(r.needInt("topic_id")), "Topic");
        int me = r.me().id;
        List<Store.Question> qs = s.questionsOfTopic(t.id);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < qs.size(); i++) list.add(questionData(qs.get(i), me, i));
        Store.Session x = session(me, t.id);
        Map<String, Object> pr = progress(t.id, me);
        boolean done = Boolean.TRUE.equals(pr.get("is_completed"));
        return m("questions", list, "first_session_uuid", x.uuid(),
                "first_exam_result", done ? m("correct_questions", pr.get("correct_questions"), "total_questions", qs.size()) : null,
                "exam_session", m("session_uuid", x.uuid(), "topic_id", String.valueOf(t.id), "total_questions", qs.size(),
                        "start_time", Store.stamp(x.start()), "session_status", done ? "completed" : "in_progress", "topic_name", t.name));
    }

    /** Judges a study answer: choice letters per choice part, then "yes"/"no" for a self-checked structured part. */
    static boolean judge(Store.Question q, String answer, boolean clientSays) {
        String a = nz(answer).trim();
        if (q.isChoice()) {
            Set<String> given = ExamRoutes.letters(a);
            given.removeAll(Set.of("YES", "NO"));
            return given.isEmpty() ? clientSays : given.equals(ExamRoutes.letters(q.answer));
        }
        String last = a.contains(",") ? a.substring(a.lastIndexOf(',') + 1).trim() : a;
        if (last.equalsIgnoreCase("yes")) return true;
        if (last.equalsIgnoreCase("no")) return false;
        return ExamRoutes.sameText(a, q.answer) || clientSays;
    }

    private Object checkAnswer(Req r) {
        Store.User me = r.me();
        Store.Question q = question(r.need("question_id"));
        String answer = r.need("user_answer");
        Store.Answer a = new Store.Answer();
        a.id = s.nextId("answer");
        a.userId = me.id;
        a.questionId = q.id;
        a.answer = answer;
        a.correct = judge(q, answer, r.integer("is_correct", 0) == 1);
        a.times = r.integer("times", (int) s.answers.stream().filter(x -> x.userId == me.id && x.questionId == q.id).count() + 1);
        a.time = Store.now();
        a.sessionUuid = session(me.id, q.topicId).uuid();
        s.answers.add(a);
        s.awardMedals(me);
        Store.Section sec = s.sectionOf(q);
        String at = Store.stamp(a.time);
        return m("session_uuid", a.sessionUuid, "user_id", me.id, "user_uuid", "u-" + me.id, "question_id", q.id, "topic_id", q.topicId,
                "section_id", sec == null ? 0 : sec.id, "module_id", sec == null ? 0 : sec.moduleId, "user_answer", answer,
                "is_correct", a.correct, "times", a.times, "answer_time", a.time,
                "timezone", nz(r.headers.getFirst("timezone")).isEmpty() ? Store.ZONE.getId() : r.headers.getFirst("timezone"),
                "updated_at", at, "created_at", at, "id", a.id);
    }

    private static Map<Integer, Long> newestFirst(Map<Integer, Long> times) {
        Map<Integer, Long> out = new LinkedHashMap<>();
        times.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    /** Starred questions of a user, newest first, as (question id -> time). */
    private Map<Integer, Long> starred(int userId) { return newestFirst(s.questionStars.getOrDefault(userId, Map.of())); }

    /** Questions the user ever answered wrong, newest wrong answer first (the mistake book). */
    private Map<Integer, Long> mistakes(int userId) {
        Map<Integer, Long> times = new HashMap<>();
        for (Store.Answer a : s.answers) if (a.userId == userId && !a.correct) times.put(a.questionId, a.time);
        return newestFirst(times);
    }

    private int countIn(Map<Integer, Long> qids, int moduleId) { return (int) qids.keySet().stream().filter(id -> s.inModule(id, moduleId)).count(); }

    private Object countsByModule(Req r, Map<Integer, Long> qids) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (int id : Store.idList(r.str("module_ids", r.str("module_id")))) out.put(String.valueOf(id), countIn(qids, id));
        return out;
    }

    private Object questionList(Req r, Map<Integer, Long> qids) {
        int moduleId = r.integer("module_id", 0);
        Map<Integer, Store.Answer> latest = s.latestAnswers(r.me().id);
        List<Integer> ids = qids.keySet().stream().filter(id -> s.inModule(id, moduleId)).collect(Collectors.toList());
        return Store.page(ids, r.page(), r.perPage(20), id -> {
            Store.Question q = s.questions.get(id);
            Store.Module x = s.moduleOf(q);
            Store.Section sec = s.sectionOf(q);
            Store.Answer a = latest.get(id);
            return m("id", q.id, "question_title", q.text, "qfile_name", "", "module_id", x == null ? 0 : x.id,
                    "question_type", q.isChoice() ? "multiple_choice" : "structured", "difficulty_level", nz(q.difficulty),
                    "module_name", x == null ? "" : x.moduleName, "subject_name", x == null ? "" : x.subjectName,
                    "section_name", sec == null ? "" : sec.name, "topic_name", s.topics.get(q.topicId).name,
                    "module_icon", x == null ? "" : nz(x.icon), "user_answer", a == null ? "" : a.answer,
                    "is_correct", a != null && a.correct, "answer_time", qids.get(id), "create_time", Store.stamp(qids.get(id)));
        });
    }

    // ---------- statistics ----------

    Map<String, Object> moduleStats(int moduleId, int userId) {
        List<Store.Topic> topics = s.topicsOfModule(moduleId);
        Map<Integer, Store.Answer> latest = s.latestAnswers(userId);
        int questions = 0, answered = 0, completed = 0;
        for (Store.Topic t : topics) {
            List<Store.Question> qs = s.questionsOfTopic(t.id);
            int done = (int) qs.stream().filter(q -> latest.containsKey(q.id)).count();
            questions += qs.size();
            answered += done;
            if (!qs.isEmpty() && done == qs.size()) completed++;
        }
        return m("answer_count", answered, "completed_topic_count", completed, "module_id", moduleId, "question_count", questions,
                "topic_count", topics.size());
    }

    /** Last 7 days of answers: for the given users summed, or (users == null) averaged over everyone who answered that day. */
    private List<Object> daily(List<Integer> users, int moduleId, boolean asFloat) {
        List<Object> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String day = LocalDate.now(Store.ZONE).minusDays(i).format(Store.DAY);
            int answers = 0, correct = 0;
            Set<Integer> who = new HashSet<>();
            for (Store.Answer a : s.answers) {
                if (!Store.day(a.time).equals(day) || !s.inModule(a.questionId, moduleId) || (users != null && !users.contains(a.userId))) continue;
                answers++;
                if (a.correct) correct++;
                who.add(a.userId);
            }
            if (users == null && !who.isEmpty()) {
                double n = who.size();
                out.add(m("date", day, "answer_count", Math.round(answers / n * 10) / 10.0, "correct_count", Math.round(correct / n * 10) / 10.0));
            } else {
                out.add(asFloat ? m("date", day, "answer_count", (double) answers, "correct_count", (double) correct)
                        : m("date", day, "answer_count", answers, "correct_count", correct));
            }
        }
        return out;
    }

    private Object weeklyRecords(Req r) {
        int user = r.targetUserId();
        LocalDate monday = LocalDate.now(Store.ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .minusWeeks(Math.abs(r.integer("week_offset", 0)));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = monday.plusDays(i).format(Store.DAY);
            out.add(m("date", day, "study", s.answersOf(user).stream().filter(a -> Store.day(a.time).equals(day)).count()));
        }
        return out;
    }

    private Object monthlyRecords(Req r) {
        int user = r.targetUserId();
        String month = r.str("month", r.str("date", Store.today()));
        YearMonth ym = YearMonth.parse(month.length() >= 7 ? month.substring(0, 7) : Store.today().substring(0, 7));
        List<Object> out = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String day = ym.atDay(d).format(Store.DAY);
            List<Store.Answer> that = s.answersOf(user).stream().filter(a -> Store.day(a.time).equals(day)).collect(Collectors.toList());
            long ok = that.stream().filter(a -> a.correct).count();
            out.add(m("answer_count", that.size(), "correct_count", ok, "date", day, "incorrect_count", that.size() - ok,
                    "study_times", that.stream().map(a -> a.sessionUuid).distinct().count()));
        }
        return out;
    }

    private Object practiceSummary(Req r) {
        return monthSummary(s.userOrFail(String.valueOf(r.targetUserId())), Store.today().substring(0, 7));
    }

    /** The month a request names by "month" (yyyy-MM, or a date in it); this month when absent. */
    private YearMonth month(Req r) {
        String month = r.str("month", r.str("date", Store.today()));
        return YearMonth.parse(month.length() >= 7 ? month.substring(0, 7) : Store.today().substring(0, 7));
    }

    /** One {date, study} per day of the month: study is the user's answers that day (0: no study). */
    private Object dayFlags(Req r) {
        int user = r.targetUserId();
        YearMonth ym = month(r);
        List<Object> out = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String day = ym.atDay(d).format(Store.DAY);
            out.add(m("date", day, "study", s.answersOf(user).stream().filter(a -> Store.day(a.time).equals(day)).count()));
        }
        return out;
    }

    /**
     * Per day of the month: the user's answers and right answers ("mine"), and the average over
     * everyone who answered that day, rounded to whole answers ("average").
     */
    private Object monthlyAccuracy(Req r) {
        int user = r.targetUserId();
        YearMonth ym = month(r);
        List<Object> mine = new ArrayList<>(), average = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String day = ym.atDay(d).format(Store.DAY);
            int answers = 0, correct = 0, all = 0, allCorrect = 0;
            Set<Integer> who = new HashSet<>();
            for (Store.Answer a : s.answers) {
                if (!Store.day(a.time).equals(day)) continue;
                all++;
                if (a.correct) allCorrect++;
                who.add(a.userId);
                if (a.userId == user) {
                    answers++;
                    if (a.correct) correct++;
                }
            }
            mine.add(m("date", day, "answer_count", answers, "correct_count", correct));
            int n = Math.max(who.size(), 1);
            average.add(m("date", day, "answer_count", Math.round((float) all / n), "correct_count", Math.round((float) allCorrect / n)));
        }
        return m("mine", mine, "average", average);
    }

    /**
     * Answers, study days and sessions of the user in month (yyyy-MM), with the school and country
     * ranks by answers among that month's users.
     */
    private Object monthSummary(Store.User u, String month) {
        Map<Integer, Long> counts = s.answers.stream().filter(a -> Store.day(a.time).startsWith(month))
                .collect(Collectors.groupingBy(a -> a.userId, Collectors.counting()));
        List<Store.Answer> mine = s.answersOf(u.id).stream().filter(a -> Store.day(a.time).startsWith(month)).collect(Collectors.toList());
        long correct = mine.stream().filter(a -> a.correct).count();
        return m("answer_count", mine.size(), "correct_count", correct, "incorrect_count", mine.size() - correct,
                "study_days", mine.stream().map(a -> Store.day(a.time)).distinct().count(),
                "study_times", mine.stream().map(a -> a.sessionUuid).distinct().count(),
                "school_rank", rank(u, counts, o -> notEmpty(u.schoolCode) && u.schoolCode.equals(o.schoolCode)),
                "country_rank", rank(u, counts, o -> nz(u.countryCode).equals(o.countryCode)));
    }

    /** 1-based place of the user by answers this month among the users that match; 0 when the user has none. */
    private int rank(Store.User u, Map<Integer, Long> counts, java.util.function.Predicate<Store.User> same) {
        if (!counts.containsKey(u.id)) return 0;
        return 1 + (int) counts.entrySet().stream().filter(e -> e.getValue() > counts.get(u.id) && s.user(e.getKey()) != null && same.test(s.user(e.getKey()))).count();
    }

    private Object accuracyByTopics(Req r) {
        int inst = s.institutionOf(r.me());
        Set<Integer> members = inst == 0 ? Set.of(r.me().id) : s.members.getOrDefault(inst, Map.of()).keySet();
        List<Store.Topic> topics = s.topicsOfModule(module(r).id);
        return Store.page(topics, r.page(), r.perPage(20), t -> {
            int all = 0, allOk = 0, mine = 0, mineOk = 0;
            for (Store.Answer a : s.answers) {
                if (s.questions.get(a.questionId).topicId != t.id) continue;
                all++;
                if (a.correct) allOk++;
                if (members.contains(a.userId)) { mine++; if (a.correct) mineOk++; }
            }
            return m("topic_id", t.id, "topic_name", t.name, "answer_count_all", all, "correct_count_all", allOk,
                    "answer_count_institution", mine, "correct_count_institution", mineOk);
        });
    }

    // ---------- exam dates ----------

    /** Next yyyy-MM-dd on or after today for a system's "MM-dd" exam day. */
    private String nextExamDay(String code) {
        Store.StudySystem x = s.system(code);
        if (x == null || !notEmpty(x.examDate)) return "";
        MonthDay md = MonthDay.parse("--" + x.examDate);
        LocalDate today = LocalDate.now(Store.ZONE);
        LocalDate d = md.atYear(today.getYear());
        return (d.isBefore(today) ? md.atYear(today.getYear() + 1) : d).format(Store.DAY);
    }

    private Object examDates(Req r) {
        Map<String, Object> dates = new LinkedHashMap<>();
        for (String k : List.of("ALEVEL", "AP", "IB", "IGCSE")) {
            dates.put(k, nextExamDay(k));
            dates.put(k.toLowerCase(Locale.ROOT), nextExamDay(k));
        }
        String remaining = "--";
        Store.User u = r.user;
        if (u != null && notEmpty(u.systemCode) && !nextExamDay(u.systemCode).isEmpty())
            remaining = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(Store.ZONE), LocalDate.parse(nextExamDay(u.systemCode))));
        return m("exam_dates", dates, "remaining_days", remaining, "question_star_count", u == null ? 0 : starred(u.id).size(),
                "incorrect_count", u == null ? 0 : mistakes(u.id).size());
    }

    private Object userExamDate(Store.User u) {
        long ts = u.examDate;
        if (ts == 0 && notEmpty(u.systemCode) && !nextExamDay(u.systemCode).isEmpty())
            ts = LocalDate.parse(nextExamDay(u.systemCode)).atStartOfDay(Store.ZONE).toEpochSecond();
        return m("exam_timestamp", ts, "exam_date", ts == 0 ? "" : Store.day(ts));
    }

    // ---------- schedules ----------

    /** Whose schedule a request is about: the caller, or a linked child / member the caller may plan for. */
    private int owner(Req r) {
        Store.User me = r.me();
        int id = Store.parseId(r.str("user_id"));
        if (id == 0 || id == me.id) return me.id;
        boolean allowed = s.members.getOrDefault(s.institutionOf(me), Map.of()).containsKey(id) || s.isParentOf(me.id, id);
        if (!allowed || s.user(id) == null) throw new ApiError(403, "You cannot see or change this user's schedule");
        return id;
    }

    private Object addSchedule(Req r) {
        Store.Schedule x = new Store.Schedule();
        x.ownerId = owner(r);
        x.opId = r.me().id;
        x.startDate = LocalDate.parse(r.need("start_date")).format(Store.DAY);
        x.endDate = LocalDate.parse(r.str("end_date", x.startDate)).format(Store.DAY);
        if (x.endDate.compareTo(x.startDate) < 0) throw new ApiError(422, "end_date is before start_date");
        x.startTime = r.str("start_time");
        x.endTime = r.str("end_time");
        x.content = r.need("content");
        s.review(x.content);
        x.frequency = r.str("frequency");
        for (int d : Store.idList(x.frequency)) if (d < 1 || d > 7) throw new ApiError(422, "frequency holds weekdays 1 (Monday) to 7");
        x.created = Store.now();
        x.id = s.nextId("schedule");
        s.schedules.put(x.id, x);
        return scheduleView(x, x.startDate);
    }

    private boolean occurs(Store.Schedule x, String day) {
        if (day.compareTo(x.startDate) < 0 || day.compareTo(x.endDate) > 0) return false;
        List<Integer> days = Store.idList(x.frequency);
        return days.isEmpty() || days.contains(LocalDate.parse(day).getDayOfWeek().getValue());
    }

    private String roleGroup(Store.User u) {
        return u == null ? "student" : "teacher".equals(u.role) ? "institution" : u.role;
    }

    private Map<String, Object> scheduleView(Store.Schedule x, String day) {
        Store.User op = s.users.get(x.opId);
        return m("start_date", x.startDate, "end_date", x.endDate, "start_time", x.startTime, "end_time", x.endTime, "content", x.content,
                "frequency", x.frequency, "id", String.valueOf(x.id), "op_id", String.valueOf(x.opId), "date", day, "status", x.status,
                "created_time", x.created, "nickname", op == null ? "" : op.nickname,
                "ent_name", entName(op),
                "created_at", Store.stamp(x.created), "role", roleGroup(op), "user_id", String.valueOf(x.ownerId));
    }

    /** The institution name shown on a schedule: the creator's own, or its institution's for a teacher. */
    private String entName(Store.User op) {
        if (op == null) return "";
        Store.User inst = op.institutionId != 0 ? s.users.get(op.institutionId) : null;
        return nz(op.entName).isEmpty() && inst != null ? nz(inst.entName) : nz(op.entName);
    }

    private List<Store.Schedule> onDay(int owner, String day) {
        List<Store.Schedule> out = new ArrayList<>();
        for (Store.Schedule x : s.schedules.values()) if (x.ownerId == owner && occurs(x, day)) out.add(x);
        out.sort(Comparator.comparing((Store.Schedule x) -> nz(x.startTime)));
        return out;
    }

    private Object schedulesByDate(Req r) {
        String day = LocalDate.parse(r.str("date", Store.today())).format(Store.DAY);
        List<Object> out = new ArrayList<>();
        for (Store.Schedule x : onDay(owner(r), day)) out.add(scheduleView(x, day));
        return out;
    }

    private Object schedules(Req r) {
        int owner = owner(r);
        LocalDate from = LocalDate.parse(r.str("start_date", YearMonth.now(Store.ZONE).atDay(1).toString()));
        LocalDate to = LocalDate.parse(r.str("end_date", YearMonth.from(from).atEndOfMonth().toString()));
        if (ChronoUnit.DAYS.between(from, to) > 366) throw new ApiError(422, "Ask for at most one year at a time");
        Map<String, Object> dates = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String day = d.format(Store.DAY);
            Map<String, Integer> counts = new LinkedHashMap<>(Map.of("student", 0, "parent", 0, "institution", 0));
            for (Store.Schedule x : onDay(owner, day)) {
                counts.merge(roleGroup(s.users.get(x.opId)), 1, Integer::sum);
                list.add(m("id", x.id, "code", roleGroup(s.users.get(x.opId)), "content", x.content, "start_time", x.startTime, "date", day));
            }
            if (counts.values().stream().anyMatch(c -> c > 0)) dates.put(day, counts);
        }
        return m("dates", dates, "schedules", list);
    }
}
