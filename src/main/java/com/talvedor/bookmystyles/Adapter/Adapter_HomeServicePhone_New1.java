/*
 * Shows each phone number in the combo dialog as a row that opens the dialer on tap, with the same
 * binding and checks as Adapter_HomeServicePhone_New.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;

/**
 * Borrows HomeCategoryServiceList_New_PlaceViewHolder, using only its phone_number view.
 */
class Adapter_HomeServicePhone_New1 extends RecyclerView.Adapter<HomeCategoryServiceList_New_PlaceViewHolder> {

    private Context context;
    GlobalValues globalValues;

    private ArrayList<String> phonelist;

    public Adapter_HomeServicePhone_New1(Context context, ArrayList<String> phonelist) {
        this.context = context;
        this.phonelist = phonelist;
    }

    @Override
    public HomeCategoryServiceList_New_PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phonenumber_homeservice, parent, false);
        return new HomeCategoryServiceList_New_PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeCategoryServiceList_New_PlaceViewHolder holder, int position) {
        globalValues=new GlobalValues(context);
        String feederInfo = phonelist.get(position);
        holder.phone_number.setText(feederInfo);

        holder.phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips null, blank and "null" entries; the trimmed text is only checked, and the
                // untrimmed entry goes into the tel: URI.
                if (feederInfo != null && feederInfo.trim().length() != 0 && !feederInfo.trim().equals("null")) {
                    Uri number = Uri.parse("tel:" + feederInfo);
                    // ACTION_DIAL needs no call permission because the user confirms the call;
                    // startActivity without a new-task flag expects an Activity context.
                    Intent data = new Intent(Intent.ACTION_DIAL, number);
                    context.startActivity(data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return phonelist.size();
    }
}
