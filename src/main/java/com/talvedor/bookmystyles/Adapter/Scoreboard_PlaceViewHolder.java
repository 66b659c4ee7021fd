/*
 * Holds the four views of one scoreboard row. They are looked up once when the holder is made, so
 * an adapter can refill them on each bind without searching the row again.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * Row holder for item_scoreboard: the rank, name and score of one user and their picture.
 */
class Scoreboard_PlaceViewHolder extends RecyclerView.ViewHolder {

    TextView textrank, textname, textscore;
    ImageView image;

    Scoreboard_PlaceViewHolder(View itemView) {
        super(itemView);
        textrank = itemView.findViewById(R.id.textrank);
        textname = itemView.findViewById(R.id.textname);
        textscore = itemView.findViewById(R.id.textscore);
        image = itemView.findViewById(R.id.image);
    }
}
