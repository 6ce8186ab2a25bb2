/*
 * Fills the MoreGames screen from its already loaded games list. It builds the names list from
 * each entry's game_name and sets a list adapter whose rows also show game_desc and the matching
 * image. With no games it shows a connection error toast and finishes the activity. It touches
 * views and shows a toast, so it has to run on the main thread.
 */
package app.carparking.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavia.carparking.MoreGames;

import java.util.ArrayList;

/**
 * Loads the MoreGames list.
 */
public class MoreGamesLoader implements Runnable{
	public final MoreGames.GameListLoader task;
	
	public MoreGamesLoader(MoreGames.GameListLoader t){
		this.task=t;
	}
	
	@Override
	public void run() {
		
		// A new names list replaces any earlier one, keeping names in the same order as games.
		this.task.moreGames.names=new ArrayList<String>();
		for(int i=0;i<this.task.moreGames.games.size();i++){
			
			this.task.moreGames.names.add(this.task.moreGames.games.get(i).get("game_name").toString());
		}
		if(this.task.moreGames.games.size()==0){
			Toast.makeText(this.task.moreGames.getApplicationContext(), "Sorry,unable connect to the server." , Toast.LENGTH_LONG).show();
			this.task.moreGames.activity.finish();
		}
			
		// Runs even after finish was requested, then setting an adapter over an empty list.
		this.task.moreGames.setListAdapter(this.new GameListAdapter());
	}
	public class GameListAdapter extends ArrayAdapter<String>{

		public GameListAdapter() {
			super(MoreGamesLoader.this.task.moreGames, com.dralavia.carparking.R.layout.list_item, com.dralavia.carparking.R.id.game_name, MoreGamesLoader.this.task.moreGames.names);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			ImageView icon=view.findViewById(com.dralavia.carparking.R.id.icon);
			TextView description=view.findViewById(com.dralavia.carparking.R.id.game_descr);
			// Rows are matched by position, so games, names and images must share one order, and
			// images needs an entry for each row shown.
			description.setText(MoreGamesLoader.this.task.moreGames.games.get(position).get("game_desc").toString());
			icon.setImageDrawable(MoreGamesLoader.this.task.moreGames.images.get(position));
			return view;
		}
	}
	
	
}
