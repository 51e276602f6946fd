/*
 * Burns a date line, an optional location line and an optional file name into a saved photo,
 * overwriting the file in place. stampFromUris resolves MediaStore uris to file paths and capture
 * times for addDateStamp, while addStampWithLocation also takes coordinates and formats them
 * through formatLocation. Both read the EXIF tags, decode the bitmap, place the text a 4% margin
 * in from the chosen corner, draw it through drawStampLines, save the pixels, then write the
 * earlier tags back. Settings are read fresh on each call.
 */
package world.media.timestamp.camera.stamp;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.ui.RequestPermissionActivity;
import world.media.timestamp.camera.utility.BitmapHelper;
import world.media.timestamp.camera.utility.DateFormatter;
import world.media.timestamp.camera.utility.PermissionHelper;
import world.media.timestamp.camera.utility.TimestampPreferences;

public class TimestampStamper {


    /**
     * Used for preferences, asset fonts, the Geocoder, the content resolver, toasts and starting
     * the permission activity.
     */
    private Context context;
    private TimestampPreferences settings;

    //region constructors
    public TimestampStamper(Context context) {
        this.context = context;
        this.settings = TimestampPreferences.getInstance();
    }
    //endregion


    private String formatLocation(ExifInterface exif, Double latitude, Double longitude) {
        // Returns null rather than an empty string when nothing was appended, which drawStampLines
        // treats as no second line; location turned off also ends with null.
        StringBuffer stringBuffer = new StringBuffer();
        if (settings.getShowLocation(context)) {
            int type = settings.getLocationType(context);
            // The preference holds a LocationFormat ordinal, so these checks depend on the enum's
            // declaration order.
            // Coordinates are null when no location was known when the photo was saved; then no
            // location line is drawn.
            if (type == LocationFormat.LAT_LONG.ordinal() && latitude != null) {
                // Doubles print in Java's default form, e.g. "Lat: 48.8566  Lon: 2.3522".
                stringBuffer.append("Lat: ");
                stringBuffer.append(latitude);
                stringBuffer.append("  Lon: ");
                stringBuffer.append(longitude);
            } else if (type == LocationFormat.LAT_LONG_RADIAN.ordinal() && exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null) {
                stringBuffer.append(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
                stringBuffer.append(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
                stringBuffer.append(" ");
                stringBuffer.append(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
                stringBuffer.append(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            } else if (type == LocationFormat.CITY.ordinal() && latitude != null) {
                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                try {
                    List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address a = addresses.get(0);
                        // Address lines are joined with no separator and the locality follows
                        // directly; with no lines getMaxAddressLineIndex is -1 and only the
                        // locality is added.
                        for (int index = 0; index <= a.getMaxAddressLineIndex(); index++) {
                            stringBuffer.append(a.getAddressLine(index));
                        }
                        stringBuffer.append(a.getLocality());
                    }
                } catch (IOException e) {
                    // A failed lookup is only logged and the location line is left out.
                    Log.e("No Connect GEOcoder", "Unable connect to Geocoder", e);
                }
            } else if (type == LocationFormat.CITY_AND_COUNTRY.ordinal()) {
                // A null latitude fails on unboxing and an empty result fails on get(0); both land
                // in the catch below, which ends with no location line.
                try {
                    Geocoder gcd = new Geocoder(context, Locale.getDefault());
                    List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                    stringBuffer.append(addresses.get(0).getLocality());
                    stringBuffer.append(", ");
                    stringBuffer.append(addresses.get(0).getCountryName());
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
        return stringBuffer.length() == 0 ? null : new String(stringBuffer);

    }

    /**
     * Draws up to three lines from one anchor; text[0] must be non-null, while a null text[1] or
     * text[2] is skipped. Each line keeps its own slot, 1.2 and 2.4 text sizes from the first
     * baseline, so a missing location leaves a gap before the file name. Bottom corners stack
     * upward, top corners downward.
     */
    private void drawStampLines(Canvas canvas, float textSize, float positionTextX, float positionTextY, String[] text, int textAlignment, boolean isStrokeStyle) {

        Paint paint = new Paint();
        paint.setColor(settings.getTextColor(context));
        paint.setTextSize(textSize);
        // Right corners anchor at the right margin, so right alignment makes the text end at
        // positionTextX instead of starting there.
        if (textAlignment == CornerPosition.RIGHT_TOP.ordinal() || textAlignment == CornerPosition.RIGHT_BOTTOM.ordinal()) {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        AssetManager assetManager = context.getResources().getAssets();
        Typeface typeFace;
        // A new Typeface is created from assets on every call.
        typeFace = Typeface.createFromAsset(assetManager, FontCatalog.fontDirectory + settings.getFont(context));
        paint.setTypeface(typeFace);
        // The caller draws twice: first filled with a 1px black shadow, then this 1px round-joined
        // outline in the same color over it.
        if (isStrokeStyle) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(1);
        } else {
            paint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        }
        canvas.drawText(text[0], positionTextX, positionTextY, paint);
        if (text[1] != null) {
            if (textAlignment == CornerPosition.LEFT_BOTTOM.ordinal() || textAlignment == CornerPosition.RIGHT_BOTTOM.ordinal()) {
                // Example: baseline 2760 and text size 120 put this line at 2760 - 144 = 2616.
                canvas.drawText(text[1], positionTextX, positionTextY - textSize * 1.2f, paint);
            } else {
                canvas.drawText(text[1], positionTextX, positionTextY + textSize * 1.2f, paint);
            }
        }
        if (text[2] != null) {
            if (textAlignment == CornerPosition.LEFT_BOTTOM.ordinal() || textAlignment == CornerPosition.RIGHT_BOTTOM.ordinal()) {
                // Twice the step: with the same numbers, 2760 - 288 = 2472.
                canvas.drawText(text[2], positionTextX, positionTextY - textSize * 2.0f * 1.2f, paint);
            } else {
                canvas.drawText(text[2], positionTextX, positionTextY + textSize * 2.0f * 1.2f, paint);
            }
        }

    }

    /**
     * Stamps the date and optionally the file name, never a location, since text[1] stays null.
     * Nothing happens when the timestamp setting is off or the file has no EXIF DateTime tag.
     */
    public void addDateStamp(String fullFileName, long datetaken) {
        boolean isStampNeeded = settings.getShowTimestamp(context);
        try {
            if (isStampNeeded) {
                ExifInterface exif = new ExifInterface(fullFileName);
                String date = exif.getAttribute(ExifInterface.TAG_DATETIME);
                // Only the tag's presence matters; the drawn date comes from datetaken.
                if (date == null) {
                    return;
                }
                String[] text = new String[3];
                DateFormatter df = DateFormatter.getInstance();
                String currentDateTime = df.formatDate(context, datetaken);
                text[0] = currentDateTime;

                if (settings.getAddFileName(context)) {
                    File file = new File(fullFileName);
                    text[2] = file.getName();
                }

                BitmapHelper bitmapHelper = BitmapHelper.getInstance();
                // A one-element array serves as an out-parameter for decodeBitmap; the preset -1,
                // like 0, later means nothing to rotate back.
                int[] orientation = new int[]{-1};
                Bitmap bitmap = bitmapHelper.decodeBitmap(fullFileName, orientation);
                // A percentage of width: a 4000 px wide image with a setting of 3 gives 120 px.
                float textSize = bitmap.getWidth() * settings.getTextSize(context) / 100.0f;
                int textAlignmentIndex = settings.getTextAlignment(context);
                float positionTextX = 0f;
                float positionTextY = 0f;
                // Margins are 4% of each side. For 4000x3000 and size 120, left top gives x 160
                // and y 120 + 120 = 240, because drawText's y is the baseline and glyphs rise
                // above it. A value matching no corner leaves both at 0.
                if (textAlignmentIndex == CornerPosition.LEFT_TOP.ordinal()) {
                    positionTextX = bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() * 4.0f / 100.0f + textSize;
                } else if (textAlignmentIndex == CornerPosition.RIGHT_TOP.ordinal()) {
                    positionTextX = bitmap.getWidth() - bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() * 4.0f / 100.0f + textSize;
                } else if (textAlignmentIndex == CornerPosition.LEFT_BOTTOM.ordinal()) {
                    positionTextX = bitmap.getWidth() * 4.0f / 100.0f;
                    // Bottom corners subtract the same sum from the height: 3000 - 240 = 2760 is
                    // the date's baseline, and further lines go above it.
                    positionTextY = bitmap.getHeight() - (bitmap.getHeight() * 4.0f / 100.0f + textSize);
                } else if (textAlignmentIndex == CornerPosition.RIGHT_BOTTOM.ordinal()) {
                    positionTextX = bitmap.getWidth() - bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() - (bitmap.getHeight() * 4.0f / 100.0f + textSize);

                }
                // The canvas draws straight into the decoded bitmap, which must be mutable.
                Canvas canvas = new Canvas(bitmap);
                drawStampLines(canvas, textSize, positionTextX, positionTextY, text, textAlignmentIndex, false);
                drawStampLines(canvas, textSize, positionTextX, positionTextY, text, textAlignmentIndex, true);
                // rotate back to the orientation the file was stored in
                if (orientation[0] != -1 && orientation[0] != 0) {
                    bitmap = bitmapHelper.rotateBitmap(bitmap, -orientation[0]);
                }
                bitmapHelper.saveBitmap(bitmap, fullFileName);
                // Frees the pixel memory now; the bitmap must not be used after this.
                bitmap.recycle();
                // Runs after saveBitmap so the tags read at the start go into the newly written
                // file.
                exif.saveAttributes();
                // Reached only when every step above succeeded; an IOException skips the toast.
                if (settings.getShowNotification(context)) {
                    Toast.makeText(context, context.getString(R.string.timestamp_added), Toast.LENGTH_LONG).show();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as addDateStamp plus a location line from formatLocation. With a null latitude,
     * only the EXIF-based format can still add that line.
     */
    public void addStampWithLocation(String fullFileName, long datetaken, Double latitude, Double longitude) {
        boolean isStampNeeded = settings.getShowTimestamp(context);
        try {
            if (isStampNeeded) {
                ExifInterface exif = new ExifInterface(fullFileName);
                String date = exif.getAttribute(ExifInterface.TAG_DATETIME);
                if (date == null) {
                    return;
                }
                String[] text = new String[3];
                DateFormatter df = DateFormatter.getInstance();
                String currentDateTime = df.formatDate(context, datetaken);
                text[0] = currentDateTime;
                text[1] = formatLocation(exif, latitude, longitude);
                if (settings.getAddFileName(context)) {
                    File file = new File(fullFileName);
                    text[2] = file.getName();
                }

                BitmapHelper bitmapHelper = BitmapHelper.getInstance();
                int[] orientation = new int[]{-1};
                Bitmap bitmap = bitmapHelper.decodeBitmap(fullFileName, orientation);
                // The placement below mirrors addDateStamp line for line; a change to one needs
                // the same change in the other.
                float textSize = bitmap.getWidth() * settings.getTextSize(context) / 100.0f;
                int textAlignmentIndex = settings.getTextAlignment(context);
                float positionTextX = 0f;
                float positionTextY = 0f;
                if (textAlignmentIndex == CornerPosition.LEFT_TOP.ordinal()) {
                    positionTextX = bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() * 4.0f / 100.0f + textSize;
                } else if (textAlignmentIndex == CornerPosition.RIGHT_TOP.ordinal()) {
                    positionTextX = bitmap.getWidth() - bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() * 4.0f / 100.0f + textSize;
                } else if (textAlignmentIndex == CornerPosition.LEFT_BOTTOM.ordinal()) {
                    positionTextX = bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() - (bitmap.getHeight() * 4.0f / 100.0f + textSize);
                } else if (textAlignmentIndex == CornerPosition.RIGHT_BOTTOM.ordinal()) {
                    positionTextX = bitmap.getWidth() - bitmap.getWidth() * 4.0f / 100.0f;
                    positionTextY = bitmap.getHeight() - (bitmap.getHeight() * 4.0f / 100.0f + textSize);
                }
                Canvas canvas = new Canvas(bitmap);
                drawStampLines(canvas, textSize, positionTextX, positionTextY, text, textAlignmentIndex, false);
                drawStampLines(canvas, textSize, positionTextX, positionTextY, text, textAlignmentIndex, true);
                // rotate back to the orientation the file was stored in
                if (orientation[0] != -1 && orientation[0] != 0) {
                    bitmap = bitmapHelper.rotateBitmap(bitmap, -orientation[0]);
                }
                bitmapHelper.saveBitmap(bitmap, fullFileName);
                bitmap.recycle();
                exif.saveAttributes();
                if (settings.getShowNotification(context)) {
                    Toast.makeText(context, context.getString(R.string.timestamp_added), Toast.LENGTH_LONG).show();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each content uri's file path and capture time in MediaStore and passes them to
     * addDateStamp, so this path adds no location line. Without permissions nothing is stamped;
     * the uris go to RequestPermissionActivity instead.
     */
    public void stampFromUris(Uri[] uris) {
        boolean isStampNeeded = settings.getShowTimestamp(context);
        if (isStampNeeded) {

            if (PermissionHelper.getInstance().hasPermissions(context)) {
                for (Uri uri : uris) {
                    try {
                        // DATA is the file's path on disk and DATE_TAKEN its capture time in
                        // milliseconds since the epoch; a null cursor skips the uri.
                        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA,
                                MediaStore.Images.ImageColumns.DATE_TAKEN}, null, null, null);
                        String realPath = null;
                        long datatake = 0;
                        if (cursor != null) {
                            try {
                                // Only the first row is used; with no row realPath stays null and
                                // the uri is skipped.
                                if (cursor.moveToFirst()) {
                                    realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    datatake = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                                }
                            } finally {
                                cursor.close();
                            }
                            if (realPath != null) {
                                addDateStamp(realPath, datatake);
                            }
                        }
                    } catch (Exception e) {
                        // Catching per uri lets the loop continue with the next one.
                        e.printStackTrace();
                    }
                }
            } else {
                Intent requestIntent = new Intent(context, RequestPermissionActivity.class);
                // NEW_TASK is required to start an activity from a context that may not be an
                // Activity.
                requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                ArrayList<Uri> uriArrayList = new ArrayList<>();
                Collections.addAll(uriArrayList, uris);
                // The key "uris" is the contract with the receiving activity.
                requestIntent.putParcelableArrayListExtra("uris", uriArrayList);
                context.startActivity(requestIntent);
            }

        }
    }

}
