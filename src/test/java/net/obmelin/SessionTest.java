package net.obmelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import net.obmelin.support.AppTest;

import org.junit.Test;

import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.SharedPrefs;

public class SessionTest extends AppTest {

    @Test
    public void theTokenIsKeptSentAndClearedAtLogout() {
        ApiService api = App.instance.getReq();
        api.createVisitorSession().blockingFirst();
        assertNotNull(AppConfig.token);
        assertEquals(AppConfig.token, SharedPrefs.getString(App.instance, "token"));
        assertEquals("VISITOR", api.getSession().blockingFirst().getRole());

        api.createSession().blockingFirst();
        assertNull(AppConfig.token);
        assertNull(SharedPrefs.getString(App.instance, "token"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> api.getSession().blockingFirst());
        assertEquals("please log in", e.getCause().getMessage());
    }
}
