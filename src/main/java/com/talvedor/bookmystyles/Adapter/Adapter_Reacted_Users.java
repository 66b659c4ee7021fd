/*
 * Lists the users who answered a poll together with their choice. Reaction polls (type "2") show
 * the label "Reaction : " and the chosen option's image from the upload path; every other type
 * shows "Answer : " and the option name as text.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Reacted_Users;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Reacted_Users;

import java.util.ArrayList;

/**
 * Each row is bound from one list item; there is no click handling or selection state.
 */
public class Adapter_Reacted_Users extends RecyclerView.Adapter<ViewHolder_Reacted_Users> {

    private Context context;
    ArrayList<Pojo_Reacted_Users> pojo_reacted_users;

    onItemClick mCallback;

    GlobalValues globalValues;

    String locatelanguage;

    public interface onItemClick {
        void onClickedItem(int int_for_adp_ven_photo, String values, int stat_code);
    }

    public Adapter_Reacted_Users(Context context, ArrayList<Pojo_Reacted_Users> pojo_reacted_users, onItemClick mCallback){
        this.context=context;
        this.pojo_reacted_users=pojo_reacted_users;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Reacted_Users onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reacted_users,parent,false);
        return new ViewHolder_Reacted_Users(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Reacted_Users holder,  int i) {

        Pojo_Reacted_Users feederInfo = pojo_reacted_users.get(i);

        // The user's name is shown for every poll type before the type decides how the answer
        // appears.
        holder.textuser.setText(feederInfo.getName());

        // Each branch sets the visibility of both the answer text and the icon, since a recycled
        // holder may come from a row of the other type. Example: type "2" with option b.png loads
        // .../uploads/poll/option/b.png and hides the answer text.
        if (feederInfo.getPoll_type().equals("2")){
            holder.textanswer.setVisibility(View.GONE);
            holder.imgicon.setVisibility(View.VISIBLE);
            holder.textoption.setText("Reaction : ");

            String image_url= "https://www.salon.example/uploads/poll/option/"+feederInfo.getOption_name();

            Glide.with(context)
                    .load(image_url)
                    .centerCrop()
                    .placeholder(R.drawable.black_white_logo)
                    .into(holder.imgicon);
        }
        else {
            // For non-reaction polls the option name itself is the answer, so it goes into the
            // text view and the icon is hidden.
            holder.textanswer.setVisibility(View.VISIBLE);
            holder.imgicon.setVisibility(View.GONE);
            holder.textoption.setText("Answer : ");
            holder.textanswer.setText(feederInfo.getOption_name());
        }
    }

    @Override
    public int getItemCount() {
        return pojo_reacted_users.size();
    }
}
