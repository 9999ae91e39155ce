/*
 * Lists story videos with names and thumbnails and keeps exactly one row selected. The selected
 * row is dimmed to 0.2 alpha, and its path is sent to every FamousStoryListener registered with
 * the application. Selection starts at position 0, so binding the first row announces its path
 * without any tap. A click on another row moves the selection, rebinds the old row to restore its
 * opacity, and announces the new path.
 */
package com.privaren.creativekidslearningapp.ui.adapter.famous_story_song;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.FamousStoryListener;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnlyFamousStoryAdapter extends RecyclerView.Adapter<OnlyFamousStoryAdapter.CustomViewHolder> {

    private List<FamousStoryVideoModel> famousStoryVideoModelList;
    private Context context;
    /**
     * Index of the selected row in the list; starting at 0 makes the first item selected and
     * announced as soon as it binds.
     */
    private int selectedPosition = 0;

    public OnlyFamousStoryAdapter(Context context, List<FamousStoryVideoModel> famousStoryVideoModelList) {
        this.context = context;
        this.famousStoryVideoModelList = famousStoryVideoModelList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.famous_story_video, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        final FamousStoryVideoModel famousStoryModel = famousStoryVideoModelList.get(position);
        holder.tv_story_name.setText(famousStoryModel.getName());
        String imgUrl = famousStoryModel.getThumbnail();
        Picasso.with(context).load(imgUrl).placeholder(context.getResources().getDrawable(R.drawable.exe_btn_1)).into(holder.iv_thumbnail);
        // Each bind of the selected row sends its path again, including a rebind after the row
        // scrolls back into view.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
            holder.ll_parent.setAlpha(0.2f);
            for (FamousStoryListener listener : Application.getInstance().getUIListeners(FamousStoryListener.class)) {
                listener.onClickPlayVideoSuccess(famousStoryModel.getPath());
            }
        } else {
            holder.itemView.setSelected(false);
            holder.ll_parent.setAlpha(1f);
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, because the position passed to
                // onBindViewHolder can be stale after rows move.
                int holderPos = holder.getLayoutPosition();
                if (selectedPosition != holderPos) {
                    // For example, with 0 selected, a tap on row 3 sets selectedPosition to 3 and
                    // rebinds row 0, which takes the else branch back to full opacity. Row 3 is
                    // styled here instead of rebound, so its path goes out once, from the loop
                    // below.
                    int tmpPos = selectedPosition;
                    selectedPosition = holderPos;
                    notifyItemChanged(tmpPos);
                    holder.itemView.setSelected(true);
                    holder.ll_parent.setAlpha(0.2f);
                }
                // This also runs when the tapped row was already selected, so a repeat tap sends
                // the same path again.
                for (FamousStoryListener listener : Application.getInstance().getUIListeners(FamousStoryListener.class)) {
                    listener.onClickPlayVideoSuccess(famousStoryModel.getPath());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return famousStoryVideoModelList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_parent;
        private ImageView iv_thumbnail;
        private TextView tv_story_name;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tv_story_name = itemView.findViewById(R.id.tv_story_name);
            // The clickable root uses the ll_exercise id from the famous_story_video layout.
            ll_parent = itemView.findViewById(R.id.ll_exercise);
        }
    }
}
