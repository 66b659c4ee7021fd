/*
 * Shows the cart details screen. It applies the language saved in the "language" preferences to
 * the app resources, inflates the layout, makes the back arrow do the normal back action and sets
 * a fixed title.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_CartDetails extends AppCompatActivity {
    String locatelanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        SharedPreferences preferences = getSharedPreferences("language",
                Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");
        // A missing, blank or literal "null" saved value is reduced to the same empty code before
        // the Locale is built.
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale2 = new Locale(locatelanguage);
        Configuration config2 = new Configuration();
        config2.locale = locale2;
        // This runs before setContentView so the layout inflated below resolves its strings under
        // this locale.
        getResources().updateConfiguration(config2, getResources()
                .getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_details);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title1 = findViewById(R.id.textview_title1);
        title1.setText("My Cart Details");
    }
}
