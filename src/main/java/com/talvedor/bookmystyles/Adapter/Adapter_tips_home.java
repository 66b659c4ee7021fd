/*
 * Shows each tip category as a name and a Glide-loaded thumbnail. A tap passes the chosen category
 * to Fragment_TipsList through shared preferences, not fragment arguments. The click first writes
 * the category id and name to the "Tipslist" file and a from_homefragment flag to GlobalValues,
 * then swaps the fragment. Both values are therefore stored before the tips screen starts.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Tips_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsList;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolderHome;

import java.util.ArrayList;

/**
 * Tip categories on home; a tap opens the category's tips (Fragment_TipsList), whose Back then
 * returns to home.
 */
public class Adapter_tips_home extends RecyclerView.Adapter<ViewHolderHome> {
    private Context context;
    private ArrayList<Pojo_Tips_Home> pojo_tips_homes;

    public Adapter_tips_home(Context context, ArrayList<Pojo_Tips_Home> pojo_tips_homes) {
        this.context = context;
        this.pojo_tips_homes = pojo_tips_homes;
    }

    @Override
    public ViewHolderHome onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHome(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHome holder, int position) {
        final Pojo_Tips_Home tip = pojo_tips_homes.get(position);
        holder.feederName.setText(tip.getName());
        Glide.with(context).load(tip.getPath()).centerCrop().placeholder(R.drawable.spa).into(holder.feederThumbnail);
        // The cast below requires context to be a FragmentActivity whose layout has
        // R.id.fragment_container. The current fragment there is replaced without being added to
        // the back stack.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes synchronously, so the id and name are saved before the
                // transaction below runs.
                SharedPreferences.Editor editor = context.getSharedPreferences("Tipslist", Context.MODE_PRIVATE).edit();
                // Concatenating with "" stores the id as text whatever its type. A null name would
                // be stored as "null".
                editor.putString("Tipslistid", "" + tip.getTopic_category_id());
                editor.putString("Tipslistname", "" + tip.getName());
                editor.commit();
                new GlobalValues(context).put("from_homefragment", true);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new Fragment_TipsList()).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pojo_tips_homes.size();
    }
}
