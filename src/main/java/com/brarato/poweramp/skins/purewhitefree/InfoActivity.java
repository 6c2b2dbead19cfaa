package com.brarato.poweramp.skins.purewhitefree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class InfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.button1).setOnClickListener(v -> {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.maxmpz.audioplayer");
            // getLaunchIntentForPackage gives null when that package is missing or has no launcher
            // activity, and the click then does nothing.
            if (intent != null) {
                startActivity(intent);
            }
        });
        findViewById(R.id.apkbutton).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarato.poweramp.skins.purewhite"))));
    }
}
