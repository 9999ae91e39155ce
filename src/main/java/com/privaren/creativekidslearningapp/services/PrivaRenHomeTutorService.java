/*
 * Declares the Retrofit HTTP contract for a learning and school backend: class, subject and
 * chapter catalogues, quizzes and results, login, registration and passwords, attendance,
 * homework, leave, fees, notices, profile images and report mailing. Each method only describes a
 * request. Retrofit generates the implementation, and every method returns a Call that the caller
 * must execute or enqueue before anything is sent. Most methods hit one shared path and differ
 * only in which query names they carry, so the parameter names decide what the server receives. A
 * second group takes a full URL and an Authorization header on every call, and the interface keeps
 * no state between calls.
 */
package com.privaren.creativekidslearningapp.services;

import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.chapter_wise_pdf.PdfChapterWise;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.privaren.creativekidslearningapp.models.login_response.LoginResponse;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.solutio_pdf.SolutionPDF;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectListResponseWithTrailEnjoySubscribe;
import com.privaren.creativekidslearningapp.models.subscription_list.SubscriptionListResponse;
import com.privaren.creativekidslearningapp.models.update_profile.UploadImageRequest;
import com.privaren.creativekidslearningapp.models.update_profile.UploadImageResponse;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.FeeDataResponce;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.TokeResponse;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.TokenRequest;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.DashbordData;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkDataResponce;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkModel;
import com.privaren.creativekidslearningapp.teacherpannel.AttendanceRequestModel;
import com.privaren.creativekidslearningapp.teacherpannel.ui.StudentData;
import com.privaren.creativekidslearningapp.ui.activity.ui.image_slider.ImageSlider;
import com.privaren.creativekidslearningapp.ui.activity.ui.login.RegisterUser;
import com.privaren.creativekidslearningapp.ui.adapter.ClassSectionList;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every path below begins with a slash, so Retrofit resolves it against the host of the base URL
 * the client was built with and drops any path that base URL carries.
 */
public interface PrivaRenHomeTutorService {
    String BASE_URL = "https://learning-app.example/";
    /**
     * A bare host with no path is normalised to the root path when parsed, so the slash-rooted
     * endpoints resolve against it the same way as against BASE_URL.
     */
    String BASE_URL_1 = "http://tutor-api.example";

    /**
     * Takes no arguments; the registered converter maps the response array into ClassList items.
     */
    @GET("/api/student/getclass")
    Call<List<ClassList>> getAllclass();

    @FormUrlEncoded
    @POST("/api/student/getclass")
    Call<String> login(
            @Field("user_email") String email,
            @Field("user_pass") String pass
    );

    /**
     * Sends a single key, so clssa "5" produces /api/student/?clssa=5.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> getSubjectList(@Query("clssa") String clssa);


    /**
     * Retrofit omits null query values, so a null ncert makes this request identical to
     * getSubjectList.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> getSubjectNcertList(
            @Query("clssa") String clssa,
            @Query("NCERT") String ncert

    );

    /**
     * Query pairs are appended in declaration order: eid, then clssa, then Cordova.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> getSubjectDemo(
            @Query("eid") String eid,
            @Query("clssa") String clssa,
            @Query("Cordova") String Cordova
            );

    /**
     * The response is read into the SubjectList model, so whatever the server returns must fit
     * that model's fields.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> getdashboardReprt(
            @Query("Email") String email,
            @Query("dash") String dash,
            @Query("cls") String cls

    );


    /**
     * stuid is a primitive and is always sent, while a null Integer schid is dropped. For example,
     * (12, null) gives ?stuid=12 and (12, 3) gives ?stuid=12&schid=3.
     */
    @GET("/api/student/")
    Call<List<AttendanceModel>> getAttendance(@Query("stuid") int stuid, @Query("schid") Integer schid);


    /**
     * Query keys are case-sensitive: Chapid here is a different key from the chapid used by later
     * methods.
     */
    @GET("/api/student/")
    Call<List<QuestionListExerciseTypeWise>> getQueListExerciseTypeWise(
            @Query("subid") String subid,
            @Query("Chapid") String chapid, @Query("topicid") String topicid,
            @Query("cls") String cls, @Query("Exercise") String Exercise,
            @Query("type") String type);

    /**
     * Same keys as getQueListExerciseTypeWise minus type.
     */
    @GET("/api/student/")
    Call<List<QuestionListExerciseTypeWise>> getQuestionList(
            @Query("subid") String subid,
            @Query("Chapid") String chapid, @Query("topicid") String topicid,
            @Query("cls") String cls, @Query("Exercise") String Exercise);

