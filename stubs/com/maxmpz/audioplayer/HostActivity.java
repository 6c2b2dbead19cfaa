/*
 * A plain stand-in for the Poweramp host program, which can't be had here. It does the host's part
 * for a skin and no more: it finds the installed skins by their resources, lists them, applies the
 * first as a theme, inflates the skin's layouts through it and shows activity_player_ui.
 */
package com.maxmpz.audioplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Shadows;

public class HostActivity extends Activity {
    public static final String[] LAYOUTS = {"aaa_panels", "activity_eq", "activity_lock_screen",
            "activity_player_ui", "buttons_panel", "deck_controls", "deck_controls_hor",
            "lock_screen_clock", "lock_screen_unlock"};

    public static class Skin {
        public final Context context;
        public final String name;
        public final String author;
        public final int style;

        Skin(Context context, String name, String author, int style) {
            this.context = context;
            this.name = name;
            this.author = author;
            this.style = style;
        }
    }

    public final List<Skin> skins = new ArrayList<>();
    public final Map<String, View> inflated = new LinkedHashMap<>();

    /** Installs this stand-in as Poweramp's launcher activity and returns its component. */
    public static ComponentName installAsPoweramp(PackageManager pm) {
        ComponentName poweramp = new ComponentName("com.maxmpz.audioplayer", HostActivity.class.getName());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(pm).addActivityIfNotPresent(poweramp);
        Shadows.shadowOf(pm).addIntentFilterForActivity(poweramp, filter);
        return poweramp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            Context context;
            try {
                context = createPackageContext(info.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Resources res = context.getResources();
            int stylesId = res.getIdentifier("poweramp_skins", "array", info.packageName);
            if (stylesId == 0) {
                continue;
            }
            TypedArray styles = res.obtainTypedArray(stylesId);
            String[] names = res.getStringArray(res.getIdentifier("poweramp_skin_names", "array", info.packageName));
            String[] authors = res.getStringArray(res.getIdentifier("poweramp_skin_authors", "array", info.packageName));
            for (int i = 0; i < styles.length(); i++) {
                skins.add(new Skin(context, names[i], authors[i], styles.getResourceId(i, 0)));
            }
            styles.recycle();
        }
        if (skins.isEmpty()) {
            return;
        }
        Skin skin = skins.get(0);
        Context themed = new ContextThemeWrapper(skin.context, skin.style);
        LayoutInflater inflater = LayoutInflater.from(themed);
        for (String name : LAYOUTS) {
            int id = themed.getResources().getIdentifier(name, "layout", skin.context.getPackageName());
            inflated.put(name, inflater.inflate(id, null));
        }
        setContentView(inflated.get("activity_player_ui"));
    }
}
