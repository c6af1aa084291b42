/*
 * Fills the playlist tab. It fetches a JSON array of playlists through the shared Volley queue,
 * maps each element's Hid, Hname and Himage into a List_PlayList and appends it to the list the
 * adapter shares. Tapping a row reads its id and title texts back and opens Activity_PLListAll
 * with them as pid and ptitle. It reuses the video tab's content_main layout but shows its own
 * list view and hides the pull-to-refresh area, with no refresh listener set.
 */
package com.solremex.funnytubeshows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.funnytubeshows.Clases.List_PlayList;
import com.solremex.funnytubeshows.Clases.List_PlaylistAdapter;
import com.solremex.funnytubeshows.Clases.Singelton_Volly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabPlaylist_Framgments extends Fragment {

    ListView list_View;
    List_PlaylistAdapter List_Adapter;
    ArrayList<List_PlayList> tab1_arrayList;
    ProgressBar progress_taBar;
    Intent intent;
    SwipeRefreshLayout pullToRefresh;

    public TabPlaylist_Framgments() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_main, container, false);
        tab1_arrayList = new ArrayList<>();

        // Same layout as the video tab, but this list view is tab_PlistView rather than
        // tab_listView.
        list_View = view.findViewById(R.id.tab_PlistView);
        progress_taBar = view.findViewById(R.id.tab_progressBar);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);

        list_View.setVisibility(View.VISIBLE);
        // Hiding the refresh container removes the pull gesture from this tab; no refresh listener
        // is set.
        pullToRefresh.setVisibility(View.INVISIBLE);

        List_Adapter = new List_PlaylistAdapter(getActivity(), R.layout.playlist_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);

        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reading the texts from the row's views keeps the opened playlist matched to what
                // was tapped.
                String p_id = ((TextView) view.findViewById(R.id.plitem_id)).getText().toString();
                String p_title = ((TextView) view.findViewById(R.id.plitem_titl)).getText().toString();

                intent = new Intent(getActivity(), Activity_PLListAll.class);
                intent.putExtra("pid", p_id);
                intent.putExtra("ptitle", p_title);
                startActivity(intent);
            }
        });

        // Unlike the video tab, this fetches without a network check. Offline, the error listener
        // hides the spinner and says so, and the list stays empty.
        getData();

        setHasOptionsMenu(true);
        return view;
    }


    public void getData() {
        JsonArrayRequest request = new JsonArrayRequest("http://videos.example/FunnyVideo/funnyv-api-playlist.php?app_id=1",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // As in the video tab, the spinner appears only after the response arrives
                        // and is hidden once parsing ends.
                        progress_taBar.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // The entry is added only after all three keys are read, so an
                                // element missing any key is skipped whole rather than
                                // half-filled.
                                List_PlayList listPlayList = new List_PlayList();
                                listPlayList.setPid(jsonObject.getString("Hid"));
                                listPlayList.setPtitle(jsonObject.getString("Hname"));
                                listPlayList.setPthumb(jsonObject.getString("Himage"));
                                tab1_arrayList.add(listPlayList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A single notify after the loop shows the whole batch at once.
                        List_Adapter.notifyDataSetChanged();
                        progress_taBar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_taBar.setVisibility(View.GONE);
                Toast.makeText(list_View.getContext(), "Could not load playlists", Toast.LENGTH_SHORT).show();
            }
        });

        // Uses the same app-wide Volley queue as the video tab, and callbacks arrive on the main
        // thread.
        Singelton_Volly.getInstance(getActivity()).addToRequestque(request);
    }

}
