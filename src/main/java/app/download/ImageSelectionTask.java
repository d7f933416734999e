package app.download;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import e.k.a.e.w.u;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.l;
import j0.t.b.p;
import j0.t.c.i;

import z.a.f0_2;

@e_2(c = "pub.fury.platform.media.PhotoUtils$handleImageSelection$1", f = "PhotoUtils.kt", l = {}, m = "invokeSuspend")
public final class ImageSelectionTask extends h_2 implements p {
    public f0_2 scope;
    public final Context context;
    public final Uri imgUri;
    public final l onSucceed;
    public final l onFailed;
    
    public ImageSelectionTask(Context context, Uri imgUri, l onSucceed, l onFailed, d completion) {
        super(2, completion);
        this.context = context;
        this.imgUri = imgUri;
        this.onSucceed = onSucceed;
        this.onFailed = onFailed;
    }
    
    @Override
    public final d<n> b(Object value, d<?> completion) {
        if (completion != null) {
            ImageSelectionTask task = new ImageSelectionTask(this.context, this.imgUri, this.onSucceed, this.onFailed, completion);
            task.scope = (f0_2) value;
            return (d<n>) (d) task;
        }
        // A null completion never gets past this point. If i.g returns, throw null raises
        // NullPointerException.
        i.g("completion");
        throw null;
    }
    
    @Override
    public final Object I(Object value, Object completion) {
        // The work runs on a new instance built by b, so the scope of this instance is left
        // unchanged.
        return ((ImageSelectionTask) (Object) this.b(value, (d<?>) completion)).g(n.a);
    }
    
    @Override
    public final Object g(Object result) {
        u.B3(result);
        try {
            String path = PhotoUtils.copyUriToCache(PhotoUtils.INSTANCE, this.context, this.imgUri);
            l<String, n> succeed = this.onSucceed;
            if (succeed != null) {
                succeed.P(path);
            }
        }
        catch (Exception e) {
            // onSucceed is called inside the try, so an Exception thrown by onSucceed itself also
            // lands here and goes to onFailed. An exception from onFailed propagates after the
            // finally log.
            l<Exception, n> failed = this.onFailed;
            if (failed != null) {
                failed.P(e);
            }
        }
        finally {
            Log.d("PhotoUtils", "handleActivityResult done");
        }
        // The result is always n.a. A failed copy is reported only through onFailed, or not at all
        // when onFailed is null.
        return n.a;
    }
}
