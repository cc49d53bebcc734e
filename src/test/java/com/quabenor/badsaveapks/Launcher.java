/*
 * Robolectric test that asks the package manager for this package's launch intent, then builds and
 * sets up the activity it names. It prints the text of every shown TextView in that activity's
 * window and whether the activity is finishing; it asserts nothing.
 */
package com.quabenor.badsaveapks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: Robolectric opens the launcher activity as installed and prints what it shows
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quabenor.badsaveapks");
        // The class is loaded by the name in the intent, so whichever activity the manifest marks
        // as launcher is the one run.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        print(activity.getWindow().getDecorView());
        System.out.println("finishing: " + activity.isFinishing());
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so text inside hidden layouts is
        // skipped, while their children are still walked.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof check sits in the loop condition, so for a view that is not a group the
        // loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
