/*
 * RecyclerView adapter with a single fixed row inflated from item_profile. Binding attaches a
 * click listener that launches ProfileEditActivity from the adapter's context.
 */
package com.prideno.esim.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prideno.esim.R;
import com.prideno.esim.ui.ProfileEditActivity;

/** The profile's list: its one row, "Edit profile", opens ProfileEditActivity. */
public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    public ProfileAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made. The row is not attached
        // here, because RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_profile, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ProfileEditActivity.class)));
    }

    @Override
    public int getItemCount() {
        // With one item, position is always 0 and the view type is never consulted.
        return 1;
    }
}
