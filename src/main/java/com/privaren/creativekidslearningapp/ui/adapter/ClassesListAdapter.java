/*
 * Binds a list of classes into RecyclerView rows that each show only the class image, loaded from
 * the item's image source through Picasso. The holder looks up its image view once.
 * onBindViewHolder then starts a load into that view for each position, with the app logo shown
 * until the image arrives.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassesListAdapter  extends RecyclerView.Adapter<ClassesListAdapter.CustomViewHolder> {

  private Context context;
  private List<ClassList> classLists;


  class CustomViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    TextView className;

    CustomViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.img_view);

    }
  }


  public ClassesListAdapter(Context context, List<ClassList> classLists) {
    this.context = context;
    this.classLists = classLists;
  }

  @Override
  public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.classes_layout, parent, false);

    return new CustomViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CustomViewHolder holder, int position) {


    ClassList classList = classLists.get(position);

    // A null entry in the list is skipped, so no load is started for that row.
    if (classList != null) {
      // fit() waits until the image view has been measured and then scales the image to the view's
      // bounds.
      Picasso.with(context).load(classList.getImg()).fit().placeholder(R.drawable.logo_for_app).into(holder.imageView);

    }


  }

  @Override
  public int getItemCount() {
    // The count comes straight from the constructor's list, which is held by reference rather than
    // copied.
    return classLists.size();
  }

  /**
   * Turns Base64 text into bytes and then into a Bitmap. BitmapFactory returns null when the bytes
   * are not a decodable image, and Base64.decode throws IllegalArgumentException on malformed
   * input.
   */
  private Bitmap base64ToBitmap(String b64) {
    byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
    return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
  }
}
