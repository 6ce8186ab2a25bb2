/*
 * Application subclass that installs MultiDex support while its base context is attached, before
 * other application code runs.
 */
package com.dralavia.carparking;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication
{
	@Override
	public void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	 
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
