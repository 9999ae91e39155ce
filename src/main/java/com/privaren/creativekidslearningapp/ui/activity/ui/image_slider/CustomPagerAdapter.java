/*
 * Supplies the pages of an image slider from a list of ImageSlider items, one inflated layout per
 * position. The pager calls instantiateItem to build and attach a page and destroyItem to drop it.
 * The page view doubles as the key object, so isViewFromObject is a plain identity test.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.image_slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.privaren.creativekidslearningapp.R;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    LayoutInflater mLayoutInflater;
    private int[] imageSlide;
    private List<ImageSlider> imageSliders;

    public CustomPagerAdapter(Context context, List<ImageSlider> arrayImage) {
        this.context = context;
        imageSliders=arrayImage;
    }


    /**
     * Inflates a page and scales the item's drawable resource to fill it, stretching it if the
     * aspect ratios differ, then adds it to the container itself as PagerAdapter requires.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageSlider imageSlider= imageSliders.get(position);

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_first_img, container, false);
        ImageView imageView = layout.findViewById(R.id.slider_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imageSlider.getImage());

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count follows the list passed in, so an empty list gives zero pages.
        return imageSliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }


}
