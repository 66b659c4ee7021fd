// Stand-in for OtpView's OtpTextView (a library no registry serves): a frame holding a 6-digit field; the listener hears each edit and gets the code once all 6 digits are in.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {

    /**
     * The length is fixed at 6 and the layout's attributes are ignored; the library takes the
     * length from the layout and draws one box per digit.
     */
    private static final int LENGTH = 6;

    private final EditText field;
    private final ColorStateList textColors;
    private final ColorStateList hintColors;
    private OTPListener listener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        field.setGravity(Gravity.CENTER);
        field.setLetterSpacing(0.5f);
        field.setHint("------");
        textColors = field.getTextColors();
        hintColors = field.getHintTextColors();
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.setTextColor(textColors);
                field.setHintTextColor(hintColors);
                if (listener == null) return;
                listener.onInteractionListener();
                if (s.length() == LENGTH) listener.onOTPComplete(s.toString());
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(OTPListener listener) {
        this.listener = listener;
    }

    /** Marks the code as wrong until it is edited. */
    public void showError() {
        field.setTextColor(Color.RED);
        field.setHintTextColor(Color.RED);
    }

    public void setOTP(String otp) {
        field.setText(otp);
    }
}
