/*
 * Shows track titles from the muzik_list string array in a list and opens the player screen on the
 * tapped one. The banner and interstitial ads are set up as in the player screen. A tap writes the
 * row position into MainActivity.numre before starting MainActivity, whose controlNumre reads it.
 */
package rose8.enguzeltilavetlerguzelkuranokuyanlarinternetsiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class SongsList extends AppCompatActivity {

    String[] muzikList;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_list);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adViewMain);
        mAdView.loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Row positions are used directly as track indexes, so the order of this array must match
        // the index branches in MainActivity.controlNumre.
        muzikList = getResources().getStringArray(R.array.muzik_list);

        ListView listView = findViewById(R.id.listView);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,android.R.id.text1, muzikList);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // nextInt(4) + 1 gives 1 to 4, so with a loaded ad the interstitial shows on about
                // one tap in four.
                int roll = new Random().nextInt(4) + 1;
                    if (mInterstitialAd.isLoaded() && roll == 3){
                        mInterstitialAd.show();
                    }
                // Set before startActivity so the player screen finds the chosen index when it
                // loads a track.
                MainActivity.numre = position;
                Intent intent = new Intent(SongsList.this, MainActivity.class);
                    SongsList.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing this screen, so back never
        // returns from the list to the player.
        moveTaskToBack(true);
    }
}
