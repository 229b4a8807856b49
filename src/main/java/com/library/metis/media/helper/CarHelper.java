package com.library.metis.media.helper;

import android.os.Bundle;

/**
 * Utilities for Android Auto.
 */
public class CarHelper {

    private static final String SLOT_RESERVATION_SKIP_TO_NEXT =
            "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT";
    private static final String SLOT_RESERVATION_SKIP_TO_PREV =
            "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS";
    private static final String SLOT_RESERVATION_QUEUE =
            "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE";

    /**
     * Tells Android Auto to keep the skip and queue slots free for those actions even when they are not available
     * at the moment, so custom actions do not take their place. A false flag removes the reservation.
     */
    public static void setSlotReservationFlags(Bundle extras, boolean reserveSkipToNextSlot,
                                               boolean reserveSkipToPrevSlot, boolean reserveQueueSlot) {
        setFlag(extras, SLOT_RESERVATION_SKIP_TO_NEXT, reserveSkipToNextSlot);
        setFlag(extras, SLOT_RESERVATION_SKIP_TO_PREV, reserveSkipToPrevSlot);
        setFlag(extras, SLOT_RESERVATION_QUEUE, reserveQueueSlot);
    }

    private static void setFlag(Bundle extras, String key, boolean reserve) {
        if (reserve) {
            extras.putBoolean(key, true);
        } else {
            extras.remove(key);
        }
    }
}
