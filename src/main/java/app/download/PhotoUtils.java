/*
 * Turns an activity result into a cached image file path. onActivityResult filters on result and
 * request codes. For a picked image it launches ImageSelectionTask on a fresh IO-dispatched scope,
 * which calls copyUriToCache off the calling thread and reports through onSucceed or onFailed.
 * copyUriToCache names the target file after the provider's display name, or a timestamp name if
 * that lookup fails, then streams the bytes into the external or internal cache directory and
 * returns the absolute path, rethrowing copy errors for the task to report.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class PhotoUtils {
    public static final PhotoUtils INSTANCE;
    
    static {
        INSTANCE = new PhotoUtils();
    }
    
    public final void onActivityResult(Context context, int requestCode, int resultCode, Intent intent, Function1<? super Exception, Unit> onFailed, Function1<? super String, Unit> onSucceed) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // -1 is Activity.RESULT_OK; any other result code, such as a cancel, returns without
        // calling either callback.
        if (resultCode != -1) {
            return;
        }
        // An image was picked: copy it to the cache in the background
        if (requestCode == 1001) {
            Uri data;
            if (intent != null) {
                data = intent.getData();
            }
            else {
                data = null;
            }
            // onFailed is invoked directly here and for request 1002, so the caller must pass a
            // non-null handler for those paths.
            if (data == null) {
                onFailed.invoke(new IllegalArgumentException("uri == null"));
            }
            else {
                // A new Job is made per call and kept nowhere else, so nothing in this class can
                // cancel the copy, and the method returns before the copy finishes.
                CompletableJob job = JobKt.Job(null);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(((Job) job).plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageSelectionTask(context, data, onSucceed, onFailed, null));
            }
        }
        if (requestCode == 1002) {
            onFailed.invoke(new IllegalStateException(context.getString(ResourceIds.photo_cache_path_error)));
        }
    }
    
    public static final String copyUriToCache(PhotoUtils photoUtils, Context context, Uri uri) throws IOException {
        // Prefers the external cache and falls back to the internal one when getExternalCacheDir
        // returns null.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        }
        Cursor query = null;
        String fileName;
        try {
            query = context.getContentResolver().query(uri, null, null, null, null);
            if (query == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int nameIndex = query.getColumnIndex("_display_name");
            query.moveToFirst();
            fileName = query.getString(nameIndex);
            Intrinsics.checkNotNullExpressionValue(fileName, "cursor.getString(nameIndex)");
        }
        catch (Exception exception) {
            Log.e("PhotoUtils", "get file name failed " + exception.getMessage());
            // Any failure above ends here: a null cursor, a missing column (index -1), an empty
            // cursor or a null name. The name then becomes the current time in milliseconds
            // followed by .png.
            fileName = System.currentTimeMillis() + ".png";
        }
        finally {
            if (query != null) {
                try {
                    query.close();
                }
                catch (Exception ignored) {
                }
            }
        }
        // For example a display name of a/b/photo.jpg gives cacheDir/photo.jpg, and an existing
        // file with that name is overwritten by the FileOutputStream.
        File file;
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            // Only the last path segment of the provider's name is used
            file = new File(cacheDir + "/" + new File(fileName).getName());
            // A null stream throws a NullPointerException, which the IOException handlers below do
            // not catch.
            if (stream == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            try {
                BufferedInputStream input = new BufferedInputStream(stream);
                FileOutputStream output = new FileOutputStream(file);
                // Stays false if reading, writing or the first close throws, so the finally below
                // closes the output and deletes the partial file.
                boolean copied = false;
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    output.close();
                    copied = true;
                }
                finally {
                    if (!copied) {
                        try {
                            output.close();
                        }
                        catch (IOException ignored) {
                        }
                        file.delete();
                    }
                }
            }
            finally {
                try {
                    stream.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        catch (FileNotFoundException notFound) {
            // This handler must stay before the IOException one, since FileNotFoundException is
            // its subclass; both log and rethrow so ImageSelectionTask can pass the error to
            // onFailed.
            Log.e("PhotoUtils", "fuck file not found");
            throw notFound;
        }
        catch (IOException ioException) {
            Log.e("PhotoUtils", new StringBuilder("fuck IOException ").append(ioException.getLocalizedMessage()).toString());
            throw ioException;
        }
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        return absolutePath;
    }
}
