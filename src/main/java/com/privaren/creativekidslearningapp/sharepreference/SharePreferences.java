package com.privaren.creativekidslearningapp.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.privaren.creativekidslearningapp.application.Application;

/**
 * <p>
 * this provides all methods to set and get values to and from shared preference
 */

public class SharePreferences {

    private static final String TAG = SharePreferences.class.getName();
    private static final String NAME = "pref_name";

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    private static SharePreferences instance = null;

    /**
     * constructor
     *
     */
    public SharePreferences() {
        //To handle all shared preference in this class we use application context here
        preferences = Application.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Only clearSharePreference uses this editor. The typed setters each take a fresh one.
        editor = preferences.edit();
    }

    /**
     * @return instance of shared preference used in application
     */
    public static SharePreferences getInstance() {
        // The first call builds the instance, so Application.getInstance() must already return a
        // context by then. Later calls return the same object.
        if (instance == null) {
            instance = new SharePreferences();
        }
        return instance;
    }

    /**
     * clear all shared preferences
     */
    public static void clearSharePreference() {
        // This uses the editor created in the constructor and removes every key in the "pref_name"
        // file. Afterwards each getter returns its default: for example, getProductKey gives "34"
        // and getIsOnline gives true.
        SharePreferences.getInstance().editor.clear().apply();
    }

    //Class name is clicked from the solution page and set the value in the shared preference.
    public void setSolutionClass(String solClassName) {
        setString(Keys.SOLUTION_CLASS, solClassName);
    }

    //Get the class name from the shared preference.
    public String getSolutionClass() {
        return getString(Keys.SOLUTION_CLASS, "");
    }

    //get and set user name
    public void setUserName(String name) {
        setString(Keys.USER_NAME, name);
    }

    public String getUserName() {
        return getString(Keys.USER_NAME, "");
    }

    //get and set user id
    public void setUserID(int id) {
        setInt(Keys.USER_ID, id);
    }

    public int getUserID() {
        // Returns 0 when no id is stored, so a stored 0 cannot be told apart from a missing id.
        return getInt(Keys.USER_ID, 0);
    }

    //get and set last played date
    public void setLastPlayedDate(String lastPlayedDate) {
        setString(Keys.LAST_PLAYED_DATE, lastPlayedDate);
    }

    public String getLastPlayedDate() {
        return getString(Keys.LAST_PLAYED_DATE, "");
    }

    //store user is login or not
    public void setIsLogin(boolean isLogin) {
        setBoolean(Keys.IS_LOGIN, isLogin);
    }

    public boolean getIsLogin() {
        return getBoolean(Keys.IS_LOGIN, false);
    }

    //set and get fragment added or not
    public void setIsAddedCommonFragment(boolean isAddedCommonFragment) {
        setBoolean(Keys.IS_ADDED_COMM_FRAGMENT, isAddedCommonFragment);
    }

    public boolean getIsAddedCommonFragment() {
        return getBoolean(Keys.IS_ADDED_COMM_FRAGMENT, false);
    }

    //set and get is subject is subscribed or not
    public void setIsSubscribed(boolean isSubscribed) {
        setBoolean(Keys.IS_SUBSCRIBED_SUBJECT, isSubscribed);
    }

    public boolean getIsIsSubscribed() {
        return getBoolean(Keys.IS_SUBSCRIBED_SUBJECT, false);
    }

    public void setIsOnline(boolean isOnline) {
        setBoolean(Keys.IS_ONLINE, isOnline);
    }

    public boolean getIsOnline() {
        // Unlike the other flags, this one reads as true until something stores false.
        return getBoolean(Keys.IS_ONLINE, true);
    }

    public void setIsFamousStory(boolean click) {
        setBoolean(Keys.IS_CLICK, click);
    }

    public boolean getIsFamousStory() {
        return getBoolean(Keys.IS_CLICK, false);
    }

