/*
 * Presents a TV infrared remote control screen and shows an AdMob banner under the chosen layout.
 * On start, onCreate reads the saved remote choice and inflates the matching layout: the start
 * chooser or one of three remote layouts. Choosing a remote saves the choice, swaps the layout and
 * reloads the banner. Each key handler sends one code array from the ListaKoduw object through
 * WyslijSygnalIR. Back returns to the chooser, and a second press within four seconds closes the
 * activity.
 */
package com.ixlefen.krugermatzirremote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The public methods taking a View are click handlers bound by name from the layouts, so their
 * names and signatures must stay as they are.
 */
public class Main extends AppCompatActivity {

    //Ta aplikacja używa banner'a AdMob
    private FrameLayout adContainerView;
    /**
     * Holds the banner currently shown; loadBanner replaces it on every layout switch, and the
     * lifecycle methods forward pause, resume and destroy to it.
     */
    private AdView adView;

    //ID jednostki reklamowej admob
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //Obiekt zawierający listę z pilotami
    ListaKoduw lista;

    //Nadajnik podczerwieni
    ConsumerIrManager CIR;

    //Wibracja przy naciskaniu przycisków
    Vibrator wibrator;

    //Zawiera informację który pilot jest domyślny
    SharedPreferences save;

    /**
     * Zero means no remote has been chosen yet, and onCreate then shows the chooser screen.
     */
    int domyślnypilot = 0; //1-fullpilot 2-minipilot 3-corepilot

    /**
     * Being static, the value is shared by every instance of the activity; zero means no recent
     * press, so the next Back only shows the toast.
     */
    private static long back_pressed; // czas ostatniego naciśnięcia BACK

