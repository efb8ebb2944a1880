/*
 * Checks the generated data-binding setup. For each R.layout field that DataBinderMapperImpl maps
 * under the tag layout/<name>_0, it inflates the layout through DataBindingUtil with the app
 * theme. It then compares the binding's class name with one built from the layout name and checks
 * how many layouts matched.
 */
package com.solvivex.pornblocker;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayoutsTest {

    /** Every layout the mapper knows inflates, through DataBindingUtil, into the binding class the mapper names. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            // The mapper gives some other id for layouts it does not bind, so those are skipped
            // and neither inflated nor counted.
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") != id) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            String expected = camel(f.getName()) + "BindingImpl";
            assertEquals(f.getName(), expected, binding.getClass().getSimpleName());
            mapped++;
        }
        // Adding or removing a bound layout changes this count.
        assertEquals(69, mapped);
    }

    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        // Capitalises each underscore-separated part and joins the parts, so activity_main becomes
        // ActivityMain and the test expects ActivityMainBindingImpl.
        for (String part : name.split("_")) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return sb.toString();
    }
}
