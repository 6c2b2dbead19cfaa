/*
 * Robolectric tests of InfoActivity. Each test first starts it from this package's own launcher
 * intent, then checks the four texts it shows or what a button click asks Android to start.
 * Started activities are not run; each test reads them back from the activity shadow's queue with
 * getNextStartedActivity, which gives null when nothing was started. Whether button1 has a target
 * depends on HostActivity.installAsPoweramp having registered a launcher activity for
 * com.maxmpz.audioplayer in the shadow package manager.
 */
package com.brarato.poweramp.skins.purewhitefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.maxmpz.audioplayer.HostActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private Activity activity;

    @Before
    public void startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brarato.poweramp.skins.purewhitefree");
        // This assert proves the manifest makes InfoActivity the launcher entry; if no launcher
        // entry existed, launch would be null and getComponent would throw here.
        assertEquals(InfoActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so onCreate has set the
        // layout and both click listeners before any test body runs.
        activity = Robolectric.buildActivity(InfoActivity.class, launch).setup().get();
    }

    @Test
    public void showsTheSkinsScreen() {
        assertEquals(activity.getString(R.string.app_name), text(R.id.title));
        assertEquals(activity.getString(R.string.installation_ok), text(R.id.msg1));
        assertEquals(activity.getString(R.string.start_poweramp), text(R.id.button1));
        assertEquals(activity.getString(R.string.donate), text(R.id.apkbutton));
    }

    @Test
    public void startPowerampStartsItsLaunchIntent() {
        // Registration must come before the click, since InfoActivity looks the launch intent up
        // only when button1 is clicked.
        ComponentName poweramp = HostActivity.installAsPoweramp(activity.getPackageManager());
        activity.findViewById(R.id.button1).performClick();
        assertEquals(poweramp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void startPowerampWithoutPowerampStartsNothing() {
        // Nothing was registered in this test, so the lookup gives null and the listener never
        // calls startActivity.
        activity.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void donateViewsThePaidSkin() {
        activity.findViewById(R.id.apkbutton).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("market://details?id=com.brarato.poweramp.skins.purewhite"), sent.getData());
    }

    /**
     * The cast holds for the button ids too, because Button extends TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
