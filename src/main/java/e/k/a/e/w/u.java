package e.k.a.e.w;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import androidx.fragment.app.Fragment;

import app.navigation.NavigationTransition;
import app.navigation.Navigator;
import app.parcel.ParcelableString;
import app.util.CoroutineUtils;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;

/**
 * The merged helper class that the decompiled files call as {@code e.k.a.e.w.u}: each member here is
 * the library or app function it stands for (census G), under the decompiled name.
 */
public final class u {
    private u() {
    }

    /** ResultKt.throwOnFailure */
    public static void B3(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** collectionSizeOrDefault */
    public static int b0(Iterable<?> iterable, int fallback) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : fallback;
    }

    /** launch with its default arguments (a null context or start is the default one). */
    public static Job j2(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** ExecutorService.asCoroutineDispatcher */
    public static CoroutineContext h1(ExecutorService service) {
        return ExecutorsKt.from(service);
    }

    /** Job.cancel with no cause */
    public static void P(Job job, CancellationException cause, int mask, Object marker) {
        job.cancel(cause);
    }

    /** navigate: pushes the fragment on the navigator */
    public static void H2(Navigator navigator, Fragment fragment, NavigationTransition options, int mask, Object marker) {
        navigator.push(fragment, options);
    }

    /** toast of a string resource */
    public static void N3(int res, boolean longer, int mask) {
        CoroutineUtils.showToast(res, longer, mask);
    }

    /** toast of a text */
    public static void O3(String text, boolean longer, int mask) {
        CoroutineUtils.showMessage(text, longer, mask);
    }

    /** toast of a failure's message */
    public static void P3(ParcelableString error, boolean longer, int mask) {
        CoroutineUtils.showMessage(error == null ? null : error.value, longer, mask);
    }
}
