/*
 * Displays one collapsible section per category name. Each section has a nested three-column grid
 * of services built from the local SQLite table service_setting_home. For every bind the adapter
 * scans the whole table and keeps rows whose service_name equals the section's category and whose
 * service_setting_id appears in stringserviceidist. The matching rows become
 * Pojo_CategoryServiceList_New objects, and the grid gets a fresh
 * Adapter_HomeCategoryServiceList_New that also receives blnradio. Tapping the section header
 * shows or hides the grid.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_HomeCategoryList_New extends RecyclerView.Adapter<HomeCategoryList_New_PlaceViewHolder> {

    private Context context;
    /**
     * stringcategorylist decides the sections and their order; stringserviceidist only filters
     * which services may appear inside them.
     */
    private ArrayList<String> stringcategorylist, stringserviceidist;
     /**
      * This list is replaced on every bind, so each nested adapter holds its own list and this
      * field points at the last one built.
      */
     ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news;
     private boolean blnradio;
    DbHelper dbHelper;
    SQLiteDatabase db;
    GlobalValues globalValues;
    public Adapter_HomeCategoryList_New(Context context, ArrayList<String> stringArrayList,ArrayList<String> stringserviceidist,boolean blnradio) {
        this.context = context;
        this.stringcategorylist = stringArrayList;
        this.stringserviceidist = stringserviceidist;
        this.blnradio = blnradio;
    }

    @NonNull
    @Override
    public HomeCategoryList_New_PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorylist_new,parent,false);

        return new HomeCategoryList_New_PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeCategoryList_New_PlaceViewHolder holder, final int position) {
        // A database helper and a connection are opened on every bind and closed once the rows are read.
        dbHelper =new DbHelper(context);
        db=dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(context);
        final String categoryname=stringcategorylist.get(position);
        // Each bind gives the nested grid a new manager with three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        holder.service_recyclerview.setLayoutManager(layoutManager);
        Log.e("testing","stringArrayList size : "+stringcategorylist.size());
        holder.category_name.setText(categoryname);
        // The first section starts expanded with the hide icon.
        if(position==0){
            holder.image_hide.setImageResource(R.drawable.hide);
            holder.service_recyclerview.setVisibility(View.VISIBLE);
        }
        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own visibility flag, starting at true, so every tap
            // alternates between showing and hiding this section's grid.
            boolean  VisibleNext = true;
            @Override
            public void onClick(View v) {
                if (VisibleNext) {

                    holder.image_hide.setImageResource(R.drawable.hide);
                    holder.service_recyclerview.setVisibility(View.VISIBLE);
                    VisibleNext = false;
                } else {
                    holder.image_hide.setImageResource(R.drawable.unhide);
                    holder.service_recyclerview.setVisibility(View.GONE);
                    VisibleNext = true;
                }
            }
        });
        pojo_categoryServiceList_news = new ArrayList<>();
        // Every bind reads all rows of the table and filters them in Java.
        Cursor c = db.rawQuery("SELECT * FROM service_setting_home", null);
        Log.e("data_inserted2",String.valueOf(c.getCount()));
        // The count check comes before moveToFirst because the do-while loop reads the current row
        // before it tests moveToNext.
        if(c.getCount()>0){
            c.moveToFirst();
            do{
                String name =c.getString(c.getColumnIndex("service_name"));
                String service_setting_idnew =c.getString(c.getColumnIndex("service_setting_id"));
                // A row matches only if both tests pass. For category "Hair", a row named "Hair"
                // with id "12" is kept only if "12" is in stringserviceidist.
                if(categoryname.equals(name) && stringserviceidist.contains(service_setting_idnew)){
                    Pojo_CategoryServiceList_New pcsln =new Pojo_CategoryServiceList_New();
                    pcsln.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
                    pcsln.setShop_id(c.getString(c.getColumnIndex("shop_id")));
                    pcsln.setPrice(c.getString(c.getColumnIndex("price")));
                    pcsln.setSub_service_name(c.getString(c.getColumnIndex("sub_service_name")));
                    // The final price is read from the home_service_price column, not from price.
                    pcsln.setFinal_price(c.getString(c.getColumnIndex("home_service_price")));
                    pcsln.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
                    pcsln.setDiscount(c.getString(c.getColumnIndex("discount")));
                    pcsln.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
                    String service_for = c.getString(c.getColumnIndex("service_for"));
                    try {
                        // service_for holds a JSON array of objects with a "name" key. For
                        // example, [{"name":"Men"},{"name":"Women"}] gives ["Men","Women"], and []
                        // gives ["All"].
                        JSONArray serviceFor = new JSONArray(service_for);
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        if (serviceFor.length() == 0) {
                            stringArrayList.add("All");
                            pcsln.setService_for(stringArrayList);
                        } else {
                            for (int k = 0; k < serviceFor.length(); k++) {
                                JSONObject jsonObject = serviceFor.getJSONObject(k);
                                String servicefor = jsonObject.getString("name");
                                stringArrayList.add(servicefor);
                            }
                            pcsln.setService_for(stringArrayList);
                        }

                    } catch (JSONException e) {
                        // On a parse error only the stack trace is printed; the service is still
                        // added without a service_for list.
                        e.printStackTrace();
                    }

                    pojo_categoryServiceList_news.add(pcsln);
                }
            }while (c.moveToNext());

        }
        // The cursor is closed before the helper, after all needed columns have been copied into
        // the objects.
        c.close();
        dbHelper.close();

            // The nested adapter receives the filtered list and the blnradio flag given to this
            // adapter's constructor.
            Adapter_HomeCategoryServiceList_New adapter_homeCategoryServiceList_new = new Adapter_HomeCategoryServiceList_New(context, pojo_categoryServiceList_news,blnradio);
            holder.service_recyclerview.setAdapter(adapter_homeCategoryServiceList_new);


    }

    @Override
    public int getItemCount() {
        // One section per category name; the services do not affect the count.
        return stringcategorylist.size();
    }
}
