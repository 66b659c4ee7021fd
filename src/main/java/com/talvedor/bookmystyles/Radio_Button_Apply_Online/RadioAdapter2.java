/*
 * Uses the same single-choice pattern as RadioAdapter, but for view_itemexpert2 rows, which have a
 * pricename view and no price pair or more icon. A tap on a row or its radio records the position
 * and stores the row's id text under bookingexpertid. It then opens Activity_BookCalender and
 * rebinds every row. Subclasses fill mText, pricename and mpid, while this class only sets the
 * radio.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_BookCalender;
import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public abstract class RadioAdapter2<T> extends RecyclerView.Adapter<RadioAdapter2<T>.ViewHolder> {

    private Context mContext;

    /**
     * -1 means no row is chosen, so all radios bind unchecked until the first tap.
     */
    public int mSelectedItem = -1;

    public List<T> mItems;

    public RadioAdapter2(@NonNull Context context, @NonNull List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The check state is set on every bind, so recycled holders reflect only the current
        // selection.
        holder.mRadio.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_itemexpert2, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mText,pricename,mpid;
        public RadioButton mRadio;
        public CircleImageView logo;

        String radioitem;

        public ViewHolder(View itemView) {
            super(itemView);

            mText = itemView.findViewById(R.id.text);
            pricename = itemView.findViewById(R.id.pricename);
            mpid = itemView.findViewById(R.id.textViewpid);
            mRadio = itemView.findViewById(R.id.radio);
            logo = itemView.findViewById(R.id.logo);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // NO_POSITION (-1) during layout leaves every row unchecked after the rebind
                    // below.
                    mSelectedItem = getAdapterPosition();

                    radioitem=mText.getText().toString();

                    SharedPreferences.Editor editor = mContext.getSharedPreferences("bookingexpertid", Context.MODE_PRIVATE).edit();
                    editor.putString("bookingexpertid", "" + mpid.getText().toString().trim());
                    // The id is saved synchronously before the calendar activity is started.
                    editor.commit();


                    Intent intent=new Intent(mContext, Activity_BookCalender.class);
                    mContext.startActivity(intent);

                    // The full range is rebound so both the newly chosen and the previously chosen
                    // rows redraw their radios.
                    notifyItemRangeChanged(0, mItems.size());
                }
            };

            itemView.setOnClickListener(clickListener);

            // The row and its radio share one listener, so either tap has the same effect.
            mRadio.setOnClickListener(clickListener);
        }
    }
}
