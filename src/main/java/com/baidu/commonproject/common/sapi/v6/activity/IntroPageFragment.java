package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.commonproject.R;

/**
 * Fragment class that represents one personalization introduction page.
 *
 */
public final class IntroPageFragment extends Fragment
{
    // Reference to the VoiceIntroActivity instance.
    final VoiceIntroActivity activity;

    // The feature page that this fragment represents.
    private PageItem page;

    /**
     * The no-argument constructor the fragment manager needs when it recreates the fragment.
     */
    public IntroPageFragment()
    {
        this(null, null);
    }

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceIntroActivity instance.
     * @param page
     *            the feature page that this fragment represents.
     */
    public IntroPageFragment(VoiceIntroActivity activity, PageItem page)
    {
        super();

        this.activity = activity;
        this.page = page;
        // Kept in the arguments too, so that a fragment the system recreates finds its page again.
        if (page != null) {
            final Bundle args = new Bundle();
            args.putInt("imageRes", page.imageRes);
            args.putInt("textRes", page.textRes);
            this.setArguments(args);
        }
    }

    /**
     * The container is not used as a parent. The pager attaches the returned view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A recreated fragment has no page yet and takes it from its arguments. Each rebuild of
        // the view reads imageRes and textRes again.
        if (this.page == null) {
            this.page = new PageItem(null, this.getArguments().getInt("imageRes"),
                    this.getArguments().getInt("textRes"));
        }
        final View fragmentView = View.inflate(this.getActivity(), R.layout.ex_voice_job_intro_item, null);
        final ImageView image = (ImageView) fragmentView.findViewById(R.id.imageview);
        // set image resource
        image.setImageResource(this.page.imageRes);

        final TextView text = (TextView) fragmentView.findViewById(R.id.textview);
        // set text
        text.setText(this.getString(this.page.textRes));

        return fragmentView;
    }
}
