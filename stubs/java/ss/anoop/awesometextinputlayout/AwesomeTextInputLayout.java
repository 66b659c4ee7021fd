// Stand-in for AwesomeTextInputLayout (a library no registry serves): a plain frame around the input field it holds in the layout.
package ss.anoop.awesometextinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AwesomeTextInputLayout extends FrameLayout {

    public AwesomeTextInputLayout(Context context) {
        super(context);
    }

    public AwesomeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwesomeTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
