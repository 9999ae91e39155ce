/*
 * Stand-in for the app's backend, accounts area: registration, login, the school panels' token
 * (/Auth/Authenticate), forgot password, logout, teacher/parent mail ids and the profile picture.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static standin.StandInServer.Req;
import static standin.StandInServer.i;
import static standin.StandInServer.obj;
import static standin.StandInServer.s;
import static standin.StandInServer.userByEmail;
import static standin.StandInServer.userById;

final class AccountsApi {
    private AccountsApi() {
    }

    static void register() {
        StandInServer.student(AccountsApi::registration, "name", "mobile", "email", "password");
        StandInServer.student(r -> check(r) == null ? new JsonArray() : StandInServer.array(List.of(login(check(r)))),
                "email", "pass", "ios");
        StandInServer.student(r -> check(r) == null ? obj("status", "failed", "message", "Invalid email or password")
                : login(check(r)), "email", "pass");
        StandInServer.student(AccountsApi::forgotPassword, "email");
        StandInServer.student(AccountsApi::logout, "lg");
        StandInServer.student(AccountsApi::teacherMail, "t_email", "p_email");
        StandInServer.route("POST", "/auth/authenticate", false, AccountsApi::authenticate);
        StandInServer.route("POST", "/api/student/user/postuserimage", false, AccountsApi::profilePicture);
    }

    /** getRegistration: "success", or a refusal for a taken e-mail. */
    private static Object registration(Req r) {
        String email = r.q("email").trim();
        if (email.isEmpty() || r.q("password").isEmpty()) {
            return "Please enter the email and password";
        }
        if (userByEmail(email) != null) {
            return "This mail id is already registered";
        }
        int id = 1000;
        for (JsonObject u : StandInServer.users) {
            id = Math.max(id, i(u, "userId") + 1);
        }
        StandInServer.users.add(obj("userId", id, "name", r.q("name"), "email", email, "password", r.q("password"),
                "mobile", r.q("mobile"), "school", r.q("school"), "city", r.q("city"), "state", r.q("state"),
                "className", r.q("cls"), "roleId", "1", "schoolId", 0, "classId", 0, "sectionId", 0, "teacherId", 0,
                "admissionNo", "", "image", ""));
        return "success";
    }

    /** The user whose e-mail and password match the query (email, pass), else null. */
    private static JsonObject check(Req r) {
        JsonObject u = userByEmail(r.q("email"));
        return u != null && s(u, "password").equals(r.q("pass")) ? u : null;
    }

    /** Records the login and answers the user's record (see LoginResponse in the report). */
    private static JsonObject login(JsonObject u) {
        StandInServer.loggedIn.add(s(u, "email").toLowerCase());
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("status", "success");
        o.addProperty("image", s(u, "image"));
        o.addProperty("subscriptionCount",
                StandInServer.subscriptions.getOrDefault(s(u, "email").toLowerCase(), java.util.Set.of()).size());
        return o;
    }

    /** TokenRequest {Userid (e-mail or user id), password} gives {"token"}. */
    private static Object authenticate(Req r) {
        JsonObject b = r.json().getAsJsonObject();
        JsonObject u = userByEmail(s(b, "Userid"));
        if (u == null) {
            u = userById(StandInServer.num(s(b, "Userid")));
        }
        if (u == null || !s(u, "password").equals(s(b, "password"))) {
            return StandInServer.UNAUTHORIZED;
        }
        String token = UUID.randomUUID().toString();
        StandInServer.tokens.put(token, u);
        return obj("token", token);
    }

    private static Object forgotPassword(Req r) {
        JsonObject u = userByEmail(r.q("email"));
        if (u == null) {
            return "This mail id is not registered";
        }
        StandInServer.mails.add(new StandInServer.Mail("noreply@learning-app.example", List.of(s(u, "email")),
                "Subject: Your password\r\n\r\nDear " + s(u, "name") + ", your password is " + s(u, "password") + "\r\n"));
        return "Your password has been sent to your mail id";
    }

    /** logoutFromApp1: ends the login and the user's panel tokens. */
    private static Object logout(Req r) {
        JsonObject u = userByEmail(r.q("Email"));
        if (u == null) {
            return "User not found";
        }
        StandInServer.loggedIn.remove(s(u, "email").toLowerCase());
        StandInServer.tokens.values().removeIf(t -> t == u);
        return "success";
    }

    /** getUpdateTeacherMail: stores the teacher's and parent's mail ids on the user. */
    private static Object teacherMail(Req r) {
        JsonObject u = userByEmail(r.q("email"));
        if (u == null) {
            return "User not found";
        }
        u.addProperty("teacherMail", r.q("t_email"));
        u.addProperty("parentMail", r.q("p_email"));
        return "Mail id updated";
    }

    /** getUpdateProfile (multipart file, Id, name): the picture becomes the user's image. */
    private static Object profilePicture(Req r) {
        List<StandInServer.Upload> files = r.store();
        JsonObject u = userById(r.qi("Id"));
        if (u == null || files.isEmpty()) {
            return obj("status", "failed", "message", u == null ? "User not found" : "No image");
        }
        String image = "https://" + r.host + "/files/" + files.get(0).path();
        u.addProperty("image", image);
        if (!r.q("name").trim().isEmpty()) {
            u.addProperty("name", r.q("name").trim());
        }
        return obj("status", "success", "image", image, "name", s(u, "name"));
    }
}
