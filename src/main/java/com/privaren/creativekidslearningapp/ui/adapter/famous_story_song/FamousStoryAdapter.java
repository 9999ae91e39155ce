/*
 * Shows story videos as thumbnail tiles in a RecyclerView; tapping a tile opens that video by its
 * code. Picasso fills each tile's image from the model's thumbnail URL. The click first tries a
 * YouTube app URI, and if no activity handles it, opens the same video as a web page.
 */
package com.privaren.creativekidslearningapp.ui.adapter.famous_story_song;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FamousStoryAdapter extends RecyclerView.Adapter<FamousStoryAdapter.CustomViewHolder> {

    private Context context;
    private List<FamousStoryVideoModel> stories;
    private int[] image_list = {
            R.drawable.creative_kids_demo
    };

    public FamousStoryAdapter(Context context, List<FamousStoryVideoModel> stories) {
        this.context = context;
        this.stories = stories;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.famous_story, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // The model is captured as final so the click listener opens the video of the item bound
        // at this position; rebinding a recycled holder replaces the listener with one for the new
        // item.
        final FamousStoryVideoModel famousStoryModel = stories.get(position);
        String imgUrl = stories.get(position).getThumbnail();
        // The download drawable shows until the thumbnail loads, and loading into a recycled
        // ImageView replaces any earlier pending load for that view.
        Picasso.with(context).load(imgUrl).placeholder(context.getResources().getDrawable(R.drawable.download)).into(holder.iv_youtube);
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vidcode = famousStoryModel.getVidcode();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + vidcode));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + vidcode));
                // Fall back to the browser when no YouTube app is installed
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Only the app launch is guarded, so an ActivityNotFoundException from the
                    // browser launch reaches the caller.
                    context.startActivity(browserIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the list passed to the constructor directly, so changes to that list
        // need a matching notify call before the view sees them.
        return stories.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_parent;
        private ImageView iv_youtube;
        private TextView sub_name;

        /**
         * Looks up the tile's root layout, which takes the click, and its thumbnail image once per
         * holder, so binding skips repeated view searches.
         */
        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_youtube =    itemView.findViewById(R.id.iv_youtube);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
