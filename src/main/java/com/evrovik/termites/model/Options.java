/*
 * Holds the shared constants: window and cell sizes, the energy range, logging level and status
 * timing, preferred-position labels, the scoring weights applied in the plan energy, file
 * extensions and web pages.
 */
package com.evrovik.termites.model;

import java.util.logging.Level;

public class Options {
    public static final int CELL_WIDTH = 82;
    public static final int CELL_HEIGHT = 44;
    public static final int WINDOW_WIDTH = 800;
    public static final int WINDOW_HEIGHT = 670;
    /**
     * These are the bounds of the plan energy scale. PlanOperator starts its normalizing divisor
     * from MAX_ENERGY, so changing it rescales every energy. It is separate from
     * SimulatedAnnealing.MAX_ENERGY, which ends the search.
     */
    public static final int MAX_ENERGY = 10;
    public static final int MIN_ENERGY = -10;
    public static final Level LOG_LEVEL = Level.INFO;
    public static final int STATUS_UPDATE_DELAY = 200;
    public static final int PLAN_UPDATE_PERCENTAGE = 5;
    public static final String FRONT = "Front";
    public static final String BACK = "Back";
    public static final String ANYWHERE = "Anywhere";
    /**
     * Eighty degrees in radians, compared in PlanOperator.canSee with the absolute arctangent of
     * the horizontal offset over the vertical offset.
     */
    public static final double SIGHT_ANGLE = Math.toRadians(80);
    public static final double SIGHT_WEIGHT = 4.0;
    /**
     * Each weight is divided by RELATIONSHIP_MAX when it is applied, so relationship and partner
     * averages are scaled by 0.9 and sight by 0.4.
     */
    public static final double RELATIONSHIP_WEIGHT = 9.0;
    public static final double RELATIONSHIP_MAX = 10.0;
    public static final double BAD_RELATIONSHIP_PENALTY = 20.0;
    public static final double PARTNER_WEIGHT = 9.0;
    public static final double PREFERRED_WEIGHT = 10.0;
    public static final double ABILITY_WEIGHT = 4.0;
    public static final double ABILITY_MAX = 100.0;
    public static final double ABILITY_MIN = 0.0;
    public static final int BAIL = 1000;
    public static final String VERSION = "2.0.1";
    public static final String PRODUCT = "1";
    public static final String EXT = ".ter";
    public static final String IMPORT_EXT = ".csv";
    public static final int TRIAL_TIME_LIMIT = 14;
    public static final String COMPANY_WEBSITE = "http://company.example";
    public static final String PRODUCT_WEBSITE = "http://product.example";
    /**
     * The store, support and help pages are each built by appending a path to PRODUCT_WEBSITE, so
     * changing that one value moves all three.
     */
    public static final String STORE_WEBSITE =
        Options.PRODUCT_WEBSITE + "/purchase";
    public static final String SUPPORT_WEBSITE =
        Options.PRODUCT_WEBSITE + "/support";
    public static final String HELP_WEBSITE =
        Options.PRODUCT_WEBSITE + "/help";
}
