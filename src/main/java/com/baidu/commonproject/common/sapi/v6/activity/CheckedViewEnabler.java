package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener that enables or disables a view when a checkbox is checked.
 *
 */
final class CheckedViewEnabler implements CompoundButton.OnCheckedChangeListener
{
    // Reference to the VoiceGuideActivity instance.
    final VoiceGuideActivity activity;

    // The view to enable or disable when the checkbox is checked or unchecked.
    final View view;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceGuideActivity instance.
     * @param view
     *            the view to enable or disable when the checkbox is checked or
     *            unchecked.
     */
    CheckedViewEnabler(VoiceGuideActivity activity, View view)
    {
        // Field initializers run after this call and before the assignments below, so nothing else
        // in this class reads activity or view during construction.
        super();

        this.activity = activity;
        this.view = view;
    }

    /**
     * The view's enabled state follows every change of the checkbox. Its state before the first
     * change is whatever it was set to elsewhere.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // enable the view when the checkbox is checked;
        // disables the view when the checkbox is not checked.
        if (isChecked)
        {
            this.view.setEnabled(true);
        }
        else
        {
            this.view.setEnabled(false);
        }
    }
}
