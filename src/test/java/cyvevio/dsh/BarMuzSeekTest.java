/*
 * Tests barmuzseek, 300 pixels wide with range 100, by sending touches to its cover view. Moves
 * and taps report values through BarHost. A repeated tap at the same spot switches the caret
 * between the play and pause images and raises player events, while a tap far away or a long press
 * only sets the value. Positions outside the bar are clamped to 0 and 100, and _setvalue reports
 * with user false.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarMuzSeekTest {
    /**
     * The bar panel's third child, which receives the touches.
     */
    private View cover;

    private barmuzseek bar() throws Exception {
        NewProcess.start();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BarHost.processBA = new BA(a, null, null, "cyvevio.dsh", "cyvevio.dsh.BarMuzSeekTest.BarHost");
        BarHost.processBA.loadHtSubs(BarHost.class);
        BarHost.events.clear();
        barmuzseek bar = new barmuzseek();
        // Width 300 and range 100: x 90 gives 30, x 150 gives 50, and x 200 gives 66 (200 * 100 /
        // 300, truncated).
        bar._initialize(BarHost.processBA, BarHost.class, "bar1", 300, 60, 100);
        PanelWrapper parent = new PanelWrapper();
        parent.Initialize(BarHost.processBA, "");
        parent.AddView((View) bar._asview().getObject(), 0, 10, 300, 60);
        cover = ((ViewGroup) bar._asview().getObject()).getChildAt(2);
        return bar;
    }

    private void touch(int action, float x) {
        // y 30 is the middle of the 60-pixel height.
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 30, 0));
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x);
        touch(MotionEvent.ACTION_UP, x);
    }

    private static boolean shows(barmuzseek bar, String asset) throws Exception {
        Bitmap shown = ((BitmapDrawable) ((View) bar._caret.getObject()).getBackground()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset)));
    }

    @Test
    public void touchSetsValueAndRepeatedTapTogglesPlay() throws Exception {
        barmuzseek bar = bar();
        touch(MotionEvent.ACTION_MOVE, 90);
        // A move reports the value as set by the user and keeps the play image.
        assertEquals(List.of("value 30 true"), BarHost.events);
        assertEquals(30, bar._getvalue());
        assertTrue(shows(bar, "hplay1.png"));
        // Tapping 150 again switches to pause and raises "player 1"; the third tap raises "player
        // 0".
        tap(150);
        tap(150);
        assertTrue(shows(bar, "hpause1.png"));
        tap(150);
        assertEquals(List.of("value 30 true", "value 50 true", "value 50 true", "player 1", "value 50 true",
                "value 50 true", "player 0", "value 50 true"), BarHost.events);
        bar._setvalue(40);
        assertEquals(40, bar._getvalue());
        assertEquals("value 40 false", BarHost.events.get(8));
        // Value 40 of 100 on 300 pixels is a 120-pixel slider.
        assertEquals(120, bar._slider.getWidth());
    }

    @Test
    public void farTapSlowTapAndClamping() throws Exception {
        barmuzseek bar = bar();
        tap(150);
        // 200 is far from the last tap at 150, so it only sets 66.
        tap(200);
        touch(MotionEvent.ACTION_DOWN, 200);
        // A 600 ms press counts as a plain touch: no player event.
        Thread.sleep(600);
        touch(MotionEvent.ACTION_UP, 200);
        // -20 clamps to 0 and 400 clamps to 100.
        touch(MotionEvent.ACTION_MOVE, -20);
        touch(MotionEvent.ACTION_MOVE, 400);
        assertEquals(List.of("value 50 true", "value 66 true", "value 66 true", "value 66 true", "value 0 true", "value 100 true"), BarHost.events);
        // No play toggle happened, so _hplay1 is still 0.
        assertEquals(0, bar._hplay1);
        // 150 is above the range: the slider fills all 300 pixels and the caret sits _d from the
        // right edge.
        bar._setvalue(150);
        assertEquals(300, bar._slider.getWidth());
        assertEquals(300 - bar._d, bar._caret.getLeft());
    }

    // Public: Common reaches the host's processBA by reflection from another package.
    public static class BarHost {
        public static BA processBA;
        static final List<String> events = new ArrayList<>();

        public static void _mbar_valuechanged(int value, boolean user) {
            events.add("value " + value + " " + user);
        }

        public static void _mbar_playerchanged(int state) {
            events.add("player " + state);
        }
    }
}
