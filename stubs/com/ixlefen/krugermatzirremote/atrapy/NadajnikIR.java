// Atrapa (stand-in) nadajnika podczerwieni telefonu: Robolectric nie publikuje usługi "consumer_ir".
package com.ixlefen.krugermatzirremote.atrapy;

import android.hardware.IConsumerIrService;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class NadajnikIR implements IConsumerIrService {

    //false udaje telefon bez nadajnika
    public boolean maNadajnik = true;

    //Każde wysłanie: częstotliwość nośna i wzór
    public final List<Integer> częstotliwości = new ArrayList<>();
    public final List<int[]> wzory = new ArrayList<>();

    @Override
    public boolean hasIrEmitter() {
        return maNadajnik;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        // Only records each call; the system service also enforces the TRANSMIT_IR permission.
        if (!maNadajnik) throw new UnsupportedOperationException("Brak nadajnika IR");
        częstotliwości.add(carrierFrequency);
        wzory.add(pattern);
    }

    @Override
    public int[] getCarrierFrequencies() {
        // A fixed range; the real service reports the hardware's ranges.
        return new int[] {30000, 60000};
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
