/*
 * Shows search results as rows with a title, description and thumbnail, and hands a tapped row's
 * model to the registered ClickItemListener. KaraView builds a new adapter for each search
 * response and never changes its list afterward.
 */
package com.selbera.live.kara;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import okeelive.com.R;

public class YTBAdapter extends RecyclerView.Adapter<YTBAdapter.MyViewHolder> {


    private List<PlayModel> items;
    private Context context;
    private ClickItemListener clickListener;

    public YTBAdapter(Context context, List<PlayModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so it must be non-null.
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ytb, parent, false);
        return new MyViewHolder(view);
    }

    public void setClickItemListener(ClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // The model is final so the click handler keeps the item bound here; when a recycled
        // holder is bound again, the handler is replaced.
        final PlayModel model = items.get(i);

        holder.title.setText(model.snippet.title);
        holder.description.setText(model.snippet.description);
        // Each item must have a snippet with thumbnails.high, or binding fails here.
        Glide.with(context).load(model.snippet.thumbnails.high.url).into(holder.thumbnail);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if(clickListener != null){
                    clickListener.onItemClick(model);
                }
            }
        });
    }


    /**
     * Looks up the row's views once per created view, so binding only fills in their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;
        public ImageView thumbnail;
        public LinearLayout root;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txTitle);
            description = view.findViewById(R.id.txDes);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            root = view.findViewById(R.id.root);

        }
    }
}
