// Stand-in for the NiceSpinner library's NiceSpinner (org.angmarch.views, not served here): a TextView
// showing the selected item; a click lists the items in a dialog, and a choice selects that item
// and calls the OnSpinnerItemSelectedListener.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private SpinnerTextFormatter spinnerTextFormatter;
    private SpinnerTextFormatter selectedTextFormatter;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter textFormatter) {
        spinnerTextFormatter = textFormatter;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter textFormatter) {
        selectedTextFormatter = textFormatter;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    /** Shows the list and selects its first item, without calling the listener. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : format(selectedTextFormatter, items.get(0)));
    }

    public Object getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    /** Selects the item at position like a user's choice: shows it and calls the listener. */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(format(selectedTextFormatter, items.get(position)));
        if (onSpinnerItemSelectedListener != null) {
            onSpinnerItemSelectedListener.onItemSelected(this, this, position, position);
        }
    }

    @Override
    public boolean performClick() {
        if (!items.isEmpty()) {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = format(spinnerTextFormatter, items.get(i));
            }
            new AlertDialog.Builder(getContext())
                    .setItems(labels, (dialog, which) -> setSelectedIndex(which))
                    .show();
        }
        return super.performClick();
    }

    private CharSequence format(SpinnerTextFormatter formatter, Object item) {
        return formatter != null ? formatter.format(item) : String.valueOf(item);
    }
}
