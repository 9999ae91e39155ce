/*
 * Declares no methods; acts only as a shared parent type for UI callbacks.
 */
package com.privaren.creativekidslearningapp.listener;

public interface BaseUIListener {

}
