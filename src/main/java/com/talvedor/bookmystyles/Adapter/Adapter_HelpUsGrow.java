/*
 * Shows Pojo_HelpUsGrow items as circles with a name and an image. One item at a time is
 * highlighted green. The index field holds the selected position, and onBindViewHolder paints each
 * row green or grey by comparing it with that position. A tap reports the item to the onItemClick
 * callback, moves the selection and redraws all rows so the old highlight clears.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_HelpUsGrow;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_HelpUsGrow;

import java.util.ArrayList;

public class Adapter_HelpUsGrow extends RecyclerView.Adapter<ViewHolder_HelpUsGrow> {
    private Context context;
    private ArrayList<Pojo_HelpUsGrow> pojo_quantities;
    /**
     * -1 matches no position, so no row is green until the first tap.
     */
    int index=-1;
private onItemClick mCallback;
    public interface onItemClick {
        void onClickedItem( int position, String id,int click);
    }

    public Adapter_HelpUsGrow(Context context, ArrayList<Pojo_HelpUsGrow> pojo_quantities,onItemClick mCallback){
        this.context = context;
        this.pojo_quantities = pojo_quantities;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder_HelpUsGrow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helpusknow,parent,false);

        return new ViewHolder_HelpUsGrow(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder_HelpUsGrow holder, final int position) {
        final Pojo_HelpUsGrow list = pojo_quantities.get(position);
        holder.category_name.setText(list.getName());
        // Images are center-cropped, with a grey placeholder while loading.
        Glide.with(context).load(list.getImage()).centerCrop().placeholder(R.color.grey_300).into(holder.category_image);
        if(index==position){
            holder.layoutplaced.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_green));
        }
        else {
            holder.layoutplaced.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_grey));
        }
        holder.relativelayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if (mCallback != null)
                {
                // The item's name is passed as the id argument, with the constant 2 as the click
                // code.
                mCallback.onClickedItem(position, list.getName(),2);
                }
                    // The selection is updated after the callback, then every row is rebound. The
                    // row selected before turns grey and the tapped one green.
                    index=position;
                    notifyDataSetChanged();

            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor; this class never replaces it.
        return pojo_quantities.size();
    }

}
