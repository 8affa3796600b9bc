/*
 * For every layout key in the generated data-binding mapper, this test inflates the layout under
 * the app theme. It checks that the binding class name follows from the layout name and that the
 * root view maps back to the same binding. It also checks that each public View or nested binding
 * field declared on the binding's superclass is non-null after inflation.
 */
package com.talrilor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** Every layout of the mapper inflates to its own BindingImpl, with every view field found. */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Map<String, Integer> layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys;
        // The layout count is pinned, so adding or removing a bound layout means updating this
        // number.
        assertEquals(217, layouts.size());
        for (Map.Entry<String, Integer> entry : layouts.entrySet()) {
            // The "layout/" prefix and the last two characters of the key are dropped, so
            // "layout/item_user_0" gives "item_user", from which the loop builds "ItemUser".
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            StringBuilder expected = new StringBuilder();
            for (String part : name.split("_")) {
                // A name with an empty part, such as one with two underscores in a row, would make
                // charAt(0) throw here.
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            // The fresh FrameLayout only supplies layout params, because attachToRoot is false.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), new FrameLayout(context), false);
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // The public view fields are declared on the Binding superclass rather than on the
            // Impl class itself.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
