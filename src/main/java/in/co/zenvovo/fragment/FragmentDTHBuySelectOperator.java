/*
 * Lists DTH operators, and lists a tapped operator's packs in a second list on the same screen. A
 * single request method serves both lists, and a flag chooses which parser and which RecyclerView
 * receive the answer. The operator list it keeps is replaced by each operator answer. Row taps
 * index into that list, so a tap's position maps to the operator it shows. A progress bar is shown
 * while any request runs and is hidden by both the success and the error callback.
 */
package in.co.zenvovo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.co.zenvovo.R;
import in.co.zenvovo.adapter.AdapterBuyDTHOperator;
import in.co.zenvovo.adapter.AdapterBuyDTHPack;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.entity.ELDTHBuyOperator;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.ItemClickSupport;
import in.co.zenvovo.util.JSONParser;
import in.co.zenvovo.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Lists the DTH operators; tapping one lists its packs.
 */
public class FragmentDTHBuySelectOperator extends Fragment {
    private static final String TAG = FragmentDTHBuySelectOperator.class.getSimpleName();
    private Context context;
    private RecyclerView rvDTHOperators, rvDTHPacks;
    private ProgressBar pbProgress;
    /**
     * Starts empty and is swapped for each parsed operator answer. Tap positions index this list,
     * so it must match the adapter on rvDTHOperators.
     */
    private ArrayList<ELDTHBuyOperator> listOperator = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth_buy_select_operator, container, false);
        context = getActivity();
        pbProgress = view.findViewById(R.id.pbProgress);
        rvDTHOperators = view.findViewById(R.id.rvDTHOperators);
        rvDTHPacks = view.findViewById(R.id.rvDTHPacks);
        rvDTHOperators.setLayoutManager(new LinearLayoutManager(context));
        rvDTHPacks.setLayoutManager(new LinearLayoutManager(context));
        ItemClickSupport.addTo(rvDTHOperators).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // URLEncoder.encode declares a checked exception for the charset name, and get()
                // on a bad position throws, so both are caught here and only printed.
                try {
                    get(ApiFunctions.GetDTHPacks_URL + "&OperatorID=" + URLEncoder.encode(listOperator.get(position).getOperatorID(), "UTF-8"), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        get(ApiFunctions.GetDTHOperators_URL, true);
        return view;
    }

    /**
     * When operators is true, the answer fills rvDTHOperators and replaces listOperator. When
     * false, it fills rvDTHPacks with a new adapter that replaces any earlier packs.
     */
    private void get(String url, final boolean operators) {
        // Offline, no request is sent and the progress bar is never shown, so there is nothing to
        // hide later.
        if (!Connectivity.isConnected(context)) {
            Utils.displayDialog(context, "Error", getString(R.string.no_internet));
            return;
        }
        pbProgress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                // The bar is hidden before parsing, so a parse failure does not leave it spinning.
                pbProgress.setVisibility(View.GONE);
                try {
                    if (operators) {
                        // Replaced before the adapter is set, so the tap handler and the rows
                        // always read the same list.
                        listOperator = JSONParser.parseDTHOperators(response);
                        rvDTHOperators.setAdapter(new AdapterBuyDTHOperator(context, listOperator));
                    } else {
                        rvDTHPacks.setAdapter(new AdapterBuyDTHPack(context, JSONParser.parseDTHPacks(response)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbProgress.setVisibility(View.GONE);
                Utils.volleyError(context, error);
            }
        });
        // All requests from this screen share one tag, so they can be cancelled together.
        AppController.getInstance().addToRequestQueue(req, TAG);
    }
}
