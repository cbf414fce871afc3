package com.solrazo.co;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Click listener of the storage permission rationale dialog shown before setting a wallpaper.
 */
final class Gallery123933$1
  implements DialogInterface.OnClickListener
{
  final Gallery123933 activity;

  Gallery123933$1(Gallery123933 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    default: 
      return;
    // -1 is DialogInterface.BUTTON_POSITIVE; it asks again with the activity's current request
    // code, which onContextItemSelected sets to 2.
    case -1: 
      ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, this.activity.permissionRequestCode);
    }
  }
}
