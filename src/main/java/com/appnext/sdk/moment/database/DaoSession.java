package com.appnext.sdk.moment.database;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.AbstractDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Holds one DAO per entity type over a single database. Each DAO works from its own config, which
 * was taken from the shared map and given an identity scope of the session's type, and each DAO is
 * registered under its entity class.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig installedNonSystemAppsTableDateDaoConfig;
    private final DaoConfig installedNonSystemAppsTableDaoConfig;
    private final DaoConfig installedNonSystemAppsCategoriesTableDateDaoConfig;
    private final DaoConfig installedNonSystemAppsCategoriesTableDaoConfig;
    private final DaoConfig installedSystemAppsTableDateDaoConfig;
    private final DaoConfig installedSystemAppsTableDaoConfig;
    private final DaoConfig runningAppsTableDateDaoConfig;
    private final DaoConfig runningAppsTableDaoConfig;
    private final DaoConfig runningAppsCategoryTableDateDaoConfig;
    private final DaoConfig runningAppsCategoryTableDaoConfig;
    private final DaoConfig profileTableDaoConfig;
    private final DaoConfig movementSpeedTableDaoConfig;
    private final DaoConfig categoryTableDaoConfig;
    private final DaoConfig nightLocationTableDaoConfig;
    private final DaoConfig morningLocationTableDaoConfig;
    private final DaoConfig afternoonLocationTableDaoConfig;
    private final DaoConfig collectedDataDaoConfig;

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

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // each DAO gets its own copy of the shared config with an identity scope of the requested type
        installedNonSystemAppsTableDateDaoConfig = daoConfigMap.get(InstalledNonSystemAppsTableDateDao.class)
                .clone();
        // The copy is set to the requested identity scope type before any DAO is built from it.
        // This keeps the shared map entries untouched, so other sessions built from the same map
        // are not affected.
        installedNonSystemAppsTableDateDaoConfig.initIdentityScope(type);

        installedNonSystemAppsTableDaoConfig = daoConfigMap.get(InstalledNonSystemAppsTableDao.class).clone();
        installedNonSystemAppsTableDaoConfig.initIdentityScope(type);

        installedNonSystemAppsCategoriesTableDateDaoConfig = daoConfigMap.get(
                InstalledNonSystemAppsCategoriesTableDateDao.class).clone();
        installedNonSystemAppsCategoriesTableDateDaoConfig.initIdentityScope(type);

        installedNonSystemAppsCategoriesTableDaoConfig = daoConfigMap.get(InstalledNonSystemAppsCategoriesTableDao
                .class).clone();
        installedNonSystemAppsCategoriesTableDaoConfig.initIdentityScope(type);

        installedSystemAppsTableDateDaoConfig = daoConfigMap.get(InstalledSystemAppsTableDateDao.class).clone();
        installedSystemAppsTableDateDaoConfig.initIdentityScope(type);

        installedSystemAppsTableDaoConfig = daoConfigMap.get(InstalledSystemAppsTableDao.class).clone();
        installedSystemAppsTableDaoConfig.initIdentityScope(type);

        runningAppsTableDateDaoConfig = daoConfigMap.get(RunningAppsTableDateDao.class).clone();
        runningAppsTableDateDaoConfig.initIdentityScope(type);

        runningAppsTableDaoConfig = daoConfigMap.get(RunningAppsTableDao.class).clone();
        runningAppsTableDaoConfig.initIdentityScope(type);

        runningAppsCategoryTableDateDaoConfig = daoConfigMap.get(RunningAppsCategoryTableDateDao.class).clone();
        runningAppsCategoryTableDateDaoConfig.initIdentityScope(type);

        runningAppsCategoryTableDaoConfig = daoConfigMap.get(RunningAppsCategoryTableDao.class).clone();
        runningAppsCategoryTableDaoConfig.initIdentityScope(type);

        profileTableDaoConfig = daoConfigMap.get(ProfileTableDao.class).clone();
        profileTableDaoConfig.initIdentityScope(type);

        movementSpeedTableDaoConfig = daoConfigMap.get(MovementSpeedTableDao.class).clone();
        movementSpeedTableDaoConfig.initIdentityScope(type);

        categoryTableDaoConfig = daoConfigMap.get(CategoryTableDao.class).clone();
        categoryTableDaoConfig.initIdentityScope(type);

        nightLocationTableDaoConfig = daoConfigMap.get(NightLocationTableDao.class).clone();
        nightLocationTableDaoConfig.initIdentityScope(type);

        morningLocationTableDaoConfig = daoConfigMap.get(MorningLocationTableDao.class).clone();
        morningLocationTableDaoConfig.initIdentityScope(type);

        afternoonLocationTableDaoConfig = daoConfigMap.get(AfternoonLocationTableDao.class).clone();
        afternoonLocationTableDaoConfig.initIdentityScope(type);

        collectedDataDaoConfig = daoConfigMap.get(CollectedDataDao.class).clone();
        collectedDataDaoConfig.initIdentityScope(type);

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
        installedNonSystemAppsTableDateDaoConfig.getIdentityScope().clear();
        installedNonSystemAppsTableDaoConfig.getIdentityScope().clear();
        installedNonSystemAppsCategoriesTableDateDaoConfig.getIdentityScope().clear();
        installedNonSystemAppsCategoriesTableDaoConfig.getIdentityScope().clear();
        installedSystemAppsTableDateDaoConfig.getIdentityScope().clear();
        installedSystemAppsTableDaoConfig.getIdentityScope().clear();
        runningAppsTableDateDaoConfig.getIdentityScope().clear();
        runningAppsTableDaoConfig.getIdentityScope().clear();
        runningAppsCategoryTableDateDaoConfig.getIdentityScope().clear();
        runningAppsCategoryTableDaoConfig.getIdentityScope().clear();
        profileTableDaoConfig.getIdentityScope().clear();
        movementSpeedTableDaoConfig.getIdentityScope().clear();
        categoryTableDaoConfig.getIdentityScope().clear();
        nightLocationTableDaoConfig.getIdentityScope().clear();
        morningLocationTableDaoConfig.getIdentityScope().clear();
        afternoonLocationTableDaoConfig.getIdentityScope().clear();
        collectedDataDaoConfig.getIdentityScope().clear();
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
