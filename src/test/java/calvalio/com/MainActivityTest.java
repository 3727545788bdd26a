package calvalio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launcherStartsMainScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("calvalio.com");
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
		assertEquals("https://app-portal.example", opened.getDataString());
	}
}
