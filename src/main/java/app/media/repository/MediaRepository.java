/*
 * Declares saving, deleting and updating of media entries keyed by a string for an AppContext,
 * each taking a completion argument and returning an Object, plus an implementation that does
 * nothing.
 */
package app.media.repository;

import app.im.sdk.common.base.AppContext;

import j0.n;
import j0.q.d;

public interface MediaRepository {
    Object saveMedia(AppContext appContext, boolean flag, String key, String value, d<? super n> completion);
    
    Object deleteMedia(AppContext appContext, String key, d<? super n> completion);
    
    Object updateMedia(AppContext appContext, boolean flag, String key, d<? super n> completion);
    
    /** Implementation that does nothing and completes at once. */
    public static class EmptyMediaRepository implements MediaRepository {
        /**
         * Every method returns n.a straight away and never reads its arguments, completion
         * included.
         */
        @Override
        public Object saveMedia(AppContext appContext, boolean flag, String key, String value, d<? super n> completion) {
            return n.a;
        }
        
        @Override
        public Object deleteMedia(AppContext appContext, String key, d<? super n> completion) {
            return n.a;
        }
        
        @Override
        public Object updateMedia(AppContext appContext, boolean flag, String key, d<? super n> completion) {
            return n.a;
        }
    }
}
