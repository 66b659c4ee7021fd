/*
 * Fills a scoreboard list: each row shows its one-based rank, the entry's name and score, and the
 * profile picture loaded by Glide, center-cropped, with the profile drawable shown until the image
 * arrives.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Scoreboard;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

public class Adapter_Scoreboard extends RecyclerView.Adapter<Scoreboard_PlaceViewHolder> {

    private Context context;
    private ArrayList<Pojo_Scoreboard> pojo_scoreboards;

    public Adapter_Scoreboard(Context context, ArrayList<Pojo_Scoreboard> pojo_scoreboards) {
        this.context = context;
        this.pojo_scoreboards = pojo_scoreboards;
    }

    @Override
    public Scoreboard_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scoreboard, parent, false);
        Scoreboard_PlaceViewHolder photo = new Scoreboard_PlaceViewHolder(view);
        return photo;
    }

    @Override
    public void onBindViewHolder(Scoreboard_PlaceViewHolder holder, int position) {
        Pojo_Scoreboard entity =pojo_scoreboards.get(position);
        // Rank is one-based
        int pos=position+1;
        // For example, the entry at position 0 shows 1 and position 9 shows 10.
        holder.textrank.setText(String.valueOf(pos));
        holder.textname.setText(entity.getName());
        holder.textscore.setText(entity.getScore());
        Glide.with(context)
                .load(entity.getProfile_pic())
                .centerCrop()
                .placeholder(R.drawable.profile)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor; this class has no method
        // that replaces it.
        return pojo_scoreboards.size();
    }

}
