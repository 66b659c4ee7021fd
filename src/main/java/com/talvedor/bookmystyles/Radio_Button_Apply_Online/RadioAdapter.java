/*
 * Base for a single-choice list. Subclasses bind their item type, and this class inflates
 * view_item rows, tracks one selected position and checks only that row's radio. A tap on a row or
 * its radio records the position and saves the id text shown in the row under bookingserviceid. It
 * then opens Activity_BookingService and rebinds every row so the old and new choices redraw.
 * Because the id is taken from the TextView, a subclass must set mpid's text during binding for
 * the stored value to be right.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_BookingService;
import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public abstract class RadioAdapter<T> extends RecyclerView.Adapter<RadioAdapter<T>.ViewHolder> {

    private Context mContext;

    /**
     * -1 matches no row, so every radio starts unchecked. The field is public, so callers may
     * preset or read it.
     */
    public int mSelectedItem = -1;

    public List<T> mItems;

    public RadioAdapter(@NonNull Context context, @NonNull List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The radio is set both checked and unchecked here, so a recycled holder never keeps a
        // check from another row.
        holder.mRadio.setChecked(position == mSelectedItem);


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item, null);
        return new ViewHolder(view);
    }

    /**
     * It is an inner class so its click handler can write mSelectedItem, use mContext and call
     * notifyItemRangeChanged on the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mText,textactualprice,textsubprice,mpid;
        public RadioButton mRadio;
        public ImageView imgmore;
        public CircleImageView logo;

        String radioitem;

        public ViewHolder(View itemView) {
            super(itemView);

            mText = itemView.findViewById(R.id.text);
            textactualprice = itemView.findViewById(R.id.textactualprice);
            textsubprice = itemView.findViewById(R.id.textsubprice);
            mpid = itemView.findViewById(R.id.textViewpid);
            mRadio = itemView.findViewById(R.id.radio);
            imgmore = itemView.findViewById(R.id.imgmore);
            logo = itemView.findViewById(R.id.logo);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // While layout is pending this can be RecyclerView.NO_POSITION, which is -1,
                    // and then no row is drawn checked.
                    mSelectedItem = getAdapterPosition();

                    radioitem=mText.getText().toString();

                    SharedPreferences.Editor editor = mContext.getSharedPreferences("bookingserviceid", Context.MODE_PRIVATE).edit();
                    editor.putString("bookingserviceid", "" + mpid.getText().toString().trim());
                    // commit completes the write before returning, so the id is stored before the
                    // next activity starts.
                    editor.commit();


                    Intent intent=new Intent(mContext, Activity_BookingService.class);
                    mContext.startActivity(intent);

                    // Rebinding every row is what unchecks the previous choice; setting
                    // mSelectedItem alone would leave its radio drawn as checked.
                    notifyItemRangeChanged(0, mItems.size());
                }
            };

            itemView.setOnClickListener(clickListener);
            mRadio.setOnClickListener(clickListener);
        }
    }
}
