/*
 * Extends ORMLite's BaseDaoImpl with list versions of create, delete and update. Each runs inside
 * callBatchTasks and returns the total of the row counts reported for each item. Unlike
 * BaseConnector, these methods pass errors on to the caller.
 */
package nl.selvador.android.libraries.database;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class BaseDao<T, ID> extends BaseDaoImpl<T, ID> {

    /**
     * Leaves the connection source unset, so ORMLite needs one set and the Dao initialized before
     * use.
     */
    public BaseDao(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    public BaseDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public BaseDao(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Sums the row count from each create, so three items each inserted give 3; a null or empty
     * list gives 0 without writing rows.
     */
    public int createAll(final List<T> items) throws Exception {

        return callBatchTasks(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int result = 0;
                if (items != null && !items.isEmpty()) {
                    for (T item : items) {
                        result += create(item);
                    }
                }
                return result;
            }
        });
    }


    /**
     * Adds up the delete counts the same way; items with no matching row add 0, so the total can
     * be below the list size.
     */
    public int deleteAll(final List<T> items) throws Exception {
        return callBatchTasks(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int result = 0;
                if (items != null && !items.isEmpty()) {
                    for (T item : items) {
                        result += delete(item);
                    }
                }
                return result;
            }
        });
    }

    public int updateAll(final List<T> items) throws Exception {
        return callBatchTasks(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int result = 0;
                if (items != null && !items.isEmpty()) {
                    for (T item : items) {
                        result += update(item);
                    }
                }
                return result;
            }
        });
    }
}
