/*
 * Starts the stage whose number is the clicked list item, passing true as the second startStage
 * argument.
 */
package app.game.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.dralavia.carparking.old_game.Main;

public final class LevelSelectListener implements AdapterView.OnItemClickListener {
  public final Main main;

  public LevelSelectListener(Main main) {
    this.main = main;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Every adapter item must be an Integer: any other type throws ClassCastException here, and a
    // null item throws NullPointerException on unboxing.
    main.startStage((Integer) ((ListAdapter) parent.getAdapter()).getItem(position), true);
  }
}
