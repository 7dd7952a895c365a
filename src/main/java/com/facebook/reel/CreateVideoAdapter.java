/*
 * Turns a list of suggestion strings into colored rows of a RecyclerView. randomizeSuggestions
 * first builds the DataItem list, pairing up to 16 shuffled strings with shuffled color pairs, and
 * the adapter is then built from that list and a click listener. Each Holder inflates one row,
 * sets its font and routes row clicks through HolderClickListener, while onBindViewHolder paints
 * the row's text and colors from its DataItem.
 */
package com.facebook.reel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.reel.ui.CustomFontManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreateVideoAdapter extends RecyclerView.Adapter<CreateVideoAdapter.Holder> {

    private static final ColorPair[] colorPairs = new ColorPair[]{
            new ColorPair(0xffe40079, 0xfffff200),
            new ColorPair(0xffefffff, 0xff64ef00),
            new ColorPair(0xfffff200, 0xffe40079),
            new ColorPair(0xffffffff, 0xffe40079),
            new ColorPair(0xff64ef00, 0xffffffff),
            new ColorPair(0xff1ad2ff, 0xffffffff),
            new ColorPair(0xffe40079, 0xffffffff),
    };

    final View.OnClickListener clickListener;

    private List<DataItem> items;

    public static class DataItem {
        String text;
        ColorPair colorPair;

        public DataItem(String text, ColorPair colorPair) {
            this.text = text;
            this.colorPair = colorPair;
        }
    }

    public static class ColorPair {
        int backgroundColor;
        int textColor;

        /**
         * The first argument is the text color and the second the background, so each entry in
         * colorPairs gives the text color first.
         */
        public ColorPair(int textColor, int backgroundColor) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }

    public CreateVideoAdapter(List<DataItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        final CreateVideoAdapter adapter;
        final TextView nameTextView;

        public Holder(CreateVideoAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            nameTextView = (TextView) itemView.findViewById(R.id.name_textview);
            CustomFontManager.setTypeface(nameTextView);
            // The click handler is attached once, when the holder is created, not on every bind,
            // so a recycled row keeps the same listener object.
            itemView.setOnClickListener(new HolderClickListener(this, adapter));
        }
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_item, parent, false);
        return new Holder(this, view);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        DataItem item = items.get(position);
        holder.nameTextView.setText(item.text);
        holder.nameTextView.setBackgroundColor(item.colorPair.backgroundColor);
        holder.nameTextView.setTextColor(item.colorPair.textColor);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public static List<DataItem> randomizeSuggestions(List<String> list) {

        List<DataItem> dataItems = new ArrayList<>();

        List<ColorPair> pairList = Arrays.asList(colorPairs);

        // Arrays.asList is backed by colorPairs, so this shuffle reorders the static array itself;
        // the caller's list is likewise shuffled in place.
        Collections.shuffle(pairList);
        Collections.shuffle(list);

        // At most 16 suggestions are kept. With 7 color pairs, item i takes pair i % 7, so item 9
        // gets pair 2 and the colors repeat after every seventh item.
        int count = Math.min(list.size(), 16);

        for (int i = 0; i < count; i++) {
            dataItems.add((new DataItem(list.get(i), pairList.get(i % pairList.size()))));
        }

        return dataItems;

    }
}
