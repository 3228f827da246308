package com.evrovik.termites.view;

import java.awt.Window;

import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class TermitesApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        // The view's buttons have fixed widths that leave room for narrower margins than Metal's.
        UIManager.put("Button.margin", new InsetsUIResource(2, 8, 2, 8));
        show(new TermitesView(this));
    }

    /**
     * The view and the dialogs read their own resources in initComponents, so nothing is injected
     * here.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     */
    public static TermitesApp getApplication() {
        return Application.getInstance(TermitesApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(TermitesApp.class, args);
    }
}
