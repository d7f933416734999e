/*
 * Runs a one-shot coroutine body that copies a picked image's content Uri into the app cache via
 * PhotoUtils.copyUriToCache and reports the outcome to one of two optional callbacks.
 * PhotoUtils.onActivityResult builds it with a null completion and hands it to launch. The
 * coroutine machinery then calls create with the scope and a real completion, and invokeSuspend on
 * that copy does the work. Both callbacks therefore run on the dispatcher the coroutine was
 * launched on, which is Dispatchers.IO in PhotoUtils.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "pub.fury.platform.media.PhotoUtils$handleImageSelection$1", f = "PhotoUtils.kt", l = {}, m = "invokeSuspend")
public final class ImageSelectionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final Context context;
    public final Uri imgUri;
    public final Function1 onSucceed;
    public final Function1 onFailed;
    
    public ImageSelectionTask(Context context, Uri imgUri, Function1 onSucceed, Function1 onFailed, Continuation completion) {
        // Arity 2 matches Function2: the receiver scope and the continuation.
        super(2, completion);
        this.context = context;
        this.imgUri = imgUri;
        this.onSucceed = onSucceed;
        this.onFailed = onFailed;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            // Each start gets a fresh instance bound to the new completion, while the context, Uri
            // and callbacks are shared with the instance it was made from.
            ImageSelectionTask task = new ImageSelectionTask(this.context, this.imgUri, this.onSucceed, this.onFailed, completion);
            task.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) task;
        }
        // A null completion never gets past this point.
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ImageSelectionTask) (Object) this.create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any copy starts.
        ResultKt.throwOnFailure(result);
        try {
            String path = PhotoUtils.copyUriToCache(PhotoUtils.INSTANCE, this.context, this.imgUri);
            Function1<String, Unit> succeed = this.onSucceed;
            if (succeed != null) {
                succeed.invoke(path);
            }
        }
        catch (Exception e) {
            // An Exception thrown by onSucceed itself also lands here and is passed to onFailed.
            Function1<Exception, Unit> failed = this.onFailed;
            if (failed != null) {
                failed.invoke(e);
            }
        }
        finally {
            Log.d("PhotoUtils", "handleActivityResult done");
        }
        // The result is always Unit.INSTANCE. A failed copy is reported only through onFailed, or not at all
        // when onFailed is null.
        return Unit.INSTANCE;
    }
}
