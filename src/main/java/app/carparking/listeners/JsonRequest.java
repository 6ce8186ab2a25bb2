package app.carparking.listeners;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest {
	public static InputStream response_stream;
	/**
	 *Parser to make a json request and returns the result.
	 */
	public static JSONObject result=null;
	public static String response_text="";
	/**
	 * Returns the parsed object, or null when the request or the parse fails.
	 */
	public JSONObject request(String url,String method,List<NameValuePair> params){
		//request a json content from the url with the provided params and method type.
		response_stream=null;
		response_text="";
		result=null;
		
		if(method.equals("POST")){
			try {
				
				DefaultHttpClient httpclient=new DefaultHttpClient();
				HttpPost httppost = new HttpPost(url);
			    // Form-encodes params as the POST body.
			    httppost.setEntity(new UrlEncodedFormEntity(params));
			    HttpResponse response = httpclient.execute(httppost); 
			    HttpEntity entity= response.getEntity();
			    response_stream=entity.getContent();
			    
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (ClientProtocolException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
			
		}else if(method.equals("GET")){
	        DefaultHttpClient httpClient = new DefaultHttpClient();
	        String paramString = URLEncodedUtils.format(params, "utf-8");
	        // Params go into the query string; an empty list still leaves a trailing "?".
	        url += "?" + paramString;
	        HttpGet httpGet = new HttpGet(url);
	        try{
		        HttpResponse response = httpClient.execute(httpGet);
		        HttpEntity entity = response.getEntity();
		        response_stream=entity.getContent();
	        }catch(UnsupportedEncodingException e){
	        	e.printStackTrace();
	        }catch(ClientProtocolException e){
	        	e.printStackTrace();
	        }catch(IOException e){
	        	e.printStackTrace();
	        }
		}
		
		// Runs for any method; an unknown method or a failed request leaves response_stream
		// null, and the error is only logged.
		try(BufferedReader reader=new BufferedReader(new InputStreamReader(response_stream,"UTF-8"),8)){
			// The body is JSON, which is UTF-8; closing the reader closes the stream, read or not.
			StringBuilder sb=new StringBuilder();
			String line=null;
			while((line=reader.readLine())!=null){
				// readLine strips line breaks, so each line is re-terminated with "\n".
				sb.append(line + "\n");
			}
			response_text=sb.toString();
		}catch(Exception e){
			Log.e("Buffer Error", "Error converting result "+e.toString());
		}
		try{
			result=new JSONObject(response_text);
		}catch(JSONException e){
			Log.e("JSON Parser", "Error parsing data "+e.toString());
		}
		// return JSON object
		return result;

	}
}