    /**
     * No trailing slash, so the server sees a different path from "/api/student/".
     */
    @GET("/api/student")

    Call<List<ChapterWiseVideoTopicLtp>> getAllChapterDetails(
            @Query("subid") String subject_id,
            @Query("Chapid") String chapid,
            @Query("cls") String cls,
            @Query("Email") String email,
            @Query("subname") String subjectname
    );

    /**
     * Uses clsa, not clssa, and the key is sent exactly as written.
     */
    @GET("/api/student")
    Call<List<SubjectList>> getAllSubjectList(@Query("Email") String email, @Query("clsa") String clsa);

    //parent email
    @GET("/api/student/")
    Call<String> getUpdateTeacherMail(
            @Query("email") String email,
            @Query("t_email") String tEmail,
            @Query("p_email") String pEmail
    );

    /**
     * A null schid or clas is left out. An empty date or role string is still sent as a key with
     * an empty value, for example date=.
     */
    @GET("/api/student/")
    Call<List<StudentData>> getNotice(@Query("date") String date,
                                      @Query("schid") Integer schid,
                                      @Query("clas") Integer clas,
                                      @Query("role") String role

    );

    /**
     * The only method on the QuizAPI path.
     */
    @GET("/api/QuizAPI/")
    Call<List<QuestionListExerciseTypeWise>> getQuizList(
            @Query("cls") String cls
    );

    /**
     * The key is AdmissionNo with capitals, matching nothing else in this interface.
     */
    @GET("/api/student/")
    Call<List<FeeDataResponce>> getStudentFee(
            @Query("AdmissionNo") String AdmissionNo
    );

    /**
     * The configured converter writes the whole list as the request body, so the fields of
     * AttendanceRequestModel define the payload.
     */
    @POST("/api/student/attendance/")
    Call<String> getSubmitAttendance(
            @Body List<AttendanceRequestModel> list
    );


    /**
     * chid and sid are primitives and so always appear in the URL.
     */
    @GET("/api/student/")
    Call<List<ChapterWiseVideoTopicLtp>> getPdfMockTest(
            @Query("chid") int chid,
            @Query("sid") int sid,
            @Query("cls") String cls,
            @Query("mt") String mt

    );

    /**
     * Lowercase chapid together with sid, matching the key spellings of the LTP and MT variants
     * below.
     */
    @GET("/api/student/")
    Call<List<QuestionListExerciseTypeWise>> getTestQuizList(
            @Query("chapid") String chapid,
            @Query("sid") String sid,
            @Query("type") String type,
            @Query("cls") String cls
    );


    /**
     * Adds ltp to the getTestQuizList keys; the query order follows the parameter order.
     */
    @GET("/api/student/")
    Call<List<QuestionListExerciseTypeWise>> getLTPQuizList(
            @Query("chapid") String chapid,
            @Query("sid") String sid,
            @Query("type") String type,
            @Query("ltp") String ltp,
            @Query("cls") String cls
    );

    /**
     * Sends sid before chapid, unlike getLTPQuizList, and adds the uppercase key MT.
     */
    @GET("/api/student/")
    Call<List<QuestionListExerciseTypeWise>> getQueListMTTypeWise(
            @Query("sid") String sid,
            @Query("chapid") String chapid,
            @Query("type") String type,
            @Query("ltp") String ltp,
            @Query("cls") String cls,
            @Query("MT") String mt
    );

    //fmd
    @GET("/api/student/")
    Call<List<FamousStoryVideoModel>> getFamousStory(
            @Query("fmd") String fmd
    );

    /**
     * cls is the only key, so this request differs from its siblings only by lacking other keys.
     */
    @GET("/api/student/")
    Call<List<SubjectWiseChapterListModel>> getSubjectChapterList(@Query("cls") String cls);

    /**
     * All nine values go into the query string and each is URL-encoded by Retrofit. Any null
     * argument is dropped, not sent empty.
     */
    @GET("/api/student/")
    Call<String> getRegistration(
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("school") String school,
            @Query("email") String email,
            @Query("password") String password,
            @Query("privacy") String privacy,
            @Query("city") String city,
            @Query("state") String state,
            @Query("cls") String cls
    );

    /**
     * One key, email.
     */
    @GET("/api/student/")
    Call<String> getForgotPassword(
            @Query("email") String email
    );