    public void setIsLastChapterSelect(boolean islastChapterClick) {
        setBoolean(Keys.IS_LAST_CHAPTER_SELECTED, islastChapterClick);
    }

    public boolean getIsLastChapterSelect() {
        return getBoolean(Keys.IS_LAST_CHAPTER_SELECTED, false);
    }

    //get and set login response
    public void setLoginResponse(String loginResponse) {
        setString(Keys.LOGIN_RESPONSE, loginResponse);
    }

    public String getLoginResponse() {
        return getString(Keys.LOGIN_RESPONSE, "");
    }

    //set and get last selected class
    public void setLastClass(String lastClass) {
        setString(Keys.LAST_CLASS_SELECT, lastClass);
    }

    public String getLastClass() {
        return getString(Keys.LAST_CLASS_SELECT, "");
    }

    //set and get device id
    public void setDeviceId(String deviceId) {
        setString(Keys.DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return getString(Keys.DEVICE_ID, "");
    }

    //set and get from where user came
    public void setFromWhere(String fromWhere) {
        setString(Keys.FROM_WHERE, fromWhere);
    }

    public String getFromWhere() {
        return getString(Keys.FROM_WHERE, "");
    }

    //set and get login device id
    public void setLoginDeviceId(String loginDeviceId) {
        setString(Keys.LOGIN_DEVICE_ID, loginDeviceId);
    }

    public String getLoginDeviceId() {
        return getString(Keys.LOGIN_DEVICE_ID, "");
    }

    //get and set user product key
    public void setProductKey(String productKey) {
        setString(Keys.PRODUCT_KEY, productKey);
    }

    public String getProductKey() {
        // When no product key has been stored, this returns "34" rather than an empty string.
        return getString(Keys.PRODUCT_KEY, "34");
    }

    //set and get total number of chapter exist
    public void setTotalChapter_exe_ltp(String totalChapter) {
        // The chapter count is stored as text, so callers parse it themselves. It reads as "" when
        // unset.
        setString(Keys.TOTAL_CHAPTER, totalChapter);
    }

    public void setQuizID(int quizid) {
        setInt(Keys.Quizid, quizid);
    }

    public int getQuizID() {
        // Returns 0 when no quiz id is stored.
        return getInt(Keys.Quizid, 0);
    }

    public String getTotalChapter_exe_ltp() {
        return getString(Keys.TOTAL_CHAPTER, "");
    }

    //set and get last selected class and subject
    public void setLastClassAndSubject(String lastClassSubject) {
        setString(Keys.LAST_CLASS_SUBJECT, lastClassSubject);
    }

    public String getLastClassAndSubject() {
        return getString(Keys.LAST_CLASS_SUBJECT, "");
    }

    //method is used to store Quiz state (T/F)
    public void isQuiz(boolean quiz) {
        setBoolean(Keys.QUIZ, quiz);
    }

    public boolean getisQuiz() {
        return getBoolean(Keys.QUIZ, false);
    }

    //is selected Quiz from chapter
    public void setSelQuiz(boolean isSel) {
        setBoolean(Keys.IS_SELECTED_QUIZ, isSel);
    }

    public boolean getSelQuiz() {
        return getBoolean(Keys.IS_SELECTED_QUIZ, false);
    }

    //get and set order id
    public void setOrderId(long orderId) {
        setLong(Keys.ORDER_ID, orderId);
    }

    public long getOrderId() {
        // Returns 0 when no order id is stored.
        return getLong(Keys.ORDER_ID, 0);
    }

    //Now we will store and we will retrieve the user response

    //Method to set EmailId from user's response
    public void setLoginResponseEmail(String response) {
        setString(Keys.LOGIN_USER_EMAIL, response);
    }

    /**
     * @return: Get the user EmailId from user's response
     */
    public String getLoginResponseEmail() {
        return getString(Keys.LOGIN_USER_EMAIL, "");
    }

    //Set the UserName from user's response
    public void setLoginResponseUserName(String response) {
        setString(Keys.LOGIN_USER_NAME, response);
    }

    /**
     * @return: Get the UserName from user's response*
     */
    public String getLoginResponseUserName() {
        // Returns null, not "", when nothing is stored, so callers must check for null before use.
        return getString(Keys.LOGIN_USER_NAME, null);
    }

    //Set the user Class from user's response
    public void setLoginResponseUserClass(String response) {
        setString(Keys.LOGIN_USER_CLASS, response);
    }

    /**
     * @return Get the user Class from user's response
     */
    public String getLoginResponseUserClass() {
        // Returns null when the class was never stored.
        return getString(Keys.LOGIN_USER_CLASS, null);
    }

    //set and get selected class
    public void setClasse(String className) {
        setString(Keys.SET_CLASS, className);
    }

    public String getClasse() {
        // Returns null when no class was set.
        return getString(Keys.SET_CLASS, null);
    }

    /**
     * @param response Set the subscription status from user's response
     */
    public void setIsSubscribedSub(String response) {
        setString(Keys.SET_IS_SUBSCRIBED, response);
    }

    /**
     * @return: Get the subscription status from user's response
     */
    public String getIsSubscribedSub() {
        return getString(Keys.SET_IS_SUBSCRIBED, "");
    }


    /**
     * @param response Set the subscription status from user's response
     */
    public void setLoginResponseUserSubscribed(String response) {
        setString(Keys.LOGIN_USER_SUBSCRIBED, response);
    }

    /**
     * @return: Get the subscription status from user's response
     */
    public String getLoginResponseUserSubscribed() {
        // Returns null when the status was never stored, while getIsSubscribedSub returns "" in
        // that case.
        return getString(Keys.LOGIN_USER_SUBSCRIBED, null);
    }

    //Set the user MobileNo from user's response
    public void setLoginResponseUserMobileNo(String response) {
        setString(Keys.LOGIN_USER_MOBILE_NO, response);
    }

    /**
     * @return Get the user MobileNo from user's response
     */
    public String getLoginResponseUserMobileNo() {
        // Returns null when no number is stored.
        return (getString(Keys.LOGIN_USER_MOBILE_NO, null));
    }

    //Set the user Password from user's response
    public void setLoginResponseUserPassword(String response) {
        setString(Keys.LOGIN_USER_PASSWORD, response);
    }

    /**
     * @return Get the user Password from user's response
     */
    public String getLoginResponseUserPassword() {
        // Returns null when nothing is stored.
        return getString(Keys.LOGIN_USER_PASSWORD, null);
    }

    /**
     * @param response: Set the subscription size from user's response
     */
    public void setSubscriptionSize(String response) {
        setString(Keys.SET_SUBSCRIPTION_SIZE, response);
    }

    /**
     * @return Get the Subscription size from user's response
     */
    public String getSubscriptionSize() {
        // The size is kept as a String and comes back as null when absent.
        return getString(Keys.SET_SUBSCRIPTION_SIZE, null);
    }

    /**
     * Method to set the user image path.
     *
     * @param response : User image path
     */
    public void setLoginResponseUserImagePath(String response) {
        setString(Keys.LOGIN_USER_IMAGE_PATH, response);
    }
    /**
     * @return Get the user's Image path
     */
    public String getLoginResponseUserImagePath() {
        // Returns null when no image path is stored.
        return getString(Keys.LOGIN_USER_IMAGE_PATH, null);
    }

    public void setClassesList(String response) {
        setString(Keys.CLASSES_LIST, response);
    }

    public String getClassesList() {
        // Returns null when no list is stored.
        return getString(Keys.CLASSES_LIST, null);
    }

    public void setChapterIdClassSubId(String response) {
        setString(Keys.CHAPTER_WISE_CHAPID_SUBID_CLASS, response);
    }

    public String getChapterIdClassSubId() {
        return getString(Keys.CHAPTER_WISE_CHAPID_SUBID_CLASS, "");
    }

    public void setOfflineChapterIdClassSubId(String response) {
        setString(Keys.OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS, response);
    }

    public String getOfflineChapterIdClassSubId() {
        return getString(Keys.OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS, "");
    }

    // Here we store last selected chapter details
    public void setLastSelectedChapterDetails(String details) {
        setString(Keys.LAST_CHAPTER_SELECTED_DETAILS, details);
    }

    public String getLastSelectedChapterDetails() {
        return getString(Keys.LAST_CHAPTER_SELECTED_DETAILS, "");
    }

    public void setLastSelectedSubject(String details) {
        setString(Keys.LAST_CHAPTER_SELECTED_SUBJECT, details);
    }

    public String getLastSelectedSubject() {
        return getString(Keys.LAST_CHAPTER_SELECTED_SUBJECT, "");
    }

    // method for saving last video time
    public void setCurrentVideoTime(int currentVideoTimeSec) {
        setInt(Keys.CURRENT_VIDEO_TIME, currentVideoTimeSec);
    }

    public int getCurrentVideoTime() {
        // The value is in seconds, going by the setter's parameter name, and reads as 0 when none
        // was saved.
        return getInt(Keys.CURRENT_VIDEO_TIME, 0);
    }

    //store pdf url
    public void setPDFUrl(String url) {
        setString(Keys.PDF_URL, url);
    }

    public String getPDFUrl() {
        return getString(Keys.PDF_URL, "");
    }

    public void setChapterName(String chapterName) {
        setString(Keys.SET_CHAPTER, chapterName);
    }

    public String getChapterName() {
        // Returns null when no chapter name is stored.
        return getString(Keys.SET_CHAPTER, null);
    }

    /**
     * Set method to set the string value in shared preference
     *
     * @param key   : Shared preference key
     * @param value : shared preference value
     */
    private void setString(String key, String value) {
        // A null key or null value is ignored. Passing null leaves any earlier value in place; it
        // does not remove the key.
        if (key != null && value != null) {
            try {
                if (preferences != null) {
                    // Each write opens its own editor instead of reusing the field. apply()
                    // changes the in-memory values at once, so a following getter sees the new
                    // value, and it writes to disk in the background without reporting the result.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(key, value);
                    editor.apply();
                }
            } catch (Exception e) {
                // A failed write is only printed. The caller is not told, and the getter keeps
                // returning the old value or the default.
                e.printStackTrace();
            }
        }
    }

    /**
     * Get method to get the string value from shared preference
     *
     * @param key          : Shared preference key
     * @param defaultValue : Default shared preference value
     * @return value from shared preference
     */
    private String getString(String key, String defaultValue) {
        // A missing key returns the default without reading, so the default applies only when the
        // key was never written or has been cleared. If a key was written with another type,
        // Android's getString throws ClassCastException, so each key must be written and read with
        // one type.
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Set method to set the integer value in shared preference
     *
     * @param key   : Shared preference key
     * @param value : shared preference value
     */
    private void setInt(String key, int value) {
        // Only a null key is rejected. Any int value, including 0 and negatives, is stored as
        // given.
        if (key != null) {
            try {
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt(key, value);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get method to get the integer value from shared preference
     *
     * @param key          : Shared preference key
     * @param defaultValue : Default shared preference value
     * @return value from shared preference
     */
    private int getInt(String key, int defaultValue) {
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Set method to set the boolean value in shared preference
     *
     * @param key   : Shared preference key
     * @param value : shared preference value
     */
    private void setBoolean(String key, boolean value) {
        if (key != null) {
            try {
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(key, value);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get method to get the boolean value from shared preference
     *
     * @param key          : Shared preference key
     * @param defaultValue : Default shared preference value
     * @return value from shared preference
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        // As with the other getters, a key that was written as a non-boolean makes getBoolean
        // throw instead of returning the default.
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Set method to set the float value in shared preference
     *
     * @param key   : Shared preference key
     * @param value : shared preference value
     */
    private void setFloat(String key, float value) {
        if (key != null) {
            try {
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putFloat(key, value);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get method to get the float value from shared preference
     *
     * @param key          : Shared preference key
     * @param defaultValue : Default shared preference value
     * @return value from shared preference
     */
    private float getFloat(String key, float defaultValue) {
        // Same pattern as getInt: the default applies only when the key is absent.
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Set method to set the long value in shared preference
     *
     * @param key   : Shared preference key
     * @param value : shared preference value
     */
    private void setLong(String key, long value) {
        if (key != null) {
            try {
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong(key, value);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get method to get the long value from shared preference
     *
     * @param key          : Shared preference key
     * @param defaultValue : Default shared preference value
     * @return value from shared preference
     */
    private long getLong(String key, long defaultValue) {
        // Same pattern: reading a key that was written with putInt throws instead of converting
        // the value.
        if (preferences != null && key != null && preferences.contains(key)) {
            return preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * interface class to hold all keys of shared preference
     */
    private interface Keys {
        /**
         * All keys share one file, so each string must be unique. Renaming a string makes values
         * saved under the old one unreachable.
         */
        String SOLUTION_CLASS = "solution";
        String USER_NAME = "user_name";
        String USER_ID = "user_id";
        String LAST_PLAYED_DATE = "last_played_date";
        String IS_LOGIN = "is_login";
        /**
         * The key string here does not match the constant name. Keep it as is, or values already
         * stored under "login_status" stop being read.
         */
        String IS_ADDED_COMM_FRAGMENT = "login_status";
        String IS_SUBSCRIBED_SUBJECT = "is_subscribed_subject";
        String IS_ONLINE = "is_online";
        /**
         * The famous-story flag is stored under "click".
         */
        String IS_CLICK = "click";
        String IS_LAST_CHAPTER_SELECTED = "is_lastchapter";
        String LOGIN_RESPONSE = "login_response";
        String LAST_CLASS_SELECT = "last_class_select";
        String DEVICE_ID = "device_id";
        String FROM_WHERE = "from_where";
        String LOGIN_DEVICE_ID = "login_device_id";
        String PRODUCT_KEY = "product_key";
        String TOTAL_CHAPTER = "total_chapter";
        String Quizid = "quizid";
        String LAST_CLASS_SUBJECT = "last_class_subject";
        String QUIZ = "is_quiz";
        String IS_SELECTED_QUIZ = "is_selected_quiz";
        String ORDER_ID = "order_id";
        //Keys related to login response
        String LOGIN_USER_EMAIL = "login_response_email";
        String LOGIN_USER_NAME = "login_response_user_name";
        String LOGIN_USER_CLASS = "login_response_user_class";
        String SET_IS_SUBSCRIBED = "set_is_subscribed";
        String SET_CLASS = "set_class";
        String LOGIN_USER_SUBSCRIBED = "login_response_user_subscribed";
        String LOGIN_USER_MOBILE_NO = "login_response_user_mobileNo";
        String LOGIN_USER_PASSWORD = "login_response_user_password";
        String SET_SUBSCRIPTION_SIZE = "subscription_size";
        String LOGIN_USER_IMAGE_PATH = "login_response_user_path_image";
        String CLASSES_LIST = "classes_list";
        String CHAPTER_WISE_CHAPID_SUBID_CLASS = "chapter_detail";
        String OFFLINE_CHAPTER_WISE_CHAPID_SUBID_CLASS = "offline_chapter_detail";
        String LAST_CHAPTER_SELECTED_DETAILS = "last_chap_details";
        String LAST_CHAPTER_SELECTED_SUBJECT = "last_chap_subject";
        String CURRENT_VIDEO_TIME = "current_video_time";
        String PDF_URL = "pdf_url";
        String SET_CHAPTER = "set_chapter";
    }
}
