/*
 * Shows per-option reaction counts for a poll. Each row sets the count text and then, by poll
 * type, shows either an option image loaded from the upload path (type "2") or the option name as
 * text (any other type).
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_ReactedUsers_Count;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ReactedUsers_Count;

import java.util.ArrayList;

/**
 * Rows are bound straight from the given list; the adapter holds no selection state.
 */
public class Adapter_ReactedUsers_Count extends RecyclerView.Adapter<ViewHolder_ReactedUsers_Count> {

    private Context context;
    ArrayList<Pojo_ReactedUsers_Count> pojo_reacted_users;

    onItemClick mCallback;

    GlobalValues globalValues;

    String locatelanguage;

    public interface onItemClick {
        void onClickedItem(int int_for_adp_ven_photo, String values, int stat_code);
    }

    public Adapter_ReactedUsers_Count(Context context, ArrayList<Pojo_ReactedUsers_Count> pojo_reacted_users, onItemClick mCallback){
        this.context=context;
        this.pojo_reacted_users=pojo_reacted_users;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_ReactedUsers_Count onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reactedusers_count,parent,false);
        return new ViewHolder_ReactedUsers_Count(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ReactedUsers_Count holder,  int i) {

        Pojo_ReactedUsers_Count feederInfo = pojo_reacted_users.get(i);

        // The count is shown as given for every poll type.
        holder.textcount.setText(feederInfo.getCount());

        // Both views' visibility is set in each branch because holders are recycled between rows.
        // Example: type "2" with name a.png hides the text and loads
        // .../uploads/poll/option/a.png; type "1" hides the image and shows the name.
        if (feederInfo.getPoll_type().equals("2")){
            holder.textoption.setVisibility(View.GONE);
            holder.imgicon.setVisibility(View.VISIBLE);
            String image_url= "https://www.salon.example/uploads/poll/option/"+feederInfo.getName();

            Glide.with(context)
                    .load(image_url)
                    .centerCrop()
                    .placeholder(R.drawable.black_white_logo)
                    .into(holder.imgicon);
        }
        else {
            holder.textoption.setVisibility(View.VISIBLE);
            holder.imgicon.setVisibility(View.GONE);
            holder.textoption.setText(feederInfo.getName());
        }
    }

    @Override
    public int getItemCount() {
        return pojo_reacted_users.size();
    }
}
