// Atrapa (stand-in) SDK reklam Google Mobile Ads: rozmiar banera w dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int szerokość;
    final int wysokość;

    AdSize(int szerokość, int wysokość) {
        this.szerokość = szerokość;
        this.wysokość = wysokość;
    }

    //Zostawia podaną szerokość, z wysokością zwykłego banera: 50 dp
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK chooses an adaptive height for the device.
        return new AdSize(width, 50);
    }
}
