/*
 * Checks several library pieces under Robolectric, one test per area: a tab strip's drawing and
 * its pager page list, a spiral's vertex data, the class e through its listener e.a, and a set of
 * small adapters and helpers. Each test builds its subject with the application context, drives it
 * directly (reflection, a recording Canvas, the main looper's clock, synchronous Rx sources) and
 * asserts on what it recorded. The tests share only the context and the main looper, whose clock
 * the third test advances.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

import com.bellevex.volumebooster.soundbooster.R;
import com.facebook.ads.internal.w.b.e;
import com.lib.volume.boostcommon.views.CommonTextView;
import com.obrario.views.smarttab.utils.v4.FragmentPagerItems;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;

import lib.visualizer.Spiral2;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * The Robolectric application, used to build every view, adapter and preference file below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabStripDrawsIndicatorAndDividersAndPagerItemsCollectPages() throws Exception {
        // The strip is reached by name and reflection, and setAccessible lets the test call its
        // constructor and onPageScrolled even if they are not public.
        Class<?> stripClass = Class.forName("com.obrario.views.smarttab.SmartTabStrip");
        Constructor<?> create = stripClass.getDeclaredConstructor(Context.class, AttributeSet.class);
        Method scrolled = stripClass.getDeclaredMethod("onPageScrolled", int.class, float.class);
        create.setAccessible(true);
        scrolled.setAccessible(true);
        // A red 4 px indicator, blue dividers and a zero-thickness underline, so only the
        // indicator rect and the divider lines are expected in the draw output.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stl_indicatorColor, "#FFFF0000")
                .addAttribute(R.attr.stl_indicatorThickness, "4px")
                .addAttribute(R.attr.stl_dividerColor, "#FF0000FF")
                .addAttribute(R.attr.stl_underlineThickness, "0px")
                .build();
        LinearLayout strip = (LinearLayout) create.newInstance(context, attrs);
        // Three 100-wide children fill the 300-wide strip, so the tab edges fall at 0, 100, 200
        // and 300.
        for (int i = 0; i < 3; i++) {
            strip.addView(new View(context), new LinearLayout.LayoutParams(100, 40));
        }
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 300, 40);

        List<String> drawn = new ArrayList<>();
        // A Canvas that records draw calls as text instead of drawing; the line entry leaves out
        // x2.
        Canvas canvas = new Canvas() {
            @Override public void drawRect(RectF r, Paint p) {
                drawn.add("rect " + r.left + " " + r.top + " " + r.right + " " + r.bottom
                        + " " + Integer.toHexString(p.getColor()));
            }
            @Override public void drawLine(float x, float y, float x2, float y2, Paint p) {
                drawn.add("line " + x + " " + y + " " + y2 + " " + Integer.toHexString(p.getColor()));
            }
        };
        strip.draw(canvas);
        // The indicator lies under tab 0 from y 36 (40 minus the 4 px thickness) to 40; dividers
        // come only between tabs, at x 100 and 200, from y 10 to 30.
        assertEquals(Arrays.asList("rect 0.0 36.0 100.0 40.0 ffff0000",
                "line 100.0 10.0 30.0 ff0000ff", "line 200.0 10.0 30.0 ff0000ff"), drawn);
        // Halfway to the second tab the indicator spans half of each.
        scrolled.invoke(strip, 0, 0.5f);
        drawn.clear();
        strip.draw(canvas);
        // Offset 0.5 of page 0 moves both edges half a tab width: left 0 + 50 = 50, right 100 + 50
        // = 150.
        assertEquals("rect 50.0 36.0 150.0 40.0 ffff0000", drawn.get(0));

        // Pages can be added by string resource or by literal title; the resource title is
        // resolved through the context.
        FragmentPagerItems pages = FragmentPagerItems.with(context)
                .add(R.string.app_name, Fragment.class)
                .add("Two", Fragment.class)
                .create();
        assertEquals(2, pages.size());
        assertEquals(context.getString(R.string.app_name), pages.get(0).getTitle().toString());
    }

    @Test
    public void spiralGivesVerticesAndTexels() {
        // Equation 53 is a helix of radius 10 * gain rising by gain per step.
        Spiral2 spiral = new Spiral2(4, 53, 1f, 1);
        // Four vertices of three floats each give 12 values; vertex 0 sits at angle 0, so its
        // first coordinate is 10·sin 0 = 0 and its second is 10·cos 0 = 10.
        float[] vertices = spiral.getVertices();
        assertEquals(12, vertices.length);
        assertArrayEquals(new float[] {0f, 10f, 0f}, Arrays.copyOf(vertices, 3), 1e-5f);
        // Each step turns by 2π/50, so vertex 1's first coordinate is 10·sin(2π/50).
        assertEquals(10 * Math.sin(2 * Math.PI / 50), vertices[3], 1e-5);
        // The last float is vertex 3's height: 3 steps times gain 1.
        assertEquals(3f, vertices[11], 0f);
        assertArrayEquals(new byte[] {0, 0, 1, 0, 0, 1, 1, 1}, Arrays.copyOfRange(spiral.getTexels(), 24, 32));
        // Equation 5 widens by gain per step, so step 1 lies at radius 1.
        assertEquals(Math.cos(2 * Math.PI / 50), new Spiral2(2, 5, 1f, 1).getVertices()[3], 1e-5);
    }

    @Test
    public void countdownTicksEverySecondFinishesOnceAndPauses() {
        List<String> events = new ArrayList<>();
        // One listener collects the events of all four instances in one list, so later
        // expectations include earlier entries.
        e.a listener = new e.a() {
            @Override public void a() { events.add("done"); }
            @Override public void a(int remain) { events.add(String.valueOf(remain)); }
        };
        // Work posted to the main looper runs only as idleFor advances its clock.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        e countdown = new e(2, listener);
        assertTrue(countdown.a());
        assertFalse(countdown.a());
        looper.idleFor(Duration.ofSeconds(1));
        // One second after starting from 2, the list is expected to hold "2" and then "1".
        assertEquals(Arrays.asList("2", "1"), events);
        looper.idleFor(Duration.ofSeconds(5));
        // Once zero is reached, a() is expected to return false again.
        assertFalse(countdown.a());
        assertEquals(Arrays.asList("2", "1", "0", "done"), events);

        e paused = new e(3, listener);
        paused.a();
        assertTrue(paused.b());
        looper.idleFor(Duration.ofSeconds(5));
        // No ticks are expected after b(), so e() should still give 3 after five seconds.
        assertEquals(3, paused.e());

        // Started at zero it reports finishing once, however often it is started.
        e empty = new e(0, listener);
        assertFalse(empty.a());
        empty.a();
        // The "3" is the paused instance's first event from before b(); the zero instance adds a
        // single "done" for two starts.
        assertEquals(Arrays.asList("2", "1", "0", "done", "3", "done"), events);

        // Paused and started again within a second, it still counts once a second.
        e resumed = new e(5, listener);
        resumed.a();
        looper.idleFor(Duration.ofMillis(500));
        resumed.b();
        resumed.a();
        looper.idleFor(Duration.ofSeconds(1));
        // From 5, the 500 ms before the pause and the second after the resume are expected to give
        // one decrement, to 4.
        assertEquals(4, resumed.e());
    }

    @Test
    public void smallHelpersDoTheirJobs() {
        FrameLayout parent = new FrameLayout(context);
        ItemAdapter<String> items = new ItemAdapter<String>(context, android.R.layout.simple_list_item_1)
                .addAll(Arrays.asList("a", "b"));
        // With a null convertView the adapter inflates simple_list_item_1, whose root is a
        // TextView.
        assertEquals("b", ((TextView) items.getView(1, null, parent)).getText().toString());
        SimpleListAdapter<Integer> numbers =
                new SimpleListAdapter<Integer>(context, android.R.layout.simple_list_item_1).addItems(Arrays.asList(5, 6));
        numbers.addItems(Arrays.asList(6));
        // Position 1 reads "6" whether or not the repeated 6 is kept.
        assertEquals("6", ((TextView) numbers.getView(1, null, parent)).getText().toString());

        SharedPreferences prefs = context.getSharedPreferences("library_parts", Context.MODE_PRIVATE);
        // The value is read back right away, through the same preferences object.
        EditorCompat.applyOrCommit(prefs.edit().putString("key", "value"));
        assertEquals("value", prefs.getString("key", null));

        List<Object> outcome = new ArrayList<>();
        ResultHandler handler = new ResultHandler() {
            @Override public void onResult(String result) { outcome.add(result); }
            @Override public void setSuccess(boolean success) { outcome.add(success); }
            @Override public void onFailure(Throwable error) { outcome.add(error.getMessage()); }
        };
        // Single.just and Single.error emit on subscribe in this thread, so outcome is complete
        // before the assert.
        Single.just("sent").subscribe(new ResultObserver(handler));
        Single.<String>error(new IOException("lost")).subscribe(new ResultObserver(handler));
        // No false appears, so the error path reports only through onFailure.
        assertEquals(Arrays.asList("sent", true, "lost"), outcome);

        // The selected attribute set to true is expected to select the view; null attributes leave
        // it unselected.
        CommonTextView text = new CommonTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.selected, "true").build());
        assertTrue(text.isSelected());
        assertFalse(new CommonTextView(context, null).isSelected());
    }
}
