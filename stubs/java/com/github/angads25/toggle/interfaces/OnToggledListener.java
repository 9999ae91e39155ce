// Stand-in for the angads25 Toggle library's OnToggledListener (com.github.angads25.toggle, not served
// here): told when the user switches a toggle.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
