package ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into the top and bottom places of a screen and loads it.
 */
public class BannerAdsLoader {

    /**
     * unitIdString is a string resource id, resolved through each place's context; both places get
     * the same unit.
     */
    public void load(LinearLayout top, LinearLayout bottom, int unitIdString) {
        for (LinearLayout layout : new LinearLayout[]{top, bottom}) {
            // A view has one parent, so each place gets its own AdView.
            AdView adView = new AdView(layout.getContext());
            adView.setAdUnitId(layout.getContext().getString(unitIdString));
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
