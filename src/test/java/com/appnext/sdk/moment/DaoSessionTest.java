package com.appnext.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.appnext.sdk.moment.database.*;
import com.appnext.sdk.moment.managers.DBManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One DAO per entity class over one database, clear(), and the categories date's to-many relation. */
public class DaoSessionTest extends MomentTestBase {

    private static final Class<?>[] ENTITIES = {
            InstalledNonSystemAppsTableDate.class, InstalledNonSystemAppsTable.class,
            InstalledNonSystemAppsCategoriesTableDate.class, InstalledNonSystemAppsCategoriesTable.class,
            InstalledSystemAppsTableDate.class, InstalledSystemAppsTable.class, RunningAppsTableDate.class,
            RunningAppsTable.class, RunningAppsCategoryTableDate.class, RunningAppsCategoryTable.class,
            ProfileTable.class, MovementSpeedTable.class, CategoryTable.class, NightLocationTable.class,
            MorningLocationTable.class, AfternoonLocationTable.class, CollectedData.class};

    @Test
    public void sessionRegistersClearsAndResolvesToMany() throws Exception {
        DaoSession session = DBManager.INSTANCE.getDaoSession();
        Object[] stored = new Object[ENTITIES.length];
        long[] ids = new long[ENTITIES.length];
        for (int i = 0; i < ENTITIES.length; i++) {
            // Each entity needs a no-argument constructor for this loop to work.
            stored[i] = ENTITIES[i].getDeclaredConstructor().newInstance();
            ids[i] = session.insert(stored[i]);
            // assertSame shows the session hands back the cached inserted object rather than a
            // fresh copy.
            assertSame(stored[i], session.load(ENTITIES[i], ids[i]));
        }
        // clear empties the identity cache, so the loads below must return new objects read from
        // the database.
        session.clear();
        for (int i = 0; i < ENTITIES.length; i++) {
            Object reloaded = session.load(ENTITIES[i], ids[i]);
            assertNotNull(reloaded);
            assertNotSame(stored[i], reloaded);
        }

        InstalledNonSystemAppsCategoriesTableDateDao dates = session.getInstalledNonSystemAppsCategoriesTableDateDao();
        InstalledNonSystemAppsCategoriesTableDao categories = session.getInstalledNonSystemAppsCategoriesTableDao();
        long day = dates.insert(new InstalledNonSystemAppsCategoriesTableDate(null, new Date(1000)));
        categories.insert(new InstalledNonSystemAppsCategoriesTable(null, 7, 2, day));
        categories.insert(new InstalledNonSystemAppsCategoriesTable(null, 8, 1, day));
        // day + 1 refers to a different date, so this row must not show up in the relation.
        categories.insert(new InstalledNonSystemAppsCategoriesTable(null, 9, 5, day + 1));
        session.clear();

        InstalledNonSystemAppsCategoriesTableDate loaded = dates.load(day);
        List<Integer> categoryIds = new ArrayList<>();
        for (InstalledNonSystemAppsCategoriesTable category : loaded.getDateInstalledSystemAppsCategories()) {
            categoryIds.add(category.getCategoryId());
        }
        // The relation must hold only the rows for day, in the order they were inserted.
        assertEquals(List.of(7, 8), categoryIds);
        loaded.setDate(new Date(2000));
        loaded.update();
        // The date is cleared so that refresh has to read it back from the database.
        loaded.setDate(null);
        loaded.refresh();
        assertEquals(new Date(2000), loaded.getDate());
        loaded.delete();
        // Clearing first makes the load check the database rather than the cache.
        session.clear();
        assertNull(dates.load(day));
    }
}
