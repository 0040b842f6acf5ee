// Stand-in for the app's backend server, for local runs and tests: posts, comments, likes and stars,
// reports, notifications (lists and mark read), medals, and ranks computed from the stored data.
package stub.backend;

import static stub.backend.BackendServer.*;
import static stub.backend.Store.m;
import static stub.backend.Store.nz;

import com.google.gson.*;

import java.util.*;
import java.util.stream.Collectors;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

final class SocialRoutes {
    static final String SYSTEM_TYPES = "101,102,103,104", LIKE_TYPES = "202,203,205", COMMENT_TYPES = "201,204,206", FOLLOW_TYPES = "301";
    private final Store s;
    SocialRoutes(Store store) { this.s = store; }

    void register(BackendServer b) {
        b.route("GET", "/api/v1/post/list", OPTIONAL, r -> {
            int uid = Store.parseId(r.str("user_id"));
            String k = r.str("keyword").toLowerCase(Locale.ROOT);
            return postPage(r, p -> (uid == 0 || p.userId == uid)
                    && (k.isEmpty() || (nz(p.title) + " " + nz(p.content)).toLowerCase(Locale.ROOT).contains(k)), null);
        });
        b.route("GET", "/api/v1/post/star_list", AUTH, r -> {
            int uid = r.targetUserId();
            return postPage(r, p -> p.stars.contains(uid), null);
        });
        b.route("GET", "/api/v1/post/recommend", OPTIONAL, r -> postPage(r, p -> p.userId != r.viewerId(), this::hotScore));
        b.route("GET", "/api/v1/post/detail", OPTIONAL, r -> {
            Store.Post p = post(r.need("post_id"), r);
            p.views++;
            return s.postBean(p, r.viewerId());
        });
        b.route("POST", "/api/v1/post/create", AUTH, this::createPost);
        b.route("POST", "/api/v1/post/like/{id}", AUTH, r -> toggle(r, true, true));
        b.route("POST", "/api/v1/post/unlike/{id}", AUTH, r -> toggle(r, true, false));
        b.route("POST", "/api/v1/post/star/{id}", AUTH, r -> toggle(r, false, true));
        b.route("POST", "/api/v1/post/unstar/{id}", AUTH, r -> toggle(r, false, false));
        b.route("DELETE", "/api/v1/post/{id}", AUTH, r -> {
            Store.Post p = post(r.var("id"), r);
            if (p.userId != r.me().id) throw new ApiError(403, "Only the author can delete a post");
            p.deleted = true;
            return m("status", true);
        });
        b.route("POST", "/api/v1/post/report", AUTH, r -> {
            s.reports.add(m("type", r.integer("type", 0), "ext_id", r.integer("ext_id", 0), "content", r.str("content"), "ext", r.str("ext"),
                    "user_id", r.me().id, "time", Store.now()));
            r.message = "Thank you, we received your report";
            return null;
        });
        b.route("GET", "/api/v1/post/hot_rank", OPTIONAL, this::hotRank);
        b.route("GET", "/api/v1/post/comment/list", OPTIONAL, this::commentList);
        b.route("POST", "/api/v1/post/comment/add", AUTH, this::addComment);
        b.route("POST", "/api/v1/post/comment/like/{id}", AUTH, r -> likeComment(r, true));
        b.route("POST", "/api/v1/post/comment/unlike/{id}", AUTH, r -> likeComment(r, false));
        b.route("DELETE", "/api/v1/post/comment/{id}", AUTH, r -> {
            Store.Comment c = comment(r.var("id"));
            Store.Post p = s.posts.get(c.postId);
            if (c.userId != r.me().id && (p == null || p.userId != r.me().id)) throw new ApiError(403, "You cannot delete this comment");
            c.deleted = true;
            for (Store.Comment x : s.comments.values()) if (x.rootId == c.id) x.deleted = true;
            return true;
        });

        b.route("GET", "/api/v1/notifications/list", AUTH, r -> notifications(r, r.str("type", SYSTEM_TYPES)));
        b.route("GET", "/api/v1/notifications/comments", AUTH, r -> notifications(r, COMMENT_TYPES));
        b.route("GET", "/api/v1/notifications/likes", AUTH, r -> notifications(r, LIKE_TYPES));
        b.route("GET", "/api/v1/notifications/follows", AUTH, r -> notifications(r, FOLLOW_TYPES));
        b.route("POST", "/api/v1/notifications/mark-as-read", AUTH, r -> {
            List<Integer> types = Store.idList(r.str("type")), ids = Store.idList(r.str("ids"));
            for (Store.Notification n : s.notifications)
                if (n.userId == r.me().id && (types.contains(n.type) || ids.contains(n.id) || (types.isEmpty() && ids.isEmpty()))) n.read = true;
            return true;
        });

        b.route("GET", "/api/v1/medal/list", AUTH, this::medals);
        b.route("POST", "/api/v1/medal/claim", AUTH, r -> {
            Store.User me = r.me();
            s.awardMedals(me);
            Store.Medal md = medal(r.needInt("medal_id"));
            int status = s.medalStatus(me, md);
            if (status == 0) throw new ApiError(1004, "This medal is not earned yet");
            if (status == 2) throw new ApiError(1004, "This medal was already claimed");
            s.medalClaims.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(md.id, Store.now());
            return medalItem(r, me, md);
        });

        b.route("GET", "/api/v1/rank/students", OPTIONAL, r -> studentRank(r, r.str("scope", "all")));
        b.route("GET", "/api/v1/rank/friends", AUTH, r -> studentRank(r, "friends"));
        b.route("GET", "/api/v1/rank/institutions", OPTIONAL, this::institutionRank);
    }

