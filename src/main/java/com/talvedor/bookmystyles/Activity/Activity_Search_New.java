/*
 * Builds a case-insensitive set of suggestions once, from the local database tables that cache
 * shop types and the three shop lists, then filters that set on every edit of the search box and
 * rebuilds the list adapter with the matches. When the typed text is non-empty it always heads the
 * list, and any entry equal to it ignoring case is dropped so it appears only once. A tap beside a
 * suggestion comes back through onClickedItem, which puts that text in the box; the text watcher
 * then refilters. The box starts with the last query saved in preferences.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Search;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Search screen: suggests shop types, shop names and services from the cached home lists while the
 * user types; the typed text itself comes first. Tapping a suggestion's text searches it
 * (Adapter_Search opens Activity_Search_Details and closes this screen); tapping beside the text
 * copies the suggestion into the search box.
 */
public class Activity_Search_New extends AppCompatActivity implements Adapter_Search.onItemClick {
    EditText edit_search;
    RecyclerView mFeedRecyler;
    /**
     * Ordered by String.CASE_INSENSITIVE_ORDER, so "Haircut" and "haircut" count as one entry (the
     * first one added is kept), and iteration, and with it the shown list, runs alphabetically
     * regardless of case.
     */
    TreeSet<String> suggestions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);

        SQLiteDatabase db = new DbHelper(this).getWritableDatabase();
        // Shop type names go in first, so a later shop name or service with the same letters in
        // different case adds nothing.
        readNames(db, "SELECT name FROM shop_type_list");
        for (String table : new String[]{"nearby_shop_list", "recent_shop_list", "premium_shop_list"}) {
            // Each cached shop list adds its shop names, and then the services of each of its
            // shops.
            readNames(db, "SELECT shop_name FROM " + table);
            // Each row holds its services as JSON array text, e.g. ["Haircut","Facial"] adds two
            // suggestions; a null or non-array value skips only that row.
            Cursor c = db.rawQuery("SELECT service_setting_list FROM " + table, null);
            while (c.moveToNext()) {
                try {
                    JSONArray services = new JSONArray(c.getString(0));
                    for (int i = 0; i < services.length(); i++) {
                        suggestions.add(services.getString(i));
                    }
                } catch (JSONException | NullPointerException e) {
                    // a shop without a service list adds no suggestion
                }
            }
            c.close();
        }

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));
        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces neither show up as a separate first entry
                // nor stop the substring match.
                showSuggestions(s.toString().trim());
            }
        });
        // The search details screen keeps the last query in "searchdetails" when it comes back here.
        SharedPreferences searchdetails = getSharedPreferences("searchdetails", Context.MODE_PRIVATE);
        edit_search.setText(searchdetails.getString("search", ""));
        // Fills the list for the restored text; with empty text every suggestion is shown, because
        // every string contains the empty string.
        showSuggestions(edit_search.getText().toString().trim());
    }

    /**
     * Adds the trimmed first column of every row the query returns; null and blank values are
     * skipped, so no empty suggestion appears.
     */
    private void readNames(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            if (c.getString(0) != null && c.getString(0).trim().length() != 0) {
                suggestions.add(c.getString(0).trim());
            }
        }
        c.close();
    }

    /**
     * Rebuilds the shown list on every call. Both sides are lower-cased with Locale.ROOT and
     * compared by containment, e.g. "cut" keeps "Haircut" and "Beard Cut". Each call replaces the
     * old adapter with a new one.
     */
    private void showSuggestions(String text) {
        ArrayList<String> shown = new ArrayList<>();
        String lower = text.toLowerCase(Locale.ROOT);
        if (text.length() != 0) {
            shown.add(text);
        }
        for (String s : suggestions) {
            // Skips the entry equal to the typed text ignoring case, since that text is already
            // first in the list.
            if (s.toLowerCase(Locale.ROOT).contains(lower) && !s.equalsIgnoreCase(text)) {
                shown.add(s);
            }
        }
        mFeedRecyler.setAdapter(new Adapter_Search(this, shown, this));
    }

    @Override
    public void onClickedItem(int positions, String id, int viewid) {
        // The adapter passes the suggestion text in id; setText fires the watcher, so the list
        // refilters to that text, and the cursor is moved to the end so typing continues after it.
        edit_search.setText(id);
        edit_search.setSelection(id.length());
    }
}
