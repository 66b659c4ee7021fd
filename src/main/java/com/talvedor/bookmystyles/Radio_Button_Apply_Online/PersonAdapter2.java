/*
 * Binds each expert row: it runs the inherited radio binding first, then sets the name, id, phone
 * and picture. Unlike PersonAdapter, there is no price formatting and no description dialog.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.R;

import java.util.List;

/**
 * Expert rows: name, phone (kept in mprice) and picture. The id goes into mpid, which the
 * inherited click stores as the booking expert id.
 */
public class PersonAdapter2 extends RadioAdapter2<Person> {

    private final Context mcontxt;

    public PersonAdapter2(@NonNull Context context, @NonNull List<Person> items) {
        super(context, items);
        mcontxt = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Calling super first lets the inherited binding run before the row is filled in.
        super.onBindViewHolder(holder, position);
        Person item = mItems.get(position);

        holder.mText.setText(item.getmName());
        holder.mpid.setText(item.getMpid());
        // The phone is shown exactly as it is stored, with no formatting.
        holder.pricename.setText(item.getMprice());

        String image = item.getImage();
        // Null, blank or the literal "null" counts as no image, the same test as PersonAdapter's
        // isSet.
        if (image != null && image.trim().length() != 0 && !image.equals("null")) {
            Glide.with(mcontxt).load(Uri.parse(image)).error(R.drawable.spa).into(holder.logo);
        } else {
            // Clearing stops a load still pending from the row's earlier use from replacing the
            // placeholder.
            Glide.with(mcontxt).clear(holder.logo);
            holder.logo.setImageResource(R.drawable.ph_image);
        }
    }
}
