/*
 * Shows a scrollable grid (or a list, per layoutType) of photo thumbnails read from the app's
 * assets. Tapping one opens Gallery123930_Content at that position, and long-pressing offers "set
 * as wallpaper" and "share" through a context menu. For a wallpaper, onContextItemSelected first
 * makes sure WRITE_EXTERNAL_STORAGE is granted, asking through a rationale dialog or directly, and
 * keeps the chosen index in pendingItemId until onRequestPermissionsResult resumes. setWallpaper
 * then streams the asset into WallpaperManager on old platforms, or copies it to the public
 * Pictures folder, finds or adds its MediaStore row and opens a "set as" chooser. A receiver
 * registered in onCreate and removed in onDestroy shows a success toast only while
 * wallpaperPending is set.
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
import android.provider.MediaStore.Images;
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
import android.widget.GridView;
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

public class Gallery123930 extends AndromoActivity {
	/**
	 * Static, so one helper is shared by every instance; isParentReachable queries it with the
	 * "material" key.
	 */
	private static AndromoActivity.ParentHelper parentChecker = new AndromoActivity.ParentHelper();

	/**
	 * -1 marks "not computed yet"; onCreate fills it from ColumnCalculator only while it still
	 * holds -1.
	 */
	int columnCount = -1;

	private int initialSelection = GridView.INVALID_POSITION;

	/**
	 * Evaluated once per instance when the activity object is constructed. It gates the context
	 * menu entry, the menu handling and setWallpaper itself.
	 */
	private boolean canSetWallpaper = !FeatureCheck.isWallpaperDisabled();
	
	private boolean canShare = true;

	/**
	 * Set to true just before a direct WallpaperManager.setStream call, so the next
	 * ACTION_WALLPAPER_CHANGED broadcast shows one success toast. Cleared by the receiver or by
	 * the IOException handlers, so later wallpaper changes stay silent.
	 */
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Holds the tapped item index across the asynchronous permission request, because the grant
	 * arrives later in onRequestPermissionsResult.
	 */
	private int pendingItemId;
	
	/**
	 * Set to 2 before asking; the rationale dialog callback reads it, and it must equal the case
	 * label in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	
	protected RecyclerView.LayoutManager layoutManager;
	
	protected RecyclerView recyclerView;
	 
	ThumbnailAdapter adapter;
	
	/**
	 * Stays 0 until onCreate computes it. Holders are created only after the adapter is attached
	 * there, so they see the final size.
	 */
	private int thumbSize = 0;
	
	private int spanCount = 0;
	
	// 0 = linear list, 1 = grid
	private int layoutType = 1;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Ignores wallpaper changes while no direct set is pending, so changes made by other apps
	 * produce no toast.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Binds one square thumbnail per entry of the index array. The item position is also the index
	 * used later by getAssetPath, so both arrays must list photos in the same order.
	 */
	public final class ThumbnailAdapter extends RecyclerView.Adapter {

	     /**
	     * Loads the thumbnail images.
	     */  
	     private ImageCache imageLoader = null;
	     
	     /**
	      * These field initializers run before the constructor body and use the enclosing
	      * activity's resources. The thumbnail list comes from the "_photo_index_files" array,
	      * while full-size paths come from "_photo_files".
	      */
	     int photoFilesArrayId = R.array.Gallery123930_photo_index_files;
	     
	     Resources resources = getResources();
	     
	     String[] photoFiles = resources.getStringArray(photoFilesArrayId);
	         
	     public ThumbnailAdapter(final Context context) {
	         this.context = context;
	         inflater = LayoutInflater.from(context);
	         // The loader is obtained through ImageCache.getInstance with this context.
	         imageLoader = ImageCache.getInstance(context);
	     }

	    @Override
	    public int getItemCount() {
	        // The item count is taken from the thumbnail array alone.
	        return photoFiles.length;
	    }

	    private final LayoutInflater inflater;

		private Context context;

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

	        final ThumbnailHolder holder = (ThumbnailHolder) viewHolder;

	        // The holder may lack a thumbnail view if R.id.thumbnail is absent from the entry
	        // layout; such rows are left blank.
	        if (holder == null || holder.thumbnail == null) {
	            return;
	        }
	        
	        // Paths are relative to the assets root, and the same folder prefix is used by
	        // getAssetPath.
	        String photoPath = "Gallery123930/gallery_732506_542273_123930/" + photoFiles[i];
	       
	        // Sets the image for the view.
	        // An ImageTarget instance is given to the loader.
	        ImageTarget imageTarget = new ImageTarget(holder.thumbnail, photoPath);
	        // The tag is set before loading and cleared below only when the cache hands the
	        // drawable back at once. Otherwise it stays on the view while imageTarget receives the
	        // image later.
	        holder.thumbnail.setTag(photoPath);
	        BitmapDrawable drawable = imageLoader.loadDrawable(photoPath, imageTarget);
	        if(drawable != null) {
	            // The drawable was immediately available.
	            holder.thumbnail.setImageDrawable(drawable);
	            // The tag is cleared once the image is set.
	            holder.thumbnail.setTag(null);
	        }

	    }

	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			 View view = LayoutInflater.from(viewGroup.getContext())
	                 .inflate(R.layout.index_grid_entry, viewGroup, false);

	         // Each holder wires its own click and context-menu listeners in its constructor.
	         return new ThumbnailHolder(view);
	    }

	    public final class ThumbnailHolder extends RecyclerView.ViewHolder
	            implements View.OnClickListener, View.OnCreateContextMenuListener {

	         ImageView thumbnail = null;

	         public ThumbnailHolder(View itemView) {
	             super(itemView);
	             itemView.setOnClickListener(this);

	             // The context menu listener is attached only when at least one action is enabled.
	             // With both flags false, a long press shows no menu.
	             if (canSetWallpaper || canShare) {
	                 itemView.setOnCreateContextMenuListener(this);
	             }
	             
	             thumbnail = itemView.findViewById(R.id.thumbnail);
	             
	             if(thumbnail != null) {
		             // Forces each thumbnail to a thumbSize-by-thumbSize square, so a grid row
		             // exactly spans the display width computed in onCreate.
		             thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
	             }            
	         }

	         @Override
	         public void onClick(View v) {
	             // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout pass
	             // is pending; that value is passed on as is.
	             int position = getAdapterPosition();
	             
 	             try {
			        // The target is loaded by name; if the class is missing, the exception is
			        // swallowed and the tap does nothing.
			        Class<?> targetClass = Class.forName("com.solrazo.co.Gallery123930_Content");
			
			        Intent intent = new Intent(Gallery123930.this,targetClass);
			        
			        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
			        // The receiving activity reads the "index_position" extra to know which photo
			        // to show first.
			        intent.putExtra("index_position", position);
			        
			        ActivityLauncher.start(Gallery123930.this,intent);
			    } catch (ClassNotFoundException e) {}
	         }

	         @Override
	         public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	             // The adapter position becomes the menu item id, and the group id encodes the
	             // action. Menu.FIRST (1) means wallpaper and Menu.NONE + 3 (3) means share;
	             // onContextItemSelected decodes them.
	             int position = getAdapterPosition();

	             menu.setHeaderTitle(R.string.photo_context_menu_title);

	             if (canSetWallpaper) {
	                 menu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
	             }

	             if (canShare) {
	                 menu.add(Menu.NONE + 3, position, 0, R.string.photo_context_menu_share);
	             }
	         }

	    }
	    
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    // Code 2 is the value onContextItemSelected uses for the storage permission; other codes
	    // go to the base class.
	    switch (requestCode) {
	        case 2: { 
	            // An interrupted request gives an empty grantResults array, and a denial leaves
	            // the wallpaper unset without any message.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	setWallpaper(pendingItemId);
	            } 
	            return;
	        }
	        default:
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		int itemId = item.getItemId();

		// A position of NO_POSITION (-1) becomes item id -1, which equals
		// GridView.INVALID_POSITION. Such items go to the base class instead of indexing the photo
		// array.
		if (itemId == GridView.INVALID_POSITION) {
			result = super.onContextItemSelected(item);
		} else {
			switch (item.getGroupId()) {
			case Menu.FIRST:
				if (canSetWallpaper) {
					// Both values are stored before any asynchronous request, so the grant
					// callback and the dialog callback can use them later.
					permissionRequestCode = 2;
				    pendingItemId = itemId;
					int permissionCheck = ContextCompat.checkSelfPermission(this,
			        			Manifest.permission.WRITE_EXTERNAL_STORAGE);

			        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
			            // The rationale is shown only after the user has already declined once.
			            // Only the OK button requests the permission; Cancel closes the dialog
			            // without asking.
			            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				            String message = getString(R.string.file_save_permission_request);
				            DialogInterface.OnClickListener dialogCallback = new DialogInterface.OnClickListener() {
				                @Override
				                public final void onClick(DialogInterface dialog, int which) {
				                    switch (which) {
				                        case DialogInterface.BUTTON_POSITIVE:
				                            ActivityCompat.requestPermissions(
				                                        Gallery123930.this,
				                                        new String[]{
				                                                Manifest.permission.WRITE_EXTERNAL_STORAGE },
				                                        permissionRequestCode);
				                            break;
				                    }
				                }
				            };
				            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

				            builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogCallback).setNegativeButton(android.R.string.cancel, dialogCallback).create().show();
			            } else {
			                // First request, or the user chose not to be asked again: the request
			                // is made directly with code 2.
			                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
					    }
			        } else {
				    	// The permission is already granted, so the wallpaper is set at once with
				    	// no callback round trip.
				    	setWallpaper(itemId);
			        }
				}

				break;
			case (Menu.NONE+2):
				break;
			case (Menu.NONE+3):
				if (canShare) {
					Intent shareIntent = null;

					if (canShare) {
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						
						// The MIME type is fixed to JPEG whatever the asset's real extension.
						sendIntent.setType("image/jpeg");
						
						String assetPath = getAssetPath(itemId);
						
						if(assetPath != "") {
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.solrazo.co.provider.FileAssetProvider" + "/" + assetPath));

							shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
						}
					}

					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				
				break;

			default:
				result = super.onContextItemSelected(item);
			}
		}

		return result;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, intentFilter);
		if (columnCount == -1) {
			columnCount = ColumnCalculator.calculate(this);
		}			

		setToolbarTitle(R.string.Gallery123930_activity_title);
				        
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        
        if(recyclerView != null) {
        	Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
        	
        	// Example for a 1000x2000 display: min(333, 666) gives 333, 1000/333 gives 3 columns,
        	// and 3 < 3.003 rounds this up to 4. The final size is then 1000/4 = 250. For
        	// 1080x1920: 360, 3 columns, no round-up, 360 px each.
        	thumbSize = Math.min(display.getWidth() /3,
                    display.getHeight() / 3);
        	
            spanCount = display.getWidth()/thumbSize;
            
            // Rounding the column count up makes thumbnails shrink to fill the width exactly
            // rather than leaving a gap at the right edge.
            if(spanCount < ((double)display.getWidth()/thumbSize)) {
            	spanCount++;
            }
            
            thumbSize = display.getWidth()/spanCount;
        
         
	         recyclerView.setHasFixedSize(true);
	         
	         switch (layoutType) {
	            case 0:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	            case 1:
	                layoutManager = new GridLayoutManager(this, spanCount);
	                break;
	            default:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	            }
	
	        recyclerView.setLayoutManager(layoutManager);
	                 
        	adapter = new ThumbnailAdapter(this);
 
            // Disable the Item Decorator in Linear Layout
            if (layoutType == 1) {
                // The spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
	        recyclerView.setAdapter(adapter);
	        
	    }       
             
	    // The ad banner loads even when the recycler view is missing from the layout.
	    AdBannerLoader.load(Gallery123930.this,(LinearLayout) findViewById(R.id.contentAdLayout));
    } 

	private Uri saveAssetToGallery(int itemId, boolean isWallpaper) {
		Uri resultUri = null;
		File resultFile = null;
		String fileUriString = null;

		String assetPath = getAssetPath(itemId);

		if(assetPath != "") {		
			Uri assetUri = Uri.parse(assetPath);
			if(assetUri != null) {		
				String title = assetUri.getLastPathSegment();
				// The extension keeps its dot and is taken from the last one, e.g. "rose.big.png"
				// gives ".png".
				String extension = title.substring(title.lastIndexOf("."));
				
				// Wallpaper copies are renamed but keep the extension, e.g. "rose.png" becomes
				// "wallpaper.png", or "wallpaper1.png" if that name is taken.
				if (isWallpaper) {
					if(title == null || "".equals(title)) {
						title = "wallpaper";
						extension = ".jpg";
					} else {
						extension = title.substring(title.lastIndexOf("."));
						title = "wallpaper";
					}	
				} else {				
					if(title == null || "".equals(title)) {
						title = "image";
						extension = ".jpg";
					} 
				}
							
				File directory = null;
				
				// FROYO is API 8; older platforms build the Pictures path by hand under external
				// storage.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Long Nails");
				}
				else {
					directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Long Nails");
				}
				
				// The result of mkdirs is not checked; if the directory cannot be made, the copy
				// fails later with an IOException, handled below.
				if(!directory.exists()) {
					directory.mkdirs();
				}
							
				String parentDirectoryPath = directory.getAbsolutePath();		
				
				if(parentDirectoryPath != null) {
					fileUriString = uniqueFileUri(parentDirectoryPath, title, extension);
				}			
				
				if(fileUriString != null) {
					resultUri = Uri.parse(fileUriString);
					if(resultUri != null) {
						resultFile = new File(resultUri.getPath());
					}						
				}
					
				if(resultFile != null) {
					try {
						AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(assetPath);
						
						copyAssetToFile(assetFileDescriptor, resultFile);
						
						// The scan request lets the file appear in MediaStore, where setWallpaper
						// looks it up by path.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
					} catch (IOException e) {
						e.printStackTrace();

						// A missing or partial copy is not offered; setWallpaper checks exists().
						resultFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}					
				}
			}		
		}
		return resultUri;
	}

    /**
     * Maps a menu item index to an asset path through the "_photo_files" array, returning "" for
     * an empty entry. The index is not range-checked, so it must be a valid adapter position.
     */
    private String getAssetPath(int itemIndex) {
    	String assetPath = "";
    	
    	String[] photoFileArray = getResources().getStringArray(R.array.Gallery123930_photo_files);
    	
        if(!"".equals(photoFileArray[itemIndex])) {
            assetPath = "Gallery123930/gallery_732506_542273_123930/" + photoFileArray[itemIndex];
        }

        return assetPath;
   }
    
	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperReceiver);
	}

	private static String uniqueFileUri(String directory, String title, String extension) {
		String result = title + extension;

		int uniquifier = 0;

		File file = new File(directory, result);

		while (file.exists()) {
			uniquifier++;
			result = title + uniquifier + extension;
			file = new File(directory, result);
		}

		return "file://" + directory + File.separator + result;
	}            

	/**
	 * Copies the descriptor's stream in 8 KB chunks and closes both streams in finally. Any read,
	 * write or close IOException is logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor input, File output) throws IOException {
		InputStream inputStream = null;

		OutputStream outputStream = null;

		final byte[] buffer = new byte[8192];

		int bytesRead;

		try {
			inputStream = new BufferedInputStream(input.createInputStream());

			outputStream = new BufferedOutputStream(new FileOutputStream(output));

			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();

			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}

				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();

				throw e;
			}
		}
	}

	private void setWallpaper(int itemId) {
		Uri imageUri = null;

		if (canSetWallpaper) {
			// Below GINGERBREAD (API 9), unless FallbackHelper forces the chooser, the asset is
			// streamed straight into WallpaperManager, and success is reported by the receiver.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !(FallbackHelper.isChooserForced())) {			
				String assetPath = getAssetPath(itemId);
				
				if(assetPath != "") {
					try {
						wallpaperPending = true;
					
						InputStream assetStream = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(assetStream);
						} finally {
							assetStream.close();
						}
						getActivityTitleForAnalytics();
						
					} catch (IOException e) {
						wallpaperPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}					
				}
			} else if(canSetWallpaper) {		     
				String assetPath = getAssetPath(itemId);
				
				if(assetPath != "") {
						// canSetWallpaper is true on this branch, so the copy is named
						// "wallpaper…".
						Uri sourceUri = saveAssetToGallery(itemId, canSetWallpaper);
						
						File wallpaperFile = new File(sourceUri.getPath());
			
						String imageFilePath = wallpaperFile.getAbsolutePath();
						
						// Looks up the copied file's MediaStore row by its absolute path in the
						// DATA column.
						Cursor cursor = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.ImageColumns._ID },
								Images.ImageColumns.DATA + "=? ",
								new String[] { imageFilePath }, null);
						
						if (cursor != null && cursor.moveToFirst()) {
						    int wallpaperImageId = cursor.getInt(cursor.getColumnIndex(Images.ImageColumns._ID));
						    
						    imageUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(wallpaperImageId));
						}
						else if (wallpaperFile.exists()) {
						    ContentValues values = new ContentValues();
						    
						    values.put(Images.Media.DATA, imageFilePath);
						    
						    imageUri = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						
						if (imageUri != null) {
							// ACTION_ATTACH_DATA with an image URI opens the system "set as"
							// choice, so another app applies the wallpaper.
							Intent imageIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							
							imageIntent.setDataAndType(imageUri, "image/*");
							imageIntent.putExtra("mimeType", "image/*");							
							Intent intent = Intent.createChooser(imageIntent,
									getString(R.string.set_as_chooser_title));
							
							// NEW_TASK lets the chooser start as its own task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);							
							getActivityTitleForAnalytics();
							
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// When no app handles the chooser, FallbackHelper's screen is
								// shown if available; otherwise the asset is written directly with
								// WallpaperManager as on old platforms.
								if(FallbackHelper.isFallbackAvailable()) {
									FallbackHelper.showFallback(this);
								} else {
									try { 
										if(assetPath != "") {
											try {
												wallpaperPending = true;
											
												InputStream assetStream = getResources().getAssets().open(assetPath);
												try {
													WallpaperManager.getInstance(this).setStream(assetStream);
												} finally {
													assetStream.close();
												}
												getActivityTitleForAnalytics();
												
											} catch (IOException e1) {
												wallpaperPending = false;
	
												Toast.makeText(this, R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG).show();
											}					
										}
									} catch (NullPointerException e1) {}
								}
							}			
						}					
				}
			}	
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery123930_activity_title);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
        // Parent reachability is delegated to the shared static helper with the "material" key.
        return parentChecker.isReachable(this, "material");
    }

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		// Supplies this screen's layout, which holds the R.id.recycler and R.id.contentAdLayout
		// views used in onCreate.
		setContentView(R.layout.photo_index_main);
	}
}
