/*
 * RecyclerView adapter that shows a list of StudentData items as notices. Each row inflates
 * notice_list_adapter, and its holder caches three TextViews once. onBindViewHolder fills them
 * from the item at that position. The adapter keeps the list passed to its constructor, so the
 * caller must notify the adapter after changing that list.
 */
package com.privaren.creativekidslearningapp.teacherpannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.teacherpannel.ui.StudentData;

import java.util.List;

/**
 * One row per notice: its message (message), date (dt) and who sent it (stuname).
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.CustomViewHolder> {
    private Context context;
    /**
     * Held by reference, and the row count is read from it on every getItemCount call.
     */
    private List<StudentData> noticeList;

    public NoticeListAdapter(Context context, List<StudentData> noticeList) {
        this.context = context;
        this.noticeList = noticeList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The message, the date and the sender name all come from the same StudentData item.
        holder.msg.setText(noticeList.get(position).getMessage());
        holder.date.setText(noticeList.get(position).getDt());
        holder.name.setText(noticeList.get(position).getStuname());
    }

    @Override
    public int getItemCount() {
        // Zero notices give an empty list with no rows.
        return noticeList.size();
    }

    /**
     * The views are looked up once per holder, not on every bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView msg, date, name;

        CustomViewHolder(View view) {
            super(view);
            msg = view.findViewById(R.id.tv_msg);
            date = view.findViewById(R.id.tv_date);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
