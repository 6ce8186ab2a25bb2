/*
 * Shows a fixed help screen as a list of rows, each with a title, a description and an icon.
 * onCreate builds the rows from the parallel arrays titles, descriptions and icons. A custom
 * ArrayAdapter renders them by inflating R.layout.list and caching each row's child views in a
 * holder. Row i takes titles[i], descriptions[i] and icons[i], so the arrays must stay aligned by
 * index, and icons needs at least as many entries as titles.
 */
package com.dralavia.carparking;

import android.app.ListActivity;
import android.content.Context;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

public class Help extends ListActivity
{

	/**
	 * Set in onCreate before the adapter is attached, so getView can rely on it being non-null
	 * when it inflates rows.
	 */
	public LayoutInflater inflater;
	public Vector<HelpItem> items;
	public HelpItem currentItem;
	/**
	 * Indexed by HelpItem.index, which runs from 0 to titles.length - 1, so this must hold at
	 * least as many entries as titles.
	 */
	public Integer[] icons =
	{ R.drawable.cariconnn, R.drawable.cup_gold, R.drawable.cup_silver,
			R.drawable.cup_bronze };
	public static final String[] titles =
	{ "The goal of this game", "Gold Cup", "Silver Cup", "Bronze Cup" };
	public static final String[] descriptions =
	{
			"During the rush hour there are too many cars in the parking area. Your task is to unblock the red car and move it out of the traffic chaos. You can simply move the cars and trucks by sliding them. There are many game puzzles from very easy to extremely difficult",
			"You can get Gold cup when the number of your moves is very close or equal to the 'best moves' number",
			"You can get silver cup when the number of your moves is close enough to the number of the 'best moves'",
			"You will get bronze cup when you pass the level,but the number of your moves is high enough ",
			"At this moment we have 150 levels if you have enabled Open Feint,you can press your phone menu button then " };

	/**
	 * Data for one row; index ties the row back to its slot in icons.
	 */
	public class HelpItem
	{
		public int index;
		public String title, detail;

		public HelpItem(int i, String t, String d)
		{
			index = i;
			title = t;
			detail = d;
		}

		/**
		 * ArrayAdapter's text filter matches against this string, so with filtering enabled a
		 * typed prefix can match the index, a title word or a detail word.
		 */
		@Override
		public String toString()
		{
			return index + " " + title + " " + detail;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_games);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new Vector<HelpItem>();
		// The loop is bounded by titles, and the same c picks the description and later the icon,
		// so only the first titles.length descriptions become rows.
		for (int c = 0; c < titles.length; c++)
		{
			try
			{
				currentItem = new HelpItem(c, titles[c], descriptions[c]);
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
			items.add(currentItem);
		}

		// getView is overridden, so the row layout and text id passed here are not what actually
		// binds the rows.
		HelpAdapter adapter = new HelpAdapter(this, R.layout.list, R.id.title,
				items);

		getListView().setHeaderDividersEnabled(true);
		setListAdapter(adapter);
		getListView().setTextFilterEnabled(true);
	}

	public class HelpAdapter extends ArrayAdapter<HelpItem>
	{
		public HelpAdapter(Context context, int resource, int textViewResourceId,
				List<HelpItem> objects)
		{
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			HelpItem item = getItem(position);
			ViewHolder holder = null;
			// A new row is inflated with no parent, and its holder is stored as the tag; a
			// recycled row gets its holder back from that tag instead.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.list, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();

			TextView text;
			text = holder.titleView;
			// Holder fields start null, so each child view is looked up once per row and reused
			// whenever that row is recycled.
			if (text == null)
			{
				text = holder.row.findViewById(R.id.title);
				holder.titleView = text;
			}
			text.setText(item.title);

			text = holder.detailView;
			if (text == null)
			{
				text = holder.row.findViewById(R.id.detail);
				holder.detailView = text;
			}
			text.setText(item.detail);

			ImageView icon;
			icon = holder.imageView;
			if (icon == null)
			{
				icon = holder.row.findViewById(R.id.img);
				holder.imageView = icon;
			}
			icon.setImageResource(icons[item.index]);

			return convertView;
		}

		public class ViewHolder
		{
			public ViewHolder(View row)
			{
				this.row = row;
			}

			public View row;
			public TextView titleView = null;
			public TextView detailView = null;
			public ImageView imageView = null;
		}
	}

}
