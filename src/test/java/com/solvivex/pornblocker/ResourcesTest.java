/*
 * Checks that the fixed ids in the updater module's R classes resolve, under Robolectric's
 * resources, to entries with the same name and type as their fields, and that a lifecycle library
 * id still resolves.
 */
package com.solvivex.pornblocker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /** The first commit's hand-written R classes keep their numbers: each names its own resource. */
    @Test
    public void pinnedIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : com.solvivex.android.updater.R.class.getDeclaredClasses()) {
            for (Field f : type.getFields()) {
                // The message names the type and field, such as id/foo, so a failure shows which
                // number no longer matches.
                assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceEntryName(f.getInt(null)), f.getName());
                assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
                checked++;
            }
        }
        assertEquals("view_tree_lifecycle_owner",
                res.getResourceEntryName(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner));
        // This is the total of fields checked across all nested R classes; adding or removing a
        // field there changes it.
        assertEquals(61, checked);
    }
}
