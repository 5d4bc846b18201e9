// Atrapa (stand-in) SDK reklam Google Mobile Ads: zamiast reklamy po loadAd pokazuje szary pasek
// z napisem "Reklama" w rozmiarze z setAdSize. Nie łączy się z żadną usługą reklam.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize rozmiar;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Ignored here; the real view needs this id to request an ad.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {
        rozmiar = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.GRAY);
        setText("Reklama");
    }

    /**
     * Empty, unlike the SDK, which pauses the ad.
     */
    public void pause() {}

    public void resume() {}

    //Usuwa wyświetlaną reklamę
    public void destroy() {
        setBackground(null);
        setText(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rozmiar == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float gęstość = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(rozmiar.szerokość * gęstość), Math.round(rozmiar.wysokość * gęstość));
    }
}
