package app.editprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.push.ImageRequestBuilder;
import app.Strategy;
import app.resources.ResourceIds;

import e.e.a.p.x.c.a0;
import e.k.a.e.w.u;

import j0.n;
import j0.t.b.p;

public final class LoadProfileImageJob extends j0.q.k.a.h_2 implements p {
    public Context context;
    public final EditPictureFragment.ImageItemView host;
    public final PictureViewModel.PhotoItem.PhotoImage item;

    public LoadProfileImageJob(PictureViewModel.PhotoItem.PhotoImage photoImage, j0.q.d completion, EditPictureFragment.ImageItemView imageItemView) {
        super(2, completion);
        this.item = photoImage;
        this.host = imageItemView;
    }

    @Override
    public final Object I(Object obj, Object completion) {
        return ((LoadProfileImageJob) (Object) b(obj, (j0.q.d) completion)).g(n.a);
    }

    @Override
    public final j0.q.d<n> b(Object obj, j0.q.d<?> completion) {
        // Each call builds a new job that keeps item and host but gets its own context; a null
        // completion ends in an exception instead.
        if (completion != null) {
            LoadProfileImageJob loadProfileImageJob = new LoadProfileImageJob(this.item, completion, this.host);
            loadProfileImageJob.context = (Context) obj;
            return (j0.q.d<n>) (j0.q.d) loadProfileImageJob;
        }
        j0.t.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object g(Object obj) {
        u.B3(obj);
        Strategy requestManagerFor = u.Y3((ImageView) this.host.findCachedView(ResourceIds.image));
        PictureViewModel.PhotoItem.PhotoImage photoImage = this.item;
        String str = photoImage.path;
        // The local path wins; the url is used only when path is null.
        ImageRequestBuilder<Drawable> load = requestManagerFor.v(str == null ? photoImage.url : str);
        e.e.a.p.t[] transforms = new e.e.a.p.t[2];
        transforms[0] = new e.e.a.p.x.c.i();
        transforms[1] = new a0(e.d.a.b.c.a(new Integer(4).floatValue()));
        load.Y(transforms).O((ImageView) this.host.findCachedView(ResourceIds.image));
        ((ImageView) this.host.findCachedView(ResourceIds.image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The image data is read from the holder when the click happens, not when the job
                // ran.
                EditPictureFragment.ImageItemView imageItemView = LoadProfileImageJob.this.host;
                EditPictureFragment.onImagePressed(imageItemView.outer, imageItemView.getImageData());
            }
        });
        return n.a;
    }
}
