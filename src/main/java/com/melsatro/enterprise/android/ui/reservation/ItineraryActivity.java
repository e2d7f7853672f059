package com.melsatro.enterprise.android.ui.reservation;

import unnamed.HandedExtrasActivity;

/**
 * The itinerary of a reservation; here a plain screen showing the locations, dates and flow it is
 * handed.
 */
public class ItineraryActivity extends HandedExtrasActivity {
}
