/*
 * Wraps an ORMLite Dao, supplied by a subclass through getDao, in create, read, update and delete
 * calls that do not throw. Each call catches the exception, hands it to the subclass's
 * exceptionWasThrown and returns a fallback: false, null, an empty list or nothing. The list
 * methods run their per-item writes inside callBatchTasks so ORMLite can group them, and they
 * discard the per-item row counts.
 */
package nl.selvador.android.libraries.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;

@Deprecated
public abstract class BaseConnector<T> {

    /**
     * True only when ORMLite reports exactly one affected row, as with update and remove below;
     * zero rows and a caught error both give false, so callers cannot tell them apart.
     */
    public boolean insert(T object) {
        try {
            return (getDao().create(object) == 1);
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return false;
    }

    public boolean update(T object) {
        try {
            return (getDao().update(object) == 1);
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return false;
    }

    public boolean remove(T object) {
        try {
            return (getDao().delete(object) == 1);
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return false;
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    @Nullable
    public T get(int id) {
        T result = null;
        try {
            result = getDao().queryForId(id);
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return result;
    }

    public List<T> getAll() {
        // The fallback for a failed query is an empty list that cannot be modified.
        List<T> results = Collections.emptyList();
        try {
            results = getDao().queryForAll();
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return results;
    }

    public boolean contains(int id) {
        boolean result = false;
        try {
            result = getDao().idExists(id);
        } catch (SQLException e) {
            exceptionWasThrown(e);
        }
        return result;
    }

    public void insertAll(final List<T> items) {
        try {
            getDao().callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    // A null or empty list does nothing, getDao is called again for each item, and
                    // each item's row count is ignored.
                    if (items != null && !items.isEmpty()) {
                        for (T item : items) {
                            getDao().create(item);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            exceptionWasThrown(e);
        }
    }

    public void deleteAll(final List<T> items) {
        try {
            getDao().callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    if (items != null && !items.isEmpty()) {
                        for (T item : items) {
                            getDao().delete(item);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            exceptionWasThrown(e);
        }
    }

    public void updateAll(final List<T> items) {
        try {
            getDao().callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    if (items != null && !items.isEmpty()) {
                        for (T item : items) {
                            getDao().update(item);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            exceptionWasThrown(e);
        }
    }

    public void clear() {
        try {
            // Deletes every row of the entity's table through the Dao's own connection source and
            // data class; errors here are printed instead of passed to exceptionWasThrown.
            TableUtils.clearTable(getDao().getConnectionSource(), getDao().getDataClass());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Called at the start of every operation; the Integer key type matches the int ids taken by
     * get and contains.
     */
    public abstract Dao<T, Integer> getDao();

    public abstract void exceptionWasThrown(Exception ex);
}
