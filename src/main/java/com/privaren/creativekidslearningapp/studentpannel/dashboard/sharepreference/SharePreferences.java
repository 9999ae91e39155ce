/*
 * Stores the logged-in user's session data and app settings in one private Android
 * SharedPreferences file named by NAME, behind typed getters and setters. Each public accessor
 * delegates to a private helper for its type (string, int, boolean or long) with a key from Keys,
 * so a value must be read back through the getter that matches its setter. Callers reach the
 * shared object through getInstance(), which creates it on first use. The constructor opens the
 * file through Application.getInstance(), so that call must return a usable context before the
 * first access. Writes use apply(), so they show in memory at once and reach disk in the
 * background.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.privaren.creativekidslearningapp.application.Application;

public class SharePreferences {

    private static final String NAME = "pref_name";
    private static final String TAG = SharePreferences.class.getName();
    /**
     * Created lazily by getInstance(). The constructor is public, so other instances can exist,
     * but they all open the same file by name, and the platform returns the same SharedPreferences
     * object for that name within the process.
     */
    private static SharePreferences sharePreference;
    private SharedPreferences preferences;


    private SharedPreferences.Editor editor;

    public static SharePreferences getInstance() {

        if (sharePreference == null) {

            sharePreference = new SharePreferences();
        }

        return sharePreference;
    }

    /**
     * Removes every key in the file, including the token, login flag and IDs, so afterwards each
     * getter returns its default: getIsLogin() gives false, getIsOnline() true, the int getters 0,
     * and the string getters "" or null depending on the getter.
     */
    public static void clearSharePreference() {
        getInstance().editor.clear().apply();
    }

    public void setRoleID(String value) {
        setString(Keys.ROLE_ID, value);

    }

    public String getRoleID() {
        return getString(Keys.ROLE_ID, "");
    }


    /**
     * MODE_PRIVATE keeps the file readable only by this app. The editor opened here is used only
     * by clearSharePreference; each write helper opens its own.
     */
    public SharePreferences() {

        preferences = Application.getInstance().getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    /**
     * The string values, not the constant names, are what is stored on disk, so changing a value
     * orphans data saved under the old one. Each key must always be written and read as the same
     * type, because SharedPreferences throws ClassCastException when, for example, getInt meets a
     * stored string.
     */
    private interface Keys {
        String USER_ID = "user_id";
        String SECTION_ID = "section_id";
        String SCHOOL_ID = "school_id";
        String CLASS_ID = "class_id";
        String ROLE_ID = "role_id";
        String Token = "token";
        String ADDMISSION_NO = "addmission_no";
        String IS_LOGIN = "is_login";
        String IS_ADDED_COMM_FRAGMENT = "login_status";
        String USER_NAME = "user_name";
        String DEVICE_ID = "device_id";
        String FROM_WHERE = "from_where";
        String LAST_PLAYED_DATE = "last_played_date";
        String IS_ONLINE = "is_online";
        String OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS = "offline_chapter_detail";
        String SOLUTION_CLASS = "solution";
        String SAMPLE_PAPER = "sample_paper";
        String CHECK_MAIL = "check_mail";
        String Teacher_MAIL = "teacher_mail";
        String PDF_URL = "pdf_url";
        String PARENT_MAIL = "parent_mail";
        String TEACHER_ID = "teacher_id";
        String IS_LAST_CHAPTER_SELECTED = "is_lastchapter";
        String LAST_CHAPTER_SELECTED_DETAILS = "last_chap_details";
        String LAST_CHAPTER_SELECTED_SUBJECT = "last_chap_subject";
        String LOGIN_RESPONSE = "login_response";
        String LOGIN_USER_EMAIL = "login_response_email";
        String LOGIN_USER_NAME = "login_response_user_name";
        String LOGIN_USER_CLASS = "login_response_user_class";
        String SET_CLASS = "set_class";
        String SET_CHAPTER = "set_chapter";
        String SET_BOARD = "set_board";
        String SET_IS_SUBSCRIBED = "set_is_subscribed";
        String LOGIN_USER_SUBSCRIBED = "login_response_user_subscribed";
        String SET_SUBSCRIPTION_SIZE = "subscription_size";
        String LOGIN_USER_MOBILE_NO = "login_response_user_mobileNo";
        String LOGIN_USER_PASSWORD = "login_response_user_password";
        String LOGIN_USER_IMAGE_PATH = "login_response_user_path_image";
        String CLASSES_LIST = "classes_list";
        String CURRENT_VIDEO_TIME = "current_video_time";
        String CHAPTER_WISE_CHAPID_SUBID_CLASS = "chapter_detail";
        String PRODUCT_KEY = "product_key";
        String TOTAL_CHAPTER = "total_chapter";
        String LAST_CLASS_SELECT = "last_class_select";
        String LAST_CLASS_SUBJECT = "last_class_subject";
        String IS_CLICK = "click";
        String IS_SELECTED_QUIZ = "is_selected_quiz";
        String IS_SUBSCRIBED_SUBJECT = "is_subscribed_subject";
        String ORDER_ID = "order_id";
        String LOGIN_DEVICE_ID = "login_device_id";
        String CLASSSECID = "class_sec_id";
        String Quizid = "quizid";
        String QUIZ = "is_quiz";
    }

    public void setADDMISSIONNO(String value) {
        setString(Keys.ADDMISSION_NO, value);

    }

    public String getADDMISSIONNO() {
        return getString(Keys.ADDMISSION_NO, "");
    }

    public void setToken(String token) {
        setString(Keys.Token, token);

    }

    public String getToken() {
        return getString(Keys.Token, "");
    }
    /**
     * The Integer is unboxed when passed to setInt, so a null argument throws NullPointerException
     * here, outside setInt's try block; setClassId, setSectionId and setClassSecID behave the same
     * way.
     */
    public void setSchoolId(Integer value) {
        setInt(Keys.SCHOOL_ID, value);
    }

    /**
     * Returns an Integer that is never null: an unset school ID reads as 0, so a stored 0 cannot
     * be told apart from a missing value.
     */
    public Integer getSchoolID() {
        return getInt(Keys.SCHOOL_ID, 0);
    }

    public void setClassId(Integer value) {
        setInt(Keys.CLASS_ID, value);
    }

    public Integer getClassID() {
        return getInt(Keys.CLASS_ID, 0);
    }

    public void setSectionId(Integer value) {
        setInt(Keys.SECTION_ID, value);
    }

    public Integer getSectionID() {
        return getInt(Keys.SECTION_ID, 0);
    }

    public void setTeacherId(int id) {
        setInt(Keys.TEACHER_ID, id);
    }

    public Integer getTeacherID() {
        return getInt(Keys.TEACHER_ID, 0);
    }

    public void setSolutionClass(String result) {
        setString(Keys.SOLUTION_CLASS, result);
    }

    public String getSolutionClass() {
        return getString(Keys.SOLUTION_CLASS, "");
    }

    public void setSamplePaper(String txt_sample) {

        setString(Keys.SAMPLE_PAPER, txt_sample);

    }

    public String getSamplePaper() {

        return getString(Keys.SAMPLE_PAPER, "");
    }

    public void setCheckMail(String check_mail) {
        setString(Keys.CHECK_MAIL, check_mail);

    }

    public String getCheckMail() {
        return getString(Keys.CHECK_MAIL, "");
    }

    public void setTeacherMail(String teacher_mail) {
        setString(Keys.Teacher_MAIL, teacher_mail);
    }

    public String getTeacherMail() {
        return getString(Keys.Teacher_MAIL, "");
    }

    public void setParentMail(String parent_mail) {
        setString(Keys.PARENT_MAIL, parent_mail);
    }

    public String getParentMail() {
        return getString(Keys.PARENT_MAIL, "");
    }

    public void setUserName(String username) {
        setString(Keys.USER_NAME, username);

    }

    public String getUserName() {
        return getString(Keys.USER_NAME, "");
    }

    public void setUserID(int userID) {
        setInt(Keys.USER_ID, userID);
    }

    public int getUserID() {
        return getInt(Keys.USER_ID, 0);
    }

    public void setLastPlayedDate(String last_played_date) {
        setString(Keys.LAST_PLAYED_DATE, last_played_date);

    }

    public String getLastPlayedDate() {
        return getString(Keys.LAST_PLAYED_DATE, "");
    }


    public void setIsLogin(boolean isLogin) {
        setBoolean(Keys.IS_LOGIN, isLogin);
    }

    public boolean getIsLogin() {
        return getBoolean(Keys.IS_LOGIN, false);
    }

    public void setIsAddedCommonFragment(boolean isAdded) {
        setBoolean(Keys.IS_ADDED_COMM_FRAGMENT, isAdded);
    }

    public boolean getIsAddedCommonFragment() {
        return getBoolean(Keys.IS_ADDED_COMM_FRAGMENT, false);
    }

    /**
     * A boolean under IS_SUBSCRIBED_SUBJECT, separate from the string that setIsSubscribedSub
     * stores under SET_IS_SUBSCRIBED and from LOGIN_USER_SUBSCRIBED, so updating one leaves the
     * others as they were.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        setBoolean(Keys.IS_SUBSCRIBED_SUBJECT, isSubscribed);
    }

    public boolean getIsIsSubscribed() {
        return getBoolean(Keys.IS_SUBSCRIBED_SUBJECT, false);
    }


    public void setIsOnline(boolean isLogin) {
        setBoolean(Keys.IS_ONLINE, isLogin);
    }

    /**
     * The only boolean getter here whose default is true, so a fresh install or a cleared file
     * reads as online until setIsOnline(false) runs.
     */
    public boolean getIsOnline() {
        return getBoolean(Keys.IS_ONLINE, true);
    }

    /**
     * Writes Keys.IS_CLICK, stored as "click"; no other accessor uses that key.
     */
    public void setIsFamousStory(boolean istrue) {
        setBoolean(Keys.IS_CLICK, istrue);
    }

    public boolean getIsFamousStory() {
        return getBoolean(Keys.IS_CLICK, false);
    }

    public void setIsLastChapterSelect(boolean isLastChapterSelect) {
        setBoolean(Keys.IS_LAST_CHAPTER_SELECTED, isLastChapterSelect);
    }

    public boolean getIsLastChapterSelect() {
        return getBoolean(Keys.IS_LAST_CHAPTER_SELECTED, false);
    }

    public void setLoginResponse(String loginResponse) {
        setString(Keys.LOGIN_RESPONSE, loginResponse);
    }

    public String getLoginResponse() {
        return getString(Keys.LOGIN_RESPONSE, "");
    }

    public void setLastClass(String lastClass) {
        setString(Keys.LAST_CLASS_SELECT, lastClass);
    }

    public String getLastClass() {
        return getString(Keys.LAST_CLASS_SELECT, "");
    }


    public void setDeviceId(String deviceId) {
        setString(Keys.DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return getString(Keys.DEVICE_ID, "");
    }


    public void setFromWhere(String fromWhere) {
        setString(Keys.FROM_WHERE, fromWhere);
    }

    public String getFromWhere() {
        return getString(Keys.FROM_WHERE, "");
    }

    public void setLoginDeviceId(String loginDeviceId) {
        setString(Keys.LOGIN_DEVICE_ID, loginDeviceId);
    }

    public String getLoginDeviceId() {
        return getString(Keys.LOGIN_DEVICE_ID, "");
    }

    public void setProductKey(String productKey) {
        setString(Keys.PRODUCT_KEY, productKey);
    }

    /**
     * Unlike the other string getters, this one falls back to a fixed non-empty default, so
     * callers get a value even when setProductKey was never called or the file was cleared.
     */
    public String getProductKey() {
        return getString(Keys.PRODUCT_KEY, "34");
    }

    public void setTotalChapter_exe_ltp(String total_chapter_exe_ltp) {
        setString(Keys.TOTAL_CHAPTER, total_chapter_exe_ltp);
    }

    public void setQuizID(int id) {
        setInt(Keys.Quizid, id);
    }

    public int getQuizID() {
        return getInt(Keys.Quizid, 0);
    }

    public String getTotalChapter_exe_ltp() {
        return getString(Keys.TOTAL_CHAPTER, "");
    }

    public void setLastClassAndSubject(String lastClassSubject) {
        setString(Keys.LAST_CLASS_SUBJECT, lastClassSubject);
    }

    public String getLastClassAndSubject() {
        return getString(Keys.LAST_CLASS_SUBJECT, "");
    }

    /**
     * Despite its name, this writes the Keys.QUIZ flag that getisQuiz reads back.
     */
    public void isQuiz(boolean isquiz) {
        setBoolean(Keys.QUIZ, isquiz);
    }

    public boolean getisQuiz() {
        return getBoolean(Keys.QUIZ, false);
    }

    public void setSelQuiz(boolean isSelQuiz) {
        setBoolean(Keys.IS_SELECTED_QUIZ, isSelQuiz);
    }

    public boolean getSelQuiz() {
        return getBoolean(Keys.IS_SELECTED_QUIZ, false);
    }

    public void setOrderId(long orderId) {
        setLong(Keys.ORDER_ID, orderId);
    }

    public long getOrderId() {
        return getLong(Keys.ORDER_ID, 0);
    }

    public void setClassSecID(Integer classSecId) {
        setInt(Keys.CLASSSECID, classSecId);
    }

    public Integer getClassSecID() {
        return getInt(Keys.CLASSSECID, 0);
    }




    public void setLoginResponseEmail(String email) {
        setString(Keys.LOGIN_USER_EMAIL, email);
    }

    public String getLoginResponseEmail() {
        return getString(Keys.LOGIN_USER_EMAIL, "");
    }

    public void setLoginResponseUserName(String userName) {
        setString(Keys.LOGIN_USER_NAME, userName);
    }

    /**
     * Several string getters from here on default to null instead of "", so callers must
     * null-check the result before calling methods such as equals or length on it.
     */
    public String getLoginResponseUserName() {
        return getString(Keys.LOGIN_USER_NAME, null);
    }

    public void setLoginResponseUserClass(String userClass) {
        setString(Keys.LOGIN_USER_CLASS, userClass);
    }

    public String getLoginResponseUserClass() {
        return getString(Keys.LOGIN_USER_CLASS, null);
    }

    public void setClasse(String classs) {
        setString(Keys.SET_CLASS, classs);
    }

    public String getClasse() {
        return getString(Keys.SET_CLASS, null);
    }

    public void setBoard(String board) {
        setString(Keys.SET_BOARD, board);
    }

    public String getBoard() {
        return getString(Keys.SET_BOARD, null);
    }

    public void setIsSubscribedSub(String isSubscribed) {
        setString(Keys.SET_IS_SUBSCRIBED, isSubscribed);
    }

    public String getIsSubscribedSub() {
        return getString(Keys.SET_IS_SUBSCRIBED, "");
    }

    public void setLoginResponseUserSubscribed(String isSubscribed) {
        setString(Keys.LOGIN_USER_SUBSCRIBED, isSubscribed);
    }

    public String getLoginResponseUserSubscribed() {
        return getString(Keys.LOGIN_USER_SUBSCRIBED, null);
    }


    public void setLoginResponseUserMobileNo(String mobileNo) {
        setString(Keys.LOGIN_USER_MOBILE_NO, mobileNo);
    }

    public String getLoginResponseUserMobileNo() {
        return getString(Keys.LOGIN_USER_MOBILE_NO, null);
    }


    public void setLoginResponseUserPassword(String password) {
        setString(Keys.LOGIN_USER_PASSWORD, password);
    }

    public String getLoginResponseUserPassword() {
        return getString(Keys.LOGIN_USER_PASSWORD, null);
    }


    public void setSubscriptionSize(String subscriptionSize) {
        setString(Keys.SET_SUBSCRIPTION_SIZE, subscriptionSize);
    }

    public String getSubscriptionSize() {
        return getString(Keys.SET_SUBSCRIPTION_SIZE, null);
    }


    public void setLoginResponseUserImagePath(String userImagePath) {
        setString(Keys.LOGIN_USER_IMAGE_PATH, userImagePath);
    }

    public String getLoginResponseUserImagePath() {
        return getString(Keys.LOGIN_USER_IMAGE_PATH, null);
    }


    public void setClassesList(String classesList) {
        setString(Keys.CLASSES_LIST, classesList);
    }

    public String getClassesList() {
        return getString(Keys.CLASSES_LIST, null);
    }

    /**
     * Uses a different key from the offline variant below, so the two stored strings never
     * overwrite each other.
     */
    public void setChapterIdClassSubId(String classSubChapId) {
        setString(Keys.CHAPTER_WISE_CHAPID_SUBID_CLASS, classSubChapId);
    }

    public String getChapterIdClassSubId() {
        return getString(Keys.CHAPTER_WISE_CHAPID_SUBID_CLASS, "");
    }

    public void setOfflineChapterIdClassSubId(String classSubChapId) {
        setString(Keys.OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS, classSubChapId);
    }

    public String getOfflineChapterIdClassSubId() {
        return getString(Keys.OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS, "");
    }

    public void setLastSelectedChapterDetails(String lastChapterDetails) {
        setString(Keys.LAST_CHAPTER_SELECTED_DETAILS, lastChapterDetails);
    }

    public String getLastSelectedChapterDetails() {
        return getString(Keys.LAST_CHAPTER_SELECTED_DETAILS, "");
    }

    public void setLastSelectedSubject(String subjectName) {
        setString(Keys.LAST_CHAPTER_SELECTED_SUBJECT, subjectName);
    }

    public String getLastSelectedSubject() {
        return getString(Keys.LAST_CHAPTER_SELECTED_SUBJECT, "");
    }

    public void setCurrentVideoTime(int time) {
        setInt(Keys.CURRENT_VIDEO_TIME, time);
    }

    public int getCurrentVideoTime() {
        return getInt(Keys.CURRENT_VIDEO_TIME, 0);
    }


    public void setPDFUrl(String url) {
        setString(Keys.PDF_URL, url);
    }

    public String getPDFUrl() {
        return getString(Keys.PDF_URL, "");
    }

    public void setChapterName(String chapter) {
        setString(Keys.SET_CHAPTER, chapter);
    }

    public String getChapterName() {
        return getString(Keys.SET_CHAPTER, null);
    }


    /**
     * A null value removes the stored string, so its getter returns the default again. apply()
     * updates memory at once and persists in the background, and any exception is printed and
     * swallowed.
     */
    private void setString(String key, String value) {
        try {
            // A null key or a null preferences object drops the value, with no error reaching the
            // caller.
            if (key != null && preferences != null) {


                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The contains check returns defaultValue for a missing key. A key stored as another type
     * still reaches getString and throws ClassCastException, which this method, unlike the
     * setters, does not catch.
     */
    private String getString(String key, String defaultValue) {

        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getString(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * Follows the same pattern as setString. putInt replaces whatever was stored under the key, so
     * it can turn a string entry into an int entry.
     */
    private void setInt(String key, int value) {

        try {
            if (key != null && preferences != null) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with SCHOOL_ID never written, contains is false and getSchoolID() returns the 0
     * passed in; after setSchoolId(12), it returns 12.
     */
    private int getInt(String key, int defaultValue) {
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * Any exception is swallowed, so a failed write leaves the earlier value in place, with only a
     * stack trace in the log.
     */
    private void setBoolean(String key, boolean value) {

        try {
            if (key != null && preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the caller's default both when the key is missing and when preferences is null, so a
     * false result does not prove that a false was ever stored.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    private void setFloat(String key, float value) {

        try {
            if (key != null && preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putFloat(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getFloat(String key, float defaultValue) {
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Only setOrderId writes through here. The value is stored as a 64-bit long, so order IDs
     * beyond the int range keep their full value.
     */
    private void setLong(String key, long value) {
        try {
            if (key != null && preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a missing ORDER_ID, the same result as a stored 0, as with the int getters.
     */
    private long getLong(String key, long defaultValue) {
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }


}
