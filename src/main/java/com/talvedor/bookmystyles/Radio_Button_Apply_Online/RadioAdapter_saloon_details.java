/*
 * Base adapter for the salon service list that PersonAdapter_saloon_details extends. It inflates
 * viewsaloon_details_servicelist_item rows, holds the items and checks the radio of the row equal
 * to mSelectedItem. Row and radio taps go to a listener with an empty body, so nothing in this
 * class changes the selection or starts an activity.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public abstract class RadioAdapter_saloon_details<T> extends RecyclerView.Adapter<RadioAdapter_saloon_details<T>.ViewHolder> {

    private Context mContext;


    /**
     * Nothing in this class writes this field, so it stays -1 unless set from outside, and with -1
     * every radio binds unchecked.
     */
    public int mSelectedItem = -1;

    public List<T> mItems;

    public RadioAdapter_saloon_details(@NonNull Context context, @NonNull List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The radio is set checked or unchecked on every bind, so recycled holders carry no stale
        // check state.
        holder.mRadio.setChecked(position == mSelectedItem);


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewsaloon_details_servicelist_item, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mText,textactualprice,textsubprice,mpid;
        public RadioButton mRadio;
        public CircleImageView logo;
        public ImageView imgmore;

        /**
         * This initializer runs before the constructor body, once per created holder, using the
         * enclosing adapter's mContext.
         */
        GlobalValues globalValues = new GlobalValues(mContext);

        String radioitem;

        public ViewHolder(View itemView) {
            super(itemView);

            mText = itemView.findViewById(R.id.text);
            textactualprice = itemView.findViewById(R.id.textactualprice);
            textsubprice = itemView.findViewById(R.id.textsubprice);
            mpid = itemView.findViewById(R.id.textViewpid);
            mRadio = itemView.findViewById(R.id.radio);
            logo = itemView.findViewById(R.id.logo);
            imgmore=itemView.findViewById(R.id.imgmore);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on items in this list do nothing.
                }
            };

            itemView.setOnClickListener(clickListener);
            mRadio.setOnClickListener(clickListener);
        }
    }
}
