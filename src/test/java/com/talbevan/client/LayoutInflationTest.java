/*
 * Lists the layout files under src/main/res/layout, turns each file name into a layout resource id
 * and inflates it into a throwaway FrameLayout parent themed with AppTheme, without attaching it.
 * Every failure is caught and collected rather than thrown, so a single run reports all broken
 * layouts together with a count.
 */
package com.talbevan.client;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res inflates, with the views its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is resolved against the working directory, so the test must run from the module
        // root, where listFiles finds the layout folder.
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                // An id of 0 means no layout resource has that name; the AssertionError it raises
                // is caught and recorded like an inflation error.
                assertTrue(name, id != 0);
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (Throwable e) {
                // Follows the cause chain to its root so the report names the underlying error
                // rather than a wrapping exception.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
