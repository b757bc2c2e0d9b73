/*
 * Plays one of twenty bundled recordings on a single screen, picked by the static index numre that
 * the list screen sets before starting this activity. onCreate sets up the ads and binds the views
 * with setIds. It then calls controlNumre, which loads the image, title and MediaPlayer for the
 * current index and sizes the seek bar in seconds. A self-reposting runnable then keeps the seek
 * bar and time label in step with playback. The buttons step the index with wrap-around, toggle
 * play and pause, or open the list; back and next release the old player before controlNumre
 * replaces the shared mediaPlayer field.
 */
package rose8.enguzeltilavetlerguzelkuranokuyanlarinternetsiz;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    ImageView imageView;
    TextView songName, songLocation;
    SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    /**
     * Tracks what the play/pause button currently means: true after the user starts playback, and
     * reset to false each time a track is stopped, released or swapped.
     */
    boolean playStat = false;
    Button listButton, backButton, ppButton, nextButton;
    /**
     * Created with no looper argument while the activity is built on the main thread, so posted
     * runnables run on the UI thread; onDestroy empties its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Static, so it outlives this activity and is shared with SongsList, which writes the tapped
     * list position here before starting this screen. controlNumre has branches only for 0 to 19,
     * and back and next keep it in that range by wrapping.
     */
    public static int numre = 0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion callback is empty, and the ad requests below are made right away without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The interstitial is requested once here and again after each close, so the random rolls
        // in the button handlers can find a loaded ad later.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Must run before controlNumre, which writes to imageView, songName and seekBar.
        setIds();
        // Creates the player for the current index but does not start it; playStat stays false
        // until the play button is pressed.
        controlNumre();
        // Called from onCreate, which already runs on the UI thread, so this runs at once. It
        // reposts itself every 1000 ms while mediaPlayer is non-null. Once mediaPlayer is null, or
        // a call throws, it is not posted again, and onDestroy removes it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ( mediaPlayer != null){
                    try {
                        // Milliseconds to whole seconds, truncated, which matches the seek bar
                        // maximum set in controlNumre. Example: 65400 ms gives 65.
                        int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                        seekBar.setProgress(currentPosition);
                        // These are the seconds left after whole hours, so the
                        // minutes wrap at 60. Example: 3725 s gives 125, then 125 / 60 = 2 minutes
                        // and 3725 % 60 = 5 seconds, shown as "02:05".
                        int secondsPastHour = currentPosition % 3600;
                        int minutes = secondsPastHour / 60;
                        int seconds = currentPosition % 60;
                        songLocation.setText(String.format("%02d:%02d", minutes, seconds));
                        // Reposted only after every step above has succeeded, so the timer keeps
                        // going only on that path.
                        mHandler.postDelayed(this, 1000);
                    }catch (Exception e ){
                    }
                }
            }
        });

        // Stops, releases and nulls the player only while it is playing; a paused player is left
        // as it is. onRestart reloads only when the field is null.
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    ppButton.setBackgroundResource(R.drawable.play_button_64px);
                    playStat = false;
                }
                Intent intent = new Intent(MainActivity.this, SongsList.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // Moves to the previous track, wrapping from the first to the last. Example: numre 0
        // becomes -1, which is turned into 19.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // Released whether playing or not, because controlNumre will create a new player
                // and overwrite the field.
                mediaPlayer.release();
                ppButton.setBackgroundResource(R.drawable.play_button_64px);
                playStat = false;
                numre--;
                if (numre == -1) {
                    numre = 19;
                }
                // nextInt(5) + 1 gives 1 to 5, so with a loaded ad the interstitial shows on about
                // one tap in five.
                int roll = new Random().nextInt(5) + 1;
                if (mInterstitialAd.isLoaded() && roll == 3) {
                    mInterstitialAd.show();
                }
                controlNumre();
            }
        });

        ppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, and its new value picks the action: true starts,
                // false pauses. Pause keeps the position, so the next start resumes there.
                playStat = !playStat;
                    if (playStat) {
                        mediaPlayer.start();
                        ppButton.setBackgroundResource(R.drawable.pause_button_64px2);
                    } else {
                        ppButton.setBackgroundResource(R.drawable.play_button_64px);
                        mediaPlayer.pause();
                    }
            }
        });

        // Moves to the next track, wrapping from the last back to the first. Example: numre 19
        // becomes 20, which is turned into 0.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                ppButton.setBackgroundResource(R.drawable.play_button_64px);
                playStat = false;
                numre++;
                if (numre == 20)
                    numre = 0;
                int roll = new Random().nextInt(5) + 1;
                if (mInterstitialAd.isLoaded() && roll == 3) {
                    mInterstitialAd.show();
                }
                controlNumre();
            }
        });

        // Progress is in seconds. The timer's setProgress calls arrive with fromUser false, so
        // only a user drag seeks and the timer's updates never seek back. Example: dragging to 65
        // seeks to 65000 ms.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if( mediaPlayer != null && fromUser ){
                    mediaPlayer.seekTo(progress * 1000);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Looks up views in the activity_main layout, so it must run after setContentView.
     */
    void setIds(){
        imageView = findViewById(R.id.iv1);
        songName = findViewById(R.id.tv1);
        songLocation = findViewById(R.id.songLoc);
        seekBar = findViewById(R.id.sb1);
        listButton = findViewById(R.id.ll_btn0);
        backButton = findViewById(R.id.ll_btn1);
        ppButton = findViewById(R.id.ll_btn2);
        nextButton = findViewById(R.id.ll_btn3);
    }

    /**
     * Each index 0 to 19 has its own branch. The branch sets the background image, the title
     * string and a new MediaPlayer for one raw resource. The seek bar maximum is then sized from
     * that player.
     */
    void controlNumre(){
        if (numre == 0){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a0kucukhafiz);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_0);
            mediaPlayer = MediaPlayer.create(this,R.raw.a0kucukhafizdankurantilaveti);
        }
        if (numre == 1){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a1hastahaneamca);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_1);
            mediaPlayer = MediaPlayer.create(this,R.raw.a1hastahaneodasindaamcamizdanmuhtesemkurantilaveti);
        }
        if (numre == 2){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a2screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_2);
            mediaPlayer = MediaPlayer.create(this,R.raw.a2dogadakuranormandakuranokuma);
        }
        if (numre == 3){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a3uludagzirvesi);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_3);
            mediaPlayer = MediaPlayer.create(this,R.raw.a3uludagzirvederahmansuresi);
        }
        if (numre == 4){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a4screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_4);
            mediaPlayer = MediaPlayer.create(this,R.raw.a4tuylerurperticikurantilaveti);
        }
        if (numre == 5){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.doga);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_5);
            mediaPlayer = MediaPlayer.create(this,R.raw.a5cemaatkendindengeciyor);
        }
        if (numre == 6){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a6unnamed);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_6);
            mediaPlayer = MediaPlayer.create(this,R.raw.a6olmedenoncedinlenmesigerekenkurantilaveti);
        }
        if (numre == 7){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a7daglar);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_7);
            mediaPlayer = MediaPlayer.create(this,R.raw.a7mubarektenguzeltilavet);
        }
        if (numre == 8){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a8nur);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_8);
            mediaPlayer = MediaPlayer.create(this,R.raw.a8nursuresiancabukadarguzelokunurdu);
        }
        if (numre == 9){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.kudus);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_9);
            mediaPlayer = MediaPlayer.create(this,R.raw.a91mescidiaksakudussabahnamazi);
        }
        if (numre == 10){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.doga3);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_10);
            mediaPlayer = MediaPlayer.create(this,R.raw.a93hocamizdancoktatlibirtilavet);
        }
        if (numre == 11){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a94);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_11);
            mediaPlayer = MediaPlayer.create(this,R.raw.a94muhtesemkiraathasrsuresi);
        }
        if (numre == 12){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a95medine);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_12);
            mediaPlayer = MediaPlayer.create(this,R.raw.a95medinedesabahezanimuhtesemgozyaslarinizitutamayacaksiniz);
        }
        if (numre == 13){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a96screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_13);
            mediaPlayer = MediaPlayer.create(this,R.raw.a96kucukkizdanmuhtesemsoyleyis);
        }
        if (numre == 14){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a97screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_14);
            mediaPlayer = MediaPlayer.create(this,R.raw.a97nicesaklimucevherlervar);
        }
        if (numre == 15){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a98screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_15);
            mediaPlayer = MediaPlayer.create(this,R.raw.a98minikkardesimizdentekvirsuresi);
        }
        if (numre == 16){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a991yasayandayi);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_16);
            mediaPlayer = MediaPlayer.create(this,R.raw.a991soylerkenyasayandayimiz);
        }
        if (numre == 17){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.doga2);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_17);
            mediaPlayer = MediaPlayer.create(this,R.raw.a992kuranayetleriokurkenkendindengecenabimiz);
        }
        if (numre == 18){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.a99screenshot_1);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_18);
            mediaPlayer = MediaPlayer.create(this,R.raw.a99muhtesemcocukmuhtesemsoyleyis);
        }
        if (numre == 19){
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.teknefes);
            imageView.setBackground(drawable);
            songName.setText(R.string.muz_name_19);
            mediaPlayer = MediaPlayer.create(this,R.raw.a9teknefestefatihaeliflammimokudu);
        }
        // getDuration is in milliseconds, and dividing by 1000 gives whole seconds. Example:
        // 125400 ms gives a maximum of 125, the same unit the timer and the seek listener use.
        seekBar.setMax(mediaPlayer.getDuration()/1000);
    }

    /**
     * The list button releases the player and sets it to null, so a return to this screen loads
     * the track again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaPlayer == null) {
            controlNumre();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending progress runnable so it cannot run again after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // The field can be null here because the list button nulls it after releasing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of finishing, back opens the list screen. A playing track is stopped and
        // released first, while a paused player is left as it is.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            ppButton.setBackgroundResource(R.drawable.play_button_64px);
            playStat = false;
            Intent intent = new Intent(MainActivity.this, SongsList.class);
            MainActivity.this.startActivity(intent);
        }else {
            Intent intent = new Intent(MainActivity.this, SongsList.class);
            MainActivity.this.startActivity(intent);
        }
    }

}
