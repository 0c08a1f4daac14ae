/*
 * Stand-in for Google Play services' Place, which no registry here serves: the place that the
 * place picker gives back.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
