/*
 * Binds each service row: it runs the inherited radio binding first, then sets the name, id,
 * prices and image, and wires the more-info button. Prices are parsed as doubles and formatted to
 * two decimals. Text that is not a number is shown raw. A description dialog is built fresh on
 * each click from the row's item.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Service rows of the booking list. The id goes into mpid, which the inherited click stores as
 * the booking service id. Prices show as in PersonAdapter_saloon_details (mtype is the current
 * price, mprice struck through when they differ); imgmore opens the description dialog.
 */
public class PersonAdapter extends RadioAdapter<Person> {

    private final Context mcontxt;

    public PersonAdapter(@NonNull Context context, @NonNull List<Person> items) {
        super(context, items);
        mcontxt = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Calling super first lets the inherited binding, such as the radio selection, run before
        // this method fills in the row.
        super.onBindViewHolder(holder, position);
        final Person item = mItems.get(position);

        holder.mText.setText(item.getmName());
        holder.mpid.setText(item.getMpid());

        // The currency symbol comes from resources and sits before each price, separated by a
        // space.
        String symbol = mcontxt.getResources().getString(R.string.Rs);
        // Always shows two decimals: 250 becomes "250.00" and 99.5 becomes "99.50".
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            double mprice = Double.parseDouble(item.getMprice());
            double mtype = Double.parseDouble(item.getMtype());
            // Equal prices show a single price. For example, mprice 500 and mtype 400 show
            // "400.00" as the current price and a struck-through "500.00".
            if (Double.compare(mprice, mtype) == 0) {
                holder.textsubprice.setVisibility(View.GONE);
                holder.textactualprice.setText(symbol + " " + df.format(mprice));
            } else {
                holder.textsubprice.setVisibility(View.VISIBLE);
                holder.textactualprice.setText(symbol + " " + df.format(mtype));
                holder.textsubprice.setText(symbol + " " + df.format(mprice));
                // The strike flag is OR-ed in, so the view's other paint flags are kept.
                holder.textsubprice.setPaintFlags(holder.textsubprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (RuntimeException e) {
            // Not a price (missing or non-numeric): show the text as it is.
            holder.textsubprice.setVisibility(View.GONE);
            holder.textactualprice.setText(item.getMprice());
        }

        // The listener is set again on every bind and captures this position's item, so a recycled
        // row opens the right description.
        holder.imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDescription(item);
            }
        });

        // When the image fails to load, the spa drawable is shown.
        if (isSet(item.getImage())) {
            Glide.with(mcontxt).load(Uri.parse(item.getImage())).error(R.drawable.spa).into(holder.logo);
        } else {
            // Clearing the view cancels any load still pending from the row's earlier use before
            // the placeholder is set.
            Glide.with(mcontxt).clear(holder.logo);
            holder.logo.setImageResource(R.drawable.ph_image);
        }
    }

    /**
     * A new dialog is built on each click. It does not close on an outside touch, only through
     * imgcancel.
     */
    private void showDescription(Person item) {
        final Dialog dialog = new Dialog(mcontxt);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_desc);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window lets the layout's own background shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textdesc = dialog.findViewById(R.id.textdesc);
        TextView textservicefor = dialog.findViewById(R.id.textservicefor);
        // Blank, null or "null" descriptions fall back to the fixed text.
        textdesc.setText(isSet(item.getDesc()) ? item.getDesc() : "No Data Available");
        if (isSet(item.getServicefor())) {
            textservicefor.setText("Service For: " + item.getServicefor());
        } else {
            textservicefor.setVisibility(View.GONE);
        }

        // The image URLs and the view ids are paired by index. An unset slot leaves that view as
        // the layout defines it.
        String[] genders = {item.getGenderimg1(), item.getGenderimg2(), item.getGenderimg3()};
        int[] genderViews = {R.id.imggender1, R.id.imggender2, R.id.imggender3};
        for (int i = 0; i < genders.length; i++) {
            if (isSet(genders[i])) {
                Glide.with(mcontxt).load(Uri.parse(genders[i])).into((ImageView) dialog.findViewById(genderViews[i]));
            }
        }

        dialog.findViewById(R.id.imgcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Treats null, whitespace-only text and the literal "null" as unset; for example, "  " and
     * "null" both return false.
     */
    private static boolean isSet(String value) {
        return value != null && value.trim().length() != 0 && !value.equals("null");
    }
}
