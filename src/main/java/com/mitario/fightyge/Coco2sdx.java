package com.mitario.fightyge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class Coco2sdx {

	//AdMob 廣告編號: the SDK's sample units
	public static String app_interestial = "ca-app-pub-3940256099942544/1033173712";
	public static String app_banner = "ca-app-pub-3940256099942544/6300978111";

	public boolean TestFlashInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.adobe.flashplayer", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Copies each file that the app ships in its assets (the system's own left out) to external storage,
	// where the game page reads it
	public void GameData(Context context) {
		AssetManager assets = context.getAssets();
		try {
			List<String> system = Arrays.asList(Resources.getSystem().getAssets().list(""));
			for (String name : assets.list("")) {
				if (system.contains(name))
					continue;
				try {
					InputStream in = assets.open(name);
					OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name));
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
					in.close();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
