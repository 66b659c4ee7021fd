// Stand-in for Google Places' AutocompleteActivity (a remote place service): a field and a button; the place typed is looked up with Android's Geocoder and returned with its position, or RESULT_ERROR when it is not found.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    /** CommonStatusCodes.ERROR */
    private static final int STATUS_ERROR = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint("Search a place");
        query.setSingleLine(true);
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(v -> answer(query.getText().toString().trim()));
        layout.addView(query);
        layout.addView(search);
        setContentView(layout);
    }

    private void answer(String name) {
        if (name.isEmpty()) return;
        Intent result = new Intent();
        try {
            List<Address> found = new Geocoder(this).getFromLocationName(name, 1);
            if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                // The coordinates come back here as two double extras, while Places returns the
                // chosen Place, which is read with Autocomplete.getPlaceFromIntent.
                result.putExtra(Autocomplete.EXTRA_LATITUDE, found.get(0).getLatitude());
                result.putExtra(Autocomplete.EXTRA_LONGITUDE, found.get(0).getLongitude());
                setResult(RESULT_OK, result);
                finish();
                return;
            }
            result.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "No place found for \"" + name + "\"");
        } catch (IOException e) {
            result.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "Place lookup failed: " + e.getMessage());
        }
        result.putExtra(Autocomplete.EXTRA_STATUS_CODE, STATUS_ERROR);
        setResult(RESULT_ERROR, result);
        finish();
    }
}
