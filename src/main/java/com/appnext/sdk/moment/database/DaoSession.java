package com.appnext.sdk.moment.database;

import a.a.a.b.d;
import a.a.a.c.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Holds one DAO per entity type over a single database. Each DAO works from its own config, which
 * was taken from the shared map and given an identity scope of the session's type, and each DAO is
 * registered under its entity class.
 */
public class DaoSession extends c_2 {

    private final a_2 installedNonSystemAppsTableDateDaoConfig;
    private final a_2 installedNonSystemAppsTableDaoConfig;
    private final a_2 installedNonSystemAppsCategoriesTableDateDaoConfig;
    private final a_2 installedNonSystemAppsCategoriesTableDaoConfig;
    private final a_2 installedSystemAppsTableDateDaoConfig;
    private final a_2 installedSystemAppsTableDaoConfig;
    private final a_2 runningAppsTableDateDaoConfig;
    private final a_2 runningAppsTableDaoConfig;
    private final a_2 runningAppsCategoryTableDateDaoConfig;
    private final a_2 runningAppsCategoryTableDaoConfig;
    private final a_2 profileTableDaoConfig;
    private final a_2 movementSpeedTableDaoConfig;
    private final a_2 categoryTableDaoConfig;
    private final a_2 nightLocationTableDaoConfig;
    private final a_2 morningLocationTableDaoConfig;
    private final a_2 afternoonLocationTableDaoConfig;
    private final a_2 collectedDataDaoConfig;

    private final InstalledNonSystemAppsTableDateDao installedNonSystemAppsTableDateDao;
    private final InstalledNonSystemAppsTableDao installedNonSystemAppsTableDao;
    private final InstalledNonSystemAppsCategoriesTableDateDao installedNonSystemAppsCategoriesTableDateDao;
    private final InstalledNonSystemAppsCategoriesTableDao installedNonSystemAppsCategoriesTableDao;
    private final InstalledSystemAppsTableDateDao installedSystemAppsTableDateDao;
    private final InstalledSystemAppsTableDao installedSystemAppsTableDao;
    private final RunningAppsTableDateDao runningAppsTableDateDao;
    private final RunningAppsTableDao runningAppsTableDao;
    private final RunningAppsCategoryTableDateDao runningAppsCategoryTableDateDao;
    private final RunningAppsCategoryTableDao runningAppsCategoryTableDao;
    private final ProfileTableDao profileTableDao;
    private final MovementSpeedTableDao movementSpeedTableDao;
    private final CategoryTableDao categoryTableDao;
    private final NightLocationTableDao nightLocationTableDao;
    private final MorningLocationTableDao morningLocationTableDao;
    private final AfternoonLocationTableDao afternoonLocationTableDao;
    private final CollectedDataDao collectedDataDao;

