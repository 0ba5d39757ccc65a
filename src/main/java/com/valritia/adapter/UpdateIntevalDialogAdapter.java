/*
 * Fills a RecyclerView with one RadioButton per string in the interval list, using the string as
 * the button's label. Each button tap is forwarded, with its row position, to the IClickListener
 * given at construction. The list is the caller's own and is read on every bind and count.
 */
package com.valritia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.R;
import com.valritia.listeners.IClickListener;

import java.util.ArrayList;

public class UpdateIntevalDialogAdapter extends RecyclerView.Adapter<UpdateIntevalDialogAdapter.ViewHolder> {

    private IClickListener iClickListener;
    private ArrayList<String> intervalArrayList;
    private final LayoutInflater layoutInflater;

    public UpdateIntevalDialogAdapter(Context activty, ArrayList<String> intervalArrayList, IClickListener iClickListener) {
        this.iClickListener = iClickListener;
        this.intervalArrayList = intervalArrayList;
        this.layoutInflater = (LayoutInflater) activty.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_update_interval, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.radioButton.setText(intervalArrayList.get(position));

        // The listener is replaced on each bind so that a recycled row reports its new position.
        // It is called directly, so the constructor's listener must be non-null.
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return intervalArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.radioButton)
        RadioButton radioButton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
