/*
 * Binds combo entries to rows showing the package name, included service name, duration and
 * formatted final price, with audience icons when the constructor flag is true. A tap on any row
 * opens a dialog of the comma-separated shop numbers read from GlobalValues under "shop_number",
 * listed by Adapter_HomeServicePhone_New1, whose rows open the dialer. The numbers shown are the
 * same whichever row is tapped. The context given here creates the dialog and reads resources, so
 * it must be an Activity context for the dialog to appear.
 */
package com.talvedor.bookmystyles.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_HomeComboList_New extends RecyclerView.Adapter<HomeComboList_New_PlaceViewHolder> {

    /**
     * True lets each row's service-for list choose the icons; false leaves them hidden everywhere.
     */
    private boolean blnradio;
    private ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news;
    private Context context;
    /**
     * Reassigned in each bind; the row click listener later reads the shop numbers through it.
     */
    GlobalValues globalValues;

    public Adapter_HomeComboList_New(Context context, ArrayList<Pojo_CategoryServiceList_New> pojo_categoryServiceList_news, boolean blnradio) {
        this.context = context;
        this.pojo_categoryServiceList_news = pojo_categoryServiceList_news;
        this.blnradio = blnradio;
    }

    @Override
    public HomeComboList_New_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homecombolist_new, parent, false);
        return new HomeComboList_New_PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeComboList_New_PlaceViewHolder holder, int position) {

        globalValues=new GlobalValues(context);

        Pojo_CategoryServiceList_New pcsln = pojo_categoryServiceList_news.get(position);
        DecimalFormat format = new DecimalFormat("0.00");

        // These two views are hidden on every bind; only the final price is shown.
        holder.select_layout.setVisibility(View.GONE);
        holder.price_text.setVisibility(View.GONE);

        holder.duration_text.setText(pcsln.getTime_duration_in_mins());
        holder.service_name.setText(pcsln.getSub_service_name());
        // The combo's own name, while service_name above holds the sub-service name from the same
        // entry.
        holder.package_name.setText(pcsln.getName());

        String currency_Symbol = context.getResources().getString(R.string.Rs);
        // Double.parseDouble throws unless the final price is numeric text; "0.5" is displayed
        // after the currency string as "0.50", and "300" as "300.00".
        Double final_price = Double.parseDouble(pcsln.getFinal_price());
        holder.finalprice_text.setText(currency_Symbol + format.format(final_price));


        // Reset first because a recycled holder can carry icons over from the row it showed
        // before.
        holder.male_image.setVisibility(View.GONE);
        holder.female_image.setVisibility(View.GONE);
        holder.kid_image.setVisibility(View.GONE);

        if (blnradio) {
            ArrayList<String> checkpensionname=pcsln.getService_for();
            // Exact, case-sensitive checks: "All" lights every icon, otherwise each listed
            // audience lights only its own, so ["Female"] shows one icon and "female" shows none.
            if (checkpensionname.contains("All")) {
                holder.male_image.setVisibility(View.VISIBLE);
                holder.female_image.setVisibility(View.VISIBLE);
                holder.kid_image.setVisibility(View.VISIBLE);
            }else{
                if (checkpensionname.contains("Male")) {
                    holder.male_image.setVisibility(View.VISIBLE);
                }
                if (checkpensionname.contains("Female")) {
                    holder.female_image.setVisibility(View.VISIBLE);
                }
                if (checkpensionname.contains("Kids")) {
                    holder.kid_image.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.male_image.setVisibility(View.GONE);
            holder.female_image.setVisibility(View.GONE);
            holder.kid_image.setVisibility(View.GONE);
        }

        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog uploaddialog = new Dialog(context);
                // Window features must be requested before setContentView, or Android throws.
                uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_homeservice, null);
                uploaddialog.setContentView(dialogView);
                // Outside touches do not close the dialog; the OK text dismisses it.
                uploaddialog.setCanceledOnTouchOutside(false);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(uploaddialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                uploaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                String shopNumbers=globalValues.getString("shop_number");
                // Each comma-separated part becomes one entry with spaces kept; trailing empty
                // parts are dropped by String.split, so "111," yields one entry.
                String[] items = shopNumbers.split(",");

                ArrayList<String> phonelist = new ArrayList<>();

                for (int i = 0; i < items.length; i++) {
                    phonelist.add(items[i]);
                }


                TextView phoneTextview = dialogView.findViewById(R.id.textphone);


                TextView okTextview = dialogView.findViewById(R.id.textok);
                RecyclerView RecyclerView = dialogView.findViewById(R.id.homeservice_recyclerview);
                androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager;
                // One number uses a single column, any more use two, so four numbers fill two
                // rows.
                if(phonelist.size()==1){
                    LayoutManager=new GridLayoutManager(context,1);
                }else {
                    LayoutManager = new GridLayoutManager(context, 2);
                }
                RecyclerView.setLayoutManager(LayoutManager);
                RecyclerView.setAdapter(new Adapter_HomeServicePhone_New1(context, phonelist));

                okTextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploaddialog.dismiss();
                    }
                });
                uploaddialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return pojo_categoryServiceList_news.size();
    }
}
