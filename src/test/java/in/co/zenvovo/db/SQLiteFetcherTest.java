/*
 * Exercises the single-row user table through SQLiteFetcher against Robolectric's per-test
 * database. One test inserts a user, reads each field back, updates balance, PIN flag and both
 * company ids one at a time, then truncates. The other test checks that updates with no stored
 * user change 0 rows and that inserting a user with a null pin fails.
 */
package in.co.zenvovo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.co.zenvovo.entity.ELUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteFetcherTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own fetcher on a fresh
     * application.
     */
    private final SQLiteFetcher fetcher = new SQLiteFetcher(RuntimeEnvironment.getApplication());

    /**
     * Only the pin varies between calls; a null pin is what makes the insert fail.
     */
    private static ELUser user(String pin) {
        ELUser user = new ELUser();
        user.setUsername("agent01");
        user.setPassword("secret");
        user.setBalance(150.5);
        user.setPin(pin);
        user.setCompid("1001");
        user.setDistcompid("2001");
        return user;
    }

    @Test
    public void storesReadsAndUpdatesTheOneUser() {
        // Truncating first guarantees the table holds only the user inserted next.
        fetcher.truncateUser();
        // insertUser returns the new row id: above 0 on success, -1 on failure, as the second test
        // shows.
        assertTrue(fetcher.insertUser(user("1234")) > 0);
        ELUser stored = fetcher.getUserDetails();
        assertEquals("agent01", stored.getUsername());
        assertEquals("secret", stored.getPassword());
        assertEquals(150.5, stored.getBalance(), 0);
        assertEquals("1234", stored.getPin());
        // The PIN-required flag is never set on the inserted user, and it reads back false.
        assertFalse(stored.getPinrequired());
        assertEquals("1001", stored.getCompid());
        assertEquals("2001", stored.getDistcompid());
        assertEquals(1, fetcher.getTableCount(SQLiteHelper.TABLE_USERMASTER));

        // Each Update call returns how many rows it changed: 1 with one stored user here, 0 with
        // none in the second test.
        assertEquals(1, fetcher.UpdateBalance(99.75));
        assertEquals(1, fetcher.UpdatePINRequired(true));
        assertEquals(1, fetcher.UpdateCompID("1002"));
        assertEquals(1, fetcher.UpdateDistCompID("2002"));
        stored = fetcher.getUserDetails();
        assertEquals(99.75, stored.getBalance(), 0);
        assertTrue(stored.getPinrequired());
        assertEquals("1002", stored.getCompid());
        assertEquals("2002", stored.getDistcompid());

        fetcher.truncateUser();
        assertEquals(0, fetcher.getTableCount(SQLiteHelper.TABLE_USERMASTER));
        // With the table empty, getUserDetails still returns a user object, not null, and its
        // username is null.
        assertNull(fetcher.getUserDetails().getUsername());
    }

    @Test
    public void updatesWithNoUserAndAnIncompleteUserChangeNothing() {
        assertEquals(0, fetcher.UpdateBalance(10.0));
        assertEquals(0, fetcher.UpdatePINRequired(true));
        assertEquals(0, fetcher.UpdateCompID("1"));
        assertEquals(0, fetcher.UpdateDistCompID("2"));
        // With a null pin the insert returns -1 and the table stays empty.
        assertEquals(-1, fetcher.insertUser(user(null)));
        assertEquals(0, fetcher.getTableCount(SQLiteHelper.TABLE_USERMASTER));
    }
}
