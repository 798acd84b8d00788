// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
    /** The behaviour (resume only the current page) is what the support library does already. */
    public FragmentStatePagerAdapter(android.support.v4.app.FragmentManager fm, int behavior) { super(fm); }
}
