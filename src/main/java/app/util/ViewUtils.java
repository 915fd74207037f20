/*
 * Caches findViewById results in a SparseArray kept as the root view's tag, so repeated lookups of
 * one id skip the tree search.
 */
package app.util;

import android.util.SparseArray;
import android.view.View;

final public class ViewUtils {

    public static <T extends View> T findViewCached(View root, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> map = (SparseArray<View>)root.getTag();
        if (map == null) {
            map = new SparseArray<>();
            root.setTag(map);
        }
        View view = map.get(id);
        // A cached null counts as a miss, so an absent id is searched again on each call.
        if (view == null) {
            map.put(id, view = root.findViewById(id));
        }
        //noinspection unchecked
        return (T)view;
    }

}
