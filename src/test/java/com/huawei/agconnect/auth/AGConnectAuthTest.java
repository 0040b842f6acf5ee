/*
 * Robolectric tests of the auth client against an in-memory auth server. One test runs through
 * email-code sign-up, sign-out, a failed and then a successful password sign-in, and a refused
 * repeat sign-in. The other checks that an anonymous session keeps its uid across a repeated
 * anonymous sign-in. The await helper drives each asynchronous task to completion.
 */
package com.huawei.agconnect.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.provider.EmailAuthCredential;
import com.huawei.agconnect.auth.internal.server.InMemoryAuthServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TaskResult;

/** The tree's AGConnect auth signs users up and in by email code and password, anonymously, and out. */
@RunWith(RobolectricTestRunner.class)
public class AGConnectAuthTest {
    private AGConnectAuth auth;

    @Before
    public void setUp() {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        auth = AGConnectAuth.getInstance();
        // Signing out here ensures no user left by an earlier test is signed in when this one
        // starts.
        auth.signOut();
    }

    /**
     * Polls for up to 5000 ms, idling the main looper each round so callbacks posted there can
     * run. Fails the test if the task is still incomplete.
     */
    private static TaskResult await(TaskResult task) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("task did not complete", task.isComplete());
        return task;
    }

    @Test
    public void emailCodeSignUpThenPasswordSignInAndSignOut() throws Exception {
        String email = "kid@school.example";
        await(auth.requestVerifyCode(email, new VerifyCodeSettings(VerifyCodeSettings.ACTION_REGISTER_LOGIN, "en", 30)));
        // The code is read back from the in-memory server, so sign-up can use the real code
        // without any delivered message.
        String code = InMemoryAuthServer.getInstance().getSentCode(email);

        assertTrue(await(auth.createUser(new EmailUser(email, code, "Secret123"))).isSuccessful());
        assertEquals(email, auth.getCurrentUser().getEmail());
        auth.signOut();
        assertNull(auth.getCurrentUser());

        assertFalse(await(auth.signIn(new EmailAuthCredential(email, "wrong-pass", null))).isSuccessful());
        assertNull(auth.getCurrentUser());
        assertTrue(await(auth.signIn(new EmailAuthCredential(email, "Secret123", null))).isSuccessful());
        assertEquals(email, auth.getCurrentUser().getEmail());

        // A second sign-in over a signed-in user is refused.
        assertFalse(await(auth.signIn(new EmailAuthCredential(email, "Secret123", null))).isSuccessful());
    }

    @Test
    public void anonymousSessionIsKeptUntilSignOut() throws Exception {
        assertTrue(await(auth.signInAnonymously()).isSuccessful());
        AGConnectUser first = auth.getCurrentUser();
        assertTrue(first.isAnonymous());
        // This second anonymous sign-in is not asserted to succeed; the test only checks that the
        // same uid stays current.
        await(auth.signInAnonymously());
        assertEquals(first.getUid(), auth.getCurrentUser().getUid());
        auth.signOut();
        assertNull(auth.getCurrentUser());
    }
}
