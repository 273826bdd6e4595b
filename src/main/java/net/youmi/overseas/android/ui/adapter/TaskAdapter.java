/*
 * Binds a list of TaskEntity offers into RecyclerView rows, each showing logo, name, conversion
 * flow and payout. Rows whose record status is 1 get an "ongoing" icon drawn inline after the name
 * through a span. One drawable and one span are created lazily and cached on the adapter, then
 * shared by every row. Each bind attaches a TaskClickListener that reads the adapter's public
 * listener field, so that field must be set for taps to have any effect.
 */
package net.youmi.overseas.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;

import span.DrawableSpan;

import unnamed.ImageLoaderUtils;

public class TaskAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final List<TaskEntity> entities;

    public TaskAdapter(FragmentActivity context, ArrayList<TaskEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public final int getItemCount() {
        // A null list is shown as zero rows rather than throwing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        OfferViewHolder offerHolder = (OfferViewHolder) holder;

        TaskEntity taskItem = entities.get(position);

        // Status 1 swaps plain text for a spannable whose trailing space is replaced by the
        // ongoing icon; other statuses set plain text, which also clears any span left on a
        // recycled row.
        if (taskItem.getRecordStatus() == 1) {
            SpannableString spannableString = new SpannableString(taskItem.getName() + " ");
            // For the name "Quiz" the string is "Quiz " of length 5, so the span covers index 4 to
            // 5, the added space.
            int lastIndex = spannableString.length();

            // Loaded once and reused by later binds; the context passed to the constructor must be
            // able to resolve the mipmap.
            if (ongoingDrawable == null) {
                ongoingDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_ongoing);
            }
            // The left bound of 5 leaves a small gap after the name, and the drawn width becomes
            // intrinsic width minus 5.
            ongoingDrawable.setBounds(5, 0, ongoingDrawable.getIntrinsicWidth(), ongoingDrawable.getIntrinsicHeight());

            if (ongoingSpan == null) {
                ongoingSpan = new DrawableSpan(ongoingDrawable);
            }

            spannableString.setSpan(ongoingSpan, lastIndex - 1, lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            offerHolder.name.setText(spannableString);
        } else {
            offerHolder.name.setText(taskItem.getName());
        }

        offerHolder.content.setText(taskItem.getConversionFlow());
        offerHolder.coin.setText(taskItem.getPayout());
        ImageLoaderUtils.loadImage(offerHolder.itemView.getContext(), taskItem.getIcon(), offerHolder.logo);

        // A fresh listener per bind captures the current item, so a recycled holder never opens
        // the previous row's task.
        offerHolder.itemView.setOnClickListener(new TaskClickListener(this, taskItem));


        // Only the first row shows the spacer view. The else case sets GONE explicitly so a
        // recycled holder that was once row 0 hides it again.
        int visibility = position == 0 ? View.VISIBLE : View.GONE;
        offerHolder.topMargin.setVisibility(visibility);
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_youmi_offer, parent, false);
        return new OfferViewHolder(view);
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView content;
        public final TextView coin;
        public final View topMargin;

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_offer_logo);
            name = itemView.findViewById(R.id.tv_offer_name);
            content = itemView.findViewById(R.id.tv_offer_content);
            coin = itemView.findViewById(R.id.tv_offer_coin);
            topMargin = itemView.findViewById(R.id.view_top_margin);
        }
    }

    /**
     * Lazily filled caches for the ongoing icon, shared across all rows and rebinds.
     */
    public Drawable ongoingDrawable;
    public DrawableSpan ongoingSpan;

    /*点击事件 */
    public YoumiAdsListFragment.OfferClickCallback listener;
}
