/*
 * Finds the launcher activity through the package manager's launch intent rather than by name,
 * runs it, and prints the title, song rows and drawer labels. It then checks the class, nine songs
 * and eight drawer entries.
 */
package br.com.meldario.torcidafogao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The app's start: runs the manifest's MAIN/LAUNCHER activity and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's launcher entry. Its class is loaded by name
        // and narrowed to Activity so buildActivity accepts it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== " + home.getTitle() + " ==");
        ListView songs = home.findViewById(android.R.id.list);
        for (int i = 0; i < songs.getCount(); i++) {
            TextView row = (TextView) songs.getAdapter().getView(i, null, songs);
            System.out.println((i + 1) + ". " + row.getText());
        }
        System.out.println("-- menu --");
        ListAdapter menu = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            // Drawer adapter items are maps whose "name" key holds the label.
            System.out.println("* " + ((Map<?, ?>) menu.getItem(i)).get("name"));
        }

        assertEquals(AberturaActivity.class, launcher);
        assertEquals(9, songs.getCount());
        assertEquals(8, menu.getCount());
    }
}
