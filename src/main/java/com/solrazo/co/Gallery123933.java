package com.solrazo.co;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

/**
 * Grid screen that lists the photos of this gallery and lets the user open a photo, set one as
 * wallpaper or share it from a long-press context menu. Grid positions are passed unchanged as
 * indexes into the photo file array, so every array the screen reads must list the photos in the
 * same order.
 */
public class Gallery123933 extends AndromoActivity {

	/**
	 * Adapter which supplies the photo thumbnails shown in the grid.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

	    /**
	     * Handler object for accessing the cache of scaled bitmap images.
	     */
	    private ImageCache imageCache = null;

	    /**
	     * Context the adapter was created with; the thumbnail cache is looked up from it.
	     */
	    private Context context;

	    /**
	     * ID of the array resource which contains the file names of the photos in the current collection.
	     */
	    int photoArrayId = R.array.Gallery123933_photo_index_files;

	    private final LayoutInflater inflater;

	    /**
	     * Field initializers run when the adapter is constructed, so the outer activity must
	     * already have its resources; the adapter is only built in onCreate.
	     */
	    Resources resources = Gallery123933.this.getResources();

	    /**
	     * Array containing the photo file names for the current photo collection.
	     */
	    String[] photoFiles = resources.getStringArray(photoArrayId);

	    public PhotoAdapter(Context context) {

	        this.context = context;
	        inflater = LayoutInflater.from(context);

	        // Retrieve the cache of scaled bitmap images.
	        imageCache = ImageCache.getInstance(context);

	    }

	    /**
	     * @return Number of items in this adapter, corresponding to the number of elements in the photos array.
	     */
	    @Override
	    public final int getItemCount() {

	        // An empty array yields an empty grid; no holder is ever bound.
	        return photoFiles.length;

	    }

	    /**
	     * When the view holder has changed the currently displayed content, its attached thumbnail
	     * image view is also updated by retrieving the appropriate image from the image cache.
	     *
	     * @param holder ThumbnailHolder instance which has changed.
	     * @param position Data set position of the changed holder.
	     */
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

	        // Get the ThumbnailHolder which has changed its content.
	        ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;

