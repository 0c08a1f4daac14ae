/*
 * Shows the email verification step of sign-up by inflating its layout. It adds no behaviour of
 * its own.
 */
package in.co.zenvovo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.co.zenvovo.R;

public class FragmentSignUpEmailVerification extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_email_verification, container, false);
    }
}
