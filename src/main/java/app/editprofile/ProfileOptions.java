package app.editprofile;

import app.profile.options.EducationOptions;

import e.k.a.e.w.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Option lists for the profile editor. Every choice is a string, so numeric attributes are stored
 * as text too.
 */
public final class ProfileOptions {
    public static final List<j0.g_2<String, List<String>>> attributeOptions;
    /**
     * Hobby labels are kept exactly as written here, spelling included.
     */
    public static final List<String> hobbies = u.n2(new String[]{
            "Drawe",
            "Swim",
            "Sing",
            "Home",
            "Travel",
            "Climbing",
            "Eat",
            "TV"});

    public static final List<String> tags = u.n2(new String[]{
            "Love",
            "Sexy",
            "Travel",
            "Dinner",
            "Dating",
            "Movie",
            "Drink",
            "Friend"});

    static {
        // Ages 17 to 129
        ArrayList ages = new ArrayList<>(113);
        // Stops after 113 values, so the last one is "129".
        for (int i = 0; i < 113; i++) {
            ages.add(String.valueOf(i + 17));
        }
        // Weight choices are built from the values this iterator yields, one string per value.
        Iterable<Integer> weightRange = new j0.w.c(30, 200);
        Collection weights = new ArrayList<>(u.b0(weightRange, 10));
        Iterator<Integer> weightIterator = weightRange.iterator();
        while (weightIterator.hasNext()) {
            weights.add(String.valueOf(((j0.o.k) weightIterator).a()));
        }
        Iterable<Integer> heightRange = new j0.w.c(100, 250);
        Collection heights = new ArrayList<>(u.b0(heightRange, 10));
        Iterator<Integer> heightIterator = heightRange.iterator();
        while (heightIterator.hasNext()) {
            heights.add(String.valueOf(((j0.o.k) heightIterator).a()));
        }
        // Each pair holds an attribute label and its choices. Education reuses the shared level
        // list instead of a local copy.
        attributeOptions = (List) u.n2(new j0.g_2[]{
                new j0.g_2<>("Age", ages),
                new j0.g_2<>("Weight", weights),
                new j0.g_2<>("Height", heights),
                new j0.g_2<>("Region", u.n2(new String[]{"Mumbai", "Delhi", "Bengaluru", "Kolkata", "Chennai", "Ahmedabad", "Hyderabad", "Pune", "Surat", "Kanpur", "Jaipur", "Lucknow", "Other"})),
                new j0.g_2<>("Education", EducationOptions.levels),
                new j0.g_2<>("Occupation", u.n2(new String[]{"Doctor", "Manager", "Teacher", "Professor", "Automobile work", "Repairs and service", "Garment", "Hair dressing", "Packing and services", "Worker", "Small scale industry", "Engineer", "Accountant"}))});
    }
}
