package app.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * dp to pixels with the context's display metrics.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
