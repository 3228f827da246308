/*
 * Checks PiratePresenter's trial and licence answers against an installation date kept in a file
 * under user.home. Each test points user.home at a temporary folder, so the run never touches the
 * real home folder, and restores it afterwards. The tests then write dates into that file to move
 * the trial's start.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.model.PresentationModel;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trial and licence, as TermitesView asks PiratePresenter.
 */
public class PiratePresenterTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private String userHome;
    private File installed;

    @Before
    public void setHome() {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        // This is the installation-date file for the product; the tests overwrite it to set when
        // the trial began.
        installed = new File(home.getRoot(), ".scorpion-1");
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    public void freshTrialIsLockedAndExpiresOnDayFourteen() throws Exception {
        PiratePresenter pirate = new PiratePresenter(new PresentationModel());

        // With no date recorded before, the trial counts zero days.
        assertEquals(0, pirate.installationDays());
        assertFalse(pirate.isExpired());
        assertTrue(pirate.isLocked());
        // unLock reports true for this code, yet the next check shows the program is still locked.
        assertTrue(pirate.unLock("ANY-KEY-1234"));
        assertTrue(pirate.isLocked());

        Files.write(installed.toPath(), LocalDate.now().minusDays(14).toString().getBytes("UTF-8"));
        // A date fourteen days back gives 14 days used, and that day already counts as expired.
        assertEquals(14, pirate.installationDays());
        assertTrue(pirate.isExpired());
    }

    @Test
    public void installationDateAfterTodayOrUnreadableCountsAsExpired() throws Exception {
        Files.write(installed.toPath(), LocalDate.now().plusDays(1).toString().getBytes("UTF-8"));
        // A date after today counts as expired rather than as a negative day count.
        assertTrue(new PiratePresenter(new PresentationModel()).isExpired());

        Files.write(installed.toPath(), "garbage".getBytes("UTF-8"));
        PiratePresenter pirate = new PiratePresenter(new PresentationModel());
        // Text that is not a date also counts as expired, and the program stays locked.
        assertTrue(pirate.isExpired());
        assertTrue(pirate.isLocked());
    }
}
