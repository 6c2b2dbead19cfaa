/*
 * Uses reflection to check that every constant in every nested class of R names its own resource
 * at runtime, so R.string.app_name must read back as type string and entry app_name.
 */
package com.brarato.poweramp.skins.purewhitefree;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyConstantOfRNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // The expected value is the R-side name, so a failure shows which constant went
                // astray.
                assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }
}
