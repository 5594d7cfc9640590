/*
 * Shows a bottom-anchored, full-width list of selectable actions with an optional header and a
 * cancel row. The constructor inflates the layout, registers this dialog as listener for the list
 * and the cancel row, then sizes the window. Callers fill the list through addItem or addTextItem,
 * which append to the same items list the adapter reads, and set title or cancel text. A row tap
 * reports the item and dismisses, and the cancel row dismisses and reports a cancel; each reaches
 * the ActionListener only when one has been set.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.view.R;

import java.util.ArrayList;

public class ActionDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	
	public interface ActionListener
	{
		public void onItemSelected(ActionDialog actionDialog, ActionItem item, int position);
		public void onCancel(ActionDialog actionDialog);
	}
	
	/**
	 * One row of the dialog; value starts as a boxed 0 and is replaced by the tag given to
	 * addItem, which is null when added through addTextItem.
	 */
	public static class ActionItem
	{
		public boolean selected = false;
		public String label = null;
		public Object value = 0;
	}
	
	private TextView titleView = null;
	private TextView messageView = null;
	private TextView cancelView = null;
	private LinearLayout headerLayout = null;
	private RelativeLayout cancelLayout = null;
	private ListView listView = null;
	private ActionAdapter adapter = null;
	private ActionListener listener = null;
	/**
	 * Backing list handed to the adapter in initViews, so a position in the list view is an index
	 * into this list.
	 */
	private ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	
	/**
	 * Renders each ActionItem as a single text row showing its label.
	 */
	private class ActionAdapter extends ArrayAdapter<ActionItem>
	{
		private LayoutInflater inflater = null;
		
		public ActionAdapter(Context context, ArrayList<ActionItem> items)
		{
			super(context, 0, items);
			inflater = LayoutInflater.from(this.getContext());
		}
		
		private int resolveColor(int resid)
		{
			return this.getContext().getResources().getColor(resid);
		}
		
		/**
		 * Inflates the row layout only when no convertView is passed; label and text color are set
		 * on every bind, so a recycled row never keeps another item's text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.sky_list_item_action, parent, false);
			ActionItem item = (ActionItem) getItem(position);
			TextView titleView = (TextView) convertView.findViewById(R.id.sky_action_item_text_title);
			titleView.setText(item.label);
			titleView.setTextColor(resolveColor(R.color.sky_action_dialog_grenadier));
			return convertView;
		}
	}
	
	public ActionDialog(Context context) {
		super(context, R.style.SkyActionDialog);
		initViews();
		setupWindow();
	}
	
	/**
	 * Header, title and message all start hidden and only become visible through setTitleText and
	 * updateHeaderVisibility.
	 */
	private void initViews() {
		/* Inflate layout and set content view. */
		View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.sky_dialog_action, null);
		this.setContentView(dialogView);
		/* Setup subviews. */
		this.headerLayout = (LinearLayout) dialogView.findViewById(R.id.sky_action_dialog_layout_header);
		this.headerLayout.setVisibility(View.GONE);
		this.titleView = (TextView) dialogView.findViewById(R.id.sky_action_dialog_text_title);
		this.titleView.setVisibility(View.GONE);
		this.messageView = (TextView) dialogView.findViewById(R.id.sky_action_dialog_text_message);
		this.messageView.setVisibility(View.GONE);
		this.adapter = new ActionAdapter(this.getContext(), this.items);
		this.listView = (ListView) dialogView.findViewById(R.id.sky_action_dialog_list_content);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
		this.cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.sky_action_dialog_layout_cancel);
		this.cancelLayout.setOnClickListener(this);
		this.cancelView = (TextView) dialogView.findViewById(R.id.sky_action_dialog_text_cancel);
	}
	
	/**
	 * The header container is shown when at least one of title or message is visible, so clearing
	 * the title hides the whole header.
	 */
	private void updateHeaderVisibility() {
		if (this.titleView.getVisibility() == View.VISIBLE || this.messageView.getVisibility() == View.VISIBLE)
			this.headerLayout.setVisibility(View.VISIBLE);
		else
			this.headerLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Stretches the window to the display's full pixel width and pins it to the bottom edge.
	 */
	private void setupWindow() {
		Window w = this.getWindow();
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
		w.setAttributes(wl);
		// set at bottom
		w.setGravity(Gravity.BOTTOM);
	}
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * An empty or null text hides the title rather than showing a blank line, and the header
	 * visibility is recalculated either way.
	 */
	public void setTitleText(String text) {
		if (!TextUtils.isEmpty(text)) {
			this.titleView.setText(text);
			this.titleView.setVisibility(View.VISIBLE);
		} else {
			this.titleView.setVisibility(View.GONE);
		}
		updateHeaderVisibility();
	}
	
	/**
	 * The adapter shares this list, so notifyDataSetChanged makes a new row appear even while the
	 * dialog is showing. Example: on an empty dialog, addItem("Delete", 3) lands at position 0,
	 * and tapping that row passes this item with position 0.
	 */
	public void addItem(String label, Object tag) {
		ActionItem item = new ActionItem();
		item.label = label;
		item.value = tag;
		this.items.add(item);
		this.adapter.notifyDataSetChanged();
	}
	
	public void setCancelText(String text) {
		this.cancelView.setText(text);
	}
	
	public void addTextItem(String text) {
		addItem(text, null);
	}
	
	@Override
	public void onClick(View view) {
		// Only the cancel row is registered with this listener; dismissal happens before onCancel,
		// so the listener sees an already dismissed dialog.
		if (view == this.cancelLayout) {
			this.dismiss();
			if (this.listener != null)
				this.listener.onCancel(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is told first and the dialog dismissed after, the reverse of the cancel
		// path.
		if (this.listener != null)
			this.listener.onItemSelected(this, this.items.get(position), position);
		this.dismiss();
	}
	
	/**
	 * Both setTitle overrides keep the platform title and also route the text into the custom
	 * title view.
	 */
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		this.setTitleText(getContext().getString(titleId));
	}
	
	@Override
	public void setTitle(CharSequence text) {
		super.setTitle(text);
		this.setTitleText(text.toString());
	}
}
