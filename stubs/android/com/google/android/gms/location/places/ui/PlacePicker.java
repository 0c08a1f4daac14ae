/*
 * Plain stand-in for Google Play services' place picker, Google's own map screen, which is not
 * rebuilt here and which no registry here serves. build() gives the Intent that starts the picker;
 * the picked place comes back in the result Intent as the extras NAME, ADDRESS, LATITUDE and
 * LONGITUDE, which getPlace() reads.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION = "com.google.android.gms.location.places.ui.PICK_PLACE";

    public static Place getPlace(final Intent data, Context context) {
        return new Place() {
            @Override
            public CharSequence getName() {
                return data.getStringExtra("NAME");
            }

            @Override
            public CharSequence getAddress() {
                return data.getStringExtra("ADDRESS");
            }

            @Override
            public LatLng getLatLng() {
                return new LatLng(data.getDoubleExtra("LATITUDE", 0), data.getDoubleExtra("LONGITUDE", 0));
            }
        };
    }

    public static class IntentBuilder {

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION).setPackage("com.google.android.gms");
        }
    }
}
