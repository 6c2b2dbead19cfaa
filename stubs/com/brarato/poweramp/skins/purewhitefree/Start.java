/*
 * The start, run by Robolectric: Android's part of a run of the skin app with the stand-in host.
 * It makes HostActivity Poweramp's launch activity, starts the skin app from its launcher intent,
 * clicks its buttons and prints what the screen shows, what the host found and applied, and what
 * the skin sent. Run: mvn -q test -Dtest=Start
 */
package com.brarato.poweramp.skins.purewhitefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.maxmpz.audioplayer.HostActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background};
    private static final String[] ATTR_NAMES = {"textSize", "textColor", "background"};

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        HostActivity.installAsPoweramp(pm);

        Activity info = start(pm.getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Skin screen " + info.getClass().getSimpleName() + " shows:");
        for (int id : new int[] {R.id.title, R.id.msg1, R.id.button1, R.id.apkbutton}) {
            System.out.println("  " + ((TextView) info.findViewById(id)).getText());
        }

        info.findViewById(R.id.button1).performClick();
        Intent sent = shadowOf(info).getNextStartedActivity();
        System.out.println("Start Poweramp sent: " + sent.getComponent().flattenToShortString());
        HostActivity host = (HostActivity) start(sent);
        System.out.println("Poweramp found skins:");
        for (int i = 0; i < host.skins.size(); i++) {
            HostActivity.Skin skin = host.skins.get(i);
            System.out.println("  " + i + ": " + skin.name + " by " + skin.author
                    + ", style " + skin.context.getResources().getResourceEntryName(skin.style));
        }
        System.out.println("Poweramp applied skin 0 and inflated:");
        for (String layout : host.inflated.keySet()) {
            System.out.println("  " + describe(layout, host.inflated.get(layout)));
        }

        info.findViewById(R.id.apkbutton).performClick();
        Intent donate = shadowOf(info).getNextStartedActivity();
        System.out.println("Donate sent: " + donate.getAction() + " " + donate.getData());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The root view of a layout and the resources that its attributes, its style and the theme gave it. */
    private static String describe(String layout, View root) throws Exception {
        Context themed = root.getContext();
        Resources res = themed.getResources();
        XmlResourceParser parser = res.getLayout(res.getIdentifier(layout, "layout", themed.getPackageName()));
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        int defStyle = root instanceof Button ? android.R.attr.buttonStyle
                : root instanceof TextView ? android.R.attr.textViewStyle : 0;
        TypedArray values = themed.obtainStyledAttributes(Xml.asAttributeSet(parser), ATTRS, defStyle, 0);
        StringBuilder line = new StringBuilder(layout + ": " + root.getClass().getSimpleName());
        for (int i = 0; i < ATTRS.length; i++) {
            int id = values.getResourceId(i, 0);
            if (id != 0) {
                line.append(' ').append(ATTR_NAMES[i]).append('=')
                        .append(res.getResourceTypeName(id)).append('/').append(res.getResourceEntryName(id));
            }
        }
        values.recycle();
        return line.toString();
    }
}