    /**
     * subid and chid are ints and are always sent.
     */
    @GET("/api/student/")
    Call<String> getUpdateChapterReadStatus(
            @Query("subid") int subid,
            @Query("chid") int chid,
            @Query("uid") String uid,
            @Query("cls") String cls
    );

    /**
     * Every value is a String, so the caller converts numbers first, for example totalques "10"
     * and marks "8".
     */
    @GET("/api/student/")
    Call<String> saveExerciseResult(
            @Query("setid") String setid,
            @Query("totalques") String totalques,
            @Query("marks") String marks,
            @Query("right") String right,
            @Query("tim") String tim,
            @Query("email") String email
    );

    /**
     * abc is passed through unchanged alongside email.
     */
    @GET("/api/student/")
    Call<List<SubscriptionListResponse>> getSubscriptionList(@Query("email") String email, @Query("abc") String abc);

    /**
     * CORDOVA is uppercase and so a distinct key from the Cordova in getSubjectDemo.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> getSubjectCordovaList(
            @Query("clssa") String clss,
            @Query("CORDOVA") String cordova
    );

    // match user
    @GET("/api/student/")
    Call<String> matchUser(@Query("Email") String email, @Query("uni") String uni);


    // logout from app
    @GET("/api/student/")
    Call<String> logoutFromApp(@Query("uniqNO") String uniqNO, @Query("Email") String email);

    // total logout from app
    @GET("/api/student/")
    Call<String> logoutFromApp1(@Query("Email") String email, @Query("lg") String lg);

    /**
     * The key adress is sent with that exact spelling.
     */
    @GET("/api/student/")
    Call<String> offlineActivateProductKey(
            @Query("pkey") String pkey,
            @Query("unikey") String unikey,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("email") String email,
            @Query("sub") String sub,
            @Query("cls") String cls,
            @Query("school") String school,
            @Query("adress") String adress
    );

    /**
     * Three string keys; none is optional unless the caller passes null.
     */
    @GET("/api/student/")
    Call<String> setDownloadChapterStatus(
            @Query("email") String email,
            @Query("subid") String subid,
            @Query("chapid") String chapid
    );

    /**
     * Uses the key otp, while verifyOTP uses getotp, so the two requests are told apart by key
     * alone.
     */
    @GET("/api/student/")
    Call<String> getOtp(@Query("otp") String otp);

    @GET("/api/student/")
    Call<String> verifyOTP(@Query("getotp") String otp);

    /**
     * One key, offer.
     */
    @GET("/api/student/")
    Call<String> getOffer(@Query("offer") String offer);

    /**
     * userid is a primitive int and is always present.
     */
    @GET("/api/student/")
    Call<String> getChangePasswordApi(
            @Query("userid") int userid,
            @Query("oldpass") String oldpass,
            @Query("newpass") String newpass
    );

    /**
     * Pairs with getSubscribedSubjectWiseHindiChapList, which swaps eng for hnd.
     */
    @GET("/api/student/")
    Call<List<SubjectWiseChapterListModel>> getSubscribedSubjectWiseChapList(
            @Query("subid") String subid,
            @Query("uid") String uid,
            @Query("eng") String eng
    );

    /**
     * No trailing slash, like the English variant below, whose only difference is eng in place of
     * hnd.
     */
    @GET("/api/student")
    Call<List<SubjectWiseChapterListModel>> getAllSubjectWiseChapterList(
            @Query("subid") String subid,
            @Query("hnd") String hnd,
            @Query("usidnotsubs") String usidnotsubs
    );

    @GET("/api/student")
    Call<List<SubjectWiseChapterListModel>> getAllSubjectWiseEnglishChapterList(
            @Query("subid") String subid,
            @Query("eng") String eng,
            @Query("usidnotsubs") String usidnotsubs
    );

    /**
     * Same shape as getSubscribedSubjectWiseChapList, with hnd instead of eng.
     */
    @GET("/api/student/")
    Call<List<SubjectWiseChapterListModel>> getSubscribedSubjectWiseHindiChapList(
            @Query("subid") String subid,
            @Query("uid") String uid,
            @Query("hnd") String hnd
    );

    /**
     * Expects a JSON array and adds ios, while getLoginResponse1 expects a single object, so the
     * two need differently shaped responses.
     */
    @GET("/api/student/")
    Call<List<LoginResponse>> getLoginResponse(
            @Query("email") String email,
            @Query("uniqno") String uniqno,
            @Query("pass") String pass,
            @Query("img") String img,
            @Query("ios") String ios
    );

