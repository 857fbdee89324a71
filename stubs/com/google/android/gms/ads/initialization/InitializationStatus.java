// Stand-in for AdMob's InitializationStatus: the status handed to an OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
