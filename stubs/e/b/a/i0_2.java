// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: OnModelVisibilityChangedListener (the generated models only hold one, always null here).
package e.b.a;

/** A listener slot of a generated model. */
public interface i0_2<M, H> {
}
