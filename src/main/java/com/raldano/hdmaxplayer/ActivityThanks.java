/*
 * Shows a thanks layout with two buttons, and only the yes button gets a listener. Tapping it
 * finishes this activity and every activity below it in the task that shares its affinity, which
 * closes the app's screen stack.
 */
package com.raldano.hdmaxplayer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityThanks extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        Button ratebtn = findViewById(R.id.btn_rate);
        Button yesbtn = findViewById(R.id.btn_yes);
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                finishAffinity();
            }
        });
    }
}
