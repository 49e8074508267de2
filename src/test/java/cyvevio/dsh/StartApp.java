/*
 * Starts main under Robolectric as a runner rather than a check, lets the main looper settle, then
 * prints the content view tree and the services the start requested. print walks the tree depth
 * first. It writes one line per view with its class, position and size, adds the text for
 * TextViews, and indents two spaces per level.
 */
package cyvevio.dsh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app under Robolectric: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen of " + activity.getLocalClassName() + ":");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("Services started:");
        // Each call pops one recorded service intent, so the loop lists them all in start order
        // until none is left.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
            System.out.println("  " + i.getComponent().getShortClassName());
    }

    private static void print(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " text \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