    // ---------- posts ----------

    private boolean visible(Store.Post p, int viewer) {
        return !p.deleted && !p.ad && s.user(p.userId) != null && (viewer == 0 || "none".equals(s.blockState(viewer, p.userId)));
    }

    private Store.Post post(String id, Req r) {
        Store.Post p = s.posts.get(Store.parseId(id));
        return Store.found(p != null && visible(p, r.viewerId()) ? p : null, "Post");
    }

    private Store.Comment comment(String id) {
        Store.Comment c = s.comments.get(Store.parseId(id));
        return Store.found(c != null && !c.deleted ? c : null, "Comment");
    }

    private double hotScore(Store.Post p) {
        return p.likes.size() * 3 + p.stars.size() * 2 + s.commentCount(p.id) * 2 + p.views * 0.1;
    }

    private Object postPage(Req r, Predicate<Store.Post> filter, ToDoubleFunction<Store.Post> score) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : s.posts.values()) if (visible(p, r.viewerId()) && filter.test(p)) list.add(p);
        Comparator<Store.Post> newest = Comparator.comparingLong((Store.Post p) -> p.created).thenComparingInt(p -> p.id).reversed();
        list.sort(score == null ? newest : Comparator.comparingDouble(score).reversed().thenComparing(newest));
        return Store.page(list, r.page(), r.perPage(20), p -> s.postBean(p, r.viewerId()));
    }

    private Object createPost(Req r) {
        Store.User me = r.me();
        String title = r.str("title"), content = r.str("content", r.str("content_en", r.str("content_zh")));
        if (title.isEmpty() && content.isEmpty()) throw new ApiError(422, "title or content is required");
        s.review(title, content);
        if (s.institutionOf(me) != 0
                && s.posts.values().stream().filter(p -> p.userId == me.id && Store.day(p.created).equals(Store.today())).count() >= s.settings.institutionDailyPostLimit)
            throw new ApiError(1503, "Institutions can publish " + s.settings.institutionDailyPostLimit + " posts a day");
        Store.Post p = new Store.Post();
        p.id = s.nextId("post");
        p.userId = me.id;
        p.title = title;
        p.content = content;
        String imgs = r.str("imgs");
        p.imgs = imgs.isEmpty() ? "" : Store.jsonArray(imgs).toString();
        p.topicId = r.integer("topic_id", 0);
        p.moodId = r.integer("mood_id", 0);
        p.lng = r.str("lng");
        p.lat = r.str("lat");
        p.created = p.updated = Store.now();
        s.posts.put(p.id, p);
        s.awardMedals(me);
        return s.postBean(p, me.id);
    }

    private Object toggle(Req r, boolean like, boolean on) {
        Store.Post p = post(r.var("id"), r);
        int me = r.me().id;
        Set<Integer> set = like ? p.likes : p.stars;
        if (on && set.add(me)) {
            s.notify(p.userId, me, like ? 202 : 203, r.me().nickname + (like ? " liked your post" : " starred your post"), p.id, 0);
        } else if (!on) {
            set.remove(me);
        }
        return m("likes", p.likes.size(), "stars", p.stars.size(), "user_post_status", m("star", p.stars.contains(me), "like", p.likes.contains(me)));
    }

    private Object hotRank(Req r) {
        List<Store.Post> list = s.posts.values().stream().filter(p -> visible(p, r.viewerId()))
                .sorted(Comparator.comparingDouble(this::hotScore).reversed().thenComparingInt(p -> p.id)).collect(Collectors.toList());
        return Store.page(list, r.page(), r.perPage(20), p -> {
            Store.User u = s.user(p.userId);
            return m("id", p.id, "title", nz(p.title), "content", nz(p.content), "imgs", nz(p.imgs), "status", p.status,
                    "user_id", String.valueOf(u.id), "avatar", nz(u.avatar), "nickname", u.nickname, "like_count", p.likes.size(),
                    "star_count", p.stars.size(), "comment_count", s.commentCount(p.id), "view_count", p.views, "role", u.role,
                    "relationship_status", s.relationship(r.viewerId(), u.id), "imgList", null, "verify_type", s.verifyTypeOf(u),
                    "score", hotScore(p));
        });
    }

    // ---------- comments ----------

    private Map<String, Object> commentUser(Store.User u) {
        Store.School sc = u == null ? null : s.school(u.schoolCode);
        return u == null ? null : m("id", u.id, "nickname", u.nickname, "user_id", String.valueOf(u.id), "avatar", u.avatar,
                "ext", sc == null ? null : m("country_code", sc.countryCode, "code", sc.code, "region_code", sc.regionCode,
                        "cn_name", sc.cnName, "en_name", sc.enName, "short_name_en", sc.shortNameEn));
    }

    private Map<String, Object> commentView(Store.Comment c, int viewer, boolean withReplies) {
        Store.Comment to = s.comments.get(c.replyTo);
        Store.User toUser = to == null ? null : s.users.get(to.userId);
        List<Object> imgs = new ArrayList<>();
        for (JsonElement e : Store.jsonArray(c.imgs))
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                imgs.add(m("url", o.has("url") ? o.get("url").getAsString() : "", "width", o.has("width") ? o.get("width").getAsInt() : 0,
                        "height", o.has("height") ? o.get("height").getAsString() : "0"));
            } else if (e.isJsonPrimitive()) imgs.add(m("url", e.getAsString(), "width", 0, "height", "0"));
        List<Object> ats = new ArrayList<>();
        for (JsonElement e : Store.jsonArray(c.ats))
            if (e.isJsonObject() && e.getAsJsonObject().has("user_id"))
                ats.add(m("user_id", e.getAsJsonObject().get("user_id").getAsString(),
                        "nickname", e.getAsJsonObject().has("nickname") ? e.getAsJsonObject().get("nickname").getAsString() : ""));
        List<Object> replies = null;
        if (withReplies) {
            replies = new ArrayList<>();
            for (Store.Comment x : s.comments.values()) if (!x.deleted && x.rootId == c.id) replies.add(commentView(x, viewer, false));
        }
        return m("id", c.id, "uid", c.userId, "content", c.content, "imgs", imgs, "create_time", c.created,
                "reply_to_uid", toUser == null ? null : String.valueOf(toUser.id), "reply_to_user", commentUser(toUser),
                "reply_to_uname", toUser == null ? null : toUser.nickname, "reply_to", c.replyTo, "ats", ats, "reply_list", replies,
                "likes", c.likes.size(), "author", m("id", c.userId), "user", commentUser(s.users.get(c.userId)),
                "user_like_status", c.likes.contains(viewer), "post_id", c.postId);
    }

    private Object commentList(Req r) {
        Store.Post p = post(r.need("post_id"), r);
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : s.comments.values())
            if (c.postId == p.id && c.rootId == 0 && !c.deleted && (r.viewerId() == 0 || "none".equals(s.blockState(r.viewerId(), c.userId)))) list.add(c);
        list.sort(Comparator.comparingLong((Store.Comment c) -> c.created).thenComparingInt(c -> c.id).reversed());
        return Store.page(list, r.page(), r.perPage(10), c -> commentView(c, r.viewerId(), true));
    }

    private Object addComment(Req r) {
        Store.User me = r.me();
        Store.Post p = post(r.need("post_id"), r);
        String content = r.str("content");
        if (content.isEmpty() && r.str("imgs").isEmpty()) throw new ApiError(422, "content is required");
        s.review(content);
        Store.Comment c = new Store.Comment();
        c.id = s.nextId("comment");
        c.postId = p.id;
        c.userId = me.id;
        c.content = content;
        c.imgs = r.str("imgs").isEmpty() ? "" : Store.jsonArray(r.str("imgs")).toString();
        c.ats = r.str("ats").isEmpty() ? "" : Store.jsonArray(r.str("ats")).toString();
        c.created = Store.now();
        Store.Comment to = s.comments.get(r.integer("reply_to", 0));
        if (to != null && to.postId == p.id && !to.deleted) {
            c.replyTo = to.id;
            c.rootId = to.rootId != 0 ? to.rootId : to.id;
        }
        s.comments.put(c.id, c);
        if (to != null) s.notify(to.userId, me.id, 204, me.nickname + " replied to your comment", p.id, c.id);
        if (to == null || to.userId != p.userId) s.notify(p.userId, me.id, 201, me.nickname + " commented on your post", p.id, c.id);
        for (JsonElement e : Store.jsonArray(c.ats))
            if (e.isJsonObject() && e.getAsJsonObject().has("user_id"))
                s.notify(Store.parseId(e.getAsJsonObject().get("user_id").getAsString()), me.id, 206, me.nickname + " mentioned you", p.id, c.id);
        return commentView(c, me.id, true);
    }

    private Object likeComment(Req r, boolean on) {
        Store.Comment c = comment(r.var("id"));
        if (on && c.likes.add(r.me().id)) s.notify(c.userId, r.me().id, 205, r.me().nickname + " liked your comment", c.postId, c.id);
        if (!on) c.likes.remove(r.me().id);
        return m("likes", c.likes.size(), "user_like_status", c.likes.contains(r.me().id));
    }

    // ---------- notifications ----------

    private Map<String, Object> notificationView(Store.Notification n) {
        Store.User from = s.users.get(n.fromId);
        Store.Post p = s.posts.get(n.postId);
        Store.Comment c = s.comments.get(n.commentId);
        Store.Comment repliedTo = c == null ? null : s.comments.get(c.replyTo);
        Store.Medal md = s.seed.medals.stream().filter(x -> x.id == n.medalId).findFirst().orElse(null);
        return m("id", n.id, "type", n.type, "user_id", from == null ? "" : String.valueOf(from.id), "is_read", n.read ? 1 : 0,
                "nickname", from == null ? "" : from.nickname, "avatar", from == null ? null : from.avatar,
                "phone_code", from == null ? "" : nz(from.phoneCode), "phone", from == null ? "" : nz(from.phone),
                "role", from == null ? "" : from.role, "createdat", Store.stamp(n.time), "body", n.body, "create_time", n.time,
                "invitation_id", n.invitationId, "post_id", n.postId, "post_title", p == null ? "" : nz(p.title),
                "post_imgs", p == null ? "" : nz(p.imgs), "comment_content", c == null ? null : c.content, "comment_id", n.commentId,
                "reply_content", repliedTo == null ? null : repliedTo.content, "imgList", null,
                "medal_description", md == null ? "" : md.description, "medal_id", n.medalId, "medal_name", md == null ? "" : md.name,
                "push_status", 0, "paper_id", n.paperId, "from_paper_id", n.paperId, "verify_type", from == null ? "" : s.verifyTypeOf(from));
    }

    private Object notifications(Req r, String types) {
        List<Integer> wanted = Store.idList(types);
        List<Store.Notification> list = s.notifications.stream().filter(n -> n.userId == r.me().id && (wanted.isEmpty() || wanted.contains(n.type)))
                .sorted(Comparator.comparingInt((Store.Notification n) -> n.id).reversed()).collect(Collectors.toList());
        return Store.page(list, r.page(), r.perPage(20), this::notificationView);
    }

    // ---------- medals ----------

    private Store.Medal medal(int id) { return Store.found(s.seed.medals.stream().filter(md -> md.id == id).findFirst().orElse(null), "Medal"); }

    private Map<String, Object> medalItem(Req r, Store.User u, Store.Medal md) {
        Long claimed = s.medalClaims.getOrDefault(u.id, Map.of()).get(md.id);
        Long earned = s.medalEarned.getOrDefault(u.id, Map.of()).get(md.id);
        return m("claim_time", claimed, "description", md.description, "get_time", earned == null ? 0 : earned,
                "image", nz(md.image).startsWith("/") ? r.baseUrl + md.image : md.image, "medal_id", md.id, "name", md.name,
                "notes", md.notes, "role", nz(md.role), "status", s.medalStatus(u, md), "user_id", String.valueOf(u.id),
                "progress", s.medalMetric(u, md.metric), "threshold", md.threshold);
    }

    private Object medals(Req r) {
        Store.User u = s.userOrFail(String.valueOf(r.targetUserId()));
        s.awardMedals(u);
        int status = r.integer("status", -1);
        List<Store.Medal> list = s.seed.medals.stream().filter(md -> (nz(md.role).isEmpty() || md.role.equals(u.role))
                && (status < 0 || s.medalStatus(u, md) == status)).collect(Collectors.toList());
        return Store.page(list, r.page(), r.perPage(50), md -> medalItem(r, u, md));
    }

    // ---------- ranks ----------

    /** Students by score = correct answers + 0.5 per study day, among all, the same school or country, or friends. */
    private Object studentRank(Req r, String scope) {
        Store.User me = r.user;
        if (!"all".equals(scope) && me == null) throw new ApiError(401, "Unauthenticated");
        int moduleId = r.integer("module_id", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (!u.active || !"student".equals(u.role)) continue;
            if ("friends".equals(scope) && u.id != me.id && !"friend".equals(s.relationship(me.id, u.id))) continue;
            if ("school".equals(scope) && (nz(me.schoolCode).isEmpty() || !me.schoolCode.equals(u.schoolCode))) continue;
            if ("country".equals(scope) && !nz(me.countryCode).equals(u.countryCode)) continue;
            List<Store.Answer> mine = s.answersOf(u.id).stream().filter(a -> s.inModule(a.questionId, moduleId)).collect(Collectors.toList());
            if (mine.isEmpty() && !"friends".equals(scope)) continue;
            long correct = mine.stream().filter(a -> a.correct).count(), days = mine.stream().map(a -> Store.day(a.time)).distinct().count();
            rows.add(m("score", correct + 0.5 * days, "user_id", String.valueOf(u.id), "nickname", u.nickname, "avatar", nz(u.avatar),
                    "answer_count", mine.size(), "correct_count", correct, "answer_days", days, "relationship_status", s.relationship(r.viewerId(), u.id)));
        }
        return ranked(r, rows);
    }

    /** Sorts rows by "score" (highest first), numbers them in "rank" and pages them. */
    private Object ranked(Req r, List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingDouble((Map<String, Object> x) -> (double) x.get("score")).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("rank", i + 1);
        return Store.page(rows, r.page(), r.perPage(20), x -> x);
    }

    /** Verified institutions by score = 5 per member + 2 per consult + 2 per like and star on their posts + 1 per comment + 0.1 per view. */
    private Object institutionRank(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (!u.active || !"institution".equals(u.role) || !"PASS".equals(u.verifyResult)) continue;
            List<Store.Post> ps = s.posts.values().stream().filter(p -> !p.deleted && p.userId == u.id).collect(Collectors.toList());
            int likes = ps.stream().mapToInt(p -> p.likes.size()).sum(), stars = ps.stream().mapToInt(p -> p.stars.size()).sum();
            int comments = ps.stream().mapToInt(p -> s.commentCount(p.id)).sum(), views = ps.stream().mapToInt(p -> p.views).sum();
            int members = s.members.getOrDefault(u.id, Map.of()).size(), consults = s.consults.getOrDefault(u.id, 0);
            double score = members * 5 + consults * 2 + likes * 2 + stars * 2 + comments + views * 0.1;
            rows.add(m("user_id", String.valueOf(u.id), "ent_name", nz(u.entName), "avatar", nz(u.avatar), "nickname", u.nickname, "role", u.role,
                    "consult_count", consults, "member_count", members, "csat", 0, "comment_count", comments, "post_star_count", stars,
                    "post_like_count", likes, "post_view_count", views, "score", Math.round(score * 10) / 10.0, "institution_id", u.id,
                    "verify_type", s.verifyTypeOf(u), "relationship_status", s.relationship(r.viewerId(), u.id)));
        }
        return ranked(r, rows);
    }
}
