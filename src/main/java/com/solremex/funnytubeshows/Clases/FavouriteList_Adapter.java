/*
 * Binds rows of the favourites cursor to listview_item rows. newView inflates each row once and
 * stores its six child views in a ViewHolder tag. bindView reads that tag back to fill the views
 * from the cursor's current row. The thumbnail is loaded by Glide from the YouTube image server
 * using the row's video id and is centre-cropped.
 */
package com.solremex.funnytubeshows.Clases;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.funnytubeshows.R;

public class FavouriteList_Adapter extends CursorAdapter {

    private LayoutInflater mInflater;

    public FavouriteList_Adapter(Context context, Cursor c) {
        super(context, c);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, because the list attaches the row itself.
        View view = mInflater.inflate(R.layout.listview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.litem_image = view.findViewById(R.id.litem_image);
        viewHolder.litem_id = view.findViewById(R.id.litem_id);
        viewHolder.litem_titl = view.findViewById(R.id.litem_titl);
        viewHolder.litem_yid = view.findViewById(R.id.litem_yid);
        viewHolder.litem_time = view.findViewById(R.id.litem_time);
        viewHolder.litem_detil = view.findViewById(R.id.litem_detil);

        // bindView depends on this tag; a row inflated without it would fail the cast there.
        view.setTag(viewHolder);
        return view;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        RequestOptions myOptions = new RequestOptions().centerCrop();
        // The image address is built as the vi path, then the stored video id, then /0.jpg. An
        // empty vid therefore requests an address with no id in it.
        Glide.with(context)
                .load("https://img.youtube.com/vi/" + cursor.getString(cursor.getColumnIndex(AddToFavourite.VID)) + "/0.jpg")
                .apply(myOptions)
                .into(viewHolder.litem_image);
        // Columns are looked up by name, so the cursor must include all five, as getAll's SELECT
        // * does.
        viewHolder.litem_id.setText(cursor.getString(cursor.getColumnIndex(AddToFavourite.ID)));
        viewHolder.litem_titl.setText(cursor.getString(cursor.getColumnIndex(AddToFavourite.TITLE)));
        viewHolder.litem_yid.setText(cursor.getString(cursor.getColumnIndex(AddToFavourite.VID)));
        viewHolder.litem_time.setText(cursor.getString(cursor.getColumnIndex(AddToFavourite.DUR)));
        viewHolder.litem_detil.setText(cursor.getString(cursor.getColumnIndex(AddToFavourite.DESC)));
    }

    @Override
    public int getCount() {
        // Reads the count from the cursor; CursorAdapter returns zero when no cursor is set.
        return super.getCount();
    }


    /**
     * Being static, a holder keeps no reference to the adapter and holds only the row's child
     * views.
     */
    static class ViewHolder {
        ImageView litem_image;
        TextView litem_id;
        TextView litem_titl;
        TextView litem_yid;
        TextView litem_time;
        TextView litem_detil;
    }
}