    public DaoSession(SQLiteDatabase db, d type, Map<Class<? extends a.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // each DAO gets its own copy of the shared config with an identity scope of the requested type
        installedNonSystemAppsTableDateDaoConfig = daoConfigMap.get(InstalledNonSystemAppsTableDateDao.class)
                .a();
        // The copy is set to the requested identity scope type before any DAO is built from it.
        // This keeps the shared map entries untouched, so other sessions built from the same map
        // are not affected.
        installedNonSystemAppsTableDateDaoConfig.a(type);

        installedNonSystemAppsTableDaoConfig = daoConfigMap.get(InstalledNonSystemAppsTableDao.class).a();
        installedNonSystemAppsTableDaoConfig.a(type);

        installedNonSystemAppsCategoriesTableDateDaoConfig = daoConfigMap.get(
                InstalledNonSystemAppsCategoriesTableDateDao.class).a();
        installedNonSystemAppsCategoriesTableDateDaoConfig.a(type);

        installedNonSystemAppsCategoriesTableDaoConfig = daoConfigMap.get(InstalledNonSystemAppsCategoriesTableDao
                .class).a();
        installedNonSystemAppsCategoriesTableDaoConfig.a(type);

        installedSystemAppsTableDateDaoConfig = daoConfigMap.get(InstalledSystemAppsTableDateDao.class).a();
        installedSystemAppsTableDateDaoConfig.a(type);

        installedSystemAppsTableDaoConfig = daoConfigMap.get(InstalledSystemAppsTableDao.class).a();
        installedSystemAppsTableDaoConfig.a(type);

        runningAppsTableDateDaoConfig = daoConfigMap.get(RunningAppsTableDateDao.class).a();
        runningAppsTableDateDaoConfig.a(type);

        runningAppsTableDaoConfig = daoConfigMap.get(RunningAppsTableDao.class).a();
        runningAppsTableDaoConfig.a(type);

        runningAppsCategoryTableDateDaoConfig = daoConfigMap.get(RunningAppsCategoryTableDateDao.class).a();
        runningAppsCategoryTableDateDaoConfig.a(type);

        runningAppsCategoryTableDaoConfig = daoConfigMap.get(RunningAppsCategoryTableDao.class).a();
        runningAppsCategoryTableDaoConfig.a(type);

        profileTableDaoConfig = daoConfigMap.get(ProfileTableDao.class).a();
        profileTableDaoConfig.a(type);

        movementSpeedTableDaoConfig = daoConfigMap.get(MovementSpeedTableDao.class).a();
        movementSpeedTableDaoConfig.a(type);

        categoryTableDaoConfig = daoConfigMap.get(CategoryTableDao.class).a();
        categoryTableDaoConfig.a(type);

        nightLocationTableDaoConfig = daoConfigMap.get(NightLocationTableDao.class).a();
        nightLocationTableDaoConfig.a(type);

        morningLocationTableDaoConfig = daoConfigMap.get(MorningLocationTableDao.class).a();
        morningLocationTableDaoConfig.a(type);

        afternoonLocationTableDaoConfig = daoConfigMap.get(AfternoonLocationTableDao.class).a();
        afternoonLocationTableDaoConfig.a(type);

        collectedDataDaoConfig = daoConfigMap.get(CollectedDataDao.class).a();
        collectedDataDaoConfig.a(type);

        // All configs are prepared before the first DAO is constructed, because each DAO takes its
        // config and this session at construction time.
        installedNonSystemAppsTableDateDao = new InstalledNonSystemAppsTableDateDao
                (installedNonSystemAppsTableDateDaoConfig, this);
        installedNonSystemAppsTableDao = new InstalledNonSystemAppsTableDao(installedNonSystemAppsTableDaoConfig, this);
        installedNonSystemAppsCategoriesTableDateDao = new InstalledNonSystemAppsCategoriesTableDateDao
                (installedNonSystemAppsCategoriesTableDateDaoConfig, this);
        installedNonSystemAppsCategoriesTableDao = new InstalledNonSystemAppsCategoriesTableDao
                (installedNonSystemAppsCategoriesTableDaoConfig, this);
        installedSystemAppsTableDateDao = new InstalledSystemAppsTableDateDao
                (installedSystemAppsTableDateDaoConfig, this);
        installedSystemAppsTableDao = new InstalledSystemAppsTableDao(installedSystemAppsTableDaoConfig, this);
        runningAppsTableDateDao = new RunningAppsTableDateDao(runningAppsTableDateDaoConfig, this);
        runningAppsTableDao = new RunningAppsTableDao(runningAppsTableDaoConfig, this);
        runningAppsCategoryTableDateDao = new RunningAppsCategoryTableDateDao(runningAppsCategoryTableDateDaoConfig,
                this);
        runningAppsCategoryTableDao = new RunningAppsCategoryTableDao(runningAppsCategoryTableDaoConfig, this);
        profileTableDao = new ProfileTableDao(profileTableDaoConfig, this);
        movementSpeedTableDao = new MovementSpeedTableDao(movementSpeedTableDaoConfig, this);
        categoryTableDao = new CategoryTableDao(categoryTableDaoConfig, this);
        nightLocationTableDao = new NightLocationTableDao(nightLocationTableDaoConfig, this);
        morningLocationTableDao = new MorningLocationTableDao(morningLocationTableDaoConfig, this);
        afternoonLocationTableDao = new AfternoonLocationTableDao(afternoonLocationTableDaoConfig, this);
        collectedDataDao = new CollectedDataDao(collectedDataDaoConfig, this);

        // Registration keys each DAO by its entity class, not by its DAO class. Generic entity
        // calls on the session find the DAO through this key, so an entity class left out here has
        // no DAO to reach through the session.
        registerDao(InstalledNonSystemAppsTableDate.class, installedNonSystemAppsTableDateDao);
        registerDao(InstalledNonSystemAppsTable.class, installedNonSystemAppsTableDao);
        registerDao(InstalledNonSystemAppsCategoriesTableDate.class, installedNonSystemAppsCategoriesTableDateDao);
        registerDao(InstalledNonSystemAppsCategoriesTable.class, installedNonSystemAppsCategoriesTableDao);
        registerDao(InstalledSystemAppsTableDate.class, installedSystemAppsTableDateDao);
        registerDao(InstalledSystemAppsTable.class, installedSystemAppsTableDao);
        registerDao(RunningAppsTableDate.class, runningAppsTableDateDao);
        registerDao(RunningAppsTable.class, runningAppsTableDao);
        registerDao(RunningAppsCategoryTableDate.class, runningAppsCategoryTableDateDao);
        registerDao(RunningAppsCategoryTable.class, runningAppsCategoryTableDao);
        registerDao(ProfileTable.class, profileTableDao);
        registerDao(MovementSpeedTable.class, movementSpeedTableDao);
        registerDao(CategoryTable.class, categoryTableDao);
        registerDao(NightLocationTable.class, nightLocationTableDao);
        registerDao(MorningLocationTable.class, morningLocationTableDao);
        registerDao(AfternoonLocationTable.class, afternoonLocationTableDao);
        registerDao(CollectedData.class, collectedDataDao);
    }
    
