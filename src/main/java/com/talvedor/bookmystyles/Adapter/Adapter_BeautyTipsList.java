/*
 * Binds each Pojo_BeautyTipsList to item_beautytipslist without an image loader. The image and
 * like-icon fields are parsed with Integer.parseInt and used directly as resource ids. A tap
 * anywhere on the tile calls back with the bind-time position, the item's id and 1.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_BeautyTipsList;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_BeautyTipsList;

import java.util.ArrayList;

/**
 * Tiles of beauty tips: an image, a like toggle and a text. The images are drawable ids kept as
 * decimal strings; a tap on a tile reports it to the host.
 */
public class Adapter_BeautyTipsList extends RecyclerView.Adapter<ViewHolder_BeautyTipsList> {
    private Context mContext;
    private ArrayList<Pojo_BeautyTipsList> mListFeeds;
    private OnItemClick mCallback;

    public interface OnItemClick {
        /**
         * qty receives the item's id, and stat is always 1 from this adapter.
         */
        void onClickedItem(int pos, String qty, int stat);
    }

    public Adapter_BeautyTipsList(Context context, ArrayList<Pojo_BeautyTipsList> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_BeautyTipsList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_BeautyTipsList(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beautytipslist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_BeautyTipsList holder, final int position) {
        final Pojo_BeautyTipsList item = mListFeeds.get(position);
        holder.spatext.setText(item.getSpatext());
        // The string must hold a whole decimal int, such as a drawable id written with
        // String.valueOf; anything else throws NumberFormatException during binding.
        holder.spaimage.setImageResource(Integer.parseInt(item.getSpaimage()));
        // The like icon is set as the view's background, not its image content, so it is drawn
        // behind whatever the view shows.
        holder.spalikeimgage.setBackgroundResource(Integer.parseInt(item.getSpalikeimgage()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback means taps on the tile do nothing.
                if (mCallback != null) {
                    mCallback.onClickedItem(position, item.getId(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
