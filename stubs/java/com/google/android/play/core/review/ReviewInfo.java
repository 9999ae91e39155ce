// Stand-in for Play Core's ReviewInfo (com.google.android.play:core, not served here): the token a
// successful review request gives; this stand-in's requests never succeed, so none is made.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
