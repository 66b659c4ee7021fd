/*
 * Displays a list of images, each with a delete icon. Each image loads through Glide from the
 * item's name string, read as a Uri. A null or empty name, or a failed load, shows the default
 * drawable instead. Tapping delete opens a YES/NO dialog. On YES the adapter passes the item's id
 * and position to the callback with action code 2 and does not remove the row itself. A separate
 * private helper confirms and then removes a row straight from item_list, redrawing the whole
 * list.
 */
package com.talvedor.bookmystyles.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Topicimages;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

public class Adapter_Topicimages extends RecyclerView.Adapter<Adapter_Topicimages.ViewHolder> {
    private Context mContext;
    private OnItemClick mCallback;
    public ArrayList<Pojo_Topicimages> item_list;
    String strattachmentid,strst,stred;
    String eventstrtime,eventendtime;
    Integer time1,time2;
    int hour,minutes,hour2,minutes2;
    /**
     * Callback arguments are the row position, a data string (the item id here) and an action
     * code; the delete dialog is the only caller shown and it always sends 2.
     */
    public interface OnItemClick {
        void onClickedItem(int position, String data,int action);
    }
    public Adapter_Topicimages(Context mContext,ArrayList<Pojo_Topicimages> item_list,OnItemClick mCallback) {
        this.mContext = mContext;
        this.eventstrtime="";
        this.eventendtime="";
        this.mCallback=mCallback;
        this.item_list=item_list;

    }

    @Override
    public Adapter_Topicimages.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the RecyclerView.
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_topicimages, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }



    @Override
    public void onBindViewHolder(final Adapter_Topicimages.ViewHolder viewHolder, final int position) {

        // A null or zero-length name skips Glide and sets the drawable directly; any other string
        // is parsed as a Uri, with the same drawable used on load error.
        if (item_list.get(position).getItemName() != null &&
                item_list.get(position).getItemName().length() != 0)
        {
            Glide.with(mContext)
                    .load(Uri.parse(item_list.get(position).getItemName()))
                    .error(R.drawable.image)
                    .into(viewHolder.imgprofile);
        }  else {
            viewHolder.imgprofile.setImageResource(R.drawable.image);
        }

        // A new listener is installed on every bind, replacing the one left by the row's previous
        // item.
        viewHolder.imagedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle("Deleting Image");

                builder.setMessage("Sure you want to delete this Image ? ");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when YES is pressed, not when the dialog opens, and is
                        // kept in a shared field before being handed to the callback.
                        strattachmentid=item_list.get(position).getItemid();
                        if (mCallback != null) {
                            mCallback. onClickedItem(position,strattachmentid,2);
                        }

                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Choosing NO only dismisses the dialog; the callback is not called.
                        dialog.cancel();


                    }
                });
                builder.show();



            }
        });
    }



    @Override
    public int getItemCount() {

        return item_list.size();
    }



    /**
     * Both image views are looked up once here, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgprofile,imagedelete;



        public ViewHolder(View view) {
            super(view);
            imgprofile = (ImageView) view.findViewById(R.id.imgprofile);
            imagedelete = (ImageView) view.findViewById(R.id.imagedelete);

        }
    }

    /**
     * This path edits item_list directly and calls notifyDataSetChanged, so every visible row
     * rebinds. setCancelable(false) means only CONFIRM or CANCEL can close the dialog.
     */
    private void deleteItemFromList(View view, final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());

        alertDialogBuilder.setMessage("Delete Item ?").setCancelable(false).setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                item_list.remove(position);
                notifyDataSetChanged();

            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        });

        alertDialogBuilder.show();
    }

}