    /**
     * Same keys as getLoginResponse without ios.
     */
    @GET("/api/student/")
    Call<LoginResponse> getLoginResponse1(
            @Query("email") String email,
            @Query("uniqno") String uniqno,
            @Query("pass") String pass,
            @Query("img") String img
    );

    /**
     * stuid and schid are primitive ints here, so unlike getAttendance they are always sent.
     */
    @GET("/api/student/")
    Call<List<AttendanceModel>> getAttendanceData(
            @Query("fromdt") String fromdt,
            @Query("todt") String todt,
            @Query("stuid") int stuid,
            @Query("schid") int schid
    );

    //------------------------------------teacher pannel
    @GET("/api/student/")
    Call<List<ClassSectionList>> getClassessList(@Query("schid") int id);

    /**
     * The argument named id is sent under the key clsid.
     */
    @GET("/api/student/")
    Call<List<ClassSectionList>> getSection(@Query("clsid") int id);

    /**
     * The techid argument is sent under the key teachid; all four int keys are always present.
     */
    @GET("/api/student/")
    Call<List<StudentData>> getStudentData(
            @Query("schid") int schid,
            @Query("teachid") int techid,
            @Query("clas") int clas,
            @Query("dt") String dt,
            @Query("secid") int secid,
            @Query("periods") int periods
    );


    /**
     * Sends the TokenRequest as the converted body with no Authorization header and returns a
     * TokeResponse.
     */
    @POST("/Auth/Authenticate")
    Call<TokeResponse> getTokenn(@Body TokenRequest tokenRequest);


    //Student dashboard
    @GET
    Call<List<AttendanceModel>> getStudentHomeWork(@Url String url, @Header("Authorization") String authorization);

    @GET
    Call<List<AttendanceModel>> getStudentLeaveData(@Url String url, @Header("Authorization") String authorization);

    /**
     * Same URL and header rules as getStudentLeaveData, read into HomeWorkModel items.
     */
    @GET
    Call<List<HomeWorkModel>> getAssignHomeWorkData(@Url String url, @Header("Authorization") String authorization);

    /**
     * Only the element type of the result differs from the methods around it.
     */
    @GET
    Call<List<HomeWorkDataResponce>> getStudentHomeWorkData(@Url String url, @Header("Authorization") String Authorization);

    /**
     * Returns DashbordData items for the URL the caller supplies.
     */
    @GET
    Call<List<DashbordData>> getTeacherDalyTask(
            @Url String url,
            @Header("Authorization") String Authorization
    );

    /**
     * Uses the AttendanceModel shape, as the student leave and homework calls do.
     */
    @GET
    Call<List<AttendanceModel>> getTeacherHomeWork(@Url String url,
                                                   @Header("Authorization") String Authorization);

    /**
     * _date is appended to the supplied URL, joined with & if that URL already has a query.
     */
    @GET
    Call<List<HomeWorkModel>> getTeacherHomeWorkDateWise(@Url String url,
                                                         @Query("_date") String asClosedOnDate,
                                                         @Header("Authorization") String Authorization);

    /**
     * Same request shape as getTeacherHomeWorkDateWise; only the URL passed in differs.
     */
    @GET
    Call<List<HomeWorkModel>> getStudentHomeWorkDateWise(@Url String url,
                                                         @Query("_date") String asClosedOnDate,
                                                         @Header("Authorization") String Authorization);

    /**
     * Expects a single object, not a list. Parameter order does not affect where the header and
     * query go.
     */
    @GET
    Call<AttendanceModel> getTecherAttendance(@Url String url, @Header("Authorization") String Authorization, @Query("_date") String date);

    /**
     * Returns ImageSlider items from the caller-supplied URL.
     */
    @GET
    Call<List<ImageSlider>> getDashboardImages(@Url String url, @Header("Authorization") String Authorization);


    @POST("/api/student/user/leave/")
    @Multipart
    Call<ResponseBody> getApplyLeave(
            @Part MultipartBody.Part file,
            @Query("stuid") String stuid,
            @Query("schid") String schid,
            @Query("subj") String subj,
            @Query("techid") String techid,
            @Query("fromdate") String fromdate,
            @Query("todate") String todate,
            @Query("reason") String reason
    );

