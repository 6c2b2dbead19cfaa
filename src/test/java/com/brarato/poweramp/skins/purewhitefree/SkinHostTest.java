/*
 * Starts HostActivity under Robolectric and checks, through its public skins list and inflated
 * map, that it finds exactly one skin in this package. It also checks that the skin's name, author
 * and style come from the skin arrays, and that every LAYOUTS entry is inflated under that style's
 * theme.
 */
package com.brarato.poweramp.skins.purewhitefree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.widget.TextView;
import com.maxmpz.audioplayer.HostActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinHostTest {
    @Test
    public void powerampFindsAndAppliesTheSkin() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Resources res = host.getResources();

        // HostActivity scans every installed package for a poweramp_skins array, so a second
        // package defining one would make this count fail.
        assertEquals(1, host.skins.size());
        HostActivity.Skin skin = host.skins.get(0);
        assertEquals(res.getString(R.string.app_name), skin.name);
        assertEquals("brarato", skin.author);
        assertEquals(R.style.ClassicSkin, skin.style);

        // Comparing keySet order is sound because inflated is a LinkedHashMap filled in LAYOUTS
        // order.
        assertArrayEquals(HostActivity.LAYOUTS, host.inflated.keySet().toArray());
        TextView clock = (TextView) host.inflated.get("lock_screen_clock");
        // The clock must carry exactly these skin resources; the zero delta on the size demands an
        // exact float match.
        assertEquals(res.getColor(R.color.matte_text_color_1, null), clock.getCurrentTextColor());
        assertEquals(res.getDimension(R.dimen.Text1_size), clock.getTextSize(), 0f);
        // getCreatedFromResId is Robolectric's record of the drawable resource a background was
        // built from, so the check names the resource instead of comparing pixels.
        int deckBg = shadowOf(host.inflated.get("deck_controls").findViewById(R.id.deck_controls_bg).getBackground())
                .getCreatedFromResId();
        assertEquals(R.drawable.matte_deck_bg, deckBg);
    }
}
