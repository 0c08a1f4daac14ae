/*
 * Binds a list of offers to rows of the row_offer layout. Each row shows the discount text and two
 * Glide-loaded images, the offer picture and the vendor logo. The adapter keeps the list it is
 * given rather than a copy, so changes made to it later must be followed by a notify call.
 */
package in.co.zenvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.zenvovo.R;
import in.co.zenvovo.entity.ELOffer;

import java.util.List;

public class AdapterOffer extends RecyclerView.Adapter<AdapterOffer.MyViewHolder> {
    private LayoutInflater inflater;
    private List<ELOffer> data;
    private Context context;

    public AdapterOffer(Context context, List<ELOffer> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself; the parent is
        // passed only so the layout parameters resolve.
        return new MyViewHolder(inflater.inflate(R.layout.row_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ELOffer current = data.get(position);
        holder.tvDiscountText.setText(current.getDiscountText());
        // Loading into a recycled ImageView makes Glide drop that view's earlier request, so a
        // reused row does not show an older offer's image.
        Glide.with(context).load(current.getOfferUrl()).into(holder.imgOfferBackground);
        Glide.with(context).load(current.getLogoUrl()).into(holder.imgOfferLogo);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The row's views are looked up once, when the holder is made, so each bind reuses them
     * instead of searching the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgOfferBackground, imgOfferLogo;
        TextView tvDiscountText;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgOfferBackground = itemView.findViewById(R.id.imgOfferBackground);
            imgOfferLogo = itemView.findViewById(R.id.imgOfferLogo);
            tvDiscountText = itemView.findViewById(R.id.tvDiscountText);
        }
    }
}
