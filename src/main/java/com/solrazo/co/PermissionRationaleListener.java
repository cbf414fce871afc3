/*
 * Answers the permission rationale dialog shown by Gallery123933: the positive button asks again
 * for external storage write permission, so the grant reaches the activity's
 * onRequestPermissionsResult and sets the pending wallpaper.
 */
package com.solrazo.co;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRationaleListener
  implements DialogInterface.OnClickListener
{
  final Gallery123933 activity;

  PermissionRationaleListener(Gallery123933 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Cancel or any other button requests nothing, so the pending wallpaper is never set.
    default: 
      return;
    // Asks again with the activity's current request code, which onContextItemSelected sets to 2.
    case DialogInterface.BUTTON_POSITIVE: 
      ActivityCompat.requestPermissions(this.activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, this.activity.permissionRequestCode);
    }
  }
}
