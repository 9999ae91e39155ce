package com.privaren.creativekidslearningapp.models.famous_story_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A famous story or song: its name, the video path it plays from, its thumbnail and its YouTube
 * video code.
 */
public class FamousStoryVideoModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("vidcode")
    @Expose
    private String vidcode;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVidcode() {
        return vidcode;
    }
}
