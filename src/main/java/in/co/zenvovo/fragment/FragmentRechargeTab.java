package in.co.zenvovo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.zenvovo.R;

/**
 * The recharge screen for the type it is handed ("mobile"); the recharge form itself is not part
 * of these sources, so it names its type.
 */
public class FragmentRechargeTab extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_recharge_tab, container, false);
        Bundle extras = getArguments();
        String type = extras != null ? extras.getString("type", "") : "";
        view.setText("Recharge : " + type);
        return view;
    }
}
