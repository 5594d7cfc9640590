/*
 * Feeds a list view of countries in which the rows whose positions appear in sectionPositions are
 * letter section headers and the rest show a country name and code. getView and getItemViewType
 * pick one of two row layouts from that position list, and header rows cannot be selected. For the
 * pinned header, scrolling passes the first visible row to a PinnedHeaderListView, and getRowType
 * and bindView find a row's section by matching the first letter of its name. getRowType and
 * bindView share the fields selectedPos and nextSectionPos and overwrite them on each call.
 */
package com.selbera.live.ui.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import okeelive.com.R;

/**
 * Adapter Class for Country List
 */
public class CountryAdapter extends BaseAdapter implements Filterable,AbsListView.OnScrollListener,PinnedHeaderAdapter {

    //instance of ArrayList
    ArrayList<CountryItem> countries;
    /**
     * Positions of header rows within countries; getNextSectionStart steps through it by index, so
     * its order decides which section counts as next.
     */
    ArrayList<Integer> sectionPositions;
    /**
     * Scratch results of the last getRowType or bindView call; no other method reads them.
     */
    int nextSectionPos=0, selectedPos=0;
    LayoutInflater inflater;
    Context context;

    /**
     * Caches the row's text views in the row's tag so that recycled rows skip findViewById;
     * codeView stays null for header rows.
     */
    public static class ViewHolder {
        public TextView nameView, codeView;
    }

    public CountryAdapter(Context context, ArrayList<CountryItem> countries, ArrayList<Integer> sectionsPositions) {
        this.context = context;
        this.countries = countries;
        sectionPositions = sectionsPositions;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getRowType(int position) {
        // Returns 0 for an empty list, a negative position or a header row, 1 for an ordinary row
        // and 2 for the last row before the next header. With headers at 0, 5 and 12, and 5 being
        // the first name that starts with row 11's letter, position 11 gives selectedPos 5 and
        // nextSectionPos 12, and 11 equals 12 minus 1, so the type is 2. In the last section
        // getNextSectionStart returns that section's own start, so no row there gets type 2.
        int type = 0;
        if (getCount() != 0 && position >= 0) {
            if (sectionPositions.indexOf(position) == -1) {
                selectedPos = getSectionStart(position);
                nextSectionPos = getNextSectionStart(selectedPos);
                type = 1;
                if(nextSectionPos!=-1){
                    if(position==(nextSectionPos-1)){
                        type = 2;
                    }
                }
            }
        }
        return type;
    }

    @Override
    public void bindView(View header, int position) {
        TextView textView = (TextView) header;
        // The pinned header shows the name at the start of the section that holds this position,
        // found by first letter.
        selectedPos = getSectionStart(position);
        textView.setText(countries.get(selectedPos).name.toString());
    }
    public boolean areAllItemsEnabled() {
        return false;
    }

    public int getSectionStart(int position) {
        // Takes the row's first letter, upper-cased in the default locale, and returns the first
        // index whose name starts with it. The match is case-sensitive, so -1 comes back when no
        // name begins with that upper-case letter, and a name with no characters makes substring
        // throw.
        String header = countries.get(position).name.substring(0,1).toUpperCase(Locale.getDefault());
        for(int i=0;i<countries.size();i++){
            String searchKey = countries.get(i).name;
            if(searchKey.startsWith(header)){
                return i;
            }
        }
        return -1;
    }

    public int getNextSectionStart(int position) {
        // A position missing from sectionPositions gives index -1, so the first header position is
        // returned, and the last header returns itself. With [0, 5, 12], 5 gives 12 and 12 gives
        // 12.
        int index = sectionPositions.indexOf(position);
        if (index + 1 < sectionPositions.size()) {
            return sectionPositions.get(index + 1);
        } else {
            return sectionPositions.get(index);
        }
    }

    public int getCount(){
        return countries.size();
    }
    public Filter getFilter(){
        return null;
    }
    public Object getItem(int position){

        return countries.get(position);
    }
    public long getItemId(int position){

        // Ids come from the item's hashCode, so two items with the same hash share an id.
        return countries.get(position).hashCode();
    }
    public int getItemViewType(int position){
        return sectionPositions.contains(position) ? 1 : 0; //if position in sectionPosArray, then   1 else 0
    }
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Because getViewTypeCount
        // returns 2, a recycled view comes from the same type, so its tag holds a matching holder.
        if(convertView==null){
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_country, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_country_name);
                    holder.codeView = (TextView) convertView.findViewById(R.id.tv_country_code);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.section_row_view, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.row_title);
                    break;
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // This binding step runs for new and recycled rows alike; header rows get only the name,
        // and ordinary rows also get the code as text.
        switch (getItemViewType(position)) {
            case 0:
                holder.nameView.setText(countries.get(position).name);
                holder.codeView.setText(String.valueOf(countries.get(position).code));
                break;
            case 1:
                holder.nameView.setText(countries.get(position).name);
                break;
        }
        return convertView;
    }
    //number of values returned from getItemViewType is always 2
    public int getViewTypeCount(){
        return 2;
    }
    /**
     * Header rows return false here, consistent with areAllItemsEnabled returning false, so they
     * do not respond as clickable items.
     */
    public boolean isEnabled(int position){
        return !(sectionPositions.contains(position));  //if position in sectionPosArray, cannot be selected
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView moves its pinned header; other list views ignore the scroll.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


}
