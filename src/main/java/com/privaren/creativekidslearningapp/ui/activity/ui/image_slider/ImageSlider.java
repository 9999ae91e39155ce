package com.privaren.creativekidslearningapp.ui.activity.ui.image_slider;

/**
 * One page of the dashboard's image slider: the drawable it shows.
 */
public class ImageSlider {

    private int image;

    public ImageSlider(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
