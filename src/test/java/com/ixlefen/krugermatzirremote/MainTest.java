/*
 * Robolectric tests of Main. Before each test the fake NadajnikIR is registered as the consumer IR
 * service, so every frame Main transmits lands in its lists. Each test starts the activity, finds
 * views by their exact text and clicks them. It then checks the recorded frames and frequencies,
 * dialogs, toasts, the vibrator and the remote number saved under "Pilot" in shared preferences.
 */
package com.ixlefen.krugermatzirremote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.IConsumerIrService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixlefen.krugermatzirremote.atrapy.NadajnikIR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

//Main instrumentowany: System.currentTimeMillis w onBackPressed idzie z zegarem Robolectric
@Config(instrumentedPackages = "com.ixlefen.krugermatzirremote")
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * JUnit makes a new test instance for each test, so every test starts with empty recording
     * lists and maNadajnik set to true.
     */
    NadajnikIR nadajnik = new NadajnikIR();

    @Before
    public void zarejestrujNadajnik() {
        // This must run before start(), because Main looks up the IR service while the activity
        // starts.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, nadajnik);
    }

    private static Main start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /**
     * Returns 0 when nothing has been saved yet. After a remote is chosen the value is 1, 2 or 3
     * for FullPilot, MiniPilot and CorePilot.
     */
    private static int zapisanyPilot() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREFERENCJE_KM_Remote", Context.MODE_PRIVATE).getInt("Pilot", 0);
    }

    //Wszystkie przyciski pod v, w kolejności z układu
    private static List<Button> przyciski(View v, List<Button> lista) {
        // The walk is depth-first, parent before children, so the list follows the order of the
        // layout.
        if (v instanceof Button) lista.add((Button) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) przyciski(((ViewGroup) v).getChildAt(i), lista);
        return lista;
    }

    private static List<Button> przyciski(Activity a) {
        return przyciski(a.findViewById(android.R.id.content), new ArrayList<>());
    }

    //Widok na ekranie z dokładnie tym napisem albo null
    private static View widok(Activity a, String napis) {
        ArrayList<View> znalezione = new ArrayList<>();
        // findViewsWithText matches any text that contains the string, ignoring case, so "X" would
        // also find "EXIT" and "NETFLIX". Only an exact match is returned.
        a.findViewById(android.R.id.content).findViewsWithText(znalezione, napis, View.FIND_VIEWS_WITH_TEXT);
        for (View v : znalezione) if (((TextView) v).getText().toString().equals(napis)) return v;
        return null;
    }

    @Test
    public void startPokazujeWyborPilotaIPowiadomienieBezNadajnika() {
        // With the service unavailable, Main shows its notice dialog at start, which the test then
        // asserts.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        Main main = start();
        for (String napis : new String[] {"FullPilot", "MiniPilot", "CorePilot", "X"}) assertNotNull(widok(main, napis));
        Dialog powiadomienie = ShadowDialog.getLatestDialog();
        assertTrue(powiadomienie.isShowing());
        assertNotNull(powiadomienie.findViewById(R.id.buttonOK));
        widok(main, "CorePilot").performClick();
        widok(main, "MUTE").performClick();
        // A button clicked without a transmitter opens a new dialog rather than reusing the one
        // shown at start.
        assertNotSame(powiadomienie, ShadowDialog.getLatestDialog());
    }

    @Test
    public void wybranyPilotJestZapisanyIOtwieranyPrzyNastepnymStarcie() {
        String[] nazwy = {"FullPilot", "MiniPilot", "CorePilot"};
        // These are the button counts of the three layouts; 54 equals the number of frames in
        // ListaKoduw.
        int[] liczbaPrzyciskow = {54, 33, 16};
        for (int i = 0; i < 3; i++) {
            Main main = start();
            // From the second run on, the saved remote opens at start, so back is needed to reach
            // the selection screen.
            if (i > 0) main.onBackPressed(); //powrót do start_activity
            widok(main, nazwy[i]).performClick();
            assertEquals(liczbaPrzyciskow[i], przyciski(main).size());
            assertEquals(i + 1, zapisanyPilot());
            // A fresh activity reopens the saved remote without showing the selection screen.
            assertEquals(liczbaPrzyciskow[i], przyciski(start()).size());
        }
    }

    @Test
    public void przyciskWysylaSwojKodIWibrujeGdyJestWibracja() {
        Main main = start();
        widok(main, "FullPilot").performClick();
        // The shadow records the length of the last vibration. Without a vibrator Main does not
        // vibrate, so the length stays 0; with one, the click gives 1 ms.
        shadowOf(main.wibrator).setHasVibrator(false);
        widok(main, "POWER").performClick();
        assertEquals(0, shadowOf(main.wibrator).getMilliseconds());

        shadowOf(main.wibrator).setHasVibrator(true);
        widok(main, "POWER").performClick();
        assertEquals(1, shadowOf(main.wibrator).getMilliseconds());
        // Both clicks transmitted, including the one made while there was no vibrator.
        assertEquals(Arrays.asList(38000, 38000), nadajnik.częstotliwości);
        // Index 1 is the second click, which must carry the same frame that a new ListaKoduw
        // builds for Power.
        assertArrayEquals(new ListaKoduw().Power, nadajnik.wzory.get(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void kazdyPrzyciskKazdegoPilotaWysylaWlasnaRamke() {
        for (String nazwa : new String[] {"FullPilot", "MiniPilot", "CorePilot"}) {
            Main main = start();
            main.onBackPressed();
            widok(main, nazwa).performClick();
            // The fake is shared across the loop, so the previous remote's frames are cleared
            // first.
            nadajnik.wzory.clear();
            nadajnik.częstotliwości.clear();
            List<Button> lista = przyciski(main);
            for (int i = 0; i < lista.size(); i++) {
                lista.get(i).performClick();
                // Each click adds exactly one frame; the button's text names the failing button.
                assertEquals(lista.get(i).getText().toString(), i + 1, nadajnik.wzory.size());
            }
            Set<String> ramki = new HashSet<>();
            for (int[] w : nadajnik.wzory) ramki.add(Arrays.toString(w));
            // As many distinct frames as buttons means no two buttons of one remote send the same
            // code.
            assertEquals(lista.size(), ramki.size());
            assertEquals(Collections.nCopies(lista.size(), 38000), nadajnik.częstotliwości);
        }
    }

    @Test
    public void bezNadajnikaPrzyciskPokazujePowiadomienieZamykaneOK() {
        // The service still exists but reports no emitter, so Main shows the notice at start. It
        // is closed with OK before a remote is chosen.
        nadajnik.maNadajnik = false;
        Main main = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        widok(main, "CorePilot").performClick();

        widok(main, "MUTE").performClick();
        Dialog powiadomienie = ShadowDialog.getLatestDialog();
        assertTrue(powiadomienie.isShowing());
        // No frame was recorded for the MUTE click.
        assertTrue(nadajnik.wzory.isEmpty());
        powiadomienie.findViewById(R.id.buttonOK).performClick();
        assertFalse(powiadomienie.isShowing());
    }

    @Test
    public void backWracaDoWyboruADrugiBackW4sZamyka() {
        Main main = start();
        widok(main, "MiniPilot").performClick();
        //Zegar Robolectric zaczyna prawie od 0, a back_pressed po wyborze pilota jest 0
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first back from a remote returns to the selection screen and shows the toast instead
        // of closing.
        main.onBackPressed();
        assertNotNull(widok(main, "FullPilot"));
        assertEquals("Wciśnij jeszcze raz, aby zamknąć!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Five seconds exceed the 4 s window, so this back restarts the window rather than
        // closing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // Three seconds after the previous back is inside the window, so this press closes the
        // activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Closing keeps the MiniPilot choice, which is saved as 2.
        assertEquals(2, zapisanyPilot());
    }

    @Test
    public void xZamykaAplikacje() {
        Main main = start();
        widok(main, "X").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void banerWypelniaSzerokoscEkranuIJestNiszczonyZAktywnoscia() {
        // The controller is kept so the test can drive the lifecycle to destroy later.
        ActivityController<Main> kontroler = Robolectric.buildActivity(Main.class).setup();
        Main main = kontroler.get();
        widok(main, "FullPilot").performClick();
        // Runs the tasks queued on the main looper before the banner is inspected.
        shadowOf(getMainLooper()).idle();

        FrameLayout adCont = main.findViewById(R.id.adCont);
        assertEquals(1, adCont.getChildCount());
        AdView baner = (AdView) adCont.getChildAt(0);
        assertEquals("Reklama", baner.getText().toString());
        // The stub measures width as dp times density, so Main must request the screen width in
        // dp: 720 px at density 2 needs 360 dp.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, baner.getWidth());

        kontroler.pause().resume().stop().destroy();
        // The stub's destroy clears the text, so an empty string shows that Main destroyed the
        // banner along with the activity.
        assertEquals("", baner.getText().toString());
    }

    @Test
    public void kazdaRamkaJestRamkaNEC() throws Exception {
        Set<Integer> komendy = new HashSet<>();
        for (Field pole : ListaKoduw.class.getDeclaredFields()) {
            // Only the button arrays are checked; the int ADRES is skipped.
            if (pole.getType() != int[].class) continue;
            int[] w = (int[]) pole.get(new ListaKoduw());
            assertEquals(pole.getName(), 68, w.length);
            assertEquals(9000, w[0]);
            assertEquals(4500, w[1]);
            assertEquals(560, w[66]);
            int[] bajty = new int[4];
            for (int i = 0; i < 32; i++) {
                assertEquals(560, w[2 + 2 * i]);
                assertTrue(w[3 + 2 * i] == 560 || w[3 + 2 * i] == 1690);
                // Rebuilds the bytes least significant bit first: bit i goes to bit i % 8 of byte
                // i / 8, so i = 10 lands in bit 2 of byte 1.
                if (w[3 + 2 * i] == 1690) bajty[i / 8] |= 1 << i % 8;
            }
            assertEquals(ListaKoduw.ADRES, bajty[0]);
            assertEquals(~bajty[0] & 0xFF, bajty[1]);
            assertEquals(~bajty[2] & 0xFF, bajty[3]);
            komendy.add(bajty[2]);
        }
        // 54 distinct command bytes mean no two fields repeat a command.
        assertEquals(54, komendy.size());
    }
}
