/*
 * Binds each Pojo_Poll_Reactions_Create to a Glide-loaded image and a named checkbox, and forwards
 * every user check change to an onItemClick host together with the reaction's option id. The
 * adapter never writes a selection back into an item. Each bind sets the box from isSelected, so a
 * changed tick survives scrolling and recycling only if the host stores it in the item.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Poll_Reactions_Create;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Poll_Reactions_Create;

import java.util.ArrayList;

/**
 * The reactions a new poll can offer, each an image with a checkbox. Checking reports type 1 and
 * unchecking type 2 with the reaction's position; the host keeps the selected flags.
 */
public class Adapter_Poll_Reactions_Create extends RecyclerView.Adapter<ViewHolder_Poll_Reactions_Create> {

    private Context context;
    /**
     * The list reference is stored as passed, so later changes the host makes to it show here
     * after a notify call.
     */
    ArrayList<Pojo_Poll_Reactions_Create> reactions;
    onItemClick mCallback;

    public interface onItemClick {
        /**
         * pos is the adapter position at the moment the box changed, value is the reaction's
         * option id, and type is 1 for checked or 2 for unchecked.
         */
        void onClickedItem(int pos, String value, int type);
    }

    public Adapter_Poll_Reactions_Create(Context context, ArrayList<Pojo_Poll_Reactions_Create> reactions, onItemClick mCallback) {
        this.context = context;
        this.reactions = reactions;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Poll_Reactions_Create onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Poll_Reactions_Create(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poll_reactions_create, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Poll_Reactions_Create holder, int i) {
        final Pojo_Poll_Reactions_Create reaction = reactions.get(i);
        // The black-and-white logo is shown while the reaction's path loads.
        Glide.with(context).load(reaction.getPath()).placeholder(R.drawable.black_white_logo).into(holder.poll_image);
        holder.checkbox.setText(reaction.getName());
        // The listener is removed first so that restoring a recycled box's state reports nothing.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(reaction.isSelected());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box changes rather than captured at bind, so
                // inserts or removals since binding still give the current index. NO_POSITION
                // drops the event.
                int pos = holder.getAdapterPosition();
                if (mCallback != null && pos != RecyclerView.NO_POSITION) {
                    // Example: ticking the third reaction sends (2, its option id, 1), and
                    // unticking it sends (2, its option id, 2).
                    mCallback.onClickedItem(pos, reaction.getOption_id(), isChecked ? 1 : 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reactions.size();
    }
}
