/*
 * Shows the photos bundled as app assets in a scrolling grid of square thumbnails, and offers a
 * detail screen on tap and wallpaper or share actions on long press. onCreate sizes the thumbnails
 * from the display and then builds the layout manager and PhotoAdapter, whose view holders load
 * images through ImageCache and attach the click and context-menu listeners. A menu choice returns
 * to onContextItemSelected. For wallpaper it stores the position in pendingItemPosition, asks for
 * external-storage write permission if needed, and then calls setAsWallpaper, either directly or
 * from onRequestPermissionsResult. setAsWallpaper either streams the asset into WallpaperManager
 * or copies it to shared pictures storage through exportPhoto and hands it to other apps through a
 * chooser. The wallpaperPending flag, set before a direct change and cleared by
 * WallpaperSetReceiver, controls whether a success toast appears.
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
import android.support.v4.app.ActivityCompat;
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
 * Its layout comes from the setContentView override (photo_index_main), and its title, analytics
 * strings and parent lookup are supplied to AndromoActivity through the overrides near the end.
 */
public class Gallery123931 extends AndromoActivity
{
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use the same value.
     */
    private static final int WALLPAPER_PERMISSION_REQUEST = 2;
    PhotoAdapter adapter;
    /**
     * Static, so every instance of this activity shares one helper; it is read only by
     * isParentReachable.
     */
    private static AndromoActivity.ParentHelper parentChecker = new AndromoActivity.ParentHelper();
    private int selectedIndex = -1;
    /**
     * Evaluated once when the activity is constructed. It gates the wallpaper menu entry, the
     * wallpaper case in onContextItemSelected and setAsWallpaper itself.
     */
    private boolean canSetWallpaper = !FeatureCheck.isWallpaperDisabled();
    /**
     * Never reassigned in this class, so the share entry is always offered and handled.
     */
    private boolean canShare = true;
    /**
     * Read later by the rationale dialog's OK listener, so the code that comes back to
     * onRequestPermissionsResult is the one stored here when the menu item was chosen.
     */
    int pendingPermissionRequestCode;
    private static final String ASSETS_PATH = "Gallery123931/";
    /**
     * An asset for adapter position i lives at PHOTOS_PATH plus the i-th entry of a photo string
     * array.
     */
    private static final String PHOTOS_PATH = ASSETS_PATH + "gallery_732506_542273_123931/";

