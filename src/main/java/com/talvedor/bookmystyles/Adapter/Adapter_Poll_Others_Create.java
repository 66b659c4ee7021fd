/*
 * Shows each option string typed so far for a new poll, with a close control on every row. Removal
 * is left to the host through onItemClick, since the adapter never changes the list itself; the
 * list is the host's own instance.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Poll_Others_Create;

import java.util.ArrayList;

/**
 * The options typed so far while creating a poll. The close control reports type 3 with the
 * option's position, and the host removes it.
 */
public class Adapter_Poll_Others_Create extends RecyclerView.Adapter<ViewHolder_Poll_Others_Create> {

    private Context context;
    ArrayList<String> options;
    /**
     * May be null; the close tap checks it before calling.
     */
    onItemClick mCallback;

    public interface onItemClick {
        void onClickedItem(int pos, String value, int type);
    }

    public Adapter_Poll_Others_Create(Context context, ArrayList<String> options, onItemClick mCallback) {
        this.context = context;
        this.options = options;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Poll_Others_Create onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_others_create, parent, false);
        return new ViewHolder_Poll_Others_Create(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Poll_Others_Create holder, int i) {
        holder.textoption.setText(options.get(i));
        holder.layoutclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live position instead of the bound index, because after an earlier row
                // is removed this row's old index is off by one. NO_POSITION during a pending
                // layout drops the tap.
                int pos = holder.getAdapterPosition();
                if (mCallback != null && pos != RecyclerView.NO_POSITION) {
                    // The value is read at the live position, so the host receives the text that
                    // row is showing now.
                    mCallback.onClickedItem(pos, options.get(pos), 3);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
