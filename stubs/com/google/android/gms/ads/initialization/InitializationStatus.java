// Atrapa (stand-in) SDK reklam Google Mobile Ads: stan inicjalizacji, bez treści.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's interface also declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
