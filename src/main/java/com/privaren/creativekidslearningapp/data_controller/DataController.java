/*
 * Keeps one process-wide instance that caches lists shared across the app: class lists, chapter
 * video topics, two question lists and login responses. Callers store lists with the setters and
 * read them with the getters, and since the fields are public they can also be read or replaced
 * directly. Only the class list has a fallback: when its field is null, getClassLists parses the
 * JSON string held by SharePreferences with Gson and caches the result.
 */
package com.privaren.creativekidslearningapp.data_controller;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.privaren.creativekidslearningapp.models.login_response.LoginResponse;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;

import java.util.List;

public class DataController {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final DataController ourInstance = new DataController();

    public static DataController getInstance() {
        return ourInstance;
    }

    private DataController() {
    }

    public List<ClassList> classLists;
    public List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps;
    public List<QuestionListExerciseTypeWise>listOfQuestions;
    public List<QuestionListExerciseTypeWise>questionListExerciseTypeWiseList;
    public List<LoginResponse> loginResponse;

    public List<ClassList> getClassLists() {

        if(classLists == null )
        {
            if(SharePreferences.getInstance().getClassesList()!=null)
            {
                // The anonymous TypeToken subclass keeps the generic List<ClassList> type, so Gson
                // builds ClassList elements rather than maps; later calls return this cached list
                // without reading preferences again.
                classLists = new Gson().fromJson(SharePreferences.getInstance().getClassesList(), new TypeToken<List<ClassList>>(){}.getType());
                return classLists;

            }
        }



        // Reached when the list was already cached or when no stored string exists, and in that
        // second case it returns null.
        return classLists;
    }

    public void setClassLists(List<ClassList> classLists) {
        this.classLists = classLists;
    }



    public List<ChapterWiseVideoTopicLtp> getChapterWiseVideoTopicLtps() {
        return chapterWiseVideoTopicLtps;
    }

    public void setChapterWiseVideoTopicLtps(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps) {
        this.chapterWiseVideoTopicLtps = chapterWiseVideoTopicLtps;
    }

    public List<QuestionListExerciseTypeWise> getListOfQuestions() {
        return listOfQuestions;
    }

    public void setListOfQuestions(List<QuestionListExerciseTypeWise> listOfQuestions) {
        this.listOfQuestions = listOfQuestions;
    }

    public List<QuestionListExerciseTypeWise> getQuestionListExerciseTypeWiseList() {
        return questionListExerciseTypeWiseList;
    }

    public void setQuestionListExerciseTypeWiseList(List<QuestionListExerciseTypeWise> questionListExerciseTypeWiseList) {
        this.questionListExerciseTypeWiseList = questionListExerciseTypeWiseList;
    }

    public List<LoginResponse> getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(List<LoginResponse> loginResponse) {
        this.loginResponse = loginResponse;
    }
}
