/*
 * Adapts a list of playlist entries to playlist_item rows, each with a circle-cropped Glide
 * thumbnail, a title and an id text. The list passed in is kept by reference, so the caller adds
 * to it and then calls notifyDataSetChanged. getCount, getItem and getItemId all read that list
 * instead of the ArrayAdapter's own storage.
 */
package com.solremex.funnytubeshows.Clases;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.funnytubeshows.R;

import java.util.ArrayList;

public class List_PlaylistAdapter extends ArrayAdapter<List_PlayList> {

    ArrayList<List_PlayList> arrayList = new ArrayList<>();
    LayoutInflater layoutInflater;
    public ArrayList<List_PlayList> origional;
    Context contxt;

    public List_PlaylistAdapter(Context context, int resource, ArrayList<List_PlayList> objects) {
        // No objects go to the super constructor, so ArrayAdapter's internal list stays empty.
        // This is why count and item lookup are overridden to read arrayList.
        super(context, resource);
        // The caller's list is stored by reference, so items the fragment adds later show up here.
        arrayList = objects;
        contxt = context;
        layoutInflater = LayoutInflater.from(contxt);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    @Nullable
    public List_PlayList getItem(int position) {
        return arrayList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is refilled as it is; a new one is inflated only when none is offered.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.playlist_item, null, true);
        }
        List_PlayList listSet = getItem(position);
        ImageView image = convertView.findViewById(R.id.plitem_image);
        Glide.with(contxt).load(listSet.getPthumb())
                .apply(RequestOptions.circleCropTransform())
                .into(image);
        TextView _plitemtitle = convertView.findViewById(R.id.plitem_titl);
        _plitemtitle.setText(listSet.getPtitle());

        TextView _plitemid = convertView.findViewById(R.id.plitem_id);
        // The playlist tab reads this id text back on click to open the chosen playlist.
        _plitemid.setText(listSet.getPid());
        return convertView;

    }


}
