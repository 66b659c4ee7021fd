/*
 * Lists search suggestion strings. Tapping the row layout only reports the position, the text and
 * view id 1 to the callback, if one was given. Tapping the text itself writes a new search into
 * the searchdetails preferences, with the text as both search and title, the location, shop type,
 * distance and certification cleared and premium_shops set to no, then opens
 * Activity_Search_Details and closes the current activity.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Search_Details;
import com.talvedor.bookmystyles.Activity.Activity_Search_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;

public class Adapter_Search extends RecyclerView.Adapter<Search_PlaceViewHolder> {

    private Context context;
    private ArrayList<String> stringArrayList;
    SQLiteDatabase db;
    DbHelper dbHelper;
    GlobalValues globalValues;
    private onItemClick mCallback;

    public Adapter_Search(Context context, ArrayList<String> stringArrayList,onItemClick callback) {
        this.context = context;
        this.stringArrayList = stringArrayList;
        this.mCallback = callback;

    }

    @Override
    public Search_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        Search_PlaceViewHolder photo = new Search_PlaceViewHolder(view);
        return photo;
    }

    @Override
    public void onBindViewHolder(Search_PlaceViewHolder holder, final int positions) {
        // A new GlobalValues is made on every bind and replaces the previous one.
        globalValues = new GlobalValues(context);
        // Captured as final so both click listeners use this row's text.
        final String list = stringArrayList.get(positions);
        holder.textView.setText(list);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback!=null)
                {
                    mCallback.onClickedItem(positions,list,1);
                }
            }
        });

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("searchdetails", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("search","" + list);
                // Empty values replace any location and filter settings left from an earlier
                // search.
                editor.putString("latitude","");
                editor.putString("longitude","");
                editor.putString("shop_type_id","");
                editor.putString("distance","");
                editor.putString("certification","");
                editor.putString("premium_shops","no");
                editor.putString("title","" + list);
                // commit writes synchronously, so the values are stored before the details screen
                // is started.
                editor.commit();
                Intent in = new Intent(context, Activity_Search_Details.class);
                // The context must be an Activity_Search_New: the cast on the next line throws
                // ClassCastException for any other context, after the new screen has already been
                // started.
                context.startActivity(in);
                ((Activity_Search_New) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    /**
     * viewid is 1 for clicks from this adapter.
     */
    public interface onItemClick {
        void onClickedItem(int positions, String id, int viewid);
    }
}
