/*
 * Binds task history records into RecyclerView rows showing name, time, points gained and, when
 * present, the step number and title. Each row's outer margins depend on whether it is first, last
 * or in the middle. Each bind attaches a RecordClickListener that opens the record's detail
 * through the adapter's public listener, which must be set for taps to act.
 */
package net.youmi.overseas.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskRecordEntity;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;

import utils.DensityUtils;

public class TaskRecordAdapter extends RecyclerView.Adapter {

    public final List<TaskRecordEntity> records;
    public final Context context;

    public TaskRecordAdapter(FragmentActivity context, ArrayList<TaskRecordEntity> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // A null list is shown as zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        RecordViewHolder recordHolder = (RecordViewHolder) holder;


        // All rows get 14 dp side margins. The first row has 0 dp above and 4 dp below, the last
        // has 4 dp above and 14 dp below, and middle rows have 4 dp on both. A single-item list
        // takes only the first branch, so its bottom margin is 4 dp, not 14.
        if (position == 0) {

            // RecyclerView.LayoutParams extends MarginLayoutParams, so the holder's own params are
            // edited in place. Each branch sets all four sides because holders are reused at other
            // positions.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) recordHolder.itemView.getLayoutParams();
            layoutParams.setMargins(
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 0f),
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 4f));

            // Setting the params back triggers a new layout with the changed margins.
            recordHolder.itemView.setLayoutParams(layoutParams);

        } else if (position == records.size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) recordHolder.itemView.getLayoutParams();
            layoutParams.setMargins(
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 4f),
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 14f));

            recordHolder.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) recordHolder.itemView.getLayoutParams();
            layoutParams.setMargins(
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 4f),
                    DensityUtils.dpToPx(context, 14f),
                    DensityUtils.dpToPx(context, 4f));

            recordHolder.itemView.setLayoutParams(layoutParams);
        }

        TaskRecordEntity record = records.get(position);

        recordHolder.name.setText(record.getName());
        recordHolder.time.setText(record.getTime());
        // Points are shown with a plus sign, so 50 becomes "+50".
        recordHolder.point.setText("+" + record.getPoints());

        // Step 0 means the record has no step, and the whole step row is hidden. Other values show
        // it again on recycled holders.
        if (record.getStep() == 0) {
            recordHolder.stepLayout.setVisibility(View.GONE);
        } else {
            recordHolder.stepLayout.setVisibility(View.VISIBLE);
            recordHolder.stepNum.setText(String.valueOf(record.getStep()));
            recordHolder.stepTitle.setText(record.getStepTitle());
        }

        // Each bind makes a new listener holding this record, so taps always match the row's
        // current data.
        recordHolder.itemView.setOnClickListener(new RecordClickListener(this,position, record));

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_youmi_user_task_record, parent, false);
        return new RecordViewHolder(view);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView time;
        public final TextView point;
        public final TextView stepNum;
        public final TextView stepTitle;
        public final LinearLayout stepLayout;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_record_name);
            time = itemView.findViewById(R.id.tv_record_time);
            point = itemView.findViewById(R.id.tv_record_point);
            stepNum = itemView.findViewById(R.id.tv_record_step_num);
            stepTitle = itemView.findViewById(R.id.tv_record_step_title);
            stepLayout = itemView.findViewById(R.id.ll_record_step);
        }
    }


    /*点击事件 */

    public YoumiUserTaskRecordListFragment.RecordClickCallback listener;
}
