/*
 * Holds two strings, linkNmae and linl, in a mutable bean with one getter and one setter each;
 * nothing checks, defaults or derives either value.
 */
package com.privaren.creativekidslearningapp.models.famous_story_model;

public class FamousStoryModel {
    private String linkNmae;
    private String linl;

    public String getLinl() {
        return linl;
    }

    public void setLinl(String linl) {
        this.linl = linl;
    }

    public String getLinkNmae() {
        return linkNmae;
    }

    public void setLinkNmae(String linkNmae) {
        this.linkNmae = linkNmae;
    }
}
