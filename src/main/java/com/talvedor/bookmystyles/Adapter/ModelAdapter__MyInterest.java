/*
 * Binds each Model_MyInterest to a check box and writes the box's state back into the item on
 * every click, so the items list holds the whole selection. Each bind sets the box from the item,
 * so recycled rows show the right state without any other bookkeeping.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Model_MyInterest;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

/**
 * The interest check-list of Fragment_MyInterests: one check box per interest, whose tick is kept
 * in the interest's selected flag, which the fragment reads on submit.
 */
public class ModelAdapter__MyInterest extends RecyclerView.Adapter<ModelAdapter__MyInterest.InterestHolder> {

    private final Context context;
    private final ArrayList<Model_MyInterest> items;

    public ModelAdapter__MyInterest(Context context, ArrayList<Model_MyInterest> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public InterestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's.
        return new InterestHolder(LayoutInflater.from(context).inflate(R.layout.item_myinterest, parent, false));
    }

    @Override
    public void onBindViewHolder(final InterestHolder holder, int position) {
        final Model_MyInterest item = items.get(position);
        holder.check.setText(item.getItemName());
        // A click listener is used instead of a check-change listener, so setting the box here
        // during bind writes nothing back to the item.
        holder.check.setChecked(item.isSelected());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked returns the new
                // state.
                item.setSelected(holder.check.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class InterestHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        InterestHolder(View itemView) {
            super(itemView);
            // The row layout must hold a CheckBox with id check_interest.
            check = itemView.findViewById(R.id.check_interest);
        }
    }
}
