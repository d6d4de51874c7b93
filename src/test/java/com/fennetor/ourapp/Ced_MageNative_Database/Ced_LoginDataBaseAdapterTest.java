/*
 * Checks that the local login database keeps only a hash of the password, both on insert and on
 * update. It also checks that the stored text can be reproduced by hashing the password again with
 * the salt it carries.
 */
package com.fennetor.ourapp.Ced_MageNative_Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ced_LoginDataBaseAdapterTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void aRegistrationAndAPasswordChangeKeepNoPlainPassword() {
        // open() returns the adapter itself, so the call can be chained.
        Ced_LoginDataBaseAdapter db = new Ced_LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertEntry("Sara", "Ali", "sara@example.com", "secret123");
        assertNotEquals("secret123", db.getSinlgeEntry("sara@example.com"));
        db.updateEntry("sara@example.com", "secret456");
        // The part before the first ":" is Base64-decoded with NO_WRAP and used as the salt.
        // hashPassword must then return the whole stored string.
        String stored = db.getSinlgeEntry("sara@example.com");
        assertNotEquals("secret456", stored);
        // The stored value is the new password's hash, which the password checks against.
        assertEquals(stored, Ced_LoginDataBaseAdapter.hashPassword("secret456", Base64.decode(stored.split(":")[0], Base64.NO_WRAP)));
    }
}
