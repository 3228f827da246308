/*
 * Imports a three-line CSV of names with optional abilities and checks that each student gets only
 * the ability on its own line. Bob has no second field and Cy's is not a number, so both are
 * expected to stay at 0.0 rather than take Ann's 80.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;

import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.PresentationModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Import: File > Import reads names and optional abilities into the class.
 */
public class ImportPresenterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachRecordTakesOnlyItsOwnAbility() throws Exception {
        File csv = tmp.newFile("class.csv");
        Files.write(csv.toPath(), "Ann,80\nBob\nCy,abc\n".getBytes("UTF-8"));
        PresentationModel models = new PresentationModel();
        models.setKlass(new Klass());
        // load reads from the file set on the model.
        models.setFile(csv);

        new ImportPresenter(models).load();

        Klass klass = models.getKlass();
        assertEquals(3, klass.getStudents().size());
        assertEquals(80.0, klass.getStudent("Ann").getAbility(), 0.0);
        assertEquals(0.0, klass.getStudent("Bob").getAbility(), 0.0);
        assertEquals(0.0, klass.getStudent("Cy").getAbility(), 0.0);
    }
}
