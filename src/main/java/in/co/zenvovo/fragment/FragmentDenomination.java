/*
 * Shows an offer's picture and logo, and lists its denominations one per line, each prefixed with
 * the rupee sign string. Everything comes from the arguments Bundle, which must be set, because
 * getArguments() is used without a null check.
 */
package in.co.zenvovo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.zenvovo.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the denominations of an offer (the DenominationJSON it is handed) with its image and logo.
 */
public class FragmentDenomination extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_denomination, container, false);
        TextView tvDenominations = view.findViewById(R.id.tvDenominations);
        Bundle bundle = getArguments();
        Glide.with(this).load(bundle.getString("OfferImage")).into((ImageView) view.findViewById(R.id.imgOfferBackground));
        Glide.with(this).load(bundle.getString("OfferLogo")).into((ImageView) view.findViewById(R.id.imgOfferLogo));
        try {
            // DenominationJSON must be a JSON array of objects, each with a "Denomination" key.
            JSONArray denominations = new JSONArray(bundle.getString("DenominationJSON"));
            String rupee = getString(R.string.rupee);
            for (int i = 0; i < denominations.length(); i++) {
                // For example, [{"Denomination":"500"},{"Denomination":"1000"}] appends two lines,
                // the rupee string followed by 500, then the rupee string followed by 1000. A bad
                // element ends the loop, but the lines appended before it stay.
                tvDenominations.append(rupee + denominations.getJSONObject(i).getString("Denomination") + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
