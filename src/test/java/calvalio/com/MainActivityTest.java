/*
 * Robolectric tests for MainActivity: the launch screen, the button that opens a web page, and the
 * switch that shows a floating bubble window once overlay permission is granted. Each test builds
 * the activity through start or a controller and drives it with clicks and synthetic touches. The
 * tests then read back what the shadow WindowManager recorded, through windows and bubbles.
 * bubbleOn must grant overlay permission before clicking the switch, because without it the
 * activity opens settings instead of adding a bubble.
 */
package calvalio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Lists every view the activity has added through its WindowManager, as recorded by the
	 * Robolectric shadow.
	 */
	private List<View> windows(MainActivity activity) {
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews();
	}

	/** The windows that hold the bubble. */
	private List<View> bubbles(MainActivity activity) {
		// Keeps only windows containing R.id.holder, so other recorded windows don't count as
		// bubbles.
		List<View> found = new ArrayList<>();
		for (View view : windows(activity)) {
			if (view.findViewById(R.id.holder) != null) found.add(view);
		}
		return found;
	}

	private View bubbleOn(MainActivity activity) {
		ShadowSettings.setCanDrawOverlays(true);
		activity.findViewById(R.id.switch1).performClick();
		// get(0) throws if the click added no bubble, which fails the calling test early.
		return bubbles(activity).get(0);
	}

	private void touch(View holder, int action, float x, float y) {
		// Every event carries down and event times of 0 and no meta state. A long hold therefore
		// differs from a tap only in real elapsed time, not in the events themselves.
		holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(View holder) {
		touch(holder, MotionEvent.ACTION_DOWN, 100, 600);
		// Moves 3 px on each axis between down and up, which the activity must still accept as a
		// tap.
		touch(holder, MotionEvent.ACTION_UP, 103, 603);
	}

	@Test
	public void launcherStartsMainScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("calvalio.com");
		// asSubclass throws ClassCastException if the launcher component is not MainActivity or a
		// subclass of it.
		Class<? extends MainActivity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
		MainActivity activity = Robolectric.buildActivity(main, launch).setup().get();
		View screen = activity.findViewById(R.id.linear2);
		for (int id : new int[] {R.id.linear3, R.id.linear4, R.id.linear7, R.id.linear5, R.id.linear6, R.id.linear8}) {
			assertTrue(screen.findViewById(id) instanceof LinearLayout);
		}
		assertEquals("Calvalio", ((TextView) screen.findViewById(R.id.textview1)).getText().toString());
		assertTrue(screen.findViewById(R.id.textview2) instanceof TextView);
		assertTrue(screen.findViewById(R.id.switch1) instanceof Switch);
		assertTrue(screen.findViewById(R.id.button1) instanceof Button);
	}

	@Test
	public void buttonOpensPortal() {
		MainActivity activity = start();
		activity.findViewById(R.id.button1).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The intent must carry this exact address as its data.
		assertEquals("https://app-portal.example", opened.getDataString());
	}

	@Test
	public void switchWithoutPermissionOpensSettings() {
		MainActivity activity = start();
		ShadowSettings.setCanDrawOverlays(false);
		activity.findViewById(R.id.switch1).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
		// The data string names this app's package, so the settings screen opens for this app.
		assertEquals("package:calvalio.com", opened.getDataString());
		assertTrue(bubbles(activity).isEmpty());
	}

	@Test
	public void switchOnAddsBubble() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubbleOn(start()).getLayoutParams();
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
		assertEquals(Gravity.TOP | Gravity.START, params.gravity);
		assertEquals(0, params.x);
		// The bubble starts pinned to the top-start corner at (0, 500).
		assertEquals(500, params.y);
	}

	@Test
	public void dragMovesBubble() {
		View bubble = bubbleOn(start());
		View holder = bubble.findViewById(R.id.holder);
		touch(holder, MotionEvent.ACTION_DOWN, 100, 600);
		touch(holder, MotionEvent.ACTION_MOVE, 150, 650);
		touch(holder, MotionEvent.ACTION_UP, 150, 650);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
		// The finger moved from (100, 600) to (150, 650), a shift of 50 on each axis, so the
		// bubble goes from (0, 500) to (50, 550).
		assertEquals(50, params.x);
		assertEquals(550, params.y);
		// A drag must not count as a tap, so the content stays visible.
		assertEquals(View.VISIBLE, bubble.findViewById(R.id.content).getVisibility());
	}

	@Test
	public void tapTogglesContent() {
		View bubble = bubbleOn(start());
		View holder = bubble.findViewById(R.id.holder);
		tap(holder);
		// The first tap hides the content and the second shows it again.
		assertEquals(View.GONE, bubble.findViewById(R.id.content).getVisibility());
		tap(holder);
		assertEquals(View.VISIBLE, bubble.findViewById(R.id.content).getVisibility());
	}

	@Test
	public void switchOffRemovesBubbleOnce() {
		MainActivity activity = start();
		bubbleOn(activity);
		activity.findViewById(R.id.switch1).performClick();
		assertTrue(bubbles(activity).isEmpty());
		// on again without the permission adds no bubble, so the next off has none to remove
		ShadowSettings.setCanDrawOverlays(false);
		activity.findViewById(R.id.switch1).performClick();
		ShadowSettings.setCanDrawOverlays(true);
		// The window count is taken before the final off click, so that click must remove nothing
		// when no bubble is present.
		int before = windows(activity).size();
		activity.findViewById(R.id.switch1).performClick();
		assertEquals(before, windows(activity).size());
	}

	@Test
	public void recreateKeepsOneBubble() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		bubbleOn(controller.get());
		controller.recreate();
		// Recreating the activity must leave exactly one bubble, neither losing it nor adding a
		// duplicate. Destroying the activity must then remove it.
		assertEquals(1, bubbles(controller.get()).size());
		controller.pause().stop().destroy();
		assertTrue(bubbles(controller.get()).isEmpty());
	}

	@Test
	public void onlyShortStillTouchIsTap() throws Exception {
		View bubble = bubbleOn(start());
		View holder = bubble.findViewById(R.id.holder);
		View content = bubble.findViewById(R.id.content);
		touch(holder, MotionEvent.ACTION_DOWN, 100, 600);
		// A 10 px move on x alone, then on y alone, must not count as a tap.
		touch(holder, MotionEvent.ACTION_UP, 110, 600);
		touch(holder, MotionEvent.ACTION_DOWN, 100, 600);
		touch(holder, MotionEvent.ACTION_UP, 100, 610);
		touch(holder, MotionEvent.ACTION_DOWN, 100, 600);
		// A still touch held for about 200 ms must not count as a tap either.
		Thread.sleep(200);
		touch(holder, MotionEvent.ACTION_UP, 100, 600);
		// None of the three touches toggled the content, so it is still visible.
		assertEquals(View.VISIBLE, content.getVisibility());
		// A cancel event must not be reported as handled by the holder's touch listener.
		assertFalse(shadowOf(holder).getOnTouchListener().onTouch(holder, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 100, 600, 0)));
	}
}
