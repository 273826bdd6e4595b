/*
 * Shows a task's detail as a RecyclerView: one header row with icon, name and total payout,
 * followed by one row per step. The row count, view type and bind index all assume the header sits
 * at position 0, so steps are read at position minus one. Each step row carries a status tag
 * chosen from the step's record status. The detail entity is held in a mutable field and read on
 * every call, so it and its step list must be non-null.
 */
package net.youmi.overseas.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import unnamed.ImageLoaderUtils;

public class TaskDetailStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Read on every count and bind; after replacing it, the adapter must be notified for rows to
     * refresh.
     */
    public TaskDetailEntity detail;

    public TaskDetailStepAdapter(Context context, TaskDetailEntity detail) {
        this.context = context;
        this.detail = detail;
    }

    @Override
    public final int getItemCount() {
        // An empty step list gives zero rows, hiding the header as well. Otherwise there is one
        // extra row for the header, so three steps give four rows.
        return detail.getTaskStepList().isEmpty() ? 0 : detail.getTaskStepList().size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is the header at position 0; every other position is type 2, a step.
        return position == 0 ? 1 : 2;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The bind path is chosen by holder class, which matches the type chosen in
        // onCreateViewHolder.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            ImageLoaderUtils.loadImage(context, detail.getIcon(), headerHolder.logo);
            headerHolder.name.setText(detail.getName());
            headerHolder.totalPoint.setText(detail.getTotPayout());

        } else {
            StepViewHolder stepHolder = (StepViewHolder) holder;
            // Step numbers are hidden when the task has a single step and shown once there are two
            // or more.
            stepHolder.stepNum.setVisibility(detail.getTaskStepList().size() > 1 ? View.VISIBLE : View.GONE);

            // Subtracting one skips the header, so position 1 binds step index 0.
            TaskDetailEntity.TaskStep stepItem = detail.getTaskStepList().get(position - 1);
            stepHolder.stepNum.setText(String.valueOf(stepItem.getStep()));
            stepHolder.title.setText(stepItem.getTitle());
            // The payout is inserted into a formatted string resource rather than shown raw.
            stepHolder.point.setText(context.getString(R.string.youmi_point_format, stepItem.getPayout()));
            stepHolder.content.setText(stepItem.getDescription());

            MaterialTextView tagView = stepHolder.tag;
            // Status 1 shows a yellow ongoing tag and status 2 a green rewarded tag. Any other
            // value hides the tag, which also clears a tag left on a recycled holder.
            if (stepItem.getRecordStatus() == 1) {
                tagView.setText(R.string.youmi_ongoing);
                tagView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_fb_rad_11));
                tagView.setVisibility(View.VISIBLE);
                tagView.setTextColor(context.getResources().getColor(R.color.youmi_yellow_fb80));
            } else if (stepItem.getRecordStatus() == 2) {
                tagView.setText(R.string.youmi_rewarded);
                tagView.setBackground(context.getResources().getDrawable(R.drawable.shape_green_e5f_rad_11));
                tagView.setVisibility(View.VISIBLE);
                tagView.setTextColor(context.getResources().getColor(R.color.youmi_green_26c));
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 inflates the header layout; any other type gets the step layout.
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youmi_task_detail_header, parent, false));

        } else {
            return new StepViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youmi_task_step, parent, false));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView logo;
        public final MaterialTextView name;

        public final MaterialTextView totalPoint;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_task_logo);
            name = itemView.findViewById(R.id.tv_task_name);
            totalPoint = itemView.findViewById(R.id.tv_task_total_point);
        }
    }

    public static class StepViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView stepNum;
        public final MaterialTextView title;
        public final MaterialTextView tag;
        public final MaterialTextView point;
        public final MaterialTextView content;


        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            stepNum = itemView.findViewById(R.id.tv_task_step_num);
            title = itemView.findViewById(R.id.tv_task_step_title);
            tag = itemView.findViewById(R.id.tv_task_step_tag);
            point = itemView.findViewById(R.id.tv_task_step_point);
            content = itemView.findViewById(R.id.tv_task_step_content);
        }
    }
}
