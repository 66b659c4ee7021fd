/*
 * Shows each shop category as a name and a picture loaded with Glide. A tap stores the category's
 * id and name in the "Shop_List" preferences and then puts Fragment_BeautyShops into
 * fragment_container, with only the message "service" as its argument. The preferences are written
 * before the fragment transaction is started.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Categories_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyShops;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Categories_Home;

import java.util.ArrayList;

/**
 * Shop types on home; a tap shows the shops of that type, as a tap on Fragment_Service's list does.
 * The context must be the activity that holds fragment_container.
 */
public class Adapter_Categories_Home extends RecyclerView.Adapter<ViewHolder_Categories_Home> {
    /**
     * Used for Glide, for the preferences and for the fragment manager; the click casts it to
     * FragmentActivity, so any other kind of context throws ClassCastException on the first tap.
     */
    private Context context;
    /**
     * The caller's list is kept as given, so getItemCount always reflects its current size.
     */
    private ArrayList<Pojo_Categories_Home> pojo_categories_homes;

    public Adapter_Categories_Home(Context context, ArrayList<Pojo_Categories_Home> pojo_categories_homes) {
        this.context = context;
        this.pojo_categories_homes = pojo_categories_homes;
    }

    @Override
    public ViewHolder_Categories_Home onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing true would
        // add it to the parent twice.
        return new ViewHolder_Categories_Home(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Categories_Home holder, int position) {
        final Pojo_Categories_Home type = pojo_categories_homes.get(position);
        holder.category_name.setText(type.getName());
        // The spa drawable shows until the image arrives, and also stays if the path is empty.
        Glide.with(context).load(type.getPath()).centerCrop().placeholder(R.drawable.spa).into(holder.category_image);
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes synchronously, so both keys are on disk before the new fragment
                // is created below.
                SharedPreferences.Editor editor = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
                // The empty-string concatenation turns the id into text; a null id is stored as
                // the string "null", not as a missing key.
                editor.putString("shop_type_id", "" + type.getShop_type_id());
                editor.putString("shop_type_name", "" + type.getName());
                editor.commit();
                Bundle bundle = new Bundle();
                bundle.putString("message", "service");
                // replace() removes whatever fragment is in the container. The transaction is
                // never added to the back stack, so Back does not return to this list.
                Fragment_BeautyShops fragment = new Fragment_BeautyShops();
                fragment.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, "arun").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pojo_categories_homes.size();
    }
}
