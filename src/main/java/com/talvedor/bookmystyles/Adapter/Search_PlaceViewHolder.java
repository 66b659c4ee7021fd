/*
 * Keeps a search suggestion row's text view and its container. Both are found by id once per
 * holder, so each bind only sets values or listeners.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * One search suggestion: the suggestion text inside its row container.
 */
class Search_PlaceViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    LinearLayout linearLayout;

    Search_PlaceViewHolder(View view) {
        super(view);

        textView = (TextView) view.findViewById(R.id.textview);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
    }
}
