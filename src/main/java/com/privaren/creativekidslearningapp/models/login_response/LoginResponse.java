/*
 * Gson model of the login answer, read through getters only. The int fields stay 0 when their key
 * is missing, which matches the zero school ids given to home users. roleId is a String, so
 * callers compare it with "1", "2" or "3" as text, not as numbers.
 */
package com.privaren.creativekidslearningapp.models.login_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user record the server answers to a login (getLoginResponse). roleId is "1" for a home user,
 * "2" for a school teacher and "3" for a school student; the school ids are 0 for home users.
 */
public class LoginResponse {

    /**
     * A primitive int, so a missing or null "userId" becomes 0 rather than null.
     */
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("className")
    @Expose
    private String className;
    /**
     * Also a primitive int: a missing key leaves 0, which is indistinguishable from an actual
     * count of zero.
     */
    @SerializedName("subscriptionCount")
    @Expose
    private int subscriptionCount;
    /**
     * Kept as text; comparing it with the number 1 never matches, so compare with the string "1".
     */
    @SerializedName("roleId")
    @Expose
    private String roleId;
    @SerializedName("schoolId")
    @Expose
    private int schoolId;
    @SerializedName("classId")
    @Expose
    private int classId;
    @SerializedName("sectionId")
    @Expose
    private int sectionId;
    @SerializedName("teacherId")
    @Expose
    private int teacherId;
    /**
     * A String. It may be null when the key is absent.
     */
    @SerializedName("admissionNo")
    @Expose
    private String admissionNo;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getClassName() {
        return className;
    }

    public int getSubscriptionCount() {
        return subscriptionCount;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getClassId() {
        return classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getAdmissionNo() {
        return admissionNo;
    }
}
