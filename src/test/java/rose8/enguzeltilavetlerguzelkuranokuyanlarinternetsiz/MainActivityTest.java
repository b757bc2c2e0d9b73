/*
 * Robolectric tests drive the player screen, MainActivity, through its buttons, seek bar and
 * lifecycle, then check the title, the button icon, the MediaPlayer state and the screen it opens
 * next. The static MainActivity.numre, which picks the track, is shared with the activity: tests
 * set it before building the activity and read it back after next and previous. setUp registers a
 * duration for every raw track so the shadow player can prepare them. Idling the main looper
 * advances the clock, which runs timed work such as playback completion and the position ticker.
 */
package rose8.enguzeltilavetlerguzelkuranokuyanlarinternetsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Robolectric decodes no audio, so each track gets this duration: 3 min 5.4 s. */
    private static final int DURATION = 185400;

    @Before
    public void setUp() throws Exception {
        // numre is static and outlives a test, so it is reset before any activity is built.
        MainActivity.numre = 0;
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Each static int field of R.raw holds a track id, read with getInt(null) because the
        // field is static; the android.resource URI built from it is the key under which the
        // shadow player finds that source's media info, and the second MediaInfo argument is a
        // preparation delay of zero.
        for (Field track : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + packageName + "/" + track.getInt(null)),
                    new MediaInfo(DURATION, 0));
        }
    }

    /**
     * numre is set before the build because the activity reads it while it is created; setup()
     * carries the activity to a resumed, visible state so views and listeners are ready.
     */
    private MainActivity open(int track) {
        MainActivity.numre = track;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives the drawable resource id the button's background was created from, so icons compare
     * against R.drawable constants instead of Drawable objects.
     */
    private static int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachTrackShowsItsTitleImageAndLength() {
        // Tracks run 0 to 19, and the expected title is found by its resource name muz_name_n.
        for (int n = 0; n < 20; n++) {
            MainActivity activity = open(n);
            TextView title = activity.findViewById(R.id.tv1);
            SeekBar seekBar = activity.findViewById(R.id.sb1);

            assertEquals(activity.getString(activity.getResources().getIdentifier(
                    "muz_name_" + n, "string", activity.getPackageName())), title.getText().toString());
            assertNotNull(activity.findViewById(R.id.iv1).getBackground());
            // The bar counts whole seconds: 185400 ms / 1000 gives a maximum of 185.
            assertEquals(DURATION / 1000, seekBar.getMax());
        }
    }

    @Test
    public void playPauseStartsAndPausesAndSwapsTheButton() {
        MainActivity activity = open(3);
        Button playPause = activity.findViewById(R.id.ll_btn2);
        // ll_btn2 is both play and pause, and its background shows what the next click will do.
        assertEquals(R.drawable.play_button_64px, background(playPause));

        playPause.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_button_64px2, background(playPause));

        playPause.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        // isPlaying is false when paused and when stopped alike, so the shadow state tells the two
        // apart.
        assertEquals(State.PAUSED, shadowOf(activity.mediaPlayer).getState());
        assertEquals(R.drawable.play_button_64px, background(playPause));
    }

    @Test
    public void nextAndPreviousWrapAndStopAPlayingTrack() {
        // Track 19 is the last, so next wraps to 0 and previous from 0 wraps back to 19.
        MainActivity activity = open(19);
        Button playPause = activity.findViewById(R.id.ll_btn2);
        TextView title = activity.findViewById(R.id.tv1);
        playPause.performClick();
        // The old player is kept because changing track puts a new player in the activity's
        // mediaPlayer field.
        MediaPlayer playing = activity.mediaPlayer;

        activity.findViewById(R.id.ll_btn3).performClick();
        assertEquals(0, MainActivity.numre);
        assertEquals(activity.getString(R.string.muz_name_0), title.getText().toString());
        // END is the shadow state after release(), so the playing player was released, not only
        // paused.
        assertEquals(State.END, shadowOf(playing).getState());
        assertEquals(R.drawable.play_button_64px, background(playPause));

        playPause.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.findViewById(R.id.ll_btn1).performClick();
        assertEquals(19, MainActivity.numre);
        assertEquals(activity.getString(R.string.muz_name_19), title.getText().toString());
        // The new track is loaded but not started, even though the one before it was playing.
        assertFalse(activity.mediaPlayer.isPlaying());

        // A player that is not playing is released too, and a track that ran to its end leaves
        // the next one ready to start.
        MediaPlayer unplayed = activity.mediaPlayer;
        activity.findViewById(R.id.ll_btn3).performClick();
        assertEquals(State.END, shadowOf(unplayed).getState());
        playPause.performClick();
        // Idling one second past the 185.4 s duration lets the shadow player run to completion.
        ShadowLooper.idleMainLooper(DURATION + 1000, TimeUnit.MILLISECONDS);
        MediaPlayer ended = activity.mediaPlayer;
        activity.findViewById(R.id.ll_btn1).performClick();
        assertEquals(State.END, shadowOf(ended).getState());
        // After completion the icon is reset to play, and the next click starts the new track.
        assertEquals(R.drawable.play_button_64px, background(playPause));
        playPause.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void draggingTheBarSeeksButTheTickerDoesNot() {
        MainActivity activity = open(5);
        SeekBar seekBar = activity.findViewById(R.id.sb1);

        // The listener is called directly with fromUser true, as a drag would; 65 seconds becomes
        // a seek to 65000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 65, true);
        ShadowLooper.idleMainLooper();
        assertEquals(65000, activity.mediaPlayer.getCurrentPosition());

        // A setProgress from code reaches the listener with fromUser false, and must not move the
        // player.
        seekBar.setProgress(30);
        ShadowLooper.idleMainLooper();
        assertEquals(65000, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void tickerShowsTheElapsedTime() {
        MainActivity activity = open(8);
        Button playPause = activity.findViewById(R.id.ll_btn2);
        playPause.performClick();
        // The shadow player's position advances with the looper clock, so 125.5 s of idling plays
        // 125500 ms.
        ShadowLooper.idleMainLooper(125500, TimeUnit.MILLISECONDS);
        // Paused at 125.5 s, so the next tick reads the same position whatever its phase.
        playPause.performClick();
        // One more second gives the ticker time to run and copy the paused position to the views.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // 125500 ms shows as whole seconds: progress 125, and 125 s as 2 min 05 s, each part
        // padded to two digits.
        assertEquals(125, ((SeekBar) activity.findViewById(R.id.sb1)).getProgress());
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.songLoc)).getText().toString());
    }

    @Test
    public void listButtonAndBackStopPlaybackAndOpenTheList() {
        MainActivity.numre = 2;
        // Built through a controller rather than open() so the same activity can later be paused,
        // stopped, restarted and destroyed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ll_btn2).performClick();
        MediaPlayer playing = activity.mediaPlayer;

        // The list button releases the player, clears mediaPlayer to null and starts SongsList.
        activity.findViewById(R.id.ll_btn0).performClick();
        assertEquals(State.END, shadowOf(playing).getState());
        assertNull(activity.mediaPlayer);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongsList.class.getName(), started.getComponent().getClassName());

        // Coming back to this screen loads the track again, and destroying it releases the player.
        controller.pause().stop().restart().resume();
        activity.findViewById(R.id.ll_btn2).performClick();
        playing = activity.mediaPlayer;
        assertTrue(playing.isPlaying());
        // The player started after the restart must be released by destroy as well.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(playing).getState());

        // A fresh activity on the same track checks the back key, which releases the player like
        // the list button and also opens SongsList.
        activity = open(2);
        activity.findViewById(R.id.ll_btn2).performClick();
        playing = activity.mediaPlayer;
        activity.onBackPressed();
        assertEquals(State.END, shadowOf(playing).getState());
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongsList.class.getName(), started.getComponent().getClassName());
    }
}
