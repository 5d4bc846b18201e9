/*
 * Builds the TV's infrared codes: every button field holds a complete NEC frame that ramkaNEC
 * makes from the fixed address ADRES and that button's command number. The fields are filled when
 * a ListaKoduw is constructed, so each instance holds its own 54 arrays.
 */
package com.ixlefen.krugermatzirremote;

/**
 * IR codes of the TV, one field per button. Each is the pattern for ConsumerIrManager.transmit at
 * 38000 Hz: on and off durations in microseconds, starting with on.
 */
public class ListaKoduw {

    //Adres telewizora w ramce NEC
    static final int ADRES = 0x04;

    /**
     * Command numbers run from 0 to 53 with no repeats, so no two buttons share a frame, and the
     * test expects 54 distinct commands. A new button needs an unused number below 256.
     */
    int[] Power = ramkaNEC(0);
    int[] Mute = ramkaNEC(1);
    int[] n1 = ramkaNEC(2);
    int[] n2 = ramkaNEC(3);
    int[] n3 = ramkaNEC(4);
    int[] n4 = ramkaNEC(5);
    int[] n5 = ramkaNEC(6);
    int[] n6 = ramkaNEC(7);
    int[] n7 = ramkaNEC(8);
    int[] n8 = ramkaNEC(9);
    int[] n9 = ramkaNEC(10);
    int[] n0 = ramkaNEC(11);
    int[] SUBTITLE = ramkaNEC(12);
    int[] YOUTUBE = ramkaNEC(13);
    int[] NETFLIX = ramkaNEC(14);
    int[] VOLPLUS = ramkaNEC(15);
    int[] VOLMINUS = ramkaNEC(16);
    int[] CHPLUS = ramkaNEC(17);
    int[] CHMINUS = ramkaNEC(18);
    int[] TV = ramkaNEC(19);
    int[] SOURCE = ramkaNEC(20);
    int[] USB = ramkaNEC(21);
    int[] INFO = ramkaNEC(22);
    int[] MENU = ramkaNEC(23);
    int[] ECO = ramkaNEC(24);
    int[] SETINGS = ramkaNEC(25);
    int[] HOME = ramkaNEC(26);
    int[] AROWLEFT = ramkaNEC(27);
    int[] AROWRIGHT = ramkaNEC(28);
    int[] AROWUP = ramkaNEC(29);
    int[] AROWDOWN = ramkaNEC(30);
    int[] OK = ramkaNEC(31);
    int[] BACK = ramkaNEC(32);
    int[] EXIT = ramkaNEC(33);
    int[] R = ramkaNEC(34);
    int[] G = ramkaNEC(35);
    int[] Y = ramkaNEC(36);
    int[] B = ramkaNEC(37);
    int[] SLEEP = ramkaNEC(38);
    int[] ZOOMDOWN = ramkaNEC(39);
    int[] ZOOMUP = ramkaNEC(40);
    int[] CHLIST = ramkaNEC(41);
    int[] TEXT = ramkaNEC(42);
    int[] GUIDE = ramkaNEC(43);
    int[] PRECH = ramkaNEC(44);
    int[] FAV = ramkaNEC(45);
    int[] PRZEWINDOTYLU = ramkaNEC(46);
    int[] PRZEWINDOPRZODU = ramkaNEC(47);
    int[] SKOCZWTYŁ = ramkaNEC(48);
    int[] SKOCZWPRZUD = ramkaNEC(49);
    int[] REC = ramkaNEC(50);
    int[] PLAY = ramkaNEC(51);
    int[] STOP = ramkaNEC(52);
    int[] LANG = ramkaNEC(53);

    /**
     * NEC frame: 9000 on, 4500 off, then address, inverted address, command and inverted command,
     * least significant bit first. Each bit is 560 on and 560 off for 0 or 1690 off for 1; a closing
     * 560 on ends it, 68 numbers in all.
     */
    static int[] ramkaNEC(int komenda) {
        // Packs the four bytes into one int with the address in the low byte. For komenda 1 the
        // bytes are 0x04, 0xFB, 0x01 and 0xFE, giving 0xFE01FB04. komenda must be 0 to 255, or its
        // upper bits spill into the inverted byte.
        int bity = ADRES | (~ADRES & 0xFF) << 8 | komenda << 16 | (~komenda & 0xFF) << 24;
        int[] wzór = new int[68];
        wzór[0] = 9000;
        wzór[1] = 4500;
        for (int i = 0; i < 32; i++) {
            wzór[2 + 2 * i] = 560;
            // Bit i sets the gap at index 3 + 2i. With address 0x04, bit 2 is 1, so wzór[7] is
            // 1690 while wzór[3] and wzór[5] stay 560.
            wzór[3 + 2 * i] = (bity >>> i & 1) == 1 ? 1690 : 560;
        }
        wzór[66] = 560;
        return wzór;
    }
}
