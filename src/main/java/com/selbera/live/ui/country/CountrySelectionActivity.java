/*
 * Lets the user pick a country from an alphabetical list with letter sections, a pinned header, a
 * side index bar and a search box, and returns the choice to the caller. On start it asks the
 * server for the list and also schedules a local fallback; whichever arrives first fills
 * countryList. SectionLoaderTask takes each loaded list or search result, sorts it and inserts
 * header rows off the UI thread. It then copies the rows and section offsets into displayedItems
 * and sectionPositions, which the adapter and index bar share, and rebuilds the adapter.
 */
package com.selbera.live.ui.country;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;

import com.selbera.live.activity.EventActivity;
import com.selbera.live.message.request.NoPayloadRequest;
import com.selbera.live.message.event.CountryListResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.ViVuApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountrySelectionActivity extends EventActivity {

    PinnedHeaderListView listView;
    CountryAdapter listAdapter;

    ArrayList<Integer> sectionPositions;
    ArrayList<CountryItem> displayedItems;

    EditText searchInput;
    private View clearButton;
    private IndexPreviewView previewView;

    List<CountryItem> countryList;
    private boolean dataLoaded = false;
    /**
     * The clear button shows only when the trimmed text is non-empty, and only the trimmed text
     * reaches the filter, so leading or trailing spaces never affect matching; an all-space entry
     * filters with an empty string and restores the full list.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            String searchText = s.toString().trim();
            if (searchText.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

            if (listAdapter != null) {
                if (searchText != null) {
                    listAdapter.getFilter().filter(searchText);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * The index bar's sections only fit the full list, so the bar is hidden while any search text
     * is active and shown again once the text is cleared.
     */
    private void updateIndexBarVisibility(String filter) {
        if (filter != null && filter.length() > 0) {
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    /**
     * Runs after every finished build, so each load or search creates a new adapter and
     * re-attaches the header, index bar, preview and listeners. The adapter and index bar receive
     * the same displayedItems and sectionPositions objects that onBuildFinished refills.
     */
    private void setupListAdapter() {

        // getFilter is overridden so that search goes through CountryFilter, which matches against
        // countryList rather than against the adapter's current rows.
        listAdapter = new CountryAdapter(this, displayedItems, sectionPositions) {
            private Filter countryFilter = new CountryFilter();

            @Override
            public Filter getFilter() {
                return countryFilter;
            }
        };

        listView.setAdapter(listAdapter);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // set Pinned header view
        View sectionHeadersView = mInflater.inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(sectionHeadersView);

        // set index bar view
        IndexBarView indexBarView = (IndexBarView) mInflater.inflate(R.layout.index_bar_view, listView, false);
        indexBarView.setData(listView, displayedItems, sectionPositions);
        listView.setIndexBarView(indexBarView);

        listView.setPreviewView(previewView);
        listView.setOnScrollListener(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen item goes back to the caller as the parcelable "country" inside a
                // Bundle stored under the extra "data", with RESULT_OK, and then the activity
                // finishes.
                CountryItem selected = (CountryItem) parent.getItemAtPosition(position);
                getFragmentManager().popBackStack();
                Intent intent = new Intent();
                Bundle args = new Bundle();
                args.putParcelable("country", selected);
                intent.putExtra("data", args);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * View configuration.
     */
    public void setupViews() {

        //setup preview view
        previewView = (IndexPreviewView) findViewById(R.id.float_sections_view);

        listView = (PinnedHeaderListView) findViewById(R.id.lv_country);

        searchInput = (EditText) findViewById(R.id.contact_search_et);
        clearButton = findViewById(R.id.clear_search_iv);

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                searchInput.setText("");
            }
        });


        searchInput.addTextChangedListener(searchWatcher);

        // Both lists exist before any build starts, so onBuildFinished always has targets to
        // refill.
        sectionPositions = new ArrayList<>();
        displayedItems = new ArrayList<>();
        // The request is sent only when the connection manager is up; otherwise only the delayed
        // fallback below can load data.
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(new NoPayloadRequest());
        }
        // Fall back to the locally known countries if no response arrives in time
        Handler handler = new Handler();
        // Runs on this thread's looper after 3 seconds. Because of dataLoaded, only the first of
        // this fallback and onMessage builds the list. The application's countries are copied into
        // a new list, so the task's in-place sort never reorders the application's own list.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!dataLoaded) {
                    dataLoaded = true;
                    countryList = new ArrayList<>();
                    for (CountryItem item : ViVuApplication.countries) {
                        countryList.add(item);
                    }
                    SectionLoaderTask task = new SectionLoaderTask();
                    task.execute(countryList);
                }
            }
        }, 3000);


    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_country_selection);
        setupToolbar();
        setupViews();
    }

    /**
     * Orders countries by name, ignoring case; every item needs a non-null name before sorting.
     */
    public class CountryComparator implements Comparator {

        public int compareNames(CountryItem c1, CountryItem c2) {
            return c1.name.compareToIgnoreCase(c2.name);
        }

        public int compare(Object c1, Object c2) {
            return compareNames((CountryItem) c1, (CountryItem) c2);
        }
    }

    /**
     * Delivered on the main thread, the same thread as the fallback runnable, so the dataLoaded
     * check needs no locking. The received list becomes countryList itself, and the task then
     * sorts it in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountryListResponse message) {
        if (!dataLoaded) {
            dataLoaded = true;
            if (message.countries != null) {
                countryList = message.countries;
                SectionLoaderTask task = new SectionLoaderTask();
                task.execute(countryList);
            }
        }
    }


    /**
     * Builds the display rows for one list per run. Results go into task-local lists first and
     * reach the shared lists only in onBuildFinished, so the adapter never sees a half-built list.
     */
    private class SectionLoaderTask extends AsyncTask<List<CountryItem>, Void, Void> {

        // Rows and sections are built here off the UI thread, then copied into the shared lists
        // on the UI thread.
        private final ArrayList<CountryItem> builtItems = new ArrayList<>();
        private final ArrayList<Integer> builtSections = new ArrayList<>();

        // index of section array for getting positions of each section
        public int findSectionStart(String section) {

            for (int i = 0; i < builtItems.size(); i++) {
                String name = builtItems.get(i).name;
                if (name.startsWith(section)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        protected Void doInBackground(List<CountryItem>... sources) {
            builtItems.clear();
            builtSections.clear();

            List<CountryItem> data = sources[0];
            //sort data list & create sections

            if (countryList.size() > 0) {
                Collections.sort(data, new CountryComparator());
                String lastHeader = "";
                for (CountryItem item : data) {
                    String name = item.name;
                    String section = name.substring(0, 1).toUpperCase(Locale.getDefault());
                    if (!lastHeader.equals(section)) {
                        builtItems.add(new CountryItem(section, 0));
                        builtItems.add(item);
                        builtSections.add(findSectionStart(section));
                        lastHeader = section;
                    } else {
                        builtItems.add(item);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {

            onBuildFinished(result);
        }

        /**
         * Copies the results into the shared lists on the UI thread unless the task was cancelled.
         * The adapter is rebuilt when there are rows or when one already exists, so a search with
         * no matches still replaces the old list with an empty one.
         */
        protected void onBuildFinished(final Void result) {
            if (!isCancelled()) {
                displayedItems.clear();
                displayedItems.addAll(builtItems);
                sectionPositions.clear();
                sectionPositions.addAll(builtSections);
                if (displayedItems.size() > 0 || listAdapter != null) {
                    setupListAdapter();
                }
            }
            super.onPostExecute(result);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    public class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            constraint = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<CountryItem> filt = new ArrayList<>();
                synchronized (this) {
                    for (CountryItem o : countryList) {
                        if (o.name.toLowerCase(Locale.getDefault()).contains(constraint)) {
                            filt.add(o);
                        }
                    }
                    result.count = filt.size();
                    result.values = filt;
                }
            } else {
                synchronized (this) {
                    result.count = countryList.size();
                    result.values = countryList;
                }
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Matches are not shown directly: they pass through a new SectionLoaderTask so they
            // get the same sorting and letter headers as the full list.
            ArrayList<CountryItem> filtered = (ArrayList<CountryItem>) results.values;

            updateIndexBarVisibility(constraint.toString());

            SectionLoaderTask task = new SectionLoaderTask();
            task.execute(filtered);
        }
    }
}
