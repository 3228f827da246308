/*
 * Imports students from a CSV file, chosen through the shared PresentationModel, into that model's
 * current class. Each record gives a name in the first column and, optionally, an ability in the
 * second. A Swing file filter limits the chooser to directories and files with the import
 * extension.
 */
package com.evrovik.termites.presenter;

import com.csvreader.CsvReader;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Options;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Student;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.filechooser.FileFilter;

public class ImportPresenter {

    private PresentationModel models;
    private Importfilter filter;
    private static final Logger logger = Logger.getLogger("com.evrovik.termites");

    private class Importfilter extends FileFilter {
        public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(Options.IMPORT_EXT);
        }
        public String getDescription() {
            return "Comma Seperated Value files (*.csv)";
        }
    }
    
    public ImportPresenter(PresentationModel model) {
        models = model;
        filter = new Importfilter();
    }

    public Importfilter getFilter() {
        return filter;
    }

    /**
     * Case-sensitive, unlike the filter's lowercased test. A path that already matches is returned
     * as it is.
     */
    public File appendExtension(File f) {
        if (!f.getPath().endsWith(Options.IMPORT_EXT)) {
                return new File(f.getPath() + Options.IMPORT_EXT);
        }
        return f;
    }

    /**
     * Returns quietly when no file is chosen. Unlike FilePresenter.load, it reports no result
     * back.
     */
    public void load() {
        if(models.getFile()==null) return;
        loadCSV(models.getFile(), models.getKlass());
    }

    private void loadCSV(File f, Klass klass) {
        CsvReader csvreader = null;
        try {
            csvreader = new CsvReader(f.getPath());

            String name;
            String a;

            while(csvreader.readRecord()) {
                name = csvreader.get(0);
                // A record with only one column falls back to "0", which setAbility then clamps
                // into the allowed range.
                a = csvreader.getColumnCount() >= 2 ? csvreader.get(1) : "0";
                // Records with an empty first cell are skipped.
                if(name.length() > 0) {
                    Student s = new Student(name);
                    s.setPreferredPosition(Options.ANYWHERE);
                    try {
                        s.setAbility(Double.valueOf(a));
                    } catch(NumberFormatException e) {
                        // On a bad number the warning is logged, and the student is still added
                        // with ability 0.0.
                        logger.warning("Error converting '" + a + "' into the ability for '" + name + "'");
                    }
                    // Students are appended to the class already in the model rather than to a new
                    // one.
                    models.getKlass().addStudent(s);
                }
            }

        } catch (IOException ex) {
            // Students read before the failure stay in the class.
            logger.warning("Error loading file '" + f + "'");
        } finally {
            // The null check covers a constructor that throws before the reader exists.
            if (csvreader != null) {
                csvreader.close();
            }
        }
    }
}
