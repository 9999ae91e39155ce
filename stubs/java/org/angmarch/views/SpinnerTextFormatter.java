// Stand-in for the NiceSpinner library's SpinnerTextFormatter (org.angmarch.views, not served here):
// turns an item into the text the spinner shows.
package org.angmarch.views;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
