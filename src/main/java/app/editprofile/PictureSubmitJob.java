package app.editprofile;

import android.content.Context;

import app.navigation.Navigator;
import app.ui.gallery2.GalleryFragment;

import e.k.a.e.w.u;

import j0.n;
import j0.t.b.p;

import java.util.ArrayList;
import java.util.List;

@j0.q.k.a.e_2(c = "com.cysatix.live.init.editProfile.EditPictureFragment$onImagePressed$1", f = "EditPictureFragment.kt", l = {}, m = "invokeSuspend")
public final class PictureSubmitJob extends j0.q.k.a.h_2 implements p {
    public Context context;
    public final EditPictureFragment fragment;
    public final PictureViewModel.PhotoItem.PhotoImage item;

    public PictureSubmitJob(EditPictureFragment editPictureFragment, PictureViewModel.PhotoItem.PhotoImage photoImage, j0.q.d completion) {
        super(2, completion);
        this.fragment = editPictureFragment;
        this.item = photoImage;
    }

    @Override
    public final Object I(Object obj, Object completion) {
        return ((PictureSubmitJob) (Object) b(obj, (j0.q.d) completion)).g(n.a);
    }

    @Override
    public final j0.q.d<n> b(Object obj, j0.q.d<?> completion) {
        if (completion != null) {
            PictureSubmitJob pictureSubmitJob = new PictureSubmitJob(this.fragment, this.item, completion);
            pictureSubmitJob.context = (Context) obj;
            return (j0.q.d<n>) (j0.q.d) pictureSubmitJob;
        }
        j0.t.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object g(Object obj) {
        u.B3(obj);
        List items = (List) EditPictureFragment.viewModelOf(this.fragment).imagesState.d();
        List list = null;
        if (items != null) {
            ArrayList<PictureViewModel.PhotoItem.PhotoImage> images = new ArrayList<>();
            // Only PhotoImage entries are kept; any other PhotoItem kind gets no source in the
            // album.
            for (Object next : items) {
                if (next instanceof PictureViewModel.PhotoItem.PhotoImage) {
                    images.add((PictureViewModel.PhotoItem.PhotoImage) next);
                }
            }
            ArrayList paths = new ArrayList(u.b0(images, 10));
            // Each source is the path, else the url, else an empty string, so paths holds exactly
            // one entry per kept image.
            for (PictureViewModel.PhotoItem.PhotoImage photoImage : images) {
                String str = photoImage.path;
                if (str == null) {
                    str = photoImage.url;
                }
                if (str == null) {
                    str = "";
                }
                paths.add(str);
            }
            list = paths;
        }
        if (list == null) {
            list = j0.o.h_2.a_4;
        }
        j0.o.h_2 emptyList = j0.o.h_2.a_4;
        Integer num = null;
        List<PictureViewModel.PhotoItem> list2 = (List) this.fragment.getViewModel().imagesState.d();
        if (list2 != null) {
            // The position is looked up in the full imagesState list; if that list is absent, num
            // stays null and 0 is used below.
            num = new Integer(list2.indexOf(this.item));
        }
        Navigator findParentNavigator = this.fragment.findParentNavigator();
        // With no parent navigator nothing is opened and the job just returns.
        if (findParentNavigator != null) {
            // Both lists are copied into new ArrayLists; the second is always empty, and the false
            // and 0L arguments are fixed.
            u.b3(findParentNavigator, GalleryFragment.Companion.createAlbum(new ArrayList(list), new ArrayList(emptyList), num != null ? num.intValue() : 0, false, 0L), false, null, 6, null);
        }
        return n.a;
    }
}