    /**
     * Keeps the chosen photo across the asynchronous permission request, so the grant callback
     * sets the same photo that was long-pressed.
     */
    private int pendingItemPosition;
    /**
     * True only between a direct WallpaperManager call and the next wallpaper-changed broadcast.
     * It lets the receiver tell this activity's change apart from changes made elsewhere.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired for the
     * activity's lifetime.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Fixed in onCreate before the adapter exists; every PhotoViewHolder sizes its thumbnail from
     * it, so the value must be set before any holder is created.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;

    int calculatedColumnCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wallpaper-changed broadcasts reach wallpaperReceiver for as long as the activity lives,
        // including while it is stopped.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (calculatedColumnCount == -1)
        {
            calculatedColumnCount = ColumnCalculator.calculate(this);
        }

        setToolbarTitle(R.string.Gallery123931_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Starts with a third of the shorter side. For 1080x1920 this gives min(360, 640) =
            // 360; 1080 / 360 = 3 columns; thumbnailSize = 360. For 1920x1080 it gives 360, then
            // 1920 / 360 = 5, rounded up to 6 below, so thumbnailSize = 1920 / 6 = 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Integer division drops the remainder, so a width that is not an exact multiple of
            // the size gets one more column instead of a gap.
            if (columnCount < ((double) display.getWidth() / thumbnailSize))
            {
                ++columnCount;
            }
            // Recomputed from the final column count so that the columns together span the display
            // width, up to integer rounding.
            thumbnailSize = display.getWidth()/columnCount;

            // Allowed because every cell has the same fixed square size, so item changes do not
            // resize the RecyclerView itself.
            recyclerView.setHasFixedSize(true);
            // layoutType is 1, so the grid branch is used with columnCount spans.
            switch (layoutType)
            {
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
            // Created only after thumbnailSize and columnCount are final, because the holders read
            // thumbnailSize when they are built.
            adapter = new PhotoAdapter(this);
            if (layoutType == 1)
            {
                // Spacing is added only for the grid; the list layout gets none.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        // The banner is loaded even when the recycler view is missing from the layout.
        AdBannerLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));

    }



    /**
     * Copies the asset at position into a new, uniquely named file in a folder under the shared
     * Pictures directory, then asks the media scanner to index it. With forWallpaper the base name
     * becomes "wallpaper", so repeated calls produce wallpaper.jpg, wallpaper1.jpg and so on.
     * Otherwise the asset's own file name is kept.
     */
    private Uri exportPhoto(int position, boolean forWallpaper)
    {
        Uri uri = null;
        Uri newUri = null;
        String path = getAssetPath(position);
        if (path != "")
        {
            uri = Uri.parse(path);
            if (uri != null) {
                final String filename = uri.getLastPathSegment();
                String tmpFilename = filename;
                // The extension keeps its dot, so "photo.png" gives ".png".
                String fileExtension = filename.substring(filename.lastIndexOf("."));

                if (forWallpaper)
                {
                    if (filename != null && !"".equals(filename))
                    {
                        fileExtension = filename.substring(filename.lastIndexOf("."));
                        tmpFilename = "wallpaper";
                    }
                    else
                    {
                        tmpFilename = "wallpaper";
                        fileExtension = ".jpg";
                    }
                }
                else
                {
                    if (filename == null || "".equals(filename))
                    {
                        tmpFilename = "image";
                        fileExtension = ".jpg";
                    }
                }

                File baseDir = null;
                // From FROYO on, the platform supplies the public Pictures directory; older builds
                // assemble the same folder from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    baseDir = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Long Nails");
                }
                else
                {
                    baseDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Long Nails");
                }
                if (!baseDir.exists())
                {
                    // The mkdirs result is ignored; if the directory cannot be created, the copy
                    // below fails with an IOException, handled there.
                    baseDir.mkdirs();
                }

                String newFileUri = baseDir.getAbsolutePath();
                if (newFileUri != null)
                {
                    newFileUri = uniqueFilePath(newFileUri, tmpFilename, fileExtension);
                }

                File newFile = null;
                if (newFileUri != null)
                {
                    newUri = Uri.parse(newFileUri);
                    if (newUri != null)
                    {
                        newFile = new File(newUri.getPath());
                    }
                }

                if (newFile != null) {
                    try {
                        // openFd only works on assets stored uncompressed in the package; a
                        // compressed asset throws here.
                        copyStream(getResources().getAssets().openFd(path), newFile);
                        // The scan request adds the copy to MediaStore, where setAsWallpaper looks
                        // it up by absolute path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A missing or partial copy is not offered; setAsWallpaper checks exists().
                        newFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Null when the asset path is empty; otherwise it is the target Uri, whose file is gone
        // if the copy failed.
        return(newUri);
    }

    /**
     * Reads the photo file array on every call. An empty entry yields "", and callers skip the
     * action in that case. A position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position)
    {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery123931_photo_files);
        String path = "";
        // This array is indexed by the same adapter position as the adapter's thumbnail array, so
        // entries in the two arrays must line up.
        if (!"".equals(photoFiles[position]))
        {
            path = PHOTOS_PATH + photoFiles[position];
        }
        return(path);
    }

    /**
     * Tries basename + extension and then appends 1, 2, 3... until no file exists. For example, if
     * wallpaper.jpg and wallpaper1.jpg exist, it picks wallpaper2.jpg. The check only reflects the
     * directory at the time of the call.
     */
    private static String uniqueFilePath(String baseDir, String basename, String fileExtension)
    {
        String filename = basename + fileExtension;
        File fileTest = new File(baseDir, filename);

        int num = 0;
        while (fileTest.exists())
        {
            ++num;
            filename = basename + num + fileExtension;
            fileTest = new File(baseDir, filename);
        }
        return("file://" + baseDir + File.separator + filename);
    }

    /**
     * Copies in 8 KB chunks through buffered streams. Closing the BufferedOutputStream in finally
     * flushes the last partial buffer, so the file is complete only after that close. Any
     * IOException is logged and rethrown to exportPhoto, which deletes the file.
     */
    private static void copyStream(AssetFileDescriptor inputDescriptor, File outputFile) throws IOException
    {
        InputStream input = null;
        OutputStream output = null;
        try
        {
            byte[] buf = new byte[8192];

            int read;
            input = new BufferedInputStream(inputDescriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(outputFile));
            while ((read = input.read(buf)) != -1)
            {
                output.write(buf, 0, read);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
                if (output != null)
                {
                    output.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * ACTION_WALLPAPER_CHANGED fires for any wallpaper change on the device. The toast appears
     * only when this activity set wallpaperPending itself.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared so a later change from another source does not repeat the success toast.
                wallpaperPending = false;
            }

        }
    }

    /**
     * Its field initializers run when the outer activity creates it, so they use that activity's
     * resources. The thumbnail name array fixes both the item count and the asset path for each
     * position.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter
    {
        int photoArrayId = R.array.Gallery123931_photo_index_files;
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(photoArrayId);
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        private Context context;

        public PhotoAdapter(Context context)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // The cache instance comes from ImageCache.getInstance rather than being created per
            // adapter.
            this.imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
        {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder != null)
            {
                ImageView imageView = photoViewHolder.thumbnail;
                if (imageView != null)
                {
                    // Thumbnails come from a separate photo array from the one getAssetPath uses
                    // for the full-size image at the same position.
                    String assetPath = PHOTOS_PATH + photoFiles[position];
                    ImageTarget imageTarget = new ImageTarget(imageView, assetPath);
                    // The tag records which asset this recycled view was asked to show. It is
                    // cleared only when the cache returns a drawable at once.
                    photoViewHolder.thumbnail.setTag(assetPath);
                    // A null return shows nothing yet and leaves the tag set; the ImageTarget
                    // built for this view and path goes to the cache with the request.
                    BitmapDrawable bitmapDrawable = imageCache.loadDrawable(assetPath, imageTarget);
                    if (bitmapDrawable!= null)
                    {
                        photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
                        photoViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);

            return new PhotoViewHolder(view);
        }

        @Override
        public final int getItemCount()
        {
            return photoFiles.length;
        }

        /**
         * Listeners are attached once per holder and read the current adapter position when they
         * fire, so recycled holders act on the photo they now display.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // With neither action enabled, no context-menu listener is set and a long press
                // opens no menu.
                if (canSetWallpaper || canShare)
                {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Makes every cell a thumbnailSize square, which matches the column width
                    // computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            public final void onClick(View view)
            {
                int pos = getAdapterPosition();
                try
                {
                    // The detail activity is looked up by name, so if the class cannot be loaded
                    // the tap does nothing.
                    Class<?> targetClass = Class.forName("com.solrazo.co.Gallery123931_Content");
                    Intent intent = new Intent(Gallery123931.this, targetClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // "index_position" tells the detail screen which photo to open; CLEAR_TOP
                    // reuses an existing instance of that screen if one is already in the task.
                    intent.putExtra("index_position", pos);

                    ActivityLauncher.start(Gallery123931.this, intent);
                }
                catch (ClassNotFoundException e)
                {
                    // target activity Java class not found, do not launch as activity
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo)
            {
                int pos = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper)
                {
                    // Group 1 means wallpaper and group 3 means share, and the item id carries the
                    // adapter position. onContextItemSelected decodes both values.
                    contextMenu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare)
                {
                    contextMenu.add(3, pos, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }

    /**
     * Chooses between two ways of setting the wallpaper. Before GINGERBREAD, unless FallbackHelper
     * forces the chooser, the asset stream goes straight to WallpaperManager. Otherwise the photo
     * is exported, given a MediaStore content Uri, and offered through an ACTION_ATTACH_DATA
     * chooser.
     */
    private void setAsWallpaper(int position)
    {
        InputStream newWallpaper;
        Uri uri;
        Intent intent;
        Intent contentIntent;

        if (canSetWallpaper)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.isChooserForced())
            {
                String path = getAssetPath(position);
                if (path != "")
                {
                    try
                    {
                        // Set before setStream so the wallpaper-changed broadcast that follows
                        // finds it true; the IOException path clears it again so no success toast
                        // appears.
                        wallpaperPending = true;
                        newWallpaper = getResources().getAssets().open(path);
                        try
                        {
                            WallpaperManager.getInstance(this).setStream(newWallpaper);
                        }
                        finally
                        {
                            newWallpaper.close();
                        }
                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (canSetWallpaper) {
                String path = getAssetPath(position);
                if (path != "")
                {
                    // canSetWallpaper is true here, so the export is named as a wallpaper copy.
                    Uri tempUri = exportPhoto(position, canSetWallpaper);
                    File file = new File(tempUri.getPath());
                    String absPath = file.getAbsolutePath();
                    // Looks up the exported file's MediaStore row by its absolute path in the DATA
                    // column. A match is turned into a content Uri by appending the row id.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
                                    { MediaStore.MediaColumns._ID },
                            MediaStore.MediaColumns.DATA + "=? ", new String[]
                                    { absPath }, null);

                    if (cursor != null && cursor.moveToFirst())
                    {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                    else if (file.exists())
                    {
                        ContentValues values = new ContentValues();

                        values.put(MediaStore.MediaColumns.DATA, absPath);

                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    else
                    {
                        // With no row and no file there is nothing to offer, and the method ends
                        // without a message.
                        uri = null;
                    }
                    if (cursor != null)
                    {
                        cursor.close();
                    }

                    if (uri != null)
                    {
                        // ACTION_ATTACH_DATA with an image type lets the user pick any app that
                        // accepts an image to attach, such as a wallpaper setter.
                        intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        contentIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK is needed because the chooser is started with that flag rather
                        // than as part of this activity's task.
                        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getActivityTitleForAnalytics();
                        try
                        {
                            this.startActivity(contentIntent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // When no activity can take the chooser, FallbackHelper's screen is
                            // shown if one exists. Otherwise the asset is streamed into
                            // WallpaperManager as on older builds.
                            if (FallbackHelper.isFallbackAvailable())
                            {
                                FallbackHelper.showFallback(this);
                            }
                            else
                            {
                                try {
                                if (path != "")
                                {
                                    try
                                    {
                                        wallpaperPending = true;
                                        newWallpaper = getResources().getAssets().open(path);
                                        try
                                        {
                                            WallpaperManager.getInstance(this).setStream(newWallpaper);
                                        }
                                        finally
                                        {
                                            newWallpaper.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    }
                                    catch (IOException ex)
                                    {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                                } catch (NullPointerException ex) {
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean result = true;
        int pos = item.getItemId();
        // The item id is the adapter position stored when the menu was built; NO_POSITION means
        // there was no valid position.
        if (pos != RecyclerView.NO_POSITION)
        {
            switch (item.getGroupId())
            {
                case 1:
                    if (canSetWallpaper)
                    {
                        // Both the request code and the position are stored first, because the
                        // permission result arrives later in a separate callback.
                        pendingPermissionRequestCode = WALLPAPER_PERMISSION_REQUEST;
                        pendingItemPosition = pos;

                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        {
                            // After an earlier refusal the user sees an explanation first. OK
                            // starts the request; Cancel does nothing, so no wallpaper is set.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            {
                                String message = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                                {
                                    public final void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery123931.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingPermissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                            default:
                                        }
                                    }
                                };

                                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                                builder.setMessage(message);
                                builder.setPositiveButton(android.R.string.ok, listener);
                                builder.setNegativeButton(android.R.string.cancel, listener);
                                builder.create().show();
                            }
                            else
                            {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, WALLPAPER_PERMISSION_REQUEST);
                            }

                        }
                        else
                        {
                            // Permission is already held, so the wallpaper is set at once without
                            // a callback.
                            setAsWallpaper(pendingItemPosition);
                        }
                    }
                    break;
                case 2:
                    // Group 2 is never added to the menu, so it falls through with no action.
                    break;
                case 3:
                    if (canShare)
                    {
                        Intent shareChooser;
                        if (canShare)
                        {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // The content Uri joins the provider authority with the asset path
                            // from getAssetPath, so shared photos come from the bundled assets and
                            // no file is copied.
                            shareIntent.setType("image/jpeg");
                            String path = getAssetPath(pos);
                            if (path != "")
                            {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.solrazo.co.provider.FileAssetProvider/" + path));
                                shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            }
                            else
                            {
                                // An empty array entry leaves no chooser, and nothing is started.
                                shareChooser = null;
                            }
                        }
                        else
                        {
                            shareChooser = null;
                        }
                        if (shareChooser != null)
                        {
                            startActivity(shareChooser);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        }
        else
        {
            result = super.onContextItemSelected(item);
        }
        return(result);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Gallery123931_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return(false);
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return(false);
    }

    @Override
    protected boolean isParentReachable()
    {
        // Passes the fixed "material" argument to the shared static helper.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case WALLPAPER_PERMISSION_REQUEST:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // permission was granted, set the wallpaper
                    setAsWallpaper(pendingItemPosition);
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; skipping this would leave the receiver
        // registered after the activity is gone.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
