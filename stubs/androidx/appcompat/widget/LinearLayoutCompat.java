// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutCompat extends android.support.v7.widget.LinearLayoutCompat {
    public LinearLayoutCompat(Context context) { super(context); }
    public LinearLayoutCompat(Context context, AttributeSet attrs) { super(context, attrs); }

    public static class LayoutParams extends android.support.v7.widget.LinearLayoutCompat.LayoutParams {
        public LayoutParams(int width, int height, float weight) { super(width, height, weight); }
    }
}
