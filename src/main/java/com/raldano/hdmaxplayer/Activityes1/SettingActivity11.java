/*
 * Settings screen whose options are stored as strings through FileUtils.getString and putString.
 * onCreate sets up the toolbar and status bar, then checks the two boxes from "last_played" and
 * "AUTO_ROTATED1", which use opposite polarity: "1" means checked for the first and "0" for the
 * second. Each box and its surrounding row get their own listener, which flips the stored value
 * and sets the box to match. The resume row opens a single-choice dialog preselected from
 * "SHOW_RESUME1".
 */
package com.raldano.hdmaxplayer.Activityes1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raldano.hdmaxplayer.R;
import com.raldano.hdmaxplayer.widgets1.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseActivity;
import unnamed.FileUtils;

public class SettingActivity11 extends BaseActivity {
    public RelativeLayout lastPlayLayout, autoRotateLayout,resumeLayout;
    public CheckBox lastPlayCheckBox,  autoRotateCheckBox;

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + false);
        // The result must be set before the dispatcher call, because the dispatcher's default
        // handling finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("a", false);
        // The caller started this screen with request code 100 and does not read the result.
        setResult(RESULT_OK, intent);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        screenToolbar = findViewById(R.id.toolbar);
        screenTitle = screenToolbar.findViewById(R.id.tv_tital);
        screenTitle.setText(getResources().getString(R.string.tital_settings));
        setSupportActionBar(screenToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setStatusBarColor exists from API 21, and the bar-backgrounds flag is needed for the
        // color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // set status bar color
            w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        lastPlayLayout = findViewById(R.id.last_play);
        autoRotateLayout = findViewById(R.id.folder_layout);
        lastPlayCheckBox = findViewById(R.id.last_check);
        autoRotateCheckBox = findViewById(R.id.check_folders);
        resumeLayout = findViewById(R.id.resume_layout);
        // Any stored value other than "0" checks the box.
        if (FileUtils.getString(getApplicationContext(), "last_played").equals("0")) {
            lastPlayCheckBox.setChecked(false);
        } else {
            lastPlayCheckBox.setChecked(true);
        }
        // Inverted: here "0" means checked, matching what the auto-rotate listeners store when
        // they check the box.
        if (FileUtils.getString(getApplicationContext(), "AUTO_ROTATED1").
                equals("0")) {
            autoRotateCheckBox.setChecked(true);
        } else {
            autoRotateCheckBox.setChecked(false);
        }
        lastPlayCheckBox.setOnClickListener(new SettingActivity11.LastPlayCheckListener());
        lastPlayLayout.setOnClickListener(new SettingActivity11.LastPlayLayoutListener());
        autoRotateCheckBox.setOnClickListener(new SettingActivity11.AutoRotateCheckListener());
        autoRotateLayout.setOnClickListener(new SettingActivity11.AutoRotateLayoutListener());
        resumeLayout.setOnClickListener(new SettingActivity11.ResumeDialogListener());
    }


    /**
     * By the time onClick runs, a CheckBox click has already toggled the box. It is then set
     * explicitly from the stored value so the box and the preference stay in step.
     * AutoRotateLayoutListener does the same for clicks on the whole row.
     */
    public class AutoRotateCheckListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Example: stored "1" (unchecked) becomes "0" with the box checked; "0" or any other
            // value becomes "1" with the box unchecked.
            if (FileUtils.getString(getApplicationContext(), "AUTO_ROTATED1").
                    equals("1")) {
                autoRotateCheckBox.setChecked(true);
                FileUtils.putString(getApplicationContext(), "AUTO_ROTATED1",
                        "0");
            } else {
                autoRotateCheckBox.setChecked(false);
                FileUtils.putString(getApplicationContext(), "AUTO_ROTATED1",
                        "1");
            }
        }
    }

    /**
     * Row click with the same toggle as AutoRotateCheckListener. The box itself was not clicked,
     * so setChecked is the only change to it.
     */
    public class AutoRotateLayoutListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            if (FileUtils.getString(getApplicationContext(), "AUTO_ROTATED1").
                    equals("1")) {
                autoRotateCheckBox.setChecked(true);
                FileUtils.putString(getApplicationContext(), "AUTO_ROTATED1",
                        "0");
            } else {
                autoRotateCheckBox.setChecked(false);
                FileUtils.putString(getApplicationContext(), "AUTO_ROTATED1",
                        "1");
            }
        }
    }

    /**
     * Row click for the last-played option, with the same toggle as LastPlayCheckListener.
     */
    public class LastPlayLayoutListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Example: stored "1" becomes "0" and unchecked, and anything else becomes "1" and
            // checked. A value that is neither "0" nor "1" shows checked in onCreate and stays
            // checked after the first click, which stores "1".
            if (FileUtils.getString(getApplicationContext(), "last_played").equals("1")) {
                lastPlayCheckBox.setChecked(false);
                FileUtils.putString(getApplicationContext(), "last_played",
                        "0");
            } else {
                lastPlayCheckBox.setChecked(true);
                FileUtils.putString(getApplicationContext(), "last_played",
                        "1");
            }
        }
    }

    public class LastPlayCheckListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A box click has already toggled the box, so here it is set from the stored value to
            // keep the box and the preference in step.
            if (FileUtils.getString(getApplicationContext(), "last_played").equals("1")) {
                lastPlayCheckBox.setChecked(false);
                FileUtils.putString(getApplicationContext(), "last_played", "0");
            } else {
                lastPlayCheckBox.setChecked(true);
                FileUtils.putString(getApplicationContext(), "last_played", "1");
            }
        }
    }

    public class ResumeDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // single-choice list of resume options, preselected from the stored setting
            MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(SettingActivity11.this);
            materialDialog.title("Resume");
            // The options come from the resume string array.
            CharSequence[] resumeItems = SettingActivity11.this.getResources().getTextArray(R.array.resume);
            ArrayList<CharSequence> items = new ArrayList<>();
            Collections.addAll(items, resumeItems);
            materialDialog.items(items);
            // The positive callback only dismisses the dialog.
            materialDialog.onPositive(new ResumeChoiceListener());
            // The stored value must parse as an integer index into the array, or parseInt throws
            // NumberFormatException.
            int selectedIndex = Integer.parseInt(FileUtils.getString(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1"));
            ResumeNoOpListener noOpListener = new ResumeNoOpListener();
            // The single-choice callback only returns true, and neither callback writes the choice
            // back to "SHOW_RESUME1".
            materialDialog.itemsCallbackSingleChoice(selectedIndex, noOpListener);

            materialDialog.show();
        }
        public class ResumeChoiceListener implements MaterialDialog.SingleButtonCallback {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }

        }

        public class ResumeNoOpListener implements MaterialDialog.ListCallbackSingleChoice {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                return true;
            }
        }




    }


}
