package com.bririzo.helper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.bririzo.helper.R;

/**
 * The on/off switch of the settings rows: a check box that says 开 or 关 beside its box.
 */
public class SwitchButton extends CheckBox {

    public SwitchButton(Context context) {
        super(context);
        // Shows the label for the starting state, which may come from the layout.
        showState();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showState();
    }

    @Override
    public void setChecked(boolean checked) {
        // A tap goes through toggle, which calls setChecked, so the label follows taps as well as
        // code.
        super.setChecked(checked);
        showState();
    }

    private void showState() {
        setText(isChecked() ? R.string.switch_on : R.string.switch_off);
    }
}
