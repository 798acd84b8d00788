// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context) { super(context); }
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public interface PageTransformer extends android.support.v4.view.ViewPager.PageTransformer {}

    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {}
}
