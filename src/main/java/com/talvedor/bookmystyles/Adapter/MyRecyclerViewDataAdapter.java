/*
 * Binds a RecyclerView of poll sections from a list of MySectionDataModel. Each row is filled in
 * onBindViewHolder: three texts, two images loaded by Glide with placeholders, a delete icon shown
 * or hidden, and a nested horizontal list whose OptionAdapter binds the section's items. Taps on
 * the poll image and on the delete icon both go back through the single OnItemClick callback and
 * are told apart by the type code. ItemRowHolder looks up each row's views once, so binding only
 * sets values.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.MySectionDataModel;
import com.talvedor.bookmystyles.Entity.MySingleItemModel;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_polldetails;

import java.util.ArrayList;

/**
 * The user's polls as sections: creator, question, first image and a horizontal list of options
 * with their vote counts. Callback type 2 = the image (comma-separated paths), type 3 = delete
 * (poll id), the latter only when the section's deletestatus is "true".
 */
public class MyRecyclerViewDataAdapter extends RecyclerView.Adapter<MyRecyclerViewDataAdapter.ItemRowHolder> {

    /**
     * Used for every Glide load and for the nested list's layout manager.
     */
    private Context mContext;
    private ArrayList<MySectionDataModel> dataList;
    /**
     * Called on every tap without a null check, so it must be non-null whenever the rows can be
     * tapped.
     */
    private OnItemClick mCallback;

    /**
     * pos is the adapter position that the row had when it was bound.
     */
    public interface OnItemClick {
        void onClickedItem(int pos, String value, int type);
    }

    public MyRecyclerViewDataAdapter(Context context, ArrayList<MySectionDataModel> dataList, OnItemClick mCallback) {
        this.mContext = context;
        this.dataList = dataList;
        this.mCallback = mCallback;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_section, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int i) {
        // Final, so the click listeners below read the same section that filled this row.
        final MySectionDataModel section = dataList.get(i);
        holder.texttitle.setText(section.getHeaderTitle());
        holder.textdescription.setText(section.getHeader_description());
        holder.textcreator.setText(section.getCreatedby_name());
        Glide.with(mContext).load(section.getCreated_by_profile_pic()).placeholder(R.drawable.profile).into(holder.imgprofile);
        // Only the first comma-separated path is loaded. For "a.jpg,b.jpg" the row shows a.jpg,
        // while a tap passes the whole string on.
        Glide.with(mContext).load(section.getImagearray().split(",")[0]).placeholder(R.drawable.black_white_logo).into(holder.imgpoll);
        holder.imgpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickedItem(i, section.getImagearray(), 2);
            }
        });
        // Visibility is set both ways on every bind, because a recycled row may still show the
        // icon from an earlier section.
        holder.imgdelete.setVisibility("true".equals(section.getDeletestatus()) ? View.VISIBLE : View.GONE);
        holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickedItem(i, section.getHeader_poll_id(), 3);
            }
        });
        // Each bind gives the nested list a new horizontal layout manager and a new OptionAdapter
        // over this section's items, replacing whatever the recycled row held.
        holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recycler_view_list.setAdapter(new OptionAdapter(mContext, section.getAllItemsInSection()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the views of item_poll_section when the holder is made, so binding never searches the
     * row again.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView texttitle, textdescription, textcreator;
        ImageView imgprofile, imgpoll, imgdelete;
        RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);
            texttitle = (TextView) view.findViewById(R.id.texttitle);
            textdescription = (TextView) view.findViewById(R.id.textdescription);
            textcreator = (TextView) view.findViewById(R.id.textcreator);
            imgprofile = (ImageView) view.findViewById(R.id.imgprofile);
            imgpoll = (ImageView) view.findViewById(R.id.imgpoll);
            imgdelete = (ImageView) view.findViewById(R.id.imgdelete);
            recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
        }
    }

    /** One option of a section: its image (reactions), name and vote count. */
    static class OptionAdapter extends RecyclerView.Adapter<ViewHolder_polldetails> {
        private Context mContext;
        private ArrayList<MySingleItemModel> items;

        OptionAdapter(Context context, ArrayList<MySingleItemModel> items) {
            this.mContext = context;
            this.items = items;
        }

        @Override
        public ViewHolder_polldetails onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder_polldetails(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polldetails, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder_polldetails holder, int i) {
            MySingleItemModel item = items.get(i);
            holder.tvTitle.setText(item.getName());
            // The count is shown with a fixed suffix: a count of 4 reads "4 votes".
            holder.tvcount.setText(item.getVoted_count() + " votes");
            // The image view is hidden when the option's path is empty and shown otherwise. It is
            // set both ways because rows are recycled. The Glide load still runs in both cases.
            holder.itemImage.setVisibility(item.getUrl().isEmpty() ? View.GONE : View.VISIBLE);
            Glide.with(mContext).load(item.getUrl()).placeholder(R.drawable.black_white_logo).into(holder.itemImage);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
