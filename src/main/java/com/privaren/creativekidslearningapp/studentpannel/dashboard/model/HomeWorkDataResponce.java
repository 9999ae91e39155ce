package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A homework assignment's content: its chapter and the images of its questions (or of the
 * submitted answers).
 */
public class HomeWorkDataResponce {
    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    @SerializedName("questionImages")
    @Expose
    private List<QuestionImage> questionImages;

    public String getChapterName() {
        return chapterName;
    }

    public List<QuestionImage> getQuestionImages() {
        return questionImages;
    }
}
