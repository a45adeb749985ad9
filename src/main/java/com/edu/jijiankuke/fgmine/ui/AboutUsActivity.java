/*
 * Shows a titled screen with a back button and one line made of the app label, a space and the
 * installed version name.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.edu.jijiankuke.R;

/**
 * About the app: its name and version (from the mine tab).
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tvTitleName)).setText("关于我们");
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        // Starts empty and stays empty if this package's info cannot be found, so the line then
        // ends with the space after the label.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tvInfo)).setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + version);
    }
}
