// Atrapa (stand-in) SDK reklam Google Mobile Ads: żądanie reklamy, bez parametrów.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The real builder also has setters, such as keywords and a content URL.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
