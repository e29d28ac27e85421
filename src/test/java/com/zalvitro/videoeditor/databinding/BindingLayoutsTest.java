/*
 * Lists the compiled classes beside ActMainBinding.class, calls the static inflate(LayoutInflater)
 * of every one whose file name ends in "Binding.class", and gathers the exception each failing
 * inflate throws, so one run reports every broken binding together.
 */
package com.zalvitro.videoeditor.databinding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import com.zalvitro.videoeditor.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every ViewBinding class inflates against its layout: a missing view or id fails, naming the binding. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // getResource resolves the name against this test's package, the same package the binding
        // classes are loaded from below, and turning the URI into a File needs those classes to
        // sit in a directory.
        File dir = new File(BindingLayoutsTest.class.getResource("ActMainBinding.class").toURI()).getParentFile();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            try {
                assertTrue(binding.isInstance(inflate.invoke(null, inflater)));
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue("bindings found: " + count, count > 0);
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }
}
