/*
 * Holds fixed choice lists for profile editing: hobbies, tags, and attributeOptions, which pairs
 * each attribute label with its string choices. Every list is built once when the class loads, and
 * attributeOptions is filled in the static block, so it is ready before any first read.
 */
package app.editprofile;

import app.util.CoroutineUtils;

import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProfileOptions {
    /**
     * Six pairs in a fixed order (Age, Weight, Height, Region, Education, Occupation), each value
     * list holding its choices as strings.
     */
    public static final List<Pair<String, List<String>>> attributeOptions;
    public static final List<String> hobbies = CoroutineUtils.listOf(new String[]{
            "Drawe",
            "Swim",
            "Sing",
            "Home",
            "Travel",
            "Climbing",
            "Eat",
            "TV"});

    public static final List<String> tags = CoroutineUtils.listOf(new String[]{
            "Love",
            "Sexy",
            "Travel",
            "Dinner",
            "Dating",
            "Movie",
            "Drink",
            "Friend"});

    /** The dating tags, as the edit-profile screen names them. */
    public static final List<String> datingTags = tags;

    static {
        // Ages 17 to 129
        ArrayList ages = new ArrayList<>(113);
        // 113 iterations, each storing i + 17 as text, e.g. i = 0 gives "17".
        for (int i = 0; i < 113; i++) {
            ages.add(String.valueOf(i + 17));
        }
        // IntRange includes both ends, so weights holds 171 strings, "30" through "200".
        Iterable<Integer> weightRange = new IntRange(30, 200);
        Collection weights = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(weightRange, 10));
        Iterator<Integer> weightIterator = weightRange.iterator();
        while (weightIterator.hasNext()) {
            // The cast to IntIterator gives nextInt, which reads each value as a primitive int.
            weights.add(String.valueOf(((IntIterator) weightIterator).nextInt()));
        }
        // Also inclusive: 151 height strings, "100" through "250".
        Iterable<Integer> heightRange = new IntRange(100, 250);
        Collection heights = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(heightRange, 10));
        Iterator<Integer> heightIterator = heightRange.iterator();
        while (heightIterator.hasNext()) {
            heights.add(String.valueOf(((IntIterator) heightIterator).nextInt()));
        }
        attributeOptions = (List) CoroutineUtils.listOf(new Pair[]{
                new Pair<>("Age", ages),
                new Pair<>("Weight", weights),
                new Pair<>("Height", heights),
                new Pair<>("Region", CoroutineUtils.listOf(new String[]{"Mumbai", "Delhi", "Bengaluru", "Kolkata", "Chennai", "Ahmedabad", "Hyderabad", "Pune", "Surat", "Kanpur", "Jaipur", "Lucknow", "Other"})),
                new Pair<>("Education", app.profile.options.ProfileOptions.INSTANCE.getDegrees()),
                new Pair<>("Occupation", CoroutineUtils.listOf(new String[]{"Doctor", "Manager", "Teacher", "Professor", "Automobile work", "Repairs and service", "Garment", "Hair dressing", "Packing and services", "Worker", "Small scale industry", "Engineer", "Accountant"}))});
    }
}
