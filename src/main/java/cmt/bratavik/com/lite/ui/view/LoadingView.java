/*
 * Layout that inflates fragment_service_loading_view into itself and keeps its hint_text TextView.
 * The two setHintText overloads can then change the hint from a string or from a string resource
 * id.
 */
package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;

public class LoadingView extends RelativeLayout {

    TextView hintText;
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = RelativeLayout.inflate(context, R.layout.fragment_service_loading_view, this);
        hintText = view.findViewById(R.id.hint_text);
    }

    public void setHintText(String content) {
        hintText.setText(content);
    }

    public void setHintText(int resId) {
        hintText.setText(resId);
    }
}
