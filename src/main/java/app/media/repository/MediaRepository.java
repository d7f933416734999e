package app.media.repository;

import app.im.sdk.common.base.AppContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MediaRepository {
    /**
     * Every operation takes the caller's completion as its last argument and returns Object, so an
     * implementation can hand back its result directly, as EmptyMediaRepository does.
     */
    Object saveMedia(AppContext appContext, boolean flag, String key, String value, Continuation<? super Unit> completion);
    
    Object deleteMedia(AppContext appContext, String key, Continuation<? super Unit> completion);
    
    Object updateMedia(AppContext appContext, boolean flag, String key, Continuation<? super Unit> completion);
    
    /** Implementation that does nothing and completes at once. */
    public static class EmptyMediaRepository implements MediaRepository {
        @Override
        public Object saveMedia(AppContext appContext, boolean flag, String key, String value, Continuation<? super Unit> completion) {
            // completion is never touched, and all three methods return Unit.INSTANCE whatever the arguments
            // are, null ones included.
            return Unit.INSTANCE;
        }
        
        @Override
        public Object deleteMedia(AppContext appContext, String key, Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }
        
        @Override
        public Object updateMedia(AppContext appContext, boolean flag, String key, Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }
    }
}
