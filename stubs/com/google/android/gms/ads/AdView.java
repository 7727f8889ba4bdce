// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): a banner is a plain
// grey box that shows once it is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(INVISIBLE);
    }

    // as high as a banner, not as its parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Shows the box at once and fetches nothing, unlike the SDK's network load.
     */
    public void loadAd(AdRequest request) {
        setContentDescription(adUnitId);
        setVisibility(VISIBLE);
    }
}
