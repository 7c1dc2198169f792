/*
 * Stand-in for Google's ad Consent SDK, which no registry serves here: it reaches no server. The
 * status is kept on the device, UNKNOWN until the user picks an option in the plain consent dialog.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
