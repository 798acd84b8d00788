// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.fragment.app;

import android.view.View;

public class Fragment extends android.support.v4.app.Fragment {
    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView");
        return view;
    }
}
