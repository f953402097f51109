/*
 * Builds the launcher activity named by the manifest, then opens the more-games screen through
 * GameUnit and prints its title and each row's name and description. launch turns a recorded
 * intent into a running activity by loading the class its component names and driving that class
 * through Robolectric's setup. This is needed because Robolectric only records started activities
 * and does not create them. openMoreGame is called only after gameListState reaches GOT_SUCCESS.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiger.TestSupport;
import com.brarerio.fm.XFighter.R;
import com.eltedor.util.GameUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start: brings up the game-services stand-in, launches the app's launcher activity
 * through Robolectric, then calls GameUnit as the game's native side would and prints what shows.
 * Not a test: README's test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunFighter {

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws Exception {
		// The unchecked cast holds only if the component names an Activity subclass. An unknown
		// class throws ClassNotFoundException, and an intent without a component throws a
		// NullPointerException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		TestSupport.startServer();
		Application app = RuntimeEnvironment.getApplication();
		Activity fighter = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("activity: " + fighter.getClass().getName());
		// The first child of android.R.id.content is the view the activity set as its content.
		System.out.println("content view: " + ((ViewGroup) fighter.findViewById(android.R.id.content)).getChildAt(0));

		GameUnit.init(fighter, 10, "1");
		TestSupport.await(() -> GameUnit.gameListState == GameUnit.GOT_SUCCESS);
		GameUnit.openMoreGame(fighter, "1");
		// openMoreGame starts its screen for a result. The recorded intent is replayed through
		// launch so the screen's views can be read.
		Activity screen = launch(shadowOf(fighter).getNextStartedActivityForResult().intent);
		System.out.println("opened: " + screen.getClass().getName() + " \""
				+ ((TextView) screen.findViewById(R.id.title_name)).getText() + "\"");
		ViewGroup rows = screen.findViewById(R.id.gamelist_layout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			System.out.println("  " + ((TextView) row.findViewById(R.id.name)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.descrption)).getText());
		}
	}
}
