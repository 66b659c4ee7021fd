// Stand-in for OtpView's OTPListener (a library no registry serves): told of each edit and of the complete code.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
