/*
 * Backs an ExpandableListView with a list of HeaderInfo groups, each holding its DetailInfo
 * children in its product list. The list view asks for counts and items, then calls getGroupView
 * or getChildView for each visible row. Each of those reuses a recycled row when one is given and
 * fills it from getGroup or getChild. Child rows also take a background colour from the slot's
 * category name. The constructor keeps the caller's list by reference rather than copying it.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.Entity.HeaderInfo;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

/**
 * The time slots of a day as an expandable list: each group is an expert (HeaderInfo), each child
 * one of the expert's slots (DetailInfo), coloured by its status (open, held, booked or past).
 */
public class MyListAdapter extends BaseExpandableListAdapter {

    /**
     * Protected so that subclasses, such as the FAQ adapter, can inflate their own rows with it.
     */
    protected Context context;
    /**
     * Groups in display order; a group position is an index into this list.
     */
    private ArrayList<HeaderInfo> deptList;

    public MyListAdapter(Context context, ArrayList<HeaderInfo> deptList) {
        this.context = context;
        this.deptList = deptList;
    }

    @Override
    public int getGroupCount() {
        return deptList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's children are its header's product list, so an empty list gives a group with
        // nothing to expand.
        return deptList.get(groupPosition).getProductList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deptList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deptList.get(groupPosition).getProductList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group 0 has id 0, and child 2 of any group has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A null view means no recycled row is available, so a new one is inflated without
        // attaching it to the parent; otherwise the recycled row only gets new text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_slot_expert, parent, false);
        }
        ((TextView) view.findViewById(R.id.textexpert)).setText(((HeaderInfo) getGroup(groupPosition)).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_slot_time, parent, false);
        }
        DetailInfo slot = (DetailInfo) getChild(groupPosition, childPosition);
        TextView textslot = (TextView) view.findViewById(R.id.textslot);
        textslot.setText(slot.getName());
        // The colour starts as slot_empty and is replaced for the three known category names. For
        // example, "booked_slot" gives slot_booked, while any other name stays slot_empty. The
        // category name must be non-null, because equals is called on it.
        int colour = R.color.slot_empty;
        if (slot.getCategoryname().equals("open_slot")) {
            colour = R.color.slot_open;
        } else if (slot.getCategoryname().equals("ongoing_slot")) {
            colour = R.color.slot_ongoing;
        } else if (slot.getCategoryname().equals("booked_slot")) {
            colour = R.color.slot_booked;
        }
        // The background is set on every bind, so a recycled row never keeps the previous slot's
        // colour.
        textslot.setBackgroundColor(context.getResources().getColor(colour));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
