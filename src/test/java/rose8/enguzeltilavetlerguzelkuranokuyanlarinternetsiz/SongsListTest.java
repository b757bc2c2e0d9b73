/*
 * Robolectric tests for SongsList, the track list. Its rows must hold the twenty titles of the
 * muzik_list array in order, and tapping a row must store the row index in the static
 * MainActivity.numre and start MainActivity. Back must move the task to the background. setUp
 * resets numre and builds a fresh, resumed list for each test.
 */
package rose8.enguzeltilavetlerguzelkuranokuyanlarinternetsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongsListTest {

    private SongsList activity;
    private ListView listView;

    @Before
    public void setUp() {
        // Static, so reset here to keep a value from an earlier test out.
        MainActivity.numre = 0;
        activity = Robolectric.buildActivity(SongsList.class).setup().get();
        listView = activity.findViewById(R.id.listView);
    }

    @Test
    public void listShowsTheTwentyTitlesInTrackOrder() {
        String[] titles = activity.getResources().getStringArray(R.array.muzik_list);
        assertEquals(20, titles.length);
        assertEquals(20, listView.getAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            assertEquals(titles[i], listView.getAdapter().getItem(i));
        }
        // Row i pairs with the string muz_name_i, the title MainActivity shows for track i.
        assertEquals(activity.getString(R.string.muz_name_0), listView.getAdapter().getItem(0));
        assertEquals(activity.getString(R.string.muz_name_19), listView.getAdapter().getItem(19));
    }

    @Test
    public void pickingARowSetsTheTrackAndStartsThePlayer() {
        // The row position becomes the track number directly.
        shadowOf(listView).performItemClick(7);

        assertEquals(7, MainActivity.numre);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        activity.onBackPressed();

        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
