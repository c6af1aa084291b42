/*
 * Binds List_Video items to listview_item rows: the image comes from the video's id, and each
 * field gets its own TextView, which the screens' tap handlers later read back. arrayList is what
 * the list shows and origional is the full list; both start as the same object, and only the
 * filter points arrayList elsewhere.
 */
package com.solremex.funnytubeshows.Clases;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.funnytubeshows.R;

import java.util.ArrayList;

/**
 * getCount and getItem read the caller's list directly, so items appended to it show up after
 * notifyDataSetChanged. The search filter shows a subset of origional, the caller's list.
 */
public class List_VideoAdapter extends ArrayAdapter<List_Video> {

    ArrayList<List_Video> arrayList;
    public ArrayList<List_Video> origional;
    Context contxt;

    public List_VideoAdapter(Context context, int resource, ArrayList<List_Video> objects) {
        // No objects are passed to the superclass, so ArrayAdapter's own list stays empty and the
        // count and items come from the overrides below.
        super(context, resource);
        arrayList = objects;
        origional = objects;
        contxt = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    @Nullable
    public List_Video getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; every field is set again below, so nothing from the
        // row's earlier video remains.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item, null, true);
        }
        List_Video listSet = getItem(position);
        ImageView image = convertView.findViewById(R.id.litem_image);
        Glide.with(contxt).load("https://img.youtube.com/vi/" + listSet.getVideoid() + "/0.jpg")
                .apply(new RequestOptions().centerCrop())
                .into(image);
        ((TextView) convertView.findViewById(R.id.litem_id)).setText(listSet.getId());
        ((TextView) convertView.findViewById(R.id.litem_titl)).setText(listSet.getTitle());
        ((TextView) convertView.findViewById(R.id.litem_yid)).setText(listSet.getVideoid());
        ((TextView) convertView.findViewById(R.id.litem_time)).setText(listSet.getDuration());
        ((TextView) convertView.findViewById(R.id.litem_detil)).setText(listSet.getDescription());
        return convertView;
    }

    /**
     * Keeps the videos whose title contains the query, case ignored; an empty query shows all.
     */
    @NonNull
    @Override
    public Filter getFilter() {
        return titleFilter;
    }

    Filter titleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint.toString().toLowerCase();
            ArrayList<List_Video> found = new ArrayList<>();
            for (List_Video video : origional) {
                if (video.getTitle().toLowerCase().contains(query)) {
                    found.add(video);
                }
            }
            FilterResults results = new FilterResults();
            // An empty query returns origional itself, not a copy, so rows appended to the
            // caller's list later still appear. Example: titles Funny cat, Cat piano and dog with
            // the query CAT; the query becomes cat, the first two titles contain it, and two rows
            // remain.
            results.values = query.isEmpty() ? origional : found;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering; from here on getCount and getItem read the
            // filtered list until the next filter runs.
            arrayList = (ArrayList<List_Video>) results.values;
            notifyDataSetChanged();
        }
    };
}