	        // The holder may come from a layout without an R.id.thumbnail view, in which case
	        // binding is skipped and the cell stays empty.
	        if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {

	            // Determine the pathname of the image for this ThumbnailHolder (used as cache key).
	            String thumbnailPathName = "Gallery123933/gallery_732506_542273_123933" + "/" + photoFiles[position];

	            // Create the ImageTarget for attaching the Bitmap resulting from the lookup in the cache.
	            ImageTarget imageTarget = new ImageTarget(thumbnailHolder.thumbnail, thumbnailPathName);

	            // Set the current thumbnail path as an attribute of the thumbnail view.
	            thumbnailHolder.thumbnail.setTag(thumbnailPathName);

	            // Try to load the required image file from the cache. A Drawable is immediately returned
	            // only if it is already available.
	            BitmapDrawable drawable = imageCache.loadDrawable(thumbnailPathName, imageTarget);

	            // A null result means the image is not cached yet; the tag set above stays on the
	            // view while that lookup is pending.
	            if (drawable != null) {

	                // Display the bitmap corresponding to the image file name and photo size.
	                thumbnailHolder.thumbnail.setImageDrawable(drawable);
	                // Remove the temporary tag for the thumbnail image view as the image has already been shown.
	                thumbnailHolder.thumbnail.setTag(null);

	            }

	        }

	    }

	    /**
	     * Create a new ThumbnailHolder, which corresponds to a single item in the RecyclerView, consisting
	     * of an image thumbnail view.
	     *
	     * @param parent Parent view to which the new ThumbnailHolder will be attached.
	     * @param viewType Type of views to be created.
	     * @return Newly created ThumbnailHolder instance.
	     */
	    @Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

	        // attachToRoot is false because the RecyclerView attaches the item view itself.
	        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
	        return new ThumbnailHolder(item);

	    }

	    /**
	     * Holder object with an attached click listener to trigger loading the corresponding content activity.
	     */
	    public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

	        ImageView thumbnail = null;

	        /**
	         * Builds one grid cell: wires the click and, when an action is available, the context
	         * menu, then fixes the image to a square of thumbSize pixels.
	         */
	        public ThumbnailHolder(View itemView) {

	            super(itemView);
	            itemView.setOnClickListener(this);

	            // Without either action there is nothing to offer, so no context menu is
	            // registered and a long press does nothing.
	            if (Gallery123933.this.wallpaperEnabled || Gallery123933.this.shareEnabled)
	            {
	            	// If the functionality has been enabled, register a context menu click listener to handle selections of the context menu
	            	itemView.setOnCreateContextMenuListener(this);
	            }
	            
	            // Retrieve the image view for this holder and size it to the thumbnail size.
	            thumbnail = itemView.findViewById(R.id.thumbnail);
	            
	            // thumbSize is computed in onCreate before the adapter exists, so every holder
	            // receives the final square size.
	            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);	
	            if (thumbnail != null) thumbnail.setLayoutParams(layoutParams);
	            
	        }

	        /**
	         * When a holder item is clicked, load the corresponding content activity.
	         *
	         * @param view View which has been clicked.
	         */
	        @Override
	        public final void onClick(View view) {

	            // Retrieve the position of the clicked item.
	            int itemPosition = this.getAdapterPosition();
	            // The content screen reads "index_position" as the grid position; it is
	            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound when clicked.
	            Intent contentIntent;

	            // The class is looked up by name at run time; if it is absent the click is
	            // silently ignored.
	            try {
	            	
	                // Create an intent for opening the corresponding content activity based on the provided class name.
	                contentIntent = new Intent(Gallery123933.this, Class.forName("com.solrazo.co." + "Gallery123933_Content"));
	                // Clear any activities above an existing instance of the content activity.
	                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                // Pass the index of the clicked grid item as an extra information to the activity.
	                contentIntent.putExtra("index_position", itemPosition);

	                // Launch the content activity.
	                ActivityLauncher.start(Gallery123933.this, contentIntent);

	            } catch (ClassNotFoundException e) { }

	        }

	        /**
	         * When the context menu for a holder item is opened, create the appropriate menu options.
	         */

	    	@Override
	        public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

	    		// The position of the item in the data set is stored as the ID of the menu that is created here
	    		int position = getAdapterPosition();

	            // The group ID encodes the action (1 wallpaper, 3 share) and the item ID carries
	            // the grid position; onContextItemSelected decodes both.
	            menu.setHeaderTitle(R.string.photo_context_menu_title);

	            // The position can be -1 if the holder has been unbound; onContextItemSelected
	            // hands such items to the super class.
	            if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
	            if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);

	    	}

	    }

	}

	/**
	 * {@link BroadcastReceiver} which handles notifications about changes to the wallpaper.
	 * It displays a notification to the user that the wallpaper was successfully set.
	 */
	private final class WallpaperChangedReceiver extends BroadcastReceiver {

		/**
		 * Registered in onCreate and unregistered in onDestroy, so it only reacts while this
		 * activity exists.
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {

			// If this intent was received because of an action which was initiated by this application,
			// show a toast which indicates that the wallpaper was successfully set.
			// 'wallpaperPending' is set to true in the setWallpaper() function.
			if (wallpaperPending) {

				// Only wallpaper changes started by setWallpaper's direct WallpaperManager path
				// raise this toast, because only that path sets wallpaperPending.
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				
				// Reset the 'wallpaperPending' indicator.
				wallpaperPending = false;

			}

		}

	}



	/**
	 * Activity parent helper object.
	 */
	private static ParentHelper parentHelper = new ParentHelper();

	/**
	 * Layout manager which handles the positioning of the grid items.
	 */
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * RecyclerView which handles the creation of single elements for the item pool.
	 */
	protected RecyclerView recyclerView;

	/**
	 * Created in onCreate only when the recycler view exists; stays null otherwise.
	 */
	PhotoAdapter adapter;
	
	/**
	 * -1 marks "not yet calculated"; onCreate computes it once per instance.
	 */
	int calculatedColumnCount = -1;

	private int selectedPosition = -1;

	/**
	 * Contains a previously created menu item which triggered a permission request which was now granted.
	 */
	private int pendingItemId;

	/**
	 * Indicates whether the set wallpaper functionality should be available.
	 */
	private boolean wallpaperEnabled = !FeatureCheck.isWallpaperDisabled();

	/**
	 * Indicates whether the share functionality should be available.
	 */
	private boolean shareEnabled = true;

	/**
	 * This receiver handles the event when the wallpaper is changed.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	/**
	 * Indicates if the wallpaper change has been performed because of an action triggered from this application.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Pixel size of a thumbnail image. Calculated based on the available space using the
	 * number of columns calculated for the given device in {@link #onCreate(Bundle)}.
	 */
	private int thumbSize = 0;

	/**
	 * Number of columns of the grid view.
	 */
	private int columnCount = 0;

	/**
	 * Type of grid to be shown.
	 */
	private int layoutType = 1; 

	/**
	 * Permission request code for pending permission requests.
	 */
	int permissionRequestCode = 0;

    /**
     * Copies the image at the given index from the app assets into the "Long Nails" pictures folder
     * under an unused file name and returns the file URI of the copy.
     *
     * @param  index  Index of the image to be copied.
     * @param  isWallpaper  Indicates if the copy is made for setting a wallpaper, which names the file "wallpaper".
     */
    private Uri prepareImageUri(int index, boolean isWallpaper) {

        // Get the file path for this image.
        String imagePath = getAssetPath(index);

        // An empty asset path means no file is known for this index, and the caller receives null.
        if (imagePath != "") {

        	Uri imageUri = Uri.parse(imagePath);
        	
            String baseName = "";
            String extension = "";
        	
            if (imageUri != null) {
            	
                File finalFile = null;
                File finalDir;

            	baseName = imageUri.getLastPathSegment();
            	// The asset name must contain a dot; lastIndexOf would return -1 and substring
            	// would then throw.
            	extension = baseName.substring(baseName.lastIndexOf("."));
            	
            	if (isWallpaper)
            	{
                	// For wallpaper the copy always gets the base name "wallpaper" and keeps the
                	// asset's extension, e.g. "rose.png" becomes "wallpaper.png", or
                	// "wallpaper1.png" if that name is taken.
                	if (baseName != null && !"".equals(baseName)) {
                		extension = baseName.substring(baseName.lastIndexOf("."));
                		baseName = "wallpaper";
                	} else {
                		baseName = "wallpaper";
                		extension = ".jpg";
                	}
            	} else {
                	// For other uses the asset's own file name is kept as the base name.
                	if (baseName != null && !"".equals(baseName)) {
                	} else {
                		baseName = "image";
                		extension = ".jpg";
                	}
            	}

                // Android API level 8+: Use the Pictures directory of the device in the Long Nails subfolder
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    // Writing to this public folder needs WRITE_EXTERNAL_STORAGE, which
                    // onContextItemSelected requests before calling setWallpaper.
                    finalDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    		File.separator + "Long Nails");
                }
                else 
                // Android API level 7: Use the directory "Pictures" in the SD card root directory
                {
                    finalDir = new File(
                    		Environment.getExternalStorageDirectory() + File.separator + 
                    		"Pictures" + File.separator + "Long Nails");
                }
                
            	// Make sure the directory is present on the local storage
                if (!finalDir.exists()) finalDir.mkdirs();

                String directoryPath = finalDir.getAbsolutePath();
                String uniqueImageFilePath = null;

                // Find an unused file name in the target directory
                if (directoryPath != null) {
                    uniqueImageFilePath = uniqueFileUri(directoryPath, baseName, extension);
                }

                // Store the image URI and resolve the corresponding File representation
                if (uniqueImageFilePath != null) {

                    Uri sharedImageUri = Uri.parse(uniqueImageFilePath);
                    if (sharedImageUri != null) {
                        // finalFile stays null if no unique name was produced, and then nothing is
                        // copied.
                        finalFile = new File(sharedImageUri.getPath());
                    }
                    imageUri = sharedImageUri;

                } else {

                    imageUri = null;

                }

            	// On an IOException during the copy the URI of the intended file is still
            	// returned, but any partial file is deleted; setWallpaper checks
            	// imageFile.exists() for that case.
            	if (finalFile != null)
            	{
            		try {
            			// Open the file from assets
						AssetFileDescriptor imageAsset = getResources().getAssets().openFd(imagePath);

						// Copy the image file to the local storage
						copyAsset(imageAsset, finalFile);

						// Inform the system about the new image so that it gets picked up by gallery apps and shown in the chooser
	                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
	                    // The media scan makes the copy visible to gallery apps and to the
	                    // MediaStore query in setWallpaper.
	                    sendBroadcast(intent);
	                		
					} catch (IOException e) {
						e.printStackTrace();
						finalFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
            	}
            }

            return imageUri;

        }
        else
        {

            return null;

        }

    }

	/**
	 * Copy an image file from the app assets, packaged with the app, to local storage.
	 *
	 * @param asset Asset file descriptor to copy
	 * @param outputFile Output file where the asset needs to be copied to
	 * @throws IOException When an I/O error occurred while copying the asset
	 */
	private static void copyAsset(AssetFileDescriptor asset, File outputFile) throws IOException {

		// Copies the asset in 8 KiB chunks; read returns -1 at the end of the asset.
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try
		{
			// Open an input stream from the asset
			bis = new BufferedInputStream(asset.createInputStream());
			// Create a local file to where the image file should be copied
			bos = new BufferedOutputStream(new FileOutputStream(outputFile));

			// Start reading bytes from the input stream
			byte[] buf = new byte[8192];
			// Only bytesRead bytes are written, since the last chunk is usually shorter than the
			// buffer.
			for (int bytesRead; (bytesRead = bis.read(buf)) != -1;) {
			    // Write bytes into the output stream
				bos.write(buf, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();

			// The exception is logged and rethrown so the caller can react; the finally block
			// still closes the streams.
			throw e;
		} finally {
			// The input is closed before the output; closing the BufferedOutputStream flushes its
			// remaining bytes to the file.
			try {
				// Close the streams once all data have been copied
				if (bis != null) bis.close();
				if (bos != null) bos.close();
			} catch (IOException e) {
				e.printStackTrace();

				throw e;
			}
		}
	}

	/**
	 * Maps a grid position to its asset path inside the gallery folder; returns "" when the array
	 * entry is empty. The index must be within the array or the lookup throws.
	 */
	private String getAssetPath(int index) {

		// Retrieve the string array containing the file names of all the images in the gallery.
        String[] photoFiles = getResources().getStringArray(R.array.Gallery123933_photo_files);
    	// Get the file path for this image.
    	String imageFileName = photoFiles[index];
        return !"".equals(imageFileName) ? "Gallery123933/gallery_732506_542273_123933" + "/" + imageFileName : "";
	}

    /**
     * Find an unused local file name for the copied image.
     * This function will generate a local file URI in the given directory,
     * starting with the base name provided and a possible counter suffix to reach an unused file name.
     *
     * @param directory Directory used to construct the file name
     * @param baseName Base file name to start with
     * @param extension File extension to append to the file name
     * @return String representation of a unique file URI
     */
    private static String uniqueFileUri(String directory, String baseName, String extension) {

        // Tries "base.ext" first, then "base1.ext", "base2.ext" and so on until a name is free;
        // e.g. with wallpaper.jpg and wallpaper1.jpg present the result ends in wallpaper2.jpg.
        int counter = 0;
        File file;
        String fileName = baseName + extension;

        file = new File(directory, fileName);

        // Search for a non-existing file in the directory, starting with the base name
        while (file.exists()) {

            counter++;
            fileName = baseName + counter + extension;
            file = new File(directory, fileName);

        }

        return "file://" + directory + File.separator + fileName;

    }

	/**
	 * This function sets an wallpaper image as the device wallpaper.
	 * @param index Index of the corresponding image
	 */
	@SuppressWarnings("resource")
	private void setWallpaper(int index) {

	    // Sets the photo at the given grid position as wallpaper, either directly from the asset
	    // or by copying it and offering a "set as" chooser.
	    Uri selectedImageUri = null;

		// Only continue if the wallpaper should be made available to the user. 
		if (wallpaperEnabled) {
		    // On old platforms, set the wallpaper directly from the assets unless the chooser is preferred.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.isChooserForced()) {

		        // Get the file path for this image.
		        String imagePath = getAssetPath(index);

		        // If the path was resolved, try to set this image as wallpaper
	            if (imagePath != "") try {

	                // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast caused by
	                // this call already sees the flag.
	                wallpaperPending = true;
	                InputStream imageStream = getResources().getAssets().open(imagePath);

	                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
	                try {
	                    wallpaperManager.setStream(imageStream);
	                } finally {
	                    imageStream.close();
	                }
	                
        	        getActivityTitleForAnalytics();

	            } catch (IOException e) {
	            	
		            // Cleared again on failure, so a later wallpaper change from elsewhere does
		            // not show the success toast.
		            wallpaperPending = false;
	                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

	            }

			} else if (wallpaperEnabled) {

				// Get the asset path for this image.
				String imagePath = getAssetPath(index);

				if (imagePath != "") {

					// Get the Uri of a local file, which contains this image.
					selectedImageUri = prepareImageUri(index, wallpaperEnabled);

					// Get the File representation of this file.
					File imageFile = new File(selectedImageUri.getPath());
					// Get the full path of this file.
					String imageFilePath = imageFile.getAbsolutePath();

					// Try to find a content:// URI for this file by searching through the image database.
					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { imageFilePath }, null);

					if (cursor != null && cursor.moveToFirst()) {
						// If a database entry was found, add that image's ID as the data identifier of the content URI.
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						selectedImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (imageFile.exists()) {
						// If the file could not be found and it actually exists,
						// add it to the media database of the Android system using the ContentResolver.
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, imageFilePath);
						// Inserting a row with only the DATA path registers the copied file and
						// returns its content URI.
						selectedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

					} else {

						// If neither the image could be found in the media library,
						// nor a local file could be opened, quit further execution of this function.
						selectedImageUri = null;

					}
					if (cursor != null) {
						cursor.close();
					}

					// If a content:// URI was successfully retrieved, pass the URI to the set wallpaper intent selector.
					if (selectedImageUri != null) {

					    // Create the wallpaper intent.
					    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						// The type is set both on the intent data and as the "mimeType" extra for
						// receiving apps that read either.
						setAsIntent.setDataAndType(selectedImageUri, "image/*");
				    	setAsIntent.putExtra("mimeType", "image/*");
					    Intent openInChooser = Intent.createChooser(setAsIntent, this.getString(R.string.set_as_chooser_title));
					    // NEW_TASK lets the chooser start in its own task.
					    openInChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					    // Start the chooser in the hope that the intent will be handled.
					    try {

		        	        getActivityTitleForAnalytics();

		        	        startActivity(openInChooser);

						} catch (ActivityNotFoundException e) {
							
				            // Reached when no app handles ACTION_ATTACH_DATA; a fallback is tried
				            // first, otherwise the asset is written straight to WallpaperManager.
				            if (FallbackHelper.isFallbackAvailable()) {
				            	
				            	// Use the fallback if one is available.
				                FallbackHelper.showFallback(this);

				            } else {

					            try
					            {
					    	        if (imagePath != "") {

						                // As on the direct path, the flag is set before setStream
						                // so the change broadcast is recognized as started here.
						                wallpaperPending = true;
						                InputStream imageStream = getResources().getAssets().open(imagePath);

						                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						                try {
						                    wallpaperManager.setStream(imageStream);
						                } finally {
						                    imageStream.close();
						                }
						                
				        	            getActivityTitleForAnalytics();

					    	        }
					            } catch (IOException ex) {
					            	
						            wallpaperPending = false;
					                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

								} catch (NullPointerException ex) {
					            }

							}

						}
					    
					}

				}

			}

		}

	}

	/**
	 * Returns the screen title used for analytics; it is also called after a wallpaper is set, and
	 * that return value is not used.
	 */
	@Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Gallery123933_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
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

		// "material" is the parent type passed to ParentHelper when deciding whether the parent
		// screen can be reached.
		return parentHelper.isReachable(this, "material");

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
	 * Decodes context menu selections: the group ID picks the action and the item ID is the grid
	 * position of the photo.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Result reported to the caller; true unless the super class handles the event.
		boolean handled = true;
		// Retrieve the id of the selected menu item and return directly if there has been an error.
		int eventId = item.getItemId();
		// NO_POSITION is recorded when the holder was unbound as the menu opened.
		if (eventId == RecyclerView.NO_POSITION) return super.onContextItemSelected(item);
		
		switch (item.getGroupId()) {

		case 1:

			// A menu item event with group ID 1 corresponds to the "Set as wallpaper" context menu option.
			if (wallpaperEnabled) {

				// The request code is stored before any request so the rationale dialog listener
				// asks with the same code that onRequestPermissionsResult handles.
				permissionRequestCode = 2;
				// The position is kept because the permission result arrives later in a separate
				// callback.
				pendingItemId = eventId;
		        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
		            != PackageManager.PERMISSION_GRANTED) {

		            // Should we show an explanation?
		            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		                // Show an explanation to the user; the dialog listener requests the permission again.
		    			String permissionRationale = getString(R.string.file_save_permission_request);
		    			// Its positive button repeats the permission request; any other button
		    			// only closes the dialog.
		    			PermissionRationaleListener dialogListener = new PermissionRationaleListener(this);

		    			AlertDialog permissionDialog = new AlertDialog.Builder(this)
		    		        .setMessage(permissionRationale)
		    		        .setPositiveButton(android.R.string.ok, dialogListener)
		    		        .setNegativeButton(android.R.string.cancel, dialogListener)
		    		        .create();

		    		    permissionDialog.show();

		            } else {

		                // request the permission.
		                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

		            }

		        } else {
					// The permission is already granted, so the wallpaper is set at once.
					setWallpaper(pendingItemId);
				}

			}

			break;

		// Group 2 is never added to the menu; it is consumed without action.
		case 2:

			break;

		case 3:

			// A menu item event with group ID 3 corresponds to the "Share" context menu option.
			if (shareEnabled) {

				Intent share = null;
					
				if (shareEnabled)
				{
				    share = new Intent(android.content.Intent.ACTION_SEND);
				    share.setType("image/jpeg");

			        String asset = getAssetPath(eventId);
			        if (asset != "") {
					    // The asset is shared through the app's file provider by its asset path,
					    // so no copy is written and no storage permission is needed for sharing.
					    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.solrazo.co.provider.FileAssetProvider/" + asset));
					    // The chooser replaces the share intent, so startActivity below always
					    // opens the chooser.
					    share = Intent.createChooser(share, getString(R.string.share_using));
					} else share = null;
				}

			    if (share != null) {
			        startActivity(share);
			    }
			    
			}

			break;

		default:

			// Groups not created by this screen are left to the super class, whose result is
			// returned.
			handled = super.onContextItemSelected(item);

		}

		return handled;

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    		
    	super.onCreate(savedInstanceState);
    	
		// A receiver monitors the event when the wallpaper is changed to notify the user.
		IntentFilter wallpaperEvent = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before anything else in onCreate so it is paired with the unregister in
		// onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperEvent);

		// Determine the column count once.
	    if (calculatedColumnCount == -1) calculatedColumnCount = ColumnCalculator.calculate(this);

		// Set the title in the toolbar.
		setToolbarTitle(R.string.Gallery123933_activity_title);
		
		// Retrieve the recycler view for this grid.
		recyclerView = (RecyclerView)findViewById(R.id.recycler);

		// Only continue with the view creation if the recycler view for the current grid was initialized.
		if (recyclerView != null) {

			// Calculate the necessary parameters for fitting the grid items into the available space.
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// The square size starts at one third of the shorter side. Example: 1920x1080 gives
			// min(640, 360) = 360.
			thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbSize;
			// The column count is rounded up so the row is filled: 1920 / 360 = 5.33 becomes 6
			// columns.
			if (columnCount < (double)display.getWidth() / thumbSize) {
				columnCount++;
			}
			// The size is then shrunk to fit the columns exactly: 1920 / 6 = 320 pixels per
			// thumbnail. On a 1080x1920 screen: 360, 3 columns, 360.
			thumbSize = display.getWidth() / columnCount;

			// Enabling this flag will lead to better performance as the RecyclerView knows that changes in content can't modify the layout of the item tree.
			recyclerView.setHasFixedSize(true);

			// Select the appropriate LayoutManager based on the currently selected layout type.
			switch (layoutType) {

			// A linear grid should be shown. The items are stored in a linear layout with a single column and a scrollable list of rows.
			case 0:

				layoutManager = new LinearLayoutManager(this);
				break;

			// A multi-column grid should be shown. The items are stored in a grid and can be scrolled vertically.
			case 1:

				// columnCount must be at least 1; the division above guarantees that for any
				// non-zero display width.
				layoutManager = new GridLayoutManager(this, columnCount);
				break;    	

			// Provide a single column linear list as the default.
			default:

				layoutManager = new LinearLayoutManager(this);

			}

			// Update the LayoutManager for this instance.
			recyclerView.setLayoutManager(layoutManager);

			// Create a new adapter, which stores the data set and all item click events, and populate it with an array of photo index items.
    		adapter = new PhotoAdapter(this);

			// Spacing is only added to the multi-column grid, not to the linear list.
			if (layoutType == 1) recyclerView.addItemDecoration(new GridSpacingDecoration(this));

			// Attach the adapter to the RecyclerView to populate items.
			recyclerView.setAdapter(adapter);

		}

	    // Load the banner ad into the content ad layout
	    AdBannerLoader.load(this, (LinearLayout)findViewById(R.id.contentAdLayout));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Matches the registration in onCreate; the receiver must not outlive the activity.
        unregisterReceiver(wallpaperReceiver);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch (requestCode) {
	        // The same code the wallpaper menu action and the rationale dialog use.
	        case 2: {

	            // If the request was cancelled, the result array is empty.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	                // Permission granted, try again to set the wallpaper, now that the necessary permission has been obtained
	            	setWallpaper(pendingItemId);

	            }
	            break;
	        }
	        default:
	        	// Other request codes are passed to the super class.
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

}
