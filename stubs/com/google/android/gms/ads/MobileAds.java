// Atrapa (stand-in) SDK reklam Google Mobile Ads: nie ma go w dostępnych repozytoriach.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    //Bez usługi reklam nie ma czego uruchamiać: od razu zgłasza koniec inicjalizacji
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before initialize returns; the SDK reports completion asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
