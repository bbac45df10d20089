package com.appnext.sdk.moment.database;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * The parent side of a one-to-many relationship. Its id is matched against InstalledSystemAppsId
 * in InstalledNonSystemAppsCategoriesTable.
 */
public class InstalledNonSystemAppsCategoriesTableDate {

    private Long id;
    private Date Date;

    private List<InstalledNonSystemAppsCategoriesTable> DateInstalledSystemAppsCategories;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InstalledNonSystemAppsCategoriesTableDateDao myDao;

    public InstalledNonSystemAppsCategoriesTableDate() {
    }

    public InstalledNonSystemAppsCategoriesTableDate(Long id) {
        this.id = id;
    }

    public InstalledNonSystemAppsCategoriesTableDate(Long id, Date Date) {
        this.id = id;
        this.Date = Date;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Detaching with null also clears myDao, so delete, update and refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getInstalledNonSystemAppsCategoriesTableDateDao() : null;
    }

    public Date getDate() {
        return Date;
    }

    public void setDate(Date Date) {
        this.Date = Date;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not
     * persisted, make changes to the target entity.
     */
    public List<InstalledNonSystemAppsCategoriesTable> getDateInstalledSystemAppsCategories() {
        // The database query runs outside the lock. Only the assignment is guarded, so if two
        // threads race, the first result to be stored wins and the second is discarded.
        if (DateInstalledSystemAppsCategories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InstalledNonSystemAppsCategoriesTableDao targetDao = daoSession
                    .getInstalledNonSystemAppsCategoriesTableDao();
            List<InstalledNonSystemAppsCategoriesTable> DateInstalledSystemAppsCategoriesNew = targetDao
                    ._queryInstalledNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategories(id);
            synchronized (this) {
                if (DateInstalledSystemAppsCategories == null) {
                    DateInstalledSystemAppsCategories = DateInstalledSystemAppsCategoriesNew;
                }
            }
        }
        return DateInstalledSystemAppsCategories;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDateInstalledSystemAppsCategories() {
        DateInstalledSystemAppsCategories = null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Deletes this entity through its DAO. The entity must be attached to a DAO context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. The entity must be attached to a DAO context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. The entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
