// Stand-in for the NiceSpinner library's OnSpinnerItemSelectedListener (org.angmarch.views, not served
// here): told when an item is chosen. onNothingSelected is a no-op default so the app's listeners,
// which declare it with @Override, compile unchanged.
package org.angmarch.views;

import android.view.View;
import android.widget.AdapterView;

public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);

    default void onNothingSelected(AdapterView<?> parent) {
    }
}
