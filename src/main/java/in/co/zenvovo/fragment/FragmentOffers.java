/*
 * Loads the offer list with one unauthenticated GET and shows it in a vertical RecyclerView, with
 * a progress bar visible while the request runs. Tapping a row opens FragmentOfferDetails, passing
 * that row's coupon, vendor, validity and image URLs as arguments. The list field and the adapter
 * are replaced together when the response arrives, so a tapped position always indexes the list
 * the adapter shows. When the view is destroyed, requests tagged with this class name are
 * cancelled.
 */
package in.co.zenvovo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.co.zenvovo.R;
import in.co.zenvovo.adapter.AdapterOffer;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.entity.ELOffer;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.ItemClickSupport;
import in.co.zenvovo.util.JSONParser;
import in.co.zenvovo.util.SpacesItemDecoration;
import in.co.zenvovo.util.Utils;

import java.util.ArrayList;

public class FragmentOffers extends Fragment {

    /**
     * Also the Volley tag cancelled in onDestroyView.
     */
    private static final String TAG = FragmentOffers.class.getSimpleName();
    Context context;

    /**
     * Starts empty and is replaced wholesale by each parsed response rather than added to.
     */
    ArrayList<ELOffer> listGiftCard = new ArrayList<>();

    LinearLayoutManager mLayoutManager;
    RecyclerView rvOffers;
    AdapterOffer adapterGiftCard;
    private ProgressBar pbProgress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fragment_offers, container, false);

        context = getActivity();

        rvOffers = view.findViewById(R.id.rvOffers);
        pbProgress = view.findViewById(R.id.pbProgress);

        // Built with the application context instead of the activity.
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rvOffers.setLayoutManager(mLayoutManager);

        rvOffers.addItemDecoration(new SpacesItemDecoration(10));

        rvOffers.setItemAnimator(new DefaultItemAnimator());
        // Declares that adapter changes do not alter the RecyclerView's own size, so it need not
        // re-measure itself on each change.
        rvOffers.setHasFixedSize(true);

        ItemClickSupport.addTo(rvOffers).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                FragmentOfferDetails fragment = new FragmentOfferDetails();
                Bundle bundle = new Bundle();
                // GiftCardCompanyID is not put here, so the details screen keeps its empty default
                // for it.
                bundle.putString("CouponID", listGiftCard.get(position).getOfferId());
                bundle.putString("VendorID", listGiftCard.get(position).getVendorID());
                bundle.putString("Validity", listGiftCard.get(position).getValidity());
                bundle.putString("OfferImage", listGiftCard.get(position).getOfferUrl());
                bundle.putString("OfferLogo", listGiftCard.get(position).getLogoUrl());

                fragment.setArguments(bundle);
                // Added to the back stack so Back returns to the list.
                getFragmentManager().beginTransaction().replace(R.id.root_frame_gco, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();

            }
        });

        asyncOffer();

        return view;
    }

    private void asyncOffer() {
        try {

            // When offline, no request is queued, no message is shown and the progress bar is left
            // as it is.
            if (Connectivity.isConnected(context)) {
                pbProgress.setVisibility(View.VISIBLE);
                StringRequest strRequest = new StringRequest(Request.Method.GET, ApiFunctions.OFFERS_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e(TAG, response);
                                    // A new adapter is created around the new list, so adapter
                                    // positions match the list read by the click handler.
                                    listGiftCard = JSONParser.parseOfferList(response);
                                    adapterGiftCard = new AdapterOffer(context, listGiftCard);
                                    rvOffers.setAdapter(adapterGiftCard);

                                    // The progress bar is hidden on success, parse failure and
                                    // request error alike.
                                    pbProgress.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    pbProgress.setVisibility(View.GONE);
                                    e.printStackTrace();
                                    Utils.volleyError(context, new ParseError(e));
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Utils.volleyError(context, error);
                                pbProgress.setVisibility(View.GONE);
                            }
                        });
                AppController.getInstance().addToRequestQueue(strRequest, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending list requests so their callbacks do not touch views that no longer
        // exist.
        AppController.getInstance().getRequestQueue().cancelAll(TAG);
    }
}
