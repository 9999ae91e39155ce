/*
 * Gson model holding one image string from the JSON key "image". HomeWorkDataResponce uses it as
 * the element type of its questionImages list.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionImage {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
