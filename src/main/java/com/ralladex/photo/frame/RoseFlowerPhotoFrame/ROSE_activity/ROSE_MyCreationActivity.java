/*
 * Shows the app's saved images as an album. MediaStore images whose bucket name equals the app
 * name are listed into imagePaths and shown in a two-column grid, and tapping one opens a detail
 * view with a zoomable image, a caption and share buttons. Together, the visibility of
 * bottomLayout and the title text mark which view is active, and both back and delete branch on
 * them. Deletes go through a confirmation dialog and then the media scanner, whose listeners
 * refresh the album. Sharing builds a FileProvider content URI from the image's file path, so the
 * receiving app gets read permission.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.R;
import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_view.ROSE_TouchImageView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.MoreShareClickListener;
import unnamed.MediaScanListener;
import unnamed.BackClickListener;
import unnamed.DeleteClickListener;
import unnamed.BaseActivity;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteAllConfirmListener;
import unnamed.FileScanListener;
import unnamed.WhatsappShareClickListener;
import unnamed.InstagramShareClickListener;
import unnamed.FacebookShareClickListener;
import unnamed.TwitterShareClickListener;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumShareClickListener;
import unnamed.AlbumDeleteClickListener;
import unnamed.DeleteImageRunnable;

public class ROSE_MyCreationActivity extends BaseActivity {

    /**
     * File paths read from the DATA column. The grid adapter holds this same list, so clearing it
     * empties the grid once the adapter is notified.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public String[] projection = new String[]{MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA};

    /**
     * One placeholder, filled with the app name in loadImages, so only images in a folder with
     * that display name are listed.
     */
    public String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";

    public Activity activity = this;

    public RecyclerView recyclerView;
    public LinearLayout noImageLayout;
    public ROSE_TouchImageView fullImage;
    public RelativeLayout bottomLayout;
    public LinearLayout backLayout;
    public LinearLayout deleteLayout;
    public TextView titleText;

    public String appName;
    public ROSE_MyCreationActivity activityInstance;

    /**
     * imageUri, imagePosition and imagePath describe the image in the detail view; only showDetail
     * sets them.
     */
    public Uri imageUri;
    public int imagePosition;
    public String imagePath;
    public Intent shareIntent;
    public LinearLayout bannerLayout;
    /**
     * Read by scanCurrentFile and shareToApp. It is null until showDetail runs, and
     * scanCurrentFile skips the scan while it is null.
     */
    public Uri currentUri;
    public AlbumAdapter albumAdapter;

    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_activity_creation);

        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        initViews();
        setupAlbum();
        setListeners();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        super.onResume();

        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noImageLayout = (LinearLayout) findViewById(R.id.noImage);
        bottomLayout = (RelativeLayout) findViewById(R.id.layBottom);
        backLayout = (LinearLayout) findViewById(R.id.layBack);
        deleteLayout = (LinearLayout) findViewById(R.id.layDelete);
        titleText = (TextView) findViewById(R.id.txtTitle);
        fullImage = (ROSE_TouchImageView) findViewById(R.id.imgFull);
        // currentUri is still null on first creation, so this call scans nothing here.
        scanCurrentFile();
        appName = getString(R.string.app_name);
    }

    public final void setListeners() {
        backLayout.setOnClickListener(new BackClickListener(ROSE_MyCreationActivity.this));
        deleteLayout.setOnClickListener(new DeleteClickListener(ROSE_MyCreationActivity.this));
    }

    /**
     * Used while the grid is shown; one listener instance is given to both buttons.
     */
    public final void confirmDeleteAll() {
        DeleteAllConfirmListener listener = new DeleteAllConfirmListener(ROSE_MyCreationActivity.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete all images?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }

    public final void onDeleteClicked() {
        // while a single image is shown only that image is deleted
        if (bottomLayout.getVisibility() == View.VISIBLE)
            confirmDeleteOne();
        else
            confirmDeleteAll();
    }

    /**
     * Removes each entry directly under the external-storage folder named after the app and passes
     * each removed path to scanFile. Subfolders are not entered.
     */
    public void deleteAllImages() {

        File dir = new File(Environment.getExternalStorageDirectory().toString()
                + File.separator + getResources().getString(R.string.app_name));
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File myFile = new File(dir, children[i]);
                myFile.delete();
                scanFile(myFile);
            }
        }
    }

    /**
     * Used while a single image is shown, as chosen in onDeleteClicked.
     */
    public final void confirmDeleteOne() {
        DeleteConfirmListener listener = new DeleteConfirmListener(ROSE_MyCreationActivity.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }

    /**
     * Rebuilds imagePaths from scratch. No sort order is passed, so rows come back in MediaStore's
     * default order.
     */
    public final void loadImages() {
        imagePaths.clear();
        Cursor cursor = activity.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            // On an empty result moveToFirst fails, but getCount() is 0 so the loop does not run.
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Hiding bottomLayout and restoring the album title returns to the grid state that
     * onBackPressed and onDeleteClicked test for.
     */
    public void hideDetail() {
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.Album));
    }

    /**
     * Order matters: loadImages fills imagePaths first, because the adapter, the empty-state view
     * and the delete button's visibility all depend on its size.
     */
    public final void setupAlbum() {
        loadImages();
        activityInstance = new ROSE_MyCreationActivity();

        albumAdapter = new AlbumAdapter(activity, imagePaths);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(albumAdapter);
        if (imagePaths.size() == 0)
            noImageLayout.setVisibility(View.VISIBLE);
        else
            noImageLayout.setVisibility(View.GONE);
        hideDetail();
        setDeleteLayoutVisibility(imagePaths.size());
        titleText.setText(getString(R.string.Album));
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the surrounding layout keeps its
     * place when the album is empty.
     */
    public void setDeleteLayoutVisibility(int size) {
        if (size == 0) {
            deleteLayout.setVisibility(View.INVISIBLE);
        } else
            deleteLayout.setVisibility(View.VISIBLE);
    }

    public void showNoImage() {
        noImageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * If the resolver returns no cursor, the URI's own path part is used; otherwise the DATA
     * column of the first row gives the file path.
     */
    public final String getPathFromUri(Uri uri) {

        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            cursor.close();
            return path;
        }

    }

    /**
     * Ids 1 to 5 and 7 each map to one target package, and isAppInstalled both checks for that
     * package and starts the share, so a toast appears only when the package is missing. Id 6
     * shares with no package, so any app that handles the intent may take it. Any other id does
     * nothing.
     */
    public void shareToTarget(int id) {

        switch (id) {
            case 1:
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(activity, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(activity, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!isAppInstalled("com.facebook.katana")) {
                    Toast.makeText(activity, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!isAppInstalled("com.facebook.orca")) {
                    Toast.makeText(activity, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!isAppInstalled("com.bsb.hike")) {
                    Toast.makeText(activity, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                shareToApp("");
                break;
            case 7:
                if (!isAppInstalled("com.twitter.android")) {
                    Toast.makeText(activity, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    // shares to the given package when it is installed
    public boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        try {
            // Flag 0 asks for no extra package details. The call throws NameNotFoundException when
            // the package is absent, which skips the share and returns false.
            packageManager.getPackageInfo(packageName, 0);
            shareToApp(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty packageName leaves the intent unbound to any app. The file is found through
     * currentUri, so showDetail must have run first. The authority string must match the
     * FileProvider declared for this app, or getUriForFile throws.
     */
    public final void shareToApp(String packageName) {

        File file = new File(getPathFromUri(currentUri));
        final String pkg = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");

        if (!packageName.equals("")) {
            shareIntent.setPackage(packageName);
        }
        // Without this flag the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The text names the app and appends its store listing address, built from the package
        // name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + pkg);
        startActivity(shareIntent);

    }

    /**
     * Scans the file behind the image currently shown; MediaScanListener receives the completion
     * callback.
     */
    public void scanCurrentFile() {
        if (currentUri != null) {
            File file = new File(getPathFromUri(currentUri));
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScanListener(this));
        }
    }

    public void scanFile(File file) {
        // Before KITKAT, a media-mounted broadcast asks for a rescan of all external storage; from
        // KITKAT on, only the given file is scanned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new FileScanListener(this));

        // The list is cleared and shown as empty until the scan completes; FileScanListener then
        // lists the album again, so the images that remain come back.
        imagePaths.clear();
        albumAdapter.notifyDataSetChanged();
        noImageLayout.setVisibility(View.VISIBLE);
        setDeleteLayoutVisibility(0);
    }

    /**
     * The title equals the album string only in the grid state, so there back leaves the activity;
     * otherwise it just closes the detail view. The ad library is told of the press in both cases.
     */
    @Override
    public void onBackPressed() {
        if (titleText.getText().equals(getString(R.string.Album)))
            super.onBackPressed();
        else
            hideDetail();
        startAppAd.onBackPressed();
    }

    /**
     * Switches to the detail state: the caption becomes the title and bottomLayout appears, which
     * onBackPressed and onDeleteClicked rely on. The share-button listeners are attached again on
     * every call.
     */
    public void showDetail(Uri uri, String caption, int position, String path) {
        titleText.setText(caption);
        bottomLayout.setVisibility(View.VISIBLE);
        imageUri = uri;
        imagePosition = position;
        imagePath = path;
        fullImage.setImageURI(uri);
        currentUri = uri;

        scanCurrentFile();

        // Kept in the shareIntent field with the original URI; shareToApp builds its own intent
        // instead.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        findViewById(R.id.lyWhatsapp).setOnClickListener(new WhatsappShareClickListener(ROSE_MyCreationActivity.this));
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramShareClickListener(ROSE_MyCreationActivity.this));
        findViewById(R.id.lyFb).setOnClickListener(new FacebookShareClickListener(ROSE_MyCreationActivity.this));
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterShareClickListener(ROSE_MyCreationActivity.this));
        findViewById(R.id.lyMore).setOnClickListener(new MoreShareClickListener(ROSE_MyCreationActivity.this));
    }


    /**
     * Binds each path in paths to a grid cell with a thumbnail, a date-time caption built from the
     * file name, and share and delete buttons. Each click listener is given this adapter together
     * with that cell's data.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

        public Activity activity;
        public ArrayList<String> paths;

        public AlbumAdapter(Activity act, ArrayList<String> filepath) {
            activity = act;
            paths = filepath;
        }

        /**
         * Handler() binds to the calling thread's Looper, so DeleteImageRunnable runs on that
         * thread about 100 ms later.
         */
        public void delayedDelete(final String imagePath, final int position) {
            final Handler handler = new Handler();
            handler.postDelayed(new DeleteImageRunnable(AlbumAdapter.this, imagePath, position), 100);
        }


        @Override
        public void onBindViewHolder(final AlbumViewHolder holder, final int position) {

            // The stored path is parsed as a URI string. A plain file path has no scheme, so
            // setImageURI loads it as a file path.
            final Uri uri = Uri.parse(paths.get(position));
            holder.image.setImageURI(uri);

            final String path = paths.get(position);

            // file names are expected as <yyyyMMdd>_<HHmmss>.<ext>
            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            // Example: for a name ending in _143005, the second part 143005 is parsed as HHmmss
            // and shown as 02:30 PM, while the first part, in yyyyMMdd form, is reordered to
            // dd/MM/yyyy.
            String[] dateTime = name.split("_");

            Date d1 = null;
            Date d2 = null;

            try {
                d1 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(dateTime[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The display formats use the device's default locale, so the AM/PM marker follows it.
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            String timeDisplay = displayFormat.format(d1);

            try {
                d2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(dateTime[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat displayFormat2 = new SimpleDateFormat("dd/MM/yyyy");
            String dateDisplay = displayFormat2.format(d2);

            String caption = dateDisplay + " " + timeDisplay;

            holder.image.setOnClickListener(new AlbumItemClickListener(AlbumAdapter.this, uri, caption, position, path));
            holder.shareButton.setOnClickListener(new AlbumShareClickListener(AlbumAdapter.this, uri));
            // position is captured at bind time for the delete listener.
            holder.deleteButton.setOnClickListener(new AlbumDeleteClickListener(AlbumAdapter.this, uri, position));
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rose_adapter_album, parent, false);
            AlbumViewHolder viewHolder = new AlbumViewHolder(photoView);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        /**
         * Same sharing steps as shareToApp, but for the given URI and with no target package; the
         * path comes from the enclosing activity's getPathFromUri.
         */
        public final void shareImage(Uri uri) {
            File file = new File(ROSE_MyCreationActivity.this.getPathFromUri(uri));
            final String pkg = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".my.package.name.provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + activity.getResources().getString(R.string.app_name) + "\n" + pkg);
            activity.startActivity(shareIntent);
        }

        /**
         * Holds the thumbnail and the share and delete buttons from one inflated album cell.
         */
        public class AlbumViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public LinearLayout shareButton;
            public LinearLayout deleteButton;

            public AlbumViewHolder(View itemView) {
                super(itemView);

                image = (ImageView) itemView.findViewById(R.id.imageView);
                deleteButton = (LinearLayout) itemView.findViewById(R.id.imgDelete);
                shareButton = (LinearLayout) itemView.findViewById(R.id.imgShare);
            }
        }
    }
}
