/*
 * Location listener that passes each new fix to the given MainActivity through
 * deliverLocationResult and otherwise ignores provider and status events.
 */
package app.nfc.bridge;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import id.web.qantra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCallback implements LocationListener {
    public final MainActivity activity;

    public LocationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // The fix goes with a null message, so the activity receives a location rather than an
        // error text.
        MainActivity.deliverLocationResult(this.activity, location, null, 2);
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        // Only the non-null check runs here, and onProviderEnabled does the same, so turning a
        // provider off or on sends nothing to the activity.
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
