/*
 * Shows the full video list in a tab. On creation it checks for a network, fetches a JSON array
 * through the shared Volley queue, turns each element into a List_Video and appends it to the list
 * the adapter shares. Pull-to-refresh only shuffles what is already loaded, and the search box
 * filters through the adapter. Tapping a row reads the displayed texts back from its views and
 * opens Activity_Dettaills with them. With no network, a dialog appears whose OK button closes the
 * host activity.
 */
package com.solremex.funnytubeshows;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.funnytubeshows.Clases.List_Video;
import com.solremex.funnytubeshows.Clases.List_VideoAdapter;
import com.solremex.funnytubeshows.Clases.Singelton_Volly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class TabList_Framgments extends Fragment {

    ListView list_View;
    List_VideoAdapter List_Adapter;
    ArrayList<List_Video> tab1_arrayList;
    ProgressBar progress_taBar;
    Intent intent;
    SwipeRefreshLayout pullToRefresh;

    public TabList_Framgments() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_main, container, false);
        // Each new view starts with an empty list. The adapter holds this same list, so items
        // added later appear after notifyDataSetChanged.
        tab1_arrayList = new ArrayList<>();

        list_View = view.findViewById(R.id.tab_listView);
        progress_taBar = view.findViewById(R.id.tab_progressBar);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);

        List_Adapter = new List_VideoAdapter(getActivity(), R.layout.listview_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);

        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The values come from the tapped row's TextViews, not from the data list by
                // position, so they match what is on screen even after filtering or shuffling.
                String d_title = ((TextView) view.findViewById(R.id.litem_titl)).getText().toString();
                String d_duration = ((TextView) view.findViewById(R.id.litem_time)).getText().toString();
                String d_description = ((TextView) view.findViewById(R.id.litem_detil)).getText().toString();
                String d_videoid = ((TextView) view.findViewById(R.id.litem_yid)).getText().toString();

                intent = new Intent(getActivity(), Activity_Dettaills.class);
                intent.putExtra("title", d_title);
                intent.putExtra("duration", d_duration);
                intent.putExtra("desc", d_description);
                intent.putExtra("yid", d_videoid);
                startActivity(intent);

            }
        });

        // When there is no network the fetch is skipped; the check has already raised the alert.
        if (isNetworkConnectionAvailable()) {
            getData();
        }

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is refetched here. Reordering the loaded items is synchronous, so the
                // refresh indicator can stop right away.
                refreshItems();
                pullToRefresh.setRefreshing(false);
            }
        });

        setHasOptionsMenu(true);

        return view;
    }

    void refreshItems() {
        // Seeding from the clock gives a different order on each pull.
        Collections.shuffle(tab1_arrayList, new Random(System.currentTimeMillis()));
        // A new adapter over the same shuffled list makes the list view rebind from the top.
        List_Adapter = new List_VideoAdapter(getActivity(), R.layout.listview_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host must be Activity_ListAll, because of this cast. Coming back to this tab checks
        // the first navigation item.
        Activity_ListAll activity = (Activity_ListAll) getActivity();
        activity.SetNavItemChecked(0);
    }


    public void getData() {
        JsonArrayRequest request = new JsonArrayRequest("http://videos.example/FunnyVideo/funnyv-all-api.php?app_id=1",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The spinner appears only once the response has arrived, and is hidden at
                        // the end of this same call.
                        progress_taBar.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A malformed element is logged and skipped, and the others still
                                // load. For example, ten elements with one lacking Htime add nine
                                // videos.
                                tab1_arrayList.add(List_Video.fromJson(response.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // One notify after the loop redraws the list once for the whole batch.
                        List_Adapter.notifyDataSetChanged();
                        progress_taBar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            // A failed request hides the spinner and says so; the list stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_taBar.setVisibility(View.GONE);
                Toast.makeText(list_View.getContext(), "Could not load videos", Toast.LENGTH_SHORT).show();
            }
        });

        // Volley delivers both callbacks on the main thread, which is why they can touch views
        // directly.
        Singelton_Volly.getInstance(getActivity()).addToRequestque(request);
    }


    //Search Funtionality
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every keystroke both filter, so the list narrows as the user
                // types.
                List_Adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List_Adapter.getFilter().filter(newText);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Network check
    public boolean isNetworkConnectionAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // This only checks that some network is active, not that the server can be reached.
        NetworkInfo ninfo = connMgr.getActiveNetworkInfo();

        if (ninfo != null)
            return true;
        else {
            showAlert();
            return false;
        }
    }

    //Network fail show alert
    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("No Network Connection");
        builder.setMessage("Please turn on internet connection to continue")
                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Besides dismissing the dialog, OK finishes the host activity,
                                // leaving that screen entirely.
                                getActivity().finish();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }


}
