/*
 * Checks that the int constants written by hand in the resource holder classes match the build's
 * generated R. Each static int field is read by reflection, its type byte picks the R nested
 * class, and the field of the same name there must hold the same value.
 */
package com.cysatix.live;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import org.junit.Test;

/** The code hard-codes resource ids in holder classes: the generated R must give each name the same value. */
public class ResourceIdsTest {
    /**
     * Maps a resource id's type byte to the R class holding that type's names; a value like
     * 0x7f0a0001 has type byte 0x0a and so is looked up in R.id.
     */
    private static final Map<Integer, Class<?>> R_BY_TYPE = Map.of(
            0x07, R.dimen.class, 0x08, R.drawable.class, 0x0a, R.id.class, 0x0e, R.menu.class, 0x10, R.string.class);

    @Test
    public void everyHolderValueIsTheGeneratedId() throws Exception {
        Class<?>[] holders = {
            app.resources.ResourceIds.class, app.resource.ResourceIds.class, app.resource.StringIds.class,
            app.res.drawable.ViewIds.class, app.res.drawable.DrawableIds.class, app.res.drawable.StringIds.class,
            app.res.drawable.MessageMenuIds.class, app.ui.gallery.ViewIds.class, app.ui.gallery.DrawableIds.class,
            app.ui.gallery.StringIds.class, app.download.ResourceIds.class, app.pay.gpbilling.StringResourceIds.class,
            app.navigation.StringRes.class, widget.progress.CircularProgressDefaults.class,
        };
        int checked = 0;
        for (Class<?> holder : holders) {
            for (Field f : holder.getDeclaredFields()) {
                // Only static int fields are compared; instance fields and other types are
                // skipped.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                int value = f.getInt(null);
                Class<?> r = R_BY_TYPE.get((value >> 16) & 0xff);
                // getField throws when R has no field of that name, which fails the test as well.
                assertEquals(holder.getName() + "." + f.getName(), value, r.getField(f.getName()).getInt(null));
                checked++;
            }
        }
        // Fails unless more than 1212 fields were compared, so holders that yield few or no int
        // fields cannot pass unnoticed.
        assertEquals(true, checked > 1212);
    }
}