    /**
     * Carrier frequency in hertz passed with every code.
     */
    int czenstotliwoścNośna = 38000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
        // The remote choice is read from the named preferences file that ZapiszPrefy writes, not
        // from the default preferences held in save.
        save = PreferenceManager.getDefaultSharedPreferences(this);
        domyślnypilot = getSharedPreferences("PREFERENCJE_KM_Remote", Context.MODE_PRIVATE).getInt("Pilot", domyślnypilot);}catch (Exception e){e.printStackTrace();}

        // A stored value outside 0 to 3 sets no layout, and the findViewById call below then
        // returns null.
        if(domyślnypilot==0)setContentView(R.layout.start_activity);
        if(domyślnypilot==1)setContentView(R.layout.fulpilot);
        if(domyślnypilot==2)setContentView(R.layout.minipilot);
        if(domyślnypilot==3)setContentView(R.layout.corepilot);




        // The lookup can return null on devices without an IR feature, hence the null check before
        // hasIrEmitter.
        CIR = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);

        if(CIR == null || !CIR.hasIrEmitter()){ //jeśli nie ma nadajnika
            Powiadomienie();
        }

        wibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE); //włączenie wibracji
        lista = new ListaKoduw(); //Ładowanie listy z sygnałami

        // Wczytaj AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // If the current layout has no adCont view, post throws a NullPointerException, which is
        // caught here so the activity still opens without a banner.
        try{
            adContainerView = findViewById(R.id.adCont);

            // Posting defers loadBanner until the container has been attached and laid out.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
        }catch (Exception e) {e.printStackTrace(); //jeśli błąd i nie wciąga reklamy
        }

    }

    //ZAPIS/ODCZYT INFORMACJI KTÓRY PILOT DOMYŚLNY
    public void ZapiszPrefy(int i) {
        // apply writes asynchronously, so the field is also updated right away for the rest of
        // this session.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PREFERENCJE_KM_Remote", Context.MODE_PRIVATE).edit();
        editor.putInt("Pilot", i);
        editor.apply();
        domyślnypilot=i;
    }


    //Kliknięcie w napisy fulpilot minipilot i corepilot - wczytaj właściwa opcję
    public void Fullpilot(View v) {
        // The new layout replaces every view, so the banner container must be looked up again and
        // a fresh banner loaded into it; resetting back_pressed makes the next Back press show the
        // toast instead of closing.
        setContentView(R.layout.fulpilot);
        back_pressed = 0;
        ZapiszPrefy(1);

        adContainerView = findViewById(R.id.adCont);

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }

    public void Minipilot(View v) {
        setContentView(R.layout.minipilot);
        back_pressed = 0;
        ZapiszPrefy(2);

        adContainerView = findViewById(R.id.adCont);

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }

    public void Corepilot(View v) {

        setContentView(R.layout.corepilot);
        back_pressed = 0;
        ZapiszPrefy(3);

        adContainerView = findViewById(R.id.adCont);

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

    }

    //Metody wysyłające sygnał IR
    public void PowerOn(View v) {
        // Every key handler follows this pattern: it looks up the key's pattern in lista and sends
        // it at the shared carrier frequency.
        WyslijSygnalIR(czenstotliwoścNośna, lista.Power);
    }

    public void Mute(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.Mute);
    }

    public void N1(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n1);
    }

    public void N2(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n2);
    }

    public void N3(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n3);
    }

    public void N4(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n4);
    }

    public void N5(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n5);
    }

    public void N6(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n6);
    }

    public void N7(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n7);
    }

    public void N8(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n8);
    }

    public void N9(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n9);
    }

    public void N0(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.n0);
    }

    public void SUBTITLE(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SUBTITLE);
    }

    public void YOUTUBE(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.YOUTUBE);
    }

    public void NETFLIX(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.NETFLIX);
    }

    public void VOLPLUS(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.VOLPLUS);
    }

    public void VOLMINUS(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.VOLMINUS);
    }

    public void CHPLUS(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.CHPLUS);
    }

    public void CHMINUS(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.CHMINUS);
    }

    public void TV(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.TV);
    }

    public void SOURCE(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SOURCE);
    }

    public void USB(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.USB);
    }

    public void INFO(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.INFO);
    }

    public void MENU(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.MENU);
    }

    public void ECO(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.ECO);
    }

    public void SETINGS(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SETINGS);
    }

    public void HOME(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.HOME);
    }

    public void AROWLEFT(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.AROWLEFT);
    }

    public void AROWRIGHT(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.AROWRIGHT);
    }

    public void AROWUP(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.AROWUP);
    }

    public void AROWDOWN(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.AROWDOWN);
    }

    public void OK(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.OK);
    }

    public void BACK(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.BACK);
    }

    public void EXIT(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.EXIT);
    }

    public void R(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.R);
    }

    public void G(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.G);
    }

    public void Y(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.Y);
    }

    public void B(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.B);
    }

    public void SLEEP(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SLEEP);
    }

    public void ZOOMDOWN(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.ZOOMDOWN);
    }

    public void ZOOMUP(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.ZOOMUP);
    }

    public void CHLIST(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.CHLIST);
    }

    public void TEXT(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.TEXT);
    }

    public void GUIDE(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.GUIDE);
    }

    public void PRECH(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.PRECH);
    }

    public void FAV(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.FAV);
    }

    public void PRZEWINDOTYLU(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.PRZEWINDOTYLU);
    }

    public void PRZEWINDOPRZODU(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.PRZEWINDOPRZODU);
    }

    public void SKOCZWTYL(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SKOCZWTYŁ);
    }

    public void SKOCZWPRZUD(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.SKOCZWPRZUD);
    }

    public void REC(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.REC);
    }

    public void PLAY(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.PLAY);
    }

    public void STOP(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.STOP);
    }

    public void LANG(View v) {
        WyslijSygnalIR(czenstotliwoścNośna, lista.LANG);
    }

    //Wysyłanie sygnału IR
    public void WyslijSygnalIR(int carierFrequen, int[] pattern) {
        // Emitter presence is checked again on every press, so a missing emitter brings up the
        // dialog each time rather than throwing.
        if (CIR != null && CIR.hasIrEmitter()) {
            // For ConsumerIrManager.transmit, the pattern alternates on and off durations in
            // microseconds, starting with on.
            CIR.transmit(carierFrequen, pattern);
            // A 1 ms vibration gives a short tap as feedback on devices that have a vibrator.
            if(wibrator.hasVibrator()) wibrator.vibrate(1);
        } else {//jesli pilot nie ma IR
            Powiadomienie();
        }
    }

    //Wyświetla dialog jesli nie mozna uzyc IR
    public void Powiadomienie(){

        //otwórz customowy dialog
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Main.this);
        // Inflating with a null root is fine here, because the dialog becomes the view's parent
        // through setView.
        View mView = getLayoutInflater().inflate(R.layout.powiadomienie, null);
        Button mOK = mView.findViewById(R.id.buttonOK); //mOK - to ten przycisk w powiadomieniu
        mBuilder.setView(mView); //ładuj okno powiadomienia
        // The dialog is final so the OK listener below can capture it and close it.
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show(); //pokaż okno

        //Nadawanie przyciskowi ok jego funkcji
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel(); //zamknij okno powiadomienia
            }
        });
    }

    //przycisk X
    public void zamknijap(View v) {
        // Only this activity is finished; no remote choice is changed.
        finish(); //wyjscie z aplikacji
    }

    //Obsługa przycisku BACK
    @Override
    public void onBackPressed() {
        // The saved choice is not touched, so the next launch still opens the last chosen remote
        // even though Back returns to the chooser.
        setContentView(R.layout.start_activity); //cofnij do start_activity

        // Example: back_pressed is 0 and the press comes at t=10000, so 4000 > 10000 is false and
        // the toast shows. A second press at t=12500 gives 14000 > 12500, which closes the
        // activity.
        if(back_pressed +4000 > System.currentTimeMillis())super.onBackPressed(); //zamknij aplikację pod warunkiem czasu
        else Toast.makeText(getBaseContext(), "Wciśnij jeszcze raz, aby zamknąć!", Toast.LENGTH_SHORT).show();
        // Recorded after the check, so each press opens a new four second window.
        back_pressed = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume,
        // mirroring the activity's own state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner's resources before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the AdView and put it into the container.
        if (adView != null) adView.destroy();
        // Any earlier banner was destroyed on the line above, because every layout switch creates
        // a new AdView and the old one would otherwise stay alive detached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears whatever the container held before adding the new banner, so only one ad view
        // sits in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Banner size based on the screen width
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and an AdView accepts its size only once, which is
        // another reason a new view is built each time.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Measures the full display width, not the width of the container.
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to density independent units; for example 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
