/*
 * Shows the bundled asset photos as a grid of square thumbnails, opens a detail screen on tap, and
 * offers a long-press menu to set a photo as wallpaper or share it. Setting a wallpaper first
 * checks storage-write permission, parking the chosen position in pendingItemId until the
 * permission result arrives. On older devices the asset is streamed straight into
 * WallpaperManager. Otherwise it is copied to public storage, matched to or added as a MediaStore
 * row, and handed to an "attach data" chooser. The wallpaperSetPending flag links the direct
 * writes to the broadcast receiver, which shows a success toast once when the system reports a
 * wallpaper change.
 */
package com.solrazo.co;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The activity lifecycle drives this class: onCreate sizes the grid, registers the receiver and
 * attaches the adapter, and onDestroy unregisters the receiver.
 */
public class Gallery123932 extends AndromoActivity {

    /**
     * This receiver is registered in onCreate and unregistered in onDestroy, so one instance spans
     * the whole activity life.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * A single static helper is shared by every instance of this screen; isParentReachable queries
     * it.
     */
    private static AndromoActivity.ParentHelper helper = new AndromoActivity.ParentHelper();
    /**
     * Set to 2 before a storage-permission request; the rationale dialog's listener passes this
     * value, and onRequestPermissionsResult handles only code 2 itself.
     */
    int permissionRequestCode;
    /**
     * The value -1 marks "not yet computed"; onCreate fills it once through ColumnCalculator.
     */
    int calculatedColumnCount = -1;
    /**
     * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
     * request so onRequestPermissionsResult can resume with it.
     */
    private int pendingItemId;
    private int selectedIndex = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Thumbnail edge in pixels, computed in onCreate before the adapter exists, because each
     * PhotoViewHolder constructor reads it.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * Read once at construction; it decides whether the wallpaper menu entry appears and whether
     * setWallpaper does anything.
     */
    private boolean wallpaperEnabled = !FeatureCheck.isWallpaperDisabled();
    /**
     * Raised just before a direct WallpaperManager write and lowered on IOException or by
     * WallpaperChangeReceiver after it shows its toast.
     */
    private boolean wallpaperSetPending = false;
    private boolean shareEnabled = true;
    /**
     * Value 1 gives a grid with spacing decoration; 0 or any other value gives a plain vertical
     * list.
     */
    private int layoutType = 1;

