/*
 * Stand-in for the app's backend, school panels: homework (student and teacher, @Url paths that need
 * "bearer <token>"), the teacher's homework days, leave, fees, notices, classes, sections, students and attendance, and the
 * multipart uploads (leave applications, homework submissions, homework added by a teacher).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.StandInServer.Req;
import static standin.StandInServer.i;
import static standin.StandInServer.num;
import static standin.StandInServer.obj;
import static standin.StandInServer.route;
import static standin.StandInServer.s;
import static standin.StandInServer.student;

final class SchoolApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static JsonObject school;
    static final List<JsonObject> homework = new CopyOnWriteArrayList<>();
    static final List<JsonObject> submissions = new CopyOnWriteArrayList<>();
    static final List<JsonObject> leaves = new CopyOnWriteArrayList<>();
    static final List<JsonObject> attendance = new CopyOnWriteArrayList<>();

    private SchoolApi() {
    }

    /** Seed homework has "day" (0 = today, -1 = yesterday), stored as "date" yyyy/MM/dd. */
    static void load(JsonObject seed) {
        school = seed;
        for (JsonObject h : list("homework")) {
            h = h.deepCopy();
            h.addProperty("date", LocalDate.now().plusDays(i(h, "day")).format(DAY));
            homework.add(h);
        }
        leaves.addAll(list("leave"));
        attendance.addAll(list("attendance"));
    }

    static void register() {
        student(SchoolApi::fees, "AdmissionNo");
        student(SchoolApi::classStudents, "schid", "teachid", "clas", "dt", "secid", "periods");
        student(r -> leaveRows(r.qi("clas"), 0, r.qi("teachid")), "schid", "teachid", "clas");
        student(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.qi("schid") == i(school, "id") ? list("notices") : List.<JsonObject>of()) {
                if (s(n, "role").isEmpty() || s(n, "role").equalsIgnoreCase(r.q("role"))) {
                    out.add(n);
                }
            }
            return out;
        }, "date", "schid");
        student(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.qi("schid") == i(school, "id") ? list("classes") : List.<JsonObject>of()) {
                out.add(obj("classid", i(c, "classid"), "classname", s(c, "classname")));
            }
            return out;
        }, "schid");
        student(r -> {
            JsonObject c = find("classes", "classid", r.qi("clsid"));
            return c == null ? new JsonArray() : c.getAsJsonArray("sections");
        }, "clsid");
        route("GET", "/students/homework/", true, SchoolApi::homeworkDates);
        route("GET", "/students/homeworkdetails/", true, SchoolApi::studentHomework);
        route("GET", "/teacher/getperiodlisttoassignhomework/", true, SchoolApi::teacherPeriods);
        route("GET", "/teacher/homework/", true, SchoolApi::teacherDays);
        route("GET", "/students/gethomeworkbysubject/", true, r -> content(r, num(r.seg(3)), -1));
        route("GET", "/students/getsubmittedhomework/", true, r -> content(r, num(r.seg(4)), num(r.seg(3))));
        route("GET", "/students/leavedetails/", true, r -> leaveRows(0, num(r.seg(5)), 0));
        route("POST", "/teacher/submithomework", true, SchoolApi::addHomework);
        route("POST", "/api/student/attendance", false, r -> submitAttendance(r.json().getAsJsonArray()));
        route("POST", "/api/student/user/leave", false, SchoolApi::leaveOrHomework);
    }

    private static List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        school.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject find(String name, String key, int value) {
        for (JsonObject o : name.equals("homework") ? homework : list(name)) {
            if (i(o, key) == value) {
                return o;
            }
        }
        return null;
    }

    private static String name(String list, String key, int value, String field) {
        JsonObject o = find(list, key, value);
        return o == null ? "" : s(o, field);
    }

    private static String date(Req r) {
        return r.q("_date").isEmpty() ? LocalDate.now().format(DAY) : r.q("_date");
    }

    /** getStudentFee: the rows of an admission number; 401 when no account has it. */
    private static Object fees(Req r) {
        boolean known = false;
        for (JsonObject u : StandInServer.users) {
            known |= !r.q("AdmissionNo").isEmpty() && s(u, "admissionNo").equals(r.q("AdmissionNo"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : list("fees")) {
            if (s(f, "admissionNo").equals(r.q("AdmissionNo"))) {
                out.add(f);
            }
        }
        return known ? out : StandInServer.UNAUTHORIZED;
    }

    /** getStudentData: the students of a class (and section) with their attendance (sts) for dt and period. */
    private static Object classStudents(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list("students")) {
            if (i(st, "classid") != r.qi("clas") || (r.qi("secid") != 0 && i(st, "secid") != r.qi("secid"))) {
                continue;
            }
            String sts = null;
            for (JsonObject a : attendance) {
                if (i(a, "stuid") == i(st, "stuid") && s(a, "dt").equals(r.q("dt")) && i(a, "periods") == r.qi("periods")) {
                    sts = s(a, "sts");
                }
            }
            JsonObject c = find("classes", "classid", i(st, "classid"));
            String section = "";
            for (JsonElement sec : c.getAsJsonArray("sections")) {
                section = i(sec.getAsJsonObject(), "secid") == i(st, "secid") ? s(sec.getAsJsonObject(), "section") : section;
            }
            out.add(obj("stuid", i(st, "stuid"), "stuname", s(st, "stuname"), "classid", i(st, "classid"),
                    "classname", s(c, "classname"), "section", section, "Period", r.q("periods"), "dt", r.q("dt"), "sts", sts));
        }
        return out;
    }

    /** getSubmitAttendance (a JSON array posted to /api/student/attendance/): stores each {stuid, dt, periods, sts}. */
    private static Object submitAttendance(JsonArray marks) {
        for (JsonElement e : marks) {
            JsonObject a = e.getAsJsonObject();
            attendance.removeIf(x -> i(x, "stuid") == i(a, "stuid") && s(x, "dt").equals(s(a, "dt"))
                    && i(x, "periods") == i(a, "periods"));
            attendance.add(a);
        }
        return "success";
    }

    /** Leave records (AttendanceModel JSON) of a class and a teacher's own, of a student, or (all 0) all students'. */
    private static Object leaveRows(int classId, int studentId, int teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : leaves) {
            JsonObject st = find("students", "stuid", i(l, "stuid"));
            if (teacherId != 0 && i(l, "stuid") == teacherId) {
                JsonObject u = StandInServer.userById(teacherId);
                st = obj("stuname", s(u, "name"), "classid", i(u, "classId"));
            } else if (st == null || (classId != 0 && i(st, "classid") != classId) || (studentId != 0 && i(l, "stuid") != studentId)) {
                continue;
            }
            out.add(obj("leaveid", leaves.indexOf(l) + 1, "stuid", i(l, "stuid"), "stuname", s(st, "stuname"),
                    "classid", i(st, "classid"), "classname", name("classes", "classid", i(st, "classid"), "classname"),
                    "fromdt", s(l, "fromdate"), "todt", s(l, "todate"), "dates", s(l, "fromdate") + " to " + s(l, "todate"),
                    "subj", s(l, "reason"), "status", s(l, "status"), "signimg", l.get("file")));
        }
        return out;
    }

    /** /Students/HomeWork/{classSecId}/{schoolId}/{userId} (getStudentHomeWork): the section's homework days, newest first. */
    private static Object homeworkDates(Req r) {
        List<String> days = new ArrayList<>();
        for (JsonObject h : homework) {
            JsonObject p = find("periods", "periodID", i(h, "periodID"));
            if (p != null && i(p, "secid") == num(r.seg(3)) && !days.contains(s(h, "date"))) {
                days.add(s(h, "date"));
            }
        }
        days.sort(java.util.Comparator.reverseOrder());
        List<JsonObject> out = new ArrayList<>();
        for (String day : days) {
            out.add(obj("date", LocalDate.parse(day, DAY).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
        }
        return out;
    }

    /** /Students/HomeWorkDetails/{classSecId}/{schoolId}/{userId}?_date=yyyy/MM/dd (HomeWorkModel JSON). */
    private static Object studentHomework(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String date = date(r);
        for (JsonObject h : homework) {
            JsonObject p = find("periods", "periodID", i(h, "periodID"));
            if (p == null || i(p, "secid") != num(r.seg(3)) || !s(h, "date").equals(date)) {
                continue;
            }
            int id = i(h, "assignmentId");
            boolean done = false;
            for (JsonObject sub : submissions) {
                done |= i(sub, "assignmentId") == id && i(sub, "stuid") == num(r.seg(5));
            }
            out.add(obj("assignmentId", id, "homeWorkId", id, "periodID", i(p, "periodID"), "periodNo", s(p, "periodNo"),
                    "subject", s(p, "subjectName"), "subjectName", s(p, "subjectName"), "teacherId", i(p, "teacherId"),
                    "teacherName", name("teachers", "teacherId", i(p, "teacherId"), "name"), "classId", i(p, "classid"),
                    "className", name("classes", "classid", i(p, "classid"), "classname"), "date", date,
                    "question", s(h, "question"), "studentSubmittedworkDetail",
                    obj("assignmentId", id, "isSubmittedByStudent", done, "isHomeworkChecked", false)));
        }
        return out;
    }

    /**
     * /Teacher/HomeWork/{userId}/{schoolId} (getTeacherHomeWork): the school days of the teacher's last week, newest
     * first (dd-MM-yyyy), each with status "true" when the teacher checked that day's homework (nothing is checked).
     */
    private static Object teacherDays(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int day = 0; day < 7 && num(r.seg(4)) == i(school, "id"); day++) {
            out.add(obj("date", LocalDate.now().minusDays(day).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                    "status", "false"));
        }
        return out;
    }

    /** /Teacher/GetPeriodListToAssignHomeWork/{userId}/{schoolId}[?_date]: the teacher's periods and their homework. */
    private static Object teacherPeriods(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String date = date(r);
        for (JsonObject p : list("periods")) {
            if (i(p, "teacherId") != num(r.seg(3))) {
                continue;
            }
            JsonObject h = null;
            for (JsonObject x : homework) {
                h = i(x, "periodID") == i(p, "periodID") && s(x, "date").equals(date) ? x : h;
            }
            out.add(obj("periodID", i(p, "periodID"), "periodNo", s(p, "periodNo"), "classId", i(p, "classid"),
                    "className", name("classes", "classid", i(p, "classid"), "classname"), "subjectName", s(p, "subjectName"),
                    "teacherId", i(p, "teacherId"), "date", date, "isWorkedAssigned", h != null, "canAssignWork", h == null,
                    "isHomeWorkCheckedByTeacher", false, "assignmentId", h == null ? null : i(h, "assignmentId")));
        }
        return out;
    }

    /** An assignment's content (studentId -1) or a student's submission (HomeWorkDataResponce JSON). */
    private static Object content(Req r, int assignmentId, int studentId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject h = find("homework", "assignmentId", assignmentId);
        if (h == null) {
            return out;
        }
        List<JsonObject> sources = new ArrayList<>();
        if (studentId < 0) {
            sources.add(h);
        }
        for (JsonObject sub : submissions) {
            if (studentId >= 0 && i(sub, "assignmentId") == assignmentId && i(sub, "stuid") == studentId) {
                sources.add(sub);
            }
        }
        for (JsonObject src : sources) {
            JsonArray images = new JsonArray();
            // The app prefixes "https://", so image is host and path only.
            src.getAsJsonArray("images").forEach(p -> images.add(obj("image", r.host + "/files/" + p.getAsString())));
            out.add(obj("chapterName", s(h, "chapterName"), "question", s(h, "question"), "questionImages", images));
        }
        return out;
    }

    /**
     * POST /api/student/user/leave/ (getApplyLeave and getUpdateHomeWork share it): a leave application carries its
     * dates; a homework submission carries none and names the assignment in reason. The app posts one image at a
     * time, so each post adds its image to that student's submission.
     */
    private static Object leaveOrHomework(Req r) {
        List<StandInServer.Upload> files = r.store();
        JsonObject applicant = StandInServer.userById(r.qi("stuid"));
        if (applicant == null || i(applicant, "schoolId") != i(school, "id")) {
            return StandInServer.NOT_FOUND;
        }
        if (r.q("fromdate").isEmpty()) {
            if (find("homework", "assignmentId", r.qi("reason")) == null) {
                return StandInServer.NOT_FOUND;
            }
            JsonObject sub = null;
            for (JsonObject x : submissions) {
                sub = i(x, "stuid") == r.qi("stuid") && i(x, "assignmentId") == r.qi("reason") ? x : sub;
            }
            if (sub == null) {
                sub = obj("stuid", r.qi("stuid"), "assignmentId", r.qi("reason"), "images", new JsonArray());
                submissions.add(sub);
            }
            JsonArray images = sub.getAsJsonArray("images");
            files.forEach(f -> images.add(f.path()));
            return obj("status", "success", "message", "Homework submitted");
        }
        leaves.add(obj("stuid", r.qi("stuid"), "fromdate", r.q("fromdate"), "todate", r.q("todate"), "reason", r.q("reason"),
                "status", "Pending", "file", files.isEmpty() ? null : "https://" + r.host + "/files/" + files.get(0).path()));
        return obj("status", "success", "message", "Leave applied");
    }

    /**
     * POST /Teacher/SubmitHomework/: the part "homework" is a HomeWorkRequest JSON {teacherId, chapter, question, _date,
     * periodId (the period number the teacher's list shows)}; file parts are images. A second post for the same
     * period and date replaces that homework (the teacher's update) and keeps its assignmentId.
     */
    private static Object addHomework(Req r) {
        List<StandInServer.Upload> files = r.store();
        JsonElement form = JsonParser.parseString(r.q("homework"));
        if (form.isJsonObject()) {
            form.getAsJsonObject().entrySet().forEach(e -> r.query.putIfAbsent(e.getKey(), e.getValue().getAsString()));
        }
        JsonObject p = null;
        for (JsonObject x : list("periods")) {
            p = i(x, "teacherId") == r.qi("teacherId") && s(x, "periodNo").equals(r.q("periodId")) ? x : p;
        }
        if (p == null) {
            return StandInServer.NOT_FOUND;
        }
        JsonArray paths = new JsonArray();
        files.forEach(f -> paths.add(f.path()));
        int id = 1;
        JsonObject old = null;
        for (JsonObject h : homework) {
            id = Math.max(id, i(h, "assignmentId") + 1);
            old = i(h, "periodID") == i(p, "periodID") && s(h, "date").equals(date(r)) ? h : old;
        }
        if (old != null) {
            id = i(old, "assignmentId");
            homework.remove(old);
        }
        homework.add(obj("assignmentId", id, "periodID", i(p, "periodID"), "date", date(r),
                "chapterName", r.q("chapter"), "question", r.q("question"), "images", paths));
        return obj("status", "success", "assignmentId", id);
    }
}
