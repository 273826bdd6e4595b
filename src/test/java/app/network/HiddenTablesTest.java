package app.network;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** H7 stops here: the network library's masked tables are empty, so their class init throws. */
public class HiddenTablesTest {
    @Test
    public void maskedClassesThrowAtClassInit() {
        for (String name : new String[]{"CryptoUtils", "ConfigStore", "RootDetector",
                "JsonReplyListener", "ResponseDecryptor", "ApiClient", "AuthenticatedJsonRequest", "ServerConfig"}) {
            assertThrows(name, ExceptionInInitializerError.class,
                    () -> Class.forName("app.network." + name));
        }
    }

}
