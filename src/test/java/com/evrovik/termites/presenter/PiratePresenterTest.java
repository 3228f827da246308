package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.model.PresentationModel;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trial and licence, as TermitesView asks PiratePresenter.
 */
public class PiratePresenterTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void freshTrialIsLockedAndExpiresOnDayFourteen() throws Exception {
        System.setProperty("user.home", home.getRoot().getPath());
        PiratePresenter pirate = new PiratePresenter(new PresentationModel());

        assertEquals(0, pirate.installationDays());
        assertFalse(pirate.isExpired());
        assertTrue(pirate.isLocked());
        assertTrue(pirate.unLock("ANY-KEY-1234"));
        assertTrue(pirate.isLocked());

        File installed = new File(home.getRoot(), ".scorpion-1");
        Files.write(installed.toPath(), LocalDate.now().minusDays(14).toString().getBytes("UTF-8"));
        assertEquals(14, pirate.installationDays());
        assertTrue(pirate.isExpired());
    }
}
