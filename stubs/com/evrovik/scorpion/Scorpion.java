/*
 * Stand-in for the maker's licence and update library, which can't be had here. It keeps the
 * trial's installation date in a file under the user's home folder, knows no valid key, and has no
 * update server to ask.
 */
package com.evrovik.scorpion;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public class Scorpion {
    private final File installFile;

    /**
     * Records today as the installation date on first use; later runs keep the recorded date.
     */
    public Scorpion(String product, String version) throws IOException {
        installFile = new File(System.getProperty("user.home"), ".scorpion-" + product);
        if (!installFile.exists()) {
            Files.write(installFile.toPath(),
                LocalDate.now().toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private LocalDate installationDate() throws IOException {
        String text = new String(Files.readAllBytes(installFile.toPath()), StandardCharsets.UTF_8);
        LocalDate date;
        try {
            date = LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            throw new IOException("Unreadable installation date in " + installFile, e);
        }
        if (date.isAfter(LocalDate.now())) {
            throw new IOException("Installation date after today in " + installFile);
        }
        return date;
    }

    /**
     * Whole days from the recorded installation date to today. A date that can't be read, or
     * one after today, throws.
     */
    public int installationDays() throws IOException {
        return (int) ChronoUnit.DAYS.between(installationDate(), LocalDate.now());
    }

    /**
     * No key is known to the stand-in, so the program always stays locked.
     */
    public boolean isLocked() {
        return true;
    }

    /**
     * Refuses every code.
     */
    public void unlock(String code) throws IOException {
    }

    /**
     * The update server can't be had; "false" means no newer version.
     */
    public String serverUpdate() {
        return "false";
    }
}
