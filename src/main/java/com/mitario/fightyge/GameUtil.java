/*
 * Opens the Play Store from an activity. appRate goes straight to this app's details page, while
 * appPromote first asks in a dialog and only on Yes searches the store for the publisher named by
 * R.string.publisher.
 */
package com.mitario.fightyge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GameUtil {

	public static void appRate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	public static void appPromote(final Activity activity) {
		final String publisher = activity.getString(R.string.publisher);
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(activity);
		aBuilder.setIcon(R.drawable.icon);
		aBuilder.setMessage("More games from " + publisher + "?");
		aBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
			}
		});
		// No gets a null listener, so tapping it only dismisses the dialog.
		aBuilder.setNegativeButton("No", null);
		aBuilder.show();
	}
}
