/*
 * Looks up two LinearLayouts and four TextViews of one list row by id, once in the constructor. It
 * exposes them as public fields that binding code reads and changes for each position the row is
 * reused for.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_My_Addresses extends RecyclerView.ViewHolder {
 
    public LinearLayout layoutplaced;
    public TextView textaddress;
    public TextView type;
    public LinearLayout linearlayout;
    
    public TextView delete,edit;


    public ViewHolder_My_Addresses(View view) {
        super(view);

        this.type = (TextView) view.findViewById(R.id.type);

        this.textaddress = (TextView) view.findViewById(R.id.textaddress);
        this.delete = (TextView) view.findViewById(R.id.delete);

        this.edit = (TextView) view.findViewById(R.id.edit);

        // layoutplaced and linearlayout come from two distinct ids. Each field holds whichever
        // LinearLayout carries its id, or null if the row layout lacks that id.
        this.layoutplaced = (LinearLayout) view.findViewById(R.id.layoutplaced);
        this.linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);




    }



}
