package com.appnext.sdk.moment.database;

/**
 * A row of INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE. Nullable fields are boxed, so null maps to
 * SQL NULL. InstalledSystemAppsId is a primitive long because its column is NOT NULL, and it
 * defaults to 0 when unset.
 */
public class InstalledNonSystemAppsCategoriesTable {

    private Long id;
    private Integer categoryId;
    private Integer categoryCount;
    /**
     * This is the foreign key that the to-many query in the DAO filters on, linking the row to the
     * id of an InstalledNonSystemAppsCategoriesTableDate.
     */
    private long InstalledSystemAppsId;

    public InstalledNonSystemAppsCategoriesTable() {
    }

    public InstalledNonSystemAppsCategoriesTable(Long id) {
        this.id = id;
    }

    public InstalledNonSystemAppsCategoriesTable(Long id, Integer categoryId, Integer categoryCount, long InstalledSystemAppsId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryCount = categoryCount;
        this.InstalledSystemAppsId = InstalledSystemAppsId;
    }

    public Integer getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(Integer categoryCount) {
        this.categoryCount = categoryCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getInstalledSystemAppsId() {
        return InstalledSystemAppsId;
    }

    public void setInstalledSystemAppsId(long InstalledSystemAppsId) {
        this.InstalledSystemAppsId = InstalledSystemAppsId;
    }

}
