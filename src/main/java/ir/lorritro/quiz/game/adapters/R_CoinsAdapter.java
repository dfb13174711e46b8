/*
 * Lists coin packs, each as a row with a title, a price in tomans, a gift amount, an icon and a
 * special marker. add appends packs and refreshes the whole list. Bind turns numbers into Persian
 * digits before showing them.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.Coin;
import ir.lorritro.quiz.share.Public_Function;

import java.util.List;

public class R_CoinsAdapter extends RecyclerView.Adapter<R_CoinsAdapter.ViewHolder> {

    private Context My_Context;
    private List<Coin> CoinsList ;
     public  R_CoinsAdapter(Context ctx, List<Coin> list)
    {
        My_Context=ctx;
        CoinsList=list;
    }
    /**
     * Notifies the whole data set, so every visible row is rebound after an append.
     */
    public void add (List<Coin> coins){
        CoinsList.addAll(coins);
        notifyDataSetChanged();
    }
    public int getCount() {
       return CoinsList.size();
    }
    public Coin getItem(int position) {
        return CoinsList.get(position);
    }
    @Override
    public int getItemCount() {

        return CoinsList.size();
    }
    @NonNull
    @Override
    public R_CoinsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coin_item, parent, false);

        // Replaced with the parent's context, which bind then uses to read the toman label.
        My_Context = parent.getContext();
        return new R_CoinsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull R_CoinsAdapter.ViewHolder holder, int position) {
        holder.CoinTitle.setText(Public_Function.convertEngNumToFa(CoinsList.get(position).getTitle()));
        // The price string is parsed as a long, grouped with commas, given the toman label and
        // then converted to Persian digits. Example: "15000" becomes "15,000" plus the label.
        holder.txtPrice.setText(Public_Function.convertEngNumToFa(Public_Function.NumberWithComma(Long.valueOf(CoinsList.get(position).getPrice())) + My_Context.getString(R.string.Tomans)));
        holder.txtGift.setText(Public_Function.convertEngNumToFa(CoinsList.get(position).getGift()));
        // Unlike accelerators, special is an int here, and only 1 shows the marker.
        if(CoinsList.get(position).getSpecial()==1)
        {
            holder.img_Special.setVisibility(View.VISIBLE);
        } else
        {
            holder.img_Special.setVisibility(View.GONE);
        }
        // The picture location is stored as a string, so it is parsed into a Uri before loading.
        holder.icon.setImageURI(Uri.parse(CoinsList.get(position).getPicLocation()));
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so a row's id changes when rows are inserted before
        // it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon ;
        TextView CoinTitle,txtPrice,txtGift;
        View img_Special, Header ;
public ViewHolder (View view) {
    super (view);
    img_Special = view.findViewById(R.id.img_Special);
    CoinTitle = view.findViewById(R.id.CoinTitle);
    txtPrice = view.findViewById(R.id.txtPrice);
    txtGift = view.findViewById(R.id.txtGift);
    icon = view.findViewById(R.id.icon);
    Header = view.findViewById(R.id. Header);
}
    }
}
