/*
 * Checks that every constant in the R class on the test classpath appears, with the same name and
 * hex value, in the R.java that aapt2 generates from the project's resources and manifest.
 */
package com.caltanor.cwkingdom;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsCompiledResource() throws Exception {
        // A nonzero exit stops the test here, so a failed build never gets compared.
        assertEquals(0, new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
                + " -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml"
                + " --java target -o target/app.ap_ target/res.zip").inheritIO().start().waitFor());
        String generated = Files.readString(Path.of("target/com/caltanor/cwkingdom/R.java"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // toHexString writes lowercase without leading zeros, so 2131034112 becomes "
                // app_name=0x7f010000;". The leading space stops a name from matching the tail of
                // a longer one.
                String line = " " + field.getName() + "=0x" + Integer.toHexString(field.getInt(null)) + ";";
                assertTrue(line, generated.contains(line));
            }
        }
    }
}