    /**
     * Copies the bundled asset for photoIndex into the public Pictures/Long Nails directory under
     * a name not yet taken and returns its file: Uri. When forceTitle is true the base name
     * becomes "wallpaper" while the original extension is kept. Returns null only when the output
     * path cannot be built; a failed copy leaves no file behind the Uri.
     */
    private Uri exportImageUri(final int photoIndex, final boolean forceTitle) {
        Uri exportedUri = null;
        File exportedFile = null;
        // getImagePath yields the asset-relative path, or "" when the array entry for this index
        // is empty.
        String filePath = getImagePath(photoIndex);
        if ("" != filePath) {
            final Uri file = Uri.parse(filePath);
            if (null != file) {
                String fileName = file.getLastPathSegment();
                // The extension keeps its dot, so "nail01.png" gives ".png".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // With forceTitle, "nail01.png" becomes base "wallpaper" plus ".png", then
                // uniqueFileUri may turn that into "wallpaper1.png" if the name is taken.
                if (forceTitle) {
                    if (null == fileName || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (null == fileName || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                File imageDirectory;

                // getExternalStoragePublicDirectory exists from API 8 (Froyo); earlier builds
                // assemble the same Pictures path under the storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Long Nails");
                } else {
                    imageDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Long Nails");
                }

                if (!imageDirectory.exists()) {
                    // Return value of mkdirs is ignored; if the directory cannot be created, the
                    // copy below throws IOException, which is caught there.
                    imageDirectory.mkdirs();
                }

                String outputFileUri = imageDirectory.getAbsolutePath();
                if (outputFileUri != null) {
                    outputFileUri = uniqueFileUri(outputFileUri, fileName, fileExt);
                }
                if (null != outputFileUri) {
                    // Parsing back to a Uri lets getPath recover the plain filesystem path used
                    // for the File.
                    exportedUri = Uri.parse(outputFileUri);
                    if (null != exportedUri) {
                        exportedFile = new File(exportedUri.getPath());
                    }
                }
                if (null != exportedFile) {
                    try {
                        // Opening the asset or copying it raises IOException on any failure, which
                        // sends control to the catch below.
                        copyStream(this.getResources().getAssets().openFd(filePath), exportedFile);

                        // The media-scan request is asynchronous, so a query made right after may
                        // not see the file yet; setWallpaper therefore also inserts a MediaStore
                        // row itself.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A missing or partial copy is not offered; setWallpaper checks exists().
                        exportedFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return exportedUri;
    }

    /**
     * The same adapter position indexes the photo_files array, so a position past its end throws
     * ArrayIndexOutOfBoundsException. A non-empty entry is prefixed with the gallery's asset
     * folder.
     */
    private String getImagePath(final int photoIndex) {
        final String[] files = getResources().getStringArray(R.array.Gallery123932_photo_files);
        return (!"".equals(files[photoIndex])) ? "Gallery123932/gallery_732506_542273_123932/" + files[photoIndex] : "";
    }

    /**
     * Appends a counter before the extension until no file matches: if "wallpaper.jpg" exists it
     * tries "wallpaper1.jpg", then "wallpaper2.jpg", and so on, with no upper bound.
     */
    private static String uniqueFileUri(final String path, final String name, final String ext) {
        String candidate = name + ext;
        File f = new File(path, candidate);
        int i = 0;
        while (f.exists()) {
            candidate = name + ++i + ext;
            f = new File(path, candidate);
        }

        return "file://" + path + File.separator + candidate;
    }

    /**
     * Streams the asset into target through an 8 KB buffer and closes both streams in the finally
     * block. Errors are printed and rethrown so exportImageUri can delete the partial file.
     */
    private static void copyStream(final AssetFileDescriptor source, final File target) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            final byte[] buffer = new byte[8192];
            int bytesRead;
            is = new BufferedInputStream(source.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(target));

            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }


    /**
     * Sets the photo at itemId as wallpaper, either directly through WallpaperManager or through a
     * system chooser that works on a MediaStore content Uri. Expects storage-write permission
     * already granted, because the chooser path writes to public storage.
     */
    private void setWallpaper(final int itemId) {
        Uri wallpaperUri = null;
        if (wallpaperEnabled) {
            // Before API 9 (Gingerbread), and unless the fallback helper forces the chooser, the
            // asset is written directly as the wallpaper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.isChooserForced()) {
                String filePath = getImagePath(itemId);
                if ("" != filePath) {
                    try {
                        // The flag is raised before setStream, so the WALLPAPER_CHANGED broadcast
                        // this triggers finds it set and shows the success toast.
                        wallpaperSetPending = true;
                        final InputStream src = this.getResources().getAssets().open(filePath);
                        final WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        try {
                            wpManager.setStream(src);
                        } finally {
                            // Closing in finally releases the asset stream even when setStream
                            // throws.
                            src.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (wallpaperEnabled) {
                    String filePath = getImagePath(itemId);
                    if ("" != filePath) {
                        // wallpaperEnabled is true on this path, so the exported copy is named
                        // "wallpaper" with the asset's extension.
                        final Uri file = exportImageUri(itemId, wallpaperEnabled);
                        File imageFile = new File(file.getPath());
                        String filePathStr = imageFile.getAbsolutePath();
                        // Looks for an existing MediaStore image whose DATA column equals the
                        // exported file's absolute path.
                        final Cursor imageCursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{Media._ID},
                                Media.DATA + "=? ",
                                new String[]{filePathStr}, null);
                        // A match gives a content Uri built from its _ID; for example, _ID 57
                        // yields the external images URI with "/57" appended.
                        if (imageCursor != null && imageCursor.moveToFirst()) {
                            int id = imageCursor.getInt(imageCursor.getColumnIndex(Media._ID));
                            wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (imageFile.exists()) {
                            final ContentValues values = new ContentValues();
                            values.put(Media.DATA, filePathStr);
                            wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The cursor is closed once, after both branches have read what they need
                        // from it.
                        if (imageCursor != null) {
                            imageCursor.close();
                        }

                        if (null != wallpaperUri) {
                            final String mimeType = "image/*";

                            // ACTION_ATTACH_DATA with an image type lets the user pick an app that
                            // applies the image, such as a wallpaper setter; the "mimeType" extra
                            // repeats the type.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(wallpaperUri, mimeType);
                            intent.putExtra("mimeType", mimeType);
                            // Wrapping in a chooser always shows the picker; NEW_TASK lets the
                            // target start in its own task.
                            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                if (FallbackHelper.isFallbackAvailable())
                                    FallbackHelper.showFallback(this);
                                else {
                                    try {
                                        if ("" != filePath) {
                                            try {
                                                wallpaperSetPending = true;
                                                final InputStream src = this.getResources().getAssets().open(filePath);
                                                final WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wpManager.setStream(src);
                                                } finally {
                                                    src.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException e1) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ne) {
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery123932_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the long-press menu built in onCreateContextMenu, where the group id names the
     * action and the item id is the adapter position.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();

        // Menu items created by this screen carry the adapter position as their id. NO_POSITION,
        // meaning no bound position, is passed to the superclass.
        if (itemId != RecyclerView.NO_POSITION) {
            // Group 1 is set-as-wallpaper and group 3 is share, matching the groups used in
            // onCreateContextMenu; any other group goes to the superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The request code and position are stored before the permission check so
                        // the result callback can resume the same request.
                        permissionRequestCode = 2;
                        pendingItemId = itemId;
                        // When permission is missing, it is requested (after a rationale dialog if
                        // needed) and the case breaks early; setWallpaper then runs from
                        // onRequestPermissionsResult only if the grant succeeds.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an expanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.

                                final String message = getString(R.string.file_save_permission_request);
                                // One listener serves both dialog buttons; only the positive
                                // button starts a permission request.
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery123932.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                            default:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

                            } else {

                                // No explanation needed, we can request the permission.

                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                            break;
                        }
                        // Permission already granted, so the wallpaper is set right away.
                        setWallpaper(pendingItemId);
                    }
                    break;

                // Group 2 is consumed with no action.
                case 2:
                    break;

                case 3: // Share
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String filePath = getImagePath(itemId);
                            if (filePath != "") {
                                // The stream is a content Uri on the app's asset provider
                                // authority with the asset path appended, so no copy to storage is
                                // needed for sharing; the MIME type is fixed at image/jpeg.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.solrazo.co.provider.FileAssetProvider/" + filePath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (null != shareIntent) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    // Unknown groups are left to the superclass.
                    handled = super.onContextItemSelected(item);
            }
        } else
            handled = super.onContextItemSelected(item);
        return handled;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Listens for system wallpaper changes so direct writes can confirm success to the user.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (calculatedColumnCount == -1) {
            calculatedColumnCount = ColumnCalculator.calculate(this);
        }

        setToolbarTitle(R.string.Gallery123932_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (null != recyclerView) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Example: a 1080x1920 display gives min(360, 640) = 360, then 1080 / 360 = 3 columns,
            // and thumbSize stays 360. A 1920x1080 display gives 360, then 1920 / 360 = 5, which
            // rounds up to 6 because of the remainder, then thumbSize becomes 1920 / 6 = 320.
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbSize;
            if (columnCount < ((double) display.getWidth() / thumbSize)) {
                ++columnCount;
            }
            // Recomputing from the rounded-up column count shrinks each tile so all columns fit
            // the width.
            thumbSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            // The adapter is created only after thumbSize is final, since its view holders size
            // thumbnails from it.
            adapter = new PhotoAdapter(this);

            if (layoutType == 1) {
                // Spacing is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        // The ad container is looked up and loaded even when the RecyclerView is absent.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdBannerLoader.load(this, adLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 2, the storage request from the wallpaper action, is handled here; other codes
        // go to the superclass.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setWallpaper(pendingItemId);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Reacts only while wallpaperSetPending is set, so wallpaper changes made elsewhere show no
     * toast, and clearing the flag limits it to one toast per set.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Lists the names in the photo_index_files array as thumbnails. The same positions are later
     * used as indexes into photo_files for export and sharing. The field initializers call the
     * activity's getResources, so the adapter can only be built once the activity has resources.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        int photoArrayId = R.array.Gallery123932_photo_index_files;
        Resources resources = getResources();
        String[] photoNames = resources.getStringArray(photoArrayId);

        private final LayoutInflater inflater;
        private Context context = null;
        private ImageCache thumbLoader = null;

        public PhotoAdapter(final Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            thumbLoader = ImageCache.getInstance(context);
        }

        @Override
        public int getItemCount() {
            return photoNames.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
            PhotoViewHolder pvh = (PhotoViewHolder) holder;
            if (pvh != null) {
                if (pvh.thumbnail != null) {
                    // The thumbnail path joins the gallery's asset folder with the indexed name.
                    final String imageFile = "Gallery123932/gallery_732506_542273_123932/" + photoNames[i];
                    final ImageTarget imageTarget = new ImageTarget(pvh.thumbnail, imageFile);
                    // The view is tagged with its asset path before loading.
                    pvh.thumbnail.setTag(imageFile);
                    BitmapDrawable drawable = thumbLoader.loadDrawable(imageFile, imageTarget);

                    // A drawable returned right away is shown, and the tag is cleared; when none
                    // is returned, the tag keeps the path and imageTarget stays with the loader.
                    if (null != drawable) {
                        pvh.thumbnail.setImageDrawable(drawable);
                        pvh.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            // create a new view
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);

            return new PhotoViewHolder(v);
        }

        /**
         * Installs the long-press menu listener only when at least one of wallpaper or share is
         * enabled.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(final View v) {
                super(v);
                v.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = v.findViewById(R.id.thumbnail);

                if (null != thumbnail) {
                    // Each thumbnail is forced to a thumbSize by thumbSize square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public void onClick(final View v) {
                // The detail activity is looked up by class name and receives this position as
                // "index_position". CLEAR_TOP reuses an existing instance on the stack, and a
                // missing class is silently ignored.
                final int position = getAdapterPosition();

                try {
                    Class<?> clazz = Class.forName("com.solrazo.co.Gallery123932_Content");
                    Intent intent = new Intent(Gallery123932.this,
                            clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.start(Gallery123932.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public void onCreateContextMenu(final ContextMenu menu, final View v,
                                            final ContextMenu.ContextMenuInfo menuInfo) {
                // Each menu item carries the adapter position as its id and its action as its
                // group (1 wallpaper, 3 share), which onContextItemSelected reads back.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