    /** Clears the identity scope of every DAO. */
    public void clear() {
        installedNonSystemAppsTableDateDaoConfig.b().a();
        installedNonSystemAppsTableDaoConfig.b().a();
        installedNonSystemAppsCategoriesTableDateDaoConfig.b().a();
        installedNonSystemAppsCategoriesTableDaoConfig.b().a();
        installedSystemAppsTableDateDaoConfig.b().a();
        installedSystemAppsTableDaoConfig.b().a();
        runningAppsTableDateDaoConfig.b().a();
        runningAppsTableDaoConfig.b().a();
        runningAppsCategoryTableDateDaoConfig.b().a();
        runningAppsCategoryTableDaoConfig.b().a();
        profileTableDaoConfig.b().a();
        movementSpeedTableDaoConfig.b().a();
        categoryTableDaoConfig.b().a();
        nightLocationTableDaoConfig.b().a();
        morningLocationTableDaoConfig.b().a();
        afternoonLocationTableDaoConfig.b().a();
        collectedDataDaoConfig.b().a();
    }

    public InstalledNonSystemAppsTableDateDao getInstalledNonSystemAppsTableDateDao() {
        return installedNonSystemAppsTableDateDao;
    }

    public InstalledNonSystemAppsTableDao getInstalledNonSystemAppsTableDao() {
        return installedNonSystemAppsTableDao;
    }

    public InstalledNonSystemAppsCategoriesTableDateDao getInstalledNonSystemAppsCategoriesTableDateDao() {
        return installedNonSystemAppsCategoriesTableDateDao;
    }

    public InstalledNonSystemAppsCategoriesTableDao getInstalledNonSystemAppsCategoriesTableDao() {
        return installedNonSystemAppsCategoriesTableDao;
    }

    public InstalledSystemAppsTableDateDao getInstalledSystemAppsTableDateDao() {
        return installedSystemAppsTableDateDao;
    }

    public InstalledSystemAppsTableDao getInstalledSystemAppsTableDao() {
        return installedSystemAppsTableDao;
    }

    public RunningAppsTableDateDao getRunningAppsTableDateDao() {
        return runningAppsTableDateDao;
    }

    public RunningAppsTableDao getRunningAppsTableDao() {
        return runningAppsTableDao;
    }

    public RunningAppsCategoryTableDateDao getRunningAppsCategoryTableDateDao() {
        return runningAppsCategoryTableDateDao;
    }

    public RunningAppsCategoryTableDao getRunningAppsCategoryTableDao() {
        return runningAppsCategoryTableDao;
    }

    public ProfileTableDao getProfileTableDao() {
        return profileTableDao;
    }

    public MovementSpeedTableDao getMovementSpeedTableDao() {
        return movementSpeedTableDao;
    }

    public CategoryTableDao getCategoryTableDao() {
        return categoryTableDao;
    }

    public NightLocationTableDao getNightLocationTableDao() {
        return nightLocationTableDao;
    }

    public MorningLocationTableDao getMorningLocationTableDao() {
        return morningLocationTableDao;
    }

    public AfternoonLocationTableDao getAfternoonLocationTableDao() {
        return afternoonLocationTableDao;
    }

    public CollectedDataDao getCollectedDataDao() {
        return collectedDataDao;
    }

}
