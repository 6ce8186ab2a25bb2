/*
 * Fetches a list of other games from a JSON web service and shows them in a list whose rows open
 * each game's link. onCreate checks connectivity and, if there is a connection, starts
 * GameListLoader. The loader shows a blocking progress dialog, parses the reply into games and
 * downloads each entry's image into images at the same index. It then hands off to MoreGamesLoader
 * on the UI thread. Without a network connection only a toast appears and nothing loads.
 */
package com.dralavia.carparking;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.carparking.listeners.JsonRequest;
import app.carparking.listeners.MoreGamesLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreGames extends ListActivity
{
    /**
     * Each map holds the six string fields of one JSON entry under their JSON key names; images
     * holds the matching pictures at the same indices.
     */
    public ArrayList<HashMap<String, Object>> games;
    public ArrayList<String> names;
    public ArrayList<Drawable> images;
    public Activity activity;
    public JsonRequest jsonClient = new JsonRequest();
    public JSONArray gameArray = null;
    public ProgressDialog progressDialog = null;
    public static final int ZERO = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 restarts the screen: finishing and relaunching the same intent reruns
        // onCreate and reloads the list.
        if (resultCode == 100)
        {
            Intent i = getIntent();
            finish();
            startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_games);
        images = new ArrayList<Drawable>();
        // Checks Wi-Fi first, then mobile, then whatever network is active; any one of them being
        // connected is enough.
        boolean connected = false;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected())
        {
            connected = true;
        }
        else
        {
            NetworkInfo mMobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobile != null && mMobile.isConnected())
            {
                connected = true;
            }
            else
            {
                NetworkInfo active = conMgr.getActiveNetworkInfo();
                if (active != null && active.isConnected())
                {
                    connected = true;
                }
            }
        }
        if (connected)
        {
            games = new ArrayList<HashMap<String, Object>>();
            new GameListLoader().execute();
            activity = this;
            ListView list = getListView();
            list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The clicked position is used directly as an index into games, so this
                    // assumes the list rows appear in the same order as games.
                    intent.setData(Uri.parse(games.get(position).get("game_link").toString()));
                    startActivity(intent);
                }
            });
        }
        else
        {
            Toast.makeText(getApplicationContext(), "No network available", Toast.LENGTH_LONG).show();
        }
    }

    public class GameListLoader extends AsyncTask<String, String, String>
    {
        /**
         * Reference to the enclosing activity, held for whatever receives this task.
         */
        public final MoreGames moreGames = MoreGames.this;
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(MoreGames.this);
            progressDialog.setMessage("Loading OldGame list. Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        public String doInBackground(String... args)
        {
            ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // If the request throws UnknownError, json stays null; success then stays 0 and no
            // entries are parsed.
            JSONObject json = null;
            try
            {
                // The setting more_games_url, when present, points the list at another server.
                json = jsonClient.request(PreferenceManager.getDefaultSharedPreferences(MoreGames.this)
                        .getString("more_games_url", "http://games.example/android_connect/carparking.php"), "GET", parameters);
            } catch (UnknownError e)
            {
                e.printStackTrace();
            }
            try
            {
                // The default of 0 also covers a null reply, and only a reply whose success is
                // exactly 1 is parsed.
                int success = 0;
                if (json != null)
                    success = json.getInt("success");

                if (success == 1)
                {
                    // getting game array of objects
                    gameArray = json.getJSONArray("carparking");

                    // looping through all games
                    for (int i = 0; i < gameArray.length(); i++)
                    {
                        // getString throws JSONException when a key is missing, which ends the
                        // loop at that entry; entries added before it stay in games.
                        JSONObject c = gameArray.getJSONObject(i);
                        // Storing all the game attributes to variables
                        String pid = c.getString("pid");
                        String game_name = c.getString("game_name");
                        String order = c.getString("order");
                        String game_link = c.getString("game_link");
                        String image_link = c.getString("image_link");
                        String game_desc = c.getString("game_desc");

                        // creating new HashMap
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // adding each child node to HashMap key => value
                        map.put("pid", pid);
                        map.put("game_name", game_name);
                        map.put("game_desc", game_desc);
                        map.put("order", order);
                        map.put("game_link", game_link);
                        map.put("image_link", image_link);
                        // adding a new HashMap to ArrayList
                        games.add(map);
                    }
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // Runs after parsing on the background thread, adding one image per game in order so
            // images.get(i) matches games.get(i); a failed download adds null, which keeps the two
            // lists aligned.
            for (int i = 0; i < games.size(); i++)
            {
                images.add(LoadImageFromWebOperations(games.get(i).get("image_link").toString()));
            }
            return null;
        }
        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        public void onPostExecute(String file_url)
        {
            progressDialog.dismiss();
            // onPostExecute already runs on the UI thread, so runOnUiThread runs MoreGamesLoader
            // right away, after the dialog is gone, and hands it this task.
            runOnUiThread(new MoreGamesLoader(this));
        }
        private Drawable LoadImageFromWebOperations(String url)
        {
            // The stream is closed by try-with-resources; any failure, including getContent
            // returning something other than a stream, yields null.
            try (InputStream is = (InputStream) new URL(url).getContent())
            {
                Drawable d = Drawable.createFromStream(is, "src name");
                return d;
            } catch (Exception e)
            {
                System.out.println("Exc=" + e);
                return null;
            }
        }
    }
}
