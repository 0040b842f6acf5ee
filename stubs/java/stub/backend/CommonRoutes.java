// Stand-in for the app's backend server, for local runs and tests: version info and the APK-ish
// download it points at, uploads, past papers' PDFs, logs, translation with quotas, content
// review, ads, IM state, and pay (products, orders that stay unpaid unless test code marks them paid).
package stub.backend;

import static stub.backend.BackendServer.*;
import static stub.backend.Store.m;
import static stub.backend.Store.nz;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class CommonRoutes {
    /** A 1x1 transparent PNG served for pictures named in the seed that nobody uploaded. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Store s;
    CommonRoutes(Store store) { this.s = store; }

    void register(BackendServer b) {
        b.route("GET", "/api/v1/common/lastversion", PUBLIC, this::lastVersion);
        b.route("POST", "/api/v1/common/setlog", OPTIONAL, r -> {
            s.logs.add(m("type", r.str("type"), "content", r.str("content"), "user_id", r.viewerId(), "time", Store.now()));
            return null;
        });
        b.route("POST", "/api/v1/common/translate", AUTH, this::translate);
        b.route("POST", "/api/v1/common/review_content", AUTH, r -> { s.review(r.str("content")); return m("is_legal", true); });
        b.route("POST", "/api/v1/common/review_img", AUTH, r -> { s.review(r.params.values().toArray(new String[0])); return m("is_legal", true); });
        b.route("POST", "/api/v1/common/adclick", OPTIONAL, r -> { s.adCounters.merge("click:" + r.need("ad_id"), 1, Integer::sum); return null; });
        b.route("POST", "/api/v1/common/adview", OPTIONAL, r -> { s.adCounters.merge("view:" + r.need("ad_id"), 1, Integer::sum); return null; });
        b.route("GET", "/api/v1/common/ads", OPTIONAL, this::ads);
        b.route("POST", "/api/v1/common/upload", AUTH, this::upload);
        b.route("GET", "/api/v1/common/getimstate", AUTH, r -> imState(r, false));
        b.route("POST", "/api/v1/common/setimstate", AUTH, r -> imState(r, true));

        b.route("GET", "/api/v1/pay/products", OPTIONAL, r -> Store.page(s.products.values().stream()
                .filter(p -> !r.has("group") || r.str("group").equals(p.group))
                .filter(p -> ofType(p, r.integer("type", 0))).collect(Collectors.toList()), r.page(), r.perPage(20), this::productBean).get("list"));
        b.route("GET", "/api/v1/pay/student_products", OPTIONAL, r -> {
            Map<String, Object> out = m("learn", new ArrayList<>(), "practice", new ArrayList<>(), "master", new ArrayList<>());
            for (Store.Product p : s.products.values()) Store.list(out, p.group).add(productBean(p));
            return out;
        });
        b.route("POST", "/api/v1/pay/create_ali_order", AUTH, r -> createOrder(r, "alipay"));
        b.route("POST", "/api/v1/pay/create_wx_order", AUTH, r -> createOrder(r, "wechat"));
        b.route("GET", "/api/v1/pay/order_state", AUTH, r -> {
            Store.Order o = s.orders.get(r.need("order_no"));
            Store.found(o != null && o.userId == r.me().id ? o : null, "Order");
            return m("id", o.id, "order_no", o.orderNo, "type", o.type, "paper_id", o.paperId, "product_id", o.productId,
                    "channel", o.channel, "subject", s.products.get(o.productId).name, "pay_status", o.payStatus);
        });
        b.route("GET", "/api/v1/pay/orders", AUTH, this::orders);
        b.route("GET", "/api/v1/pay/stats", AUTH, r -> s.payStats(r.me()));
    }

    // ---------- version, files, uploads ----------

    private Object lastVersion(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : s.seed.version.entrySet()) {
            JsonObject v = e.getValue().getAsJsonObject().deepCopy();
            if (v.has("download_path")) v.addProperty("download_url", r.baseUrl + v.get("download_path").getAsString());
            if (v.has("version") && !v.has("version_name")) v.addProperty("version_name", v.get("version").getAsString());
            out.put(e.getKey(), v);
        }
        return out;
    }

    /** Bytes for /uploads/.. and /download/.. paths, or null (404). */
    static byte[] file(Store s, String path) {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/uploads/")) {
            byte[] up = s.uploads.get(name);
            if (up != null) return up;
            // A listed past paper's PDF (question paper or solutions): one page with its title. Only
            // those who unlocked a paid one are handed its address.
            for (Store.PastPaper p : s.seed.pastPapers)
                if (path.equals(p.pdf1) || path.equals(p.pdf2)) return pdf(p.title);
            return name.endsWith(".png") || name.endsWith(".jpg") ? PIXEL : null;
        }
        JsonElement android = s.seed.version.get("Android");
        if (android != null && android.getAsJsonObject().has("download_path")
                && path.equals(android.getAsJsonObject().get("download_path").getAsString())) return apk(android.getAsJsonObject());
        return null;
    }

    /** A one-page A4 PDF showing text in Helvetica, with the cross-reference table at the offsets of its objects. */
    private static byte[] pdf(String text) {
        String line = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 24 Tf 72 770 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small zip laid out like an APK (what a download and install test needs, not an app). */
    private static byte[] apk(JsonObject version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(entry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.renvenia.tac\" android:versionName=\"" + version.get("version").getAsString()
                    + "\" android:versionCode=\"" + version.get("version_code").getAsString() + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(entry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\nCreated-By: backend stand-in\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** An entry with a fixed time, so the same version always gives the same bytes. */
    private static ZipEntry entry(String name) {
        ZipEntry e = new ZipEntry(name);
        e.setTime(315532800000L);
        return e;
    }

    /** Takes a raw body, or the first file part of a multipart body; answers the URL this server serves it at. */
    private Object upload(Req r) {
        byte[] data = r.body;
        String fileName = r.str("name", "upload.bin");
        String ctype = nz(r.headers.getFirst("Content-Type"));
        int bi = ctype.indexOf("boundary=");
        if (bi >= 0) {
            String boundary = "--" + ctype.substring(bi + 9).replace("\"", "").trim();
            String raw = new String(r.body, StandardCharsets.ISO_8859_1);
            int start = raw.indexOf(boundary);
            while (start >= 0) {
                int head = raw.indexOf("\r\n\r\n", start);
                int end = head < 0 ? -1 : raw.indexOf("\r\n" + boundary, head + 4);
                if (end < 0) break;
                String headers = raw.substring(start, head);
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) {
                    fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                    data = raw.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                    break;
                }
                start = raw.indexOf(boundary, end + 2);
            }
        }
        if (data.length == 0) throw new ApiError(422, "The upload is empty");
        s.review(fileName);
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        String name = "u" + r.me().id + "/" + s.randomHex(8) + ext.replaceAll("[^.a-z0-9]", "");
        s.uploads.put(name, data);
        return m("url", r.baseUrl + "/uploads/" + name, "name", name, "size", data.length, "is_legal", true);
    }

    // ---------- translation ----------

    private Object translate(Req r) {
        Store.User me = r.me();
        String text = r.need("str");
        boolean paid = me.translateUntil > Store.now();
        String key = me.id + ":" + Store.today();
        int used = s.translationsToday.getOrDefault(key, 0);
        int limit = paid ? s.settings.paidTranslationsPerDay : s.settings.freeTranslationsPerDay;
        if (used >= limit) {
            if (paid) throw new ApiError(10002, "Today's translation limit is reached");
            throw new ApiError(1502, "Free translations for today are used up; buy translation to go on");
        }
        s.translationsToday.put(key, used + 1);
        String from = r.str("from", "en"), to = r.str("to", "zh");
        Map<String, String> dict = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : s.seed.glossary.entrySet()) {
            if (from.startsWith("en") && to.startsWith("zh")) dict.put(e.getKey(), e.getValue());
            else if (from.startsWith("zh") && to.startsWith("en") && !e.getValue().isEmpty()) dict.put(e.getValue(), e.getKey());
        }
        // Word by word through the seed glossary; words it lacks stay as they are.
        StringBuilder out = new StringBuilder();
        for (String tok : text.split("(?<=\\W)|(?=\\W)")) {
            String hit = dict.get(tok.toLowerCase(Locale.ROOT));
            out.append(hit != null ? hit : tok);
        }
        return m("task_id", r.str("task_id"), "from", from, "to", to, "src", text, "result", out.toString().replaceAll(" {2,}", " ").trim(),
                "remaining", limit - used - 1);
    }

    // ---------- ads ----------

    private Object ads(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Ad ad : s.seed.ads) {
            Store.Post p = new Store.Post();
            p.id = ad.id;
            p.userId = ad.userId;
            p.title = ad.title;
            p.content = ad.title;
            p.imgs = "[{\"url\":\"" + r.baseUrl + ad.image + "\",\"width\":750,\"height\":300}]";
            p.ad = true;
            p.adUrl = ad.url;
            p.adImage = r.baseUrl + ad.image;
            p.created = p.updated = Store.now() - 86400;
            Map<String, Object> bean = s.postBean(p, r.viewerId());
            bean.put("show_count", s.adCounters.getOrDefault("view:" + ad.id, 0));
            bean.put("shown_count", s.adCounters.getOrDefault("view:" + ad.id, 0));
            list.add(bean);
        }
        return m("list", list, "pagination", m("current", 1, "hasMore", false, "lastPage", 1, "pageSize", list.size(), "total", list.size()));
    }

    // ---------- IM state ----------

    /** Message counts between two users: state 0 = no messages, 1 = uid1 wrote and waits for a reply, 2 = both wrote, 3 = only uid2 wrote. */
    private Object imState(Req r, boolean send) {
        int a = Store.parseId(r.str("uid1", String.valueOf(r.me().id))), b = s.userOrFail(r.need("uid2")).id;
        if (send && a != r.me().id) throw new ApiError(403, "You can only send as yourself");
        String key = Math.min(a, b) + ":" + Math.max(a, b);
        int[] counts = s.imStates.computeIfAbsent(key, k -> new int[2]);
        int mine = a < b ? 0 : 1;
        boolean blocked = !"none".equals(s.blockState(a, b));
        if (send) {
            if (blocked) throw new ApiError(1003, "You cannot message this user");
            counts[mine]++;
        }
        int sent = counts[mine], got = counts[1 - mine];
        int state = sent == 0 && got == 0 ? 0 : got == 0 ? 1 : sent == 0 ? 3 : 2;
        if (send) return m("count", sent, "reply_count", got, "state", state);
        return m("uid1", String.valueOf(a), "uid2", String.valueOf(b), "state", state, "send_count", sent, "reply_count", got,
                "is_blocked", blocked, "relationship_status", s.relationship(a, b), "can_send", !blocked);
    }

    // ---------- pay ----------

    private Map<String, Object> cost(Store.Product p) {
        return m("cu", p.cost.cu, "type", p.cost.type, "unit", p.cost.unit, "price", p.cost.price, "app_id", p.cost.appId, "google_id", p.cost.googleId);
    }

    private Map<String, Object> conJson(Store.Product p) {
        boolean all = "all".equals(p.kind);
        return m("paper", all || "past_papers".equals(p.kind) || "cpaper".equals(p.kind) ? String.valueOf(p.days) : "",
                "translate", all || "translate".equals(p.kind) ? String.valueOf(p.days) : "", "pay_title_en", nz(p.titleEn),
                "pay_title_zh", nz(p.titleZh), "pay_subtitle_en", nz(p.subtitleEn), "pay_subtitle_zh", nz(p.subtitleZh), "name", p.name,
                "first_send_count", p.firstSendCount, "first_reply_count", p.firstReplyCount, "thread_count", p.threadCount);
    }

    /** The products of a pay type: 1 past papers, 2 message and thread credits, 3 combo papers, 4 translation; any other all. */
    private static boolean ofType(Store.Product p, int type) {
        switch (type) {
            case 1: return "past_papers".equals(p.kind);
            case 2: return p.firstSendCount + p.threadCount > 0;
            case 3: return "cpaper".equals(p.kind);
            case 4: return "translate".equals(p.kind);
            default: return true;
        }
    }

    private Map<String, Object> productBean(Store.Product p) {
        return m("id", p.id, "name", p.name, "cost", cost(p), "con_json", conJson(p), "group", p.group);
    }

    private Object createOrder(Req r, String channel) {
        Store.User me = r.me();
        Store.Product p = s.products.get(r.needInt("product_id"));
        if (p == null) throw new ApiError(404, "Product not found");
        Store.Order o = new Store.Order();
        o.id = s.nextId("order");
        o.userId = me.id;
        o.productId = p.id;
        o.paperId = r.integer("paper_id", 0);
        o.type = o.paperId != 0 ? 2 : 1;
        o.channel = channel;
        o.created = Store.now();
        o.orderNo = "TAC" + Store.day(o.created).replace("-", "") + String.format("%06d", o.id);
        s.orders.put(o.orderNo, o);
        Map<String, Object> out = m("id", o.id, "order_no", o.orderNo, "type", o.type, "paper_id", o.paperId, "product_id", p.id,
                "channel", channel, "cost", cost(p), "subject", p.name, "pay_status", 0);
        if ("alipay".equals(channel)) {
            // The order string has fixed app_id and sign values, while Alipay's app SDK needs an
            // order string signed with the merchant's key, so this string cannot start a real
            // Alipay payment; in this stub an order becomes paid only through markPaid.
            String str = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.orderNo + "&total_amount=" + p.cost.price
                    + "&subject=" + p.name.replace(' ', '+') + "&sign=stand-in";
            out.put("ali", m("order_str", str, "orderStr", str));
        } else {
            String nonce = s.randomHex(8);
            // The appId, partnerId and sign are fixed, and the prepayId is made from the order
            // number here, while WeChat Pay's SDK needs a prepay id issued by WeChat and a
            // signature made with the merchant key, so these fields cannot open a real WeChat
            // payment.
            out.put("wx", m("appId", "stand-in-app", "partnerId", "stand-in-partner", "prepayId", "wx" + o.orderNo, "package", "Sign=WXPay",
                    "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", String.valueOf(o.created), "sign", "stand-in"));
        }
        return out;
    }

    private Object orders(Req r) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : s.orders.values()) if (o.userId == r.me().id) list.add(o);
        list.sort((x, y) -> Integer.compare(y.id, x.id));
        return Store.page(list, r.page(), r.perPage(20), o -> {
            Store.Product p = s.products.get(o.productId);
            return m("order_no", o.orderNo, "type", o.type, "channel", o.channel, "channel_name", "alipay".equals(o.channel) ? "Alipay" : "WeChat Pay",
                    "product_id", p.id, "product_name", p.name, "amount", p.cost.price, "currency", p.cost.cu,
                    "pay_time", o.payStatus == 1 ? Store.stamp(o.paidAt) : "", "subject", p.name,
                    "past_purchase", m("past_id", o.paperId, "status", o.payStatus, "buy_time", o.payStatus == 1 ? Store.stamp(o.paidAt) : ""),
                    "con_json", conJson(p), "pay_status", o.payStatus);
        });
    }

    /** Test-only payment: marks the order paid and grants its product (time-limited rights are extended). */
    static boolean markPaid(Store s, String orderNo) {
        Store.Order o = s.orders.get(orderNo);
        if (o == null) return false;
        if (o.payStatus == 1) return true;
        o.payStatus = 1;
        o.paidAt = Store.now();
        Store.User u = s.users.get(o.userId);
        Store.Product p = s.products.get(o.productId);
        long add = p.days * 86400L;
        boolean all = "all".equals(p.kind);
        if (all || "translate".equals(p.kind)) u.translateUntil = Math.max(u.translateUntil, o.paidAt) + add;
        if (all || "cpaper".equals(p.kind)) u.cpaperUntil = Math.max(u.cpaperUntil, o.paidAt) + add;
        if (all || ("past_papers".equals(p.kind) && o.paperId == 0)) u.pastPapersUntil = Math.max(u.pastPapersUntil, o.paidAt) + add;
        u.firstSendCount += p.firstSendCount;
        u.firstReplyCount += p.firstReplyCount;
        u.threadCount += p.threadCount;
        return true;
    }
}
