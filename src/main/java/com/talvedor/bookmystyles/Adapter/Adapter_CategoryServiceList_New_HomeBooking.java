/*
 * Binds each service row of the home-booking list and lets a tap add or remove that service from
 * the booking. A row shows the name, the duration, the prices and, when blnradio is set, icons for
 * who the service is for. The selection lives in the static select_service_list of
 * Fragment_ServiceListNew_HomeBooking. The running total is stored in GlobalValues under
 * "totalserviceamount_home" and written into that fragment's static total_amount_text. The
 * fragment must set up those statics before rows are bound or tapped.
 */
package com.talvedor.bookmystyles.Adapter;

import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew_HomeBooking.select_service_list;
import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew_HomeBooking.total_amount_text;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_CategoryServiceList_New_HomeBooking extends RecyclerView.Adapter<CategoryServiceList_New_PlaceViewHolder1> {
    private Context context;
    private ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news;
    /**
     * When true, the male, female and kid icons follow each service's service_for list; when
     * false, all three stay hidden.
     */
    private boolean blnradio;

    /**
     * Replaced on every bind; click listeners read the field when tapped, so they use the latest
     * instance to read and write the running total.
     */
    GlobalValues globalValues;



    public Adapter_CategoryServiceList_New_HomeBooking(Context context, ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news, boolean blnradio) {
        this.context = context;
        this.pojo_categoryServiceList_news = pojo_categoryServiceList_news;
        this.blnradio = blnradio;
    }

    @Override
    public CategoryServiceList_New_PlaceViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoryservicelist_new, parent, false);
        return new CategoryServiceList_New_PlaceViewHolder1(v);
    }

    @Override
    public void onBindViewHolder(CategoryServiceList_New_PlaceViewHolder1 holder, int position) {
        globalValues = new GlobalValues(context);
        Pojo_CategoryServiceList_New feederInfo =   pojo_categoryServiceList_news.get(position);
        DecimalFormat df = new DecimalFormat("0.00");


        // Holders are recycled, so the tint is reset here and then set again from the selection
        // state below.
        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));


        holder.duration_text.setText(feederInfo.getTime_duration_in_mins());

        holder.service_name.setText(feederInfo.getSub_service_name());

        String strrs = context.getResources().getString(R.string.Rs);


        // Both values come from the same final price string. d only feeds the two-decimal label
        // and intfinal only feeds the running total. A non-numeric string throws here, so the
        // price labels and click listener for this row are not set.
        Double d = Double.parseDouble(feederInfo.getFinal_price());

        Float intfinal = Float.parseFloat(feederInfo.getFinal_price());


        // The discount is matched as the exact string "0". In that case only the plain price is
        // shown, unformatted. Otherwise the original price is shown struck through and the final
        // price uses two decimals, so "399.5" displays as strrs followed by "399.50".
        if(feederInfo.getDiscount().equals("0")){
            //no discount
            holder.price_text.setVisibility(View.GONE);
            holder.finalprice_text.setText(strrs+feederInfo.getPrice());

        }else{
            holder.price_text.setVisibility(View.VISIBLE);
            holder.price_text.setText(strrs+feederInfo.getPrice());
            // The strike flag is ORed onto the existing paint flags; in the no-discount branch the
            // view is GONE, so the flag does not show there.
            holder.price_text.setPaintFlags(holder.price_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.finalprice_text.setText(strrs+df.format(d));

        }


        // clicked[0] is true when the next tap should add the service
        final boolean[] clicked = new boolean[1];
        // The state is rebuilt from the shared list on every bind, so a recycled or rebound row
        // shows the right tint and its first tap goes the right way. Each bind creates a fresh
        // clicked array for the new listener.
        if(select_service_list.contains(feederInfo.getService_setting_id())){
            clicked[0] =false;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));

        }else{
            clicked[0] =true;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));

        }


        // All icons are hidden first so a reused holder does not keep icons from a previous
        // service.
        holder.male_image.setVisibility(View.GONE);
        holder.female_image.setVisibility(View.GONE);
        holder.kid_image.setVisibility(View.GONE);
        if(blnradio){

            ArrayList<String> service_for = feederInfo.getService_for();

            // "All" shows all three icons whatever else the list holds. The other values are
            // matched exactly and case-sensitively, one icon each.
            if(service_for.contains("All")){
                holder.male_image.setVisibility(View.VISIBLE);
                holder.female_image.setVisibility(View.VISIBLE);
                holder.kid_image.setVisibility(View.VISIBLE);
            }else{

                if(service_for.contains("Male")){
                    holder.male_image.setVisibility(View.VISIBLE);
                }

                if(service_for.contains("Female")){
                    holder.female_image.setVisibility(View.VISIBLE);
                }

                if(service_for.contains("Kids")){
                    holder.kid_image.setVisibility(View.VISIBLE);
                }
            }


        }else{
            holder.male_image.setVisibility(View.GONE);
            holder.female_image.setVisibility(View.GONE);
            holder.kid_image.setVisibility(View.GONE);

        }




        // The listener captures this bind's feederInfo, intfinal, strrs, df, clicked and holder;
        // binding the holder again replaces it.
        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            Float intserviceamount;
            @Override
            public void onClick(View v) {

                // Only the exact value "no" blocks selection; any other value goes on to the
                // add/remove toggle.
                if(feederInfo.getIs_expert_available().equals("no")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert!");
                    builder.setMessage("Currently experts are busy for this service. "+ "\n\n" +"Please visit the shop to get service done offline");
                    builder.setCancelable(false);

                    // The Ok button does nothing beyond closing the dialog, and because the dialog
                    // is not cancelable it is the only way out; the selection and total are
                    // untouched.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();

                }else {
                    if (clicked[0]) {
                        //add service
                        if (!select_service_list.contains(feederInfo.getService_setting_id())) {


                            select_service_list.add(feederInfo.getService_setting_id());
                            // The contains guard above keeps the id from entering the list twice
                            // and the price from being added twice. Example: stored total 300.0
                            // plus final price "150" gives 450.0, which is saved and shown as
                            // strrs + " 450.00".
                            intserviceamount = globalValues.getFloat("totalserviceamount_home") + (intfinal);

                            globalValues.put("totalserviceamount_home",intserviceamount);

                            total_amount_text.setText(strrs + " " + df.format(intserviceamount));


                        }
                        // The tint and toggle flip even when the id was already in the list, so
                        // the row matches the shared state.
                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));

                        clicked[0] = false;
                    } else {
                        //remove service
                        if (select_service_list.contains(feederInfo.getService_setting_id())) {

                            select_service_list.remove(feederInfo.getService_setting_id());
                            // Mirrors the add path. Example: stored 450.0 minus 150 gives 300.0,
                            // shown as strrs + " 300.00". The subtraction only happens when the id
                            // was present, so the total is never reduced twice for one removal.
                            intserviceamount = globalValues.getFloat("totalserviceamount_home") - (intfinal);

                            globalValues.put("totalserviceamount_home",intserviceamount);
                            total_amount_text.setText(strrs + " " + df.format(intserviceamount));

                        }

                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));

                        // The next tap on this row will add the service again.
                        clicked[0] = true;
                    }
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return pojo_categoryServiceList_news.size();
    }


}
