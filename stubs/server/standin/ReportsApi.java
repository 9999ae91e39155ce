/*
 * Stand-in for the app's backend, reports area: saveExerciseResult stores a result; getReport and
 * getdashboardReprt are computed from the stored results and read status (getReport has one row per
 * subject of the class, or none when the user worked in none of them); the result PDFs posted
 * to /api/student/user/PostPdf/ are stored and mailed (recorded) to the parent and teacher.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.StandInServer.Req;
import static standin.StandInServer.i;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;

final class ReportsApi {
    private ReportsApi() {
    }

    static void register() {
        StandInServer.student(ReportsApi::save, "setid", "totalques");
        StandInServer.student(r -> worked(report(r.q("uid"), r.q("cls"))), "cls", "uid");
        StandInServer.student(ReportsApi::dashboard, "dash", "cls");
        StandInServer.route("POST", "/api/student/user/postpdf", false, ReportsApi::mailPdfs);
    }

    private static Object save(Req r) {
        JsonObject u = StandInServer.userByEmail(r.q("email"));
        if (u == null) {
            return "User not found";
        }
        StandInServer.results.add(obj("email", s(u, "email").toLowerCase(), "setid", r.q("setid"),
                "totalques", r.qi("totalques"), "marks", r.qi("marks"), "right", r.qi("right"), "tim", r.qi("tim")));
        return "success";
    }

    /** One UserReport row per subject of the class, in subject-list order. */
    static List<JsonObject> report(String email, String cls) {
        String user = String.valueOf(email).trim().toLowerCase();
        Set<String> exerciseTypes = new HashSet<>();
        LearningApi.topics.forEach(t -> t.getAsJsonObject().getAsJsonArray("exercises")
                .forEach(e -> exerciseTypes.add(s(e.getAsJsonObject(), "type"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : LearningApi.subjectsOf(cls, null)) {
            int sid = i(sub, "SID");
            List<JsonObject> chapters = LearningApi.chaptersOf(sid);
            int readChapters = 0;
            for (JsonObject ch : chapters) {
                readChapters += LearningApi.reads.contains(user + "|" + i(ch, "chapterid")) ? 1 : 0;
            }
            Set<String> exercises = new HashSet<>();
            Set<String> tests = new HashSet<>();
            int right = 0;
            int total = 0;
            int marks = 0;
            int time = 0;
            for (JsonObject res : StandInServer.results) {
                String setid = s(res, "setid");
                int dash = setid.indexOf('-');
                JsonObject ch = LearningApi.chapters.get(StandInServer.num(dash < 0 ? setid : setid.substring(0, dash)));
                if (!s(res, "email").equals(user) || ch == null || i(ch, "subid") != sid) {
                    continue;
                }
                String code = dash < 0 ? "" : setid.substring(dash + 1);
                if (exerciseTypes.contains(code)) {
                    exercises.add(setid);
                } else if (code.startsWith("LTP")) {
                    tests.add(setid);
                }
                right += i(res, "right");
                total += i(res, "totalques");
                marks += i(res, "marks");
                time += i(res, "tim");
            }
            rows.add(obj("id", sid, "subid", sid, "subname", s(sub, "titlename"), "classsname", s(sub, "CLASS"),
                    "rightQn", right, "totalQn", total, "marks", marks, "time", time,
                    "totalchap", chapters.size(), "readchap", String.valueOf(readChapters), "overallread", readChapters,
                    "totalexer", chapters.size() * LearningApi.exercisesPerChapter(), "readexer", exercises.size(),
                    "totalltp", chapters.size() * LearningApi.ltps.size(), "readltp", tests.size()));
        }
        return rows;
    }

    /** getReport: every subject's row, or [] when the user saved no result and read no chapter in the class. */
    private static List<JsonObject> worked(List<JsonObject> rows) {
        return rows.stream().allMatch(row -> i(row, "totalQn") == 0 && i(row, "overallread") == 0) ? List.of() : rows;
    }

    /** getdashboardReprt: one SubjectList row with the class's chapter, exercise, LTP and score percentages. */
    private static Object dashboard(Req r) {
        int[] sum = new int[8];
        for (JsonObject row : report(r.q("Email"), r.q("cls"))) {
            String[] names = {"readchap", "totalchap", "readexer", "totalexer", "readltp", "totalltp", "rightQn", "totalQn"};
            for (int n = 0; n < names.length; n++) {
                sum[n] += i(row, names[n]);
            }
        }
        return List.of(obj("CLASS", r.q("cls"), "chapter", percent(sum[0], sum[1]), "exe", percent(sum[2], sum[3]),
                "ltp", percent(sum[4], sum[5]), "performance", percent(sum[6], sum[7])));
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    /** getsendMail: stores the PDFs and records a mail to the parent and teacher. */
    private static Object mailPdfs(Req r) {
        List<StandInServer.Upload> files = r.store();
        List<String> to = new ArrayList<>();
        for (String name : new String[]{"parentemail", "teachemail"}) {
            if (!r.q(name).trim().isEmpty()) {
                to.add(r.q(name).trim());
            }
        }
        StringBuilder body = new StringBuilder("Subject: " + r.q("type") + " result of " + r.q("email") + "\r\n\r\n");
        for (StandInServer.Upload f : files) {
            body.append("https://").append(r.host).append("/files/").append(f.path()).append("\r\n");
        }
        StandInServer.mails.add(new StandInServer.Mail(r.q("email"), to, body.toString()));
        return obj("status", "success", "files", files.size());
    }
}
