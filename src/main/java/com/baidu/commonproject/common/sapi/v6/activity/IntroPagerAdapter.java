package com.baidu.commonproject.common.sapi.v6.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.commonproject.R;

/**
 * Fragment pager adapter that manages the creation of the fragments that
 * contain personalization introduction page.
 *
 */
final class IntroPagerAdapter extends FragmentPagerAdapter
{
    // The pages that this pager manages.
    private final PageItem[] pages =
    {
        new PageItem(this,
            R.drawable.ex_voice_job_intro_1,
            R.string.ex_voice_job_desc_personalization),
        new PageItem(this,
            R.drawable.ex_voice_job_intro_2,
            R.string.ex_voice_job_desc_two),
        new PageItem(this,
            R.drawable.ex_voice_job_intro_3,
            R.string.ex_voice_job_desc_three)
    };

    // Reference to the VoiceIntroActivity instance.
    final VoiceIntroActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceIntroActivity instance.
     * @param fragmentManager
     *            the fragment manager to use to retrieve other fragments in
     *            this activity.
     */
    public IntroPagerAdapter(VoiceIntroActivity activity, FragmentManager fragmentManager)
    {
        // The pages initializer runs after this super call and before activity is assigned.
        // PageItem must not read adapter.activity in its constructor.
        super(fragmentManager);

        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        // Fixed at three by the array, so getItem receives positions 0 to 2.
        return this.pages.length;
    }

    @Override
    public final Fragment getItem(int position)
    {
        // FragmentPagerAdapter keeps the fragment returned for each position and reuses it. A
        // position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return new IntroPageFragment(this.activity, this.pages[position]);
    }
}
