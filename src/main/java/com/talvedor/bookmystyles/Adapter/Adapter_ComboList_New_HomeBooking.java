/*
 * Shows combo packages as selectable rows with name, sub-service, duration, price and optional
 * gender icons. Tapping a row toggles the package's service_setting_id in the fragment's static
 * select_service_list. It also adds or subtracts the package's final price from the
 * "totalserviceamount_home" value kept through GlobalValues, and writes the new total into the
 * fragment's static total_amount_text. Each bind rebuilds the green or grey highlight from that
 * shared list, so a recycled row shows the right state. A package whose is_expert_available is
 * "no" only shows an alert and cannot be selected.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew_HomeBooking;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_ComboList_New_HomeBooking extends RecyclerView.Adapter<ComboList_New_PlaceViewHolder1> {

    private Context context;
    private ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news;
    GlobalValues globalValues;
    /**
     * When true, each row shows the male, female and kid icons that match its service_for list;
     * when false, all three stay hidden.
     */
    private boolean blnradio;

    public Adapter_ComboList_New_HomeBooking(Context context, ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news,boolean blnradio) {
        this.context = context;
        this.pojo_categoryServiceList_news=pojo_categoryServiceList_news;
        this.blnradio= blnradio;
    }

    @Override
    public ComboList_New_PlaceViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combolist_new, parent, false);
        ComboList_New_PlaceViewHolder1 viewHolder = new ComboList_New_PlaceViewHolder1(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ComboList_New_PlaceViewHolder1 holder, final int position) {

        // A new GlobalValues is assigned to this shared field on every bind, and the click
        // listeners read the field when a row is tapped.
        globalValues = new GlobalValues(context);
        final Pojo_CategoryServiceList_New feederInfo = pojo_categoryServiceList_news.get(position);

        DecimalFormat df = new DecimalFormat("0.00");

        // Grey is the default background; the selection check below sets the final colour.
        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));

        holder.duration_text.setText(feederInfo.getTime_duration_in_mins());
        holder.service_name.setText(feederInfo.getSub_service_name());
        holder.package_name.setText(feederInfo.getName());

        String strrs= context.getResources().getString(R.string.Rs);

        // The same final_price string is parsed twice: the Double is used for display formatting
        // and the Float is added to the stored total. A non-numeric value throws
        // NumberFormatException here.
        final Double d = Double.parseDouble(feederInfo.getFinal_price());
        final Float intfinal = Float.parseFloat(feederInfo.getFinal_price());

        // The comparison is on the exact string "0". With no discount, only the base price is
        // shown, unformatted. Otherwise, for price "500" and final_price "450", the row shows the
        // Rs string with 500 struck through, then the Rs string with 450.00.
        if(feederInfo.getDiscount().equals("0")){
            holder.price_text.setVisibility(View.GONE);
            holder.finalprice_text.setText(strrs+feederInfo.getPrice());
        } else{
            holder.price_text.setVisibility(View.VISIBLE);
            holder.price_text.setText(strrs+feederInfo.getPrice());
            holder.price_text.setPaintFlags(holder.price_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.finalprice_text.setText(strrs+df.format(d));
        }

        // A one-element array lets the anonymous listener change the flag. True means the next tap
        // selects the row; false means it deselects it.
        final boolean[] clicked = new boolean[1];

        // Selection state comes from the shared list rather than the holder, so a recycled holder
        // does not keep another row's colour or flag.
        if( Fragment_ServiceListNew_HomeBooking.select_service_list.contains(feederInfo.getService_setting_id())) {
            clicked[0] = false;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));
        } else{
            clicked[0] = true;
            holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));
        }

        // The icons are reset before the blnradio check because holders are recycled and may still
        // show a previous row's icons.
        holder.male_image.setVisibility(View.GONE);
        holder.female_image.setVisibility(View.GONE);
        holder.kid_image.setVisibility(View.GONE);

        if(blnradio) {
            ArrayList<String> service_for = feederInfo.getService_for();
            // "All" shows all three icons and skips the individual checks.
            if (service_for.contains("All")) {
                holder.male_image.setVisibility(View.VISIBLE);
                holder.female_image.setVisibility(View.VISIBLE);
                holder.kid_image.setVisibility(View.VISIBLE);
            } else {
                if (service_for.contains("Male")) {
                    holder.male_image.setVisibility(View.VISIBLE);
                }
                if (service_for.contains("Female")) {
                    holder.female_image.setVisibility(View.VISIBLE);
                }
                if (service_for.contains("Kids")) {
                    holder.kid_image.setVisibility(View.VISIBLE);
                }
            }
        } else{
            holder.male_image.setVisibility(View.GONE);
            holder.female_image.setVisibility(View.GONE);
            holder.kid_image.setVisibility(View.GONE);
        }

        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            Float intserviceamount;
            @Override
            public void onClick(View v) {
                // Only the exact string "no" blocks selection. The dialog's OK button does nothing
                // beyond closing it, and the return leaves the selection and total unchanged.
                if(feederInfo.getIs_expert_available().equals("no")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert!");
                    builder.setMessage("Currently experts are busy for this package. \n\nPlease visit the shop to get service done offline");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.show();
                    return;
                } else {
                    if (clicked[0]) {
                        // The contains guard stops the same id from being added twice. For a
                        // stored total of 300.0 and a final price of 450.0, the new total is
                        // 750.0, shown as the Rs string, a space and 750.00.
                        if (!Fragment_ServiceListNew_HomeBooking.select_service_list.contains(feederInfo.getService_setting_id())) {
                            Fragment_ServiceListNew_HomeBooking.select_service_list.add(feederInfo.getService_setting_id());
                            intserviceamount = globalValues.getFloat("totalserviceamount_home") + intfinal;
                            globalValues.put("totalserviceamount_home", intserviceamount);
                            Fragment_ServiceListNew_HomeBooking.total_amount_text.setText(strrs + " " + df.format(intserviceamount));
                        }
                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_green));
                        clicked[0] = false;
                    } else {
                        // Deselecting removes the id and subtracts the same Float that selecting
                        // added, so the stored total goes back to its earlier value.
                        if (Fragment_ServiceListNew_HomeBooking.select_service_list.contains(feederInfo.getService_setting_id())) {
                            Fragment_ServiceListNew_HomeBooking.select_service_list.remove(feederInfo.getService_setting_id());
                            intserviceamount = globalValues.getFloat("totalserviceamount_home") - intfinal;
                            globalValues.put("totalserviceamount_home", intserviceamount);
                            Fragment_ServiceListNew_HomeBooking.total_amount_text.setText(strrs + " " + df.format(intserviceamount));
                        }
                        holder.select_layout.setBackground(context.getResources().getDrawable(R.drawable.topright_corner_radius_grey));
                        clicked[0] = true;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return pojo_categoryServiceList_news.size();
    }
}