    /**
     * Posts to the same path with the same parameter set as getApplyLeave.
     */
    @POST("/api/student/user/leave/")
    @Multipart
    Call<ResponseBody> getUpdateHomeWork(
            @Part MultipartBody.Part file,
            @Query("stuid") String stuid,
            @Query("schid") String schid,
            @Query("subj") String subj,
            @Query("techid") String techid,
            @Query("fromdate") String fromdate,
            @Query("todate") String todate,
            @Query("reason") String reason
    );

    /**
     * Each element of partMap becomes its own part, and the RequestBody is added as a part named
     * homework.
     */
    @Multipart
    @POST("/Teacher/SubmitHomework/")
    Call<ResponseBody> getAddByTeacherHomeWork(@Header("Authorization") String token, @Part List<MultipartBody.Part> partMap, @Part("homework") RequestBody file);

    /**
     * Two string keys, details and ukey.
     */
    @GET("/api/student/")
    Call<String> getDieviceDatils(
            @Query("details") String details,
            @Query("ukey") String ukey
    );

    /**
     * Unlike getStudentData, all three keys are Strings here.
     */
    @GET("/api/student/")
    Call<List<AttendanceModel>> getLeaveDataForTeacheer(@Query("schid") String schid,
                                                        @Query("teachid") String teachid,
                                                        @Query("clas") String clas);

    /**
     * The image is the only body part; Id is an int and always sent.
     */
    @Multipart
    @POST("/api/student/user/PostUserImage/")
    Call<ResponseBody> getUpdateProfile(@Part MultipartBody.Part file, @Query("Id") int Id, @Query("name") String name);

    /**
     * The request object is the converted body, and userid and ext ride in the query.
     */
    @POST("/api/student/")
    Call<List<UploadImageResponse>> gatUpdate(@Body UploadImageRequest request, @Query("userid") String Id, @Query("ext") String name);

    /**
     * Sends the RegisterUser object as the body and expects a list of the same type back.
     */
    @POST("/api/student/")
    Call<List<RegisterUser>> getRegistrationPost(@Body RegisterUser user, @Query("register") String register);

    /**
     * Expects a single wrapper object rather than the list that getAllSubjectList returns for the
     * same keys.
     */
    @GET("/api/student/")
    Call<SubjectListResponseWithTrailEnjoySubscribe> getAllSubjectListWithLogin(@Query("Email") String Email, @Query("clsa") String clsa);


    /**
     * The only method on the update path.
     */
    @GET("/api/student/update/")
    Call<String> getUpdateSchoolCityState(
            @Query("email") String email,
            @Query("school") String school,
            @Query("city") String city,
            @Query("state") String state
    );

    /**
     * The path ends in .php and all five values are sent as query parameters.
     */
    @GET("/api/pushsms.php")
    Call<String> sendMessage(
            @Query("user") String user,
            @Query("key") String key,
            @Query("sender") String sender,
            @Query("mobile") String mobile,
            @Query("text") String text
    );

    /**
     * Returns SolutionPDF items for a chapter, subject and class.
     */
    @GET("/api/student/")
    Call<List<SolutionPDF>> getSolutionPdf(
            @Query("chapid") String chapid,
            @Query("sid") String sid,
            @Query("cls") String cls
    );

    /**
     * Declares ArrayList rather than List, so callers get the concrete type directly.
     */
    @GET("/api/student/")
    Call<ArrayList<UserReport>> getReport(
            @Query("cls") String clas,
            @Query("uid") String uid
    );

    /**
     * Two unnamed file parts form the body, and the four addresses go in the query string.
     */
    @POST("/api/student/user/PostPdf/")
    @Multipart
    Call<ResponseBody> getsendMail(@Part MultipartBody.Part PdfPart,
                                   @Part MultipartBody.Part reportPart,
                                   @Query("email") String email,
                                   @Query("type") String type,
                                   @Query("parentemail") String perentEmail,
                                   @Query("teachemail") String teachEmail

    );

    /**
     * The same sid, chid and cls trio is used here as elsewhere, read into PdfChapterWise items.
     */
    @GET("/api/student/")
    Call<List<PdfChapterWise>> getPdfChaterWise(
            @Query("sid") String sid,
            @Query("chid") String chid,
            @Query("cls") String cls
    );

    /**
     * A single key, Demo, with the argument passed unchanged.
     */
    @GET("/api/student/")
    Call<List<SubjectList>> demoApi(@Query("Demo") String demoNcert);

}
