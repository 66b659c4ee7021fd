/*
 * Holds one booking row's views (two images, ten text views, a card and a layout), looked up once
 * by id, and registers the holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Booking extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView bookimage,direction;

    /**
     * delete is typed as a TextView, so the delete id in the row layout must be a TextView or one
     * of its subclasses for the cast to succeed.
     */
    public TextView bookname,booktime,booktext,bookid,bookpayment,textservice,textexpert,textslot,delete,textserviceprice;

    /**
     * This is the AndroidX CardView, so the layout must use androidx.cardview.widget.CardView
     * under the cardview1 id, or the cast throws.
     */
    public  CardView cardview1;

    public LinearLayout linear1;

    public ViewHolder_Booking(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        bookimage = (ImageView)itemView.findViewById(R.id.bookimage);
        direction = (ImageView)itemView.findViewById(R.id.direction);

        bookname = (TextView)itemView.findViewById(R.id.bookname);

        booktime = (TextView)itemView.findViewById(R.id.booktime);

        booktext = (TextView)itemView.findViewById(R.id.booktext);

        bookid = (TextView)itemView.findViewById(R.id.bookid);

        // The field and the id differ: bookpayment holds the view whose id is bookpay.
        bookpayment = (TextView)itemView.findViewById(R.id.bookpay);

        textservice = (TextView)itemView.findViewById(R.id.textservice);

        textexpert = (TextView)itemView.findViewById(R.id.textexpert);

        textslot = (TextView)itemView.findViewById(R.id.textslot);

        delete = (TextView)itemView.findViewById(R.id.delete);

        textserviceprice = (TextView)itemView.findViewById(R.id.textserviceprice);

        linear1 = (LinearLayout) itemView.findViewById(R.id.linear1);

        cardview1 = (CardView)itemView.findViewById(R.id.cardview1);

    }

    @Override
    public void onClick(View v) {
        // Turns the row position into decimal text, e.g. 3 becomes "3". An unbound holder reports
        // NO_POSITION, which is -1, so this gives "-1".
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
