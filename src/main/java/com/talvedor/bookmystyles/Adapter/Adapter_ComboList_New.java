/*
 * Binds each combo-package row and lets a tap add it to or remove it from the current selection. A
 * row shows the service and package names, the duration, the prices and, when blnradio is set,
 * icons for who the package is for. Selection is kept in the static select_service_list of
 * Fragment_ServiceListNew. The running total lives in GlobalValues under "totalserviceamount" and
 * is shown in that fragment's static total_amount_text. Any other code that uses those statics
 * shares the same list and total.
 */
package com.talvedor.bookmystyles.Adapter;

import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew.select_service_list;
import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew.total_amount_text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_ComboList_New extends RecyclerView.Adapter<ComboList_New_PlaceViewHolder> {
    private Context context;
    private ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news;
    /**
     * When true, the male, female and kid icons follow service_for; when false, all three are
     * hidden.
     */
    private boolean blnradio;

    /**
     * Recreated on each bind; listeners read the field at tap time to load and store the running
     * total.
     */
    GlobalValues globalValues;



    public Adapter_ComboList_New(Context context, ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news, boolean blnradio) {
        this.context = context;
        this.pojo_categoryServiceList_news = pojo_categoryServiceList_news;
        this.blnradio = blnradio;
    }

    @Override
    public ComboList_New_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combolist_new, parent, false);
        return new ComboList_New_PlaceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ComboList_New_PlaceViewHolder holder, int position) {
        globalValues = new GlobalValues(context);
        Pojo_CategoryServiceList_New feederInfo =   pojo_categoryServiceList_news.get(position);
        DecimalFormat df = new DecimalFormat("0.00");


        // Reset because holders are reused; the selection check below sets the final tint.
        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));


        holder.duration_text.setText(feederInfo.getTime_duration_in_mins());

        holder.service_name.setText(feederInfo.getSub_service_name());
         // The package name comes from getName, while service_name shows the sub-service name.
         holder.package_name.setText(feederInfo.getName());

        String strrs = context.getResources().getString(R.string.Rs);


        // Both values are parsed from the final price string: d for the two-decimal label and
        // intfinal for the total. A non-numeric value throws before the price labels and the
        // listener are set.
        Double d = Double.parseDouble(feederInfo.getFinal_price());

        Float intfinal = Float.parseFloat(feederInfo.getFinal_price());


        // Only the exact string "0" counts as no discount. Then the plain price is shown
        // unformatted. Otherwise the original price is struck through and the final price shows
        // two decimals, so "1200" becomes strrs followed by "1200.00".
        if(feederInfo.getDiscount().equals("0")){
            //no discount
            holder.price_text.setVisibility(View.GONE);
            holder.finalprice_text.setText(strrs+feederInfo.getPrice());

        }else{
            holder.price_text.setVisibility(View.VISIBLE);
            holder.price_text.setText(strrs+feederInfo.getPrice());
            holder.price_text.setPaintFlags(holder.price_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.finalprice_text.setText(strrs+df.format(d));


        }


        // clicked[0] is true when the next tap should add the package
        final boolean[] clicked = new boolean[1];
        // Recomputed from the shared list on every bind, so scrolling or recycling keeps the tint
        // and the next tap's direction in step with the selection.
        if(select_service_list.contains(feederInfo.getService_setting_id())){
            clicked[0] =false;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));

        }else{
            clicked[0] =true;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));

        }


        // Icons are hidden first so a reused holder carries none over from an earlier row.
        holder.male_image.setVisibility(View.GONE);
        holder.female_image.setVisibility(View.GONE);
        holder.kid_image.setVisibility(View.GONE);
        if(blnradio){

            ArrayList<String> service_for = feederInfo.getService_for();

            // "All" turns on all three icons. Otherwise "Male", "Female" and "Kids" each match
            // exactly, case-sensitively.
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




        // The listener closes over this bind's row data, price, formatter and clicked array; a
        // later bind of the same holder replaces it.
        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            Float intserviceamount;
            @Override
            public void onClick(View v) {

                // Only the exact value "no" shows the busy dialog; every other value lets the tap
                // toggle the selection.
                if(feederInfo.getIs_expert_available().equals("no")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert!");
                    builder.setMessage("Currently experts are busy for this package. "+ "\n\n" +"Please visit the shop to get service done offline");
                    builder.setCancelable(false);

                    // The empty handler only closes the dialog; since it is not cancelable, this
                    // button is the only way to close it, and the selection stays as it was.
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
                            // The price is added only when the id was not already selected, which
                            // keeps the id unique in the list. Example: stored 500.0 plus "1200"
                            // gives 1700.0, saved and shown as strrs + " 1700.00".
                            intserviceamount = globalValues.getFloat("totalserviceamount") + (intfinal);

                            globalValues.put("totalserviceamount",intserviceamount);

                            total_amount_text.setText(strrs + " " +df.format(intserviceamount));


                        }
                        // The row turns green and the next tap will remove, even if the id was
                        // already in the list.
                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));

                        clicked[0] = false;
                    } else {
                        //remove service
                        if (select_service_list.contains(feederInfo.getService_setting_id())) {

                            select_service_list.remove(feederInfo.getService_setting_id());
                            // The price is subtracted only when the id was present. Example:
                            // 1700.0 minus 1200 gives 500.0, shown as strrs + " 500.00".
                            intserviceamount = globalValues.getFloat("totalserviceamount") - (intfinal);

                            globalValues.put("totalserviceamount",intserviceamount);

                            total_amount_text.setText(strrs + " " +df.format(intserviceamount));

                        }

                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));

                        // Back to the add state, so the next tap selects the package again.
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
