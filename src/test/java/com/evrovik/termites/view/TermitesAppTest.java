/*
 * Starts the whole application through main with user.home set to a temporary folder, so it sees a
 * fresh trial. It walks the first-run path: the introduction dialog, the main window's menus and
 * trial status, and File > New. Windows appear asynchronously, so waitFor polls for them, and
 * every read or click of a Swing component goes through invokeAndWait on the event thread. find
 * locates components by the names given with setName.
 */
package com.evrovik.termites.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Start: main() on a fresh trial opens the introduction, then the main window. File > New starts
 * the plan afresh.
 */
public class TermitesAppTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void mainOpensTheMainWindowWithItsMenusAndTrialStatus() throws Exception {
        // This is set before main, so the empty folder makes this the first run of the trial.
        System.setProperty("user.home", home.getRoot().getPath());
        TermitesApp.main(new String[0]);

        // Waits until the introduction dialog is showing.
        final Window intro = waitFor(new Callable<Window>() {
            public Window call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FirstTimeDialog && w.isShowing()) {
                        return w;
                    }
                }
                return null;
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(intro, "closeButton")).doClick();
            }
        });

        final JFrame frame = waitFor(new Callable<JFrame>() {
            public JFrame call() {
                for (Window w : Window.getWindows()) {
                    // Only a frame found after the introduction has closed is accepted.
                    if (w instanceof JFrame && w.isShowing() && !intro.isShowing()) {
                        return (JFrame) w;
                    }
                }
                return null;
            }
        });
        // Values are copied out on the event thread and asserted here, because a failing assert
        // inside invokeAndWait would arrive wrapped in an InvocationTargetException.
        final String[] seen = new String[5];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenuBar bar = frame.getJMenuBar();
                for (int i = 0; i < 4; i++) {
                    seen[i] = bar.getMenu(i).getText();
                }
                seen[4] = ((JLabel) find(frame, "status")).getText();
            }
        });
        assertEquals("File", seen[0]);
        assertEquals("Options", seen[1]);
        assertEquals("Help", seen[2]);
        assertEquals("Purchase", seen[3]);
        // A fresh folder means day 0, so the full 14 days remain.
        assertTrue(seen[4], seen[4].contains("14 days left of your trial period"));

        // File > New twice leaves the plan with one set of pointer listeners, on the new model.
        final int[] listeners = new int[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenuItem newItem = frame.getJMenuBar().getMenu(0).getItem(0);
                newItem.doClick();
                newItem.doClick();
                JTable plan = (JTable) find(frame, "planTable");
                for (MouseListener l : plan.getMouseListeners()) {
                    if (l instanceof PopupListener || l instanceof MouseOverListener) {
                        listeners[0]++;
                    }
                }
                for (MouseMotionListener l : plan.getMouseMotionListeners()) {
                    if (l instanceof MouseOverListener) {
                        listeners[1]++;
                    }
                }
            }
        });
        // Two counts the popup and pointer listeners together, so a third would mean the first New
        // left its listener on the table.
        assertEquals(2, listeners[0]);
        assertEquals(1, listeners[1]);
    }

    /**
     * Polls up to 300 times, 100 ms apart, which is about 30 seconds, and returns the first
     * non-null result; the probe runs on the test thread, not the event thread.
     */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            T found = probe.call();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Searches depth-first and returns the first component whose name matches, or null when none
     * does.
     */
    private static Component find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            // Every child that is a Container is searched too, so names nested inside panels are
            // found.
            if (c instanceof Container) {
                Component inner = find((Container) c, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
