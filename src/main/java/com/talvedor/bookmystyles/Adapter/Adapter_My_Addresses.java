/*
 * Lists saved addresses as rows showing a tag name and a combined "flat/building, address" line.
 * Delete and edit taps go to the onItemClick listener with the address id and key 1 or 2. When the
 * "from_my_cart_page" flag in GlobalValues is true, each row also shows a marker and becomes
 * tappable as a selection. A selection tap clears that flag, sets "from_my_address_page", stores
 * the chosen address id and finishes the hosting activity.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_My_Addresses;
import com.talvedor.bookmystyles.Entity.Pojo_My_Addresses;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_My_Addresses;

import java.util.ArrayList;

public class Adapter_My_Addresses extends RecyclerView.Adapter<ViewHolder_My_Addresses> {

    private Context context;
    ArrayList<Pojo_My_Addresses> pojo_address_lists;
    String locatelanguage;
    /**
     * May be null; both click handlers check it before calling.
     */
    onItemClick mCallback;
    GlobalValues globalValues;

    public Adapter_My_Addresses(Context context, ArrayList<Pojo_My_Addresses> pojo_address_lists, onItemClick listener) {
        this.context = context;
        this.pojo_address_lists = pojo_address_lists;
        this.mCallback = listener;
    }

    @Override
    public ViewHolder_My_Addresses onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_addresses, parent, false);
        return new ViewHolder_My_Addresses(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_My_Addresses holder, final int position) {
        final Pojo_My_Addresses feederInfo = pojo_address_lists.get(position);
        // A fresh GlobalValues is built on every bind and stored in the field. The selection
        // listener reads the field, so it uses whichever instance was built last, which was made
        // from the same context.
        globalValues = new GlobalValues(context);
        holder.type.setText(feederInfo.getTag_name());
        // Example: a flat of "12B" and an address of "Main Road" display as "12B, Main Road".
        holder.textaddress.setText(feederInfo.getFlat_building() + ", " + feederInfo.getAddress());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // Key 1 means delete, and the message argument is always empty here.
                    mCallback.onClickedItem("", feederInfo.getAddress_id(), 1);
                }
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // Key 2 means edit, sent with the same empty message and the row's address id.
                    mCallback.onClickedItem("", feederInfo.getAddress_id(), 2);
                }
            }
        });
        // The flag is read on each bind, so rows bound after a selection has cleared it hide the
        // marker.
        if (globalValues.getBoolean("from_my_cart_page")) {
            holder.layoutplaced.setVisibility(View.VISIBLE);
            holder.linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The three values are written before the activity finishes. Finishing casts
                    // the constructor's context to Activity_My_Addresses, so any other kind of
                    // context throws ClassCastException on tap.
                    globalValues.put("from_my_cart_page",false);
                    globalValues.put("from_my_address_page",true);
                    globalValues.put("selected_address_id",feederInfo.getAddress_id());
                    holder.layoutplaced.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_green));
                    ((Activity_My_Addresses) context).finish();
                }
            });
        } else {
            holder.layoutplaced.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return pojo_address_lists.size();
    }

    /**
     * The key tells the receiver what to do: 1 for delete and 2 for edit, as sent by this adapter.
     */
    public interface onItemClick {
        void onClickedItem(String str_msg, String ItemId, int key);
    }

}
