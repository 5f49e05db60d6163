package syrodex.filmizeplus;

import app.player.AdLoadCallback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import interstitial.Interstitial;

/**
 * Existe só para carregar e mostrar um intersticial; fecha quando o anúncio termina ou falha.
 */
public class HelperActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callback kind 0 is expected to close this activity when the ad ends or fails.
        Interstitial.load(this, getString(R.string.ad_unit_id), new AdLoadCallback(this, 0));
    }
}
