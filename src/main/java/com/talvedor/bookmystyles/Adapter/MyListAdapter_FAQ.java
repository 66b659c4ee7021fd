/*
 * Shows questions and answers in an expandable list. It reuses MyListAdapter's storage of groups
 * and children, with its counts, items and ids, and overrides only the two row builders. Question
 * rows and answer rows each inflate their own layout and take their text from the item's name.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.Entity.HeaderInfo;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

/**
 * The FAQ as an expandable list: each group is a question (HeaderInfo) and its children are the
 * answers (DetailInfo). The groups and children are held as in MyListAdapter; only the rows differ.
 */
public class MyListAdapter_FAQ extends MyListAdapter {

    /**
     * Passes both arguments to MyListAdapter, which keeps the list and answers all count and
     * lookup calls.
     */
    public MyListAdapter_FAQ(Context context, ArrayList<HeaderInfo> deptList) {
        super(context, deptList);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A recycled question row is reused as it is, and only its text is replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_faq_question, parent, false);
        }
        ((TextView) view.findViewById(R.id.textquestion)).setText(((HeaderInfo) getGroup(groupPosition)).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Unlike slot rows, answer rows carry no status colour, so setting the answer text is the
        // whole bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_faq_answer, parent, false);
        }
        ((TextView) view.findViewById(R.id.textanswer)).setText(((DetailInfo) getChild(groupPosition, childPosition)).getName());
        return view;
    }
}
