/*
 * Stand-in for the app's backend, learning area: classes, subjects (CORDOVA and NCERT lists), chapters
 * with enablechapter, chapter rows (videos, exercises, LTP, practice paper, e-book, solutions),
 * questions, PDFs, famous stories, read and download status, and the product key (always refused).
 * The content is generated from the templates in data.json. Subscribers also get the offline packs
 * under /offline/: a chapter's zip and the subject pack (served as a zip: no RAR packer is to be had
 * here, so the app's junrar cannot open it).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

import static standin.StandInServer.FILES;
import static standin.StandInServer.Req;
import static standin.StandInServer.i;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;
import static standin.StandInServer.student;
import static standin.StandInServer.subscribed;

final class LearningApi {
    static final String OFFLINE = "https://learning-app.example/offline/";
    static final List<JsonObject> subjects = new ArrayList<>();
    static final Map<Integer, JsonObject> chapters = new LinkedHashMap<>();
    /** "email|chapterid" of chapters read and downloaded. */
    static final Set<String> reads = ConcurrentHashMap.newKeySet();
    static final Set<String> downloads = ConcurrentHashMap.newKeySet();
    private static final List<String> classes = new ArrayList<>();
    private static final Map<String, String> aliases = new HashMap<>();
    static JsonArray topics;
    static JsonArray ltps;
    private static JsonObject questions;
    private static final JsonArray stories = new JsonArray();

    private LearningApi() {
    }

    static void load(JsonObject d) {
        d.getAsJsonArray("classes").forEach(c -> classes.add(c.getAsString()));
        d.getAsJsonObject("classAliases").entrySet().forEach(e -> aliases.put(e.getKey(), e.getValue().getAsString()));
        topics = d.getAsJsonArray("topics");
        ltps = d.getAsJsonArray("ltp");
        questions = d.getAsJsonObject("questions");
        int n = 0;
        for (JsonElement e : d.getAsJsonArray("stories")) {
            n++;
            JsonObject st = e.getAsJsonObject();
            stories.add(obj("name", s(st, "name"), "vidcode", s(st, "vidcode"), "path", FILES + "story-" + n + ".mp4",
                    "thumbnail", FILES + "story-" + n + ".png"));
        }
        int sid = 0;
        for (JsonElement g : d.getAsJsonArray("subjects")) {
            JsonObject group = g.getAsJsonObject();
            int enable = (group.has("enablechapter") ? group : d).get("enablechapter").getAsInt();
            for (JsonElement c : group.getAsJsonArray("classes")) {
                for (JsonElement t : group.getAsJsonArray("titles")) {
                    sid++;
                    String cls = c.getAsString();
                    String title = t.getAsString();
                    subjects.add(obj("SID", sid, "id", sid, "CLASS", cls, "NAME", title, "titlename", title,
                            "img", FILES + "subject-" + sid + ".png", "subjdemo", cls.equals("Demo"), "board", s(group, "board"),
                            "enable", enable));
                    int k = 0;
                    for (JsonElement ch : d.getAsJsonArray("chapters")) {
                        int id = sid * 10 + ++k;
                        chapters.put(id, obj("chapterid", id, "index", k - 1, "en", s(ch.getAsJsonObject(), "en"),
                                "hi", s(ch.getAsJsonObject(), "hi"), "subid", sid, "subname", title, "classsname", cls,
                                "enable", enable));
                    }
                }
            }
        }
    }

    static void register() {
        StandInServer.route("GET", "/api/student/getclass", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String c : classes) {
                out.add(obj("cid", out.size() + 1, "name", c, "img", FILES + "class-" + (out.size() + 1) + ".png"));
            }
            return out;
        });
        student(r -> subjectsOf(r.q("clssa"), null), "clssa");
        student(r -> subjectsOf(r.q("clssa"), "CORDOVA"), "clssa", "CORDOVA");
        student(r -> subjectsOf(r.q("clssa"), "NCERT"), "clssa", "NCERT");
        student(r -> subjectsOf(r.q("clssa"), "CORDOVA"), "clssa", "Cordova");
        student(r -> subjectsOf("Demo", null), "Demo");
        student(r -> subjectsOf(r.q("clsa"), null), "clsa");
        student(r -> r.q("Email").isEmpty() ? subjectsOf(r.q("clsa"), null) : sections(r), "Email", "clsa");
        student(LearningApi::subscriptionList, "email", "abc");
        student(r -> stories, "fmd");
        student(r -> chapterList(r, false), "subid", "eng");
        student(r -> chapterList(r, true), "subid", "hnd");
        student(r -> chapterList(r, false), "subid", "eng", "usidnotsubs");
        student(r -> chapterList(r, true), "subid", "hnd", "usidnotsubs");
        student(LearningApi::details, "subid", "Chapid", "cls", "subname");
        student(r -> questions(chapters.get(r.qi("Chapid")), exerciseType(r.q("Exercise"))),
                "subid", "Chapid", "topicid", "cls", "Exercise");
        student(r -> questions(chapters.get(r.qi("Chapid")), r.q("type")), "subid", "Chapid", "topicid", "cls", "Exercise", "type");
        student(r -> questions(chapters.get(r.qi("chapid")), r.q("ltp")), "chapid", "sid", "type", "ltp", "cls");
        student(r -> questions(chapters.get(r.qi("chapid")), "MT"), "sid", "chapid", "type", "ltp", "cls", "MT");
        student(r -> questions(chapters.get(r.qi("chapid")), r.q("type")), "chapid", "sid", "type", "cls");
        StandInServer.route("GET", "/api/quizapi", false, r -> {
            List<JsonObject> subs = subjectsOf(r.q("cls"), null);
            return subs.isEmpty() ? new JsonArray() : questions(chaptersOf(i(subs.get(0), "SID")).get(0), "LTP-1");
        });
        student(r -> pdf(r.qi("chid"), "MT_Ques", "mock-"), "chid", "sid", "cls", "mt");
        student(r -> pdf(r.qi("chid"), "ebook", "ebook-"), "sid", "chid", "cls");
        student(r -> pdf(r.qi("chapid"), "pdf", "solution-"), "chapid", "sid", "cls");
        student(r -> mark(reads, r.q("uid"), r.qi("chid")), "subid", "chid", "cls");
        student(r -> mark(downloads, r.q("email"), r.qi("chapid")), "subid", "chapid");
        // offlineActivateProductKey is a licence check: the stand-in always refuses it.
        student(r -> "This product key is not valid", "pkey", "sub");
        StandInServer.route("GET", "/offline/", false, LearningApi::offlinePack);
    }

    static String className(String name) {
        return aliases.getOrDefault(name, name);
    }

    /** A class's subjects (SubjectList JSON), of one board or (board null) all. */
    static List<JsonObject> subjectsOf(String cls, String board) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : subjects) {
            if (s(sub, "CLASS").equalsIgnoreCase(className(cls)) && (board == null || s(sub, "board").equals(board))) {
                out.add(sub);
            }
        }
        return out;
    }

    static int subjectId(String cls, String title) {
        for (JsonObject sub : subjectsOf(cls, null)) {
            if (s(sub, "titlename").equalsIgnoreCase(title)) {
                return i(sub, "SID");
            }
        }
        return -1;
    }

    static List<JsonObject> chaptersOf(int sid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : chapters.values()) {
            if (i(ch, "subid") == sid) {
                out.add(ch);
            }
        }
        return out;
    }

    /** Exercises per chapter (the exercise rows of all topics). */
    static int exercisesPerChapter() {
        int n = 0;
        for (JsonElement t : topics) {
            n += t.getAsJsonObject().getAsJsonArray("exercises").size();
        }
        return n;
    }

    private static Object subscriptionList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : subjects) {
            if (subscribed(r.q("email"), i(sub, "SID"))) {
                out.add(obj("PID", i(sub, "SID"), "ID", i(sub, "SID"), "CLASS", s(sub, "CLASS"), "NAME", s(sub, "NAME"),
                        "titlename", s(sub, "titlename"), "mailid", r.q("email"), "createtime", "",
                        "link", OFFLINE + enc(packName(sub)) + ".zip?email=" + enc(r.q("email"))));
            }
        }
        return out;
    }

    /**
     * getAllSubjectListWithLogin: the class's subjects in three lists: the user's subscribed ones, then (not
     * subscribed) "Enoyall" when the subject's enablechapter opens every chapter, else "trial" (the first
     * enablechapter open).
     */
    private static Object sections(Req r) {
        JsonArray subscribe = new JsonArray();
        JsonArray all = new JsonArray();
        JsonArray trial = new JsonArray();
        for (JsonObject sub : subjectsOf(r.q("clsa"), null)) {
            int sid = i(sub, "SID");
            (subscribed(r.q("Email"), sid) ? subscribe : i(sub, "enable") == 0 ? all : trial).add(obj("PID", sid, "ID", sid,
                    "CLASS", s(sub, "CLASS"), "NAME", s(sub, "NAME"), "titlename", s(sub, "titlename"),
                    "mailid", r.q("Email"), "createtime", "",
                    "link", subscribed(r.q("Email"), sid) ? OFFLINE + enc(packName(sub)) + ".zip?email=" + enc(r.q("Email")) : null));
        }
        return obj("subscribeList", subscribe, "Enoyall", all, "trial", trial);
    }

    /** Unlocked: enablechapter 0, a chapter before enablechapter, or a subscribed subject. */
    private static boolean open(JsonObject ch, String email) {
        return i(ch, "enable") == 0 || i(ch, "index") < i(ch, "enable") || subscribed(email, i(ch, "subid"));
    }

    /** The chapter list (SubjectWiseChapterListModel JSON); a subscriber gets enablechapter 0, others the stored value. */
    private static Object chapterList(Req r, boolean hindi) {
        String email = r.query.containsKey("usidnotsubs") ? r.q("usidnotsubs") : r.q("uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : chaptersOf(r.qi("subid"))) {
            int id = i(ch, "chapterid");
            out.add(obj("chapterid", id, "chapterName", s(ch, hindi ? "hi" : "en"),
                    "enablechapter", subscribed(email, i(ch, "subid")) ? 0 : i(ch, "enable"),
                    "subid", i(ch, "subid"), "subname", s(ch, "subname"), "classsname", s(ch, "classsname"),
                    "topicid", topics.size(), "topic", s(topics.get(0).getAsJsonObject(), "topic"),
                    "exe", exercisesPerChapter(), "excercie", String.valueOf(exercisesPerChapter()), "ltp", ltps.size(),
                    "samplepaper", FILES + "sample-" + id + ".pdf",
                    "download", subscribed(email, i(ch, "subid")) ? OFFLINE + id + ".zip?email=" + enc(email) : null,
                    "downloadStatus", downloads.contains(String.valueOf(email).toLowerCase() + "|" + id), "status", true));
        }
        return out;
    }

    /** getAllChapterDetails (ChapterWiseVideoTopicLtp JSON); a locked chapter gives an empty list. */
    private static Object details(Req r) {
        JsonObject ch = chapters.get(r.qi("Chapid"));
        List<JsonObject> rows = new ArrayList<>();
        if (ch == null || !open(ch, r.q("Email"))) {
            return rows;
        }
        int id = i(ch, "chapterid");
        int t = 0;
        for (JsonElement te : topics) {
            JsonObject topic = te.getAsJsonObject();
            t++;
            for (JsonElement ee : topic.getAsJsonArray("exercises")) {
                JsonObject e = ee.getAsJsonObject();
                rows.add(row(ch, rows.size(), t, s(topic, "topic"), "video", FILES + "video-" + id + "-" + t + ".mp4",
                        "thumb", FILES + "thumb-" + id + "-" + t + ".png", "videoTime", s(topic, "videoTime"),
                        "exercise1", s(e, "name"), "type", s(e, "type"), "exe", exercisesPerChapter()));
            }
        }
        for (JsonElement l : ltps) {
            rows.add(row(ch, rows.size(), t + 1, "Live Test Paper", "type", "LTP", "LTP", l.getAsString()));
        }
        rows.add(row(ch, rows.size(), t + 2, "Mock Test", "type", "MT", "QB", "QB-1", "MT_Ques", FILES + "mock-" + id + ".pdf"));
        rows.add(row(ch, rows.size(), t + 3, "E-Book", "ebook", "E-Book"));
        rows.add(row(ch, rows.size(), t + 4, "Solutions", "type", "Solutions"));
        return rows;
    }

    private static JsonObject row(JsonObject ch, int n, int topicid, String topic, Object... kv) {
        JsonObject o = obj(kv);
        for (String k : new String[]{"chapterid", "subid", "subname", "classsname"}) {
            o.add(k, ch.get(k));
        }
        o.addProperty("id", i(ch, "chapterid") * 100 + n);
        o.addProperty("chapterName", s(ch, "en"));
        o.addProperty("topicid", topicid);
        o.addProperty("topic", topic);
        return o;
    }

    private static String exerciseType(String name) {
        for (JsonElement t : topics) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("exercises")) {
                if (s(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                    return s(e.getAsJsonObject(), "type");
                }
            }
        }
        return "MCQ";
    }

    /**
     * The questions (QuestionListExerciseTypeWise JSON) of a chapter's set: code is an exercise type, "LTP-n",
     * "MT" or "Solutions"; setid is "chapterid-code", which ReportsApi reads back.
     */
    static List<JsonObject> questions(JsonObject ch, String code) {
        List<JsonObject> out = new ArrayList<>();
        if (ch == null) {
            return out;
        }
        boolean test = code.startsWith("LTP") || code.equals("MT");
        String kind = test ? "LTP" : code.matches("V?SAQ|LAQ") ? "SAQ" : code;
        JsonArray tpl = questions.getAsJsonArray(kind);
        for (int n = 0; tpl != null && n < tpl.size(); n++) {
            JsonObject q = tpl.get(n).getAsJsonObject().deepCopy();
            int id = i(ch, "chapterid");
            q.add("subid", ch.get("subid"));
            q.add("subname", ch.get("subname"));
            q.add("classname", ch.get("classsname"));
            q.addProperty("qid", id * 100 + n + 1);
            q.addProperty("chapid", id);
            q.addProperty("chapter", s(ch, "en"));
            q.addProperty("setid", id + "-" + code);
            q.addProperty("exercise", code);
            q.addProperty("type", code.startsWith("LTP") ? "LTP" : code);
            q.addProperty("LTP", test ? code : null);
            q.addProperty("Marks", 1);
            out.add(q);
        }
        return out;
    }

    /** A one-row list with the PDF URL of a chapter under the given JSON name. */
    private static Object pdf(int chapterId, String name, String file) {
        JsonObject ch = chapters.get(chapterId);
        return ch == null ? new JsonArray() : List.of(obj(name, FILES + file + chapterId + ".pdf", "id", chapterId,
                "chapterid", chapterId, "chapid", chapterId, "subid", i(ch, "subid"), "subname", s(ch, "subname")));
    }

    /** Records a chapter as read or downloaded by a user. */
    private static Object mark(Set<String> set, String email, int chapterId) {
        if (StandInServer.userByEmail(email) == null || !chapters.containsKey(chapterId)) {
            return "User or chapter not found";
        }
        set.add(email.trim().toLowerCase() + "|" + chapterId);
        return "success";
    }

    /** The subject's folder name in the app's Subject folder: CLASS_Title_SID. */
    private static String packName(JsonObject sub) {
        return s(sub, "CLASS") + "_" + s(sub, "titlename") + "_" + i(sub, "SID");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8).replace("+", "%20");
    }

    /**
     * /offline/<chapterid>.zip or /offline/<CLASS_Title_SID>.zip, for a subscriber (query email) only.
     * A chapter zip holds the chapter folder (vid/*.cordova, thumbnails/*.png); the first chapter's
     * zip is unpacked in the Subject root, so it holds the subject folder around it. The subject
     * pack holds the subject folder with all its chapters.
     */
    private static Object offlinePack(Req r) throws Exception {
        String name = r.seg(2).replaceAll("\\.zip$", "");
        JsonObject ch = name.matches("\\d+") ? chapters.get(Integer.parseInt(name)) : null;
        int sid = ch != null ? i(ch, "subid") : StandInServer.num(name.substring(name.lastIndexOf('_') + 1));
        JsonObject sub = null;
        for (JsonObject x : subjects) {
            if (i(x, "SID") == sid) {
                sub = x;
            }
        }
        if (sub == null || !subscribed(r.q("email"), sid) || ch == null && !name.equalsIgnoreCase(packName(sub))) {
            return StandInServer.NOT_FOUND;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonObject c : ch != null ? List.of(ch) : chaptersOf(sid)) {
                String dir = (ch == null || i(c, "index") == 0 ? packName(sub) + "/" : "") + s(c, "en") + "/";
                for (int t = 1; t <= topics.size(); t++) {
                    String file = i(c, "chapterid") + "-" + t;
                    zip.putNextEntry(new ZipEntry(dir + "vid/video-" + file + ".cordova"));
                    zip.write(encrypt(("stand-in video " + file).getBytes(UTF_8)));
                    zip.putNextEntry(new ZipEntry(dir + "thumbnails/thumb-" + file + ".png"));
                    zip.write(thumbnail());
                }
            }
        }
        return new StandInServer.Reply(200, "application/zip", bytes.toByteArray());
    }

    /** Encrypts a video as the app's MyEncryption decrypts it (key and IV: Constants.INCREPTION_DECRIPTION_KEY1/2). */
    private static byte[] encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("KEY1_PLACEHOLDER".getBytes(UTF_8), "AES"),
                new IvParameterSpec("KEY2_PLACEHOLDER".getBytes(UTF_8)));
        return cipher.doFinal(plain);
    }

    private static byte[] thumbnail() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }
}
