package com.sobot.picasso;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class MediaStoreRequestHandler extends RequestHandler {
   public static final String[] projection = { "orientation" };

   public MediaStoreRequestHandler(Context context) {
      super(context);
   }

   @Override
   public boolean canHandle(Request data) {
      Uri uri = data.uri;
      // Scheme and authority must both match, so content URIs from other providers are rejected.
      return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
   }

   @Override
   public Utils.Result load(Request request, int networkPolicy) throws IOException {
      ContentResolver contentResolver = this.context.getContentResolver();
      int exifOrientation = readOrientation(contentResolver, request.uri);
      String mimeType = contentResolver.getType(request.uri);
      // A null MIME type is treated as not a video.
      boolean isVideo = mimeType != null && mimeType.startsWith("video/");
      if(request.hasSize()) {
         MediaStoreRequestHandler.ThumbnailSize thumbnailSize = chooseSize(request.targetWidth, request.targetHeight);
         // Full-size images skip the thumbnail path and are decoded straight from the stream.
         if(!isVideo && thumbnailSize == MediaStoreRequestHandler.ThumbnailSize.FULL) {
            return new Utils.Result((Bitmap)null, this.getInputStream(request), Picasso.LoadedFrom.DISK, exifOrientation);
         } else {
            long id = ContentUris.parseId(request.uri);
            BitmapFactory.Options options = Utils.createBitmapOptions(request);
            options.inJustDecodeBounds = true;
            Utils.AddCalculateSampling(request.targetWidth, request.targetHeight, thumbnailSize.maxWidth, thumbnailSize.maxHeight, options, request);
            // Video thumbnails have no full-size kind, so kind 1 is requested instead
            int kind = isVideo?(thumbnailSize == MediaStoreRequestHandler.ThumbnailSize.FULL?1:thumbnailSize.kind):thumbnailSize.kind;
            Bitmap bitmap = isVideo?MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, kind, options):MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, kind, options);
            // A null thumbnail falls through to the stream-based result below.
            if(bitmap != null) {
               return new Utils.Result(bitmap, null, Picasso.LoadedFrom.DISK, exifOrientation);
            }
         }
      }

      return new Utils.Result((Bitmap)null, this.getInputStream(request), Picasso.LoadedFrom.DISK, exifOrientation);
   }

   public static MediaStoreRequestHandler.ThumbnailSize chooseSize(int width, int height) {
      // Both sides must fit a bucket. For example, 80x80 fits MICRO (96x96), 400x300 fits MINI
      // (512x384), and 600x300 is too wide for MINI, so it gives FULL.
      return width <= MediaStoreRequestHandler.ThumbnailSize.MICRO.maxWidth && height <= MediaStoreRequestHandler.ThumbnailSize.MICRO.maxHeight?MediaStoreRequestHandler.ThumbnailSize.MICRO:(width <= MediaStoreRequestHandler.ThumbnailSize.MINI.maxWidth && height <= MediaStoreRequestHandler.ThumbnailSize.MINI.maxHeight?MediaStoreRequestHandler.ThumbnailSize.MINI:MediaStoreRequestHandler.ThumbnailSize.FULL);
   }

   public static int readOrientation(ContentResolver contentResolver, Uri uri) {
      Cursor cursor = null;

      try {
         cursor = contentResolver.query(uri, projection, (String)null, (String[])null, (String)null);
         if(cursor != null && cursor.moveToFirst()) {
            // Returns the orientation column of the first row. No row, a null cursor or a runtime
            // error from the query each give 0.
            return cursor.getInt(0);
         }

         return 0;
      } catch (RuntimeException ignored) {
         return 0;
      } finally {
         // The finally block closes the cursor on every return path, including the error path.
         if(cursor != null) {
            cursor.close();
         }

      }
   }

   public enum ThumbnailSize {
      MICRO(3, 96, 96),
      MINI(1, 512, 384),
      /**
       * chooseSize() never compares against FULL's -1 limits; it returns FULL whenever MINI does
       * not fit.
       */
      FULL(2, -1, -1);

      public final int kind;
      public final int maxWidth;
      public final int maxHeight;

      private ThumbnailSize(int kind, int maxWidth, int maxHeight) {
         this.kind = kind;
         this.maxWidth = maxWidth;
         this.maxHeight = maxHeight;
      }
   }
}
