/*
 * Tests BaseConnector and BaseDao against a real in-memory SQLite table through ORMLite. Each test
 * starts from a fresh empty notes table built in createTable. The connector wraps the same BaseDao
 * that the tests also call directly. The connector's failure hook is counted, so a test can prove
 * both that normal calls never report errors and that every failing call except clear does.
 */
package nl.selvador.android.libraries.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseConnectorTest {

    /**
     * Mapped to the notes table with id as the primary key; the no-argument constructor is the one
     * ORMLite uses to build the rows it reads.
     */
    @DatabaseTable(tableName = "notes")
    public static class Note {
        @DatabaseField(id = true)
        int id;
        @DatabaseField
        String text;

        Note() {
        }

        Note(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /** A caller's connector over the DAO that it hands in. */
    static class NoteConnector extends BaseConnector<Note> {
        final Dao<Note, Integer> dao;
        /**
         * Counts each exception the connector reports instead of throwing.
         */
        int failures;

        NoteConnector(Dao<Note, Integer> dao) {
            this.dao = dao;
        }

        @Override
        public Dao<Note, Integer> getDao() {
            return dao;
        }

        @Override
        public void exceptionWasThrown(Exception ex) {
            failures++;
        }
    }

    private ConnectionSource source;
    private BaseDao<Note, Integer> dao;
    private NoteConnector connector;

    @Before
    public void createTable() throws Exception {
        // A null path gives a database held in memory, so no test sees rows from another.
        source = new AndroidConnectionSource(SQLiteDatabase.create(null));
        TableUtils.createTable(source, Note.class);
        dao = new BaseDao<Note, Integer>(source, Note.class);
        connector = new NoteConnector(dao);
    }

    @Test
    public void connectorInsertsUpdatesGetsChecksListsAndRemovesRows() {
        Note first = new Note(1, "a");
        assertTrue(connector.insert(first));
        assertTrue(connector.insert(new Note(2, "b")));
        first.text = "c";
        assertTrue(connector.update(first));
        assertEquals("c", connector.get(1).text);
        // A missing id yields null, not an error; failures stays 0 below.
        assertNull(connector.get(3));
        assertTrue(connector.remove(first));
        assertFalse(connector.contains(1));
        assertTrue(connector.contains(2));
        assertEquals(1, connector.getAll().size());
        assertEquals(0, connector.failures);
    }

    @Test
    public void connectorBatchesInsertUpdateDeleteAndClear() {
        List<Note> notes = Arrays.asList(new Note(1, "a"), new Note(2, "b"), new Note(3, "c"));
        connector.insertAll(notes);
        // The list holds the same objects, so changing one and then calling updateAll writes the
        // new text.
        notes.get(0).text = "x";
        connector.updateAll(notes);
        assertEquals("x", connector.get(1).text);
        connector.deleteAll(notes.subList(0, 2));
        // A null list is ignored and counts no failure.
        connector.insertAll(null);
        assertEquals(1, connector.getAll().size());
        connector.clear();
        assertTrue(connector.getAll().isEmpty());
        assertEquals(0, connector.failures);
    }

    @Test
    public void failingDaoReachesExceptionWasThrownExceptOnClear() throws Exception {
        // With the table gone, every DAO call throws, so each connector method takes its failure
        // path.
        TableUtils.dropTable(source, Note.class, false);
        Note note = new Note(1, "a");
        List<Note> notes = Collections.singletonList(note);
        assertFalse(connector.insert(note));
        assertFalse(connector.update(note));
        assertFalse(connector.remove(note));
        assertNull(connector.get(1));
        assertTrue(connector.getAll().isEmpty());
        assertFalse(connector.contains(1));
        connector.insertAll(notes);
        connector.updateAll(notes);
        connector.deleteAll(notes);
        connector.clear();
        // Nine calls report a failure: insert, update, remove, get, getAll, contains, insertAll,
        // updateAll and deleteAll; clear adds none.
        assertEquals(9, connector.failures);
    }

    @Test
    public void daoBatchesSumRowCountsAndGiveZeroForNullOrEmpty() throws Exception {
        List<Note> notes = Arrays.asList(new Note(1, "a"), new Note(2, "b"));
        assertEquals(2, dao.createAll(notes));
        assertEquals(2, dao.updateAll(notes));
        assertEquals(2, dao.deleteAll(notes));
        // Null and empty lists count 0 rows rather than throwing.
        assertEquals(0, dao.createAll(null));
        assertEquals(0, dao.updateAll(Collections.<Note>emptyList()));
        assertEquals(0, dao.deleteAll(null));
        assertEquals(0, dao.countOf());
    }
}
