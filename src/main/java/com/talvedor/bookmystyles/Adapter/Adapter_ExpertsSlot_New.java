/*
 * Shows one row per booking service and fills it with the experts stored for that service in the
 * local SQLite table experts_slot, each as a card built in code with photo, name and average
 * rating. Tapping an expert highlights it, shows the morning, afternoon and evening tabs, and
 * fills a three-column grid with that expert's time slots for the chosen session, parsed from the
 * expert's available_timings JSON. expertlist is the single rebuild routine: the bind calls it
 * with no selection (-1) and morning, and every expert or tab click calls it again with the same
 * cursor and the new choice. State shared across rows: one database handle, an open cursor per
 * holder, a names string per adapter position for the blink label, and the fragment's static
 * mapservice, which is marked when an expert is selected.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Bookingslot_Servicelist_New;
import com.talvedor.bookmystyles.Entity.Pojo_TimeSlotList_New;
import com.talvedor.bookmystyles.Fragment.Fragment_Expert_TimeSlot;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_ExpertsSlot_New extends RecyclerView.Adapter<ExpertsSlot_New_PlaceViewHolder> {


    /**
     * Opened on the first bind and kept open, because cursors held in holderCursors read from it
     * later on clicks.
     */
    SQLiteDatabase db;
    DbHelper dbHelper;
    GlobalValues globalValues;
    private Context context;
    private ArrayList<Pojo_Bookingslot_Servicelist_New>servicelist_news;

    Animation animBlink;
    /**
     * Indexed by adapter position; each entry holds the names string that expertlist built for
     * that row.
     */
    private ArrayList<String> strNames = new ArrayList<>();
    /**
     * Each holder's current cursor; the click listeners that expertlist installs read from this
     * cursor after the bind has returned.
     */
    private final Map<ExpertsSlot_New_PlaceViewHolder, Cursor> holderCursors = new HashMap<>();

    public Adapter_ExpertsSlot_New(Context context, ArrayList<Pojo_Bookingslot_Servicelist_New> servicelist_news) {
        this.context = context;
        this.servicelist_news = servicelist_news;

    }

    @Override
    public ExpertsSlot_New_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicelist_new, parent, false);
        return new ExpertsSlot_New_PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExpertsSlot_New_PlaceViewHolder holder, int position) {

        // One helper and database handle are shared by all binds. The cursor below depends on
        // db staying open.
        if (dbHelper == null) dbHelper = new DbHelper(context);
        if (db == null) db = dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(context);

        new ArrayList<>();

        final Pojo_Bookingslot_Servicelist_New pojoExpertsSlotList_new = this.servicelist_news.get(position);

        final String serviceid = pojoExpertsSlotList_new.getServiceid();

        holder.service_name_text.setText(pojoExpertsSlotList_new.getServicename());

        // Time slots for the selected expert are laid out three per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        holder.timeslot_recyclerview.setLayoutManager(layoutManager);

        animBlink = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink);



        holder.linearlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This reads strNames at the adapter position, so it needs an entry at that index.
                // expertlist stores one entry at each bound position.
                holder.anim_view.setText(strNames.get(position)+" ");
                holder.anim_view.bringToFront();
                holder.anim_view.setVisibility(View.VISIBLE);
                holder.anim_view.startAnimation(animBlink);

            }
        });

        // A recycled holder may still show a chosen session, so the tabs are hidden and reset to
        // morning, which matches the "m" passed to expertlist below.
        holder.layout_session.setVisibility(View.GONE);
        holder.layout_morning.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.layout_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
        holder.layout_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
        holder.view_morning.setBackgroundColor(context.getResources().getColor(R.color.theme2));
        holder.view_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
        holder.view_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));

        // Selects every expert stored for this service, with the id bound as a query parameter.
        final Cursor cursor = db.rawQuery("SELECT * FROM experts_slot WHERE service_setting_id=?", new String[]{String.valueOf(serviceid)});
        // put returns the cursor this holder used for its previous item, which is closed only
        // after the new one is stored. The rebuild below replaces every listener that still
        // referred to the old cursor.
        Cursor oldCursor = holderCursors.put(holder, cursor);
        if (oldCursor != null) oldCursor.close();

        // -1 means no expert is selected: the names strip is shown and the slot grid is hidden.
        expertlist(holder,cursor,-1,"m");

    }

    @Override
    public int getItemCount() {
        return servicelist_news.size();
    }



    /**
     * Rebuilds the expert cards for one row from cursor c, where pos is the 0-based index of the
     * selected expert in cursor order (-1 for none) and session is "m", "a" or "e". When an expert
     * is selected, it also rebuilds that expert's slot grid. Finally it stores the joined expert
     * names at the holder's adapter position.
     */
    public void expertlist(final ExpertsSlot_New_PlaceViewHolder holder, final Cursor c, final int pos, final String session){

        // With a selection the slot grid replaces the names strip; without one, the strip is shown
        // instead.
        if (pos==-1){
            holder.linearlayout1.setVisibility(View.VISIBLE);
            holder.timeslot_recyclerview.setVisibility(View.GONE);
        } else {
            holder.linearlayout1.setVisibility(View.GONE);
            holder.timeslot_recyclerview.setVisibility(View.VISIBLE);
        }

        // Counts cursor rows from 0, and the count becomes each card's id so it can be compared
        // with pos: the third expert gets id 2.
        int val = -1;
        String names="";
        Log.e("data_inserted2",String.valueOf(c.getCount()));

        // Every call redraws the whole row, so the old views are cleared first to avoid
        // duplicate experts, even when the cursor is empty.
        holder.linearlayout.removeAllViews();

        if (c.getCount()>0){

            // The same cursor is walked from its first row on every call, so each rebuild shows
            // every expert again.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){

                val++;

                final String available_timings = c.getString(c.getColumnIndex("available_timings"));
                final String shop_experts_id = c.getString(c.getColumnIndex("shop_experts_id"));
                final String service_setting_id = c.getString(c.getColumnIndex("service_setting_id"));

                final LinearLayout ll = new LinearLayout(context);
                ll.setId(val);
                final LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llparams.setMargins(10, 10, 10, 10);
                ll.setLayoutParams(llparams);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.CENTER);

                final TextView tv = new TextView(context);
                tv.setId(View.generateViewId());
                tv.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                String experts_name = c.getString(c.getColumnIndex("experts_name"));
                tv.setText(experts_name);

                Typeface typeface = ResourcesCompat.getFont(context,R.font.poppins_regular);
                tv.setTypeface(typeface);

                final LinearLayout ll2 = new LinearLayout(context);
                ll2.setId(val);
                final LinearLayout.LayoutParams llparams2 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llparams2.setMargins(15, 0, 0, 0);
                ll2.setLayoutParams(llparams2);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.setGravity(Gravity.CENTER);

                final LinearLayout ll3 = new LinearLayout(context);
                ll3.setId(View.generateViewId());
                final LinearLayout.LayoutParams llparams3 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ll3.setLayoutParams(llparams3);
                ll3.setOrientation(LinearLayout.HORIZONTAL);
                ll3.setGravity(Gravity.CENTER);

                DecimalFormat df = new DecimalFormat("0.0");
                // The rating must be a numeric string, or parseDouble throws. "0.0" gives one
                // decimal, e.g. 4.56 is shown as "4.6" and 4 as "4.0".
                double expert_rating_avg = Double.parseDouble(c.getString(c.getColumnIndex("expert_rating_avg")));

                final TextView tv_rattings = new TextView(context);
                tv_rattings.setId(View.generateViewId());
                tv_rattings.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

                tv_rattings.setText(df.format(expert_rating_avg) + "");

                tv_rattings.setTextSize(10);

                Typeface typeface_poppins_regular = ResourcesCompat.getFont(context,R.font.poppins_regular);
                tv_rattings.setTypeface(typeface_poppins_regular);

                final ImageView star_img = new ImageView(context);
                // Set the image drawable
                star_img.setImageResource(R.drawable.star_icon_yellow);
                star_img.setId(View.generateViewId());
                // These sizes are raw pixels, as are the 120 by 120 photo and the margins above.
                star_img.setLayoutParams(new ViewGroup.LayoutParams(40, 40));


                    // One "ImaImm,"+name segment is added per expert. The whole string is stored
                    // in strNames at the holder's adapter position, and linearlayout1's click shows
                    // the entry at that position.
                    names+="ImaImm,"+c.getString(c.getColumnIndex("experts_name"));


                final CircleImageView iv = new CircleImageView(context);
                iv.setId(View.generateViewId());
                iv.setLayoutParams(new ViewGroup.LayoutParams(120, 120));

                // If the image fails to load, the spa drawable is shown instead.
                Glide.with(context).load(c.getString(c.getColumnIndex("experts_image"))).
                        error(R.drawable.spa).into(iv);


                Log.e("testing","Get id : "+ll.getId());

                // Only the card whose index equals pos is highlighted and gets its slots loaded;
                // every other card is drawn unselected.
                if (pos == ll.getId()){


                    ll.setBackground(context.getResources().getDrawable(R.drawable.grey_border_blue_bg_opacity));
                    tv.setTextColor(context.getResources().getColor(R.color.theme));

                    // Marks this service in the fragment's static map with an empty value once an
                    // expert for it is selected.
                    Fragment_Expert_TimeSlot.mapservice.put(service_setting_id,"");

                    ArrayList<Pojo_TimeSlotList_New> timeSlotLists_new = new ArrayList<>();

                    try {
                        // available_timings must be a JSON array of objects with time,
                        // time_description, status and booking_time.
                        JSONArray jsonArraytimeSlots = new JSONArray(available_timings);

                        for (int i = 0 ; i < jsonArraytimeSlots.length() ; i++) {
                            JSONObject jsonObjecttime = null;

                            jsonObjecttime = jsonArraytimeSlots.getJSONObject(i);
                            String time = jsonObjecttime.getString("time");

                            // Sessions: morning before 12, afternoon 12 to 16, evening from 16
                            int hour = Integer.parseInt(time.substring(0,2));

                            if (session.equals("m") && hour < 12){
                                Pojo_TimeSlotList_New pojo_timeSlotList_new = new Pojo_TimeSlotList_New();
                                pojo_timeSlotList_new.setTime(jsonObjecttime.getString("time"));
                                pojo_timeSlotList_new.setTime_description(jsonObjecttime.getString("time_description"));
                                pojo_timeSlotList_new.setStatus(jsonObjecttime.getString("status"));
                                pojo_timeSlotList_new.setBooking_time(jsonObjecttime.getString("booking_time"));
                                pojo_timeSlotList_new.setShop_experts_id(shop_experts_id);
                                pojo_timeSlotList_new.setService_setting_id(service_setting_id);
                                timeSlotLists_new.add(pojo_timeSlotList_new);
                            } else if (session.equals("a") && hour >= 12 && hour < 16) {
                                Pojo_TimeSlotList_New pojo_timeSlotList_new = new Pojo_TimeSlotList_New();
                                pojo_timeSlotList_new.setTime(jsonObjecttime.getString("time"));
                                pojo_timeSlotList_new.setTime_description(jsonObjecttime.getString("time_description"));
                                pojo_timeSlotList_new.setStatus(jsonObjecttime.getString("status"));
                                pojo_timeSlotList_new.setBooking_time(jsonObjecttime.getString("booking_time"));
                                pojo_timeSlotList_new.setShop_experts_id(shop_experts_id);
                                pojo_timeSlotList_new.setService_setting_id(service_setting_id);
                                timeSlotLists_new.add(pojo_timeSlotList_new);
                            } else if (session.equals("e") && hour >= 16) {
                                Pojo_TimeSlotList_New pojo_timeSlotList_new = new Pojo_TimeSlotList_New();
                                pojo_timeSlotList_new.setTime(jsonObjecttime.getString("time"));
                                pojo_timeSlotList_new.setTime_description(jsonObjecttime.getString("time_description"));
                                pojo_timeSlotList_new.setStatus(jsonObjecttime.getString("status"));
                                pojo_timeSlotList_new.setBooking_time(jsonObjecttime.getString("booking_time"));
                                pojo_timeSlotList_new.setShop_experts_id(shop_experts_id);
                                pojo_timeSlotList_new.setService_setting_id(service_setting_id);
                                timeSlotLists_new.add(pojo_timeSlotList_new);
                            }

                        }

                    } catch (JSONException e) {
                        // On a JSON error, the slots parsed before it are still shown, because the
                        // adapter is set after the try block.
                        e.printStackTrace();
                    }

                    // A new slot adapter replaces the grid's previous one on each rebuild.
                    Adapter_TimeSlotList_New adapter_timeSlotList_new = new Adapter_TimeSlotList_New(context,timeSlotLists_new);

                    holder.timeslot_recyclerview.setAdapter(adapter_timeSlotList_new);

                } else {
                    ll.setBackground(context.getResources().getDrawable(R.drawable.grey_border_white_bg));
                    tv.setTextColor(context.getResources().getColor(R.color.black));
                }

                // This is a string comparison, so only exactly "0" hides the rating; "0.0" still
                // shows it.
                if (c.getString(c.getColumnIndex("expert_rating_avg")).equals("0")){
                    ll3.setVisibility(View.GONE);
                } else {
                    ll3.setVisibility(View.VISIBLE);
                }


                ll3.addView(tv_rattings);
                ll3.addView(star_img);
                ll2.addView(tv);
                ll2.addView(ll3);
                ll.addView(iv);
                ll.addView(ll2);
                // Selecting an expert hides the blinking name label, shows the session tabs and
                // rebuilds the row with this card's index, keeping the current session.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.e("testing","clicked Get id : "+ll.getId());

                        holder.anim_view.setVisibility(View.GONE);
                        holder.anim_view.clearAnimation();

                        final int pos = ll.getId();
                        holder.layout_session.setVisibility(View.VISIBLE);
                        expertlist(holder,c,pos,session);

                    }
                });

                holder.linearlayout.addView(ll);

                // The tab listeners are set again for each expert, and the last one set wins. Each
                // one captures this call's pos, so switching session keeps the selected expert and
                // reloads only its slots for that session.
                holder.layout_morning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.layout_morning.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.layout_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.layout_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_morning.setBackgroundColor(context.getResources().getColor(R.color.theme2));
                        holder.view_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        expertlist(holder,c,pos,"m");
                    }
                });

                holder.layout_afternoon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.layout_morning.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.layout_afternoon.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.layout_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_morning.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_afternoon.setBackgroundColor(context.getResources().getColor(R.color.theme2));
                        holder.view_evening.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        expertlist(holder,c,pos,"a");
                    }
                });

                holder.layout_evening.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.layout_morning.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.layout_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.layout_evening.setBackgroundColor(context.getResources().getColor(R.color.white));
                        holder.view_morning.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_afternoon.setBackgroundColor(context.getResources().getColor(R.color.grey_200));
                        holder.view_evening.setBackgroundColor(context.getResources().getColor(R.color.theme2));
                        expertlist(holder,c,pos,"e");
                    }
                });
            }

        }

        // Stored only for a valid adapter position. A negative index means the holder has no
        // position, and then nothing is stored.
        int index = holder.getAdapterPosition();
        while (strNames.size() <= index) strNames.add("");
        // With experts A and B, names is "ImaImm,AImaImm,B".
        if (index >= 0) strNames.set(index, names);
    }

}
